/*
 * Runs an online payment inside a WebView and reports the result to the booking backend. onCreate
 * loads the saved booking id, shop name, token and user details from shared preferences, then
 * posts the intent's access code and order id to the intent's RSA key URL. A usable key response
 * starts RenderView, which encrypts the amount and delivery fields with that key in the background
 * and posts them, with the merchant fields, to the gateway in the WebView. When a page whose URL
 * contains the response handler path finishes loading, its HTML is sent back through a JavaScript
 * bridge and parsed into the str* status fields. A "Success" order status then starts TopTrend,
 * which reports the status to the booking API. State passes between these steps through fields in
 * a fixed order: vResponse before RenderView runs, encVal before the page post, and strorderstatus
 * before TopTrend runs.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public class WebViewActivityCheckout extends AppCompatActivity {

    /**
     * Kept from onCreate so later callbacks can read the launch extras: access_code, order_id,
     * rsa_key_url, amount, currency, the delivery fields, merchant_id, redirect_url and
     * cancel_url.
     */
    Intent mainIntent;
    /**
     * Raw body of the RSA key response, used as the key by RenderView; it must be set before
     * RenderView executes.
     */
    String vResponse;
    /**
     * Encrypted parameter string; it stays null when doInBackground skips encryption.
     */
    String encVal;
    /**
     * Filled by processHTML, one field for each recognised key in the gateway's result table; a
     * key that never appears leaves its field at its previous value, which is null on the first
     * run.
     */
    String strtransactionid, strorderstatus, strbankrefno, strfailuremessage, strpaymentmode, strcardname,
            strstatuscode, strstatusmesage, strcurrency, stramount, strresponsecode;
    /**
     * Read from the "checkoutorderid" preferences; the id is sent as temporary_booking_id to the
     * booking API and the shop name appears in the thank-you dialog.
     */
    String checkoutorderid,shopname;
    JSONParser jsonParser = new JSONParser();
    /**
     * Defaults to an empty string when nothing is saved, so the Authorization value is then just
     * "Bearer ".
     */
    String registerToken;
    String registeruserid,registername,registeremail,registerphone;
    String strpaymenttype,strtransdate;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        Log.e("testing", "WebViewActivityCheckout = ");

        SharedPreferences preferorderid = getSharedPreferences("checkoutorderid", Context.MODE_PRIVATE);
        // Every preference read defaults to "" so later concatenation and comparisons never see
        // null from storage.
        checkoutorderid = preferorderid.getString("checkoutorderid", "");
        shopname    = preferorderid.getString("shopname", "");
        Log.e("testing", "checkoutorderid = " + checkoutorderid);

        SharedPreferences preferencestoken = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = preferencestoken.getString("registerToken", "");
        // Logs only whether a token exists, not the token itself.
        Log.e("testing", "status in main activity = " + (registerToken.length() > 0));

        SharedPreferences preferregistersave = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid  = preferregistersave.getString("registeruserid", "");
        registername    = preferregistersave.getString("registername", "");
        registeremail   = preferregistersave.getString("registeremail", "");
        registerphone   = preferregistersave.getString("registerphone", "");

        // Everything after this point chains from the key request's response; nothing else is
        // started from onCreate.
        mainIntent = getIntent();

        // RSA key is downloaded
        get_RSA_key(mainIntent.getStringExtra("access_code"), mainIntent.getStringExtra("order_id"));
    }

    @Override
    public void onBackPressed() {
        // Back always goes to the home screen instead of the previous page; CLEAR_TOP removes
        // activities above an existing home instance, and finish() closes this one.
        Intent i = new Intent(WebViewActivityCheckout.this, Activity_Home.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    // To get RSA key
    public void get_RSA_key(final String access_code, final String order_id) {
        LoadingDialog.showLoadingDialog(WebViewActivityCheckout.this, "Loading...");
        StringRequest submitrequest = new StringRequest(Request.Method.POST, mainIntent.getStringExtra("rsa_key_url"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Do something with the response
                        LoadingDialog.cancelLoading();
                        if (response != null && !response.equals("")) {
                            vResponse = response;     ///save retrived rsa key
                            if (vResponse.contains("!ERROR!")) {
                                show_alert(vResponse);
                            } else {
                                new RenderView().execute();            //lauch webview
                            }
                        } else {
                            show_alert("No response");
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Do something when error occurred
                        LoadingDialog.cancelLoading();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> submitparms = new HashMap<>();
                submitparms.put("access_code", access_code);
                submitparms.put("order_id", order_id);
                return submitparms;
            }
        };

        // Each attempt may wait up to 30 seconds, using Volley's default retry count and backoff
        // multiplier.
        submitrequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(WebViewActivityCheckout.this);
        // A new queue is built on every call and its cache is cleared before the request is added,
        // so the key is not served from a cached entry.
        queue.getCache().clear();
        queue.add(submitrequest);
    }

    // alert method
    public void show_alert(String msg) {
        // Strips every newline from the message, because the regex is an escaped newline; pressing
        // OK finishes the activity and ends the checkout.
        AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivityCheckout.this).create();
        alertDialog.setTitle("Error!!!");
        if (msg.contains("\n")) {
            msg = msg.replaceAll("\\\n", "");
        }
        alertDialog.setMessage(msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        alertDialog.show();
    }


    // Encrypts the payment parameters with the RSA key and posts them to the gateway
    private class RenderView extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            LoadingDialog.showLoadingDialog(WebViewActivityCheckout.this, "Loading...");
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Encryption runs only when the key is non-empty and contains no "ERROR" anywhere, a
            // wider check than the "!ERROR!" test in get_RSA_key.
            if (!(ServiceUtility.chkNull(vResponse).equals("")) && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                // Each addToPostParams call appends one name and value; substring drops the final
                // character of the combined text before it is encrypted with vResponse as the key.
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount", mainIntent.getStringExtra("amount")));
                vEncVal.append(ServiceUtility.addToPostParams("currency", mainIntent.getStringExtra("currency")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_name", mainIntent.getStringExtra("delivery_name")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_address", mainIntent.getStringExtra("delivery_address")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_city", mainIntent.getStringExtra("delivery_city")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_state", mainIntent.getStringExtra("delivery_state")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_zip", mainIntent.getStringExtra("delivery_zip")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_country", mainIntent.getStringExtra("delivery_country")));
                vEncVal.append(ServiceUtility.addToPostParams("delivery_tel", mainIntent.getStringExtra("delivery_tel")));
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Log.e("testing", "result=== " + result);
            LoadingDialog.cancelLoading();
            @SuppressWarnings("all")
            final WebView webview = (WebView) findViewById(R.id.webview);
            // JavaScript must be on for the processHTML call injected in onPageFinished to run.
            webview.getSettings().setJavaScriptEnabled(true);
            Log.e("testing", "test 1=== ");
            // Exposed to the page as window.HTMLOUT. Each table row is read as key cell then value
            // cell; for example, a row with cells "order_status" and "Success" sets strorderstatus
            // to "Success", and a row with cells "amount" and "100.00" sets stramount.
            class MyJavaScriptInterface {
                @JavascriptInterface
                @SuppressWarnings("unused")
                public void processHTML(String html) {
                    Log.e("testing", "html ============= "+html);
                    Document doc = Jsoup.parse(html);

                    Elements rows = doc.select("tr");
                    for (Element row : rows) {
                        Elements tds = row.select("td");
                        String content1 = "" + tds.get(0).text();
                        String content2 = "" + tds.get(1).text();

                        if (content1.equals("order_id")){
                            Log.e("testing", "order_id = "+content2);
                        }else if (content1.equals("status_message")){
                            Log.e("testing", "status_message = "+content2);
                        }else if (content1.equals("tracking_id")){
                            Log.e("testing", "tracking_id = "+content2);
                            strtransactionid  = content2 ;
                        }else if (content1.equals("order_status")){
                            Log.e("testing", "order_status = "+content2);
                            strorderstatus = content2;
                        }else if (content1.equals("bank_ref_no")){
                            Log.e("testing", "bank_ref_no = "+content2);
                            strbankrefno = content2;
                        }else if (content1.equals("failure_message")){
                            Log.e("testing", "failure_message = "+content2);
                            strfailuremessage = content2;
                        }else if (content1.equals("payment_mode")){
                            Log.e("testing", "payment_mode = "+content2);
                            strpaymentmode = content2;
                        }else if (content1.equals("card_name")){
                            Log.e("testing", "card_name = "+content2);
                            strcardname = content2;
                        }else if (content1.equals("status_code")){
                            Log.e("testing", "status_code = "+content2);
                            strstatuscode = content2;
                        }else if (content1.equals("status_message")){
                            Log.e("testing", "status_message = "+content2);
                            strstatusmesage = content2;
                        }else if (content1.equals("currency")){
                            Log.e("testing", "currency = "+content2);
                            strcurrency = content2;
                        }else if (content1.equals("amount")){
                            Log.e("testing", "amount = "+content2);
                            stramount = content2;
                        }else if (content1.equals("response_code")){
                            Log.e("testing", "response_code = "+content2);
                            strresponsecode = content2;
                        }
                    }
                    // The overall outcome is only logged, taken from the first of "Failure",
                    // "Success" or "Aborted" found anywhere in the HTML; what happens next depends
                    // only on strorderstatus.
                    if (html.indexOf("Failure") != -1) {
                        Log.e("testing", "Transaction Declined! == ");
                    } else if (html.indexOf("Success") != -1) {
                        Log.e("testing", "Transaction Successful! == ");
                    } else if (html.indexOf("Aborted") != -1) {
                        Log.e("testing", "Transaction Cancelled!== ");
                        Log.e("testing", "Transaction Cancelled!== ");
                    } else {
                        Log.e("testing", "Status Not Known! ");
                    }

                    runOnUiThread(new Runnable() { public void run() { // JavaScript calls arrive off the main thread
                    // Only an exact "Success" starts TopTrend. Any other value becomes a toast,
                    // and a missing order_status row shows "null" through String.valueOf.
                    if("Success".equals(strorderstatus)){
                        new TopTrend().execute();
                    }else {
                        Toast.makeText(WebViewActivityCheckout.this, String.valueOf(strorderstatus), Toast.LENGTH_SHORT).show();
                    }
                    }});
                }
            }

            // The name "HTMLOUT" must match the object used in the javascript: URL loaded in
            // onPageFinished.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    LoadingDialog.cancelLoading();
                    Log.e("testing", "test 2=== ");
                    // Only the gateway's response handler page is read back; its inner HTML is
                    // wrapped in head tags and handed to processHTML.
                    if (url.indexOf("/ccavResponseHandler.php") != -1) {
                        Log.e("testing", "test 4=== ");
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                        Log.e("testing", "test 5=== ");

                    }
                }

                @Override
                public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each page start shows the loading dialog and each finish cancels it, so
                    // redirects within the gateway keep the spinner visible between pages.
                    LoadingDialog.showLoadingDialog(WebViewActivityCheckout.this, "Loading...");
                    Log.e("testing", "test 3=== ");
                }
            });


            try {
                // Each value is URL-encoded as UTF-8 and joined with "&". A null extra or a null
                // encVal makes encode throw, the generic catch only prints it, and nothing is
                // posted.
                String postData = "access_code=" + URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8") + "&"
                        + "merchant_id=" + URLEncoder.encode(mainIntent.getStringExtra("merchant_id"), "UTF-8") + "&"
                        + "order_id=" + URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8") + "&"
                        + "redirect_url=" + URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8") + "&"
                        + "cancel_url=" + URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8") + "&"
                        + "enc_val=" + URLEncoder.encode(encVal, "UTF-8");
                Log.e("testing", "postData   = " + postData);
                // postUrl sends the bytes as a form POST body; after URL encoding the string holds
                // only ASCII, so the default charset of getBytes does not change it.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the gateway's order status for the saved booking to the booking API with the bearer
     * token. doInBackground fills Result, strresponse and message, which onPostExecute then reads
     * on the main thread.
     */
    class TopTrend extends AsyncTask<String, String, String> {

        String responce;
        String status, arrayresponce, strresponse, message;
        private ProgressDialog pDialog;
        String textname, img, textRent, textDeposit;
        String Result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(WebViewActivityCheckout.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {

            // Building Parameters
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();
            String authtoken = "Bearer " + registerToken;
            userparams.add(new BasicNameValuePair("temporary_booking_id", checkoutorderid));
            userparams.add(new BasicNameValuePair("order_status", strorderstatus));
            Log.e("testing", "userpramas = " + userparams);
            // getting JSON Object
            JSONObject json = jsonParser.makeHttpRequest("https://www.salon-booking.example/api/handle_temporary_booking_payment",
                    "POST", userparams, authtoken);

            Log.e("testing", "json result = " + json);
            // A null JSON result leaves Result null, so onPostExecute shows nothing. Otherwise
            // getString throws on the first missing key, which keeps the earlier fields: with no
            // "message" key, Result and strresponse are set and message stays null.
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222" + json);
                    Result = jsonObject.getString("status");
                    strresponse = jsonObject.getString("response");
                    message = jsonObject.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            } else {
                Log.e("testing", "jon11111111111111111");
            }
            return responce;
        }

        protected void onPostExecute(String strFromDoInBg) {
            super.onPostExecute(strFromDoInBg);
            // The progress dialog is dismissed 700 ms later with ticks every 100 ms that do
            // nothing, while the result handling below runs at once.
            new CountDownTimer(700, 100) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    try {
                        pDialog.dismiss();
                        pDialog = null;
                    } catch (Exception e) {
                    }
                }
            }.start();

            Log.e("testing", "result is = " + strFromDoInBg);
            // Only a status of "success" shows the non-cancelable thank-you dialog, and its OK
            // button opens home with CLEAR_TASK, replacing the whole task. Any other non-empty
            // status shows the server message as a toast.
            if (Result != null && Result.length() != 0) {
                if (Result.equals("success")) {
                    Toast.makeText(WebViewActivityCheckout.this, message, Toast.LENGTH_SHORT).show();
                    AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivityCheckout.this).create();
                    alertDialog.setTitle("Online");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage("Thank you for booking services with "+shopname+" through BMS");

                    alertDialog.setIcon(R.drawable.tick);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(WebViewActivityCheckout.this, Activity_Home.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        }
                    });
                    alertDialog.show();
                } else {
                    Toast.makeText(WebViewActivityCheckout.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
