/*
 * Fetches the user's polls from a server in a background task, turns each poll and its options
 * into a SectionDataModel, and shows them in a vertical RecyclerView, or shows a "no polls" text
 * when none were parsed. onCreateView applies the saved language, reads the stored user details
 * and token, and registers this fragment as the image loader for the gallery library's static
 * hooks. Only then does it start the task. A list click with poll == 2 opens
 * HostImageGalleryActivity with the clicked comma-separated image paths. Images are loaded with
 * Picasso, and full-screen ones tint their background with a Palette color chosen by
 * paletteColorType.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.enums.PaletteColorType;
import com.talvedor.bookmystyles.Activity.HostImageGalleryActivity;
import com.talvedor.bookmystyles.Adapter.RecyclerViewDataAdapter;
import com.talvedor.bookmystyles.Entity.Pojo_Pollhistory;
import com.talvedor.bookmystyles.Entity.SectionDataModel;
import com.talvedor.bookmystyles.Entity.SingleItemModel;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks: item clicks reported by RecyclerViewDataAdapter, and the thumbnail
 * and full-screen loaders that the gallery library calls back into.
 */
public class Fragment_PollHistory extends Fragment implements RecyclerViewDataAdapter.OnItemClick, ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader {


    /**
     * Used only by doInBackground, for the authenticated GET of the poll list.
     */
    JSONParser jsonParser = new JSONParser();

    private ArrayList<Pojo_Pollhistory> allItems1 = new ArrayList<>();

    private ArrayList<Pojo_Pollhistory> mListFeederInfo;

    /**
     * Set to this in onCreateView and handed to the adapter, so that item clicks come back to
     * onClickedItem.
     */
    private RecyclerViewDataAdapter.OnItemClick mCallback;
    /**
     * mFeedRecyler, rView and my_recycler_view are all looked up from R.id.recycler_view, so they
     * refer to one RecyclerView; only my_recycler_view receives the adapter.
     */
    private RecyclerView mFeedRecyler;

    RecyclerView rView;


    String[] Text1 = {"FACE", "FACE", "FACEl"};
    String[] Text2 = {"Relax your Body and soul", "Relax your Body and soul", "Relax your Body and soul"};

    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    Integer[] Image2 = {R.drawable.button, R.drawable.button, R.drawable.button};


    //details

    ArrayList<SectionDataModel> allSampleData;
    RecyclerView my_recycler_view;

    GridLayoutManager lLayout;
    /**
     * Made visible, with the list hidden, when the task produced no polls.
     */
    TextView nopolls_text;

    /**
     * Language code read from preferences; normalised to "" when unset, blank or the literal
     * "null".
     */
    String locatelanguage;

    //GalleryLibrary

    private PaletteColorType paletteColorType;

    //RegisteredUser

    String registeruserid;
    String registername;
    String registeremail;
    String registerphone;
    /**
     * Sent as "Bearer " + token on the poll request; an empty stored value still produces the
     * header, with nothing after "Bearer ".
     */
    String registerToken;

    //gallery

    ArrayList<String> images = new ArrayList<String>();
    ArrayList<HashMap<String, String>> arraylist1;


