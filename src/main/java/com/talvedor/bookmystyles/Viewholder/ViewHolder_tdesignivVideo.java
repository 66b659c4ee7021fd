/*
 * Caches twelve views of one design-detail row: a main list image, user image, share, chat, like,
 * comment and download icons, and textname, username, textlike, textview and textdes texts. All
 * are found once when the row is inflated, and the row's root view sends taps to this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_tdesignivVideo extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView list_image;
    public ImageView userimage;
    public ImageView imageshare;
    public TextView textname;
    public ImageView imagechat;
    public ImageView imagelike;
    public ImageView imagecomment;
    public ImageView imagedownload;
    public TextView username;
    public TextView textlike;
    public TextView textview;
    public TextView textdes;

    public ViewHolder_tdesignivVideo(View view) {
        super(view);

        // Define click listener for the ViewHolder's View

        view.setOnClickListener(this);

        // RecyclerView recycles this holder, so an image loaded into list_image for one position
        // stays visible for the next until the adapter replaces or clears it.
        list_image = (ImageView) view.findViewById(R.id.list_image);
        userimage = (ImageView) view.findViewById(R.id.userimage);
        imageshare = (ImageView) view.findViewById(R.id.imageshare);
        textname = (TextView) view.findViewById(R.id.textname);
        imagechat = (ImageView) view.findViewById(R.id.imagechat);
        imagelike = (ImageView) view.findViewById(R.id.imagelike);
        imagecomment = (ImageView) view.findViewById(R.id.imagecomment);
        imagedownload = (ImageView) view.findViewById(R.id.imagedownload);
        username = (TextView) view.findViewById(R.id.username);
        // textlike and textview are TextViews; a numeric count has to be converted to a String,
        // since setText with an int is treated as a resource id.
        textlike = (TextView) view.findViewById(R.id.textlike);
        textview = (TextView) view.findViewById(R.id.textview);
        textdes = (TextView) view.findViewById(R.id.textdes);

    }
    @Override
    public void onClick(View v) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }


}
