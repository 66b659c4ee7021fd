/*
 * Shows recent bookings in a RecyclerView, one row per Pojo_Recently_Booking_List with the name,
 * the service count and the price after the Rs currency string. Tapping a row's cart image stores
 * that row's item id in two SharedPreferences files, opens Activity_booking_MyCart and then, if a
 * callback was given, reports the position, the id and view id 1 to it. setData swaps in a new
 * list and redraws every row.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_booking_MyCart;
import com.talvedor.bookmystyles.Entity.Pojo_Recently_Booking_List;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Recently_Booking_List;

import java.util.ArrayList;

public class Adapter_Recently_Booking_List extends RecyclerView.Adapter<ViewHolder_Recently_Booking_List> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Pojo_Recently_Booking_List> mListFeeds;
    private OnItemClick mCallback;

    String qty;

    /**
     * Shared by all rows: each bind overwrites it, so outside a click it holds the id of the row
     * bound last.
     */
    String customerid;
    int currentNos;

    private int mPreviousPosition = 0;
    public Adapter_Recently_Booking_List(Context context, ArrayList<Pojo_Recently_Booking_List> imageItemlists, OnItemClick callback)
    {
        this.mContext = context;
        this.mListFeeds = imageItemlists;
        this.mCallback = callback;
    }

    /**
     * Keeps the given list itself, not a copy, and refreshes all rows.
     */
    public void setData(ArrayList<Pojo_Recently_Booking_List> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Recently_Booking_List onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_booking_list, null);
        ViewHolder_Recently_Booking_List cart_view = new ViewHolder_Recently_Booking_List(view);
        return cart_view;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Recently_Booking_List holder, final int position)
    {
        final Pojo_Recently_Booking_List feederInfo = mListFeeds.get(position);
        customerid=feederInfo.getItemid();
        String Currency = mContext.getResources().getString(R.string.Rs);
        holder.cs_name.setText(feederInfo.getCsname());
        holder.no_services.setText(feederInfo.getTotalservices());
        // With a price of 250 the text is the Rs string, a space, then 250.
        holder.price.setText(Currency +" "+ feederInfo.getPrice());
        holder.imgcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Log.e("testing","fbiusbgivukbifkvb+image+adapter");
                // Read again from this row's item because customerid may have been overwritten by
                // binds of other rows since this listener was set.
                customerid=feederInfo.getItemid();
                Intent in =new Intent(mContext, Activity_booking_MyCart.class);
                SharedPreferences pref =mContext.getSharedPreferences("Shop_List",0);
                SharedPreferences.Editor edt =pref.edit();
                // The empty-string prefix turns a null id into the text null.
                edt.putString("shop_id",""+customerid);
                // commit writes synchronously, so both stored ids are in place before the cart
                // activity is started below.
                edt.commit();

                SharedPreferences prefff =mContext.getSharedPreferences("Cartdetails",0);
                SharedPreferences.Editor edtt =prefff.edit();
                edtt.putString("getitemid",""+customerid);
                edtt.commit();

                mContext.startActivity(in);

                if(mCallback!=null)
                {
                    // position is the value captured when this row was bound.
                    mCallback.onClickedItem(position,customerid,1);
                }
            }
        });
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick {
        void onClickedItem(int positions, String customer,int viewid);
    }
}
