/*
 * Fills a single-column list with three tutorial-document entries taken from fixed arrays held in
 * the class. onCreateView first applies the language code saved under "language" in the "language"
 * preferences to the resources. It then inflates the layout, sets up the RecyclerView and calls
 * setUpRecycler. setUpRecycler turns index i of every array into one Pojo_tutorialdoc and hands
 * the finished list to Adapter_Tutorialdoc.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_Tutorialdoc;
import com.talvedor.bookmystyles.Entity.Pojo_tutorialdoc;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_TutorialDoc extends Fragment
{
    String locatelanguage;

    RecyclerView rView;
    /**
     * Drawable ids that act as the row count: setUpRecycler loops over this array's length, so
     * every parallel array below must hold at least as many entries or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    Integer[] Image = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    String[] Name = {"Ravi ", "Ravi", "Ravi"};
    String[] Name1 = {"AUTONOMY SALON", "AUTONOMY SALON", "AUTONOMY SALON"};
    String[] des = {"High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut"};
    String[] Likes = {"100", "100", "100"};
    String[] views = {"100", "100", "100"};
    private ArrayList<Pojo_tutorialdoc> allItems1 = new ArrayList<Pojo_tutorialdoc>();
    ArrayList<HashMap<String, String>> arraylist1;
    private ArrayList<Pojo_tutorialdoc> mListFeederInfo;
    Adapter_Tutorialdoc mAdapterFeeds;
    private RecyclerView mFeedRecyler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SharedPreferences lang = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = lang.getString("language", "");
        // A missing value, a blank value and the literal text "null" all become the empty code, so
        // new Locale then builds a locale with no language.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // This runs before inflate so the layout's text resolves in the chosen language. It
        // changes the Resources object returned by getResources, not a copy.
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_tutorialdoc, container, false);

        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager
                (getActivity()));

        // This uses the same id as mFeedRecyler, so both fields point to one RecyclerView and both
        // setHasFixedSize calls act on that view.
        rView = (RecyclerView) view.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);
        setUpRecycler();
        return view;
    }

    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < Image.length; i++) {

            Pojo_tutorialdoc item1 = new Pojo_tutorialdoc();

            // Each drawable id is passed as its decimal text because the entity setter takes a
            // String.
            item1.setList_image(String.valueOf(Image[i]));
            item1.setUserimage(String.valueOf(Image1[i]));
            item1.setUsername(Name[i]);
            item1.setTextname(Name1[i]);
            item1.setTextlike(Likes[i]);
            item1.setTextview(views[i]);
            item1.setTextdes(des[i]);
            mListFeederInfo.add(item1);
        }

        // The adapter receives the newly built list, so each call to setUpRecycler replaces both
        // the list and the adapter.
        mAdapterFeeds = new Adapter_Tutorialdoc(getActivity(), mListFeederInfo);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }
}
