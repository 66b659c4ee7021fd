/*
 * Shows chat messages, choosing for each message either a right-aligned or a left-aligned layout.
 * The choice depends on whether the message's sender equals its receiver. The message text is
 * shown along with its date, reformatted by Date_format.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Chat;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.Date_format;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Chat;

import java.util.ArrayList;

public class Adapter_Chat extends RecyclerView.Adapter<ViewHolder_Chat> {
    private Context context;
    ArrayList<Pojo_Chat> pojo_chats;

    /**
     * View type values returned by getItemViewType; onCreateViewHolder inflates the left layout
     * for any value other than MSG_TYPE_RIGHT.
     */
    public static final int MSG_TYPE_LEFT = 0;
    public static final int MSG_TYPE_RIGHT = 1;


    public Adapter_Chat(Context context, ArrayList<Pojo_Chat> pojo_chats) {
        this.context = context;
        this.pojo_chats = pojo_chats;
    }


    @Override
    public ViewHolder_Chat onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Both layouts are wrapped in the same ViewHolder_Chat, so each must provide the text and
        // date views that holder looks up.
        if (viewType == MSG_TYPE_RIGHT) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_right, parent, false);
            return new ViewHolder_Chat(v);
        }else{
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_left, parent, false);
            return new ViewHolder_Chat(v);
        }


    }

    @Override
    public void onBindViewHolder(ViewHolder_Chat holder, int position) {
        final  Pojo_Chat item = pojo_chats.get(position);
        holder.text.setText(item.getMessage());
        // The raw message date is passed through Date_format before display; the stored value
        // itself is not changed.
        String date =   Date_format.datewithtime_datewithtime(item.getDate());

        holder.date.setText(date);

    }

    @Override
    public int getItemCount() {
        return pojo_chats.size();
    }



    @Override
    public int getItemViewType(int position) {
        // Compares the sender and receiver fields of the same message. RecyclerView keeps holders
        // pooled by view type, so a right-layout holder is only reused for another right-type
        // message.
        if (pojo_chats.get(position).getSender().equals(pojo_chats.get(position).getReceiver())){
            return MSG_TYPE_RIGHT;
        }
        else {
            return MSG_TYPE_LEFT;
        }
    }




}
