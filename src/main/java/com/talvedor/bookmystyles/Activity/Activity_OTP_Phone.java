/*
 * Verifies the stored login phone number with a Firebase SMS code, then logs the user in to the
 * app's backend. onCreate applies the saved language, reads the bare number from GlobalValues,
 * adds "+91" and asks for a code at once. The callbacks either finish verification on their own,
 * or store the verification id and start a 30-second countdown that controls the resend link.
 * Submitting a full six-digit code builds a credential from that id and signs in with Firebase. On
 * success the Login task posts the number and push token, saves the returned profile and opens the
 * redirect screen.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import in.aabhasjindal.otptextview.OTPListener;
import in.aabhasjindal.otptextview.OtpTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_OTP_Phone extends AppCompatActivity {

    Context context;
    GlobalValues globalValues;
    Button btnsubmit;
    ImageView imgback;
    OtpTextView otp_view;
    String strphone, phone,strregname,strregemail,strregphone,registerToken = "",regId = "",strreguserid;
    ProgressDialog mDialog;
    private FirebaseAuth auth;
    TextView textphone,textresend;

    CountDownTimer countDownTimer;
    private String mVerificationId;
    private static final String KEY_VERIFICATION_ID = "key_verification_id";
    String locatelanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Empty, blank or literal "null" values all become "", so the Locale below is built with
        // no language.
        SharedPreferences languageprefs = getSharedPreferences("language", 0);
        locatelanguage = languageprefs.getString("language", "");

        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        // The resource configuration is updated before setContentView so that the layout inflates
        // with strings for the chosen language.
        Locale myLocale = new Locale(locatelanguage);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);

        // Window features must be requested before content is set; requesting them afterwards
        // throws, so this stays ahead of super.onCreate and setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_phone);

        auth = FirebaseAuth.getInstance();
        context=this;
        globalValues = new GlobalValues(Activity_OTP_Phone.this);
        // With no saved value this is "", and the backend call later sends the header "Bearer "
        // with nothing after it.
        SharedPreferences sharedPreferences = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = sharedPreferences.getString("registerToken", "");

        // regId can be null here; it is posted as firebase_token exactly as read.
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", 0); // 0 - for private mode
        regId = pref.getString("regId", null);

        imgback=(ImageView)findViewById(R.id.imgback);
        textphone=(TextView)findViewById(R.id.textphone);
        textresend=(TextView)findViewById(R.id.textresend);
        btnsubmit=(Button)findViewById(R.id.btnsubmit);
        otp_view=(OtpTextView)findViewById(R.id.otp_view);

        // The dialog opens now because a code request starts at the end of onCreate; every
        // verification callback dismisses it.
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("Please Wait...");
        mDialog.show();
        mDialog.setCancelable(false);

        // strphone keeps the bare number for the backend, and phone adds the prefix for Firebase,
        // e.g. "9876543210" becomes "+919876543210" and is shown as "+91-9876543210".
        strphone = globalValues.getString("login_phone");


        phone = "+91"+strphone;
        textphone.setText("+91-"+strphone);

        // Resending reuses the same number; onCodeSent disables this link and the countdown's
        // onFinish enables it again.
        textresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  mDialog.show();
                  sendVerificationCode(phone);
            }
        });


        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        otp_view.setOtpListener(new OTPListener() {
            @Override
            public void onInteractionListener() {
                // fired when user types something in the Otpbox
            }

            // strotp changes only when the view reports a complete code; partial typing never
            // touches it.
            @Override
            public void onOTPComplete(String otp) {
                // fired when user has entered the OTP fully.
                Log.e("testing","The OTP is entered");
                strotp=otp;
            }
        });

        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anything shorter than six characters, including the initial "", shows the view's
                // error state instead of verifying.
                if (strotp.length()<6){
                    otp_view.showError();
                }else {
                    verifyVerificationCode(strotp);
                }
            }
        });
        // A code is requested on every onCreate, recreation included. onCodeSent arrives later, so
        // here mVerificationId is still null and the id saved in the bundle is restored until a
        // new one arrives.
        sendVerificationCode(phone);
        if (mVerificationId==null&&savedInstanceState!=null){
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets a recreated activity still verify a code that was sent before
        // recreation.
        outState.putString(KEY_VERIFICATION_ID,mVerificationId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mVerificationId=savedInstanceState.getString(KEY_VERIFICATION_ID);


    }

    /**
     * Any exception while building the credential is printed and the dialog dismissed, so the
     * screen is not left blocked.
     */
    private void verifyVerificationCode(String smscode){
        mDialog.show();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, smscode);
            signInWithPhoneAuthCredential(credential);
        }catch (Exception e){
            e.printStackTrace();
            mDialog.dismiss();
        }
    }

    /**
     * The listener is scoped to this activity. After Firebase accepts the code, the backend login
     * runs only when a connection is detected. Invalid codes get their own message and every other
     * failure a generic one.
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {

        auth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                mDialog.dismiss();
                if (task.isSuccessful()){
                    ConnectionDetector connectionDetector=new ConnectionDetector(Activity_OTP_Phone.this);
                    if (connectionDetector.isConnectingToInternet()){
                        new Login().execute();
                    }else {
                        Toast.makeText(Activity_OTP_Phone.this, "No Internet", Toast.LENGTH_LONG).show();
                    }
                }else {
                    String msg ="Something went wrong we will fix it soon";
                    if (task.getException() instanceof FirebaseAuthInvalidCredentialsException)
                        msg ="Invalid code entered";

                    Toast.makeText(Activity_OTP_Phone.this, msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * verifyPhoneNumber delivers these on the main thread, so they can update views directly.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks(){

        // A non-null SMS code means the code was read automatically; it is filled into the view
        // and sent through the same credential path as a typed code. A null code means Firebase
        // verified the number without an SMS. The supplied credential is then used directly once
        // the user confirms the dialog.
        @Override
        public void onVerificationCompleted(@NonNull final PhoneAuthCredential phoneAuthCredential) {
            mDialog.dismiss();
            String code = phoneAuthCredential.getSmsCode();
            if (code != null){
                otp_view.setOTP(code);
                Log.e("testing","code default verification");
                verifyVerificationCode(code);
            } else {
                Log.e("testing","already user");
                AlertDialog.Builder builder= new AlertDialog.Builder(context);
                builder.setTitle("Success!");
                builder.setMessage("You are a registered customer of SalonApp, otp not required to verify!");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signInWithPhoneAuthCredential(phoneAuthCredential);
                    }
                });
                builder.show();
            }
        }

        @Override
        public void onVerificationFailed(@NonNull FirebaseException e) {
            // Dismissing the dialog returns control to the screen; the Firebase error text is
            // shown as-is.
            mDialog.dismiss();
            Toast.makeText(Activity_OTP_Phone.this,e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(verificationId, forceResendingToken);
            mDialog.dismiss();
            // The id is kept for getCredential. The countdown is reset to 30000 ms so each new
            // send counts a full 30 seconds with resend disabled.
            mVerificationId=verificationId;
            timeLeftinMilliseconds=30000;
            textresend.setEnabled(false);
            starttimer();
        }
    };

    /**
     * The 30-second timeout matches the countdown length. The main-thread executor runs mCallbacks
     * on the UI thread.
     */
    private void sendVerificationCode(String phone){
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phone,
                30,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks
        );
    }

    /**
     * The timer starts from the current timeLeftinMilliseconds and ticks every second. Each tick
     * writes the remaining time back to the field and refreshes the label.
     */
    public void starttimer(){
        countDownTimer=new CountDownTimer(timeLeftinMilliseconds,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeftinMilliseconds=millisUntilFinished;
                updatetimer();
            }

            @Override
            public void onFinish() {
                textresend.setEnabled(true);
                textresend.setTextColor(getResources().getColor(R.color.green_500));
                textresend.setText("Resend OTP");
            }
        }.start();

    }

    public void stoptimer(){
        // Cancelling stops further ticks and onFinish, so the label keeps its last value and
        // resend stays disabled.
        countDownTimer.cancel();
    }
    public void updatetimer(){
        // The cast applies before the division, e.g. 29400 gives 29 and "00:29", but 9000 gives
        // "00:9" because there is no zero padding.
        String timeLefttext="00:"+ (int) timeLeftinMilliseconds/1000;
        textresend.setText(timeLefttext);
    }
    /**
     * Starts empty so that pressing submit before a full entry fails the length check.
     */
    String strotp="";
    JSONParser jsonParser = new JSONParser();


    /**
     * Shared by onCodeSent, which resets it, and the timer ticks, which lower it.
     */
    long timeLeftinMilliseconds=30000;


    /**
     * doInBackground fills the fields below from the server reply; onPostExecute ignores its
     * argument and branches only on those fields.
     */
    class Login extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        String responce,status,strresponse,strmessage,strdata,img,strresult1,strresult2,strresult3,strvalid,strmode,Message,textname,textRent,textDeposit;
        JSONArray responcearray;
        JSONObject responceobject;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

            // Each login attempt logs a completed-registration app event and turns on Facebook SDK
            // debug logging for app events.
            AppEventsLogger logger = AppEventsLogger.newLogger(context);
            logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION);
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        }

        @Override
        public String doInBackground(String... args) {
            String strurl = "https://www.salonapp.example/api/mobile_login";
            List<NameValuePair> userpramas = new ArrayList<>();

            // The saved register token goes in the Authorization header; the form sends the bare
            // number without "+91".
            String bearerAuth = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("mobile", strphone));
            userpramas.add(new BasicNameValuePair("firebase_token", regId));
            userpramas.add(new BasicNameValuePair("register_from", "android"));

            Log.e("testing","userpramas = "+userpramas);
            Log.e("testing","strurl = "+strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, bearerAuth);
            Log.e("testing", "json result = " + json);

            // With no reply, status stays null and onPostExecute only dismisses its dialog.
            if (json == null) {
                Log.e("testing","jon11111111111111111");
                return responce;
            } else {
                Log.e("testing","jon2222222222222");
                try {

                    // getString throws JSONException if a key is missing; the catch below leaves
                    // any fields already set, so a partial reply can still drive onPostExecute.
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");


                    if (status.equals("success")) {


                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");

                        // The "user" value is read as text and parsed as an array; if it has
                        // several entries, the last one's values are kept.
                        strdata = json.getString("user");

                        responcearray = new JSONArray(strdata);

                        for (int i = 0; i < responcearray.length(); i++) {

                            JSONObject c2 = responcearray.getJSONObject(i);
                            HashMap<String, String> map = new HashMap<String, String>();

                            strreguserid = c2.getString("user_id");

                            strregname = c2.getString("name");
                            strregemail = c2.getString("email");
                            strregphone = c2.getString("phone");

                        }
                    } else if (status.equals("failure")) {

                        // For these failure codes the user array is also parsed, though
                        // onPostExecute only shows the message for them.
                        if (strresponse.equals("account_suspended") ||
                                strresponse.equals("account_not_verified") ||
                                strresponse.equals("admin_verification_pending") ||
                                strresponse.equals("admin_verification_pending") ||
                                strresponse.equals("account_suspended")) {

                            status = json.getString("status");
                            strresponse = json.getString("response");
                            strmessage = json.getString("message");
                            strdata = json.getString("user");

                            responcearray=new JSONArray(strdata);

                            for (int i=0; i<responcearray.length(); i++){

                                JSONObject c2=responcearray.getJSONObject(i);
                                HashMap<String,String> map=new HashMap<String,String>();

                                strreguserid= c2.getString("user_id");

                                strregname= c2.getString("name");
                                strregemail= c2.getString("email");
                                strregphone= c2.getString("phone");

                            }



                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return responce;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            mProgress.dismiss();
            Log.e("testing","status = "+status);
            Log.e("testing","strresponse = "+strresponse);
            Log.e("testing","strmessage = "+strmessage);

            // Only "success" with "login_success" changes stored state or navigates; every other
            // combination at most shows a toast.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    if (strresponse != null && strresponse.length() != 0) {
                        if (strresponse.equals("login_success")) {
                            //Registered  User

                            SharedPreferences.Editor editor = getSharedPreferences("registeruser", MODE_PRIVATE).edit();
                            // Concatenating with "" turns a missing value into the text "null"
                            // instead of storing nothing.
                            editor.putString("registeruserid", "" + strreguserid);

                            editor.putString("registername", "" + strregname);
                            editor.putString("registeremail", "" + strregemail);
                            editor.putString("registerphone", "" + strregphone);

                            globalValues.put("registeruserid",strreguserid);
                            editor.commit();

                            // The saved language is cleared after a successful login, so the next
                            // onCreate here falls back to the empty locale.
                            SharedPreferences.Editor editor1 = getSharedPreferences("language", MODE_PRIVATE).edit();
                            editor1.putString("language", "");

                            editor1.commit();

                            // The redirect value is appended directly to the package name, so it
                            // must supply its own leading separator. If no class matches, the home
                            // screen opens instead.
                            String redirect=globalValues.getString("redirect_login");
                            try {
                                Intent otpintent = new Intent(context, Class.forName(getPackageName()+redirect));
                                startActivity(otpintent);
                                finish();
                            } catch (ClassNotFoundException e) {
                                Log.e("testing","failed" + e.toString());
                                Intent otpintent = new Intent(context, Activity_Home.class);
                                startActivity(otpintent);
                                finish();
                            }

                        }

                    }
                } else if (status.equals("failure")) {

                    if (strresponse != null && strresponse.length() != 0) {
                        // An expired token starts the Tokenfile task; this login is not retried
                        // here.
                        if (strresponse.equals("token_expired")) {
                            Tokenfile tokenfile = new Tokenfile(Activity_OTP_Phone.this.context);
                            tokenfile.execute();

                        } else if (strresponse.equals("validation_errors")) {
                            // Known failure codes show the server's message; an unrecognised code
                            // shows nothing.
                            Toast.makeText(Activity_OTP_Phone.this.context, strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("login_failed")) {
                            Toast.makeText(Activity_OTP_Phone.this.context, strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("account_suspended")) {
                            Toast.makeText(Activity_OTP_Phone.this.context, strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("account_not_verified")) {
                            Toast.makeText(Activity_OTP_Phone.this.context, strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("admin_verification_pending")) {
                            Toast.makeText(Activity_OTP_Phone.this.context, strmessage, Toast.LENGTH_SHORT).show();
                        } else if (strresponse.equals("account_rejected")) {
                            Toast.makeText(Activity_OTP_Phone.this.context, strmessage, Toast.LENGTH_SHORT).show();
                        }
                    }

                }

            }

        }
    }


}
