/*
 * Shows a vertical list of three tutorial-video entries built from fixed arrays held in the class.
 * onCreateView reads the saved language code and pushes it into the resource configuration before
 * inflating fragment_tutorialvideos. It then attaches a LinearLayoutManager and calls
 * setUpRecycler. setUpRecycler copies index i of each array into one Pojo_tutorialVideo and binds
 * the list through Adapter_TutorialVideo.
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

import com.talvedor.bookmystyles.Adapter.Adapter_TutorialVideo;
import com.talvedor.bookmystyles.Entity.Pojo_tutorialVideo;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_TutorialVideos extends Fragment
{
    String locatelanguage;
    RecyclerView rView;
    /**
     * The length of this array sets how many rows are built. Every other array below is read at
     * the same index, so a shorter one ends setUpRecycler with ArrayIndexOutOfBoundsException.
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
    private ArrayList<Pojo_tutorialVideo> allItems1 = new ArrayList<Pojo_tutorialVideo>();
    ArrayList<HashMap<String, String>> arraylist1;
    private ArrayList<Pojo_tutorialVideo> mListFeederInfo;
    Adapter_TutorialVideo mAdapterFeeds;
    private RecyclerView mFeedRecyler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SharedPreferences lang = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = lang.getString("language", "");
        // Absent, whitespace-only and the text "null" are all treated as no choice, so the empty
        // code leads to a Locale without a language.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // This must come before inflate so that strings in the inflated layout use this locale.
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_tutorialvideos, container, false);

        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager
                (getActivity()));

        // This is the same view id as mFeedRecyler, so rView and mFeedRecyler refer to one
        // RecyclerView.
        rView = (RecyclerView) view.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);
        setUpRecycler();
        return view;
    }

    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < Image.length; i++) {

            Pojo_tutorialVideo item1 = new Pojo_tutorialVideo();

            // Drawable ids go in as decimal strings because the entity setters take String values.
            item1.setList_image(String.valueOf(Image[i]));
            item1.setUserimage(String.valueOf(Image1[i]));
            item1.setUsername(Name[i]);
            item1.setTextname(Name1[i]);
            item1.setTextlike(Likes[i]);
            item1.setTextview(views[i]);
            item1.setTextdes(des[i]);
            mListFeederInfo.add(item1);
        }

        // A new adapter over the new list replaces any adapter set earlier.
        mAdapterFeeds = new Adapter_TutorialVideo(getActivity(), mListFeederInfo);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }
}
