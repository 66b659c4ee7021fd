/*
 * Gathers the views of one shop card (direction image, rating bar, name, address, distance, time,
 * call and locate-me texts, card background and three linear layouts) so an adapter can fill them
 * and show or hide parts per item. The holder is also the click listener of the row's root view,
 * set once in the constructor.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_shopname extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView direction;
    public RatingBar rating;
    public TextView textshopname;
    public TextView textshopaddress;
    public TextView distance;
    public TextView texttime;
    public TextView textshoptype;
    public TextView textcall;
    public TextView textlocateme;
    public CardView cardviewbg;
    public LinearLayout linearlayoutmain;
    /**
     * linearcall and linearkm share one declaration but are found by separate ids below.
     */
    public LinearLayout linearcall,linearkm;


    public ViewHolder_shopname(View view) {
        super(view);

        view.setOnClickListener(this);

        direction = (ImageView) view.findViewById(R.id.direction);
        rating = (RatingBar) view.findViewById(R.id.rating);
        // textshopname reads the layout id texttitle and textshopaddress reads textaddress, so
        // field names and ids differ here; search by id when editing the layout.
        textshopname = (TextView) view.findViewById(R.id.texttitle);
        textshopaddress = (TextView) view.findViewById(R.id.textaddress);
        distance = (TextView) view.findViewById(R.id.distance);
        texttime = (TextView) view.findViewById(R.id.texttime);
        textcall = (TextView) view.findViewById(R.id.textcall);
        textlocateme = (TextView) view.findViewById(R.id.textlocateme);
        // cardviewbg and linearlayoutmain are container views; hiding one hides all of its
        // children, and a recycled holder keeps that state until it is reset.
        cardviewbg = (CardView) view.findViewById(R.id.cardviewbg);
        linearlayoutmain = (LinearLayout) view.findViewById(R.id.linearlayoutmain);
        linearcall = (LinearLayout) view.findViewById(R.id.linearcall);
        linearkm = (LinearLayout) view.findViewById(R.id.linearkm);

    }
    @Override
    public void onClick(View view) {
    }
}
