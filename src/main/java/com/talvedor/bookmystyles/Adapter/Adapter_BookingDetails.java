/*
 * Binds each Pojo_BookingDetails to item_bookingdetails: the name, the price prefixed with the
 * currency label from resources, and the status text. The delete icon shows only for the exact
 * status "upcoming". It is set again on every bind, so a recycled row never keeps it. Its tap
 * sends the host the bind-time position, the line's id and 1; the adapter itself changes no data.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_BookingDetails;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_BookingDetails;

import java.util.ArrayList;

/**
 * The booked services of one booking (Activity_BookingHistory): name, price and status; the delete
 * icon of an upcoming service reports code 1 with its booking_transaction_id.
 */
public class Adapter_BookingDetails extends RecyclerView.Adapter<ViewHolder_BookingDetails> {

    private final Context context;
    private final ArrayList<Pojo_BookingDetails> lines;
    private final OnItemClick mCallback;

    public Adapter_BookingDetails(Context context, ArrayList<Pojo_BookingDetails> lines, OnItemClick listener) {
        this.context = context;
        this.lines = lines;
        this.mCallback = listener;
    }

    @Override
    public ViewHolder_BookingDetails onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_BookingDetails(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookingdetails, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_BookingDetails holder, final int position) {
        final Pojo_BookingDetails line = lines.get(position);
        holder.textname.setText(line.getBookname());
        // E.g. a price of "250" shows as the Rs label, a space and 250.
        holder.textprice.setText(context.getResources().getString(R.string.Rs) + " " + line.getBookprice());
        holder.textstatus.setText(line.getBookstatus());
        holder.imagedelete.setVisibility("upcoming".equals(line.getBookstatus()) ? View.VISIBLE : View.GONE);
        holder.imagedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored when no listener was given.
                if (mCallback != null) {
                    mCallback.onClickedItem(position, line.getId(), 1);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public interface OnItemClick {
        void onClickedItem(int position, String regid, int i);
    }
}
