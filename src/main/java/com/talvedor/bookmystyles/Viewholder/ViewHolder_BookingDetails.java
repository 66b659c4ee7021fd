/*
 * Holds a booking detail row's name, price and status texts plus a delete image, looked up once by
 * id, and registers the holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_BookingDetails extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView imagedelete;

    public TextView textname,textprice,textstatus;

    public ViewHolder_BookingDetails(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        textname = (TextView)itemView.findViewById(R.id.textname);

        textprice = (TextView)itemView.findViewById(R.id.textprice);

        textstatus = (TextView)itemView.findViewById(R.id.textstatus);

        // findViewById gives null when the inflated row has no view with this id, leaving the
        // field null.
        imagedelete = (ImageView)itemView.findViewById(R.id.imagedelete);

    }

    @Override
    public void onClick(View v) {
        // Row position as decimal text, e.g. 2 gives "2", or "-1" with no position.
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){


        }
    }
}
