/*
 * Shows a vertical RecyclerView of entries built from three parallel arrays, after applying the
 * saved language to the resources. The fragment passes itself to Adapter_Clinic as the item
 * callback. onClickedItem opens Fragment_ClinicList in fragment_container and adds it to the back
 * stack.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_Clinic;
import com.talvedor.bookmystyles.Entity.Pojo_Clinic;
import com.talvedor.bookmystyles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class Fragment_Clinic extends Fragment implements Adapter_Clinic.OnItemClick {

    private RecyclerView mFeedRecyler;
    Adapter_Clinic mAdapterFeeds;
    private Adapter_Clinic.OnItemClick mCallback;
    /**
     * Rows handed to the adapter, rebuilt on every setUpRecycler call. onClickedItem indexes into
     * it by position.
     */
    private ArrayList<Pojo_Clinic> mListFeederInfo;
    private ArrayList<Pojo_Clinic> allItems1 = new ArrayList<>();

    ArrayList<HashMap<String, String>> arraylist1;

    String locatelanguage;


    RecyclerView rView;

     @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

         SharedPreferences pref = getActivity().getSharedPreferences("language", 0); // 0 - for private mode


        // A missing key gives "", which the check below also produces for blank values or the text
        // "null".
        locatelanguage = pref.getString("language", "");


        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }


        Locale LocaleBuffer;
        LocaleBuffer = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = LocaleBuffer;
        // Runs before inflate, so the layout's strings resolve in the saved language.
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.fragment_clinic, container, false);


        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Looks up the same recycler_view id as mFeedRecyler, so both setHasFixedSize calls reach
        // one view.
        rView = (RecyclerView)view.findViewById(R.id.recycler_view);


        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);

        // Must be set before setUpRecycler, which passes mCallback to the adapter.
        mCallback = this;

        setUpRecycler();

        return view;
    }

    /**
     * Image, Text and Name are read at the same index, and Image.length bounds the loop, so the
     * other two must be at least as long.
     */
    Integer[] Image={
            R.drawable.spa,R.drawable.spa,R.drawable.spa,
    };

    String[] Text={
            "Relax your Body and soul1","Relax your Body and soul2","Relax your Body and soul3"
    };


    String[] Name={
            "SPA1","SPA2","SPA3"
    };

    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();



        // For example, i = 0 yields image R.drawable.spa, name "SPA1" and text "Relax your Body
        // and soul1".
        for (int i=0;i<Image.length;i++){
            Pojo_Clinic services_pojo = new Pojo_Clinic();
            // The drawable id is stored as its decimal string.
            services_pojo.setServicesimage(String.valueOf(Image[i]));
            services_pojo.setServicetext(Text[i]);
            services_pojo.setServicename(Name[i]);

            mListFeederInfo.add(services_pojo);

        }


        mAdapterFeeds = new Adapter_Clinic(getActivity(), mListFeederInfo, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    /**
     * position indexes mListFeederInfo, while qty and status are only logged. addToBackStack(null)
     * lets Back return to this list.
     */
    @Override
    public void onClickedItem(int position, String qty, int status) {
        Log.e("DMen", "Pos:" + position+"Qty:"+qty);
        Log.e("testing", "status  = " + status);
        Log.e("testing", "title inm  = " + mListFeederInfo.get(position).getId());

        Fragment_ClinicList fragadd = new Fragment_ClinicList();
        FragmentTransaction fragmentTransactionadd = getFragmentManager().beginTransaction();
        fragmentTransactionadd.replace(R.id.fragment_container, fragadd );
        fragmentTransactionadd.addToBackStack(null);
        fragmentTransactionadd.commit();

    }
}
