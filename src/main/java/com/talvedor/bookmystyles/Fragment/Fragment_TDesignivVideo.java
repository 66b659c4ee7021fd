/*
 * Shows a feed of three hard-coded video entries that the user can switch between a one-column
 * list and a two-column grid. onCreateView applies the language stored in the "language"
 * preferences, inflates the layout and binds the views, then calls setUpRecycler to turn parallel
 * arrays into Pojo_tdesignivVideo items behind Adapter_tdesignivVideo. The grid and list handlers
 * share mAdapterFeeds and mFeedRecyler: each flips the adapter's view type, swaps the icon and
 * label highlight, installs the matching layout manager and asks the adapter to rebind.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_tdesignivVideo;
import com.talvedor.bookmystyles.Entity.Pojo_tdesignivVideo;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import static android.content.Context.MODE_PRIVATE;

public class Fragment_TDesignivVideo extends Fragment {
    RecyclerView rView;
    ArrayList<HashMap<String, String>> arraylist1;
    private RecyclerView mFeedRecyler;
    ImageView imggrid,imglist;
    TextView textgrid,textlist;
    LinearLayout linearlist,lineargrid;
    private ArrayList<Pojo_tdesignivVideo> mListFeederInfo;
    Adapter_tdesignivVideo mAdapterFeeds;
    private ArrayList<Pojo_tdesignivVideo> allItems1 = new ArrayList<>();
    /**
     * Parallel arrays: index i of each supplies one feed item, and Image.length sets how many
     * items setUpRecycler builds, so every other array must be at least as long.
     */
    Integer[] Image = {R.drawable.spa,R.drawable.spa,R.drawable.spa};
    Integer[] Image1 = {R.drawable.spa,R.drawable.spa,R.drawable.spa};
    String[] Name = {"Ravi ","Ravi","Ravi"};
    String[] Name1 = {"DEMO STUDIO","DEMO STUDIO","DEMO STUDIO"};
    String[] des = {"High Fade Quiff Haircut For Men. Sam Lowe Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Sam Lowe Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Sam Lowe Hair. Messy Undercut. Modern Slicked Back Men's Haircut"};
    String[] Likes = {"100","100","100"};
    String[] views = {"100","100","100"};
    String locatelanguage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences pre = getActivity().getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = pre.getString("language", "");
        // A missing, blank or literal "null" preference is normalized to the empty string before
        // the Locale is built from it.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The configuration is updated before inflation so strings resolved while inflating the
        // layout already use the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.fragment_tdesignivvideo, container, false);
        linearlist=(LinearLayout)rootView.findViewById(R.id.linearlist);
        lineargrid=(LinearLayout)rootView.findViewById(R.id.lineargrid);
        mFeedRecyler = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        // The feed starts in list mode with a single-column LinearLayoutManager.
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Looked up with the same id as mFeedRecyler, so rView and mFeedRecyler refer to the same
        // RecyclerView.
        rView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);
        imggrid=(ImageView)rootView.findViewById(R.id.imggrid);
        imglist=(ImageView)rootView.findViewById(R.id.imglist);
        textgrid=(TextView)rootView.findViewById(R.id.textgrid);
        textlist=(TextView)rootView.findViewById(R.id.textlist);
        // Must run after mFeedRecyler is bound, since it sets the adapter on it, and before any
        // click, since both handlers use mAdapterFeeds.
        setUpRecycler();
        //grid
        lineargrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toggle that lands on the list mode is toggled back, so the flag is false here.
                final boolean isGrid = mAdapterFeeds.toggleItemViewType() && mAdapterFeeds.toggleItemViewType();
                // With &&, the second toggle runs only when the first returns true, so each click
                // toggles the adapter once or twice.
                if (String.valueOf(isGrid).equals("false")){
                    imggrid.setImageResource(R.drawable.gridblue);
                    imglist.setImageResource(R.drawable.listgrey);
                    textgrid.setTextColor(Color.parseColor("#714CAC"));
                    textlist.setTextColor(Color.parseColor("#BDBDBD"));
                    // Inside this block isGrid is always false, so the ternary always installs a
                    // two-column GridLayoutManager.
                    mFeedRecyler.setLayoutManager(isGrid ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 2));
                    mAdapterFeeds.notifyDataSetChanged();
                }
            }
        });
        //list
        linearlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ||, the second toggle runs only when the first returns false; the block
                // below runs when either call returned true.
                final boolean isGrid = mAdapterFeeds.toggleItemViewType() || mAdapterFeeds.toggleItemViewType();
                if (String.valueOf(isGrid).equals("true")){
                    imggrid.setImageResource(R.drawable.gridgrey);
                    imglist.setImageResource(R.drawable.listblue);
                    textgrid.setTextColor(Color.parseColor("#BDBDBD"));
                    textlist.setTextColor(Color.parseColor("#714CAC"));
                    // Here isGrid is always true, so the ternary always installs a single-column
                    // LinearLayoutManager.
                    mFeedRecyler.setLayoutManager(isGrid ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 2));
                    mAdapterFeeds.notifyDataSetChanged();
                }
            }
        });
        return rootView;
    }

    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < Image.length; i++) {
            Pojo_tdesignivVideo list = new Pojo_tdesignivVideo();
            // Drawable resource ids are stored as their decimal string form, so the adapter
            // receives them as text; index 0 also gets Name1[0] "DEMO STUDIO" and Likes[0] "100".
            list.setList_image(String.valueOf(Image[i]));
            list.setUserimage(String.valueOf(Image1[i]));
            list.setUsername(Name[i]);
            list.setTextname(Name1[i]);
            list.setTextlike(Likes[i]);
            list.setTextview(views[i]);
            list.setTextdes(des[i]);
            mListFeederInfo.add(list);
        }
        // A new adapter over the freshly built list replaces any earlier one on the RecyclerView.
        mAdapterFeeds = new Adapter_tdesignivVideo(getActivity(), mListFeederInfo);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }
}
