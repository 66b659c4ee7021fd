/*
 * Shows the share-app screen by applying the saved language to the resources and then inflating
 * fragment_shareapp, with no other logic.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Fragment_ShareApp extends Fragment {
    String locatelanguage;
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState){
        SharedPreferences languagepref = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = languagepref.getString("language", "");
        // A blank or literal "null" preference is turned into an empty string before the Locale is
        // created.
        if (locatelanguage == null || locatelanguage.trim().length() == 0
                || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale( locatelanguage);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Done before inflation, so the layout's string resources use the chosen locale.
        getResources().updateConfiguration(configuration,getResources().getDisplayMetrics());
            View v=inflater.inflate(R.layout.fragment_shareapp,container,false);
             return v;
    }
}
