/*
 * Shows the free and taken time slots for the chosen service, date, shop and expert, grouped by
 * expert in an expandable list, and books an open slot into the cart. onCreate applies the saved
 * language, reads the stored ids, starts userdata and binds an empty adapter. userdata posts the
 * availability request and builds one HeaderInfo per expert, with a DetailInfo child per timing,
 * in deptList; then it rebinds the adapter and expands every group. Tapping an "open_slot" child
 * saves its booking_time in bookingtime and asks for confirmation. YES runs NewBooking, which
 * posts the cart request; success leads through a dialog to the cart screen, and "token_expired"
 * starts Tokenfile.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.Adapter.MyListAdapter;
import com.talvedor.bookmystyles.Entity.DetailInfo;
import com.talvedor.bookmystyles.Entity.FeedDetail;
import com.talvedor.bookmystyles.Entity.FeedHeader;
import com.talvedor.bookmystyles.Entity.HeaderInfo;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.JSONParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_BookingTime extends AppCompatActivity {

    /**
     * One parser instance shared by userdata and NewBooking for their POST requests.
     */
    JSONParser jsonParser = new JSONParser();
    private MyListAdapter listAdapter;
    private ExpandableListView myList;
    List<FeedDetail> feedDetail1 = new ArrayList<FeedDetail>();
    /**
     * Keyed by expert name, so a repeated name replaces the map entry, while deptList, which the
     * adapter actually displays, still gets both headers.
     */
    private LinkedHashMap<String, HeaderInfo> myDepartments = new LinkedHashMap<String, HeaderInfo>();
    private ArrayList<HeaderInfo> deptList = new ArrayList<HeaderInfo>();

    /**
     * bookingtime is set only when an "open_slot" child is tapped, and NewBooking sends it;
     * getitemid is sent as customer_id.
     */
    String registerToken,registeruserid,registername,registeremail,registerphone,bookingserviceid,bookingexpertid,bookingdate,bookingtime,getitemid,str_shop_id;
    String locatelanguage;

    TextView textnodate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedlanguage = this.getSharedPreferences("language", 0); // 0 - for private mode
        locatelanguage = sharedlanguage.getString("language", "");
        // Blank, missing or "null" languages become "", giving a Locale with an empty language
        // code; this runs before super.onCreate so the layout inflates in that locale.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__booking_time);

        SharedPreferences sharedlogin = this.getSharedPreferences("Shop_List", 0); // 0 - for private mode
        str_shop_id = sharedlogin.getString("shop_id", "");

        SharedPreferences sharedlogintoken = this.getSharedPreferences("registerToken", 0); // 0 - for private mode
        registerToken = sharedlogintoken.getString("registerToken","");

        SharedPreferences sharedlogin1 = this.getSharedPreferences("registeruser", 0);
        registeruserid = sharedlogin1.getString("registeruserid", "");
        registername = sharedlogin1.getString("registername", "");
        registeremail = sharedlogin1.getString("registeremail", "");
        registerphone = sharedlogin1.getString("registerphone", "");

        SharedPreferences sharedbookingservice = this.getSharedPreferences("bookingserviceid",0); // 0 - for private mode
        bookingserviceid = sharedbookingservice.getString("bookingserviceid","");
        Log.e("testing", "status in bookingserviceid = " + bookingserviceid);

        SharedPreferences sharedbookingexpertid = this.getSharedPreferences("bookingexpertid",0); // 0 - for private mode
        bookingexpertid = sharedbookingexpertid.getString("bookingexpertid","");
        Log.e("testing", "status in bookingexpertid = " + bookingexpertid);

        SharedPreferences sharedbookingdate = this.getSharedPreferences("bookingdate",0); // 0 - for private mode
        bookingdate = sharedbookingdate.getString("bookingdate","");
        Log.e("testing", "status in bookingdate = " + bookingdate);

        // Read from "Cartdetails"; alertdialog later overwrites this key with the shop id before
        // opening the cart.
        SharedPreferences sharedgetitemid = this.getSharedPreferences("Cartdetails", 0); // 0 - for private mode
        getitemid = sharedgetitemid.getString("getitemid", "");
        Log.e("testing", "status in getitemid = " + getitemid);


        ImageView btn_back1 = (ImageView) findViewById(R.id.back);
        btn_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TextView textView_title1 = (TextView) findViewById(R.id.textview_title1);
        textView_title1.setText(R.string.Time_Slots);

        textnodate = (TextView)findViewById(R.id.textnodate);
        // Hidden until userdata decides there are no usable slots.
        textnodate.setVisibility(View.GONE);



        // Started before myList and listAdapter are assigned below. This still works because
        // onPostExecute is posted to the main thread, so it cannot run until onCreate has
        // returned.
        new userdata().execute();

        myList = (ExpandableListView) findViewById(R.id.myList);

        // Binds the still-empty deptList so the listeners can attach now; onPostExecute replaces
        // this adapter once the slots have arrived.
        listAdapter = new MyListAdapter(this, deptList);
        myList.setAdapter(listAdapter);

        expandAll();
        myList.setOnChildClickListener(myListItemClicked);
        myList.setOnGroupClickListener(myListGroupClicked);


    }


    /**
     * Loads slot availability. It fills deptList and myDepartments in the background and sets
     * status, which onPostExecute uses to toggle textnodate.
     */
    public class userdata extends AsyncTask<String, String, String> {

        String status,message,headers,childs;
        private ProgressDialog pDialog;
        String responce;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... arg0) {

            List<NameValuePair> userpramas = new ArrayList<>();

            FeedDetail feedDetail;

            Log.e("testing", "jsonParser startedkljhk");
            String paramsheader ="Bearer "+registerToken;

            userpramas.add(new BasicNameValuePair("service_setting_id",bookingserviceid));
            userpramas.add(new BasicNameValuePair("booking_date",bookingdate));
            userpramas.add(new BasicNameValuePair("shop_id",str_shop_id));
            userpramas.add(new BasicNameValuePair("shop_experts_id",bookingexpertid));



            Log.e("testing1", "userpramas" + userpramas);

            // POST with service, date, shop and expert ids, authorised with the Bearer token.
            JSONObject jsonParser = Activity_BookingTime.this.jsonParser.makeHttpRequest("https://www.salonapp.example/api/booking_slot_availability", "POST", userpramas,paramsheader);
            Log.e("testing1", "jsonParser" + jsonParser);

            // A null reply leaves status null, which makes onPostExecute show the no-slots label.
            if (jsonParser == null) {

                Log.e("testing1", "jon11111111111111111");
                return responce;

            } else {

                Log.e("testing1", "jon2222222222222");
                try {

                    JSONObject ss1 = new JSONObject(jsonParser.toString());
                    Log.e("testing1", "jsonParser2222" + jsonParser);
                    status = ss1.getString("status");

                    // "data" holds one object per expert, each with experts_name and an
                    // available_timings array.
                    JSONArray jsonParserresponce = ss1.optJSONArray("data");
                    Log.e("testing1", "jsonParser3333" + jsonParserresponce);

                    if (jsonParserresponce == null) {

                        Log.e("testing", "jon11111111111111111");

                    } else {

                        Log.e("testing", "jon122222211");

                        Log.e("testing", "jsonParser4444" + jsonParserresponce);


                        for (int i = 0; i < jsonParserresponce.length(); i++) {

                            Log.e("testing", "" + jsonParserresponce);
                            Log.e("testing", "" + i);
                            JSONObject e = jsonParserresponce.optJSONObject(i);
                            Log.e("testng", "" + e);

                            // getString throws JSONException when the key is missing; the catch
                            // ends parsing there, and experts already added stay in the list.
                            headers = e.getString("experts_name");

                            Log.e("testing", "name is 11= " + e.getString("experts_name"));

                            FeedHeader feedHeader = new FeedHeader();

                            // Name, image and child text of the header all come from experts_name.
                            String name1 = e.getString("experts_name");
                            String image1= e.getString("experts_name");
                            String childs1= e.getString("experts_name");
                            String headerss2= e.getString("experts_name");

                            Log.e("testing", "test cat id========" + headerss2);

                            HeaderInfo headerInfo = new HeaderInfo();

                            headerInfo.setName(name1);
                            headerInfo.setImage(image1);
                            headerInfo.setTextchild(childs1);

                            myDepartments.put(name1, headerInfo);
                            deptList.add(headerInfo);

                            // Adding child data
                            ArrayList<DetailInfo> productList = headerInfo.getProductList();

                            // Computed once, before the timing loop, so every slot of this expert
                            // shares one sequence; for example, if productList starts empty, all
                            // slots get "1".
                            int sequenceid  = productList.size() + 1;

                            JSONArray jsonParserresponce2 = e.optJSONArray("available_timings");

                            for (int i1 = 0; i1 < jsonParserresponce2.length(); i1++) {

                                JSONObject e2 = jsonParserresponce2.optJSONObject(i1);

                                feedDetail = new FeedDetail();

                                // time_description becomes the child's name, status becomes
                                // categoryname (the slot state the click listener checks), and
                                // booking_time becomes subcatid (the value sent when booking).
                                String name = e2.getString("time_description");
                                String categoryname = e2.getString("status");
                                String subcatid = e2.getString("booking_time");
                                String description = "";
                                feedDetail.setTitle(description);
                                feedDetail1.add(feedDetail);

                                DetailInfo info = null;
                                info = new DetailInfo();

                                info.setSequence(String.valueOf(sequenceid));
                                Log.e("testing", "listSize===" + sequenceid);
                                info.setName(name);
                                info.setCategoryname(categoryname);
                                info.setSubcatid(subcatid);
                                info.setCategoryid("");
                                productList.add(info);

                                headerInfo.setProductList(productList);

                                Log.e("mahi--------------", "mahi--------------------- " + feedDetail1.add(feedDetail));

                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            return responce;

        }

        @Override
        protected void onPostExecute(String feed) {
            super.onPostExecute(feed);

            Log.e("testing", "result is === " + feed);

            Log.e("testing", "adapter");
            Log.e("testing", "adapter====" + String.valueOf(deptList));

            // Anything other than a non-blank "success" status, including null after a failed
            // request, shows textnodate.
            if (status != null && status.trim().length() != 0 && !status.equals("null")) {

                if (status.equals("success")) {

                    textnodate.setVisibility(View.GONE);


                } else {
                    textnodate.setVisibility(View.VISIBLE);

                }
            } else {
                textnodate.setVisibility(View.VISIBLE);
            }

            // A new adapter over the now-filled deptList, followed by expandAll, so every expert's
            // slots appear without tapping.
            listAdapter = new MyListAdapter(Activity_BookingTime.this, deptList);
            myList.setAdapter(listAdapter);

            expandAll();

        }
    }


    // method to expand all groups
    private void expandAll() {
        // Uses the group count of whichever adapter is currently bound.
        int count = listAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            myList.expandGroup(i);
        }
    }

    // method to collapse all groups
    private void collapseAll() {
        int count = listAdapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            myList.collapseGroup(i);
        }
    }

    // *********** My Event Listeners *******

    private ExpandableListView.OnChildClickListener myListItemClicked =
            new ExpandableListView.OnChildClickListener() {

                public boolean onChildClick(ExpandableListView parent,
                                            View v, int groupPosition, int childPosition, long id) {

                    // Positions index straight into deptList and the header's product list, which
                    // must match what the bound adapter displays.
                    HeaderInfo headerInfo = deptList.get(groupPosition);
                    DetailInfo detailInfo = headerInfo.getProductList().get(childPosition);

                    // Acts only on a non-empty state other than "null". "ongoing_slot",
                    // "empty_slot" and "booked_slot" each show a toast, "open_slot" records the
                    // time and asks for confirmation, and any other value does nothing.
                    if (detailInfo.getCategoryname().trim() != null && detailInfo.getCategoryname().trim().length() != 0 && !detailInfo.getCategoryname().trim().equals("null")) {
                        if (detailInfo.getCategoryname().trim().equals("ongoing_slot")) {
                            Toast.makeText(getBaseContext(), "Sorry temporarily booked",
                                    Toast.LENGTH_SHORT).show();

                        } else if (detailInfo.getCategoryname().trim().equals("empty_slot")) {
                            Toast.makeText(getBaseContext(), "Sorry not available",
                                    Toast.LENGTH_SHORT).show();

                        } else if (detailInfo.getCategoryname().trim().equals("booked_slot")) {
                            Toast.makeText(getBaseContext(), "Sorry booked",
                                    Toast.LENGTH_SHORT).show();

                        } else if (detailInfo.getCategoryname().equals("open_slot")) {

                            // Stored in the field because the confirmation dialog and NewBooking
                            // read it later.
                            bookingtime = detailInfo.getSubcatid();
                            Log.e("testing", "subcatid = " + detailInfo.getSubcatid());

                            Bookingdialog();

                        }
                    }

                    // Returning false leaves the click unconsumed, so the list's default handling
                    // still runs.
                    return false;
                }
            };

    private ExpandableListView.OnGroupClickListener myListGroupClicked =
            new ExpandableListView.OnGroupClickListener() {

                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {

                    HeaderInfo headerInfo = deptList.get(groupPosition);

                    // Returning false keeps the default expand and collapse when a header is
                    // tapped.
                    return false;
                }

            };

    /**
     * Confirmation step. YES starts NewBooking with the bookingtime just stored, and NO only
     * closes the dialog.
     */
    private void Bookingdialog() {

        AlertDialog.Builder adb=new AlertDialog.Builder(this);
        adb.setTitle("Booking Service");
        adb.setMessage("Sure you want to Book this Service ? ");

        adb.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                new NewBooking().execute();

              }});
        adb.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	dialog.cancel();
            }});
        adb.show();
    }

    /**
     * Adds the selected slot to the cart. doInBackground fills status, strresponse and strmessage,
     * and onPostExecute picks the outcome from them.
     */
    class NewBooking extends AsyncTask<String,String, String>  {

        String status,Message,responce;
        JSONObject responceobject;
        String  strmode, stractiontype,textname,textRent,textDeposit,strvalid,img,strmessage,strresponse,strresult1,strresult2,strresult3;


        ProgressDialog mProgress;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress= new ProgressDialog(Activity_BookingTime.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            // Non-cancelable; onPostExecute dismisses it whatever the outcome.
            mProgress.setCancelable(false);


        }
        @Override
        public String doInBackground(String... params) {
            List<NameValuePair> userpramas = new ArrayList<>();



            String paramsheader = "Bearer "+registerToken;
            userpramas.add(new BasicNameValuePair("service_setting_id", bookingserviceid));
            userpramas.add(new BasicNameValuePair("booking_date", bookingdate));
            userpramas.add(new BasicNameValuePair("shop_id", str_shop_id));
            userpramas.add(new BasicNameValuePair("booking_time", bookingtime));
            // booking_type is always "online". customer_id carries the value read from
            // "Cartdetails".
            userpramas.add(new BasicNameValuePair("booking_type", "online"));
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("customer_id", getitemid));

            Log.e("testing", "userpramas = " + userpramas);


            String strurl;
            JSONObject json1 = null;

            strurl = "https://www.salonapp.example/api/cart";

            Log.e("testing","strurl = "+strurl);

            json1 = jsonParser.makeHttpRequest(strurl, "POST", userpramas,paramsheader);

            Log.e("testing","json result = "+json1);

            if (json1 == null) {

                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");

                try {

                    // Each getString throws JSONException on a missing key, and the catch keeps
                    // whatever fields were set before. For example, a reply with "status" but no
                    // "response" throws here, status stays null, and onPostExecute does nothing.
                    if (json1.has("status")) {
                        strresponse = json1.getString("response");
                    }

                    status = json1.getString("status");
                    strresponse = json1.getString("response");

                    if (status.equals("success")) {

                        status = json1.getString("status");
                        strresponse = json1.getString("response");
                        strmessage = json1.getString("message");

                    } else if (status.equals("failure")) {

                        if (strresponse.equals("token_expired")) {
                            status = json1.getString("status");
                            strresponse = json1.getString("response");
                            strmessage = json1.getString("message");
                        } else {
                            status = json1.getString("status");
                            strresponse = json1.getString("response");
                            strmessage = json1.getString("message");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            return responce;
        }

        @Override
        protected void onPostExecute(String s) {

            super.onPostExecute(s);

            mProgress.dismiss();

            // A null or empty status, as after a failed request, closes the progress dialog and
            // shows nothing else.
            if (status != null && status.length() != 0) {

                if (status.equals("success")) {




                    Toast.makeText(Activity_BookingTime.this,strmessage,Toast.LENGTH_SHORT).show();


                    // The success dialog, not the toast, moves the user on to the cart.
                    alertdialog("Add Success",strmessage);



                } else if (status.equals("failure")) {

                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {

                            // Hands off to Tokenfile; the booking itself is not resent from here.
                            new Tokenfile(Activity_BookingTime.this).execute();

                        } else {
                            Toast.makeText(Activity_BookingTime.this,strmessage,Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        }
    }

    /**
     * Shows a non-cancelable dialog, so the user must press OK. OK stores str_shop_id under
     * "getitemid", opens the cart screen with CLEAR_TOP and NEW_TASK, and finishes this screen.
     * The next visit therefore sends the shop id as customer_id.
     */
    private void alertdialog(String s, String s1) {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(s);
        alertDialog.setCancelable(false);

        // Setting Dialog Message
        alertDialog.setMessage(s1);

        // The animation style is set on the window attributes before show, so it applies when the
        // dialog appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        alertDialog.setIcon(R.drawable.tickdialog);
        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();

                Intent i = new Intent(Activity_BookingTime.this, Activity_booking_MyCart.class);
                // set the new task and clear flags
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK);

                // commit writes synchronously, so the new value is saved before the cart screen
                // starts.
                SharedPreferences.Editor g = getSharedPreferences("Cartdetails", 0).edit();
                g.putString("getitemid", ""+str_shop_id);
                g.commit();

                startActivity(i);
                finish();


            }
        });
        // Showing Alert Message

        alertDialog.show();
    }


}
