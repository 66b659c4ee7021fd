/*
 * Shows trending shops as cards with an image, a sanitized badge, an offer percentage, a name and
 * an address. Tapping a card saves the shop id under "shop_id" in the "Shop_List" preferences and
 * then starts Activity_SrviceProductDetails. The display language comes from the "language"
 * preferences and is read into a field that all rows share. With "default" the name and address
 * appear as given. For any other language they appear at once and are then replaced by Google
 * Cloud Translate results, fetched on an AsyncTask and posted back through a Handler.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.Entity.Pojo_Trending_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Trending_Home;

import java.util.ArrayList;

public class Adapter_Trending_Home extends RecyclerView.Adapter<ViewHolder_Trending_Home> {
    private Context context;
    ArrayList<Pojo_Trending_Home> pojo_trending_homes;
    /**
     * Target language code, or "default" for no translation; it is reloaded on each
     * onCreateViewHolder, so a changed preference applies to rows bound after the next holder is
     * created.
     */
    String locatelanguage;



    public Adapter_Trending_Home(Context context, ArrayList<Pojo_Trending_Home> pojo_trending_homes) {
        this.context = context;
        this.pojo_trending_homes = pojo_trending_homes;
    }


    @NonNull
    @Override
    public ViewHolder_Trending_Home onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_trending_home, viewGroup, false);
        SharedPreferences sp1 = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage= sp1.getString("language", "");
        // Null, blank or the literal text "null" all count as unset; for example a stored "  "
        // trims to length 0 and becomes "default".
        if(locatelanguage==null || locatelanguage.trim().length()==0 || locatelanguage.equals("null"))
        {
            locatelanguage="default";
        }
        return new ViewHolder_Trending_Home(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder_Trending_Home holder, int position) {
        final Pojo_Trending_Home feederInfo = pojo_trending_homes.get(position);

        Glide.with(context).load(feederInfo.getImage()).centerCrop().placeholder(R.drawable.spa).into(holder.image);
        // Only the exact string "1" shows the badge; getSanitized() must not return null or
        // equals() throws.
        if (feederInfo.getSanitized().equals("1")) {
            holder.imgsanitized.setVisibility(View.VISIBLE);
        } else {
            holder.imgsanitized.setVisibility(View.GONE);
        }

        // An offer of "15" shows as "15%"; null, empty and "0" hide the label.
        if (feederInfo.getOffer() != null && feederInfo.getOffer().length() != 0
                && !feederInfo.getOffer().equals("")
                && !feederInfo.getOffer().equals("0")) {
            holder.alltextdiscount.setVisibility(View.VISIBLE);
            holder.alltextdiscount.setText(feederInfo.getOffer() + "%");
        } else {
            holder.alltextdiscount.setVisibility(View.GONE);
        }
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("testing", "data shopid = " + feederInfo.getShop_id());
                Log.e("testing", "data position = " + feederInfo.getShop_name());

                String shop_id = feederInfo.getShop_id();
                Intent n = new Intent(context, Activity_SrviceProductDetails.class);
                SharedPreferences.Editor editor_save = context.getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit();
                editor_save.putString("shop_id", "" + shop_id);
                Log.e("testing", "str_shop_id===+" + shop_id);
                // commit() writes synchronously, so the id is stored before the details activity
                // is started.
                editor_save.commit();
                context.startActivity(n);



            }
        });
        if(locatelanguage.equals("default"))
        {
            holder.texttitle.setText(feederInfo.getShop_name());
            holder.textlocation.setText(feederInfo.getAddress());

        }else
        {
            // The Handler is created during bind on the main thread, so the Runnable posted from
            // the background thread runs where views may be updated.
            final Handler textViewHandler = new Handler();
            // Untranslated text is set first, so the row is not blank while translation runs and
            // keeps this text if translation fails.
            holder.texttitle.setText(feederInfo.getShop_name());
            holder.textlocation.setText(feederInfo.getAddress());
            // Each bind of a non-default language starts two network translations; if the holder
            // is recycled before they finish, the late result is dropped.
            new AsyncTask<Void, Void, Void>(){

                @Override
                protected Void doInBackground(Void... params) {
                    try {
                    // Instantiates a client
                    Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_API_KEY").build().getService();
                    // The name and address are translated by two blocking calls in sequence; a
                    // RuntimeException from either skips the post, so neither view changes.
                    final Translation textdesc = translate.translate(
                            feederInfo.getShop_name(),
                            Translate.TranslateOption.targetLanguage(locatelanguage));

                    final Translation address= translate.translate(
                            feederInfo.getAddress(),
                            Translate.TranslateOption.targetLanguage(locatelanguage));

                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            holder.texttitle.setText(textdesc.getTranslatedText());
                            holder.textlocation.setText(address.getTranslatedText());

                        }
                    });
                    } catch (RuntimeException e) {
                        Log.e("testing", "translation failed", e);
                    }
                    // AsyncTask requires a return value; the result is unused because the views
                    // are updated through the Handler.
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
