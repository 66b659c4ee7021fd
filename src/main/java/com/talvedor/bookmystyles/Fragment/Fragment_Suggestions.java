/*
 * Shows the suggestions screen: it sets the resource locale from the saved language and inflates
 * fragment_suggestions, holding no other state.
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

public class Fragment_Suggestions extends Fragment {
    String locatelanguage;
@Override
public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                         Bundle savedInstanceState)
    {
        SharedPreferences languagepref = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = languagepref.getString("language", "");
        // An empty, whitespace-only or "null" stored value is replaced by an empty string before
        // building the Locale.
        if (locatelanguage == null || locatelanguage.trim().length() == 0
                || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale( locatelanguage);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // The configuration must change before inflate so text in fragment_suggestions resolves in
        // that language.
        getResources().updateConfiguration(configuration,getResources().getDisplayMetrics());
        View v=inflater.inflate(R.layout.fragment_suggestions,container,false);

        return v;
    }
}
