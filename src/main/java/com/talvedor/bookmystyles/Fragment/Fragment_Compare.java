/*
 * Shows two salons side by side: each column has a spinner filled from the shop-list endpoint, and
 * picking a shop posts its id with the stored location to the compare endpoint and fills that
 * column's name, type, review count, distance, logo, rating and its payment, service-for and
 * facility lists. onCreateView reads language, token and location from shared preferences, binds
 * every view and starts Downloadspinsalon1 and Downloadspinsalon2. Each of those tasks attaches a
 * selection listener that starts GetSaloonShopDetails1 or GetSaloonShopDetails2. The columns share
 * state through cmainshop_id/cmainshop_name for the left column and ccate_id/ccate_name for the
 * right, and each listener refuses a pick whose name matches the other column's shop. The back key
 * swaps in Fragment_Home_New.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.Adapter.Adapter_Facilities1;
import com.talvedor.bookmystyles.Adapter.Adapter_Payment1;
import com.talvedor.bookmystyles.Adapter.Adapter_Servicefor1;
import com.talvedor.bookmystyles.Adapter.spinnerAdapter;
import com.talvedor.bookmystyles.Entity.Entity_salon1;
import com.talvedor.bookmystyles.Entity.Entity_salon2;
import com.talvedor.bookmystyles.Entity.Facilities1;
import com.talvedor.bookmystyles.Entity.Payment1;
import com.talvedor.bookmystyles.Entity.Servicefor1;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns every view reference and the selection state that the four inner AsyncTasks read and write;
 * they are inner classes, so they reach these fields directly rather than through parameters.
 */
public class Fragment_Compare extends Fragment {

    /**
     * Filled from shared preferences in onCreateView; registerToken becomes the bearer value of
     * every request the tasks send.
     */
    String registeruserid,registername,registeremail,registerphone,registerToken;
    String registershopid,registershopname,strregshoptypeid;
    /**
     * Set by the detail tasks from the last entry of the compare array and shown as the column
     * titles.
     */
    String shop_name1,shop_name2;

    /**
     * Left-column lists and adapters; GetSaloonShopDetails1 swaps in new lists and adapters on
     * each successful fetch.
     */
    private RecyclerView mFeedRecylerservicefor1,mFeedRecylerfacilities1,mFeedRecylerpayment1;
    private ArrayList<Servicefor1> mListFeederInfoservicefor1;
    private ArrayList<Facilities1> mListFeederInfofacilities1;
    private ArrayList<Payment1> mListFeederInfopayment1;
    Adapter_Servicefor1 mAdapterFeedsservicefor1;
    Adapter_Facilities1 mAdapterFeedsfacilities1;
    Adapter_Payment1 mAdapterFeedspayment1;

    /**
     * Right-column twins of the fields above, owned by GetSaloonShopDetails2.
     */
    private RecyclerView mFeedRecylerservicefor2,mFeedRecylerfacilities2,mFeedRecylerpayment2;
    private ArrayList<Servicefor1> mListFeederInfoservicefor2;
    private ArrayList<Facilities1> mListFeederInfofacilities2;
    private ArrayList<Payment1> mListFeederInfopayment2;
    Adapter_Servicefor1 mAdapterFeedsservicefor2;
    Adapter_Facilities1 mAdapterFeedsfacilities2;
    Adapter_Payment1 mAdapterFeedspayment2;

    /**
     * The plain fields belong to Downloadspinsalon2 and the "main" fields to Downloadspinsalon1,
     * so the two list downloads do not overwrite each other's parse state.
     */
    JSONObject jsonobject,jsonobjectmain;
    JSONArray jsonarray,jsonarraymain;
    /**
     * Spinner labels; entry i names the same shop as entry i of world or worldmain, which lets a
     * spinner position index straight into the entity list.
     */
    ArrayList<String> worldlist,worldlistmain;
    ArrayList <Entity_salon2> world;
    ArrayList <Entity_salon1> worldmain;

    ImageView imglogo1,imglogo2;
    TextView textsalon1,textshoptype1,textreviews1,textdistance1,textsalon2,textshoptype2,textreviews2,textdistance2,textrating1,textrating2;
    /**
     * Left-column selection; the right listener compares against cmainshop_name to refuse a
     * duplicate shop.
     */
    String cmainshop_id = "";
    String cmainshop_name = "";
    /**
     * Right-column selection; ccate_id is the shop_id that GetSaloonShopDetails2 posts, and
     * ccate_name is checked by the left listener.
     */
    String ccate_id = "";
    String ccate_name = "";

