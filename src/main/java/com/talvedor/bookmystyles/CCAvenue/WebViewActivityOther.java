/*
 * Runs a wallet-recharge payment in a WebView and reports the result back to the app's server.
 * onCreate reads the saved token, user details and temporary wallet order id from shared
 * preferences, then posts access_code and order_id to the rsa_key_url extra. A usable key starts
 * RenderView, which encrypts the amount, currency and delivery fields off the main thread and then
 * posts the gateway form from the main thread. When the response-handler page finishes loading,
 * injected JavaScript passes its HTML to processHTML, which fills the str* fields. A "Success"
 * order status then starts TopTrend to post the wallet id and status.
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

public class WebViewActivityOther extends AppCompatActivity {
	
	/**
	 * Raw body of the key request. It holds the RSA key that RenderView encrypts with, and is set
	 * only when the body is non-empty.
	 */
	String vResponse;
	/**
	 * Written in RenderView's background step and read in its onPostExecute. It stays null when
	 * vResponse fails the checks there.
	 */
	String encVal;
	Intent mainIntent;
	String strtransdate,str_shop_id;
	/**
	 * Filled from the gateway's response table by processHTML. strorderstatus decides whether
	 * TopTrend runs and is sent as order_status.
	 */
	String strorderstatus,strpaymentmode,strcardname,strstatuscode,strfailuremessage,strcurrency;
	String stramount,strresponsecode,strbankrefno,strtransactionid,registeruserid,registername,registeremail,registerphone,registerToken,walletorderid;
