/*
 * Shows the signed-in user's online bookings in a list, filtered by a status tab (upcoming,
 * completed, canceled) and an optional from/to date range, and lets the user cancel a booking.
 * onCreateView reads the user id and token from shared preferences, wires up the tabs and date
 * cards, and starts GetBooking_List. That task fetches bookings in the background and installs a
 * fresh Adapter_Booking on the list. Tab clicks and an accepted end date change the shared filter
 * fields strselectstatus, strfinalfromdata and strfinaltodata, then rerun the same fetch. A cancel
 * click from the adapter stores the booking id, asks for confirmation and runs ServiceDelete,
 * which on success clears local cached tables and reloads the list.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Adapter.Adapter_Booking;
import com.talvedor.bookmystyles.Entity.Pojo_Booking;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own adapter click callback through onClickedItem, and the click listener for
 * the three status tabs through onClick.
 */
public class Fragment_BookingHistory extends Fragment implements Adapter_Booking.OnItemClick,View.OnClickListener {


    CardView cardviewfrom,cardviewto;
    TextView textselectfrom,textselectto;
    TextView textupcoming,textcompleted,textcancelled;
    /**
     * Set to this fragment in onCreateView and passed to every Adapter_Booking built in
     * GetBooking_List, so adapter clicks come back to onClickedItem.
     */
    private Adapter_Booking.OnItemClick mCallback;
    ArrayList<HashMap<String, String>> arraylist1;
    /**
     * Opened writable once per view creation; ServiceDelete uses it to empty cached tables after a
     * successful cancellation.
     */
    DbHelper dbHelper;
    SQLiteDatabase db;
    Integer[] Image = { R.drawable.spa, R.drawable.spa, R.drawable.spa};
    String[] Name = {"AROMATHERAPY FACIAL", "AROMATHERAPY FACIALl", "AROMATHERAPY FACIAL" };
    String[]  Date= { "Sun,25 Mar 2018", "Sun,25 Mar 2018", "Sun,25 Mar 2018" };
    String[]  Time= { "Sun,25 Mar 02.40PM to 3.00 &amp;Sun,25 Mar 4.00PM to 5.00","Sun,25 Mar 02.40PM to 3.00 &amp;Sun,25 Mar 4.00PM to 5.00","Sun,25 Mar 02.40PM to 3.00 &amp;Sun,25 Mar 4.00PM to 5.00"};
    String[]  Text= { "AROMATHERAPY FACIAL", "AROMATHERAPY FACIAL", "AROMATHERAPY FACIAL" };
    String[]  ID= { "AR0235", "AR0235", "AR0235" };
    String[]  Pay= { "CREDIT CARD", "CREDIT CARD", "CREDIT CARD" };
    JSONParser jsonParser = new JSONParser();
    /**
     * The user id and token are read in onCreateView and sent with both requests, as user_id and
     * as a Bearer authorization value.
     */
    String registeruserid,registername,registeremail,registerphone,registershopid,registershopname,registerToken;
    GlobalValues globalValues;
    /**
     * strfinalfromdata and strfinaltodata are the date filter sent to the server, where empty
     * means no bound. date11 and date22 are scratch copies of the from and to text that the date
     * pickers use for their range check.
     */
    String strfinalfromdata = "",strfinaltodata = "",date11 = "",date22 = "";

    RecyclerView rView;
    Adapter_Booking mAdapterFeeds;
    /**
     * Rebuilt as a new list at the start of each GetBooking_List run and filled on its background
     * thread, then passed to a new adapter in onPostExecute.
     */
    private ArrayList<Pojo_Booking> mListFeederInfo;
    private RecyclerView mFeedRecyler;
    private ArrayList<Pojo_Booking> allItems1 = new ArrayList<Pojo_Booking>();

    /**
     * Today's date, refreshed each time a picker opens and used as the picker's starting date.
     */
    Integer mYear,mWeek, mMonth, mDay;
    Date date;
    /**
     * Current status filter sent as services_status; it starts at upcoming to match the tab
     * highlighted in onCreateView.
     */
    String strselectstatus = "upcoming";

