/*
 * Holds a home category row's name, round image and container layout, looked up once by id; unlike
 * the click-enabled holders, it registers no listener itself.
 */
package com.talvedor.bookmystyles.Viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ViewHolder_Categories_Home    extends RecyclerView.ViewHolder{

    public CircleImageView category_image;

    public TextView category_name;

    public LinearLayout linearlayout;

    public ViewHolder_Categories_Home(View itemView) {
        super(itemView);

        category_name = (TextView)itemView.findViewById(R.id.category_name);

        // The cast needs the layout to use the de.hdodenhof CircleImageView class for the
        // category_image id, or it throws ClassCastException.
        category_image = (CircleImageView)itemView.findViewById(R.id.category_image);

        linearlayout = (LinearLayout)itemView.findViewById(R.id.linearlayout);
    }

}
