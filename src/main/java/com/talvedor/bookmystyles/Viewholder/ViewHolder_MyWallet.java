/*
 * Keeps the four TextViews of one list row, found once by id in the inflated row view, so that
 * binding only sets their text.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_MyWallet extends RecyclerView.ViewHolder {
    public TextView textdate,texttype,textprice,textmessage;


    public ViewHolder_MyWallet(View view) {
        super(view);
        // Each lookup is an independent search of the row, so the order of these four calls does
        // not matter.
        this.textprice = (TextView) view.findViewById(R.id.textprice);

        this.textdate = (TextView) view.findViewById(R.id.textdate);
        this.texttype = (TextView) view.findViewById(R.id.texttype);
        this.textmessage = (TextView) view.findViewById(R.id.textmessage);



    }

}
