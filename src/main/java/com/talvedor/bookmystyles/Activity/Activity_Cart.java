/*
 * Shows the signed-in user's online cart for the saved shop, lets the user remove a cart line, and
 * books the whole cart with a chosen payment mode. onCreate reads the language, token, shop and
 * user from shared preferences, then starts GetRecentlyBooking_List, which fills activity fields
 * for the totals and the customer that later calls reuse. Tapping a row goes through onClickedItem
 * and Deletedialog to Delete_Cart. Checkout opens a payment dialog whose spinner DownloadJSON
 * fills; picking an entry sets cpayment_id, which BookingService posts along with the customer_id
 * from the cart load. Each background task records its outcome in fields during doInBackground and
 * reads them back in onPostExecute on the main thread.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvedor.bookmystyles.Adapter.Adapter_booking_MyCart;
import com.talvedor.bookmystyles.Adapter.Adapter_booking_MyCart.OnItemClick;
import com.talvedor.bookmystyles.Adapter.spinnerAdapter;
import com.talvedor.bookmystyles.Entity.Pojo_Booking_MyCart;
import com.talvedor.bookmystyles.Entity.WorldPopulation;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Cart extends AppCompatActivity implements Adapter_booking_MyCart.OnItemClick {
    /**
     * registerToken is sent in the Bearer header of all four requests, and registeruserid
     * identifies the user in the cart and booking calls.
     */
    String registerToken,registeruserid,registername,registeremail,registerphone,stremailid,locatelanguage,strcustomerid;
     RecyclerView recycler_view;
    /**
     * The cart load writes customer_id, name, str_phone, str_email and str_gender once for each
     * customer_data entry, so only the last entry's values remain. cpayment_id stays unset until a
     * spinner pick, then keeps its value across later openings of the payment dialog.
     */
    String strname,strgender,strphone,str_gender,name,str_phone,str_email,customer_id,cpayment_name,cpayment_id;
    private Adapter_booking_MyCart mAdapter;
    private OnItemClick mCallback;
    private ArrayList<Pojo_Booking_MyCart> mListFeederInfo;
     /**
      * onClickedItem is the only method that writes this field, so it holds the most recently
      * tapped row when Delete_Cart reads it.
      */
     String cartid;
    String str_shop_id;
    String getitemid;
    /**
     * These hold raw strings from the last cart load, shown exactly as received. net_price is
     * reused as the amount in the payment dialog.
     */
    String total_service_price,actual_price,discount_price,net_price,customer_data,service_data;
    JSONParser jsonParser = new JSONParser();
    ImageView back;
    FloatingActionButton fab;
    LinearLayout linear2;
    TextView textcheckout, Txtname, Txtemailid, Txtgender, Txtcontactno, subtotal, discount, netvalue;
    Dialog dialog2;
    JSONObject jsonobject;
    JSONArray jsonarray;
    /**
     * DownloadJSON fills these parallel lists in the same loop. worldlist holds the descriptions
     * shown in the spinner, and world holds the same entries with their payment_mode_id, so a
     * spinner position indexes world directly.
     */
    ArrayList<WorldPopulation> world = null;
    ArrayList<String> worldlist;
    Spinner spinpayment;
    String registershopname,registershopid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The saved language is applied before super.onCreate and setContentView, so the layout
        // inflated below uses the updated configuration. A missing, blank or literal "null" value
        // is replaced before the Locale is built.
        SharedPreferences languagePrefs = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = languagePrefs.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__cart);
        Log.e("testing","Cart_activity_entered");

        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        // Token, shop and user must be read before the cart load below starts, because
        // GetRecentlyBooking_List reads these fields on its background thread.
        SharedPreferences registerprefs = getSharedPreferences("registerToken", MODE_PRIVATE);
        registerToken = registerprefs.getString("registerToken", "");
        Log.e("testing", "status in main activity = " + (registerToken != null && registerToken.length() != 0));

        SharedPreferences listprefs = getSharedPreferences("Shop_List", MODE_PRIVATE);
        str_shop_id = listprefs.getString("shop_id", "");
        // The shop that is booked and asked for its payment modes; Activity_booking_MyCart sets
        // the cart's shop instead.
        registershopid = str_shop_id;

        SharedPreferences registerprefs1 = getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = registerprefs1.getString("registeruserid", "");
        registername = registerprefs1.getString("registername", "");
        registeremail = registerprefs1.getString("registeremail", "");
        registerphone = registerprefs1.getString("registerphone", "");

        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setHasFixedSize(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(Activity_Cart.this));
        // This activity is passed to the adapter as its callback, which is how row taps reach
        // onClickedItem.
        mCallback = this;

        subtotal = (TextView) findViewById(R.id.textsubtotal);
        discount = (TextView) findViewById(R.id.textdiscount);
        netvalue = (TextView) findViewById(R.id.textfinaltotal);

        Txtname = (TextView) findViewById(R.id.name);
        Txtemailid = (TextView) findViewById(R.id.txtemaild);
        Txtgender = (TextView) findViewById(R.id.gender);
        Txtcontactno = (TextView) findViewById(R.id.txtphone);

        // One dialog is created here and reused: each checkout tap sets its content again and
        // binds fresh views.
        dialog2=new Dialog(this);
        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The totals panel and the checkout button stay hidden until a successful cart load finds
        // service_data.
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        linear2.setVisibility(View.GONE);
        textcheckout = (TextView) findViewById(R.id.textcheckout);
        textcheckout.setVisibility(View.GONE);



        // The load starts only after every preference read and view lookup above, because its
        // onPostExecute writes into these views.
        new GetRecentlyBooking_List().execute();

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(final View v) {
                                   }
                               });

        textcheckout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Setting the content on every tap replaces the dialog's views. spinpayment is
                // reassigned to the new spinner before DownloadJSON, which fills whatever
                // spinpayment points to.
                dialog2.setContentView(R.layout.customdialog_payment);

                TextView textbooknow=(TextView)dialog2.findViewById(R.id.textbooknow);
                TextView textpaymentamount=(TextView)dialog2.findViewById(R.id.textpaymentamount);
                ImageView img=(ImageView) dialog2.findViewById(R.id.imgcancel);
                spinpayment=(Spinner) dialog2.findViewById(R.id.spinpayment);

                textpaymentamount.setText("Payment Amount: Rs " + net_price);

                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });
                textbooknow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Booking is blocked until the spinner listener has set cpayment_id. A
                        // choice made in an earlier opening of the dialog still counts.
                        if(cpayment_id == null || cpayment_id.length() == 0) {
                            Toast.makeText(Activity_Cart.this, "Please select Payment", Toast.LENGTH_SHORT).show();
                        }else {
                            Log.e("testing", "success = " + cpayment_id);
                            new BookingService().execute();
                        }
                    }
                });

                // Payment modes are fetched only when a connection is reported. Otherwise the
                // dialog still opens, with its spinner left without an adapter.
                ConnectionDetector cd = new ConnectionDetector(Activity_Cart.this);
                if (cd.isConnectingToInternet()) {
                    new DownloadJSON().execute();
                } else {
                    Toast.makeText(Activity_Cart.this, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }
                dialog2.show();
            }
        });
    }

    @Override
    public void onClickedItem(int position, final String txtcart, int txtitemid) {
        cartid = txtcart;
        Deletedialog();
    }

    /**
     * Non-cancelable notice shown after a booking succeeds, whose only exit is OK. OK starts
     * Activity_SrviceProductDetails with NEW_TASK and CLEAR_TASK, which clears this activity and
     * everything beneath it from the back stack, then finishes.
     */
    private void alertdialog(String status, String text) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(status);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(text);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        alertDialog.setIcon(R.drawable.tickdialog);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                Intent i = new Intent(Activity_Cart.this, Activity_SrviceProductDetails.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Only YES starts Delete_Cart. NO just cancels the dialog and leaves the cart untouched.
     */
    private void Deletedialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Deleting Service");
        builder.setMessage("Sure you want to delete this Service ? ");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new Delete_Cart().execute();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();
    }

    /**
     * Posts cartid to remove_cart, and on success reopens Activity_booking_MyCart and closes this
     * screen. The String result carries nothing, because responce is never assigned; the outcome
     * travels in status, strresponse and strmessage.
     */
    class Delete_Cart extends AsyncTask<String, String, String> {
        String strmessage, Message, strvalid, strresult3, strmode, strresult1, strresponse, textname, img, textRent, textDeposit, stractiontype;
        String status, responce, strresult2;
        JSONObject responceobject;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog cannot be cancelled, so it blocks input until onPostExecute
            // dismisses it; the other two network tasks with a progress dialog do the same.
            mProgress = new ProgressDialog(Activity_Cart.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String auth = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("cart_id", cartid));

            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salonapp.example/api/remove_cart";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, auth);
            Log.e("testing", "json result = " + json);
            // A null reply leaves status null, so onPostExecute only dismisses the progress dialog
            // and shows no message.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;

            } else {
                Log.e("testing", "jon2222222222222");
                try {
                        if (json.has("status")) {
                            strresponse = json.getString("response");
                        }
                    // getString throws JSONException when a key is absent. The catch then stops
                    // parsing and keeps whatever was read before that key; a reply without status
                    // leaves status null and nothing is shown.
                    status = json.getString("status");
                    strresponse = json.getString("response");

                    if (status.equals("success")) {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");

                    } else if (status.equals("failure")) {
                        if (strresponse.equals("token_expired")) {
                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                        }
                        else
                        {
                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
    }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();

            // Only "success" and "failure" are acted on. Any other status, or a failure with an
            // empty response, passes silently.
            if (status != null && status.length() != 0) {

                if (status.equals("success")) {
                    Toast.makeText(Activity_Cart.this, strmessage, Toast.LENGTH_SHORT).show();

                    // Rather than refreshing the list in place, a new Activity_booking_MyCart is
                    // started and this screen is finished.
                    Intent i = new Intent(Activity_Cart.this, Activity_booking_MyCart.class);
                    startActivity(i);
                    finish();

                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            // An expired token starts Tokenfile in place of a message. Nothing in
                            // this class resends the delete afterwards.
                            new Tokenfile(Activity_Cart.this).execute();
                        } else {
                            Toast.makeText(Activity_Cart.this, strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the user's online cart for str_shop_id with a GET, then fills the activity's totals,
     * the customer fields and mListFeederInfo. Each element of data carries three JSON-encoded
     * strings, customer_data, total_service_price and service_data. Each one is parsed into an
     * array only when it is neither empty nor "null".
     */
    class GetRecentlyBooking_List extends AsyncTask<String, String, String> {
        String status, responce,  strmessage,strresponse,strdata;
        JSONArray responcearray;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Cart.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        public String doInBackground(String... args) {
            List<NameValuePair> userpramas = new ArrayList<>();
            String auth = "Bearer " + registerToken;
            // The list is rebuilt on each run, so rows from an earlier load never carry over.
            mListFeederInfo = new ArrayList<>();
            userpramas.add(new BasicNameValuePair("shop_id", str_shop_id));
            userpramas.add(new BasicNameValuePair("booking_type", "online"));
            userpramas.add(new BasicNameValuePair("filter_type", "user_list"));
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salonapp.example/api/cart";
            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas, auth);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");

                return responce;
            } else {
                Log.e("testing", "jon2222222222222");

                try {
                    // All three keys are read before branching. A reply missing message therefore
                    // throws into the catch with status already set and no rows parsed.
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");

                    if (status.equals("success")) {
                        status = json.getString("status");
                        strdata = json.getString("data");
                        responcearray = new JSONArray(strdata);
                        Log.e("testing","strdata==="+ strdata);
                        // Values are overwritten, not accumulated. For example, with two data
                        // entries, the totals and customer shown are those of the second entry,
                        // while rows from both entries' service_data end up in mListFeederInfo.
                        for (int s = 0; s < responcearray.length(); s++) {
                            JSONObject responcelistobject = responcearray.getJSONObject(s);

                            HashMap<String, String> map = new HashMap<>();

                            customer_data = responcelistobject.getString("customer_data");
                            // The string is parsed only after the emptiness check below, so an
                            // empty or "null" value is skipped.
                            Log.e("testing","customer_data==="+customer_data);
                            if(customer_data == null || customer_data.length() == 0 ||  customer_data.equals("") || customer_data.equals("null")) {

                            }else {
                                Log.e("testing","customer_data==inside="+ customer_data);
                                JSONArray customer_data_obj = new JSONArray(customer_data);
                                for (int j = 0; j < customer_data_obj.length(); j++) {
                                    JSONObject jsonobject4 = customer_data_obj.getJSONObject(j);
                                    customer_id = jsonobject4.getString("customer_id");
                                    name = jsonobject4.getString("name");
                                    str_phone = jsonobject4.getString("phone");
                                    str_email = jsonobject4.getString("email");
                                    str_gender = jsonobject4.getString("gender");
                                }
                            }

                            // Only the last element of the price array survives. No arithmetic is
                            // done on these prices; the views show the server's strings.
                            total_service_price = responcelistobject.getString("total_service_price");
                            Log.e("testing","total_service_price==="+total_service_price);
                            if(total_service_price == null || total_service_price.length() == 0 ||  total_service_price.equals("") || total_service_price.equals("null")) {

                            }else {
                                JSONArray price_service_array = new JSONArray(total_service_price);
                                for (int k = 0; k < price_service_array.length(); k++) {
                                    JSONObject jsonobject3 = price_service_array.getJSONObject(k);
                                    actual_price = jsonobject3.getString("actual_price");
                                    discount_price = jsonobject3.getString("discount_price");
                                    net_price = jsonobject3.getString("net_price");
                                }
                            }

                            service_data = responcelistobject.getString("service_data");
                            Log.e("testing","service_data==="+service_data);
                            if (service_data == null || service_data.length() == 0 || service_data.equals("") || service_data.equals("null")) {

                            } else {
                                JSONArray service_data_array = new JSONArray(service_data);
                                for (int i = 0; i < service_data_array.length(); i++) {
                                    JSONObject jsonObject = service_data_array.getJSONObject(i);
                                    // optString does not throw on a missing key, so a partial
                                    // service entry still becomes a row. start_time and end_time
                                    // are joined with " - " between them into one time text.
                                    Pojo_Booking_MyCart pojo_adapter = new Pojo_Booking_MyCart();
                                    pojo_adapter.setItemid(jsonObject.optString("cart_id"));
                                    pojo_adapter.setServicename(jsonObject.optString("service_name"));
                                    pojo_adapter.setExpertname(jsonObject.optString("shop_experts_name"));
                                    pojo_adapter.setDate(jsonObject.optString("booking_date"));
                                    pojo_adapter.setTime(jsonObject.optString("start_time") + " - " + jsonObject.optString("end_time"));
                                    pojo_adapter.setDiscount(jsonObject.optString("discount_price"));
                                    pojo_adapter.setPrice(jsonObject.optString("final_price"));
                                    mListFeederInfo.add(pojo_adapter);
                                }
                            }
                        }

                    } else if (status.equals("failure")) {
                        status = json.getString("status");
                        strmessage = json.getString("message");

                    } else if (strresponse.equals("data_not_found")) {

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();

            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            // This runs on the main thread, which is why the views are written here and not in
            // doInBackground.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                    subtotal.setText(actual_price);
                    discount.setText(discount_price);
                    netvalue.setText(net_price);

                    Txtname.setText(name);
                    Txtemailid.setText(str_email);
                    Txtgender.setText(str_gender);
                    Txtcontactno.setText(str_phone);

                    // Visibility depends only on the service_data of the last data entry, because
                    // that field is overwritten for each entry.
                    if (service_data == null || service_data.length() == 0 || service_data.equals("") || service_data.equals("null")) {
                        linear2.setVisibility(View.GONE);
                        textcheckout.setVisibility(View.GONE);
                    }else {
                        linear2.setVisibility(View.VISIBLE);
                        textcheckout.setVisibility(View.VISIBLE);
                    }

                    // A new adapter is attached after each successful load, with mCallback set to
                    // this activity.
                    mAdapter = new Adapter_booking_MyCart(Activity_Cart.this, mListFeederInfo, mCallback);
                    recycler_view.setAdapter(mAdapter);
                    Log.e("testing","mListFeederInfo==="+mListFeederInfo);
                }
                else if (status.equals("failure")) {
                    Toast.makeText(Activity_Cart.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Posts a booking for the cart with the user, the customer from the last cart load, the shop
     * in registershopid and the picked payment mode. On success it shows a toast and then the
     * blocking success dialog.
     */
    class BookingService extends AsyncTask<String, String, String> {
        String strmessage, Message, strvalid, strresult3, strmode, strresult1, strresponse, textname, img, textRent, textDeposit, stractiontype;
        String status, responce, strresult2;
        JSONObject responceobject;
        ProgressDialog mProgress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_Cart.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String auth = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            // The customer comes from the last cart load.
            userpramas.add(new BasicNameValuePair("customer_id", customer_id));
            userpramas.add(new BasicNameValuePair("shop_id", registershopid));
            userpramas.add(new BasicNameValuePair("payment_mode_id", cpayment_id));
            userpramas.add(new BasicNameValuePair("booking_type", "online"));

            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salonapp.example/api/booking";
            Log.e("testing", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, auth);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;

            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    if (json.has("status")) {
                        strresponse = json.getString("response");
                    }
                    // Reply parsing matches Delete_Cart: status, response and message land in
                    // fields that onPostExecute reads, and a missing key ends the parse early.
                    status = json.getString("status");
                    strresponse = json.getString("response");

                    if (status.equals("success")) {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");

                    } else if (status.equals("failure")) {
                        if (strresponse.equals("token_expired")) {
                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                        } else {
                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();

            if (status != null && status.length() != 0) {

                if (status.equals("success")) {
                    Toast.makeText(Activity_Cart.this, strmessage, Toast.LENGTH_SHORT).show();
                    // Success shows both a toast and the dialog. The dialog's OK button is what
                    // leaves this screen.
                    alertdialog("Booking Success", strmessage);
                } else if (status.equals("failure")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("token_expired")) {
                            // An expired token starts Tokenfile. The booking is not resent by
                            // anything in this class.
                            new Tokenfile(Activity_Cart.this).execute();
                        } else {
                            Toast.makeText(Activity_Cart.this, strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the shop's accepted payment modes and fills the checkout dialog's spinner. Both
     * lists are rebuilt on each run, so reopening the dialog replaces the entries rather than
     * appending to them.
     */
    private class DownloadJSON extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            world = new ArrayList<WorldPopulation>();
            worldlist = new ArrayList<String>();

            String auth = "Bearer " + registerToken;

            List<NameValuePair> customerparam = new ArrayList<NameValuePair>();

            customerparam.add(new BasicNameValuePair("shop_id", registershopid));

            String strurl = "https://www.salonapp.example/api/accepted_payment_mode";

            // jsonobject is a shared field, and the loop reassigns it to each array element. After
            // the loop it holds the last payment mode, not the reply.
            jsonobject = JSONfunctions.getJSONfromURL(strurl, "GET", customerparam, auth);
            Log.e("testing", "apartments = " + jsonobject);

            // Catching Exception also covers a null reply. Calling getJSONArray on null throws,
            // the loop never runs, and the spinner ends up with only the placeholder entry.
            try {
                jsonarray = jsonobject.getJSONArray("payment_mode");
                for (int i = 0; i < jsonarray.length(); i++) {
                    jsonobject = jsonarray.getJSONObject(i);
                    WorldPopulation worldpop = new WorldPopulation();
                    worldpop.setAname((jsonobject.optString("description")));
                    worldpop.setAid((jsonobject.optString("payment_mode_id")));
                    world.add(worldpop);
                    worldlist.add(jsonobject.optString("description"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {

            // The adapter is built here on the main thread because it touches spinpayment, which
            // the checkout tap bound to the dialog's current spinner.
            spinnerAdapter aAdpt = new spinnerAdapter(Activity_Cart.this, R.layout.spinner_item);
            aAdpt.addAll(worldlist);
            // Placeholder entry, preselected until a payment mode is picked
            aAdpt.add("Payment Mode");
            spinpayment.setAdapter(aAdpt);
            spinpayment.setSelection(aAdpt.getCount());

            spinpayment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1,
                                           int position, long id) {

                    // Positions in world match those in worldlist because both were filled in the
                    // same loop, and the placeholder was appended after the real entries.
                    if (spinpayment.getSelectedItem() != "Payment Mode") {
                        cpayment_id = world.get(position).getAid();
                        cpayment_name = world.get(position).getAname();
                        Log.e("ugender", "capartmentid_id = " + cpayment_id);
                        Log.e("ugender", "capartmentid_name = " + cpayment_name);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });
        }
    }


}
