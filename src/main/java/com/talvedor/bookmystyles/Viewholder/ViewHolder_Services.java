/*
 * Holds the image and two text views of one service row, found once here, and makes the holder the
 * click listener of the row's root view.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Services extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView servicesimage;
    public TextView servicetext;
    public TextView servicename;

    public ViewHolder_Services(View view) {
        super(view);

        view.setOnClickListener(this);

        // RecyclerView reuses this holder for other positions, so whatever binds it has to
        // overwrite all three views on every bind or old content shows through.
        servicesimage = (ImageView) view.findViewById(R.id.servicesimage);
        servicetext = (TextView) view.findViewById(R.id.servicetext);
        servicename = (TextView) view.findViewById(R.id.servicename);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }

}
