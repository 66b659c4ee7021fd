/*
 * Holds the status, title, description and date text views plus a container layout for one support
 * row, found once so binds skip the lookups; it sets no click listener of its own.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Support extends RecyclerView.ViewHolder {

    public TextView textstatus;
    public TextView texttitle;
    public TextView textdescription;
    public TextView textdate;
    public LinearLayout linearlayout;

    public ViewHolder_Support(View view) {
        super(view);

        // findViewById searches only this row's subtree, so the same ids can appear in other row
        // layouts without conflict.
        linearlayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        textstatus = (TextView) view.findViewById(R.id.textstatus);
        texttitle = (TextView) view.findViewById(R.id.texttitle);
        textdescription = (TextView) view.findViewById(R.id.textdescription);
        textdate = (TextView) view.findViewById(R.id.textdate);
    }
}
