// Stand-in for CardSlideView's CardViewPager (a library no registry serves): a ViewPager whose pages are the views CardHandler.onBind returns for the bound items.
package com.crazysunj.cardslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class CardViewPager extends ViewPager {

    /** The mode handed to onBind: the card style, in which the handler gives its card padding. */
    private static final int MODE = 1;

    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pages are plain views, so the fragment manager is not used. */
    public <T> void bind(FragmentManager fm, final CardHandler<T> handler, List<T> data) {
        final List<T> items = new ArrayList<>(data);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View card = handler.onBind(getContext(), items.get(position), position, MODE);
                container.addView(card);
                return card;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }
}
