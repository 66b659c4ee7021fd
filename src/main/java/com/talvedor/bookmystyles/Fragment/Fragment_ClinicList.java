/*
 * Shows three fixed clinic cards in a RecyclerView that the user can switch between a one-column
 * list and a two-column grid. onCreateView applies the saved language to the resources, inflates
 * and binds the views, then calls setUpRecycler. setUpRecycler turns the parallel arrays into
 * Pojo_cliniclist items and hands them to Adapter_ClinicList, with this fragment as the click
 * callback. The two switch buttons flip the adapter's view type, restyle both buttons and replace
 * the layout manager, and an item click opens Activity_ClinicProductDetails.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.Intent;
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

import com.talvedor.bookmystyles.Activity.Activity_ClinicProductDetails;
import com.talvedor.bookmystyles.Adapter.Adapter_ClinicList;
import com.talvedor.bookmystyles.Entity.Pojo_cliniclist;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_ClinicList extends Fragment implements Adapter_ClinicList.OnItemClick{

    private RecyclerView mFeedRecyler;
    ArrayList<HashMap<String, String>> arraylist1;
    Adapter_ClinicList mAdapterFeeds;
    ImageView imggrid,imglist;
    TextView textgrid,textlist;
    String locatelanguage;
    LinearLayout linearlist,lineargrid;

    RecyclerView rView;
    GridLayoutManager lLayout;
    private ArrayList<Pojo_cliniclist> allItems1 = new ArrayList<Pojo_cliniclist>();
    private ArrayList<Pojo_cliniclist> mListFeederInfo;
    /**
     * These are parallel arrays: index i of each one feeds the i-th card, so setUpRecycler loops
     * over Image.length and the other four arrays must be at least that long.
     */
    Integer[] Image = {R.drawable.spa, R.drawable.spa,R.drawable.spa};
    Integer[] Image1 = {R.drawable.maleuser, R.drawable.maleuser,R.drawable.maleuser};
    String[] Discount = {"35%", "35%","35%"};
    String[] Rating = {"4.5", "4.5","3.5"};
    String[] Usertext = {"ART + AUTONOMY SALON", "ART + AUTONOMY SALON","ART + AUTONOMY SALON"};
    /**
     * Set to this fragment in onCreateView before setUpRecycler passes it to the adapter, so item
     * clicks reach onClickedItem.
     */
    private Adapter_ClinicList.OnItemClick mCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup savedInstanceState, Bundle container) {
    SharedPreferences prfs = getActivity().getSharedPreferences("language",
            getActivity().MODE_PRIVATE);
    // A missing key yields the empty default, and the check below also turns blank text and the
    // literal "null" into the empty language tag.
    locatelanguage = prfs.getString("language", "");
    if (locatelanguage == null || locatelanguage.trim().length() == 0
            || locatelanguage.equals("null")) {
        locatelanguage = "";
    }


    Locale locale = new Locale(locatelanguage);
    Configuration config = new Configuration();
    config.locale = locale;
    // This is applied before the inflate below, so the inflated views pick up resources for this
    // locale.
    getResources().updateConfiguration(config, getResources()
            .getDisplayMetrics());

    View view = inflater.inflate(R.layout.fragment_cliniclist, savedInstanceState, false);
    mCallback = this;
        linearlist=(LinearLayout)view.findViewById(R.id.linearlist);
        lineargrid=(LinearLayout)view.findViewById(R.id.lineargrid);
        mFeedRecyler = (RecyclerView)view.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This uses the same view id as mFeedRecyler, so both fields refer to one RecyclerView and
        // the second setHasFixedSize call repeats the first.
        rView = (RecyclerView)view.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);
        imggrid=(ImageView)view.findViewById(R.id.imggrid);
        imglist=(ImageView)view.findViewById(R.id.imglist);
        textgrid=(TextView)view.findViewById(R.id.textgrid);
        textlist=(TextView)view.findViewById(R.id.textlist);

        // Needs mFeedRecyler and mCallback already assigned, since it sets the adapter on that
        // view and passes the callback along.
        setUpRecycler();
    lineargrid.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A toggle that lands on the list mode is toggled back, so the result is always false
            // and the buttons are restyled with a two-column GridLayoutManager.
            boolean toggle = mAdapterFeeds.toggleItemViewType() && mAdapterFeeds.toggleItemViewType();

            if(String.valueOf(toggle).equals("false")) {
                imggrid.setImageResource(R.drawable.gridblue);
                imglist.setImageResource(R.drawable.listgrey);
                textgrid.setTextColor(Color.parseColor("#714CAC"));
                textlist.setTextColor(Color.parseColor("#BDBDBD"));


        // Inside this branch toggle is false, so the ternary picks the two-column
        // GridLayoutManager.
        mFeedRecyler.setLayoutManager(toggle
                ? new LinearLayoutManager(getActivity())
                : new GridLayoutManager(getActivity(), 2));

        // Rebinds every item so the rows are redrawn with the adapter's current view type under
        // the new layout manager.
        mAdapterFeeds.notifyDataSetChanged();

            }}

    });


    linearlist.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With ||, the second toggle runs only when the first one returns false.
            boolean toggle = mAdapterFeeds.toggleItemViewType() || mAdapterFeeds.toggleItemViewType();
            // Mirror of the grid listener: the result is always true, which restyles the buttons
            // and swaps back to a LinearLayoutManager.
            if(String.valueOf(toggle).equals("true")) {
                imggrid.setImageResource(R.drawable.gridgrey);
                imglist.setImageResource(R.drawable.listblue);
                textgrid.setTextColor(Color.parseColor("#BDBDBD"));
                textlist.setTextColor(Color.parseColor("#714CAC"));
        // toggle is true here, so the ternary installs a LinearLayoutManager.
        mFeedRecyler.setLayoutManager(toggle
                ? new LinearLayoutManager(getActivity())
                : new GridLayoutManager(getActivity(), 2));

        mAdapterFeeds.notifyDataSetChanged();
            }
        }
    });



        return view;

}

   private void setUpRecycler() {
      mListFeederInfo = new ArrayList<>();
       for (int i = 0; i < Image.length; i++) {
           Pojo_cliniclist pc = new Pojo_cliniclist();

           // The drawable resource ids are stored as decimal strings through String.valueOf rather
           // than as ints.
           pc.setAllspaimage(String.valueOf(Image[i]));
           pc.setUserimage(String.valueOf(Image1[i]));
           pc.setAlltextdiscount(Discount[i]);
           pc.setRatingtext(Rating[i]);
           pc.setUsertext(Usertext[i]);
           mListFeederInfo.add(pc);}

       mAdapterFeeds = new Adapter_ClinicList(getActivity(), mListFeederInfo,mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
}

    /**
     * Position, name and image are ignored: every item opens the same details screen with an
     * Intent that carries no extras.
     */
    @Override
    public void onClickedItem(int pos, String clicked_item_Name, int clicked_image_res) {

        Intent i = new Intent(getActivity(), Activity_ClinicProductDetails.class);
        startActivity(i);
    }
}
