/*
 * Builds a week of date tabs, starting today, for choosing an expert time slot. Each tab carries a
 * title and a yyyy-MM-dd booking date. The adapter is not attached to any pager here; it supplies
 * only the titles and the page of a selected tab, which replaces whatever timeslot_container
 * showed.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talvedor.bookmystyles.Adapter.ExpertTimeSlotViewPagerAdapter;
import com.talvedor.bookmystyles.Entity.Pojo_Calendar_EEE_DD_yyyy_MM_DD;
import com.talvedor.bookmystyles.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date tabs for the services chosen in book_details: today and the next days, each showing the
 * experts' time slots of that date (Fragment_Expert_TimeSlot, from ExpertTimeSlotViewPagerAdapter).
 * Only the chosen date's page exists at a time: the pages share the experts_slot table and the
 * picked times (Fragment_Expert_TimeSlot.mapservice), so a page built beside it would overwrite
 * them with another date's slots.
 */
public class Activity_Date_TimeSlot_Expert extends AppCompatActivity {

    /**
     * Seven tabs: today and the six days after it.
     */
    static final int DAYS = 7;
    String locatelanguage;
    ExpertTimeSlotViewPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate so the layout set below is inflated with
        // it; a missing, blank or literal "null" value becomes "".
        SharedPreferences languagePrefs = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = languagePrefs.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Configuration config = new Configuration();
        config.locale = new Locale(locatelanguage);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_timeslot_expert);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.textview_title1)).setText(R.string.Time_Slots);

        // Tab titles such as "Mon 05", dates sent to the server as "2024-08-05".
        SimpleDateFormat title = new SimpleDateFormat("EEE dd", Locale.ENGLISH);
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        // Starts at the current moment; adding one day per loop lets Calendar roll over month and
        // year ends, so the day after the 31st of a month becomes the 1st of the next.
        Calendar day = Calendar.getInstance();
        ArrayList<Pojo_Calendar_EEE_DD_yyyy_MM_DD> days = new ArrayList<>();
        for (int i = 0; i < DAYS; i++) {
            Pojo_Calendar_EEE_DD_yyyy_MM_DD pojo = new Pojo_Calendar_EEE_DD_yyyy_MM_DD();
            pojo.setTitle(title.format(day.getTime()));
            pojo.setBookingdate(date.format(day.getTime()));
            days.add(pojo);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        adapter = new ExpertTimeSlotViewPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, days);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection swaps in the chosen date's page, so only one page is in the
                // container at a time.
                getSupportFragmentManager().beginTransaction().replace(R.id.timeslot_container, adapter.getItem(tab.getPosition())).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The listener is registered before the tabs are added, and addTab with true for the first
        // tab selects it, which runs onTabSelected and loads today's page.
        for (int i = 0; i < adapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(adapter.getPageTitle(i)), i == 0);
        }
    }
}
