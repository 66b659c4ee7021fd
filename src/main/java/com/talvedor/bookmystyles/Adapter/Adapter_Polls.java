/*
 * Lists polls, each with creator name, title, first gallery image, share button and a nested list
 * of options, and posts a vote when an option is tapped. For each poll, the bind step parses the
 * user's earlier reaction JSON and the options JSON into option items, marks the option already
 * chosen, and picks one of three option adapters by poll type. This adapter serves as the click
 * callback for all three; a status code of 1 stores the poll and option ids in fields and starts
 * the Voting task. Voting posts them with the stored user id and shows a toast when the reply's
 * status is not success.
 */
package com.talvedor.bookmystyles.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Poll_Others_list;
import com.talvedor.bookmystyles.Entity.Pojo_Polls;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Polls;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements all three nested adapters' callback interfaces so each kind of option list reports
 * taps back to this class.
 */
public class Adapter_Polls extends RecyclerView.Adapter<ViewHolder_Polls> implements Adapter_Poll_Others_List.onItemClick, Adapter_Poll_Reactions_List.onItemClick, Adapter_Poll_YesNo_List.onItemClick {

    private Context context;
    ArrayList<Pojo_Polls> pojo_polls;

    /**
     * Outer listener, called only when a poll image is tapped; null is allowed.
     */
    onItemClick mCallback;
    /**
     * All three are set to this adapter in onCreateViewHolder, which runs before any bind passes
     * them to a nested adapter.
     */
    Adapter_Poll_Others_List.onItemClick mCallback1;
    Adapter_Poll_Reactions_List.onItemClick mCallback2;
    Adapter_Poll_YesNo_List.onItemClick mCallback3;

    GlobalValues globalValues;

    String locatelanguage;

    @Override
    public void onClickedItem(String strpollid, String stroptionid, int stat_code) {
        if(stat_code == 1) {
            this.stroptionid = stroptionid;
            this.strpollid = strpollid;
            Voting voting = new Voting();
            voting.execute();
        }
    }

    /**
     * On image taps it receives the gallery JSON as the first argument and the poll id as the
     * second, with stat_code 1.
     */
    public interface onItemClick {
        void onClickedItem(String str_poll_id, String str_option_id, int stat_code);
    }

    /**
     * Reread from preferences on every bind; Voting sends registeruserid as the voting user.
     */
    String registeruserid,registername,registeremail,registerphone;

    /**
     * Poll and option ids of the most recent tap, written just before Voting is executed.
     */
    String strpollid="",stroptionid="";

    JSONParser jsonParser = new JSONParser();


    public Adapter_Polls(Context context, ArrayList<Pojo_Polls> pojo_polls, onItemClick mCallback){
        this.context=context;
        this.pojo_polls=pojo_polls;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Polls onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_polls,parent,false);
        mCallback1 = this;
        mCallback2 = this;
        mCallback3 = this;
        return new ViewHolder_Polls(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Polls holder,  final int i) {

        final Pojo_Polls feederInfo = pojo_polls.get(i);

        globalValues = new GlobalValues(context);

        // The delete icon is hidden for every poll in this list.
        holder.imgdelete.setVisibility(View.GONE);

        // A creator name that is null, the literal text "null", or empty is shown as Admin.
        if (feederInfo.getCreator_name()!=null && !feederInfo.getCreator_name().equals("null")  && !feederInfo.getCreator_name().isEmpty()) {
            holder.textuser.setText(feederInfo.getCreator_name());
        }
        else {
            holder.textuser.setText("Admin");
        }
        holder.textquestion.setText(feederInfo.getTitle());

        // Only the first gallery entry's path is shown. If the gallery is not a JSON array or is
        // empty, only the placeholder is shown.
        try {
            JSONArray jsonArray = new JSONArray(feederInfo.getGallery());
            JSONObject jsonObject = jsonArray.getJSONObject(0);

            String poll_image = jsonObject.getString("path");

            Glide.with(context)
                    .load(poll_image)
                    .centerCrop()
                    .placeholder(R.drawable.black_white_logo)
                    .into(holder.imgquestion);

        } catch (JSONException e) {
            e.printStackTrace();
            // Loading a null model replaces any image left in a recycled holder with the
            // placeholder.
            Glide.with(context)
                    .load((String) null)
                    .placeholder(R.drawable.black_white_logo)
                    .into(holder.imgquestion);
        }


        Glide.with(context)
                .load(feederInfo.getProfile_url())
                .centerCrop()
                .placeholder(R.drawable.profile)
                .into(holder.imguser);

        holder.imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String share_title = feederInfo.getTitle();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra(Intent.EXTRA_TITLE, "BookMyStyles");
                share.putExtra(android.content.Intent.EXTRA_SUBJECT, "BookMyStyles");
                // This EXTRA_TEXT is replaced below by the full message, so the shared text is
                // that message plus the store link.
                share.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(share_title));
                share.setType("text/plain");

                // Html.fromHtml turns the title's markup into plain text before it is joined into
                // the message.
                String message = "Hey, check out Poll \n" + Html.fromHtml(share_title) + "\n\nFor website please visit:\n" + "https://www.salon.example/" + "\n\nFor Mobile App, Please visit:\n";