    /**
     * The order of steps matters: the locale is applied before inflating, so resources resolved by
     * the layout use the chosen language. The views and token are ready before the task starts,
     * because the task reads registerToken and later touches my_recycler_view and nopolls_text.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences prf = getActivity().getSharedPreferences("language", 0);
        locatelanguage = prf.getString("language", "");

        // new Locale("") is the root locale, so a missing language falls back to the default
        // resources.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale myLocale;
        myLocale = new Locale(locatelanguage);//Set Selected Locale
        android.content.res.Configuration conf = new android.content.res.Configuration();
        conf.locale = myLocale;
        // Updates the shared Resources configuration, so every lookup after this call resolves
        // strings for myLocale.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());//Update the config

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_poll_list, container, false);

        nopolls_text = (TextView) view.findViewById(R.id.nopolls_text);

        SharedPreferences prfs = getActivity().getSharedPreferences("registerToken", 0);
        registerToken = prfs.getString("registerToken", "");

        SharedPreferences prfsss = getActivity().getSharedPreferences("registeruser", 0);
        registeruserid = prfsss.getString("registeruserid", "");
        registername = prfsss.getString("registername", "");
        registeremail = prfsss.getString("registeremail", "");
        registerphone = prfsss.getString("registerphone", "");

        mCallback = this;

        mFeedRecyler = (RecyclerView) view.findViewById(R.id.recycler_view);

        // This manager is replaced in onPostExecute by a vertical LinearLayoutManager just before
        // the adapter is set.
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(getActivity()));

        rView = (RecyclerView) view.findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);


        mFeedRecyler.setHasFixedSize(true);

        allSampleData = new ArrayList<SectionDataModel>();

        my_recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        my_recycler_view.setHasFixedSize(true);

        // Binds against the host activity, not against the inflated fragment view.
        ButterKnife.bind(getActivity());

        // These are static setters on the library classes, so gallery screens opened later call
        // loadImageThumbnail and loadFullScreenImage on this fragment.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

        // Picks the VIBRANT fallback order in getBackgroundColor.
        paletteColorType = PaletteColorType.VIBRANT;

        new userdata().execute();

        return view;
    }

    /**
     * Runs the request and parsing in doInBackground off the main thread and binds the result in
     * onPostExecute on the main thread. The String result carries nothing: responce is never
     * assigned, so onPostExecute decides only from the contents of allSampleData.
     */
    public class userdata extends AsyncTask<String, String, String> {
        String responce;
        String message;
        private ProgressDialog pDialog;
        String headers, childs;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Loads the poll list from the server into allSampleData
         */
        protected String doInBackground(String... args) {

            Integer success = 0;

            // Left empty, so the GET carries no extra parameters.
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

            Log.e("testing", "jsonParser startedkljhk");

            String authorization = "Bearer "+ registerToken;

            String url = "https://www.salonhub.example/api/poll";
            JSONObject json = jsonParser.makeHttpRequest(url, "GET", params,authorization);

            Log.e("testing", "jsonParser" + json);

            // With no JSON, nothing is added and onPostExecute shows the no-polls text.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else {
                Log.e("testing", "jon2222222222222");
                try {
                    JSONObject jsoninsidejson = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222" + json);
                    // The value is discarded, but a missing "status" key throws JSONException,
                    // which ends parsing before any poll is read.
                    jsoninsidejson.getString("status");
                    // "poll" is read as a string and re-parsed as an array; a missing key or a
                    // non-array value throws and adds no polls.
                    String jarrayFood = jsoninsidejson.getString("poll");
                    JSONArray jsonArrayFood = new JSONArray(jarrayFood);
                    JSONArray jobjectfavourite = jsoninsidejson.optJSONArray("poll");
                    Log.e("testing", "jsonParser3333" + jsonArrayFood);

                    Log.e("testing", "jon122222211");
                    Log.e("testing", "jsonParser4444" + jsonArrayFood);

                    // Each element of the "poll" array becomes one SectionDataModel.
                    for (int k = 0; k < jsonArrayFood.length(); k++) {
                        Log.e("testing", jsonArrayFood + "");
                        Log.e("testing", k + "");
                        JSONObject c = jsonArrayFood.optJSONObject(k);
                        Log.e("testng", c + "");

                        headers = c.getString("title");


                        Log.e("testing", "name is 11= " + c.getString("title"));
                        c.getString("title");

                        SectionDataModel dm = new SectionDataModel();

                        // getString throws on any missing key, which stops the loop; polls already
                        // added stay in allSampleData.
                        dm.setHeaderTitle(c.getString("title"));
                        dm.setHeader_description(c.getString("description"));
                        dm.setHeader_poll_id(c.getString("poll_id"));
                        dm.setCreated_by_profile_pic(c.getString("profile_url"));
                        dm.setCreatedby_name(c.getString("creator_name"));
                        dm.setCreatedby_id(c.getString("created_by"));
                        // Every freshly loaded poll starts with deletestatus "false".
                        dm.setDeletestatus("false");

                        JSONArray jobjectevent = c.optJSONArray("gallery");

                        // comma-separated list of gallery image paths
                        String images = "";
                        // A poll without a "gallery" array makes optJSONArray return null, and
                        // this loop is then skipped, leaving the image list empty.
                        for (int j = 0; jobjectevent != null && j < jobjectevent.length(); j++) {

                            JSONObject c1 = jobjectevent.optJSONObject(j);
                            // Overwritten on each gallery entry, so imagedesc ends up holding the
                            // last path.
                            dm.setImagedesc(c1.getString("path"));
                            // The first path starts the string and later ones are appended after a
                            // comma: paths "a.jpg" then "b.jpg" give "a.jpg,b.jpg".
                            if (images == null || images.trim().length() == 0 || images.equals("null")) {
                                images = c1.getString("path");
                            } else {
                                images = images + "," + c1.getString("path");
                            }
                        }
                        dm.setImagearray(images);

                        // Each option becomes a SingleItemModel built from name, path,
                        // voted_count, and option_transaction_id, which is passed for both of the
                        // last two arguments.
                        JSONArray jobjectpaths = c.optJSONArray("poll_option");

                        ArrayList<SingleItemModel> singleItemimages = new ArrayList<SingleItemModel>();

                        for (int k1 = 0; k1 < jobjectpaths.length(); k1++) {

                            JSONObject c1 = jobjectpaths.optJSONObject(k1);

                            singleItemimages.add(new SingleItemModel(c1.getString("name"), c1.getString("path"), c1.getString("voted_count"), c1.getString("option_transaction_id"), c1.getString("option_transaction_id")));
                        }


                        dm.setAllItemsInSection(singleItemimages);

                        // Added only after all of its fields and options were read, so a poll that
                        // fails part-way is never in the list.
                        allSampleData.add(dm);
                    }

                } catch (JSONException e) {
                    // Only JSONException is caught here; it is logged and parsing stops, keeping
                    // whatever polls were added before it.
                    e.printStackTrace();
                }
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty list covers a null response, a parse failure on the first poll, and an
            // empty "poll" array.
            if (allSampleData.isEmpty()) {
                my_recycler_view.setVisibility(View.GONE);
                nopolls_text.setVisibility(View.VISIBLE);
            } else {
                // The adapter receives mCallback, so its clicks are routed to onClickedItem.
                RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(getActivity(), allSampleData, mCallback);
                my_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                my_recycler_view.setAdapter(adapter);
            }
        }

    }

