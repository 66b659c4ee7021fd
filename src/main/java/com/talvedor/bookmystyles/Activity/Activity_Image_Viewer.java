/*
 * Shows a horizontally swiped gallery of images. onCreate parses the image_viewer_image_urls JSON
 * array from GlobalValues into urls, shows the count in the title, and binds each URL to a
 * full-size ImageView loaded by Glide, one snapped page per image.
 */
package com.talvedor.bookmystyles.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Shows a poll's images one page at a time. The gallery comes from GlobalValues
 * image_viewer_image_urls, a JSON array of {path}.
 */
public class Activity_Image_Viewer extends AppCompatActivity {

    ArrayList<String> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        try {
            // A value that is not a JSON array, or an entry without path, throws and ends parsing;
            // paths read before the failure stay in urls.
            JSONArray gallery = new JSONArray(new GlobalValues(this).getString("image_viewer_image_urls"));
            for (int i = 0; i < gallery.length(); i++) {
                urls.add(gallery.getJSONObject(i).getString("path"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.textview_title1)).setText(urls.size() + " image(s)");

        RecyclerView recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snaps each fling to a single item, and since every item fills the list, that is one
        // image per page.
        new PagerSnapHelper().attachToRecyclerView(recyclerview);
        recyclerview.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // MATCH_PARENT in both directions is what makes each image a full page.
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // The placeholder shows while Glide loads the URL; the adapter reads urls
                // directly, which is filled before the adapter is set.
                Glide.with(Activity_Image_Viewer.this).load(urls.get(position))
                        .placeholder(R.drawable.black_white_logo).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
    }
}
