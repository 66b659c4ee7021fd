/*
 * Shows the contact screen. On creation it applies the saved language to the resources, loads a
 * banner ad and sets up three vertical lists, for phones, emails and addresses. If a connection is
 * found, it starts GetContact, which sends the saved token. GetContact reads the contact details
 * in the background and fills the three list fields. Back on the main thread, it attaches one
 * adapter per list when the status is "success", or toasts the server message when it is
 * "failure". After onResume, the back key replaces this screen with Fragment_Home_New.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.Adapter.Adapter_Call;
import com.talvedor.bookmystyles.Adapter.Adapter_Email;
import com.talvedor.bookmystyles.Adapter.Adapter_Location;
import com.talvedor.bookmystyles.Entity.Pojo_Call;
import com.talvedor.bookmystyles.Entity.Pojo_Email;
import com.talvedor.bookmystyles.Entity.Pojo_Location;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_ContactUs extends Fragment {

    ImageView imgcall, imgmail, imglocation;
    LinearLayout linearlayout1, linearlayout2, linearlayout3;
    RecyclerView recyclerViewcall, recyclerViewemail, recyclerViewlocation;
    JSONParser jsonParser = new JSONParser();
    /**
     * Read from the "registerToken" preferences in onCreateView, before GetContact starts, and
     * sent as the bearer token.
     */
    String registerToken;

    TextView textcall1, textcall2, textcall3, textemail1, textemail2, textemail3;
    private Adapter_Call mAdaptercall;
    /**
     * The call list is replaced at the start of each background run. The email and location lists
     * are the ones created with the fragment, and the task appends to them.
     */
    private ArrayList<Pojo_Call> item_listcall = new ArrayList<>();
    private Adapter_Email mAdapteremail;
    private ArrayList<Pojo_Email> item_listemail = new ArrayList<>();
    private Adapter_Location mAdapterlocation;
    private ArrayList<Pojo_Location> item_listlocation = new ArrayList<>();
    String locatelanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //---------------set locale on oncreate---------------------

        SharedPreferences prefslanguage = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefslanguage.getString("language", "");
        // Turns a missing, blank or literal "null" setting into "", so the Locale is built from an
        // empty language. For example, a stored "  " trims to length 0 and becomes "".
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Runs before the layout is inflated, so the strings in the inflated views follow the
        // chosen locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        //-------------End set locale------------------------------
        View rootView = inflater.inflate(R.layout.fragment_contactus, container, false);

        SharedPreferences prefstoken = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = prefstoken.getString("registerToken", "");

        //---------------------Admob--------------------------
        AdView mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //-----------------------------------------------------

        imgcall = rootView.findViewById(R.id.imgcall);
        imgmail = rootView.findViewById(R.id.imgmail);
        imglocation = rootView.findViewById(R.id.imglocation);
        linearlayout1 = rootView.findViewById(R.id.linearlayout1);
        linearlayout2 = rootView.findViewById(R.id.linearlayout2);
        linearlayout3 = rootView.findViewById(R.id.linearlayout3);
        recyclerViewcall = rootView.findViewById(R.id.recyclerViewcall);
        recyclerViewemail = rootView.findViewById(R.id.recyclerViewemail);
        recyclerViewlocation = rootView.findViewById(R.id.recyclerViewlocation);

        // Each list gets its own LinearLayoutManager, because one manager cannot serve two
        // RecyclerViews.
        recyclerViewcall.setHasFixedSize(true);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        recyclerViewcall.setLayoutManager(layoutManager1);

        recyclerViewemail.setHasFixedSize(true);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        recyclerViewemail.setLayoutManager(layoutManager2);

        recyclerViewlocation.setHasFixedSize(true);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity());
        recyclerViewlocation.setLayoutManager(layoutManager3);

        //----------------Internet connection------------------------
        ConnectionDetector cd = new ConnectionDetector(getActivity());
        boolean isInternetPresent = cd.isConnectingToInternet();
        // Without a connection no request is made, no adapter is ever attached and the three lists
        // stay blank.
        if (isInternetPresent) {

            // Returns at once. The results reach the views later, in onPostExecute.
            new GetContact().execute();
        } else {
            Toast toast = Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG);
            toast.show();
        }
        //---------------------------------------------------------------

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and hold focus, or it never receives the key events the
        // listener below waits for.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacting only to ACTION_UP means one press triggers a single replacement instead
                // of one for the down event and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    FragmentManager fragmentManager = (getActivity()).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Fragment_Home_New fragment = new Fragment_Home_New();
                    // Swaps the home fragment into fragment_container in place of this one.
                    fragmentTransaction.replace(R.id.fragment_container, fragment);
                    fragmentTransaction.commit();

                    // handle back button's click listener
                    return true;
                }
                // Other keys and the down half of back are passed on unhandled.
                return false;
            }
        });

    }

    class GetContact extends AsyncTask<String, String, String> {

        JSONArray responcearrayservices;
        String strdataservices;
        ProgressDialog mProgress;
        String responce;
        /**
         * status and strmessage are written in doInBackground and read in onPostExecute. They are
         * the only way the outcome reaches the main thread.
         */
        String strdata, status, strresponse, strmessage;
        JSONArray responcearray;

        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled by the user and stays up until onPostExecute
            // dismisses it.
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {

            // Stays empty. The GET sends no parameters, only the bearer header.
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String strBbearer = "Bearer " + registerToken;
            // A fresh call list, so phones from an earlier run are not kept.
            item_listcall = new ArrayList<>();
            Log.e("testing", "userpramas = " + userpramas);

            String strurl = "https://www.hairdresser.example/api/contact_details";
            Log.e("testing", "strurl = " + strurl);

            // When the result is null, status stays null and onPostExecute only dismisses the
            // dialog.
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas, strBbearer);
            Log.e("testing", "json result = " + json);
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // getString throws JSONException when "status" is absent, which jumps to the
                    // catch with every list still empty.
                    status = json.getString("status");

                    if (status.equals("success")) {
                        status = json.getString("status");

                        //---------Phone---
                        strdata = json.getString("phone_list");

                        // The phone_list value is read as text and parsed back into a JSONArray. A
                        // missing key throws and skips the email and address parsing too.
                        responcearray = new JSONArray(strdata);
                        for (int index = 0; index < responcearray.length(); index++) {

                            JSONObject jObjtemp = responcearray.getJSONObject(index);

                            Pojo_Call item = new Pojo_Call();
                            // optString yields "" instead of throwing when an entry lacks "phone"
                            // or "contact_phone_id".
                            item.setItemName(jObjtemp.optString("phone"));
                            item.setItemid(jObjtemp.optString("contact_phone_id"));
                            Log.e("testing", "name = " + jObjtemp.optString("phone"));
                            item_listcall.add(item);
                        }
                        //-----------------------End phone------------------

                        //---------Email---
                        strdata = json.getString("email_list");

                        responcearray = new JSONArray(strdata);
                        for (int index = 0; index < responcearray.length(); index++) {

                            JSONObject jObjtemp = responcearray.getJSONObject(index);

                            Pojo_Email item = new Pojo_Email();
                            item.setItemName(jObjtemp.optString("email"));
                            item.setItemid(jObjtemp.optString("contact_email_id"));
                            Log.e("testing", "name = " + jObjtemp.optString("email"));
                            // Appended to the list created with the fragment, not to a new one.
                            item_listemail.add(item);
                        }
                        //-----------------------End Email------------------

                        //---Location
                        strdata = json.getString("address_list");

                        responcearray = new JSONArray(strdata);
                        for (int index = 0; index < responcearray.length(); index++) {

                            JSONObject jObjtemp = responcearray.getJSONObject(index);

                            Pojo_Location item = new Pojo_Location();
                            item.setItemName(jObjtemp.optString("address"));
                            item.setLatitude(jObjtemp.optString("latitude"));
                            item.setLongitude(jObjtemp.optString("longitude"));
                            item.setItemid(jObjtemp.optString("contact_address_id"));
                            // The "iframe_link" text is stored as the item's location, next to the
                            // separate latitude and longitude.
                            item.setLocation(jObjtemp.optString("iframe_link"));

                            Log.e("testing", "name = " + jObjtemp.optString("address"));
                            item_listlocation.add(item);
                        }
                        //------------end location-------------------
                    } else if (status.equals("failure")) {
                        status = json.getString("status");
                        strmessage = json.getString("message");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("testing", "jon11111111111111111");
            }
            // responce is never assigned. onPostExecute reads the task's fields instead of this
            // value.
            return responce;
        }

        @Override
        protected void onPostExecute(String strResponce) {
            super.onPostExecute(strResponce);

            // A screen left before the answer has lost its window and its views with its activity.
            if (getActivity() == null) {
                return;
            }
            // Dismissed only after the activity check above, so the dialog is closed while its
            // window still exists.
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            // A null status means there was no response or it failed before "status" was read, so
            // nothing more is shown.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                    // New adapters are built over the filled lists. Attaching them here, after the
                    // background work is done, means the lists are no longer changing when shown.
                    mAdaptercall = new Adapter_Call(getActivity(), item_listcall);
                    recyclerViewcall.setAdapter(mAdaptercall);

                    mAdapteremail = new Adapter_Email(getActivity(), item_listemail);
                    recyclerViewemail.setAdapter(mAdapteremail);

                    mAdapterlocation = new Adapter_Location(getActivity(), item_listlocation);
                    recyclerViewlocation.setAdapter(mAdapterlocation);
                } else if (status.equals("failure")) {
                    // Shows the "message" text returned with a "failure" status.
                    Toast.makeText(getActivity(), strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
