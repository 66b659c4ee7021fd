/*
 * Fills each shop card from a Pojo_servicelist, turning blank server strings into fallbacks: 0
 * views, a hidden offer badge, or "New" in place of a rating. Card and "book now" taps go to the
 * host through OnItemClick. The heart is handled here: it starts a Wishlist task that posts the
 * user and shop ids with the stored bearer token. From the reply, the task updates the item's
 * wishlist field and rebinds every card. The heart icon and text are always read from that field,
 * so they follow the server's answer only after that rebind.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_servicelist;
import com.talvedor.bookmystyles.Fragment.Fragment_MyWishlist;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_ServiceList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop cards of a search or shop list. A tap on the card asks the host for the shop's details
 * (code 1), a tap on "book now" for its service list (code 2); a tap on the heart adds the shop to
 * the user's wishlist or takes it out.
 */
public class Adapter_ServiceList extends RecyclerView.Adapter<ViewHolder_ServiceList> {
    private Context context;
    private ArrayList<Pojo_servicelist> mListFeeds;
    private OnItemClick mCallback;

    public Adapter_ServiceList(Context context, ArrayList<Pojo_servicelist> listFeeds, OnItemClick callback) {
        this.context = context;
        this.mListFeeds = listFeeds;
        this.mCallback = callback;
    }

    @Override
    public ViewHolder_ServiceList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicelist, parent, false);
        return new ViewHolder_ServiceList(view);
    }

    /**
     * Null, whitespace-only and the literal text "null" all count as no value. For example, " "
     * and "null" are blank, but "0" is not.
     */
    private static boolean blank(String s) {
        return s == null || s.trim().length() == 0 || s.equals("null");
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ServiceList holder, final int position) {
        final Pojo_servicelist shop = mListFeeds.get(position);
        holder.usertext.setText(shop.getShopname());
        holder.textdesc.setText(shop.getShoptype());
        holder.address.setText(shop.getAddress());
        // A missing view count is shown as 0 instead of an empty field.
        holder.text_views.setText(blank(shop.getViews()) ? "0" : shop.getViews());
        // An offer of "0" hides the badge just like a missing one. Otherwise "15" shows as "15%".
        if (blank(shop.getOffers()) || shop.getOffers().equals("0")) {
            holder.alltextdiscount.setVisibility(View.GONE);
        } else {
            holder.alltextdiscount.setVisibility(View.VISIBLE);
            holder.alltextdiscount.setText(shop.getOffers() + "%");
        }
        // A shop with no rating yet shows "New" instead of stars.
        if (blank(shop.getRating()) || Float.parseFloat(shop.getRating()) == 0) {
            holder.rating.setVisibility(View.GONE);
            holder.star_icon.setVisibility(View.GONE);
            holder.txt_rating_value.setText("New");
            holder.ratingtext.setText("");
        } else {
            holder.rating.setVisibility(View.VISIBLE);
            holder.star_icon.setVisibility(View.VISIBLE);
            // One rating string drives both stars and label. For example, "4.5" gives four and a
            // half stars and the text 4.5, with the review count in brackets after it.
            holder.rating.setRating(Float.parseFloat(shop.getRating()));
            holder.txt_rating_value.setText(shop.getRating());
            holder.ratingtext.setText("(" + shop.getReviews() + ")");
        }
        // Only the exact values "Open" and "Closed" are recognised. Any other status, null
        // included, clears the text so a recycled card shows no stale hours.
        if ("Open".equals(shop.getTimestatus())) {
            holder.texttime.setText("Open (" + shop.getStartime() + " - " + shop.getEndtime() + ")");
        } else if ("Closed".equals(shop.getTimestatus())) {
            holder.texttime.setText("Closed");
        } else {
            holder.texttime.setText("");
        }
        // Any wishlist value other than exactly "yes", null included, is drawn as not wished.
        boolean wished = "yes".equals(shop.getWishlist());
        holder.wishlist1.setImageResource(wished ? R.drawable.likeselect : R.drawable.likeunselect);
        holder.textwhilshlist.setText(wished ? R.string.wishlist_remove : R.string.wishlist_add);
        // Only the exact value "1" shows the sanitized badge.
        holder.imgsanitized.setVisibility("1".equals(shop.getSanitized()) ? View.VISIBLE : View.GONE);
        Glide.with(context).load(shop.getAllspaimage()).centerCrop().placeholder(R.drawable.spa).into(holder.allspaimage);
        Glide.with(context).load(shop.getUserimage()).centerCrop().placeholder(R.drawable.spa).into(holder.userimage);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // Code 1 for a card tap and code 2 for book now both carry the shop id.
                    mCallback.onClickedItem(position, shop.getId(), 1);
                }
            }
        });
        holder.linear_booknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onClickedItem(position, shop.getId(), 2);
                }
            }
        });
        // The heart icon and the layout around it share one listener, so a tap on either starts
        // the same request.
        View.OnClickListener wish = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task holds the item itself, not its position, so the reply updates the right
                // shop even if the list has changed since the tap.
                new Wishlist(shop).execute();
            }
        };
        holder.wishlist1.setOnClickListener(wish);
        holder.wishlist_layout.setOnClickListener(wish);
    }

    /**
     * Adds the shop to the signed-in user's wishlist, or takes it out when it is there; the server's
     * answer marks the card and its message is shown.
     */
    class Wishlist extends AsyncTask<Void, Void, JSONObject> {
        private final Pojo_servicelist shop;

        Wishlist(Pojo_servicelist shop) {
            this.shop = shop;
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // The user id comes from the "registeruser" preferences and the token from
            // "registerToken", each empty when absent. The POST runs on the task's worker thread.
            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            userpramas.add(new BasicNameValuePair("user_id", context.getSharedPreferences("registeruser", Context.MODE_PRIVATE).getString("registeruserid", "")));
            userpramas.add(new BasicNameValuePair("shop_id", shop.getId()));
            String token = context.getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
            return new JSONParser().makeHttpRequest(Fragment_MyWishlist.WishList, "POST", userpramas, "Bearer " + token);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // With no reply, the item keeps its flag, nothing is rebound and no message is shown.
            if (json == null) {
                return;
            }
            // Only these two response values change the item. Any other reply still rebinds the
            // list and shows the server's message.
            if ("wishlist_added".equals(json.optString("response"))) {
                shop.setWishlist("yes");
            } else if ("wishlist_removed".equals(json.optString("response"))) {
                shop.setWishlist("no");
            }
            // onPostExecute runs on the main thread, so the adapter may be notified here. A full
            // rebind redraws every heart and its text from the updated field.
            notifyDataSetChanged();
            // optString returns an empty string when the reply has no message.
            Toast.makeText(context, json.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick {
        /**
         * position is the one bound when the listener was set. shopId is the item's id.
         */
        void onClickedItem(int position, String shopId, int code);
    }
}
