/*
 * Looks up the seven views of a tutorial video row once, at construction, so later binds skip
 * findViewById. Every id must exist in the inflated layout, or the matching field stays null.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * Holds one tutorial video row: the main and user images and the name, title, like, view and description
 * texts the adapter fills.
 */
public class ViewHolder_tutorialVideo extends RecyclerView.ViewHolder {

    /**
     * Public fields that the adapter reads directly when it fills the row.
     */
    public ImageView list_image, userimage;
    public TextView username, textname, textlike, textview, textdes;

    public ViewHolder_tutorialVideo(View view) {
        super(view);
        list_image = (ImageView) view.findViewById(R.id.list_image);
        userimage = (ImageView) view.findViewById(R.id.userimage);
        username = (TextView) view.findViewById(R.id.username);
        textname = (TextView) view.findViewById(R.id.textname);
        textlike = (TextView) view.findViewById(R.id.textlike);
        textview = (TextView) view.findViewById(R.id.textview);
        textdes = (TextView) view.findViewById(R.id.textdes);
    }
}