    /**
     * Booking id from the last cancel click, sent by ServiceDelete as booking_transaction_id.
     */
    String strbookingtransactionid = "";
    String locatelanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // A blank stored language, or the literal text null, becomes an empty tag, which gives
        // Locale the root locale.
        SharedPreferences sharedPrefLanguage = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = sharedPrefLanguage.getString("language","");
        if(locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale locale = new Locale( locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updated before inflation so the layout's strings resolve in the chosen language.
        getResources().updateConfiguration(config,getResources().getDisplayMetrics() );


        View rootView = inflater.inflate(R.layout.fragment_bookinghistory, container, false);
        mCallback=this;
        dbHelper = new DbHelper(getActivity());
        db = dbHelper.getWritableDatabase();
        globalValues = new GlobalValues(getContext());
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registeruser", Context.MODE_PRIVATE);

        registeruserid = sharedPreferences.getString("registeruserid", "");
        // The token is read from its own preferences file, separate from the registeruser file
        // that holds the other values.
        registerToken = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
        registername = sharedPreferences.getString("registername", "");
        registeremail = sharedPreferences.getString("registeremail", "");
        registerphone = sharedPreferences.getString("registerphone", "");
        // mFeedRecyler and rView are looked up by the same id, so both refer to one RecyclerView.
        mFeedRecyler = (RecyclerView)rootView. findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));

