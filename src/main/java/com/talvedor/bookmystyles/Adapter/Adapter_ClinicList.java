/*
 * Shows clinic entries in either a list layout or a grid layout, chosen for all rows at once by a
 * flag that toggleItemViewType flips. Both branches of onBindViewHolder fill the user text,
 * discount text, rating text and rating bar. Both also load the clinic and user images with Glide
 * and report taps on the details area to the optional OnItemClick with the rating string.
 * toggleItemViewType only flips the flag, so the caller has to notify the adapter for existing
 * rows to be recreated in the other layout.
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
import com.talvedor.bookmystyles.Entity.Pojo_cliniclist;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_ClinicList;

import java.util.ArrayList;

public class Adapter_ClinicList extends RecyclerView.Adapter<ViewHolder_ClinicList> {


    private LayoutInflater mInflater;
    String qty;
    int currentNos;
    String subcatgoryid;
    private int mPreviousPosition = 0;
    private Context mContext;
    private ArrayList<Pojo_cliniclist> mListFeeds;
    private OnItemClick mCallback;

    /**
     * True means every row uses LIST_ITEM; the adapter starts in list mode.
     */
    boolean isSwitchView = true;
    final private static int LIST_ITEM = 0;
    final private static int GRID_ITEM = 1;
    int intgridlist;


    public Adapter_ClinicList(Context context, ArrayList<Pojo_cliniclist> list, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = list;
        this.mCallback = callback;
    }

    public void setData(ArrayList<Pojo_cliniclist> list) {
        this.mListFeeds = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder_ClinicList onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last created view type is stored in a field, but binding branches on the holder's
        // own type, so holders made before a toggle are bound with their own branch.
        this.intgridlist = viewType;
        Log.e("testing", "intgridlist = " + intgridlist);
        View view;

        if (viewType == GRID_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cliniclist, null);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cliniclistlist, null);
        }


        return new ViewHolder_ClinicList(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder_ClinicList holder, final int position) {
        final Pojo_cliniclist feederInfo = mListFeeds.get(position);


        // LIST_ITEM uses item_cliniclistlist and GRID_ITEM uses item_cliniclist.
        if(holder.getItemViewType() == LIST_ITEM){

            holder.textdesc.setText("testing only");
            holder.usertext.setText(feederInfo.getUsertext());
            holder.alltextdiscount.setText(feederInfo.getAlltextdiscount());
            holder.ratingtext.setText(feederInfo.getRatingtext());
            // The rating bar is set only for a non-empty string; otherwise it is left as it is. A
            // non-numeric value throws when parsed.
            if (feederInfo.getRating() != null && feederInfo.getRating().length() != 0) {
                holder.rating.setRating(Float.parseFloat(feederInfo.getRating()));
            }

            // The clinic image falls back to the spa drawable and the user image, below, to
            // maleuser, both while loading and on failure.
            Glide.with(mContext)
                    .load("http://" + Uri.parse(String.valueOf(feederInfo.getAllspaimage())))
                    .error(R.drawable.spa)
                    .placeholder(R.drawable.spa)
                    .into(holder.allspaimage);



            Glide.with(mContext)
                    .load("http://" + Uri.parse(String.valueOf(feederInfo.getUserimage())))
                    .error(R.drawable.maleuser)
                    .placeholder(R.drawable.maleuser)
                    .into(holder.userimage);


            holder.relativelayoutdetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The rating string, not a name, is what the callback receives as its value
                    // here.
                    qty = feederInfo.getRating();

                    if (mCallback != null) mCallback.onClickedItem(position, qty, 1);

                }


            });
        } else if (holder.getItemViewType() == GRID_ITEM){

            // The grid branch binds the same fields as the list branch, except that textdesc is
            // not set.
            holder.usertext.setText(feederInfo.getUsertext());
            holder.alltextdiscount.setText(feederInfo.getAlltextdiscount());
            holder.ratingtext.setText(feederInfo.getRatingtext());
            if (feederInfo.getRating() != null && feederInfo.getRating().length() != 0) {
                holder.rating.setRating(Float.parseFloat(feederInfo.getRating()));
            }


            Glide.with(mContext)
                    .load("http://" + Uri.parse(String.valueOf(feederInfo.getAllspaimage())))
                    .error(R.drawable.spa)
                    .placeholder(R.drawable.spa)
                    .into(holder.allspaimage);



            Glide.with(mContext)
                    .load("http://" + Uri.parse(String.valueOf(feederInfo.getUserimage())))
                    .error(R.drawable.maleuser)
                    .placeholder(R.drawable.maleuser)
                    .into(holder.userimage);


            holder.relativelayoutdetails.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Same callback contract as the list branch: bind-time position, the rating
                    // string and type 1.
                    qty = feederInfo.getRating();

                    if (mCallback != null) mCallback.onClickedItem(position, qty, 1);

                }


            });
        }



        mPreviousPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so list and grid are never mixed while the flag
        // stays unchanged.
        if (isSwitchView) {
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }


    }

    /**
     * Returns the new state: true for list, false for grid.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick {
        public void onClickedItem(int position, String value, int type);
    }


}
