/*
 * Binds nearby shop entries to card rows showing distance, a sanitized badge, a discount
 * percentage, an approximate cost, and a cover image and logo loaded through Glide. Tapping a card
 * saves the shop id in the "Shop_List" preferences and then opens Activity_SrviceProductDetails.
 * The target language is read from the "language" preferences each time a view holder is created.
 * For any language other than "default", each bind shows the original texts first. A background
 * task then translates name, address, status and shop type and posts the results to the main
 * thread through a Handler made during the bind.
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

public class Adapter_NearbyShops_Home extends RecyclerView.Adapter<ViewHolder_Trending_Home> {

    private Context context;
    ArrayList<Pojo_Trending_Home> pojo_trending_homes;
    /**
     * Holds a language code or "default". It is one value shared by all rows: onCreateViewHolder
     * sets it and onBindViewHolder reads it, and RecyclerView always creates a holder before
     * binding it.
     */
    String locatelanguage;

    public Adapter_NearbyShops_Home(Context context, ArrayList<Pojo_Trending_Home> pojo_trending_homes) {
        this.context = context;
        this.pojo_trending_homes = pojo_trending_homes;
    }

    @Override
    public ViewHolder_Trending_Home onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nearbyshops_home, parent, false);

        // Re-read whenever a new holder is made, so a changed preference reaches rows bound after
        // that. Null, blank or literal "null" values fall back to "default".
        SharedPreferences pref1 = context.getSharedPreferences("language", 0);
            locatelanguage = pref1.getString("language", "");
            if (locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
                locatelanguage = "default";
            }

        return new ViewHolder_Trending_Home(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Trending_Home holder, final int position) {
        final Pojo_Trending_Home feederInfo = pojo_trending_homes.get(position);

        // No rounding or formatting is done: a distance of "2.5" shows as "2.5 km".
        holder.textkm.setText(feederInfo.getDistance()+" km");
        String Rs =context.getResources().getString(R.string.Rs);

        // getSanitized() must not be null or this throws; the badge shows for "1" only.
        if (feederInfo.getSanitized().equals("1")){
            holder.imgsanitized.setVisibility(View.VISIBLE);
        }else {
            holder.imgsanitized.setVisibility(View.GONE);
        }

        // A null, empty or "0" offer hides the discount label; an offer of "15" shows as "15%".
        if (feederInfo.getOffer()==null||feederInfo.getOffer().length()==0||feederInfo.getOffer().equals("")||feederInfo.getOffer().equals("0")){
            holder.alltextdiscount.setVisibility(View.GONE);
        }else {
            holder.alltextdiscount.setVisibility(View.VISIBLE);
            holder.alltextdiscount.setText(feederInfo.getOffer()+"%");
        }
        // getApprox_cost() must not be null or this throws. An empty value or literal "null" hides
        // the price.
        if (!feederInfo.getApprox_cost().equals("null")&&!feederInfo.getApprox_cost().isEmpty()){
            holder.textprice.setVisibility(View.VISIBLE);
            holder.textprice.setText(Rs+" "+feederInfo.getApprox_cost());
        }else {
            holder.textprice.setVisibility(View.GONE);
        }
        Glide.with(context)
                .load(feederInfo.getImage())
                .centerCrop()
                .placeholder(R.drawable.spa)
                .into(holder.image);

        // The logo view is set to GONE on every bind while Glide still loads into it below, so the
        // logo never shows in this list.
        holder.imgprofile.setVisibility(View.GONE);

        Glide.with(context)
                .load(feederInfo.getLogo())
                .centerCrop()
                .placeholder(R.drawable.spa)
                .into(holder.imgprofile);

        // The shop id is passed through SharedPreferences instead of an intent extra. commit()
        // writes synchronously, so the value is stored before the activity starts. A null id is
        // saved as the string "null".
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("testing", "data shopid = " + feederInfo.getShop_id());
                Log.e("testing", "data position = " + feederInfo.getShop_name());
                String str_shop_id = feederInfo.getShop_id();
                Intent intent = new Intent(context, Activity_SrviceProductDetails.class);
                SharedPreferences.Editor editor = context.getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit();
                editor.putString("shop_id", "" + str_shop_id);
                Log.e("testing", "str_shop_id===+" + str_shop_id);
                editor.commit();
                context.startActivity(intent);
            }
        });

        // Both branches set the same initial texts; in the translated branch the posted Runnable
        // later overwrites them.
        if (locatelanguage.equals("default")) {
            holder.texttitle.setText(feederInfo.getShop_name());
            holder.textshop_type.setText("(" + feederInfo.getShop_type() + ")");
            holder.textlocation.setText(feederInfo.getAddress());
            holder.texttime.setText(feederInfo.getStatus());
        }else {
            holder.texttitle.setText(feederInfo.getShop_name());
            holder.textshop_type.setText("(" + feederInfo.getShop_type() + ")");
            holder.textlocation.setText(feederInfo.getAddress());
            holder.texttime.setText(feederInfo.getStatus());
            // Handler() binds to the looper of the calling thread. Binding runs on the main
            // thread, so the posted Runnable can touch the views.
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Four blocking network calls per row run on a background thread; any
                    // exception there ends the task and the row keeps its untranslated text.
                    final Translation textdesc, address, status, shop_type;
                    try {
                        // A new Translate service is built for every bind, each making its own
                        // network calls.
                        com.google.cloud.translate.Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService();

                        textdesc = translate.translate(feederInfo.getShop_name(), com.google.cloud.translate.Translate.TranslateOption.targetLanguage(locatelanguage));
                        address = translate.translate(feederInfo.getAddress(), com.google.cloud.translate.Translate.TranslateOption.targetLanguage(locatelanguage));
                        status = translate.translate(feederInfo.getStatus(), com.google.cloud.translate.Translate.TranslateOption.targetLanguage(locatelanguage));
                        shop_type = translate.translate(feederInfo.getShop_type(), com.google.cloud.translate.Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        return null;
                    }

                    // The post is reached only after all four calls return, so a row never shows a
                    // mix of translated and original text.
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The holder may have been recycled for another row by the time this
                            // runs, in which case the result is dropped.
                            if (holder.getAdapterPosition() != position) {
                                return;
                            }
                            holder.texttitle.setText(textdesc.getTranslatedText());
                            holder.textlocation.setText(address.getTranslatedText());
                            holder.texttime.setText(status.getTranslatedText());
                            holder.textshop_type.setText("(" + shop_type.getTranslatedText() + ")");
                        }
                    });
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
