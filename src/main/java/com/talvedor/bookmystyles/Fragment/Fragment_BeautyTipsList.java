/*
 * Builds a three-column grid of spa entries from parallel arrays of drawable ids and captions and
 * feeds it to Adapter_BeautyTipsList. Item taps come back through the adapter's OnItemClick
 * interface, which this fragment implements. A tap logs the position and opens
 * Fragment_BeautyTipCare in the activity's main_container, on the back stack. The saved language
 * is applied to Resources before the layout is inflated.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_BeautyTipsList;
import com.talvedor.bookmystyles.Entity.Pojo_BeautyTipsList;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_BeautyTipsList extends Fragment implements Adapter_BeautyTipsList.OnItemClick {

    GridLayoutManager lLayout;
    RecyclerView rView;
    String locatelanguage;
    Adapter_BeautyTipsList mAdapterFeeds;
    private RecyclerView mFeedRecyler;
    private ArrayList<Pojo_BeautyTipsList> mListFeederInfo;
    /**
     * Points at this fragment itself. It is set before setUpRecycler hands it to the adapter, so
     * item clicks arrive in onClickedItem.
     */
    private Adapter_BeautyTipsList.OnItemClick mCallback;
    private ArrayList<Pojo_BeautyTipsList> allItems1 = new ArrayList<Pojo_BeautyTipsList>();
    ArrayList<HashMap<String, String>> arraylist1;
    /**
     * Parallel arrays read together by setUpRecycler. The loop runs to Image.length, so Image1 and
     * Text need at least as many entries.
     */
    Integer[] Image = { R.drawable.spa, R.drawable.spa, R.drawable.spa };
    Integer[] Image1 = { R.drawable.check, R.drawable.check, R.drawable.check };
    String[] Name = { "SPA","SPA", "SPA"};
    String[] Text = { "Relax your Body and soul", "Relax your Body and soul", "Relax your Body and soul"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences preferenceslanguage = getActivity().getSharedPreferences("language", 0);
        locatelanguage = preferenceslanguage.getString("language", "");

        // A missing, blank or "null" value becomes the empty language before the Locale is built
        // and applied.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.fragment_servicecategory, container, false);


        mCallback = Fragment_BeautyTipsList.this;
        // mFeedRecyler and rView refer to the same RecyclerView. The GridLayoutManager set last
        // replaces the LinearLayoutManager, so items show three per row.
        mFeedRecyler = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));

        rView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);

        mFeedRecyler.setHasFixedSize(true);
        lLayout = new GridLayoutManager(getActivity(), 3);
        rView.setLayoutManager(lLayout);
        mFeedRecyler.setLayoutManager(lLayout);

        setUpRecycler();


        return rootView;
    }

    private void setUpRecycler() {
        // The list is rebuilt from scratch on each call. Drawable ids are stored as their decimal
        // text through String.valueOf, so each entry carries resource ids as strings.
        mListFeederInfo = new ArrayList<Pojo_BeautyTipsList>();

        for (int j = 0; j < Image.length; j++) {
            Pojo_BeautyTipsList obj = new Pojo_BeautyTipsList();
            obj.setSpaimage(String.valueOf(Image[j]));
            obj.setSpalikeimgage(String.valueOf(Image1[j]));
            obj.setSpatext(Text[j]);

            mListFeederInfo.add(obj);

        }

        // The adapter gets the fragment as its click callback, linking taps to onClickedItem.
        mAdapterFeeds = new Adapter_BeautyTipsList(getActivity(), mListFeederInfo, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);

    }

    /**
     * pos must be a valid index into mListFeederInfo (0 to 2 with the current arrays), or get
     * throws.
     */
    @Override
    public void onClickedItem(int pos, String mQty, int stat) {
        Log.e("DMen", "Pos:" + pos + "Qty:" + mQty);
        Log.e("testing", "status  = " + stat);
        Log.e("testing", "title inm  = " + mListFeederInfo.get(pos).getId());

        // Uses the activity's fragment manager rather than the child one because main_container
        // belongs to the activity. addToBackStack lets Back return to this grid.
        Fragment fragment = new Fragment_BeautyTipCare();
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.main_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

    }
}
