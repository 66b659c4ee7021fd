/*
 * Shows one shop's bookable services under three tabs, but only after one shop-list request for
 * the stored shop id has answered. onCreate applies the saved language, reads the shop id and
 * token from preferences, wires a tab listener and starts GetShop. GetShop's onPostExecute writes
 * the shop's status and phone to GlobalValues and its type id to "Shop_List". It then adds the
 * tabs, whose fragments are created at that moment. Each tab carries its fragment as its tag, and
 * selecting a tab swaps that fragment into the single container.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvedor.bookmystyles.Fragment.Fragement_HomeServiceListNew;
import com.talvedor.bookmystyles.Fragment.Fragment_Product_Details;
import com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew;
import com.talvedor.bookmystyles.Fragment.Fragment_ServiceListNew_HomeBooking;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A shop's services to book (the shop arrives in Shop_List/shop_id). It first loads the shop to
 * learn whether it takes online bookings and its phone numbers (GlobalValues availablestatus and
 * shop_number, which the lists read when they are built), then shows the tabs: services at the
 * shop, services at home (bookable when the shop is online, else a browse-only list that shows
 * the numbers to call) and seats.
 */
public class Activity_ServiceList_Home extends AppCompatActivity {

    /**
     * The shop id and token are read once in onCreate and used by the background request. Either
     * is "" when its preference was never written.
     */
    String str_shop_id, registerToken, locatelanguage;
    TabLayout tabLayout;
    TextView textview_title1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language must be applied before super.onCreate and setContentView, so that the
        // layout and the strings set below resolve in that language. A missing, blank or literal
        // "null" value becomes "", which gives Locale("").
        SharedPreferences languagePrefs = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = languagePrefs.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Configuration config = new Configuration();
        config.locale = new Locale(locatelanguage);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_list_home);

        // When no shop was stored the id is "", and GetShop then matches no row and shows "Shop
        // not found".
        str_shop_id = getSharedPreferences("Shop_List", MODE_PRIVATE).getString("shop_id", "");
        registerToken = getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        textview_title1 = (TextView) findViewById(R.id.textview_title1);
        textview_title1.setText(R.string.servicelist);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tag set in addTab is the fragment itself. Selecting a tab therefore always shows the
        // same instance for that tab, and reselecting does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                show((Fragment) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The tab strip stays empty until this request answers, because the tabs are only added in
        // onPostExecute.
        new GetShop().execute();
    }

    private void show(Fragment fragment) {
        // commitAllowingStateLoss lets the replace go through even when it runs after the
        // activity's state was saved, where commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.servicelist_container, fragment).commitAllowingStateLoss();
    }

    private void addTab(int title, Fragment fragment) {
        // The second argument selects only the first tab added. That selection fires
        // onTabSelected, so the shop tab's fragment is shown without a tap.
        tabLayout.addTab(tabLayout.newTab().setText(title).setTag(fragment), tabLayout.getTabCount() == 0);
    }

    /** Looks the shop up by its id; the answer is the shop row, or null when none came back. */
    class GetShop extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("shop_id", str_shop_id));
            JSONObject json = new JSONParser().makeHttpRequest("https://www.salonapp.example/api/shop-list", "GET", params, "Bearer " + registerToken);
            // The answer's "shop" array is searched for the row whose shop_id equals the stored
            // id, and the first match wins. For id "12" and shops
            // [{"shop_id":"7"},{"shop_id":"12"}] the second row is returned. A null answer, a
            // missing array or no match gives null.
            JSONArray shops = json == null ? null : json.optJSONArray("shop");
            for (int i = 0; shops != null && i < shops.length(); i++) {
                if (str_shop_id.equals(shops.optJSONObject(i).optString("shop_id"))) {
                    return shops.optJSONObject(i);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject shop) {
            // The request can outlive the screen. Without this check, tabs would be added and
            // fragments committed on a destroyed activity.
            if (isDestroyed()) {
                return;
            }
            if (shop == null) {
                Toast.makeText(Activity_ServiceList_Home.this, "Shop not found", Toast.LENGTH_SHORT).show();
                return;
            }
            GlobalValues globalValues = new GlobalValues(Activity_ServiceList_Home.this);
            // These values are written before any tab is added, because the lists read them when
            // they are built and the first addTab already shows one.
            globalValues.put("availablestatus", shop.optString("available_status"));
            globalValues.put("shop_number", shop.optString("shop_phone"));
            // commit() writes synchronously, so shop_type_id is stored before the fragments below
            // can read it.
            getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit().putString("shop_type_id", shop.optString("shop_type_id")).commit();
            textview_title1.setText(shop.optString("shop_name"));

            addTab(R.string.booking_tab_shop, new Fragment_ServiceListNew());
            // The comparison is exact and case-sensitive. Any other value, including "" when the
            // field is absent, picks the browse-only home list.
            if (shop.optString("available_status").equals("online")) {
                addTab(R.string.booking_tab_home, new Fragment_ServiceListNew_HomeBooking());
            } else {
                addTab(R.string.booking_tab_home_list, new Fragement_HomeServiceListNew());
            }
            addTab(R.string.booking_tab_seats, new Fragment_Product_Details());
        }
    }
}
