/*
 * Builds a shop detail page from two background requests that both start at the end of onCreate.
 * GetShopDetails fills the header, gallery, hours, facilities and reviews, and it also sets the
 * activity fields for the name, type id and logo. GetServices fills the services list. The click
 * handlers read those activity fields, so before the first request returns they see "" and an
 * empty gallery. Navigation to other screens works through preferences. Each handler commits the
 * shop id, and sometimes its name or type, into "Shop_List", "registeruser" or "shoplogo" before
 * starting the next activity, which reads them there.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;
import com.talvedor.bookmystyles.Adapter.Adapter_Facilities_List;
import com.talvedor.bookmystyles.Adapter.Adapter_Shop_Timing;
import com.talvedor.bookmystyles.Adapter.Adapter_shoprating;
import com.talvedor.bookmystyles.Entity.Pojo_Shop_Timing;
import com.talvedor.bookmystyles.Entity.Pojo_facilities_list;
import com.talvedor.bookmystyles.Entity.Pojo_shoprating;
import com.talvedor.bookmystyles.JWTToken.Tokenfile;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.PersonAdapter_saloon_details;
import com.talvedor.bookmystyles.Radio_Button_Apply_Online.Person_details;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Details of the shop stored in "Shop_List"/"shop_id": photos, logo, rating, hours, facilities,
 * reviews and services, and the ways on to booking (the service list, the service-by-service
 * booking, which needs a logged-in user) and to comparing it with another shop. The shop comes
 * from shop-list for that one shop id, its services from service_setting.
 */
