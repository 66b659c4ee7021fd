/*
 * Binds category rows to item_home: the name text, a photo that Glide loads with center-crop and
 * the spa placeholder, and a click listener on the row layout. A tap goes to the host through
 * OnItemClick with the row position, the category's row id, the constant 1 and the name.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.HomeInfo;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolderHome;

import java.util.ArrayList;

/**
 * Grid of tip and tutorial categories; a tap hands the category id and name to the host.
 */
public class AdapterHome extends RecyclerView.Adapter<ViewHolderHome> {
    private Context context;
    /**
     * Held by reference, not copied, so the host's changes show only after it notifies the
     * adapter.
     */
    private ArrayList<HomeInfo> mListFeeds;
    private OnItemClick mCallback;

    public AdapterHome(Context context, ArrayList<HomeInfo> listFeeds, OnItemClick callback) {
        this.context = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @Override
    public ViewHolderHome onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolderHome(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolderHome holder, final int position) {
        final HomeInfo info = mListFeeds.get(position);
        holder.feederName.setText(info.getFeederName());
        Glide.with(context).load(info.getPhoto()).centerCrop().placeholder(R.drawable.spa).into(holder.feederThumbnail);
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no callback the rows simply ignore taps.
                if (mCallback != null) {
                    // The position passed is the one captured when this row was bound.
                    mCallback.onClickedItem(position, info.getRowid(), 1, info.getFeederName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick {
        void onClickedItem(int position, String id, int status, String name);
    }
}
