/*
 * Caches the user image and the texttitle, textago, textdesc and txt_user_name views of one
 * comment row, found once at construction, and routes taps on the row to this holder.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

public class ViewHolder_Tipscomments extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView userimage;
    public TextView texttitle;
    public TextView textago;
    public TextView textdesc;
    public TextView txt_user_name;

    public ViewHolder_Tipscomments(View view) {
        super(view);

        view.setOnClickListener(this);

        // A missing id leaves the field null, which only fails later when the adapter calls a
        // method on it.
        userimage = (ImageView) view.findViewById(R.id.userimage);
        texttitle = (TextView) view.findViewById(R.id.texttitle);
        textago = (TextView) view.findViewById(R.id.textago);
        textdesc = (TextView) view.findViewById(R.id.textdesc);
        txt_user_name = (TextView) view.findViewById(R.id.txt_user_name);

    }
    @Override
    public void onClick(View view) {
        String.valueOf(Integer.valueOf(getPosition())).equals("number");
    }
}