public class Activity_SrviceProductDetails extends AppCompatActivity implements ImageGalleryAdapter.ImageThumbnailLoader,
        FullScreenImageGalleryAdapter.FullScreenImageLoader {

    ImageView back, imgshop, imglogo;
    TextView textshopname, textshoptype, texttoday, textrating, textaddress, textdescription, textgallery, textnodata, textnoreviews;
    RatingBar rating;
    ProgressBar progressBar1;
    LinearLayout layoutactions;
    RecyclerView recycler_services, recycler_facilities, recycler_timings, recycler_reviews;
    /**
     * These start as "" so that the click handlers work before the shop has loaded. Until then the
     * logo click does nothing, and the booking and compare handlers store an empty type or name.
     */
    String str_shop_id, str_shop_type_id = "", str_shop_name = "", str_logo = "";
    String registeruserid, registerToken, strlanti, strlong, locatelanguage;
    /**
     * The list is empty until GetShopDetails replaces it with the loaded photos, so until then a
     * photo click opens nothing.
     */
    ArrayList<String> gallery = new ArrayList<>();
    /**
     * The parser is shared by both tasks. With execute(), AsyncTask runs them one after another on
     * its serial executor.
     */
    JSONParser jsonParser = new JSONParser();
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The language is applied before super.onCreate and setContentView so the layout and
        // getString calls use it. A blank or "null" value becomes Locale("").
        SharedPreferences sharedPreferenceLanguage = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = sharedPreferenceLanguage.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Configuration config = new Configuration();
        config.locale = new Locale(locatelanguage);
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srvice_product_details);
        context = this;

        str_shop_id = getSharedPreferences("Shop_List", MODE_PRIVATE).getString("shop_id", "");
        registeruserid = getSharedPreferences("registeruser", MODE_PRIVATE).getString("registeruserid", "");
        registerToken = getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");
        // Latitude and longitude go with the shop request as sent. Each is "" when it was never
        // stored.
        SharedPreferences location = getSharedPreferences("placeslocation", MODE_PRIVATE);
        strlanti = location.getString("Latitudevalue", "");
        strlong = location.getString("Longitudevalue", "");

        back = findViewById(R.id.back);
        imgshop = findViewById(R.id.imgshop);
        imglogo = findViewById(R.id.imglogo);
        textshopname = findViewById(R.id.textshopname);
        textshoptype = findViewById(R.id.textshoptype);
        texttoday = findViewById(R.id.texttoday);
        textrating = findViewById(R.id.textrating);
        textaddress = findViewById(R.id.textaddress);
        textdescription = findViewById(R.id.textdescription);
        textgallery = findViewById(R.id.textgallery);
        textnodata = findViewById(R.id.textnodata);
        textnoreviews = findViewById(R.id.textnoreviews);
        rating = findViewById(R.id.rating);
        progressBar1 = findViewById(R.id.progressBar1);
        layoutactions = findViewById(R.id.layoutactions);
        recycler_services = list(R.id.recycler_services);
        recycler_facilities = list(R.id.recycler_facilities);
        recycler_timings = list(R.id.recycler_timings);
        recycler_reviews = list(R.id.recycler_reviews);

        // The gallery screens opened from the photo handler call back into loadImageThumbnail and
        // loadFullScreenImage below, so their images are drawn with Glide.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        imglogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // str_logo is only non-empty once the shop has loaded. The URL reaches
                // Activity_Salonlogo through the "shoplogo" preference, not the intent.
                if (str_logo.length() != 0) {
                    getSharedPreferences("shoplogo", MODE_PRIVATE).edit().putString("shoplogo", str_logo).commit();
                    startActivity(new Intent(context, Activity_Salonlogo.class));
                }
            }
        });
        // One listener serves both the shop picture and the photo count label. It passes a copy of
        // the URL list under KEY_IMAGES.
        View.OnClickListener photos = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!gallery.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("KEY_IMAGES", new ArrayList<>(gallery));
                    bundle.putString("KEY_TITLE", "Images");
                    startActivity(new Intent(context, HostImageGalleryActivity.class).putExtras(bundle));
                }
            }
        };
        imgshop.setOnClickListener(photos);
        textgallery.setOnClickListener(photos);
        findViewById(R.id.textbooknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activity_ServiceList_Home reads shop_id from "Shop_List" in its onCreate.
                // commit() writes synchronously, so the id is stored before that activity starts.
                getSharedPreferences("Shop_List", MODE_PRIVATE).edit().putString("shop_id", str_shop_id)
                        .putString("shop_type_id", str_shop_type_id).commit();
                startActivity(new Intent(context, Activity_ServiceList_Home.class));
            }
        });
        findViewById(R.id.textbookservice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored user id is taken to mean nobody is logged in. The redirect key
                // is stored before the login screen opens.
                if (registeruserid.length() == 0) {
                    // After the login the OTP screen comes back here.
                    new GlobalValues(context).put("redirect_login", ".Activity.Activity_SrviceProductDetails");
                    new Login_Activity_Redirect(context).activity();
                    return;
                }
                // The calendar of this booking path reads the shop from the user's preferences.
                getSharedPreferences("registeruser", MODE_PRIVATE).edit().putString("registershopid", str_shop_id)
                        .putString("registershopname", str_shop_name).commit();
                // The id is also written under "Shop_List" so that this booking path finds the
                // shop in both places.
                getSharedPreferences("Shop_List", MODE_PRIVATE).edit().putString("shop_id", str_shop_id).commit();
                startActivity(new Intent(context, Activity_AddBook_Service.class));
            }
        });
        findViewById(R.id.textcompare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activity_Compare gets this shop's id and name through "Shop_List"; the name goes
                // under str_basic_shop_name.
                getSharedPreferences("Shop_List", MODE_PRIVATE).edit().putString("shop_id", str_shop_id)
                        .putString("str_basic_shop_name", str_shop_name).commit();
                startActivity(new Intent(context, Activity_Compare.class));
            }
        });

        // The header and the services list load independently. A failure in one leaves the other's
        // part of the page filled.
        new GetShopDetails().execute();
        new GetServices().execute();
    }

    private RecyclerView list(int id) {
        // Each list gets a vertical layout manager. Nested scrolling is turned off so the list
        // does not run its own scroll inside the page.
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        // An empty URL leaves the view untouched. Otherwise the thumbnail is loaded as a square of
        // the given size, centre-cropped, with R.drawable.image shown if loading fails.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(iv.getContext()).load(imageUrl).override(dimension, dimension).centerCrop().error(R.drawable.image).into(iv);
        }
    }

    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout) {
        // The full-size image is loaded unscaled, falling back to R.drawable.image on failure. An
        // empty URL loads nothing.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(iv.getContext()).load(imageUrl).error(R.drawable.image).into(iv);
        }
    }

    /** The shop itself: shop-list asked for this one shop id, with its details. */
    class GetShopDetails extends AsyncTask<Void, Void, Void> {
        /**
         * These fields are filled on the background thread and read in onPostExecute, which runs
         * after doInBackground returns.
         */
        String status, response, shop_type, address, description, total_rating, reviews, timestatus, image;
        ArrayList<Pojo_facilities_list> facilities = new ArrayList<>();
        ArrayList<Pojo_Shop_Timing> timings = new ArrayList<>();
        ArrayList<Pojo_shoprating> ratings = new ArrayList<>();
        ArrayList<String> photos = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            progressBar1.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("shop_id", str_shop_id));
            params.add(new BasicNameValuePair("user_id", registeruserid));
            params.add(new BasicNameValuePair("current_latitude", strlanti));
            params.add(new BasicNameValuePair("current_longitude", strlong));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/shop-list", "GET", params, "Bearer " + registerToken);
            // A null answer leaves status null, so onPostExecute shows the no-data text.
            if (json == null) {
                return null;
            }
            try {
                // getString throws when "status" is missing, and the catch below then clears
                // status. "response" uses optString and becomes "" when absent.
                status = json.getString("status");
                response = json.optString("response");
                if (status.equals("success")) {
                    // Only the first row of "shop" is used. An empty array throws JSONException,
                    // which ends up as the no-data case.
                    JSONObject shop = json.getJSONArray("shop").getJSONObject(0);
                    // These activity fields are written here on the background thread. From then
                    // on the booking and compare handlers use the real name and type id.
                    str_shop_name = shop.optString("shop_name");
                    str_shop_type_id = shop.optString("shop_type_id");
                    shop_type = shop.optString("shop_type");
                    address = shop.optString("address");
                    description = shop.optString("description");
                    total_rating = shop.optString("total_rating");
                    reviews = shop.optString("reviews");
                    JSONArray days = shop.optJSONArray("shop_working_days");
                    // Only the first working-day entry's status is used. If the list is empty or
                    // missing the status is "", which onPostExecute shows as closed.
                    timestatus = days == null || days.length() == 0 ? "" : days.getJSONObject(0).optString("status");
                    JSONArray images = shop.getJSONArray("images_data");
                    // Each pass overwrites the values, so the last entry wins. With
                    // [{"logo":"a","image":"x"},{"logo":"b","image":"y"}] the logo ends as "b" and
                    // the image as "y".
                    for (int i = 0; i < images.length(); i++) {
                        str_logo = images.getJSONObject(i).optString("logo");
                        image = images.getJSONObject(i).optString("image");
                    }
                    // A missing gallery, facilities, shop_timings or shop_reviews array makes
                    // getJSONArray throw. The whole answer is then treated as failed, even with
                    // status "success".
                    JSONArray jsongallery = shop.getJSONArray("gallery");
                    for (int i = 0; i < jsongallery.length(); i++) {
                        photos.add(jsongallery.getString(i));
                    }
                    JSONArray jsonfacilities = shop.getJSONArray("facilities");
                    for (int i = 0; i < jsonfacilities.length(); i++) {
                        JSONObject f = jsonfacilities.getJSONObject(i);
                        Pojo_facilities_list facility = new Pojo_facilities_list();
                        facility.setFacilities_id(f.optString("facilities_id"));
                        facility.setFacilities_name(f.optString("name"));
                        facility.setImage(f.optString("image"));
                        facilities.add(facility);
                    }
                    JSONArray jsontimings = shop.getJSONArray("shop_timings");
                    for (int i = 0; i < jsontimings.length(); i++) {
                        Pojo_Shop_Timing timing = new Pojo_Shop_Timing();
                        timing.setItemweek(jsontimings.getJSONObject(i).optString("day"));
                        timing.setItemtime(jsontimings.getJSONObject(i).optString("time"));
                        timings.add(timing);
                    }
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
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Clearing status makes any parse failure show the no-data text, the same as a
                // failed request.
                status = null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressBar1.setVisibility(View.GONE);
            // The token refresh is started even when the activity has already been destroyed,
            // because it comes before that check.
            if ("token_expired".equals(response)) {
                new Tokenfile(context).execute();
            }
            if (isDestroyed()) {
                return;
            }
            // On failure the action buttons stay hidden, so booking and compare are only reachable
            // after a successful load.
            if (!"success".equals(status)) {
                textnodata.setVisibility(View.VISIBLE);
                return;
            }
            textshopname.setText(str_shop_name);
            textshoptype.setText(shop_type);
            textaddress.setText(address);
            textdescription.setText(description);
            // Only the exact value "Open" shows open now. Any other value, including "", shows
            // closed now.
            texttoday.setText(timestatus.equals("Open") ? R.string.open_now : R.string.closed_now);
            // Only plain non-negative decimals are parsed: "4.5" gives 4.5 stars. "", "N/A" or
            // "-1" give 0 instead of reaching parseFloat.
            rating.setRating(total_rating.matches("\\d+(\\.\\d+)?") ? Float.parseFloat(total_rating) : 0f);
            // The label is the raw total_rating, then the review count and the lower-cased reviews
            // string in brackets. With "4.5" and "12" it begins "4.5 (12 ".
            textrating.setText(total_rating + " (" + reviews + " " + getString(R.string.shop_reviews).toLowerCase(Locale.ROOT) + ")");
            // Swapping in the loaded list turns on the photo click handler, which only acts on a
            // non-empty list.
            gallery = photos;
            textgallery.setText(getString(R.string.shop_photos) + " (" + gallery.size() + ")");
            Glide.with(context).load(image).error(R.drawable.image).into(imgshop);
            Glide.with(context).load(str_logo).error(R.drawable.actionlogo).into(imglogo);
            recycler_facilities.setAdapter(new Adapter_Facilities_List(context, facilities, null));
            recycler_timings.setAdapter(new Adapter_Shop_Timing(context, timings));
            recycler_reviews.setAdapter(new Adapter_shoprating(context, ratings, null));
            textnoreviews.setVisibility(ratings.isEmpty() ? View.VISIBLE : View.GONE);
            // The action buttons become visible only on this success path.
            layoutactions.setVisibility(View.VISIBLE);
        }
    }

    /** The shop's active services with their prices, from service_setting. */
    class GetServices extends AsyncTask<Void, Void, Void> {
        /**
         * Filled in the background and handed to the adapter in onPostExecute. It stays empty when
         * the request fails.
         */
        ArrayList<Person_details> services = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("shop_id", str_shop_id));
            params.add(new BasicNameValuePair("pagination", "false"));
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/service_setting", "GET", params, "Bearer " + registerToken);
            JSONArray array = json == null ? null : json.optJSONArray("service_setting");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject s = array.optJSONObject(i);
                // Only services whose status is exactly "active" are kept. A missing status reads
                // as "" and is skipped.
                if (!"active".equals(s.optString("status"))) {
                    continue;
                }
                Person_details service = new Person_details();
                service.setMpid(s.optString("service_setting_id"));
                service.setmName(s.optString("name"));
                service.setMprice(s.optString("price"));
                // The final price is stored through setMtype, next to the plain price in
                // setMprice.
                service.setMtype(s.optString("final_price"));
                service.setImage(s.optString("path"));
                service.setDesc(s.optString("description"));
                JSONArray servicefor = s.optJSONArray("service_for");
                ArrayList<String> names = new ArrayList<>();
                // All service_for names are joined with ", ", but only the first three images get
                // a slot. For [{"name":"Men"},{"name":"Women"}] servicefor is "Men, Women" and
                // image slots 1 and 2 are set.
                for (int j = 0; servicefor != null && j < servicefor.length(); j++) {
                    names.add(servicefor.optJSONObject(j).optString("name"));
                    String genderimage = servicefor.optJSONObject(j).optString("image");
                    if (j == 0) service.setGenderimg1(genderimage);
                    if (j == 1) service.setGenderimg2(genderimage);
                    if (j == 2) service.setGenderimg3(genderimage);
                }
                service.setServicefor(TextUtils.join(", ", names));
                services.add(service);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The adapter is set even for an empty list, so a failed request shows an empty list
            // with no message.
            recycler_services.setAdapter(new PersonAdapter_saloon_details(context, services));
        }
    }
}
