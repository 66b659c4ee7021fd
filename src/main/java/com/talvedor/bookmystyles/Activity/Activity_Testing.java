/*
 * Applies the language saved under "language" to the resources, then shows a new Fragment_Testing
 * in the fragmentframe container.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvedor.bookmystyles.Fragment.Fragment_Testing;
import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Activity_Testing extends AppCompatActivity {

    String locatelanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SharedPreferences preflang = getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = preflang.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            Configuration config = null;
            locatelanguage = "";
            Locale locale1 = new Locale(locatelanguage);
            config = new Configuration();
            config.locale = locale1;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } else {
            Locale locale = new Locale(locatelanguage);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }

        // The locale is set before super.onCreate and setContentView, so the layout and the
        // fragment resolve resources in that language.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__testing);

        Fragment_Testing fragment_testing1 = new Fragment_Testing();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace() runs on every onCreate, so after a recreation such as rotation the restored
        // fragment is swapped for a new instance. commit() schedules the transaction rather than
        // applying it immediately.
        fragmentTransaction.replace(R.id.fragmentframe,fragment_testing1);
        fragmentTransaction.commit();
    }
}
