/*
 * Shows a vertical list of three hard-coded tip video entries and lets the user switch between a
 * one-column list and a two-column grid. onCreateView applies the language saved in the "language"
 * preferences to the resources, inflates the layout and wires the views. It then calls
 * setUpRecycler, which builds the items and installs the adapter. Both tab click handlers share
 * that adapter and the RecyclerView: each toggles the adapter's item view type, swaps the layout
 * manager, recolours the tab icons and labels, and calls notifyDataSetChanged.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.Context;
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

import com.talvedor.bookmystyles.Adapter.Adapter_tipslistdetailsVideo;
import com.talvedor.bookmystyles.Entity.Pojo_tipslistdetailsVideo;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_TipsListDetailsVideo extends Fragment{
    RecyclerView rView;
    String locatelanguage;
    private RecyclerView mFeedRecyler;
    private ArrayList<Pojo_tipslistdetailsVideo> allItems1 = new ArrayList<>();
    /**
     * Parallel arrays, where entry i of each array describes item i. setUpRecycler indexes all of
     * them by the positions of Image, so none may be shorter than Image.
     */
    Integer[] Image = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    String[] Name ={ "Arjun ","Arjun","Arjun"};
    String[] Name1 ={ "BLUE ORCHID STUDIO","BLUE ORCHID STUDIO","BLUE ORCHID STUDIO"};
    String[] des = {"High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut"};
    String[] Likes = {"100","100","100"};
    String[] views = {"100","100","100"};

    Adapter_tipslistdetailsVideo mAdapterFeeds;
    private ArrayList<Pojo_tipslistdetailsVideo> mListFeederInfo;
    LinearLayout lineargrid,linearlist;
    TextView textgrid, textlist;
    ImageView imggrid, imglist;
    ArrayList<HashMap<String,String>> arraylist1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A blank value or the literal text "null" is normalized to an empty string before the
        // Locale is built.
        SharedPreferences prefs1=getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs1.getString("language","");
        if(locatelanguage == null || locatelanguage.trim().length() ==0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Applied before inflate, so the layout's resources are resolved with this configuration.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.fragment_tipslistdetailsvideo, container, false);
        linearlist = rootView.findViewById(R.id.linearlist);
        lineargrid = rootView.findViewById(R.id.lineargrid);
        mFeedRecyler = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Same id as mFeedRecyler, so both fields refer to the same RecyclerView.
        rView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);

        imggrid = rootView.findViewById(R.id.imggrid);
        imglist = rootView.findViewById(R.id.imglist);
        textgrid = rootView.findViewById(R.id.textgrid);
        textlist = rootView.findViewById(R.id.textlist);

        // Must run before either click handler can fire, since both dereference the mAdapterFeeds
        // that setUpRecycler creates.
        setUpRecycler();

        lineargrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toggle that lands on the list mode is toggled back, so grid is always the
                // result.
                boolean isLinearLayout = mAdapterFeeds.toggleItemViewType() && mAdapterFeeds.toggleItemViewType();
                if( String.valueOf(isLinearLayout).equals("false")) {
                    imggrid.setImageResource(R.drawable.gridblue);
                    imglist.setImageResource(R.drawable.listgrey);
                    textgrid.setTextColor(Color.parseColor("#714CAC"));
                    textlist.setTextColor(Color.parseColor("#BDBDBD"));
                    // The branch runs only when isLinearLayout is false, so the ternary always
                    // picks a two-column GridLayoutManager.
                    mFeedRecyler.setLayoutManager(isLinearLayout ? new LinearLayoutManager(getActivity()): new GridLayoutManager(getActivity(), 2));
                    mAdapterFeeds.notifyDataSetChanged();
                }
            }
        });

        linearlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ||, the second toggle runs only when the first returns false. The branch
                // below is taken whenever either call returns true.
                boolean isGridLayout = mAdapterFeeds.toggleItemViewType() || mAdapterFeeds.toggleItemViewType();
                if(String.valueOf(isGridLayout).equals("true")) {
                    imggrid.setImageResource(R.drawable.gridgrey);
                    imglist.setImageResource(R.drawable.listblue);
                    textgrid.setTextColor(Color.parseColor("#BDBDBD"));
                    textlist.setTextColor(Color.parseColor("#714CAC"));
                    // The branch runs only when isGridLayout is true, so the ternary always picks
                    // a LinearLayoutManager, giving the single-column list.
                    mFeedRecyler.setLayoutManager(isGridLayout ? new LinearLayoutManager(getActivity()): new GridLayoutManager(getActivity(), 2));
                    mAdapterFeeds.notifyDataSetChanged();

                }
            }
        });
        return rootView;
    }

    private void setUpRecycler() {

        // Rebuilt on each call, so calls never stack duplicates. With the three-entry arrays this
        // yields exactly three items.
        mListFeederInfo = new ArrayList<Pojo_tipslistdetailsVideo>();
        for (int i = 0; i < Image.length; i++) {
            Pojo_tipslistdetailsVideo pojo = new Pojo_tipslistdetailsVideo();
            // Drawable resource ids are stored in their decimal string form because the item
            // setters take strings.
            pojo.setList_image(String.valueOf(Image[i]));
            pojo.setUserimage(String.valueOf(Image1[i]));
            pojo.setUsername(Name[i]);
            pojo.setTextname(Name1[i]);
            pojo.setTextlike(Likes[i]);
            pojo.setTextview(views[i]);
            pojo.setTextdes(des[i]);
            mListFeederInfo.add(pojo); }

        mAdapterFeeds = new Adapter_tipslistdetailsVideo(getActivity(), mListFeederInfo);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

}
