/*
 * Caches the same twelve views as the video variant: main image, user image, five action icons and
 * five texts, found once per inflated row, with the row's root view reporting taps to this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_tdesignivdetails extends RecyclerView.ViewHolder implements View.OnClickListener{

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

    public ViewHolder_tdesignivdetails(View view) {
        super(view);

        view.setOnClickListener(this);

        // Every field depends on the row layout having all twelve ids; a missing id leaves that
        // field null and fails only when it is first used.
        list_image = (ImageView) view.findViewById(R.id.list_image);
        userimage = (ImageView) view.findViewById(R.id.userimage);
        imageshare = (ImageView) view.findViewById(R.id.imageshare);
        textname = (TextView) view.findViewById(R.id.textname);
        imagechat = (ImageView) view.findViewById(R.id.imagechat);
        imagelike = (ImageView) view.findViewById(R.id.imagelike);
        imagecomment = (ImageView) view.findViewById(R.id.imagecomment);
        imagedownload = (ImageView) view.findViewById(R.id.imagedownload);
        username = (TextView) view.findViewById(R.id.username);
        // Counts shown in textlike or textview must be set as Strings, because setText with an int
        // looks up a string resource.
        textlike = (TextView) view.findViewById(R.id.textlike);
        textview = (TextView) view.findViewById(R.id.textview);
        textdes = (TextView) view.findViewById(R.id.textdes);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