    ProgressBar mProgress1,mProgress2;
    private Handler handler = new Handler();
    RatingBar rating1,rating2;
    LinearLayout linearlayoutsalon1,linearlayoutsalon2;

    Spinner spinsalon1,spinsalon2;
    String locatelanguage;


    /**
     * One parser instance is shared by both detail tasks.
     */
    JSONParser jsonParser = new JSONParser();
    int pStatus = 0;
    TextView tv;

    /**
     * Sent unchanged as current_latitude and current_longitude; they are empty strings when no
     * location was ever stored.
     */
    String strlanti,strlong;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public Fragment_Compare() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The stored language code is applied to the resources before inflation, so the layout and
        // the labels read later come out in that language.
        SharedPreferences settings = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = settings.getString("language", "");

        // A missing, blank or literal "null" value becomes "", so the Locale is built from an
        // empty language code instead of that text.
        if(locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }

        Locale locale2 = new Locale(locatelanguage);
        Configuration config2 = new Configuration();
        config2.locale = locale2;
        getResources().updateConfiguration(config2,
                getResources().getDisplayMetrics());


        View rootView = inflater.inflate(R.layout.fragment_compare, container, false);

        // Only registerToken, strlanti and strlong from these reads feed the shown requests.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = sharedPreferences.getString("registeruserid", "");
        registername = sharedPreferences.getString("registername", "");
        registeremail = sharedPreferences.getString("registeremail", "");
        registerphone = sharedPreferences.getString("registerphone", "");

        SharedPreferences sharedPreferencestoken = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = sharedPreferencestoken.getString("registerToken", "");

        // The coordinates must be read before the tasks below start, because the detail tasks read
        // them in doInBackground.
        SharedPreferences shslocation = getActivity().getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
        strlanti = shslocation.getString("Latitudevalue", "");
        strlong = shslocation.getString("Longitudevalue", "");
        Log.e("testing","strlanti in main activity = "+strlanti);
        Log.e("testing","strlong in main activity = "+strlong);

        textsalon1 =(TextView)rootView.findViewById(R.id.textsalon1);
        textshoptype1 =(TextView)rootView.findViewById(R.id.textshoptype1);
        textreviews1 =(TextView)rootView.findViewById(R.id.textreviews1);
        textdistance1 =(TextView)rootView.findViewById(R.id.textdistance1);
        rating1 =(RatingBar)rootView.findViewById(R.id.rating1);
        imglogo1=(ImageView) rootView.findViewById(R.id.imglogo1);
        imglogo2=(ImageView) rootView.findViewById(R.id.imglogo2);
        textsalon2 =(TextView)rootView.findViewById(R.id.textsalon2);
        textshoptype2 =(TextView)rootView.findViewById(R.id.textshoptype2);
        textreviews2 =(TextView)rootView.findViewById(R.id.textreviews2);
        textdistance2 =(TextView)rootView.findViewById(R.id.textdistance2);
        linearlayoutsalon1 =(LinearLayout)rootView.findViewById(R.id.linearlayoutsalon1);
        linearlayoutsalon2 =(LinearLayout)rootView.findViewById(R.id.linearlayoutsalon2);
        rating2 =(RatingBar)rootView.findViewById(R.id.rating2);
        spinsalon1=(Spinner)rootView.findViewById(R.id.spinsalon1);
        spinsalon2=(Spinner)rootView.findViewById(R.id.spinsalon2);

        // Starts the banner ad load as soon as the view is built; it does not depend on the shop
        // data.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        // Each of the six lists gets its own vertical LinearLayoutManager; the adapters are
        // attached later, once a compare result arrives.
        mFeedRecylerfacilities1 = (RecyclerView) rootView.findViewById(R.id.recycler_viewfacilities1);
        mFeedRecylerfacilities1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecylerfacilities1.setHasFixedSize(true);

        mFeedRecylerservicefor1 = (RecyclerView) rootView.findViewById(R.id.recycler_viewservicefor1);
        mFeedRecylerservicefor1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecylerservicefor1.setHasFixedSize(true);

        mFeedRecylerpayment1 = (RecyclerView) rootView.findViewById(R.id.recycler_viewpayments1);
        mFeedRecylerpayment1.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecylerpayment1.setHasFixedSize(true);

