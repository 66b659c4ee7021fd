/*
 * Keeps the trailing hint item out of the drop-down by reporting one item fewer than it holds.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner adapter whose last item is a hint ("Select shop" or the current choice). The count
 * leaves that item out, so the drop-down lists only the real entries while
 * setSelection(getCount()) still shows the hint as the current item.
 */
public class spinnerAdapter extends ArrayAdapter<String> {

    public spinnerAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // With three items (two shops plus the hint) the count is 2. An empty adapter stays at 0
        // instead of going to -1.
        return count > 0 ? count - 1 : count;
    }
}
