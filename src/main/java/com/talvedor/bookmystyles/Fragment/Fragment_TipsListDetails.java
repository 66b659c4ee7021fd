/*
 * Shows the approved topics of one sub-category, using the category and sub-category ids stored in
 * the "Tipslist" preferences. onCreateView applies the saved language, reads the token and both
 * ids, wires a floating button to the upload activity and starts TopTrend. The task is kept in a
 * field so that onDestroyView can cancel it and close its dialog. TopTrend fetches topics on a
 * worker thread and keeps only entries whose approve_status is "approved". From nested arrays it
 * takes an image path and the creator's name and photo, then binds the rows through a new adapter
 * on success.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvedor.bookmystyles.Activity.Activity_TipsUpload;
import com.talvedor.bookmystyles.Adapter.Adapter_tipslistdetails;
import com.talvedor.bookmystyles.Entity.Pojo_tipslistdetails;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_TipsListDetails extends Fragment implements Adapter_tipslistdetails.OnItemClick {
    ImageView imggrid,imglist;
    RecyclerView rView;
    Adapter_tipslistdetails mAdapterFeeds;

    FloatingActionButton fab;
    ArrayList<HashMap<String, String>> arraylist1;
    private ArrayList<Pojo_tipslistdetails> mListFeederInfo;
    private RecyclerView mFeedRecyler;
    private Adapter_tipslistdetails.OnItemClick mCallback;
    private ArrayList<Pojo_tipslistdetails> allItems1 = new ArrayList<Pojo_tipslistdetails>();

    JSONParser jsonParser = new JSONParser();
    /**
     * Kept so that onDestroyView can cancel the load and close its dialog.
     */
    private TopTrend topTrend;

    String locatelanguage;


    String registerToken;
    String Tipssubcatid;

    String Tipslistid;
    TextView textgrid,textlist;

    /**
     * Parallel sample arrays read only by setUpRecycler, which loops over Image.length and indexes
     * the others with the same i.
     */
    Integer[] Image = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    String[] Name = {"Ravi ","Ravi","Ravi"};
    String[] Name1 = {"SAMPLE STUDIO","SAMPLE STUDIO","SAMPLE STUDIO"};
    String[] des = {"High Fade Quiff Haircut For Men. Sam Carter Hair. Messy Undercut. Modern Slicked Back Men's Haircut","High Fade Quiff Haircut For Men. Sam Carter Hair. Messy Undercut. Modern Slicked Back Men's Haircut","High Fade Quiff Haircut For Men. Sam Carter Hair. Messy Undercut. Modern Slicked Back Men's Haircut"};
    String[] Likes = {"100","100","100"};
    String[] views = {"100","100","100"};






    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences localr1 = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = localr1.getString("language", "");
        // A missing value or the literal text "null" falls back to an empty language, which gives
        // the root locale.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // This has to run before inflation, so that the layout's strings come from the chosen
        // language.
        getResources().updateConfiguration(config,getResources().getDisplayMetrics());


        View RootView = inflater.inflate(R.layout.fragment_tipslistdetails, container, false);

        SharedPreferences refeshedTokenPrefs = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = refeshedTokenPrefs.getString("registerToken", "");

        SharedPreferences s = getActivity().getSharedPreferences("Tipslist", Context.MODE_PRIVATE);
        Tipslistid = s.getString("Tipslistid", "");
        // Stored by the list screen when a row is tapped; it is empty if that never happened.
        Tipssubcatid = s.getString("Tipssubcatid", "");
        Log.e("testing", "status in main activity = " + Tipslistid);

        mFeedRecyler = (RecyclerView) RootView.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        rView = (RecyclerView) RootView.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);
        // Set before TopTrend starts, because onPostExecute passes it to the adapter.
        mCallback = this;
        fab=(FloatingActionButton)RootView.findViewById(R.id.fab);

        // Opens the upload screen without passing any extras.
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent vii = new Intent(getActivity(),Activity_TipsUpload .class);
                startActivity(vii);
            }
        });
        topTrend = new TopTrend();
        topTrend.execute();
        return RootView;
    }

    @Override
    public void onDestroyView() {
        // cancel(false) lets a running doInBackground finish. AsyncTask then calls onCancelled
        // instead of onPostExecute, so the list is not bound after the view is gone.
        if (topTrend != null) {
            topTrend.cancel(false);
            // The dialog belongs to the activity window, so it is closed here rather than left for
            // onPostExecute, which will not run.
            if (topTrend.pDialog != null && topTrend.pDialog.isShowing()) {
                topTrend.pDialog.dismiss();
            }
            // Cleared so that a later call skips this block.
            topTrend = null;
        }
        super.onDestroyView();
    }

      private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();

        for (int i = 0; i < Image.length; i++) {

            Pojo_tipslistdetails pojo = new Pojo_tipslistdetails();

            pojo.setList_image(String.valueOf(Image[i]));
            pojo.setUserimage(String.valueOf(Image1[i]));
            pojo.setUsername(Name[i]);
            pojo.setTextname(Name1[i]);
            pojo.setTextlike(Likes[i]);
            pojo.setTextview(views[i]);
            pojo.setTextdes(des[i]);


            mListFeederInfo.add(pojo);
        }
        mAdapterFeeds = new Adapter_tipslistdetails(getActivity(), mListFeederInfo, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }



    /**
     * Row taps are received but have no effect.
     */
    @Override
    public void onClickedItem(int position,String text,int number) {
    }
    class TopTrend extends AsyncTask<String, String, String> {
        String response,approve_status;

        String responce;

        String status;
        String strdata;
        JSONArray responcearray;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        public String doInBackground(String... arg0) {

            mListFeederInfo = new ArrayList<>();
            JSONObject json;

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer " + registerToken;

            params.add(new BasicNameValuePair("topic_category_id",Tipslistid));
            // Both ids go with the request, so the server can narrow topics to one sub-category.
            params.add(new BasicNameValuePair("topic_sub_category_id",Tipssubcatid));


            Log.e("testing12", "userpramas = " + params);
            // get topics online from url
            json = jsonParser.makeHttpRequest("https://www.tipsbackend.example/api/topic", "GET", params, paramsheader);

            Log.e("testing", "json result = " + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;

            }
            Log.e("testing", "jon2222222222222");

            try {

                status = json.getString("status");
                if (status.equals("success")) {
                    status = json.getString("status");
                    strdata = json.getString("topic");
                    responcearray = new JSONArray(strdata);
                    Log.e("testing", "strdata===" + strdata);
                    for (int x = 0; x < responcearray.length(); x++) {

                        JSONObject c = responcearray.getJSONObject(x);
                        HashMap<String, String> map = new HashMap<String, String>();

                        // getString throws if approve_status is absent, and the catch then ends
                        // the whole loop. Entries that are not "approved" are skipped. For
                        // example, approved, pending, approved gives two rows.
                        approve_status = c.getString("approve_status");
                        if(approve_status.equals("approved")) {


                            Pojo_tipslistdetails seviceinfo = new Pojo_tipslistdetails();
                            seviceinfo.setId(c.optString("topic_id"));
                            seviceinfo.setTextname(c.optString("topic_title"));
                            seviceinfo.setTextdes(c.optString("topic_description"));
                            // attachment_data is an array of objects, and each object's documents
                            // and local_image are arrays given as text.
                            String responcearray1 = c.getString("attachment_data");
                            JSONArray responcearray5 = new JSONArray(responcearray1);
                            Log.e("testing", "responcearrayattachmentdata===" + responcearray5);
                            for(int y=0;y<responcearray5.length();y++){
                                JSONObject z = responcearray5.getJSONObject(y);
                                String  responcearray3=z.getString("documents");
                                JSONArray responcearray7=new JSONArray(responcearray3);
                                for(int a=0;a<responcearray5.length();a++){
                                    JSONObject b = responcearray5.getJSONObject(a);
                                }
                                String responcearray2=z.getString("local_image");
                                JSONArray responcearray6=new JSONArray(responcearray2);
                                // Each path overwrites the one before, so the last image of the
                                // last attachment wins. For example, attachments with paths [a, b]
                                // and [c] leave c.
                                for(int aa=0;aa<responcearray6.length();aa++){
                                    JSONObject bb = responcearray6.getJSONObject(aa);
                                    seviceinfo.setList_image(bb.optString("path"));
                                }

                            }
                            // managed_user holds objects whose created_user array gives the name
                            // and photo. As with images, the last entry wins.
                            String responcearray3 = c.getString("managed_user");
                            JSONArray responcearray8 = new JSONArray(responcearray3);
                            Log.e("testing", "responcearrayuserdata===" + responcearray8);
                            for(int b=0;b<responcearray8.length();b++){
                                JSONObject zz = responcearray8.getJSONObject(b);
                                String rr=zz.getString("created_user");
                                JSONArray responcearray10 = new JSONArray(rr);

                                for(int bb=0;bb<responcearray10.length();bb++){
                                    JSONObject bv=responcearray10.getJSONObject(bb);
                                    seviceinfo.setUsername(bv.optString("name"));
                                    seviceinfo.setUserimage(bv.optString("profile_url"));
                                }
                            }


                            // A row is added only after all its nested arrays parse. A missing
                            // nested key throws, which drops this topic and all later ones, while
                            // earlier rows are kept.
                            mListFeederInfo.add(seviceinfo);

                        }
                    }}
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return responce;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog closes before status is checked, so it also closes on failure or on a
            // null response.
            pDialog.dismiss();
            Log.e("testing", "status = " + status);

            // On "failure", any other status or null, no adapter is set, and the list stays empty
            // on first load.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                    // A new adapter wraps the list built in the background, holding only approved
                    // topics.
                    mAdapterFeeds = new Adapter_tipslistdetails(getActivity(), mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);


                }
                else if (status.equals("failure")) {


                }
            }
        }
    }

}