JSONParser jsonParser = new JSONParser();
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_webview);

		// Missing preference values come back as empty strings, so an unset token gives a bearer
		// header of just "Bearer ".
		SharedPreferences sharedPreferences = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
		registerToken = sharedPreferences.getString("registerToken", "");

		SharedPreferences sharedPreferencesmy = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
		registeruserid = sharedPreferencesmy.getString("registeruserid", "");
		registername = sharedPreferencesmy.getString("registername", "");
		registeremail = sharedPreferencesmy.getString("registeremail", "");
		registerphone = sharedPreferencesmy.getString("registerphone", "");

		SharedPreferences sharedPreferenceswalletid = getSharedPreferences("walletorderid", Context.MODE_PRIVATE);
		// Identifies the temporary wallet entry that TopTrend reports on as temporary_wallet_id.
		// It is empty if it was never stored.
		walletorderid = sharedPreferenceswalletid.getString("walletorderid", "");
		Log.e("testing", "walletorderid = "+ walletorderid);

		mainIntent = getIntent();
		Log.e("TEES", "-->"+mainIntent.getStringExtra("access_code"));

		Log.e("TEES", "-->"+mainIntent.getStringExtra("order_id"));
		// Fetch the RSA key; the payment page is rendered once it arrives
		get_RSA_key(mainIntent.getStringExtra("access_code"),mainIntent.getStringExtra("order_id"));

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, Activity_Home.class);
		// CLEAR_TOP removes activities above an existing Activity_Home in the task, so back never
		// returns to the payment page.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		this.finish();




	}

	/**
	 * ac and od travel as form fields through getParams. A successful response body is taken as
	 * the encryption key.
	 */
	public void get_RSA_key(final String ac,final String od) {
		LoadingDialog.showLoadingDialog(WebViewActivityOther.this,"Loading...");
		StringRequest request = new StringRequest(Request.Method.POST, mainIntent.getStringExtra("rsa_key_url"),new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					LoadingDialog.cancelLoading();
					Log.e("TEES", "->"+response);
					// A null or empty body, or one containing "!ERROR!", shows the alert, and its
					// OK button finishes the activity. Every other body goes on to RenderView.
					if(response!=null && !response.equals("")){
						 vResponse=response;
						if(vResponse.contains("!ERROR!"))
							show_alert(vResponse);
						else{
					          new RenderView().execute() ;
						}
					}else{
						show_alert("No response");
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// A network failure only shows a toast. The activity stays open and no payment
					// page is loaded.
					LoadingDialog.cancelLoading();
					Log.e("TEES", "->"+error.toString());
					Toast.makeText(WebViewActivityOther.this, error.toString(), Toast.LENGTH_LONG).show();			
				}

			}){
				@Override
				protected Map<String, String> getParams() { 
					Map<String,String> params = new HashMap<String, String>();
					params.put("access_code", ac);
					params.put("order_id", od);
					return params;
				}
			};
			// Allows a 30 s timeout and one retry. With a backoff multiplier of 1, the retry also
			// waits 30 s.
			request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1f));
			RequestQueue queue = Volley.newRequestQueue(this);
			queue.getCache().clear();
			queue.add(request);
			
	}
    
	/**
	 * Every error shown here ends the payment flow, because the OK button finishes the activity.
	 */
	public void show_alert(String m){
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Error!!!");
        String message=m;
        // In regex form the pattern matches a literal newline, so "bad\nkey" is shown as "badkey".
        if(message.contains("\n"))
           message=message.replaceAll("\\\n", "");
        alertDialog.setMessage(message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int which) {
           WebViewActivityOther.this.finish();
          }
       });
        alertDialog.show();
	}

	// Reports the wallet payment status to the server
	class TopTrend extends AsyncTask<String, String, String> {

		/**
		 * onPostExecute decides only from Result and message, which are copied from the server's
		 * JSON reply.
		 */
		String Result;
		String message;
		String responce;
		String strresponse;
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(WebViewActivityOther.this);
			pDialog.setMessage("Loading Services");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {



			List<NameValuePair> userpramas = new ArrayList<>();
			// Uses the token loaded in onCreate, so the request depends on onCreate having run
			// first.
			String authorization = "Bearer " + registerToken;


			userpramas.add(new BasicNameValuePair("temporary_wallet_id", walletorderid));
			userpramas.add(new BasicNameValuePair("order_status", strorderstatus));

			Log.e("testing", "userpramas = "+ userpramas);
			JSONObject json = jsonParser.makeHttpRequest("https://www.salon-app.example/api/handle_temporary_wallet_payment", "POST",userpramas,authorization);
			Log.e("testing", "json result = "+ json);

			if (json != null) {
				Log.e("testing", "jon2222222222222");
				try {

					JSONObject jsonObject = new JSONObject(json.toString());

					if (jsonObject != null) {

						Log.e("testing", "jsonParser2222" + json);

						// getString throws when a key is missing. The exception is only printed,
						// and fields assigned before the missing key keep their values.
						Result = jsonObject.getString("status");
						strresponse = jsonObject.getString("response");
						message = jsonObject.getString("message");

					}
					return responce;

				} catch (
						JSONException e) {
					e.printStackTrace();
				}
			} else {
				Log.e("testing", "jon11111111111111111");
				return responce;
			}

			return responce;

		}

		@Override
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);


			/****************** Start Timer **********/
			CountDownTimer mCountDownTimer = new CountDownTimer(700, 100) {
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
			};
			mCountDownTimer.start();
			Log.e("testing", "result is = " + file_url);

			// A null or empty Result shows nothing at all. Only "success" opens the non-cancelable
			// dialog whose OK goes home; any other status just toasts the server's message.
			if(Result != null && Result.length() != 0){
				if (Result.equals("success")) {
					Toast.makeText(WebViewActivityOther.this, message, Toast.LENGTH_SHORT).show();

					AlertDialog alertDialog = new AlertDialog.Builder(WebViewActivityOther.this).create();
					alertDialog.setTitle("Wallet Recharge");
					alertDialog.setCancelable(false);
					alertDialog.setMessage("Your Recharged Amount Added Successfully");
					alertDialog.setIcon(R.drawable.tick);
					alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(WebViewActivityOther.this, Activity_Home.class);
							intent.setFlags(268468224);
							startActivity(intent);

						}
					});
					alertDialog.show();


				}else{
					Toast.makeText(WebViewActivityOther.this, message, Toast.LENGTH_SHORT).show();

				}
			}





		}
	}


	private class RenderView extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			   super.onPreExecute();
			   LoadingDialog.showLoadingDialog(WebViewActivityOther.this,"Loading...");
		}
		@Override
		protected Void doInBackground(Void... params) {
		
			// Proceeds only when the key text is non-empty and has no "ERROR" anywhere. This is
			// broader than the "!ERROR!" test done before this task starts.
			if(!ServiceUtility.chkNull(vResponse).equals("")
					&& ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR")==-1){
				StringBuffer vEncVal = new StringBuffer("");
				vEncVal.append(ServiceUtility.addToPostParams("amount",mainIntent.getStringExtra("amount")));
				vEncVal.append(ServiceUtility.addToPostParams("currency",mainIntent.getStringExtra("currency")));
				vEncVal.append(ServiceUtility.addToPostParams("delivery_name",mainIntent.getStringExtra("delivery_name")));
				vEncVal.append(ServiceUtility.addToPostParams("delivery_tel",mainIntent.getStringExtra("delivery_tel")));

				// Drops the last character of the joined parameter text before encrypting it with
				// the key text in vResponse.
				encVal = RSAUtility.encrypt(vEncVal.substring(0,vEncVal.length()-1), vResponse);  // RSA-encrypt with the fetched key
				Log.e("ENZ", "-->"+encVal);
			}	
			return null;
		}
		@SuppressWarnings("unused")
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.e("testing", "result=== "+result);
			 LoadingDialog.cancelLoading();
			
			@SuppressWarnings({ "deprecation", "deprecation" })
			final WebView webview = (WebView)findViewById(R.id.webview);
			// JavaScript is needed for the javascript: URL that onPageFinished injects to read the
			// response page.
			webview.getSettings().setJavaScriptEnabled(true);

			Log.e("testing", "test 1=== " );

			// Receives the HTML of the payment response page from JavaScript
			@SuppressWarnings("unused")
			class MyJavaScriptInterface
			{

				@JavascriptInterface
				public void processHTML(String html){
					Log.e("testing", "html ============= "+html );

					Document doc = Jsoup.parse(html);
					Elements elements = doc.select("tr");
					for(Element el:elements){
						Elements el_td = el.select("td");
						String dataKey = el_td.get(0).text();
						String dataValue = el_td.get(1).text();

						if(dataKey.equals("order_id")){
							Log.e("testing", "order_id = "+dataValue);
						}else if(dataKey.equals("status_message")){
							Log.e("testing", "status_message = "+dataValue);
						}else if(dataKey.equals("tracking_id")){
							Log.e("testing", "tracking_id = "+dataValue);
							strtransactionid = dataValue;
						}else if(dataKey.equals("order_status")){
							Log.e("testing", "order_status = "+dataValue);
							strorderstatus = dataValue;
						}else if(dataKey.equals("bank_ref_no")){
							Log.e("testing", "bank_ref_no = "+dataValue);
							strbankrefno = dataValue;
						}else if(dataKey.equals("failure_message")){
							Log.e("testing", "failure_message = "+dataValue);
							strfailuremessage = dataValue;
						}else if(dataKey.equals("payment_mode")){
							Log.e("testing", "payment_mode = "+dataValue);
							strpaymentmode = dataValue;
						}else if(dataKey.equals("card_name")){
							Log.e("testing", "card_name = "+dataValue);
							strcardname = dataValue;
						}else if(dataKey.equals("status_code")){
							Log.e("testing", "status_code = "+dataValue);
							strstatuscode = dataValue;
						}else if(dataKey.equals("currency")){
							Log.e("testing", "currency = "+dataValue);
							strcurrency = dataValue;
						}else if(dataKey.equals("amount")){
							Log.e("testing", "amount = "+dataValue);
							stramount = dataValue;
						}else if(dataKey.equals("response_code")){
							Log.e("testing", "response_code = "+dataValue);
							strresponsecode = dataValue;
						}

					}

					// This whole-page text check only logs. Because "Failure" is tested first, a
					// page containing both words is logged as declined. The flow below depends on
					// strorderstatus alone.
					if(html.indexOf("Failure")!=-1){
						Log.e("testing", "Transaction Declined! == " );
					}else if(html.indexOf("Success")!=-1){
						Log.e("testing", "Transaction Successful! == " );
					}else if(html.indexOf("Aborted")!=-1){
						Log.e("testing", "Transaction Cancelled!== " );
						Log.e("testing", "Transaction Cancelled!== " );
					}else{
						Log.e("testing", "Status Not Known! " );
					}

					// JavaScript calls arrive off the main thread
					WebViewActivityOther.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// This comparison is null-safe. If no order_status row was parsed,
							// strorderstatus stays null, the branch toasts it, and TopTrend does
							// not run.
							if("Success".equals(strorderstatus)) {

								new TopTrend().execute();
							} else {
								Toast.makeText(WebViewActivityOther.this,strorderstatus,Toast.LENGTH_SHORT).show();
							}
						}
					});
				}

			}

			/* An instance of this class will be registered as a JavaScript interface */
			webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
           // Every page load shows the loading dialog and every finish cancels it, including
           // redirects inside the gateway.
           webview.setWebViewClient(new WebViewClient() {        
        	   @Override
        	   public void onPageStarted(WebView view, String url, Bitmap favicon) {
        		   super.onPageStarted(view, url, favicon);
        		   LoadingDialog.showLoadingDialog(WebViewActivityOther.this,"Loading...");
        		   Log.e("testing", "test 3=== " );

        	   }
        	   @Override
        	   public void onPageFinished(WebView view, String url) {
        		    super.onPageFinished(webview, url);
        		    LoadingDialog.cancelLoading();
        		    Log.e("testing", "test 2=== " );
        		// Only pages whose URL contains the response handler path trigger extraction. The
        		// script wraps the document's inner HTML in head tags and hands it to processHTML
        		// through the HTMLOUT name registered above.
        		if (url.indexOf("/ccavResponseHandler.php") != -1) {
					Log.e("testing", "test 4=== " );
        		    webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        		    Log.e("testing", "test 5=== " );
        		}
        		
        	}   
           });
          	// URLEncoder.encode throws when an extra or encVal is null. That exception is caught
          	// by the generic handler below, so nothing is posted and the WebView stays blank.
          	try {
          		    Log.e("testing", "postData hg  = "+encVal);
          		   
			// URL-encode the form fields
			String postData = "access_code="
							+ URLEncoder.encode(mainIntent.getStringExtra("access_code"), "UTF-8")
							+ "&merchant_id="
							+ URLEncoder.encode(mainIntent.getStringExtra("merchant_id"),	"UTF-8")

							+ "&order_id="
							+ URLEncoder.encode(mainIntent.getStringExtra("order_id"), "UTF-8")
							+ "&redirect_url="
							+ URLEncoder.encode(mainIntent.getStringExtra("redirect_url"), "UTF-8")
							+ "&cancel_url="
							+ URLEncoder.encode(mainIntent.getStringExtra("cancel_url"), "UTF-8")
							+ "&enc_val="
							+ URLEncoder.encode(encVal, "UTF-8");

    	        Log.e("testing","postData   = "+postData);
    	        // Sends the encoded fields as a form POST body to the gateway's transaction page.
    	        // Because every value is URL-encoded, the default-charset getBytes yields plain
    	        // ASCII.
    	        webview.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());
    	        
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
