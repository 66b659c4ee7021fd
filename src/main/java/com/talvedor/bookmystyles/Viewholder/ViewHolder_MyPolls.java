/*
 * Caches the child views of one card row, among them a nested RecyclerView and a RoundedImageView
 * from the makeramen library, looking each up once by id when the holder is built. Binding code
 * then reads these public fields instead of calling findViewById again.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewHolder_MyPolls extends RecyclerView.ViewHolder {
    public CardView cardview;

    public ImageView imgdelete;

    public ImageView imgshare;
    public RoundedImageView imgquestion;
    public TextView textcount;
    public TextView textquestion;
    public TextView textvote;
    public RecyclerView recyclerview;
    public LinearLayout layoutvotes;

    public ViewHolder_MyPolls(View view) {
        super(view);
        this.textcount = (TextView) view.findViewById(R.id.textcount);

        this.textvote = (TextView) view.findViewById(R.id.textvote);
        this.textquestion = (TextView) view.findViewById(R.id.textquestion);
        this.cardview = (CardView) view.findViewById(R.id.cardview);
        // This cast throws ClassCastException if R.id.imgquestion in the row layout is a plain
        // ImageView rather than a RoundedImageView.
        this.imgquestion=(RoundedImageView)view.findViewById(R.id.imgquestion);
        this.imgshare=(ImageView)view.findViewById(R.id.imgshare);
        this.imgdelete=(ImageView)view.findViewById(R.id.imgdelete);
        // No adapter or layout manager is set on this nested list here, so whatever fills it must
        // supply both before it can show any rows.
        this.recyclerview=(RecyclerView)view.findViewById(R.id.recyclerview);
        this.layoutvotes=(LinearLayout)view.findViewById(R.id.layoutvotes);




    }

}
