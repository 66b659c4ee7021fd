/*
 * Caches an image, a title and a count text view for one poll row, with the row's root view
 * reporting clicks to this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_polldetails extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView itemImage;
    public TextView tvTitle;
    public TextView tvcount;

    public ViewHolder_polldetails(View view) {
        super(view);

        view.setOnClickListener(this);

        itemImage = (ImageView) view.findViewById(R.id.itemImage);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // tvcount is a TextView, so a count must be turned into a String first; setText with an
        // int is read as a string resource id and fails or shows the wrong text.
        tvcount = (TextView) view.findViewById(R.id.tvcount);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
