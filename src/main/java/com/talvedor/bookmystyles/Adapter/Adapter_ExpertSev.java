/*
 * Lists expert service names. When the "language" preference holds a language other than the
 * default, each name is translated through Google Cloud Translation on a background task and
 * posted back to the row. Each bind also logs the item's image value.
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
import com.talvedor.bookmystyles.Entity.Pojo_Expert_Services;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_ExpertSer;

import java.util.ArrayList;

public class Adapter_ExpertSev extends RecyclerView.Adapter<ViewHolder_ExpertSer> {
    private int mPreviousPosition = 0;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Only read at bind time; setData replaces it.
     */
    private ArrayList<Pojo_Expert_Services> mListFeeds;
    String qty;
    int currentNos;
    String subcatgoryid;
    String locatelanguage;

    public Adapter_ExpertSev(Context context, ArrayList<Pojo_Expert_Services> list) {
        mContext = context;
        mListFeeds = list;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<Pojo_Expert_Services> list) {
        mListFeeds = list;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder_ExpertSer onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expertser, null);
        ViewHolder_ExpertSer viewHolder = new ViewHolder_ExpertSer(view);

        // The language is read when a holder is created and shared by all later binds. Null, blank
        // or the literal "null" become "default".
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = sharedPreferences.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null"))
            locatelanguage = "default";
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_ExpertSer holder, final int position) {
        final Pojo_Expert_Services feederInfo = mListFeeds.get(position);
        // The "default" language shows the name without translation.
        if (locatelanguage.equals("default"))
            holder.textname.setText(feederInfo.getItemName());
        else {
            // The Handler is bound to the main thread at bind time so the translated text is set
            // on the UI thread. Because holders are recycled, a late result is applied only if the
            // holder still shows the same position.
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                        // A new translation client is built for each bound row.
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_GOOGLE_TRANSLATE_API_KEY").build().getService();
                        final Translation textname = translate.translate(feederInfo.getItemName(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        textViewHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (holder.getAdapterPosition() == position)
                                    holder.textname.setText(textname.getTranslatedText());
                            }
                        });
                    } catch (Exception e) {
                        // Any failure is logged with the tag "testing" and nothing is posted, so
                        // the row keeps its previous text.
                        Log.e("testing", "translation failed", e);
                    }
                    return null;
                }
            }.execute();
        }
        // The image value is only logged, at error level; this adapter does not display it.
        Log.e("testing", "image = " + feederInfo.getItemimage());
        // Set to the last bound position at the end of each bind.
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }


}
