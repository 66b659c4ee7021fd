/*
 * Lets a signed-in user post a tip. The user picks a category and a sub-category, enters a title
 * and a description, and chooses one attachment kind: a batch of gallery images, one video or a
 * YouTube link, with an optional PDF on top. Categories are read from the local tipsTutorials
 * table, and each category choice runs DownloadCategory to fetch that category's sub-categories
 * into the second spinner. The radio group sets spstring, and onActivityResult fills map,
 * filepathvideo and filepathdocument. submit() checks all of this in a fixed order and starts
 * exactly one upload task. Each task posts a multipart form to the same endpoint with its own
 * attachment_type and, on a "success" status, shows a dialog that leads back to Activity_MyTips.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.talvedor.bookmystyles.Adapter.spinnerAdapter;
import com.talvedor.bookmystyles.Entity.Pojo_Topiccategory;
import com.talvedor.bookmystyles.Entity.Pojo_Topicsubcategory;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.Utilities.FilePath;
import com.talvedor.bookmystyles.Utilities.JSONfunctions;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import s.g2e.multipleimageselect.activities.AlbumSelectActivity;
import s.g2e.multipleimageselect.models.Image;

@SuppressWarnings({ "deprecation", "unused", "null" })
public class Activity_TipsUpload extends AppCompatActivity {
    // spinmaincategory is bound to R.id.spincategory and holds categories; spincategory is bound
    // to R.id.spinsubcategory and holds sub-categories.
    Spinner spincategory, spinmaincategory;
    // At most one of these cards is visible at a time, chosen by the radio group; all three start
    // hidden.
    CardView cardviewimage, cardviewvideo,cardviewyoutubelink;
    DbHelper dbHelper;
    SQLiteDatabase db;
    // Progress dialog shared by the three upload tasks; each task's onPreExecute replaces it, and
    // both doInBackground's catch and onPostExecute dismiss it.
    private ProgressDialog dialog;
    // Rebuilt from scratch in every upload task's doInBackground, so parts from a previous attempt
    // are not carried over.
    MultipartEntity entity;
    JSONObject jsonobject;
    JSONArray jsonarray;
    // Declare your Arraylists
    ArrayList<String> worldlist;
    // Sub-category items in the same order as worldlist, so a sub-category spinner position i maps
    // to world.get(i).
    ArrayList<Pojo_Topicsubcategory> world;
    JSONObject jsonobjectmain;
    JSONArray jsonarraymain;
    // Declare your Arraylists
    ArrayList<String> worldlistmain;
    // Category items in the same order as worldlistmain; the spinner adapter adds one more entry
    // after them, at index worldlistmain.size().
    ArrayList<Pojo_Topiccategory> worldmain;
    // editname holds the title, editdesc the description and textyoutubelink the link sent for
    // attachment kind "3".
    EditText editname, editdesc, textyoutubelink;
    TextView textdoc, textimage, textvideo, textpost;
    // Path of the picked PDF; every upload task adds it as topic_documents[0] when it is non-null,
    // non-empty and not the text "null".
    private String filepathdocument = null;
    // Read from the "registeruser" and "registerToken" preferences, with "" when absent;
    // registeruserid is sent as user_id, and registerToken goes into the Bearer header of the
    // category downloads.
    String registeruserid, registername, registeremail, registerphone,registerToken;
    // cmainshop_id/cmainshop_name are the chosen category and ccate_id/ccate_name the chosen
    // sub-category; they are seeded from the "Tipslist" preferences, and an empty id means nothing
    // is chosen yet.
    String cmainshop_id, cmainshop_name, ccate_id, ccate_name;
    // strtitle, strdesc and stryoutubelink are captured on the UI thread by submit() before a task
    // starts, and the background thread then reads them.
    String Result, Message, QueryId, strtitle, strdesc, stryoutubelink;
    RadioGroup radioselGroup;
    // pos is the index of the checked radio child; REQUEST_CAMERA and SELECT_FILE are request
    // codes, and SELECT_FILE is used by selectImage() and matched in onActivityResult.
    int pos, pos1, REQUEST_CAMERA = 0, SELECT_FILE = 1;
    // Set from the single-image pick result (SELECT_FILE) and shown in textimage.
    private String filepathimage = null;
    // Set from the video pick result (request 3); it is null when the picked item has no file
    // path, which makes submit() ask for a video again.
    private String filepathvideo = null;
    // Attachment kind: "0" none yet, "1" images, "2" video, "3" YouTube link; only the radio
    // listener changes it.
    String spstring, locatelanguage;
    // IPath holds the paths of the latest multi-image pick; map keeps those of every pick, so later
    // picks add to earlier ones.
    ArrayList<String> IPath = new ArrayList<String>();
    // Image paths handed to the upload; each entry needs a png, jpeg or jpg extension, in any case,
    // for its bytes to be added to listOfByte.
    public ArrayList<String> map = new ArrayList<String>();
    // Log-only text built from picked paths separated by tabs; it only ever grows.
    String listString = "";
    // Encoded image bytes, filled in upload order; only paths with a handled extension add an
    // entry.
    ArrayList<byte[]> listOfByte = new ArrayList<byte[]>();

    // Order matters here: the locale is applied before super.onCreate and setContentView, so the
    // inflated layout and its string resources use the saved language.
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Getting locate Language
        SharedPreferences getlocatelanguage = getSharedPreferences("language",
                0);
        // An empty language code gives new Locale(""), which leaves resource lookup on the default
        // resources.
        locatelanguage = getlocatelanguage.getString("language", "");
        // A stored text "null" or a blank value is treated the same as no saved language.
        if (locatelanguage == null || locatelanguage.trim().length() == 0
                || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__tips_upload);



        // for getting data from db
        dbHelper = new DbHelper(Activity_TipsUpload.this);
        // Opened writable, but in this class it is only used for the rawQuery of tipsTutorials
        // below.
        db = dbHelper.getWritableDatabase();

        SharedPreferences getregisterToken = getSharedPreferences("registerToken",0);
        registerToken = getregisterToken.getString("registerToken", "");

        SharedPreferences getregdetails = getSharedPreferences("registeruser",
                0);
        registeruserid = getregdetails.getString("registeruserid", "");
        registername = getregdetails.getString("registername", "");
        registeremail = getregdetails.getString("registeremail", "");
        registerphone = getregdetails.getString("registerphone", "");

        // When "Tipslist" holds a category, that category and its sub-category start as
        // preselected, and submit() can pass its first two checks without the user touching the
        // spinners.
        SharedPreferences getlist = getSharedPreferences("Tipslist", 0);
        cmainshop_id = getlist.getString("Tipslistid", "");
        cmainshop_name = getlist.getString("Tipslistname", "");
        ccate_id = getlist.getString("Tipssubcatid", "");
        ccate_name = getlist.getString("Tipssubcatname", "");

        spinmaincategory = (Spinner) findViewById(R.id.spincategory);
        spincategory = (Spinner) findViewById(R.id.spinsubcategory);
        cardviewimage = (CardView) findViewById(R.id.cardviewimage);
        cardviewvideo = (CardView) findViewById(R.id.cardviewvideo);
        cardviewyoutubelink = (CardView) findViewById(R.id.cardviewyoutubelink);
        // Hidden until a radio button is checked; spstring stays "0" meanwhile, so submit() asks
        // for an attachment.
        cardviewimage.setVisibility(CardView.GONE);
        cardviewvideo.setVisibility(CardView.GONE);
        cardviewyoutubelink.setVisibility(CardView.GONE);

        editname = (EditText) findViewById(R.id.editname);
        editdesc = (EditText) findViewById(R.id.editdesc);
        textyoutubelink = (EditText) findViewById(R.id.textyoutubelink);
        textdoc = (TextView) findViewById(R.id.textdoc);
        textimage = (TextView) findViewById(R.id.textimage);
        textvideo = (TextView) findViewById(R.id.textvideo);
        textpost = (TextView) findViewById(R.id.textpost);

        ImageView back = (ImageView) findViewById(R.id.back);

        // Back arrow: opens Activity_MyTips and finishes this screen, the same as onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(
                        Activity_TipsUpload.this,
                        Activity_MyTips.class);
                startActivity(intent);
                finish();
            }
        });

        TextView TitleName = (TextView) findViewById(R.id.textview_title1);
        TitleName.setText(R.string.Upload_Tips_Tutorials);

        // database datas
        Cursor cur1 = db.rawQuery("SELECT * FROM tipsTutorials", null);
        // Both lists are filled from the cursor in the same row order, which keeps the spinner
        // position and the worldmain index in step.
        worldmain = new ArrayList<Pojo_Topiccategory>();
        worldlistmain = new ArrayList<String>();
        Log.e("data_inserted2", String.valueOf(cur1.getCount()));
        // With an empty table both lists stay empty and the spinner holds only the one extra entry
        // added below.
        if (cur1.getCount() > 0) {
            cur1.moveToFirst();
            do {

                Pojo_Topiccategory wp = new Pojo_Topiccategory();
                wp.setName(cur1.getString(cur1.getColumnIndex("name")));
                wp.setId(cur1.getString(cur1
                        .getColumnIndex("topic_category_id")));
                worldmain.add(wp);
                // Populate spinner with category names
                worldlistmain.add(cur1.getString(cur1.getColumnIndex("name")));
            } while (cur1.moveToNext());
        }
        // Spinner adapter
        spinnerAdapter spinnerAdapter = new spinnerAdapter(
                Activity_TipsUpload.this, R.layout.spinner_item);
        // The extra entry is appended after all category names: "Select Category" when nothing is
        // preset, otherwise the preset name. Example: with 3 rows the names sit at 0..2 and the
        // extra entry at 3.
        spinnerAdapter.addAll(worldlistmain);
        if (cmainshop_id == null || cmainshop_id.length() == 0
                || cmainshop_id.equals("")) {
            spinnerAdapter.add("Select Category");
        } else {
            spinnerAdapter.add(cmainshop_name);
        }
        spinmaincategory.setAdapter(spinnerAdapter);
        // The selection index comes from the adapter's getCount(), which targets the extra entry
        // appended last.
        spinmaincategory.setSelection(spinnerAdapter.getCount());
        spinmaincategory
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3) {

                        // With no category chosen yet, picking a real category copies its id and
                        // name from worldmain at the same position and fetches its sub-categories.
                        if (cmainshop_id == null || cmainshop_id.length() == 0
                                || cmainshop_id.equals("")) {
                            if (spinmaincategory.getSelectedItem() != "Select Category") {
                                cmainshop_id = worldmain.get(arg2).getId();
                                cmainshop_name = worldmain.get(arg2).getName();
                                Log.e("ugender", "capartmentid_id = "
                                        + cmainshop_id);
                                Log.e("ugender", "capartmentid_name = "
                                        + cmainshop_name);

                                new DownloadCategory().execute();
                            }
                        } else {

                            // With a category already set, an item equal to its name (such as the
                            // initial preset selection) only reloads sub-categories and keeps
                            // ccate_id, so a preset sub-category survives.
                            if (spinmaincategory.getSelectedItem() == cmainshop_name) {

                                new DownloadCategory().execute();

                            }

                            else {

                                // Switching to another category clears ccate_id, so submit()
                                // demands a new sub-category and DownloadCategory shows "Select
                                // Sub Category" as its extra entry.
                                cmainshop_id = worldmain.get(arg2).getId();
                                cmainshop_name = worldmain.get(arg2).getName();
                                Log.e("ugender", "capartmentid_id = "
                                        + cmainshop_id);
                                Log.e("ugender", "capartmentid_name = "
                                        + cmainshop_name);
                                ccate_id = "";
                                new DownloadCategory().execute();
                            }

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {

                    }
                });
        // Close the cursor
        cur1.close();

        radioselGroup = (RadioGroup) findViewById(R.id.radiogroup);
        // "0" means no attachment kind is chosen; submit() rejects it.
        spstring = "0";
        radioselGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Index of the checked button among the group's children, so the 0/1/2
                        // mapping below follows the child order in the layout.
                        pos = radioselGroup.indexOfChild(findViewById(checkedId));
                        pos1 = radioselGroup
                                .indexOfChild(findViewById(radioselGroup
                                        .getCheckedRadioButtonId()));
                        // Any other index leaves spstring and the card visibility unchanged.
                        switch (pos) {
                            case 0: // for image
                                spstring = "1";
                                cardviewimage.setVisibility(CardView.VISIBLE);
                                cardviewvideo.setVisibility(CardView.GONE);
                                cardviewyoutubelink.setVisibility(CardView.GONE);
                                break;
                            case 1: // for Video
                                spstring = "2";
                                cardviewimage.setVisibility(CardView.GONE);
                                cardviewvideo.setVisibility(CardView.VISIBLE);
                                cardviewyoutubelink.setVisibility(CardView.GONE);
                                break;
                            case 2: // for Youtube link
                                spstring = "3";
                                cardviewimage.setVisibility(CardView.GONE);
                                cardviewvideo.setVisibility(CardView.GONE);
                                cardviewyoutubelink.setVisibility(CardView.VISIBLE);
                                break;
                        }
                    }
                });

        // Opens a PDF chooser with request code 2; the path it returns is stored in
        // filepathdocument by onActivityResult.
        textdoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(
                        Intent.createChooser(intent, "Complete action using"), 2);
            }
        });

        textimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is passed to the multi-image picker as the maximum number of images;
                // its result comes back under request code 2000.
                int limit = 50;
                final Intent galleryIntent = new Intent(
                        Activity_TipsUpload.this,
                        AlbumSelectActivity.class);
                galleryIntent.putExtra("limit", limit);
                startActivityForResult(galleryIntent, 2000);
            }
        });

        textvideo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Picks one video from external media; the result is handled under request code 3.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setType("video/*");
                startActivityForResult(intent, 3);
            }
        });

        textpost.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                submit();
            }
        });

    }

    // -------------------------------------Upload Options Start-------------//
    private void submit() {
        // get the text from edittextview
        strtitle = editname.getText().toString();
        // Text is read here on the UI thread; the upload tasks later read these fields from their
        // background threads.
        strdesc = editdesc.getText().toString();
        stryoutubelink = textyoutubelink.getText().toString();

        // Checks run in this order: category, sub-category, title, description, attachment kind
        // and then that kind's attachment. The first failure shows a toast and nothing is sent. A
        // title of "   " or the text "null" fails just like an empty one.
        if (cmainshop_id == null || cmainshop_id.length() == 0) {
            // Display Toast
            Toast.makeText(Activity_TipsUpload.this, "Select Category",
                    Toast.LENGTH_SHORT).show();
        } else if (ccate_id == null || ccate_id.length() == 0) {
            // Display Toast
            Toast.makeText(Activity_TipsUpload.this, "Select Sub Category",
                    Toast.LENGTH_SHORT).show();
        } else if ((strtitle.equals("")) || (strtitle.equals("null")) || (strtitle == null) || (strtitle.trim().length() == 0)) {
            // Display Toast
            Toast.makeText(Activity_TipsUpload.this, "Enter Title",
                    Toast.LENGTH_SHORT).show();
        } else if ((strdesc.equals("")) || (strdesc.equals("null")) || (strdesc == null) || (strdesc.trim().length() == 0)) {
            // Display Toast
            Toast.makeText(Activity_TipsUpload.this, "Enter Description",
                    Toast.LENGTH_SHORT).show();
        } else if ((spstring == null) || spstring.equals("null")
                || spstring.length() == 0
                || spstring.equals("0")) {
            // Display Toast
            Toast.makeText(Activity_TipsUpload.this, "Select Attachment",
                    Toast.LENGTH_SHORT).show();
        } else if (spstring.equals("1")) {
            // map holds every image picked since the screen opened, so one earlier batch is enough
            // to pass this check.
            if ((map == null || map.size() == 0 || map.equals(""))) {
                // Display Toast
                Toast.makeText(Activity_TipsUpload.this, "Please Select  Images",
                        Toast.LENGTH_SHORT).show();
                Log.e("testing", "toast====");
            } else {
                new UploadTaskImage().execute();
            }
        } else if (spstring.equals("2")) {
            // Null, empty, blank and the text "null" all count as no video chosen.
            if ((filepathvideo == null) || filepathvideo.equals("")
                    || filepathvideo.equals("null")
                    || filepathvideo.equals(null) || (filepathvideo.trim().length() == 0)) {
                // Display Toast
                Toast.makeText(Activity_TipsUpload.this, "Please Select Video",
                        Toast.LENGTH_SHORT).show();
            } else {
                new UploadTaskVideo().execute();
            }
        }

        else if (spstring.equals("3")) {
            // The link is only checked for being present; its format is not checked here.
            if ((stryoutubelink == null) || stryoutubelink.equals("")
                    || stryoutubelink.equals("null")
                    || stryoutubelink.equals(null) || (stryoutubelink.trim().length() == 0)) {
                // Display Toast
                Toast.makeText(Activity_TipsUpload.this, "Enter Youtube Link",
                        Toast.LENGTH_SHORT).show();
            } else {
                new UploadTaskyoutubelink().execute();
            }
        }
            else {
            // Display Toast
            Toast.makeText(Activity_TipsUpload.this, "Select Attachment",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // System back does the same as the back arrow: it opens Activity_MyTips and finishes this
    // screen.
    @Override
    public void onBackPressed() {
        final Intent i = new Intent(Activity_TipsUpload.this,
                Activity_MyTips.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_WRITE_PERMISSION is handled; a grant opens the single-image picker, and a
        // denial does nothing.
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    selectImage();
                }
                break;
        }
    }

    private void requestPermission() {
        // From API 23 the permission is asked at run time and the picker opens from
        // onRequestPermissionsResult; on older versions it opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},REQUEST_WRITE_PERMISSION);
        }

        else{
            selectImage();
        }
    }

    private static final int REQUEST_WRITE_PERMISSION = 786;
    // Single-image gallery pick with SELECT_FILE as its request code; the chosen path lands in
    // filepathimage.
    private void selectImage() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"),
                SELECT_FILE);
    }



    // Treats the document id as a numeric row id of the public downloads table and returns the
    // DATA column of the first row. Long.valueOf throws NumberFormatException when the id is not a
    // number.
    public String getPDFPath2(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        Uri contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

        String[] projection = {
                MediaStore.Images.Media.DATA
        };

        Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
        String column = MediaStore.Images.Media.DATA;
        int column_index = cursor.getColumnIndexOrThrow(column);
        // Move to first row
        cursor.moveToFirst();
        return cursor.getString(column_index);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 2 is the PDF chooser; filepathdocument is overwritten even when the lookup
        // fails, so a failed pick also drops an earlier PDF from the upload.
        if (requestCode == 2 && resultCode == RESULT_OK) 
        {

            filepathdocument = FilePath.getPath(this, intent.getData());

            if (filepathdocument == null || filepathdocument.trim().length() == 0
                    || filepathdocument
                    .equals("null")) {
                Toast.makeText(Activity_TipsUpload.this,
                        "Please move your .pdf file to internal storage and retry",
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                textdoc.setText(filepathdocument);
            }
        }
        // Single-image pick; getPath returns null when the provider has no DATA column or no row.
        if (requestCode == SELECT_FILE && resultCode == RESULT_OK) {

            filepathimage = getPath(intent.getData());

            BitmapFactory.decodeFile(filepathimage);
            Log.e("filepathimage", "filepathimage = " + filepathimage);
            textimage.setText(filepathimage);
        }

        // Request 3 is the video pick; only the first row of the returned cursor is read.
        if (requestCode == 3 && resultCode == RESULT_OK) {

            Uri selectedImageUri = intent.getData();

            // MEDIA GALLERY
            String[] filePathColumn = {MediaStore.Video.Media.DATA};

            // Reads the file path of the picked video from its DATA column; the first row is the
            // picked item, and an item without a row or that column gives no path.
            Cursor cursor = getContentResolver().query(selectedImageUri,
                    filePathColumn, null, null, null);
            // The return value of moveToFirst is not needed here, because the count check below
            // covers an empty cursor.
            cursor.moveToFirst();

            int columnIndex = cursor
                    .getColumnIndex(filePathColumn[0]);
            // Example: a cursor with one row and a DATA column gives its path; a cursor with zero
            // rows or without that column gives null.
            filepathvideo = cursor.getCount() > 0 && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            cursor.close();

            Log.d("SelectedVideoPath", "" + filepathvideo);
            textvideo.setText(filepathvideo);
        }
        // Request 2000 is the multi-image picker; a null intent is skipped entirely.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            if (intent != null) {

                ArrayList<Image> images = intent.getParcelableArrayListExtra("images");
                StringBuffer stringBuffer = new StringBuffer();
                int selectedImagecount = 0;
                String path = "";
                // IPath is emptied first so that only this batch is added to map below.
                IPath.clear();
                for (int i = 0, l = images.size(); i < l; i++) {
                    ++selectedImagecount;
                    path = images.get(i).path;
                    IPath.add(path);
                }
                // A zero count only changes the toast; textimage is still updated below and map
                // stays as it was.
                if (selectedImagecount == 0) {
                    Toast.makeText(Activity_TipsUpload.this, "Please select at least one image", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(Activity_TipsUpload.this, "You've selected Total " + selectedImagecount + " image(s).", Toast.LENGTH_LONG).show();
                    Log.d("SelectedImages", path);
                }
                if (IPath != null) {
                    Log.e("IPath", "IPath==" + IPath);
                    // Every path of this batch is appended to map.
                    for (int i1 = 0; i1 < IPath.size(); i1++) {
                        map.add(IPath.get(i1).toString());
                        // The inner loop runs once for each outer step. Example: a batch [a, b]
                        // appends "a\tb\t" twice to listString, while map gains a and b once each.
                        for (String s : IPath) {
                            listString += (s + "\t");
                        }
                    }
                }

                // Shows this batch's count only, even though map may also hold images from earlier
                // picks.
                textimage.setText("You've selected Total " + selectedImagecount + " image(s).");
                Log.e("filepath", "listString==" + listString);

            }
        }

    }
    // Looks up the _data column of the first row. Any exception, such as a null cursor or a
    // missing column, makes it return "" instead; the finally block closes the cursor on both
    // paths.
    private String getPDFPath(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String column = "_data";
            String[] projection = {column};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int columnIndex = cursor.getColumnIndexOrThrow(column);
            cursor.moveToFirst();
            return cursor.getString(columnIndex);
        } catch (Exception e) {
            // Eat it
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    // Same steps as getPDFPath2: the numeric document id is appended to the public downloads URI
    // and the DATA value of the first row is returned.
    public String getPDFPath1(Uri uri) {
        String id = DocumentsContract.getDocumentId(uri);
        Uri contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

        String[] projection = {
                MediaStore.Images.Media.DATA
        };

        Cursor cursor = getContentResolver().query(contentUri, projection, null, null, null);
        String column = MediaStore.Images.Media.DATA;
        int column_index = cursor.getColumnIndexOrThrow(column);
        // Move to first row
        cursor.moveToFirst();
        return cursor.getString(column_index);

    }

    // Path lookup through managedQuery, so the activity owns the cursor's lifecycle; returns null
    // when the provider gives no cursor, no row or no DATA column.
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);

        // The short-circuit order matters: moveToFirst runs only on a non-null cursor, and the
        // column is checked only after a first row exists.
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    // A null cursor gives null; otherwise getColumnIndexOrThrow throws IllegalArgumentException
    // when the provider has no DATA column.
    public String getPathvideo(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    // Two-pass decode. The first pass reads only the size, and the second decodes at the
    // power-of-two scale that brings both sides under 1024. Example: 3000x2000 becomes 1500x1000
    // at scale 2, then 750x500 at scale 4, so the bitmap is about 750x500.
    public Bitmap decodeFile(String path) {
        // decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        int scale = 1;
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);

        // Find the correct scale value. It should be the power of 2.
        final int REQUIRED_SIZE = 1024;
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        // The comparison is >=, so a side of exactly 1024 is still halved. An unreadable path
        // leaves outWidth and outHeight at -1, the loop does not run and the second decode returns
        // null.
        while (width_tmp >= REQUIRED_SIZE || height_tmp >= REQUIRED_SIZE) {
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }
        // decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, o2);
    }

    // Picks the resolver by API level: from KitKat on, document URIs are understood, and older
    // versions go straight to the media query.
    private String getUriRealPath(Context ctx, Uri uri) {
        String ret = "";
        if (isAboveKitKat()) {
            ret = getUriRealPathAboveKitkat(ctx, uri);
        } else {
            ret = getImageRealPath(getContentResolver(), uri, null);
        }
        return ret;
    }
    // Tests run in this order: content scheme, then file scheme, then document URI, and the first
    // match decides. Any case that matches nothing returns "".
    private String getUriRealPathAboveKitkat(Context ctx, Uri uri) {
        String ret = "";
        if (ctx != null && uri != null) {
            if (isContentUri(uri)) {
                if (isGooglePhotoDoc(uri.getAuthority())) {
                    ret = uri.getLastPathSegment();
                } else {
                    ret = getImageRealPath(getContentResolver(), uri, null);
                }
            } else if (isFileUri(uri)) {
                ret = uri.getPath();
            } else if (isDocumentUri(ctx, uri)) {
                String documentId = DocumentsContract.getDocumentId(uri);
                String uriAuthority = uri.getAuthority();
                if (isMediaDoc(uriAuthority)) {
                    // Media document ids look like "type:id". Example: "image:42" queries the
                    // images table with _ID = 42; an unknown type keeps the images table.
                    String idArr[] = documentId.split(":");
                    if (idArr.length == 2) {
                        String docType = idArr[0];
                        String realDocId = idArr[1];
                        Uri mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        if ("image".equals(docType)) {
                            mediaContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(docType)) {
                            mediaContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(docType)) {
                            mediaContentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        String whereClause = MediaStore.Images.Media._ID + " = " + realDocId;
                        ret = getImageRealPath(getContentResolver(), mediaContentUri, whereClause);
                    }
                } else if (isDownloadDoc(uriAuthority)) {
                    // Download document ids are used as numeric row ids of the public downloads
                    // table; an id that is not a number throws NumberFormatException.
                    Uri downloadUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                    String realPath = getImageRealPath(getContentResolver(), downloadUri, null);
                    ret = realPath;
                } else if (isExternalStoreDoc(uriAuthority)) {
                    String idArr[] = documentId.split(":");
                    if (idArr.length == 2) {
                        String type = idArr[0];
                        String realDocId = idArr[1];
                        // Example: "primary:DCIM/a.jpg" becomes the external storage directory +
                        // "/DCIM/a.jpg"; ids on any other volume leave ret as "".
                        if ("primary".equalsIgnoreCase(type)) {
                            ret = Environment.getExternalStorageDirectory() + "/" + realDocId;
                        }
                    }
                }
            }
        }
        return ret;
    }
    private boolean isAboveKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
    // Null-safe wrapper: a null context or URI gives false without calling DocumentsContract.
    private boolean isDocumentUri(Context ctx, Uri uri) {
        boolean ret = false;
        if (ctx != null && uri != null) {
            ret = DocumentsContract.isDocumentUri(ctx, uri);
        }
        return ret;
    }
    // Scheme match ignores case, so "CONTENT" also counts; a null URI or scheme gives false.
    private boolean isContentUri(Uri uri) {
        boolean ret = false;
        if (uri != null) {
            String uriSchema = uri.getScheme();
            if ("content".equalsIgnoreCase(uriSchema)) {
                ret = true;
            }
        }
        return ret;
    }
    // Same null-safe, case-insensitive test as isContentUri, but for the file scheme.
    private boolean isFileUri(Uri uri) {
        boolean ret = false;
        if (uri != null) {
            String uriSchema = uri.getScheme();
            if ("file".equalsIgnoreCase(uriSchema)) {
                ret = true;
            }
        }
        return ret;
    }


    // Each authority test below is an exact, case-sensitive match, and a null authority gives
    // false.
    private boolean isExternalStoreDoc(String uriAuthority) {
        boolean ret = false;
        if ("com.android.externalstorage.documents".equals(uriAuthority)) {
            ret = true;
        }
        return ret;
    }

    private boolean isDownloadDoc(String uriAuthority) {
        boolean ret = false;
        if ("com.android.providers.downloads.documents".equals(uriAuthority)) {
            ret = true;
        }
        return ret;
    }
    private boolean isMediaDoc(String uriAuthority) {
        boolean ret = false;
        if ("com.android.providers.media.documents".equals(uriAuthority)) {
            ret = true;
        }
        return ret;
    }
    private boolean isGooglePhotoDoc(String uriAuthority) {
        boolean ret = false;
        if ("com.google.android.apps.photos.content".equals(uriAuthority)) {
            ret = true;
        }
        return ret;
    }

    // Queries all columns, with an optional where clause, and reads the DATA value of the first
    // row; a null cursor or zero rows gives "".
    private String getImageRealPath(ContentResolver contentResolver, Uri uri, String whereClause) {
        String ret = "";
        Cursor cursor = contentResolver.query(uri, null, whereClause, null, null);
        if (cursor != null) {
            boolean moveToFirst = cursor.moveToFirst();
            if (moveToFirst) {
                Uri uriTemp = uri;
                if (uriTemp != MediaStore.Images.Media.EXTERNAL_CONTENT_URI) {
                    if (uriTemp == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) {
                    } else if (uriTemp == MediaStore.Video.Media.EXTERNAL_CONTENT_URI) {
                    }
                }
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

                ret = cursor.getString(columnIndex);
            }
        }
        return ret;
    }

    // Uploads the picked images, re-encoded from map, together with the form fields and the
    // optional PDF, then reports the server's status.
    class UploadTaskImage extends AsyncTask<String, Void, String> {
        /**
         * Filled from the JSON reply; any of them stays null when the request or the parse fails
         * before it is reached.
         */
        String strResult, strMessage, strresponse, action_type;
        /**
         * responseBody is only logged and keeps its initial value.
         */
        String responseBody = "failure";
        String sResponse = null;

        /**
         * Shows an indeterminate progress dialog and stores it in the shared dialog field so the
         * other steps can dismiss it.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(Activity_TipsUpload.this, "Uploading",
                    "Please wait...", true);
            dialog.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... params) {
            try {

                HttpClient httpclient = new DefaultHttpClient();
                BasicHttpContext localContext = new BasicHttpContext();

                HttpPost httppost = new HttpPost(
                        "https://www.salonapp.example/api/topic");

                entity = new MultipartEntity();
                // Parts built without a charset use the library's default text encoding; the title
                // and description are sent as UTF-8 so any language survives.
                entity.addPart("topic_category_id", new StringBody(
                        cmainshop_id));
                entity.addPart("topic_sub_category_id", new StringBody(
                        ccate_id));
                entity.addPart("topic_title", new StringBody(strtitle, Charset.forName("UTF-8")));
                entity.addPart("topic_description", new StringBody(strdesc, Charset.forName("UTF-8")));
                // attachment_type is the only text field that differs between the three tasks:
                // "local_image", "local_video" or "youtube_link".
                entity.addPart("attachment_type", new StringBody("local_image"));
                entity.addPart("user_id", new StringBody(registeruserid));

                Log.e("testing", "cmainshop_id============" + cmainshop_id);
                Log.e("testing", "ccate_id============" + ccate_id);
                Log.e("testing", "strtitle============" + strtitle);
                Log.e("testing", "strdesc============" + strdesc);
                Log.e("testing", "registeruserid============" + registeruserid);
                Log.e("testing", "filepathdocument========" + filepathdocument);
                // The PDF is optional and is sent as a single file part.
                if ((filepathdocument == null) || filepathdocument.equals("null")
                        || filepathdocument.equals("")) {

                } else {//single file
                    File file = new File(filepathdocument);
                    FileBody fb = new FileBody(file);
                    entity.addPart("topic_documents[0]", fb);
                }

                Log.e("filepathdocument", "filepathdocument = "
                        + filepathdocument);

                Log.e("testing", "map = "
                        + map);


                // One slot per path; a slot stays null for an extension outside the four handled
                // below, and is cleared again once its bytes are taken.
                Bitmap[] bitmap = new Bitmap[map.size()];
                // Bytes of an earlier, failed attempt are dropped so they are not sent again.
                listOfByte.clear();
                // Path of each entry in listOfByte, at the same index.
                ArrayList<String> names = new ArrayList<String>();
                if (map == null || map.size() == 0 || map.equals("")) {
                } else {
                    for (int i = 0; i < map.size(); i++) {
                        // The extension is the text after the last dot, lower-cased. A path
                        // without a dot yields the whole lower-cased path, which matches no
                        // branch.
                        String ext = map
                                .get(i)
                                .substring(map.get(i).lastIndexOf(".") + 1).toLowerCase();
                        // Extensions are lower-cased first, so PNG and JPG match the png and jpg
                        // branches.
                        if (ext.equals("png")) {

                            // no compression
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The image is downsampled by decodeFile first, so a large photo is
                            // re-encoded at under 1024 px per side. PNG is lossless, so the
                            // quality argument 100 has no effect for this format.
                            bitmap[i] = decodeFile(map.get(i));
                            bitmap[i].compress(Bitmap.CompressFormat.PNG,
                                    100, stream);
                            byte[] data = stream
                                    .toByteArray();
                            Log.e("map.get(j)", " map.get(j) = "
                                    + map.get(i));
                            Log.e("data1", " map.get(j) = "
                                    + data);
                            listOfByte.add(data);
                        }
                        if (ext.equals("PNG")) {

                            // no compression
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap[i] = decodeFile(map.get(i));
                            bitmap[i].compress(Bitmap.CompressFormat.PNG,
                                    100, stream);
                            byte[] data = stream
                                    .toByteArray();
                            Log.e("map.get(j)", " map.get(j) = "
                                    + map.get(i));
                            Log.e("data1", " map.get(j) = "
                                    + data);
                            listOfByte.add(data);
                        }
                        // jpeg and jpg files are re-encoded as JPEG at quality 100 after the
                        // downsampling.
                        if (ext.equals("jpeg")) {

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap[i] = decodeFile(map.get(i));
                            bitmap[i].compress(Bitmap.CompressFormat.JPEG,
                                    100, stream);
                            byte[] data = stream
                                    .toByteArray();

                            Log.e("map.get(j)", " map.get(j) = "
                                    + map.get(i));
                            Log.e("data1", " map.get(j) = "
                                    + data);
                            listOfByte.add(data);
                        }
                        if (ext.equals("jpg")) {

                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bitmap[i] = decodeFile(map.get(i));
                            bitmap[i].compress(Bitmap.CompressFormat.JPEG,
                                    100, stream);
                            byte[] data = stream
                                    .toByteArray();
                            Log.e("map.get(j)", " map.get(j) = "
                                    + map.get(i));
                            Log.e("data1", " map.get(j) = "
                                    + data);
                            listOfByte.add(data);
                        }
                        // A name is recorded only for a slot that received a bitmap, so names
                        // stays index-aligned with listOfByte; clearing the slot drops this loop's
                        // reference to the bitmap.
                        if (bitmap[i] != null) {
                            names.add(map.get(i));
                            bitmap[i] = null;
                        }
                    }

                    // Every image part uses the same field name, topic_images[], and the label
                    // image/jpeg, also for PNG bytes; the original path is sent as the file name.
                    for (int k = 0; k < listOfByte.size(); k++) {
                        // listOfByte.get(k) lines up with names.get(k); paths without a handled
                        // extension are not sent.
                        entity.addPart(
                                "topic_images[]",
                                new ByteArrayBody(
                                        listOfByte.get(k),
                                        "image/jpeg",
                                        names.get(k)));

                        Log.e("filepath", "listOfByte.get(k) = "
                                + String.valueOf(listOfByte.get(k)));
                        Log.e("filepath", "map.get(k)) = "
                                + names.get(k));
                    }
                }
                // The blocking HTTP call runs here on the background thread; the reply body is
                // read fully into sResponse.
                httppost.setEntity(entity);
                HttpResponse response = httpclient.execute(httppost,
                        localContext);
                sResponse = EntityUtils.toString(response.getEntity());
                Log.e("testing", "response============" + response);
                Log.e("testing", "sResponse============" + sResponse);
                Log.e("testing", "responseBody============" + responseBody);
                // getString throws JSONException when a key is missing, which jumps to the catch.
                // Example: a reply without action_type sets strResult and strresponse but leaves
                // strMessage null.
                JSONObject jsnobject = new JSONObject(sResponse);
                strResult = jsnobject.getString("status");
                strresponse = jsnobject.getString("response");
                action_type = jsnobject.getString("action_type");
                strMessage = jsnobject.getString("message");

                System.out.println("sResponse : " + sResponse);
            } catch (Exception e) {
                // something went wrong. connection with the server error.
                if (dialog.isShowing())
                    dialog.dismiss();
                Log.e(e.getClass().getName(), e.getMessage(), e);
            }
            // null when the request or the body read failed; onPostExecute does not use this value
            // and reads the fields instead.
            return sResponse;
        }

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String response) {
            // Only a "success" status opens the non-cancellable alert whose OK returns to
            // Activity_MyTips; any other result shows strMessage in a toast, and the user stays
            // here to retry.
            dialog.dismiss();

            if ("success".equals(strResult)) {
                final AlertDialog alertDialog = new AlertDialog.Builder(Activity_TipsUpload.this).create();
                alertDialog.setTitle("Upload Success");
                alertDialog.setCancelable(false);
                alertDialog.setMessage(strMessage);
                alertDialog.setIcon(R.drawable.tick);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent ihome = new Intent(
                               Activity_TipsUpload.this,
                               Activity_MyTips.class);
                        startActivity(ihome);
                        finish();
                    }
                });
                alertDialog.show();
            } else if ("no".equals(Result)) {
                Toast.makeText(Activity_TipsUpload.this, strMessage, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Activity_TipsUpload.this, strMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Uploads the picked video file together with the form fields and the optional PDF; unlike the
    // other tasks, it shows nothing when no status was parsed.
    class UploadTaskVideo extends AsyncTask<String, Void, String> {
        String strResult, strMessage, strresponse, action_type;
        String responseBody = "failure";
        String sResponse = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The longer wait message is shown because the request body carries the whole video
            // file.
            dialog = ProgressDialog
                    .show(Activity_TipsUpload.this, "Uploading",
                            "Please wait while we upload the video to server, depends on video size",
                            true);
            dialog.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... parmas) {

            try {

                HttpClient httpclient = new DefaultHttpClient();
                BasicHttpContext localContext = new BasicHttpContext();

                HttpPost httppost = new HttpPost(
                        "https://www.salonapp.example/api/topic");

                entity = new MultipartEntity();

                entity.addPart("topic_category_id", new StringBody(
                        cmainshop_id));
                entity.addPart("topic_sub_category_id", new StringBody(
                        ccate_id));
                entity.addPart("topic_title", new StringBody(strtitle, Charset.forName("UTF-8")));
                entity.addPart("topic_description", new StringBody(strdesc, Charset.forName("UTF-8")));
                entity.addPart("attachment_type", new StringBody("local_video"));
                entity.addPart("user_id", new StringBody(registeruserid));


                Log.e("testing", "cmainshop_id============" + cmainshop_id);
                Log.e("testing", "ccate_id============" + ccate_id);
                Log.e("testing", "strtitle============" + strtitle);
                Log.e("testing", "strdesc============" + strdesc);
                Log.e("testing", "registeruserid============" + registeruserid);

                Log.e("testing", "filepathdocument========" + filepathdocument);

                if ((filepathdocument == null) || filepathdocument.equals("null")
                        || filepathdocument.equals("")) {

                } else {//single file
                    File file = new File(filepathdocument);
                    FileBody fb = new FileBody(file);
                    entity.addPart("topic_documents[0]", fb);
                }

                Log.e("filepathdocument", "filepathdocument = "
                        + filepathdocument);

                // The video goes as one file part named topic_video; submit() already requires a
                // non-empty path before this task starts.
                if ((filepathvideo != null)
                        && (filepathvideo.length() != 0)) {
                    File file = new File(filepathvideo);
                    FileBody fb = new FileBody(file);
                    entity.addPart("topic_video", fb);
                }

                httppost.setEntity(entity);
                HttpResponse response = httpclient.execute(httppost,
                        localContext);
                sResponse = EntityUtils.toString(response.getEntity());
                Log.e("testing", "response============" + response);
                Log.e("testing", "sResponse============" + sResponse);
                Log.e("testing", "responseBody============" + responseBody);
                JSONObject jsnobject = new JSONObject(sResponse);
                strResult = jsnobject.getString("status");
                strresponse = jsnobject.getString("response");
                action_type = jsnobject.getString("action_type");
                strMessage = jsnobject.getString("message");


                // For a "success" or "failure" status the keys are read again from the same
                // object, so the fields keep the values set just above.
                if ((strResult == null)
                        || (strResult.trim().length() == 0)
                        || strResult.equals("null")) {
                } else {
                    if (strResult.equals("success")) {
                        strResult = jsnobject.getString("status");
                        strresponse = jsnobject.getString("response");
                        action_type = jsnobject.getString("action_type");
                        strMessage = jsnobject.getString("message");

                    } else if (strResult.equals("failure")) {
                        strResult = jsnobject.getString("status");
                        strresponse = jsnobject.getString("response");
                        strMessage = jsnobject.getString("message");

                    }

                }
                System.out.println("sResponse : " + sResponse);
            } catch (Exception e) {
                // something went wrong. connection with the server error.
                if (dialog.isShowing())
                    dialog.dismiss();
                Log.e(e.getClass().getName(), e.getMessage(), e);
            }
            return sResponse;
        }

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String response) {
            dialog.dismiss();

            // A null or blank status, as after a network or parse failure, only dismisses the
            // dialog and gives no toast.
            if ((strResult != null) && (strResult.trim().length() != 0)) {
                if (strResult.equals("success")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(Activity_TipsUpload.this).create();
                    alertDialog.setTitle("Upload Success");
                    alertDialog.setCancelable(false);
                    alertDialog.setMessage(strMessage);
                    alertDialog.setIcon(R.drawable.tick);
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent ihome = new Intent(
                                    Activity_TipsUpload.this,
                                    Activity_MyTips.class);
                            startActivity(ihome);
                            finish();
                        }
                    });
                    alertDialog.show();

                } else if ("no".equals(Result)) {

                    Toast.makeText(Activity_TipsUpload.this, strMessage,
                            Toast.LENGTH_SHORT).show();

                } else {

                    Toast.makeText(Activity_TipsUpload.this,
                            strMessage, Toast.LENGTH_SHORT).show();
                }
            }

        }

    }


    // Sends the YouTube link as a text field, with no media file, plus the optional PDF.
    class UploadTaskyoutubelink extends AsyncTask<String, Void, String> {
        String strResult, strMessage, strresponse, action_type;
        String responseBody = "failure";
        String sResponse = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog
                    .show(Activity_TipsUpload.this, "Uploading",
                            "Please wait...",
                            true);
            dialog.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected String doInBackground(String... parmas) {

            try {

                HttpClient httpclient = new DefaultHttpClient();
                BasicHttpContext localContext = new BasicHttpContext();

                HttpPost httppost = new HttpPost(
                        "https://www.salonapp.example/api/topic");

                entity = new MultipartEntity();

                entity.addPart("topic_category_id", new StringBody(
                        cmainshop_id));
                entity.addPart("topic_sub_category_id", new StringBody(
                        ccate_id));
                entity.addPart("topic_title", new StringBody(strtitle, Charset.forName("UTF-8")));
                entity.addPart("topic_description", new StringBody(strdesc, Charset.forName("UTF-8")));
                entity.addPart("attachment_type", new StringBody("youtube_link"));
                entity.addPart("user_id", new StringBody(registeruserid));
                // The link is sent as plain text with the default encoding, exactly as typed.
                entity.addPart("topic_youtube_url", new StringBody(stryoutubelink));

                Log.e("testing", "cmainshop_id============" + cmainshop_id);
                Log.e("testing", "ccate_id============" + ccate_id);
                Log.e("testing", "strtitle============" + strtitle);
                Log.e("testing", "strdesc============" + strdesc);
                Log.e("testing", "registeruserid============" + registeruserid);
                Log.e("testing", "filepathdocument========" + filepathdocument);

                if ((filepathdocument == null) || filepathdocument.equals("null")
                        || filepathdocument.equals("")) {

                } else {//single file
                    File file = new File(filepathdocument);
                    FileBody fb = new FileBody(file);
                    entity.addPart("topic_documents[0]", fb);
                }

                Log.e("filepathdocument", "filepathdocument = "
                        + filepathdocument);

                httppost.setEntity(entity);
                HttpResponse response = httpclient.execute(httppost,
                        localContext);
                sResponse = EntityUtils.toString(response.getEntity());
                Log.e("testing", "response============" + response);
                Log.e("testing", "sResponse============" + sResponse);
                Log.e("testing", "responseBody============" + responseBody);
                JSONObject jsnobject = new JSONObject(sResponse);
                strResult = jsnobject.getString("status");
                strresponse = jsnobject.getString("response");
                action_type = jsnobject.getString("action_type");
                strMessage = jsnobject.getString("message");

                System.out.println("sResponse : " + sResponse);
            } catch (Exception e) {
                // something went wrong. connection with the server error.
                if (dialog.isShowing())
                    dialog.dismiss();
                Log.e(e.getClass().getName(), e.getMessage(), e);
            }
            return sResponse;
        }

        @SuppressWarnings("static-access")
        @Override
        protected void onPostExecute(String response) {
            // Same result handling as the image task: success opens the alert, and anything else
            // shows strMessage in a toast.
            dialog.dismiss();

            if ("success".equals(strResult)) {
                final AlertDialog alertDialog = new AlertDialog.Builder(Activity_TipsUpload.this).create();
                alertDialog.setTitle("Upload Success");
                alertDialog.setCancelable(false);
                alertDialog.setMessage(strMessage);
                alertDialog.setIcon(R.drawable.tick);
                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent ihome = new Intent(
                                Activity_TipsUpload.this,
                                Activity_MyTips.class);
                        startActivity(ihome);
                        finish();
                    }
                });
                alertDialog.show();
            } else if ("no".equals(Result)) {
                Toast.makeText(Activity_TipsUpload.this, strMessage, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(Activity_TipsUpload.this, strMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }
//-------------------------------------Upload Options End-------------// ---//

    // -------------------------------------Topic Start-------------//
    private class DownloadMainCategory extends AsyncTask<Void, Void, Void> {
        /**
         * Fetches categories from the server with the Bearer token, rebuilds both category lists
         * and the category spinner, then attaches the same selection listener as onCreate.
         */
        ProgressDialog mProgress;
        String status;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            mProgress = new ProgressDialog(Activity_TipsUpload.this);
            // Set progressdialog message
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            // Made non-cancellable after it is shown, so the user cannot dismiss it before
            // onPostExecute does.
            mProgress.setCancelable(false);

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Create an array
            worldmain = new ArrayList<Pojo_Topiccategory>();
            // The lists are replaced before the request, so a failed request leaves them empty
            // rather than holding the earlier rows.
            worldlistmain = new ArrayList<String>();

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer " + registerToken;
            Log.e("testing", "userpramas = " + userpramas);
            // An empty parameter list is sent; only the Bearer header identifies the caller.
            jsonobjectmain = JSONfunctions
                    .getJSONfromURL("https://www.salonapp.example/api/topic-category"
                            , "GET", userpramas,paramsheader);
            Log.e("testing", "apartments = " + jsonobjectmain);

            try {

                // ststus variable is used to get api status
                status = jsonobjectmain.getString("status");

                // If jsonobjectmain is null, the getString call above throws NullPointerException,
                // the catch logs it and status stays null.
                if (status.equals("success")) {

                    // Locate the array name in JSON
                    jsonarraymain = jsonobjectmain
                            .getJSONArray("topic_categorys");

                    if ((jsonarraymain == null) || (jsonarraymain.length() == 0)) {

                    } else {

                        for (int i = 0; i < jsonarraymain.length(); i++) {
                            // jsonobjectmain is reused for each array element, so after the loop
                            // it holds the last category rather than the whole reply.
                            jsonobjectmain = jsonarraymain.getJSONObject(i);
                            // Retrive JSON Objects
                            Pojo_Topiccategory wp = new Pojo_Topiccategory();
                            // optString returns "" for a missing key, so an entry without a name
                            // or id still gets a spinner row.
                            wp.setName(jsonobjectmain.optString("name"));
                            wp.setId(jsonobjectmain.optString("topic_category_id"));
                            worldmain.add(wp);
                            // Populate spinner with category names
                            worldlistmain
                                    .add(jsonobjectmain.optString("name"));

                        }
                    }
                } else {

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Every branch dismisses the progress dialog; only "success" rebuilds the spinner, and
            // the listener below is attached in all cases.
            if (status == null || status.length() == 0) {
                mProgress.dismiss();
            } else if (status.equals("success")) {
                mProgress.dismiss();
                spinnerAdapter spinnerAdapter = new spinnerAdapter(
                        Activity_TipsUpload.this, R.layout.spinner_item);
                spinnerAdapter.addAll(worldlistmain);
                if (cmainshop_id == null || cmainshop_id.length() == 0
                        || cmainshop_id.equals("")) {
                    spinnerAdapter.add("Select Category");
                } else {
                    spinnerAdapter.add(cmainshop_name);
                }
                spinmaincategory.setAdapter(spinnerAdapter);
                spinmaincategory.setSelection(spinnerAdapter.getCount());

            } else {
                mProgress.dismiss();

            }
            // Same selection rules as the listener attached in onCreate: a new category clears
            // ccate_id and reloads sub-categories.
            spinmaincategory
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {

                            if (cmainshop_id == null
                                    || cmainshop_id.length() == 0
                                    || cmainshop_id.equals("")) {
                                if (spinmaincategory.getSelectedItem() != "Select Category") {
                                    cmainshop_id = worldmain.get(arg2).getId();
                                    cmainshop_name = worldmain.get(arg2)
                                            .getName();
                                    Log.e("ugender", "capartmentid_id = "
                                            + cmainshop_id);
                                    Log.e("ugender", "capartmentid_name = "
                                            + cmainshop_name);
                                    new DownloadCategory().execute();
                                }
                            } else {

                                if (spinmaincategory.getSelectedItem() == cmainshop_name) {

                                    new DownloadCategory().execute();

                                }

                                else {

                                    cmainshop_id = worldmain.get(arg2).getId();
                                    cmainshop_name = worldmain.get(arg2)
                                            .getName();
                                    Log.e("ugender", "capartmentid_id = "
                                            + cmainshop_id);
                                    Log.e("ugender", "capartmentid_name = "
                                            + cmainshop_name);
                                    ccate_id = "";
                                    new DownloadCategory().execute();
                                }

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });
        }

    }
