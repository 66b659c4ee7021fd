/*
 * Binds wallet entries to RecyclerView rows, showing each entry's price prefixed by the Rs string
 * resource, its date, type and message. The constructor reads company and employee ids from the
 * "registerUser" shared preferences. setData swaps the backing list and forces every row to
 * rebind. While binding, an entry whose credit/debit value is exactly "debit" or "credit" gets a
 * themed price colour, and its type label is replaced with "Debit" or "Credit".
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Info_MyWallet;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_MyWallet;

import java.util.ArrayList;

public class Adapter_MyWallet extends RecyclerView.Adapter<ViewHolder_MyWallet> {
    private Context mContext;
    String companyid,empid;
    private LayoutInflater mInflater;
    private int mPreviousPosition = 0;
    private ArrayList<Info_MyWallet> mListFeeds;
    private final SparseBooleanArray mCollapsedStatus;
    String tripid, strtripid, strallocationid, strstatus,Message;

    /**
     * The caller's list is kept by reference, not copied. Preference keys that are missing come
     * back as empty strings rather than null.
     */
    public Adapter_MyWallet(ArrayList<Info_MyWallet> feedList, Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mListFeeds = feedList;
        mCollapsedStatus = new SparseBooleanArray();
        SharedPreferences pref = mContext.getSharedPreferences("registerUser", 0);
        companyid = pref.getString("companyid", "");
        empid = pref.getString("empid", "");
        Log.e("testing", "Empid in shared preference" + empid);
    }

    /**
     * There is no item diffing: the whole list is replaced and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setData(ArrayList<Info_MyWallet> feedList) {
        this.mListFeeds = feedList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_MyWallet onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mywallet, parent, false);
        return new ViewHolder_MyWallet(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder_MyWallet holder, int position) {
        final Info_MyWallet feederInfo = mListFeeds.get(position);
        String Rs =mContext.getResources().getString(R.string.Rs);
        // Plain string concatenation: a price of "250" shows as the Rs resource, a space and
        // "250", and a null price shows the word "null".
        holder.textprice.setText(Rs+" "+feederInfo.get_price());
        holder.textdate.setText(feederInfo.get_date());
        holder.texttype.setText(feederInfo.get_type());
        holder.textmessage.setText(feederInfo.get_message());

        // Null, blank and literal "null" values are skipped, so the type text set above stays in
        // place for them.
        if (feederInfo.get_creditdebit()!=null&&feederInfo.get_creditdebit().trim().length()!=0) {
            if (!feederInfo.get_creditdebit().trim().equals("null")) {
                // The comparison is exact and case-sensitive, so "Debit" or " debit" matches
                // neither branch and keeps the type text set above.
                if (feederInfo.get_creditdebit().equals("debit")) {
                    holder.textprice.setTextColor(mContext.getResources().getColor(R.color.theme2));
                    holder.texttype.setText("Debit");
                }else if (feederInfo.get_creditdebit().equals("credit")) {
                    holder.textprice.setTextColor(mContext.getResources().getColor(R.color.theme));
                    holder.texttype.setText("Credit");
                }
            }
        }

        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }


}
