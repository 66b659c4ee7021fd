/*
 * Holds three TextViews and an ImageView of one list row and sets the holder as the row's click
 * listener, so a tap on the row reaches onClick.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Recently_Booking_List extends RecyclerView.ViewHolder implements View.OnClickListener {
   public TextView cs_name,no_services,price ;
   public ImageView imgcart;



    public ViewHolder_Recently_Booking_List(View view) {

        super(view);
        view.setOnClickListener(this);



        // Field names differ from their ids: cs_name comes from R.id.editcsname, no_services from
        // R.id.edit_no_service and price from R.id.editprice. The TextView cast also accepts an
        // EditText under these ids, because EditText extends TextView.
        this.cs_name = (TextView) view.findViewById(R.id.editcsname);

        this.no_services = (TextView) view.findViewById(R.id.edit_no_service);
        this.price = (TextView) view.findViewById(R.id.editprice);
        this.imgcart=(ImageView)view.findViewById(R.id.imgcart);


    }

    public void onClick(View view) {
        if (String.valueOf(Integer.valueOf(getPosition())).equals("number")) {
        }
    }
}
