/*
 * Shows the experts and time slots available on one booking date for each service saved in the
 * booking preferences, and adds the chosen slots to the cart. onCreateView reads the date argument
 * and the saved ids, seeds the static slot map with one empty entry per service, and starts
 * Experts_Timeslot. Experts_Timeslot fetches availability, rewrites the experts_slot table and
 * then builds one list row per distinct service for the adapter. The book button checks that every
 * service has a non-empty slot in the map, joins the slots in service order and starts NewBooking.
 * When NewBooking succeeds, it opens a confirmation dialog that leads to the cart screen.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.talvedor.bookmystyles.Activity.Activity_booking_MyCart;
import com.talvedor.bookmystyles.Adapter.Adapter_ExpertsSlot_New;
import com.talvedor.bookmystyles.Entity.Pojo_Bookingslot_Servicelist_New;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.JSONParser;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Expert_TimeSlot extends Fragment {

    RecyclerView service_recyclerview;
    LinearLayout linear_booknow,linear_closed;
    ProgressBar loader_image;
    TextView total_amount_text,textalert;
    GlobalValues globalValues;
    ArrayList<String> arrayList;
    ArrayList<Pojo_Bookingslot_Servicelist_New> servicelist_news;
    LinearLayoutManager layoutManager;
    JSONObject jsonobjectmain;
    JSONParser jsonParser = new JSONParser();
    DbHelper dbHelper;
    SQLiteDatabase db;
    /**
     * Maps each selected service id to its chosen slot, where an empty value means no slot is
     * chosen yet. Because it is public and static, it is shared by every instance and reachable
     * outside this fragment. It is cleared on each onCreateView, so a new view never sees slots
     * picked for an earlier one.
     */
    public static Map<String,String> mapservice=new HashMap<>();
    /**
     * strdates repeats the single booking date once per service so it lines up with strserviceid,
     * and bookingtime holds the matching slots in the same order.
     */
    String strtotalamount, strdate="",strserviceid="",str_shop_id="",struserid="",strdates="",bookingtime="";
    String registerToken;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_expert_time_slot, container, false);

        globalValues=new GlobalValues(getContext());
        dbHelper=new DbHelper(getContext());
        // The writable database is used in the background by Experts_Timeslot to delete and insert
        // experts_slot rows, and later by its onPostExecute to read them back.
        db=dbHelper.getWritableDatabase();
        mapservice.clear();
        // Without arguments strdate stays empty, and that empty value is what gets sent as the
        // booking date.
        if(getArguments()!=null){
            strdate=getArguments().getString("date");
        }
        //Get saved booking details
        SharedPreferences getdatadetails = getActivity().getSharedPreferences("book_details", Context.MODE_PRIVATE);
        // These are comma-separated service ids, and their order fixes the order of both
        // booking_date and booking_time values sent to the cart.
        strserviceid  = getdatadetails.getString("serviceid", "");
        struserid  = getdatadetails.getString("userid", "");
        str_shop_id  = getdatadetails.getString("shopid", "");
        strtotalamount  = getdatadetails.getString("total_amount", "");
        registerToken = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");



        SharedPreferences prefshoplist = getContext().getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
        String str_shop_type = prefshoplist.getString("shop_type_id", "");

        final String[] strservice = strserviceid.split(",");
        strdates="";
        // Builds strdates with one date per service and no trailing comma: ids "12,15" with
        // strdate D give strdates "D,D".
        for (int i=0;i<strservice.length;i++){
            mapservice.put(strservice[i],"");
            if(i+1==strservice.length){
                strdates+=""+strdate;
            }
            else {
                strdates+=""+strdate+",";
            }

        }

        loader_image = (ProgressBar) view.findViewById(R.id.loader_image);
        service_recyclerview = (RecyclerView) view.findViewById(R.id.service_recyclerview);
        total_amount_text = (TextView) view.findViewById(R.id.total_amount_text);
        linear_booknow = (LinearLayout) view.findViewById(R.id.linear_booknow);
        linear_closed = (LinearLayout) view.findViewById(R.id.linear_closed);
        textalert = (TextView) view.findViewById(R.id.textalert);
        // A shop type id of "6" gets the stylist wording, and every other value, including a
        // missing one, gets the shop-closed wording.
        if (str_shop_type.equals("6")){
            textalert.setText("The stylist is not available today, check for next day.");
        }
        else {
            textalert.setText("The shop is closed today, check for next day.");
        }
        layoutManager = new LinearLayoutManager(getContext());
        service_recyclerview.setLayoutManager(layoutManager);
        // The closed panel stays hidden until Experts_Timeslot reports a failure status.
        linear_closed.setVisibility(View.GONE);
        total_amount_text.setText(strtotalamount);

        // The availability fetch only runs when a connection is detected; otherwise only a toast
        // is shown and the list stays empty.
        if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
            new Experts_Timeslot().execute();
        } else {
            Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }

        linear_booknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // b becomes true only when the loop reaches the last service without finding an
                // empty slot; the break on the first empty one leaves it false. Example: with A
                // mapped to "10:00" and B to "", the snackbar appears at i=1 and nothing is sent.
                boolean b = false;
                // The reset is needed because the join below appends, so repeated taps would
                // otherwise pile old slots onto new ones.
                bookingtime="";
                for (int i=0;i<strservice.length;i++){
                    Log.e("testing","service id : "+strservice[i]+" = "+mapservice.get(strservice[i]));
                    if(mapservice.get(strservice[i]).equals("")){
                        Snackbar.make(v,"Please select time slot for selected service",Snackbar.LENGTH_LONG).show();
                        break;
                    }
                    else {
                        if (i+1==strservice.length){
                            b=true;
                        }
                    }
                }
                if (b){
                    // Joins the slots in service id order: A mapped to "10:00" and B to "11:30"
                    // give bookingtime "10:00,11:30", paired with strdates "D,D".
                    for (int j=0;j<strservice.length;j++){
                        if (j+1==strservice.length){
                            bookingtime+=""+mapservice.get(strservice[j]);
                        }
                        else {
                            bookingtime+=""+mapservice.get(strservice[j])+",";
                        }
                    }
                    if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                        new NewBooking().execute();
                    } else {
                        Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        return view;
    }

    /**
     * Posts the selected services, dates and slots to the cart endpoint. Results pass to the UI
     * thread through the status, strresponse and strmessage fields, which doInBackground sets and
     * onPostExecute reads.
     */
    class NewBooking extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        JSONObject responceobject;
        String img, responce, Message, status, strresponse, strmessage, stractiontype, strresult1, strresult2, strresult3, strvalid, strmode, textRent, textDeposit, textname;

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(getContext());
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            // The dialog cannot be cancelled, so it blocks further taps until onPostExecute
            // dismisses it.
            mProgress.setCancelable(false);
        }

        /**
         * Adds the selected services with their time slots to the cart
         */
        @Override
        public String doInBackground(String... args) {
            String strurl = "https://www.salon-booking.example/api/cart";
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            JSONObject jsonResult = null;
            // The saved register token is sent as a bearer authorization header.
            String paramsheader = "Bearer "+registerToken;
            userpramas.add(new BasicNameValuePair("service_setting_id",strserviceid));
            userpramas.add(new BasicNameValuePair("booking_date",strdates));
            userpramas.add(new BasicNameValuePair("shop_id",str_shop_id));
            userpramas.add(new BasicNameValuePair("booking_time",bookingtime));
            userpramas.add(new BasicNameValuePair("booking_type","online"));
            userpramas.add(new BasicNameValuePair("user_id",struserid));
            userpramas.add(new BasicNameValuePair("customer_id",""));

            Log.e("testing","userpramas = "+userpramas);
            Log.e("testing","strurl = "+strurl);
            jsonResult = jsonParser.makeHttpRequest(strurl, "POST",
                    userpramas,paramsheader);
            Log.e("testing","json result = "+jsonResult);
            // On a null result no field is set, so status stays null and onPostExecute only
            // dismisses the progress dialog.
            if(jsonResult==null){
                Log.e("testing","jon11111111111111111");
            }else
            {
                Log.e("testing","jon2222222222222");
                try {

                    // The response key is read before status. A reply with status but no response
                    // therefore throws JSONException here and leaves status unset, and nothing but
                    // the dismissal happens afterwards.
                    if (jsonResult.has("status")) {
                        strresponse = jsonResult.getString("response");
                        status = jsonResult.getString("status");

                        if (status.equals("success")) {
                            status = jsonResult.getString("status");
                            strresponse = jsonResult.getString("response");
                            strmessage = jsonResult.getString("message");
                        } else if (status.equals("failure")) {
                            if (strresponse.equals("token_expired")) {
                                status = jsonResult.getString("status");
                                strresponse = jsonResult.getString("response");
                                strmessage = jsonResult.getString("message");
                            } else {
                                status = jsonResult.getString("status");
                                strresponse = jsonResult.getString("response");
                                strmessage = jsonResult.getString("message");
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
        protected void onPostExecute(String responce)
        {
            super.onPostExecute(responce);
            mProgress.dismiss();
            // Only the success and failure statuses produce feedback, and any other value is
            // ignored silently.
            if(status!=null && status.length()!=0)
            {
                if(status.equals("success"))
                {
                    Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                    alertdialog("Add Success",strmessage);
                }
                else if(status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0)
                    {
                        // An expired token starts a Tokenfile refresh. The booking is not resent
                        // here, so the user has to tap the button again.
                        if (strresponse.equals("token_expired")) {
                            new Tokenfile(getContext()).execute();
                        } else {
                            Toast.makeText(getContext(), strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches expert availability for the chosen date and caches it in the experts_slot table,
     * then lists each distinct service from that table. The background and UI steps share the
     * database, jsonobjectmain and the status field.
     */
    public class Experts_Timeslot extends AsyncTask<Void, Void, Void> {
        /**
         * status starts empty. If the request or parsing fails before status is set, onPostExecute
         * matches neither branch and leaves both the list and the closed panel unchanged.
         */
        String response,status= "",message="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loader_image.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... args) {
            String url= "https://www.salon-booking.example/api/booking_slot_availability";
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer "+registerToken;
            userpramas.add(new BasicNameValuePair("service_setting_id",strserviceid));
            userpramas.add(new BasicNameValuePair("booking_date",strdate));
            userpramas.add(new BasicNameValuePair("shop_id",str_shop_id));
            Log.e("testing","userpramas = "+userpramas);

            Log.e("testing","url = "+url);
            // A single date is sent here, unlike the per-service strdates sent by NewBooking.
            jsonobjectmain = JSONfunctions.getJSONfromURL(url, "POST", userpramas,paramsheader);
            Log.e("testing","apartments = "+jsonobjectmain);

            try {
                // A null reply makes this call throw, and the catch below absorbs it, so status
                // remains "".
                status = jsonobjectmain.getString("status");
                JSONObject jsonobject = new JSONObject(jsonobjectmain.toString());
                // The table is cleared before the status is checked, so a failure reply also
                // removes slots left from an earlier fetch.
                db.delete("experts_slot", null, null);

                if (status.equals("success")) {
                    JSONArray jsonParser = jsonobject.optJSONArray("data");
                    Log.e("testing","jsonParser3333"+jsonParser);
                    if(jsonParser==null)
                    {
                        Log.e("testing","jon11111111111111111");

                    }else {
                        Log.e("testing","jon122222211");
                        Log.e("testing","jsonParser4444"+jsonParser);

                        // Each array element becomes one row, which is one expert offering one
                        // service, with available_timings stored as the string received. A missing
                        // key throws and stops the loop, but rows already inserted stay and are
                        // shown because status is already "success".
                        for (int i = 0; i < jsonParser.length(); i++) {
                            Log.e("testing", "" + jsonParser);
                            JSONObject jsnobject = jsonParser.optJSONObject(i);

                            ContentValues values = new ContentValues();

                            //Put the values from the JSON object into the ContentValues
                            values.put("service_setting_id", jsnobject.getString("service_setting_id"));
                            values.put("service_setting_name", jsnobject.getString("service_setting_name"));
                            values.put("shop_experts_id", jsnobject.getString("shop_experts_id"));
                            values.put("experts_name", jsnobject.getString("experts_name"));
                            values.put("experts_image", jsnobject.getString("experts_image"));
                            values.put("expert_rating_avg", jsnobject.getString("expert_rating_avg"));
                            values.put("available_timings", jsnobject.getString("available_timings"));
                            //Insert into the database
                            db.insert("experts_slot", null, values);
                        }
                    }
                }else {
                    message = jsonobjectmain.getString("message");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            loader_image.setVisibility(View.GONE);
            // Runs on the UI thread after doInBackground, so the rows inserted there are visible
            // to the query below.
            if (status.equals("success")) {
                linear_closed.setVisibility(View.GONE);
                arrayList = new ArrayList<String>();
                servicelist_news = new ArrayList<Pojo_Bookingslot_Servicelist_New>();

                //Execute RAW Query
                Cursor cursor = db.rawQuery("SELECT * FROM experts_slot", null);
                Log.e("data_inserted2", String.valueOf(cursor.getCount()));

                // getCount is checked before moveToFirst so that an empty table skips the
                // do-while, which would otherwise read from a cursor with no row.
                if (cursor.getCount() > 0) {
                    //Move the cursor to the first row
                    cursor.moveToFirst();
                    do {
                        String service_setting_id = cursor.getString(cursor.getColumnIndex("service_setting_id"));
                        String service_setting_namestring = cursor.getString(cursor.getColumnIndex("service_setting_name"));

                        // Rows are deduplicated by service id in first-seen order: rows for
                        // services 12, 12 and 15 give two list items, 12 and 15. Expert-level
                        // detail remains only in the table.
                        if (!arrayList.contains(service_setting_id)) {
                            Log.e("testing","service name : "+service_setting_id);
                            arrayList.add(service_setting_id);
                            Pojo_Bookingslot_Servicelist_New pojo_bookingslot_servicelist_new = new Pojo_Bookingslot_Servicelist_New();
                            pojo_bookingslot_servicelist_new.setServiceid(service_setting_id);
                            pojo_bookingslot_servicelist_new.setServicename(service_setting_namestring);
                            servicelist_news.add(pojo_bookingslot_servicelist_new);
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();

                // The adapter receives only service ids and names and is rebuilt on every
                // successful fetch.
                Adapter_ExpertsSlot_New adapter_experts_slot = new Adapter_ExpertsSlot_New(getContext(), servicelist_news);
                service_recyclerview.setAdapter(adapter_experts_slot);
            }
            else if (status.equals("failure")){
                // A failure status shows the closed panel with the text chosen in onCreateView and
                // leaves any earlier adapter in place.
                linear_closed.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Shows the success message in a dialog that cannot be cancelled, so OK is the only way out,
     * and OK leads to the cart screen.
     */
    private void alertdialog(String title, String alert){
        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(alert);
        // The window attributes are changed before show so the dialog uses the DialogTheme
        // animations when it appears.
        final WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        wmlp.windowAnimations = R.style.DialogTheme;
        alertDialog.setIcon(R.drawable.tickdialog);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                Intent intent = new Intent(getContext(), Activity_booking_MyCart.class);
                // CLEAR_TOP removes activities above an existing cart screen in the task, and
                // NEW_TASK is set because the intent is built from a plain context.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // The shop id is written with commit, which is synchronous, before the cart
                // activity starts, so getitemid is already stored when that screen reads it.
                SharedPreferences.Editor editor = getContext().getSharedPreferences("Cartdetails", Context.MODE_PRIVATE).edit();
                editor.putString("getitemid", "" + str_shop_id);
                editor.commit();
                startActivity(intent);
            }
        });
        alertDialog.show();
    }
}
