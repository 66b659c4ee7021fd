/*
 * Shows the signed-in user's own tips in a list and lets the user open, edit, delete, activate or
 * deactivate each one. onCreate applies the saved language and reads the token and user id from
 * SharedPreferences into fields. It then starts TopTrend, which fetches the tips on a background
 * thread, rewrites the local SQLite "topic" table and gives the rows to a new Adapter_mytips. Row
 * taps come back through onClickedItem with an action type; for delete, activate and deactivate it
 * stores topic_id and ActiveDeActiveoperation, asks for confirmation, then runs TipsDelete or
 * ActiveDeActive, which read those fields and rerun TopTrend on success. The activity also loads
 * images for the gallery library with Picasso, tinting the full-screen background from a Palette.
 */
package com.talvedor.bookmystyles.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talvedor.bookmystyles.Adapter.Adapter_mytips;
import com.talvedor.bookmystyles.Entity.Pojo_tipslistdetails;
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
 * Registered in onCreate as the static image loader for the gallery library's activity and
 * fragment, and as the adapter's click callback, so this instance serves thumbnail loads,
 * full-screen loads and row clicks.
 */
public class Activity_MyTips extends AppCompatActivity implements Adapter_mytips.OnItemClick, ImageGalleryAdapter.ImageThumbnailLoader, FullScreenImageGalleryAdapter.FullScreenImageLoader {

    /**
     * Request code for the write-storage request made at the end of onCreate;
     * onRequestPermissionsResult shows a toast only for this code.
     */
    private static final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION = 111;
    private RecyclerView mFeedRecyler;
    /**
     * Only allItems1 gets the initializer. mListFeederInfo stays null until setUpRecycler or
     * TopTrend.doInBackground assigns a fresh list, which is then passed whole to a new adapter.
     */
    private ArrayList<Pojo_tipslistdetails> mListFeederInfo, allItems1 = new ArrayList<>();

    ArrayList<HashMap<String, String>> arraylist1;
    DbHelper dbHelper;
    /**
     * Writable handle opened once in onCreate; TopTrend deletes from and inserts into its "topic"
     * table from the background thread.
     */
    SQLiteDatabase db;
    /**
     * One parser instance is shared by all three AsyncTasks, which can run one after another when
     * a delete or status change triggers a reload.
     */
    JSONParser jsonParser = new JSONParser();
    FloatingActionButton fab;

    TextView textnodate, textgrid, textlist;

    ImageView imglist, imggrid;
    RecyclerView rView;

    Adapter_mytips mAdapterFeeds;
    private Adapter_mytips.OnItemClick mCallback;

    /**
     * topic_id and ActiveDeActiveoperation are written by onClickedItem on the UI thread and read
     * later inside doInBackground. The background tasks therefore send whatever values the fields
     * hold at the moment they run.
     */
    String registeruserid, registername, registeremail, registerphone, registerToken, Tipslistid, Tipssubcatid, topic_id, ActiveDeActiveoperation, locatelanguage;

    /**
     * Image, Image1, Name, Name1, des, Likes and views are parallel arrays read with the same
     * index in setUpRecycler. Each must have at least Image.length entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    Integer[] Image = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    Integer[] Image1 = {R.drawable.spa, R.drawable.spa, R.drawable.spa};
    String[] Name = {"Ravi ", "Ravi", "Ravi"};
    String[] Name1 = {"SAMPLE SALON", "SAMPLE SALON", "SAMPLE SALON"};
    String[] des = {"High Fade Quiff Haircut For Men. Sam Carter Hair. Messy Undercut. Modern Slicked Back Men's Haircut", "High Fade Quiff Haircut For Men. Sam Carter Hair. Messy Undercut. Modern Slicked Back Men's Haircut", "High Fade Quiff Haircut For Men. Sam Carter Hair. Messy Undercut. Modern Slicked Back Men's Haircut"};
    String[] Likes = {"100", "100", "100"};
    String[] views = {"100", "100", "100"};
    /**
     * Holds the comma-split image paths of the row last tapped with type 2, replaced on each such
     * tap.
     */
    ArrayList<String> images = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Locale Loading

        SharedPreferences pres = getSharedPreferences("language", 0);
        // Falls back to an empty string when no language has been saved.
        locatelanguage = pres.getString("language", "");

