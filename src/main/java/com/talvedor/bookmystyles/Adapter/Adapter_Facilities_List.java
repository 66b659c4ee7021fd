/*
 * Adapts Pojo_facilities_list items to item_facilities_list rows. Each row has a facility name and
 * a Glide-loaded image whose tap reports the facility id through OnItemClick. The name is shown
 * directly when the "language" preference resolves to "default". Otherwise an AsyncTask calls the
 * translation service and posts the result to the binding thread. getItemViewType and
 * toggleItemViewType share the isSwitchView flag, and the view type is recorded in intgridlist
 * when a holder is created.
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
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Pojo_facilities_list;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Facilities_List;

import java.util.ArrayList;

public class Adapter_Facilities_List extends RecyclerView.Adapter<ViewHolder_Facilities_List> {
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;
    private LayoutInflater mInflater;
    private int mPreviousPosition = 0;
    private ArrayList<Pojo_facilities_list> mListFeeds;
    String qty;
    private OnItemClick mCallback;
    private Context mContext;
    String subcatgoryid;
    int currentNos;
    boolean isSwitchView = true;
    int intgridlist;
    String locatelanguage;
    /**
     * Receives the tapped position, the facility id and GRID_ITEM (1) as the category argument.
     */
    public interface OnItemClick {
         void onClickedItem( int position, String serviceid,int comecategory);
    }
    public Adapter_Facilities_List(Context context, ArrayList<Pojo_facilities_list> data,OnItemClick callback){
        this.mContext = context;
        this.mListFeeds = data;
        this.mCallback = callback;
    }
    /**
     * Swaps the list reference and triggers a full rebind of every visible row.
     */
    public void setData(ArrayList<Pojo_facilities_list> playLists) {
        this.mListFeeds = playLists;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public ViewHolder_Facilities_List onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // intgridlist keeps the most recent view type requested: 0 for list mode, 1 after
            // toggleItemViewType.
            this.intgridlist=i;
            Log.e("testing","intgridlist = "+intgridlist);
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_facilities_list, null);
            final ViewHolder_Facilities_List holder=new ViewHolder_Facilities_List(view);
        SharedPreferences sharedPreferences=mContext.getSharedPreferences("language", 0);
            // The language is read from preferences here rather than in bind. A missing, blank or
            // "null" value maps to "default", which disables translation.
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

            if(locatelanguage.equals("default")){
                holder.facilities_name.setText(feederInfo.getFacilities_name());
            }else{
                // In this branch no text is set before the request, so the name appears only when
                // the posted translation is applied.
                final Handler textViewHandler = new Handler();
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... voids) {
                        final Translation mText;
                        try {
                            Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();
                            // A network call on the AsyncTask worker thread, using the preference
                            // value as the target language code.
                            mText = translate.translate(feederInfo.getFacilities_name(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        } catch (Exception e) {
                            Log.e("testing", "translation failed", e);
                            return null;
                        }
                        textViewHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The text is set only if this holder still shows the same row.
                                if (holder.getAdapterPosition() == position) {
                                    holder.facilities_name.setText(mText.getTranslatedText());
                                }
                            }
                        });
                        return null;
                    }
                }.execute();

            }

            // The image string is parsed as a URI. If Glide cannot load it, the spa drawable is
            // shown; caching is left at Glide's defaults.
            Glide.with(mContext)
                    .load(Uri.parse(String.valueOf(feederInfo.getImage())))
                    .error(R.drawable.spa)
                    .into(holder.userimage);
            holder.userimage.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // qty is an adapter field, so it holds the id of the last tapped row until the
                    // next tap.
                    qty = feederInfo.getFacilities_id();
                    if (mCallback != null) {
                        mCallback.onClickedItem(position, qty,GRID_ITEM);
                    }
                }
            });
            mPreviousPosition = position;
      }
    @Override
    public int getItemViewType(int position) {
        // Returns LIST_ITEM (0) while isSwitchView is true and GRID_ITEM (1) after an odd number
        // of toggles.
        return isSwitchView ? LIST_ITEM : GRID_ITEM;
    }

    /**
     * Each call inverts the mode and returns it, for example true, then false, then true.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }
    @Override
    public int getItemCount() {
        // Counts items in the current list, whichever list setData last supplied.
        return mListFeeds.size();
    }
}
