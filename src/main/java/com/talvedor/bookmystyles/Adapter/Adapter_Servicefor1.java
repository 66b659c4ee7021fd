/*
 * Shows a checklist of services, each row with a name and a checkbox image chosen from the item's
 * status; rows have no click handling. The language preference is read when holders are created,
 * and for a non-default language each bind shows the stored name, translates it on a background
 * AsyncTask and posts the result to the main thread. A late result is applied only if the name
 * view's tag still refers to the same item object.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Servicefor1;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Servicefor1;

import java.util.ArrayList;

public class Adapter_Servicefor1 extends RecyclerView.Adapter<ViewHolder_Servicefor1> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Servicefor1> mListFeeds;
   
    /**
     * Set in onCreateViewHolder before any bind; blank, missing or literal null values become
     * default, which skips translation.
     */
    String locatelanguage;
    String TRANSLATE_API_KEY="YOUR_TRANSLATE_API_KEY";
    
    String qty;

    String subcatgoryid;
    int currentNos;

    private int mPreviousPosition = 0;
    public Adapter_Servicefor1(Context context, ArrayList<Servicefor1> imageItemlists)
    {
        this.mContext = context;
        this.mListFeeds = imageItemlists;
       
    }

    public void setData(ArrayList<Servicefor1> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Servicefor1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_servicefor1, null);
        ViewHolder_Servicefor1 cart_view = new ViewHolder_Servicefor1(view);

        SharedPreferences pref2= mContext.getSharedPreferences("language", 0);
        locatelanguage=pref2.getString("language","");
        if(locatelanguage==null || locatelanguage.trim().length()==0 || locatelanguage.equals("null")){
            locatelanguage="default";
        }

        return cart_view;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Servicefor1 holder, final int position)
    {
        final Servicefor1 feederInfo = mListFeeds.get(position);
        if(locatelanguage.equals("default")) {
            holder.textname.setText(feederInfo.getName());
        }
        else
        {
            // Created on the main thread, so the posted update runs on the UI thread.
            final Handler textViewHandler = new Handler();
            // One network translation runs for each bind; a late result is shown only if the holder
            // is still bound to the same row.
            holder.textname.setTag(feederInfo);
            holder.textname.setText(feederInfo.getName());
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    final Translation translation;
                    try {
                        Translate translate = TranslateOptions.newBuilder().setApiKey(TRANSLATE_API_KEY).build().getService();
                        translation = translate.translate(feederInfo.getName(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        return null;
                    }

                    textViewHandler.post(new Runnable(){
                        @Override
                        public void run() {
                            // Identity comparison: if the holder was rebound to another item its
                            // tag is that item, so this result is dropped.
                            if (holder.textname.getTag() == feederInfo) {
                                holder.textname.setText(translation.getTranslatedText());
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }

        // A null, blank or literal null status shows the unselected checkbox; otherwise only the
        // exact value active selects it, so Active or inactive show unselected. Every path sets an
        // image, so a recycled holder does not keep the previous row's checkbox.
        if(feederInfo.getStatus()!=null && feederInfo.getStatus().trim().length()!=0 && !feederInfo.getStatus().equals("null"))
        {
            if (feederInfo.getStatus().equals("active")) {
                holder.imgselect.setImageResource(R.drawable.checkboxselected);
            } else
            {
                holder.imgselect.setImageResource(R.drawable.checkboxunselect);
            }
        }
        else
        {
            holder.imgselect.setImageResource(R.drawable.checkboxunselect);
        }


        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }



}
