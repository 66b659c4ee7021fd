/*
 * Shows a shop logo on its own screen from an image address saved in the shoplogo preferences,
 * with a cancel button that goes back. The saved language is applied first. The stored string is
 * parsed as a Uri and loaded by Glide, with a fallback drawable if loading fails.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Activity_Salonlogo extends AppCompatActivity {
    ImageView imgview, imgcancel;
    Context context;
    String jsonlogoimage, locatelanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Apply the saved app language before the layout is inflated
        SharedPreferences preferencesnow = getSharedPreferences("language", 0);
        locatelanguage = preferencesnow.getString("language", "");
        // A blank stored value or the literal text "null" becomes an empty language code.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale myLocale = new Locale(locatelanguage);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__salonlogo);

        context = this;

        SharedPreferences preferplaylogo = getSharedPreferences("shoplogo", Context.MODE_PRIVATE);
        // The shoplogo preference holds the image address as text; the empty default means no logo
        // has been stored.
        jsonlogoimage = preferplaylogo.getString("shoplogo", "");


        imgview = (ImageView) findViewById(R.id.imgview);
        imgcancel = (ImageView) findViewById(R.id.imgcancel);

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        Log.e("testing", "jsonlogoimage = " + jsonlogoimage);
        // With nothing stored, no load is started and the view keeps whatever the layout sets.
        if (jsonlogoimage != null && jsonlogoimage.length() != 0) {
            // Glide loads off the main thread and shows R.drawable.image if the Uri cannot be
            // loaded.
            Glide.with(context).load(Uri.parse(jsonlogoimage))
                    .error(R.drawable.image)
                    .into(imgview);
        }


    }
}