        rView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);


        textupcoming =(TextView)rootView.findViewById(R.id.textupcoming) ;
        textcompleted =(TextView)rootView.findViewById(R.id.textcompleted);
        textcancelled =(TextView) rootView.findViewById(R.id.textcancelled);

        textupcoming.setOnClickListener(this);
        textcompleted.setOnClickListener(this);
        textcancelled.setOnClickListener(this);

        // The upcoming tab starts highlighted because strselectstatus starts as upcoming; onClick
        // keeps the highlight and the field in step.
        textupcoming.setBackgroundResource(R.color.theme2);
        textcompleted.setBackgroundResource(R.color.white);
        textcancelled.setBackgroundResource(R.color.white);

        textupcoming.setTextColor(Color.WHITE);
        textcompleted.setTextColor(Color.BLACK);
        textcancelled.setTextColor(Color.BLACK);


        textselectfrom =(TextView)rootView.findViewById(R.id.textselectfrom) ;

        textselectto =(TextView)rootView.findViewById(R.id.textselectto);

        cardviewfrom =(CardView)rootView.findViewById(R.id.cardviewfrom);
        cardviewto =(CardView)rootView.findViewById(R.id.cardviewto);


        cardviewfrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //strfrom date picker
                startdatepicker();
            }
        });

        cardviewto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An end date can only be chosen after a start date, detected by the from label no
                // longer showing its placeholder text From Date.
                String from_date = textselectfrom.getText().toString();
                Log.e("testing","date11 = "+date11);
                if(from_date == null || from_date.equals("From Date"))
                {
                    Toast.makeText(getActivity(),"Please select From Date",Toast.LENGTH_SHORT).show();
                }
                else {
                    enddatepicker();
                }
                Log.e("testing","date11 = "+date11);



            }
        });
        // The first load uses the upcoming status and empty dates, so no date bound is sent.
        new GetBooking_List().execute();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen as the current one in the app's shared values each time it becomes
        // visible.
        globalValues.put("fragment", "history");
        // The bookings item (index 1) of the home activity's static bottom bar is marked checked
        // every time this screen resumes.
        Activity_Home.bottom_navigationbar.getMenu().getItem(1).setChecked(true);


        // The root view must be focusable and focused to receive key events. The listener handles
        // only the release of the back key: it replaces this screen with Fragment_Home_New and
        // returns true so the press goes no further. Other keys return false and pass on.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    Fragment_Home_New contentFragment = new Fragment_Home_New();
                    transaction.replace(R.id.fragment_container, contentFragment);
                    transaction.commit();


                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Opens a date picker preset to today for the start date. A chosen date is kept only if it is
     * not after the current end date, when the end label holds a parseable date. No reload happens
     * here; the fetch waits for an end date.
     */
    private void startdatepicker()
    {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mWeek = c.get(Calendar.WEEK_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // DatePicker months are zero based, so one is added; month and day are not
                        // zero padded, for example 2018-3-5.
                        String strfromdate = year + "-" + (monthOfYear + 1)+"-" + dayOfMonth;

                        Log.e("testing","strfromdate = "+strfromdate);

                        date11 = strfromdate;
                        date22 = textselectto.getText().toString().trim();

                        // SimpleDateFormat also parses unpadded fields such as 2018-3-5. If the
                        // end label is not yet a date, its parse throws, both dates stay null, and
                        // the else branch accepts the start date without a check.
                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar scal = Calendar.getInstance();
                        Date date1 = null,date2 = null;
                        long diff = 0;
                        int dayDiff = 0;
                        try {
                            date1 = myFormat.parse(date22);
                            date2 = myFormat.parse(date11);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if(date1!=null&&date2!=null) {
                            // dayDiff is end minus start in whole days, truncated toward zero. For
                            // example, end 2018-1-5 and start 2018-1-10 give minus five, so the
                            // toast shows and the start label is left unchanged. A start equal to
                            // the end gives zero and is accepted.
                            diff = date1.getTime() - date2.getTime();
                            dayDiff = (int) (diff / (24 * 60 * 60 * 1000));
                            System.out.println(dayDiff);
                            Log.e("testing", "date difference  = " + dayDiff);

                            if (dayDiff < 0) {
                                Toast.makeText(getActivity(), "Please select correct date", Toast.LENGTH_SHORT).show();

                            } else {
                                textselectfrom.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                textselectfrom.setTextColor(getResources().getColor(R.color.black));
                                Log.e("testing", "event_date" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                                scal = Calendar.getInstance();
                                scal.set(year, monthOfYear, dayOfMonth);
                                // The weekday is computed only to be logged.
                                int dow = scal.get(Calendar.DAY_OF_WEEK);

                                Log.e("testing", "week of day = " + dow);
                            }
                        }
                        else
                        {
                            textselectfrom.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            textselectfrom.setTextColor(getResources().getColor(R.color.black));
                            Log.e("testing", "event_date" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            scal = Calendar.getInstance();
                            scal.set(year, monthOfYear, dayOfMonth);
                            int dow = scal.get(Calendar.DAY_OF_WEEK);

                            Log.e("testing", "week of day = " + dow);
                        }


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Mirrors startdatepicker for the end date. Here date11 holds the from label and date22 the
     * picked end, so the same subtraction gives end minus start. Only the checked branch, where
     * both dates parse and the end is not before the start, calls selecteddata and so reloads the
     * list.
     */
    private void enddatepicker()
    {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mWeek = c.get(Calendar.WEEK_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String strtodate = year + "-" + (monthOfYear + 1)+"-" + dayOfMonth;

                        Log.e("testing","strtodate = "+strtodate);

                        date11 = textselectfrom.getText().toString().trim();
                        date22 = strtodate;

                        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar scal = Calendar.getInstance();
                        Date date1 = null,date2 = null;
                        long diff = 0;
                        int dayDiff = 0;
                        try {
                            date1 = myFormat.parse(date22);
                            date2 = myFormat.parse(date11);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if(date1!=null&&date2!=null) {
                            diff = date1.getTime() - date2.getTime();
                            // For example, start 2018-1-10 and end 2018-1-13 give three days, so
                            // the end label is set and selecteddata reloads. End 2018-1-5 gives
                            // minus five and only shows the toast.
                            dayDiff = (int) (diff / (24 * 60 * 60 * 1000));
                            System.out.println(dayDiff);
                            Log.e("testing", "date difference  = " + dayDiff);

                            if (dayDiff < 0) {
                                Toast.makeText(getActivity(), "Please select correct date", Toast.LENGTH_SHORT).show();

                            } else {
                                textselectto.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                textselectto.setTextColor(getResources().getColor(R.color.black));

                                selecteddata();


                                Log.e("testing", "event_date" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                                scal = Calendar.getInstance();
                                scal.set(year, monthOfYear, dayOfMonth);
                                int dow = scal.get(Calendar.DAY_OF_WEEK);

                                Log.e("testing", "week of day = " + dow);

                            }
                        }
                        else
                        {
                            // Reached when the from label does not parse: the end label is set,
                            // but no reload is started.
                            textselectto.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                            textselectto.setTextColor(getResources().getColor(R.color.black));
                            Log.e("testing", "event_date" + dayOfMonth + "-" + (monthOfYear + 1) + "-" + year);

                            scal = Calendar.getInstance();
                            scal.set(year, monthOfYear, dayOfMonth);
                            int dow = scal.get(Calendar.DAY_OF_WEEK);

                            Log.e("testing", "week of day = " + dow);
                        }


                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Copies the two labels into the request filter fields, turning blank text or the literal null
     * into empty strings, then reruns the fetch with the current status.
     */
    private void selecteddata()
    {
        strfinalfromdata = textselectfrom.getText().toString();
        strfinaltodata = textselectto.getText().toString();

        if(strfinalfromdata == null||strfinalfromdata.trim().length()==0||strfinalfromdata.equals("null")){

            strfinalfromdata="";
        }
        if(strfinaltodata == null||strfinaltodata.trim().length()==0||strfinaltodata.equals("null")){

            strfinaltodata="";
        }

        new GetBooking_List().execute();
    }

    /**
     * Only clicks the adapter reports with recyle_pos 1 open the cancel dialog. booking_id is
     * stored first because ServiceDelete reads it from the field, not from a parameter.
     */
    @Override
    public void onClickedItem(int pos, String userid,int recyle_pos,String booking_id) {
        if (recyle_pos == 1) {
            strbookingtransactionid = booking_id;
            Deletedialog();


        }


    }

    /**
     * Asks for confirmation: YES starts ServiceDelete with the stored booking id, and NO just
     * closes the dialog.
     */
    private void Deletedialog() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        alertDialog.setTitle("Cancelling Service");

        // Setting Dialog Message
        alertDialog.setMessage("Sure you want to Cancel this Service ? ");


        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        new ServiceDelete().execute();


                    }
                });

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();

    }

    /**
     * Each tab click highlights its own tab, clears the other two, sets the status filter and
     * reloads. Dates already chosen stay in the filter, so switching tabs keeps the date range.
     */
    @Override

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textupcoming:
                textupcoming.setBackgroundResource(R.color.theme2);
                textcompleted.setBackgroundResource(R.color.white);
                textcancelled.setBackgroundResource(R.color.white);

                textupcoming.setTextColor(Color.WHITE);
                textcompleted.setTextColor(Color.BLACK);
                textcancelled.setTextColor(Color.BLACK);

                strselectstatus = "upcoming";

                new GetBooking_List().execute();
                break;
            case R.id.textcompleted:
                textupcoming.setBackgroundResource(R.color.white);
                textcompleted.setBackgroundResource(R.color.theme2);
                textcancelled.setBackgroundResource(R.color.white);

                textupcoming.setTextColor(Color.BLACK);
                textcompleted.setTextColor(Color.WHITE);
                textcancelled.setTextColor(Color.BLACK);

                strselectstatus = "completed";

                new GetBooking_List().execute();
                break;
            case R.id.textcancelled:
                textupcoming.setBackgroundResource(R.color.white);
                textcompleted.setBackgroundResource(R.color.white);
                textcancelled.setBackgroundResource(R.color.theme2);

                textupcoming.setTextColor(Color.BLACK);
                textcompleted.setTextColor(Color.BLACK);
                textcancelled.setTextColor(Color.WHITE);

                // The value sent for the cancelled tab is spelt canceled.
                strselectstatus = "canceled";

                new GetBooking_List().execute();
                break;

        }
    }

    /**
     * Loads bookings for the current filter. doInBackground fills mListFeederInfo and the status
     * and message fields; onPostExecute, back on the main thread, reads them to decide what to
     * show. Each load runs a new instance, so status starts null every time.
     */
    class GetBooking_List extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        String responce;
        String status;
        String strresponse;
        String strmessage;

        String strdata;
        JSONArray responcearray;

        JSONArray responcearrayreceiptdata;
        String strreceiptdata;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The non-cancelable progress dialog covers the screen until onPostExecute dismisses
            // it.
            mProgress = new ProgressDialog(getActivity());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {


            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            final String auth = "Bearer " + registerToken;
            // A fresh list per run, so results from a previous filter are dropped even when this
            // request fails.
            mListFeederInfo = new ArrayList<Pojo_Booking>();
            nameValuePairs.add(new BasicNameValuePair("user_id",registeruserid));
            nameValuePairs.add(new BasicNameValuePair("booking_type","online"));
            nameValuePairs.add(new BasicNameValuePair("services_status",strselectstatus));
            nameValuePairs.add(new BasicNameValuePair("from_date",strfinalfromdata));
            nameValuePairs.add(new BasicNameValuePair("to_date",strfinaltodata));

            Log.e("testing", "userpramas =GetBooking_List======= " + nameValuePairs);

            JSONObject jsonObject;
            String strurl;
            strurl = "https://www.salon-app.example/api/appointments";
            Log.e("testing", "strurl = " + strurl);
            // Sent as a GET with the filter pairs and a Bearer authorization value built from the
            // stored token.
            jsonObject = jsonParser.makeHttpRequest(strurl, "GET", nameValuePairs,auth);
            Log.e("testing", "json result = " + jsonObject);

            // No response leaves status null, so onPostExecute returns early and the previous
            // adapter stays on screen.
            if (jsonObject == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            }
            Log.e("testing", "jon2222222222222");
            try {
                // A missing status key throws here and is caught below, which also leaves status
                // null.
                status = jsonObject.getString("status");

                if (status.equals("success")) {

                    status = jsonObject.getString("status");
                    strdata = jsonObject.getString("booking_data");
                    // booking_data is read as text and then parsed again as an array.
                    responcearray = new JSONArray(strdata);
                    Log.e("testing", "strdata===" + strdata);
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject row_data = responcearray.getJSONObject(i);
                        HashMap<String, String> temp_hash = new HashMap<String, String>();
                        Pojo_Booking mFeedData = new Pojo_Booking();


                        // optString gives an empty string for a missing key, so absent fields do
                        // not stop the row.
                        mFeedData.setBookingtransactionid(row_data.optString("booking_transaction_id"));
                        mFeedData.setId(row_data.optString("booking_id"));
                        mFeedData.setCreateddate(row_data.optString("created_on"));
                        mFeedData.setBookimage(row_data.optString("shop_logo"));

                        mFeedData.setBookname(row_data.optString("shop_name"));
                        mFeedData.setBookid(row_data.optString("booking_number"));
                        mFeedData.setBookpayment(row_data.optString("payment_mode"));
                        mFeedData.setBookstatus(row_data.optString("status"));
                        mFeedData.setBookeddate(row_data.optString("booking_date"));
                        mFeedData.setBookservice(row_data.optString("service_name"));
                        mFeedData.setBookexpert(row_data.optString("experts_name"));
                        mFeedData.setBookslot(row_data.optString("start_time"));
                        mFeedData.setBookslotend(row_data.optString("end_time"));
                        mFeedData.setBookserviceprice(row_data.optString("final_price"));
                        mFeedData.setLatitude(row_data.optString("latitude"));
                        mFeedData.setLongitude(row_data.optString("longitude"));
                        mFeedData.setShop_id(row_data.optString("shop_id"));
                        mFeedData.setShop_type_id(row_data.optString("shop_type_id"));
                        mFeedData.setShop_experts_id(row_data.optString("shop_experts_id"));
                        mFeedData.setUser_lat(row_data.optString("user_lat"));
                        mFeedData.setUser_lon(row_data.optString("user_lon"));
                        mFeedData.setIs_home_service(row_data.optString("is_home_service"));


                        // Unlike the fields above, receipt_data is required. If it is missing or
                        // not an array, the JSONException ends the whole loop; rows already added
                        // are kept and status stays success.
                        strreceiptdata = row_data.getString("receipt_data");
                        responcearrayreceiptdata = new JSONArray(strreceiptdata);
                        // Each receipt overwrites the path, so the booking keeps the last
                        // receipt's path; an empty array leaves it unset.
                        for (int j = 0; j < responcearrayreceiptdata.length(); j++) {
                            JSONObject row = responcearrayreceiptdata.getJSONObject(j);

                            mFeedData.setPath(row.getString("path"));

                        }

                        mListFeederInfo.add(mFeedData);
                    }

                } else if (status.equals("failure")) {

                    status = jsonObject.getString("status");

                    // This message is shown as a toast in onPostExecute.
                    strmessage = jsonObject.getString("message");


                } else {
                    "data_not_found".equals(strresponse);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            // No status means no response or an unreadable one; the list is left as it was.
            if (status == null || status.length() == 0) {
                return;
            }
            // Every status installs a new adapter over mListFeederInfo. On failure or any other
            // status that list is empty, which clears the screen.
            if (status.equals("success")) {
                mAdapterFeeds = new Adapter_Booking(getActivity(), mListFeederInfo, mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                Log.e("testing", "mListFeederInfo===" + mListFeederInfo);
            } else if (status.equals("failure")) {
                mAdapterFeeds = new Adapter_Booking(getActivity(), mListFeederInfo, mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);
                Toast.makeText(getActivity(), strmessage, Toast.LENGTH_SHORT).show();

            } else {
                mAdapterFeeds = new Adapter_Booking(getActivity(), mListFeederInfo, mCallback);
                mFeedRecyler.setAdapter(mAdapterFeeds);

            }

        }

    }

    /**
     * Cancels the booking stored in strbookingtransactionid with a POST, then shows the returned
     * message and reloads on success.
     */
    class ServiceDelete extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        String responce;
        String status;
        String strresponse;
        String strmessage;

        String strdata;
        JSONArray responcearray;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            final String auth = "Bearer " + registerToken;
            nameValuePairs.add(new BasicNameValuePair("user_id", registeruserid));
            nameValuePairs.add(new BasicNameValuePair("booking_transaction_id", strbookingtransactionid));
            Log.e("testing", "userpramas = " + nameValuePairs);

            JSONObject jsonObject;
            String strurl;
            strurl = "https://www.salon-app.example/api/remove_appointment_transaction";
            Log.e("testing", "strurl = " + strurl);
            jsonObject = jsonParser.makeHttpRequest(strurl, "POST", nameValuePairs, auth);
            Log.e("testing", "json result = " + jsonObject);

            if (jsonObject == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            }
            Log.e("testing", "jon2222222222222");
            try {
                // The keys are read in order, so a missing response or message key still leaves
                // status set, with strmessage null if that key is missing.
                status = jsonObject.getString("status");

                strresponse = jsonObject.getString("response");

                strmessage = jsonObject.getString("message");


            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            if (status == null || status.length() == 0) {
                return;
            }
            if (status.equals("success")) {
                // After a successful cancellation, seven locally cached tables, including
                // upcoming_booking_list, are emptied. The list is then fetched again with the
                // current filter.
                db.delete("advertisements", null, null);
                db.delete("shop_type_list", null, null);
                db.delete("nearby_shop_list", null, null);
                db.delete("recent_shop_list", null, null);
                db.delete("premium_shop_list", null, null);
                db.delete("offer_list", null, null);
                db.delete("upcoming_booking_list", null, null);
                Toast.makeText(getContext(),strmessage,Toast.LENGTH_SHORT).show();
                new GetBooking_List().execute();

            } else if (status.equals("failure")) {

                // Failure and any other status only show the server's message; the list is not
                // reloaded.
                Toast.makeText(getContext(),strmessage,Toast.LENGTH_SHORT).show();


            } else {
                Toast.makeText(getContext(),strmessage,Toast.LENGTH_SHORT).show();
            }

        }

    }

}
