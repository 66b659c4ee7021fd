/*
 * Builds the view for one card from a MyBean as the CardHandler bind callback. onBind inflates the
 * item layout and reads the saved language from the "language" preferences. It then shows the
 * title and address directly, or translates them on a background task and posts the results back
 * through a Handler. Each optional part (distance, discount, rating, opening time) is shown or
 * hidden after testing for null, blank or the text "null". Images load through Glide, and taps on
 * the image or heading save the shop id and open the details activity.
 */
package com.talvedor.bookmystyles.Entity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.crazysunj.cardslideview.CardHandler;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.R;

public class MyCardHandler implements CardHandler<MyBean> {

    /**
     * Overwritten at the start of every onBind from preferences; the background translation reads
     * it through this field.
     */
    String locatelanguage;

    @Override
    public View onBind(final Context context, final MyBean data, int position, int cardStyle) {
        View itemView = View.inflate(context, R.layout.item, null);
        SharedPreferences prefs2 = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs2.getString("language", "");
        // An unset language, a blank one or the literal text "null" falls back to "default", which
        // skips translation.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "default";
        }
        final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        RelativeLayout layoutheading = (RelativeLayout) itemView.findViewById(R.id.relativeheading);

        ImageView imgageprofile = (ImageView) itemView.findViewById(R.id.imgprofile);
        final TextView tvid = (TextView) itemView.findViewById(R.id.textid);
        final TextView texttitle = (TextView) itemView.findViewById(R.id.texttitle);
        final TextView textview = (TextView) itemView.findViewById(R.id.textviews);
        final TextView alltextdiscount = (TextView) itemView.findViewById(R.id.alltextdiscount);
        final TextView textlocation = (TextView) itemView.findViewById(R.id.textlocation);
        final TextView timingtext = (TextView) itemView.findViewById(R.id.texttime);
        final TextView textlikes = (TextView) itemView.findViewById(R.id.textlikes);

        final LinearLayout linearkm = (LinearLayout)itemView.findViewById(R.id.linearkm);
        final TextView textKM = (TextView) itemView.findViewById(R.id.textkm);

        RatingBar rbrating = (RatingBar) itemView.findViewById(R.id.rating);

        CardView cardView = (CardView) itemView.findViewById(R.id.cardview);
    final    ImageView star_icon = (ImageView)itemView.findViewById(R.id.star_icon);
    final    TextView rating_value = (TextView)itemView.findViewById(R.id.rating_value);

