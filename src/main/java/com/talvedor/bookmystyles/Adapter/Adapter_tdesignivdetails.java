/*
 * Fills a RecyclerView with entries that each show five text fields and two images loaded with
 * Glide. Every row gets the same view type from isSwitchView. onCreateViewHolder inflates the grid
 * layout for type 1 and the list layout otherwise, and onBindViewHolder fills only list holders.
 * setData swaps the backing list and redraws all rows.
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
import com.talvedor.bookmystyles.Entity.Pojo_tdesignivdetails;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_tdesignivdetails;

import java.util.ArrayList;

public class Adapter_tdesignivdetails extends RecyclerView.Adapter<ViewHolder_tdesignivdetails> {

    private Context mContext;
    private ArrayList<Pojo_tdesignivdetails> mListFeeds;
    private LayoutInflater mInflater;
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;

    String subcatgoryid;

    private int mPreviousPosition = 0;
    String qty;
    int currentNos,intgridlist;

    boolean isSwitchView = true;

        /**
         * Keeps the caller's list by reference rather than a copy, so later edits appear after a
         * notify.
         */
        public Adapter_tdesignivdetails(Context context, ArrayList<Pojo_tdesignivdetails> listFeeds) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
    }

    /**
     * Replacing the reference changes what getItemCount and onBindViewHolder read.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void setData(ArrayList<Pojo_tdesignivdetails> feederInfo) {
        this.mListFeeds = feederInfo;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_tdesignivdetails onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holds only the most recent viewType. Binding checks the type of the holder being
        // bound.
        intgridlist=viewType;
        Log.e("testing", "intgridlist = " + intgridlist);

        // Type 1 picks the grid layout, and 0 or any other value picks the list layout. Both are
        // inflated without a parent view.
        View convertView = intgridlist == GRID_ITEM? LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tdesignivdetailsgrid, null):LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tdesignivdetails, null);
        final ViewHolder_tdesignivdetails holder = new ViewHolder_tdesignivdetails(convertView);


        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder_tdesignivdetails holder, final int position) {
        final Pojo_tdesignivdetails feederInfo = mListFeeds.get(position);
        // Views are filled only when the holder being bound is the list type (0). Grid binds
        // leave the layout as inflated.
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
        // The position is never read, so all rows share the type set by isSwitchView.
        if(isSwitchView) {
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }
    }

    /**
     * Flips the flag and returns it, where true means list. Holders already created keep their
     * type until the adapter is notified.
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
