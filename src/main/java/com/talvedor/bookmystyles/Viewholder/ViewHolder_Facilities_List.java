/*
 * Holds a facility list row's image and name, looked up once by id, and registers the holder as
 * the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Facilities_List extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView userimage;

    public TextView facilities_name;

    public ViewHolder_Facilities_List(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);


        // The field and the id differ: userimage holds the view whose id is facilities_image.
        userimage = (ImageView )itemView.findViewById(R.id.facilities_image);

        facilities_name = (TextView)itemView.findViewById(R.id.facilities_name);

    }

    @Override
    public void onClick(View v) {
        // Row position as decimal text, e.g. 0 gives "0", or "-1" when the holder is unbound.
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