        mFeedRecylerfacilities2 = (RecyclerView) rootView.findViewById(R.id.recycler_viewfacilities2);
        mFeedRecylerfacilities2.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecylerfacilities2.setHasFixedSize(true);

        mFeedRecylerservicefor2 = (RecyclerView) rootView.findViewById(R.id.recycler_viewservicefor2);
        mFeedRecylerservicefor2.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecylerservicefor2.setHasFixedSize(true);

        mFeedRecylerpayment2 = (RecyclerView) rootView.findViewById(R.id.recycler_viewpayments2);
        mFeedRecylerpayment2.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecylerpayment2.setHasFixedSize(true);


        textrating1 =(TextView)rootView.findViewById(R.id.textrating1);
        textrating2 =(TextView)rootView.findViewById(R.id.textrating2);

        mProgress1 = (ProgressBar) rootView.findViewById(R.id.circularProgressbar1);
        // With max 100 and secondary progress 100 the full ring shows as the track, and the
        // primary progress set later from rating_score reads as a percentage.
        mProgress1.setSecondaryProgress(100);
        mProgress1.setMax(100);

        mProgress2 = (ProgressBar) rootView.findViewById(R.id.circularProgressbar2);
        mProgress2.setSecondaryProgress(100);
        mProgress2.setMax(100);

        // Both downloads start only after every view is bound, since their onPostExecute touches
        // the spinners; with the platform's default serial executor they run one after the other.
        new Downloadspinsalon1().execute();
        new Downloadspinsalon2().execute();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused, or its key listener never receives the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Acting only on ACTION_UP avoids a second replace, because the matching
                // ACTION_DOWN falls through and returns false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, new Fragment_Home_New());
                    fragmentTransaction.commit();

