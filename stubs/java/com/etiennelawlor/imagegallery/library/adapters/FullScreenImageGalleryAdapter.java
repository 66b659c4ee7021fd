// Stand-in for ImageGallery's FullScreenImageGalleryAdapter (a library no registry serves): one page per image URL, each loaded by the app's FullScreenImageLoader into an image on a background layout.
package com.etiennelawlor.imagegallery.library.adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class FullScreenImageGalleryAdapter extends PagerAdapter {

    public interface FullScreenImageLoader {
        void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout);
    }

    private final List<String> images;
    private final FullScreenImageLoader loader;

    public FullScreenImageGalleryAdapter(List<String> images, FullScreenImageLoader loader) {
        this.images = images;
        this.loader = loader;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LinearLayout background = new LinearLayout(container.getContext());
        background.setGravity(Gravity.CENTER);
        ImageView iv = new ImageView(container.getContext());
        iv.setAdjustViewBounds(true);
        background.addView(iv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (loader != null) {
            loader.loadFullScreenImage(iv, images.get(position), container.getResources().getDisplayMetrics().widthPixels, background);
        }
        container.addView(background);
        return background;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
