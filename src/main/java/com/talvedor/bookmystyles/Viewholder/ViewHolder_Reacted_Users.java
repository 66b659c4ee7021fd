/*
 * Caches four TextViews and one ImageView of one list row. Each is found by id once when the
 * holder is built and is reused for every position the row shows.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Reacted_Users extends RecyclerView.ViewHolder {
    public TextView textuser,textphone,textoption,textanswer;
    public ImageView imgicon;

    public ViewHolder_Reacted_Users(View view) {
        super(view);

        this.textuser = (TextView) view.findViewById(R.id.textuser);
        this.textphone = (TextView) view.findViewById(R.id.textphone);
        this.textoption = (TextView) view.findViewById(R.id.textoption);
        this.textanswer = (TextView) view.findViewById(R.id.textanswer);
        // The id name imgicon also appears in other row holders, but this lookup searches only
        // this row's own view tree.
        this.imgicon=(ImageView)view.findViewById(R.id.imgicon);

    }

}
