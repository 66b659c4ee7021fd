/*
 * Runs the chat for one support ticket, chosen by the id, title, description and date saved under
 * "ticketiddetails". Gettickets fetches the ticket's messages by GET with the user's bearer token.
 * The Handler ha runs Gettickets every 5 seconds after a first 10-second delay. Send_Message posts
 * the typed text and then triggers an immediate refresh. Each finished poll replaces pojo_chats,
 * the list Adapter_Chat shows, and scrolls to the newest row only while is_scrolled says the user
 * was already at the bottom.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_Chat;
import com.talvedor.bookmystyles.Entity.Pojo_Chat;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Support_Chat extends AppCompatActivity {

    Context context;
    JSONParser jsonParser = new JSONParser();
    GlobalValues globalValues;
    ImageView back,imgsend;
    EditText editext;
    RecyclerView recyclerview;
    Adapter_Chat adapter;
    LinearLayoutManager layoutManager;
    String registerToken;
    String registeruserid, registername, registeremail, registerphone;
    /**
     * Empty defaults; onCreate overwrites them from "ticketiddetails", where a missing key also
     * yields an empty string.
     */
    String strticketid = "",strtickettitle ="",strticketdesc ="",strticketdate ="";
    /**
     * True while the last row is in view, and starts true so the first load scrolls to the end.
     * The scroll listener writes it and Gettickets.onPostExecute reads it, both on the main
     * thread.
     */
    boolean is_scrolled = true;

    /**
     * Handed to Adapter_Chat once; only Gettickets.onPostExecute changes it, and it notifies the
     * adapter right after.
     */
    ArrayList<Pojo_Chat> pojo_chats = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_chat);

        context = Activity_Support_Chat.this;
        globalValues = new GlobalValues(context);
        SharedPreferences prefregister = context.getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = prefregister.getString("registeruserid", "");
        registername = prefregister.getString("registername", "");
        registeremail = prefregister.getString("registeremail", "");
        registerphone = prefregister.getString("registerphone", "");

        Log.e("testing", "registeruserid is " + registeruserid);

        SharedPreferences sharedPreferences = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        registerToken = sharedPreferences.getString("registerToken", "");

        SharedPreferences preftickets = getSharedPreferences("ticketiddetails",MODE_PRIVATE);
        strticketid = preftickets.getString("ticketid", "");
        strtickettitle = preftickets.getString("tickettitle", "");
        strticketdesc= preftickets.getString("ticketdescription","");
        strticketdate = preftickets.getString("ticketdate","");

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView textViewHome = (TextView) findViewById(R.id.textview_title1);
        // The title bar shows the ticket's own title, not a fixed string.
        textViewHome.setText(strtickettitle);

        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        editext = (EditText) findViewById(R.id.editext);
        imgsend = (ImageView) findViewById(R.id.imgsend);

        layoutManager = new LinearLayoutManager(context);
        // stackFromEnd fills rows from the bottom, so a short conversation sits at the bottom of
        // the list and the latest message is visible first.
        layoutManager.setStackFromEnd(true);
        recyclerview.setLayoutManager(layoutManager);

        adapter = new Adapter_Chat(context,pojo_chats);
        recyclerview.setAdapter(adapter);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The user counts as at the bottom when the first visible position plus the
                // visible row count reaches the total. With 20 rows and 6 visible, starting at
                // position 14 gives 20 >= 20, true, while starting at 13 gives 19, false. The >= 0
                // test rules out RecyclerView.NO_POSITION (-1), reported when no row is laid out.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {

                    is_scrolled = true;
                    Log.e("testing","scrolling : "+is_scrolled);

                } else {
                    is_scrolled = false;
                    Log.e("testing","scrolling : "+is_scrolled);
                }
            }
        });

        imgsend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is kept in strmessagess, which Send_Message reads on its
                // background thread. Blank or whitespace-only input never reaches the server.
                strmessagess = editext.getText().toString().trim();
                if (strmessagess.isEmpty()) {
                    Toast.makeText(context, "Empty Message", Toast.LENGTH_LONG).show();
                } else {
                    if (new ConnectionDetector(context).isConnectingToInternet()) {
                        new Send_Message().execute();
                    } else {
                        Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // Only this first load checks connectivity; the polls posted below do not.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            new Gettickets().execute();
        } else {
            Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
        }

        // The Runnable re-posts itself after each run, giving a poll every 5 seconds after the
        // first one at 10 seconds. AsyncTask.execute queues tasks on its serial executor, so a
        // slow poll delays the later ones instead of overlapping them.
        ha.postDelayed(new Runnable() {

            @Override
            public void run() {
                new Gettickets().execute();
                ha.postDelayed(this, 5000);
            }
        }, 10000);
    }

    /** inner class to get tickets **/
    class Gettickets extends AsyncTask<String, String, String> {

        /**
         * Gettickets replaces pojo_chats on each poll that is read whole, starting with the ticket description as the
         * first message. It fills chats of its own on the background thread and hands them to
         * pojo_chats on the main thread, so the list on screen changes only with its notice.
         */
        ArrayList<Pojo_Chat> chats = new ArrayList<>();
        String responce,status,stradmin;
        /**
         * Set only after the status and the message list parse without error. While it is false,
         * as after a null reply, onPostExecute keeps the chat as it was.
         */
        boolean loaded;
        String strresponse,strdata,strmessage;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... args) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String bearer_string = "Bearer " + registerToken;
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("ticket_id", strticketid));

            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salon-app.example/api/getTicketsMessage";
            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas, bearer_string);
            Log.e("testing", "json result = " + json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");
                try {

                    status = json.getString("status");
                    // The description message is added before status is checked, so a "failure"
                    // reply still yields a chat holding just that message, attributed to the user
                    // with the ticket's date.
                    Pojo_Chat pojo_chat = new Pojo_Chat();
                    pojo_chat.setMessage(strticketdesc);
                    pojo_chat.setSender(registeruserid);
                    pojo_chat.setReceiver(registeruserid);
                    pojo_chat.setDate(strticketdate);
                    chats.add(pojo_chat);
                    if (status.equals("success")) {
                        status = json.getString("status");
                        strdata = json.getString("message_list");
                        // A message_list holding the text "false" means no messages, and the chat
                        // then shows only the description.
                        if (!strdata.equals("false")) {
                            responcearray = new JSONArray(strdata);
                            int i = 0;
                            // Walks the array from last to first, so for [a, b, c] the chat reads
                            // description, c, b, a, with element 0 at the bottom. Every message's
                            // receiver is set to the current user; only sender_id varies.
                            for (i = responcearray.length()-1; i >= 0; i--) {
                                JSONObject object = responcearray.getJSONObject(i);
                                Pojo_Chat pojo_chat1 = new Pojo_Chat();
                                pojo_chat1.setMessage(object.getString("message"));
                                pojo_chat1.setSender(object.getString("sender_id"));
                                pojo_chat1.setReceiver(registeruserid);
                                pojo_chat1.setDate(object.getString("added_on"));
                                chats.add(pojo_chat1);
                                Log.e("testing1", "added "+i);
                            }
                        }


                    } else if (status.equals("failure")) {
                        status = json.getString("status");
                        strmessage = json.getString("message");

                    }
                    // Reached for "success", "failure" and any other status, but not when
                    // getString or the array parsing throws.
                    loaded = true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            Log.e("testing","status = "+status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (!loaded) {
                return;
            }
            pojo_chats.clear();
            pojo_chats.addAll(chats);
            adapter.notifyDataSetChanged();
            // Auto-scrolls only if the user was at the bottom when the refresh landed, so reading
            // older messages is not interrupted.
            if (pojo_chats.size()!=0) {
                if(is_scrolled){
                    recyclerview.smoothScrollToPosition(pojo_chats.size()-1);
                }
            }
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                } else if (status.equals("failure")) {

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops polling. Leaving the screen any other way stops it in onDestroy.
        ha.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending Runnable and message on ha, including the
        // self-reposting poll; a Gettickets already running still finishes.
        ha.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    String strmessagess="";
    /** inner class to send message to server **/
    class Send_Message extends AsyncTask<String, String, String> {
        ProgressDialog mProgress;
        String strstatus="",strdata="",strmessage="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The modal dialog blocks further taps on send until the reply arrives, so one message
            // is posted at a time.
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Fetching Data...");
            mProgress.show();
            mProgress.setCancelable(false);
        }
        @Override
        public String doInBackground(String... args) {
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("ticket_id", strticketid));
            userpramas.add(new BasicNameValuePair("message", strmessagess));
            userpramas.add(new BasicNameValuePair("user_id",registeruserid));
            Log.e("testing", "userpramas = " + userpramas);
            String strurl = "https://www.salon-app.example/api/sendSupportMessage";
            Log.e("testing", "url = "+strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, "");
            Log.e("testing", "json = " + json);
            if (json == null) {
                Log.e("testing", "json null");
            } else {
                Log.e("testing", "json not null");
                try {
                    JSONObject jObj = new JSONObject(json.toString());
                    Log.e("testing", "result is : " + json);
                    // strstatus keeps its empty default when the reply is null or lacks "status",
                    // and onPostExecute treats that as a failure.
                    strstatus = jObj.getString("status");
                    if(strstatus.equals("success")){

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            mProgress.dismiss();
            // On success the input is cleared and a Gettickets runs at once, so the sent message
            // appears without waiting for the next poll. Any other outcome shows the no-data toast
            // and keeps the typed text.
            if(strstatus.equals("success")){
                editext.setText("");
                strmessage = "";
                new Gettickets().execute();
            } else{
                Toast.makeText(context,R.string.no_data_available,Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Created as a field initializer while the activity is constructed on the main thread, so it
     * posts to the main looper and exists before onCreate uses it.
     */
    Handler ha=new Handler();
}
