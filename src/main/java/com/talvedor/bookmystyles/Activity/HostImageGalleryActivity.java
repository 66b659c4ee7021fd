/*
 * Shows the gallery fragment in the activity's container and hands it the launch intent's extras
 * unchanged as its arguments.
 */
package com.talvedor.bookmystyles.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.talvedor.bookmystyles.R;

/**
 * Hosts the image gallery for the extras it is started with: "KEY_IMAGES" (the image URLs) and
 * "KEY_TITLE". The screen that starts it registers itself as the gallery's image loader first.
 */
public class HostImageGalleryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_host_image_gallery);
        // On recreation the fragment manager restores the existing gallery, so a new one is added
        // only on first creation; otherwise the restored fragment would be replaced and its state
        // lost.
        if (savedInstanceState == null) {
            ImageGalleryFragment fragment = new ImageGalleryFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.gallery_container, fragment).commit();
        }
    }
}
