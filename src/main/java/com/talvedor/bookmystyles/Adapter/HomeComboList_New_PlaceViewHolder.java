package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.library.VerticalTextView;

/**
 * One combo row of the home-service list (item_homecombolist_new): the views of
 * ComboList_New_PlaceViewHolder, package name included.
 */
class HomeComboList_New_PlaceViewHolder extends RecyclerView.ViewHolder {
    VerticalTextView duration_text;
    TextView service_name,price_text,finalprice_text,package_name;
    ImageView select_layout;
    RelativeLayout relativelayout;
    ImageView male_image,female_image,kid_image;

    HomeComboList_New_PlaceViewHolder(View view) {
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
