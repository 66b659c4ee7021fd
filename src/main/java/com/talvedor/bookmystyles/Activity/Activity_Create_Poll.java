/*
 * Lets a signed-in user build a poll and upload it to the server as a multipart POST. On start it
 * reads the stored user id, loads reaction choices into a horizontal list, and wires the radio
 * group so poll type "1" shows the typed-option list, "2" the reaction list and "3" neither.
 * Images picked in the album screen land in map, and the end date comes from the date dialog.
 * Submit checks topic, images, date and type, then joins the options into one comma-separated
 * string. Create_Poll reads those shared fields on a background thread, scales and compresses each
 * image, posts everything and closes the screen when the reply status is "success".
 */
package com.talvedor.bookmystyles.Activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Adapter.Adapter_Poll_Others_Create;
import com.talvedor.bookmystyles.Adapter.Adapter_Poll_Reactions_Create;
import com.talvedor.bookmystyles.Entity.Pojo_Poll_Reactions_Create;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.ConnectionDetector;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s.g2e.multipleimageselect.activities.AlbumSelectActivity;
import s.g2e.multipleimageselect.models.Image;

/**
 * Acts as the click callback for both adapters, so reaction taps (types 1 and 2) and option
 * deletions (type 3) all arrive in onClickedItem and change the lists this activity owns.
 */
public class Activity_Create_Poll extends AppCompatActivity implements Adapter_Poll_Reactions_Create.onItemClick, Adapter_Poll_Others_Create.onItemClick {

