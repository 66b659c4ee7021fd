/*
 * Shows a swipeable pager of tips filtered by saved search text, category and subcategory; the
 * pages are first built from the local topic table and later rebuilt from the server. onCreate
 * reads the locale, user, token and filter values from shared preferences, turns each active row's
 * JSON attachment and author columns into DataObject items, and opens the pager at the saved
 * position. The pager adapter calls back into onClickedItem, which likes a tip, opens a link,
 * launches the image gallery or opens comments. A successful like runs TopTrend, which refetches
 * the list and rebuilds the adapter at the same page. The activity is also the gallery library's
 * thumbnail and full-screen image loader, and tints the full-screen background from a Palette.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.enums.PaletteColorType;
import com.talvedor.bookmystyles.Adapter.CustomPagerAdapter;
import com.talvedor.bookmystyles.Entity.DataObject;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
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
 * Implements three callback interfaces so the pager adapter and the gallery screens can call back
 * into this activity; the gallery ones are registered through static setters in onCreate.
 */
public class Activity_TipListDetails2 extends AppCompatActivity implements CustomPagerAdapter.OnItemClick,ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader {

    String locatelanguage;
    SQLiteDatabase db;
    DbHelper dbHelper;
    EditText editcomment;
    TextView textsubmit;
    ViewPager viewPager;
    PagerAdapter pagerAdapter;
    /**
     * strtopicid is set by onClickedItem before Loadlike runs and is read in its background work;
     * topicposition starts as the saved page index and is overwritten with the clicked position on
     * a like, so both pager builds reopen that page.
     */
    String strtopicid,streditcomment, Tipslistid,Tipssubcatid, registeruserid, registername, registeremail, registerphone,registerToken, topicid,topicposition;
    String searchtopic;

    /**
     * Replaced on each gallery click with the entries split from the comma-joined image string.
     */
    ArrayList<String> images = new ArrayList<String>();

    /**
     * Built from the local table in onCreate and replaced by TopTrend after a successful like;
     * each element becomes one pager page.
     */
    private List<DataObject> mListFeederInfo;
    /**
     * Points at this activity and is handed to every CustomPagerAdapter, so page clicks arrive in
     * onClickedItem.
     */
    private CustomPagerAdapter.OnItemClick mCallback;

    JSONParser jsonParser = new JSONParser();

    String[] Id = {"Id1", "Id2", "Id3", "Id5"};
    String[] Name2 = {"Data1", "Data2", "Data3", "Data4"};
    Integer[] Images2 = {R.drawable.ic_launcher_background, R.drawable.ic_launcher_background, R.drawable.ic_launcher_background, R.drawable.ic_launcher_background};

    /**
     * Set to VIBRANT in onCreate; it picks which Palette swatch getBackgroundColor tries first.
     */
    private PaletteColorType paletteColorType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The locale is applied before super.onCreate and setContentView so the layout and string
        // resources are inflated in the chosen language.
        SharedPreferences get_language = getSharedPreferences("language", 0);
        locatelanguage = get_language.getString("language", "");
        // A missing key, a blank value and the literal text "null" are all treated the same and
        // reduced to an empty language code.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale myLocale = new Locale(locatelanguage);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        // Updating the resources configuration here, ahead of the layout inflation below, is what
        // makes the preference take effect for this screen.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_list_details2);

        dbHelper = new DbHelper(this);
        // The handle is used for the topic query below.
        db = dbHelper.getWritableDatabase();

        // The token is sent as a Bearer authorization header by both network tasks.
        SharedPreferences preferences = getSharedPreferences("registerToken", 0);
        registerToken = preferences.getString("registerToken", "");

        SharedPreferences preferencesreg = getSharedPreferences("registeruser", 0);
        registeruserid = preferencesreg.getString("registeruserid", "");
        registername = preferencesreg.getString("registername", "");
        registeremail = preferencesreg.getString("registeremail", "");
        registerphone = preferencesreg.getString("registerphone", "");

        // Tipslistid is used as the topic category id and Tipssubcatid as the subcategory id, both
        // in the local query and in the server request.
        SharedPreferences preferences2 = getSharedPreferences("Tipslist", 0);
        Tipslistid = preferences2.getString("Tipslistid", "");
        Tipssubcatid = preferences2.getString("Tipssubcatid", "");
        Log.e("testing", "status in main activity = " + Tipslistid);

