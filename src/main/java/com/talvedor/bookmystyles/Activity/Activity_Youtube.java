/*
 * Opens the web address stored under "topicyoutube" in a WebView with JavaScript enabled, after
 * applying the saved app language. The exit button closes the activity.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Activity_Youtube extends AppCompatActivity {

    WebView webyoutube;
    String topicyoutubeurl,locatelanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //to get language type
        SharedPreferences sharedPreferences2 = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage=sharedPreferences2.getString("language","");
        // An empty, blank or literal "null" language becomes "", which gives a Locale with no
        // language.
        if(locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }
        //for change language
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The locale is applied before super.onCreate and setContentView, so the layout inflates
        // in the chosen language.
        getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__youtube);

        webyoutube = findViewById(R.id.webyoutube);
        ImageView exit_fullscreen = findViewById(R.id.exit_fullscreen);
        SharedPreferences sharedPreferences = getSharedPreferences("topicyoutube", MODE_PRIVATE);
        topicyoutubeurl = sharedPreferences.getString("topicyoutubeurl", "");
        Log.e("testing","status in topicyoutubeurl activity = "+topicyoutubeurl);
        // JavaScript is enabled before loadUrl, so the page's scripts run from the first load.
        webyoutube.getSettings().setJavaScriptEnabled(true);
        // A missing preference gives an empty URL string, and that is what gets loaded.
        webyoutube.loadUrl(topicyoutubeurl);

        exit_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes this activity and returns to the screen that opened it.
                finish();
            }
        });
    }
}
