/*
 * Runs a wallet checkout through a hosted payment page. onCreate reads the pending order, the
 * wallet amount and the user credentials from shared preferences, then get_RSA_key posts the
 * access code and order id to fetch an RSA public key. RenderView encrypts the billing fields with
 * that key and posts them, with the merchant identifiers, into a WebView. When the page reaches
 * the response handler, injected JavaScript hands the page HTML back to MyJavaScriptInterface,
 * which scrapes the result table into the activity's str fields. A Success order status starts
 * TopTrend, which reports the outcome to the booking API using the bearer token and shows a
 * confirmation that leads home.
 */
package com.talvedor.bookmystyles.CCAvenue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.LoadingDialog;
import com.talvedor.bookmystyles.Utilities.RSAUtility;
import com.talvedor.bookmystyles.Utilities.ServiceUtility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class WebViewActivityCheckoutwallet extends AppCompatActivity {

    /**
     * Raw body of the key request; it holds the RSA key that RenderView encrypts with, and it is
     * checked for error markers before use.
     */
    String vResponse;
    /**
     * Encrypted billing string built in doInBackground and posted as enc_val; it stays null if
     * vResponse was empty or contained ERROR.
     */
    String encVal;
    /**
     * Gateway result fields filled by processHTML from the response page; TopTrend later posts
     * strorderstatus and stramount.
     */
    String strorderstatus,stramount,strbankrefno,strfailuremessage,strpaymentmode,strcardname,strstatuscode,strstatusmesage,strcurrency,strresponsecode,strtransactionid;
    /**
     * registerToken is sent with a "Bearer " prefix in TopTrend, and registeruserid is sent as
     * user_id.
     */
    String registeruserid,registername,registeremail,registerphone,registerToken;
    Intent mainIntent ;
    /**
     * Read from the checkoutorderidwallet preferences file; each one defaults to an empty string
     * when it is missing.
     */
    String checkoutorderid,shopname,wallet_wallet_amount;
    String strpaymenttype,strtransdate;
    /**
     * Shared helper that TopTrend uses for the booking API POST.
     */
    JSONParser jsonParser = new JSONParser();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Log.e("testing","WebViewActivityCheckoutwallet = ");


        // Three separate preference files are read; for the order id, the file name and the key
        // are both checkoutorderidwallet.
        SharedPreferences sharedPreferences = getSharedPreferences("checkoutorderidwallet", Context.MODE_PRIVATE);
        checkoutorderid = sharedPreferences.getString("checkoutorderidwallet", "");
        wallet_wallet_amount = sharedPreferences.getString("wallet_wallet_amount", "");
        shopname = sharedPreferences.getString("shopname", "");
        Log.e("testing","checkoutorderid = "+checkoutorderid);

        SharedPreferences registerTokenpre = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = registerTokenpre.getString("registerToken", "");
        Log.e("testing","status in main activity = "+!registerToken.isEmpty());

        SharedPreferences registerUser = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = registerUser.getString("registeruserid", "");
        registername = registerUser.getString("registername", "");
        registeremail = registerUser.getString("registeremail", "");
        registerphone = registerUser.getString("registerphone", "");

        // The intent is kept in a field because RenderView reads the amount, delivery and merchant
        // extras from it again later.
        mainIntent = getIntent();
        String access_code = mainIntent.getStringExtra("access_code");
        String order_id = mainIntent.getStringExtra("order_id");
        // Only the key request starts here; the WebView is not loaded until that request returns a
        // usable key.
        get_RSA_key(access_code,order_id);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the payment page entirely: the home activity is brought forward with
        // CLEAR_TOP and this activity finishes, with no navigation back inside the WebView.
        Intent startMain = new Intent(WebViewActivityCheckoutwallet.this, Activity_Home.class);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();

    }

    /**
     * Posts access_code and order_id as form parameters to the intent's rsa_key_url. A non-empty
     * body without "!ERROR!" starts RenderView; an empty or error body goes to show_alert, which
     * ends the activity.
     */
    public void get_RSA_key(final String acc_code, final String order_id)
    {
        LoadingDialog.showLoadingDialog(WebViewActivityCheckoutwallet.this,"Loading...");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, mainIntent.getStringExtra("rsa_key_url"),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        LoadingDialog.cancelLoading();
                        if(response != null && !response.equals("")){
                            vResponse =response;     ///save retuen data
                            if(vResponse.contains("!ERROR!")){
                                show_alert(vResponse);
                            }else{
                                new RenderView().execute();
                            }
                        }else{
                            show_alert("No response");
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LoadingDialog.cancelLoading();
                    }
                })
        {
            // Volley calls getParams when it builds the body, so the captured acc_code and
            // order_id are sent form-encoded.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("access_code",acc_code);
                params.put("order_id",order_id);
                return params;
            }
        };

        // Timeout is 30000 ms with one retry and a backoff multiplier of 1.0, so the retry also
        // waits 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1.0f));
        // A new queue is built on every call and its cache is cleared before the request is added,
        // so a cached key response is never reused.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        Cache cache = requestQueue.getCache();
        cache.clear();
        requestQueue.add(stringRequest);
    }

    //Using asyncTask to show control on initial loading
    private class RenderView extends AsyncTask<Void,Void,Void>
    {
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(WebViewActivityCheckoutwallet.this,"Loading...");
        }
        /**
         * Runs off the main thread. It appends nine intent extras through
         * ServiceUtility.addToPostParams, then cuts the last character with substring(0, length-1)
         * before the RSA encryption.
         */
        protected Void doInBackground(Void... params) {
            // A second guard on top of the check in get_RSA_key: this one rejects any "ERROR"
            // substring, not only "!ERROR!".
            if(!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR")==-1){
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount",mainIntent.getStringExtra("amount")));
                vEncVal.append(ServiceUtility.addToPostParams("currency",mainIntent.getStringExtra("currency")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_name",mainIntent.getStringExtra("delivery_name")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_address",mainIntent.getStringExtra("delivery_address")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_city",mainIntent.getStringExtra("delivery_city")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_state",mainIntent.getStringExtra("delivery_state")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_zip",mainIntent.getStringExtra("delivery_zip")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_country",mainIntent.getStringExtra("delivery_country")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_tel",mainIntent.getStringExtra("delivery_tel")));
                String encryptedData =RSAUtility.encrypt(vEncVal.substring(0,vEncVal.length()-1),vResponse);
                encVal = encryptedData;
            }
            return null;

        }
        /**
         * Runs on the main thread after encryption. It sets up the WebView, its JavaScript bridge
         * and the page callbacks, then posts the form to the gateway's initTrans endpoint.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.e("testing","result=== "+result);
            LoadingDialog.cancelLoading();

            final WebView webview = (WebView)findViewById(R.id.webview);
            webview.getSettings().setJavaScriptEnabled(true);
            Log.e("testing","test 1=== ");

            class MyJavaScriptInterface
            {
                /**
                 * Called from page JavaScript with the whole document. Each table row is read as a
                 * key cell followed by a value cell, and known keys are copied into the result
                 * fields; for example, a row with cells order_status and Success sets
                 * strorderstatus to "Success".
                 */
                @JavascriptInterface
                public void processHTML(String html)
                {
                    Log.e("testing","html ============= "+html);
                    Document doc = Jsoup.parse(html);
                    Elements tds = doc.select("tr");
                    for(Element td : tds){
                        Elements items = td.select("td");
                        String key = items.get(0).text();
                        String value = items.get(1).text();
                        if(key.equals("order_id")){
                            Log.e("testing","order_id = "+value);
                        }else if(key.equals("status_message")){
                            Log.e("testing","status_message = "+value);
                        }else if(key.equals("tracking_id")){
                            Log.e("testing","tracking_id = "+value);
                            strtransactionid = value;
                        }else if(key.equals("order_status")){
                            Log.e("testing","order_status = "+value);
                            strorderstatus = value;
                        }else if(key.equals("bank_ref_no")){
                            Log.e("testing","bank_ref_no = "+value);
                            strbankrefno = value;
                        }else if(key.equals("failure_message")){
                            Log.e("testing","failure_message = "+value);
                            strfailuremessage = value;
                        }else if(key.equals("payment_mode")){
                            Log.e("testing","payment_mode = "+value);
                            strpaymentmode = value;
                        }else if(key.equals("card_name")){
                            Log.e("testing","card_name = "+value);
                            strcardname = value;
                        }else if(key.equals("status_code")){
                            Log.e("testing","status_code = "+value);
                            strstatuscode = value;
                        }else if(key.equals("status_message")){
                            Log.e("testing","status_message = "+value);
                            strstatusmesage = value;
                        }else if(key.equals("currency")){
                            Log.e("testing","currency = "+value);
                            strcurrency = value;
                        }else if(key.equals("amount")){
                            Log.e("testing","amount = "+value);
                            stramount = value;
                        }else if(key.equals("response_code")){
                            Log.e("testing","response_code = "+value);
                            strresponsecode = value;
                        }
                    }

                    // The keyword scan over the raw HTML only logs; the decision below uses
                    // strorderstatus from the table. Order matters: a page that contains both
                    // Failure and Success is logged as declined.
                    if(html.indexOf("Failure")!=-1){
                        Log.e("testing","Transaction Declined! == ");


                    }else if(html.indexOf("Success")!=-1){
                        Log.e("testing","Transaction Successful! == ");



                    }else if(html.indexOf("Aborted")!=-1){
                        Log.e("testing","Transaction Cancelled!== ");
                        Log.e("testing","Transaction Cancelled!== ");



                    }else{
                        Log.e("testing","Status Not Known! ");
                    }
                    runOnUiThread(new Runnable() { public void run() { // JavaScript calls arrive off the main thread
                    // The match is exact and case-sensitive, so only "Success" triggers the
                    // booking update; any other status is shown as a toast and the activity stays
                    // on the page.
                    if(strorderstatus.equals("Success")){
                        new TopTrend().execute();
                    }else{
                        Toast.makeText(WebViewActivityCheckoutwallet.this, strorderstatus, Toast.LENGTH_SHORT).show();
                    }
                    }});
                }
            }
            // The name HTMLOUT must match window.HTMLOUT in the script that onPageFinished
            // injects.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webview.setWebViewClient(new WebViewClient(){

                // Every page start shows a loading dialog and every finish closes it; only a URL
                // containing /ccavResponseHandler.php triggers the HTML dump.
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    LoadingDialog.cancelLoading();
                    Log.e("testing","test 2=== ");
                    if(url.indexOf("/ccavResponseHandler.php") != -1){
                        Log.e("testing","test 4=== ");
                        // Wraps the document's innerHTML in head tags and passes it as one string
                        // to processHTML through the bridge.
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        Log.e("testing","test 5=== ");
                    }
                }
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    LoadingDialog.showLoadingDialog(WebViewActivityCheckoutwallet.this,"Loading...");
                    Log.e("testing","test 3=== ");
                }
            });

            try {
                // Each value is URL-encoded as UTF-8 and joined into a form body; postUrl sends
                // those bytes as a POST, with enc_val carrying the RSA-encrypted billing data.
                String vPostParams = "access_code=" + URLEncoder.encode(mainIntent.getStringExtra("access_code"),"UTF-8")
                        + "&merchant_id=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"),"UTF-8")
                        + "&order_id=" + URLEncoder.encode(mainIntent.getStringExtra("order_id"),"UTF-8")
                        + "&redirect_url=" + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"),"UTF-8")
                        + "&cancel_url=" + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"),"UTF-8")
                        + "&enc_val=" + URLEncoder.encode(encVal,"UTF-8");

                Log.e("testing","postData   = "+vPostParams);
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", vPostParams.getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a blocking error dialog whose OK button finishes the activity, so every error routed
     * here ends the checkout screen.
     */
    public void show_alert(String msg){
        AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivityCheckoutwallet.this).create();
        alertDialog.setTitle("Error!!!");
        if(msg.contains("\n")){
            // In Java source "\\\n" is a backslash followed by a newline, which the regex reads as
            // an escaped newline, so line breaks in the server text are removed.
            msg = msg.replaceAll("\\\n","");
        }
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }
    /**
     * Reports the gateway result to the booking API off the main thread, then shows the outcome on
     * the main thread.
     */
    class TopTrend extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        /**
         * Only Result, strresponse and message are ever assigned; Result and message drive
         * onPostExecute.
         */
        String responce,Result,strresponse,message,textname,img,arrayresponce,status,textDeposit,textRent;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pDialog = new ProgressDialog(WebViewActivityCheckoutwallet.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... params) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String Token = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("temporary_booking_id", checkoutorderid));
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("order_status",strorderstatus));
            userpramas.add(new BasicNameValuePair("remaining_amount", stramount));
            userpramas.add(new BasicNameValuePair("wallet_amount", wallet_wallet_amount));

            Log.e("testing", "userpramas = " + userpramas);
            Log.e("testing", "userpramas url = https://www.salon-booking.example/api/handle_temporary_booking_wallet_payment");
            JSONObject jsonParser1 = jsonParser.makeHttpRequest("https://www.salon-booking.example/api/handle_temporary_booking_wallet_payment", "POST", userpramas,Token);
            Log.e("testing", "json result = " + jsonParser1);

            if (jsonParser1 == null) {
                Log.e("testing", "jon11111111111111111");
            }else {
                Log.e("testing", "jon2222222222222");
                try {
                    // Copies the object through its string form. A missing key throws
                    // JSONException and leaves the later fields unset; for example, a missing
                    // response key leaves message null while Result is already set.
                    JSONObject jj = new JSONObject(jsonParser1.toString());
                    Log.e("testing", "jsonParser2222" + jsonParser1);
                    Result = jj.getString("status");
                    strresponse = jj.getString("response");
                    message = jj.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed 700 ms later rather than at once; the timer ticks
            // every 100 ms but onTick does nothing, and any error on dismissal is swallowed.
            new CountDownTimer(700,100){
                @Override
                public void onTick(long millisUntilFinished) {

                }
                @Override
                public void onFinish() {
                    try {

                        pDialog.dismiss();
                        pDialog = null;
                    } catch (Exception e) {
                    }
                }
            }.start();

            Log.e("testing", "result is = " + result);

            // Only a status of exactly "success" shows the confirmation dialog. Any other
            // non-empty status shows the server message as a toast, and a null or empty status
            // shows nothing.
            if (Result != null && Result.length() != 0) {
                if (Result.equals("success")) {
                    Toast.makeText(WebViewActivityCheckoutwallet.this, message, Toast.LENGTH_SHORT).show();
                    AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivityCheckoutwallet.this).create();
                    alertDialog.setTitle("Wallet Online");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Thank you for booking services with"+" "+shopname+" "+"through BMS");
                    alertDialog.setIcon(R.drawable.tick);
                    // OK starts home with CLEAR_TASK, which clears the whole task including this
                    // activity; the dialog is not cancelable, so this button is its only way out.
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent startMain = new Intent(WebViewActivityCheckoutwallet.this, Activity_Home.class);
                            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(startMain);
                            }
                    });
                    alertDialog.show();
                }
                else {
                    Toast.makeText(WebViewActivityCheckoutwallet.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
