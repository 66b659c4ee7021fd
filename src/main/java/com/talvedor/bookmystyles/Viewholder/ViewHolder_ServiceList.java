/*
 * Gathers the child views of one list card, including images, a RatingBar, several TextViews and
 * two LinearLayouts, looking each up by id once when the holder is built. It also sets the holder
 * as the card's click listener. Binding code fills these public fields for every position the card
 * is reused for. Any view it changes for one position keeps that state until the next bind sets it
 * again.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_ServiceList extends RecyclerView.ViewHolder implements View.OnClickListener {
    public LinearLayout linear_booknow, wishlist_layout;
    public TextView wishlist, usertext, ratingtext, textdesc, alltextdiscount, address, texttime, textbooknow, text_views, textwhilshlist, txt_rating_value;
    public CircleImageView userimage;
    public ImageView allspaimage, spalikeimgage, imgsanitized, imglocation, imgprice, star_icon;

    public RatingBar rating;
    public RelativeLayout relativelayoutdetails;

    public ViewHolder_ServiceList(View view) {
        super(view);
        // A View holds one click listener, so a later setOnClickListener on itemView replaces this
        // holder as the one called for row taps.
        view.setOnClickListener(this);

        this.allspaimage = (ImageView) view.findViewById(R.id.allspaimage);
        this.userimage = (CircleImageView) view.findViewById(R.id.userimage);
        // A reused card keeps the RatingBar's last rating until binding sets a new one for the
        // current position.
        this.rating = (RatingBar) view.findViewById(R.id.rating);
        this.alltextdiscount = (TextView) view.findViewById(R.id.alltextdiscount);
        this.ratingtext = (TextView) view.findViewById(R.id.ratingtext);
        this.usertext = (TextView) view.findViewById(R.id.usertext);
        this.wishlist = (TextView) view.findViewById(R.id.wishlist);
        // The id here, imgfavourite, differs from the field name wishlist1.
        this.wishlist1 = (ImageView) view.findViewById(R.id.imgfavourite);
        this.imglocation = (ImageView) view.findViewById(R.id.imglocation);
        this.textdesc = (TextView) view.findViewById(R.id.textdesc);
        this.address = (TextView) view.findViewById(R.id.address);
        // text_views is read from R.id.text_view, so the field name and the id differ.
        this.text_views = (TextView) view.findViewById(R.id.text_view);
        this.texttime = (TextView) view.findViewById(R.id.texttime);
        this.textwhilshlist = (TextView) view.findViewById(R.id.textwhilshlist);
        this.textbooknow = (TextView) view.findViewById(R.id.textbooknow);
        this.relativelayoutdetails = (RelativeLayout) view.findViewById(R.id.relativelayoutdetails);
        this.linear_booknow = (LinearLayout) view.findViewById(R.id.linear_booknow);
        this.imgprice = (ImageView) view.findViewById(R.id.imgprice);
        this.wishlist_layout = (LinearLayout) view.findViewById(R.id.wishlist_layout);
        this.star_icon = (ImageView) view.findViewById(R.id.star_icon);
        // txt_rating_value is read from R.id.rating_value, so the field name and the id differ.
        this.txt_rating_value = (TextView) view.findViewById(R.id.rating_value);
        this.imgsanitized = (ImageView) view.findViewById(R.id.imgsanitized);
    }

    /**
     * This field is declared after the constructor but assigned inside it. Java allows that,
     * because a field's position in the class body does not affect assignments made in a
     * constructor.
     */
    public ImageView wishlist1;

    public void onClick(View view) {
        if (String.valueOf(Integer.valueOf(getPosition())).equals("number")) {
        }
    }
}
