/*
 * Shows the signed-in user's wallet balance and a paged list of wallet transactions, and runs a
 * top-up flow that ends in a payment web view activity. onCreateView reads the user id and token
 * from shared preferences, starts WalletAmount for the balance, and starts LoadJson for the first
 * history page. Later pages load when the list is scrolled to its last item. A top-up runs as a
 * chain: the amount dialog starts WalletUser, its success starts GetPaymentAddress, and that
 * task's onPostExecute calls CCAvenueMethod. Each request sends the stored user id and a Bearer
 * header built from registerToken. Fields carry the amount and address between these steps.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.Dialog;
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
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Adapter.Adapter_MyWallet;
import com.talvedor.bookmystyles.CCAvenue.WebViewActivityOther;
import com.talvedor.bookmystyles.Entity.Info_MyWallet;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.ServiceUtility;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_Wallet extends Fragment {

    /**
     * Page number sent by the next LoadJson; it starts at 1 and only LoadJson.onPostExecute
     * advances it, after a successful page.
     */
    private int requestCount = 1;
    /**
     * History rows shown by mAdapterFeeds; LoadJson.onPostExecute appends each successful page
     * here before notifying the adapter.
     */
    private ArrayList<Info_MyWallet> mListFeederInfo;
    private RecyclerView mFeedRecyler;
    Adapter_MyWallet mAdapterFeeds;
    JSONArray responcearray;
    JSONParser jsonParser = new JSONParser();
    String registeruserid, registername, registeremail, registerphone, registerToken;
    /**
     * Delivery fields that GetPaymentAddress fills and CCAvenueMethod reads. They start as empty
     * strings, so a failed or empty address fetch leaves them empty or holding an earlier fetch's
     * values.
     */
    String strpaymentaddress = "", strpaymentcity = "", strpaymentstate = "", strpaymentcountry = "", strpaymentpincode = "";
    /**
     * Amount typed in the top-up dialog; WalletUser sends it as "amount" and CCAvenueMethod passes
     * it on as the payment amount.
     */
    String strwallet;
    TextView textwallet, textadd, textwalletsubmit;
    /**
     * One dialog is built per view and reused: each click on textadd sets its content view again
     * and looks up editamount and the buttons again.
     */
    Dialog dialog;
    EditText editamount;
    String locatelanguage;
    String str_shop_id, otpResult, otpuserid, otpname, otpemail, otpmobile, otpmessage, otpresponse;

    /**
     * The current or most recent history task; getData checks its status so that only one page
     * request runs at a time.
     */
    LoadJson loadJson;
    private String straccessCode, strmerchantId, strorderId, strcurrency, strrsaKeyUrl, strredirectUrl, strcancelUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A stored language that is blank or the literal text "null" is reduced to the empty
        // string before the Locale is built. The configuration is updated before inflating so the
        // layout picks up the chosen locale's resources.
        SharedPreferences localesharedpreferencess = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = localesharedpreferencess.getString("language", "");
        if ((locatelanguage == null) || (locatelanguage.trim().length() == 0) ||
                locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.fragment_wallet, container, false);

        // Token and user details are read once per view creation; all four AsyncTasks and
        // CCAvenueMethod use these fields.
        SharedPreferences sharedPreferencesToken = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = sharedPreferencesToken.getString("registerToken", "");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = sharedPreferences.getString("registeruserid", "");
        registername = sharedPreferences.getString("registername", "");
        registeremail = sharedPreferences.getString("registeremail", "");
        registerphone = sharedPreferences.getString("registerphone", "");

        textwallet = (TextView) rootView.findViewById(R.id.textwallet);
        textadd = (TextView) rootView.findViewById(R.id.textadd);

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        adView.loadAd(adRequest);

        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        mFeedRecyler = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFeedRecyler.setHasFixedSize(true);

        // Balance load runs apart from the history load; without a connection only a toast shows
        // and textwallet keeps its layout text.
        if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
            new WalletAmount().execute();
        } else {
            Toast.makeText(getActivity(),"Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }

        // Create a New Merchant Account and add the credentials here

        straccessCode = "YOUR_ACCESS_CODE";    // Your Access Code
        // CCAvenueMethod needs access code, merchant id and currency to be non-empty; it shows a
        // toast instead of opening the payment screen if any of them is empty.
        strmerchantId = "YOUR_MERCHANT_ID";                   // Your MerchantId
        strcurrency = "INR";                        // Your Currency
        strrsaKeyUrl = "https://www.salonapp.example/ccavenueandroid/GetRSA.php";            // Your RSA Key Url
        strredirectUrl = "https://www.salonapp.example/ccavenueandroid/ccavResponseHandler.php"; // Your Callback/Redirect Url
        strcancelUrl = "https://www.salonapp.example/ccavenueandroid/ccavResponseHandler.php";// Your Cancel Url

        // List and adapter must exist before getData, because LoadJson.onPostExecute appends to
        // mListFeederInfo and notifies mAdapterFeeds.
        mListFeederInfo = new ArrayList<>();

        // create an Object for Adapter
        mAdapterFeeds = new Adapter_MyWallet(mListFeederInfo, getActivity());

        mFeedRecyler.setAdapter(mAdapterFeeds);
        getData();
        mFeedRecyler.addOnScrollListener(recyclerViewOnScrollListener);

        // Generated once per view creation, so every top-up started from this view sends the same
        // order id to the payment screen. It is separate from the temporary_wallet_id that
        // WalletUser stores.
        strorderId = Integer.valueOf(ServiceUtility.randInt(0, 9999999)).toString();

        textadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.setContentView(R.layout.customdialogwallet);
                editamount = (EditText) dialog.findViewById(R.id.editamount);
                textwalletsubmit = (TextView) dialog.findViewById(R.id.textwalletsubmit);
                ImageView imgCancel = (ImageView) dialog.findViewById(R.id.imgcancel);
                textwalletsubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        strwallet = editamount.getText().toString();

                        // Checks run in order: empty text, then a value below 10, then
                        // connectivity. For example "9" is rejected with the minimum message,
                        // while "10" goes on to start WalletUser.
                        if ((strwallet == null) || (strwallet.length() == 0)) {
                            editamount.setError("Enter Amount");
                            Toast.makeText(getActivity(), "Enter Amount", Toast.LENGTH_SHORT).show();
                        } else {
                            if (Integer.parseInt(strwallet) < 10) {
                                editamount.setError("Minimum Rs.10 required");
                                Toast.makeText(getActivity(), "Minimum Rs.10 required", Toast.LENGTH_SHORT).show();
                            } else {
                                if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
                                    new WalletUser().execute();
                                } else {
                                    Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                });
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and hold focus to receive key events; without this the
        // back-key listener below is never called.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_UP, so one press replaces the container with
                // Fragment_Home_New once rather than on both down and up. Returning true consumes
                // the key so the default back handling does not also run.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, new Fragment_Home_New()).commit();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns true only when the list is non-empty and its last adapter position is fully visible.
     * For example, with 10 rows it needs findLastCompletelyVisibleItemPosition to return 9. The
     * cast relies on the LinearLayoutManager set in onCreateView.
     */
    private boolean isLastItemDisplaying(RecyclerView recyclerView) {
        if (recyclerView.getAdapter().getItemCount() != 0) {
            int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
            if (lastVisibleItemPosition != RecyclerView.NO_POSITION && lastVisibleItemPosition == recyclerView.getAdapter().getItemCount() - 1)
                return true;
        }
        return false;
    }

    /**
     * A null loadJson means no page was requested yet. A task in PENDING or RUNNING state makes
     * this return without starting another, so repeated scroll callbacks cannot fetch the same
     * page twice in parallel.
     */
    private void getData() {
        if (loadJson != null && loadJson.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        if (new ConnectionDetector(getActivity()).isConnectingToInternet()) {
            loadJson = new LoadJson();
            loadJson.execute();
        } else {
            Toast.makeText(getActivity(), "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }
    }

    //onLoad More
    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        // Fires on every scroll callback while the last item is fully visible. requestCount only
        // advances in onPostExecute, so getData starts no second LoadJson while one still runs.
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            boolean isLastItemDisplaying = isLastItemDisplaying(recyclerView);
            if (isLastItemDisplaying) {
                getData();
            }
        }
    };

    /**
     * Fetches one page of wallet history, using requestCount as page_number starting from 1. Rows
     * are collected on the background thread and appended to mListFeederInfo in onPostExecute,
     * together with the adapter notification, and only when the status was "success".
     */
    class LoadJson extends AsyncTask<String, String, String> {
        String responce, status, strmessage, textname, textDeposit, textRent, img;
        String strresult1, strresult2, strresult3, strresponse, Message;
        private final ArrayList<Info_MyWallet> pageItems = new ArrayList<>();
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading.....");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Page number is read when the request is built, so it reflects every page that
            // succeeded before this one.
            String strtoken = "Bearer " + registerToken;
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("page_number", "" + requestCount));
            Log.e("testing", "userpramas = " + params);
            String strurl = "https://www.salonapp.example/api/wallet";
            Log.e("testing", "strurl = " + strurl);
            JSONObject jsonobject = jsonParser.makeHttpRequest(strurl, "GET", params, strtoken);
            Log.e("testing", "json result = " + jsonobject);
            // A null result leaves status null, so onPostExecute appends nothing and keeps
            // requestCount. The next call to getData asks for the same page again.
            if (jsonobject == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    status = jsonobject.getString("status");
                    if (status.equals("success")) {
                        // wallet_list is read as a string and parsed into the shared
                        // responcearray. optString gives an empty string for any missing field
                        // instead of failing the whole page.
                        strresponse = jsonobject.getString("wallet_list");
                        responcearray = new JSONArray(strresponse);
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject c1 = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();

                            Info_MyWallet info_myWallet = new Info_MyWallet();
                            info_myWallet.set_price(c1.optString("amount"));
                            info_myWallet.set_type(c1.optString("payment_mode"));
                            info_myWallet.set_date(c1.optString("date_created"));
                            info_myWallet.set_creditdebit(c1.optString("transaction_type"));
                            info_myWallet.set_message(c1.optString("message"));

                            pageItems.add(info_myWallet);
                        }
                    } else {
                        // strmessage is filled on a non-success status but is not shown anywhere
                        // in this task.
                        strmessage = jsonobject.getString("message");
                    }
                } catch (JSONException e) {
                    // If parsing fails after status was already read as "success", the rows parsed
                    // before the failure stay in pageItems. onPostExecute still appends them and
                    // advances the page.
                    e.printStackTrace();
                }
            }
            // responce is never assigned, so the result reaches onPostExecute through the status
            // field and pageItems rather than this return value.
            return responce;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            pDialog.dismiss();
            Log.e("testing", "result is = " + str);
            // A successful page with no rows still advances requestCount but adds nothing. With an
            // empty list, isLastItemDisplaying then stays false, so no further pages are requested
            // until rows exist.
            if ((status != null) && (status.length() != 0) && (status.equals("success"))) {
                requestCount++;
                mListFeederInfo.addAll(pageItems);
                mAdapterFeeds.notifyDataSetChanged();
            }

        }
    }

    public class WalletAmount extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        String Result, message, wallet_balance, responce, strresponse, strmessage, headers, childs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            String loginUrl = "https://www.salonapp.example/api/wallet_balance";

            Integer success = 0;
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            Log.e("testing", "jsonParser started" + "kljhk");

            String strtoken = "Bearer " + registerToken;
            params.add(new BasicNameValuePair("user_id", registeruserid));
            Log.e("testing", "userpramas = " + params);
            Log.e("testing", "url = " + loginUrl);
            JSONObject jsonobject = jsonParser.makeHttpRequest(loginUrl, "POST", params, strtoken);

            Log.e("testing", "jsonParser" + jsonobject);
            if (jsonobject == null) {
                Log.e("testing", "jon11111111111111111");//Error Connecting
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    JSONObject jsonObj = null;
                    // The response is copied into a new JSONObject through its string form before
                    // reading status and wallet_balance; reads use getString, so a missing key
                    // throws and is caught below.
                    jsonObj = new JSONObject(jsonobject.toString());
                    Log.e("testing", "jsonParser2222" + jsonobject);
                    Result = jsonObj.getString("status");

                    if (Result.equals("success")) {
                        Result = jsonObj.getString("status");
                        wallet_balance = jsonObj.getString("wallet_balance");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;

        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            pDialog.dismiss();
            String Rs = getResources().getString(R.string.Rs);
            // A null Result, meaning no response or a parse failure before status, leaves
            // textwallet unchanged. Any other non-success status shows zero.
            if ((Result != null) && (Result.length() != 0)) {
                if (Result.equals("success")) {
                    // Pattern "0.00" always prints two decimals. For example, "150.5" shows as
                    // 150.50 and "1234.567" as 1234.57, each after the R.string.Rs text and a
                    // space.
                    DecimalFormat twoDForm = new DecimalFormat("0.00");
                    if ((wallet_balance != null) && (wallet_balance.length() != 0)) {
                        Double a = Double.valueOf(wallet_balance);
                        textwallet.setText(Rs + " " + twoDForm.format(a));
                    } else {
                        textwallet.setText(Rs + " 0.00");
                    }
                } else {
                    textwallet.setText(Rs + " 0.00");
                }
            }
        }
    }


    public class WalletUser extends AsyncTask<String, String, String> {
        private ProgressDialog pDialog;
        String Result, order_id, message, responce, strresponse, strmessage, headers, childs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... param) {
            String loginUrl = "https://www.salonapp.example/api/wallet_recharge";

            Integer success = 0;
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            Log.e("testing", "jsonParser started" + "kljhk");

            String strtoken = "Bearer " + registerToken;
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("amount", strwallet));
            Log.e("testing", "userpramas = " + params);
            JSONObject jsonobject = jsonParser.makeHttpRequest(loginUrl, "POST", params, strtoken);
            Log.e("testing", "jsonParser" + jsonobject);
            if (jsonobject == null) {
                Log.e("testing", "jon11111111111111111");//Error Connecting
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    JSONObject jsonObj = null;
                    jsonObj = new JSONObject(jsonobject.toString());
                    Log.e("testing", "jsonParser2222" + jsonobject);
                    Result = jsonObj.getString("status");

                    // temporary_wallet_id and message are read with getString. If either is
                    // missing the exception is caught with Result already "success" but order_id
                    // possibly null, and onPostExecute then stops without starting the payment
                    // steps.
                    if (Result.equals("success")) {
                        Result = jsonObj.getString("status");
                        order_id = jsonObj.getString("temporary_wallet_id");
                        strmessage = jsonObj.getString("message");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;

        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);

            if ((Result != null) && (Result.length() != 0) && (Result.equals("success"))) {

                // Payment goes ahead only with a non-empty order_id. It is saved under
                // "walletorderid" with commit, which writes synchronously, before the address
                // fetch starts.
                if ((order_id != null) && (order_id.length() != 0)) {

                    SharedPreferences sharedPreferencesemail = getActivity().getSharedPreferences("walletorderid", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferencesemail.edit();
                    editor.putString("walletorderid", "" + order_id);
                    editor.commit();
                    new GetPaymentAddress().execute();

                }
            }
        }
    }


    class GetPaymentAddress extends AsyncTask<String, String, String> {
        String responce, status, strmessage, strresponse, straboutus;
        JSONArray responcearray, responcearrayservices;
        String strdata, strdataservices;
        Translation translation;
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
        public String doInBackground(String... arg0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            String strtoken = "Bearer " + registerToken;
            params.add(new BasicNameValuePair("user_id", registeruserid));
            Log.e("testing", "userpramas = " + params);
            String strurl = "https://www.salonapp.example/api/address";
            Log.e("testing", "strurl = " + strurl);
            JSONObject jsonobject = jsonParser.makeHttpRequest(strurl, "GET", params, strtoken);
            Log.e("testing", "json result = " + jsonobject);
            if (jsonobject == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    status = jsonobject.getString("status");
                    if (status.equals("success")) {
                        status = jsonobject.getString("status");
                        strdata = jsonobject.getString("address");
                        responcearray = new JSONArray(strdata);
                        // Each entry overwrites the shared address fields, so with several
                        // addresses the last one in the array is used. An empty array leaves the
                        // fields as they were.
                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject c = responcearray.getJSONObject(i);
                            strpaymentpincode = c.getString("pincode");
                            strpaymentaddress = c.getString("address");
                            strpaymentcountry = c.getString("country");
                            strpaymentstate = c.getString("state");
                            strpaymentcity = c.getString("city");
                        }
                    } else {
                        // Only a "failure" status reads message; other non-success statuses leave
                        // strmessage null.
                        if (status.equals("failure")) {
                            status = jsonobject.getString("status");
                            strmessage = jsonobject.getString("message");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String str) {
            super.onPostExecute(str);
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            Log.e("testing", "straboutus = " + straboutus);
            // Runs whatever the fetch outcome, so the payment screen can open with empty or
            // earlier address fields if the address request failed.
            CCAvenueMethod();
        }
    }

    private void CCAvenueMethod() {

        Log.e("testing", "orderid = " + strorderId);
        Log.e("testing", "orderid registername = " + registername);
        Log.e("testing", "orderid strpaymentaddress = " + strpaymentaddress);
        Log.e("testing", "orderid strpaymentcity = " + strpaymentcity);
        Log.e("testing", "orderid strpaymentstate = " + strpaymentstate);
        Log.e("testing", "orderid strpaymentpincode = " + strpaymentpincode);
        Log.e("testing", "orderid strpaymentcountry = " + strpaymentcountry);
        Log.e("testing", "orderid registerphone = " + registerphone);

        String vAccessCode = ServiceUtility.chkNull(straccessCode).toString().trim();
        String vMerchantId = ServiceUtility.chkNull(strmerchantId).toString().trim();
        String vCurrency = ServiceUtility.chkNull(strcurrency).toString().trim();
        String vAmount = ServiceUtility.chkNull(strwallet).toString().trim();
        // All four checked values must be non-empty after trimming. The address, city and other
        // delivery extras are optional and may be empty.
        if (!vAccessCode.equals("") && !vMerchantId.equals("") && !vCurrency.equals("") && !vAmount.equals("")) {
            Intent intent = new Intent(getActivity(), WebViewActivityOther.class);
            intent.putExtra("access_code", ServiceUtility.chkNull(straccessCode).toString().trim());
            intent.putExtra("merchant_id", ServiceUtility.chkNull(strmerchantId).toString().trim());
            intent.putExtra("order_id", ServiceUtility.chkNull(strorderId).toString().trim());
            intent.putExtra("currency", ServiceUtility.chkNull(strcurrency).toString().trim());
            intent.putExtra("amount", ServiceUtility.chkNull(strwallet).toString().trim());

            intent.putExtra("redirect_url", ServiceUtility.chkNull(strredirectUrl).toString().trim());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(strcancelUrl).toString().trim());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(strrsaKeyUrl).toString().trim());

            // the delivery address is cut to at most 60 characters
            String straddress = "";
            // The length test uses the trimmed text but substring cuts the raw string, so leading
            // spaces count toward the 60 kept characters. An address that is blank or the literal
            // "null" is sent as empty.
            if ((strpaymentaddress != null) && (strpaymentaddress.trim().length() != 0) && (!strpaymentaddress.equals("null"))) {
                if (strpaymentaddress.trim().length() >= 60) {
                    straddress = strpaymentaddress.substring(0, 60);
                } else {
                    straddress = strpaymentaddress;
                }
            }

            Log.e("testing", "orderid substring = " + straddress);
            intent.putExtra("delivery_name", ServiceUtility.chkNull(registername).toString().trim());
            intent.putExtra("delivery_address", ServiceUtility.chkNull(straddress).toString().trim());
            intent.putExtra("delivery_city", ServiceUtility.chkNull(strpaymentcity).toString().trim());
            intent.putExtra("delivery_state", ServiceUtility.chkNull(strpaymentstate).toString().trim());
            intent.putExtra("delivery_zip", ServiceUtility.chkNull(strpaymentpincode).toString().trim());
            intent.putExtra("delivery_country", ServiceUtility.chkNull(strpaymentcountry).toString().trim());
            intent.putExtra("delivery_tel", ServiceUtility.chkNull(registerphone).toString().trim());

            // NEW_TASK with CLEAR_TOP starts the payment activity with these flags rather than the
            // default launch from the fragment's activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Toast.makeText(getActivity(), "All parameters are mandatory", Toast.LENGTH_LONG).show();
        }

    }
}
