/*
 * Caches the views of one tips row that mixes an image with a WebView: action icons, name and
 * count texts, play and background images, a full-screen icon, and layouts grouping the web and
 * selection parts. Everything is found once at construction, and the row's root view sends taps to
 * this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_tipslistdetails extends RecyclerView.ViewHolder implements View.OnClickListener{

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
    public ImageView imgplay;
    public ImageView imgbg;
    public WebView webyoutube;
    public LinearLayout linearlayoutyoutube;
    public ImageView full_screen;
    /**
     * relativevideo and relativelayooutselect share one declaration; each field name matches its
     * layout id exactly as written, so renaming one side alone breaks the lookup.
     */
    public RelativeLayout relativevideo,relativelayooutselect;
    /**
     * imglike and imagelike are two separate views with their own ids.
     */
    public ImageView imglike;

    public ViewHolder_tipslistdetails(View view) {
        super(view);

        view.setOnClickListener(this);

        list_image = (ImageView) view.findViewById(R.id.list_image);
        userimage = (ImageView) view.findViewById(R.id.userimage);
        imageshare = (ImageView) view.findViewById(R.id.imageshare);
        textname = (TextView) view.findViewById(R.id.textname);
        imagechat = (ImageView) view.findViewById(R.id.imagechat);
        imagelike = (ImageView) view.findViewById(R.id.imagelike);
        imagecomment = (ImageView) view.findViewById(R.id.imagecomment);
        imagedownload = (ImageView) view.findViewById(R.id.imagedownload);
        username = (TextView) view.findViewById(R.id.username);
        textlike = (TextView) view.findViewById(R.id.textlike);
        textview = (TextView) view.findViewById(R.id.textview);
        imgplay = (ImageView) view.findViewById(R.id.imgplay);
        imgbg = (ImageView) view.findViewById(R.id.imgbg);
        // The WebView is reused with the holder, so content loaded for one position stays until
        // the adapter loads something else or clears it, and it keeps its resources until
        // destroyed.
        webyoutube = (WebView) view.findViewById(R.id.webyoutube);
        linearlayoutyoutube = (LinearLayout) view.findViewById(R.id.linearlayoutyoutube);
        full_screen = (ImageView) view.findViewById(R.id.full_screen);
        relativevideo = (RelativeLayout) view.findViewById(R.id.relativevideo);
        relativelayooutselect = (RelativeLayout) view.findViewById(R.id.relativelayooutselect);
        // imglike is found last, after the layout groups, which is harmless because each lookup is
        // independent.
        imglike = (ImageView) view.findViewById(R.id.imglike);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }

}