        // topicposition is the index of the page to open and searchtopic is the title filter; both
        // are written by the screen that starts this one.
        SharedPreferences pref2 = getSharedPreferences("topicdetails", 0);
        topicid = pref2.getString("topicid", "");
        topicposition = pref2.getString("topicposition", "");
        searchtopic = pref2.getString("searchtopic", "");
        Log.e("testing", "topicposition = " + topicposition);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView textview1 = (TextView) findViewById(R.id.textview_title1);
        textview1.setText(R.string.Action_Details);


        mCallback = Activity_TipListDetails2.this;
        ButterKnife.bind(Activity_TipListDetails2.this);

        // The gallery library keeps these loaders in static setters, so the registration must
        // happen before HostImageGalleryActivity is launched from onClickedItem.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);

        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

        paletteColorType = PaletteColorType.VIBRANT;

        viewPager = (ViewPager) findViewById(R.id.pager);

        // The search text is wrapped in percent signs for a substring match, so a search of hair
        // matches a title such as Long hair care; all three values are bound as arguments rather
        // than joined into the SQL text.
        Cursor cursor = db.rawQuery("SELECT * FROM topic WHERE topic_title LIKE ? AND topic_category_id = ? AND topic_sub_category_id = ?", new String[]{"%" + searchtopic + "%", Tipslistid, Tipssubcatid});
        Log.e("data_inserted2", String.valueOf(cursor.getCount()));
        // With no matching rows the list is never created and the loop is skipped.
        if (cursor.getCount() > 0) {

            mListFeederInfo = new ArrayList<DataObject>();
            cursor.moveToFirst();

            // A do-while is used because moveToFirst already positioned the cursor on the first
            // row.
            do {
                // The try sits inside the loop, so a malformed JSON column or a missing field
                // drops only the current row and the loop moves on to the next one.
                try {
                    String attachment_type, strdata, approve_status, topic_status;

                    attachment_type = cursor.getString(cursor.getColumnIndex("attachment_type"));
                    approve_status = cursor.getString(cursor.getColumnIndex("approve_status"));
                    topic_status = cursor.getString(cursor.getColumnIndex("topic_status"));


                    // Only active topics become pages, so page indexes count active rows only; a
                    // null status throws and that row is dropped by the catch below.
                    if (topic_status.equals("active")) {

                        DataObject outPut = new DataObject();
                        outPut.setId(cursor.getString(cursor.getColumnIndex("topic_id")));
                        outPut.setTextname(cursor.getString(cursor.getColumnIndex("topic_title")));
                        outPut.setTextlike(cursor.getString(cursor.getColumnIndex("likes")));
                        outPut.setTextview(cursor.getString(cursor.getColumnIndex("views")));
                        outPut.setTextlikedstatus(cursor.getString(cursor.getColumnIndex("liked")));
                        outPut.setTextdes(cursor.getString(cursor.getColumnIndex("topic_description")));

                        strdata = cursor.getString(cursor.getColumnIndex("attachment_data"));

                        // attachment_data holds a JSON array of objects; each object may carry a
                        // documents array and an array keyed by the row's attachment type.
                        JSONArray responcearrayattachmentdata = new JSONArray(strdata);
                        Log.e("testing", "responcearrayattachmentdata===" + responcearrayattachmentdata);
                        for (int i = 0; i < responcearrayattachmentdata.length(); i++) {
                            JSONObject jsonObj1 = responcearrayattachmentdata.getJSONObject(i);



                            // Each document path overwrites the previous one, so the last path in
                            // the last object wins.
                            if (jsonObj1.has("documents")) {
                                String strdoc = jsonObj1.getString("documents");
                                JSONArray jsonarraydoc = new JSONArray(strdoc);
                                for (int j = 0; j < jsonarraydoc.length(); j++) {
                                    JSONObject jsonobjdoc = jsonarraydoc.getJSONObject(j);
                                    outPut.setDoc(jsonobjdoc.getString("path"));
                                }
                            }

                            // The attachment type comes from the row, so the same branch is taken
                            // for every object in the array.
                            if (attachment_type != null && attachment_type.length() != 0) {
                                if (attachment_type.equals("local_image")) {
                                    // The paths are joined with commas, for example a.jpg then
                                    // b.jpg gives a.jpg,b.jpg; onClickedItem's gallery branch
                                    // splits a string of this form back into separate images.
                                    String imageAttachements = "";
                                    String strarrayimages = jsonObj1.getString("local_image");
                                    JSONArray jsonarrayimages = new JSONArray(strarrayimages);
                                    for(int k=0;k<jsonarrayimages.length();k++)
                                    {
                                        JSONObject jsonobjimage=jsonarrayimages.getJSONObject(k);

                                        if (imageAttachements != null && imageAttachements.trim().length() != 0 && !imageAttachements.equals("null")) {
                                            imageAttachements = imageAttachements + "," + jsonobjimage.getString("path");
                                        } else {
                                            imageAttachements = jsonobjimage.getString("path");
                                        }


                                        Log.e("testing", "strarrayimages = " + imageAttachements);
                                        // The single list image is overwritten on each pass,
                                        // leaving the last path, while the joined string grows
                                        // until it holds every path of this object.
                                        outPut.setList_image(jsonobjimage.optString("path"));
                                        outPut.setAttachmenttype(attachment_type);
                                        Log.e("testing", "strarrayimages11 = " + imageAttachements);
                                        outPut.setImagesarray(imageAttachements);
                                    }

                                } else if (attachment_type.equals("local_video")) {
                                    // For local videos only the path is kept, and the last entry
                                    // wins.
                                    String strarrayvideo = jsonObj1.getString("local_video");
                                    JSONArray jsonarrayvideo = new JSONArray(strarrayvideo);
                                    for(int k=0;k<jsonarrayvideo.length();k++)
                                    {
                                        JSONObject jsonobjvideo=jsonarrayvideo.getJSONObject(k);

                                        outPut.setList_image(jsonobjvideo.optString("path"));
                                        outPut.setAttachmenttype(attachment_type);
                                    }

                                } else if (attachment_type.equals("youtube_link")) {
                                    String strarrayyoutube = jsonObj1.getString("youtube_link");
                                    JSONArray jsonarrayyoutube = new JSONArray(strarrayyoutube);
                                    for(int k=0;k<jsonarrayyoutube.length();k++)
                                    {
                                        JSONObject jsonobjvideo=jsonarrayyoutube.getJSONObject(k);

                                        // For YouTube links the file_name is appended to the
                                        // service's embed address; again the last entry wins.
                                        outPut.setList_image("https://www.youtube.com/embed/"+jsonobjvideo.optString("file_name"));
                                        outPut.setAttachmenttype(attachment_type);
                                    }
                                }
                            }

                        }


                        // managed_user is an array of objects whose created_user field is itself
                        // an array; the last user entry found supplies the name, phone and profile
                        // image.
                        String strarrayuserdata = cursor.getString(cursor.getColumnIndex("managed_user"));


                        JSONArray responcearrayuserdata = new JSONArray(strarrayuserdata);
                        Log.e("testing", "responcearrayuserdata===" + responcearrayuserdata);


                        for (int i = 0; i < responcearrayuserdata.length(); i++) {
                            JSONObject jsonObj1 = responcearrayuserdata.getJSONObject(i);

                            String strarrayuser = jsonObj1.getString("created_user");
                            JSONArray jsonarrayuser = new JSONArray(strarrayuser);
                            for(int k=0;k<jsonarrayuser.length();k++)
                            {
                                JSONObject jsonobjuser=jsonarrayuser.getJSONObject(k);

                                outPut.setUsername(jsonobjuser.optString("name"));
                                outPut.setTextphone(jsonobjuser.optString("phone"));
                                outPut.setUserimage(jsonobjuser.optString("profile_url"));
                            }
                        }



                        // The item is added only after every parse above succeeded, so an
                        // exception earlier in the row leaves it out of the pager.
                        mListFeederInfo.add(outPut);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());

        }

        // mListFeederInfo may be the freshly built list or, when the query found nothing, the
        // field as it was before.
        CustomPagerAdapter adapter = new CustomPagerAdapter(this, mListFeederInfo, mCallback);
        viewPager.setAdapter(adapter);

        // topicposition must hold a plain integer here; for example 3 opens the fourth page.
        if (topicposition != null && topicposition.trim().length() != 0) {
            Integer topicpos = Integer.parseInt(topicposition);
            viewPager.setCurrentItem(topicpos);
        }



        // The cursor is closed only after all rows have been copied into DataObject items.
        cursor.close();


    }

    // btntag: 1 = like, 2 = open link, 3 = show images, 4 = open comments
    @Override
    public void onClickedItem(final int position, final String topicid, int btntag) {

        // The position is saved so TopTrend can reopen this page after the refresh, and the id is
        // stored in a field because Loadlike reads it off the UI thread.
        if (btntag == 1) {
            topicposition = String.valueOf(position);
            strtopicid = topicid;
            new Loadlike().execute();

        } else if (btntag == 2) {

            // For this tag the second argument carries a URL rather than a topic id, and it is
            // handed to whatever app handles ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(topicid));
            startActivity(browserIntent);

        } else if (btntag == 3) {
            // For this tag the second argument carries the comma-joined image paths; null, blank
            // and the literal text "null" open nothing.
            if (topicid != null && topicid.trim().length() != 0 && !topicid.equals("null")) {

                Log.e("testing", "images qty = " + topicid);

                // Splitting a.jpg,b.jpg gives a list of two paths, one per gallery image.
                images = new ArrayList<String>(Arrays.asList(topicid.split(",")));


                Log.e("testing", "images array = " + images);

                if (images != null && images.size() != 0 && !images.equals("") && !images.equals("0")) {
                    Log.e("testin", "images=====full0000===" + images);


                    // The list is copied into an array and back into a new ArrayList for the
                    // KEY_IMAGES extra that the gallery screen reads.
                    String[] str = new String[images.size()];
                    String[] response = images.toArray(str);

                    for (int i = 0; i < response.length; i++) {
                        Log.d("string is", response[i]);
                    }
                    Log.e("testing", "testing" + images);

                    // HostImageGalleryActivity receives the paths and a fixed title through the
                    // intent extras.
                    Intent fullScreenIntent = new Intent(this, HostImageGalleryActivity.class);

                    Bundle extras = new Bundle();
                    extras.putStringArrayList("KEY_IMAGES", new ArrayList<>(Arrays.asList(response)));
                    extras.putString("KEY_TITLE", "Images");
                    fullScreenIntent.putExtras(extras);
                    startActivity(fullScreenIntent);


                } else {
                    Log.e("testin", "images=====nulll====" + images);
                }
            }

        } else if (btntag == 4) {

            // The id is passed through the topicdetails preferences under strtopicid rather than
            // as an intent extra; commit writes synchronously, so the value is stored before the
            // comments screen starts.
            strtopicid = topicid;

            Intent i = new Intent(Activity_TipListDetails2.this, Activity_Tipscomments.class);
            SharedPreferences pres2 = getSharedPreferences("topicdetails", 0);
            SharedPreferences.Editor editor2 = pres2.edit();
            editor2.putString("strtopicid", "" + strtopicid);
            editor2.commit();
            startActivity(i);
        }
    }

    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        if (!TextUtils.isEmpty(imageUrl)) {

            Picasso.with(this)
                    .load(imageUrl)
                    .resize(dimension, dimension)
                    .centerCrop()
                    .into(iv);
        } else {
            iv.setImageDrawable(null);
        }
    }

