/*
 * Shows rows that each pair two tip texts with two images loaded through Glide. Tapping the second
 * image passes the bound position, the item's id and the constant 1 to the OnItemClick callback
 * given to the constructor. setData swaps in a new list and redraws every row.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_TDesigns;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_TDesigns;

import java.util.ArrayList;

public class Adapter_TDesigns extends RecyclerView.Adapter<ViewHolder_TDesigns>  {
    private LayoutInflater mInflater;
    private int mPreviousPosition = 0;
    private OnItemClick mCallback;
    private Context mContext;
    private ArrayList<Pojo_TDesigns> mListFeeds;
    String qty;
    int currentNos;
    String subcatgoryid;
    public Adapter_TDesigns(Context mContext, ArrayList<Pojo_TDesigns> mListFeeds,
                        OnItemClick mCallback){
        this.mContext = mContext;
        this.mListFeeds = mListFeeds;
        this.mCallback = mCallback;
    }
    /**
     * Replaces the list reference. notifyDataSetChanged then rebinds every visible row, because no
     * finer change information is given.
     */
    public void setData(ArrayList<Pojo_TDesigns> mListFeeds){
        this.mListFeeds=mListFeeds;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder_TDesigns onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tdesigns, null);
        ViewHolder_TDesigns viewHolderItem = new ViewHolder_TDesigns(view);
        return viewHolderItem;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_TDesigns holder, final int position) {
        final Pojo_TDesigns feederInfo = mListFeeds.get(position);

        holder.btipstext1.setText(feederInfo.getBtipstext1());
        holder.btipstext2.setText(feederInfo.getBtipstext2());
        Glide.with(mContext).load("http://"+ Uri.parse(String.valueOf(feederInfo.getBtipsimage1())))
                .error(R.drawable.spa)
                .placeholder(R.drawable.spa)
                .into(holder.btipsimage1);

        // The second image follows the same scheme, but uses the button drawable as its
        // placeholder and error image.
        Glide.with(mContext).load("http://"+ Uri.parse(String.valueOf(feederInfo.getBtipsimage2())))
                .error(R.drawable.button)
                .placeholder(R.drawable.button)
                .into(holder.btipsimage2);


        holder.btipsimage2.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // qty is set to the item's id and stored in a shared field just before the
                // callback runs.
                qty=feederInfo.getId();
                // The callback may be null, and in that case the tap does nothing.
                if(mCallback!= null){
                    // The position here is the one captured when the holder was bound, not looked
                    // up at tap time.
                    mCallback.onClickedItem(position,qty,1);
                }
            }
        });
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount()
    {
        return mListFeeds.size();
    }

    /**
     * Implementations receive the bound position, the id text and, from this adapter, the value 1.
     */
    public interface OnItemClick {
        void onClickedItem(int pos, String qty, int i);
    }
}
