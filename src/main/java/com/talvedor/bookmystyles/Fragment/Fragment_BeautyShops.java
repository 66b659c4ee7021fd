/*
 * Lists shops in a RecyclerView. onCreateView reads the saved shop type and the "home" argument,
 * sets the title and starts GetShopList. The task sends the shop type, the user, the chosen place,
 * the device location and the token to the shop-list API, then parses the reply into
 * Pojo_servicelist objects. The strshoptypeid field is shared across both steps, so it must hold
 * its final value before the task runs. A click stores the shop id in "Shop_List" and opens one of
 * two activities depending on the click code.
 */
package com.talvedor.bookmystyles.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_ServiceList_Home;
import com.talvedor.bookmystyles.Activity.Activity_SrviceProductDetails;
import com.talvedor.bookmystyles.Adapter.Adapter_ServiceList;
import com.talvedor.bookmystyles.Entity.Pojo_servicelist;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The shops of the shop type saved in "Shop_List" (shop_type_id, shop_type_name), nearest first from
 * the place chosen on home; with no shop type (argument "message" = "home") every shop. A card opens
 * the shop's details, "book now" its service list.
 */
public class Fragment_BeautyShops extends Fragment implements Adapter_ServiceList.OnItemClick {
    /**
     * Assigned in onCreateView and used later by the task and the click handler.
     */
    Context con;
    RecyclerView mFeedRecyler;
    ProgressBar progressBar1;
    TextView noshops;
    /**
     * Read on the background thread in doInBackground, so it must be final before execute is
     * called.
     */
    String strshoptypeid;
    /**
     * Reused across loads; onPostExecute clears it before parsing.
     */
    ArrayList<Pojo_servicelist> mListFeederInfo = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_beautyshops, container, false);
        con = getContext();
        SharedPreferences shop_list = con.getSharedPreferences("Shop_List", Context.MODE_PRIVATE);
        // Defaults to an empty string when no shop type has been saved.
        strshoptypeid = shop_list.getString("shop_type_id", "");
        // Missing arguments count as the normal, filtered mode.
        boolean all = getArguments() != null && "home".equals(getArguments().getString("message"));
        TextView title = (TextView) v.findViewById(R.id.textview_title1);
        // The title is "all shops" either in home mode or when no type is saved. Otherwise it
        // shows the saved type name; for example, id "3" with the name "Spa" gives the title
        // "Spa".
        title.setText(all || strshoptypeid.length() == 0 ? getString(R.string.all_shops) : shop_list.getString("shop_type_name", ""));
        // Blanking the id sends an empty shop_type_id, so the request is not filtered by type.
        // This has to happen before the task starts at the execute call.
        if (all) {
            strshoptypeid = "";
        }
        noshops = (TextView) v.findViewById(R.id.noshops_text);
        progressBar1 = (ProgressBar) v.findViewById(R.id.progressBar1);
        mFeedRecyler = (RecyclerView) v.findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(con));
        // The request runs again each time the view is created.
        new GetShopList().execute();
        return v;
    }

    @Override
    public void onClickedItem(int position, String shopId, int code) {
        // The id goes into the same "Shop_List" preferences the next screen reads. commit writes
        // it synchronously, so it is stored before startActivity runs.
        SharedPreferences.Editor editor = con.getSharedPreferences("Shop_List", Context.MODE_PRIVATE).edit();
        // The string concatenation turns a null id into the text "null".
        editor.putString("shop_id", "" + shopId);
        editor.commit();
        // Only code 2 opens the service list. Any other code, such as 1, opens the shop details.
        startActivity(new Intent(con, code == 2 ? Activity_ServiceList_Home.class : Activity_SrviceProductDetails.class));
    }

    /**
     * Shops from shop-list: the search point is the place chosen on home ("placeslocation"), the
     * distances are from the device ("currentlocation").
     */
    class GetShopList extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected JSONObject doInBackground(String... args) {
            // The search point comes from the place chosen on home, and the distances come from
            // the device location; the two are read from separate preferences.
            SharedPreferences place = con.getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
            SharedPreferences current = con.getSharedPreferences("currentlocation", Context.MODE_PRIVATE);
            List<NameValuePair> params = new ArrayList<>();
            // Pagination is off, so the whole list comes back in one response.
            params.add(new BasicNameValuePair("pagination", "false"));
            params.add(new BasicNameValuePair("shop_type_id", strshoptypeid));
            // The user id is an empty string when nobody has registered.
            params.add(new BasicNameValuePair("user_id", con.getSharedPreferences("registeruser", Context.MODE_PRIVATE).getString("registeruserid", "")));
            params.add(new BasicNameValuePair("current_latitude", place.getString("Latitudevalue", "")));
            params.add(new BasicNameValuePair("current_longitude", place.getString("Longitudevalue", "")));
            params.add(new BasicNameValuePair("user_latitude", current.getString("currentlatitude", "")));
            params.add(new BasicNameValuePair("user_longitude", current.getString("currentlongitude", "")));
            params.add(new BasicNameValuePair("required_service", "no"));
            params.add(new BasicNameValuePair("premium_shops", "no"));
            // The token is the one Tokenfile stores; if it is missing, the header is just "Bearer
            // ".
            String token = con.getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
            return new JSONParser().makeHttpRequest("https://www.salonapp.example/api/shop-list", "GET", params, "Bearer " + token);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            // The progress bar is hidden whatever the outcome, including a null reply.
            progressBar1.setVisibility(View.GONE);
            // Clearing the list first stops a repeated load from duplicating rows.
            mListFeederInfo.clear();
            try {
                // With a null reply or a status other than "success", the list stays empty and the
                // no-shops text shows. A missing status key throws JSONException, which is caught
                // below.
                if (json != null && json.getString("status").equals("success")) {
                    // "shop" is read as a string and then re-parsed, which works whether the
                    // server sends an array or a string holding array text.
                    JSONArray shops = new JSONArray(json.getString("shop"));
                    for (int i = 0; i < shops.length(); i++) {
                        JSONObject c = shops.getJSONObject(i);
                        Pojo_servicelist shop = new Pojo_servicelist();
                        // optString returns an empty string for a missing key, so these fields end
                        // up "" rather than null.
                        shop.setId(c.optString("shop_id"));
                        shop.setShopname(c.optString("shop_name"));
                        shop.setShoptype(c.optString("shop_type"));
                        shop.setAddress(c.optString("address"));
                        shop.setLatitude(c.optString("latitude"));
                        shop.setLongitude(c.optString("longitude"));
                        shop.setOffers(c.optString("offer"));
                        shop.setWishlist(c.optString("wishlist"));
                        shop.setRating(c.optString("total_rating"));
                        shop.setReviews(c.optString("reviews"));
                        shop.setViews(c.optString("views"));
                        shop.setAvailablestatus(c.optString("available_status"));
                        shop.setShop_phone(c.optString("shop_phone"));
                        shop.setSanitized(c.optString("sanitized"));
                        // The "[]" default makes a missing key behave like an empty array. Only
                        // the first working-day entry is used.
                        JSONArray times = new JSONArray(c.optString("shop_working_days", "[]"));
                        if (times.length() > 0) {
                            shop.setStartime(times.getJSONObject(0).optString("start_time"));
                            shop.setEndtime(times.getJSONObject(0).optString("end_time"));
                            shop.setTimestatus(times.getJSONObject(0).optString("status"));
                        }
                        JSONArray images = new JSONArray(c.optString("images_data", "[]"));
                        // Each pass overwrites both image fields. With three entries, the values
                        // from index 2 remain.
                        for (int n = 0; n < images.length(); n++) {
                            shop.setUserimage(images.getJSONObject(n).optString("logo"));
                            shop.setAllspaimage(images.getJSONObject(n).optString("image"));
                        }
                        mListFeederInfo.add(shop);
                    }
                }
            } catch (JSONException e) {
                // A parse error partway through keeps the shops already added and drops the rest,
                // and the list is still shown below.
                e.printStackTrace();
            }
            // The no-shops text shows exactly when nothing was parsed.
            noshops.setVisibility(mListFeederInfo.isEmpty() ? View.VISIBLE : View.GONE);
            // A new adapter is set on every load, with this fragment as its click handler.
            mFeedRecyler.setAdapter(new Adapter_ServiceList(con, mListFeederInfo, Fragment_BeautyShops.this));
        }
    }
}
