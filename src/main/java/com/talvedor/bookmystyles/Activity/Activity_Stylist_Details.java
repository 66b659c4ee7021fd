/*
 * Builds a stylist's page from a shop-list request for the stored shop id, followed in the same
 * background task by a service_experts request. onCreate applies the saved language, reads the id,
 * user, token and location from preferences, wires the back and book-now buttons and starts
 * GetStylist. The task fills its own fields and the activity's type id, and onPostExecute either
 * shows the no-data text or fills the page and reveals "Book now". Book now commits the id and
 * type id to "Shop_List" for Activity_ServiceList_Home.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvedor.bookmystyles.Adapter.Adapter_Experts_List;
import com.talvedor.bookmystyles.Adapter.Adapter_shoprating;
import com.talvedor.bookmystyles.Entity.Pojo_facilities_list;
import com.talvedor.bookmystyles.Entity.Pojo_shoprating;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One stylist (a home-stylist shop) stored in "Shop_List"/"shop_id": photo, availability, rating,
 * what they offer, their experts and reviews, and "Book now" to their service list. The stylist
 * comes from shop-list for that shop id, the experts from service_experts.
 */
public class Activity_Stylist_Details extends AppCompatActivity {

    ImageView imgprofile;
    TextView textname, text_not_available, textaddress, textdescription, textproduct, textbooknow, textnodata, textnoreviews;
    RatingBar rating;
    ProgressBar progressBar1;
    RecyclerView recycler_experts, recycler_reviews;
    /**
     * str_shop_type_id starts as "" and is only replaced after a successful load, which is also
     * when "Book now" becomes visible.
     */
    String str_shop_id, str_shop_type_id = "", registeruserid, registerToken, strlanti, strlong, locatelanguage;
    JSONParser jsonParser = new JSONParser();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is set before super.onCreate so the layout inflates in it. A blank or
        // "null" value becomes Locale("").
        SharedPreferences sharedPreferenceLanguage = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = sharedPreferenceLanguage.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Configuration config = new Configuration();
        config.locale = new Locale(locatelanguage);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylist_details);
        context = this;

        str_shop_id = getSharedPreferences("Shop_List", MODE_PRIVATE).getString("shop_id", "");
        registeruserid = getSharedPreferences("registeruser", MODE_PRIVATE).getString("registeruserid", "");
        registerToken = getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");
        SharedPreferences location = getSharedPreferences("placeslocation", MODE_PRIVATE);
        strlanti = location.getString("Latitudevalue", "");
        strlong = location.getString("Longitudevalue", "");

        imgprofile = findViewById(R.id.imgprofile);
        textname = findViewById(R.id.textname);
        text_not_available = findViewById(R.id.text_not_available);
        textaddress = findViewById(R.id.textaddress);
        textdescription = findViewById(R.id.textdescription);
        textproduct = findViewById(R.id.textproduct);
        textbooknow = findViewById(R.id.textbooknow);
        textnodata = findViewById(R.id.textnodata);
        textnoreviews = findViewById(R.id.textnoreviews);
        rating = findViewById(R.id.rating);
        progressBar1 = findViewById(R.id.progressBar1);
        recycler_experts = findViewById(R.id.recycler_experts);
        // The experts scroll sideways in one row. The reviews list is vertical and has nested
        // scrolling turned off.
        recycler_experts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_reviews = findViewById(R.id.recycler_reviews);
        recycler_reviews.setLayoutManager(new LinearLayoutManager(this));
        recycler_reviews.setNestedScrollingEnabled(false);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textbooknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() stores the id and type synchronously, before Activity_ServiceList_Home
                // reads them in its onCreate.
                getSharedPreferences("Shop_List", MODE_PRIVATE).edit().putString("shop_id", str_shop_id)
                        .putString("shop_type_id", str_shop_type_id).commit();
                startActivity(new Intent(context, Activity_ServiceList_Home.class));
            }
        });

        // No onPreExecute runs, so the progress bar keeps its layout visibility until
        // onPostExecute hides it.
        new GetStylist().execute();
    }

    class GetStylist extends AsyncTask<Void, Void, Void> {
        String status, name, available, address, description, total_rating, logo, products;
        ArrayList<Pojo_facilities_list> experts = new ArrayList<>();
        ArrayList<Pojo_shoprating> ratings = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("shop_id", str_shop_id));
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("current_latitude", strlanti));
            params.add(new BasicNameValuePair("current_longitude", strlong));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/shop-list", "GET", params, "Bearer " + registerToken);
            try {
                // A null answer or a missing "status" leaves status not equal to "success", and
                // the task returns early with the no-data case.
                status = json == null ? null : json.getString("status");
                if (!"success".equals(status)) {
                    return null;
                }
                // Only the first shop row is used. An empty array throws and is handled as a
                // failure.
                JSONObject shop = json.getJSONArray("shop").getJSONObject(0);
                str_shop_type_id = shop.optString("shop_type_id");
                name = shop.optString("shop_name");
                available = shop.optString("available_status");
                address = shop.optString("address");
                description = shop.optString("description");
                total_rating = shop.optString("total_rating");
                JSONArray images = shop.getJSONArray("images_data");
                // The logo comes from the last images_data entry, or "" when the array is empty.
                // Glide then shows R.drawable.spa when loading fails.
                logo = images.length() == 0 ? "" : images.getJSONObject(images.length() - 1).optString("logo");
                // The service names are joined into one line. ["Haircut","Shave"] becomes
                // "Haircut, Shave".
                JSONArray list = shop.getJSONArray("service_setting_list");
                ArrayList<String> names = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    names.add(list.getString(i));
                }
                products = TextUtils.join(", ", names);
                JSONArray jsonreviews = shop.getJSONArray("shop_reviews");
                for (int i = 0; i < jsonreviews.length(); i++) {
                    JSONObject r = jsonreviews.getJSONObject(i);
                    Pojo_shoprating review = new Pojo_shoprating();
                    review.setTitle(r.optString("title"));
                    review.setDesc(r.optString("desc"));
                    review.setUsername(r.optString("username"));
                    review.setAgo(r.optString("ago"));
                    review.setRating(r.optString("rating"));
                    review.setUserimage(r.optString("userimage"));
                    ratings.add(review);
                }

                // The experts request runs only after the shop has parsed, with an empty
                // service_setting_id. A JSONException in its loop still clears status and hides
                // the whole page.
                params = new ArrayList<>();
                params.add(new BasicNameValuePair("shop_id", str_shop_id));
                params.add(new BasicNameValuePair("service_setting_id", ""));
                JSONObject jsonexperts = jsonParser.makeHttpRequest("https://www.salon-app.example/api/service_experts", "GET", params, "Bearer " + registerToken);
                // A null answer or a missing shop_experts array just leaves the experts list
                // empty, and the page still shows.
                JSONArray array = jsonexperts == null ? null : jsonexperts.optJSONArray("shop_experts");
                for (int i = 0; array != null && i < array.length(); i++) {
                    Pojo_facilities_list expert = new Pojo_facilities_list();
                    expert.setFacilities_id(array.getJSONObject(i).optString("shop_experts_id"));
                    expert.setFacilities_name(array.getJSONObject(i).optString("name"));
                    expert.setImage(array.getJSONObject(i).optString("profile_pic_path"));
                    experts.add(expert);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                status = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar1.setVisibility(View.GONE);
            // The request can outlive the screen, so nothing is touched on a destroyed activity.
            if (isDestroyed()) {
                return;
            }
            if (!"success".equals(status)) {
                textnodata.setVisibility(View.VISIBLE);
                return;
            }
            textname.setText(name);
            // Only the exact value "online" hides the not-available notice. Any other value,
            // including "", shows it.
            text_not_available.setVisibility(available.equals("online") ? View.GONE : View.VISIBLE);
            textaddress.setText(address);
            textdescription.setText(description);
            textproduct.setText(products);
            // Only plain non-negative decimals are parsed, and anything else gives 0 stars. For
            // example, "4" gives 4 and "" gives 0.
            rating.setRating(total_rating.matches("\\d+(\\.\\d+)?") ? Float.parseFloat(total_rating) : 0f);
            Glide.with(context).load(logo).error(R.drawable.spa).into(imgprofile);
            recycler_experts.setAdapter(new Adapter_Experts_List(context, experts, null));
            recycler_reviews.setAdapter(new Adapter_shoprating(context, ratings, null));
            textnoreviews.setVisibility(ratings.isEmpty() ? View.VISIBLE : View.GONE);
            // "Book now" appears only here, so it can never be tapped before str_shop_type_id has
            // been loaded.
            textbooknow.setVisibility(View.VISIBLE);
        }
    }
}
