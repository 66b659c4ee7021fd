/*
 * Lets the user change one tip's title and description and send them to the topic endpoint.
 * onCreate applies the saved language, reads the tip id, user id and token from preferences, and
 * fills both fields from the cached topic row. The post button validates the trimmed text and
 * starts UpdateTip. UpdateTip shows a blocking progress dialog, posts the four values, and toasts
 * the server's message. On success it returns to Activity_MyTips.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Edits the title and description of one of the user's tips, "topicid"/"topicid" as Activity_MyTips
 * stores it, starting from the copy Activity_MyTips cached in the topic table. The tip's images
 * are managed in Activity_Topicimages.
 */
public class Activity_TipsEdit extends AppCompatActivity {
    JSONParser jsonParser = new JSONParser();
    String topicid, registeruserid, registerToken, strtitle, strdesc;
    EditText editname, editdesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mode 0 is MODE_PRIVATE. The language is applied before super.onCreate so the layout
        // inflates in it.
        String locatelanguage = getSharedPreferences("language", 0).getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Configuration config = new Configuration();
        config.locale = new Locale(locatelanguage);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tips_edit);

        // Defaults to "" when no tip id was stored; the query below then finds no row and both
        // fields start empty.
        topicid = getSharedPreferences("topicid", 0).getString("topicid", "");
        registeruserid = getSharedPreferences("registeruser", 0).getString("registeruserid", "");
        registerToken = getSharedPreferences("registerToken", 0).getString("registerToken", "");

        ((TextView) findViewById(R.id.textview_title1)).setText(R.string.Edit_Tip);
        editname = (EditText) findViewById(R.id.editname);
        editdesc = (EditText) findViewById(R.id.editdesc);
        // The id is bound as a query argument rather than joined into the SQL text.
        Cursor c = new DbHelper(this).getWritableDatabase().rawQuery("SELECT * FROM topic WHERE topic_id=?", new String[]{topicid});
        // Only the first matching row is read; with no row the fields are left blank for the user
        // to fill.
        if (c.moveToFirst()) {
            editname.setText(c.getString(c.getColumnIndex("topic_title")));
            editdesc.setText(c.getString(c.getColumnIndex("topic_description")));
        }
        // The cursor is closed once the two values have been copied into the fields.
        c.close();

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.textimages).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed; the images screen gets nothing from this intent.
                startActivity(new Intent(Activity_TipsEdit.this, Activity_Topicimages.class));
            }
        });
        findViewById(R.id.textpost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is captured into fields on the UI thread before the task starts,
                // because doInBackground reads strtitle and strdesc and must not touch the views.
                strtitle = editname.getText().toString().trim();
                strdesc = editdesc.getText().toString().trim();
                // Because of trim, a title of only spaces counts as empty and is rejected.
                if (strtitle.length() == 0) {
                    Toast.makeText(Activity_TipsEdit.this, "Enter Title", Toast.LENGTH_SHORT).show();
                } else if (strdesc.length() == 0) {
                    Toast.makeText(Activity_TipsEdit.this, "Enter Description", Toast.LENGTH_SHORT).show();
                } else {
                    // A new task is started for each valid click; the non-cancelable progress
                    // dialog blocks further clicks until it finishes.
                    new UpdateTip().execute();
                }
            }
        });
    }

    /**
     * Sends the new title and description of the tip; on success the refreshed list of the user's
     * tips replaces this screen.
     */
    class UpdateTip extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        String status, strmessage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_TipsEdit.this);
            mProgress.setMessage("Fetching data...");
            mProgress.setCancelable(false);
            mProgress.show();
        }

        @Override
        protected String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("topic_id", topicid));
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("topic_title", strtitle));
            params.add(new BasicNameValuePair("topic_description", strdesc));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/topic", "POST", params, "Bearer " + registerToken);
            // A null response leaves status null, which onPostExecute reports as "Something went
            // wrong".
            if (json != null) {
                status = json.optString("status");
                strmessage = json.optString("message");
            }
            // onPostExecute reads the status field rather than this return value; both hold the
            // same thing.
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();
            if (status == null) {
                Toast.makeText(Activity_TipsEdit.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            } else {
                // The message is shown for any reply, success or not; optString gives "" when it
                // is absent.
                Toast.makeText(Activity_TipsEdit.this, strmessage, Toast.LENGTH_SHORT).show();
                if (status.equals("success")) {
                    // CLEAR_TOP removes the activities above an existing Activity_MyTips in the
                    // back stack. The finish call ends this screen in any case, so back does not
                    // return to the edit form.
                    startActivity(new Intent(Activity_TipsEdit.this, Activity_MyTips.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                }
            }
        }
    }
}
