/*
 * Lists a shop's opening hours, one row per Pojo_Shop_Timing with the weekday text and the time
 * text; each bind also logs both values. setData replaces the list and redraws every row.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Shop_Timing;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_ShopTiming;

import java.util.ArrayList;

public class Adapter_Shop_Timing extends RecyclerView.Adapter<ViewHolder_ShopTiming> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Pojo_Shop_Timing> mListFeeds;

    String qty;

    String subcatgoryid;
    int currentNos;

    private int mPreviousPosition = 0;
    public Adapter_Shop_Timing(Context context, ArrayList<Pojo_Shop_Timing> imageItemlists)
    {
        this.mContext = context;
        this.mListFeeds = imageItemlists;
    }

    public void setData(ArrayList<Pojo_Shop_Timing> feeds) {
        // Keeps the given list itself, not a copy, and refreshes all rows.
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_ShopTiming onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shoptiming, parent, false);
        ViewHolder_ShopTiming cart_view = new ViewHolder_ShopTiming(view);
        return cart_view;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ShopTiming holder, final int position)
    {
        final Pojo_Shop_Timing feederInfo = mListFeeds.get(position);
        holder.textweek.setText(feederInfo.getItemweek());
        holder.texttime.setText(feederInfo.getItemtime());
        // Both values are logged at error level under the testing tag on every bind, including
        // rebinds while scrolling.
        Log.e("testing","testweek = "+feederInfo.getItemweek());
        Log.e("testing","texttime = "+feederInfo.getItemtime());

        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

}
