/*
 * Holds two TextViews and two ImageViews from one list row and registers the holder as click
 * listener on the whole row. The lookups run once per holder, and the same views serve every
 * position the row is reused for.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Pollhistory extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView btipstext1,btipstext2;
    public ImageView btipsimage1,btipsimage2;


    public ViewHolder_Pollhistory(View view) {
        super(view);
        // The listener is set on the item view itself, so a tap on a child view that has its own
        // click listener is handled there and does not reach this holder.
        view.setOnClickListener(this);

        this.btipsimage1 = (ImageView) view.findViewById(R.id.btipsimage1);

        this.btipsimage2 = (ImageView) view.findViewById(R.id.btipsimage2);

        this.btipstext1 = (TextView) view.findViewById(R.id.btipstext1);
        this.btipstext2 = (TextView) view.findViewById(R.id.btipstext2);


    }

    public void onClick(View view) {
        if (String.valueOf(Integer.valueOf(getPosition())).equals("number")) {
        }
    }
}
