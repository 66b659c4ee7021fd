/*
 * Gathers the child views of one item row, ten ImageViews, six TextViews, a WebView and two
 * RelativeLayouts, and looks each up by id once in the constructor. It also registers the holder
 * itself as click listener on the whole row. Binding code then works on the public fields
 * directly, and each row keeps these references for every position it is reused for.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Mytips extends RecyclerView.ViewHolder implements View.OnClickListener {


    public ImageView list_image, userimage, imagedownload, imgbg, imageedit, imagedelete, imgplay, imagelike, imglike, imagecomment;
    public WebView webyoutube;
    public TextView textname, textview, username, textlike, textapprovestatus, textstatus;
    public RelativeLayout relativevideo, relativelayooutselect;


    public ViewHolder_Mytips(View view) {
        super(view);
        // Registering here sends each tap on the row to onClick below. A View keeps only one click
        // listener, so a later setOnClickListener on the same item view replaces this holder as
        // listener.
        view.setOnClickListener(this);

        this.list_image = (ImageView) view.findViewById(R.id.list_image);
        this.userimage = (ImageView) view.findViewById(R.id.userimage);
        this.imagedelete = (ImageView) view.findViewById(R.id.imagedelete);
        this.imagelike = (ImageView) view.findViewById(R.id.imagelike);
        this.imagecomment = (ImageView) view.findViewById(R.id.imagecomment);
        this.imageedit = (ImageView) view.findViewById(R.id.imageedit);
        this.imagedownload = (ImageView) view.findViewById(R.id.imagedownload);
        this.imgplay = (ImageView) view.findViewById(R.id.imgplay);
        this.imgbg = (ImageView) view.findViewById(R.id.imgbg);
        this.imglike = (ImageView) view.findViewById(R.id.imglike);
        this.username = (TextView) view.findViewById(R.id.username);
        this.textname = (TextView) view.findViewById(R.id.textname);
        this.textlike = (TextView) view.findViewById(R.id.textlike);
        this.textview = (TextView) view.findViewById(R.id.textview);
        this.textapprovestatus = (TextView) view.findViewById(R.id.textapprovestatus);
        this.textstatus = (TextView) view.findViewById(R.id.textstatus);
        // A WebView inside a recycled row keeps whatever content it last loaded when the row moves
        // to another position, until binding code loads something new into it.
        this.webyoutube = (WebView) view.findViewById(R.id.webyoutube);
        this.relativevideo = (RelativeLayout) view.findViewById(R.id.relativevideo);
        this.relativelayooutselect = (RelativeLayout) view.findViewById(R.id.relativelayooutselect);

    }

    public void onClick(View view) {
        if (String.valueOf(Integer.valueOf(getPosition())).equals("number")) {
        }
    }
}
