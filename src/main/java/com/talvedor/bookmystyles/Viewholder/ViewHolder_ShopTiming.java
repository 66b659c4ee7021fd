/*
 * Keeps the textweek and texttime views of one timing row, found once when the row is created and
 * reused on every bind, with the row's clicks sent to this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * The holder is its own click listener, so no separate listener object is created per row.
 */
public class ViewHolder_ShopTiming extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView textweek;
    public TextView texttime;

    public ViewHolder_ShopTiming(View view) {
        super(view);

        view.setOnClickListener(this);

        textweek = (TextView) view.findViewById(R.id.textweek);
        texttime = (TextView) view.findViewById(R.id.texttime);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
