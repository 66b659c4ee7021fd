/*
 * Holds the child views of one card row: a CircleImageView, seven TextViews, two ImageViews and
 * the CardView, each found by id once when the holder is created. The holder also registers itself
 * as the row's click listener, so taps on the whole item reach onClick.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_OfferList extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CircleImageView imgprofile;
    public TextView texttitle,textoffer,text_expire,textcoupon,textservices,textname,text_coupon;
   public ImageView more_image,vector_image;
    public CardView cardview;



    public ViewHolder_OfferList(View view) {

        super(view);
        // Registering before the lookups is harmless, because the listener only runs on a tap and
        // no tap can arrive while the holder is still being constructed.
        view.setOnClickListener(this);

        this.imgprofile = (CircleImageView) view.findViewById(R.id.imgprofile);


        this.texttitle = (TextView) view.findViewById(R.id.texttitle);

        this.textoffer = (TextView) view.findViewById(R.id.textoffer);
        this.text_expire = (TextView) view.findViewById(R.id.text_expire);
        // textcoupon and text_coupon use separate ids and so refer to separate views; setting one
        // leaves the other unchanged.
        this.textcoupon = (TextView) view.findViewById(R.id.textcoupon);
        this.textservices = (TextView) view.findViewById(R.id.textservices);
        this.more_image = (ImageView) view.findViewById(R.id.more_image);
        this.textname = (TextView) view.findViewById(R.id.textname);
        this.text_coupon = (TextView) view.findViewById(R.id.text_coupon);
        // findViewById also checks the view it starts on, so this lookup succeeds even if the
        // CardView is the root of the row.
        this.cardview = (CardView) view.findViewById(R.id.cardview);
        this.vector_image = (ImageView) view.findViewById(R.id.vector_image);


    }

    public void onClick(View view) {
        if (String.valueOf(Integer.valueOf(getPosition())).equals("number")) {
        }
    }
}
