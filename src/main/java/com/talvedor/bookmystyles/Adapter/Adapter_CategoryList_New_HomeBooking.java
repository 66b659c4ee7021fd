/*
 * Reuses the parent's category rows, database lookup and expand or collapse behaviour unchanged,
 * and only swaps the per-category grid adapter through the services() hook, so any change to the
 * query or filtering in the parent applies here too.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_CategoryServiceList_New;

import java.util.ArrayList;

/**
 * The shop's service categories for booking at home: the same rows as Adapter_CategoryList_New,
 * whose services go to Fragment_ServiceListNew_HomeBooking's selection
 * (Adapter_CategoryServiceList_New_HomeBooking).
 */
public class Adapter_CategoryList_New_HomeBooking extends Adapter_CategoryList_New {

    public Adapter_CategoryList_New_HomeBooking(Context context, ArrayList<String> stringcategorylist, ArrayList<String> stringserviceidist, boolean blnradio) {
        super(context, stringcategorylist, stringserviceidist, blnradio);
    }

    @Override
    RecyclerView.Adapter services(ArrayList<Pojo_CategoryServiceList_New> services) {
        // context and blnradio are the parent's package-private fields; each grid receives the
        // filtered services list built for its category.
        return new Adapter_CategoryServiceList_New_HomeBooking(context, services, blnradio);
    }
}
