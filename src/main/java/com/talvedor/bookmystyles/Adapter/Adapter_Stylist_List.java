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
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Activity.Activity_Stylist_Details;
import com.talvedor.bookmystyles.Entity.Pojo_Stylist_List;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Stylist_List;

import java.util.ArrayList;

/**
 * Lists stylists as cards showing image, availability, rating, products and name, with a shade
 * that alternates by position. The target language is read from the "language" preferences
 * whenever a holder is created, and when it is set, each bind shows the stored name and then swaps
 * in a background Cloud Translation posted through a Handler. A tap commits the shop id to the
 * "Shop_List" preferences and then opens the stylist details screen.
 */
public class Adapter_Stylist_List extends RecyclerView.Adapter<ViewHolder_Stylist_List> {
    /**
     * The list is held by reference. Changes made by the caller are seen only after the adapter is
     * notified.
     */
    ArrayList<Pojo_Stylist_List> pojo_categories_homes;
    private Context context;
    /**
     * Holds a target language code, or "default". It is filled in onCreateViewHolder and shared by
     * every bind.
     */
    String locatelanguage;

    public Adapter_Stylist_List(Context context, ArrayList<Pojo_Stylist_List> pojo_categories_homes) {
        this.context = context;
        this.pojo_categories_homes = pojo_categories_homes;
    }

    @Override
    public ViewHolder_Stylist_List onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stylist_list, parent, false);

        SharedPreferences languageprefrences = context.getSharedPreferences("language", 0);
        locatelanguage = languageprefrences.getString("language", "");
        // A missing, blank or literal "null" value becomes "default", which turns translation off.
        if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
            locatelanguage="default";
        }

        return new ViewHolder_Stylist_List(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Stylist_List holder, int position) {
        final Pojo_Stylist_List feederInfo = pojo_categories_homes.get(position);
        Glide.with(context).load(feederInfo.getPath())
                .centerCrop()
                .placeholder(R.drawable.spa)
                .into(holder.imgprofile);
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences shoplist = context.getSharedPreferences("Shop_List", 0); // 0 - for private mode
                SharedPreferences.Editor shoplistprefEditor = shoplist.edit();
                // The concatenation turns the id into text. commit() below finishes writing before
                // the activity starts.
                shoplistprefEditor.putString("shop_id", "" +feederInfo.getShop_id());
                Log.e("testing", "str_shop_id===+" + feederInfo.getShop_id());
                shoplistprefEditor.commit();

                context.startActivity(new Intent(context, Activity_Stylist_Details.class));
            }
        });
        // Both branches set visibility because holders are recycled. Otherwise a card reused for
        // an available stylist could keep the "not available" label.
        if(feederInfo.isIs_available()){
            holder.text_not_available.setVisibility(View.GONE);
        }else{
            holder.text_not_available.setVisibility(View.VISIBLE);
        }
        // Colours alternate by position: 0 is pink, 1 is light blue, 2 is pink again. Both
        // branches are needed so a recycled card gets the right colour.
        if(position%2==0){
            holder.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.pink_200));

        }else{
            holder.cardview.setCardBackgroundColor(context.getResources().getColor(R.color.caldroid_holo_blue_light));
        }

        // A null, empty or "0" rating shows "New". A value such as "0.0" does not match "0", so it
        // is parsed and shown as "0.0".
        if(feederInfo.getTotal_rating()==null||(feederInfo.getTotal_rating().length() == 0)||feederInfo.getTotal_rating().equals("0")){
            holder.rating_value.setText("New");
        }else{
            // Any other rating text must parse as a float.
            Float score = Float.parseFloat(feederInfo.getTotal_rating());
            Log.e("testing","score float is : "+score);
            // Float.toString normalises the text, so "4" shows as "4.0" and "3.50" as "3.5".
            holder.rating_value.setText(score.toString());
        }

        holder.textproduct.setText(feederInfo.getProduct_list());
        // The tag records the bound item. The translation callback compares it by identity so a
        // late result for a recycled card is dropped.
        holder.textname.setTag(feederInfo);
        if(locatelanguage.equals("default")){
            holder.textname.setText(feederInfo.getName());
        }
        else{
            // The Handler is created on the main thread during bind, so the posted update runs
            // where views may be changed.
            final Handler textViewHandler = new Handler();
            // The stored name is shown right away and replaced only if the translation succeeds.
            holder.textname.setText(feederInfo.getName());
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... nothing) {
                    final Translation textdesc;
                    try {
                        Translate translate=TranslateOptions.newBuilder().setApiKey("YOUR_GOOGLE_TRANSLATE_API_KEY").build().getService();
                        // Each bind starts its own background translation. A result is shown only if
                        // the card is still bound to the same item.
                        textdesc = translate.translate(feederInfo.getName(), Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        // On a runtime failure nothing is posted, so the card keeps the
                        // untranslated name.
                        return null;
                    }
                    textViewHandler.post(new Runnable(){
                        public void run(){
                            // For example, if the card was reused for item B before item A's
                            // translation arrived, the tag is B and A's text is ignored.
                            if (holder.textname.getTag() == feederInfo) {
                                holder.textname.setText(textdesc.getTranslatedText());
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }

    }

    @Override
    public int getItemCount() {
        return pojo_categories_homes.size();
    }
}
