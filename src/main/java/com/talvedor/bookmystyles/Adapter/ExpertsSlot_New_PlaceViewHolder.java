/*
 * Caches the views of one expert-slot row: the service name, a nested RecyclerView for time slots,
 * and the morning, afternoon and evening layouts with their divider views. Each lookup is resolved
 * once in the constructor, so rebinding a recycled row does not search the view tree again. The
 * fields are package-private, so classes in this package can read them directly. The row layout
 * must contain every id looked up here; an absent id leaves its field null.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

class ExpertsSlot_New_PlaceViewHolder extends RecyclerView.ViewHolder {

    View view_morning;
    View view_afternoon;
    View view_evening;

    LinearLayout linearlayout;
    LinearLayout linearlayout1;
    LinearLayout layout_session;

    LinearLayout layout_morning;
    LinearLayout layout_afternoon;
    LinearLayout layout_evening;

    TextView service_name_text, anim_view;

    RecyclerView timeslot_recyclerview;


    ExpertsSlot_New_PlaceViewHolder(View itemView) {

        super(itemView);

        service_name_text = itemView.findViewById(R.id.service_name_text);
        timeslot_recyclerview = itemView.findViewById(R.id.timeslot_recyclerview);

        linearlayout = itemView.findViewById(R.id.linearlayout);
        linearlayout1 = itemView.findViewById(R.id.linearlayout1);

        anim_view = itemView.findViewById(R.id.anim_view);

        layout_morning = itemView.findViewById(R.id.layout_morning);
        layout_afternoon = itemView.findViewById(R.id.layout_afternoon);
        layout_evening = itemView.findViewById(R.id.layout_evening);

        view_morning = itemView.findViewById(R.id.view_morning);
        view_afternoon = itemView.findViewById(R.id.view_afternoon);
        view_evening = itemView.findViewById(R.id.view_evening);

        layout_session = itemView.findViewById(R.id.layout_session);
    }
}
