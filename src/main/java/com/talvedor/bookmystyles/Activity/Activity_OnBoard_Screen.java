/*
 * Shows a three-page intro slider with a dot indicator before the first login. The Next button
 * moves the pager forward by one page. The page-change listener swaps Next for Start on the last
 * page and back again on earlier pages. Start clears the first-launch flag and opens the login
 * screen in a fresh task.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.talvedor.bookmystyles.Adapter.Adapter_SliderImage;
import com.talvedor.bookmystyles.Entity.Pojo_SliderImage;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.PrefManager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;

public class Activity_OnBoard_Screen extends AppCompatActivity {
    Context context;
    private PrefManager prefManager;
    ViewPager slider_viewpager;
    LinearLayout layout_next,layout_start;
    /**
     * Besides feeding the adapter, its size decides which page counts as the last, so adding a
     * slide moves the Start button with it.
     */
    ArrayList<Pojo_SliderImage> pojo_sliderImages=new ArrayList<>();
    WormDotsIndicator worm_dots_indicator;
    /**
     * Only the Next click writes this; swiping changes pages without updating it.
     */
    int currentPage = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboard_screen);

        context = this;
        prefManager = new PrefManager(this);

        slider_viewpager=(ViewPager)findViewById(R.id.slider_viewpager);
        layout_next=(LinearLayout)findViewById(R.id.layout_next);
        layout_start=(LinearLayout)findViewById(R.id.layout_start);
        worm_dots_indicator=(WormDotsIndicator)findViewById(R.id.worm_dots_indicator);

        // This starting state matches page 0, since the listener only runs when a page is
        // selected.
        layout_next.setVisibility(View.VISIBLE);
        layout_start.setVisibility(View.GONE);


        pojo_sliderImages.add(new Pojo_SliderImage("Advance Booking System","Choose your stylist and book the service you desire. Ensure automatic remainders for your bookings.",getResources().getDrawable(R.drawable.user_screen_1)));
        pojo_sliderImages.add(new Pojo_SliderImage("24x7 Help Support","Dedicated customer support for all your queries",getResources().getDrawable(R.drawable.user_screen_2)));
        pojo_sliderImages.add(new Pojo_SliderImage("Flexible Time Slots","The best spa and salon services online appointments within specific time slots.\nChoose a flexible time for your services and reschedule when required.",getResources().getDrawable(R.drawable.user_screen_3)));

        Adapter_SliderImage adapter_sliderImage = new Adapter_SliderImage(context, pojo_sliderImages);
        slider_viewpager.setAdapter(adapter_sliderImage);
        worm_dots_indicator.setViewPager(slider_viewpager);

        layout_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentPage = slider_viewpager.getCurrentItem() + 1;
                slider_viewpager.setCurrentItem(currentPage, true);
                Log.e("testing","slider_viewpager page :" + slider_viewpager.getCurrentItem());
                Log.e("testing","current page :" + currentPage );
            }
        });
        layout_start.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The flag is cleared before leaving, so onboarding should not show again on the
                // next launch.
                prefManager.setFirstTimeLaunch(false);
                Intent loginintent = new Intent(context, Activity_login.class);
                // NEW_TASK with CLEAR_TASK removes this activity from the task, so Back from login
                // does not come back here.
                loginintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(loginintent);
            }
        });

        slider_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // Positions start at zero, so with three slides page 2 is the last: 2 + 1 equals
                // 3.
                if (i + 1 == pojo_sliderImages.size()) {
                    layout_next.setVisibility(View.GONE);
                    layout_start.setVisibility(View.VISIBLE);
                } else {
                    layout_start.setVisibility(View.GONE);
                    layout_next.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });




    }
}
