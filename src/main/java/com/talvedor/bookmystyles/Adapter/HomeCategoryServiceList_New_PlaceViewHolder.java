/*
 * Looks up, once when the holder is created, every view that either home-service layout may
 * contain, so binding can set them without repeated lookups. Binding code must check which fields
 * the inflated layout actually filled before touching them.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * One home-service row (item_categoryservicelist_new) or one phone number
 * (item_phonenumber_homeservice); the ids a layout lacks leave their fields null.
 */
class HomeCategoryServiceList_New_PlaceViewHolder extends RecyclerView.ViewHolder {
    TextView duration_text,service_name,price_text,finalprice_text,phone_number;
    ImageView select_layout;
    RelativeLayout relativelayout;
    ImageView male_image,female_image,kid_image;

    HomeCategoryServiceList_New_PlaceViewHolder(View view) {
        super(view);

        // Each cast assumes that an id, when present, belongs to that widget type. A view of
        // another type would make this constructor throw ClassCastException.
        duration_text=(TextView)view.findViewById(R.id.duration_text);
        service_name=(TextView)view.findViewById(R.id.service_name);
        price_text=(TextView)view.findViewById(R.id.price_text);
        finalprice_text=(TextView)view.findViewById(R.id.finalprice_text);
        select_layout=(ImageView)view.findViewById(R.id.select_layout);
        relativelayout=(RelativeLayout)view.findViewById(R.id.relativelayout);
        male_image=(ImageView)view.findViewById(R.id.male_image);
        female_image=(ImageView)view.findViewById(R.id.female_image);
        kid_image=(ImageView)view.findViewById(R.id.kid_image);
        phone_number=(TextView)view.findViewById(R.id.phone_number);
    }
}
