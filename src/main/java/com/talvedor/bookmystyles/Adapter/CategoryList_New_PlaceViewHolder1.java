/*
 * Caches the views of a category row (a name, two images, a container and a nested RecyclerView)
 * so an adapter can fill them without repeated lookups; all of them are resolved in the
 * constructor.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.R;

class CategoryList_New_PlaceViewHolder1 extends RecyclerView.ViewHolder {
    TextView category_name;
    RelativeLayout relativelayout;
    ImageView image_hide,category_image;
    RecyclerView service_recyclerview;

    /**
     * The layout passed in must declare every id below with a matching view type, or the field
     * stays null or the cast throws.
     */
    CategoryList_New_PlaceViewHolder1(View view) {
        super(view);

        category_name=(TextView)view.findViewById(R.id.category_name);
        relativelayout=(RelativeLayout)view.findViewById(R.id.relativelayout);
        image_hide=(ImageView)view.findViewById(R.id.image_hide);
        category_image=(ImageView)view.findViewById(R.id.category_image);
        service_recyclerview=(RecyclerView) view.findViewById(R.id.service_recyclerview);

    }
}
