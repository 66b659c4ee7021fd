/*
 * Holds two image-and-text slots, numbered 1 and 2, within one row, so each adapter position fills
 * two items; the row's root view sends taps to this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_TDesigns extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView btipsimage1;
    public TextView btipstext1;
    public ImageView btipsimage2;
    public TextView btipstext2;

    public ViewHolder_TDesigns(View view) {
        super(view);

        view.setOnClickListener(this);

        // Images are looked up before texts, out of declaration order; the order does not matter
        // because each lookup is independent.
        btipsimage1 = (ImageView) view.findViewById(R.id.btipsimage1);
        btipsimage2 = (ImageView) view.findViewById(R.id.btipsimage2);
        btipstext1 = (TextView) view.findViewById(R.id.btipstext1);
        btipstext2 = (TextView) view.findViewById(R.id.btipstext2);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
