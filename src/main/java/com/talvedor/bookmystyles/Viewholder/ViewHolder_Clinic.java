/*
 * Holds a service row's image and name, looked up once by id, and registers the holder as the
 * row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Clinic extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView  servicesimage;

    public TextView servicename;

    public ViewHolder_Clinic(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        servicesimage = (ImageView)itemView.findViewById(R.id.servicesimage);

        servicename = (TextView)itemView.findViewById(R.id.servicename);

    }

    @Override
    public void onClick(View v) {
        // Turns the row position into decimal text, e.g. 5 gives "5". An unbound holder's
        // NO_POSITION gives "-1".
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
