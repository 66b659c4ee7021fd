/*
 * A RecyclerView adapter that shows Pojo_tipslistdetailsVideo items in one of two layouts, chosen
 * for the whole list by the isSwitchView flag. getItemViewType turns that flag into a view type,
 * onCreateViewHolder inflates the matching row, and onBindViewHolder fills text fields and loads
 * two images with Glide. setData swaps the backing list and redraws, while toggleItemViewType only
 * flips the flag, so the caller must trigger a rebind for the new layout to appear.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talvedor.bookmystyles.Entity.Pojo_tipslistdetailsVideo;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_tipslistdetailsVideo;

import java.util.ArrayList;

public class Adapter_tipslistdetailsVideo extends RecyclerView.Adapter<ViewHolder_tipslistdetailsVideo> {
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    private int mPreviousPosition = 0;
    /**
     * True selects LIST_ITEM rows and false selects GRID_ITEM rows; it starts in list mode.
     */
    boolean isSwitchView = true;
    private Context mContext;
    private ArrayList<Pojo_tipslistdetailsVideo> mListFeeds;
    private LayoutInflater mInflater;
    String subcatgoryid;
    String qty;
    int currentNos;
    int intgridlist;

    public Adapter_tipslistdetailsVideo(Context context,ArrayList<Pojo_tipslistdetailsVideo> aFeedList) {
        mContext = context;
        mListFeeds = aFeedList;
    }
    /**
     * Replaces the list reference rather than copying it, then redraws every row so the count and
     * contents match the new data.
     */
    public void setData(ArrayList<Pojo_tipslistdetailsVideo> aFeedList) {
        mListFeeds = aFeedList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder_tipslistdetailsVideo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Records the type of the holder being created for logging.
        intgridlist=viewType;
        Log.e("testing", "intgridlist = " + intgridlist);

        View view=null;
        // Any view type but GRID_ITEM falls back to the list layout.
        if(viewType==GRID_ITEM)
        {
            // Inflated without a parent; the RecyclerView attaches the row itself when it is laid
            // out.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipslistdetailsvideogrid, null);

        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipslistdetailsvideo, null);
        }

        return new ViewHolder_tipslistdetailsVideo(view);
    }

    @Override
    public int getItemViewType(int position) {

        // Every position gets the same type, so the whole list switches layout at once rather than
        // row by row.
        if(isSwitchView){
            return LIST_ITEM;
        }else{
            return GRID_ITEM;
        }
    }

    /**
     * Returns the new flag value, where true means list mode; it does not notify the adapter
     * itself.
     */
    public boolean toggleItemViewType(){
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder_tipslistdetailsVideo holder, int position) {

        // Throws if position is outside the current list, so getItemCount and the list passed in
        // must stay in step.
        Pojo_tipslistdetailsVideo mCurrent = mListFeeds.get(position);

        // Only the list layout is filled; uses the view type of the holder being bound
        if(holder.getItemViewType()==LIST_ITEM)
        {
            holder.username.setText(mCurrent.getUsername());
            holder.textname.setText(mCurrent.getTextname());
            holder.textlike.setText(mCurrent.getTextlike());
            holder.textview.setText(mCurrent.getTextview());
            holder.textdes.setText(mCurrent.getTextdes());

            Uri listimages= Uri.parse(String.valueOf(mCurrent.getList_image()));

            // Glide shows the spa drawable while loading and again if the load fails.
            Glide.with(mContext)
                    .load("http://" + listimages)
                    .error(R.drawable.spa)
                    .placeholder(R.drawable.spa)
                    .into(holder.list_image);

            Uri userimage=Uri.parse(String.valueOf(mCurrent.getUserimage()));
            Glide.with(mContext)
                    .load("http://" + userimage)
                    .error(R.drawable.spa)
                    .placeholder(R.drawable.spa)
                    .into(holder.userimage);

        }

        // Records the last bound position; with recycling this is not necessarily the highest
        // visible index.
        this.mPreviousPosition = position;
    }


    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return mListFeeds.size();
    }


}
