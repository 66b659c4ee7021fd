/*
 * Fills a RecyclerView with three sample style entries built from parallel arrays and lets the
 * user switch it between a one-column list and a two-column grid. Before inflation, the screen's
 * locale is set from the saved "language" preference. setUpRecycler must run before any toggle
 * click, because both click handlers call into the adapter it creates. Each handler flips the
 * adapter's item view type, swaps the layout manager and refreshes the data so rows rebind in the
 * new type.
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

import com.talvedor.bookmystyles.Adapter.Adapter_tdesignivdetails;
import com.talvedor.bookmystyles.Entity.Pojo_tdesignivdetails;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_TDesignivDetails extends Fragment {


    LinearLayout linearlist,lineargrid;
    ImageView imggrid,imglist;
    TextView textgrid,textlist;

    RecyclerView rView;
    ArrayList<HashMap<String,String>> arraylist1;

    private RecyclerView mFeedRecyler;
    private ArrayList<Pojo_tdesignivdetails> mListFeederInfo;
    Adapter_tdesignivdetails mAdapterFeeds;
    private ArrayList<Pojo_tdesignivdetails> allItems1 = new ArrayList<Pojo_tdesignivdetails>();
    String locatelanguage;

    /**
     * Parallel sample data: entry i of every array forms row i, so each array must be at least as
     * long as Image.
     */
    Integer[] Image = {
            R.drawable.spa,
            R.drawable.spa,
            R.drawable.spa,};
    Integer[] Image1 = {
            R.drawable.spa,
            R.drawable.spa,
            R.drawable.spa,};

    String[] Name = {
            "Ravi ",
            "Ravi",
            "Ravi",};

    String[] Name1 = {
            "STYLE STUDIO",
            "STYLE STUDIO",
            "STYLE STUDIO",};

    String[] des = {
            "High Fade Quiff Haircut For Men. Sam Miller Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Sam Miller Hair. Messy Undercut. Modern Slicked Back Men's Haircut",
            "High Fade Quiff Haircut For Men. Sam Miller Hair. Messy Undercut. Modern Slicked Back Men's Haircut",};

    String[] Likes = {
            "100",
            "100",
            "100",};

    String[] views = {
            "100",
            "100",
            "100",};


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences prefs1 = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs1.getString("language", "");
        // A missing, blank or literal "null" preference all become the empty string before the
        // Locale is built.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale locale1 = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale1;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        View contextView = inflater.inflate(R.layout.fragment_tdesignivdetails, container, false);
        linearlist=(LinearLayout)contextView.findViewById(R.id.linearlist);
        lineargrid=(LinearLayout)contextView.findViewById(R.id.lineargrid);

        mFeedRecyler = (RecyclerView) contextView.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // rView and mFeedRecyler are both looked up by R.id.recycler_view, so they refer to the
        // same view.
        rView = (RecyclerView)contextView.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);


        imggrid=(ImageView)contextView.findViewById(R.id.imggrid);
        imglist=(ImageView)contextView.findViewById(R.id.imglist);
        textgrid=(TextView)contextView.findViewById(R.id.textgrid);
        textlist=(TextView)contextView.findViewById(R.id.textlist);

        // This must run before the click listeners can fire, since they dereference mAdapterFeeds.
        setUpRecycler();


        lineargrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toggle that lands on the list mode is toggled back, so grid is always the
                // result.
                boolean isListViewType = mAdapterFeeds.toggleItemViewType() && mAdapterFeeds.toggleItemViewType();

              // The && stops after the first toggle if it returns false, so the adapter is toggled
              // once or twice. The branch below runs only when the combined result is false.
              if (String.valueOf(isListViewType).equals("false"))  {

                  imggrid.setImageResource(R.drawable.gridblue);
                  imglist.setImageResource(R.drawable.listgrey);
                  textgrid.setTextColor(Color.parseColor("#714CAC"));
                  textlist.setTextColor(Color.parseColor("#BDBDBD"));


                    // Inside this branch isListViewType is false, so the conditional always picks
                    // a two-column GridLayoutManager.
                    mFeedRecyler.setLayoutManager(isListViewType ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 2));

                    // Rebinds every row so items pick up the new view type under the new layout
                    // manager.
                    mAdapterFeeds.notifyDataSetChanged();
                }
            }
        });
        linearlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The || stops after the first toggle if it returns true, so the adapter is
                // toggled once or twice, and the branch below runs only when the result is true.
                boolean isListViewType = mAdapterFeeds.toggleItemViewType() || mAdapterFeeds.toggleItemViewType();

                if (String.valueOf(isListViewType).equals("true"))  {

                    imggrid.setImageResource(R.drawable.gridgrey);
                    imglist.setImageResource(R.drawable.listblue);
                    textgrid.setTextColor(Color.parseColor("#BDBDBD"));
                    textlist.setTextColor(Color.parseColor("#714CAC"));


                    // Inside this branch isListViewType is true, so a LinearLayoutManager is
                    // always chosen.
                    mFeedRecyler.setLayoutManager(isListViewType ? new LinearLayoutManager(getActivity()) : new GridLayoutManager(getActivity(), 2));

                    mAdapterFeeds.notifyDataSetChanged();
                }
            }
        });
        return contextView;
    }


    /**
     * Builds one entry per Image element and installs a new adapter on mFeedRecyler, which must
     * already be bound.
     */
    private void setUpRecycler() {

        mListFeederInfo = new ArrayList<Pojo_tdesignivdetails>();

        for (int i = 0; i < Image.length; i++) {
            Pojo_tdesignivdetails feeder = new Pojo_tdesignivdetails();

            // Drawable resource ids are stored as their decimal string form.
            feeder.setList_image(String.valueOf(Image[i]));
            feeder.setUserimage(String.valueOf(Image1[i]));
            feeder.setUsername(Name[i]);
            feeder.setTextname(Name1[i]);
            feeder.setTextlike(Likes[i]);
            feeder.setTextview(views[i]);
            feeder.setTextdes(des[i]);
            mListFeederInfo.add(feeder);


        }


        mAdapterFeeds = new Adapter_tdesignivdetails(getActivity(), mListFeederInfo);

        mFeedRecyler.setAdapter(mAdapterFeeds);

    }
}
