/*
 * Offers two forms: log in by phone, or sign up with name, email and mobile. Login checks the
 * number's length, puts it in GlobalValues and opens the phone OTP screen. Sign-up validates the
 * fields and runs Register, which posts them with the stored bearer token. Success stores the new
 * user id and moves to Activity_OTP. An expired token starts Tokenfile, and onTaskComplete runs
 * Register again when called with "success".
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.JWTToken.TaskCompleted;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Login and sign-up. Login by phone hands the number to Activity_OTP_Phone (GlobalValues "login_phone");
 * sign-up registers the user, keeps the new id where Activity_OTP reads it, and opens Activity_OTP.
 */
public class Activity_login extends AppCompatActivity implements TaskCompleted {
    /**
     * The activity itself, used for dialogs, toasts and intents inside the listeners and the task.
     */
    Context context;
    EditText editphone, editname, editemail, editmobile;
    Button btnlogin, btnsignup;
    GlobalValues globalValues;
    JSONParser jsonParser = new JSONParser();
    String registerToken, strname, stremail, strmobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        globalValues = new GlobalValues(context);

        editphone = (EditText) findViewById(R.id.editphone);
        editname = (EditText) findViewById(R.id.editname);
        editemail = (EditText) findViewById(R.id.editemail);
        editmobile = (EditText) findViewById(R.id.editmobile);
        btnlogin = (Button) findViewById(R.id.btnlogin);
        btnsignup = (Button) findViewById(R.id.btnsignup);

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = editphone.getText().toString().trim();
                // Only the length is checked: exactly 10 characters after trimming, with no digit
                // check.
                if (phone.length() != 10) {
                    Toast.makeText(context, R.string.enter_mobile, Toast.LENGTH_SHORT).show();
                    return;
                }
                globalValues.put("login_phone", phone);
                startActivity(new Intent(context, Activity_OTP_Phone.class));
            }
        });
        btnsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                strname = editname.getText().toString().trim();
                stremail = editemail.getText().toString().trim();
                strmobile = editmobile.getText().toString().trim();
                // Name and email are only checked for being non-empty.
                if (strname.length() == 0 || stremail.length() == 0) {
                    Toast.makeText(context, R.string.enter_name_email, Toast.LENGTH_SHORT).show();
                } else if (strmobile.length() != 10) {
                    Toast.makeText(context, R.string.enter_mobile, Toast.LENGTH_SHORT).show();
                } else {
                    new Register().execute();
                }
            }
        });
    }

    @Override
    public void onTaskComplete(String response) {
        // The retry reuses strname, stremail and strmobile from the last sign-up attempt. Register
        // rereads the token in onPreExecute, so a refreshed token is sent.
        if (response.equals("success")) {
            new Register().execute();
        }
    }

    class Register extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        String status, strresponse, strmessage, struserid;

        @Override
        protected void onPreExecute() {
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please wait...");
            mProgress.setCancelable(false);
            mProgress.show();
            // The token is read on the UI thread before each request, so every run, including a
            // retry, sends the currently stored value.
            registerToken = getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("name", strname));
            params.add(new BasicNameValuePair("email", stremail));
            params.add(new BasicNameValuePair("mobile", strmobile));
            params.add(new BasicNameValuePair("register_from", "android"));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/register", "POST", params, "Bearer " + registerToken);
            if (json != null) {
                try {
                    // getString throws on a missing key and the rest stay null. For example,
                    // without "response", strresponse, strmessage and struserid remain null while
                    // status is set.
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");
                    struserid = json.getString("user_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            mProgress.dismiss();
            if ("success".equals(status)) {
                // The id is kept in the "registeruserid" preferences under the same key, and
                // committed synchronously before Activity_OTP starts.
                SharedPreferences.Editor editor = getSharedPreferences("registeruserid", MODE_PRIVATE).edit();
                editor.putString("registeruserid", struserid);
                editor.commit();
                startActivity(new Intent(context, Activity_OTP.class));
                finish();
            } else if ("failure".equals(status) && "token_expired".equals(strresponse)) {
                new Tokenfile(context).execute();
            } else if (strmessage != null) {
                Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
