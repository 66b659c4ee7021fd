/*
 * Caches the views of one upcoming-booking card: a profile image, five texts for shop, service,
 * expert, time and price, the card container and a direction image. The holder sets no click
 * listener, so taps on the card or on direction need listeners added by whatever binds it.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_UpcomingBooking_Home extends RecyclerView.ViewHolder{

    public CircleImageView imgprofile;
    public TextView text_shop_name;
    public TextView service_name;
    public TextView expert_name;
    public TextView txt_service_time;
    public TextView price_text;
    public CardView cardview;
    public ImageView direction;

    public ViewHolder_UpcomingBooking_Home(View view) {
        super(view);
        // The cast requires imgprofile in the layout to be a CircleImageView; a plain ImageView
        // there throws ClassCastException at construction.
        imgprofile = (CircleImageView) view.findViewById(R.id.imgprofile);
        text_shop_name = (TextView) view.findViewById(R.id.text_shop_name);
        service_name = (TextView) view.findViewById(R.id.service_name);
        expert_name = (TextView) view.findViewById(R.id.expert_name);
        txt_service_time = (TextView) view.findViewById(R.id.txt_service_time);
        price_text = (TextView) view.findViewById(R.id.price_text);
        cardview = (CardView) view.findViewById(R.id.cardview);
        direction = (ImageView) view.findViewById(R.id.direction);
    }
}
