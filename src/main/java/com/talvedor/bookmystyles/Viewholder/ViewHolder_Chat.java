/*
 * Looks up the two text views once, when the holder is built, so each rebind only sets text. Both
 * chat layouts must define the ids text and date.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * Holds one chat bubble of a support ticket (item_chat_left or item_chat_right): the message and its date.
 */
public class ViewHolder_Chat extends RecyclerView.ViewHolder {

    public TextView text;
    public TextView date;

    public ViewHolder_Chat(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        date = (TextView) itemView.findViewById(R.id.date);
    }
}
