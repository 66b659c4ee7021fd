/*
 * Shows offer cards with a shop name, title, offer text, coupon code, a colour and vector chosen
 * by position, and a shop logo loaded with Glide. When the "language" preference holds a language
 * other than the default, the name and title are translated through Google Cloud Translation on a
 * background task and posted back to the row. A tap on the card, the coupon code or the services
 * text reports the offer's admin flag and coupon code to the OnItemClick callback with quantity 1.
 * Non-admin offers also show a "more" icon that opens a dialog with the expiry date and
 * description.
 */
package com.talvedor.bookmystyles.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Entity.Pojo_OfferList;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_OfferList;

import java.util.ArrayList;

public class Adapter_CouponCodeList extends RecyclerView.Adapter<ViewHolder_OfferList> {
    /**
     * Set to the last bound position at the end of each bind.
     */
    private int mPreviousPosition = 0;
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<Pojo_OfferList> mListFeeds;
    /**
     * May be null; every click handler checks it before calling.
     */
    private OnItemClick mCallback;
    /**
     * Holds the coupon code of the card tapped most recently.
     */
    String qty;
    int currentNos;
    String subcatgoryid;
    String locatelanguage;
    String strdescstatus = "1";

    public Adapter_CouponCodeList(Context context, ArrayList<Pojo_OfferList> list, OnItemClick mcallback) {
        mContext = context;
        mListFeeds = list;
        mCallback = mcallback;
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setData(ArrayList<Pojo_OfferList> list) {
        mListFeeds = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder_OfferList onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_couponcode_list, parent, false);
        ViewHolder_OfferList viewHolder = new ViewHolder_OfferList(view);
        // The language is read when a holder is created and stored in one shared field that every
        // later bind uses. Null, blank or the literal "null" become "default".
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = sharedPreferences.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null"))
            locatelanguage = "default";
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder_OfferList holder, final int position) {
        final Pojo_OfferList feederInfo = mListFeeds.get(position);

        String str_rs = mContext.getResources().getString(R.string.Rs);
        // "default" shows the raw shop name and title; any other value is passed as the target
        // language for translation.
        if (locatelanguage.equals("default")) {
            holder.textname.setText(feederInfo.getShop_name());
            holder.texttitle.setText(feederInfo.getTexttitle());
        } else {
            // The Handler is created on the binding thread, so the posted Runnable runs there
            // rather than on the AsyncTask's worker thread.
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... voids) {
                    final Translation textname, texttitle;
                    try {
                        // A new translation client is built for each bound row.
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_GOOGLE_TRANSLATE_API_KEY").build().getService();
                        textname = translate.translate(feederInfo.getShop_name(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        texttitle = translate.translate(feederInfo.getTexttitle(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        translate.translate(feederInfo.getDescription(), Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        return null;
                    }
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The holder may have been recycled for another position by the time
                            // this runs, so the text is only applied while it still shows this row.
                            if (holder.getAdapterPosition() != position) return;
                            holder.textname.setText(textname.getTranslatedText());
                            holder.texttitle.setText(texttitle.getTranslatedText());
                        }
                    });
                    return null;
                }
            }.execute();
        }
        // Admin offers read as the offer value, then "% upto ", the Rs string and the description.
        // For textoffer "20" and description "100", that gives 20% upto, the Rs string, then 100.
        // Other offers read "20% off on" and show the more icon.
        if (feederInfo.isIs_admin_offer()) {
            holder.textoffer.setText(feederInfo.getTextoffer() + "% upto " + str_rs + feederInfo.getDescription());
            holder.more_image.setVisibility(View.GONE);
        } else {
            holder.textoffer.setText(feederInfo.getTextoffer() + "% off on");
            holder.more_image.setVisibility(View.VISIBLE);
        }
        // The listener is attached on every row, but the icon is visible only for non-admin
        // offers.
        holder.more_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Description!");
                builder.setMessage("Expiry on " + feederInfo.getExpirydate() + "\n\n" + feederInfo.getDescription());
                builder.setCancelable(false);
                builder.setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                builder.show();
            }
        });
        holder.text_coupon.setText(feederInfo.getTextcoupon());
        // The card, the coupon text and the services text all send the same callback values.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qty = feederInfo.getTextcoupon();
                if (mCallback != null) {
                    mCallback.onClickedItem(feederInfo.isIs_admin_offer(), qty, 1);
                }
            }
        });
        holder.text_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qty = feederInfo.getTextcoupon();
                if (mCallback != null) {
                    mCallback.onClickedItem(feederInfo.isIs_admin_offer(), qty, 1);
                }
            }
        });
        holder.textservices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qty = feederInfo.getTextcoupon();
                if (mCallback != null) {
                    mCallback.onClickedItem(feederInfo.isIs_admin_offer(), qty, 1);
                }
            }
        });
        // The style repeats every five rows. For example, position 7 gives 7 % 5 = 2, which
        // selects coloropacity3, color3 and drawable a3.
        int colors = (position % 5);

        if (colors == 0) {
            holder.cardview.setCardBackgroundColor(mContext.getResources().getColor(R.color.coloropacity1));
            holder.textoffer.setTextColor(mContext.getResources().getColor(R.color.color1));
            holder.text_coupon.setBackgroundColor(mContext.getResources().getColor(R.color.color1));
            holder.vector_image.setImageResource(R.drawable.a1);
        } else if (colors == 1) {
            holder.cardview.setCardBackgroundColor(mContext.getResources().getColor(R.color.coloropacity2));
            holder.textoffer.setTextColor(mContext.getResources().getColor(R.color.color2));
            holder.text_coupon.setBackgroundColor(mContext.getResources().getColor(R.color.color2));
            holder.vector_image.setImageResource(R.drawable.a2);
        } else if (colors == 2) {
            holder.cardview.setCardBackgroundColor(mContext.getResources().getColor(R.color.coloropacity3));
            holder.textoffer.setTextColor(mContext.getResources().getColor(R.color.color3));
            holder.text_coupon.setBackgroundColor(mContext.getResources().getColor(R.color.color3));
            holder.vector_image.setImageResource(R.drawable.a3);
        } else if (colors == 3) {
            holder.cardview.setCardBackgroundColor(mContext.getResources().getColor(R.color.coloropacity4));
            holder.textoffer.setTextColor(mContext.getResources().getColor(R.color.color4));
            holder.text_coupon.setBackgroundColor(mContext.getResources().getColor(R.color.color4));
            holder.vector_image.setImageResource(R.drawable.a4);
        } else if (colors == 4) {
            holder.cardview.setCardBackgroundColor(mContext.getResources().getColor(R.color.coloropacity5));
            holder.textoffer.setTextColor(mContext.getResources().getColor(R.color.color5));
            holder.text_coupon.setBackgroundColor(mContext.getResources().getColor(R.color.color5));
            holder.vector_image.setImageResource(R.drawable.a5);
        }
        // A logo is loaded only when it is non-null, non-blank and not the literal "null".
        // Otherwise the ImageView shows the default image.
        if(feederInfo.getShop_logo()!=null && feederInfo.getShop_logo().trim().length()!= 0 && !feederInfo.getShop_logo().equals("null")) {
            Glide.with(mContext).load(feederInfo.getShop_logo()).error(R.drawable.image).placeholder(R.drawable.image).into(holder.imgprofile);
        } else {
            // Loading null into the ImageView still replaces any image a recycled holder was
            // showing.
            Glide.with(mContext).load((String) null).error(R.drawable.image).placeholder(R.drawable.image).into(holder.imgprofile);
        }
        mPreviousPosition = position;
    }

    @Override
    public int getItemCount() {
        // The count reads the list most recently set by the constructor or setData.
        return mListFeeds.size();
    }

    /**
     * Takes the offer's admin flag, its coupon code (passed as menuName) and a quantity; this
     * adapter always passes 1.
     */
    public interface OnItemClick {
        void onClickedItem(boolean isAdminOffer, String menuName, int quantity);
    }
}
