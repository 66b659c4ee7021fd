/*
 * Shows the tips of one category and subcategory as a list. onCreate applies the saved language
 * and reads the login data and the selected category ids from shared preferences, then starts
 * TopTrend. TopTrend fetches the topics on a background thread, rewrites the local topic table
 * with every topic returned, and hands the active ones to Adapter_tipslistdetails. Typing in the
 * search field runs a LIKE query on that cached table, and cursor_search parses the stored JSON
 * columns the same way TopTrend parses the server reply. Row taps come back through onClickedItem,
 * whose like code picks a WhatsApp chat, an image gallery or the detail pager, while the activity
 * also acts as the gallery library's Picasso image loader.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.etiennelawlor.imagegallery.library.ImageGalleryFragment;
import com.etiennelawlor.imagegallery.library.activities.FullScreenImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.activities.ImageGalleryActivity;
import com.etiennelawlor.imagegallery.library.adapters.FullScreenImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.adapters.ImageGalleryAdapter;
import com.etiennelawlor.imagegallery.library.enums.PaletteColorType;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvedor.bookmystyles.Adapter.Adapter_tipslistdetails;
import com.talvedor.bookmystyles.Entity.Pojo_tipslistdetails;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;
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
 * Implements three callbacks: row taps from the adapter, plus the thumbnail and full-screen image
 * loaders that the gallery library calls once onCreate has registered this activity with its
 * static setters.
 */
public class Activity_TipsDetails extends AppCompatActivity implements Adapter_tipslistdetails.OnItemClick , ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader{

    /**
     * rView and mFeedRecyler are both looked up from R.id.recycler_view in onCreate, so they refer
     * to the same view.
     */
    RecyclerView rView;
    ImageView imglist,imggrid,imgclose,imgsearch;
    TextView textlist,textgrid,textnodate,textnodate2;
    EditText editsearch;

    /**
     * Every list the screen shows goes through this one RecyclerView; each refresh installs a new
     * adapter on it instead of updating the old one.
     */
    private RecyclerView mFeedRecyler;
    /**
     * Set to this activity in onCreate and passed to every adapter instance, so row taps always
     * reach onClickedItem.
     */
    private Adapter_tipslistdetails.OnItemClick mCallback;
    /**
     * The list last given to the adapter; cursor_search, setUpRecycler and TopTrend's
     * onPostExecute each replace it with a new list rather than editing the old one.
     */
    private ArrayList<Pojo_tipslistdetails> mListFeederInfo;
    Adapter_tipslistdetails mAdapterFeeds;

    FloatingActionButton fab;

    private ArrayList<Pojo_tipslistdetails> allItems1 = new ArrayList<>();
    ArrayList<HashMap<String, String>> arraylist1;

    JSONParser jsonParser = new JSONParser();

    /**
     * Fixed sample data read only by setUpRecycler; the arrays are indexed in parallel up to
     * Image.length, so each must hold at least as many entries as Image (three here).
     */
    Integer[] Image;
    Integer Image1[]={R.drawable.spa,R.drawable.spa,R.drawable.spa};
    String[] Name={"Kiran ","Kiran","Kiran"};
    String[] Name1={"DEMO STUDIO","DEMO STUDIO","DEMO STUDIO"};
    String[] des={"High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut","High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut","High Fade Quiff Haircut For Men. Tom Baxter Hair. Messy Undercut. Modern Slicked Back Men's Haircut"};
    String[] Likes={"100","100","100"};
    String[] views={"100","100","100"};
    /**
     * Paths split out of the comma-joined string that onClickedItem receives with code 2.
     */
    ArrayList<String> images = new ArrayList<>();

    /**
     * Filled once in onCreate from shared preferences and empty when nothing was stored.
     * Tipslistid is sent and queried as the category id, Tipssubcatid as the subcategory id.
     */
    String Tipslistid,Tipssubcatname,Tipssubcatid, Tipslistname, registerToken;
    String registeruserid,registername,registeremail,registerphone;
    /**
     * Opened once in onCreate; the search watcher queries it on the UI thread and TopTrend clears
     * and refills the topic table from its background thread.
     */
    SQLiteDatabase db;
    DbHelper dbHelper;
    GlobalValues globalValues;

    /**
     * Latest search text. Both tasks send it as search_parm and onClickedItem saves it when a tip
     * opens; it starts empty, so the first TopTrend request carries no search filter.
     */
    String strsearchtopic="";

    /**
     * Picks which Palette swatch getBackgroundColor tries first; onCreate sets it to VIBRANT.
     */
    private PaletteColorType paletteColorType;
    /**
     * Set by onClickedItem code 3 and sent as topic_id by TopicIndividual.
     */
    String topicid,locatelanguage;

    /**
     * Fills Image with three drawable ids, so its length matches the other sample arrays that
     * setUpRecycler indexes in parallel.
     */
    public Activity_TipsDetails() {

        Image = new Integer[] {R.drawable.spa,R.drawable.spa,R.drawable.spa};

    }

