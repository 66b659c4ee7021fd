/*
 * Lists a shop's payment modes, each with a ticked or empty box depending on its status. When a
 * language is saved in the "language" preferences, each name is first shown as is and then
 * replaced by a Google Cloud Translate result fetched off the main thread. The row's tag records
 * which item the row shows, so a late translation only lands on the row it was requested for.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Payment1;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Payment1;

import java.util.ArrayList;

/**
 * Payment modes of a compared shop: each name with a ticked box when its status is "active", the
 * twin of Adapter_Facilities1 and Adapter_Servicefor1.
 */
public class Adapter_Payment1 extends RecyclerView.Adapter<ViewHolder_Payment1> {

    private ArrayList<Payment1> mListFeeds;
    private Context mContext;
    /**
     * Set in onCreateViewHolder, which always runs before any holder is bound, so onBindViewHolder
     * never sees it unset.
     */
    String locatelanguage;

    public Adapter_Payment1(Context context, ArrayList<Payment1> data) {
        this.mContext = context;
        this.mListFeeds = data;
    }

    @NonNull
    @Override
    public ViewHolder_Payment1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment1, parent, false);
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("language", 0);
        locatelanguage = sharedPreferences.getString("language", "");
        // A missing, blank or literal "null" language all count as "default", and names are then
        // shown untranslated.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "default";
        }
        return new ViewHolder_Payment1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder_Payment1 holder, int position) {
        final Payment1 feederInfo = mListFeeds.get(position);
        if (locatelanguage.equals("default")) {
            holder.textname.setText(feederInfo.getName());
        } else {
            holder.textname.setText(feederInfo.getName());
            // The tag marks the item this row now shows; a rebind for another item changes it, so
            // a slow translation for the old item is dropped.
            holder.textname.setTag(feederInfo);
            // Created on the main thread during bind, so the Runnable posted through it updates
            // the view on the main thread.
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    final Translation textname;
                    try {
                        // A new Translate service is built for every bound row, and the call runs
                        // in doInBackground because it goes over the network.
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();
                        // The saved language text is passed as the target language exactly as
                        // stored.
                        textname = translate.translate(feederInfo.getName(), Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (Exception e) {
                        // Any failure leaves the untranslated name that was already set.
                        return null;
                    }
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This compares object identity against the item captured for this
                            // request.
                            if (holder.textname.getTag() == feederInfo) {
                                holder.textname.setText(textname.getTranslatedText());
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }
        // Only the exact status "active" is ticked; any other value, including null, shows the
        // empty box.
        holder.imgselect.setImageResource("active".equals(feederInfo.getStatus()) ? R.drawable.checkboxselected : R.drawable.checkboxunselect);
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
