/*
 * Lists email addresses as rows. Tapping an address opens a chooser to compose a message to it
 * through a mailto URI with the subject "Book My Styles".
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Email;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Call;

import java.util.ArrayList;

public class Adapter_Email extends RecyclerView.Adapter<ViewHolder_Call> {
    /**
     * Set to the last bound position at the end of each bind.
     */
    private int mPreviousPosition = 0;
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Pojo_Email> mListFeeds;
    String qty;
    int currentNos;
    String subcatgoryid;

    public Adapter_Email(Context context, ArrayList<Pojo_Email> list) {
        mContext = context;
        mListFeeds = list;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<Pojo_Email> list) {
        mListFeeds = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Call onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the layout_ attributes on the XML root are
        // not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, null);
        ViewHolder_Call viewHolder = new ViewHolder_Call(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Call holder, final int position) {

        final Pojo_Email feederInfo = mListFeeds.get(position);
        holder.textname.setText(feederInfo.getItemName());

        holder.textname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item name is used as the recipient address.
                String emailid= feederInfo.getItemName();
                // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mailto
                // links.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto",emailid, null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Book My Styles");
                mContext.startActivity(Intent.createChooser(emailIntent, "Send email..."));
            }
        });

        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