    @Override
    public void loadFullScreenImage(ImageView iv, String imageUrl, int width, LinearLayout bgLinearLayout) {
        if (!TextUtils.isEmpty(imageUrl)) {

            Picasso.with(this)
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            // This relies on the drawable Picasso placed in the view being a
                            // BitmapDrawable so its bitmap can be read.
                            Palette.from(((BitmapDrawable) iv.getDrawable()).getBitmap())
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
     * Overload resolution picks this ViewGroup version for the LinearLayout passed from
     * loadFullScreenImage; -1 is the value getBackgroundColor returns when no swatch was found,
     * and then the background is left as it is.
     */
    private void applyPalette(Palette palette, ViewGroup viewGroup) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            viewGroup.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Same logic for a plain View; loadFullScreenImage calls the ViewGroup version, not this one.
     */
    private void applyPalette(Palette palette, View view) {
        int backgroundColor = getBackgroundColor(palette);
        if (backgroundColor != -1) {
            view.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * Each swatch getter is given 0 as its default, so 0 means the swatch is absent; the chosen
     * type's swatch is tried first, then its siblings in the same family, then the other family.
     * For example, VIBRANT with no vibrant swatch but a light vibrant one returns the light
     * vibrant color.
     */
    private int getBackgroundColor(Palette palette) {
        int backgroundColor = -1;

        int vibrantColor = palette.getVibrantColor(0x000000);
        int lightVibrantColor = palette.getLightVibrantColor(0x000000);
        int darkVibrantColor = palette.getDarkVibrantColor(0x000000);

        int mutedColor = palette.getMutedColor(0x000000);
        int lightMutedColor = palette.getLightMutedColor(0x000000);
        int darkMutedColor = palette.getDarkMutedColor(0x000000);


        // With no type set, the method returns -1 and no background is applied.
        if (paletteColorType != null) {

            switch (paletteColorType) {


                case VIBRANT:
                    if (vibrantColor != 0x000000) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        backgroundColor = darkVibrantColor;
                    } else if (mutedColor != 0x000000) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        backgroundColor = darkMutedColor;
                    }
                    break;

                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0x000000) {
                        backgroundColor = lightVibrantColor;
                    } else if (vibrantColor != 0x000000) {
                        backgroundColor = vibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        backgroundColor = darkVibrantColor;
                    } else if (mutedColor != 0x000000) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        backgroundColor = darkMutedColor;
                    }
                    break;

                case DARK_VIBRANT:
                    if (darkVibrantColor != 0x000000) {
                        backgroundColor = darkVibrantColor;
                    } else if (vibrantColor != 0x000000) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        backgroundColor = lightVibrantColor;
                    } else if (mutedColor != 0x000000) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        backgroundColor = darkMutedColor;
                    }
                    break;

                // The muted cases mirror the vibrant ones, trying the muted family before any
                // vibrant swatch.
                case MUTED:
                    if (mutedColor != 0x000000) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        backgroundColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        backgroundColor = darkMutedColor;
                    } else if (vibrantColor != 0x000000) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;

