/*
 * Caches four child views of one RecyclerView item so that binding code can fill them without
 * searching the layout on every bind. The constructor looks each one up once by id in the inflated
 * item view.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_HelpUsGrow extends RecyclerView.ViewHolder {
    public TextView category_name;
    public ImageView category_image;
    public RelativeLayout relativelayout;
    public LinearLayout layoutplaced;


    /**
     * Each lookup searches only this item's view tree. An id missing from that tree leaves its
     * field null, and a widget of another type under the id makes the cast throw
     * ClassCastException.
     */
    public ViewHolder_HelpUsGrow(View view) {
        super(view);


        this.category_name = (TextView) view.findViewById(R.id.category_name);

        this.category_image = (ImageView) view.findViewById(R.id.category_image);

        this.relativelayout = (RelativeLayout) view.findViewById(R.id.relativelayout);

        this.layoutplaced = (LinearLayout) view.findViewById(R.id.layoutplaced);


    }



}
