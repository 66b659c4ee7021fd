/*
 * Shows the signed-in user's own polls as a vertical list and lets the user open a poll's gallery
 * images or delete a poll. When the view is created, the fragment applies the saved language and
 * reads the saved token and user id. It then starts the userdata task, which fetches the polls in
 * the background and builds the section models for MyRecyclerViewDataAdapter. Clicks from that
 * adapter come back through onClickedItem. A delete click stores poll_id and asks for
 * confirmation; PollDelete then posts the delete and, on success, runs userdata again to rebuild
 * the list. The fragment also loads thumbnails and full-screen images for the gallery library,
 * tinting the full-screen background from each picture's Palette.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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
import android.widget.Toast;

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
import com.talvedor.bookmystyles.Adapter.MyRecyclerViewDataAdapter;
import com.talvedor.bookmystyles.Entity.MySectionDataModel;
import com.talvedor.bookmystyles.Entity.MySingleItemModel;
import com.talvedor.bookmystyles.Entity.Pojo_Polllist;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click callback for the poll adapter and as the image loader the gallery screens
 * call for thumbnails and full-screen pictures.
 */
public class Fragment_PollList extends Fragment implements MyRecyclerViewDataAdapter.OnItemClick ,ImageGalleryAdapter.ImageThumbnailLoader,
        FullScreenImageGalleryAdapter.FullScreenImageLoader{

    private ArrayList<Pojo_Polllist> allItems1 = new ArrayList<Pojo_Polllist>();
    private RecyclerView mFeedRecyler;
    private ArrayList<Pojo_Polllist> mListFeederInfo;
    String[] Text1 = {"FACE", "FACE", "FACEl"};
    String[] Text2 = {"Relax your Body and soul", "Relax your Body and soul",
            "Relax your Body and soul"};
    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    Integer[] Image2= {R.drawable.button, R.drawable.button, R.drawable.button};
    RecyclerView my_recycler_view;
    /**
     * Filled from shared preferences in onCreateView. registerToken becomes the Bearer header, and
     * registeruserid is sent with both requests. poll_id is written on the UI thread by a delete
     * click and read by PollDelete in the background.
     */
    String registerToken,registeruserid,registername,registeremail,registerphone,poll_id;
    JSONParser jsonParser = new JSONParser();
    ArrayList<HashMap<String, String>> arraylist1;
    ArrayList<MySectionDataModel> allSampleData;
    RecyclerView rView;
    /**
     * Holds the gallery paths split from the last type-2 click; each such click replaces it.
     */
    ArrayList<String> images = new ArrayList<>();
    String locatelanguage;
    TextView nopolls_text;

    /**
     * Set to this fragment and handed to each new adapter, so item clicks reach onClickedItem.
     */
    private MyRecyclerViewDataAdapter.OnItemClick mCallback;
    /**
     * Chooses which Palette swatch getBackgroundColor tries first; onCreateView sets it to
     * VIBRANT.
     */
    private PaletteColorType paletteColorType;
    GridLayoutManager lLayout;
    /**
     * Applies the locale, reads the saved session values and registers this fragment as the
     * gallery image loader. It then starts the poll load and returns the inflated view before that
     * load finishes.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SharedPreferences sp1=getActivity().getSharedPreferences("language", 0);
        locatelanguage=sp1.getString("language","");
        // A missing or literal "null" preference becomes an empty tag, so new Locale("") gives the
        // root locale instead of a locale named "null".
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }

        Locale locale_tr = new Locale(locatelanguage);
        Configuration config_tr = new Configuration();
        config_tr.locale = locale_tr;
        // This runs before inflate so the layout's strings resolve in the chosen locale.
        getResources().updateConfiguration(config_tr,getResources().getDisplayMetrics());

        View rootview = inflater.inflate(R.layout.fragment_poll_list, container, false);
        nopolls_text=rootview.findViewById(R.id.nopolls_text);

        //shared preferences
        SharedPreferences sp=getActivity().getSharedPreferences("registerToken",0);
        // Empty strings are the defaults, so a missing session leads to a "Bearer " header and an
        // empty user id rather than a crash.
        registerToken=sp.getString("registerToken","");
        SharedPreferences sp2=getActivity().getSharedPreferences("registeruser",0);
        registeruserid=sp2.getString("registeruserid","");
        registername=sp2.getString("registername","");
        registeremail=sp2.getString("registeremail","");
        registerphone=sp2.getString("registerphone","");


        mCallback = this;

        //binding views to butterknife
        ButterKnife.bind(getActivity());
        // These static setters make the gallery activity, gallery fragment and full-screen
        // activity call back into loadImageThumbnail and loadFullScreenImage on this instance.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);
        paletteColorType = PaletteColorType.VIBRANT;

        // Created before the load starts; userdata replaces and fills this list in the background
        // and only hands it to an adapter in onPostExecute.
        allSampleData = new ArrayList<MySectionDataModel>();

        my_recycler_view = (RecyclerView) rootview.findViewById(R.id.recycler_view);
        // No adapter or layout manager is set here; onPostExecute attaches both once the polls
        // arrive.
        my_recycler_view.setHasFixedSize(true);

        // The task touches my_recycler_view and nopolls_text when it finishes, so both must be
        // looked up before this line.
        new userdata().execute();

        return rootview;
}

    /**
     * Branches on type. Type 2 treats the string as comma-separated image paths and opens the
     * gallery. Type 3 treats it as a poll id and asks to delete that poll. Any other type does
     * nothing.
     */
    @Override
    public void onClickedItem(int pos, String images, int type) {



        if(type == 2){

            // Blank, null or literal "null" strings mean the poll has no images, so nothing opens.
            if (images != null && images.trim().length() != 0 && !images.equals("null")) {

                Log.e("testing", "images qty = " + images);
                // Splitting "a.jpg,b.jpg" gives ["a.jpg", "b.jpg"]; a single path with no comma
                // gives a one-element list.
                this.images = new ArrayList<>(Arrays.asList(images.split(",")));
                Log.e("testing", "images array = " + this.images);

                if (this.images == null || this.images.size() == 0 || this.images.equals("") || this.images.equals("0")) {
                    Log.e("testin", "images=====nulll====" + this.images);

                } else {
                    Log.e("testin", "images=====full0000===" + this.images);
                    String[] stockArr = new String[this.images.size()];
                    stockArr = this.images.toArray(stockArr);

                    for (String s : stockArr)
                        Log.d("string is", s);
                    Log.e("testing", "testing" + this.images);



                    // HostImageGalleryActivity receives the paths under KEY_IMAGES and a fixed
                    // "Images" title under KEY_TITLE.
                    Intent intent = new Intent(getActivity(), HostImageGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("KEY_IMAGES", new ArrayList<String>(Arrays.asList(stockArr)));
                    bundle.putString("KEY_TITLE", "Images");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }else if(type == 3){
            // Stored in a field because the dialog's YES handler starts PollDelete later and the
            // task reads poll_id then.
            poll_id = images;
            Deletedialog();
        }


}

    /**
     * Deletes nothing by itself. Only YES starts PollDelete, which uses whatever poll_id holds
     * when it runs.
     */
    private void Deletedialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        // Setting Dialog Title
        alertDialog.setTitle("Deleting Poll");

        // Setting Dialog Message
        alertDialog.setMessage("Sure you want to delete this Poll ? ");

        // On pressing YES button
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            // Called on the UI thread, which is where an AsyncTask must be started.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new PollDelete().execute();
            }
        });

        // on pressing NO button
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }

    /**
     * Called by the gallery for each thumbnail. Picasso scales the image to a
     * dimension-by-dimension square and center-crops it.
     */
    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .resize(dimension, dimension)
                    .centerCrop()
                    .into(iv);
        } else {
            // Clearing the drawable keeps a reused ImageView from showing the previous thumbnail
            // when the URL is empty.
            iv.setImageDrawable(null);
        }
    }

    /**
     * Loads the picture at the given width, then tints bgLinearLayout from the loaded bitmap.
     */
    @Override
    public void loadFullScreenImage(final ImageView iv, String imageUrl, int width, final LinearLayout bgLinearLayout) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(getContext())
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv,
                            new Callback() {
                                @Override
                                public void onSuccess() {
                                    // On success the ImageView holds the decoded drawable, and the
                                    // cast assumes Picasso set a BitmapDrawable.
                                    Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();

                                    // The palette is generated off the main thread and onGenerated
                                    // delivers it back, so the background changes a moment after
                                    // the image appears.
                                    Palette.from(bitmap)
                                            .generate(new Palette.PaletteAsyncListener() {
                                                @Override
                                                public void onGenerated(Palette palette) {
                                                    applyPalette(palette, bgLinearLayout);
                                                }
                                            });
                                }

                                // On a load error the image and the background are left as they
                                // were.
                                @Override
                                public void onError() {

                                }
                            });
        } else {
            iv.setImageDrawable(null);
        }
    }


    /**
     * Chosen over the View overload for the LinearLayout argument because ViewGroup is the more
     * specific parameter type. The -1 sentinel from getBackgroundColor means no swatch was found,
     * and the current background is kept.
     */
    private void applyPalette(Palette palette, ViewGroup vg) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            vg.setBackgroundColor(backgroundColor);
        }
    }

    private void applyPalette(Palette palette, View v) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            v.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Each Palette getter returns the default 0 when that swatch is absent. The switch starts with
     * the swatch named by paletteColorType and falls back through the other swatches in a fixed
     * order. It returns -1 when all six are 0 or paletteColorType is null.
     */
    private int getBackgroundColor(Palette palette) {
        int backgroundColor = -1;
        int vibrantColor = palette.getVibrantColor(0);
        int lightVibrantColor = palette.getLightVibrantColor(0);
        int darkVibrantColor = palette.getDarkVibrantColor(0);
        int mutedColor = palette.getMutedColor(0);
        int lightMutedColor = palette.getLightMutedColor(0);
        int darkMutedColor = palette.getDarkMutedColor(0);

        if (paletteColorType != null) {
            switch (paletteColorType) {
                case VIBRANT: {
                    // With VIBRANT, if vibrant is 0 and light vibrant is 0xFF88CCEE, the result is
                    // 0xFF88CCEE and no later swatch is checked.
                    if ( vibrantColor != 0) { // primary option
                        backgroundColor = vibrantColor;
                    } else if ( lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if ( darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else if ( mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if ( lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if ( darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else {
                        backgroundColor = -1;
                    }
                    break;
                }
                case LIGHT_VIBRANT: {
                    if ( lightVibrantColor != 0) { // primary option
                        backgroundColor = lightVibrantColor;
                    } else if ( vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if ( darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else if ( mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if ( lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if ( darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else {
                        backgroundColor = -1;
                    }
                    break;
                }
                case DARK_VIBRANT: {
                    if ( darkVibrantColor != 0) { // primary option
                        backgroundColor = darkVibrantColor;
                    } else if( vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if ( lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if ( mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if ( lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if ( darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else {
                        backgroundColor = -1;
                    }
                    break;
                }
                // The muted types try the other muted swatches before any vibrant one, mirroring
                // the vibrant cases.
                case MUTED: {
                    if ( mutedColor != 0) { // primary option
                        backgroundColor = mutedColor;
                    } else if ( lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if ( darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else if ( vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if ( lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if ( darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else {
                        backgroundColor = -1;
                    }
                    break;
                }
                case LIGHT_MUTED: {
                    if ( lightMutedColor != 0) { // primary option
                        backgroundColor = lightMutedColor;
                    } else if ( mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if ( darkMutedColor != 0) {
                        backgroundColor = darkMutedColor;
                    } else if ( vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if ( lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if ( darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else {
                        backgroundColor = -1;
                    }
                    break;
                }
                case DARK_MUTED: {
                    if ( darkMutedColor != 0) { // primary option
                        backgroundColor = darkMutedColor;
                    } else if ( mutedColor != 0) {
                        backgroundColor = mutedColor;
                    } else if ( lightMutedColor != 0) {
                        backgroundColor = lightMutedColor;
                    } else if ( vibrantColor != 0) {
                        backgroundColor = vibrantColor;
                    } else if ( lightVibrantColor != 0) {
                        backgroundColor = lightVibrantColor;
                    } else if ( darkVibrantColor != 0) {
                        backgroundColor = darkVibrantColor;
                    } else {
                        backgroundColor = -1;
                    }
                    break;
                }
            }
        }


        return backgroundColor;
    }

    /**
     * Fetches the polls created by registeruserid and, back on the UI thread, shows either the
     * list or the no-polls text. It is started from onCreateView and again after each successful
     * delete.
     */
    public class userdata extends AsyncTask<String, String, String> {

        /**
         * Never assigned, so doInBackground always passes null to onPostExecute, which only looks
         * at allSampleData.
         */
        String responce;
        String message = "";
        /**
         * Overwritten with each poll's title, so after the loop it holds the last title.
         */
        String headers ="";
        String childs = "";

        private ProgressDialog pDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... params) {
            Integer value = 0;
            List<NameValuePair> userparams = new ArrayList<NameValuePair>();

            // Replaced first so a reload after a delete does not duplicate polls, while the
            // current adapter keeps reading its own list.
            allSampleData = new ArrayList<MySectionDataModel>();
            Log.e("testing", "jsonParser startedkljhk");


            String authorization="Bearer "+registerToken;


              userparams.add(new BasicNameValuePair("created_by",registeruserid));
            // A GET with created_by as the only parameter and the Bearer token. A null result is
            // treated as no data.
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/poll", "GET", userparams,authorization);

            Log.e("testing", "jsonParser"+json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                // Leaves allSampleData empty, so onPostExecute shows the no-polls text.
                return responce;
            } else {

                Log.e("testing", "jon2222222222222");
                try {
                    JSONObject respobj = new JSONObject(json.toString());
                    Log.e("testing", "jsonParser2222"+json);
                    String status = respobj.getString("status");
                    // The response must have string keys "status" and "poll", and "poll" must
                    // parse as a JSON array. Otherwise a JSONException skips the whole list.
                    String dataobj = respobj.getString("poll");

                    JSONArray pi = new JSONArray(dataobj);

                    JSONArray poll = respobj.optJSONArray("poll");

                    Log.e("testing", "jsonParser3333"+pi);

                    Log.e("testing", "jon122222211");
                    Log.e("testing", "jsonParser4444"+pi);

                    // Each element becomes one section. Any missing required key throws, which
                    // ends the loop, but sections added earlier stay in the list.
                    for (int l = 0; l < pi.length(); l++) {

                        Log.e("testing", ""+pi);
                        Log.e("testing", ""+l);
                        JSONObject pollldata = pi.optJSONObject(l);
                        Log.e("testng", ""+pollldata);

                        headers = pollldata.getString("title");
                        Log.e("testing", "name is 11= "+pollldata.getString("title"));
                        pollldata.getString("title");


                        MySectionDataModel dm = new MySectionDataModel();

                        // title, description, poll_id, profile_url, creator_name and created_by
                        // are all required; getString throws if any is absent.
                        dm.setHeaderTitle(pollldata.getString("title"));
                        dm.setHeader_description(pollldata.getString("description"));
                        dm.setHeader_poll_id(pollldata.getString("poll_id"));
                        dm.setCreated_by_profile_pic(pollldata.getString("profile_url"));
                        dm.setCreatedby_name(pollldata.getString("creator_name"));
                        dm.setCreatedby_id(pollldata.getString("created_by"));

                        // Every poll fetched here was created by this user, so each section is
                        // marked deletable.
                        dm.setDeletestatus("true");


                        // gallery paths joined into one comma-separated string
                        JSONArray pollgal=pollldata.optJSONArray("gallery");
                        String images = "";

                        // A missing gallery array yields an empty string. The pollgal check in the
                        // loop condition prevents a null dereference.
                        for (int b = 0; pollgal != null && b < pollgal.length(); b++) {
                            JSONObject galldata = pollgal.optJSONObject(b);
                            // Called for every gallery entry, so the section ends up with the last
                            // path.
                            dm.setImagedesc(galldata.getString("path"));

                            // The first path is taken as is, and later ones are appended after a
                            // comma. For example, paths "a.jpg" then "b.jpg" give "a.jpg,b.jpg",
                            // the format onClickedItem splits.
                            if(images != null) {
                                if (!images.trim().equals("")) {
                                    if (!images.equals("null")) {
                                        images = images + "," + galldata.getString("path");

                                    }
                                    else{
                                        images = galldata.getString("path");
                                    }
                                }
                                else{
                                    images = galldata.getString("path");
                                }
                            }
                            else{
                                images = galldata.getString("path");
                            }
                        }
                        dm.setImagearray(images);

                        // Unlike gallery, poll_option is required; if it is absent, optJSONArray
                        // returns null and the loop below throws.
                        JSONArray singleItem = pollldata.optJSONArray("poll_option");
                        ArrayList<MySingleItemModel> singleItems = new ArrayList<MySingleItemModel>();
                        for (int j = 0; j < singleItem.length(); j++) {
                            JSONObject pollldata1 = singleItem.optJSONObject(j);
                            // The parent poll_id goes into each option so a vote can be tied to
                            // its poll. option_transaction_id fills both of the last two
                            // arguments.
                            singleItems.add(new MySingleItemModel(pollldata.getString("poll_id"),
                                    pollldata1.getString("name"),pollldata1.getString("path"),
                                    pollldata1.getString("voted_count"),pollldata1.getString("option_transaction_id"),
                                    pollldata1.getString("option_transaction_id")));
                        }

                        dm.setAllItemsInSection(singleItems);

                        // Sections are appended in the server's order, which is the order the list
                        // shows.
                        allSampleData.add(dm);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return responce;
        }

        /**
         * Runs on the UI thread. A fresh adapter and layout manager are built each time, so a
         * reload after a delete fully replaces the shown list.
         */
        @Override
        protected void onPostExecute(String file_url){
            super.onPostExecute(file_url);

            // An empty list covers a null response, a JSON error before the first poll, and a user
            // with no polls.
            if(allSampleData.isEmpty()){

                my_recycler_view.setVisibility(View.GONE);
                nopolls_text.setVisibility(View.VISIBLE);

            }else {
                MyRecyclerViewDataAdapter adapter = new MyRecyclerViewDataAdapter(getActivity(), allSampleData, mCallback);
                my_recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                my_recycler_view.setAdapter(adapter);
            }
        }
    }
        /**
         * Sends the delete for poll_id, then reports the result and reloads the list on success. A
         * progress dialog blocks the screen while the request runs.
         */
        class PollDelete extends AsyncTask<String, String, String> {

            String responce;
            JSONArray responcearray;
            /**
             * Filled in the background from the delete response and read in onPostExecute; they
             * stay null if the response is null or lacks "status".
             */
            String status,strresponse,strmessage,strdata;
            ProgressDialog mProgress ;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgress = new ProgressDialog(getActivity());
                mProgress.setMessage("Fetching data...");
                mProgress.show();
                // Not cancelable, so the user cannot act on the list until onPostExecute dismisses
                // it.
                mProgress.setCancelable(false);
            }

            @Override
            public String doInBackground(String... params) {
                List<NameValuePair> userparams = new ArrayList<NameValuePair>();

                String authorization="Bearer "+registerToken;

                // user_id and poll_id are posted with the same Bearer token used to load the list.
                userparams.add(new BasicNameValuePair("user_id",registeruserid));
                userparams.add(new BasicNameValuePair("poll_id",poll_id));
                Log.e("testing", "userpramas = " + userparams);

                String strurl = "https://www.salonapp.example/api/delete_poll";
                Log.e("testing", "strurl = " + strurl);

                JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/delete_poll",
                        "POST", userparams, authorization);
                Log.e("testing", "json result = " + json);


                if (json == null) {
                    Log.e("testing", "jon11111111111111111");

                    return responce;
                } else {
                    Log.e("testing", "jon2222222222222");
                    // Keys are read in order, so a missing "response" leaves status set but
                    // strmessage null.
                    try {
                        status = json.getString("status");
                        strresponse = json.getString("response");
                        strmessage = json.getString("message");



                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                return responce;
            }
            @Override
            protected void onPostExecute(String file_url) {

                super.onPostExecute(file_url);

                // Dismissed in every outcome before status is checked, so a failed request still
                // unblocks the screen.
                mProgress.dismiss();

                Log.e("testing", "status = " + status);
                Log.e("testing", "strresponse = " + strresponse);
                Log.e("testing", "strmessage = " + strmessage);

                // A null or empty status, or any value other than "success" or "failure", shows no
                // message and leaves the list unchanged.
                if(status!= null &&  status.length()!= 0 ) {
                    if (status.equals("success")) {

                        Toast.makeText(getActivity(),strmessage,Toast.LENGTH_SHORT).show();
                        // Reloads from the server instead of removing the row locally, so the list
                        // reflects the server's state after the delete.
                        new userdata().execute();

                    }else if (status.equals("failure")){
                        Toast.makeText(getActivity(),strmessage,Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }


}
