/*
 * Keeps two TextViews and one ImageView of a list row, looked up by id once in the constructor so
 * that each bind only assigns values.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_ReactedUsers_Count extends RecyclerView.ViewHolder {
    public TextView textoption,textcount;
    public ImageView imgicon;

    public ViewHolder_ReactedUsers_Count(View view) {
        super(view);

        this.textoption = (TextView) view.findViewById(R.id.textoption);
        this.textcount = (TextView) view.findViewById(R.id.textcount);
        // This field is null when the inflated layout has no view with id R.id.imgicon.
        this.imgicon=(ImageView)view.findViewById(R.id.imgicon);


    }

}
