/*
 * Shows service tiles, each with a name and an image loaded through Glide, and forwards image taps
 * to an optional OnItemClick callback. setData swaps the backing list and redraws every row.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Clinic;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Clinic;

import java.util.ArrayList;

public class Adapter_Clinic extends RecyclerView.Adapter<ViewHolder_Clinic> {

    private LayoutInflater mInflater;
    String qty;
    int currentNos;
    String subcatgoryid;
    private int mPreviousPosition = 0;
    private Context mContext;
    private ArrayList<Pojo_Clinic> mListFeeds;
    /**
     * May be null; taps are then ignored.
     */
    private OnItemClick mCallback;

    public Adapter_Clinic(Context context, ArrayList<Pojo_Clinic> list, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = list;
        this.mCallback = callback;
    }

    /**
     * Stores the given list reference and rebinds all rows with notifyDataSetChanged; later
     * changes to that list need another notify call to appear.
     */
    public void setData(ArrayList<Pojo_Clinic> list) {
        this.mListFeeds = list;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Clinic onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clinic, null);
        return new ViewHolder_Clinic(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder_Clinic holder, final int position) {
        final Pojo_Clinic feederInfo = mListFeeds.get(position);

        holder.servicename.setText(feederInfo.getServicename());


        Glide.with(mContext)
                .load("http://" + Uri.parse(String.valueOf(feederInfo.getServicesimage())))
                .error(R.drawable.spa)
                .placeholder(R.drawable.spa)
                .into(holder.servicesimage);




        holder.servicesimage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The tapped service name is put in the shared qty field and then passed on as the
                // callback's value.
                qty = feederInfo.getServicename();

                // Reports the position captured at bind time; the type argument is always 1 from
                // this adapter.
                if (mCallback != null) mCallback.onClickedItem(position, qty, 1);

            }


        });

        mPreviousPosition = position;
    }


    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    /**
     * Receives the position, a string value and a type code for each tap.
     */
    public interface OnItemClick {
        public void onClickedItem(int position, String value, int type);
    }


}
