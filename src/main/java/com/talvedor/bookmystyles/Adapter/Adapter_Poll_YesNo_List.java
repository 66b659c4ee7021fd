/*
 * Shows one poll's options as radio buttons labelled with the option names and lets a logged-in
 * user choose one. Until the user taps, each button's checked state comes from the item's selected
 * flag; after a tap, only the tapped position stays checked for the life of this adapter. A tap by
 * a user with a stored id reports poll id and option id to the callback with status code 1 and
 * rebinds all rows. Without an id, the tapped button is unchecked again and the login flow is
 * opened.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Poll_Others_list;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Poll_Others_List;

import java.util.ArrayList;

public class Adapter_Poll_YesNo_List extends RecyclerView.Adapter<ViewHolder_Poll_Others_List> {

    private Context context;
    ArrayList<Pojo_Poll_Others_list> pojo_poll_others_lists;

    onItemClick mCallback;

    GlobalValues globalValues;

    String locatelanguage;

    String registeruserid,registername,registeremail,registerphone;

    /**
     * Gets the tapped option's poll id and option id; stat_code is always 1 from this adapter.
     */
    public interface onItemClick {
        void onClickedItem(String strpollid, String stroptionid, int stat_code);
    }


    /**
     * Last tapped position; -1 until the first tap, meaning the server's selected flags decide the
     * checked state.
     */
    int index=-1;

    public Adapter_Poll_YesNo_List(Context context, ArrayList<Pojo_Poll_Others_list> pojo_poll_others_lists, onItemClick mCallback){
        this.context=context;
        this.pojo_poll_others_lists=pojo_poll_others_lists;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Poll_Others_List onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_yesno_list,parent,false);
        return new ViewHolder_Poll_Others_List(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_Poll_Others_List holder,  final int i) {

        final Pojo_Poll_Others_list feederInfo = pojo_poll_others_lists.get(i);

        globalValues = new GlobalValues(context);

        // Shared fields refreshed on each bind; the click handler reads registeruserid at click
        // time, so it holds the value from the latest bind.
        SharedPreferences registerpref = context.getSharedPreferences("registeruser", 0); // 0 - for private mode
        registeruserid = registerpref.getString("registeruserid", "");
        registername = registerpref.getString("registername", "");
        registeremail = registerpref.getString("registeremail", "");
        registerphone = registerpref.getString("registerphone", "");

        holder.radiobutton.setText(feederInfo.getOption_name());

        // setChecked runs in every branch because recycled holders keep the previous row's state.
        // Example: after tapping position 1, position 1 is checked and position 0 is unchecked
        // even if it was saved as selected.
        if (index==i){
            holder.radiobutton.setChecked(true);
        }else {
            if (index==-1){
                holder.radiobutton.setChecked(feederInfo.isSelected());
            }
            else {
                holder.radiobutton.setChecked(false);


            }
        }

        holder.radiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user id of "0" or an empty id counts as logged out here.
                if (!registeruserid.equals("0") && !registeruserid.equals("")) {
                    if (mCallback!=null) {
                        mCallback.onClickedItem(feederInfo.getPoll_id(), feederInfo.getOption_id(), 1);
                    }
                    index=i;
                    // Rebinding all rows is what clears the check from the previously chosen
                    // button.
                    notifyDataSetChanged();
                }
                else {
                    // A radio button checks itself when clicked, so the check is removed here when
                    // no vote is made.
                    holder.radiobutton.setChecked(false);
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