                    // handle back button's click listener
                    return true;
                }
                return false;
            }
        });
    }





    /**
     * Loads the shop list for the right-column spinner and then installs the listener that fetches
     * the chosen shop's details.
     */
    private class Downloadspinsalon2 extends AsyncTask<Void, Void, Void> {
        String status;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is not cancelable, so the user waits until onPostExecute dismisses it on
            // each branch.
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Fresh lists on every run, so a reload after a refused pick rebuilds the spinner from
            // scratch instead of appending to the old entries.
            world = new ArrayList <Entity_salon2>();
            worldlist = new ArrayList<String>();

            ArrayList<BasicNameValuePair> userpramas = new ArrayList<BasicNameValuePair>();
            // The shop-list call sends no parameters, only the Authorization value built here.
            String paramsheader = "Bearer " + registerToken;

            Log.e("testing","userpramas = "+userpramas);

            jsonobject = JSONfunctions.getJSONfromURL("https://www.salonapp.example/api/shop-list","GET",userpramas,paramsheader);

            Log.e("testing","apartments = "+jsonobject);

            try {

                // Any exception, including a missing "status" key or a null response object, lands
                // in the catch below with status still null, which onPostExecute treats as a quiet
                // failure.
                status = jsonobject.getString("status");

                if (status.equals("success")) {

                    jsonarray = jsonobject.getJSONArray("shop");

                    if(jsonarray == null || jsonarray.length() == 0){


                    }
                    else{
                        for (int i = 0; i < jsonarray.length(); i++) {

                            // The jsonobject field is reused for each element, so after the loop
                            // it holds the last shop rather than the whole response.
                            jsonobject = jsonarray.getJSONObject(i);
                            Entity_salon2 map = new Entity_salon2();

                            map.setName(jsonobject.optString("shop_name"));
                            map.setId(jsonobject.optString("shop_id"));
                            // Both lists grow in the same step, keeping world.get(i) and
                            // worldlist.get(i) aligned; e.g. shops A, B, C give labels [A, B, C]
                            // and picking B at position 1 reads B's id from world.get(1).
                            world.add(map);
                            worldlist.add(jsonobject.optString("shop_name"));

                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // A null status means the request or parse failed; the dialog is closed and the
            // spinner keeps whatever adapter it had.
            if(status == null || status.length() == 0){
                mProgress.dismiss();
            }
            else if (status.equals("success")) {
                mProgress.dismiss();

                // the "select shop" hint is appended last and shown as the initial selection
                spinnerAdapter spinnerArrayAdapter1 = new spinnerAdapter(getActivity(), R.layout.spinner_item);
                spinnerArrayAdapter1.addAll(worldlist);
                spinnerArrayAdapter1.add(getResources().getString(R.string.ccompareselectshop));
                spinsalon2.setAdapter(spinnerArrayAdapter1);
                spinsalon2.setSelection(spinnerArrayAdapter1.getCount());

            }
            else {
                mProgress.dismiss();
            }
            // The listener is attached on every branch, including failure, so a later selection
            // still reads world.
            spinsalon2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String strspinner = getResources().getString(R.string.ccompareselectshop);

                    // The hint label sits after the last shop, so comparing the selected text
                    // against it keeps the initial or reset hint selection from starting a fetch.
                    if (!strspinner.equals(spinsalon2.getSelectedItem())) {

                        Log.e("ugender", "capartmentid_id = "+ccate_id);
                        Log.e("ugender", "capartmentid_name = "+ccate_name);

                        String shown_id = ccate_id, shown_name = ccate_name;
                        // Position is used directly as the world index, which is valid because the
                        // hint is excluded above and every other entry lines up with world.
                        ccate_id = world.get(position).getId();
                        ccate_name = world.get(position).getName();
                        // A blank or "null" name skips the duplicate test and goes straight to the
                        // fetch.
                        if (ccate_name != null && ccate_name.trim().length()!=0 && !ccate_name.equals("null")) {

                            // The test compares names, not ids, so two shops that share a name
                            // count as the same shop; e.g. picking "Style Hub" here while the left
                            // column shows "Style Hub" is refused.
                            if (ccate_name.equals(cmainshop_name)) {
                                Log.e("testing","ccate_name = "+ccate_name);
                                Log.e("testing","cmainshop_name = "+cmainshop_name);
                                Toast.makeText(getActivity(),"Please Select different Shop",Toast.LENGTH_SHORT).show();
                                // Reloading the list builds a fresh adapter and resets the spinner
                                // to the hint, which clears the duplicate pick. ccate_id and
                                // ccate_name go back to the shop the column still shows.
                                ccate_id = shown_id; ccate_name = shown_name;
                                new Downloadspinsalon2().execute();
                            }
                            else{

                                // Starts the compare fetch for ccate_id, which was set just above.
                                new GetSaloonShopDetails2().execute();
                            }
                        }
                        else{
                            new GetSaloonShopDetails2().execute();
                        }


                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }


    /**
     * Fetches the compare record for ccate_id and fills the right column; every parsed value is
     * held in the task's own fields until onPostExecute applies them on the main thread.
     */
    class GetSaloonShopDetails2 extends AsyncTask<String, String, String> {

        /**
         * status doubles as the result flag: it stays null when the response is null, and
         * onPostExecute then only closes the dialog.
         */
        String responce,strmessage,status,strdata,strresponse,strshoplogo2,shop_type,reviews_count,total_rating,distance,strrating;
        JSONArray responcearray;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {

            List<BasicNameValuePair> userpramas = new ArrayList<BasicNameValuePair>();
            // New lists are built rather than cleared, so the adapters still on screen keep their
            // old data while this thread fills the new ones; onPostExecute swaps the adapters in.
            mListFeederInfofacilities2 = new ArrayList<>();
            mListFeederInfoservicefor2 = new ArrayList<>();
            mListFeederInfopayment2 = new ArrayList<>();

            String paramsheader = "Bearer " + registerToken;
            // shop_id is the right column's id; latitude and longitude let the server return the
            // distance shown later.
            userpramas.add(new BasicNameValuePair("shop_id",ccate_id));
            userpramas.add(new BasicNameValuePair("current_latitude",strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude",strlong));

            Log.e("testing","userpramas = "+userpramas);
            Log.e("testing","strurl = "+"https://www.salonapp.example/api/compare");

            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/compare","POST",userpramas,paramsheader);
            Log.e("testing","json result = "+json);
            // A null response skips parsing; responce is never assigned, so the returned string is
            // null on every path and the fields carry the result.
            if (json == null) {
                Log.e("testing","jon11111111111111111");
                return responce;
            } else {
                Log.e("testing","jon2222222222222");
                try {

                    // status is set before the body is parsed, so a JSONException later in the
                    // body still leaves "success" and onPostExecute shows whatever was parsed
                    // before the exception.
                    status = json.getString("status");

                    if(status.equals("success")){

                        status = json.getString("status");

                        // "compare" is read as text and then parsed, which accepts either a real
                        // JSON array or a string holding array text.
                        strdata = json.getString("compare");
                        responcearray = new JSONArray(strdata);
                        Log.e("testing","responcearray===="+responcearray);

                        // The scalar fields are overwritten on each pass, so with several entries
                        // the last one wins, while the three lists gather the rows of every entry.
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject post = responcearray.getJSONObject(i);
                            Log.e("testing","post====="+post);

                               // getString throws on a missing key, which aborts the rest of the
                               // loop through the catch below.
                               shop_name2 = post.getString("shop_name");
                               shop_type = post.getString("shop_type");
                               reviews_count = post.getString("reviews_count");
                               total_rating = post.getString("total_rating");
                               distance = post.getString("distance");

                            // Each nested array is also read as text and re-parsed, so it may
                            // arrive as an array or as its string form; each row keeps its name
                            // and status.
                            JSONArray jrpayment = new JSONArray(post.getString("payment_mode_data"));
                            for (int i1 = 0; i1 < jrpayment.length(); i1++) {

                                JSONObject jrpayment1 = jrpayment.getJSONObject(i1);

                                Payment1 itempopular = new Payment1();
                                itempopular.setName(jrpayment1.getString("name"));
                                itempopular.setStatus(jrpayment1.getString("status"));
                                mListFeederInfopayment2.add(itempopular);
                            }

                            JSONArray jrservicefor = new JSONArray(post.getString("service_for_data"));
                            for (int i1 = 0; i1 < jrservicefor.length(); i1++) {

                                JSONObject jrservicefor1 = jrservicefor.getJSONObject(i1);

                                Servicefor1 itempopular = new Servicefor1();
                                itempopular.setName(jrservicefor1.getString("name"));
                                itempopular.setStatus(jrservicefor1.getString("status"));
                                mListFeederInfoservicefor2.add(itempopular);
                            }
                            JSONArray jrfacilities = new JSONArray(post.getString("facilites_data"));
                            for (int i1 = 0; i1 < jrfacilities.length(); i1++) {

                                JSONObject jrfacilities1 = jrfacilities.getJSONObject(i1);

                                Facilities1 itempopular = new Facilities1();
                                itempopular.setName(jrfacilities1.getString("name"));
                                itempopular.setStatus(jrfacilities1.getString("status"));
                                mListFeederInfofacilities2.add(itempopular);
                            }


                             // Logo and rating score come from the same entry as the scalars
                             // above, the last one when there are several.
                             strshoplogo2 = post.getString("shop_logo");
                             strrating = post.getString("rating_score");
                        }

                    }
                    else if (status.equals("failure")){

                        status = json.getString("status");

                    }
                } catch (JSONException e) {
                    // A parse failure is only logged; the lists keep the rows added before it.
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // dismiss the dialog once done
            mProgress.dismiss();
            Log.e("testing123","status = "+status);
            Log.e("testing123","strresponse = "+strresponse);
            // Only a non-empty "success" changes the screen; "failure", any other value and null
            // leave the column as it was.
            if(status != null && status.length()!=0){
                if (status.equals("success")) {

                    // The column stays hidden until the first successful fetch.
                    linearlayoutsalon2.setVisibility(View.VISIBLE);
                    textsalon2.setText(shop_name2);

                    String strshop_type = getResources().getString(R.string.ccompareshoptype);
                    String strnoreviews = getResources().getString(R.string.ccomparetotalreviews);
                    String strdistance = getResources().getString(R.string.ccomparedistance);

                    textshoptype2.setText(strshop_type+" : "+shop_type);
                    textreviews2.setText(strnoreviews+" : "+reviews_count);
                    // Distance is shown as the server sent it with " KM" appended, e.g. "2.4"
                    // gives "<label> : 2.4 KM".
                    textdistance2.setText(strdistance+" : "+distance+" KM");

                    // A blank or "null" logo URL shows the built-in actionlogo; otherwise Glide
                    // shows the image drawable while loading and on error.
                    if (strshoplogo2 != null && strshoplogo2.trim().length()!=0 && !strshoplogo2.equals("null")) {
                        Glide.with(getActivity()).load(strshoplogo2).error(R.drawable.image).placeholder(R.drawable.image).into(imglogo2);
                    }
                    else{
                        imglogo2.setImageResource(R.drawable.actionlogo);
                    }
                    if (strrating != null && strrating.trim().length()!=0 && !strrating.equals("null")) {
                        // rating_score must be a whole-number string; e.g. "80" sets the ring to
                        // 80 of 100 and the label to "80%".
                        int total = Integer.parseInt(strrating);
                        Drawable progressDrawable = getResources().getDrawable(R.drawable.circular);
                        mProgress2.setProgress(total);
                        mProgress2.setProgressDrawable(progressDrawable);
                        textrating2.setText(strrating+"%");
                    }
                    // total_rating is read as a float for the star bar, e.g. "4.5" shows four and
                    // a half stars; blank or "null" keeps the previous rating.
                    if (total_rating != null && total_rating.trim().length()!=0 && !total_rating.equals("null")) {
                        rating2.setRating(Float.parseFloat(total_rating));
                    }

                    // New adapters over the lists built in doInBackground replace the ones from
                    // any earlier fetch.
                    mAdapterFeedsfacilities2 = new Adapter_Facilities1(getActivity(),mListFeederInfofacilities2);
                    mFeedRecylerfacilities2.setAdapter(mAdapterFeedsfacilities2);

                    mAdapterFeedsservicefor2 = new Adapter_Servicefor1(getActivity(),mListFeederInfoservicefor2);
                    mFeedRecylerservicefor2.setAdapter(mAdapterFeedsservicefor2);

                    mAdapterFeedspayment2 = new Adapter_Payment1(getActivity(),mListFeederInfopayment2);
                    mFeedRecylerpayment2.setAdapter(mAdapterFeedspayment2);

                }
                else if (status.equals("failure")){



                }
            }
        }

    }


    /**
     * Loads the shop list for the left-column spinner; same flow as Downloadspinsalon2 but with
     * the "main" fields, and its listener also hides the soft keyboard and checks against the
     * right column.
     */
    private class Downloadspinsalon1 extends AsyncTask<Void, Void, Void> {
        String status;

        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Recreated on each run so a reload after a refused pick starts from an empty list.
            worldmain = new ArrayList <Entity_salon1>();
            worldlistmain = new ArrayList<String>();

            ArrayList<BasicNameValuePair> userpramas = new ArrayList<BasicNameValuePair>();

            String paramsheader = "Bearer " + registerToken;

            Log.e("testing","userpramas = "+userpramas);

            // Same unparameterized shop-list call as the right column, made separately so each
            // spinner has its own entity list.
            jsonobjectmain = JSONfunctions.getJSONfromURL("https://www.salonapp.example/api/shop-list","GET",userpramas,paramsheader);

            Log.e("testing","apartments = "+jsonobjectmain);

            try {

                status = jsonobjectmain.getString("status");

                if (status.equals("success")) {

                    jsonarraymain = jsonobjectmain.getJSONArray("shop");

                    if(jsonarraymain == null || jsonarraymain.length() == 0){

                    }
                    else{
                        // worldmain and worldlistmain grow together, so a spinner position maps to
                        // the same shop in both.
                        for (int i = 0; i < jsonarraymain.length(); i++) {

                            jsonobjectmain = jsonarraymain.getJSONObject(i);

                            Entity_salon1 map = new Entity_salon1();
                            map.setName(jsonobjectmain.optString("shop_name"));
                            map.setId(jsonobjectmain.optString("shop_id"));
                            worldmain.add(map);
                            worldlistmain.add(jsonobjectmain.optString("shop_name"));
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // A null status means no usable response; only the dialog is closed.
            if(status == null || status.length() == 0){
                mProgress.dismiss();

            }

            else if (status.equals("success")) {
                mProgress.dismiss();

                // Names first, then the hint string, so shop positions 0 to n-1 match worldmain.
                spinnerAdapter spinnerArrayAdapter2 = new spinnerAdapter(getActivity(), R.layout.spinner_item);
                spinnerArrayAdapter2.addAll(worldlistmain);
                spinnerArrayAdapter2.add(getResources().getString(R.string.ccompareselectshop));
                spinsalon1.setAdapter(spinnerArrayAdapter2);
                spinsalon1.setSelection(spinnerArrayAdapter2.getCount());
                Log.e("testing","shop getcount  = "+spinnerArrayAdapter2.getCount());
                Log.e("testing","shop adapter  = "+spinnerArrayAdapter2);
            }
            else {
                mProgress.dismiss();
            }
            // Attached on every branch, so it is present even when the list failed to load.
            spinsalon1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    String strspinner = getResources().getString(R.string.ccompareselectshop);

                    // Skips the hint entry, which covers both the first selection and the reset
                    // after a reload.
                    if (!strspinner.equals(spinsalon1.getSelectedItem())) {

                        // Hides any open soft keyboard before the fetch dialog appears.
                        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

                        Log.e("ugender", "capartmentid_id = "+cmainshop_id);
                        Log.e("ugender", "capartmentid_name = "+cmainshop_name);

                        // The id and name are set before the duplicate check; a refused pick
                        // puts back the ones of the shop the column still shows.
                        String shown_id = cmainshop_id, shown_name = cmainshop_name;
                        cmainshop_id = worldmain.get(position).getId();
                        cmainshop_name = worldmain.get(position).getName();
                        // A blank or "null" name bypasses the duplicate test and is fetched
                        // directly.
                        if (cmainshop_name != null && cmainshop_name.trim().length()!=0 && !cmainshop_name.equals("null")) {
                            // Compared by name against the right column, so equal names are
                            // refused even when the ids differ.
                            if (cmainshop_name.equals(ccate_name)) {

                                Log.e("testing","ccate_name = "+ccate_name);
                                Log.e("testing","cmainshop_name = "+cmainshop_name);

                                Toast.makeText(getActivity(),"Please Select different Shop",Toast.LENGTH_SHORT).show();
                                cmainshop_id = shown_id; cmainshop_name = shown_name;
                                // Reloading the list rebuilds the adapter and returns the spinner
                                // to the hint.
                                new Downloadspinsalon1().execute();
                            }
                            else{

                                // Fetches details for the cmainshop_id set above.
                                new GetSaloonShopDetails1().execute();
                            }
                        }
                        else{
                            new GetSaloonShopDetails1().execute();
                        }

                    }
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }


    /**
     * Left-column twin of GetSaloonShopDetails2: it posts cmainshop_id and fills the left views,
     * ring and lists.
     */
    class GetSaloonShopDetails1 extends AsyncTask<String, String, String> {

        String responce,strmessage,status,strdata,strresponse,strshoplogo1,shop_type,reviews_count,total_rating,distance,strrating;
        JSONArray responcearray;
        ProgressDialog mProgress;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {

            List<BasicNameValuePair> userpramas = new ArrayList<BasicNameValuePair>();
            // Fresh lists keep the adapters already shown untouched until onPostExecute replaces
            // them.
            mListFeederInfofacilities1 = new ArrayList<>();
            mListFeederInfoservicefor1 = new ArrayList<>();
            mListFeederInfopayment1 = new ArrayList<>();

            String paramsheader = "Bearer " + registerToken;
            // The left column's id plus the same stored coordinates the right column sends.
            userpramas.add(new BasicNameValuePair("shop_id", cmainshop_id));
            userpramas.add(new BasicNameValuePair("current_latitude",strlanti));
            userpramas.add(new BasicNameValuePair("current_longitude",strlong));

            Log.e("testing","userpramas = "+userpramas);
            Log.e("testing","strurl = "+"https://www.salonapp.example/api/compare");

            // A null result leaves status null, so onPostExecute only closes the dialog.
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/compare","POST",userpramas,paramsheader);
            Log.e("testing","json result = "+json);
            if (json == null) {
                Log.e("testing","jon11111111111111111");
                return responce;
            } else {
                Log.e("testing","jon2222222222222");
                try {

                    status = json.getString("status");

                    if(status.equals("success")){

                        status = json.getString("status");

                        // Read as text and parsed, so either an array or its string form is
                        // accepted.
                        strdata = json.getString("compare");
                        responcearray = new JSONArray(strdata);
                        Log.e("testing","responcearray===="+responcearray);

                        // As in the right column, scalars end up from the last entry while the
                        // lists collect the rows of every entry.
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject post = responcearray.getJSONObject(i);
                            Log.e("testing","post====="+post);

                                shop_name1 = post.getString("shop_name");
                                shop_type = post.getString("shop_type");
                                reviews_count = post.getString("reviews_count");
                                total_rating = post.getString("total_rating");
                                distance = post.getString("distance");

                            // Each nested list is re-parsed from its text form and keeps each
                            // row's name and status.
                            JSONArray jrpayment = new JSONArray(post.getString("payment_mode_data"));
                            for (int i1 = 0; i1 < jrpayment.length(); i1++) {

                                JSONObject jrpayment1 = jrpayment.getJSONObject(i1);

                                Payment1 itempopular = new Payment1();
                                itempopular.setName(jrpayment1.getString("name"));
                                itempopular.setStatus(jrpayment1.getString("status"));
                                mListFeederInfopayment1.add(itempopular);
                            }

                            JSONArray jrservicefor = new JSONArray(post.getString("service_for_data"));
                            for (int i1 = 0; i1 < jrservicefor.length(); i1++) {

                                JSONObject jrservicefor1 = jrservicefor.getJSONObject(i1);

                                Servicefor1 itempopular = new Servicefor1();
                                itempopular.setName(jrservicefor1.getString("name"));
                                itempopular.setStatus(jrservicefor1.getString("status"));
                                mListFeederInfoservicefor1.add(itempopular);
                            }
                            JSONArray jrfacilities = new JSONArray(post.getString("facilites_data"));
                            for (int i1 = 0; i1 < jrfacilities.length(); i1++) {

                                JSONObject jrfacilities1 = jrfacilities.getJSONObject(i1);

                                Facilities1 itempopular = new Facilities1();
                                itempopular.setName(jrfacilities1.getString("name"));
                                itempopular.setStatus(jrfacilities1.getString("status"));
                                mListFeederInfofacilities1.add(itempopular);
                            }


                                // Logo and score are read last, so a missing key above leaves them
                                // at their previous values.
                                strshoplogo1 = post.getString("shop_logo");
                                strrating = post.getString("rating_score");
                        }

                    }
                    else if (status.equals("failure")){

                        status = json.getString("status");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Always null; the caller reads status and the other fields instead.
            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // dismiss the dialog once done
            mProgress.dismiss();
            Log.e("testing123","status = "+status);
            Log.e("testing123","strresponse = "+strresponse);
            // Nothing is drawn unless status is a non-empty "success".
            if(status != null && status.length()!=0){
                if (status.equals("success")) {

                    // The ring is updated before the column becomes visible; e.g. "65" gives
                    // progress 65 of 100 and the text "65%".
                    if (strrating != null && strrating.trim().length()!=0 && !strrating.equals("null")) {
                        int total = Integer.parseInt(strrating);
                        Drawable progressDrawable = getResources().getDrawable(R.drawable.circular);
                        mProgress1.setProgress(total);
                        mProgress1.setProgressDrawable(progressDrawable);
                        textrating1.setText(strrating+"%");
                    }

                    // Shown on the first successful fetch and kept visible afterwards.
                    linearlayoutsalon1.setVisibility(View.VISIBLE);
                    textsalon1.setText(shop_name1);

                    String strshop_type = getResources().getString(R.string.ccompareshoptype);
                    String strnoreviews = getResources().getString(R.string.ccomparetotalreviews);
                    String strdistance = getResources().getString(R.string.ccomparedistance);

                    textshoptype1.setText(strshop_type+" : "+shop_type);
                    textreviews1.setText(strnoreviews+" : "+reviews_count);
                    textdistance1.setText(strdistance+" : "+distance+" KM");

                    if (strshoplogo1 != null && strshoplogo1.trim().length()!=0 && !strshoplogo1.equals("null")) {
                        Glide.with(getActivity()).load(strshoplogo1).error(R.drawable.image).placeholder(R.drawable.image).into(imglogo1);
                    }
                    else{
                        imglogo1.setImageResource(R.drawable.actionlogo);
                    }
                    // Parsed as a float for the star bar; a blank or "null" value leaves the
                    // previous stars.
                    if (total_rating != null && total_rating.trim().length()!=0 && !total_rating.equals("null")) {
                        rating1.setRating(Float.parseFloat(total_rating));
                    }

                    // Swaps in adapters over the newly built lists, replacing any from an earlier
                    // selection.
                    mAdapterFeedsfacilities1 = new Adapter_Facilities1(getActivity(),mListFeederInfofacilities1);
                    mFeedRecylerfacilities1.setAdapter(mAdapterFeedsfacilities1);

                    mAdapterFeedsservicefor1 = new Adapter_Servicefor1(getActivity(),mListFeederInfoservicefor1);
                    mFeedRecylerservicefor1.setAdapter(mAdapterFeedsservicefor1);

                    mAdapterFeedspayment1 = new Adapter_Payment1(getActivity(),mListFeederInfopayment1);
                    mFeedRecylerpayment1.setAdapter(mAdapterFeedspayment1);

                }
                else if (status.equals("failure")){



                }
            }
        }

    }
}
