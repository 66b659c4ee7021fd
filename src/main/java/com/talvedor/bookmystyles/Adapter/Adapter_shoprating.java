/*
 * Shows shop reviews in a RecyclerView, each with a title, description, reviewer name, relative
 * time, star rating and reviewer photo. The constructor loads the registerToken value and the
 * registered user's id, name, email and phone from shared preferences into fields.
 * onCreateViewHolder reads the language preference into the shared locatelanguage field.
 * onBindViewHolder uses that field to show plain text or also start a background translation. Rows
 * are filled only for list-type holders, and the type of every row comes from the isSwitchView
 * flag that toggleItemViewType flips.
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
import com.talvedor.bookmystyles.Entity.Pojo_shoprating;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_shoprating;

import java.util.ArrayList;

public class Adapter_shoprating extends RecyclerView.Adapter<ViewHolder_shoprating> {

    private Context mContext;
    private ArrayList<Pojo_shoprating> mListFeeds;
    private LayoutInflater mInflater;
    private static final int LIST_ITEM = 0;
    private static final int GRID_ITEM = 1;

    String subcatgoryid,strtopicid;

    String registeruserid,registername,registeremail,registerphone;

    private int mPreviousPosition = 0;
    String qty,likestatus;
    int currentNos,intgridlist;
    Integer selectposition;
    String registerToken,locatelanguage;

    JSONParser jsonParser = new JSONParser();
    boolean isSwitchView = true;
    private OnItemClick2 mCallback2;
    /**
     * The list is kept by reference. Preference reads happen once here, so user data saved after
     * construction is not picked up.
     */
    public Adapter_shoprating(Context context, ArrayList<Pojo_shoprating> listFeeds,OnItemClick2 pCallback) {
        this.mContext = context;
        this.mListFeeds = listFeeds;
        mCallback2=pCallback;

        // Each preference file is opened in private mode 0, and missing keys come back as empty
        // strings.
        SharedPreferences registerTokenlang =mContext.getSharedPreferences(
                "registerToken", 0);
        registerToken = registerTokenlang.getString(
                "registerToken", "");

        Log.e("testing", "status in main activity = " + registerToken);

        SharedPreferences registeruserlang =mContext.getSharedPreferences(
                "registeruser", 0);
        registeruserid = registeruserlang.getString(
                "registeruserid", "");
        registername = registeruserlang.getString(
                "registername", "");
        registeremail = registeruserlang.getString(
                "registeremail", "");
        registerphone = registeruserlang.getString(
                "registerphone", "");

    }
    /**
     * Swaps the list reference and redraws all rows, so getItemCount and later binds use the new
     * list.
     */
    public void setData(ArrayList<Pojo_shoprating> feederInfo) {
        this.mListFeeds = feederInfo;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_shoprating onCreateViewHolder(ViewGroup parent, int viewType) {
        // This single field stores the type of the most recently created holder; binds read the
        // type of the holder being bound instead.
        intgridlist=viewType;
        Log.e("testing", "intgridlist = " + intgridlist);

        // Inflated with no parent, so the root view's own layout_width and layout_height are not
        // resolved against the RecyclerView.
        View convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shoprating, null);
        final ViewHolder_shoprating holder = new ViewHolder_shoprating(convertView);

        SharedPreferences reglang = mContext
                .getSharedPreferences("language", 0);
        locatelanguage = reglang
                .getString("language", "");
        // An empty string, blank text or "null" all fall back to "default", meaning no
        // translation.
        if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
            locatelanguage="default";
        }


        return holder;
    }
    @Override
    public void onBindViewHolder(ViewHolder_shoprating holder, final int position) {
        final Pojo_shoprating feederInfo = mListFeeds.get(position);
        // Rows are filled only when the holder being bound has type 0 (list). In grid mode binds
        // only update mPreviousPosition.
        if(holder.getItemViewType()==LIST_ITEM){
            if (locatelanguage.equals("default")) {
                holder.texttitle.setText(feederInfo.getTitle());
                holder.textdesc.setText(feederInfo.getDesc());
                holder.txt_user_name.setText(feederInfo.getUsername());
            }else {
                // The plain text goes in first, so a recycled holder never shows the previous
                // review while the translation is pending.
                holder.texttitle.setText(feederInfo.getTitle());
                holder.textdesc.setText(feederInfo.getDesc());
                holder.txt_user_name.setText(feederInfo.getUsername());
                // Translate title, description and user name in the background, then post to the UI thread
                final Handler textViewHandler = new Handler();
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        // The post sits inside the try, and any Exception is caught. A failure in
                        // any of the three calls is logged, nothing is posted, and the row keeps
                        // its original text.
                        try {
                        // A client is built per bind, and the target language is read from the
                        // shared field when the task runs.
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();
                        final Translation texttitle = translate.translate( feederInfo.getTitle(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                        final Translation getDesc = translate.translate(feederInfo.getDesc(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                        final Translation txt_user_name = translate.translate(feederInfo.getUsername(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));

                        textViewHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Checked on the main thread just before the text is applied. If
                                // the holder has been recycled for another position, the
                                // translated text is dropped.
                                if (holder.getAdapterPosition() != position) {
                                    return;
                                }
                                holder.texttitle.setText(texttitle.getTranslatedText());
                                holder.textdesc.setText(getDesc.getTranslatedText());
                                holder.txt_user_name.setText(txt_user_name.getTranslatedText());
                            }
                        });
                        } catch (Exception e) {
                            Log.e("testing", "translate failed", e);
                        }
                        return null;
                    }
                }.execute();

            }

            // This reads the user name of the review being bound, not the text in the view.
            if(feederInfo.getUsername()==null||feederInfo.getUsername().equals("")||feederInfo.getUsername().equals("null")){
                // A reviewer name that is null, "" or "null" hides the whole block. The else
                // branch shows it again, because a recycled holder may have hidden it for an
                // earlier row.
                holder.relativelayout.setVisibility(View.GONE);
            }else{
                holder.relativelayout.setVisibility(View.VISIBLE);
            }


            Log.e("testing", "texttitle = " + feederInfo.getTitle());
            holder.textago.setText(feederInfo.getAgo());
            // Null, empty and "0" all give a visible empty bar. Any other value must parse as a
            // float, or the bind throws.
            if(feederInfo.getRating()!=null&& feederInfo.getRating().length()!=0&&
                    !feederInfo.getRating().equals("0")){
                holder.rating.setVisibility(View.VISIBLE);
                holder.rating.setRating(Float.parseFloat(feederInfo.getRating()));
            }else{
                holder.rating.setVisibility(View.VISIBLE);
                holder.rating.setRating(Float.parseFloat("0"));
            }

            // The image loads only for a non-empty value other than "0". Otherwise the view is
            // cleared back to the layout's placeholder.
            if(feederInfo.getUserimage()!=null && feederInfo.getUserimage().length()!=0
                    && !feederInfo.getUserimage().equals("")&& !feederInfo.getUserimage().equals("0")) {
                // If loading fails, the error drawable spa is shown in place of the user photo.
                Glide.with(mContext).load(Uri.parse(feederInfo.getUserimage())).error(R.drawable.spa).into(holder.userimage);

            } else {
                // clear cancels any load still pending from the holder's previous row before the
                // placeholder is set, so a late image cannot replace it.
                Glide.with(mContext).clear(holder.userimage);
                holder.userimage.setImageResource(R.drawable.ph_image);
            }


        }


        mPreviousPosition = position;
    }

    @Override
    public int getItemViewType(int position) {
        // The position is ignored, so every row has the same type, set by isSwitchView.
        if(isSwitchView) {
            return LIST_ITEM;
        } else {
            return GRID_ITEM;
        }
    }

    /**
     * Returns the new flag, where true means list. Existing holders keep their old type until the
     * adapter is notified.
     */
    public boolean toggleItemViewType() {
        isSwitchView = !isSwitchView ;
        return isSwitchView;
    }

    @Override
    public int getItemCount() {
        return mListFeeds.size();
    }

    public interface OnItemClick2{
        void onClickedItem2(int id, String res, int flag);
    }
}
