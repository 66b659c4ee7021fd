/*
 * Binds the eleven views of one trending card once, at construction, into public fields that the
 * adapter writes on every bind. No click listener is set here, so taps have to be wired on the
 * views, such as cardview, by the code using the holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_Trending_Home extends RecyclerView.ViewHolder{

    public CircleImageView imgprofile;
    public TextView texttitle;
    public ImageView image;
    public TextView textlocation;
    public TextView texttime;
    public TextView textshop_type;
    public TextView textkm;
    public CardView cardview;
    /**
     * Because holders are recycled, a visibility change made to imgsanitized for one item stays
     * for the next item unless it is set again on every bind.
     */
    public ImageView imgsanitized;
    public TextView alltextdiscount;
    public TextView textprice;

    public ViewHolder_Trending_Home(View view) {
        super(view);
        imgprofile = (CircleImageView) view.findViewById(R.id.imgprofile);
        texttitle = (TextView) view.findViewById(R.id.texttitle);
        image = (ImageView) view.findViewById(R.id.image);
        textlocation = (TextView) view.findViewById(R.id.textlocation);
        texttime = (TextView) view.findViewById(R.id.texttime);
        textkm = (TextView) view.findViewById(R.id.textkm);
        cardview = (CardView) view.findViewById(R.id.cardview);
        imgsanitized = (ImageView) view.findViewById(R.id.imgsanitized);
        alltextdiscount = (TextView) view.findViewById(R.id.alltextdiscount);
        textprice = (TextView) view.findViewById(R.id.textprice);
        // textshop_type is looked up last, out of declaration order, which is harmless since each
        // lookup stands alone.
        textshop_type = (TextView) view.findViewById(R.id.textshop_type);
    }
}
