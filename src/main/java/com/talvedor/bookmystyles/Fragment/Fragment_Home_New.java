/*
 * Builds the home screen from cached SQLite tables and refreshes that cache from the dashboard API
 * when it is empty. onCreateView reads the saved language and registration, works out a location
 * (a refresh hand-off stored in refresh_home_page, or a GPS fix turned into an address), then
 * calls home_page_cursor. home_page_cursor treats rows in shop_type_list as the sign that a cache
 * exists: it then reads each table into a POJO list and adapter; otherwise it starts
 * GetSaloonShopList, which rewrites every table off the main thread and calls home_page_cursor
 * again on success. Picking a place, submitting a rating through Update_Status, or asking to be
 * notified through Notify_me are the other paths to the server. The location strings, the
 * registration fields, the db handle and the advertisementloop guard are shared by all of these
 * steps.
 */
package com.talvedor.bookmystyles.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Activity.Activity_OfferList;
import com.talvedor.bookmystyles.Activity.Activity_Search_Details;
import com.talvedor.bookmystyles.Activity.Activity_Search_New;
import com.talvedor.bookmystyles.Activity.Activity_Stylist_List;
import com.talvedor.bookmystyles.Activity.GpsTracker;
import com.talvedor.bookmystyles.Adapter.Adapter_Categories_Home;
import com.talvedor.bookmystyles.Adapter.Adapter_NearbyShops_Home;
import com.talvedor.bookmystyles.Adapter.Adapter_NewArrival_Home;
import com.talvedor.bookmystyles.Adapter.Adapter_OfferList;
import com.talvedor.bookmystyles.Adapter.Adapter_Stylist_Home;
import com.talvedor.bookmystyles.Adapter.Adapter_Trending_Home;
import com.talvedor.bookmystyles.Adapter.Adapter_UpcomingBooking_Home;
import com.talvedor.bookmystyles.Adapter.Adapter_tips_home;
import com.talvedor.bookmystyles.Entity.MyBean;
import com.talvedor.bookmystyles.Entity.Pojo_Categories_Home;
import com.talvedor.bookmystyles.Entity.Pojo_OfferList;
import com.talvedor.bookmystyles.Entity.Pojo_Stylist_Home;
import com.talvedor.bookmystyles.Entity.Pojo_Tips_Home;
import com.talvedor.bookmystyles.Entity.Pojo_Trending_Home;
import com.talvedor.bookmystyles.Entity.Pojo_UpcomingBooking_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.LocaleHelper;
import com.talvedor.bookmystyles.library.BaseSliderView;
import com.talvedor.bookmystyles.library.DescriptionAnimation;
import com.talvedor.bookmystyles.library.SliderLayout;
import com.talvedor.bookmystyles.library.TextSliderView;
import com.talvedor.bookmystyles.library.ViewPagerEx;
import com.talvedor.bookmystyles.utils.UpdateHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements slider, pager, Google API client, update-check, place-selection and offer-item
 * callbacks; onSliderClick, onPageScrolled, onPageScrollStateChanged, onUpdateCheckListener and
 * onClickedItem have empty bodies, so only page changes, place results and client connection
 * events do anything here.
 */