    /**
     * Acts only when poll is 2, and treats action as a comma-separated list of image paths. A null
     * action, a blank one, or the literal "null" is ignored.
     */
    @Override
    public void onClickedItem(int position, String action, int poll) {

        if (poll == 2) {

            if (action != null && action.trim().length() != 0 && !action.equals("null")) {

                Log.e("testing", "images qty = " + action);

                // String.split drops trailing empty entries: "a.jpg,b.jpg," gives ["a.jpg",
                // "b.jpg"].
                images = new ArrayList<>(Arrays.asList(action.split(",")));

                Log.e("testing", "images array = " + images);

                // The size test is the one that decides: an action made only of commas, such as
                // ",,", splits to an empty array and takes the else branch.
                if (images != null && images.size() != 00 && !images.equals("") && !images.equals("0")) {

                    Log.e("testin", "images=====full0000===" + images);

                    // Sized to the list, so toArray fills and returns this same array.
                    String[] textImage = new String[images.size()];

                    String[] Images = images.toArray(textImage);

                    for(int i = 0; i < Images.length; i++) {

                        String str = Images[i];

                        Log.d("string is", str);

                    }

                    Log.e("testing", "testing" + images);

                    // The gallery activity receives the paths under KEY_IMAGES and the fixed title
                    // "Images" under KEY_TITLE.
                    Intent intent = new Intent(getActivity(), HostImageGalleryActivity.class);

                    Bundle extras = new Bundle();

                    extras.putStringArrayList("KEY_IMAGES", new ArrayList<>(Arrays.asList(Images)));
                    extras.putString("KEY_TITLE", "Images");

                    intent.putExtras(extras);

                    startActivity(intent);

                } else {
                    Log.e("testin", "images=====nulll====" + images);
                }
            }
        }
    }

