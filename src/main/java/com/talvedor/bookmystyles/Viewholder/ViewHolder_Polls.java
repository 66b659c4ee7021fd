/*
 * Caches the child views of one card row, each found once by id: a CircleImageView for imguser, a
 * RoundedImageView, two TextViews, two ImageViews, the CardView and a nested RecyclerView. Binding
 * code fills these fields. No adapter or layout manager is set here for the nested list, so that
 * code must also supply both.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_Polls extends RecyclerView.ViewHolder {
    public CardView cardview;

    public CircleImageView imguser;

    public ImageView imgdelete;

    public ImageView imgshare;
    public RoundedImageView imgquestion;
    public TextView textquestion;
    public TextView textuser;
    public RecyclerView recyclerview;

    public ViewHolder_Polls(View view) {
        super(view);
        this.textuser = (TextView) view.findViewById(R.id.textuser);
        this.textquestion = (TextView) view.findViewById(R.id.textquestion);
        this.cardview = (CardView) view.findViewById(R.id.cardview);
        // This cast needs R.id.imguser in the row layout to be a CircleImageView; otherwise
        // construction throws ClassCastException.
        this.imguser = (CircleImageView) view.findViewById(R.id.imguser);
        this.imgquestion=(RoundedImageView)view.findViewById(R.id.imgquestion);
        this.imgshare=(ImageView)view.findViewById(R.id.imgshare);
        this.imgdelete=(ImageView)view.findViewById(R.id.imgdelete);
        // Each card has its own nested RecyclerView. When the card is recycled, this inner list
        // keeps its previous adapter and contents until binding replaces them.
        this.recyclerview=(RecyclerView)view.findViewById(R.id.recyclerview);



    }


}