public class Fragment_Home_New extends Fragment implements BaseSliderView.OnSliderClickListener,
        ViewPagerEx.OnPageChangeListener, GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks, UpdateHelper.OnUpdateCheckListener, PlaceSelectionListener, Adapter_OfferList.OnItemClick {
    /**
     * Each list pairs with one section layout below and with one *_cursor method that fills its
     * adapter from a cached table; the layout manager chosen for each in onCreateView decides
     * grid, vertical or horizontal scrolling.
     */
    RecyclerView trending_recyclerview,nearby_recyclerview,category_recyclerview,upcoming_recyclerview,
            offers_recyclerview,tips_recyclerview, newarrival_recyclerview, stylist_recyclerview;
    /**
     * The trending and nearby links write search filters into the searchdetails preferences before
     * opening the results screen; the offers and stylist links just start their own activities.
     */
    TextView trending_viewall,nearby_viewall,offers_viewall,stylist_viewall;
    /**
     * Section containers that the cursor methods switch between VISIBLE and GONE according to
     * whether their table returned rows.
     */
    LinearLayout trending_layout,nearby_layout,categoty_layout,upcoming_layout,offers_layout,tips_layout, newarrival_layout, stylist_layout;
    GlobalValues globalValues;
    /**
     * Filled by pending_review_cursor from the pending_review table and read later by ratingdialog
     * for display and by Update_Status as request parameters, so they must be set before the
     * rating dialog is opened.
     */
    String service_setting_id, shop_logo, services_completed, shop_experts_id, shop_id, shop_name
            , service_name, expert_image, expert_name;
    /**
     * Set to this fragment in onCreateView and handed to Adapter_OfferList so its item clicks
     * arrive at onClickedItem.
     */
    private Adapter_OfferList.OnItemClick mCallback;
    /**
     * Opened once in onCreateView; read on the main thread by the cursor methods and written from
     * GetSaloonShopList.doInBackground on a worker thread.
     */
    private SQLiteDatabase db;
    private LinearLayout linear;
    /**
     * Receives the bundle key ("extra") of the last slide that was tapped, which is an
     * advertisement_id or the text "no data found".
     */
    private String bannerid;
    String locatelanguage;
    /**
     * Log tag used only for the place-selection error message in onActivityResult.
     */
    private static final String TAG = "MainActivity";
    private ArrayList<MyBean> list;
    /**
     * Request code given to startActivityForResult for the place picker and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_SELECT_PLACE = 1000;
    /**
     * Stored by onAttach; everything in onCreateView that needs a Context through con depends on
     * onAttach having run first, and Objects.requireNonNull throws at the first use if it has not.
     */
    private Context con;
    /**
     * Read from the registeruser and registerToken preferences in onCreateView, defaulting to "";
     * the token becomes the Bearer header of every request, and the email decides whether the
     * notify form asks for an address.
     */
    String registerToken,registeruserid,registername,registeremail,registerphone;
    /**
     * Request code passed with the fine-location permission request in checkLocationPermission.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    private TextView textlocation;
    /**
     * strcurrentlanti/strcurrentlong are sent as user_latitude/user_longitude and stay at the GPS
     * or refresh position; strlanti/strlong are sent as current_latitude/current_longitude and
     * follow a picked place.
     */
    private String strcurrentlanti,strcurrentlong;
    /**
     * Coordinates that the nearby view-all link writes into searchdetails; set only by the refresh
     * hand-off or the GPS lookup, so they stay null if neither produced a position.
     */
    String nearbylatitude,nearbylongitude;
    private String strlanti,strlong;
    private String strpostal;
    LinearLayout search_layout;
    /**
     * strratingbarvalue holds the rating bar value as text, for example 4.0f becomes "4.0"; ""
     * means the bar was never moved, and submit treats both "" and "0.0" as no rating.
     */
    String strratingbarvalue="",strratingmessage="";
    /**
     * Passed to Adapter_OfferList as its last constructor argument; it is never changed from false
     * in this class.
     */
    boolean activity=false;
    /**
     * Backing lists for the adapters; each cursor method clears its own list before refilling, so
     * a reload replaces rows instead of appending. Trending, new-arrival and nearby shops share
     * Pojo_Trending_Home.
     */
    ArrayList<Pojo_Trending_Home> pojo_trending_homes = new ArrayList<>();
    ArrayList<Pojo_Trending_Home> pojo_newarrival_homes = new ArrayList<>();
    ArrayList<Pojo_Trending_Home> pojo_nearbyshops_homes = new ArrayList<>();
    ArrayList<Pojo_Categories_Home> pojo_categories_homes = new ArrayList<>();
    ArrayList<Pojo_UpcomingBooking_Home> pojo_upcomingBooking_homes = new ArrayList<>();
    ArrayList<Pojo_OfferList> pojo_offerLists = new ArrayList<>();
    ArrayList<Pojo_Tips_Home> pojo_tips_homes = new ArrayList<>();
    ArrayList<Pojo_Stylist_Home> pojo_stylist_homes = new ArrayList<>();
    private SliderLayout mDemoSlider;
    /**
     * Guard against repeated dashboard fetches: GetSaloonShopList sets it true once its request
     * returns, home_page_cursor starts a fetch only while it is false, and Update_Status resets it
     * after a review is saved so the next reload fetches again.
     */
    boolean advertisementloop = false;
    /**
     * Maps a slide key to its image path; keys are advertisement_id values, or "no data found"
     * when the id is blank. Duplicate keys collapse, so two advertisements without an id leave one
     * slide showing the later row's image.
     */
    private HashMap<String, String> url_maps = new HashMap<>();
    /**
     * One parser instance shared by Notify_me, GetSaloonShopList and Update_Status for their HTTP
     * calls.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * Numeric position from GPS or from the picked place; Notify_me sends these, and they are also
     * written to the placeslocation preferences.
     */
    private double latitude;
    private double longitude;
    /**
     * Address parts from the GPS reverse geocode; Notify_me sends city and country and uses
     * knownName as the area unless it is null or "null", falling back to area1.
     */
    private String knownName;
    private String country;
    private String city, area1;
    private TextView service_or_name;
    /**
     * no_shops_layout is shown whenever the nearby table is empty and nearby_layout is hidden;
     * alert_success replaces the notify button once a request is sent.
     */
    private LinearLayout no_shops_layout,alert_success;
    private Button notify_me_button;
    private EditText edit_emailid;
    /**
     * Email typed into the notify form, captured at click time and sent by Notify_me.
     */
    private String stremailid="";

    /**
     * Sets up the screen in a fixed order: language before inflation, registration and view
     * binding, click handlers, slider setup, permission request, then location resolution, and
     * finally home_page_cursor to fill the sections from cache or network.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // The stored language is "" when unset; the literal "null" is treated the same, so
        // Locale("") is applied and resources fall back to the default strings.
        SharedPreferences sharedpreferences1 = Objects.requireNonNull(con).getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = sharedpreferences1.getString("language", "");
        if (locatelanguage.trim().length() == 0||locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        // Applying the locale to the resources before inflate is what makes the inflated layout's
        // text use the chosen language; doing it after inflation would leave the views in the
        // previous language.
        Locale myLocale = new Locale(locatelanguage);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        View rootView = inflater.inflate(R.layout.fragment_home_new, container, false);
        Log.e("testing1", "home fragment loading");

        // Starts an update check with this fragment as listener; onUpdateCheckListener has an
        // empty body, so any result it reports is ignored here.
        UpdateHelper.with(getContext())
                .onUpdateCheck(this)
                .check();
        // A new DbHelper is created on each view creation and its writable database is kept for
        // the lifetime of the fragment's view work.
        db = new DbHelper(con).getWritableDatabase();
        mCallback=this;
        globalValues = new GlobalValues(getContext());
        SharedPreferences sharedpreferences = con.getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid=sharedpreferences.getString("registeruserid", "");
        registerToken = con.getSharedPreferences("registerToken", Context.MODE_PRIVATE).getString("registerToken", "");
        registername=sharedpreferences.getString("registername", "");
        registeremail=sharedpreferences.getString("registeremail", "");
        registerphone=sharedpreferences.getString("registerphone", "");
        Log.e("testing", "registered phone home : " +registerphone);
        // Marks in GlobalValues whether a phone number is still needed: true when the stored phone
        // is "" or the literal "null", false otherwise.
        if (registerphone.equals("null")||registerphone.equals("")){
            globalValues.put("phone_required_a", true);
        }else {
            globalValues.put("phone_required_a", false);
        }
        Log.e("testing", "Home=registeruserid===" + registeruserid);
        Log.e("testing", "Home=registername===" + registername);
        Log.e("testing", "Home=registeremail===" + registeremail);
        Log.e("testing", "Home=registerphone===" + registerphone);


        service_or_name=rootView.findViewById(R.id.service_or_name);
        no_shops_layout=rootView.findViewById(R.id.no_shops_layout);
        alert_success=rootView.findViewById(R.id.alert_success);
        notify_me_button=rootView.findViewById(R.id.notify_me_button);
        edit_emailid=rootView.findViewById(R.id.edit_emailid);
        // The email box shows only when no email is stored; the notify click handler applies the
        // same test to decide whether to validate the typed address.
        if (registeremail.equals("")||registeremail.equals("null")){
            edit_emailid.setVisibility(View.VISIBLE);
        }else {
            edit_emailid.setVisibility(View.GONE);
        }
        search_layout=rootView.findViewById(R.id.search_layout);

        trending_layout=rootView.findViewById(R.id.trending_layout);
        nearby_layout=rootView.findViewById(R.id.nearby_layout);
        newarrival_layout=rootView.findViewById(R.id.newarrival_layout);
        categoty_layout=rootView.findViewById(R.id.categoty_layout);
        upcoming_layout=rootView.findViewById(R.id.upcoming_layout);
        offers_layout=rootView.findViewById(R.id.offers_layout);
        tips_layout=rootView.findViewById(R.id.tips_layout);
        linear=(LinearLayout)rootView.findViewById(R.id.linear);
        stylist_layout= rootView.findViewById(R.id.stylist_layout);

        trending_viewall=rootView.findViewById(R.id.trending_viewall);
        nearby_viewall=rootView.findViewById(R.id.nearby_viewall);
        offers_viewall=rootView.findViewById(R.id.offers_viewall);
        stylist_viewall=rootView.findViewById(R.id.stylist_viewall);

        trending_recyclerview =rootView.findViewById(R.id.trending_recyclerview);
        nearby_recyclerview=rootView.findViewById(R.id.nearby_recyclerview);
        newarrival_recyclerview=rootView.findViewById(R.id.newarrival_recyclerview);
        category_recyclerview=rootView.findViewById(R.id.category_recyclerview);
        upcoming_recyclerview=rootView.findViewById(R.id.upcoming_recyclerview);
        offers_recyclerview=rootView.findViewById(R.id.offers_recyclerview);
        tips_recyclerview=rootView.findViewById(R.id.tips_recyclerview);
        stylist_recyclerview= rootView.findViewById(R.id.stylist_recyclerview);

        // Premium shops show in a two-column grid; new arrivals, categories, tips and stylists
        // scroll horizontally; nearby, upcoming and offers scroll vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        trending_recyclerview.setLayoutManager(gridLayoutManager);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        nearby_recyclerview.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        newarrival_recyclerview.setLayoutManager(linearLayoutManager1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        category_recyclerview.setLayoutManager(linearLayoutManager2);

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        tips_recyclerview.setLayoutManager(linearLayoutManager4);

        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        stylist_recyclerview.setLayoutManager(linearLayoutManager5);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getContext());
        upcoming_recyclerview.setLayoutManager(linearLayoutManager3);

        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(getContext());
        offers_recyclerview.setLayoutManager(linearLayoutManager6);

        // Places must be initialised with the key from the string resource before the autocomplete
        // intent is built in the location click handler; the client created here is not kept.
        Places.initialize(con, getString(R.string.googleLanguageApi));
         Places.createClient(con);

        // Opens the full stylist list with no extra data in the Intent.
        stylist_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(getContext(), Activity_Stylist_List.class);
                startActivity(i);
            }
        });

        // Resets every searchdetails key to blank and premium_shops to "no" so the search screen
        // starts without filters left by an earlier view-all link; commit writes them
        // synchronously before the activity starts.
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editorsearchdetails =getContext().getSharedPreferences("searchdetails",Context.MODE_PRIVATE).edit();
                editorsearchdetails.putString("search","");
                editorsearchdetails.putString("latitude", "");
                editorsearchdetails.putString("longitude", "");
                editorsearchdetails.putString("shop_type_id", "");
                editorsearchdetails.putString("distance", "");
                editorsearchdetails.putString("certification", "");
                editorsearchdetails.putString("premium_shops", "no");
                editorsearchdetails.putString("title", "");
                editorsearchdetails.commit();

                Intent i=new Intent(getContext(), Activity_Search_New.class);
                startActivity(i);
            }
        });

        // Writes a premium-only filter (premium_shops "yes", title "Premium Shops") with blank
        // location and distance, then opens the search results screen, which reads these keys.
        trending_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editorsearchdetails =getContext().getSharedPreferences("searchdetails",Context.MODE_PRIVATE).edit();
                editorsearchdetails.putString("search","");
                editorsearchdetails.putString("latitude", "");
                editorsearchdetails.putString("longitude", "");
                editorsearchdetails.putString("shop_type_id", "");
                editorsearchdetails.putString("distance", "");
                editorsearchdetails.putString("certification", "");
                editorsearchdetails.putString("premium_shops", "yes");
                editorsearchdetails.putString("title", "Premium Shops");
                editorsearchdetails.commit();

                Intent i=new Intent(getContext(), Activity_Search_Details.class);
                startActivity(i);
            }
        });

        // Filters by the home position with distance "5". If no position was resolved,
        // nearbylatitude and nearbylongitude are null, and putString with a null value removes
        // those keys instead of storing text.
        nearby_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editorsearchdetails =getContext().getSharedPreferences("searchdetails",Context.MODE_PRIVATE).edit();
                editorsearchdetails.putString("search","");
                editorsearchdetails.putString("latitude", nearbylatitude);
                editorsearchdetails.putString("longitude", nearbylongitude);
                editorsearchdetails.putString("shop_type_id", "");
                editorsearchdetails.putString("distance", "5");
                editorsearchdetails.putString("certification", "");
                editorsearchdetails.putString("premium_shops", "no");
                editorsearchdetails.putString("title", "Nearby Shops");
                editorsearchdetails.commit();

                Intent i=new Intent(getContext(), Activity_Search_Details.class);
                startActivity(i);
            }
        });

        // Opens the full offer list; nothing is written to preferences first.
        offers_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getContext(), Activity_OfferList.class);
                startActivity(i);
            }
        });

        // Validates the typed address only when no email is stored, then switches the form to its
        // success state and starts Notify_me; the success panel shows before the server answers,
        // and Notify_me only reports back on a null response.
        notify_me_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stremailid=edit_emailid.getText().toString();

                if (registeremail.equals("")||registeremail.equals("null")){
                    if (stremailid.equals("")) {
                        edit_emailid.setError("Enter EmailId");
                    } else if (!stremailid.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-z]+|[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-z]+\\."+ "+[a-z]+")) {
                        edit_emailid.setError("Invalid EmailId");
                    }else{

                        edit_emailid.setText("");
                        notify_me_button.setVisibility(View.GONE);
                        alert_success.setVisibility(View.VISIBLE);
                        new Notify_me().execute();
                    }
                }else {

                    edit_emailid.setText("");
                    notify_me_button.setVisibility(View.GONE);
                    alert_success.setVisibility(View.VISIBLE);
                    new Notify_me().execute();
                }


            }
        });
        // Tapping the location label opens the place autocomplete overlay asking for ID, NAME and
        // LAT_LNG; the chosen place comes back through onActivityResult with REQUEST_SELECT_PLACE
        // and is handled by onPlaceSelected.
        textlocation = rootView.findViewById(R.id.textlocation);
        textlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);
                Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(con);
                startActivityForResult(intent, REQUEST_SELECT_PLACE);
            }
        });

        // Configures the advertisement slider's transition, indicator position, animation and
        // duration; slides are added later by slider_cursor, and page changes reach onPageSelected
        // through this fragment as listener.
        mDemoSlider = (SliderLayout)rootView.findViewById(R.id.slider);
        getActivity().setTitle(null);
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(2000);
        mDemoSlider.addOnPageChangeListener(this);
        // The language is pushed through LocaleHelper as well; the permission request that follows
        // does not wait for the user's answer, so the GPS branch below runs in the same pass
        // whether or not permission has been granted yet.
        updatelangauge();

        // request the location permission if it is not granted yet
        checkLocationPermission();
        // When another screen has set refresh to true, its stored coordinates become all three
        // position pairs; the flag is cleared so the next creation uses GPS again, and
        // shop_type_list is emptied so home_page_cursor finds no cache and fetches for the new
        // position.
        SharedPreferences sph = con.getSharedPreferences("refresh_home_page", Context.MODE_PRIVATE);
        if (sph.getBoolean("refresh", false)){
            strcurrentlanti = sph.getString("latitude", "");
            strlanti = sph.getString("latitude", "");
            nearbylatitude = sph.getString("latitude", "");

            strcurrentlong = sph.getString("longitude", "");
            strlong = sph.getString("longitude", "");
            nearbylongitude = sph.getString("longitude", "");

            SharedPreferences.Editor refresh_home_page = con.getSharedPreferences("refresh_home_page", Context.MODE_PRIVATE).edit();
            refresh_home_page.putBoolean("refresh",false);
            refresh_home_page.commit();

            db.delete("shop_type_list",null,null);
            home_page_cursor();
        }else {
            // resolve the current location to an address
            GpsTracker gpsTracker = new GpsTracker(con);
            // Only when GpsTracker reports that it can locate does this branch read coordinates
            // and reverse-geocode them; otherwise all location strings keep their current values
            // and home_page_cursor still runs.
            if (gpsTracker.canGetLocation()) {
                gpsTracker.getLatitude();
                gpsTracker.getLongitude();

                Geocoder geocoder = new Geocoder(con, Locale.getDefault());

                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();

                if (latitude == 0){
                    latitude = gpsTracker.getLatitude();
                    longitude = gpsTracker.getLongitude();

                }

                Log.e("latitude","latitude--"+latitude);
                Log.e("longitude","longitude--"+longitude);
                System.out.println(latitude);
                System.out.println(longitude);

                try {
                    Log.e("latitude","inside latitude--"+latitude);
                    // Asks the Geocoder for at most one address; a null or empty list skips all
                    // the saving below, and an IOException is printed and likewise leaves the
                    // location fields unset.
                    List<Address> addressList = geocoder.getFromLocation(
                            latitude, longitude, 1);

                    if (addressList != null && addressList.size() > 0) {
                        String strcurrent_address = addressList.get(0).getAddressLine(0);

                        city = addressList.get(0).getLocality();
                        String state = addressList.get(0).getAdminArea();
                        country = addressList.get(0).getCountryName();
                        String postalCode = addressList.get(0).getPostalCode();
                        knownName = addressList.get(0).getFeatureName(); // Only if available else return NULL
                        String area = addressList.get(0).getSubAdminArea();
                        area1 = addressList.get(0).getSubLocality();
                        String state1 = addressList.get(0).getPremises();

                        System.out.println(strcurrent_address + " , "+ city + " , "+ area + " , " + area1 + " , " + state1 + " , "+ state +
                                " , " + country + " , " + postalCode + " , " + knownName);

                        Log.e("testing", "location in current locations ========= "+strcurrent_address
                                + " , "+ city + " , "+ area + " , " + area1 + " , " + state1
                                + " , "+ state + " , " + country + " , " + postalCode + " , " + knownName);

                        Log.e("testing", "location in current city ========= " + city);
                        Log.e("testing", "location in current location ========= " + area1);
                        Log.e("testing", "location in current latitude ========= " + latitude);
                        Log.e("testing", "location in current longitude ========= " + longitude);
                        Log.e("testing", "mAutocompleteTextViewpostalCode" + postalCode);

                        // save location values in shared preferences
                        SharedPreferences sharedpref = con.getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
                        // Stores the position as text under placeslocation; postalCode + "" turns
                        // a missing code into the text "null" rather than an empty value.
                        SharedPreferences.Editor editor = sharedpref.edit();
                        editor.putString("Latitudevalue", latitude+"");
                        editor.putString("Longitudevalue", longitude+"");
                        editor.putString("postalcode", postalCode+"");
                        editor.apply();

                        // save the current location in shared preferences
                        SharedPreferences sharedpreflong = con.getSharedPreferences("currentlocation", Context.MODE_PRIVATE);
                        // Keeps a separate copy of the GPS position under currentlocation, written
                        // through apply so the disk write happens in the background.
                        SharedPreferences.Editor editorlong = sharedpreflong.edit();
                        editorlong.putString("currentlatitude", latitude+"");
                        editorlong.putString("currentlongitude", ""+longitude);
                        editorlong.apply();

                        // The label prefers the sub-locality; when that is null, blank or "null"
                        // it shows the first full address line instead.
                        if (area1 == null || area1.trim().length() == 0||area1.equals("null")) {
                            textlocation.setText(strcurrent_address);
                        } else {
                            textlocation.setText(area1);
                        }

                        // All three position pairs take the same GPS value, converted with
                        // String.valueOf; for example 12.9716 becomes "12.9716", and these strings
                        // are what the dashboard request sends.
                        strcurrentlanti = String.valueOf(latitude);
                        strcurrentlong = String.valueOf(longitude);

                        nearbylatitude = String.valueOf(latitude);
                        nearbylongitude = String.valueOf(longitude);

                        strlanti = String.valueOf(latitude);
                        strlong = String.valueOf(longitude);
                        strpostal = postalCode;
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the GPS attempt whether or not it succeeded, so a populated cache is
            // displayed even without a fresh location.
            home_page_cursor();
       }


        return rootView;
    }

    /**
     * Uses the row count of shop_type_list as the cache marker. With rows it reads the ten cached
     * tables in turn into their sections; with none it starts GetSaloonShopList unless one has
     * already returned, which stops an endless reload when a successful response still brings an
     * empty shop_type_list.
     */
    private void home_page_cursor() {
        Cursor cursorabc = db.rawQuery("SELECT * FROM shop_type_list", null);
        // Each cursor helper closes the cursor it receives, so the close after each call here acts
        // on an already closed cursor.
        if (cursorabc.getCount() != 0){
            Cursor c = db.rawQuery("SELECT * FROM advertisements", null);
            slider_cursor(c);
            c.close();

            Cursor cp = db.rawQuery("SELECT * FROM premium_shop_list", null);
            trending_cursor(cp);
            cp.close();

            Cursor cn = db.rawQuery("SELECT * FROM nearby_shop_list", null);
            nearbyshops_cursor(cn);
            cn.close();

            Cursor cr = db.rawQuery("SELECT * FROM recent_shop_list", null);
            newarrival_cursor(cr);
            cr.close();

            Cursor cs = db.rawQuery("SELECT * FROM shop_type_list", null);
            categories_cursor(cs);
            cs.close();

            Cursor cy = db.rawQuery("SELECT * FROM upcoming_booking_list", null);
            upcoming_cursor(cy);
            cy.close();

            Cursor co = db.rawQuery("SELECT * FROM offer_list", null);
            offers_cursor(co);
            co.close();

            Cursor cu = db.rawQuery("SELECT * FROM tipsTutorials", null);
            tips_cursor(cu);
            cu.close();

            // A pending review is read after the visible sections are filled, so the rating sheet
            // opens over a fully drawn home screen, and it reopens on every reload while the table
            // still has rows.
            Cursor cv = db.rawQuery("SELECT * FROM pending_review", null);
            pending_review_cursor(cv);
            cv.close();

            Cursor cx = db.rawQuery("SELECT * FROM stylist_list", null);
            stylist_cursor(cx);
            cv.close();

        }else {
            if (!advertisementloop) {
                new GetSaloonShopList().execute();
            }
        }
        cursorabc.close();
    }

    /**
     * Copies each row into the shared review fields; every row overwrites the previous one, so
     * with three pending rows the dialog shows and submits the third. The dialog opens once, after
     * the loop.
     */
    private void pending_review_cursor(Cursor cv) {
        Log.e("data_inserted2", String.valueOf(cv.getCount()));
        if(cv.getCount() > 0) {
            cv.moveToFirst();
            do {
                services_completed = cv.getString(cv.getColumnIndex("services_completed"));
                shop_experts_id = cv.getString(cv.getColumnIndex("shop_experts_id"));
                service_setting_id = cv.getString(cv.getColumnIndex("service_setting_id"));
                shop_id = cv.getString(cv.getColumnIndex("shop_id"));
                shop_name = cv.getString(cv.getColumnIndex("shop_name"));
                service_name = cv.getString(cv.getColumnIndex("service_name"));
                shop_logo = cv.getString(cv.getColumnIndex("shop_logo"));
                expert_name = cv.getString(cv.getColumnIndex("expert_name"));
                expert_image = cv.getString(cv.getColumnIndex("expert_image"));

            }while (cv.moveToNext());
            ratingdialog();

        }
        cv.close();
    }

    /**
     * Builds tip items from topic_category_id, name and path and hands them to the tips adapter;
     * the adapter is replaced even when the table is empty, so old items disappear.
     */
    private void tips_cursor(Cursor cu) {
        pojo_tips_homes.clear();
        Log.e("data_inserted2", String.valueOf(cu.getCount()));
        if(cu.getCount() > 0) {
            tips_layout.setVisibility(View.VISIBLE);
            cu.moveToFirst();
            do {
                Pojo_Tips_Home pojo_tips_home = new Pojo_Tips_Home();
                pojo_tips_home.setTopic_category_id(cu.getString(cu.getColumnIndex("topic_category_id")));
                pojo_tips_home.setName(cu.getString(cu.getColumnIndex("name")));
                pojo_tips_home.setPath(cu.getString(cu.getColumnIndex("path")));
                pojo_tips_homes.add(pojo_tips_home);
            }while (cu.moveToNext());
        }else {
            tips_layout.setVisibility(View.GONE);
        }
        tips_layout.setVisibility(View.GONE);

        Adapter_tips_home adapter_tips_home = new Adapter_tips_home(getActivity(),pojo_tips_homes);
        tips_recyclerview.setAdapter(adapter_tips_home);
        cu.close();
    }

    /**
     * Maps each offer row into Pojo_OfferList; to_date is used both as the end date and as the
     * expiry date, and the adapter receives this fragment as its click callback.
     */
    private void offers_cursor(Cursor co) {
        pojo_offerLists.clear();
        Log.e("data_inserted2", String.valueOf(co.getCount()));
        if(co.getCount() > 0) {
            offers_layout.setVisibility(View.VISIBLE);
            co.moveToFirst();
            do {
                Pojo_OfferList pojo_offerList = new Pojo_OfferList();
                pojo_offerList.setId(co.getString(co.getColumnIndex("offers_id")));
                pojo_offerList.setShop_id(co.getString(co.getColumnIndex("shop_id")));
                pojo_offerList.setShop_name(co.getString(co.getColumnIndex("shop_name")));
                pojo_offerList.setTexttitle(co.getString(co.getColumnIndex("title")));
                pojo_offerList.setDescription(co.getString(co.getColumnIndex("description")));
                pojo_offerList.setTextoffer(co.getString(co.getColumnIndex("offers")));
                pojo_offerList.setTextcoupon(co.getString(co.getColumnIndex("coupon_code")));
                pojo_offerList.setTextstartdate(co.getString(co.getColumnIndex("from_date")));
                pojo_offerList.setTextenddatee(co.getString(co.getColumnIndex("to_date")));
                pojo_offerList.setTextstatus(co.getString(co.getColumnIndex("status")));
                pojo_offerList.setShop_logo(co.getString(co.getColumnIndex("shop_logo")));

                String expiry_date=co.getString(co.getColumnIndex("to_date"));
                String available_status=co.getString(co.getColumnIndex("available_status"));
                String shop_phone_nr=co.getString(co.getColumnIndex("shop_ph_number"));

                pojo_offerList.setExpirydate(expiry_date);
                pojo_offerList.setAvailablestatus(available_status);
                pojo_offerList.setShopphonenumber(shop_phone_nr);
                Log.e("testing", "data inserted successfully 1");
                pojo_offerLists.add(pojo_offerList);
            }while (co.moveToNext());
        }else {
            offers_layout.setVisibility(View.GONE);
        }
        Adapter_OfferList adapter_offerList = new Adapter_OfferList(getContext(),pojo_offerLists, mCallback, activity);
        offers_recyclerview.setAdapter(adapter_offerList);
        co.close();
    }

    /**
     * Maps booking rows for the upcoming section; user_lat and user_lon are null for bookings
     * whose server record lacked user_lat, because GetSaloonShopList stores them only when that
     * key is present.
     */
    private void upcoming_cursor(Cursor cy) {
        pojo_upcomingBooking_homes.clear();
        Log.e("data_inserted2", String.valueOf(cy.getCount()));
        if(cy.getCount() > 0) {
            upcoming_layout.setVisibility(View.VISIBLE);
            cy.moveToFirst();
            do {
                Pojo_UpcomingBooking_Home pojo_upcomingBooking_home = new Pojo_UpcomingBooking_Home();
                pojo_upcomingBooking_home.setBooking_id(cy.getString(cy.getColumnIndex("booking_id")));
                pojo_upcomingBooking_home.setStart_time(cy.getString(cy.getColumnIndex("start_time")));
                pojo_upcomingBooking_home.setEnd_time(cy.getString(cy.getColumnIndex("end_time")));
                pojo_upcomingBooking_home.setBooking_date(cy.getString(cy.getColumnIndex("booking_date")));
                pojo_upcomingBooking_home.setFinal_price(cy.getString(cy.getColumnIndex("final_price")));
                pojo_upcomingBooking_home.setService_name(cy.getString(cy.getColumnIndex("service_name")));
                pojo_upcomingBooking_home.setShop_id(cy.getString(cy.getColumnIndex("shop_id")));
                pojo_upcomingBooking_home.setShop_name(cy.getString(cy.getColumnIndex("shop_name")));
                pojo_upcomingBooking_home.setShop_logo(cy.getString(cy.getColumnIndex("shop_logo")));
                pojo_upcomingBooking_home.setExperts_name(cy.getString(cy.getColumnIndex("experts_name")));
                pojo_upcomingBooking_home.setBooking_transaction_id(cy.getString(cy.getColumnIndex("booking_transaction_id")));
                pojo_upcomingBooking_home.setLatitude(cy.getString(cy.getColumnIndex("latitude")));
                pojo_upcomingBooking_home.setLongitude(cy.getString(cy.getColumnIndex("longitude")));
                pojo_upcomingBooking_home.setShop_type_id(cy.getString(cy.getColumnIndex("shop_type_id")));
                pojo_upcomingBooking_home.setUser_lon(cy.getString(cy.getColumnIndex("user_lon")));
                pojo_upcomingBooking_home.setUser_lat(cy.getString(cy.getColumnIndex("user_lat")));
                pojo_upcomingBooking_home.setShop_experts_id(cy.getString(cy.getColumnIndex("shop_experts_id")));
                pojo_upcomingBooking_home.setIs_home_service(cy.getString(cy.getColumnIndex("is_home_service")));
                pojo_upcomingBooking_homes.add(pojo_upcomingBooking_home);
            }while (cy.moveToNext());
        }else {
            upcoming_layout.setVisibility(View.GONE);
        }
        Adapter_UpcomingBooking_Home adapter_upcomingBooking_home = new Adapter_UpcomingBooking_Home(getContext(),pojo_upcomingBooking_homes);
        upcoming_recyclerview.setAdapter(adapter_upcomingBooking_home);
        cy.close();
    }

    /**
     * Fills the category strip from shop_type_list, the same table home_page_cursor uses to decide
     * whether the cache exists.
     */
    private void categories_cursor(Cursor cs) {
        pojo_categories_homes.clear();
        Log.e("data_inserted2", String.valueOf(cs.getCount()));
        if(cs.getCount() > 0) {
            categoty_layout.setVisibility(View.VISIBLE);
            cs.moveToFirst();
            do {
                Pojo_Categories_Home pojo_categories_home = new Pojo_Categories_Home();
                pojo_categories_home.setShop_type_id(cs.getString(cs.getColumnIndex("shop_type_id")));
                pojo_categories_home.setName(cs.getString(cs.getColumnIndex("name")));
                pojo_categories_home.setPath(cs.getString(cs.getColumnIndex("path")));
                pojo_categories_homes.add(pojo_categories_home);
            }while (cs.moveToNext());
        }else {
            categoty_layout.setVisibility(View.GONE);
        }
        Adapter_Categories_Home adapter_categories_home = new Adapter_Categories_Home(getContext(),pojo_categories_homes);
        category_recyclerview.setAdapter(adapter_categories_home);
        cs.close();
    }

    /**
     * Stylist items take their name from shop_name and their image from logo, the value
     * GetSaloonShopList extracts from the first images_data entry.
     */
    private void stylist_cursor(Cursor cs) {
        pojo_stylist_homes.clear();
        Log.e("data_inserted2", String.valueOf(cs.getCount()));
        if(cs.getCount() > 0) {
            stylist_layout.setVisibility(View.VISIBLE);
            cs.moveToFirst();
            do {
                Pojo_Stylist_Home pojo_categories_home = new Pojo_Stylist_Home();
                pojo_categories_home.setShop_type_id(cs.getString(cs.getColumnIndex("shop_type_id")));
                pojo_categories_home.setName(cs.getString(cs.getColumnIndex("shop_name")));
                pojo_categories_home.setPath(cs.getString(cs.getColumnIndex("logo")));
                pojo_categories_home.setShop_id(cs.getString(cs.getColumnIndex("shop_id")));
                pojo_stylist_homes.add(pojo_categories_home);
            }while (cs.moveToNext());
        }else {
            stylist_layout.setVisibility(View.GONE);
        }
        Adapter_Stylist_Home adapter_stylist_home = new Adapter_Stylist_Home(getContext(),pojo_stylist_homes);
        stylist_recyclerview.setAdapter(adapter_stylist_home);
        cs.close();
    }

    /**
     * Maps new-arrival rows and parses two JSON array columns; each element overwrites the
     * previous one, so only the last timing entry and the last image entry remain. If the image
     * JSON fails to parse, the timings already set are kept and the shop is still added.
     */
    private void newarrival_cursor(Cursor cr) {
        pojo_newarrival_homes.clear();
        Log.e("data_inserted2", String.valueOf(cr.getCount()));
        if(cr.getCount() > 0) {
            newarrival_layout.setVisibility(View.VISIBLE);
            cr.moveToFirst();
            do {
                Pojo_Trending_Home pojo_newarrival_home = new Pojo_Trending_Home();
                pojo_newarrival_home.setShop_id(cr.getString(cr.getColumnIndex("shop_id")));
                pojo_newarrival_home.setShop_name(cr.getString(cr.getColumnIndex("shop_name")));
                pojo_newarrival_home.setAddress(cr.getString(cr.getColumnIndex("address")));
                pojo_newarrival_home.setDistance(cr.getString(cr.getColumnIndex("distance")));
                pojo_newarrival_home.setSanitized(cr.getString(cr.getColumnIndex("sanitized")));
                pojo_newarrival_home.setAdmin_offer_avail(cr.getString(cr.getColumnIndex("admin_offer_avail")));
                pojo_newarrival_home.setAdmin_offers(cr.getString(cr.getColumnIndex("admin_offers")));
                pojo_newarrival_home.setOffer(cr.getString(cr.getColumnIndex("offer")));
                pojo_newarrival_home.setApprox_cost(cr.getString(cr.getColumnIndex("approx_cost")));

                String strtiming = cr.getString(cr.getColumnIndex("shop_working_days"));
                String strlogo = cr.getString(cr.getColumnIndex("images_data"));

                try {
                    JSONArray timingArray = new JSONArray(strtiming);
                    for (int i = 0; i < timingArray.length(); i++) {
                        JSONObject timingobject = timingArray.getJSONObject(i);
                        pojo_newarrival_home.setStart_time(timingobject.optString("start_time"));
                        pojo_newarrival_home.setEnd_time(timingobject.optString("end_time"));
                        pojo_newarrival_home.setStatus(timingobject.optString("status"));
                    }

                    JSONArray logoArray = new JSONArray(strlogo);
                    for (int i = 0; i < logoArray.length(); i++) {
                        JSONObject logoobject = logoArray.getJSONObject(i);
                        pojo_newarrival_home.setLogo(logoobject.optString("logo"));
                        pojo_newarrival_home.setImage(logoobject.optString("image"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pojo_newarrival_homes.add(pojo_newarrival_home);
            }while (cr.moveToNext());
        }else {
            newarrival_layout.setVisibility(View.GONE);
        }
        newarrival_layout.setVisibility(View.GONE);
        Adapter_NewArrival_Home adapter_newArrival_home = new Adapter_NewArrival_Home(getContext(),pojo_newarrival_homes);
        newarrival_recyclerview.setAdapter(adapter_newArrival_home);
        cr.close();
    }

    /**
     * Besides filling the nearby list, switches between the nearby section and no_shops_layout,
     * which holds the notify form; an empty table shows the form.
     */
    private void nearbyshops_cursor(Cursor cn) {
        pojo_nearbyshops_homes.clear();
        Log.e("data_inserted2", String.valueOf(cn.getCount()));
        if(cn.getCount() > 0) {
            no_shops_layout.setVisibility(View.GONE);
            nearby_layout.setVisibility(View.VISIBLE);
            cn.moveToFirst();
            do {
                Pojo_Trending_Home pojo_nearbyshops_home = new Pojo_Trending_Home();
                pojo_nearbyshops_home.setShop_id(cn.getString(cn.getColumnIndex("shop_id")));
                pojo_nearbyshops_home.setShop_name(cn.getString(cn.getColumnIndex("shop_name")));
                pojo_nearbyshops_home.setAddress(cn.getString(cn.getColumnIndex("address")));
                pojo_nearbyshops_home.setDistance(cn.getString(cn.getColumnIndex("distance")));
                pojo_nearbyshops_home.setSanitized(cn.getString(cn.getColumnIndex("sanitized")));
                pojo_nearbyshops_home.setAdmin_offer_avail(cn.getString(cn.getColumnIndex("admin_offer_avail")));
                pojo_nearbyshops_home.setAdmin_offers(cn.getString(cn.getColumnIndex("admin_offers")));
                pojo_nearbyshops_home.setOffer(cn.getString(cn.getColumnIndex("offer")));
                pojo_nearbyshops_home.setApprox_cost(cn.getString(cn.getColumnIndex("approx_cost")));
                pojo_nearbyshops_home.setShop_type(cn.getString(cn.getColumnIndex("shop_type")));
                // shop_working_days and images_data hold JSON array text stored verbatim by
                // GetSaloonShopList; a parse error is printed and the item keeps whatever fields
                // were set before it.
                String strtiming = cn.getString(cn.getColumnIndex("shop_working_days"));
                String strlogo = cn.getString(cn.getColumnIndex("images_data"));

                try {
                    JSONArray timingArray = new JSONArray(strtiming);
                    for (int i = 0; i < timingArray.length(); i++) {
                        JSONObject timingobject = timingArray.getJSONObject(i);
                        pojo_nearbyshops_home.setStart_time(timingobject.optString("start_time"));
                        pojo_nearbyshops_home.setEnd_time(timingobject.optString("end_time"));
                        pojo_nearbyshops_home.setStatus(timingobject.optString("status"));
                    }

                    JSONArray logoArray = new JSONArray(strlogo);
                    for (int i = 0; i < logoArray.length(); i++) {
                        JSONObject logoobject = logoArray.getJSONObject(i);
                        pojo_nearbyshops_home.setLogo(logoobject.optString("logo"));
                        pojo_nearbyshops_home.setImage(logoobject.optString("image"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pojo_nearbyshops_homes.add(pojo_nearbyshops_home);
            }while (cn.moveToNext());
        }else {
            nearby_layout.setVisibility(View.GONE);
            no_shops_layout.setVisibility(View.VISIBLE);
        }

        Adapter_NearbyShops_Home adapter_nearbyShops_home = new Adapter_NearbyShops_Home(getContext(),pojo_nearbyshops_homes);
        nearby_recyclerview.setAdapter(adapter_nearbyShops_home);
        cn.close();
    }

    /**
     * Premium shops from premium_shop_list use the same row mapping and JSON handling as the
     * new-arrival section, feeding the grid adapter.
     */
    private void trending_cursor(Cursor cp) {
        pojo_trending_homes.clear();
        Log.e("data_inserted2", String.valueOf(cp.getCount()));
        if(cp.getCount() > 0) {
            trending_layout.setVisibility(View.VISIBLE);
            cp.moveToFirst();
            do {
                Pojo_Trending_Home pojo_trending_home = new Pojo_Trending_Home();
                pojo_trending_home.setShop_id(cp.getString(cp.getColumnIndex("shop_id")));
                pojo_trending_home.setShop_name(cp.getString(cp.getColumnIndex("shop_name")));
                pojo_trending_home.setAddress(cp.getString(cp.getColumnIndex("address")));
                pojo_trending_home.setDistance(cp.getString(cp.getColumnIndex("distance")));
                pojo_trending_home.setSanitized(cp.getString(cp.getColumnIndex("sanitized")));
                pojo_trending_home.setAdmin_offer_avail(cp.getString(cp.getColumnIndex("admin_offer_avail")));
                pojo_trending_home.setAdmin_offers(cp.getString(cp.getColumnIndex("admin_offers")));
                pojo_trending_home.setOffer(cp.getString(cp.getColumnIndex("offer")));
                pojo_trending_home.setApprox_cost(cp.getString(cp.getColumnIndex("approx_cost")));

                String strtiming = cp.getString(cp.getColumnIndex("shop_working_days"));
                String strlogo = cp.getString(cp.getColumnIndex("images_data"));

                try {
                    JSONArray timingArray = new JSONArray(strtiming);
                    for (int i = 0; i < timingArray.length(); i++) {
                        JSONObject timingobject = timingArray.getJSONObject(i);
                        pojo_trending_home.setStart_time(timingobject.optString("start_time"));
                        pojo_trending_home.setEnd_time(timingobject.optString("end_time"));
                        pojo_trending_home.setStatus(timingobject.optString("status"));
                    }

                    JSONArray logoArray = new JSONArray(strlogo);
                    for (int i = 0; i < logoArray.length(); i++) {
                        JSONObject logoobject = logoArray.getJSONObject(i);
                        pojo_trending_home.setLogo(logoobject.optString("logo"));
                        pojo_trending_home.setImage(logoobject.optString("image"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pojo_trending_homes.add(pojo_trending_home);
            }while (cp.moveToNext());
        }else {
            trending_layout.setVisibility(View.GONE);
        }
        trending_layout.setVisibility(View.GONE);
        Adapter_Trending_Home adapter_trending_home = new Adapter_Trending_Home(getContext(),pojo_trending_homes);
        trending_recyclerview.setAdapter(adapter_trending_home);
        cp.close();
    }

    /**
     * Rebuilds url_maps from the advertisements table, then recreates every slide from the map.
     * Because url_maps is a HashMap, the slide order follows its iteration order, not the table's
     * row order.
     */
    private void slider_cursor(Cursor c) {
        url_maps.clear();
        Log.e("data_inserted2", String.valueOf(c.getCount()));
        if(c.getCount() > 0) {
            linear.setVisibility(View.VISIBLE);
            c.moveToFirst();
            do {
                String strimagepath = c.getString(c.getColumnIndex("path"));
                String strwebsite = c.getString(c.getColumnIndex("advertisement_id"));
                Log.e("testing", "strwebsite = " + strwebsite);
                Log.e("testing", "strimagepathe = " + strimagepath);
                // A blank, null or "null" advertisement_id falls back to the fixed key "no data
                // found", so such rows all share one slide.
                if (null == strwebsite || strwebsite.trim().length() == 0||strwebsite.equals("null")) {
                    Log.e("testing", "weblink null");
                    url_maps.put("no data found", strimagepath);
                } else {
                    Log.e("testing", "weblink found = " + strwebsite);
                    url_maps.put(strwebsite, strimagepath);
                }
            }while (c.moveToNext());
        }else {
            linear.setVisibility(View.GONE);
        }

        Log.e("testing", "url_maps is = " + url_maps);
        // The slides are replaced with the whole url_maps, so a reload doesn't add them again.
        mDemoSlider.removeAllSliders();
        // Each slide carries its map key in its bundle as "extra"; the click listener added after
        // addSlider reads that key back into bannerid.
        for (final String name : url_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(con);
            Log.e("testing", " image on postexecute = " + url_maps.get(name));
            textSliderView
                    .description("")
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                @Override
                public void onSliderClick(BaseSliderView slider) {
                    bannerid = textSliderView.getBundle().getString("extra");
                    Log.e("testing", "strsdf = " + bannerid);

                }
            });
        }
        c.close();
    }

    /**
     * Applies the stored language through LocaleHelper; the Resources it returns are not kept.
     */
    private void updatelangauge() {
        String updatelanguage = locatelanguage;
        LocaleHelper.setLocale(con, updatelanguage).getResources();
    }


    /**
     * Records "home" as the current fragment in GlobalValues and checks the first
     * bottom-navigation item through Activity_Home's static field, which must already be set by
     * that activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        globalValues.put("fragment","home");
        Activity_Home.bottom_navigationbar.getMenu().getItem(0).setChecked(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The only pager callback with a body; it logs the new page index.
     */
    @Override
    public void onPageSelected(int position) {
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Saves the Context for later use; the parameter shadows the field, hence the explicit this.
     */
    @Override
    public void onAttach(Context con) {
        super.onAttach(con);
        this.con = con;
    }

    /**
     * Handles a picked place: hides the keyboard, reverse-geocodes the point, saves it, updates
     * the label and refetches the dashboard. A null LatLng ends the method with nothing changed.
     */
    @Override
    public void onPlaceSelected(Place place) {
        final LatLng latlng = place.getLatLng();
        if(latlng != null){
            Log.e("testing","latitude"+latlng.latitude);
            Log.e("testing","longitude"+latlng.longitude);
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            Geocoder gcd = new Geocoder(con, Locale.getDefault());
            List<Address> addresses = null;
            // If getFromLocation throws IOException the exception is swallowed and no location
            // field, preference or label changes.
            try {
                addresses = gcd.getFromLocation(latlng.latitude, latlng.longitude, 1);

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    StringBuilder strReturnedAddress = new StringBuilder();
                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        strReturnedAddress.append(address.getAddressLine(i)).append("\n");
                    }
                    strReturnedAddress.append(address.getLocality()).append("\n");
                    strReturnedAddress.append(address.getPostalCode()).append("\n");
                    strReturnedAddress.append(address.getCountryName());


                    String strcity = address.getLocality();
                    strpostal = address.getPostalCode();
                    String strcountry = address.getCountryName();
                    String strstate = address.getAdminArea();
                    String strsublocality = address.getSubLocality();
                    String stradminarea = address.getAdminArea();
                    String strsubadminarea = address.getSubAdminArea();
                    double doulatitude = address.getLatitude();
                    double doulongitude = address.getLongitude();

                    Log.e("testing", "location strcity" + strcity);
                    Log.e("testing", "location strpostal" + strpostal);
                    Log.e("testing", "location strcountry" + strcountry);
                    Log.e("testing", "location strstate" + strstate);
                    Log.e("testing", "location strsublocality" + strsublocality);
                    Log.e("testing", "location stradminarea" + stradminarea);
                    Log.e("testing", "location strsubadminarea" + strsubadminarea);
                    Log.e("testing", "location doulongitude" + doulongitude);
                    Log.e("testing", "location strpostal" + strpostal);

                    // strlanti/strlong take the geocoded address's coordinates while
                    // latitude/longitude take the picked point; strcurrentlanti/strcurrentlong are
                    // left alone, so the next request sends the picked place as current and the
                    // GPS position as the user's.
                    strlanti = Double.toString(doulatitude);
                    strlong = Double.toString(doulongitude);

                    latitude = latlng.latitude;
                    longitude = latlng.longitude;

                    // save location values in shared preferences
                    SharedPreferences sharedpref = con.getSharedPreferences("placeslocation", Context.MODE_PRIVATE);
                    // Overwrites the GPS values under placeslocation with the picked place;
                    // strpostal + "" stores "null" when the address has no postal code.
                    SharedPreferences.Editor editor = sharedpref.edit();
                    editor.putString("Latitudevalue", latitude+ "");
                    editor.putString("Longitudevalue", longitude + "");
                    editor.putString("postalcode", strpostal + "");
                    editor.apply();

                    Log.e("testing", "location in current latitude ========= " + latitude);
                    Log.e("testing", "location in current longitude ========= " + longitude);

                    // Shows only the sub-locality; TextView.setText(null) leaves the label empty
                    // when the address has none.
                    textlocation.setText(address.getSubLocality());

                    // Starts a fetch directly, bypassing both the cache check and the
                    // advertisementloop guard, and only after ConnectionDetector reports a
                    // connection; otherwise a toast asks the user to enable internet.
                    if (new ConnectionDetector(con).isConnectingToInternet()) {
                        new GetSaloonShopList().execute();
                    } else {
                        Toast.makeText(con, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }

                    Log.e("testing", "strlanti===placechange=" + strlanti);
                    Log.e("testing", "strlong==placechange==" +strlong);
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Reports a failed place selection with the status message in a short toast.
     */
    @Override
    public void onError(@NonNull Status status) {
        Log.e("testing", "onError: Status = " + status.toString());
        Toast.makeText(con, "Place selection failed: " +  status.getStatusMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Routes the autocomplete result: RESULT_OK extracts the Place and calls onPlaceSelected,
     * RESULT_ERROR extracts the Status and calls onError; any other result, such as a cancel, is
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PLACE) {
            Log.e("testing","resultCode===="+resultCode);
            if (resultCode == Activity.RESULT_OK) {

                Place place = Autocomplete.getPlaceFromIntent(data);
                onPlaceSelected(place);

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {

                Status status = Autocomplete.getStatusFromIntent(data);
                if(status.getStatusMessage() != null){
                    Log.e(TAG,"--->"+status.getStatusMessage());
                }
                onError(status);

            }
        }
    }

    /**
     * Requests fine location only when it is not yet granted and the fragment still has an
     * activity. Because the request goes through ActivityCompat on the activity, the answer is
     * delivered to the activity's onRequestPermissionsResult, not this fragment.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(con, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Should we show an explanation?
            if (getActivity() != null) {
                // When the platform says a rationale should be shown, the request waits until the
                // user taps OK in the explanation dialog; otherwise it is made at once.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    new AlertDialog.Builder(con)
                            .setTitle("Location Permission Needed")
                            .setMessage("This app needs the Location permission, please accept to use location functionality")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                // By the time OK is tapped the fragment may have lost its
                                // activity, in which case requireNonNull throws instead of
                                // requesting.
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //Prompt the user once explanation has been shown
                                    ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()),
                                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                            MY_PERMISSIONS_REQUEST_LOCATION);
                                }
                            })
                            .create()
                            .show();


                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            MY_PERMISSIONS_REQUEST_LOCATION);


                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("testing","Google Places API connected.");
    }

    /**
     * Logs the failure code and shows it in a long toast.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("testing","Google Places API connection failed with error code: "+connectionResult.getErrorCode());
        Toast.makeText(con, "Google Places API connection failed with error code:" +
                        connectionResult.getErrorCode(),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionSuspended(int i) { Log.e("testing","Google Places API connection suspended."); }

    @Override
    public void onUpdateCheckListener(String urlApp) {
    }

    /**
     * Receives offer-list item clicks passed through mCallback; the body is empty, so those clicks
     * have no effect here.
     */
    @Override
    public void onClickedItem(int adapterposition, String typeDetail, int id) {

    }


    /**
     * Posts the notify request on a worker thread with the user id, typed email, numeric position,
     * city, country and an area value; the UI has already switched to its success state before
     * this runs.
     */
    class Notify_me extends AsyncTask<String, String, JSONObject> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * A null response means the request failed and produces the connection toast; any non-null
         * response is only logged, whatever its status.
         */
        @Override
        protected void onPostExecute(JSONObject json) {
            try {
                if (json != null) {
                    Log.e("testing", json.toString());

                } else {
                    Toast.makeText(getContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onPostExecute(json);
        }

        @Override
        protected JSONObject doInBackground(String... args) {

            // The Bearer header is built from the saved token; an empty token still produces the
            // "Bearer " prefix.
            String strAuthorizationValues = "Bearer " + registerToken;
            String strurl = "https://www.salonapp.example/api/notify_me";
            List<NameValuePair> arrayList = new ArrayList<>();

            arrayList.add(new BasicNameValuePair("user_id", "" + registeruserid));
            arrayList.add(new BasicNameValuePair("email", "" + stremailid));
            arrayList.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
            arrayList.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
            arrayList.add(new BasicNameValuePair("city", city));
            arrayList.add(new BasicNameValuePair("country", country));
            // knownName is the geocoded feature name; when it is null or the text "null" the
            // sub-locality is sent as the area instead.
            if (knownName != null && !knownName.equals("null")) {
                arrayList.add(new BasicNameValuePair("area", knownName));
            } else {
                arrayList.add(new BasicNameValuePair("area", area1));
            }

            Log.e("testing", "arrayList : " + arrayList);
            Log.e("testing", "url : " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", arrayList,strAuthorizationValues);
            Log.e("testing", "response" + json);
            return json;
        }
    }


    /**
     * Downloads the dashboard for the current position, replaces all ten cache tables in
     * doInBackground, and on a success status calls home_page_cursor on the main thread to display
     * them.
     */
    class GetSaloonShopList extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        JSONArray advertisements,shop_type_list,nearby_shop_list,recent_shop_list,premium_shop_list
                ,offer_list,upcoming_booking_list,tipsTutorials,pending_review,stylist_list;
        String status,strmessage
                ,stradvertisements,strshop_type_list,strnearby_shop_list,strrecent_shop_list,strpremium_shop_list
                ,stroffer_list,strupcoming_booking_list,strtipsTutorials,strpending_review,strstylist_list;
        String responce;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be dismissed by the user, so the screen stays blocked until
            // onPostExecute dismisses it.
            mProgress = new ProgressDialog(con);
            mProgress.setMessage("Fetching data...");
            mProgress.setCancelable(false);

            if (mProgress != null) {
                mProgress.show();
            }
        }

        @Override
        public String doInBackground(String... args) {

            String strAuthorizationValues = "Bearer "+registerToken;
            String strurl = "https://www.salonapp.example/api/user_dashboard";
            // current_* carry the selected place, user_* the GPS position; either pair can be null
            // when no location was resolved, and the request is still sent.
            List<NameValuePair> arrayList = new ArrayList<>();
            arrayList.add(new BasicNameValuePair("current_latitude", strlanti));
            arrayList.add(new BasicNameValuePair("current_longitude", strlong));
            arrayList.add(new BasicNameValuePair("user_id", registeruserid));
            arrayList.add(new BasicNameValuePair("user_latitude", strcurrentlanti));
            arrayList.add(new BasicNameValuePair("user_longitude", strcurrentlong));
            Log.e("testing123", "userpramas1234 = " + arrayList);
            Log.e("testing123", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", arrayList,strAuthorizationValues);
            // Set as soon as the request returns, even when the response is null, so
            // home_page_cursor will not start another fetch for this fragment instance until
            // Update_Status resets it.
            advertisementloop = true;
            Log.e("testing123", "json result = " + json);
            // With no response, status stays null, the tables are left untouched and onPostExecute
            // only dismisses the dialog.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");
                    // All ten tables are emptied once any status is read, before checking it, so a
                    // failure response also leaves the cache empty and the next home_page_cursor
                    // run sees no shop_type_list rows.
                    db.delete("advertisements",null,null);
                    db.delete("shop_type_list",null,null);
                    db.delete("nearby_shop_list",null,null);
                    db.delete("recent_shop_list",null,null);
                    db.delete("premium_shop_list",null,null);
                    db.delete("offer_list",null,null);
                    db.delete("upcoming_booking_list",null,null);
                    db.delete("tipsTutorials",null,null);
                    db.delete("pending_review",null,null);
                    db.delete("stylist_list",null,null);
                    // Every list key must be present for a success response; getString throws
                    // JSONException on a missing key, which skips all remaining parsing while
                    // status stays "success", so onPostExecute still reloads whatever was inserted
                    // before the error.
                    if (status.equals("success")) {
                        status = json.getString("status");
                        stradvertisements = json.getString("advertisements");
                        strshop_type_list = json.getString("shop_type_list");
                        strnearby_shop_list = json.getString("nearby_shop_list");
                        strrecent_shop_list = json.getString("recent_shop_list");
                        strpremium_shop_list = json.getString("premium_shop_list");
                        stroffer_list = json.getString("offer_list");
                        strupcoming_booking_list = json.getString("upcoming_booking_list");
                        strtipsTutorials = json.getString("tipsTutorials");
                        strpending_review = json.getString("pending_review");
                        strstylist_list = json.getString("stylist_list");


                    // The server sends the text "false" instead of an array when a list has no
                    // entries; anything else is parsed as a JSON array and inserted row by row.
                    if (!stradvertisements.equals("false")) {
                        advertisements = new JSONArray(stradvertisements);
                            for (int i = 0; i < advertisements.length(); i++) {
                                JSONObject adObject = advertisements.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("advertisement_id", adObject.getString("advertisement_id"));
                                contentValues.put("name", adObject.getString("name"));
                                contentValues.put("advertisement_type", adObject.getString("advertisement_type"));
                                contentValues.put("advertisement_for", adObject.getString("advertisement_for"));
                                contentValues.put("image", adObject.getString("image"));
                                contentValues.put("path", adObject.getString("path"));
                                contentValues.put("url", adObject.getString("url"));
                                contentValues.put("created_on", adObject.getString("created_on"));
                                contentValues.put("created_by", adObject.getString("created_by"));
                                contentValues.put("updated_on", adObject.getString("updated_on"));
                                contentValues.put("updated_by", adObject.getString("updated_by"));
                                contentValues.put("status", adObject.getString("status"));
                                db.insert("advertisements", null, contentValues);
                            }
                        }

                    // shop_type_list rows are what home_page_cursor checks, so when this array is
                    // empty or "false" the reload finds no cache and, with advertisementloop set,
                    // shows nothing new.
                    if (!strshop_type_list.equals("false")) {
                        shop_type_list = new JSONArray(strshop_type_list);
                            for (int i = 0; i < shop_type_list.length(); i++) {
                                JSONObject adObject = shop_type_list.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("shop_type_id", adObject.getString("shop_type_id"));
                                contentValues.put("name", adObject.getString("name"));
                                contentValues.put("slug", adObject.getString("slug"));
                                contentValues.put("created_on", adObject.getString("created_on"));
                                contentValues.put("updated_on", adObject.getString("updated_on"));
                                contentValues.put("status", adObject.getString("status"));
                                contentValues.put("path", adObject.getString("path"));
                                db.insert("shop_type_list", null, contentValues);
                            }
                        }

                    // Pending reviews are stored so that the next home_page_cursor run opens the
                    // rating sheet for the last of them.
                    if (!strpending_review.equals("false")) {
                        pending_review = new JSONArray(strpending_review);
                            for (int i = 0; i < pending_review.length(); i++) {
                                JSONObject adObject = pending_review.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("services_completed", adObject.getString("services_completed"));
                                contentValues.put("shop_experts_id", adObject.getString("shop_experts_id"));
                                contentValues.put("service_setting_id", adObject.getString("service_setting_id"));
                                contentValues.put("shop_id", adObject.getString("shop_id"));
                                contentValues.put("shop_name", adObject.getString("shop_name"));
                                contentValues.put("service_name", adObject.getString("service_name"));
                                contentValues.put("shop_logo", adObject.getString("shop_logo"));
                                contentValues.put("expert_name", adObject.getString("expert_name"));
                                contentValues.put("expert_image", adObject.getString("expert_image"));
                                db.insert("pending_review", null, contentValues);
                            }
                        }

                    if (!strtipsTutorials.equals("false")) {
                        tipsTutorials = new JSONArray(strtipsTutorials);
                            for (int i = 0; i < tipsTutorials.length(); i++) {
                                JSONObject adObject = tipsTutorials.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("topic_category_id", adObject.getString("topic_category_id"));
                                contentValues.put("name", adObject.getString("name"));
                                contentValues.put("slug", adObject.getString("slug"));
                                contentValues.put("created_on", adObject.getString("created_on"));
                                contentValues.put("updated_on", adObject.getString("updated_on"));
                                contentValues.put("status", adObject.getString("status"));
                                contentValues.put("path", adObject.getString("path"));
                                contentValues.put("description", adObject.getString("description"));
                                db.insert("tipsTutorials", null, contentValues);
                            }
                        }

                    // Shop rows keep shop_working_days and images_data as raw JSON text; the
                    // cursor methods parse them when building list items.
                    if (!strnearby_shop_list.equals("false")) {
                        nearby_shop_list = new JSONArray(strnearby_shop_list);
                            for (int i = 0; i < nearby_shop_list.length(); i++) {
                                JSONObject adObject = nearby_shop_list.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("shop_id", adObject.getString("shop_id"));
                                contentValues.put("shop_type_id", adObject.getString("shop_type_id"));
                                contentValues.put("address", adObject.getString("address"));
                                contentValues.put("locality_id", adObject.getString("locality_id"));
                                contentValues.put("sub_locality_id", adObject.getString("sub_locality_id"));
                                contentValues.put("latitude", adObject.getString("latitude"));
                                contentValues.put("longitude", adObject.getString("longitude"));
                                contentValues.put("shop_name", adObject.getString("shop_name"));
                                contentValues.put("owner_user_id", adObject.getString("owner_user_id"));
                                contentValues.put("description", adObject.getString("description"));
                                contentValues.put("working_type", adObject.getString("working_type"));
                                contentValues.put("available_status", adObject.getString("available_status"));
                                contentValues.put("sanitized", adObject.getString("sanitized"));
                                contentValues.put("approx_cost", adObject.getString("approx_cost"));
                                contentValues.put("distance", adObject.getString("distance"));
                                contentValues.put("shop_type", adObject.getString("shop_type"));
                                contentValues.put("marker_path", adObject.getString("marker_path"));
                                contentValues.put("locality", adObject.getString("locality"));
                                contentValues.put("sub_locality", adObject.getString("sub_locality"));
                                contentValues.put("shop_working_days", adObject.getString("shop_working_days"));
                                contentValues.put("status", adObject.getString("status"));
                                contentValues.put("total_score", adObject.getString("total_score"));
                                contentValues.put("total_rating", adObject.getString("total_rating"));
                                contentValues.put("images_data", adObject.getString("images_data"));
                                contentValues.put("views", adObject.getString("views"));
                                contentValues.put("likes", adObject.getString("likes"));
                                contentValues.put("offer", adObject.getString("offer"));
                                contentValues.put("wishlist", adObject.getString("wishlist"));
                                contentValues.put("shop_phone", adObject.getString("shop_phone"));
                                contentValues.put("service_setting_list", adObject.getString("service_setting_list"));
                                contentValues.put("admin_offer_avail", adObject.getString("admin_offer_avail"));
                                // admin_offers is read and stored only when admin_offer_avail is
                                // "yes", so other rows have a null admin_offers column.
                                if (adObject.getString("admin_offer_avail").equals("yes")){
                                    contentValues.put("admin_offers", adObject.getString("admin_offers"));
                                }
                                db.insert("nearby_shop_list", null, contentValues);
                            }
                        }

                    // Recent shops use the same column mapping as nearby shops and end up in the
                    // new-arrival section.
                    if (!strrecent_shop_list.equals("false")) {
                        recent_shop_list = new JSONArray(strrecent_shop_list);
                            for (int i = 0; i < recent_shop_list.length(); i++) {
                                JSONObject adObject = recent_shop_list.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("shop_id", adObject.getString("shop_id"));
                                contentValues.put("shop_type_id", adObject.getString("shop_type_id"));
                                contentValues.put("address", adObject.getString("address"));
                                contentValues.put("locality_id", adObject.getString("locality_id"));
                                contentValues.put("sub_locality_id", adObject.getString("sub_locality_id"));
                                contentValues.put("latitude", adObject.getString("latitude"));
                                contentValues.put("longitude", adObject.getString("longitude"));
                                contentValues.put("shop_name", adObject.getString("shop_name"));
                                contentValues.put("owner_user_id", adObject.getString("owner_user_id"));
                                contentValues.put("description", adObject.getString("description"));
                                contentValues.put("working_type", adObject.getString("working_type"));
                                contentValues.put("available_status", adObject.getString("available_status"));
                                contentValues.put("sanitized", adObject.getString("sanitized"));
                                contentValues.put("approx_cost", adObject.getString("approx_cost"));
                                contentValues.put("distance", adObject.getString("distance"));
                                contentValues.put("shop_type", adObject.getString("shop_type"));
                                contentValues.put("marker_path", adObject.getString("marker_path"));
                                contentValues.put("locality", adObject.getString("locality"));
                                contentValues.put("sub_locality", adObject.getString("sub_locality"));
                                contentValues.put("shop_working_days", adObject.getString("shop_working_days"));
                                contentValues.put("status", adObject.getString("status"));
                                contentValues.put("total_score", adObject.getString("total_score"));
                                contentValues.put("total_rating", adObject.getString("total_rating"));
                                contentValues.put("images_data", adObject.getString("images_data"));
                                contentValues.put("views", adObject.getString("views"));
                                contentValues.put("likes", adObject.getString("likes"));
                                contentValues.put("offer", adObject.getString("offer"));
                                contentValues.put("wishlist", adObject.getString("wishlist"));
                                contentValues.put("shop_phone", adObject.getString("shop_phone"));
                                contentValues.put("service_setting_list", adObject.getString("service_setting_list"));
                                contentValues.put("admin_offer_avail", adObject.getString("admin_offer_avail"));
                                if (adObject.getString("admin_offer_avail").equals("yes")){
                                    contentValues.put("admin_offers", adObject.getString("admin_offers"));
                                }
                            db.insert("recent_shop_list", null, contentValues);
                            }
                        }

                    // Premium shops use the same column mapping and end up in the trending grid.
                    if (!strpremium_shop_list.equals("false")) {
                        premium_shop_list = new JSONArray(strpremium_shop_list);
                            for (int i = 0; i < premium_shop_list.length(); i++) {
                                JSONObject adObject = premium_shop_list.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("shop_id", adObject.getString("shop_id"));
                                contentValues.put("shop_type_id", adObject.getString("shop_type_id"));
                                contentValues.put("address", adObject.getString("address"));
                                contentValues.put("locality_id", adObject.getString("locality_id"));
                                contentValues.put("sub_locality_id", adObject.getString("sub_locality_id"));
                                contentValues.put("latitude", adObject.getString("latitude"));
                                contentValues.put("longitude", adObject.getString("longitude"));
                                contentValues.put("shop_name", adObject.getString("shop_name"));
                                contentValues.put("owner_user_id", adObject.getString("owner_user_id"));
                                contentValues.put("description", adObject.getString("description"));
                                contentValues.put("working_type", adObject.getString("working_type"));
                                contentValues.put("available_status", adObject.getString("available_status"));
                                contentValues.put("sanitized", adObject.getString("sanitized"));
                                contentValues.put("approx_cost", adObject.getString("approx_cost"));
                                contentValues.put("distance", adObject.getString("distance"));
                                contentValues.put("shop_type", adObject.getString("shop_type"));
                                contentValues.put("marker_path", adObject.getString("marker_path"));
                                contentValues.put("locality", adObject.getString("locality"));
                                contentValues.put("sub_locality", adObject.getString("sub_locality"));
                                contentValues.put("shop_working_days", adObject.getString("shop_working_days"));
                                contentValues.put("status", adObject.getString("status"));
                                contentValues.put("total_score", adObject.getString("total_score"));
                                contentValues.put("total_rating", adObject.getString("total_rating"));
                                contentValues.put("images_data", adObject.getString("images_data"));
                                contentValues.put("views", adObject.getString("views"));
                                contentValues.put("likes", adObject.getString("likes"));
                                contentValues.put("offer", adObject.getString("offer"));
                                contentValues.put("wishlist", adObject.getString("wishlist"));
                                contentValues.put("shop_phone", adObject.getString("shop_phone"));
                                contentValues.put("service_setting_list", adObject.getString("service_setting_list"));
                                contentValues.put("admin_offer_avail", adObject.getString("admin_offer_avail"));
                                if (adObject.getString("admin_offer_avail").equals("yes")){
                                    contentValues.put("admin_offers", adObject.getString("admin_offers"));
                                }
                            db.insert("premium_shop_list", null, contentValues);
                            }
                        }

                    // Offer rows keep both availability and shop contact data, which offers_cursor
                    // passes to Adapter_OfferList.
                    if (!stroffer_list.equals("false")) {
                        offer_list = new JSONArray(stroffer_list);
                            for (int i = 0; i < offer_list.length(); i++) {
                                JSONObject adObject = offer_list.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("offers_id", adObject.getString("offers_id"));
                                contentValues.put("shop_id", adObject.getString("shop_id"));
                                contentValues.put("title", adObject.getString("title"));
                                contentValues.put("description", adObject.getString("description"));
                                contentValues.put("offers", adObject.getString("offers"));
                                contentValues.put("coupon_code", adObject.getString("coupon_code"));
                                contentValues.put("from_date", adObject.getString("from_date"));
                                contentValues.put("to_date", adObject.getString("to_date"));
                                contentValues.put("created_on", adObject.getString("created_on"));
                                contentValues.put("created_by", adObject.getString("created_by"));
                                contentValues.put("updated_on", adObject.getString("updated_on"));
                                contentValues.put("updated_by", adObject.getString("updated_by"));
                                contentValues.put("status", adObject.getString("status"));
                                contentValues.put("available_status", adObject.getString("available_status"));
                                contentValues.put("shop_name", adObject.getString("shop_name"));
                                contentValues.put("shop_ph_number", adObject.getString("shop_ph_number"));
                                contentValues.put("shop_logo", adObject.getString("shop_logo"));
                                db.insert("offer_list", null, contentValues);
                            }
                        }

                        if (!strstylist_list.equals("false")) {
                            stylist_list= new JSONArray(strstylist_list);
                            for (int i = 0; i < stylist_list.length(); i++) {
                                JSONObject adObject = stylist_list.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("shop_id", adObject.getString("shop_id"));
                                contentValues.put("shop_type_id", adObject.getString("shop_type_id"));
                                contentValues.put("shop_name", adObject.getString("shop_name"));

                                // Unlike the shop lists, images_data is read here as a JSON array,
                                // not as text; a missing key or a non-array value throws
                                // JSONException and stops the parse.
                                JSONArray logoarray = adObject.getJSONArray("images_data");
                                // Only the first images_data entry is read for the stylist logo;
                                // an empty array stores no logo.
                                JSONObject logoobje = logoarray.optJSONObject(0);
                                // Example: an images_data of one object with logo "a.png" stores
                                // "a.png"; an empty array gives a null object and stores "".
                                contentValues.put("logo", logoobje == null ? "" : logoobje.getString("logo"));

                                db.insert("stylist_list", null, contentValues);
                            }
                        }

                    if (!strupcoming_booking_list.equals("false")) {
                        upcoming_booking_list = new JSONArray(strupcoming_booking_list);
                            for (int i = 0; i < upcoming_booking_list.length(); i++) {
                                JSONObject adObject = upcoming_booking_list.getJSONObject(i);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("booking_transaction_id", adObject.getString("booking_transaction_id"));
                                contentValues.put("booking_id", adObject.getString("booking_id"));
                                contentValues.put("shop_experts_id", adObject.getString("shop_experts_id"));
                                contentValues.put("service_setting_id", adObject.getString("service_setting_id"));
                                contentValues.put("start_time", adObject.getString("start_time"));
                                contentValues.put("end_time", adObject.getString("end_time"));
                                contentValues.put("booking_date", adObject.getString("booking_date"));
                                contentValues.put("actual_price", adObject.getString("actual_price"));
                                contentValues.put("discount", adObject.getString("discount"));
                                contentValues.put("discount_price", adObject.getString("discount_price"));
                                contentValues.put("final_price", adObject.getString("final_price"));
                                contentValues.put("services_started", adObject.getString("services_started"));
                                contentValues.put("services_stoped", adObject.getString("services_stoped"));
                                contentValues.put("services_completed", adObject.getString("services_completed"));
                                contentValues.put("payment_paid", adObject.getString("payment_paid"));
                                contentValues.put("payment_status", adObject.getString("payment_status"));
                                contentValues.put("created_on", adObject.getString("created_on"));
                                contentValues.put("updated_on", adObject.getString("updated_on"));
                                contentValues.put("status", adObject.getString("status"));
                                contentValues.put("paid_status", adObject.getString("paid_status"));
                                contentValues.put("booking_number", adObject.getString("booking_number"));
                                contentValues.put("shop_id", adObject.getString("shop_id"));
                                contentValues.put("customer_id", adObject.getString("customer_id"));
                                contentValues.put("user_id", adObject.getString("user_id"));
                                contentValues.put("booking_type", adObject.getString("booking_type"));
                                contentValues.put("offers_id", adObject.getString("offers_id"));
                                contentValues.put("offers_amount", adObject.getString("offers_amount"));
                                contentValues.put("service_name", adObject.getString("service_name"));
                                contentValues.put("service_description", adObject.getString("service_description"));
                                contentValues.put("service_image", adObject.getString("service_image"));
                                contentValues.put("experts_name", adObject.getString("experts_name"));
                                contentValues.put("experts_phone", adObject.getString("experts_phone"));
                                contentValues.put("experts_image", adObject.getString("experts_image"));
                                contentValues.put("latitude", adObject.getString("latitude"));
                                contentValues.put("longitude", adObject.getString("longitude"));
                                contentValues.put("payment_mode", adObject.getString("payment_mode"));
                                contentValues.put("shop_name", adObject.getString("shop_name"));
                                contentValues.put("shop_type", adObject.getString("shop_type"));
                                contentValues.put("shop_logo", adObject.getString("shop_logo"));
                                contentValues.put("name", adObject.getString("name"));
                                contentValues.put("phone", adObject.getString("phone"));
                                contentValues.put("email", adObject.getString("email"));
                                contentValues.put("receipt_data", adObject.getString("receipt_data"));
                                contentValues.put("shop_type_id", adObject.getString("shop_type_id"));
                                contentValues.put("is_home_service", adObject.getString("is_home_service"));
                                // user_lat and user_lon are stored only when user_lat exists, and
                                // user_lon is then required, else getString throws and parsing
                                // stops.
                                if (adObject.has("user_lat")){
                                    contentValues.put("user_lat", adObject.getString("user_lat"));
                                    contentValues.put("user_lon", adObject.getString("user_lon"));
                                }
                                db.insert("upcoming_booking_list", null, contentValues);
                            }
                        }
                    } else if (status.equals("failure")) {

                        // On failure the message is captured, but onPostExecute takes no action
                        // for a failure status.
                        status = json.getString("status");
                        strmessage = json.getString("message");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        /**
         * Runs on the main thread after the cache has been rewritten; only a "success" status
         * triggers home_page_cursor, which now finds shop_type_list filled and draws every
         * section.
         */
        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // A screen left before the answer has lost its window and its views with its activity.
            if (getActivity() == null) {
                // Returning here also skips dismissing the progress dialog.
                return;
            }
            mProgress.dismiss();
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    home_page_cursor();
                } else if (status.equals("failure")){
                }
            }
        }
    }

    /**
     * Shows a non-cancelable bottom sheet for the last pending review; the user can only leave it
     * by submitting a rating above zero, which starts Update_Status and dismisses the sheet.
     */
    private void ratingdialog() {

        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());


        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View createdView = layoutInflater.inflate(R.layout.dialog_rating_home, null);
        dialog.setContentView(createdView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // A transparent window background lets the sheet's own layout shapes show instead of a
        // rectangle.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        CircleImageView shop_image=createdView.findViewById(R.id.shop_image) ;
        CircleImageView expert_image1=createdView.findViewById(R.id.expert_image) ;
        TextView text_shop_name=createdView.findViewById(R.id.text_shop_name);
        TextView service_name1=createdView.findViewById(R.id.service_name);
        TextView expertname=createdView.findViewById(R.id.expertname);
        RatingBar ratingbarvalue= createdView.findViewById(R.id.ratingbarvalue);
        EditText edittext= createdView.findViewById(R.id.edittext);
        Button submit= createdView.findViewById(R.id.submit);
        // Each bar change stores the value as text, for example 3.5f becomes "3.5"; a bar left
        // untouched keeps the previous value of the field, which starts as "".
        ratingbarvalue.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar RatingBar, float ratingbarvalue,
                                        boolean b) {
                Log.e("testing", "your selected value is :"+ratingbarvalue);
                strratingbarvalue =ratingbarvalue+"";
                System.out.println("strratingbarvalue : "+strratingbarvalue);
            }
        });
        text_shop_name.setText(shop_name);
        service_name1.setText(service_name);
        expertname.setText(expert_name);
        // String.valueOf turns a null logo into "null", so Glide fails to load that Uri and shows
        // the error drawable; disk caching is off, so each image is fetched again each time the
        // dialog opens.
        Glide.with(getActivity()).load(Uri.parse(String.valueOf(shop_logo)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .error(R.drawable.spa)
                .placeholder(R.drawable.spa)
                .into(shop_image);
        Glide.with(getActivity()).load(Uri.parse(String.valueOf(expert_image)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .error(R.drawable.profile)
                .placeholder(R.drawable.profile)
                .into(expert_image1);
        // The review message may be empty; only the rating is checked, and the message is captured
        // at submit time for Update_Status to send.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                strratingmessage =edittext.getText().toString();
                if (!strratingbarvalue.equals("")&&!strratingbarvalue.equals("0.0")) {
                    new Update_Status().execute();
                    dialog.dismiss();
                } else {
                    Toast.makeText(getContext(), "Please give some rating", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.show();
    }

    /**
     * Posts the review for the stored shop, expert and service and, on success, clears the cache
     * and reloads so the dashboard is fetched again.
     */
    class Update_Status extends AsyncTask<String, String, String> {
        ProgressDialog pDialog;
        String status, strresponse, strmessage,strdata,responce;
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Loading");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {

            // Every parameter comes from the fields set by pending_review_cursor and the rating
            // dialog, so this task must only start after the dialog has filled them.
            String strAuthorizationValues = "Bearer "+registerToken;
            String strurl = "https://www.salonapp.example/api/add_expert_review";
            List<NameValuePair> arrayList = new ArrayList<>();

            arrayList.add(new BasicNameValuePair("shop_id", shop_id));
            arrayList.add(new BasicNameValuePair("user_id", registeruserid));
            arrayList.add(new BasicNameValuePair("booking_completed",services_completed));
            arrayList.add(new BasicNameValuePair("shop_expert_id",shop_experts_id));
            arrayList.add(new BasicNameValuePair("service_setting_id",service_setting_id));
            arrayList.add(new BasicNameValuePair("rate", strratingbarvalue));
            arrayList.add(new BasicNameValuePair("msg", strratingmessage));
            Log.e("testing","userpramas = "+arrayList);
            Log.e("testing","strurl = "+strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", arrayList, strAuthorizationValues);
            if (json == null) {
                return responce;
            } else {
                // status is read first; if response or message is missing, JSONException leaves
                // status set but strmessage null, so a failure then toasts null text.
                try {
                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage= json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            pDialog.dismiss();
            if (status != null && status.length() != 0) {
                // Emptying every table and clearing advertisementloop makes home_page_cursor find
                // no shop_type_list rows and start GetSaloonShopList, which fetches fresh data
                // including the pending reviews.
                if (status.equals("success")) {
                    pDialog.dismiss();
                    // clear the cached home data and reload it
                    db.delete("advertisements",null,null);
                    db.delete("shop_type_list",null,null);
                    db.delete("nearby_shop_list",null,null);
                    db.delete("recent_shop_list",null,null);
                    db.delete("premium_shop_list",null,null);
                    db.delete("offer_list",null,null);
                    db.delete("upcoming_booking_list",null,null);
                    db.delete("tipsTutorials",null,null);
                    db.delete("pending_review",null,null);
                    db.delete("stylist_list",null,null);
                    advertisementloop = false;
                    home_page_cursor();
                } else if (status.equals("failure")) {
                    // A failure shows the server's message in a toast and leaves the cached data
                    // and the pending review as they were.
                    pDialog.dismiss();
                    //Show the failure message in a toast
                    Toast.makeText(getActivity(), strmessage, Toast.LENGTH_SHORT).show();


                }
            }


        }
    }


}
