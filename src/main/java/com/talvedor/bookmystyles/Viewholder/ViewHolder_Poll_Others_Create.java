/*
 * Looks up a TextView and a LinearLayout in one list row by id, once, so that binding code can set
 * the text and work with the layout without searching again.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Poll_Others_Create extends RecyclerView.ViewHolder {
    public TextView textoption;
    public LinearLayout layoutclose;


    public ViewHolder_Poll_Others_Create(View view) {
        super(view);
        this.textoption = (TextView) view.findViewById(R.id.textoption);
        // This field is null if the inflated row has no view with id R.id.layoutclose.
        this.layoutclose=(LinearLayout)view.findViewById(R.id.layoutclose);

    }

}
