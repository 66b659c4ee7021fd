/*
 * Adds no fields or behaviour. The constructor only passes the view to
 * ComboList_New_PlaceViewHolder.
 */
package com.talvedor.bookmystyles.Adapter;

import android.view.View;

/**
 * One combo row of the home-service list (item_homecombolist_new): the same views as
 * ComboList_New_PlaceViewHolder, package name included.
 */
class HomeComboList_New_PlaceViewHolder extends ComboList_New_PlaceViewHolder {

    HomeComboList_New_PlaceViewHolder(View view) {
        super(view);
    }
}
