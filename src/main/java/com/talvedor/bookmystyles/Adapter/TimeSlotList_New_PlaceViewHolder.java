/*
 * Caches a time slot row's label and its state box. The box is held as a plain View, so any view
 * type can back timeslot_layout.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * One time slot (item_timeslotlist_new): its label and the tappable box whose background shows
 * the slot's state.
 */
class TimeSlotList_New_PlaceViewHolder extends RecyclerView.ViewHolder {
    TextView timeslot_text;
    View timeslot_layout;

    TimeSlotList_New_PlaceViewHolder(View view) {
        super(view);

        timeslot_text=(TextView)view.findViewById(R.id.timeslot_text);
        timeslot_layout=view.findViewById(R.id.timeslot_layout);
    }
}