        // Card style 1 turns on both corner-overlap prevention and compat padding; any other style
        // turns both off.
        cardView.setPreventCornerOverlap(1 == cardStyle);
        cardView.setUseCompatPadding(1 == cardStyle);
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (locatelanguage.equals("default")) {
            texttitle.setText(data.getTitle());
            textlocation.setText(data.getAddress());
        } else {
            // Translate title and address in the background, then post the results to the views
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {
                // The results are kept in fields so the posted Runnable can read them after
                // doInBackground has set both.
                Translation translation, translationaddress;

                @Override
                protected Void doInBackground(Void... params) {

                    // Both calls go over the network, so they run off the main thread; each
                    // translates into the saved language code.
                    try {
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_API_KEY").build().getService();
                        translation = translate.translate(data.getTitle(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));

                        translationaddress = translate.translate(data.getAddress(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        // A RuntimeException from either call ends the task before anything is
                        // posted, so neither the title nor the address receives text.
                        return null;
                    }

                    // The Handler was created on the thread that called onBind, so the text
                    // changes run on that thread rather than on the background one.
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            texttitle.setText(translation.getTranslatedText());
                            textlocation.setText(translationaddress.getTranslatedText());
                        }
                    });

                    return null;
                }

            }.execute();
        }

        tvid.setText(data.getId());
        textview.setText(data.getView());
        textlikes.setText(data.getLikes());

        // Distance is shown only when it is non-null, not blank and not the text "null". For
        // example, "2.5" becomes "2.5 KM"; otherwise the whole distance row is hidden.
        if(data.getDistance() != null && data.getDistance().trim().length() != 0  && !data.getDistance().equals("null")){
            linearkm.setVisibility(View.VISIBLE);
            textKM.setText(data.getDistance()+" KM");
        }else {
            linearkm.setVisibility(View.GONE);
        }

        // Same checks as distance plus a rejection of "0", so a zero discount hides the badge;
        // "15" is shown as "15%".
        if (data.getPercentage() != null && data.getPercentage().trim().length() != 0  && !data.getPercentage().equals("null") && !data.getPercentage().equals("0")) {
            alltextdiscount.setVisibility(View.VISIBLE);
            alltextdiscount.setText(data.getPercentage()+"%");
        } else {
            alltextdiscount.setVisibility(View.GONE);
        }

        // A value that passes these checks must parse as a float. "4" fills the bar with 4 stars,
        // and the label reads "4.0" because Float.toString writes a decimal part.
        if (data.getRating() != null && data.getRating().trim().length() != 0 && !data.getRating().equals("null") && !data.getRating().equals("0")) {
            rbrating.setRating(Float.parseFloat(data.getRating()));

            Float ScoreRating = Float.parseFloat(data.getRating());
            Log.e("testing","score float is : " + ScoreRating);
            rating_value.setText(ScoreRating.toString());


        } else {
            // A missing or zero rating hides the bar and star and labels the card "New".
            Log.e("testing","rating = "+data.getRating());
            rbrating.setVisibility(View.GONE);
            rating_value.setText("New");
            star_icon.setVisibility(View.GONE);
        }

        // Only the exact texts "Closed" and "Open" produce a label. "Open" with times 10:00 and
        // 20:00 reads "Open (10:00 - 20:00)", and any other or missing status clears the text.
        if(data.getTimestatus() != null && data.getTimestatus().length() != 0 && !data.getTimestatus().equals("null")){
            if(data.getTimestatus().equals("Closed")){
                timingtext.setText("Closed");
            }else if (data.getTimestatus().equals("Open")){
                timingtext.setText("Open (" + data.getStartime() + " - "+ data.getEndtime() + ")");
            }else {
                timingtext.setText("");
            }
        }else {
            timingtext.setText("");
        }
        String image = data.getImg();
        String logo = data.getLogo();

       // String.valueOf turns a null image or logo into the text "null", so Uri.parse always gets
       // a string; when the load fails, Glide shows the error drawable instead.
       Glide.with(context).load(Uri.parse(String.valueOf(image))).error(R.drawable.spa).into(imageView);
        Glide.with(context).load(Uri.parse(String.valueOf(logo))).centerCrop().error(R.drawable.maleuser).into(imgageprofile);

        // Both tap handlers do the same thing: save the shop id in the "Shop_List" preferences,
        // then start Activity_SrviceProductDetails with an Intent that carries no extras.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    String str_shop_id = data.getId();
                    Log.e("testing", "data shopid = " + data.getId());
                    Log.e("testing", "data position = " + texttitle.getText().toString());
                    Intent i = new Intent(context, Activity_SrviceProductDetails.class);
                    SharedPreferences pref2;
                    pref2 = context.getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit2 = pref2.edit();
                    edit2.putString("shop_id", "" + str_shop_id);
                    Log.e("testing","str_shop_id===+"+ str_shop_id);
                    // commit writes synchronously, so the id is stored before the activity starts;
                    // the "" + id concatenation stores a null id as "null".
                    edit2.commit();
                    context.startActivity(i);
            }
        });
        layoutheading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_shop_id = data.getId();
                Log.e("testing", "data shopid = " + data.getId());
                Log.e("testing", "data position = " + texttitle.getText().toString());

                Intent i = new Intent(context, Activity_SrviceProductDetails.class);
                SharedPreferences pref2;
                pref2 = context.getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = pref2.edit();
                edit2.putString("shop_id", "" + str_shop_id);
                Log.e("testing", "str_shop_id===+" + str_shop_id);
                edit2.commit();
                context.startActivity(i);
            }
        });
        // A new view is inflated on every call, so nothing carries over between positions.
        return itemView;
    }
}
