// Stand-in for ImageGallery's FullScreenImageGalleryActivity (a library no registry serves): a full-screen pager of the "KEY_IMAGES" URLs, opened at "KEY_POSITION".
package com.etiennelawlor.imagegallery.library.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;

import java.util.ArrayList;

public class FullScreenImageGalleryActivity extends Activity {

    private static FullScreenImageGalleryAdapter.FullScreenImageLoader fullScreenImageLoader;

    public static void setFullScreenImageLoader(FullScreenImageGalleryAdapter.FullScreenImageLoader loader) {
        fullScreenImageLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("KEY_IMAGES");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new FullScreenImageGalleryAdapter(images == null ? new ArrayList<String>() : images, fullScreenImageLoader));
        pager.setCurrentItem(getIntent().getIntExtra("KEY_POSITION", 0));
        setContentView(pager);
    }
}
