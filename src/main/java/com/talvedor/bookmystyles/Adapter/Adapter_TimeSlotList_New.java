/*
 * Shows booking time slots as coloured cells and allows one open slot to be selected at a time. A
 * tap on a slot with status "open_slot" stores its index in item_pos and redraws the whole list.
 * The bind for that index highlights it and writes its service setting id and booking time into
 * the static map Fragment_Expert_TimeSlot.mapservice. Other open slots are shown green and all
 * other slots grey.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_TimeSlotList_New;
import com.talvedor.bookmystyles.Fragment.Fragment_Expert_TimeSlot;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.ArrayList;

public class Adapter_TimeSlotList_New extends RecyclerView.Adapter<TimeSlotList_New_PlaceViewHolder> {
    private Context context;
    private ArrayList<Pojo_TimeSlotList_New> timeSlotListNews ;
    GlobalValues globalValues;
    DbHelper dbHelper;
    SQLiteDatabase db;
    /**
     * Holds the index of the selected slot, or -1 when nothing is selected. Only one index is
     * held, so selecting a slot replaces the previous choice.
     */
    int item_pos=-1;

    public Adapter_TimeSlotList_New(Context context, ArrayList<Pojo_TimeSlotList_New> timeSlotListNews) {
        this.context = context;
        this.timeSlotListNews = timeSlotListNews;
    }


    @Override
    public TimeSlotList_New_PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_timeslotlist_new, viewGroup, false);

        return new TimeSlotList_New_PlaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TimeSlotList_New_PlaceViewHolder viewHolder, final int i)
    {
        globalValues = new GlobalValues(context);

        final Pojo_TimeSlotList_New list = timeSlotListNews.get(i);

        viewHolder.timeslot_text.setText(list.getTime_description());

        viewHolder.timeslot_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only slots with status "open_slot" react to taps. A slot with any other status
                // cannot become selected.
                if(list.getStatus().equals("open_slot")){
                    item_pos = i;
                    // A full refresh is used so the previously selected row is rebound too and
                    // goes back to green.
                    notifyDataSetChanged();
                }

            }
        });

        // The selection check comes before the status check, so the selected row is always blue
        // with white text.
        if(item_pos == i){
            viewHolder.timeslot_text.setTextColor(context.getResources().getColor(R.color.white));
            viewHolder.timeslot_layout.setBackground(context.getResources().getDrawable(R.drawable.blue_bg_with_radius));
            // The map is written each time the selected row is bound, and the same key is
            // overwritten each time. For example, choosing 10:00 and then 11:00 for the same
            // service setting id leaves only 11:00 stored.
            Fragment_Expert_TimeSlot.mapservice.put(list.getService_setting_id(),list.getBooking_time());
        }
        else if(list.getStatus().equals("open_slot")){
            viewHolder.timeslot_text.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.timeslot_layout.setBackground(context.getResources().getDrawable(R.drawable.green_bg_with_radius));
        }
        else{
            viewHolder.timeslot_text.setTextColor(context.getResources().getColor(R.color.black));
            viewHolder.timeslot_layout.setBackground(context.getResources().getDrawable(R.drawable.grey_bg_with_radius));
        }
    }


    @Override
    public int getItemCount() {
        return timeSlotListNews.size();
    }



}
