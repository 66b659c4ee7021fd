/*
 * Runs the phone-verification screen: the user types a one-time code or receives it by SMS, then
 * submits it to a server. A resend option stays locked behind a 30-second countdown. onCreate
 * applies the stored language, loads the saved token and user id, binds the two SMS paths that
 * fill the code field, reads the device location, and starts both the SMS Retriever and the timer.
 * OTPLoad and ResendOTPLoad each post to the server off the UI thread, keep the parsed status,
 * response and message in their own fields, and act on them in onPostExecute. A token_expired
 * reply starts Tokenfile, and a "success" passed to onTaskComplete reloads the token and reruns
 * verification.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.talvedor.bookmystyles.JWTToken.TaskCompleted;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.service.SmsReceiver;
import com.talvedor.bookmystyles.utils.SmsBroadcastReceiver;
import com.talvedor.bookmystyles.utils.SmsListener2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_OTP extends AppCompatActivity implements TaskCompleted, SmsReceiver.OTPReceiveListener {

    /**
     * Set to this activity in onCreate. The dialogs and progress spinners are built from it, so it
     * must be assigned before any task or dialog runs.
     */
    Context context;
    TextView textsubmit,textlogin;
    /**
     * Static, so it holds the code field of the most recently created instance. Both SMS callbacks
     * and onRecieveOTP write into it, and submit reads it.
     */
    public static EditText editotp;

    GlobalValues globalValues;
    TextView textresendotp;

    CountDownTimer countDownTimer;

    /**
     * Remaining countdown in milliseconds, starting at 30000. Each tick overwrites it and
     * updatetimer derives the shown seconds from it, so a new countdown needs it reset first.
     */
    long timeLeftinMilliseconds = 30000;

    TextView timer_text;

    JSONParser jsonParser = new JSONParser();

    /**
     * submit captures strotp on the UI thread and OTPLoad later reads it in the background.
     * registerToken and registeruserid come from preferences and go into every request as the
     * bearer token and user_id.
     */
    String strotp,registerToken,registeruserid;
    /**
     * startSMSListener registers this receiver, and onOTPReceived unregisters and clears it after
     * the first delivered message.
     */
    private SmsReceiver smsReceiver;

    /**
     * Matches the first run of one to six digits, so "12345678" yields "123456".
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";
    double latitude,longitude;
    String locatelanguage;

    /**
     * Text forms of the coordinates, set only when the geocoder returns an address. Otherwise they
     * stay null and alertdialog stores the text "null".
     */
    String strcurrentlanti,strcurrentlong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The language has to be applied before super.onCreate and setContentView so the inflated
        // layout picks up strings for the stored locale. A missing, blank or "null" value becomes
        // an empty language code.
        SharedPreferences settings = getSharedPreferences("language", 0);
        locatelanguage = settings.getString("language", "");
        if(locatelanguage==null || locatelanguage.trim().length()==0 || locatelanguage.equals("null"))
        {
            locatelanguage="";
        }

        //get your language code by locale.
        Locale locale = new Locale(""+locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        context=this;
        globalValues = new GlobalValues(Activity_OTP.this);

        globalValues.put("smsreceiver","register");

        textlogin=findViewById(R.id.textlogin);

        // Token and user id saved earlier in preferences, with an empty string used when either is
        // missing. Both feed the verify and resend requests.
        SharedPreferences settings3 = getSharedPreferences("registerToken", 0);
        registerToken = settings3.getString("registerToken", "");
        Log.e("testing","status in main activity = token loaded: "+(registerToken.length()!=0));

        SharedPreferences settings5 = getSharedPreferences("registeruserid", 0);
        registeruserid = settings5.getString("registeruserid", "");
        Log.e("testing","registeruserid = "+registeruserid);

        editotp=findViewById(R.id.editotp);
        textresendotp=findViewById(R.id.textresendotp);
        // The resend link starts disabled, and only the timer's onFinish enables it.
        textresendotp.setEnabled(false);
        textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));
        timer_text=findViewById(R.id.timer_text);
        textsubmit=findViewById(R.id.textsubmit);
        // The login link leaves without verifying and finishes this screen.
        textlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(Activity_OTP.this,Activity_login.class);
                startActivity(i);
                finish();
            }
        });
        textsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Each tap starts a new ResendOTPLoad. The link is disabled again only when a send_success
        // reply arrives.
        textresendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new ResendOTPLoad().execute();

            }
        });

        // Fills the OTP field from any SMS that reaches SmsBroadcastReceiver. With no digits in
        // the message, the field is left as it is. For "Code 4821, valid 10 min" the first match,
        // "4821", wins.
        SmsBroadcastReceiver.bindListener(new SmsListener2() {
            @Override
            public void messageReceived(String messageText) {
                Log.d("Text",messageText);
                Pattern pattern = Pattern.compile(OTP_REGEX);
                Matcher matcher = pattern.matcher(messageText);
                String value = null;
                // keep the first digit group found in the message
                if (matcher.find()) {
                    value = matcher.group();

                    editotp.setText(value);
                }
            }
        });

        // Location is read here only to fill strcurrentlanti and strcurrentlong, which alertdialog
        // saves after a successful verification.
        GpsTracker gpsTracker = new GpsTracker(this);
        if (gpsTracker.canGetLocation()) {
            gpsTracker.getLatitude();
            gpsTracker.getLongitude();
            Geocoder gcd = new Geocoder(this, Locale.getDefault());

            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();

            // A zero latitude triggers one more read of both coordinates, with no further retry.
            if (latitude == 0) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
            }
            Log.e("latitude", "latitude--" + latitude);
            Log.e("longitude", "longitude--" + longitude);

            System.out.println(latitude);
            System.out.println(longitude);

            // The geocoder lookup can throw IOException, which is printed, and the coordinate
            // strings then remain unset.
            try {
                Log.e("latitude", "inside latitude--" + latitude);
                List<Address> addresses = gcd.getFromLocation(
                        latitude, longitude, 1);

                if (addresses != null && addresses.size() > 0) {

                    strcurrentlanti=String.valueOf(latitude);
                    strcurrentlong=String.valueOf(longitude);
                    Log.e("testing","strcurrentlanti = "+strcurrentlanti);
                    Log.e("testing","strcurrentlong = "+strcurrentlong);


                }

            } catch (IOException e) {
                e.printStackTrace();
            }


        }

        // Both the SMS Retriever listener and the countdown start only once the views and
        // listeners above exist.
        startSMSListener();

        starttimer();
    }


    /**
     * Builds a new CountDownTimer from the current timeLeftinMilliseconds with one-second ticks.
     * Each tick stores the remaining time and refreshes the label. On finish the resend link is
     * enabled and recoloured, and the label is hidden. The previous timer object is replaced in
     * countDownTimer.
     */
    public void starttimer() {
        countDownTimer=new CountDownTimer(timeLeftinMilliseconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                timeLeftinMilliseconds=millisUntilFinished;
                updatetimer();

            }

            @Override
            public void onFinish() {


                textresendotp.setEnabled(true);
                textresendotp.setTextColor(Color.parseColor("#455ede"));

                timer_text.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Cancels whichever timer starttimer created last. starttimer must have run first, since
     * countDownTimer is null until then.
     */
    public void stoptimer()
    {
        countDownTimer.cancel();
    }

    /**
     * The cast to int happens before the division, so 29500 ms becomes 29 and the label reads
     * "(29)". Values here stay at or below 30000, well inside int range.
     */
    public void updatetimer() {

        int seconds=(int)timeLeftinMilliseconds/1000;

        timer_text.setText(""+"("+seconds+")");


    }

    /**
     * Receives a result string through the TaskCompleted interface, and only "success" acts. It
     * rereads registerToken from preferences and reruns OTPLoad with the strotp left from the last
     * submit. Empty, "failure" and any other value just show a toast with the text.
     */
    @Override
    public void onTaskComplete(String response) {


        Log.e("testing","response in main activity = "+response);

        if (response==null||response.length()==0) {

            Toast.makeText(this, "The result is " + response, Toast.LENGTH_LONG).show();
        } else if (response.equals("success")) {

            SharedPreferences settings3 = getSharedPreferences("registerToken", 0);
            registerToken = settings3.getString("registerToken", "");
            Log.e("testing","status in main activity = token loaded: "+(registerToken.length()!=0));

            new OTPLoad().execute();



        } else if (response.equals("failure")) {

            Toast.makeText(this, "The status is "+response, Toast.LENGTH_LONG).show();

        }else {

            Toast.makeText(this, "The result is " + response, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Registers a fresh SmsReceiver for SMS_RETRIEVED_ACTION with this activity as its listener,
     * then asks Play services to start the SMS Retriever. The start result is only logged, and any
     * exception during setup is printed and ignored, leaving typed entry as the remaining path.
     */
    private void startSMSListener() {

        try {
            smsReceiver = new SmsReceiver();
            smsReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            this.registerReceiver(smsReceiver, intentFilter);

            SmsRetrieverClient client = SmsRetriever.getClient(this);

            Task<Void> task = client.startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Log.e("API","STARTED");
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Log.e("API","FAILED");
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Called by SmsReceiver with the message text. For "Your code 48213" the first four digits,
     * "4821", fill the field, and with no four-digit run the field is unchanged. Either way the
     * receiver is unregistered and cleared, so a later resend must register a new one.
     */
    @Override
    public void onOTPReceived(String otp) {
        // look for a 4-digit number in the message
        Pattern pattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = pattern.matcher(otp);
        if(matcher.find()) {
            editotp.setText(matcher.group(0));
        }
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
    }



    /**
     * Fills the field with the first space-separated token, so "4821 is your code" gives "4821".
     * An empty message gives one empty token and clears the field, and a null message throws.
     */
    public void onRecieveOTP(String strreceivecode){

        Log.e("testing","Message : "+strreceivecode);

        String finalreceivecode[]=strreceivecode.split(" ");

        Log.e("testing","Message split : "+ Arrays.toString(finalreceivecode));


        Log.e("testing","Message code : "+finalreceivecode[0]);

        editotp.setText(finalreceivecode[0]);

    }

    /**
     * Reads the field on the UI thread into strotp before the background task uses it. Blank input
     * focuses the field and shows a toast instead of sending.
     */
    private void submit() {

        strotp=editotp.getText().toString();

        if(strotp==null|| strotp.trim().length()==0)
        {
            editotp.setFocusableInTouchMode(true);
            editotp.requestFocus();

            Toast.makeText(Activity_OTP.this,"Enter OTP",Toast.LENGTH_SHORT).show();
        }
        else {

            new OTPLoad().execute();
        }
    }

    /**
     * Non-cancellable dialog, so OK is the only way out. Pressing it saves the two coordinate
     * strings under "currentlatlong", moves to the login screen and finishes this one. It is shown
     * only after a verify_success reply.
     */
    private void alertdialog(String title,String message) {

        final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
        final android.app.AlertDialog alertDialog = alert.create();

        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                alertDialog.dismiss();


                SharedPreferences pref = getSharedPreferences("currentlatlong", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("strcurrentlanti",strcurrentlanti+"");
                editor.putString("strcurrentlong",strcurrentlong+"");
                editor.commit(); // commit changes


                Intent i=new Intent(Activity_OTP.this, Activity_login.class);
                startActivity(i);
                finish();

            }
        });

        alertDialog.show();
    }

    /**
     * Same non-cancellable dialog without side effects, where OK just dismisses it. It is shown
     * after a resend succeeds.
     */
    private void alertdialog2(String title,String message) {

        final android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(context);
        final android.app.AlertDialog alertDialog = alert.create();

        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;

        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                alertDialog.dismiss();

            }
        });

        alertDialog.show();
    }

    /**
     * Posts the entered code to the verify endpoint. The parsed status, response and message are
     * kept in the task's fields, and onPostExecute reads those rather than its result argument.
     */
    class OTPLoad extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        JSONObject responceobject;


        String responce, img;

        JSONArray responcearray;
         String textname, textRent, textDeposit,struserid,strvalid,strmode,strdata,strresult1,strresult2,strresult3;
        String strmessage;

        String status;
        String strresponse;
        String Message;



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_OTP.this.context);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        /**
         * Runs off the UI thread, so it only builds the request and parses JSON. All view changes
         * wait for onPostExecute.
         */
        @Override
        public String doInBackground(String... args) {


            List<NameValuePair> userpramas = new ArrayList<>();

            String strtoken="Bearer "+registerToken;


            // Building Parameters
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("otp", strotp));

            Log.e("testing","userpramas = "+userpramas);

            String strurl = "https://www.appointments.example/api/verify_phone";

            Log.e("testing","strurl = "+strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas,strtoken);

            Log.e("testing","json result = "+json);

            // A null reply leaves status null, and onPostExecute then only dismisses the spinner.
            if(json==null) {
                Log.e("testing","jon11111111111111111");
                return responce;
            }
            else{
                Log.e("testing","jon2222222222222");


                // The keys are read in order, so a missing "response" throws before "message" is
                // read and leaves both null.
                try{
                    status= json.getString("status");

                    strresponse=json.getString("response");

                    strmessage=json.getString("message");

                }catch (JSONException e) {
                    e.printStackTrace();
                }




            }

            return responce;
        }


        /**
         * Acts only on known pairs. Success with verify_success marks verified_status and shows
         * the confirming dialog, and failure with token_expired starts Tokenfile.
         * validation_errors or verify_failure toast the server message, and any other combination
         * does nothing beyond closing the spinner.
         */
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            mProgress.dismiss();

            Log.e("testing","status = "+status);
            Log.e("testing","strresponse = "+strresponse);
            Log.e("testing","strmessage = "+strmessage);

            if (status==null||status.length()==0) {


            } else if (status.equals("success")) {


                if (strresponse==null||strresponse.length()==0) {

                } else if (strresponse.equals("verify_success")) {


                    globalValues.put("verified_status","true");

                    alertdialog("Verify Success",strmessage);


                }

            }

            else if (status.equals("failure")) {

                if(strresponse==null||strresponse.length()==0)
                {

                }
                else if(strresponse.equals("token_expired"))
                {

                    Tokenfile tokenfile = new Tokenfile(Activity_OTP.this);
                    tokenfile.execute();

                }
                else if (strresponse.equals("validation_errors")) {

                    Toast.makeText(Activity_OTP.this, strmessage, Toast.LENGTH_SHORT).show();

                }  else if (strresponse.equals("verify_failure")) {

                    Toast.makeText(Activity_OTP.this, strmessage, Toast.LENGTH_SHORT).show();


                }

            }

        }

    }


    /**
     * Asks the server to send a new code for registeruserid, with only user_id plus the bearer
     * token in the request. Parsing and the null and missing-key cases follow OTPLoad.
     */
    class ResendOTPLoad extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        JSONObject responceobject;


        String responce, img;

        JSONArray responcearray;
        String textname, textRent, textDeposit,struserid,strvalid,strmode,strdata,strresult1,strresult2,strresult3;
        String strmessage;

        String status;
        String strresponse;
        String Message;



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_OTP.this.context);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        public String doInBackground(String... args) {


            List<NameValuePair> userpramas = new ArrayList<>();

            String strtoken="Bearer "+registerToken;


            // Building Parameters
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing","userpramas = "+userpramas);

            String strurl = "https://www.appointments.example/api/resend_otp";

            Log.e("testing","strurl = "+strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas,strtoken);

            Log.e("testing","json result = "+json);

            if(json==null) {
                Log.e("testing","jon11111111111111111");
                return responce;
            }
            else{
                Log.e("testing","jon2222222222222");


                try{
                    status= json.getString("status");

                    strresponse=json.getString("response");

                    strmessage=json.getString("message");

                }catch (JSONException e) {
                    e.printStackTrace();
                }




            }

            return responce;
        }


        /**
         * On send_success it restores the waiting state: the label shows again, the link is
         * disabled, the countdown resets and restarts, and the SMS listener is registered again
         * before the dialog appears. Unlike OTPLoad, any failure response other than token_expired
         * and validation_errors still toasts the message.
         */
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            mProgress.dismiss();

            Log.e("testing","status = "+status);
            Log.e("testing","strresponse = "+strresponse);
            Log.e("testing","strmessage = "+strmessage);

            if (status==null||status.length()==0) {


            } else if (status.equals("success")) {


                if (strresponse==null||strresponse.length()==0) {

                } else if (strresponse.equals("send_success")) {

                    timer_text.setVisibility(View.VISIBLE);
                    textresendotp.setEnabled(false);
                    textresendotp.setTextColor(Color.parseColor("#DA9EA09F"));

                    // Without this reset the timer would restart from the last value a tick stored
                    // rather than a full 30 seconds.
                    timeLeftinMilliseconds=30000;
                    starttimer();
                    // onOTPReceived unregisters the receiver after each message, so a new one is
                    // needed to catch the resent code.
                    startSMSListener();

                    alertdialog2("Send Success",strmessage);


                }

            }

            else if (status.equals("failure")) {

                if(strresponse==null||strresponse.length()==0)
                {

                }
                else if(strresponse.equals("token_expired"))
                {

                    Tokenfile tokenfile = new Tokenfile(Activity_OTP.this);
                    tokenfile.execute();

                }
                else if (strresponse.equals("validation_errors")) {

                    Toast.makeText(Activity_OTP.this, strmessage, Toast.LENGTH_SHORT).show();

                }  else if (strresponse.equals("failure")) {

                    Toast.makeText(Activity_OTP.this, strmessage, Toast.LENGTH_SHORT).show();


                } else {

                    Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();

                }

            }

        }

    }

}
