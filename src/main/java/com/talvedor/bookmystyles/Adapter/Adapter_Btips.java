/*
 * Binds each Pojo_Btips to item_btips: two texts, two Glide images and an optional card
 * background. Each image has its own fallback drawable, used while loading and on failure. A row
 * tap reports the bind-time position, the item's id, the constant 1 and the first text as the
 * name.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Btips;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Btips;

import java.util.ArrayList;

/**
 * Rows of tip sub-categories: name, description and picture. A tap hands the sub-category id and
 * name to the host.
 */
public class Adapter_Btips extends RecyclerView.Adapter<ViewHolder_Btips> {
    private Context mContext;
    private ArrayList<Pojo_Btips> mListFeeds;
    private OnItemClick mCallback;

    public interface OnItemClick {
        /**
         * text receives the item's id and textname its first text; number is always 1 from this
         * adapter.
         */
        void onClickedItem(int position, String text, int number, String textname);
    }

    public Adapter_Btips(Context context, ArrayList<Pojo_Btips> listFeeds, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder_Btips onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Btips(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_btips, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Btips holder, final int position) {
        final Pojo_Btips item = mListFeeds.get(position);
        holder.btipstext1.setText(item.getBtipstext1());
        holder.btipstext2.setText(item.getBtipstext2());
        Glide.with(mContext).load(item.getBtipsimage1()).error(R.drawable.spa).placeholder(R.drawable.spa).into(holder.btipsimage1);
        // The second image falls back to the button drawable rather than spa.
        Glide.with(mContext).load(item.getBtipsimage2()).error(R.drawable.button).placeholder(R.drawable.button).into(holder.btipsimage2);
        // A null value leaves the card's background as it was; a non-null one is unboxed and used
        // as a resource id.
        if (item.getBtipsbgcolor() != null) {
            holder.cardview1.setBackgroundResource(item.getBtipsbgcolor());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback a tap on the row does nothing.
                if (mCallback != null) {
                    mCallback.onClickedItem(position, item.getId(), 1, item.getBtipstext1());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
