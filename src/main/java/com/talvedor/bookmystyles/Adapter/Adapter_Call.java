/*
 * Shows each Pojo_Call's item name in item_call and turns that text into a dial link. A tap builds
 * a tel: URI from the name and starts ACTION_DIAL, which opens the dialer with the number filled
 * in but places no call. There is no host callback; the adapter starts the dialer itself.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Call;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Call;

import java.util.ArrayList;

/**
 * Lists the contact phone numbers. Tapping one opens the dialer with that number.
 */
public class Adapter_Call extends RecyclerView.Adapter<ViewHolder_Call> {
    private Context mContext;
    private ArrayList<Pojo_Call> mListFeeds;

    public Adapter_Call(Context context, ArrayList<Pojo_Call> list) {
        mContext = context;
        mListFeeds = list;
    }

    @Override
    public ViewHolder_Call onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_call, parent, false);
        return new ViewHolder_Call(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Call holder, final int position) {
        final Pojo_Call feederInfo = mListFeeds.get(position);
        holder.textname.setText(feederInfo.getItemName());
        // The listener sits on the text view, not on the whole row, so only the text responds to
        // taps.
        holder.textname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item name must be the number itself, e.g. "0123" becomes tel:0123;
                // ACTION_DIAL needs no call permission.
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + feederInfo.getItemName())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
