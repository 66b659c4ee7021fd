/*
 * Shows one poll's options as images in a horizontal-style list and lets a logged-in user pick
 * one. Each row loads its image from a fixed upload path plus the option name, and a tick marks
 * the chosen option. Until the user taps, the tick follows each item's selected flag; after a tap,
 * only the tapped position is ticked for as long as this adapter instance lives. A tap by a user
 * with a stored id reports poll id and option id to the callback with status code 1; otherwise it
 * stores a redirect value and opens the login flow.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_Poll_Others_list;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Poll_Reactions_List;

import java.util.ArrayList;

public class Adapter_Poll_Reactions_List extends RecyclerView.Adapter<ViewHolder_Poll_Reactions_List> {

    private Context context;
    ArrayList<Pojo_Poll_Others_list> pojo_poll_others_lists;

    onItemClick mCallback;

    GlobalValues globalValues;

    String locatelanguage;

    String registeruserid,registername,registeremail,registerphone;

    /**
     * Receives the tapped option's poll id and option id; this adapter only ever passes 1 as
     * stat_code.
     */
    public interface onItemClick {
        void onClickedItem(String strpollid, String stroptionid, int stat_code);
    }


    /**
     * Position of the user's last tap in this adapter; -1 means no tap yet, so each item's
     * selected flag decides the tick instead.
     */
    int index=-1;

    public Adapter_Poll_Reactions_List(Context context, ArrayList<Pojo_Poll_Others_list> pojo_poll_others_lists, onItemClick mCallback){
        this.context=context;
        this.pojo_poll_others_lists=pojo_poll_others_lists;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Poll_Reactions_List onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_reactions_list,parent,false);
        return new ViewHolder_Poll_Reactions_List(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Poll_Reactions_List holder,  final int i) {

        final Pojo_Poll_Others_list feederInfo = pojo_poll_others_lists.get(i);

        globalValues = new GlobalValues(context);

        // These fields are shared by all rows and reread on every bind, so a click handler sees
        // the user id from the most recent bind of any row.
        SharedPreferences registerpref = context.getSharedPreferences("registeruser", 0); // 0 - for private mode
        registeruserid = registerpref.getString("registeruserid", "");
        registername = registerpref.getString("registername", "");
        registeremail = registerpref.getString("registeremail", "");
        registerphone = registerpref.getString("registerphone", "");

        // The option name is appended as is, so an option named a.png loads
        // .../uploads/poll/option/a.png.
        String image_url= "https://www.salon.example/uploads/poll/option/"+feederInfo.getOption_name();

        Glide.with(context)
                .load(image_url)
                .centerCrop()
                .placeholder(R.drawable.black_white_logo)
                .into(holder.image);

        // Visibility is set in every branch because holders are recycled. The tapped row is
        // ticked, before any tap the stored flag decides, and after a tap every other row is
        // hidden, even one the server marked selected.
        if (index==i){
            holder.imgtick.setVisibility(View.VISIBLE);
        }else {
            if (index==-1){
                if (feederInfo.isSelected()){
                    holder.imgtick.setVisibility(View.VISIBLE);
                }
                else {
                    holder.imgtick.setVisibility(View.GONE);
                }
            }
            else {
                holder.imgtick.setVisibility(View.GONE);

            }
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of "0" or an empty id leads to the login branch instead of a vote.
                if (!registeruserid.equals("0") && !registeruserid.equals("")) {
                    if (mCallback!=null) {
                        mCallback.onClickedItem(feederInfo.getPoll_id(), feederInfo.getOption_id(), 1);
                    }
                    // notifyDataSetChanged rebinds every row, which reruns the tick choice so the
                    // previously ticked row is cleared.
                    index=i;
                    notifyDataSetChanged();
                }
                else {
                    // The polls screen is stored under redirect_login before the login redirect is
                    // started.
                    globalValues.put("redirect_login", ".Activity.Activity_Polls");
                    new Login_Activity_Redirect(context).activity();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return pojo_poll_others_lists.size();
    }
}
