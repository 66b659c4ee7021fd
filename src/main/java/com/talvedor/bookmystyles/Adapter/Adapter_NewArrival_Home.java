/*
 * Binds newly listed shop entries to card rows showing a sanitized badge, a discount percentage,
 * and a cover image and logo loaded through Glide. Tapping a card saves the shop id in the
 * "Shop_List" preferences and then opens Activity_SrviceProductDetails. The target language comes
 * from the "language" preferences, read each time a view holder is created, and defaults to
 * "default". For any other language, each bind first shows the original name, address and status.
 * A background AsyncTask then translates those three and posts the results to the main thread
 * through a Handler.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.Entity.Pojo_Trending_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Trending_Home;

import java.util.ArrayList;

public class Adapter_NewArrival_Home extends RecyclerView.Adapter<ViewHolder_Trending_Home> {

    private Context context;
    ArrayList<Pojo_Trending_Home> pojo_trending_homes;
    /**
     * A single language code shared by every row. onCreateViewHolder sets it, and binding reads it
     * afterwards.
     */
    String locatelanguage;

    public Adapter_NewArrival_Home(Context context, ArrayList<Pojo_Trending_Home> pojo_trending_homes) {
        this.context = context;
        this.pojo_trending_homes = pojo_trending_homes;
    }

    @Override
    public ViewHolder_Trending_Home onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newarrival_home, parent, false);

        // Null, blank or literal "null" values become "default", which turns off translation for
        // rows bound afterwards.
        SharedPreferences pref = context.getSharedPreferences("language", 0);
        locatelanguage = pref.getString("language", "");
        if (locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
            locatelanguage = "default";
        }
        return new ViewHolder_Trending_Home(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Trending_Home holder, int position) {
        final Pojo_Trending_Home feederInfo = pojo_trending_homes.get(position);

        // getSanitized() must not be null or this throws; only the exact value "1" shows the
        // badge.
        if (feederInfo.getSanitized().equals("1")){
            holder.imgsanitized.setVisibility(View.VISIBLE);
        }else {
            holder.imgsanitized.setVisibility(View.GONE);
        }

        // A null, empty or "0" offer hides the label; "20" shows as "20%".
        if (feederInfo.getOffer()==null||feederInfo.getOffer().length()==0||feederInfo.getOffer().equals("")||feederInfo.getOffer().equals("0")){
            holder.alltextdiscount.setVisibility(View.GONE);
        }else {
            holder.alltextdiscount.setVisibility(View.VISIBLE);
            holder.alltextdiscount.setText(feederInfo.getOffer()+"%");
        }

        Glide.with(context)
                .load(feederInfo.getImage())
                .centerCrop()
                .placeholder(R.drawable.spa)
                .into(holder.image);

        // Unlike the nearby-shops list, the logo view is not hidden here, so the loaded logo is
        // visible.
        Glide.with(context)
                .load(feederInfo.getLogo())
                .centerCrop()
                .placeholder(R.drawable.spa)
                .into(holder.imgprofile);

        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("testing", "data shopid = " + feederInfo.getShop_id());
                Log.e("testing", "data position = " + feederInfo.getShop_name());
                String str_shop_id = feederInfo.getShop_id();
                Intent intent = new Intent(context, Activity_SrviceProductDetails.class);
                // commit() stores the id synchronously before startActivity, and a null id is
                // saved as "null".
                SharedPreferences.Editor editor = context.getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit();
                editor.putString("shop_id", "" + str_shop_id);
                Log.e("testing", "str_shop_id===+" + str_shop_id);
                editor.commit();
                context.startActivity(intent);
            }
        });

        // Both branches set the same three texts; in the translated branch they are replaced once
        // the results arrive.
        if (locatelanguage.equals("default")) {
            holder.texttitle.setText(feederInfo.getShop_name());
            holder.textlocation.setText(feederInfo.getAddress());
            holder.texttime.setText(feederInfo.getStatus());
        }else {
            holder.texttitle.setText(feederInfo.getShop_name());
            holder.textlocation.setText(feederInfo.getAddress());
            holder.texttime.setText(feederInfo.getStatus());
            // Made during binding on the main thread, so the Runnable posted to it runs on the
            // main thread and can update views.
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Three blocking translate calls run per row; results for a holder since rebound
                    // to another item are dropped.
                    try {
                    // The try covers the post as well. If any of the three calls throws a
                    // RuntimeException, the post is skipped, the error is logged and the row keeps
                    // its original text.
                    com.google.cloud.translate.Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();

                    final Translation textdesc = translate.translate(feederInfo.getShop_name(), com.google.cloud.translate.Translate.TranslateOption.targetLanguage(locatelanguage));
                    final Translation address = translate.translate(feederInfo.getAddress(), com.google.cloud.translate.Translate.TranslateOption.targetLanguage(locatelanguage));
                    final Translation status = translate.translate(feederInfo.getStatus(), com.google.cloud.translate.Translate.TranslateOption.targetLanguage(locatelanguage));

                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Example: if the holder was rebound from row 3 to row 9 while
                            // translating, it reports 9 and row 3's text is dropped. It also
                            // returns early when the holder has no adapter position.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            holder.texttitle.setText(textdesc.getTranslatedText());
                            holder.textlocation.setText(address.getTranslatedText());
                            holder.texttime.setText(status.getTranslatedText());
                        }
                    });
                    } catch (RuntimeException e) {
                        Log.e("testing", "translation failed", e);
                    }
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public int getItemCount() {
        return pojo_trending_homes.size();
    }
}
