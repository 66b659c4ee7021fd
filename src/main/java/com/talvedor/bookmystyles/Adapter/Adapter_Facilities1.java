/*
 * Binds Facilities1 items into item_facilities1 rows. Each row shows a name and a checkbox image
 * that reflects the item's status. The name is translated in the background when the "language"
 * preference, read each time a holder is created, is set to anything other than blank or "null".
 * The translated text is posted back to the binding thread only if the holder is still at the same
 * position. Rows have no click handling here.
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
import com.talvedor.bookmystyles.Entity.Facilities1;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Facilities1;

import java.util.ArrayList;

public class Adapter_Facilities1 extends RecyclerView.Adapter<ViewHolder_Facilities1> {

    private LayoutInflater mInflater;
    private int mPreviousPosition = 0;
    private ArrayList<Facilities1> mListFeeds;
    String qty;

    String subcatgoryid;
    int currentNos;

    private Context mContext;

    String locatelanguage;

    public Adapter_Facilities1(Context context, ArrayList<Facilities1> data) {
        this.mContext = context;
        this.mListFeeds = data;

    }

    /**
     * Replaces the backing list and redraws every row; the list must not be null, since
     * getItemCount calls size on it.
     */
    public void setData(ArrayList<Facilities1> playLists) {
        this.mListFeeds = playLists;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder_Facilities1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_facilities1, null);
        ViewHolder_Facilities1 holder = new ViewHolder_Facilities1(view);

        SharedPreferences sharedPreferences=mContext.getSharedPreferences("language", 0);
        // A missing, blank or literal "null" preference becomes "default"; onBindViewHolder reads
        // this field, so each bind uses the value from the last holder created.
        locatelanguage=sharedPreferences.getString("language", "");
        if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null"))
        {
            locatelanguage="default";
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder_Facilities1 holder, final int position) {
        final Facilities1 feederInfo = mListFeeds.get(position);

        if(locatelanguage.equals("default")){
            holder.textname.setText(feederInfo.getName());
        }else{
            // The original name is set first so the row shows text during the request and after a
            // failed one.
            holder.textname.setText(feederInfo.getName());
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    // The Translation is declared outside the try so the Runnable can capture it
                    // as a final value once the call succeeds.
                    final Translation textname;
                    try {
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();
                        textname = translate.translate(feederInfo.getName(), Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        // On a RuntimeException the task ends without posting anything, so the
                        // untranslated name stays.
                        return null;
                    }
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The holder may be showing another row by the time this runs, so the
                            // text is set only if it is still bound to the same position.
                            if (holder.getAdapterPosition() == position) {
                                holder.textname.setText(textname.getTranslatedText());
                            }
                        }
                    });
                    return null;
                }
            }.execute();

        }

        // Status decides the checkbox. Only the exact string "active" selects it; null, blank,
        // "null", "Active" or any other value leaves it unselected.
        if (feederInfo.getStatus() == null || feederInfo.getStatus().trim().length() == 0 || feederInfo.getStatus().equals("null")) {
            holder.imgselect.setImageResource(R.drawable.checkboxunselect);
        } else {
            if (feederInfo.getStatus().equals("active")) {
                holder.imgselect.setImageResource(R.drawable.checkboxselected);
            } else {
                holder.imgselect.setImageResource(R.drawable.checkboxunselect);
            }
        }

        // Records the last bound position; nothing else in this class reads it.
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return mListFeeds.size();
    }
}
