/*
 * Holds one home feed row's thumbnail, name and container views, looked up once by id in the
 * constructor so binding code can reuse them.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolderHome extends RecyclerView.ViewHolder{

    public ImageView feederThumbnail;
    public TextView feederName;
    public LinearLayout linearLayout;

    public ViewHolderHome(View itemView) {
        super(itemView);

        // These casts require the ids to name an ImageView, TextView and LinearLayout in the row
        // layout; a mismatched type throws ClassCastException.
        feederThumbnail = (ImageView)itemView.findViewById(R.id.fedderthumbnail);

        feederName = (TextView)itemView.findViewById(R.id.feedername);

        linearLayout = (LinearLayout)itemView.findViewById(R.id.linearlayout);
    }
}
