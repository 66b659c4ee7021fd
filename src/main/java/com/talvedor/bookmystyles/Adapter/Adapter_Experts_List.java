/*
 * Binds a list of Pojo_facilities_list items into item_facilities_list rows. Each row shows the
 * facility name, translated when needed, and an image loaded with Glide. A tap on the image
 * reports the row's facility id to the OnItemClick1 callback. The target language comes from the
 * "language" shared preferences. It is read each time a holder is created and kept in
 * locatelanguage for onBindViewHolder; a missing, blank or "null" setting becomes "default", which
 * skips translation. Translation runs on an AsyncTask background thread and hands its result back
 * through a Handler created during binding.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Pojo_facilities_list;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Facilities_List;

import java.util.ArrayList;

public class Adapter_Experts_List extends RecyclerView.Adapter<ViewHolder_Facilities_List> {
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    private LayoutInflater mInflater;
    private int mPreviousPosition = 0;
    private ArrayList<Pojo_facilities_list> mListFeeds;
    String qty;
    private OnItemClick1 mCallback1;
    private Context mContext;
    String subcatgoryid;
    int currentNos;
    boolean isSwitchView = true;
    int intgridlist;
    String locatelanguage;
    /**
     * Callback for image taps; the adapter passes the bound position, the facility id and, as the
     * third argument, always GRID_ITEM (1).
     */
    public interface OnItemClick1 {
        void onClickedItem1( int position, String serviceid,int comecategory);
    }
    public Adapter_Experts_List(Context context, ArrayList<Pojo_facilities_list> data, OnItemClick1 callback){
        this.mContext = context;
        this.mListFeeds = data;
        this.mCallback1 = callback;
    }
    public void setData(ArrayList<Pojo_facilities_list> playLists) {
        this.mListFeeds = playLists;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder_Facilities_List onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // The view type given here comes from getItemViewType: 0 while isSwitchView is true, 1
        // after a toggle. Both types inflate the same layout.
        this.intgridlist=i;
        Log.e("testing","intgridlist = "+intgridlist);
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_facilities_list, null);
        final ViewHolder_Facilities_List holder=new ViewHolder_Facilities_List(view);
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("language", 0);
        locatelanguage=sharedPreferences.getString("language", "");
        if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null"))
        {
            locatelanguage="default";
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder_Facilities_List holder, final int position) {
        final Pojo_facilities_list feederInfo = mListFeeds.get(position);
        // The bound item is stored as the tag so the posted translation can check, by identity,
        // that this recycled holder still shows the same item.
        holder.facilities_name.setTag(feederInfo);
        if(locatelanguage.equals("default")){
            holder.facilities_name.setText(feederInfo.getFacilities_name());
        }else{
            // The untranslated name is shown at once, so the row has text while the request is
            // pending and keeps it if the request fails.
            holder.facilities_name.setText(feederInfo.getFacilities_name());
            // The Handler is created on the binding thread, so the posted Runnable runs there and
            // not on the AsyncTask worker that made the network call.
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    try {
                    // A new Translate client is built for every bind that needs translation.
                    Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();
                    final Translation mText = translate.translate(feederInfo.getFacilities_name(), Translate.TranslateOption.targetLanguage(locatelanguage));
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is only shown if the holder still shows the item it
                            // was requested for.
                            if (holder.facilities_name.getTag() == feederInfo) {
                                holder.facilities_name.setText(mText.getTranslatedText());
                            }
                        }
                    });
                    } catch (RuntimeException e) {
                        // A failed translation is only logged; nothing is posted, so the original
                        // name stays.
                        Log.e("testing", "translation failed", e);
                    }
                    return null;
                }
            }.execute();

        }
        Log.e("testing123","adapeter___+++++feederInfo.getFacilities_name()===="+feederInfo.getImage());

        // Glide loads the image URI, caching both the source and the resized result on disk, and
        // shows the spa drawable if loading fails.
        Glide.with(mContext)
                .load(Uri.parse(String.valueOf(feederInfo.getImage())))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.spa)
                .into(holder.userimage);
        // The listener captures position and feederInfo at bind time, so a tap reports the values
        // from this bind.
        holder.userimage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                qty = feederInfo.getFacilities_id();
                if (mCallback1 != null) {
                    mCallback1.onClickedItem1(position, qty,GRID_ITEM);
                }
            }
        });
        mPreviousPosition = position;
    }
    @Override
    public int getItemViewType(int position) {
        // The type depends only on the adapter-wide flag, never on the position, so all rows share
        // one type.
        return isSwitchView ? LIST_ITEM : GRID_ITEM;
    }

    /**
     * Only flips the flag and returns the new value; rows take on the new type when the
     * RecyclerView next asks for view types, such as after a data change notification.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }
}
