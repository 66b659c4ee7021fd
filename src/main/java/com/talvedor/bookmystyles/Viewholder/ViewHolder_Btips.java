/*
 * Holds a tips row's two images, two texts and its card, looked up once by id, and registers the
 * holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Btips extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView  btipsimage1,btipsimage2;

    public TextView btipstext1,btipstext2;

    public CardView cardview1;

    public ViewHolder_Btips(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        btipsimage1 = (ImageView)itemView.findViewById(R.id.btipsimage1);

        btipsimage2 = (ImageView)itemView.findViewById(R.id.btipsimage2);

        btipstext1 = (TextView)itemView.findViewById(R.id.btipstext1);

        btipstext2 = (TextView)itemView.findViewById(R.id.btipstext2);

        // The cast requires the AndroidX CardView class for the cardview1 id in the row layout;
        // any other type throws ClassCastException.
        cardview1 = (CardView)itemView.findViewById(R.id.cardview1);

    }

    @Override
    public void onClick(View v) {
        // The row position as decimal text, e.g. 4 gives "4". RecyclerView.NO_POSITION gives "-1".
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){



        }
    }
}
