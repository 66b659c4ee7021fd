/*
 * Keeps the textago and textdesc views of a news row, found once, and makes the holder the row's
 * click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_news extends RecyclerView.ViewHolder implements View.OnClickListener{

    public TextView textago;
    public TextView textdesc;

    public ViewHolder_news(View view) {
        super(view);

        // Registering before the lookups is harmless, since onClick can only run after the row is
        // shown and tapped.
        view.setOnClickListener(this);

        textago = (TextView) view.findViewById(R.id.textago);
        textdesc = (TextView) view.findViewById(R.id.textdesc);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
