/*
 * Holds an expert service row's name, actual-price and sub-price texts, logo and more icons, radio
 * button and row layout, looked up once by id, and registers the holder as the row's click
 * listener.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_ExpertServices extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textname,textactualprice,textsubprice;

    /**
     * A RadioButton keeps its own checked state, and holders are reused, so binding code has to
     * set checked or unchecked for every row it binds.
     */
    public RadioButton radio;

    public ImageView logo,imgmore;

    public  LinearLayout linearLayout;

    public ViewHolder_ExpertServices(View itemView) {
        super(itemView);

        // attach a click listener to the entire row view
        itemView.setOnClickListener(this);

        // The field and the id differ: textname holds the view whose id is text.
        textname = (TextView)itemView.findViewById(R.id.text);

        textactualprice = (TextView)itemView.findViewById(R.id.textactualprice);

        textsubprice = (TextView)itemView.findViewById(R.id.textsubprice);

        logo = (ImageView)itemView.findViewById(R.id.logo);

        imgmore = (ImageView)itemView.findViewById(R.id.imgmore);

        radio = (RadioButton) itemView.findViewById(R.id.radio);

        // linearLayout holds the view whose id is item_expertservice_layout; the cast needs a
        // LinearLayout there.
        linearLayout = (LinearLayout)itemView.findViewById(R.id.item_expertservice_layout);
    }

    @Override
    public void onClick(View v) {
        String rowPos = String.valueOf(this.getPosition());
        if(rowPos.equals("number")){

        }
    }
}
