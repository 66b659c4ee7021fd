/*
 * Builds the home screen from four parts: an advertisement slider, a two-column grid of tip
 * topics, a card pager of nearby shops, and a notify-me form. onCreateView applies the saved
 * language and reads the signed-in user from shared preferences. It then fills each part from the
 * local SQLite tables advertisements, topic_list and shop1, and starts SliderImage or
 * GetSaloonShopList to fetch from the server and refill a table when it is empty. The device fix
 * from GpsTracker and a place picked through Places Autocomplete both set strlanti and strlong,
 * which GetSaloonShopList sends as the search point, while strcurrentlanti and strcurrentlong keep
 * the device position. The Context stored in onAttach, the open database and these location fields
 * are shared by the lifecycle code, the click handlers and all three AsyncTasks.
 */
package com.talvedor.bookmystyles.Fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.crazysunj.cardslideview.CardViewPager;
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
import com.talvedor.bookmystyles.Activity.Activity_Search_New;
import com.talvedor.bookmystyles.Activity.GpsTracker;
import com.talvedor.bookmystyles.Activity.ShopDetails_Maps_Markers;
import com.talvedor.bookmystyles.Adapter.AdapterHome;
import com.talvedor.bookmystyles.Entity.HomeInfo;
import com.talvedor.bookmystyles.Entity.MyBean;
import com.talvedor.bookmystyles.Entity.MyCardHandler;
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

import g2evolution.slideuplibrary.SlidingUpPanelLayout;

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

import static android.app.Activity.RESULT_OK;
import static android.content.Context.MODE_PRIVATE;

/**
 * Acts as listener for the slider, the topic grid, place selection, update checks and the
 * GoogleApiClient callbacks. Only onClickedItem, onPlaceSelected, onError and onConnectionFailed
 * act; the other callbacks only log or are empty.
 */
public class Fragment_Home extends Fragment implements BaseSliderView.OnSliderClickListener,ViewPagerEx.OnPageChangeListener, AdapterHome.OnItemClick, GoogleApiClient.OnConnectionFailedListener,GoogleApiClient.ConnectionCallbacks, UpdateHelper.OnUpdateCheckListener ,PlaceSelectionListener {
    /**
     * Context stored in onAttach; onCreateView, every click handler and every task read it, so it
     * must be set before the view is created.
     */
    private Context con;
    private TextView textviewall, textfilter, textlocation, service_or_name;
    JSONParser jsonParser = new JSONParser();
    /**
     * Image array of the shop row being read; shop1_cursor and GetSaloonShopList both overwrite it
     * for each shop.
     */
    private JSONArray responcearrayimage;
    /**
     * Values loaded from the registeruser and registerToken preferences. registerToken goes out as
     * a Bearer token on each request, and a registeruserid of "" or "0" is handled as a guest.
     */
    String registername, registeremail, registerphone, registeruserid, registerToken;
    private RecyclerView mFeedRecyler;
    AdapterHome mAdapterFeeds;
    /**
     * Topics shown in the grid; onClickedItem indexes it by the tapped position, so it must be the
     * same list the current adapter was built with.
     */
    private ArrayList<HomeInfo> mListFeederInfo;
    private SliderLayout mDemoSlider;
    private CardViewPager viewPager;
    private static final String TAG = "MainActivity";
    private static final int REQUEST_SELECT_PLACE = 1000;
    /**
     * Writable handle opened in onCreateView; the background tasks delete and insert rows through
     * it.
     */
    private SQLiteDatabase db;
    /**
     * Shops bound to the card pager; shop1_cursor fills it from the cache and GetSaloonShopList
     * replaces it at the start of each fetch.
     */
    private ArrayList<MyBean> list;
    private EditText edit_emailid;
    /**
     * strlanti and strlong are the search point sent as current_latitude and current_longitude;
     * the GPS fix sets them first and a picked place overrides them.
     */
    private String strimages, strlong, strlanti, strsearchtopic = "";
    /**
     * Device position from the GPS fix, sent as user_latitude and user_longitude; picking a place
     * does not change these.
     */
    private String strcurrentlanti, strcurrentlong;
    /**
     * Geocoded parts of the GPS fix, sent later by Notify_me as city, country and area; they stay
     * null when no fix or address is found.
     */
    private String city, country, knownName, area1;
    /**
     * Numeric coordinates of the last GPS fix or picked place; Notify_me posts them and both
     * location paths save them to the placeslocation preferences.
     */
    private double latitude, longitude;
    private LinearLayout no_shops_layout, no_shops_available_layout;
    ArrayList<HashMap<String, String>> arraylist, arraylist1;
    /**
     * Last object of the current shop's images_data array; its image and logo fields fill the
     * card.
     */
    private JSONObject post1;
    private ImageView imageslide;
    /**
     * bannerid receives the key of the last tapped slide; strpostal holds the postal code of the
     * latest GPS fix or picked place.
     */
    private String bannerid, strpostal;
    /**
     * Slider content keyed by advertisement id, with the image path as value. Because it is a map,
     * every ad whose id is empty or "null" shares the key "no data found" and only the last one
     * stays; three ads, two of them without an id, give two slides.
     */
    private HashMap<String, String> url_maps = new HashMap<>();
    private SlidingUpPanelLayout mLayout;
    String locatelanguage;
    private LinearLayout alert_success;
    private Button notify_me_button;
    /**
     * Email typed in the notify-me field; read on each button press and sent by Notify_me.
     */
    private String stremailid = "";

    public Fragment_Home() {
    }

    String[] Name = {"Beauty Tips1", "Tutorials2", "Beauty Tips3", "Tutorials4", "Beauty Tips5", "Tutorials6", "Beauty Tips7", "Tutorials8", "Beauty Tips9", "Tutorials10", "Beauty Tips11", "Tutorials12",
            "Beauty Tips1", "Tutorials2", "Beauty Tips3", "Tutorials4", "Beauty Tips5", "Tutorials6", "Beauty Tips7", "Tutorials8", "Beauty Tips9", "Tutorials10", "Beauty Tips11", "Tutorials12",
    };

