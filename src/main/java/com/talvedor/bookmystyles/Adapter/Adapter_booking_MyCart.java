/*
 * Shows each Pojo_Booking_MyCart as one cart line and passes delete taps to the host through
 * OnItemClick. The adapter never changes the list itself, so the host must remove the line and
 * notify the adapter. Date and time are joined with two spaces, and the price is prefixed with the
 * R.string.Rs text.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Booking_MyCart;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Booking_MyCart;

import java.util.ArrayList;

/**
 * The lines of a cart: service, expert, date and time, price; "delete" hands the line's cart id
 * to the host, which removes it.
 */
public class Adapter_booking_MyCart extends RecyclerView.Adapter<ViewHolder_Booking_MyCart> {
    private Context mContext;
    private ArrayList<Pojo_Booking_MyCart> mListFeeds;
    private OnItemClick mCallback;

    /**
     * The delete listener calls the callback without a null check, so a non-null one is required.
     */
    public Adapter_booking_MyCart(Context context, ArrayList<Pojo_Booking_MyCart> listFeeds, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder_Booking_MyCart onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking_mycart, parent, false);
        return new ViewHolder_Booking_MyCart(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Booking_MyCart holder, final int position) {
        final Pojo_Booking_MyCart line = mListFeeds.get(position);
        holder.servicename.setText(line.getServicename());
        holder.expertname.setText(line.getExpertname());
        holder.date.setText(line.getDate() + "  " + line.getTime());
        // Example: a price of "500" shows as the Rs string, a space, then 500.
        holder.pdsubprice.setText(mContext.getResources().getString(R.string.Rs) + " " + line.getPrice());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind. The cart id from getItemid identifies the
                // line, and the last argument is always 1.
                mCallback.onClickedItem(position, line.getItemid(), 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick {
        /**
         * Only 1 is ever passed as the last argument.
         */
        void onClickedItem(int position, String cartId, int itemId);
    }
}
