/*
 * Adds no fields or behaviour. The constructor only passes the view to
 * CategoryList_New_PlaceViewHolder.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;

/**
 * One category row of the home-service list (item_categorylist_new): the same views as
 * CategoryList_New_PlaceViewHolder.
 */
class HomeCategoryList_New_PlaceViewHolder extends CategoryList_New_PlaceViewHolder {

    HomeCategoryList_New_PlaceViewHolder(View view) {
        super(view);
    }
}
