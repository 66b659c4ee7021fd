/*
 * Supplies a state-saving fragment pager with one Fragment_Expert_TimeSlot per calendar entry. The
 * entry's booking date goes into the fragment's "date" argument. Page count and tab titles come
 * straight from the same list.
 */
package com.talvedor.bookmystyles.Adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvedor.bookmystyles.Entity.Pojo_Calendar_EEE_DD_yyyy_MM_DD;
import com.talvedor.bookmystyles.Fragment.Fragment_Expert_TimeSlot;

import java.util.ArrayList;

public class ExpertTimeSlotViewPagerAdapter extends FragmentStatePagerAdapter{

    ArrayList<Pojo_Calendar_EEE_DD_yyyy_MM_DD> arrayList;

    /**
     * Holds the most recently created fragment. getItem returns it when no index matches.
     */
    Fragment_Expert_TimeSlot fragment = null;

    public ExpertTimeSlotViewPagerAdapter(FragmentManager fm, int behavior, ArrayList<Pojo_Calendar_EEE_DD_yyyy_MM_DD> arrayList) {

        super(fm, behavior);

        this.arrayList = arrayList;
    }

    @Override
    public Fragment getItem(int position) {

        // The loop matches i to position, which is the same as indexing directly. A position
        // outside the list returns the previous fragment, or null before any was made.
        for (int i = 0; i < arrayList.size(); i++) {

            if (i == position) {

                // Get the matched list
                Pojo_Calendar_EEE_DD_yyyy_MM_DD pojo_calendar_EEE_dd_yyyy_mm_dd_ = arrayList.get(position);

                Bundle bundle = new Bundle();      // Packing our value into the bundle

                bundle.putString("date", pojo_calendar_EEE_dd_yyyy_mm_dd_.getBookingdate());

                // Setting the values through the setArguments method
                fragment = new Fragment_Expert_TimeSlot();
                fragment.setArguments(bundle);

                return fragment;
            }
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from getTitle on the entry at the same index used by getItem.
        return arrayList.get(position).getTitle();
    }
}
