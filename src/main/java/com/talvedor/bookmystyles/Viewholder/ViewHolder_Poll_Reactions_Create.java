/*
 * Caches an ImageView and a CheckBox of one list row by id, so that binding only sets their
 * contents.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Poll_Reactions_Create extends RecyclerView.ViewHolder {
    public ImageView poll_image;
    public CheckBox checkbox;

    public ViewHolder_Poll_Reactions_Create(View view) {

        super(view);


        this.poll_image = (ImageView) view.findViewById(R.id.poll_image);

        // A reused row keeps the CheckBox's checked state and any change listener until binding
        // resets them.
        this.checkbox = (CheckBox) view.findViewById(R.id.checkbox);


    }



}