    /**
     * Applies the saved language before super.onCreate and setContentView, because the layout is
     * inflated with whatever locale the resources hold at that moment. Then it loads the stored
     * session and category, wires the views and starts the first server load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // A missing, blank or literal "null" value falls back to the empty string, which builds a
        // Locale with an empty language code.
        SharedPreferences getlanguagepreferences = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage =(getlanguagepreferences.getString("language", ""));
        if(locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage ="";
        }
        Locale myLocale = new Locale(locatelanguage);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        // Changes the resources of this activity to the chosen locale; it has to run before
        // setContentView, or the strings in the layout would come from the old locale.
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tips_details);


        // The writable database stays open for the whole activity, since TopTrend both deletes
        // from and inserts into the topic table through it.
        dbHelper= new DbHelper(this);
        db=dbHelper.getWritableDatabase();
        globalValues= new GlobalValues(this);

        // Sent by both network tasks as a Bearer authorization header.
        SharedPreferences getpreferences = getSharedPreferences("registerToken", MODE_PRIVATE);
        registerToken = getpreferences.getString("registerToken", "");

        SharedPreferences getregisterpreferences = getSharedPreferences("registeruser", MODE_PRIVATE);
        // An empty registeruserid is what the FAB click treats as a user who is not logged in.
        registeruserid =(getregisterpreferences.getString("registeruserid", ""));
        registername =(getregisterpreferences.getString("registername", ""));
        registeremail =(getregisterpreferences.getString("registeremail", ""));
        registerphone =(getregisterpreferences.getString("registerphone", ""));

        // Category selection saved by an earlier screen; these ids scope the server request and
        // every local search query.
        SharedPreferences getdetailspreferences = getSharedPreferences("Tipslist", MODE_PRIVATE);
        Tipslistid = getdetailspreferences.getString("Tipslistid", "");
        Tipslistname = getdetailspreferences.getString("Tipslistname", "");
        Tipssubcatid = getdetailspreferences.getString("Tipssubcatid", "");
        Tipssubcatname= getdetailspreferences.getString("Tipssubcatname", "");

        // Debug log of the category id read from preferences.
        Log.e("testing","status in main activity = "+Tipslistid);

        textnodate= (TextView) findViewById(R.id.textnodate);
        textnodate2= (TextView) findViewById(R.id.textnodate2);

        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        // A vertical LinearLayoutManager shows the tips as a single column list.
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(this));


        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its own size,
        // so it can skip relayout of its parent when items change.
        rView = (RecyclerView) findViewById(R.id.recycler_view);

        rView.setHasFixedSize(true);

        mFeedRecyler.setHasFixedSize(true);


        mCallback = this;

        fab = (FloatingActionButton) findViewById(R.id.fab);
        // The floating button leads to the upload screen, but only for a logged-in user.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // A guest is sent to login, with this activity's name stored under redirect_login
                // just before Login_Activity_Redirect starts.
                if (registeruserid.equals("")){
                    //user not be login

                    //store the redirect activity in preferences
                    globalValues.put("redirect_login", ".Activity.Activity_TipsDetails");
                    //launch the activity
                    new Login_Activity_Redirect(Activity_TipsDetails.this).activity();

                }else {
                    // A logged-in user goes straight to Activity_TipsUpload.
                    Intent i=new Intent(Activity_TipsDetails.this,Activity_TipsUpload.class);
                    startActivity(i);
                }

            }
        });

        ImageView back = (ImageView)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back arrow in the custom toolbar behaves like the system back button.
                onBackPressed();
            }
        });

        //toolbar
        TextView textView = (TextView)findViewById(R.id.textview_title1);
        textView.setText(R.string.Action_Details);

        // The gallery library takes its loaders through static setters, so any gallery opened from
        // here calls back into this activity's loadImageThumbnail and loadFullScreenImage.
        ButterKnife.bind(this);
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);

        // VIBRANT makes getBackgroundColor try the vibrant swatch first.
        paletteColorType = PaletteColorType.VIBRANT;


        ///search field

        editsearch= (EditText) findViewById(R.id.editsearch);

        imgclose= (ImageView) findViewById(R.id.imgclose);

        imgsearch= (ImageView) findViewById(R.id.imgsearch);

        // Both branches run the same query and differ only in which icon shows. Empty text gives
        // the pattern "%%", which matches every non-null title, so clearing the field lists every
        // cached active topic of this category and subcategory again.
        editsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {

                // Stored in the field so that TopTrend and the preferences written on a tap both
                // see the latest text.
                strsearchtopic = editsearch.getText().toString();

                // Whitespace-only text counts as empty for the icons but still goes into the query
                // unchanged, so typing two spaces searches for titles that contain two spaces.
                if (strsearchtopic == null || strsearchtopic.trim().length() == 0 || strsearchtopic.equals("null")) {

                    imgclose.setVisibility(View.GONE);
                    imgsearch.setVisibility(View.VISIBLE);

                    // The text is bound as a parameter and wrapped in % on both sides. Typing
                    // "fade" gives "%fade%", which matches a title such as "High Fade Quiff"
                    // because SQLite LIKE ignores ASCII case; a % or _ typed by the user still
                    // acts as a wildcard.
                    Cursor c = db.rawQuery("SELECT * FROM topic WHERE topic_title LIKE ? AND topic_category_id = ? AND topic_sub_category_id = ?", new String[]{"%"+strsearchtopic+"%", Tipslistid, Tipssubcatid});

                    // cursor_search reads the cursor to the end, replaces the adapter, and closes
                    // the cursor.
                    cursor_search(c);

                }else {

                    imgclose.setVisibility(View.VISIBLE);
                    imgsearch.setVisibility(View.GONE);

                    Cursor c = db.rawQuery("SELECT * FROM topic WHERE topic_title LIKE ? AND topic_category_id = ? AND topic_sub_category_id = ?", new String[]{"%"+strsearchtopic+"%", Tipslistid, Tipssubcatid});

                    cursor_search(c);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


            }
        });

        // The close icon clears the search and swaps the icons back.
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting empty text fires the watcher above, which reruns the query with "%%" and
                // so lists the whole cached category again.
                editsearch.setText("");

                imgclose.setVisibility(View.GONE);
                imgsearch.setVisibility(View.VISIBLE);


                editsearch.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {

                        strsearchtopic = editsearch.getText().toString();

                        if (strsearchtopic == null || strsearchtopic.trim().length() == 0 || strsearchtopic.equals("null")) {

                            imgclose.setVisibility(View.GONE);
                            imgsearch.setVisibility(View.VISIBLE);

                            Cursor c = db.rawQuery("SELECT * FROM topic WHERE topic_title LIKE ? AND topic_category_id = ? AND topic_sub_category_id = ?", new String[]{"%"+strsearchtopic+"%", Tipslistid, Tipssubcatid});

                            cursor_search(c);

                        }else {

                            imgclose.setVisibility(View.VISIBLE);
                            imgsearch.setVisibility(View.GONE);

                            Cursor c = db.rawQuery("SELECT * FROM topic WHERE topic_title LIKE ? AND topic_category_id = ? AND topic_sub_category_id = ?", new String[]{"%"+strsearchtopic+"%", Tipslistid, Tipssubcatid});

                            cursor_search(c);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before,
                                              int count) {


                    }
                });
            }
        });

        // The first load starts with strsearchtopic still empty, so the whole category is
        // requested; the list stays blank until the task finishes or the user types.
        new TopTrend().execute();
    }


    ///Offline search in the local topic table
    public void cursor_search(Cursor c) {

        // A new list on each call keeps the results of an earlier search from mixing with the new
        // ones.
        mListFeederInfo = new ArrayList<>();

        // Debug log of how many cached rows matched.
        Log.e("data_inserted2", String.valueOf(c.getCount()));

        // An empty cursor skips the loop but still installs an adapter with an empty list, which
        // clears the screen.
        if(c.getCount() > 0) {
            c.moveToFirst();
            do {
                // The try is inside the loop, so a row with bad JSON or a null column is left out
                // and the remaining rows are still listed.
                try {
                    String attachmentType = c.getString(c.getColumnIndex("attachment_type"));

                    String approveStatus = c.getString(c.getColumnIndex("approve_status"));

                    String topicStatus = c.getString(c.getColumnIndex("topic_status"));
                    // Only active topics are listed, although TopTrend caches every topic the
                    // server returns; a null topic_status throws here and the row is skipped.
                    if (topicStatus.equals("active")){

                        Pojo_tipslistdetails pojoTipslistdetails = new Pojo_tipslistdetails();
                        pojoTipslistdetails.setId(c.getString(c.getColumnIndex("topic_id")));
                        pojoTipslistdetails.setTextname(c.getString(c.getColumnIndex("topic_title")));
                        pojoTipslistdetails.setTextlike(c.getString(c.getColumnIndex("likes")));
                        pojoTipslistdetails.setTextview(c.getString(c.getColumnIndex("views")));
                        pojoTipslistdetails.setTextlikedstatus(c.getString(c.getColumnIndex("liked")));
                        pojoTipslistdetails.setTextdes(c.getString(c.getColumnIndex("topic_description")));


                        // attachment_data holds the JSON text TopTrend copied from the server with
                        // optString. An empty string makes the JSONArray constructor throw, and
                        // the catch drops the row.
                        String Subcatnameobj =c.getString(c.getColumnIndex("attachment_data"));
                        JSONArray responcearrayattachmentdata = new JSONArray(Subcatnameobj);
                        Log.e("testing", "responcearrayattachmentdata===" + responcearrayattachmentdata);

                        Log.e("testing","Views : " + c.getString(c.getColumnIndex("views")));

                        for (int b = 0; b < responcearrayattachmentdata.length(); b++) {
                            JSONObject json_data2 = responcearrayattachmentdata.getJSONObject(b);

                            if (json_data2.has("documents")) {

                                String Documentsobj =json_data2.getString("documents");
                                JSONArray responcearraydocumnets = new JSONArray(Documentsobj);
                                for (int e = 0; e < responcearraydocumnets.length(); e++) {
                                    JSONObject documentobj = responcearraydocumnets.getJSONObject(e);


                                }

                            }

                            // attachment_type comes from the topic row, not from each attachment
                            // entry, so every entry in the array is read with the same key.
                            if (attachmentType != null && attachmentType.length() != 0) {

                                if (attachmentType.equals("local_image")) {

                                    // getString throws when the entry lacks the key matching the
                                    // row's type, which drops the whole row through the catch.
                                    String Images = json_data2.getString("local_image");
                                    JSONArray responcearrayimages = new JSONArray(Images);

                                    String imageobj = "";
                                    for (int i = 0; i < responcearrayimages.length(); i++) {


                                        JSONObject image = responcearrayimages.getJSONObject(i);

                                        // imageobj starts empty, so the first path is taken as it
                                        // is and each later path gets a comma before it.
                                        if (imageobj == null || imageobj.trim().length() == 0 || imageobj.equals("null")) {

                                            imageobj = image.getString("path");

                                        } else {

                                            imageobj = imageobj + "," + image.getString("path");
                                        }

                                        // Overwritten on each pass, so the row's preview is the
                                        // last path in the array.
                                        pojoTipslistdetails.setList_image(image.getString("path"));
                                        pojoTipslistdetails.setAttachmenttype(attachmentType);
                                    }

                                    // With paths a.jpg and b.jpg this stores "a.jpg,b.jpg";
                                    // onClickedItem code 2 splits that string back into a list for
                                    // the gallery.
                                    pojoTipslistdetails.setImagesarray(imageobj);


                                } else if (attachmentType.equals("local_video")) {

                                    //video
                                    String Videolink = json_data2.getString("local_video");
                                    JSONArray responcearrayvideo = new JSONArray(Videolink);

                                    for (int f = 0; f < responcearrayvideo.length(); f++) {
                                        JSONObject json_data3 = responcearrayvideo.getJSONObject(f);


                                        // Each pass overwrites the preview, so with several videos
                                        // the row keeps the last path; optString gives "" when
                                        // path is missing, instead of throwing.
                                        pojoTipslistdetails.setList_image(json_data3.optString("path"));
                                        pojoTipslistdetails.setAttachmenttype(attachmentType);

                                    }

                                } else if (attachmentType.equals("youtube_link")) {
                                    //video
                                    String Videolink = json_data2.getString("youtube_link");
                                    JSONArray responcearrayyoutube = new JSONArray(Videolink);

                                    for (int g = 0; g < responcearrayyoutube.length(); g++) {
                                        JSONObject json_data4 = responcearrayyoutube.getJSONObject(g);


                                        // The data holds only the video's file name, so it is
                                        // turned into a YouTube embed URL here; a missing
                                        // file_name leaves just the prefix.
                                        pojoTipslistdetails.setList_image("https://www.youtube.com/embed/" + json_data4.optString("file_name"));
                                        pojoTipslistdetails.setAttachmenttype(attachmentType);
                                    }

                                }


                            }
                        }

                        // managed_user holds a nested created_user array giving the author's name,
                        // phone and picture; like the attachments, later entries overwrite earlier
                        // ones.
                        String managed_userobj = c.getString(c.getColumnIndex("managed_user"));
                        JSONArray responcearrayuserdata = new JSONArray(managed_userobj);

                        Log.e("testing", "responcearrayuserdata===" + responcearrayuserdata);

                        for (int d = 0; d < responcearrayuserdata.length(); d++) {
                            JSONObject userdata = responcearrayuserdata.getJSONObject(d);


                            String createduserobj = userdata.getString("created_user");
                            JSONArray responcearraycreateduser = new JSONArray(createduserobj);


                            for (int e = 0; e < responcearraycreateduser.length(); e++) {
                                JSONObject createduserdata = responcearraycreateduser.getJSONObject(e);

                                //userimage
                                pojoTipslistdetails.setUsername(createduserdata.optString("name"));
                                pojoTipslistdetails.setTextphone(createduserdata.optString("phone"));
                                pojoTipslistdetails.setUserimage(createduserdata.optString("profile_url"));


                            }
                        }

                        // Reached only when every getString and JSON parse above succeeded; any
                        // failure jumps to the catch and leaves this topic out.
                        mListFeederInfo.add(pojoTipslistdetails);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            while (c.moveToNext());
        }
        // Both empty-state messages are hidden even when no row matched.
        textnodate.setVisibility(View.GONE);
        textnodate2.setVisibility(View.GONE);


        // The adapter receives this call's list, so a later search cannot change what this adapter
        // holds.
        mAdapterFeeds = new Adapter_tipslistdetails(Activity_TipsDetails.this, mListFeederInfo,mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);


        // Closing here is done after the rows are copied into plain objects, so the list no longer
        // needs the cursor.
        c.close();

    }



    /**
     * Fills the list from the fixed sample arrays. Images are drawable resource ids turned into
     * strings, so R.drawable.spa becomes its integer id written as text.
     */
    private void setUpRecycler() {



        mListFeederInfo = new ArrayList<>();

        // The loop runs to Image.length, so every array read inside must be at least that long or
        // it throws.
        for (int i = 0; i < Image.length; i++) {

            Pojo_tipslistdetails pojoFeeds = new Pojo_tipslistdetails();

            pojoFeeds.setList_image(String.valueOf(Image[i]));
            pojoFeeds.setUserimage(String.valueOf(Image1[i]));
            pojoFeeds.setUsername(Name[i]);
            pojoFeeds.setTextname(Name1[i]);
            pojoFeeds.setTextlike(Likes[i]);
            pojoFeeds.setTextview(views[i]);
            pojoFeeds.setTextdes(des[i]);

            mListFeederInfo.add(pojoFeeds);
        }


        mAdapterFeeds = new Adapter_tipslistdetails(this, mListFeederInfo,mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);



    }