    /**
     * Builds the view in a fixed order: language, user values, views and click handlers, slider
     * and topics, location, then shops. The location block must run before the shop fetch, since
     * that request reads strlanti, strlong and the current-position fields.
     */
    @SuppressLint("ApplySharedPref")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // con comes from onAttach, so the fragment must be attached here; requireNonNull throws if
        // it is not.
        SharedPreferences pref = Objects.requireNonNull(con).getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage = pref.getString("language", "");
        // A missing saved language or the text "null" becomes "", so new Locale("") is applied and
        // the default resources stay in use.
        if (locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updating the resources configuration before inflating makes the layout's strings load in
        // the chosen language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // Inflate the layout for this fragment
        View mView = inflater.inflate(R.layout.fragment_home, container, false);
        Log.e("testing1", "home fragment loading");

        // Starts an update check with this fragment as listener; onUpdateCheckListener ignores the
        // result.
        UpdateHelper.with(getContext()).onUpdateCheck(this).check();

        final GlobalValues gValue = new GlobalValues(con);
        db = new DbHelper(con).getWritableDatabase();
        SharedPreferences pref4 = con.getSharedPreferences("registeruser", MODE_PRIVATE);
        registeruserid = pref4.getString("registeruserid", "");
        registerToken = con.getSharedPreferences("registerToken", MODE_PRIVATE).getString("registerToken", "");
        registername = pref4.getString("registername", "");
        registeremail = pref4.getString("registeremail", "");
        registerphone = pref4.getString("registerphone", "");
        Log.e("testing", "registered phone home : " + registerphone);
        // A stored phone of "" or the text "null" sets phone_required_a to true in GlobalValues;
        // any other value sets it false.
        if (registerphone.equals("null") || registerphone.equals("")) {
            gValue.put("phone_required_a", true);
        } else {
            gValue.put("phone_required_a", false);
        }


        Log.e("testing", "Home=registeruserid===" + registeruserid);
        Log.e("testing", "Home=registername===" + registername);
        Log.e("testing", "Home=registeremail===" + registeremail);
        Log.e("testing", "Home=registerphone===" + registerphone);


        service_or_name = mView.findViewById(R.id.service_or_name);
        no_shops_available_layout = mView.findViewById(R.id.no_shops_available_layout);
        no_shops_layout = mView.findViewById(R.id.no_shops_layout);
        alert_success = mView.findViewById(R.id.alert_success);
        notify_me_button = mView.findViewById(R.id.notify_me_button);
        edit_emailid = mView.findViewById(R.id.edit_emailid);


        // Guests, with a user id of "" or "0", see the email field; signed-in users are sent by
        // user id, so the field is hidden.
        if (registeruserid.equals("") || registeruserid.equals("0")) {
            edit_emailid.setVisibility(View.VISIBLE);
        } else {
            edit_emailid.setVisibility(View.GONE);
        }


        // Places has to be initialized with the key before the Autocomplete intent in the location
        // click handler can be built.
        Places.initialize(con, getString(R.string.googleLanguageApi));
        Places.createClient(con);


        notify_me_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stremailid = edit_emailid.getText().toString();
                if (registeruserid.equals("") || registeruserid.equals("0")) {
                    if (stremailid.equals("")) {
                        edit_emailid.setError("Enter EmailId");
                    } else if (stremailid.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-z]+|[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+\\.+[a-z]+\\.+[a-z]+")) {
                        edit_emailid.setText("");
                        // The button is hidden and the success banner shown before the request
                        // starts, so there is no second press; the banner stays even when
                        // Notify_me gets no response.
                        notify_me_button.setVisibility(View.GONE);
                        alert_success.setVisibility(View.VISIBLE);
                        new Notify_me().execute();
                    } else {
                        edit_emailid.setError("Invalid EmailId");
                    }
                } else {
                    // No check on this path, so stremailid is whatever the hidden field holds.
                    edit_emailid.setText("");
                    notify_me_button.setVisibility(View.GONE);
                    alert_success.setVisibility(View.VISIBLE);
                    new Notify_me().execute();
                }


            }
        });

        //view all textview
        textviewall = mView.findViewById(R.id.textviewall);
        //full filter textview
        textfilter = mView.findViewById(R.id.textfilter);
        //location search autocomplete textview
        textlocation = mView.findViewById(R.id.textlocation);
        //horizontal cardview
        viewPager = mView.findViewById(R.id.viewpager);
        //image for the search
        ImageView imageVsearch = mView.findViewById(R.id.image_search);
        RelativeLayout relsearch = mView.findViewById(R.id.relativelayout1);

        service_or_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears every search filter and writes with commit, which finishes before it
                // returns, so Activity_Search_New opens with no filters from an earlier search.
                SharedPreferences.Editor editor = getContext().getSharedPreferences("searchdetails", MODE_PRIVATE).edit();
                editor.putString("search", "");
                editor.putString("latitude", "");
                editor.putString("longitude", "");
                editor.putString("shop_type_id", "");
                editor.putString("distance", "");
                editor.putString("certification", "");
                editor.commit();

                Intent activity_search = new Intent(getContext(), Activity_Search_New.class);
                startActivity(activity_search);

            }
        });


        imageVsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reruns the shop search with the current strlanti and strlong, which may be a
                // picked place rather than the device position.
                if (new ConnectionDetector(con).isConnectingToInternet()) {
                    new GetSaloonShopList().execute();
                } else {
                    Toast.makeText(con, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }
                Log.e("testing", "strlanti===imagesearch=" + strlanti);
                Log.e("testing", "strlong==imagesearch==" + strlong);
            }
        });
        textlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks only for id, name and coordinates; the picker's answer arrives in
                // onActivityResult under REQUEST_SELECT_PLACE.
                List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG);

                Intent intent = new Autocomplete.IntentBuilder(
                        AutocompleteActivityMode.OVERLAY, fields)
                        .build(con);
                startActivityForResult(intent, REQUEST_SELECT_PLACE);
            }
        });
        //  get slider value
        mDemoSlider = mView.findViewById(R.id.slider);
        // Clears the host activity's title; requireNonNull throws if the fragment has no activity.
        Objects.requireNonNull(getActivity()).setTitle(null);
        //get feeder data
        mFeedRecyler = mView.findViewById(R.id.feedrecycler);
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(con, 2);
        mFeedRecyler.setLayoutManager(gridLayoutManager1);
        // mCallback must be set before topic_list_cursor or SliderImage builds an AdapterHome,
        // because the adapter receives this value when it is constructed.
        mCallback = this;


        // Cached advertisements are shown without a network call; only an empty table starts a
        // fetch, which also refreshes topic_list.
        Cursor res1 = db.rawQuery("SELECT * FROM advertisements", null);
        if (res1.getCount() > 0) {
            slider_cursor(res1);
        } else {
            new Fragment_Home.SliderImage().execute();
        }


        // An empty topic table starts the same fetch again, so with both tables empty two
        // SliderImage tasks run; each replaces the slides with the whole url_maps.
        Cursor res_topic = db.rawQuery("SELECT * FROM topic_list", null);
        if (res_topic.getCount() > 0) {
            topic_list_cursor(res_topic);
        } else {
            new Fragment_Home.SliderImage().execute();
        }


        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        mDemoSlider.setDuration(2000);
        mDemoSlider.addOnPageChangeListener(this);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // position % list.size() maps a pager position beyond the list size back to a card
                // index; with 5 shops, position 12 gives card 2.
                Log.d(TAG, "position:" + position + " pos:" + position % list.size());
                Log.e("testing", "position cardview = " + position);
                Log.e("testing", "position cardview size = " + position % list.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        imageslide = mView.findViewById(R.id.imageslide);
        mLayout = mView.findViewById(R.id.sliding_layout);
        mLayout.addPanelSlideListener(new g2evolution.slideuplibrary.SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                Log.i(TAG, "onPanelSlide, offset " + slideOffset);
                Log.e("testing", "slide==111111111");
            }

            @SuppressLint("LogNotTimber")
            @Override
            public void onPanelStateChanged(View panel, g2evolution.slideuplibrary.SlidingUpPanelLayout.PanelState previousState, g2evolution.slideuplibrary.SlidingUpPanelLayout.PanelState newState) {
                Log.i(TAG, "onPanelStateChanged " + newState);


                Log.e("testing", "slide==222222222222");
                Log.e("testing", "previousState==222222222222" + previousState);
                Log.e("testing", "newState==222222222222" + newState);
                if (mLayout != null) {

                    // The arrow swaps only when the anchor point is 1.0f. The state is compared by
                    // its name, so EXPANDED shows downtab, COLLAPSED shows uptab, and other states
                    // leave the image unchanged.
                    if (mLayout.getAnchorPoint() == 1.0f) {
                        String newStates = newState.toString();
                        if (newStates.equals("EXPANDED")) {
                            imageslide.setImageResource(R.drawable.downtab);
                        } else if (newStates.equals("COLLAPSED")) {
                            imageslide.setImageResource(R.drawable.uptab);
                        }
                        Log.e("testing", "slide==33333333333333");
                    } else {
                        Log.e("testing", "slide==444444444444444");
                    }
                }
            }
        });

