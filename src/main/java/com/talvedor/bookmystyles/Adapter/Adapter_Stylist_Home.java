/*
 * Shows stylist entries as image-and-name cells and opens the stylist details screen when one is
 * tapped. The target language is read from the "language" preferences each time a holder is
 * created and kept in a field that every bind reads. When a language is set, each bind shows the
 * stored name at once, then fetches a Cloud Translation in the background and posts the result
 * back to the main thread through a Handler. A tap writes the shop id to the "Shop_List"
 * preferences before it starts the details activity.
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
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Activity.Activity_Stylist_Details;
import com.talvedor.bookmystyles.Entity.Pojo_Stylist_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_Categories_Home;

import java.util.ArrayList;

public class Adapter_Stylist_Home extends RecyclerView.Adapter<ViewHolder_Categories_Home> {
    /**
     * The list is held by reference, not copied. Binds and getItemCount read it directly, so the
     * caller must notify the adapter after changing it.
     */
    ArrayList<Pojo_Stylist_Home> pojo_categories_homes;
    private Context context;
    /**
     * Holds a target language code, or "default" to show names as stored. It is set in
     * onCreateViewHolder and read by every later bind, whichever holder that bind is for.
     */
    String locatelanguage;

    public Adapter_Stylist_Home(Context context, ArrayList<Pojo_Stylist_Home> pojo_categories_homes) {
        this.context = context;
        this.pojo_categories_homes = pojo_categories_homes;
    }

    @Override
    public ViewHolder_Categories_Home onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categories_home, parent, false);

        // Mode 0 is private mode. The value is read again for each new holder, so a changed
        // preference reaches all binds that run after the next holder is created.
        SharedPreferences languageprefrences = context.getSharedPreferences("language", 0);
        locatelanguage = languageprefrences.getString("language", "");
        // A missing, empty or whitespace-only value, or the literal text "null", turns into
        // "default". For example, a stored "  " skips translation entirely.
        if(locatelanguage==null||locatelanguage.trim().length()==0||locatelanguage.equals("null")){
            locatelanguage="default";
        }

        return new ViewHolder_Categories_Home(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder_Categories_Home holder, int position) {
        // The position indexes the list directly, so the list must still hold at least position +
        // 1 items.
        final Pojo_Stylist_Home feederInfo = pojo_categories_homes.get(position);
        Glide.with(context).load(feederInfo.getPath())
                .centerCrop()
                .placeholder(R.drawable.spa)
                .into(holder.category_image);
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences shoplist = context.getSharedPreferences("Shop_List", 0); // 0 - for private mode
                SharedPreferences.Editor shoplistprefEditor = shoplist.edit();
                // The concatenation turns the id into text whatever its type, so 42 becomes "42".
                shoplistprefEditor.putString("shop_id", "" +feederInfo.getShop_id());
                Log.e("testing", "str_shop_id===+" + feederInfo.getShop_id());
                // commit() writes synchronously, so the id is stored before the next line starts
                // the details screen.
                shoplistprefEditor.commit();

                context.startActivity(new Intent(context, Activity_Stylist_Details.class));
            }
        });
        // The tag marks which item this holder currently shows. The translation callback compares
        // it by identity to tell whether the holder has since been rebound.
        holder.category_name.setTag(feederInfo);
        if(locatelanguage.equals("default")){
            holder.category_name.setText(feederInfo.getName());
        }
        else{
            // The Handler is created on the binding thread, which is the main thread, so the
            // posted Runnable can safely touch the view.
            final Handler textViewHandler = new Handler();
            // The untranslated name is set first, so a recycled cell never keeps the previous
            // item's text while the request runs.
            holder.category_name.setText(feederInfo.getName());
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... nothing) {
                    final Translation textdesc;
                    try {
                        Translate translate=TranslateOptions.newBuilder().setApiKey("YOUR_GOOGLE_TRANSLATE_API_KEY").build().getService();
                        // This network call runs for every bind. A result is only shown if the holder
                        // is still bound to the same stylist when it arrives.
                        textdesc = translate.translate(feederInfo.getName(), Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        return null;
                    }
                    textViewHandler.post(new Runnable(){
                        public void run(){
                            // For example, if the holder is rebound from item A to item B before
                            // A's translation returns, the tag is now B and A's text is dropped.
                            if (holder.category_name.getTag() == feederInfo) {
                                holder.category_name.setText(textdesc.getTranslatedText());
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
