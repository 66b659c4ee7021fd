/*
 * Shows services with a name and a Glide-loaded image, and reports image taps with the service id
 * and name to an optional callback. onCreateViewHolder reads the language preference into a field
 * that onBindViewHolder uses. When it is not default, each bind first shows the stored name, then
 * translates it on a background AsyncTask with the Google Cloud Translate client and posts the
 * result back to the main thread, where it is applied only if the holder still sits at the same
 * adapter position.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Pojo_Services;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Services;

import java.util.ArrayList;

public class Adapter_Service extends RecyclerView.Adapter<ViewHolder_Services> {
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<Pojo_Services> mListFeeds;
    private OnItemClick mCallback;
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before any bind, and read again each
     * time a new holder is created; blank, missing or literal null values become default.
     */
    String locatelanguage;

    String qty;

    String subcatgoryid;
    int currentNos;
    /**
     * Key handed to the Translate client builder for every translation request.
     */
    String TRANSLATE_API_KEY="YOUR_TRANSLATE_API_KEY";

    private int mPreviousPosition = 0;
    public Adapter_Service(Context context, ArrayList<Pojo_Services> imageItemlists, OnItemClick callback)
    {
        this.mContext = context;
        this.mListFeeds = imageItemlists;
        this.mCallback = callback;
    }

    public void setData(ArrayList<Pojo_Services> feeds) {
        this.mListFeeds = feeds;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_Services onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, null);
        ViewHolder_Services cart_view = new ViewHolder_Services(view);

        SharedPreferences pref2= mContext.getSharedPreferences("language", 0);
        locatelanguage=pref2.getString("language","");
        // For example a stored empty string gives default, while a stored code such as fr is used
        // as the target language.
        if(locatelanguage==null || locatelanguage.trim().length()==0 || locatelanguage.equals("null")){
            locatelanguage="default";
        }

        return cart_view;
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Services holder, final int position)
    {
        final Pojo_Services feederInfo = mListFeeds.get(position);
        if(locatelanguage.equals("default")) {
            holder.servicename.setText(feederInfo.getServicename());
        }
        else
        {
            // Created on the main thread during the bind, so runnables posted to it from the
            // background task run on the UI thread.
            final Handler textViewHandler = new Handler();
            // The stored name is shown first so a recycled holder does not keep the previous row's
            // text while the translation is pending.
            holder.servicename.setText(feederInfo.getServicename());
            // One network translation runs for each bind; a late result is shown only if the holder
            // still shows this row.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    final Translation translation;
                    try {
                        Translate translate = TranslateOptions.newBuilder().setApiKey(TRANSLATE_API_KEY).build().getService();
                        translation = translate.translate(feederInfo.getServicename(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (Exception e) {
                        Log.e("testing", "translation failed", e);
                        return null;
                    }

                    textViewHandler.post(new Runnable(){
                        @Override
                        public void run() {
                            // If the holder was recycled, for example bound at 3 and then rebound
                            // at 12, the result for 3 is dropped; a detached holder reports
                            // NO_POSITION and also fails the check.
                            if (holder.getAdapterPosition() == position) {
                                holder.servicename.setText(translation.getTranslatedText());
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }
        // String.valueOf turns the image into text before parsing; the spa drawable shows while
        // loading and if the load fails.
        Glide.with(mContext)
                .load(Uri.parse(String.valueOf(feederInfo.getServicesimage())))
                .error(R.drawable.spa)
                .placeholder(R.drawable.spa)
                .into(holder.servicesimage);
        holder.servicesimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qty=feederInfo.getId();
                String servicename=feederInfo.getServicename();
                Log.e("testing","productname = "+qty);
                if(mCallback!=null)
                {
                    mCallback.onClickedItem(position,qty,1,servicename);
                }
            }
        });
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick {
        void onClickedItem(int positions, String customer, int viewid, String servicename);
    }

}
