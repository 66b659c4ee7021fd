/*
 * Binds one card per poll the user created: the title, the first gallery image, the vote total and
 * actions to share, delete or open the image. Each bind also parses the poll's reacted_user and
 * poll_options JSON. From these it builds a list of voters and a count per option, shown in a
 * nested Adapter_ReactedUsers_Count and, on demand, in a dialog with Adapter_Reacted_Users. Delete
 * and image taps are passed to the host through onItemClick.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Polls;
import com.talvedor.bookmystyles.Entity.Pojo_ReactedUsers_Count;
import com.talvedor.bookmystyles.Entity.Pojo_Reacted_Users;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_MyPolls;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own polls: question, first image, the vote count per option, and who voted for what.
 * Callback where 1 = the image (gallery JSON), where 2 = delete (poll id).
 */
public class Adapter_MyPolls extends RecyclerView.Adapter<ViewHolder_MyPolls> {

    private Context context;
    ArrayList<Pojo_Polls> pojo_polls;
    /**
     * Called without a null check on image and delete taps, so the host must pass a real callback.
     */
    onItemClick mCallback;

    public interface onItemClick {
        void onClickedItem(String strimageurls, String clickedposition, int where);
    }

    public Adapter_MyPolls(Context context, ArrayList<Pojo_Polls> pojo_polls, onItemClick mCallback) {
        this.context = context;
        this.pojo_polls = pojo_polls;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_MyPolls onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_MyPolls(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mypolls, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_MyPolls holder, int i) {
        final Pojo_Polls poll = pojo_polls.get(i);
        holder.textquestion.setText(poll.getTitle());
        holder.textcount.setText(poll.getReacted_count());
        // The label is singular only when the count text is exactly "1"; "0" and larger counts
        // read "Votes".
        holder.textvote.setText("1".equals(poll.getReacted_count()) ? "Vote" : "Votes");

        try {
            // Uses the "path" of the gallery's first entry. An empty array, text that is not JSON,
            // or a missing key throws JSONException and falls back to the logo below.
            Glide.with(context).load(new JSONArray(poll.getGallery()).getJSONObject(0).getString("path"))
                    .centerCrop().placeholder(R.drawable.black_white_logo).into(holder.imgquestion);
        } catch (JSONException e) {
            e.printStackTrace();
            // Loading a null model into the same view shows the placeholder logo and replaces any
            // image a recycled view was still showing.
            Glide.with(context).load((String) null).placeholder(R.drawable.black_white_logo).into(holder.imgquestion);
        }
        holder.imgquestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host gets the raw gallery JSON and the poll id with where 1; parsing the
                // gallery again is left to it.
                mCallback.onClickedItem(poll.getGallery(), poll.getPoll_id(), 1);
            }
        });
        // Every row of this adapter offers delete, and it is set visible on every bind.
        holder.imgdelete.setVisibility(View.VISIBLE);
        holder.imgdelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onClickedItem(poll.getGallery(), poll.getPoll_id(), 2);
            }
        });
        holder.imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, "BookMyStyles");
                share.putExtra(Intent.EXTRA_TEXT, "Hey, check out Poll \n" + poll.getTitle()
                        + "\n\nFor Mobile App, Please visit:\nhttp://play.google.com/store/apps/details?id=com.talvedor.bookmystyles\n");
                // The chooser lets the user pick any app that accepts plain text.
                context.startActivity(Intent.createChooser(share, "Share via"));
            }
        });

        // Votes per option, counted from the voters list; voters whose option is gone are not counted.
        final ArrayList<Pojo_Reacted_Users> voters = new ArrayList<>();
        // Both lists are rebuilt on every bind from the JSON, so they always match the poll now at
        // this position.
        ArrayList<Pojo_ReactedUsers_Count> counts = new ArrayList<>();
        try {
            JSONArray reacted = new JSONArray(poll.getReacted_user());
            for (int j = 0; j < reacted.length(); j++) {
                JSONObject v = reacted.getJSONObject(j);
                Pojo_Reacted_Users voter = new Pojo_Reacted_Users();
                // optString gives "" for a missing name or option, so a sparse voter entry still
                // appears in the dialog.
                voter.setName(v.optString("name"));
                voter.setOption_name(v.optString("option_name"));
                voter.setPoll_type(poll.getPoll_type());
                voters.add(voter);
            }
            JSONArray options = new JSONArray(poll.getPoll_options());
            for (int j = 0; j < options.length(); j++) {
                // Counts are matched by option_id. For example, options A and B with voters on A,
                // A, B and C give A = 2 and B = 1, and the vote for C is counted nowhere. This
                // costs options × voters steps per bind.
                String optionId = options.getJSONObject(j).getString("option_id");
                int count = 0;
                for (int k = 0; k < reacted.length(); k++) {
                    if (optionId.equals(reacted.getJSONObject(k).optString("option_id"))) count++;
                }
                Pojo_ReactedUsers_Count c = new Pojo_ReactedUsers_Count();
                c.setName(options.getJSONObject(j).getString("option_name"));
                // The count is stored as text to match the other poll fields.
                c.setCount(String.valueOf(count));
                c.setPoll_type(poll.getPoll_type());
                counts.add(c);
            }
        } catch (JSONException e) {
            // A parse failure keeps whatever was built so far, so a bad options array can still
            // leave the voters list full while some or all counts are missing.
            e.printStackTrace();
        }
        // poll_type "1" lists the option counts vertically; any other type lists them
        // horizontally.
        holder.recyclerview.setLayoutManager(new LinearLayoutManager(context,
                "1".equals(poll.getPoll_type()) ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        // No callback is given, so taps on the count rows reach this adapter's host only if
        // Adapter_ReactedUsers_Count acts on them itself.
        holder.recyclerview.setAdapter(new Adapter_ReactedUsers_Count(context, counts, null));

        holder.layoutvotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the parsed voters, not the count text, so a poll whose reacted_user JSON
                // failed to parse also shows "No votes yet".
                if (voters.isEmpty()) {
                    Toast.makeText(context, "No votes yet", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A fresh list view is built for each dialog, so nothing is shared between dialogs
                // or with the card.
                RecyclerView list = new RecyclerView(context);
                list.setLayoutManager(new LinearLayoutManager(context));
                list.setAdapter(new Adapter_Reacted_Users(context, voters, null));
                new AlertDialog.Builder(context).setTitle(poll.getTitle()).setView(list).setPositiveButton("OK", null).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return pojo_polls.size();
    }
}
