/*
 * Shows the cart screen as a plain layout. onCreateView applies the language saved under the
 * "language" preference, falling back to the root locale when it is blank or the text "null". It
 * then inflates fragment_mycart with no data loading or listeners.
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

public class Fragment_MyCart extends Fragment {

    String locatelanguage;

    public Fragment_MyCart() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences preferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        String value = preferences.getString("language", "");
        locatelanguage = value;
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applied before inflating so the layout's strings resolve in the saved language.
        getResources().updateConfiguration(
                config,
                getResources().getDisplayMetrics()
        );

        View view = inflater.inflate(R.layout.fragment_mycart, container, false);

        return view;
    }
}
