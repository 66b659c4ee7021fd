/*
 * Holds a tips row's image, toggle button and caption, looked up once by id, and registers the
 * holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_BeautyTipsList extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView  spaimage;

    /**
     * A ToggleButton keeps its own checked state, and holders are reused across rows, so binding
     * code has to set that state for every row it binds.
     */
    public ToggleButton spalikeimgage;

    public TextView spatext;

    public ViewHolder_BeautyTipsList(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        spaimage = (ImageView)itemView.findViewById(R.id.spaimage);

        spalikeimgage = (ToggleButton)itemView.findViewById(R.id.spalikeimgage);

        spatext = (TextView)itemView.findViewById(R.id.spatext);

    }

    @Override
    public void onClick(View v) {
        // The row position becomes decimal text, e.g. 3 gives "3", or "-1" when the holder has no
        // position.
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
