/*
 * Binds one card per offer, loading the shop logo with Glide and showing the description dialog
 * from the more icon. The activity flag decides whether the Services, coupon and shop taps exist
 * at all. Taps are reported through OnItemClick with a status code and the id that goes with it.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Entity.Pojo_OfferList;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_OfferList;

import java.util.ArrayList;

/**
 * Offer cards: shop, title, percentage, expiry and coupon code. The full list (activity true)
 * reports a tap on "Services" as status 1 with the offer id, on the coupon code as 2 with the code,
 * and on the shop as 3 with the shop id; the home strip (activity false) shows the cards without
 * those actions. The more icon shows the description.
 */
public class Adapter_OfferList extends RecyclerView.Adapter<ViewHolder_OfferList> {

    private final Context context;
    private final ArrayList<Pojo_OfferList> offers;
    /**
     * Used only when activity is true, so the home strip may pass null.
     */
    private final OnItemClick mCallback;
    /**
     * Fixed for the life of the adapter, so every row of one adapter takes the same branch and no
     * stale listeners carry over between modes.
     */
    private final boolean activity;

    public Adapter_OfferList(Context context, ArrayList<Pojo_OfferList> offers, OnItemClick listener, boolean activity) {
        this.context = context;
        this.offers = offers;
        this.mCallback = listener;
        this.activity = activity;
    }

    @Override
    public ViewHolder_OfferList onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder_OfferList(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offerlist, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder_OfferList holder, final int position) {
        final Pojo_OfferList offer = offers.get(position);
        holder.textname.setText(offer.getShop_name());
        holder.texttitle.setText(offer.getTexttitle());
        // The number text gets a percent sign, so "20" becomes "20% off".
        holder.textoffer.setText(offer.getTextoffer() + "% off");
        holder.text_expire.setText("Valid till " + offer.getExpirydate());
        holder.text_coupon.setText(offer.getTextcoupon());
        Glide.with(context).load(offer.getShop_logo()).placeholder(R.drawable.image).error(R.drawable.image).into(holder.imgprofile);
        holder.more_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog joins the description with the start and end dates and has no action
                // besides closing.
                new AlertDialog.Builder(context).setTitle(offer.getTexttitle())
                        .setMessage(offer.getDescription() + "\n\nValid " + offer.getTextstartdate() + " to " + offer.getTextenddatee())
                        .setPositiveButton("Ok", null).show();
            }
        });
        holder.textservices.setVisibility(activity ? View.VISIBLE : View.GONE);
        holder.textcoupon.setVisibility(activity ? View.VISIBLE : View.GONE);
        // Below this point only listeners are wired; the home strip stops here, so its name, logo
        // and coupon views get no click handling.
        if (!activity) {
            return;
        }
        holder.textservices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured at bind time; with status 1 the id is the offer's
                // own id.
                mCallback.onClickedItem(position, offer.getId(), 1);
            }
        });
        // One listener serves both the coupon label and the code text, so either tap sends the
        // coupon code with status 2.
        View.OnClickListener coupon = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onClickedItem(position, offer.getTextcoupon(), 2);
            }
        };
        holder.textcoupon.setOnClickListener(coupon);
        holder.text_coupon.setOnClickListener(coupon);
        // The shop name and logo share this listener and report the shop id with status 3.
        View.OnClickListener shop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.onClickedItem(position, offer.getShop_id(), 3);
            }
        };
        holder.textname.setOnClickListener(shop);
        holder.imgprofile.setOnClickListener(shop);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public interface OnItemClick {
        /**
         * status 1 carries the offer id, 2 the coupon code and 3 the shop id; pos is the row's
         * bind position.
         */
        void onClickedItem(int pos, String id, int status);
    }
}
