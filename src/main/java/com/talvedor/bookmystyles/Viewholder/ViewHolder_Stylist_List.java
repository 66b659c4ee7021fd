/*
 * Caches the profile image, name, product, rating and availability texts and the card of one
 * stylist row. No click listener is set here, so any tap handling has to be attached to these
 * views, such as cardview, by the code that binds the holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_Stylist_List extends RecyclerView.ViewHolder {

    public TextView textname;
    public CircleImageView imgprofile;
    public TextView textproduct;
    public TextView rating_value;
    public CardView cardview;
    public TextView text_not_available;

    public ViewHolder_Stylist_List(View view) {
        super(view);
        // CircleImageView comes from the hdodenhof library; the layout's imgprofile view must be
        // that type for this cast to succeed.
        imgprofile = (CircleImageView) view.findViewById(R.id.imgprofile);
        textname = (TextView) view.findViewById(R.id.textname);
        textproduct = (TextView) view.findViewById(R.id.textproduct);
        rating_value = (TextView) view.findViewById(R.id.rating_value);
        cardview = (CardView) view.findViewById(R.id.cardview);
        text_not_available = (TextView) view.findViewById(R.id.text_not_available);

    }
}
