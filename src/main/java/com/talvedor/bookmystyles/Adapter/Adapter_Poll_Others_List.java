/*
 * Shows a poll's text options as radio buttons and keeps one checked row through index. A tap by a
 * logged-in user sends the poll and option ids to the host and redraws the list so only the tapped
 * row stays checked. A logged-out user is sent to login with Activity_Polls stored as the place to
 * return to.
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

/**
 * Text radio buttons for a poll with the creator's own options (type "1"). The tapped row wins;
 * before any tap the loaded isSelected flags apply. A logged-out tap asks for login instead.
 */
public class Adapter_Poll_Others_List extends RecyclerView.Adapter<ViewHolder_Poll_Others_List> {

    private Context context;
    ArrayList<Pojo_Poll_Others_list> pojo_poll_others_lists;
    /**
     * May be null; taps still move the check mark without it.
     */
    onItemClick mCallback;
    GlobalValues globalValues;
    /**
     * Read again on every bind, so a login made elsewhere takes effect the next time rows are
     * bound.
     */
    String registeruserid;

    public interface onItemClick {
        void onClickedItem(String strpollid, String stroptionid, int stat_code);
    }

    /** Position tapped in this adapter, or -1 before any tap. */
    int index = -1;

    public Adapter_Poll_Others_List(Context context, ArrayList<Pojo_Poll_Others_list> pojo_poll_others_lists, onItemClick mCallback) {
        this.context = context;
        this.pojo_poll_others_lists = pojo_poll_others_lists;
        this.mCallback = mCallback;
    }

    @Override
    public ViewHolder_Poll_Others_List onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poll_others_list, parent, false);
        return new ViewHolder_Poll_Others_List(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Poll_Others_List holder, final int i) {
        final Pojo_Poll_Others_list feederInfo = pojo_poll_others_lists.get(i);
        // GlobalValues is only used for the login redirect key below.
        globalValues = new GlobalValues(context);
        SharedPreferences registerpref = context.getSharedPreferences("registeruser", 0);
        registeruserid = registerpref.getString("registeruserid", "");

        holder.radiobutton.setText(feederInfo.getOption_name());
        // For example, before any tap (index -1) rows whose isSelected flag is true are checked.
        // After a tap on row 2, only row 2 is checked, whatever the flags say.
        holder.radiobutton.setChecked(index == i || (index == -1 && feederInfo.isSelected()));

        holder.radiobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged in means an id that is neither "0" nor empty.
                if (!registeruserid.equals("0") && !registeruserid.equals("")) {
                    if (mCallback != null) {
                        // The host is told before the check mark moves; stat_code is always 1
                        // here.
                        mCallback.onClickedItem(feederInfo.getPoll_id(), feederInfo.getOption_id(), 1);
                    }
                    index = i;
                    // Every row is rebound, which unchecks the row that was checked before.
                    notifyDataSetChanged();
                } else {
                    // A radio button checks itself when clicked, so it is unchecked again for a
                    // logged-out user.
                    holder.radiobutton.setChecked(false);
                    // The return target is stored before the login screen is opened.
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
