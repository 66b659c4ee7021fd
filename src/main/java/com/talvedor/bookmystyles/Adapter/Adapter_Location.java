/*
 * Binds each Pojo_Location's name into the item_call row and, on a tap, hands a geo: URI to
 * whatever app handles ACTION_VIEW.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Entity.Pojo_Location;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Call;

import java.util.ArrayList;

/**
 * Lists the office addresses. Tapping one opens a map at its coordinates, labelled with the address.
 */
public class Adapter_Location extends RecyclerView.Adapter<ViewHolder_Call> {
    private Context mContext;
    private ArrayList<Pojo_Location> mListFeeds;

    public Adapter_Location(Context context, ArrayList<Pojo_Location> list) {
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
        final Pojo_Location feederInfo = mListFeeds.get(position);
        holder.textname.setText(feederInfo.getItemName());
        holder.textname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, latitude 12.9, longitude 77.6 and the name "Main Office" give
                // "geo:12.9,77.6?q=Main%20Office". Uri.encode escapes the name so spaces or commas
                // in it do not break the query.
                Uri uri = Uri.parse("geo:" + feederInfo.getLatitude() + "," + feederInfo.getLongitude()
                        + "?q=" + Uri.encode(feederInfo.getItemName()));
                // If no installed app handles geo: URIs, startActivity throws
                // ActivityNotFoundException; mContext must also be able to start activities.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
