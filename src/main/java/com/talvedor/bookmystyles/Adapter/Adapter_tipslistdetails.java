/*
 * Binds each tip row by first hiding every attachment view and then showing the one the type calls
 * for. Any type that is neither YouTube nor local video, empty included, falls back to the image
 * view. Taps go through send with a code and a value that depend on the view tapped. The adapter
 * never edits the items, so the thumb icon follows the item's liked status only on the next bind.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_tipslistdetails;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_tipslistdetails;

import java.util.ArrayList;

/**
 * Rows of tips: title, author, likes, views and the attachment (image, video or YouTube embed).
 * The host gets code 1 with the author's phone (chat), 2 with the comma-joined image paths
 * (gallery) and 3 with the topic id (open the tip).
 */
public class Adapter_tipslistdetails extends RecyclerView.Adapter<ViewHolder_tipslistdetails> {
    private Context mContext;
    private ArrayList<Pojo_tipslistdetails> mListFeeds;
    private OnItemClick mCallback;

    public interface OnItemClick {
        void onClickedItem(int position, String id, int like);
    }

    public Adapter_tipslistdetails(Context context, ArrayList<Pojo_tipslistdetails> listFeeds, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder_tipslistdetails onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_tipslistdetails(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipslistdetails, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_tipslistdetails holder, final int position) {
        final Pojo_tipslistdetails item = mListFeeds.get(position);
        holder.textname.setText(item.getTextname());
        holder.username.setText(item.getUsername());
        holder.textlike.setText(item.getTextlike());
        holder.textview.setText(item.getTextview());
        Glide.with(mContext).load(item.getUserimage()).error(R.drawable.deaultuserimage).placeholder(R.drawable.deaultuserimage).into(holder.userimage);
        // Only the exact value "yes" shows the filled thumb.
        holder.imglike.setImageResource("yes".equals(item.getTextlikedstatus()) ? R.drawable.thumblike : R.drawable.thumbunlike);

        String type = item.getAttachmenttype() == null ? "" : item.getAttachmenttype();
        // Holders are recycled, so all four views are hidden first. Without this, a row could keep
        // the previous row's attachment visible.
        holder.list_image.setVisibility(View.GONE);
        holder.relativevideo.setVisibility(View.GONE);
        holder.webyoutube.setVisibility(View.GONE);
        holder.linearlayoutyoutube.setVisibility(View.GONE);
        if (type.equals("youtube_link")) {
            holder.webyoutube.setVisibility(View.VISIBLE);
            // The JavaScript setting stays on the WebView, so it also applies to later rows that
            // reuse this holder.
            holder.webyoutube.getSettings().setJavaScriptEnabled(true);
            holder.webyoutube.loadUrl(item.getList_image());
        } else {
            // Rows that are not YouTube load about:blank, so a recycled WebView drops the previous
            // embed.
            holder.webyoutube.loadUrl("about:blank");
            if (type.equals("local_video")) {
                holder.relativevideo.setVisibility(View.VISIBLE);
            } else {
                holder.list_image.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getList_image()).error(R.drawable.spa).placeholder(R.drawable.spa).into(holder.list_image);
            }
        }

        holder.imagechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 sends the author's phone number, not an id.
                send(position, item.getTextphone(), 1);
            }
        });
        holder.list_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(position, item.getImagesarray(), 2);
            }
        });
        // The chat icon and image have their own listeners, which take their taps. The row tap
        // covers the rest of the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(position, item.getId(), 3);
            }
        });
    }

    /**
     * A tap is ignored when no callback was given.
     */
    private void send(int position, String value, int code) {
        if (mCallback != null) {
            mCallback.onClickedItem(position, value, code);
        }
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
