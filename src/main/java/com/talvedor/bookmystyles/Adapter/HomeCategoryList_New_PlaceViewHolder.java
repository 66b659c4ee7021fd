package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

/**
 * One category row of the home-service list (item_categorylist_new): the same views as
 * CategoryList_New_PlaceViewHolder.
 */
class HomeCategoryList_New_PlaceViewHolder extends RecyclerView.ViewHolder {
    TextView category_name;
    RelativeLayout relativelayout;
    ImageView image_hide,category_image;
    RecyclerView service_recyclerview;

    HomeCategoryList_New_PlaceViewHolder(View view) {
        super(view);

        category_name=(TextView)view.findViewById(R.id.category_name);
        relativelayout=(RelativeLayout)view.findViewById(R.id.relativelayout);
        image_hide=(ImageView)view.findViewById(R.id.image_hide);
        category_image=(ImageView)view.findViewById(R.id.category_image);
        service_recyclerview=(RecyclerView) view.findViewById(R.id.service_recyclerview);
    }
}
