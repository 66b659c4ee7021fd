/*
 * Binds news entries to rows, filling in the description and the age text. The constructor loads a
 * registration token from the "registerToken" preferences and user id, name, email and phone from
 * "registeruser". Missing keys come back as empty strings. getItemViewType gives every row the
 * same type, and toggleItemViewType flips it between LIST_ITEM and GRID_ITEM. Each view holder
 * creation re-reads the language code. For any code but "default", the translated description is
 * posted back through a Handler only if the holder still shows the same position.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Pojo_news;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_news;

import java.util.ArrayList;

/**
 * News list adapter; each row shows the description, translated when a language is set, and the
 * age text.
 */
public class Adapter_News extends RecyclerView.Adapter<ViewHolder_news> {
    /**
     * These two constants are the only values getItemViewType returns.
     */
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    private Context mContext;
    private LayoutInflater mInflater;
    String strtopicid, subcatgoryid,likestatus;

    private OnItemClick2 mCallback2;
    private int mPreviousPosition = 0;
    private ArrayList<Pojo_news> mListFeeds;
    JSONParser jsonParser = new JSONParser();
    /**
     * True maps every row to LIST_ITEM and false to GRID_ITEM.
     */
    boolean isSwitchView = true;
    int currentNos;
    String registerToken, qty,registeremail,registername,registeruserid,registerphone;
    Integer  selectposition;
    int intgridlist;
    String locatelanguage;

    public Adapter_News(Context context, ArrayList<Pojo_news> feedList,OnItemClick2 listener) {
        this.mContext = context;
        mListFeeds = feedList;
        this.mCallback2 = listener;
        SharedPreferences pref = mContext.getSharedPreferences("registerToken", 0);
        registerToken = pref.getString("registerToken", "");
        pref = mContext.getSharedPreferences("registeruser", 0);
        registeruserid = pref.getString("registeruserid", "");
        registername = pref.getString("registername", "");
        registeremail = pref.getString("registeremail", "");
        registerphone = pref.getString("registerphone", "");
    }

    /**
     * Replaces the list by reference and rebinds every visible row without diffing.
     */
    public void setData(ArrayList<Pojo_news> feedList) {
        this.mListFeeds = feedList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_news onCreateViewHolder(ViewGroup parent, int viewType) {

        ViewHolder_news holder = null;
        // Stores the view type of the last holder created, not per holder; binding reads the
        // holder's own type.
        intgridlist = viewType;
        Log.e("testing", "intgridlist = " + intgridlist);

        // Inflating with a null parent drops the layout_* attributes on the item's root view, so
        // the RecyclerView applies its default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, null);
        holder = new ViewHolder_news(view);
        SharedPreferences pref1 = mContext.getSharedPreferences("language", 0);
        locatelanguage = pref1.getString("language", "");
        // Null, blank or literal "null" values fall back to "default", which shows the
        // untranslated description.
        if (locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
            locatelanguage = "default";
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_news holder, final int position) {
        final Pojo_news feederInfo = mListFeeds.get(position);
        // Both view types inflate item_news, so rows of either type are filled in.
        if (holder.getItemViewType() == LIST_ITEM || holder.getItemViewType() == GRID_ITEM) {
            if (locatelanguage.equals("default")) {
                holder.textdesc.setText(feederInfo.getDesc());
            }else {
                holder.textdesc.setText(feederInfo.getDesc());
                final Handler textViewHandler = new Handler();
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        final Translation getDesc;
                        try {
                            // A new Translate service is built for each bind. Any Exception from
                            // building it or from translating is logged, ends the task, and leaves
                            // the original description in place.
                            Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();
                            getDesc = translate.translate(feederInfo.getDesc(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        } catch (Exception e) {
                            Log.e("testing", "translate failed", e);
                            return null;
                        }

                        textViewHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: if the holder was rebound from position 2 to 7 before
                                // the result arrives, 7 differs from 2 and the text is not
                                // replaced.
                                if (holder.getAdapterPosition() == position) {
                                    holder.textdesc.setText(getDesc.getTranslatedText());
                                }
                            }
                        });
                        return null;
                    }
                }.execute();
            }

            // The age text is set on every bind and is never translated.
            holder.textago.setText(feederInfo.getAgo());


        }

        mPreviousPosition = position;
    }


    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type. toggleItemViewType does not notify the adapter, so rows
        // already shown keep their type until the list is rebound.
        return (isSwitchView) ? LIST_ITEM : GRID_ITEM;
    }

    /**
     * Returns the new value: true means list type and false means grid type.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick2 {
        void onClickedItem2(int pos_feature, String str_ismachicnt_available, int key);
    }


}
