/*
 * Holds a row's single name text view and registers the holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Call extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textname;

    public ViewHolder_Call(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        textname = (TextView)itemView.findViewById(R.id.textname);

    }

    @Override
    public void onClick(View v) {
        // Row position as decimal text, e.g. 1 gives "1", or "-1" when the holder has no position.
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
