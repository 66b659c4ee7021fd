/*
 * Binds a list of upcoming bookings into cards showing the shop, service, expert, price and a
 * formatted date and time range. The display language is read from preferences when a view holder
 * is created and kept in a shared field that every later bind reads. Tapping a card opens the
 * booking history fragment. The direction icon either opens a stylist tracking activity or a map
 * app at the shop's coordinates. When a language is set, names are translated on a background task
 * and written back on the UI thread, but only if the holder still shows the same booking.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Activity.Activity_Map_Stylist_Tracker;
import com.talvedor.bookmystyles.Entity.Pojo_UpcomingBooking_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_BookingHistory;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Viewholder.ViewHolder_UpcomingBooking_Home;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Adapter_UpcomingBooking_Home extends RecyclerView. Adapter<ViewHolder_UpcomingBooking_Home>{


    /**
     * Used for preferences, resources, image loading and starting activities, so it must outlive
     * the adapter's views.
     */
    private Context context;
    /**
     * Held by reference, so the count and each bind follow changes the caller makes to this list.
     */
    ArrayList<Pojo_UpcomingBooking_Home> pojo_upcomingBooking_homes;
    /**
     * Target language code, or the sentinel "default" meaning no translation; set in
     * onCreateViewHolder, which the RecyclerView always runs before the first bind.
     */
    String locatelanguage;
    public Adapter_UpcomingBooking_Home(Context mActivities, ArrayList<Pojo_UpcomingBooking_Home> pojo_upcomingBooking_homes) {
        this.context = mActivities;
        this.pojo_upcomingBooking_homes = pojo_upcomingBooking_homes;

    }

    @Override
    public ViewHolder_UpcomingBooking_Home onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcomingbooking_home, parent, false);

        // The preference is re-read for every new holder, so a language change takes effect for
        // holders created after it.
        SharedPreferences mprefs = context.getSharedPreferences("language", 0);
        locatelanguage = mprefs.getString("language", "");

        // An empty value, whitespace only, or the literal text "null" all collapse to the
        // "default" sentinel checked in onBindViewHolder.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {

            locatelanguage = "default";
        }
        return new ViewHolder_UpcomingBooking_Home(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder_UpcomingBooking_Home holder, int position) {

        final Pojo_UpcomingBooking_Home feederInfo = pojo_upcomingBooking_homes.get(position);
        String strrs = context.getResources().getString(R.string.Rs);

        /*Date Formater*/

        String dayTime;
        String currentDateorder = feederInfo.getBooking_date();
        // Starts as the current time, so if the booking date fails to parse the card shows today's
        // day instead of failing.
        Date date = new Date();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date = simpleDateFormat.parse(currentDateorder);
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        // Produces a short day label such as weekday, month and day; the output uses the device's
        // default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd");

        Calendar c = Calendar.getInstance();
        c.setTime(date);

        dayTime = sdf.format(c.getTime());

        /*Date Formater*/

        /*Time Formater*/

        String strstart_time = feederInfo.getStart_time();
        // Each time goes from 24-hour text to a 12-hour clock, giving an empty string when it
        // cannot be parsed.
        strstart_time = timeformatchanger(strstart_time);

        String strend_time = feederInfo.getEnd_time();
        strend_time = timeformatchanger(strend_time);

        /*Time Formater*/

        holder.txt_service_time.setText("On  "+ dayTime + " | " + strstart_time + " - " + strend_time);
        holder.text_shop_name.setText(feederInfo.getShop_name());
        holder.service_name.setText("Service : "+feederInfo.getService_name());
        holder.expert_name.setText("Expert : "+feederInfo.getExperts_name());
        holder.price_text.setText(strrs+" "+feederInfo.getFinal_price());

        Glide.with(context)
                .load(feederInfo.getShop_logo())
                .centerCrop()
                .placeholder(R.drawable.spa)
                .into(holder.imgprofile);

        // Casting the view's context assumes the list is hosted in an AppCompatActivity with a
        // fragment_container; adding to the back stack lets Back return to this list.
        holder.cardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppCompatActivity activity = (AppCompatActivity) v.getContext();
                Fragment_BookingHistory myFragment = new Fragment_BookingHistory();
                FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.fragment_container, myFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        //tracking icon for shop type 6 and home services, direction icon otherwise
        if (feederInfo.getShop_type_id().equals("6") || feederInfo.getIs_home_service().equals("1")){
            holder.direction.setImageDrawable(context.getResources().getDrawable(R.drawable.track_icon_blue_png));
        }else {
            holder.direction.setImageDrawable(context.getResources().getDrawable(R.drawable.direction_icon_blue));
        }

        // The icon choice above and this handler test the same two conditions, so the tracking
        // icon always leads to the tracker.
        holder.direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shop type "6" is checked first; a home-service booking reaches the same tracker
                // path through the second branch.
                if (feederInfo.getShop_type_id().equals("6")){
                    SharedPreferences.Editor editor = context.getSharedPreferences("Map_tracker_stylist", Context.MODE_PRIVATE).edit();
                    editor.putString("stylist_id", "" + feederInfo.getShop_experts_id());
                    editor.putString("user_lat", "" + feederInfo.getUser_lat());
                    editor.putString("user_long", "" +feederInfo.getUser_lon());
                    // commit writes synchronously, so the stylist id and user coordinates are on
                    // disk before the tracker activity starts and reads them.
                    editor.commit();
                    context.startActivity(new Intent(context, Activity_Map_Stylist_Tracker.class));
                }else
                if (feederInfo.getIs_home_service().equals("1")){
                    SharedPreferences.Editor editor = context.getSharedPreferences("Map_tracker_stylist", Context.MODE_PRIVATE).edit();
                    editor.putString("stylist_id", "" + feederInfo.getShop_experts_id());
                    editor.putString("user_lat", "" + feederInfo.getUser_lat());
                    editor.putString("user_long", "" +feederInfo.getUser_lon());
                    editor.commit();
                    context.startActivity(new Intent(context, Activity_Map_Stylist_Tracker.class));
                }else {
                    // With "geo:0,0" the query coordinates decide the pin, and the text in
                    // parentheses becomes its label.
                    String geoUri = "geo:0,0?q=" + feederInfo.getLatitude() + "," + feederInfo.getLongitude() + "(" + feederInfo.getShop_name() + ")";
                    Log.e("testing", "strlatitude" + feederInfo.getLatitude());
                    Log.e("testing", "strlatitude" + feederInfo.getLongitude());
                    Uri gmmIntentUri = Uri.parse(geoUri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Limiting the intent to this package means startActivity needs that app to be
                    // installed to resolve the intent.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    context.startActivity(mapIntent);
                }
            }
        });

        // With no language set, the source text is shown as-is and no network call is made.
        if (locatelanguage.equals("default")){

            holder.text_shop_name.setText(feederInfo.getShop_name());
            holder.service_name.setText("Service : "+feederInfo.getService_name());
            holder.expert_name.setText("Expert : "+feederInfo.getExperts_name());
        }else{

            // translate in the background, then update the views on the UI thread
            final Handler textViewHandler = new Handler();
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... voids) {
                    // All three results must succeed; any runtime failure in the translation calls
                    // leaves the untranslated text already on screen.
                    final Translation textdesc, service, expert;
                    try {
                        Translate translate = TranslateOptions.newBuilder().setApiKey("YOUR_API_KEY").build().getService();

                        textdesc = translate.translate(feederInfo.getShop_name(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                        service = translate.translate("Service : "+feederInfo.getService_name(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                        expert = translate.translate("Expert : "+feederInfo.getExperts_name(),
                                Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        return null;
                    }


                    // The holder may have been recycled for another position by the time this
                    // runs, so the translated text is written only if it still shows this booking.
                    textViewHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            int pos = holder.getAdapterPosition();
                            // The guard checks the position is valid and in range, and that the
                            // item there is the very same object (compared by reference) that
                            // started this task.
                            if (pos == RecyclerView.NO_POSITION || pos >= pojo_upcomingBooking_homes.size()
                                    || pojo_upcomingBooking_homes.get(pos) != feederInfo) {
                                return;
                            }
                            holder.text_shop_name.setText(textdesc.getTranslatedText());
                            holder.service_name.setText(service.getTranslatedText());
                            holder.expert_name.setText(expert.getTranslatedText());

                        }
                    });
                    return null;
                }
            }.execute();
        }
    }

    @Override
    public int getItemCount() {
        return pojo_upcomingBooking_homes.size();
    }
    /**
     * Parses a 24-hour time such as "14:30" and formats it as "02:30 PM", while "9:05" becomes
     * "09:05 AM"; the AM/PM marker follows the default locale.
     */
    private String timeformatchanger(String strstart_time){

        String formattedDateString= "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
            Date d = sdf.parse(strstart_time);
            sdf = new SimpleDateFormat("hh:mm a");
            formattedDateString = sdf.format(d);
        } catch (ParseException e) {
            // On a parse failure the empty string set above is returned, so that end of the card's
            // time range shows nothing.
            e.printStackTrace();
        }
        return formattedDateString;
    }
}
