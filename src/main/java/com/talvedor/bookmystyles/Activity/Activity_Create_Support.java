/*
 * Sends a support ticket for the logged-in user. onCreate reads the user id and bearer token from
 * shared preferences once. The submit button validates the two fields, copies them into strtitle
 * and strdescription, and runs Create_Ticket, which posts them off the UI thread. The task hands
 * its result back through its own strstatus and strmessage fields rather than its return value,
 * and onPostExecute either finishes with the success flag set or shows a message.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raises a support ticket (title and description). On success it sets GlobalValues
 * from_create_support_page, so Fragment_FrequentAsk reloads the tickets when it resumes.
 */
public class Activity_Create_Support extends AppCompatActivity {

    Context context;
    GlobalValues globalValues;
    JSONParser jsonParser = new JSONParser();
    EditText edittitle, editdescription;
    /**
     * Read once in onCreate; both are "" when no user has logged in, and are sent as they are.
     */
    String registerToken, registeruserid;
    /**
     * Written on the UI thread just before the task starts and read by doInBackground, so they
     * must be set before execute.
     */
    String strtitle = "", strdescription = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_support);
        context = Activity_Create_Support.this;
        globalValues = new GlobalValues(context);

        registeruserid = getSharedPreferences("registeruser", Context.MODE_PRIVATE).getString("registeruserid", "");
        SharedPreferences sharedPreferences = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = sharedPreferences.getString("registerToken", "");

        ((TextView) findViewById(R.id.textview_title1)).setText(R.string.raise_ticket);
        ((ImageView) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edittitle = (EditText) findViewById(R.id.edittitle);
        editdescription = (EditText) findViewById(R.id.editdescription);

        ((Button) findViewById(R.id.btnsubmit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strtitle = edittitle.getText().toString().trim();
                strdescription = editdescription.getText().toString().trim();
                // Checks run in order and stop at the first failure, so an empty title hides a
                // missing description until the title is filled.
                if (strtitle.isEmpty()) {
                    edittitle.setError("Enter a title");
                } else if (strdescription.isEmpty()) {
                    editdescription.setError("Describe the problem");
                } else if (new ConnectionDetector(context).isConnectingToInternet()) {
                    new Create_Ticket().execute();
                } else {
                    Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Posts the ticket; success closes the screen, anything else shows the server's message. */
    class Create_Ticket extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        /**
         * Both stay "" when the request returns null or status is missing, which sends
         * onPostExecute to the error branch.
         */
        String strstatus = "", strmessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            // Not cancellable, so the dialog stays up until onPostExecute dismisses it.
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... args) {
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("title", strtitle));
            userpramas.add(new BasicNameValuePair("description", strdescription));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salon-portal.example/api/create_ticket", "POST", userpramas, "Bearer " + registerToken);
            if (json != null) {
                try {
                    // getString throws when status is absent, which also skips the message line;
                    // optString gives "" for a missing message.
                    strstatus = json.getString("status");
                    strmessage = json.optString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The return value is ignored; onPostExecute reads the fields instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            // Only the exact string "success" counts; any other status, including a missing one,
            // shows the error toast.
            if (strstatus.equals("success")) {
                Toast.makeText(context, strmessage, Toast.LENGTH_SHORT).show();
                globalValues.put("from_create_support_page", true);
                finish();
            } else {
                // An empty server message falls back to no_data_available.
                Toast.makeText(context, strmessage.isEmpty() ? getString(R.string.no_data_available) : strmessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
