/*
 * Shows a layout-only screen: it applies the stored language code to the resources, then inflates
 * fragment_mirror with no views wired and no data loaded.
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

public class Fragment_Mirror extends Fragment {
    String locatelanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty, blank or literal "null" stored value becomes the empty code before the Locale
        // is built, and the change is applied to the resources before inflating.
        SharedPreferences preferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = preferences.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.fragment_mirror, container, false);


        return view;
    }


}