    /**
     * Dispatches on the like code sent by the adapter. Code 1 opens WhatsApp with id as the phone
     * number, code 2 opens the gallery with id as a comma-joined path list, and code 3 saves the
     * tapped topic and opens the pager; any other code does nothing.
     */
    @Override
    public void onClickedItem(int position,String id,int like) {

        if( like == 1) {

            // A missing, blank or literal "null" number shows a toast instead of starting the
            // chat.
            if (id == null || id.trim().length() == 0 || id.equals("null")) {

                Toast.makeText(this, "Whatsapp number not updated", Toast.LENGTH_SHORT).show();
            } else {
                // +91 is always put in front of the stored digits before they go into the phone
                // parameter.
                String phone = "+91" + id;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // ACTION_VIEW on this web link lets any app that handles the link open it, with
                // the greeting text prefilled.
                intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phone + "&text=Hi this is alex"));
                startActivity(intent);
            }


        }else if( like == 2){

            if (id!= null && id.trim().length() != 0 && !id.equals("null")) {

                Log.e("testing", "images qty = " + id);

                // Splitting "a.jpg,b.jpg" gives [a.jpg, b.jpg], and a single path gives a
                // one-element list; String.split drops trailing empty parts, so "a.jpg," also
                // gives [a.jpg].
                images = new ArrayList<String>(Arrays.asList(id.split(",")));
                Log.e("testing", "images array = " + images);

                if (images == null || images.size() == 0 || images.equals("") || images.equals("0")){

                    Log.e("testin", "images=====nulll====" + images );

                }else {


                    Log.e("testin", "images=====full0000===" + images);

                    // The list is copied to an array to log each path, and the bundle gets a new
                    // list built from that array.
                    String[] imagesdetails = new String[images.size()];
                    imagesdetails = images.toArray(imagesdetails);
                    for (String s : imagesdetails) {
                        Log.d("string is", s);
                    }

                    Log.e("testing", "testing" + images);


                    // HostImageGalleryActivity receives the paths under KEY_IMAGES and the title
                    // "Images" under KEY_TITLE.
                    Intent intent = new Intent(Activity_TipsDetails.this, HostImageGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("KEY_IMAGES", new ArrayList<String>(Arrays.asList(imagesdetails)));
                    bundle.putString("KEY_TITLE", "Images");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        }else if( like == 3){


            // Kept in the field, where TopicIndividual sends it as topic_id.
            topicid = id;

            // The current search text goes next to the topic id, so the pager knows which filter
            // produced the list that the position counts in.
            SharedPreferences getdetailspreferences = Activity_TipsDetails.this.getSharedPreferences("topicdetails", MODE_PRIVATE);
            SharedPreferences.Editor editor = getdetailspreferences.edit();

            editor.putString("searchtopic","" + strsearchtopic);
            // The pager lists the same cached rows in the same order, so the row's position opens
            // the tapped tip.
            editor.putString("topicid","" + id);
            editor.putString("topicposition","" + position);
            // commit writes synchronously, so these are saved before the next screen starts.
            editor.commit();

            // Started only after commit has written the values above.
            Intent i=new Intent(Activity_TipsDetails.this,Activity_TipListDetails2.class);
            startActivity(i);


        }

    }

    /**
     * Called by the gallery library for each thumbnail. Picasso scales the image to a
     * dimension-by-dimension square and crops its centre to fill it.
     */
    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.with(this)
                    .load(imageUrl)
                    .resize(dimension, dimension)
                    .centerCrop()
                    .into(iv);
        } else {
            // An empty URL clears the view, so a reused thumbnail view does not keep showing an
            // older picture.
            iv.setImageDrawable(null);
        }
    }

    /**
     * Called by the gallery library for each full-screen page, with the layout behind the image
     * that should take the picture's colour.
     */
    @Override
    public void loadFullScreenImage(final ImageView iv, String imageUrl, int width, final LinearLayout bgLinearLayout) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // resize(width, 0) fixes the width and lets Picasso work out the height from the
            // image's aspect ratio.
            Picasso.with(this)
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            // On success Palette analyses the loaded bitmap asynchronously, and
                            // the colour reaches the layout in onGenerated; on error the view and
                            // its background stay as they were.
                            Palette.from(((BitmapDrawable) iv.getDrawable()).getBitmap()).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(Palette palette) {
                                    // bgLinearLayout is declared as a LinearLayout, so Java picks
                                    // the more specific ViewGroup overload of applyPalette.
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
     * A result of -1 means no swatch was found, and the background is left untouched.
     */
    private void applyPalette(Palette palette, ViewGroup container){
        int bgColor = getBackgroundColor(palette);
        if(bgColor != -1)
            container.setBackgroundColor(bgColor);
    }

    /**
     * Same as the ViewGroup overload, for a plain View.
     */
    private void applyPalette(Palette palette, View container){
        int bgColor = getBackgroundColor(palette);
        if(bgColor != -1)
            container.setBackgroundColor(bgColor);
    }

    /**
     * Each swatch getter is asked for 0 when Palette found no such swatch, so 0 here means
     * missing. Each type tries its own swatch first, then the rest of its family, then the other
     * family; if all six are missing, or no type is set, the result is -1.
     */
    private int getBackgroundColor(Palette palette) {
        int bg = -1;
        int lightVibrantColor = palette.getLightVibrantColor(0);
        int vibrantColor = palette.getVibrantColor(0);
        int darkVibrantColor = palette.getDarkVibrantColor(0);
        int lightMutedColor= palette.getLightMutedColor(0);
        int mutedColor = palette.getMutedColor(0);
        int darkMutedColor = palette.getDarkMutedColor(0);
        // A null paletteColorType skips the switch and returns -1.
        if( paletteColorType != null ){
            switch (paletteColorType){
                // Order: light vibrant, vibrant, dark vibrant, then muted, light muted, dark
                // muted.
                case LIGHT_VIBRANT:
                    if(lightVibrantColor != 0)
                        bg = lightVibrantColor;
                    else if(vibrantColor != 0)
                        bg = vibrantColor;
                    else if(darkVibrantColor != 0)
                        bg = darkVibrantColor;
                    else if(mutedColor != 0)
                        bg = mutedColor;
                    else if(lightMutedColor != 0)
                        bg = lightMutedColor;
                    else if(darkMutedColor != 0)
                        bg = darkMutedColor;
                    else
                        bg = -1;
                    break;
                // Order: vibrant, light vibrant, dark vibrant, then muted, light muted, dark
                // muted; this is the case onCreate selects.
                case VIBRANT:
                    if(vibrantColor != 0)
                        bg = vibrantColor;
                    else if(lightVibrantColor != 0)
                        bg = lightVibrantColor;
                    else if(darkVibrantColor != 0)
                        bg = darkVibrantColor;
                    else if(mutedColor != 0)
                        bg = mutedColor;
                    else if(lightMutedColor != 0)
                        bg = lightMutedColor;
                    else if(darkMutedColor != 0)
                        bg = darkMutedColor;
                    else
                        bg = -1;
                    break;
                // Order: dark vibrant, vibrant, light vibrant, then muted, light muted, dark
                // muted.
                case DARK_VIBRANT:
                    if(darkVibrantColor != 0)
                        bg = darkVibrantColor;
                    else if(vibrantColor != 0)
                        bg = vibrantColor;
                    else if(lightVibrantColor != 0)
                        bg = lightVibrantColor;
                    else if(mutedColor != 0)
                        bg = mutedColor;
                    else if(lightMutedColor != 0)
                        bg = lightMutedColor;
                    else if(darkMutedColor != 0)
                        bg = darkMutedColor;
                    else
                        bg = -1;
                    break;
                // Order: light muted, muted, dark muted, then vibrant, light vibrant, dark
                // vibrant.
                case LIGHT_MUTED:
                    if(lightMutedColor != 0)
                        bg = lightMutedColor;
                    else if(mutedColor != 0)
                        bg = mutedColor;
                    else if(darkMutedColor != 0)
                        bg = darkMutedColor;
                    else if(vibrantColor != 0)
                        bg = vibrantColor;
                    else if(lightVibrantColor != 0)
                        bg = lightVibrantColor;
                    else if(darkVibrantColor != 0)
                        bg = darkVibrantColor;
                    else
                        bg = -1;
                    break;
                // Order: muted, light muted, dark muted, then vibrant, light vibrant, dark
                // vibrant.
                case MUTED:
                    if(mutedColor != 0)
                        bg = mutedColor;
                    else if(lightMutedColor != 0)
                        bg = lightMutedColor;
                    else if(darkMutedColor != 0)
                        bg = darkMutedColor;
                    else if(vibrantColor != 0)
                        bg = vibrantColor;
                    else if(lightVibrantColor != 0)
                        bg = lightVibrantColor;
                    else if(darkVibrantColor != 0)
                        bg = darkVibrantColor;
                    else
                        bg = -1;
                    break;
                // Order: dark muted, muted, light muted, then vibrant, light vibrant, dark
                // vibrant.
                case DARK_MUTED:
                    if(darkMutedColor != 0)
                        bg = darkMutedColor;
                    else if(mutedColor != 0)
                        bg = mutedColor;
                    else if(lightMutedColor != 0)
                        bg = lightMutedColor;
                    else if(vibrantColor != 0)
                        bg = vibrantColor;
                    else if(lightVibrantColor != 0)
                        bg = lightVibrantColor;
                    else if(darkVibrantColor != 0)
                        bg = darkVibrantColor;
                    else
                        bg = -1;
                    break;
                // Any other enum value gives -1, so no background is set.
                default:
                    bg = -1;
                    break;

            }

        }

        return bg;
    }



    /**
     * Sends one topic request, built from topicid and the current filters, while a blocking
     * progress dialog shows. onPostExecute opens the pager whatever the reply was.
     */
    class TopicIndividual extends AsyncTask<String, String, String> {

        String responce,response;

        String status,topic_status,approve_status,attachment_type;
        JSONArray responcearray;
        String strdata;


        /**
         * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
         */
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss the dialog while the request runs.
            pDialog = new ProgressDialog(Activity_TipsDetails.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Runs on a background thread; the request is the same as TopTrend's, plus the topic_id
         * parameter.
         */
        @Override
        public String doInBackground(String... params) {

            mListFeederInfo = new ArrayList<>();

            String url= "https://api-host.example/api/topic";

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String paramsheader= "Bearer "+registerToken;

            userpramas.add(new BasicNameValuePair("user_id",registeruserid));
            userpramas.add(new BasicNameValuePair("pagination","false"));
            userpramas.add(new BasicNameValuePair("topic_category_id",Tipslistid));
            userpramas.add(new BasicNameValuePair("topic_sub_category_id",Tipssubcatid));
            userpramas.add(new BasicNameValuePair("search_parm",strsearchtopic));
            userpramas.add(new BasicNameValuePair("order_by_view_count","true "));
            // topicid is only set by a code 3 tap, so it is null until the user has opened a tip.
            userpramas.add(new BasicNameValuePair("topic_id",topicid));
            Log.e("testing12", "userpramas = "+userpramas);

            // A GET with these parameters and the Bearer header; a null result ends the task early
            // with status left null.
            JSONObject json = jsonParser.makeHttpRequest(url,"GET", userpramas,paramsheader);

            Log.e("testing", "json result = "+json);
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else
                Log.e("testing", "jon2222222222222");
            try {
                // getString throws JSONException when the reply has no status; the catch below
                // logs it and the task still finishes.
                status = json.getString("status");
                if (status.equals("success")) {


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        /**
         * Runs on the UI thread after doInBackground returns.
         */
        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("testing", "status = " + status);
            pDialog.dismiss();


            // Dismissing the dialog first keeps it from staying attached to this activity once the
            // pager starts.
            Intent i=new Intent(Activity_TipsDetails.this,Activity_TipListDetails2.class);
            startActivity(i);

        }

    }


    /**
     * Loads the category's topics from the server, refreshes the local cache and shows the active
     * ones. doInBackground does the request, parsing and database work, and only onPostExecute
     * touches views, as Android requires views to be changed on the UI thread.
     */
    class TopTrend extends AsyncTask<String, String, String> {

        String responce,response;

        String status,topic_status,approve_status,attachment_type;
        JSONArray responcearray;
        String strdata;
        /**
         * Built on the background thread and handed to the activity only in onPostExecute.
         */
        ArrayList<Pojo_tipslistdetails> topicList;


        /**
         * No progress dialog here, so the screen stays usable while the first list loads.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * Same request as TopicIndividual minus topic_id, so it returns the whole category
         * filtered by the search text.
         */
        @Override
        public String doInBackground(String... params) {

            // A new list per run; topics that fail to parse never reach it.
            topicList = new ArrayList<>();

            String url= "https://api-host.example/api/topic";

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String paramsheader= "Bearer "+registerToken;

            // Pagination is off, so one reply carries the whole filtered set; order_by_view_count
            // is sent as true.
            userpramas.add(new BasicNameValuePair("user_id",registeruserid));
            userpramas.add(new BasicNameValuePair("pagination","false"));
            userpramas.add(new BasicNameValuePair("topic_category_id",Tipslistid));
            userpramas.add(new BasicNameValuePair("topic_sub_category_id",Tipssubcatid));
            userpramas.add(new BasicNameValuePair("search_parm",strsearchtopic));
            userpramas.add(new BasicNameValuePair("order_by_view_count","true"));
            Log.e("testing12", "userpramas = "+userpramas);

            // Blocking call, which is why it runs inside doInBackground.
            JSONObject json = jsonParser.makeHttpRequest(url,"GET", userpramas,paramsheader);

            Log.e("testing", "json result = "+json);
            // A null reply leaves status null, which onPostExecute takes as nothing to show, so
            // the current list stays.
            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            } else
                Log.e("testing", "jon2222222222222");
            // Any JSONException in the block below is caught once, so parsing stops at the first
            // failure.
            try {
                status = json.getString("status");
                if (status.equals("success")) {

                    status = json.getString("status");

                    // The topic value is read as a string and parsed again; org.json's getString
                    // turns an array value into its JSON text, so this works whichever form the
                    // server sends.
                    strdata =json.getString("topic");
                    responcearray = new JSONArray(strdata);
                    Log.e("testing","strdata==="+strdata);


                    // The cache is cleared only after a success reply has parsed this far, so a
                    // failed request keeps the previous topics for offline search. The whole topic
                    // table is cleared, not just this category's rows.
                    db.delete("topic", null,null);

                    // A JSONException part way through ends the loop at that topic: topics before
                    // it are already cached and listed, and later ones are lost.
                    for (int a=0; a<responcearray.length(); a++) {

                        JSONObject json_data = responcearray.getJSONObject(a);


                        HashMap<String, String> map = new HashMap<String, String>();


                        // getString throws when a topic lacks attachment_type, approve_status or
                        // topic_status, which ends the loop as above.
                        attachment_type = json_data.getString("attachment_type");
                        approve_status =json_data.getString("approve_status");

                        topic_status =json_data.getString("topic_status");
                        // Inactive topics skip the visible list but are still written to the cache
                        // below.
                        if (topic_status.equals("active")){

                            // Built exactly like a row in cursor_search, so the live list and the
                            // offline search show the same fields.
                            Pojo_tipslistdetails pojoTipslistdetails = new Pojo_tipslistdetails();
                            pojoTipslistdetails.setId(json_data.optString("topic_id"));
                            pojoTipslistdetails.setTextname(json_data.optString("topic_title"));
                            pojoTipslistdetails.setTextlike(json_data.optString("likes"));
                            pojoTipslistdetails.setTextview(json_data.optString("views"));
                            pojoTipslistdetails.setTextlikedstatus(json_data.optString("liked"));
                            pojoTipslistdetails.setTextdes(json_data.optString("topic_description"));


                            // Same attachment handling as cursor_search, including the
                            // comma-joined image paths and the last-entry-wins preview.
                            String Subcatnameobj =json_data.getString("attachment_data");
                            JSONArray responcearrayattachmentdata = new JSONArray(Subcatnameobj);
                            Log.e("testing", "responcearrayattachmentdata===" + responcearrayattachmentdata);

                            Log.e("testing","Views : " + json_data.optString("views"));

                            // Each attachment entry is read with the topic-level attachment_type,
                            // as in cursor_search.
                            for (int b = 0; b < responcearrayattachmentdata.length(); b++) {
                                JSONObject json_data2 = responcearrayattachmentdata.getJSONObject(b);

                                if (json_data2.has("documents")) {

                                    String Documentsobj =json_data2.getString("documents");
                                    JSONArray responcearraydocumnets = new JSONArray(Documentsobj);
                                    for (int e = 0; e < responcearraydocumnets.length(); e++) {
                                        JSONObject documentobj = responcearraydocumnets.getJSONObject(e);


                                    }
                                }

                                // An empty or null type leaves the row without preview or
                                // attachment type.
                                if (attachment_type != null && attachment_type.length() != 0) {

                                    if (attachment_type.equals("local_image")) {

                                        String Images = json_data2.getString("local_image");
                                        JSONArray responcearrayimages = new JSONArray(Images);

                                        String imageobj = "";
                                        for (int i = 0; i < responcearrayimages.length(); i++) {


                                            JSONObject image = responcearrayimages.getJSONObject(i);

                                            if (imageobj == null || imageobj.trim().length() == 0 || imageobj.equals("null")) {

                                                imageobj = image.getString("path");

                                            } else {

                                                imageobj = imageobj + "," + image.getString("path");
                                            }

                                            // The last image path becomes the row's preview.
                                            pojoTipslistdetails.setList_image(image.getString("path"));
                                            pojoTipslistdetails.setAttachmenttype(attachment_type);
                                        }

                                        pojoTipslistdetails.setImagesarray(imageobj);


                                    } else if (attachment_type.equals("local_video")) {

                                        //video
                                        String Videolink = json_data2.getString("local_video");
                                        JSONArray responcearrayvideo = new JSONArray(Videolink);

                                        for (int f = 0; f < responcearrayvideo.length(); f++) {
                                            JSONObject json_data3 = responcearrayvideo.getJSONObject(f);


                                            pojoTipslistdetails.setList_image(json_data3.optString("path"));
                                            pojoTipslistdetails.setAttachmenttype(attachment_type);

                                        }

                                    } else if (attachment_type.equals("youtube_link")) {
                                        //video
                                        String Videolink = json_data2.getString("youtube_link");
                                        JSONArray responcearrayyoutube = new JSONArray(Videolink);

                                        for (int g = 0; g < responcearrayyoutube.length(); g++) {
                                            JSONObject json_data4 = responcearrayyoutube.getJSONObject(g);


                                            pojoTipslistdetails.setList_image("https://www.youtube.com/embed/" + json_data4.optString("file_name"));
                                            pojoTipslistdetails.setAttachmenttype(attachment_type);
                                        }

                                    }


                                }
                            }

                            // Author data comes from the nested created_user array, later entries
                            // overwriting earlier ones.
                            String managed_userobj =json_data.getString("managed_user");
                            JSONArray responcearrayuserdata = new JSONArray(managed_userobj);

                            Log.e("testing", "responcearrayuserdata===" + responcearrayuserdata);

                            for (int d = 0; d < responcearrayuserdata.length(); d++) {
                                JSONObject userdata = responcearrayuserdata.getJSONObject(d);


                                String createduserobj = userdata.getString("created_user");
                                JSONArray responcearraycreateduser = new JSONArray(createduserobj);


                                for (int e = 0; e < responcearraycreateduser.length(); e++) {
                                    JSONObject createduserdata = responcearraycreateduser.getJSONObject(e);

                                    //userimage
                                    pojoTipslistdetails.setUsername(createduserdata.optString("name"));
                                    pojoTipslistdetails.setTextphone(createduserdata.optString("phone"));
                                    pojoTipslistdetails.setUserimage(createduserdata.optString("profile_url"));


                                }
                            }

                            // Added before the insert below; a topic that throws while parsing is
                            // neither listed nor cached.
                            topicList.add(pojoTipslistdetails);

                        }

                        //Insert data in local database


                        ContentValues registervalues = new ContentValues();
                        // optString stores "" for any missing key, so one incomplete topic does
                        // not stop the remaining topics from being shown and cached.
                        registervalues.put("topic_id", json_data.optString("topic_id"));
                        registervalues.put("topic_title", json_data.optString("topic_title"));
                        registervalues.put("topic_description", json_data.optString("topic_description"));
                        registervalues.put("topic_status", json_data.optString("topic_status"));
                        registervalues.put("attachment_type", json_data.optString("attachment_type"));
                        registervalues.put("topic_category_id", json_data.optString("topic_category_id"));
                        registervalues.put("topic_category", json_data.optString("topic_category"));
                        registervalues.put("topic_sub_category_id", json_data.optString("topic_sub_category_id"));
                        registervalues.put("topic_sub_category", json_data.optString("topic_sub_category"));
                        registervalues.put("approve_status", json_data.optString("approve_status"));
                        registervalues.put("approve_message", json_data.optString("approve_message"));
                        registervalues.put("approve_date", json_data.optString("approve_date"));
                        registervalues.put("views", json_data.optString("views"));
                        registervalues.put("likes", json_data.optString("likes"));
                        registervalues.put("liked", json_data.optString("liked"));
                        registervalues.put("schedule_topic", json_data.optString("schedule_topic"));
                        registervalues.put("schedule_date", json_data.optString("schedule_date"));
                        // attachment_data and managed_user are stored as JSON text so that
                        // cursor_search can parse them again with new JSONArray.
                        registervalues.put("attachment_data", json_data.optString("attachment_data"));
                        registervalues.put("topic_details_path", json_data.optString("topic_details_path"));
                        registervalues.put("website_link", json_data.optString("website_link"));
                        registervalues.put("android_link", json_data.optString("android_link"));
                        registervalues.put("ios_link", json_data.optString("ios_link"));
                        registervalues.put("managed_user", json_data.optString("managed_user"));

                        // SQLiteDatabase.insert reports a failed row by returning -1 rather than
                        // throwing, so one bad row does not stop the loop.
                        db.insert("topic", null, registervalues);
                    }


                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return responce;
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            Log.e("testing", "status = " + status);

            // A null or empty status means the request or the status read failed; the list and
            // messages on screen stay as they are.
            if (status == null || status.length() == 0) {

            } else {

                // Replaced on any non-empty status; on failure topicList is still empty, so the
                // screen is cleared.
                mListFeederInfo = topicList;

                // Success hides both messages. "failure" or any other status shows textnodate2
                // above an empty list.
                if (status.equals("success")) {

                    textnodate.setVisibility(View.GONE);
                    textnodate2.setVisibility(View.GONE);
                    mAdapterFeeds = new Adapter_tipslistdetails(Activity_TipsDetails.this,mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                } else if (status.equals("failure")) {

                    textnodate.setVisibility(View.GONE);
                    textnodate2.setVisibility(View.VISIBLE);
                    // Installing an empty adapter removes any rows left from an earlier search.
                    mAdapterFeeds = new Adapter_tipslistdetails(Activity_TipsDetails.this,mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);


                } else {

                    textnodate.setVisibility(View.GONE);
                    textnodate2.setVisibility(View.VISIBLE);
                    // An unknown status is handled the same way as "failure".
                    mAdapterFeeds = new Adapter_tipslistdetails(Activity_TipsDetails.this,mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                }
            }
        }

    }

}