    /**
     * Loads a square thumbnail, resized to dimension on both sides and then center-cropped. An
     * empty URL clears the view so that it does not keep whatever image it held before.
     */
    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .resize(dimension, dimension)
                    .centerCrop()
                    .into(iv);
        }
        else {
            iv.setImageDrawable(null);
        }
    }

    /**
     * Passing 0 as the height tells Picasso to keep the aspect ratio at the given width. When the
     * load succeeds, a Palette is generated from the bitmap and its chosen color is applied to
     * bgLinearLayout. When it fails, the background is left as it was.
     */
    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Takes the bitmap from the drawable that Picasso has just set on iv.
                            Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                            // Generation runs asynchronously, and onGenerated is delivered
                            // afterwards, so the background changes after the image is already
                            // shown.
                            Palette.from(bitmap)
                                    .generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {
                                            applyPalette(palette, bgLinearLayout);
                                        }
                                    });
                        }

                        @Override
                        public void onError() {
                        }
                    });
        } else {
            iv.setImageDrawable(null);
        }
    }
    /**
     * A result of -1 from getBackgroundColor means no usable swatch, and the background is then
     * left untouched. A LinearLayout argument resolves to this ViewGroup overload, the most
     * specific match.
     */
    private void applyPalette(Palette palette, ViewGroup viewGroup) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            viewGroup.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Does the same as the ViewGroup overload, for any View.
     */
    private void applyPalette(Palette palette, View view) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            view.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Each get*Color(0) returns 0 when that swatch is absent, so 0 means "missing". The method
     * returns the first non-zero color in the fallback order for paletteColorType, or -1 when all
     * six are missing or the type is null. For example, with VIBRANT, no vibrant swatch and a
     * light vibrant one present, the light vibrant color is returned.
     */
    private int getBackgroundColor(Palette palette){
        int backgroundColor = -1;

        int vibrantColor = palette.getVibrantColor(0);
        int lightVibrantColor = palette.getLightVibrantColor(0);
        int darkVibrantColor = palette.getDarkVibrantColor(0);
        int mutedColor = palette.getMutedColor(0);
        int lightMutedColor = palette.getLightMutedColor(0);
        int darkMutedColor = palette.getDarkMutedColor(0);

        if(paletteColorType!=null) {
            switch (paletteColorType) {
                case VIBRANT:
                    if (vibrantColor != 0) { // primary option
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    }
                    break;
                // Light vibrant is tried first, then the other two vibrant colors, then the three
                // muted ones.
                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0) { // primary option
                        backgroundColor = lightVibrantColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    }
                    break;
                // Dark vibrant is tried first, then vibrant and light vibrant, then the muted
                // colors.
                case DARK_VIBRANT:
                    if (darkVibrantColor != 0) { // primary option
                        backgroundColor = darkVibrantColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    }
                    break;
                // Muted is tried first, then light and dark muted, and only then the vibrant
                // family.
                case MUTED:
                    if (mutedColor != 0) { // primary option
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;
                // Light muted is tried first, then muted and dark muted, then the vibrant colors.
                case LIGHT_MUTED:
                    if (lightMutedColor != 0) { // primary option
                        backgroundColor = lightMutedColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;
                // Dark muted is tried first, then muted and light muted, then the vibrant colors.
                case DARK_MUTED:
                    if (darkMutedColor != 0) { // primary option
                        backgroundColor = darkMutedColor;
                    } else if (mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if (vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;
            }
        }
        return backgroundColor;
    }

}
