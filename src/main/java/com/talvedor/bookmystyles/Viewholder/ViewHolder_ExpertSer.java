/*
 * Holds a row's name text and logo image, looked up once by id, and registers the holder as the
 * row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_ExpertSer extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textname;

    public ImageView logo;

    public ViewHolder_ExpertSer(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        // The field and the id differ: textname holds the view whose id is text.
        textname = (TextView)itemView.findViewById(R.id.text);

        logo = (ImageView)itemView.findViewById(R.id.logo);
    }

    @Override
    public void onClick(View v) {
        // Row position as decimal text, e.g. 2 gives "2", or "-1" without a position.
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){

        }
    }
}