//-------------------------------------Topic End-------------// ---//

    // -------------------------------------Topic Category Info Start-------------// ---//
    private class DownloadCategory extends AsyncTask<Void, Void, Void> {
        /**
         * Fetches the sub-categories of cmainshop_id and rebuilds the sub-category spinner and its
         * listener. A new instance runs on each category selection, and each one shows its own
         * progress dialog.
         */
        ProgressDialog mProgress;
        String strstatus;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create a progressdialog
            mProgress = new ProgressDialog(Activity_TipsUpload.this);
            // Set progressdialog message
            mProgress.setMessage("Fetching data...");
            mProgress.show();
            mProgress.setCancelable(false);

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Create an array
            world = new ArrayList<Pojo_Topicsubcategory>();
            // Replaced before the request, so a failed fetch leaves the sub-category list empty.
            worldlist = new ArrayList<String>();

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();
            String paramsheader = "Bearer " + registerToken;
            // The category id is read at run time, so it is the value the selection listener just
            // set.
            userpramas.add(new BasicNameValuePair("topic_category_id", cmainshop_id));
            Log.e("testing", "userpramas = " + userpramas);
            jsonobject = JSONfunctions
                    .getJSONfromURL("https://www.salonapp.example/api/topic-sub-category"
                                    , "GET", userpramas,paramsheader);
            Log.e("testing", "apartments = " + jsonobject);

            try {


                // A null reply makes this call throw NullPointerException, which the catch logs;
                // strstatus then stays null and onPostExecute only dismisses the dialog.
                strstatus = jsonobject.getString("status");

                if (strstatus.equals("success")) {

                    strstatus = jsonobject.getString("status");

                    // Locate the array name in JSON
                    jsonarray = jsonobject
                            .getJSONArray("topic_sub_categorys");
                    // An empty array leaves the spinner with only its extra last entry.
                    if ((jsonarray == null) || (jsonarray.length() == 0)) {

                    } else {

                        for (int i = 0; i < jsonarray.length(); i++) {
                            // jsonobject is overwritten with each element, in the same way as in
                            // DownloadMainCategory.
                            jsonobject = jsonarray.getJSONObject(i);
                            // Retrive JSON Objects
                            Pojo_Topicsubcategory wp = new Pojo_Topicsubcategory();
                            wp.setName(jsonobject.optString("name"));
                            wp.setId(jsonobject.optString("topic_sub_category_id"));
                            world.add(wp);
                            // Populate spinner with sub category names
                            worldlist
                                    .add(jsonobject.optString("name"));
                        }
                    }

                } else {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (strstatus == null || strstatus.length() == 0) {
                mProgress.dismiss();
            } else if (strstatus.equals("success")) {
                spinnerAdapter spinnerAdapter = new spinnerAdapter(
                        Activity_TipsUpload.this, R.layout.spinner_item);
                // As with categories, the extra entry comes last: "Select Sub Category" when
                // ccate_id is empty, otherwise the preset ccate_name.
                spinnerAdapter.addAll(worldlist);
                if (ccate_id == null || ccate_id.length() == 0
                        || ccate_id.equals("")) {
                    spinnerAdapter.add("Select Sub Category");
                } else {
                    spinnerAdapter.add(ccate_name);
                }
                spincategory.setAdapter(spinnerAdapter);
                spincategory.setSelection(spinnerAdapter.getCount());
                mProgress.dismiss();
            } else {
                mProgress.dismiss();
            }
            // Attached whether or not the fetch succeeded; it only records the chosen sub-category
            // and starts no further download.
            spincategory
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> arg0,
                                                   View arg1, int arg2, long arg3) {

                            // With no sub-category chosen yet, picking a real item copies its id
                            // and name from world at the same position.
                            if (ccate_id == null || ccate_id.length() == 0
                                    || ccate_id.equals("")) {
                                if (spincategory.getSelectedItem() != "Select Sub Category") {
                                    ccate_id = world.get(arg2).getId();
                                    ccate_name = world.get(arg2).getName();
                                    Log.e("ugender", "capartmentid_id = "
                                            + ccate_id);
                                    Log.e("ugender", "capartmentid_name = "
                                            + ccate_name);

                                }
                            } else {

                                // An item equal to the current ccate_name keeps the existing id;
                                // any other item replaces both the id and the name.
                                if (spincategory.getSelectedItem() == ccate_name) {

                                } else {
                                    ccate_id = world.get(arg2).getId();
                                    ccate_name = world.get(arg2).getName();
                                    Log.e("ugender", "capartmentid_id = "
                                            + ccate_id);
                                    Log.e("ugender", "capartmentid_name = "
                                            + ccate_name);

                                }

                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {

                        }
                    });

        }

    }

}
