/*
 * Fills a RecyclerView with entries that each show five text fields and two images loaded with
 * Glide. isSwitchView gives every row the same view type. onCreateViewHolder inflates the grid or
 * list layout for that type, and onBindViewHolder fills text and images only in list holders.
 * setData replaces the list and redraws all rows.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_tdesignivVideo;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_tdesignivVideo;

import java.util.ArrayList;

public class Adapter_tdesignivVideo extends RecyclerView.Adapter<ViewHolder_tdesignivVideo> {

    private Context mContext;
    private ArrayList<Pojo_tdesignivVideo> mListFeeds;
    private LayoutInflater mInflater;
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;

    String subcatgoryid;

    private int mPreviousPosition = 0;
    String qty;
    int currentNos,intgridlist;

    boolean isSwitchView = true;

        /**
         * The list is kept by reference, so the caller's later edits show after a notify.
         */
        public Adapter_tdesignivVideo(Context context, ArrayList<Pojo_tdesignivVideo> listFeeds) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
    }

    public void setData(ArrayList<Pojo_tdesignivVideo> feederInfo) {
        this.mListFeeds = feederInfo;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_tdesignivVideo onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shared across holders: holds the last created holder's type. onBindViewHolder reads
        // each holder's own type instead.
        intgridlist=viewType;
        Log.e("testing", "intgridlist = " + intgridlist);

        // Type 1 inflates the grid layout, and any other type inflates the list layout. Both are
        // inflated with no parent, so root layout attributes are not resolved against the
        // RecyclerView.
        View convertView = intgridlist == GRID_ITEM? LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tdesignivvideogrid, null):LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tdesignivvideo, null);
        final ViewHolder_tdesignivVideo holder = new ViewHolder_tdesignivVideo(convertView);


        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder_tdesignivVideo holder, final int position) {
        final Pojo_tdesignivVideo feederInfo = mListFeeds.get(position);
        // Grid holders stay as inflated, and only list holders get their text and images set.
        if(holder.getItemViewType()==LIST_ITEM){
            holder.username.setText(feederInfo.getUsername());
            holder.textname.setText(feederInfo.getTextname());
            holder.textlike.setText(feederInfo.getTextlike());
            holder.textview.setText(feederInfo.getTextview());
            holder.textdes.setText(feederInfo.getTextdes());

            Glide.with(mContext).load("http://"+ Uri.parse(String.valueOf(feederInfo.getList_image()))).error(R.drawable.spa).placeholder(R.drawable.spa).into(holder.list_image);
            Glide.with(mContext).load("http://"+ Uri.parse(String.valueOf(feederInfo.getUserimage()))).error(R.drawable.spa).placeholder(R.drawable.spa).into(holder.userimage);


        }


        mPreviousPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so every row has the type chosen by isSwitchView.
        if(isSwitchView) {
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }
    }

    /**
     * Returns the new flag, where true means list. Existing holders keep their type until the data
     * is reported changed.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView ;
        return isSwitchView;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

}
