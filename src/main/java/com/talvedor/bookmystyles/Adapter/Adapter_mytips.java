/*
 * Binds each of the user's tips and shows exactly one attachment view, chosen by the attachment
 * type. The status label offers the opposite of the tip's current state. Every tap goes through
 * send, which ignores taps when no callback was given. The host decides what each code does and
 * must refresh the list after any change. The active flag is fixed at bind time, so the status tap
 * reports the state as it was last bound.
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
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Mytips;

import java.util.ArrayList;

/**
 * Rows of the user's own tips with their approval and active state. The host gets code 1 (edit),
 * 2 (gallery, with the comma-joined image paths), 3 (delete), and 4 or 5 (deactivate an active
 * tip, activate an inactive one), each but 2 with the topic id.
 */
public class Adapter_mytips extends RecyclerView.Adapter<ViewHolder_Mytips> {
    private Context mContext;
    private ArrayList<Pojo_tipslistdetails> mListFeeds;
    private OnItemClick mCallback;

    public interface OnItemClick {
        void onClickedItem(int postion, String name, int type);
    }

    public Adapter_mytips(Context context, ArrayList<Pojo_tipslistdetails> listFeeds, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder_Mytips onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_Mytips(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mytips, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_Mytips holder, final int position) {
        final Pojo_tipslistdetails item = mListFeeds.get(position);
        // Only the exact status "active" counts as active. Any other value, null included, offers
        // activation.
        final boolean active = "active".equals(item.getStatus());
        holder.textname.setText(item.getTextname());
        holder.username.setText(item.getUsername());
        holder.textlike.setText(item.getTextlike());
        holder.textview.setText(item.getTextview());
        holder.textapprovestatus.setText(item.getApprovedstatus());
        holder.textstatus.setText(active ? R.string.tips_deactivate : R.string.tips_activate);
        Glide.with(mContext).load(item.getUserimage()).error(R.drawable.deaultuserimage).placeholder(R.drawable.deaultuserimage).into(holder.userimage);

        // A null type becomes empty so the equals calls below cannot throw, and an empty type
        // hides all three attachment views.
        String type = item.getAttachmenttype() == null ? "" : item.getAttachmenttype();
        holder.list_image.setVisibility(type.equals("local_image") ? View.VISIBLE : View.GONE);
        holder.relativevideo.setVisibility(type.equals("local_video") ? View.VISIBLE : View.GONE);
        holder.webyoutube.setVisibility(type.equals("youtube_link") ? View.VISIBLE : View.GONE);
        // Every row that is not YouTube loads about:blank, so a recycled WebView stops showing the
        // previous row's video.
        holder.webyoutube.loadUrl(type.equals("youtube_link") ? item.getList_image() : "about:blank");
        // Only image rows load a picture, since list_image is hidden for every other type.
        if (type.equals("local_image")) {
            Glide.with(mContext).load(item.getList_image()).error(R.drawable.spa).placeholder(R.drawable.spa).into(holder.list_image);
        }

        holder.imageedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(position, item.getId(), 1);
            }
        });
        holder.list_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 sends getImagesarray instead of the topic id. This view is visible, and
                // so tappable, only for local images.
                send(position, item.getImagesarray(), 2);
            }
        });
        holder.imagedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send(position, item.getId(), 3);
            }
        });
        holder.textstatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An active tip sends 4, and an inactive one sends 5.
                send(position, item.getId(), active ? 4 : 5);
            }
        });
    }

    /**
     * All listeners call this method, so a missing callback makes taps do nothing instead of
     * throwing.
     */
    private void send(int position, String value, int type) {
        if (mCallback != null) {
            mCallback.onClickedItem(position, value, type);
        }
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
