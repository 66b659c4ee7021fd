/*
 * Shows a support screen with the signed-in user's tickets in a card above an expandable list of
 * frequently asked questions, each question opening to its answer. onCreateView applies the saved
 * language, reads the token and user id from shared preferences, wires the views and starts the
 * ticket download. When that task finishes it starts the FAQ download, so the two requests always
 * run one after the other. Both tasks fill fragment fields (pojo_supports, deptList,
 * myDepartments) on a background thread and touch views only in onPostExecute. A global flag set
 * elsewhere makes onResume run the chain again, and the back key replaces this fragment with the
 * home fragment.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.Activity.Activity_Create_Support;
import com.talvedor.bookmystyles.Adapter.Adapter_Support;
import com.talvedor.bookmystyles.Adapter.MyListAdapter_FAQ;
import com.talvedor.bookmystyles.Entity.DetailInfo;
import com.talvedor.bookmystyles.Entity.FeedDetail;
import com.talvedor.bookmystyles.Entity.FeedHeader;
import com.talvedor.bookmystyles.Entity.HeaderInfo;
import com.talvedor.bookmystyles.Entity.Pojo_Support;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_FrequentAsk extends Fragment implements Adapter_Support.onItemClick {

    /**
     * Replaced by a new adapter over the rebuilt deptList after each FAQ load, so expandAll and
     * collapseAll read the group count from whichever adapter this field holds at call time.
     */
    private MyListAdapter_FAQ listAdapter;
    private ExpandableListView myList;
    /**
     * Set to this fragment in onCreateView and passed to each Adapter_Support, so ticket row
     * clicks reach onClickedItem.
     */
    Adapter_Support.onItemClick mCallback;
    String locatelanguage;
    /**
     * Maps question text to its header and is filled by userdata; because the key is the text, two
     * entries with the same question keep only the later header here, while deptList keeps both.
     */
    private LinkedHashMap<String, HeaderInfo> myDepartments = new LinkedHashMap<>();
    /**
     * Groups shown by the expandable list, in the order the server returned the questions.
     */
    private ArrayList<HeaderInfo> deptList = new ArrayList<>();
    GlobalValues globalValues;
    ImageView img1, img2, img3, img4;
    LinearLayout linear1, linear2, linear3, linear4;
    /**
     * Read from shared preferences in onCreateView; registerToken is sent with both requests and
     * registeruserid is the user_id parameter of the ticket request. Each is an empty string when
     * nothing is stored.
     */
    String registerToken, registeruserid, registername, registeremail, registerphone, registershopid;
    List<FeedHeader> listDataHeader;
    HashMap<String, List<FeedDetail>> listDataChild;
    List<FeedDetail> feedDetail1 = new ArrayList<>();
    Button btnticket;
    CardView cardview;

    JSONParser jsonParser = new JSONParser();
    /**
     * Tickets of the current user, cleared at the start of every Gettickets run and refilled in
     * its background thread before the adapter is built from it.
     */
    ArrayList<Pojo_Support> pojo_supports = new ArrayList<>();

    RecyclerView recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored language code is applied to the resources before inflating, so the layout's
        // strings come out in that language; an empty, blank or literal "null" value is replaced
        // with the empty code.
        SharedPreferences preferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = preferences.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // updateConfiguration changes the Resources object returned by getResources(), not a copy
        // kept only by this fragment.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.fragment_frequentask, container, false);

        globalValues = new GlobalValues(getActivity());

        // Assigned before the ticket task starts, because that task's onPostExecute hands this
        // callback to the adapter.
        mCallback=this;



        SharedPreferences getprefs7 = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = getprefs7.getString("registerToken", "");

        SharedPreferences getprefs = getActivity().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = getprefs.getString("registeruserid", "");
        registername = getprefs.getString("registername", "");
        registeremail = getprefs.getString("registeremail", "");
        registerphone = getprefs.getString("registerphone", "");






        AdView adView = (AdView) view.findViewById(R.id.adView);

        btnticket = (Button) view.findViewById(R.id.btnticket);
        cardview = (CardView) view.findViewById(R.id.cardview);
        recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        recyclerview.setLayoutManager(linearLayoutManager);


        // The ticket card stays hidden until a successful load returns at least one ticket.
        cardview.setVisibility(View.GONE);


        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        btnticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing here refreshes the tickets directly; onResume reloads them when the
                // global flag from_create_support_page is true.
                Intent intent = new Intent(getContext(), Activity_Create_Support.class);
                startActivity(intent);
            }
        });


        myList = (ExpandableListView) view.findViewById(R.id.myList);
        myList.setChildDivider(getResources().getDrawable(R.color.white));
        // The first adapter wraps the still empty deptList, so expandAll below finds zero groups;
        // the real groups arrive when userdata sets a filled adapter.
        listAdapter = new MyListAdapter_FAQ(getActivity(), deptList);
        myList.setAdapter(listAdapter);

        expandAll();

        myList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int position, long id) {

                Log.e("testing", "parent: = " + parent);
                Log.e("testing", "position: = " + position);

                // Returning false lets the list do its own expand or collapse after logging.
                return false;
            }

        });


        // Starts the chain: tickets first, then the FAQ from Gettickets.onPostExecute.
        new Gettickets().execute();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events, otherwise the back
        // key listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP only means one back press triggers one replacement, not one
                // for the down and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        FragmentManager fragmentManager_first = getActivity().getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction_first = fragmentManager_first.beginTransaction();
                        Fragment_Home_New first_fragment = new Fragment_Home_New();
                        // Replaces whatever sits in fragment_container with a new home fragment;
                        // the transaction is not added to the back stack.
                        fragmentTransaction_first.replace(R.id.fragment_container, first_fragment);
                        fragmentTransaction_first.commit();
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            }
        });

        // The flag is cleared before reloading, so later resumes, such as returning from the
        // background, do not fetch again.
        if (globalValues.getBoolean("from_create_support_page")) {

            globalValues.put("from_create_support_page", false);
            new Gettickets().execute();


        }
    }









    /**
     * Expands groups 0 to count-1 of the adapter listAdapter currently holds; with no groups the
     * loop does nothing.
     */
    private void expandAll() {
        int count = listAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            myList.expandGroup(i);
        }
    }

    private void collapseAll() {
        // Get the number of parent (group) items
        int count = listAdapter.getGroupCount();
        // Using a for-loop, collapse all the parent items
        for (int i = 0; i < count; i++) {
            // Collapse the group at the given position
            myList.collapseGroup(i);
        }
    }

    /**
     * Computes a pixel height for the list by measuring each group view at the list's current
     * width, treating the given group's expanded state as flipped, then adding divider height
     * between groups. A result under 10 becomes 200; with no groups the total is 0 plus a negative
     * divider term, so 200 is used.
     */
    private void setListViewHeight(ExpandableListView listView,
                                   int group) {
        ExpandableListAdapter adapter = listView.getExpandableListAdapter();
        int totalHeight = 0;
        int groupItemCount = adapter.getGroupCount();//得到它的group标志数
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY);
        for (int i = 0; i < groupItemCount; i++) {
            // When the fragment is detached, getActivity() is null and the views are not measured.
            if(getActivity()!=null){
                View groupItem = adapter.getGroupView(i, false, null, listView);
                groupItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                totalHeight += groupItem.getMeasuredHeight();

                // Children count for expanded groups, with the given group's state taken as toggled
                if (((listView.isGroupExpanded(i)) && (i != group)) || ((!listView.isGroupExpanded(i)) && (i == group))) {
                    for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                        View listItem = adapter.getChildView(i, j, false, null, listView);//得到子item（child）视图
                        listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);

                        totalHeight = listItem.getMeasuredHeight();
                    }
                }
            }


        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight + (listView.getDividerHeight() * (adapter.getGroupCount() - 1));
        params.height = height < 10 ? 200 : height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Receives clicks from ticket rows through Adapter_Support; the body is empty, so a click
     * changes nothing on this screen.
     */
    @Override
    public void onClickedItem(String status, String message, int position) {
    }

    /**
     * Fetches the user's tickets behind a non-cancelable progress dialog; status, strmessage and
     * pojo_supports are set in doInBackground and read in onPostExecute on the main thread.
     */
    class Gettickets extends AsyncTask<String, String, String> {
        String responce, status, strresponse, strdata, strmessage, stradmin;
        JSONArray responcearray;

        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // getContext() is used for the dialog, so the task expects the fragment to be attached
            // when it starts.
            mProgress = new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            // The token is prefixed with Bearer and handed to makeHttpRequest as its fourth
            // argument, alongside the user_id parameter.
            String value = "Bearer " + registerToken;

            // Clearing here means a second run, as from onResume, replaces the list instead of
            // appending to it.
            pojo_supports.clear();


            userparams.add(new BasicNameValuePair("user_id", registeruserid));
            Log.e("testing", "userpramas = " + userparams);
            String strurl = "https://www.salon-portal.example/api/getTickets";
            Log.e("testing", "strurl = " + strurl);
            JSONObject jObj = jsonParser.makeHttpRequest(strurl, "GET", userparams, value);
            Log.e("testing", "json result = " + jObj);
            // A null response leaves status unset, so onPostExecute changes no ticket views but
            // still starts the FAQ load.
            if (jObj == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {

                    status = jObj.getString("status");
                    if (status.equals("success")) {
                        status = jObj.getString("status");

                        strdata = jObj.getString("ticket_list");

                        // ticket_list is read as a string; the literal "false" means no tickets
                        // and anything else is parsed as a JSON array. For "false", pojo_supports
                        // stays empty and the card stays hidden.
                        if (!strdata.equals("false")) {
                            responcearray = new JSONArray(strdata);
                            for (int i = 0; i < responcearray.length(); i++) {

                                // Each ticket object must carry all seven keys; a missing one
                                // throws JSONException, which ends the loop and keeps only the
                                // tickets parsed before it.
                                JSONObject jsonObject = responcearray.getJSONObject(i);
                                Pojo_Support pojo_support = new Pojo_Support();
                                pojo_support.setTicket_id(jsonObject.getString("ticket_id"));
                                pojo_support.setUser_id(jsonObject.getString("user_id"));
                                pojo_support.setTitle(jsonObject.getString("title"));
                                pojo_support.setDescription(jsonObject.getString("description"));
                                pojo_support.setAdded_on(jsonObject.getString("added_on"));
                                pojo_support.setStatus(jsonObject.getString("status"));
                                pojo_support.setAttachments(jsonObject.getString("attachments"));

                                pojo_supports.add(pojo_support);


                            }

                        }
                    } else if (status.equals("failure")) {
                        // On failure only the message is kept; onPostExecute logs it and does not
                        // show it.
                        status = jObj.getString("status");
                        strmessage = jObj.getString("message");

                    }
                } catch (JSONException e) {
                    // A malformed response is printed, and status keeps whatever value was last
                    // read.
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(final String strResult) {
            super.onPostExecute(strResult);
            // The dialog is dismissed first, whatever the outcome, before the views are updated.
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // The FAQ load starts here on every outcome, including a null or failed response, so
            // it follows each ticket load.
            new userdata().execute();

            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                    // An empty successful result hides the card; otherwise a new Adapter_Support
                    // is built from pojo_supports on every load.
                    if (pojo_supports.isEmpty()) {
                        cardview.setVisibility(View.GONE);
                    } else {
                        cardview.setVisibility(View.VISIBLE);
                        Adapter_Support recyclerAdapter = new Adapter_Support(getContext(), pojo_supports, mCallback);
                        recyclerview.setAdapter(recyclerAdapter);
                    }


                } else if (status.equals("failure")) {

                }
            }

        }
    }










    /**
     * Loads the FAQ without a progress dialog and rebuilds the expandable list's groups; each FAQ
     * entry becomes one group holding its question, with the answer added as a child.
     */
    public class userdata extends AsyncTask<String, String, String> {


        private ProgressDialog pDialog;
        String responce, headers,childs, message;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();



        }


        @Override
        protected String doInBackground(String... arg0) {

            ArrayList<NameValuePair> userparams = new ArrayList<>();
            // A fresh list per load, so the reload after a new ticket does not repeat the FAQ.
            deptList = new ArrayList<>();



            Log.e("testing", "jsonParser startedkljhk");
            String value = "Bearer " + registerToken;
            // Sent with an empty parameter list; only the token goes with it.
            JSONObject jObj = jsonParser.makeHttpRequest("https://www.salon-portal.example/api/faq", "GET", userparams, value);

            Log.e("testing1","jsonParser"+jObj);

            if (jObj == null) {
                Log.e("testing1", "jon11111111111111111");
            } else {
                Log.e("testing1", "jon2222222222222");

                try {

                    // The response is copied through toString before "faq" is read; optJSONArray
                    // returns null when the key is missing or is not an array, and then no groups
                    // are built.
                    JSONObject  json_Object = new JSONObject(jObj.toString());

                    Log.e("testing1","jsonParser2222"+jObj);

                    JSONArray jsoncaarry = json_Object.optJSONArray("faq");

                    Log.e("testing1","jsonParser3333"+jsoncaarry);






                    if(jsoncaarry == null){

                        Log.e("testing", "jon11111111111111111");
                    }else {
                        Log.e("testing", "jon122222211");

                        Log.e("testing","jsonParser4444"+jsoncaarry);

                        for (int i=0;i<jsoncaarry.length();i++  ){
                            Log.e("testing",""+jsoncaarry);
                            Log.e("testing",""+i);
                            JSONObject json_data = jsoncaarry.optJSONObject(i);
                            Log.e("testng",""+json_data);


                            headers = json_data.getString("question");
                            Log.e("testing", "name is 11= " + json_data.getString("question"));

                            FeedHeader header = new FeedHeader();
                            String strNewCheck = json_data.getString("question");
                            // faq_id is stored on the header through setTextchild, while the
                            // question text becomes the group title.
                            String strcategoryID = json_data.getString("faq_id");

                            String strp_id = json_data.getString("faq_id");


                            Log.e("testing","test cat id========"+strcategoryID);

                            HeaderInfo headerInfo = new HeaderInfo();



                            headerInfo.setName(strNewCheck);
                            headerInfo.setTextchild(strp_id);


                            myDepartments.put(strNewCheck, headerInfo);
                            deptList.add(headerInfo);


                            // The answer's sequence is one more than the header's current child
                            // count, and the answer is appended as its child.
                            ArrayList<DetailInfo> productList = headerInfo.getProductList();
                            int listSize = productList.size();
                            listSize++;

                            String sub_name = json_data.getString("answer");


                            DetailInfo detailInfo = new DetailInfo();
                            detailInfo.setSequence(String.valueOf(listSize));

                            Log.e("testing","listSize==="+listSize);

                            detailInfo.setName(sub_name);
                            productList.add(detailInfo);
                            headerInfo.setProductList(productList);


                        }

                    }



                } catch (JSONException e) {
                    // A JSON error ends the loop; questions already added stay in deptList and are
                    // still shown.
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(final String strResult) {
            super.onPostExecute(strResult);

            Log.e("testing", "result is === " + strResult);




            Log.e("testing", "adapter");



            Log.e("testing", "adapter====" + deptList);

            // A new adapter over the rebuilt deptList replaces the old one; expandAll is not
            // called here.
            listAdapter = new MyListAdapter_FAQ(getActivity(), deptList);
            myList.setAdapter(listAdapter);


        }

    }





}
