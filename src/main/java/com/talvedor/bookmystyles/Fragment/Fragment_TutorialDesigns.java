/*
 * Shows three hard-coded design tutorial cards in a vertical list and opens a detail fragment when
 * any card is tapped. onCreateView applies the saved language and inflates the layout. It then
 * registers this fragment as the adapter's click callback and calls setUpRecycler to fill the
 * list. onClickedItem swaps the activity's main container to Fragment_TDesignIV on the back stack.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_TDesigns;
import com.talvedor.bookmystyles.Entity.Pojo_TDesigns;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_TutorialDesigns extends Fragment implements Adapter_TDesigns.OnItemClick{
    RecyclerView rView;
    String locatelanguage;
    private RecyclerView mFeedRecyler;
    private ArrayList<Pojo_TDesigns> allItems1 = new ArrayList<>();
    /**
     * Parallel arrays indexed together by setUpRecycler, which loops over Text1, so each must hold
     * at least as many entries as Text1.
     */
    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    Integer[] Image2 = {R.drawable.button, R.drawable.button, R.drawable.button};
    String[] Text1 = {"FACE", "FACE", "FACEl"};
    String[] Text2 = {"Relax your Body and soul", "Relax your Body and soul", "Relax your Body and soul"};

    Adapter_TDesigns mAdapterFeeds;
    private ArrayList<Pojo_TDesigns> mListFeederInfo;
    ArrayList<HashMap<String,String>> arraylist1;
    private Adapter_TDesigns.OnItemClick mCallback;
    GridLayoutManager lLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences prefs1=getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs1.getString("language","");
        // Blank or literal "null" values become an empty string before the Locale is built.
        if(locatelanguage == null || locatelanguage.trim().length() ==0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updated before inflate, so the layout resolves its resources in that locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.fragment_tutorialdesigns, container, false);

        // Assigned before setUpRecycler, which passes mCallback to the adapter; assigning it later
        // would hand the adapter null.
        mCallback = this;
        mFeedRecyler = (RecyclerView)rootView.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));

        rView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);

        setUpRecycler();
        return rootView;
    }

    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<Pojo_TDesigns>();
        for (int i = 0; i < Text1.length; i++) {
            Pojo_TDesigns pojo = new Pojo_TDesigns();
            pojo.setBtipstext1(Text1[i]);
            pojo.setBtipstext2(Text2[i]);
            // Resource ids are stored as decimal strings because the item setters take strings.
            pojo.setBtipsimage1(String.valueOf(Image1[i]));
            pojo.setBtipsimage2(String.valueOf(Image2[i]));
            mListFeederInfo.add(pojo);
        }
        mAdapterFeeds = new Adapter_TDesigns(getActivity(), mListFeederInfo,mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    @Override
    public void onClickedItem(int position, String id, int status) {

        Fragment fragment = new Fragment_TDesignIV();
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.main_container, fragment);
        // The back stack entry lets back pop Fragment_TDesignIV and restore this list.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