//******************************update language********************************************************
        updatelangauge();
//*****************************************************************************************************

        mLayout.setFadeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the faded area outside the panel collapses it.
                mLayout.setPanelState(g2evolution.slideuplibrary.SlidingUpPanelLayout.PanelState.COLLAPSED);
                Log.e("testing", "slide==33333333333");
            }
        });


        textviewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard, clears shop_type_id in the Shop_List preferences, and swaps
                // in Fragment_ServiceList under tag "viewall" with message "home"; the back stack
                // entry lets Back return here.
                InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                Bundle bundle = new Bundle();
                bundle.putString("message", "home");
                Fragment messageFragment = new Fragment_ServiceList();
                messageFragment.setArguments(bundle);
                SharedPreferences.Editor editor = con.getSharedPreferences("Shop_List", MODE_PRIVATE).edit();
                editor.putString("shop_type_id", "");
                editor.apply();
                FragmentManager fragmentManager = getFragmentManager();

                FragmentTransaction fragmentTransaction = null;


                if (fragmentManager != null) {
                    fragmentTransaction = fragmentManager.beginTransaction();

                }
                if (fragmentTransaction != null) {
                    fragmentTransaction.replace(R.id.fragment_container, messageFragment, "viewall");
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.detach(messageFragment);
                    fragmentTransaction.attach(messageFragment);
                    fragmentTransaction.commit();
                }
            }
        });


        textfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the map screen of shop markers; no extras are passed.
                Intent activity_search = new Intent(con, ShopDetails_Maps_Markers.class);
                startActivity(activity_search);
            }
        });


        // The permission request is asynchronous, so GpsTracker below runs in the same call,
        // before the user can answer.
        checkLocationPermission();
        GpsTracker gpsTracker = new GpsTracker(con);

        // When no location is available, strlanti, strlong and the current-position fields stay
        // null, and so do city, country and area1 for Notify_me.
        if (gpsTracker.canGetLocation()) {

            double stackLatitude = gpsTracker.getLatitude();
            double stackLongitude = gpsTracker.getLongitude();

            Geocoder geocoder = new Geocoder(con, Locale.getDefault());

            latitude = gpsTracker.getLatitude();
            longitude = gpsTracker.getLongitude();
            // A first latitude of exactly 0.0 is read once more from the tracker.
            if (latitude == 0.0) {
                latitude = gpsTracker.getLatitude();
                longitude = gpsTracker.getLongitude();
            }
            Log.e("latitude", "latitude--" + latitude);
            Log.e("longitude", "longitude--" + longitude);


            System.out.println(latitude);
            System.out.println(longitude);

            try {
                Log.e("latitude", "inside latitude--" + latitude);

                // Only the first geocoder match is used; an IOException is printed and leaves the
                // location fields, the label and the preferences unchanged.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0);
                    city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    country = addresses.get(0).getCountryName();
                    String postalCode = addresses.get(0).getPostalCode();
                    knownName = addresses.get(0).getFeatureName();

                    String sublocality = addresses.get(0).getSubAdminArea();
                    area1 = addresses.get(0).getSubLocality();
                    String subadmin = addresses.get(0).getPremises();
                    System.out.println(address + " , " + city + " , " + sublocality + " , " + area1 + " , " + subadmin + " , " + state + " , " + country + " , " + postalCode + " , " + knownName);
                    Log.e("testing", "location in current locations ========= " + address + " , " + city + " , " + sublocality + " , " + area1 + " , " + subadmin + " , " + state + " , " + country + " , " + postalCode + " , " + knownName);
                    Log.e("testing", "location in current city ========= " + city);
                    Log.e("testing", "location in current location ========= " + area1);
                    Log.e("testing", "location in current latitude ========= " + latitude);
                    Log.e("testing", "location in current longitude ========= " + longitude);


                    Log.e("testing", "mAutocompleteTextViewpostalCode" + postalCode);


                    // The fix is written twice: onPlaceSelected also writes placeslocation, while
                    // currentlocation is written only here.
                    SharedPreferences.Editor editor = con.getSharedPreferences("placeslocation", MODE_PRIVATE).edit();
                    editor.putString("Latitudevalue", latitude + "");
                    editor.putString("Longitudevalue", longitude + "");
                    editor.putString("postalcode", postalCode + "");
                    editor.apply();

                    SharedPreferences.Editor editor1 = con.getSharedPreferences("currentlocation", MODE_PRIVATE).edit();
                    editor1.putString("currentlatitude", latitude + "");
                    editor1.putString("currentlongitude", longitude + "");
                    editor1.apply();


                    // Shows the sublocality when present; when it is null, blank or the text
                    // "null", the first full address line is shown instead.
                    if (area1 == null || area1.trim().length() == 0 || area1.equals("null")) {
                        textlocation.setText(address);
                    } else {
                        textlocation.setText(area1);
                    }
                    // The search point and the device position both start from this fix; a picked
                    // place later changes only strlanti and strlong.
                    strcurrentlanti = String.valueOf(latitude);
                    strcurrentlong = String.valueOf(longitude);
                    strlanti = String.valueOf(latitude);
                    strlong = String.valueOf(longitude);
                    strpostal = postalCode;

                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Cached shops are bound directly. With an empty table a fetch runs if there is a
        // connection; otherwise a toast appears and the pager stays as laid out.
        Cursor res = db.rawQuery("SELECT * FROM shop1", null);
        if (res.getCount() > 0) {
            shop1_cursor(res);
        } else {

            if (new ConnectionDetector(con).isConnectingToInternet()) {
                new GetSaloonShopList().execute();
            } else {
                Toast.makeText(con, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
            }

        }
        return mView;
    }

    /**
     * Adds one slide per url_maps entry built from the cached advertisements rows; unlike
     * SliderImage.onPostExecute it does not remove existing slides first.
     */
    private void slider_cursor(Cursor res) {
        Log.e("data_inserted2", String.valueOf(res.getCount()));
        if (res.getCount() > 0) {
            res.moveToFirst();


            do {

                String strimagepathe = res.getString(res.getColumnIndex("path"));
                String strwebsite = res.getString(res.getColumnIndex("advertisement_id"));
                Log.e("testing", "strwebsite = " + strwebsite);
                Log.e("testing", "strimagepathe = " + strimagepathe);
                // Same key rule as SliderImage: a missing, blank or "null" id collapses into the
                // single key "no data found".
                if (strwebsite == null || strwebsite.trim().length() == 0 || strwebsite.equals("null")) {
                    Log.e("testing", "weblink null");
                    url_maps.put("no data found", strimagepathe);

                } else {
                    Log.e("testing", "weblink found = " + strwebsite);
                    url_maps.put(strwebsite, strimagepathe);
                }

            } while (res.moveToNext());
        }

        Log.e("testing", "url_maps is = " + url_maps);
        for (String name : url_maps.keySet()) {
            TextSliderView textSliderView = new TextSliderView(con);
            String image = url_maps.get(name);
            Log.e("testing", " image on postexecute = " + image);
            textSliderView
                    .description("")
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The map key is stored in the slide's bundle under "extra" so the click handler can
            // tell which ad was tapped.
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {

                    // A tap only records the slide's key in bannerid; nothing else reads it in
                    // this fragment.
                    bannerid = textSliderView.getBundle().getString("extra");
                    Log.e("testing", "strsdf = " + bannerid);


                }
            });


        }

    }

    /**
     * Rebuilds the topic list from cached rows and binds a new AdapterHome; each row gives the id,
     * name and image path of one topic.
     */
    private void topic_list_cursor(Cursor res_topic) {
        mListFeederInfo = new ArrayList<>();
        Log.e("data_inserted2", String.valueOf(res_topic.getCount()));
        if (res_topic.getCount() > 0) {
            res_topic.moveToFirst();


            do {

                HomeInfo homeInfo = new HomeInfo();
                homeInfo.setRowid(res_topic.getString(res_topic.getColumnIndex("topic_category_id")));
                homeInfo.setFeederName(res_topic.getString(res_topic.getColumnIndex("name")));
                homeInfo.setPhoto(res_topic.getString(res_topic.getColumnIndex("path")));
                mListFeederInfo.add(homeInfo);
            } while (res_topic.moveToNext());
        }

        mAdapterFeeds = new AdapterHome(con, mListFeederInfo, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    /**
     * Turns each cached shop1 row into a MyBean for the card pager. A row that throws, for example
     * on malformed JSON in images_data or shop_working_days, is printed and skipped, and later
     * rows still load.
     */
    private void shop1_cursor(Cursor res) {
        list = new ArrayList<>();
        Log.e("data_inserted2", String.valueOf(res.getCount()));
        if (res.getCount() > 0) {
            res.moveToFirst();

            do {
                try {
                    strimages = res.getString(res.getColumnIndex("images_data"));
                    responcearrayimage = new JSONArray(strimages);

                    // Only the last object survives the loop, so a shop whose images are [A, B]
                    // shows B's image and logo.
                    for (int i = 0; i < responcearrayimage.length(); i++) {
                        post1 = responcearrayimage.getJSONObject(i);
                    }

                    Log.e("testing", "shopid = " + res.getString(res.getColumnIndex("shop_id")));
                    MyBean myBean = new MyBean();
                    myBean.setId(res.getString(res.getColumnIndex("shop_id")));
                    myBean.setDesc(res.getString(res.getColumnIndex("description")));
                    myBean.setDistance(res.getString(res.getColumnIndex("distance")));
                    myBean.setImg(post1.optString("image"));
                    myBean.setLikes(res.getString(res.getColumnIndex("likes")));
                    myBean.setLogo(post1.optString("logo"));
                    myBean.setPercentage(res.getString(res.getColumnIndex("offer")));
                    myBean.setRating(res.getString(res.getColumnIndex("total_rating")));
                    myBean.setTime(res.getString(res.getColumnIndex("shop_type")));
                    myBean.setTitle(res.getString(res.getColumnIndex("shop_name")));
                    myBean.setTotalrating(res.getString(res.getColumnIndex("total_score")));
                    myBean.setView(res.getString(res.getColumnIndex("views")));
                    myBean.setAddress(res.getString(res.getColumnIndex("address")));
                    myBean.setAvailablestatus(res.getString(res.getColumnIndex("available_status")));
                    myBean.setShop_phone(res.getString(res.getColumnIndex("shop_phone")));

                    String shop_working_days = res.getString(res.getColumnIndex("shop_working_days"));
                    JSONArray jsonArray = new JSONArray(shop_working_days);
                    // Only the first working-days entry sets start time, end time and status; the
                    // other entries are read and discarded.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (i == 0) {

                            myBean.setStartime(jsonObject.optString("start_time"));
                            myBean.setEndtime(jsonObject.optString("end_time"));
                            myBean.setTimestatus(jsonObject.optString("status"));
                        }
                    }

                    list.add(myBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } while (res.moveToNext());
        }
        // An empty list after parsing shows no_shops_available_layout, while a "failure" from the
        // server in GetSaloonShopList shows no_shops_layout instead.
        no_shops_layout.setVisibility(View.GONE);
        no_shops_available_layout.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);

        if (list != null && list.size() != 0) {
            viewPager.bind(getChildFragmentManager(), new MyCardHandler(), list);
        } else {
            no_shops_layout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            no_shops_available_layout.setVisibility(View.VISIBLE);
        }


    }

    private void updatelangauge() {
        // LocaleHelper returns a context for the saved language, and these three texts are taken
        // from that context's resources.
        Context context = LocaleHelper.setLocale(con, locatelanguage);
        Resources resources = context.getResources();

        textviewall.setText(resources.getString(R.string.viewall));
        textfilter.setText(resources.getString(R.string.txtfilter));
        textlocation.setHint(resources.getString(R.string.locationhint));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onUpdateCheckListener(String urlApp) {

    }

    @Override
    public void onClickedItem(int pos, String qty, int positio, String title) {
        Log.e("DMen", "Pos:" + pos + "Qty:" + qty);
        Log.e("testing", "status  = " + positio);
        Log.e("testing", "title inm  = " + mListFeederInfo.get(pos).getFeederName());


        SharedPreferences.Editor editor = con.getSharedPreferences("Tipslist", MODE_PRIVATE).edit();
        editor.putString("Tipslistid", qty + "");
        editor.putString("Tipslistname", title + "");
        editor.apply();


        Fragment messageFragment = new Fragment_TipsList();
        FragmentManager fragmentManager = getFragmentManager();

        FragmentTransaction fragmentTransaction = null;


        if (fragmentManager != null) {
            fragmentTransaction = fragmentManager.beginTransaction();

        }
        if (fragmentTransaction != null) {
            fragmentTransaction.replace(R.id.fragment_container, messageFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.detach(messageFragment);
            fragmentTransaction.attach(messageFragment);
            fragmentTransaction.commit();
        }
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        // The slider's page change is only logged.
        Log.d("Slider Demo", "Page Changed: " + position);
    }

    /**
     * Fetches shops near the search point, replaces the shop1 cache and the list, then updates the
     * pager on the main thread. The progress dialog opens in onPreExecute and closes in
     * onPostExecute, and the outcome passes between them through the status field.
     */
    class GetSaloonShopList extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        String strurl;
        String responce;
        String strdata, strresponse, strmessage, status;
        JSONArray responcearray;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(con);
            mProgress.setMessage("Fetching data...");
            // The dialog cannot be dismissed by the user, so it stays until onPostExecute closes
            // it.
            mProgress.setCancelable(false);
            if (mProgress != null) {
                mProgress.show();
            }
        }

        @Override
        public String doInBackground(String... params) {

            List<NameValuePair> param = new ArrayList<>();
            // An empty stored token still sends "Bearer " with nothing after it.
            String token = "Bearer " + registerToken;
            // list is replaced at the start, so the list already bound to the pager is not changed
            // while this parse runs.
            list = new ArrayList<>();

            // current_* is the search point and user_* the device position; before a place is
            // picked, both pairs hold the same values.
            param.add(new BasicNameValuePair("current_latitude", strlanti));
            param.add(new BasicNameValuePair("current_longitude", strlong));
            param.add(new BasicNameValuePair("search_algorithm", "required"));
            param.add(new BasicNameValuePair("user_latitude", strcurrentlanti));
            param.add(new BasicNameValuePair("user_longitude", strcurrentlong));
            param.add(new BasicNameValuePair("required_service", "no"));


            Log.e("testing123", "userpramas1234 = " + param);
            strurl = "https://www.salonapp.example/api/shop-list";
            Log.e("testing123", "strurl = " + strurl);
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", param, token);
            Log.e("testing123", "json result = " + json);
            // A null response leaves status null, so onPostExecute only closes the dialog.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
            } else {
                Log.e("testing", "jon2222222222222");

                try {

                    status = json.getString("status");

                    if (status.equals("success")) {
                        status = json.getString("status");

                        strdata = json.getString("shop");

                        responcearray = new JSONArray(strdata);
                        // Old shops are deleted only after "shop" parses as an array. A
                        // JSONException later in the loop keeps only the rows inserted before it,
                        // and a response without "shop" leaves the table untouched.
                        db.delete("shop1", null, null);


                        for (int i = 0; i < responcearray.length(); i++) {
                            JSONObject jsonObject = responcearray.getJSONObject(i);

                            // getString throws when images_data is missing and ends the whole loop
                            // through the catch below, whereas the optString fields fall back to
                            // an empty string.
                            strimages = jsonObject.getString("images_data");
                            responcearrayimage = new JSONArray(strimages);


                            for (int j = 0; j < responcearrayimage.length(); j++) {
                                post1 = responcearrayimage.getJSONObject(j);
                            }


                            Log.e("testing", "shopid = " + jsonObject.optString("shop_id"));
                            MyBean myBean = new MyBean();
                            myBean.setId(jsonObject.optString("shop_id"));
                            myBean.setDesc(jsonObject.optString("description"));
                            myBean.setDistance(jsonObject.optString("distance"));
                            myBean.setImg(post1.optString("image"));
                            myBean.setLikes(jsonObject.optString("likes"));
                            myBean.setLogo(post1.optString("logo"));
                            myBean.setPercentage(jsonObject.optString("offer"));
                            myBean.setRating(jsonObject.optString("total_rating"));
                            myBean.setTime(jsonObject.optString("shop_type"));
                            myBean.setTitle(jsonObject.optString("shop_name"));
                            myBean.setTotalrating(jsonObject.optString("total_score"));
                            myBean.setView(jsonObject.optString("views"));
                            myBean.setAddress(jsonObject.optString("address"));
                            myBean.setAvailablestatus(jsonObject.optString("available_status"));
                            myBean.setShop_phone(jsonObject.optString("shop_phone"));

                            String shop_working_days = jsonObject.optString("shop_working_days");
                            JSONArray jsonArray = new JSONArray(shop_working_days);
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                                if (k == 0) {

                                    myBean.setStartime(jsonObject1.optString("start_time"));
                                    myBean.setEndtime(jsonObject1.optString("end_time"));
                                    myBean.setTimestatus(jsonObject1.optString("status"));
                                }
                            }

                            list.add(myBean);


                            // Every column here uses getString, so a missing key stops the loop at
                            // this shop after its bean is already in list, with earlier rows
                            // already stored.
                            ContentValues values = new ContentValues();

                            values.put("shop_id", jsonObject.getString("shop_id"));

                            values.put("shop_type_id", jsonObject.getString("shop_type_id"));

                            values.put("address", jsonObject.getString("address"));

                            values.put("locality_id", jsonObject.getString("locality_id"));

                            values.put("sub_locality_id", jsonObject.getString("sub_locality_id"));

                            values.put("latitude", jsonObject.getString("latitude"));

                            values.put("longitude", jsonObject.getString("longitude"));

                            values.put("shop_name", jsonObject.getString("shop_name"));

                            values.put("owner_user_id", jsonObject.getString("owner_user_id"));

                            values.put("description", jsonObject.getString("description"));

                            values.put("working_type", jsonObject.getString("working_type"));

                            values.put("available_status", jsonObject.getString("available_status"));

                            values.put("distance", jsonObject.getString("distance"));

                            values.put("shop_type", jsonObject.getString("shop_type"));


                            values.put("marker_path", jsonObject.getString("marker_path"));

                            values.put("locality", jsonObject.getString("locality"));

                            values.put("sub_locality", jsonObject.getString("sub_locality"));

                            values.put("shop_working_days", jsonObject.getString("shop_working_days"));
                            Log.e("testing", "inserted 1 successfully");
                            values.put("reviews", jsonObject.getString("reviews"));
                            Log.e("testing", "inserted 2 successfully");


                            values.put("total_score", jsonObject.getString("total_score"));
                            Log.e("testing", "inserted 3 successfully");

                            values.put("total_rating", jsonObject.getString("total_rating"));
                            values.put("images_data", jsonObject.getString("images_data"));
                            values.put("views", jsonObject.getString("views"));
                            values.put("likes", jsonObject.getString("likes"));
                            values.put("offer", jsonObject.getString("offer"));

                            values.put("wishlist", jsonObject.getString("wishlist"));

                            values.put("service_setting_list", jsonObject.getString("service_setting_list"));
                            Log.e("testing", "inserted 4 successfully");

                            db.insert("shop1", null, values);
                            Log.e("testing", "inserted successfully");


                        }

                    } else if (status.equals("failure")) {
                        // On "failure" list stays empty, and onPostExecute shows no_shops_layout.
                        status = json.getString("status");
                    }


                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
            // responce is never assigned; onPostExecute works from the status field instead.
            return responce;
        }


        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);
            // A null or empty status, from a failed request or a response without status, leaves
            // the layouts as they were.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {
                    no_shops_layout.setVisibility(View.GONE);
                    no_shops_available_layout.setVisibility(View.GONE);
                    Log.e("testing", "list size : " + list.size());

                    viewPager.setVisibility(View.VISIBLE);
                    // A success with zero shops makes the pager visible without binding new cards.
                    if (list != null && list.size() != 0) {
                        viewPager.bind(getChildFragmentManager(), new MyCardHandler(), list);
                    }

                } else if (status.equals("failure")) {
                    no_shops_layout.setVisibility(View.VISIBLE);
                    no_shops_available_layout.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                }

            }
        }
    }


    @Override
    public void onPlaceSelected(Place place) {
        LatLng latLng;
        latLng = place.getLatLng();
        Log.e("testing", "latitude" + latLng.latitude);
        if (latLng != null) {
            Log.e("testing", "latitude" + latLng.latitude);
            Log.e("testing", "longitude" + latLng.longitude);


            Geocoder geocoder = new Geocoder(con, Locale.getDefault());
            List<Address> addresses;
            try {
                addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);
                    StringBuilder sb = new StringBuilder();

                    for (int i = 0; i < address.getMaxAddressLineIndex(); i++) {
                        sb.append(address.getAddressLine(i)).append("\n");
                    }
                    sb.append(address.getLocality()).append("\n");
                    sb.append(address.getPostalCode()).append("\n");
                    sb.append(address.getCountryName());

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
                    // strlanti and strlong take the geocoded address's coordinates, while latitude
                    // and longitude take the place's own; strcurrentlanti and strcurrentlong keep
                    // the GPS values.
                    strlanti = Double.toString(doulatitude);
                    strlong = Double.toString(doulongitude);
                    latitude = latLng.latitude;
                    longitude = latLng.longitude;

                    // Only placeslocation is updated here; currentlocation keeps the device
                    // position written in onCreateView.
                    SharedPreferences.Editor editor = con.getSharedPreferences("placeslocation", MODE_PRIVATE).edit();
                    editor.putString("Latitudevalue", latitude + "");
                    editor.putString("Longitudevalue", longitude + "");
                    editor.putString("postalcode", strpostal + "");
                    editor.apply();

                    Log.e("testing", "location in current latitude ========= " + latitude);
                    Log.e("testing", "location in current longitude ========= " + longitude);
                    // Shows the sublocality alone; a null sublocality leaves the label empty.
                    textlocation.setText(address.getSubLocality());

                    if (new ConnectionDetector(con).isConnectingToInternet()) {
                        new GetSaloonShopList().execute();
                    } else {
                        Toast.makeText(con, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }
                    Log.e("testing", "strlanti===placechange=" + strlanti);
                    Log.e("testing", "strlong==placechange==" + strlong);
                }
            } catch (IOException e) {
            }

        }
    }

    @Override
    public void onError(@NonNull Status status) {
        // Shows the status message in a short toast; it is also the route for RESULT_ERROR from
        // the picker.
        Log.e("testing", "onError: Status = " + status.toString());

        Toast.makeText(con, "Place selection failed: " + status.getStatusMessage(),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other result codes, such as a cancelled picker, are ignored.
        if (requestCode == REQUEST_SELECT_PLACE) {
            Log.e("testing", "resultCode====" + resultCode);

            if (resultCode == RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                onPlaceSelected(place);


            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                if (status.getStatusMessage() != null) {
                    Log.e(TAG, "--->" + status.getStatusMessage());
                }
                onError(status);
            }


        }
    }

    /**
     * Request code sent with the location permission request.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;

    /**
     * Asks for fine location only when it is not yet granted and the fragment has an activity.
     * When the platform says a rationale is due, the request waits for OK in an explanation
     * dialog; otherwise it is made at once.
     */
    private void checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(con, android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Asking user if explanation is needed
            if (getActivity() != null) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {

                    // Show an explanation first, then request the permission
                    new AlertDialog.Builder(con)
                            .setTitle("Location Permission Needed")
                            .setMessage("This app needs the Location permission, please accept to use location functionality")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    //Prompt the user once explanation has been shown
                                    ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()),
                                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                                }
                            })
                            .create()
                            .show();

                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context con) {
        super.onAttach(con);
        // Stores the context before onCreateView, which depends on it.
        this.con = con;
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e("testing", "Google Places API connected.");

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e("testing", "Google Places API connection failed with error code: " + connectionResult.getErrorCode());
        // Shows the error code in a long toast as well as the log.
        Toast.makeText(con, "Google Places API connection failed with error code:" + connectionResult.getErrorCode(), Toast.LENGTH_LONG).show();
    }


    @Override
    public void onConnectionSuspended(int i) {
        Log.e("testing", "Google Places API connection suspended.");
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }


    /**
     * Posts the user id, email, coordinates and geocoded place to the notify_me endpoint off the
     * main thread; a null response shows a connection toast and any other response is only logged.
     */
    class Notify_me extends AsyncTask<String, String, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected JSONObject doInBackground(String... args) {

            String token = "Bearer " + registerToken;

            List<NameValuePair> params = new ArrayList<>();

            // The user id is sent as stored, so a guest sends "" or "0" along with the email.
            params.add(new BasicNameValuePair("user_id", registeruserid + ""));
            params.add(new BasicNameValuePair("email", stremailid + ""));
            params.add(new BasicNameValuePair("latitude", String.valueOf(latitude)));
            params.add(new BasicNameValuePair("longitude", String.valueOf(longitude)));
            params.add(new BasicNameValuePair("city", city));
            params.add(new BasicNameValuePair("country", country));
            // When knownName is null or the text "null", area1 is sent as the area.
            if (knownName == null || knownName.equals("null")) {
                params.add(new BasicNameValuePair("area", area1));
            } else {
                params.add(new BasicNameValuePair("area", knownName));
            }


            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/notify_me"
                    , "POST", params, token);
            Log.d("testing", "response" + json);
            return json;

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            // The try guards getContext, which may be null if the fragment was detached before the
            // response arrived.
            try {
                if (result != null) {
                    Log.e("testing", result.toString());

                } else {
                    Toast.makeText(getContext(), "Check your internet connection", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Set in onCreateView to this fragment and passed to every AdapterHome, so grid taps reach
     * onClickedItem.
     */
    private AdapterHome.OnItemClick mCallback;

    /**
     * Fetches advertisements and topics in one request, refreshes both cached tables, and rebuilds
     * the slider and the grid on the main thread.
     */
    private class SliderImage extends AsyncTask<String, String, String> implements BaseSliderView.OnSliderClickListener {

        String strurl;
        String responce;
        JSONObject json;
        String status, strdata;
        ArrayList<HomeInfo> fetchedTopics = new ArrayList<>();
        JSONArray responcearray;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {
            // Runs off the main thread and collects topics into this task's own list, which
            // onPostExecute swaps in when it rebinds the adapter; if the request fails the grid
            // is rebound to an empty list.
            String token = "Bearer " + registerToken;
            List<NameValuePair> param = new ArrayList<>();
            // Asks only for the advertisements meant for android.
            param.add(new BasicNameValuePair("advertisement_for", "android"));

            strurl = "https://www.salonapp.example/api/advertisement";
            json = jsonParser.makeHttpRequest(strurl, "GET", param, token);

            if (json != null) {
                try {
                    // status is stored but not checked; parsing goes on as long as the response
                    // holds advertisements.
                    status = json.getString("status");

                    String stradvertisements = json.getString("advertisements");
                    Log.e("testing", "adapter value=" + stradvertisements);

                    // The table is cleared only after the advertisements key has been read, so a
                    // response without it leaves both tables untouched.
                    db.delete("advertisements", null, null);
                    responcearray = new JSONArray(stradvertisements);
                    Log.e("testing", "responcearray value=" + responcearray);

                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject jsonObject = responcearray.getJSONObject(i);
                        String strimagepathe = jsonObject.getString("path");
                        String strwebsite = jsonObject.getString("advertisement_id");

                        Log.e("testing", "strwebsite = " + strwebsite);
                        Log.e("testing", "strimagepathe = " + strimagepathe);
                        if (strwebsite.trim().length() == 0 || strwebsite.equals("null")) {
                            Log.e("testing", "weblink null");
                            // url_maps is a field and is never cleared here; onPostExecute
                            // replaces the slides with all of it.
                            url_maps.put("no data found", strimagepathe);

                        } else {
                            Log.e("testing", "weblink found = " + strwebsite);
                            url_maps.put(strwebsite, strimagepathe);
                        }

                        ContentValues values = new ContentValues();

                        values.put("advertisement_id", jsonObject.getString("advertisement_id"));

                        values.put("name", jsonObject.getString("name"));

                        values.put("advertisement_type", jsonObject.getString("advertisement_type"));

                        values.put("advertisement_for", jsonObject.getString("advertisement_for"));

                        values.put("image", jsonObject.getString("image"));

                        values.put("path", jsonObject.getString("path"));

                        values.put("url", jsonObject.getString("url"));

                        values.put("created_on", jsonObject.getString("created_on"));

                        values.put("created_by", jsonObject.getString("created_by"));

                        values.put("updated_on", jsonObject.getString("updated_on"));

                        values.put("updated_by", jsonObject.getString("updated_by"));

                        values.put("status", jsonObject.getString("status"));

                        db.insert("advertisements", null, values);

                    }

                    // The topic table is cleared only after every ad is stored; a JSONException in
                    // the ad loop skips this part and leaves the old topics in the table.
                    db.delete("topic_list", null, null);
                    strdata = json.getString("topic_list");
                    JSONArray jsonarray = new JSONArray(strdata);
                    Log.e("testing", "strdata===" + strdata);

                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        HomeInfo homeInfo = new HomeInfo();
                        homeInfo.setRowid(jsonObject.optString("topic_category_id"));
                        homeInfo.setFeederName(jsonObject.optString("name"));
                        homeInfo.setPhoto(jsonObject.optString("path"));

                        ContentValues values = new ContentValues();

                        // getString throws on a missing key and stops the loop here, so the table
                        // and fetchedTopics keep only the topics handled before it.
                        values.put("topic_category_id", jsonObject.getString("topic_category_id"));

                        values.put("name", jsonObject.getString("name"));

                        values.put("slug", jsonObject.getString("slug"));

                        values.put("created_on", jsonObject.getString("created_on"));

                        values.put("updated_on", jsonObject.getString("updated_on"));

                        values.put("status", jsonObject.getString("status"));

                        values.put("path", jsonObject.getString("path"));

                        values.put("description", jsonObject.getString("description"));

                        db.insert("topic_list", null, values);

                        fetchedTopics.add(homeInfo);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return responce;
        }




        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);
            Log.e("testing", "url_maps is = " + url_maps);
            // Existing slides are removed first, so the slider shows exactly url_maps, which still
            // holds the entries from earlier loads.
            mDemoSlider.removeAllSliders();
            for (String name : url_maps.keySet()) {
                TextSliderView textSliderView = new TextSliderView(con);
                String image = url_maps.get(name);
                Log.e("testing", " image on postexecute = " + image);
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

            // Swapping in the fetched list before building the adapter keeps onClickedItem's index
            // in step with the grid on screen.
            mListFeederInfo = fetchedTopics;
            mAdapterFeeds = new AdapterHome(con, mListFeederInfo, mCallback);
            mFeedRecyler.setAdapter(mAdapterFeeds);


        }


        @Override
        public void onSliderClick(BaseSliderView slider) {

        }
    }
}
