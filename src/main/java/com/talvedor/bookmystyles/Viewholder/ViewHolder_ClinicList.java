/*
 * Holds one listing row's views, looked up by id in the constructor: two images, five text views,
 * a rating bar and a details layout. It also registers the holder as the row's click listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_ClinicList extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView  allspaimage,spalikeimgage,userimage;

    public TextView alltextdiscount,wishlist,usertext,textdesc,ratingtext;

    public RatingBar rating;

    public RelativeLayout relativelayoutdetails;

    public ViewHolder_ClinicList(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        allspaimage = (ImageView)itemView.findViewById(R.id.allspaimage);

        userimage = (ImageView)itemView.findViewById(R.id.userimage);

        // The cast requires the rating id to be a RatingBar or a subclass of it in the row layout;
        // any other type throws ClassCastException.
        rating = (RatingBar)itemView.findViewById(R.id.rating);

        alltextdiscount = (TextView)itemView.findViewById(R.id.alltextdiscount);

        ratingtext = (TextView)itemView.findViewById(R.id.ratingtext);

        usertext = (TextView)itemView.findViewById(R.id.usertext);

        wishlist = (TextView)itemView.findViewById(R.id.wishlist);

        textdesc = (TextView)itemView.findViewById(R.id.textdesc);

        // relativelayoutdetails must be a RelativeLayout or a subclass of it in the row layout for
        // this cast to succeed.
        relativelayoutdetails = (RelativeLayout)itemView.findViewById(R.id.relativelayoutdetails);
    }

    @Override
    public void onClick(View v) {
        // The row position becomes decimal text, e.g. 6 gives "6", or "-1" when the holder is
        // unbound.
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){

        }
    }

}
