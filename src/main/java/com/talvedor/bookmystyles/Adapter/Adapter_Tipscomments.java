/*
 * Lists comments showing user name, description, age text and avatar, in either a list or a grid
 * layout. toggleItemViewType flips a single flag that decides the layout for every row at once.
 * The constructor reads the registration token and user details from preferences once. Each holder
 * creation rereads the target language into a shared field. When a language is set, each bind
 * shows the stored texts and then translates name and description in the background. The results
 * are posted back through a Handler and applied only if the holder still sits at the same adapter
 * position.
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
import com.talvedor.bookmystyles.Entity.Pojo_Tipscomments;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Tipscomments;

import java.util.ArrayList;

public class Adapter_Tipscomments extends RecyclerView.Adapter<ViewHolder_Tipscomments> {
    /**
     * LIST_ITEM and GRID_ITEM are the two view-type values returned by getItemViewType and
     * switched on in onCreateViewHolder.
     */
    private static final int LIST_ITEM = 0; // Used for the cellType
    private static final int GRID_ITEM = 1; // Used for the cellType
    int intgridlist;
    private LayoutInflater mInflater;
    private int mPreviousPosition = 0;
    private OnItemClick mCallback;
    private Context mContext;
    /**
     * The list is held by reference and replaced wholesale by setData.
     */
    private ArrayList<Pojo_Tipscomments> mListFeeds;
    String qty;
    int currentNos;
    JSONParser jsonParser = new JSONParser();
    String likestatus,registerToken,registeruserid,registername,registeremail,registerphone;
    /**
     * true means the list layout and false means the grid. It starts as the list layout.
     */
    boolean isSwitchView = true;
    Integer selectposition;
    String subcatgoryid;
    String strtopicid;
    /**
     * Holds a target language code, or "default" to show texts as stored. It is set whenever a
     * holder is created and read by every bind.
     */
    String locatelanguage;

    public Adapter_Tipscomments(Context mContext, ArrayList<Pojo_Tipscomments> mListFeeds,
                        OnItemClick mCallback){
        this.mContext = mContext;
        this.mListFeeds = mListFeeds;
        this.mCallback = mCallback;
        // Mode 0 is private mode. These values are read only once, here, so later changes to these
        // preferences are not seen by this instance.
        SharedPreferences preferences = this.mContext.getSharedPreferences("registerToken", 0); // 0 - for private mode
        registerToken = preferences.getString("registerToken", "");
        // The log records only whether a token is present, not the token itself.
        Log.e("testing","status in main activity = "+(registerToken != null && registerToken.length() != 0));

        SharedPreferences preferences1 = this.mContext.getSharedPreferences("registeruser", 0); // 0 - for private mode
        registeruserid = preferences1.getString("registeruserid", "");
        registername = preferences1.getString("registername", "");
        registeremail = preferences1.getString("registeremail", "");
        registerphone = preferences1.getString("registerphone", "");
    }
    /**
     * Replaces the list reference and rebinds all visible rows, because no finer change
     * information is given.
     */
    public void setData(ArrayList<Pojo_Tipscomments> mListFeeds){
        this.mListFeeds=mListFeeds;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder_Tipscomments onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;

        // The last created view type is remembered in a shared field. onBindViewHolder uses the
        // holder's own type.
        intgridlist = viewType;
        Log.e("testing","intgridlist = "+intgridlist);
        switch (viewType) {
            case GRID_ITEM:
                // The grid layout is inflated without a parent view.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipslistdetailsgrid, null);

                ViewHolder_Tipscomments viewHolderItem1 = new ViewHolder_Tipscomments(view);

                // Both branches reread the language the same way, so the field reflects the
                // preference as of the latest holder creation of either type.
                SharedPreferences languageprefrences = mContext.getSharedPreferences("language", 0);
                locatelanguage = languageprefrences.getString("language", "");
                // A missing, blank or literal "null" value becomes "default", which turns
                // translation off.
                if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
                    locatelanguage="default";
                }
                return viewHolderItem1;

            case LIST_ITEM:
            // Any view type other than GRID_ITEM falls through to the list layout.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tipscomments, null);
                ViewHolder_Tipscomments viewHolderItem = new ViewHolder_Tipscomments(view);

                SharedPreferences languageprefrences1 = mContext.getSharedPreferences("language", 0);
                locatelanguage = languageprefrences1.getString("language", "");
                if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
                    locatelanguage="default";
                }
                return viewHolderItem;
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder_Tipscomments holder, final int position) {
        final Pojo_Tipscomments feederInfo = mListFeeds.get(position);
        // The list and the grid layout hold the same views, so both are filled in.
        if(holder.getItemViewType()==LIST_ITEM||holder.getItemViewType()==GRID_ITEM) {

            if(locatelanguage.equals("default")){
                holder.txt_user_name.setText(feederInfo.getUsername());
                holder.textdesc.setText(feederInfo.getDesc());
            }
            else{
                // The stored texts are shown first so a recycled holder never keeps another
                // comment's text while the translation runs.
                holder.txt_user_name.setText(feederInfo.getUsername());
                holder.textdesc.setText(feederInfo.getDesc());
                // The Handler is created on the main thread during bind, so the posted Runnable
                // can update the views.
                final Handler textViewHandler = new Handler();
                new AsyncTask<Void, Void, Void>(){
                    @Override
                    protected Void doInBackground(Void... nothing) {
                        try {
                            Translate translate= TranslateOptions.newBuilder().setApiKey("YOUR_GOOGLE_TRANSLATE_API_KEY").build().getService();
                            // The two requests run one after the other. If either throws, nothing
                            // is posted, so both texts stay untranslated rather than one being
                            // updated alone.
                            final Translation txt_user_name=translate.translate(feederInfo.getUsername(),Translate.TranslateOption.targetLanguage(locatelanguage));
                            final Translation textdesc=translate.translate(feederInfo.getDesc(),Translate.TranslateOption.targetLanguage(locatelanguage));
                            textViewHandler.post(new Runnable(){
                                public void run(){
                                    // If the holder has moved to another position or been removed
                                    // (NO_POSITION is -1), the late result is dropped. For
                                    // example, a result for position 3 arriving after the holder
                                    // was rebound to position 7 is ignored.
                                    if(holder.getAdapterPosition()!=position){
                                        return;
                                    }
                                    holder.txt_user_name.setText(txt_user_name.getTranslatedText());
                                    holder.textdesc.setText(textdesc.getTranslatedText());
                                }
                            });
                        } catch (Exception e) {
                            // The exception is logged, and the untranslated texts set above stay
                            // in place.
                            Log.e("testing","translation failed",e);
                        }
                        return null;
                    }
                }.execute();
            }

            holder.textago.setText(feederInfo.getAgo());

            // The image is loaded only for a non-empty value other than "0". Otherwise the
            // image is cleared.
            if(feederInfo.getUserimage()!=null&&(feederInfo.getUserimage().length()!=0)&&!feederInfo.getUserimage().equals("")&&!feederInfo.getUserimage().equals("0")) {
                // The value is parsed as a Uri, and the spa drawable is shown if loading fails.
                Glide.with(mContext).load(Uri.parse(feederInfo.getUserimage())).error(R.drawable.spa).into(holder.userimage);

            } else {
                // Clearing cancels any load still pending for this recycled view, so a previous
                // comment's avatar cannot appear on this row.
                Glide.with(mContext).clear(holder.userimage);
            }

        }
        mPreviousPosition = position;
    }
    @Override
    public int getItemViewType(int position) {
        // The same type is returned for every position, so list and grid rows are never mixed.
        return isSwitchView ? LIST_ITEM : GRID_ITEM;
    }
    /**
     * Flips the layout flag and returns the new state, where true means the list layout. It does
     * not notify the adapter, so existing rows keep their layout until the caller triggers a
     * rebind that recreates the holders.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView;
        return isSwitchView;
    }
    @Override
    public int getItemCount()
    {
        return mListFeeds.size();
    }
    /**
     * Implementations receive a position, a text value and an int. The constructor stores one in
     * mCallback.
     */
    public interface OnItemClick {
        void onClickedItem(int pos, String qty, int i);
    }
}
