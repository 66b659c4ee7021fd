/*
 * Reuses the service-list card layout and holder for wish-listed shops, but draws every card as
 * already wished and hands all taps to the host instead of calling the server. Views, rating and
 * offer are each checked inline and fall back to empty text or a hidden badge when absent or
 * malformed. The heart only reports flag 4. The card disappears only once the host removes the
 * shop from mListFeeds and notifies the adapter.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_servicelist;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_ServiceList;

import java.util.ArrayList;

/**
 * The user's wish-listed shops. A row tap asks for the shop's details (flag 3), "Book now" for its
 * service list (flag 2) and the heart for its removal from the wishlist (flag 4); each passes the
 * shop id.
 */
public class Adapter_WishList extends RecyclerView.Adapter<ViewHolder_ServiceList> {

    public interface OnItemClick {
        /**
         * qty receives the shop id in every call.
         */
        void onClickedItem(int position, String qty, int flag);
    }

    private Context mContext;
    private ArrayList<Pojo_servicelist> mListFeeds;
    private OnItemClick mCallback;

    public Adapter_WishList(Context context, ArrayList<Pojo_servicelist> listFeeds, OnItemClick callback) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder_ServiceList onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder_ServiceList(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicelist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder_ServiceList holder, final int position) {
        final Pojo_servicelist feederInfo = mListFeeds.get(position);
        holder.usertext.setText(feederInfo.getShopname());
        holder.textdesc.setText(feederInfo.getShoptype());
        holder.address.setText(feederInfo.getAddress());
        // A null count leaves the text empty. "12" shows as "12 views".
        holder.text_views.setText(feederInfo.getViews() == null ? "" : feederInfo.getViews() + " views");
        // Every row here is already wished, so the heart and this text are fixed rather than read
        // from the item.
        holder.textwhilshlist.setText(R.string.wishlist_remove);
        // A missing or non-numeric rating leaves the stars at zero and the rating texts empty.
        String rating = feederInfo.getRating();
        // Only plain decimals pass, such as "4" or "3.5". Values like "4.", ".5" or "-1" fail and
        // show no rating, which also keeps Float.parseFloat from being reached with text it cannot
        // parse.
        boolean rated = rating != null && rating.matches("\\d+(\\.\\d+)?");
        holder.rating.setRating(rated ? Float.parseFloat(rating) : 0f);
        holder.ratingtext.setText(rated ? feederInfo.getRatingtext() : "");
        holder.txt_rating_value.setText(rated ? rating : "");
        String offer = feederInfo.getOffers();
        // The badge needs text that is non-empty and neither "0" nor "null". For example, "20"
        // shows as "20% off".
        boolean hasOffer = offer != null && offer.length() != 0 && !offer.equals("0") && !offer.equals("null");
        holder.alltextdiscount.setVisibility(hasOffer ? View.VISIBLE : View.GONE);
        holder.alltextdiscount.setText(hasOffer ? offer + "% off" : "");
        holder.imgsanitized.setVisibility("1".equals(feederInfo.getSanitized()) ? View.VISIBLE : View.GONE);
        holder.wishlist1.setImageResource(R.drawable.likeselect);
        // The error drawables replace a failed or null image. No placeholder shows while the image
        // loads.
        Glide.with(mContext).load(feederInfo.getUserimage()).error(R.drawable.spa).into(holder.userimage);
        Glide.with(mContext).load(feederInfo.getAllspaimage()).error(R.drawable.image).into(holder.allspaimage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is called with no null check, so this adapter needs a non-null one.
                mCallback.onClickedItem(position, feederInfo.getId(), 3);
            }
        });
        holder.linear_booknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onClickedItem(position, feederInfo.getId(), 2);
            }
        });
        // The heart icon and its layout share this listener, so either one reports flag 4 with the
        // shop id.
        View.OnClickListener remove = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallback.onClickedItem(position, feederInfo.getId(), 4);
            }
        };
        holder.wishlist1.setOnClickListener(remove);
        holder.wishlist_layout.setOnClickListener(remove);
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