                case LIGHT_MUTED:

                    if (lightMutedColor != 0x000000) {
                        backgroundColor = lightMutedColor;
                    } else if (mutedColor != 0x000000) {
                        backgroundColor = mutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        backgroundColor = darkMutedColor;
                    } else if (vibrantColor != 0x000000) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;

                case DARK_MUTED:

                    if (darkMutedColor != 0x000000) {
                        backgroundColor = darkMutedColor;
                    } else if (mutedColor != 0x000000) {
                        backgroundColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        backgroundColor = lightMutedColor;
                    } else if (vibrantColor != 0x000000) {
                        backgroundColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        backgroundColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        backgroundColor = darkVibrantColor;
                    }
                    break;

            }
        }
        return backgroundColor;
    }


    /**
     * Sends a like for strtopicid on behalf of the registered user; status and message are stored
     * in fields by the background work and read in onPostExecute on the UI thread.
     */
    class Loadlike extends AsyncTask<String, String, String> {
        String approve_status, attachment_type, response,strdata;

        JSONArray responcearray;
        String status,strmessage, responce;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public String doInBackground(String... params) {


            List<NameValuePair> params2 = new ArrayList<NameValuePair>();


            // The saved token from onCreate goes into the Bearer authorization header.
            String parmaheader = "Bearer " + registerToken;

            params2.add(new BasicNameValuePair("user_id", registeruserid));
            params2.add(new BasicNameValuePair("topic_id", strtopicid));

            Log.e("testing12", "userpramas = " + params2);
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/topic_likes", "POST", params2, parmaheader);
            Log.e("testing", "json result = " + json);

            // When the request returns null, status stays null and onPostExecute shows the generic
            // error toast.
            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    // A response without a status field throws here and leaves status null, which
                    // leads to the same generic toast.
                    status = json.getString("status");
                    strmessage = json.getString("message");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("testing", "jon11111111111111111");
            }

            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {

            super.onPostExecute(file_url);

            Log.e("testing", "status = " + status);

            // Every non-empty status shows the server's message, but only success goes on to
            // refresh the list.
            if (status != null && status.length() != 0) {

                if (status.equals("success")) {
                    Toast.makeText(Activity_TipListDetails2.this, strmessage, Toast.LENGTH_SHORT).show();
                    // The refresh reloads likes and views from the server so the pager reflects
                    // the new like.
                    new TopTrend().execute();

                } else if (status.equals("failure")) {
                    Toast.makeText(Activity_TipListDetails2.this,strmessage, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(Activity_TipListDetails2.this, strmessage, Toast.LENGTH_SHORT).show();
                }

            }else {
                Toast.makeText(Activity_TipListDetails2.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Refetches the topics of the current category and subcategory that match the search,
     * unpaginated and ordered by views, then rebuilds the pager.
     */
    class TopTrend extends AsyncTask<String, String, String> {

        String approve_status, attachment_type,response, strdata;

        JSONArray responcearray;
        String status, topic_status, responce;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... params) {

            // The list is replaced at the start of the background work, and the pager adapter is
            // rebuilt from it only if the status is success.
            mListFeederInfo = new ArrayList<DataObject>();

            List<NameValuePair> params2 = new ArrayList<NameValuePair>();


            String parmaheader = "Bearer " + registerToken;

            params2.add(new BasicNameValuePair("user_id", registeruserid));
            // Pagination is turned off so every matching topic comes back in one response.
            params2.add(new BasicNameValuePair("pagination", "false"));
            params2.add(new BasicNameValuePair("topic_category_id", Tipslistid));
            params2.add(new BasicNameValuePair("topic_sub_category_id", Tipssubcatid));
            // The same search as the cached pager, so topicposition keeps pointing at the liked tip.
            params2.add(new BasicNameValuePair("search_parm", searchtopic));
            params2.add(new BasicNameValuePair("order_by_view_count","true "));

            Log.e("testing12", "userpramas = " + params2);
            JSONObject json = jsonParser.makeHttpRequest("https://www.salonapp.example/api/topic", "GET", params2, parmaheader);
            Log.e("testing", "json result = " + json);


            if (json != null) {
                Log.e("testing", "jon2222222222222");
                try {
                    status = json.getString("status");

                    // The topic array is parsed only for a success status; any other status leaves
                    // the new list empty and the pager untouched.
                    if (status.equals("success")) {
                        status = json.getString("status");
                        strdata = json.getString("topic");

                        responcearray = new JSONArray(strdata);
                        Log.e("testing", "strdata===" + strdata);
                        for (int i = 0; i < responcearray.length(); i++) {

                            JSONObject jsonObj = responcearray.getJSONObject(i);

                            HashMap<String, String> map = new HashMap<>();

                            attachment_type = jsonObj.getString("attachment_type");
                            approve_status = jsonObj.getString("approve_status");
                            topic_status = jsonObj.getString("topic_status");


                            // The same active-only filter and the same attachment and author
                            // parsing as in onCreate decide which topics become pages.
                            if (topic_status.equals("active")) {

                                DataObject outPut = new DataObject();
                                outPut.setId(jsonObj.optString("topic_id"));
                                outPut.setTextname(jsonObj.optString("topic_title"));
                                outPut.setTextlike(jsonObj.optString("likes"));
                                outPut.setTextview(jsonObj.optString("views"));
                                outPut.setTextlikedstatus(jsonObj.optString("liked"));
                                outPut.setTextdes(jsonObj.optString("topic_description"));

                                strdata = jsonObj.getString("attachment_data");

                                JSONArray responcearrayattachmentdata = new JSONArray(strdata);
                                Log.e("testing", "responcearrayattachmentdata===" + responcearrayattachmentdata);
                                for (int j = 0; j < responcearrayattachmentdata.length(); j++) {
                                    JSONObject jsonObj1 = responcearrayattachmentdata.getJSONObject(j);



                                    if (jsonObj1.has("documents")) {
                                        String strdoc = jsonObj1.getString("documents");
                                        JSONArray jsonarraydoc = new JSONArray(strdoc);
                                        for (int k = 0; k < jsonarraydoc.length(); k++) {
                                            JSONObject jsonobjdoc = jsonarraydoc.getJSONObject(k);
                                            outPut.setDoc(jsonobjdoc.getString("path"));
                                        }
                                    }


                                    if (attachment_type != null && attachment_type.length() != 0) {
                                        if (attachment_type.equals("local_image")) {

                                            // The comma-joined string is rebuilt for each
                                            // attachment object, in the same form as the one built
                                            // in onCreate.
                                            String imageAttachements = "";
                                            String strarrayimages = jsonObj1.getString("local_image");
                                            JSONArray jsonarrayimages = new JSONArray(strarrayimages);
                                            for (int k = 0; k < jsonarrayimages.length(); k++) {
                                                JSONObject jsonobjimage = jsonarrayimages.getJSONObject(k);
                                                if (imageAttachements != null && imageAttachements.trim().length() != 0 && !imageAttachements.equals("null")) {
                                                    imageAttachements = imageAttachements + "," +jsonobjimage.getString("path");
                                                } else {
                                                    imageAttachements = jsonobjimage.getString("path");
                                                }

                                                Log.e("testing", "strarrayimages = " + imageAttachements);
                                                outPut.setList_image(jsonobjimage.optString("path"));
                                                outPut.setAttachmenttype(attachment_type);
                                                Log.e("testing", "strarrayimages11 = " + imageAttachements);
                                                outPut.setImagesarray(imageAttachements);
                                            }

                                        } else if (attachment_type.equals("local_video")) {
                                            String strarrayvideo = jsonObj1.getString("local_video");
                                            JSONArray jsonarrayvideo = new JSONArray(strarrayvideo);
                                            for (int k = 0; k < jsonarrayvideo.length(); k++) {
                                                JSONObject jsonobjvideo = jsonarrayvideo.getJSONObject(k);

                                                outPut.setList_image(jsonobjvideo.optString("path"));
                                                outPut.setAttachmenttype(attachment_type);
                                            }

                                        } else if (attachment_type.equals("youtube_link")) {
                                            String strarrayyoutube = jsonObj1.getString("youtube_link");
                                            JSONArray jsonarrayyoutube = new JSONArray(strarrayyoutube);
                                            for (int k = 0; k < jsonarrayyoutube.length(); k++) {
                                                JSONObject jsonobjvideo = jsonarrayyoutube.getJSONObject(k);

                                                outPut.setList_image("https://www.youtube.com/embed/" + jsonobjvideo.optString("file_name"));
                                                outPut.setAttachmenttype(attachment_type);
                                            }
                                        }
                                    }
                                }


                                // The last created_user entry again supplies the author fields
                                // shown on the page.
                                String strarrayuserdata = jsonObj.getString("managed_user");
                                JSONArray responcearrayuserdata = new JSONArray(strarrayuserdata);
                                Log.e("testing", "responcearrayuserdata===" + responcearrayuserdata);


                                for (int k = 0; k < responcearrayuserdata.length(); k++) {
                                    JSONObject jsonObj2 = responcearrayuserdata.getJSONObject(k);

                                    String strarrayuser = jsonObj2.getString("created_user");
                                    JSONArray jsonarrayuser = new JSONArray(strarrayuser);
                                    for (int p = 0; p < jsonarrayuser.length(); p++) {
                                        JSONObject jsonobjuser = jsonarrayuser.getJSONObject(p);

                                        outPut.setUsername(jsonobjuser.optString("name"));
                                        outPut.setTextphone(jsonobjuser.optString("phone"));
                                        outPut.setUserimage(jsonobjuser.optString("profile_url"));
                                    }
                                }


                                // Unlike the local loop, the catch below is outside the topic
                                // loop, so one malformed topic ends parsing; topics already added
                                // stay in the list.
                                mListFeederInfo.add(outPut);

                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("testing", "jon11111111111111111");
            }

            return responce;
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);


            Log.e("testing", "status = " + status);
            // A null or empty status, for example when the request returned null, leaves the
            // current pager as it is.
            if (status != null && status.length() != 0) {

                if (status.equals("success")) {

                    // A new adapter replaces the old one because the list object itself was
                    // replaced.
                    CustomPagerAdapter adapter = new CustomPagerAdapter(Activity_TipListDetails2.this, mListFeederInfo, mCallback);
                    viewPager.setAdapter(adapter);

                    // topicposition now holds the liked page's index, so the pager reopens the
                    // page the user was on; this relies on the server returning the same topics in
                    // the same order as the local query.
                    if (topicposition != null && topicposition.trim().length() != 0) {
                        Integer topicpos = Integer.parseInt(topicposition);
                        viewPager.setCurrentItem(topicpos);
                    }

                } else if (status.equals("failure")) {

                }
            }

        }

    }
}
