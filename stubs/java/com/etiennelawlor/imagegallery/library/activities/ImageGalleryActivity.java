// Stand-in for ImageGallery's ImageGalleryActivity (a library no registry serves): a grid of the "KEY_IMAGES" URLs titled "KEY_TITLE".
package com.etiennelawlor.imagegallery.library.activities;

import android.app.Activity;
import android.os.Bundle;

import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;

public class ImageGalleryActivity extends Activity {

    private static ImageGalleryAdapter.ImageThumbnailLoader imageThumbnailLoader;

    public static void setImageThumbnailLoader(ImageGalleryAdapter.ImageThumbnailLoader loader) {
        imageThumbnailLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("KEY_TITLE");
        if (title != null) setTitle(title);
        setContentView(ImageGalleryAdapter.newGridView(this, getIntent().getStringArrayListExtra("KEY_IMAGES"), imageThumbnailLoader));
    }
}
