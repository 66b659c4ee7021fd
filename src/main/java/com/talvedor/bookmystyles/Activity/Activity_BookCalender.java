/*
 * Shows a month calendar for booking at a shop. On creation and on each month change it fetches
 * the status of each day for the stored shop, year and month, then colours those days. Tapping
 * today or a later day saves that day and opens Activity_BookingTime. onCreate applies the saved
 * language and reads the token, user and shop values from shared preferences. It also sets
 * strfinalyear and strfinalmonth before the first TopTrend runs. TopTrend reads those fields in
 * the background, stores the parsed day list in responcearray and colours each listed day on the
 * UI thread, while the listener keeps the year and month fields in step with the visible month.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.JSONParser;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidListener;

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

public class Activity_BookCalender extends AppCompatActivity {
/**
 * Session and request values filled in onCreate; strfinalyear and strfinalmonth are later
 * overwritten by onChangeMonth and read by each TopTrend request.
 */
String registerToken,strfinalyear,strfinalmonth,locatelanguage,registeremail,registername,registerphone,registeruserid,registershopid,registershopname,strfinaldate;
    private CaldroidFragment caldroidFragment;
    JSONParser jsonParser =new JSONParser();
    /**
     * Written by TopTrend.doInBackground on the worker thread and read in onPostExecute on the UI
     * thread; it is an activity field, so it outlives a single task.
     */
    JSONArray responcearray;
    /**
     * Reused for every calendar entry in onPostExecute; it holds the parsed day of the entry
     * currently being coloured, or null if parsing failed.
     */
    Date greenstrDate;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate and setContentView so that inflated views
        // and resource strings use the chosen locale.
        SharedPreferences sharedPreferencesllang = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = sharedPreferencesllang.getString("language", "");
        // A missing, blank or literal "null" stored value is normalised to the empty string before
        // the Locale is built.
        if(locatelanguage==null || locatelanguage.trim().length()==0 || locatelanguage.equals("null")){
            locatelanguage="";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
     super.onCreate(savedInstanceState);
     setContentView(R.layout.activity__book_calender);
        SharedPreferences sharedPreferences = getSharedPreferences("registerToken", MODE_PRIVATE);
        registerToken = sharedPreferences.getString("registerToken", "");
        SharedPreferences sharedPreferences2 = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = sharedPreferences2.getString("registeruserid", "");
        registername = sharedPreferences2.getString("registername", "");
        registeremail = sharedPreferences2.getString("registeremail", "");
        registerphone = sharedPreferences2.getString("registerphone", "");
        // The shop id comes from the "Shop_List" preferences, not from "registeruser" like the
        // other user fields.
        registershopid = getSharedPreferences("Shop_List", MODE_PRIVATE).getString("shop_id", "");
        registershopname= sharedPreferences2.getString("registershopname", "");
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView textView_title = findViewById(R.id.textview_title1);
        textView_title.setText(R.string.Booking);
        //for ads
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Setup caldroid fragment
        caldroidFragment = new CaldroidFragment();

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy / MM / dd ");
        SimpleDateFormat sdfyear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfmonth = new SimpleDateFormat("MM");

        String formated_date = "Current Date : "+ sdf.format(cal.getTime());
        Log.e("testing", "year on create = " + sdfyear.format(cal.getTime()));
        Log.e("testing", "month on create = " + sdfmonth.format(cal.getTime()));
        // Both values use two-digit patterns ("2024"-style year, "03"-style month), the same shape
        // onChangeMonth produces, so every request sends the month zero-padded.
        strfinalyear = sdfyear.format(cal.getTime());
        strfinalmonth =sdfmonth.format(cal.getTime());
        // If activity is recreated, it will load the same data to fragment
        if (savedInstanceState != null) {
            caldroidFragment.restoreStatesFromKey(savedInstanceState,
                    "CALDROID_SAVED_STATE");
        } else {
            // Setup arguments
            Bundle args = new Bundle();
            // Current month
            Calendar cal1 = Calendar.getInstance();
            // month is 0 based
            args.putInt(CaldroidFragment.MONTH, cal1.get(Calendar.MONTH) + 1);
            args.putInt(CaldroidFragment.YEAR, cal1.get(Calendar.YEAR));
            // enableswipe is true by default
            args.putBoolean(CaldroidFragment.ENABLE_SWIPE, true);
            // sixWeeksInCalendar is true by default
            args.putBoolean(CaldroidFragment.SIX_WEEKS_IN_CALENDAR, true);
            // change to start Sunday
            args.putInt(CaldroidFragment.START_DAY_OF_WEEK, CaldroidFragment.SUNDAY);
            caldroidFragment.setArguments(args);
        }
        // The fragment is attached before TopTrend runs, so onPostExecute can colour dates on an
        // attached calendar.
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.calendar1, caldroidFragment);
        t.commit();
        setCustomResourceForDates();
        // First load runs without the connectivity check that onChangeMonth performs.
        new TopTrend().execute();
        // Setup listener
        final CaldroidListener listener = new CaldroidListener() {
            @Override
            public void onSelectDate(Date date, View view) {
                Log.e("testing", "date = " + date);
                Calendar c = Calendar.getInstance();
                int ieYear = c.get(Calendar.YEAR);
                int ieMonth = 1+c.get(Calendar.MONTH);
                int ieDay = c.get(Calendar.DAY_OF_MONTH);


                Log.e("testing","Yearc = "+ieYear);
                Log.e("testing","Monthc = "+ieMonth);
                Log.e("testing","Dayc= "+ieDay);

                SimpleDateFormat sz = new SimpleDateFormat("yyyy");
                SimpleDateFormat sm = new SimpleDateFormat("MM");
                SimpleDateFormat sd = new SimpleDateFormat("dd");

                // The tapped Date is split into numeric parts by formatting each field and parsing
                // it back, giving 1-based months to match ieMonth.
                int se_year = Integer.parseInt(sz.format(date.getTime()));
                int se_month = Integer.parseInt(sm.format(date.getTime()));
                int se_day = Integer.parseInt(sd.format(date.getTime()));

                Log.e("testing","Year = "+se_year);
                Log.e("testing","Month = "+se_month);
                Log.e("testing","Day = "+se_day);

                // only today or a later date can be booked
                if(ieYear<se_year || (ieYear==se_year && (ieMonth<se_month || (ieMonth==se_month && ieDay<=se_day)))){
                    Log.e("testing", "Condition : true");

                    SimpleDateFormat simpleDateFormat1 =
                            new SimpleDateFormat("yyyy-MM-dd ");

                    // The pattern ends with a space, so the stored string is like "2024-03-15 "
                    // with a trailing blank.
                    String strDate = "" + simpleDateFormat1.format(date.getTime());
                    Log.e("testing","strDate = "+strDate);

                    Intent intent = new Intent(Activity_BookCalender.this, Activity_BookingTime.class);
                    //to put booking date in shared preference
                    SharedPreferences sharedPreferences = getSharedPreferences("bookingdate", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("bookingdate", ""+strDate);
                    editor.commit();
                    startActivity(intent);
                }else{
                    Log.e("testing", "Condition : false");
                }
            }

            @Override
            public void onChangeMonth(int month, int year) {
                String text = "month: " + month + " year: " + year;
                Log.e("testing", "month = " + month);
                Log.e("testing", "year = " + year);
                strfinalyear = String.valueOf(year);
                // Zero-pads the month, e.g. 3 becomes "03", and strfinaldate becomes "2024-03" for
                // year 2024.
                strfinalmonth = String.format(Locale.US, "%02d", month);
                strfinaldate = String.valueOf(year) + "-" + strfinalmonth;
                ConnectionDetector cd = new ConnectionDetector(Activity_BookCalender.this);
                Boolean isInternetPresent = cd.isConnectingToInternet();
                // Without a connection no request is made and the new month stays uncoloured; a
                // toast tells the user instead.
                if (isInternetPresent) {
                    new TopTrend().execute();
                } else {
                    Toast.makeText(Activity_BookCalender.this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }

                // Replaces the container with the same fragment instance each time the month
                // changes.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.calendar1, caldroidFragment);
                transaction.commit();
            }

            @Override
            public void onLongClickDate(Date date, View view) {
            }

            @Override
            public void onCaldroidViewCreated() {
                caldroidFragment.getLeftArrowButton();
            }

        };

        // Setup Caldroid
        caldroidFragment.setCaldroidListener(listener);

    }

    /**
     * Computes the dates seven days before and after now and logs the later one; it does not
     * change the calendar.
     */
    private void setCustomResourceForDates() {
        Calendar cal = Calendar.getInstance();
        cal.getTime();
        // date 7 days back
        cal.add(Calendar.DATE, -7);
        Date blueDate = cal.getTime();
        // date 7 days ahead
        Calendar calgreen = Calendar.getInstance();
        calgreen.add(Calendar.DATE, 7);
        Date green = calgreen.getTime();
        Log.e("testing","greendate===="+green);
    }


    /**
     * Fetches the booking calendar for the current shop, year and month off the UI thread, then
     * colours the returned days. A new instance is needed for each run because an AsyncTask
     * executes only once.
     */
    class TopTrend extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        String responce, status, response;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled by the user and stays up until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(Activity_BookCalender.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The token from onCreate is sent as a Bearer authorization header alongside the query
            // parameters.
            String paramsheader = "Bearer " + registerToken;
            params.add(new BasicNameValuePair("shop_id",registershopid));
            params.add(new BasicNameValuePair("year", strfinalyear));
            params.add(new BasicNameValuePair("month", strfinalmonth));
            Log.e("testing12", "userpramas = " + params);
            JSONObject json = jsonParser.makeHttpRequest("https://salon-portal.example/api/booking_calendar", "GET", params, paramsheader);
            Log.e("testing", "json result = " + json);
            Log.e("testing", "jon2222222222222");
            // "calendar_data" is read as a string and parsed into an array. A missing key or bad
            // JSON throws here, leaving status and responcearray as they were before this run.
            try {
                status = json.getString("status");
                response = json.getString("response");
                String userJsonObject1 = json.getString("calendar_data");
                Log.e("testing", "adapter value=" + userJsonObject1);
                responcearray = new JSONArray(userJsonObject1);
                Log.e("testing", "responcearray value=" + responcearray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if (status != null && status.length() != 0 && !status.equals("null")) {
                if ( status.equals("success")) {
                    if (responcearray != null && responcearray.length() != 0) {
                        for (int i = 0; i < responcearray.length(); i++) {
                            try {
                                // Each entry carries a "status" and a "booking_date" in yyyy-MM-dd
                                // form; entries with an unrecognised status are skipped.
                                JSONObject json_data = responcearray.getJSONObject(i);
                                HashMap<String, String> map = new HashMap<String, String>();
                                String str = json_data.optString("status");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

                                if (str.equals("date_disabled")) {
                                    String strDate = json_data.optString("booking_date");

                                    // Reset before parsing, so a date that fails to parse leaves
                                    // null rather than the previous entry's date.
                                    greenstrDate = null;
                                    try {
                                        greenstrDate = format.parse(strDate);
                                        Log.e("testing", "date in format 111 = " + greenstrDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    caldroidFragment.refreshView();
                                    if (caldroidFragment != null) {
                                        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.carttheme, null);
                                        ColorDrawable darkgray = new ColorDrawable(getResources().getColor(android.R.color.darker_gray));
                                        // Disabled days get a dark grey background with white
                                        // text; closed days below use the same grey.
                                        caldroidFragment.setBackgroundDrawableForDate(darkgray, greenstrDate);
                                        caldroidFragment.setTextColorForDate(R.color.white, greenstrDate);
                                    }
                                } else if (str.equals("open")) {
                                    String strDate = json_data.optString("booking_date");

                                    greenstrDate = null;
                                    try {
                                        greenstrDate = format.parse(strDate);
                                        Log.e("testing", "date in format 111 = " + greenstrDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    caldroidFragment.refreshView();
                                    if (caldroidFragment != null) {
                                        // Open days are shown dark green.
                                        ColorDrawable green = new ColorDrawable(getResources().getColor(android.R.color.holo_green_dark));
                                        caldroidFragment.setBackgroundDrawableForDate(green, greenstrDate);
                                        caldroidFragment.setTextColorForDate(R.color.white, greenstrDate);
                                    }
                                } else if (str.equals("close")) {
                                    String strDate = json_data.optString("booking_date");

                                    greenstrDate = null;
                                    try {
                                        greenstrDate = format.parse(strDate);
                                        Log.e("testing", "date in format 111 = " + greenstrDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    caldroidFragment.refreshView();
                                    if (caldroidFragment != null) {
                                        // Closed days share the dark grey used for disabled days,
                                        // so the two look alike.
                                        ColorDrawable blue = new ColorDrawable(getResources().getColor(android.R.color.darker_gray));
                                        caldroidFragment.setBackgroundDrawableForDate(blue, greenstrDate);
                                        caldroidFragment.setTextColorForDate(R.color.white, greenstrDate);
                                    }
                                } else if (str.equals("booked")) {
                                    String strDate = json_data.optString("booking_date");

                                    greenstrDate = null;
                                    try {
                                        greenstrDate = format.parse(strDate);
                                        Log.e("testing", "date in format 111 = " + greenstrDate);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    caldroidFragment.refreshView();
                                    if (caldroidFragment != null) {
                                        // Booked days are shown dark red.
                                        ColorDrawable red = new ColorDrawable(getResources().getColor(android.R.color.holo_red_dark));
                                        caldroidFragment.setBackgroundDrawableForDate(red, greenstrDate);
                                        caldroidFragment.setTextColorForDate(R.color.white, greenstrDate);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // A final refresh after the loop shows every colour set for this month.
                        caldroidFragment.refreshView();
                    }
                } else {
                    // The server's "response" message explains the non-success status.
                    Toast.makeText(Activity_BookCalender.this, response, Toast.LENGTH_SHORT).show();
                }

            }
            Log.e("testing", "result is = " + result);

        }
    }
}
