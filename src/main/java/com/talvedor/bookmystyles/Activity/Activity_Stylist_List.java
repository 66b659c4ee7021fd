/*
 * Shows a two-column grid of shops of one type near the user's saved location, fetched from the
 * shop-list endpoint. onCreate applies the saved language, reads the user id, token and
 * coordinates from shared preferences, then starts GetStylists once. The task turns each shop
 * object into a Pojo_Stylist_List in the background. On the UI thread it hides the spinner, shows
 * the no-data text when the list is empty, and hands the list to Adapter_Stylist_List.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_Stylist_List;
import com.talvedor.bookmystyles.Entity.Pojo_Stylist_List;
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
 * Every stylist (a shop of the home-stylist type "6"), nearest first, from shop-list. A card opens
 * that stylist's details.
 */
public class Activity_Stylist_List extends AppCompatActivity {

    /**
     * Sent as shop_type_id, so the server is asked for this one type only.
     */
    static final String STYLIST_SHOP_TYPE = "6";

    RecyclerView recycler_view;
    ProgressBar progressBar1;
    TextView textnodata;
    String registeruserid, registerToken, strlanti, strlong, locatelanguage;
    JSONParser jsonParser = new JSONParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferenceLanguage = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = sharedPreferenceLanguage.getString("language", "");
        // An empty or literal "null" stored value is turned into "", so new Locale never gets the
        // text "null" as a language.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        // The locale is set before super.onCreate and setContentView, so the layout and strings
        // inflate in the chosen language.
        Configuration config = new Configuration();
        config.locale = new Locale(locatelanguage);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylist_list);

        registeruserid = getSharedPreferences("registeruser", MODE_PRIVATE).getString("registeruserid", "");
        registerToken = getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");
        SharedPreferences location = getSharedPreferences("placeslocation", MODE_PRIVATE);
        // The coordinates stay strings; if they were never saved they go out as empty parameters.
        strlanti = location.getString("Latitudevalue", "");
        strlong = location.getString("Longitudevalue", "");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar1 = findViewById(R.id.progressBar1);
        textnodata = findViewById(R.id.textnodata);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(this, 2));

        // This runs on every onCreate, so a recreated activity, for example after a language or
        // configuration change, fetches the list again.
        new GetStylists().execute();
    }

    class GetStylists extends AsyncTask<Void, Void, Void> {
        /**
         * Stays null when the request returns nothing.
         */
        String status;
        ArrayList<Pojo_Stylist_List> stylists = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("shop_type_id", STYLIST_SHOP_TYPE));
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("current_latitude", strlanti));
            params.add(new BasicNameValuePair("current_longitude", strlong));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/shop-list", "GET", params, "Bearer " + registerToken);
            // With no response the list stays empty, so onPostExecute shows the no-data text.
            if (json == null) {
                return null;
            }
            try {
                status = json.getString("status");
                // Any status other than "success" gives an empty array, so the loop is skipped and
                // no exception is thrown; a "success" reply without "shop" throws and is caught
                // below.
                JSONArray shops = "success".equals(status) ? json.getJSONArray("shop") : new JSONArray();
                for (int i = 0; i < shops.length(); i++) {
                    JSONObject shop = shops.getJSONObject(i);
                    Pojo_Stylist_List stylist = new Pojo_Stylist_List();
                    stylist.setShop_id(shop.optString("shop_id"));
                    stylist.setShop_type_id(shop.optString("shop_type_id"));
                    stylist.setName(shop.optString("shop_name"));
                    stylist.setTotal_rating(shop.optString("total_rating"));
                    // Only the exact value "online" counts as available; a missing field reads as
                    // "" and so as unavailable.
                    stylist.setIs_available(shop.optString("available_status").equals("online"));
                    JSONArray images = shop.optJSONArray("images_data");
                    // The logo of the last image entry is used, e.g. with three entries index 2;
                    // an absent or empty array gives "".
                    stylist.setPath(images == null || images.length() == 0 ? "" : images.getJSONObject(images.length() - 1).optString("logo"));
                    JSONArray products = shop.optJSONArray("service_setting_list");
                    ArrayList<String> names = new ArrayList<>();
                    // The null check in the loop condition makes a missing service list produce an
                    // empty name list and "" after the join.
                    for (int j = 0; products != null && j < products.length(); j++) {
                        names.add(products.getString(j));
                    }
                    // For example ["Haircut","Shave"] becomes "Haircut, Shave".
                    stylist.setProduct_list(TextUtils.join(", ", names));
                    stylists.add(stylist);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar1.setVisibility(View.GONE);
            // The adapter is set even for an empty list, so the grid is cleared and the message is
            // shown instead.
            textnodata.setVisibility(stylists.isEmpty() ? View.VISIBLE : View.GONE);
            recycler_view.setAdapter(new Adapter_Stylist_List(Activity_Stylist_List.this, stylists));
        }
    }
}
