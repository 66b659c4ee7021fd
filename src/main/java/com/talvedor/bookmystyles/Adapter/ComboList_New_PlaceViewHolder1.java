/*
 * Holds the views of a combo row: service name, two price texts, a vertical duration label, a
 * select image, three gender or age images, a container and a package_name text. They are all
 * resolved when the holder is built, so binding code reuses them.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.library.VerticalTextView;

class ComboList_New_PlaceViewHolder1 extends RecyclerView.ViewHolder {
    VerticalTextView duration_text;
    TextView service_name,price_text,finalprice_text,package_name;
    ImageView select_layout;
    RelativeLayout relativelayout;
    ImageView male_image,female_image,kid_image;

    /**
     * Each findViewById result is cast to its field type, so duration_text must be a
     * VerticalTextView, and any id absent from the layout gives a null field.
     */
    ComboList_New_PlaceViewHolder1(View view) {
        super(view);

        duration_text=(VerticalTextView) view.findViewById(R.id.duration_text);
        service_name=(TextView)view.findViewById(R.id.service_name);
        price_text=(TextView)view.findViewById(R.id.price_text);
        finalprice_text=(TextView)view.findViewById(R.id.finalprice_text);
        select_layout=(ImageView) view.findViewById(R.id.select_layout);
        relativelayout=(RelativeLayout)view.findViewById(R.id.relativelayout);
        male_image=(ImageView)view.findViewById(R.id.male_image);
        female_image=(ImageView)view.findViewById(R.id.female_image);
        kid_image=(ImageView)view.findViewById(R.id.kid_image);
        package_name=(TextView)view.findViewById(R.id.package_name);

    }
}
