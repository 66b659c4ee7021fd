/*
 * Holds a facility row's name text and selection image, looked up once by id, and registers the
 * holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Facilities1 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textname;

    public ImageView   imgselect;

    public ViewHolder_Facilities1(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);


        imgselect = (ImageView)itemView.findViewById(R.id.imgselect);

        textname = (TextView)itemView.findViewById(R.id.textname);

    }

    @Override
    public void onClick(View v) {
        // Turns the row position into decimal text, e.g. 3 becomes "3". An unbound holder's
        // NO_POSITION, -1, gives "-1".
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
