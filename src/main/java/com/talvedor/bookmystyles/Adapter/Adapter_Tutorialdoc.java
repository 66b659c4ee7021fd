/*
 * Lists tutorial documents with the same row content as the video list: the uploader's name and
 * picture, a title, like and view counts, a description and an image. A single shared flag gives
 * every row either the list or the grid view type. Both types inflate item_tutorialdoc and are
 * filled the same way. Changing the flag with toggleItemViewType takes effect only once the
 * adapter is notified and rebinds. setData swaps in a new list and refreshes all rows.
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
import com.talvedor.bookmystyles.Entity.Pojo_tutorialdoc;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_tutorialsdoc;

import java.util.ArrayList;

public class Adapter_Tutorialdoc extends RecyclerView.Adapter<ViewHolder_tutorialsdoc> {
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    private Context mContext;
    private LayoutInflater mInflater;
    int intgridlist;
    private ArrayList<Pojo_tutorialdoc> mListFeeds;
    private int mPreviousPosition = 0;
    String qty;
    String subcatgoryid;
    int currentNos;
    /**
     * One flag for the whole list: true yields LIST_ITEM and false yields GRID_ITEM at every
     * position.
     */
    boolean isSwitchView = true;

    public Adapter_Tutorialdoc(Context context, ArrayList<Pojo_tutorialdoc> listFeeds) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
    }

    /**
     * The adapter stores the given list reference and notifyDataSetChanged rebinds every visible
     * row from it.
     */
    public void setData(ArrayList<Pojo_tutorialdoc> listFeeds) {
        this.mListFeeds = listFeeds;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder_tutorialsdoc onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the type of the most recently created holder is remembered here; binding checks
        // the holder's own type.
        intgridlist = viewType;
        Log.e("testing", "intgridlist = " + intgridlist);
        View v = null;
        switch (intgridlist) {
            case LIST_ITEM:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tutorialdoc, null);
                break;
            case GRID_ITEM:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tutorialdoc, null);
                break;

            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_tutorialdoc, null);
                break;

        }

        ViewHolder_tutorialsdoc vh = new ViewHolder_tutorialsdoc(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder_tutorialsdoc holder, int position) {
        Pojo_tutorialdoc feeder = mListFeeds.get(position);
        // Rows are filled for both LIST_ITEM and GRID_ITEM holders, which share one layout.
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
        // The type ignores position and follows only isSwitchView.
        return (isSwitchView) ? LIST_ITEM : GRID_ITEM;
    }

    /**
     * The flag is flipped without notifying the adapter, so existing rows keep their old type
     * until the caller refreshes it.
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
