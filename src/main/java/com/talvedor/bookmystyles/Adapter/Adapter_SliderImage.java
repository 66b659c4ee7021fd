/*
 * Supplies slider pages to a ViewPager: each page is inflated when requested, filled with the
 * heading, subheading and Glide-loaded image of its Pojo_SliderImage, added to the container and
 * returned as the page key. isViewFromObject matches that key against the view, and destroyItem
 * removes it again.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_SliderImage;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;

public class Adapter_SliderImage extends PagerAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Overwritten on each instantiateItem, so they point at the views of the page created last.
     */
    TextView textheading,textsubtext;
    ImageView slider_image;

    private ArrayList<Pojo_SliderImage> imageItemlists;

    public Adapter_SliderImage(Context context, ArrayList<Pojo_SliderImage> imageItemlists) {
        this.context = context;
        this.imageItemlists = imageItemlists;
    }

    @Override
    public int getCount() {
        return imageItemlists.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = LayoutInflater.from(context);


        // Not attached during inflation because addView below inserts it.
        View view = layoutInflater.inflate(R.layout.item_sliderimage, container, false);
        Pojo_SliderImage imageItemlist = imageItemlists.get(position);

        slider_image = (ImageView) view.findViewById(R.id.slider_image);
        textheading =view.findViewById(R.id.textheading);
        textsubtext =view.findViewById(R.id.textsubtext);
        textheading.setText(imageItemlist.getHeading());
        textsubtext.setText(imageItemlist.getSubheading());


        Glide.with(context).load(imageItemlist.getImage()).into(slider_image);

        // Inserted as the container's first child; the view itself is returned as the key object.
        container.addView(view, 0);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the page view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }
}
