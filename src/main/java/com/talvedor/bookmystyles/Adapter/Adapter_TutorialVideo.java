/*
 * Lists tutorial videos, each with the uploader's name and picture, a title, like and view counts,
 * a description and a thumbnail. One boolean switches every row between the list and grid view
 * types. Both types inflate the same item layout and bind the same fields, so the type only
 * decides which recycled holders can be reused for a row. toggleItemViewType does not notify the
 * adapter, so the new type appears only after rows are rebound. setData replaces the list and
 * redraws every row.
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
import com.talvedor.bookmystyles.Entity.Pojo_tutorialVideo;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_tutorialVideo;

import java.util.ArrayList;

public class Adapter_TutorialVideo extends RecyclerView.Adapter<ViewHolder_tutorialVideo> {
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    private Context mContext;
    private LayoutInflater mInflater;
    int intgridlist;
    private ArrayList<Pojo_tutorialVideo> mListFeeds;
    private int mPreviousPosition = 0;
    String qty;
    String subcatgoryid;
    int currentNos;
    /**
     * true maps every position to LIST_ITEM and false maps every position to GRID_ITEM; positions
     * are never typed individually.
     */
    boolean isSwitchView = true;

    public Adapter_TutorialVideo(Context context, ArrayList<Pojo_tutorialVideo> listFeeds) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
    }

    /**
     * The adapter keeps the passed list reference and redraws all rows from it.
     */
    public void setData(ArrayList<Pojo_tutorialVideo> listFeeds) {
        this.mListFeeds = listFeeds;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder_tutorialVideo onCreateViewHolder(ViewGroup parent, int viewType) {
        // The field keeps only the view type of the most recently created holder; binding
        // reads the holder's own type instead.
        intgridlist = viewType;
        Log.e("testing", "intgridlist = " + intgridlist);
        View v = null;
        switch (intgridlist) {
            case LIST_ITEM:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tutorialvideo, null);
                break;
            case GRID_ITEM:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tutorialvideo, null);
                break;

            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tutorialvideo, null);
                break;

        }

        ViewHolder_tutorialVideo vh = new ViewHolder_tutorialVideo(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder_tutorialVideo holder, int position) {
        Pojo_tutorialVideo feeder = mListFeeds.get(position);
        // Text and images are filled for both view types, since both use the same layout.
        if (holder.getItemViewType() == LIST_ITEM || holder.getItemViewType() == GRID_ITEM) {
            holder.username.setText(feeder.getUsername());
            holder.textname.setText(feeder.getTextname());
            holder.textlike.setText(feeder.getTextlike());
            holder.textview.setText(feeder.getTextview());
            holder.textdes.setText(feeder.getTextdes());
            Glide.with(mContext).load("http://"+ Uri.parse(String.valueOf(feeder.getList_image()))).error(R.drawable.spa).placeholder(R.drawable.spa).into(holder.list_image);
            Glide.with(mContext).load("http://"+ Uri.parse(String.valueOf(feeder.getUserimage()))).error(R.drawable.spa).placeholder(R.drawable.spa).into(holder.userimage);
        }


        mPreviousPosition = position;

    }

    @Override
    public int getItemViewType(int position) {
        // The position argument is ignored, since the view type depends only on the shared flag.
        return (isSwitchView) ? LIST_ITEM : GRID_ITEM;
    }

    /**
     * Returns the new flag value so the caller can update its own toggle UI and then refresh the
     * adapter.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
