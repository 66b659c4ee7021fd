/*
 * Holds a row's two images and two captions, looked up once by id, and registers the holder as the
 * row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_BCare extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView  btipsimage1,btipsimage2;

    public TextView btipstext1,btipstext2;

    public ViewHolder_BCare(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        btipsimage1 = (ImageView)itemView.findViewById(R.id.btipsimage1);

        btipsimage2 = (ImageView)itemView.findViewById(R.id.btipsimage2);

        btipstext1 = (TextView)itemView.findViewById(R.id.btipstext1);

        btipstext2 = (TextView)itemView.findViewById(R.id.btipstext2);

    }

    @Override
    public void onClick(View v) {
        // Turns the row's position into decimal text, e.g. 3 becomes "3". A holder with no
        // position reports RecyclerView.NO_POSITION, which is -1, giving "-1".
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
