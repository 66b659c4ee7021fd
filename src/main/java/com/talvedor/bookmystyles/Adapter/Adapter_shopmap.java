/*
 * Shows shop entries as cards in a RecyclerView, with alternating backgrounds, distance, opening
 * status, rating, and taps that dial the shop, open a map pin or report the shop's id through the
 * OnItemClick callback. onCreateViewHolder reads the saved language into the shared locatelanguage
 * field. onBindViewHolder then uses that field to choose between showing the raw title and address
 * or also starting a background translation that posts its result to the main thread. RecyclerView
 * always creates a holder before binding it, so the field is set before any bind reads it. setData
 * swaps the backing list and redraws every row.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.FeederInfo_shopmap;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_shopname;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class Adapter_shopmap extends RecyclerView.Adapter<ViewHolder_shopname> {
    private Context mContext;
    private ArrayList<FeederInfo_shopmap> mListFeeds;
    private LayoutInflater mInflater;
    private FeederItemListener feedItemListner;
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    private final SparseBooleanArray mCollapsedStatus;
    private OnItemClick mCallback;
    private int mPreviousPosition = 0;
    /**
     * customerid is a single shared field, so it holds the id of whichever entry was most recently
     * looked up by onCreateViewHolder or onBindViewHolder.
     */
    String customerid,locatelanguage;
    String latitude,longitude,status;
    long daysAgo;

    /**
     * True makes every row type 0 (LIST_ITEM) and false makes every row type 1 (GRID_ITEM);
     * toggleItemViewType flips it.
     */
    boolean isSwitchView = true;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up here once the
     * view is notified.
     */
    public Adapter_shopmap(Context context, ArrayList<FeederInfo_shopmap> listFeeds, OnItemClick pCallback) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mListFeeds = listFeeds;
        mCollapsedStatus = new SparseBooleanArray();
        mCallback = pCallback;
    }

    public void SetListener(FeederItemListener listner) {
        this.feedItemListner = listner;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * against the new list and getItemCount reports its size.
     */
    public void setData(ArrayList<FeederInfo_shopmap> feederInfo) {
        this.mListFeeds = feederInfo;
        notifyDataSetChanged();
    }

    /**
     * viewType (0 or 1) is used as a list index here, capped at the last item of the list.
     */
    @Override
    public ViewHolder_shopname onCreateViewHolder(ViewGroup parent, int viewType) {
        final FeederInfo_shopmap ipSysInfo = mListFeeds.get(Math.min(viewType, mListFeeds.size() - 1));

        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_allshop, parent, false);
        final ViewHolder_shopname holder = new ViewHolder_shopname(convertView);

        // The same shared field is overwritten again on each bind, so after binding it names the
        // last bound shop, not this holder's.
        customerid = ipSysInfo.get_id();

        // Mode 0 opens the "language" preferences privately, and a missing key comes back as an
        // empty string.
        SharedPreferences reglang = mContext
                .getSharedPreferences("language", 0);
        locatelanguage = reglang
                .getString("language", "");
        // An empty string, blank text or the literal "null" all become "default", which
        // onBindViewHolder treats as no translation.
        if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
            locatelanguage="default";
        }

        return holder;
    }
    /**
     * Whole days from d2 to now. TimeUnit truncates toward zero, so 36 hours ago gives 1, 12 hours
     * ahead gives 0, and 36 hours ahead gives -1.
     */
    public long getDifferenceDays(Date d2) {
            long diff = (Calendar.getInstance().getTimeInMillis()) - d2.getTime();
        return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
    }
    @Override
    public void onBindViewHolder(final ViewHolder_shopname holder, final int position) {
        final FeederInfo_shopmap feederInfo = mListFeeds.get(position);
        // Rows 0, 2 and 4 are white and rows 1 and 3 are grey. Both branches set a colour, so a
        // recycled card never keeps the shade of its previous row.
        if(position%2==0){
            holder.cardviewbg.setCardBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.cardviewbg.setCardBackgroundColor(mContext.getResources().getColor(R.color.grey_200));
        }


        if (locatelanguage.equals("default")) {
            holder.textshopname.setText(feederInfo.get_title());
            holder.textshopaddress.setText(feederInfo.getAddress());
        } else {
            // Translate name and address in the background, then post the result to the UI thread
            holder.textshopname.setText(feederInfo.get_title());
            // The untranslated text is set first, so a recycled holder shows this shop at once
            // rather than the previous row's text while the translation runs.
            holder.textshopaddress.setText(feederInfo.getAddress());
            // Created on the binding thread, which is the main thread, so runnables posted from
            // doInBackground run where views may be touched.
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    final Translation textshopname;
                    final Translation textshopaddress;
                    // If either call throws a RuntimeException, the error is logged, nothing is
                    // posted, and the row keeps the untranslated text set above.
                    try {
                        // A new client is built for each bind, and the target language is read
                        // from the shared field when the task runs, not when it was started.
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();
                        textshopname = translate.translate(feederInfo.get_title(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                        textshopaddress = translate.translate(feederInfo.getAddress(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        Log.e("testing", "translate failed", e);
                        return null;
                    }

                    // The holder may have been rebound to another position before this runs. The
                    // text is applied only if the holder still shows this position.
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            holder.textshopname.setText(textshopname.getTranslatedText());
                            holder.textshopaddress.setText(textshopaddress.getTranslatedText());
                        }
                    });
                    return null;
                }
            } .execute();
        }
        customerid = feederInfo.get_id();
        holder.textcall.setText(R.string.callmap);
        holder.textlocateme.setText(R.string.locate_me);

        // Distance shows only when it is non-null, not blank and not "null", and "2.5" is shown as
        // "2.5 KM". Otherwise the whole distance row is hidden.
        if(feederInfo.getDistance()!=null&&feederInfo.getDistance().trim().length()!=0&&
                !feederInfo.getDistance().equals("null")){
            holder.linearkm.setVisibility(View.VISIBLE);
            holder.distance.setText(feederInfo.getDistance()+" KM");
        }else{
            holder.linearkm.setVisibility(View.GONE);
        }

        // Only the exact strings "Closed" and "Open" produce text. "Open" with start 09:00 and end
        // 18:00 shows "Open (09:00 - 18:00)". Any other or missing value clears the field, so a
        // recycled row drops its old status.
        if(feederInfo.getTimestatus()!=null&&feederInfo.getTimestatus().length()!=0&&
                !feederInfo.getTimestatus().equals("null")){
            if(feederInfo.getTimestatus().equals("Closed")){
                holder.texttime.setText("Closed");
            }else if(feederInfo.getTimestatus().equals("Open")){
                holder.texttime.setText("Open"+" ("+feederInfo.getStartime()+" - "+feederInfo.getEndtime()+")");
            }else{
                holder.texttime.setText("");
                }
        }else{
            holder.texttime.setText("");
        }

        // Null, empty and "0" ratings all show a visible empty bar rather than hiding it. Any
        // other value must parse as a float, or parseFloat throws during the bind.
        if(feederInfo.getRating()!=null&& feederInfo.getRating().length()!=0&&
                !feederInfo.getRating().equals("0")){
            holder.rating.setVisibility(View.VISIBLE);
            holder.rating.setRating(Float.parseFloat(feederInfo.getRating()));
        }else{
            holder.rating.setVisibility(View.VISIBLE);
            holder.rating.setRating(Float.parseFloat("0"));
        }

        // Dials only when the phone is non-null, not blank and not "null". ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call.
        holder.linearcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(feederInfo.getShopphone()!=null&&feederInfo.getShopphone().trim().length()!=0
                        && !feederInfo.getShopphone().equals("null")){
                    Uri number = Uri.parse("tel:"+feederInfo.getShopphone());
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
                    mContext.startActivity(callIntent);
                }
            }
        });

        // Sends the position captured at bind time, the shop id and the fixed flag 1. With a null
        // callback the tap does nothing.
        holder.linearlayoutmain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strname = feederInfo.get_id();
                if(mCallback!=null){
                    mCallback.onClickedItem(position, strname ,1);
                }            }
        });

        holder.direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are copied into shared fields on every tap. Only the latitude is
                // checked before the intent is built.
                latitude=feederInfo.getLatitute();
                longitude=feederInfo.getLongitude();
                if(feederInfo.getLatitute() !=null&&latitude.length()!= 0) {
                    // The geo URI centred on 0,0 with q as lat,lng(label) asks the map app for a
                    // pin labelled with the shop title, for example geo:0,0?q=12.9,77.6(Salon).
                    String uri = "geo:0,0?q="+ latitude+","+longitude+"("+feederInfo.get_title()+")";
                    Log.e("testing", "strlatitude" + latitude);
                    Log.e("testing", "strlatitude" +longitude);
                    Uri location = Uri.parse(uri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);
                    // setPackage limits the intent to that single maps app package instead of
                    // letting the system pick any app that can handle geo URIs.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    mContext.startActivity(mapIntent);
                }
            }
        });

        mPreviousPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so all rows share the one type chosen by isSwitchView.
        if(isSwitchView) {
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }
    }

    /**
     * Returns the new value, where true means list. Holders that already exist keep their old type
     * until the view is told the data changed.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView ;
        return isSwitchView;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface FeederItemListener {
        void onFeedClicked(int position, int id);
    }

    /**
     * From this adapter, id is the tapped position, res is the shop id and flag is always 1.
     */
    public interface OnItemClick{
        void onClickedItem(int id, String res, int flag);
    }
}
