/*
 * Caches two ImageViews of one list row, image and imgtick, each found once by id in the
 * constructor for binding code to set.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Poll_Reactions_List extends RecyclerView.ViewHolder {
    public ImageView image,imgtick;


    public ViewHolder_Poll_Reactions_List(View view) {

        super(view);


        this.image = (ImageView) view.findViewById(R.id.image);
        // This field is null if the row layout has no view with id R.id.imgtick.
        this.imgtick = (ImageView) view.findViewById(R.id.imgtick);


    }



}
