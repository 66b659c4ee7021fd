/*
 * Holds references to the seven child views of one RecyclerView row, found once by id in the
 * constructor, so that binding a recycled row only assigns data to these public fields. The logo
 * lookup needs the view under R.id.logo to be a CircleImageView from the hdodenhof library.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_Homeservice extends RecyclerView.ViewHolder {
    public LinearLayout linearlayout1;

    public ImageView imgmore;
    public CircleImageView logo;
    public TextView mText;
    public TextView mpid;
    public TextView textactualprice;

    public TextView textsubprice;



    public ViewHolder_Homeservice(View view) {
        // super stores the view as itemView, which RecyclerView reuses for other positions, so
        // these fields point at the same widgets across every bind.
        super(view);
        this.mText = (TextView) view.findViewById(R.id.text);
        this.textactualprice = (TextView) view.findViewById(R.id.textactualprice);
        this.textsubprice = (TextView) view.findViewById(R.id.textsubprice);
        // The field mpid is bound to the view with id textViewpid, so the field name and the id
        // differ here.
        this.mpid = (TextView) view.findViewById(R.id.textViewpid);
        this.logo = (CircleImageView) view.findViewById(R.id.logo);
        this.imgmore = (ImageView) view.findViewById(R.id.imgmore);
        this.linearlayout1 = (LinearLayout) view.findViewById(R.id.linearlayout1);


    }
}
