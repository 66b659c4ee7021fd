/*
 * Binds each Pojo_Booking to item_booking and wires three taps. The status "upcoming" alone
 * decides whether the cancel and direction buttons appear. The cancel tap goes to the host
 * callback. The direction and row taps act here, writing preferences and then starting an
 * activity. The screens they start read their input from SharedPreferences (Map_tracker_stylist,
 * bookingid), so each commit happens before startActivity.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Activity.Activity_BookingHistory;
import com.talvedor.bookmystyles.Activity.Activity_Map_Stylist_Tracker;
import com.talvedor.bookmystyles.Entity.Pojo_Booking;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Booking;

import java.util.ArrayList;

/**
 * The user's booked services (Fragment_BookingHistory). A row opens that booking's details; an
 * upcoming one also offers Cancel (reported as code 1 with its booking_transaction_id) and the way
 * there: the stylist tracker for a home visit, else the shop on a map.
 */
public class Adapter_Booking extends RecyclerView.Adapter<ViewHolder_Booking> {

    /**
     * Used for resources, Glide, preferences and starting the tracker, map and details screens.
     */
    private final Context context;
    private final ArrayList<Pojo_Booking> bookings;
    private final OnItemClick mCallback;

    public Adapter_Booking(Context context, ArrayList<Pojo_Booking> bookings, OnItemClick listener) {
        this.context = context;
        this.bookings = bookings;
        this.mCallback = listener;
    }

    @Override
    public ViewHolder_Booking onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Booking(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_booking, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Booking holder, final int position) {
        final Pojo_Booking b = bookings.get(position);
        // The currency label from resources prefixes the service price, e.g. a price of "500"
        // shows as that label, a space and 500.
        String rs = context.getResources().getString(R.string.Rs);
        holder.bookname.setText(b.getBookname());
        holder.booktime.setText(b.getBookeddate());
        holder.booktext.setText("Booked on " + b.getCreateddate());
        holder.bookid.setText(b.getBookid());
        holder.bookpayment.setText(b.getBookpayment());
        holder.textservice.setText(b.getBookservice());
        holder.textexpert.setText(b.getBookexpert());
        // Slot start and end are joined with a dash, e.g. "10:00" and "11:00" give "10:00 -
        // 11:00".
        holder.textslot.setText(b.getBookslot() + " - " + b.getBookslotend());
        holder.textserviceprice.setText(rs + " " + b.getBookserviceprice());
        // The spa drawable is shown both while loading and when the image fails.
        Glide.with(context).load(b.getBookimage()).placeholder(R.drawable.spa).error(R.drawable.spa).into(holder.bookimage);

        // The match is exact and case-sensitive, so any other status, including null, hides both
        // buttons. Visibility is set on every bind, so a recycled row never keeps an earlier
        // booking's buttons.
        boolean upcoming = "upcoming".equals(b.getBookstatus());
        holder.delete.setVisibility(upcoming ? View.VISIBLE : View.GONE);
        holder.direction.setVisibility(upcoming ? View.VISIBLE : View.GONE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Second argument is the booking id, the fourth its booking_transaction_id,
                    // with 1 as the fixed code.
                    mCallback.onClickedItem(position, b.getId(), 1, b.getBookingtransactionid());
                }
            }
        });
        holder.direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A shop type id of "6" or an is_home_service of "1" selects the tracker, but only
                // when the booking also carries a non-empty user latitude.
                boolean visit = "6".equals(b.getShop_type_id()) || "1".equals(b.getIs_home_service());
                if (visit && b.getUser_lat().length() != 0) {
                    // The tracker screen reads the stylist id and the user's position from
                    // Map_tracker_stylist; commit stores them before it starts.
                    context.getSharedPreferences("Map_tracker_stylist", Context.MODE_PRIVATE).edit()
                            .putString("stylist_id", b.getShop_experts_id()).putString("user_lat", b.getUser_lat())
                            .putString("user_long", b.getUser_lon()).commit();
                    context.startActivity(new Intent(context, Activity_Map_Stylist_Tracker.class));
                } else {
                    // A geo URI centred on 0,0 whose query holds the coordinates and a label in
                    // brackets, e.g. geo:0,0?q=12.9,77.6(Name), lets any map app show the shop,
                    // and the chooser asks which app to use.
                    Intent map = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + b.getLatitude() + "," + b.getLongitude() + "(" + b.getBookname() + ")"));
                    context.startActivity(Intent.createChooser(map, b.getBookname()));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen reads both the booking id and its transaction id from the
                // bookingid preferences.
                context.getSharedPreferences("bookingid", Context.MODE_PRIVATE).edit()
                        .putString("bookingid", b.getId()).putString("bookingtransactionid", b.getBookingtransactionid()).commit();
                context.startActivity(new Intent(context, Activity_BookingHistory.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    public interface OnItemClick {
        void onClickedItem(int pos, String userid, int recyle_pos, String booking_id);
    }
}
