/*
 * Holds a cart row's five text views (service, expert, date, sub-price and a delete label), looked
 * up once by id, and registers the holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Booking_MyCart extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView delete,servicename,expertname,date,pdsubprice;

    public ViewHolder_Booking_MyCart(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        // The field and the id differ: servicename holds the view whose id is cartname.
        servicename = (TextView)itemView.findViewById(R.id.cartname);

        expertname = (TextView)itemView.findViewById(R.id.expertname);

        date = (TextView)itemView.findViewById(R.id.date);

        pdsubprice = (TextView)itemView.findViewById(R.id.pdsubprice);

        delete = (TextView)itemView.findViewById(R.id.delete);
    }

    @Override
    public void onClick(View v) {
        // Converts the row position to text, e.g. 0 gives "0", or "-1" when the holder is unbound.
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){

        }
    }
}
