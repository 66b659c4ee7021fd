/*
 * Caches an ImageView and a TextView of one list row by id and makes the holder the row's click
 * listener, so a tap anywhere on the row goes to onClick.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Payment1 extends RecyclerView.ViewHolder implements View.OnClickListener {
   public ImageView imgselect;
   public TextView textname;



    public ViewHolder_Payment1(View view) {

        super(view);
        // A View keeps one click listener, so any later setOnClickListener on itemView replaces
        // this holder as the one that receives row taps.
        view.setOnClickListener(this);

        this.imgselect = (ImageView) view.findViewById(R.id.imgselect);
        this.textname = (TextView) view.findViewById(R.id.textname);


    }

    public void onClick(View view) {
        if (String.valueOf(Integer.valueOf(getPosition())).equals("number")) {
        }
    }
}