    Context context;
    GlobalValues globalValues;
    /**
     * Both callbacks point at this activity; they are handed to every new adapter so its clicks
     * route back to onClickedItem.
     */
    Adapter_Poll_Others_Create.onItemClick mCallback1;
    Adapter_Poll_Reactions_Create.onItemClick mCallback;
    /**
     * Loaded from the "registeruser" preferences in onCreate; of these, only registeruserid is
     * sent with the poll.
     */
    String registeruserid, registername, registeremail, registerphone;
    EditText edit_poll_topic;
    ImageView image_attach;
    TextView textpost, textpolldate;
    LinearLayout linearattach;
    JSONParser jsonParser = new JSONParser();
    LinearLayout calender_end_date;
    Button btnadd;
    /**
     * strpoll_type stays empty until a radio button is picked, and Submit refuses to post while it
     * is; str_poll_options is rebuilt from scratch on each Submit before Create_Poll reads it.
     */
    String strcurrentDate, str_poll_topic = "", strpoll_type = "", str_poll_options = "";
    /**
     * Replaced with a new entity at the start of every Create_Poll run before any part is added.
     */
    MultipartEntity entity;
    private RecyclerView recyclerView;
    Adapter_Poll_Reactions_Create adapter_poll_reactions_create;
    Adapter_Poll_Others_Create adapter_poll_others_create;
    /**
     * Reset to today each time the dialog opens, so the picker always starts on the current date.
     */
    private int mYear, mMonth, mDay;
    /**
     * Null until a date is set in the dialog; holds year-month-day without zero padding, e.g.
     * month index 2 and day 5 end in "-3-5".
     */
    String str_selected_dsate;
    RadioGroup radiogroup;
    LinearLayout layoutothers, layoutreations;
    /**
     * IPath and map both hold the picked image paths; IPath is filled from the picker result and
     * copied into map, which Submit requires to be non-empty and Create_Poll reads to build the
     * upload.
     */
    ArrayList<String> IPath = new ArrayList<>();
    public ArrayList<String> map = new ArrayList<String>();
    TextView text_image_path;
    /**
     * Appended to on every album pick and never cleared; it is only written to the log.
     */
    String listString = "";
    private static final int REQUEST_WRITE_PERMISSION = 786;
    /**
     * Compressed image bytes for the upload, one entry per image that decoded; cleared at the
     * start of each Create_Poll run.
     */
    ArrayList<byte[]> listOfByte = new ArrayList<byte[]>();
    RecyclerView recyclerviewothers;
    /**
     * onActivityResult matches SELECT_FILE for a single picked file, while the album picker is
     * started with request code 2000 instead.
     */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    private String filepathimage = null;
    EditText editoptions;
    /**
     * Reaction choices filled by Load_Poll_Options; onClickedItem toggles their selected flag and
     * Submit collects the image value of each selected one.
     */
    ArrayList<Pojo_Poll_Reactions_Create> pojo_poll_reactions_creates = new ArrayList<>();
    /**
     * Options typed for poll type 1, in the order they were added; recyclerviewothers shows them.
     */
    ArrayList<String> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_poll);
        context = Activity_Create_Poll.this;
        globalValues = new GlobalValues(context);
        // These casts let this activity be handed to both adapters as their click listener.
        mCallback = (Adapter_Poll_Reactions_Create.onItemClick)  this;
        mCallback1 = (Adapter_Poll_Others_Create.onItemClick) this;

        // Read from the share preferences
        SharedPreferences getregisterdata = context.getSharedPreferences("registeruser", 0);
        // Missing keys fall back to empty strings, so registeruserid is "" when no user has been
        // stored.
        registeruserid = getregisterdata.getString("registeruserid", "");
        registername = getregisterdata.getString("registername", "");
        registeremail = getregisterdata.getString("registeremail", "");
        registerphone = getregisterdata.getString("registerphone", "");
        Log.e("testing", "registeruserid is " + registeruserid);

        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        TextView textview_title1 = (TextView) findViewById(R.id.textview_title1);
        textview_title1.setText(R.string.create_poll);

        layoutothers = (LinearLayout) findViewById(R.id.layoutothers);
        layoutreations = (LinearLayout) findViewById(R.id.layoutreations);
        editoptions = (EditText) findViewById(R.id.editoptions);
        btnadd = (Button) findViewById(R.id.btnadd);
        recyclerviewothers = (RecyclerView) findViewById(R.id.recyclerviewothers);
        linearattach = (LinearLayout) findViewById(R.id.linearattach);
        edit_poll_topic = (EditText) findViewById(R.id.editname);
        textpolldate = (TextView) findViewById(R.id.textpolldate);

        image_attach = (ImageView) findViewById(R.id.image_attach);
        calender_end_date = (LinearLayout) findViewById(R.id.calender_end_date);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        text_image_path = (TextView) findViewById(R.id.text_image);
        textpost = (TextView) findViewById(R.id.textpost);

        radiogroup = (RadioGroup) findViewById(R.id.radiogroup);
        // Both option panels stay hidden until the radio group picks a type.
        layoutothers.setVisibility(View.GONE);
        layoutreations.setVisibility(View.GONE);

        // Reactions scroll sideways, while the typed options use a default vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        recyclerviewothers.setLayoutManager(linearLayoutManager2);

        btnadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first so input of only spaces is rejected; on success a new
                // adapter is built each time so the list shows the added entry.
                String options = editoptions.getText().toString().trim();
                if(options.isEmpty()) {
                    editoptions.setError("Empty");
                } else {
                    editoptions.setText("");
                    arrayList.add(options);
                    adapter_poll_others_create = new Adapter_Poll_Others_Create(context, arrayList, mCallback1);
                    recyclerviewothers.setAdapter(adapter_poll_others_create);
                }
            }
        });

        // Reaction choices start loading at once, so they are ready whenever type 2 is picked; a
        // non-cancelable dialog blocks the screen until the load ends.
        new Load_Poll_Options().execute();

        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The type code set here is sent as poll_type and decides which branch of Submit
                // builds the option string.
                switch (checkedId) {
                    case R.id.radioothers:
                        strpoll_type = "1";
                        layoutothers.setVisibility(View.VISIBLE);
                        layoutreations.setVisibility(View.GONE);
                        break;
                    case R.id.radioreaction:
                        strpoll_type = "2";
                        layoutothers.setVisibility(View.GONE);
                        layoutreations.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radioyesno:
                        strpoll_type = "3";
                        layoutothers.setVisibility(View.GONE);
                        layoutreations.setVisibility(View.GONE);
                        break;
                }
            }
        });

        textpost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Submit();
            }
        });

        linearattach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set maximum limitation for selecting multiple images 50 is set here.
                Intent intent = new Intent(Activity_Create_Poll.this, AlbumSelectActivity.class);
                intent.putExtra("limit", 50);
                // Request code 2000 is what onActivityResult matches to read the list of picked
                // images.
                startActivityForResult(intent, 2000);
            }
        });

        calender_end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePick();
            }
        });
    }

    /**
     * Opens a date dialog starting on today and stores the pick both in str_selected_dsate and in
     * textpolldate; Submit checks the first and compares the second against today.
     */
    private void datePick() {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.AlertDialogTheme,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view,
                                          int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the +1; although no zero padding is
                        // added, Submit's yyyy-MM-dd parser still reads these fields because
                        // SimpleDateFormat accepts fewer digits when fields are separated by
                        // dashes.
                        str_selected_dsate = year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                        textpolldate.setText(str_selected_dsate);
                        Log.e("testing", "str_selected_dsate==="+str_selected_dsate);
                    }
                }, mYear, mMonth, mDay);
        // The minimum sits just before now, so past days are disabled while today stays
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }

    /**
     * Checks topic, images, end date, date not before today and poll type in that order, stopping
     * at the first failure with a field error or toast. On success it fills str_poll_options for
     * the chosen type and starts Create_Poll only if ConnectionDetector reports a connection;
     * otherwise a toast asks for internet.
     */
    public void Submit() {
        //get current date time with Calendar()
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy");
        SimpleDateFormat mdformat2 = new SimpleDateFormat("MM");
        strcurrentDate = dateFormat.format(cal.getTime());
        Log.e("testing", "Current Date = " + dateFormat.format(cal.getTime()));
        Log.e("testing", "year on create = " + mdformat.format(cal.getTime()));
        Log.e("testing", "month on create = " + mdformat2.format(cal.getTime()));
        int date_compare_var1 = 0, date_compare_var2 = 0;
        String date11, date22;
        date11 = strcurrentDate;
        date22 = textpolldate.getText().toString().trim();
        Log.e("testing", "date = " + date11);
        Log.e("testing", "date2 = " + date22);

        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null, endDate = null;
        Calendar cal1 = Calendar.getInstance();
        try {
            startDate = sdf1.parse(date11);
            String newDateStr = sdf1.format(cal1.getTime());
            endDate = sdf1.parse(newDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff = 0l;
        if (startDate != null) {
            diff = (startDate.getTime() - endDate.getTime()) / (24 * 60 * 60 * 1000);
            date_compare_var1 = (int) diff;
            System.out.println(date_compare_var1);
            Log.e("testing", "date difference  = " + diff);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date cdate = null, ndate = null;
        Calendar cal2 = Calendar.getInstance();
        try {
            cdate = sdf.parse(date22);
            ndate = sdf.parse(date11);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long diff2 = 0l;
        if (cdate != null && ndate != null) {
            // Both dates parse to midnight, so dividing the millisecond gap by 86,400,000 gives
            // whole days: tomorrow gives 1, today gives 0, and only a negative value is rejected
            // below. If either parse fails, date_compare_var2 stays 0 and that check passes.
            diff2 = (cdate.getTime() - ndate.getTime()) / (24 * 60 * 60 * 1000);
            date_compare_var2 = (int) diff2;
            System.out.println(date_compare_var2);
            Log.e("testing", "date difference  = " + diff2);
        }

        str_poll_topic = edit_poll_topic.getText().toString().trim();
        if (str_poll_topic.length() == 0 || str_poll_topic.equals("")) {
            edit_poll_topic.setError("Please Enter poll Topic");
        } else if (map == null || map.size() == 0 || map.equals("")) {
            Toast.makeText(context, "Please Select Images", Toast.LENGTH_SHORT).show();
        } else if(str_selected_dsate == null || str_selected_dsate.length() == 0) {
            Toast.makeText(context, "Please select end date", Toast.LENGTH_SHORT).show();
        } else if(date_compare_var2 < 0) {
            Toast.makeText(context, "Please select correct date", Toast.LENGTH_SHORT).show();
        } else {
            // Reset so options joined in an earlier failed attempt don't carry over into this one.
            str_poll_options = "";
            if(strpoll_type.isEmpty()) {
                Toast.makeText(context, "Please select poll type", Toast.LENGTH_SHORT).show();
            } else if(strpoll_type.equals("3")) {
                // Yes/no polls send a fixed option pair and need no extra input from the user.
                str_poll_options = "yes,no";
                Log.e("testing", "str_poll_type : "+strpoll_type);
                Log.e("testing", "str_poll_options : "+str_poll_options);
                ConnectionDetector cd = new ConnectionDetector(context);
                if(cd.isConnectingToInternet()) {
                    new Create_Poll().execute();
                } else {
                    Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                }
            } else if(strpoll_type.equals("2")) {
                // Joins the image value, not the name, of each selected reaction in list order;
                // selected reactions with images a and c give "a,c". If none is selected the
                // string stays empty and a toast asks for reactions.
                for(int i = 0; i<pojo_poll_reactions_creates.size(); i++){
                    Pojo_Poll_Reactions_Create pojo_poll_reactions_create = pojo_poll_reactions_creates.get(i);
                    if(pojo_poll_reactions_create.isSelected()) {
                        Log.e("testing", "str_poll_reations : "+pojo_poll_reactions_create.getName());
                        if(str_poll_options.isEmpty()) {
                            str_poll_options = pojo_poll_reactions_create.getImage();
                        } else {
                            str_poll_options = str_poll_options + ","+pojo_poll_reactions_create.getImage();
                        }
                    }
                }
                if(str_poll_options.isEmpty()) {
                    Toast.makeText(context, "Select reactions", Toast.LENGTH_SHORT).show();
                } else {
                    Log.e("testing", "str_poll_type : "+strpoll_type);
                    Log.e("testing", "str_poll_options : "+str_poll_options);
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if(cd.isConnectingToInternet()) {
                        new Create_Poll().execute();
                    } else {
                        Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }

                }
            } else if(strpoll_type.equals("1")) {
                if(arrayList.isEmpty()) {
                    Toast.makeText(context, "Add options", Toast.LENGTH_SHORT).show();
                } else {
                    // Options are joined with commas in the order added, so "red" then "blue"
                    // gives "red,blue"; each option text is sent as typed.
                    for(int j = 0; j < arrayList.size(); j++) {
                        if(str_poll_options.isEmpty()) {
                            str_poll_options = arrayList.get(j);
                        } else {
                            str_poll_options = str_poll_options+","+arrayList.get(j);
                        }
                    }
                    Log.e("testing", "str_poll_type : "+strpoll_type);
                    Log.e("testing", "str_poll_options : "+str_poll_options);
                    ConnectionDetector cd = new ConnectionDetector(context);
                    if(cd.isConnectingToInternet()) {
                        new Create_Poll().execute();
                    } else {
                        Toast.makeText(context, "Internet Connection Not Available Enable Internet And Try Again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Posts the poll as multipart form data off the main thread, using the fields Submit filled.
     * strResult stays empty unless a JSON reply with a status field comes back, and onPostExecute
     * picks its message from that value.
     */
    class Create_Poll extends AsyncTask<String, Void, String> {

        ProgressDialog mProgress;
        String sResponse = "";
        String strResult = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is indeterminate and stays up until onPostExecute or the catch block
            // dismisses it.
            mProgress = ProgressDialog.show(context, "Creating", "Please wait...", true);
            mProgress.show();
        }

        @Override
        protected String doInBackground(String... uri) {
            HttpClient httpClient;
            BasicHttpContext localContext;
            HttpPost httpPost;
            try {
                httpClient = new DefaultHttpClient();
                localContext = new BasicHttpContext();
                httpPost = new HttpPost("https://www.salonpoll.example/api/newPoll");
                entity = new MultipartEntity();
                // Title and options carry an explicit UTF-8 charset so non-ASCII text survives;
                // the user id, date and type use StringBody's default charset.
                entity.addPart("user_id", new StringBody(registeruserid));
                entity.addPart("title", new StringBody(str_poll_topic, Charset.forName("UTF-8")));
                entity.addPart("end_date", new StringBody(str_selected_dsate));
                entity.addPart("poll_type", new StringBody(strpoll_type));
                entity.addPart("option_names", new StringBody(str_poll_options, Charset.forName("UTF-8")));

                Log.e("testing", "registeruserid : "+registeruserid);
                Log.e("testing", "str_poll_topic : "+str_poll_topic);
                Log.e("testing", "str_selected_dsate : "+str_selected_dsate);
                Log.e("testing", "strpoll_type : "+strpoll_type);
                Log.e("testing", "str_poll_options : "+str_poll_options);

                int j;
                // Indexed like map; each slot holds a decoded bitmap only until its bytes are
                // taken.
                Bitmap[] bitmaps = new Bitmap[map.size()];
                // Path of each entry in listOfByte, at the same index.
                ArrayList<String> names = new ArrayList<String>();
                String get_lastfive_png;
                String get_lastfive_PNG;
                String get_lastfive_jpeg;
                String get_lastfive_jpg;

                // Submit does not start this task without images, so this branch runs on every
                // upload it starts.
                if (map != null && map.size() != 0 && !map.equals("")) {
                    ByteArrayOutputStream bos;
                    byte[] data1;
                    // Image bytes must line up with the current selection
                    listOfByte.clear();

                    // The extension is the text after the last dot. "x.photo.jpg" gives "jpg";
                    // png and PNG are checked apart, and jpeg/jpg in any case.
                    for (j = 0; j < map.size(); j++) {
                        get_lastfive_png = map.get(j).substring(map.get(j).lastIndexOf(".") + 1);
                        if (get_lastfive_png.equals("png")) {
                            bos = new ByteArrayOutputStream();
                            // decodeFile first shrinks large images by powers of two; PNG is
                            // lossless, so the quality value 100 has no effect on it.
                            bitmaps[j] = decodeFile(map.get(j));
                            bitmaps[j].compress(Bitmap.CompressFormat.PNG, 100, bos);
                            data1 = bos.toByteArray();
                            Log.e("map.get(j)", " map.get(j) = " + map.get(j));
                            Log.e("data1", " map.get(j) = " + data1);
                            listOfByte.add(data1);
                        }

                        get_lastfive_PNG = map.get(j).substring(map.get(j).lastIndexOf(".")+1);
                        if(get_lastfive_PNG.equals("PNG")) {
                            bos = new ByteArrayOutputStream();
                            bitmaps[j] = decodeFile(map.get(j));
                            bitmaps[j].compress(Bitmap.CompressFormat.PNG, 100, bos);
                            data1 = bos.toByteArray();
                            Log.e("map.get(j)", " map.get(j) = "+map.get(j));
                            Log.e("data1", " map.get(j) = "+data1);
                            listOfByte.add(data1);
                        }

                        get_lastfive_jpeg = map.get(j).substring(map.get(j).lastIndexOf(".")+1).toLowerCase();
                        if(get_lastfive_jpeg.equals("jpeg")) {
                            bos = new ByteArrayOutputStream();
                            bitmaps[j] = decodeFile(map.get(j));
                            // JPEG files are decoded and re-encoded at quality 100 rather than
                            // sent as their original bytes.
                            bitmaps[j].compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            data1 = bos.toByteArray();
                            Log.e("map.get(j)", " map.get(j) = "+map.get(j));
                            Log.e("data1", " map.get(j) = "+data1);
                            listOfByte.add(data1);
                        }

                        get_lastfive_jpg = map.get(j).substring(map.get(j).lastIndexOf(".")+1).toLowerCase();
                        if(get_lastfive_jpg.equals("jpg")) {
                            bos = new ByteArrayOutputStream();
                            bitmaps[j] = decodeFile(map.get(j));
                            bitmaps[j].compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            data1 = bos.toByteArray();
                            Log.e("map.get(j)", " map.get(j) = "+map.get(j));
                            Log.e("data1", " map.get(j) = "+data1);
                            listOfByte.add(data1);
                        }
                        // Only paths that produced a bitmap get a name, so names and listOfByte
                        // grow together; the slot is then set to null so the bitmap can be freed.
                        if (bitmaps[j] != null) {
                            names.add(map.get(j));
                            bitmaps[j] = null;
                        }
                    }

                    // listOfByte.get(j) lines up with names.get(j); paths without a handled
                    // extension are not sent.
                    for (j = 0; j < listOfByte.size(); j++) {
                        // Each part is labelled image/jpeg whatever format it was encoded in, and
                        // its file name is the full local path.
                        entity.addPart("poll_images[]", new ByteArrayBody(listOfByte.get(j), "image/jpeg", names.get(j)));
                        Log.e("filepath", "listOfByte.get(k) = "+String.valueOf(listOfByte.get(j)));
                        Log.e("filepath", "map.get(k)) = "+names.get(j));
                    }
                }
                // Without images the post would still carry the five text parts.
                httpPost.setEntity(entity);
                // Making server call

                HttpResponse response = httpClient.execute(httpPost, localContext);
                sResponse = EntityUtils.toString(response.getEntity());
                Log.e("testing", "response============" + response);
                Log.e("testing", "sResponse============" + sResponse);
                // A reply that isn't JSON or has no "status" throws into the catch below, leaving
                // strResult empty.
                JSONObject object = new JSONObject(sResponse);
                String status = object.getString("status");
                strResult = status;
                System.out.println("sResponse : " + sResponse);

            } catch (Exception e) {
                // The error is only logged here; onPostExecute still runs and reports the outcome
                // from strResult.
                if (mProgress.isShowing()) {
                    mProgress.dismiss();
                }
                Log.e(e.getClass().getName(), e.getMessage(), e);
            }
            return sResponse;
        }

        @Override
        protected void onPostExecute(String sResponse) {
            // Success sets two GlobalValues flags and closes the screen. An empty strResult, from
            // a failed request or an unreadable reply, is shown as an image format message, and
            // any other status as a server error.
            mProgress.dismiss();
            if (strResult.equals("success")) {
                Toast.makeText(context, "Created successfully", Toast.LENGTH_SHORT).show();
                globalValues.put("from_create_pollpage1", true);
                globalValues.put("from_create_pollpage2", true);
                finish();
            } else {
                if(strResult.isEmpty()) {
                    Toast.makeText(context, "Only PNG or JPEG format images allowed", Toast.LENGTH_LONG).show();
                } else  {
                    Toast.makeText(context, "Server error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap myBitmap;
        if (requestCode == SELECT_FILE) {
            if (resultCode == RESULT_OK) {
                // Inside this block requestCode is already SELECT_FILE, so this check always
                // holds here.
                if (requestCode == SELECT_FILE) {
                    Uri imageUri = data.getData();
                    // The URI is turned into a file path through the media store DATA column;
                    // getPath returns null when that lookup fails.
                    filepathimage = getPath(imageUri);
                    myBitmap = BitmapFactory.decodeFile(filepathimage);
                    Log.e("filepathimage", "filepathimage = " + filepathimage);
                    text_image_path.setText(filepathimage);
                }
            }
        }

        //The array list has the image paths of the selected images
        if (requestCode == 2000 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            StringBuffer stringBuffer = new StringBuffer();
            int cnt = 0;
            String shour = "";
            // Both lists are cleared first, so each pick replaces the earlier selection rather
            // than adding to it.
            IPath.clear();
            map.clear();

            for (Image image : images) {
                cnt++;
                shour = image.path;
                IPath.add(shour);
            }
            // An empty pick still leaves map cleared, so Submit will then ask for images again.
            if (cnt == 0) {
                Toast.makeText(context, "Please select at least one image", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "You've selected Total " + cnt + " image(s).", Toast.LENGTH_LONG).show();
                Log.d("SelectedImages", shour);
            }

            if (IPath != null) {
                Log.e("IPath", "IPath==" + IPath);
                int j;
                for (j = 0; j < IPath.size(); j++) {
                    // map ends up holding the same paths as IPath, in picker order.
                    map.add(IPath.get(j).toString());

                    for (String s : IPath) {
                        listString += s + "\t";
                    }
                }
            }
            text_image_path.setText("You've selected Total " + cnt + " image.");
            Log.e("filepath", "listString==" + listString);
        }
    }

    /**
     * Returns the file path from the first row of the media DATA column, or null when the query
     * gives no cursor, no row or no such column.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor's lifecycle to this activity.
        Cursor mcursor = managedQuery(uri, projection, null, null, null);
        if (mcursor != null && mcursor.moveToFirst() && mcursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
            int column_index = mcursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            mcursor.moveToFirst();
            return mcursor.getString(column_index);
        }
        return null;
    }

    @Override
    public void onClickedItem(int pos, String value, int type) {
        if(type == 1) {
            Pojo_Poll_Reactions_Create pojo_poll_reactions_create = pojo_poll_reactions_creates.get(pos);
            pojo_poll_reactions_create.setSelected(true);
            pojo_poll_reactions_creates.set(pos, pojo_poll_reactions_create);
        } else if(type == 2) {
            Pojo_Poll_Reactions_Create pojo_poll_reactions_create = pojo_poll_reactions_creates.get(pos);
            pojo_poll_reactions_create.setSelected(false);
            pojo_poll_reactions_creates.set(pos, pojo_poll_reactions_create);
        } else if(type == 3) {

            arrayList.remove(pos);
            adapter_poll_others_create = new Adapter_Poll_Others_Create(context, arrayList, mCallback1);
            recyclerviewothers.setAdapter(adapter_poll_others_create);


        }
    }

    /**
     * Reads only the bounds first, then doubles the sample size while either side is 1024 or more:
     * 4000×3000 becomes 2000×1500, then 1000×750, so the scale is 4 and the bitmap decodes near
     * 1000×750. An unreadable file leaves the bounds at -1, keeps the scale at 1 and returns null.
     */
    public Bitmap decodeFile(String filePath) {
        int IMAGE_MAX_SIZE = 1024;

        //Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        int scale = 1;
        while (o.outWidth >= IMAGE_MAX_SIZE || o.outHeight >= IMAGE_MAX_SIZE) {
            scale *= 2;
            o.outWidth /= 2;
            o.outHeight /= 2;
        }

        //Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeFile(filePath, o2);
    }

    /**
     * Fetches reaction choices with a GET and refills pojo_poll_reactions_creates from the "poll"
     * array, then hands the list to a new adapter back on the main thread. responce is never
     * assigned, so every path returns null and only the filled list matters.
     */
    class Load_Poll_Options extends AsyncTask<String, String, String> {

        private ProgressDialog pDialog;
        String responce;

        /**
         * Before starting background thread
         * Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
        }

        @Override
        public String doInBackground(String... args) {
            ArrayList<NameValuePair> params_post = new ArrayList<NameValuePair>();

            JSONObject json = jsonParser.makeHttpRequest("https://www.salonpoll.example/api/poll_option", "GET", params_post, "");
            Log.e("testing", "json result = " + json);
            if (json != null) {
                // Cleared only when a reply arrives, so a failed request keeps whatever list was
                // there before.
                pojo_poll_reactions_creates.clear();
                Log.e("testing", "jon2222222222222");
                try {
                    // "poll" is read as a string and parsed again as an array; if it is missing or
                    // not an array, JSONException ends the parse and the list keeps only the
                    // entries added so far.
                    String comments_responce = json.getString("poll");
                    Log.e("testing", "adapter value=" + comments_responce);
                    JSONArray array_comments = new JSONArray(comments_responce);

                    Log.e("testing", "responcearray value=" + array_comments);

                    if (comments_responce == null) {
                        Log.e("testing", "jon11111111111111111");
                        return responce;
                    } else {
                        int i;
                        for (i = 0; i < array_comments.length(); i++) {
                            JSONObject jsonObject = array_comments.getJSONObject(i);
                            final Pojo_Poll_Reactions_Create pojo_poll_reactions_create = new Pojo_Poll_Reactions_Create();
                            // optString gives "" for a missing key instead of throwing, and every
                            // entry starts unselected.
                            pojo_poll_reactions_create.setOption_id(jsonObject.optString("option_id"));
                            pojo_poll_reactions_create.setName(jsonObject.optString("name"));
                            pojo_poll_reactions_create.setPath(jsonObject.optString("path"));
                            pojo_poll_reactions_create.setImage(jsonObject.optString("image"));
                            pojo_poll_reactions_create.setSelected(false);
                            pojo_poll_reactions_creates.add(pojo_poll_reactions_create);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return responce;
            } else {
                return responce;
            }
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String responce) {
            super.onPostExecute(responce);
            pDialog.dismiss();

            // The adapter is built only after the list is filled, so the reactions appear once the
            // load finishes.
            adapter_poll_reactions_create = new Adapter_Poll_Reactions_Create(context, pojo_poll_reactions_creates, mCallback);
            recyclerView.setAdapter(adapter_poll_reactions_create);

        }
    }
}
