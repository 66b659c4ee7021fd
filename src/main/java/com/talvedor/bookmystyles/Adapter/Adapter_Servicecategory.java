/*
 * Shows service categories in a RecyclerView, each row with its text and an image loaded by Glide.
 * Tapping a row's like image passes the position, the category id and view id 1 to the callback if
 * one was given; setData replaces the list and redraws every row.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Servicecategory;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Servicecategory;

import java.util.ArrayList;

public class Adapter_Servicecategory extends RecyclerView.Adapter<ViewHolder_Servicecategory> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Pojo_Servicecategory> mListFeeds;
    private OnItemClick mCallback;

    String qty;

    String subcatgoryid;
    int currentNos;

    private int mPreviousPosition = 0;
    public Adapter_Servicecategory(Context context, ArrayList<Pojo_Servicecategory> imageItemlists, OnItemClick callback)
    {
        this.mContext = context;
        this.mListFeeds = imageItemlists;
        this.mCallback = callback;
    }

    public void setData(ArrayList<Pojo_Servicecategory> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Servicecategory onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicecategory, null);
        ViewHolder_Servicecategory cart_view = new ViewHolder_Servicecategory(view);
        return cart_view;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Servicecategory holder, final int position)
    {
        final Pojo_Servicecategory feederInfo = mListFeeds.get(position);
        holder.spatext.setText(feederInfo.getSpatext());
        Glide.with(mContext)
                .load("http://"+Uri.parse(String.valueOf(feederInfo.getSpaimage())))
                .error(R.drawable.spa)
                .placeholder(R.drawable.spa)
                .into(holder.spaimage);
        holder.spalikeimgage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // qty is shared by all rows and holds the id of the category tapped last.
                qty=feederInfo.getId();
                if(mCallback!=null)
                {
                    // position is the value captured when this row was bound.
                    mCallback.onClickedItem(position,qty,1);
                }
            }
        });

        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    /**
     * viewid is 1 for clicks from this adapter.
     */
    public interface OnItemClick {
        void onClickedItem(int positions, String customer,int viewid);
    }

}
