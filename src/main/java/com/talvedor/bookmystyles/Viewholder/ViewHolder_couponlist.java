/*
 * Holds the two text views and layout of one coupon row, found once so binds avoid repeated
 * lookups; no click listener is set.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_couponlist extends RecyclerView.ViewHolder {

    /**
     * textname and textdesc share one declaration but are separate views found by their own ids.
     */
    public TextView textname,textdesc;
    public LinearLayout linearlayout1;

    public ViewHolder_couponlist(View view) {
        super(view);
        textname = (TextView) view.findViewById(R.id.textname);
        textdesc = (TextView) view.findViewById(R.id.textdesc);
        linearlayout1 = (LinearLayout) view.findViewById(R.id.linearlayout1);

    }
}
