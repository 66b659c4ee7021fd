/*
 * Binds each salon service row on top of RadioAdapter_saloon_details, which has already set the
 * radio state, filling in the name, id, price pair and image. The constructor reads a saved
 * language code once. When a code is set, row names and dialog descriptions are translated on a
 * background AsyncTask, and the result is posted back through a Handler created on the binding
 * thread. Tapping a row's more icon builds a details dialog on demand from the item at the bound
 * position. All item values arrive as strings; the two prices are parsed at bind time.
 */
package com.talvedor.bookmystyles.Radio_Button_Apply_Online;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.R;

import java.text.DecimalFormat;
import java.util.List;

public class PersonAdapter_saloon_details extends RadioAdapter_saloon_details<Person_details> {

    private Context mcontxt;
    /**
     * strdesc is reassigned on every more-icon tap before anything reads it, so its initializer is
     * only a starting value. locatelanguage stays fixed once the constructor has run.
     */
    String strdesc="No Data Available",locatelanguage;


    public PersonAdapter_saloon_details(@NonNull Context context, @NonNull List<Person_details> items) {
        super(context, items);
        mcontxt=context;

        // The language is read only here, so a later change in the saved value affects only
        // adapters created after it.
        SharedPreferences preferences = mcontxt.getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = preferences.getString("language", "");

        // Null, blank and the literal text "null" all become "default", which later means the text
        // is shown untranslated.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "default";
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The base class sets the radio check first; everything below only fills in text, images
        // and listeners.
        super.onBindViewHolder(holder, position);

        final ViewHolder viewHolder =holder;
        // With "default" the name is set at once. Otherwise mText is not set here and keeps its
        // current text until a translation is posted.
        if (locatelanguage.equals("default")) {
            viewHolder.mText.setText(mItems.get(position).getmName());
        } else {
            // Created during binding on the UI thread, so runnables posted to it from
            // doInBackground run on the UI thread.
            Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    // A network call per bind; a recycled holder may by then show another row, so
                    // the late result is applied only if the holder is still at this position.
                    final Translation mText;
                    try {
                        // A new Translate service is built for each bind. Any RuntimeException
                        // from the build or the call is logged and returns early, so the row text
                        // is left unchanged.
                        mText = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService()
                                .translate(mItems.get(position).getmName(), Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        Log.e("testing123", "translation failed", e);
                        return null;
                    }

                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {

                            if (viewHolder.getAdapterPosition() == position) {
                                viewHolder.mText.setText(mText.getTranslatedText());
                            }
                        }
                    });
                    return null;
                }
            }.execute();
        }

        // Always two decimals, so "450" is shown as 450.00 and "99.5" as 99.50.
        DecimalFormat df = new DecimalFormat("0.00");

        viewHolder.mpid.setText(mItems.get(position).getMpid());

        String symbol = mcontxt.getResources().getString(R.string.Rs);

        Log.e("testing123", "mItems.get(i).getMtype()====+"+mItems.get(position).getMtype());

        // A null string throws NullPointerException and a non-numeric one throws
        // NumberFormatException, and either one fails the whole bind.
        Double mprice=Double.valueOf(mItems.get(position).getMprice());
        Double mtype=Double.valueOf(mItems.get(position).getMtype());

        // Equal values mean there is no reduced price, so one price is shown and the second view
        // is hidden. Otherwise mtype is shown as the price and mprice is struck through: mprice
        // "500" and mtype "450" show symbol 450.00 beside a crossed-out symbol 500.00. "300" and
        // "300.0" compare equal.
        if (Double.compare(mprice, mtype) == 0) {
            viewHolder.textsubprice.setVisibility(View.GONE);
            viewHolder.textactualprice.setText(symbol + " " + df.format(mprice));
        } else {
            viewHolder.textsubprice.setVisibility(View.VISIBLE);
            viewHolder.textactualprice.setText(symbol + " " + df.format(mtype));
            viewHolder.textsubprice.setText(symbol + " " + df.format(mprice));
            // The strike-through flag is OR-ed in and never removed. In the equal case the view is
            // hidden instead, so a recycled holder shows no leftover struck price.
            viewHolder.textsubprice.setPaintFlags(viewHolder.textsubprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        viewHolder.imgmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap, and it reads the item through the position
                // captured when the row was bound.
                Dialog uploaddialog;
                uploaddialog = new Dialog(mcontxt);
                uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater inflater = (LayoutInflater) mcontxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                final View dialogView = inflater.inflate(R.layout.dialog_desc, null);
                uploaddialog.setContentView(dialogView);

                // Touches outside the dialog do not close it; the close icon wired below does.
                uploaddialog.setCanceledOnTouchOutside(false);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(uploaddialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                // The window background is made transparent, so only what the inflated layout
                // draws is visible.
                uploaddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final TextView textdesc = dialogView.findViewById(R.id.textdesc);
                final TextView textservicefor = dialogView.findViewById(R.id.textservicefor);
                final ImageView imggender1 = dialogView.findViewById(R.id.imggender1);
                final ImageView imggender2 = dialogView.findViewById(R.id.imggender2);
                final ImageView imggender3 = dialogView.findViewById(R.id.imggender3);


                // Each gender icon loads only when its URL is non-null, non-blank and not the text
                // "null". Otherwise the image view keeps what the layout gives it.
                if(mItems.get(position).getGenderimg1()!=null&&mItems.get(position).getGenderimg1().trim().length()!=0&&!mItems.get(position).getGenderimg1().equals("null")){
                    Glide.with(mcontxt).load(Uri.parse(mItems.get(position).getGenderimg1())).into(imggender1);
                }
                if(mItems.get(position).getGenderimg2()!=null&&mItems.get(position).getGenderimg2().trim().length()!=0&&!mItems.get(position).getGenderimg2().equals("null")){
                    Glide.with(mcontxt).load(Uri.parse(mItems.get(position).getGenderimg2())).into(imggender2);
                }
                if(mItems.get(position).getGenderimg3()!=null&&mItems.get(position).getGenderimg3().trim().length()!=0&&!mItems.get(position).getGenderimg3().equals("null")){
                    Glide.with(mcontxt).load(Uri.parse(mItems.get(position).getGenderimg3())).into(imggender3);
                }


                // This is the same blank or "null" test, with a fixed fallback text so the
                // description is never left empty.
                if(mItems.get(position).getDesc()!=null&&mItems.get(position).getDesc().trim().length()!=0&&!mItems.get(position).getDesc().equals("null")){
                    strdesc=mItems.get(position).getDesc();
                }else{
                    strdesc="No Data Available";
                }


                // Without a value the label is hidden instead of showing "Service For: " with
                // nothing after it.
                if(mItems.get(position).getServicefor()!=null&&mItems.get(position).getServicefor().trim().length()!=0&&!mItems.get(position).getServicefor().equals("null")){
                    textservicefor.setText("Service For: "+mItems.get(position).getServicefor());
                }else{
                    textservicefor.setVisibility(View.GONE);
                }




                if (locatelanguage.equals("default")) {
                    textdesc.setText(strdesc);
                } else {
                    // This follows the same translate-then-post pattern as the row name. textdesc
                    // keeps its layout text until a result arrives, and keeps it if translation
                    // fails.
                    Handler handler = new Handler();
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... voids) {
                            final Translation mText;
                            try {
                                mText = TranslateOptions.newBuilder().setApiKey("YOUR_TRANSLATE_API_KEY").build().getService()
                                        .translate(strdesc, Translate.TranslateOption.targetLanguage(locatelanguage));
                            } catch (RuntimeException e) {
                                Log.e("testing123", "translation failed", e);
                                return null;
                            }

                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    // No position check is needed here, because textdesc belongs
                                    // to this dialog alone and not to a recycled holder.
                                    textdesc.setText(mText.getTranslatedText());
                                }
                            });
                            return null;
                        }
                    }.execute();
                }

                final ImageView imgcancel=dialogView.findViewById(R.id.imgcancel);


                imgcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        uploaddialog.dismiss();
                    }
                });

                // The dialog is shown after its views are filled or their translations are queued.
                uploaddialog.show();

            }
        });


        // Empty or null image URLs skip loading and show the layout's placeholder again; a failed
        // load shows the spa drawable.
        if (mItems.get(position).getImage() != null && mItems.get(position).getImage().length() != 0 && !mItems.get(position).getImage().equals("")) {

            Glide.with(mcontxt)
                    .load(Uri.parse(mItems.get(position).getImage())).error(R.drawable.spa)
                    .into(viewHolder.logo);
        } else {
            // Clearing cancels any pending Glide load on this recycled view, so a late image
            // cannot replace the placeholder.
            Glide.with(mcontxt).clear(viewHolder.logo);
            viewHolder.logo.setImageResource(R.drawable.ph_image);
        }


    }
}
