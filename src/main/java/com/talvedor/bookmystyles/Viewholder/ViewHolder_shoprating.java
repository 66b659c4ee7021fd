/*
 * Holds the views of one shop review row: user image, texttitle, textago, textdesc and
 * txt_user_name texts, a rating bar and an enclosing relative layout. The row's root view sends
 * taps to this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_shoprating extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView userimage;
    public TextView texttitle;
    public TextView textago;
    public TextView textdesc;
    public TextView txt_user_name;
    public RatingBar rating;
    public RelativeLayout relativelayout;

    public ViewHolder_shoprating(View view) {
        super(view);

        view.setOnClickListener(this);

        userimage = (ImageView) view.findViewById(R.id.userimage);
        texttitle = (TextView) view.findViewById(R.id.texttitle);
        textago = (TextView) view.findViewById(R.id.textago);
        textdesc = (TextView) view.findViewById(R.id.textdesc);
        txt_user_name = (TextView) view.findViewById(R.id.txt_user_name);
        // rating is a RatingBar, so the adapter sets a float through setRating rather than text.
        rating = (RatingBar) view.findViewById(R.id.rating);
        // relativelayout wraps the row content; changes to its visibility or background persist
        // across recycled positions unless reset on every bind.
        relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
