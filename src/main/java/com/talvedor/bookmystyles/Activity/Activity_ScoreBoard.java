/*
 * Shows the user's own score and picture above a list of scoreboard entries fetched from a
 * scoreboard endpoint. onCreate loads the token and user id from preferences and sets up a
 * vertical RecyclerView. It starts ScoreBoard only if ConnectionDetector reports a connection;
 * otherwise it shows a toast and nothing loads. ScoreBoard fills the shared pojo_scoreboards list
 * and the score and image fields in the background. onPostExecute, on the main thread, binds them
 * to the header views and hands the list to a new Adapter_Scoreboard.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Adapter.Adapter_Scoreboard;
import com.talvedor.bookmystyles.Entity.Pojo_Scoreboard;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_ScoreBoard extends AppCompatActivity {
    /**
     * registername fills the header name; the score and the image come from the server.
     */
    String registeruserid, registername, registeremail, registerphone;
    RecyclerView recycler_view;
    TextView username, userscore;
    String registerToken, strusername, struserscore, struserimage;
    CircleImageView userimage;
    JSONParser jsonParser = new JSONParser();

    /**
     * The same list object is filled by doInBackground and then handed to the adapter in
     * onPostExecute.
     */
    ArrayList<Pojo_Scoreboard> pojo_scoreboards = new ArrayList<> ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board);

        SharedPreferences tokenpref = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = tokenpref.getString("registerToken", "");
        SharedPreferences registrpref = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = registrpref.getString("registeruserid", "");
        registername = registrpref.getString("registername", "");
        registeremail = registrpref.getString("registeremail", "");
        registerphone = registrpref.getString("registerphone", "");

        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView title = (TextView)findViewById(R.id.textview_title1);
        title.setText(R.string.scoreboard);

        recycler_view =(RecyclerView) findViewById(R.id.recycler_view);
        userimage = (CircleImageView) findViewById(R.id.userimage);
        username = (TextView) findViewById(R.id.username);
        userscore = (TextView) findViewById(R.id.userscore);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // LinearLayoutManager defaults to a vertical list.
        recycler_view.setLayoutManager(layoutManager);


        ConnectionDetector cd = new ConnectionDetector(Activity_ScoreBoard.this);
        // Connectivity is checked only here, so the screen must be reopened to load after the
        // connection returns.
        if(cd.isConnectingToInternet())
        {
            new ScoreBoard().execute();
        }
        else
        {
            Toast.makeText(Activity_ScoreBoard.this,"Internet Connection Not Available Enable Internet And Try Again",Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Runs the scoreboard request; results reach the UI through the enclosing activity's fields
     * and list, not through the return value.
     */
    class ScoreBoard extends AsyncTask<String, String, String>
    {
        private ProgressDialog pDialog;
        String status,strmessage,strdata,responses;
        String responce;
        JSONObject   responceobject;
        JSONArray responcearray;

        protected  void onPreExecute()
        {
            super.onPreExecute();
            pDialog = new ProgressDialog(Activity_ScoreBoard.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            // The back key cannot dismiss the dialog; onPostExecute closes it.
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The stored token is passed to JSONParser as a bearer value, with user_id as the only
            // parameter.
            String paramsheader = "Bearer " + registerToken;
            params.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing", "userpramas = " + params);
            Log.e("testing", "url = " + "https://www.glamsalon.example" + "/api/user_scoreboard");
            JSONObject json = jsonParser.makeHttpRequest("https://www.glamsalon.example" + "/api/user_scoreboard", "GET", params, paramsheader);
            // Cleared before parsing so a second run does not append to old rows; it is also
            // cleared when the request fails, which leaves an empty list.
            pojo_scoreboards.clear();

            Log.e("testing", "json result = " + json);

            // A null result leaves status null, so onPostExecute only closes the dialog.
            if(json == null)
            {
                Log.e("testing", "jon11111111111111111");

            }  else
            {
                Log.e("testing", "jon2222222222222");
                try {

                    status = json.getString("status");
                    strmessage = json.getString("message");

                    if(status.equals("success"))
                    {

                        status = json.getString("status");
                        strmessage = json.getString("message");
                        strdata = json.getString("data");

                        // data is itself an object delivered as text: my_score and my_img feed the
                        // header, and res, a JSON array as text, holds the rows.
                        responceobject = new JSONObject(strdata);

                        struserscore = responceobject.getString("my_score");
                        struserimage = responceobject.getString("my_img");

                        responses = responceobject.getString("res");
                        responcearray = new JSONArray(responses);
                        Log.e("testing","strdata===" + responses);

                        // Each row becomes one Pojo_Scoreboard in server order. A missing key
                        // throws, ends the loop and keeps the rows added so far.
                        for (int i = 0; i < responcearray.length(); i++)
                        {
                            JSONObject c = responcearray.getJSONObject(i);

                            Pojo_Scoreboard pojo_scoreboard = new Pojo_Scoreboard();

                            pojo_scoreboard.setName(c.getString("name"));
                            pojo_scoreboard.setScore(c.getString("score"));
                            pojo_scoreboard.setUser_id(c.getString("user_id"));
                            pojo_scoreboard.setProfile_pic(c.getString("profile_pic"));

                            pojo_scoreboards.add(pojo_scoreboard);

                        }

                    }
                } catch (JSONException e) {
                    // An error after status was read leaves status as success, so onPostExecute
                    // still shows whatever was parsed before the error.
                    e.printStackTrace();
                }

            }
            return responce;
        }

        @Override
        protected void onPostExecute(String res)
        {
            super.onPostExecute(res);
            pDialog.dismiss();

            String RS;
            RS = getResources().getString(R.string.Rs);

            Log.e("testing", "status = " + status);
            // Only success updates the views; failure or any other value leaves them unchanged.
            if (status != null && status.length() != 0) {

                if (status.equals("success"))
                {

                     // The name comes from local preferences, not from the response.
                     username.setText (registername);
                    userscore.setText(struserscore);
                    // Glide centre-crops the server image into the circle view and shows the
                    // profile drawable while it loads.
                    Glide.with(Activity_ScoreBoard.this)
                            .load(struserimage)
                            .centerCrop()
                            .placeholder(R.drawable.profile)
                            .into(userimage);



                     // A new adapter is built over the same list each time the task succeeds.
                     Adapter_Scoreboard adapter = new Adapter_Scoreboard(Activity_ScoreBoard.this,pojo_scoreboards);

                    recycler_view.setAdapter(adapter);
                }
                else if (status.equals("failure")) {

                }
            }


        }


    }

}
