/*
 * Hosts two tabs, tips and care, that each swap a list fragment into beauty_container through this
 * fragment's child fragment manager. Each tap also moves a purple highlight between the tabs'
 * icons and labels. The saved language is applied to Resources before inflation, and the tips list
 * is loaded at creation so the container starts with content.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Fragment_BeautyTips extends Fragment {

    String locatelanguage;
    LinearLayout linearbeautytips, linearbeautycare;
    ImageView imgtips, imgcare;
    TextView texttips, textcare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences preferenceslanguage = getActivity().getSharedPreferences("language", 0);
        locatelanguage = preferenceslanguage.getString("language", "");

        // As on the other screens, a missing, blank or "null" value becomes the empty language.
        // The Locale is then built and pushed into Resources ahead of inflation.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.fragment_beautytips, container, false);

        linearbeautytips= rootView.findViewById(R.id.linearbeautytips);
        linearbeautycare= rootView.findViewById(R.id.linearbeautycare);
        imgtips= rootView.findViewById(R.id.imgtips);
        imgcare= rootView.findViewById(R.id.imgcare);
        texttips= rootView.findViewById(R.id.texttips);
        textcare= rootView.findViewById(R.id.textcare);

        // Tips is the default tab. Replace keeps a single list in the child container.
        Fragment fragment = new Fragment_TipsList();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.beauty_container, fragment);
        fragmentTransaction.commit();

        linearbeautytips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tips tab: its icon and label go purple, care goes grey, and a new
                // Fragment_TipsList replaces the current list without a back stack entry.
                imgtips.setImageResource(R.drawable.beautytipsb);
                imgcare.setImageResource(R.drawable.babycaretipsg);

                texttips.setTextColor(Color.parseColor("#714CAC"));
                textcare.setTextColor(Color.parseColor("#BDBDBD"));

                Fragment fragment = new Fragment_TipsList();
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.beauty_container, fragment);
                fragmentTransaction.commit();
            }
        });

        linearbeautycare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Care tab: the highlight swaps over and Fragment_BeautyCare takes the container.
                imgtips.setImageResource(R.drawable.beautytipsg);
                imgcare.setImageResource(R.drawable.babycaretipsb);

                texttips.setTextColor(Color.parseColor("#BDBDBD"));
                textcare.setTextColor(Color.parseColor("#714CAC"));


                Fragment fragment = new Fragment_BeautyCare();
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.beauty_container, fragment);
                fragmentTransaction.commit();
            }
        });

        return rootView;

    }
}
