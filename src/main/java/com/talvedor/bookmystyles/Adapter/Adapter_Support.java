/*
 * Lists support tickets with their title, description, formatted creation date and an Open or
 * Closed status. Tapping a ticket commits its id, title, description and raw date to the
 * "ticketiddetails" preferences and then opens the support chat screen. The constructor takes a
 * callback of type onItemClick and keeps it in a field.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Support_Chat;
import com.talvedor.bookmystyles.Entity.Pojo_Support;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.Date_format;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Support;

import java.util.ArrayList;

public class Adapter_Support extends RecyclerView.Adapter<ViewHolder_Support> {
    /**
     * The list is held by reference. Changes made by the caller show only after the adapter is
     * notified.
     */
    ArrayList<Pojo_Support> pojo_supports;
    private Context context;
    onItemClick mCallback;
    GlobalValues globalValues;
    String locatelanguage;

    public Adapter_Support(Context context, ArrayList<Pojo_Support> pojo_supports, onItemClick mCallback) {
        this.context = context;
        this.pojo_supports = pojo_supports;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Support onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_support, parent, false);



        return new ViewHolder_Support(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Support holder, int position) {
        final Pojo_Support feederInfo = pojo_supports.get(position);
        globalValues = new GlobalValues(context);
        holder.texttitle.setText(feederInfo.getTitle());
        holder.textdescription.setText(feederInfo.getDescription());
        // The raw added_on value goes through the Date_format helper and gets a "Created on "
        // prefix.
        holder.textdate.setText("Created on "+Date_format.datewithtime_datewithtime(feederInfo.getAdded_on()));
        // Status "1" shows "Open" in the theme colour and "2" shows "Closed" in green. Any other
        // value sets neither the text nor the colour, so a recycled row keeps whatever it showed
        // before.
        if(feederInfo.getStatus().equals("1")){
            holder.textstatus.setTextColor(context.getResources().getColor(R.color.theme));
            holder.textstatus.setText("Open");
        }else if(feederInfo.getStatus().equals("2")){
            holder.textstatus.setTextColor(context.getResources().getColor(R.color.green_500));
            holder.textstatus.setText("Closed");
        }


        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode 0 is private mode. All four values go into one editor, so a single commit
                // writes them together.
                SharedPreferences shoplist = context.getSharedPreferences("ticketiddetails", 0); // 0 - for private mode
                SharedPreferences.Editor shoplistprefEditor = shoplist.edit();
                shoplistprefEditor.putString("ticketid", feederInfo.getTicket_id());
                shoplistprefEditor.putString("tickettitle", feederInfo.getTitle());
                shoplistprefEditor.putString("ticketdescription", feederInfo.getDescription());
                // The raw date is stored, not the "Created on" text shown in the row.
                shoplistprefEditor.putString("ticketdate", feederInfo.getAdded_on());
                // commit() is synchronous, so the ticket details are saved before the chat
                // activity is started.
                shoplistprefEditor.commit();

                context.startActivity(new Intent(context, Activity_Support_Chat.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return pojo_supports.size();
    }

    /**
     * This callback receives a ticket id, a title and a position. The constructor stores an
     * implementation of it in mCallback.
     */
    public interface onItemClick {
        void onClickedItem(String ticketid, String title, int position);
    }
}
