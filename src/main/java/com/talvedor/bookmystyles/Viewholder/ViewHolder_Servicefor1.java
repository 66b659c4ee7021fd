/*
 * Holds the image and name text of one list row, looked up once at construction, and takes click
 * events for the row's root view.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Servicefor1 extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView imgselect;
    public TextView textname;

    public ViewHolder_Servicefor1(View view) {
        super(view);

        // Registering on the row's root view routes taps on the row to this holder's onClick.
        view.setOnClickListener(this);

        imgselect = (ImageView) view.findViewById(R.id.imgselect);
        textname = (TextView) view.findViewById(R.id.textname);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
