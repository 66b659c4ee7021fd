/*
 * Caches the image, toggle button and text view of one list row so an adapter can fill them on
 * each bind without searching the layout again, and makes this holder the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Servicecategory extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView spaimage;
    public ToggleButton spalikeimgage;
    public TextView spatext;

    public ViewHolder_Servicecategory(View view) {
        super(view);

        view.setOnClickListener(this);

        // Each lookup gives null if the inflated layout lacks that id, and the cast throws if the
        // view with that id is another widget type.
        spaimage = (ImageView) view.findViewById(R.id.spaimage);
        spalikeimgage = (ToggleButton) view.findViewById(R.id.spalikeimgage);
        spatext = (TextView) view.findViewById(R.id.spatext);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