        // The saved value is kept only if it is non-blank and not the literal text "null".
        // Otherwise the else branch clears it, so the Locale below is built from an empty
        // language.
        if (locatelanguage != null && locatelanguage.trim().length() != 0 && !locatelanguage.equals("null")) {

        } else {
            locatelanguage = "";
        }

        // The configuration is updated before super.onCreate and setContentView, so strings
        // inflated from the layout and set from resources in this method use the chosen language.
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__my_tips);

        dbHelper = new DbHelper(Activity_MyTips.this);
        db = dbHelper.getWritableDatabase();

        //Get UserDetails from sharedpreference
        SharedPreferences sharedPreferences = getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        // The token defaults to empty, and every request below still sends the header "Bearer "
        // followed by that value.
        registerToken = sharedPreferences.getString("registerToken", "");
        // Logs only whether a token exists, not the token itself.
        Log.e("testing", "status in main activity = " + !TextUtils.isEmpty(registerToken));

        SharedPreferences registeruserdetails = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        // The user id is sent as created_by when loading and as user_id when deleting or changing
        // status. An empty default is sent unchanged.
        registeruserid = registeruserdetails.getString("registeruserid", "");
        registername = registeruserdetails.getString("registername", "");
        registeremail = registeruserdetails.getString("registeremail", "");
        registerphone = registeruserdetails.getString("registerphone", "");

        SharedPreferences shredpreferencettipslist = getSharedPreferences("Tipslist", 0);
        // Tipslistid and Tipssubcatid are read and logged here, and the fab handler clears them
        // before opening the upload screen.
        Tipslistid = shredpreferencettipslist.getString("Tipslistid", "");
        Tipssubcatid = shredpreferencettipslist.getString("Tipssubcatid", "");
        Log.e("testing", "status in main activity = " + Tipslistid);

        // mFeedRecyler and rView are looked up by the same id, so both refer to one RecyclerView,
        // and every adapter set later replaces the one before.
        mFeedRecyler = (RecyclerView) findViewById(R.id.recycler_view);
        mFeedRecyler.setLayoutManager(new LinearLayoutManager(Activity_MyTips.this));
        rView = (RecyclerView) findViewById(R.id.recycler_view);
        rView.setHasFixedSize(true);
        mFeedRecyler.setHasFixedSize(true);

        // Passed into each Adapter_mytips so that row taps reach onClickedItem.
        mCallback = this;


        //BackPress
        ImageView imageeditprofilecancel = (ImageView) findViewById(R.id.back);
        imageeditprofilecancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        TextView one = (TextView) findViewById(R.id.textview_title1);
        one.setText(R.string.My_Tips_and_Tutorials);


        //Banner Ads
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);




        // Binding runs after setContentView, since it needs the inflated views.
        ButterKnife.bind(this);
        // These loaders are stored statically by the library, so its gallery screens call back
        // into this activity's loadImageThumbnail and loadFullScreenImage.
        ImageGalleryActivity.setImageThumbnailLoader(this);
        ImageGalleryFragment.setImageThumbnailLoader(this);
        FullScreenImageGalleryActivity.setFullScreenImageLoader(this);
        // getBackgroundColor returns -1 and leaves the background untouched while this is null.
        // Setting it here means full-screen images get tinted, trying vibrant swatches first.
        paletteColorType = PaletteColorType.VIBRANT;

        textnodate = (TextView) findViewById(R.id.textnodate);


        // Starts the first load. The list appears only in onPostExecute, after the progress dialog
        // closes.
        new TopTrend().execute();

        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the stored tip id, name and sub-category before opening the upload
                // screen. commit writes synchronously, so the values are already empty when that
                // screen starts.
                SharedPreferences sharedPreferences = getSharedPreferences("Tipslist", 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("Tipslistid", "");
                editor.putString("Tipslistname", "");
                editor.putString("Tipssubcatid", "");
                editor.putString("Tipssubcatname", "");
                editor.commit();
                Intent i = new Intent(Activity_MyTips.this, Activity_TipsUpload.class);
                startActivity(i);
                // This screen finishes instead of staying on the back stack, so the next visit to
                // it builds it again and runs a new TopTrend.
                Activity_MyTips.this.finish();
            }
        });

        //Request Permission
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks once on create if write access is missing. The answer comes back asynchronously
            // through onRequestPermissionsResult with the same request code.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION);
        }
    }


    /**
     * Returns the current state without waiting. On API 23 and above a missing permission triggers
     * a request with code 3 and returns false at once; onRequestPermissionsResult treats that code
     * as default and does nothing. Below API 23 it returns true.
     */
    public boolean isReadStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("tesitng", "Permission is granted1");
                return true;
            } else {
                Log.e("tesitng", "Permission is revoked1");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        } else {
            Log.e("tesitng", "Permission is granted1");
            return true;
        }
    }


    /**
     * Same pattern as the read check but for write access, requesting with code 2 when missing.
     * That code also reaches only the default branch of onRequestPermissionsResult.
     */
    public boolean isWriteStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("tesitng", "Permission is granted2");
                return true;
            } else {
                Log.e("tesitng", "Permission is revoked2");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                return false;
            }
        } else {
            Log.e("tesitng", "Permission is granted2");
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0 is read; an empty array counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    Toast.makeText(getApplicationContext(), "You grant write external storage permission. Please click original button again to continue.", Toast.LENGTH_LONG).show();
                } else {
                    // Permission Denied
                    Toast.makeText(getApplicationContext(), "You denied write external storage permission.", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds one row per entry of the sample arrays, three in total, and installs a new adapter.
     * The drawable resource ids are stored as decimal strings through String.valueOf.
     */
    private void setUpRecycler() {
        mListFeederInfo = new ArrayList<>();
        for (int i = 0; i < Image.length; i++) {

            final Pojo_tipslistdetails info = new Pojo_tipslistdetails();

            info.setList_image((String.valueOf(Image[i])));
            info.setUserimage((String.valueOf(Image1[i])));
            info.setUsername(Name[i]);
            info.setTextname(Name1[i]);
            info.setTextlike(Likes[i]);
            info.setTextview(views[i]);
            info.setTextdes(des[i]);

            mListFeederInfo.add(info);

        }


        mAdapterFeeds = new Adapter_mytips(Activity_MyTips.this, mListFeederInfo, mCallback);
        mFeedRecyler.setAdapter(mAdapterFeeds);
    }

    /**
     * Dispatches on type: 1 opens the editor, 2 opens the image gallery, 3 asks to delete, 4 asks
     * to deactivate, 5 asks to activate; any other value does nothing. name holds a topic id for
     * types 1, 3, 4 and 5 and a comma-joined path list for type 2.
     */
    @Override
    public void onClickedItem(int postion, String name, int type) {
        if (type == 1) {

            // A blank name or the text "null" is ignored, so the editor is not opened without an
            // id.
            if (name == null || name.trim().length() == 0 || name.equals("null")) {


            } else {

                Intent intedit = new Intent(Activity_MyTips.this, Activity_TipsEdit.class);
                SharedPreferences sharedPreferencedialog = getSharedPreferences("topicid", 0);
                SharedPreferences.Editor editdialog = sharedPreferencedialog.edit();
                // The topic id goes to the editor through the "topicid" preference rather than an
                // intent extra. commit finishes before startActivity, so the editor can read it as
                // soon as it starts.
                editdialog.putString("topicid", "" + name);
                editdialog.commit();
                startActivity(intedit);

            }


        } else if (type == 2) {

            if (name == null || name.trim().length() == 0 || name.equals("null")) {
            } else {
                Log.e("testing", "images qty = " + name);
                // Splits on commas, for example "a.jpg,b.jpg" becomes [a.jpg, b.jpg]. String.split
                // drops trailing empty parts, so a name of "," gives an empty list.
                images = new ArrayList<String>(Arrays.asList(name.split(",")));
                Log.e("testing", "images array = " + images );


                // With a name such as ",", the list is empty and control goes to the else branch,
                // which only logs.
                if (images != null && images.size() != 0 && !images.equals("") && !images.equals("0")) {
                    Log.e("testin", "images=====full0000===" + images);

                    String[] array = new String[images.size()];
                    // Converts the list to an array through a presized array, then copies it back
                    // into a new ArrayList for the bundle.
                    final String[] results = images.toArray(array);
                    for (String string : results) {
                        Log.d("string is", string);
                    }
                    Log.e("testing", "testing" + images);

                    Intent imagesview = new Intent(Activity_MyTips.this, HostImageGalleryActivity.class);
                    Bundle bundle = new Bundle();
                    // The gallery receives the paths under KEY_IMAGES and a fixed title under
                    // KEY_TITLE.
                    bundle.putStringArrayList("KEY_IMAGES", new ArrayList<String>(Arrays.asList(results)));
                    bundle.putString("KEY_TITLE", "Images");
                    imagesview.putExtras(bundle);
                    startActivity(imagesview);

                } else {

                    Log.e("testin", "images=====nulll====" + images);
                }

            }


        } else if (type == 3) {

            // Only the id is stored here; nothing is sent until the user confirms with YES.
            topic_id = name;
            Deletedialog();


        } else if (type == 4) {

            topic_id = name;
            // The operation text is sent as the status parameter by ActiveDeActive; type 5 stores
            // "active" instead.
            ActiveDeActiveoperation = "inactive";
            DeActivedialog();


        } else if (type == 5) {
            topic_id = name;
            ActiveDeActiveoperation = "active";
            Activedialog();

        }
    }

    /**
     * YES starts TipsDelete, which reads topic_id when it runs, so the tip deleted is the one last
     * stored by onClickedItem. NO just closes the dialog.
     */
    private void Deletedialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Deleting Tip");
        alertDialogBuilder.setMessage("Sure you want to delete this Tip ? ").setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                new TipsDelete().execute();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * DeActivedialog and Activedialog differ only in their text and start the same ActiveDeActive
     * task. The direction comes from ActiveDeActiveoperation, set before the dialog opens.
     */
    private void DeActivedialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("DeActive Tips");
        alertDialogBuilder.setMessage("Are you sure to DeActivate this Tips ? ").setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                new ActiveDeActive().execute();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    private void Activedialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Active Tips");
        alertDialogBuilder.setMessage("Sure you want to Active this Tips ? ").setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                new ActiveDeActive().execute();
            }
        }).setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Chooses which swatch getBackgroundColor tries first; set to VIBRANT in onCreate.
     */
    private PaletteColorType paletteColorType;


    /**
     * Thumbnails are resized to a square of the given size and center-cropped. An empty URL clears
     * the drawable, so a reused ImageView shows nothing rather than an earlier picture.
     */
    @Override
    public void loadImageThumbnail(ImageView iv, String imageUrl, int dimension) {
        if (!TextUtils.isEmpty(imageUrl))
            Picasso.with(this)
                    .load(imageUrl)
                    .resize(dimension, dimension)
                    .centerCrop()
                    .into(iv);
        else
            iv.setImageDrawable(null);
    }

    @Override
    public void loadFullScreenImage(final ImageView iv, String imageUrl, int width, final LinearLayout bgLinearLayout) {
        // A target height of 0 lets Picasso keep the aspect ratio while scaling to the given
        // width. On success, the loaded bitmap feeds an async Palette, and the background is
        // tinted when the palette is ready; on error nothing changes.
        if (!TextUtils.isEmpty(imageUrl))
            Picasso.with(this)
                    .load(imageUrl)
                    .resize(width, 0)
                    .into(iv, new Callback() {
                        @Override
                        public void onSuccess() {
                            final Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                            Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                public void onGenerated(Palette palette) {
                                    applyPalette(palette, bgLinearLayout);
                                }
                            });
                        }

                        @Override
                        public void onError() {

                        }
                    });
        else
            iv.setImageDrawable(null);
    }


    /**
     * Called for the full-screen background LinearLayout. A -1 result from getBackgroundColor
     * means no swatch was chosen, and the current background stays.
     */
    private void applyPalette(Palette palette, ViewGroup vg) {
        int bgColor = getBackgroundColor(palette);
        if (bgColor != -1)
            vg.setBackgroundColor(bgColor);
    }


    /**
     * Same as the ViewGroup overload; Java picks that one for the LinearLayout call because it is
     * the more specific type.
     */
    private void applyPalette(Palette palette, View v) {
        int bgColor = getBackgroundColor(palette);
        if (bgColor != -1)
            v.setBackgroundColor(bgColor);
    }

    /**
     * Each swatch is read with 0 as the default, so a 0 value means the palette lacks that swatch.
     * The preferred swatch is tried first, then a fixed fallback order, and -1 is returned if none
     * exists or the type is null.
     */
    private int getBackgroundColor(Palette palette) {
        int bgColor = -1;

        int vibrantColor = palette.getVibrantColor(0x000000);
        int lightVibrantColor = palette.getLightVibrantColor(0x000000);
        int darkVibrantColor = palette.getDarkVibrantColor(0x000000);

        int mutedColor = palette.getMutedColor(0x000000);
        int lightMutedColor = palette.getLightMutedColor(0x000000);
        int darkMutedColor = palette.getDarkMutedColor(0x000000);

        if (paletteColorType != null) {
            switch (paletteColorType) {
                // For example, a palette with no vibrant swatch but a light vibrant one yields the
                // light vibrant color here; if all six are missing, bgColor stays -1.
                case VIBRANT:
                    if (vibrantColor != 0x000000) {
                        bgColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        bgColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        bgColor = darkVibrantColor;
                    } else if (mutedColor != 0x000000) {
                        bgColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        bgColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        bgColor = darkMutedColor;
                    }
                    break;
                case LIGHT_VIBRANT:
                    if (lightVibrantColor != 0x000000) {
                        bgColor = lightVibrantColor;
                    } else if (vibrantColor != 0x000000) {
                        bgColor = vibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        bgColor = darkVibrantColor;
                    } else if (mutedColor != 0x000000) {
                        bgColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        bgColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        bgColor = darkMutedColor;
                    }
                    break;
                case DARK_VIBRANT:
                    if (darkVibrantColor != 0x000000) {
                        bgColor = darkVibrantColor;
                    } else if (vibrantColor != 0x000000) {
                        bgColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        bgColor = lightVibrantColor;
                    } else if (mutedColor != 0x000000) {
                        bgColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        bgColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        bgColor = darkMutedColor;
                    }
                    break;
                // Muted types try the three muted swatches first and only then fall back to the
                // vibrant ones.
                case MUTED:
                    if (mutedColor != 0x000000) {
                        bgColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        bgColor = lightMutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        bgColor = darkMutedColor;
                    } else if (vibrantColor != 0x000000) {
                        bgColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        bgColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        bgColor = darkVibrantColor;
                    }
                    break;
                case LIGHT_MUTED:
                    if (lightMutedColor != 0x000000) {
                        bgColor = lightMutedColor;
                    } else if (mutedColor != 0x000000) {
                        bgColor = mutedColor;
                    } else if (darkMutedColor != 0x000000) {
                        bgColor = darkMutedColor;
                    } else if (vibrantColor != 0x000000) {
                        bgColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        bgColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        bgColor = darkVibrantColor;
                    }
                    break;
                case DARK_MUTED:
                    if (darkMutedColor != 0x000000) {
                        bgColor = darkMutedColor;
                    } else if (mutedColor != 0x000000) {
                        bgColor = mutedColor;
                    } else if (lightMutedColor != 0x000000) {
                        bgColor = lightMutedColor;
                    } else if (vibrantColor != 0x000000) {
                        bgColor = vibrantColor;
                    } else if (lightVibrantColor != 0x000000) {
                        bgColor = lightVibrantColor;
                    } else if (darkVibrantColor != 0x000000) {
                        bgColor = darkVibrantColor;
                    }
                    break;
            }
        }
        return bgColor;
    }


    //Aysntask to loadtiplist

    class TopTrend extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        /**
         * status is written in doInBackground and read in onPostExecute; AsyncTask runs these in
         * order and makes the write visible to the UI thread. onPostExecute acts on status, not on
         * the returned value.
         */
        String status, responce, approve_status, attachment_type, strdata, response;
        JSONArray responcearray;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(Activity_MyTips.this);
            pDialog.setMessage("Loading Services");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        /**
         * Loads the user's tips from the server and caches them in the local database
         */

        public String doInBackground(String... args) {
            // A new list is created for each run, so a reload never shows rows from the previous
            // load.
            mListFeederInfo = new ArrayList<>();

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            // Bearer authorization header built from the saved token.
            String paramsheader = "Bearer " + registerToken;
            Log.e("testing12", "paramsheader set = " + !TextUtils.isEmpty(registerToken));


            // created_by limits the result to tips created by the signed-in user.
            userpramas.add(new BasicNameValuePair("created_by",registeruserid));

            Log.e("testing12", "userpramas = " + userpramas);


            String strurl = "https://www.salonhub.example/api/topic";


            // A null result leaves status null, so onPostExecute only closes the dialog and the
            // list stays as it was.
            JSONObject json = jsonParser.makeHttpRequest(strurl, "GET", userpramas, paramsheader);
            Log.e("testing", "json result = " + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            }
            Log.e("testing", "jon2222222222222");

            try {
                status = json.getString("status");
                // Only a "success" status is parsed. Any other value skips parsing, and
                // onPostExecute's "failure" branch does nothing.
                if (status.equals("success")) {
                    status = json.getString("status");
                    // getString returns the JSON text of the "topic" array, which is then parsed
                    // again as a JSONArray.
                    strdata = json.getString("topic");

                    responcearray = new JSONArray(strdata);
                    // The cache table is cleared only after a success status and a parsed array. A
                    // failed request therefore keeps the earlier cached rows.
                    db.delete("topic", null, null);

                    Log.e("testing", "strdata===" + strdata);


                    // Each topic becomes one adapter row and one database row. A JSONException
                    // inside aborts the rest of the loop; earlier topics stay inserted and listed,
                    // and status is already "success", so the partial list is shown.
                    for (int i = 0; i < responcearray.length(); i++) {
                        JSONObject responcedata = responcearray.getJSONObject(i);
                        HashMap<String, String> map = new HashMap<String, String>();

                        final Pojo_tipslistdetails info = new Pojo_tipslistdetails();

                        // getString throws when a key is missing, while the optString calls below
                        // return an empty string. A topic without attachment_type or
                        // approve_status therefore ends parsing.
                        attachment_type = responcedata.getString("attachment_type");
                     approve_status = responcedata.getString("approve_status");

                        info.setApprovedstatus(responcedata.optString("approve_status"));
                        info.setStatus(responcedata.optString("topic_status"));
                        info.setId(responcedata.optString("topic_id"));
                        info.setTextname(responcedata.optString("topic_title"));
                        info.setTextlike(responcedata.optString("likes"));
                        info.setTextview(responcedata.optString("views"));
                        info.setTextlikedstatus(responcedata.optString("liked"));
                        info.setTextdes(responcedata.optString("topic_description"));


                        // attachment_data arrives as a JSON array of objects; for each object,
                        // attachment_type chooses which key is read.
                        String  str = responcedata.getString("attachment_data");
                        JSONArray attachmentdataarray = new JSONArray(str);
                        Log.e("testing", "responcearrayattachmentdata===" + attachmentdataarray);
                        for (int j = 0; j < attachmentdataarray.length(); j++) {

                            JSONObject gosonobjectattachment = attachmentdataarray.getJSONObject(j);

                            if (gosonobjectattachment.has("documents")) {
                                String strdocuments = gosonobjectattachment.getString("documents");
                                JSONArray jsonarraydocuments = new JSONArray(strdocuments);
                                for (int p = 0; p < attachmentdataarray.length(); p++) {
                                    JSONObject gosonobjectp = attachmentdataarray.getJSONObject(p);
                                } }



                            // An empty or missing type leaves the row without an image or
                            // attachment type.
                            if (attachment_type == null || attachment_type.length() == 0) {
                            } else if (attachment_type.equals("local_image")) {

                                String strlocalimage = gosonobjectattachment.getString("local_image");
                                JSONArray strlocalimagearray = new JSONArray(strlocalimage);
                                // Paths are joined with commas, for example p1 then p2 give
                                // "p1,p2", the form onClickedItem splits for type 2. imageValue
                                // starts empty for each attachment object, so the last object's
                                // list is the one kept.
                                String imageValue = "";
                                for (int k = 0; k < strlocalimagearray.length(); k++) {
                                    JSONObject J1 = strlocalimagearray.getJSONObject(k);

                                    if (imageValue == null || imageValue.trim().length() == 0 || imageValue.equals("null")) {
                                        imageValue = J1.getString("path");
                                    } else {
                                        imageValue = imageValue + "," + J1.getString("path");
                                    }

                                    // Overwritten on each pass, so the row's main image is the
                                    // last path in the array.
                                    info.setList_image(J1.getString("path"));
                                    info.setAttachmenttype(attachment_type);

                                }
                                info.setImagesarray(imageValue);


                            } else if (attachment_type.equals("local_video")) {
                                String strlocalvideo = gosonobjectattachment.getString("local_video");
                                JSONArray strlocalvideoarray = new JSONArray(strlocalvideo);
                                for (int l = 0; l < strlocalvideoarray.length(); l++) {
                                    JSONObject J2 = strlocalvideoarray.getJSONObject(l);
                                    // As with images, only the last video path stays as the row's
                                    // image.
                                    info.setList_image(J2.optString("path"));
                                    info.setAttachmenttype(attachment_type);
                                }
                            } else if (attachment_type.equals("youtube_link")) {
                                String stryoutube = gosonobjectattachment.getString("youtube_link");
                                JSONArray stryoutubearray = new JSONArray(stryoutube);
                                for (int z = 0; z < stryoutubearray.length(); z++) {
                                    JSONObject J3 = stryoutubearray.getJSONObject(z);
                                    // Builds an embed address from file_name; optString gives an
                                    // empty name when the key is missing, leaving only the prefix.
                                    String strimage = "https://www.youtube.com/embed/" + J3.optString("file_name");
                                    info.setList_image(strimage);
                                    info.setAttachmenttype(attachment_type);

                                }

                            }
                        }

                        // managed user
                        str = responcedata.getString("managed_user");
                        // managed_user holds objects whose created_user array gives the author
                        // details. Each entry overwrites the last, so the final one supplies name,
                        // phone and profile image.
                        JSONArray managed_user = new JSONArray(str);
                        Log.e("testing", "responcearrayuserdata===" + managed_user);
                        for (int m = 0; m < managed_user.length(); m++) {
                            JSONObject managediser = managed_user.getJSONObject(m);

                            str = managediser.getString("created_user");
                            JSONArray createduser = new JSONArray(str);

                            for (int n = 0; n < createduser.length(); n++) {
                                JSONObject Jobject = createduser.getJSONObject(n);

                                info.setUsername(Jobject.optString("name"));
                                info.setTextphone(Jobject.optString("phone"));
                                info.setUserimage(Jobject.optString("profile_url"));

                            }

                        }



                        // Stores the server fields in the cache, with attachment_data and
                        // managed_user kept as raw JSON text. Every getString here throws if its
                        // key is missing, which ends the loop before this topic is inserted or
                        // listed.
                        ContentValues issueDetails = new ContentValues();
                        issueDetails.put("topic_id", responcedata.getString("topic_id"));
                        issueDetails.put("topic_title", responcedata.getString("topic_title"));
                        issueDetails.put("topic_description", responcedata.getString("topic_description"));
                        issueDetails.put("topic_status", responcedata.getString("topic_status"));
                        issueDetails.put("attachment_type", responcedata.getString("attachment_type"));
                        issueDetails.put("topic_category_id", responcedata.getString("topic_category_id"));
                        issueDetails.put("topic_category", responcedata.getString("topic_category"));
                        issueDetails.put("topic_sub_category_id", responcedata.getString("topic_sub_category_id"));
                        issueDetails.put("topic_sub_category", responcedata.getString("topic_sub_category"));
                        issueDetails.put("approve_status", responcedata.getString("approve_status"));
                        issueDetails.put("approve_message", responcedata.getString("approve_message"));
                        issueDetails.put("approve_date", responcedata.getString("approve_date"));
                        issueDetails.put("views", responcedata.getString("views"));
                        issueDetails.put("likes", responcedata.getString("likes"));
                        issueDetails.put("liked", responcedata.getString("liked"));
                        issueDetails.put("schedule_topic", responcedata.getString("schedule_topic"));
                        issueDetails.put("schedule_date", responcedata.getString("schedule_date"));
                        issueDetails.put("attachment_data", responcedata.getString("attachment_data"));
                        issueDetails.put("topic_details_path", responcedata.getString("topic_details_path"));
                        issueDetails.put("website_link", responcedata.getString("website_link"));
                        issueDetails.put("android_link", responcedata.getString("android_link"));
                        issueDetails.put("ios_link", responcedata.getString("ios_link"));
                        issueDetails.put("managed_user", responcedata.getString("managed_user"));

                        // SQLiteDatabase.insert returns -1 on failure instead of throwing, and the
                        // row is still added to the list after it.
                        db.insert("topic", null, issueDetails);


                      // Added after the insert, so a topic whose cache fields fail to parse
                      // appears neither in the list nor in the table.
                      mListFeederInfo.add(info);

                    }


                } else {

                }

            } catch (JSONException e) {
                // The exception is logged and swallowed, and status keeps whatever value was read
                // before it.
                e.printStackTrace();
            }

            return responce;
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);
            // dismiss the dialog once got all details
            pDialog.dismiss();
            Log.e("testing", "status = " + status);

            // A null or empty status means the request returned nothing, so the list and the
            // empty-state text stay as they were.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                    textnodate.setVisibility(View.GONE);
                    // A new adapter with the fresh list replaces the old one, rather than updating
                    // it in place.
                    mAdapterFeeds = new Adapter_mytips(Activity_MyTips.this, mListFeederInfo, mCallback);
                    mFeedRecyler.setAdapter(mAdapterFeeds);

                } else if (status.equals("failure")) {

                }
            }
        }
    }







    //Aysntask to delete tips

    class TipsDelete extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        String status, responce, strdata, strresponse, strmessage;
        JSONArray responcearray;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Same blocking progress dialog as the loader, made non-cancellable right after it is
            // shown.
            mProgress = new ProgressDialog(Activity_MyTips.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();

            mProgress.setCancelable(false);
        }

        /**
         * Sends the permanent delete request for the selected tip
         */

        public String doInBackground(String... args) {


            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String paramsheader = "Bearer " + registerToken;


            // The delete request sends the user id, the topic_id stored by onClickedItem, and a
            // fixed permanent operation.
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("topic_id", topic_id));

            userpramas.add(new BasicNameValuePair("delete_operation", "permanent"));

            Log.e("testing", "userpramas = " + userpramas);


            String strurl = "https://www.salonhub.example/api/delete_topic";
            Log.e("testing", "strurl = " + strurl);


            // POST with the same bearer header as the loader. A null result returns early and
            // leaves status null, so onPostExecute only closes the dialog.
            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, paramsheader);
            Log.e("testing", "json result = " + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            }
            Log.e("testing", "jon2222222222222");

            try {
                // status is assigned before response and message are read, so a missing message
                // key still leaves status set for onPostExecute.
                status = json.getString("status");

                strresponse = json.getString("response");

                strmessage = json.getString("message");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            // dismiss the dialog once got all details
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (status != null && status.length() != 0) {
                // On success the server message is shown and TopTrend reloads the list and
                // rewrites the cache. On failure only the message is shown.
                if (status.equals("success")) {

                    Toast.makeText(Activity_MyTips.this, strmessage, Toast.LENGTH_SHORT).show();
                    new TopTrend().execute();

                } else if (status.equals("failure")) {

                    Toast.makeText(Activity_MyTips.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }



       //Aysntask to activate or deactivate a tip
    class ActiveDeActive extends AsyncTask<String, String, String> {

        ProgressDialog mProgress;
        String status, responce, strdata, strresponse, strmessage;
        JSONArray responcearray;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mProgress = new ProgressDialog(Activity_MyTips.this);
            mProgress.setMessage("Fetching data...");
            mProgress.show();

            mProgress.setCancelable(false);
        }

        /**
         * Sends the active/inactive status change for the selected tip
         */

        public String doInBackground(String... args) {


            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String paramsheader = "Bearer " + registerToken;


            // Sends the user id, the stored topic_id, and the operation text chosen by
            // onClickedItem, "active" or "inactive".
            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            userpramas.add(new BasicNameValuePair("topic_id", topic_id));
            userpramas.add(new BasicNameValuePair("status", ActiveDeActiveoperation));


            Log.e("testing", "userpramas = " + userpramas);


            // Posts to the same endpoint as TipsDelete; this request carries status instead of
            // delete_operation.
            String strurl = "https://www.salonhub.example/api/delete_topic";
            Log.e("testing", "strurl = " + strurl);


            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, paramsheader);
            Log.e("testing", "json result = " + json);

            if (json == null) {
                Log.e("testing", "jon11111111111111111");
                return responce;
            }
            Log.e("testing", "jon2222222222222");

            try {
                // As in TipsDelete, status is read first, so later missing keys do not clear it.
                status = json.getString("status");

                strresponse = json.getString("response");

                strmessage = json.getString("message");


            } catch (JSONException e) {
                e.printStackTrace();
            }

            return responce;
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String args) {
            super.onPostExecute(args);

            // dismiss the dialog once got all details
            mProgress.dismiss();
            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // Any non-empty status shows the server message, but only "success" triggers a reload
            // through a new TopTrend.
            if (status != null && status.length() != 0) {
                if (status.equals("success")) {

                    Toast.makeText(Activity_MyTips.this, strmessage, Toast.LENGTH_SHORT).show();
                    new TopTrend().execute();
                } else if (status.equals("failure")) {

                    Toast.makeText(Activity_MyTips.this, strmessage, Toast.LENGTH_SHORT).show();
                } else
                {
                    Toast.makeText(Activity_MyTips.this, strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
