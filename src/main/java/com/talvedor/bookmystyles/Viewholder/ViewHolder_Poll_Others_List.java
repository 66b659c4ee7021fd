/*
 * Caches the single RadioButton of a list row, found by id once in the constructor.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Poll_Others_List extends RecyclerView.ViewHolder {
    public RadioButton radiobutton;


    public ViewHolder_Poll_Others_List(View view) {
        super(view);
        // A recycled row keeps its checked state, so binding code must set that state for every
        // position.
        this.radiobutton = (RadioButton) view.findViewById(R.id.radiobutton);


    }

}