                share.putExtra(android.content.Intent.EXTRA_TEXT, message + "http://play.google.com/store/apps/details?id=com.talvedor.bookmystyles" + "\n");
                context.startActivity(Intent.createChooser(share, "Share image via"));
            }
        });
        holder.imgquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback!=null) {
                    mCallback.onClickedItem(feederInfo.getGallery(),feederInfo.getPoll_id(), 1);
                }
            }
        });

        SharedPreferences registerpref = context.getSharedPreferences("registeruser", 0); // 0 - for private mode
        registeruserid = registerpref.getString("registeruserid", "");
        registername = registerpref.getString("registername", "");
        registeremail = registerpref.getString("registeremail", "");
        registerphone = registerpref.getString("registerphone", "");

        // A fresh option list and nested adapter are built on each bind, so a tap's local tick
        // lasts only until the row is rebound; after that the parsed selected flags decide again.
        ArrayList<Pojo_Poll_Others_list> pojo_poll_others_lists = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        Pojo_Poll_Others_list pojo_poll_others_list;

        String id_option="";
        boolean alreadyvoted = false;

        // Each reaction entry sets alreadyvoted and overwrites id_option, so the last entry wins.
        // Example: [{"option_id":"4"}] gives alreadyvoted true and id_option "4". An empty array
        // or unparsable text leaves nothing preselected.
        try {
            JSONArray jCurrentUserReacted = new JSONArray(feederInfo.getCurrent_user_reacted());
            for (int j = 0; j < jCurrentUserReacted.length(); j++) {
                JSONObject jsonObject = jCurrentUserReacted.getJSONObject(j);
                alreadyvoted = true;
                id_option = jsonObject.getString("option_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // One item is built per option, and only the option whose option_id equals id_option is
        // marked selected; with id_option "4", only option "4" is ticked. A missing key throws,
        // ending the loop but keeping the items already added.
        try {
            JSONArray jcurrentUserResponse = new JSONArray(feederInfo.getPoll_options());
            for (int j=0;j<jcurrentUserResponse.length();j++){
                JSONObject jsonObject = jcurrentUserResponse.getJSONObject(j);
                pojo_poll_others_list = new Pojo_Poll_Others_list();
                pojo_poll_others_list.setOption_id(jsonObject.getString("option_id"));
                pojo_poll_others_list.setPoll_id(jsonObject.getString("poll_id"));
                pojo_poll_others_list.setOption_name(jsonObject.getString("option_name"));
                if(alreadyvoted) {
                    if(id_option.equals(jsonObject.getString("option_id"))){
                        pojo_poll_others_list.setSelected(true);
                    }
                    else {
                        pojo_poll_others_list.setSelected(false);
                    }
                }
                else {
                    pojo_poll_others_list.setSelected(false);
                }
                pojo_poll_others_lists.add(pojo_poll_others_list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Type 1 uses a vertical list; types 2 and 3 share the horizontal manager. For any other
        // type no manager or adapter is set here.
        if (feederInfo.getPoll_type().equals("1")) {
            holder.recyclerview.setLayoutManager(layoutManager);
            Adapter_Poll_Others_List adapter_poll_others_list = new Adapter_Poll_Others_List(context,pojo_poll_others_lists,mCallback1);
            holder.recyclerview.setAdapter(adapter_poll_others_list);
        }

        else if (feederInfo.getPoll_type().equals("2")){
            holder.recyclerview.setLayoutManager(layoutManager1);
            Adapter_Poll_Reactions_List adapter_poll_reactions_list = new Adapter_Poll_Reactions_List(context,pojo_poll_others_lists,mCallback2);
            holder.recyclerview.setAdapter(adapter_poll_reactions_list);
        }
        else if (feederInfo.getPoll_type().equals("3")){
            holder.recyclerview.setLayoutManager(layoutManager1);
            Adapter_Poll_YesNo_List adapter_poll_yesno_list = new Adapter_Poll_YesNo_List(context,pojo_poll_others_lists,mCallback3);
            holder.recyclerview.setAdapter(adapter_poll_yesno_list);
        }

    }

    @Override
    public int getItemCount() {
        return pojo_polls.size();
    }

    /**
     * Posts the vote off the main thread behind a progress dialog that cannot be cancelled; only
     * the status field of the reply is read.
     */
    class Voting extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;

        /**
         * strstatus stays empty when no reply arrives or it has no status, which makes
         * onPostExecute show Failed.
         */
        String strstatus = "", strdata = "", strmessage = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(context);
            mProgress.setMessage("Please Wait...");
            mProgress.show();
            mProgress.setCancelable(false);
        }

        @Override
        public String doInBackground(String... params) {

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("poll_id", strpollid));
            userpramas.add(new BasicNameValuePair("option_id", stroptionid));

            String url = "https://www.salon.example/api/votePoll";

            Log.e("testing","userpramas = "+userpramas);
            Log.e("testing","url = "+url);

            // A null reply skips parsing, leaving strstatus empty.
            JSONObject json = jsonParser.makeHttpRequest(url, "POST", userpramas, "");
            Log.e("testing","json = "+json);
            if (json == null) {
                Log.e("testing","json null");
            } else {
                Log.e("testing","json not null");
                try {
                    JSONObject json_checkemail = new JSONObject(json.toString());

                    Log.e("testing","result is : "+json);

                    strstatus = json_checkemail.getString("status");

                    if (strstatus.equals("success")) {
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            mProgress.dismiss();

            // Only failure is reported. On success no list data changes here, so the options keep
            // the tick set locally by the tap.
            if (!strstatus.equals("success")){
                Toast.makeText(context, "Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
