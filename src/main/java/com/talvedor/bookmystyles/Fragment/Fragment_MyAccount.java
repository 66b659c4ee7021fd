/*
 * Shows the signed-in user's profile and lets the user change the display name (with an optional
 * picture) and the WhatsApp number. onCreateView applies the saved language, reads the token and
 * user id from shared preferences, wires the two edit icons and starts GetUser_Data, which fills
 * the str_* fields in the background and then the views. Each edit dialog writes its input into
 * fragment fields that the matching AsyncTask reads. Each task then reports back in onPostExecute
 * on the main thread. A successful profile upload reruns GetUser_Data so the new name and picture
 * are shown.
 */
package com.talvedor.bookmystyles.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_MyAccount extends Fragment {

    /**
     * Bound in onCreateView, except txt_attach and text_submit, which are rebound each time a
     * dialog is built.
     */
    TextView txt_username, txt_phoneno, txt_emailid, txt_language, txt_attach, text_submit, txt_whats_appno;
    CircleImageView user_pic;
    ImageView edit_profile, edit_whatsappno;
    /**
     * Holds whichever edit dialog was opened most recently; each builder replaces it and the
     * update tasks dismiss it on success.
     */
    Dialog logindialog;
    EditText edit_name, edit_number;
    LinearLayout linearattach;
    /**
     * Shared by GetUser_Data and Update_Whatsapp; each task's onPreExecute replaces it with a new
     * dialog.
     */
    ProgressDialog pDialog;
    /**
     * Progress dialog used only by UploadProfile.
     */
    private ProgressDialog dialog;
    JSONParser jsonParser = new JSONParser();
    /**
     * Filled from shared preferences in onCreateView, with "" for any key never saved;
     * registerToken goes out as a bearer token and registeruserid as the user_id parameter.
     */
    String registerToken, registeruserid, registername, registeremail, registerphone, locatelanguage;
    /**
     * Set by GetUser_Data from the server's data array; str_whats_appno is also overwritten by the
     * WhatsApp dialog before Update_Whatsapp sends it.
     */
    String str_name, str_phone, str_emailid, str_profilepic, str_default_lang, str_whats_appno;
    /**
     * Trimmed name from the profile dialog, read by UploadProfile when it builds the request.
     */
    String str_edit_name;
    MultipartEntity entity;
    /**
     * Path of the picked picture, set in onActivityResult; it stays set after an upload until
     * another picture is chosen, and null means no picture is attached.
     */
    private String filepathimage = null;
    /** REQUEST_CAMERA is not used in the code shown. */
    int REQUEST_CAMERA = 0, SELECT_FILE = 1;
    /**
     * Request code matched in onRequestPermissionsResult to tell the storage request apart from
     * others.
     */
    private static final int REQUEST_WRITE_PERMISSION = 786;

    public Fragment_MyAccount() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        SharedPreferences preferences = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        String value = preferences.getString("language", "");
        locatelanguage = value;
        // A blank value or the literal text "null" becomes "", and new Locale("") is the root
        // locale, so the default resources are used.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Must run before the inflate below so the strings in the layout resolve in the chosen
        // language.
        getResources().updateConfiguration(
                config,
                getResources().getDisplayMetrics()
        );

        View view = inflater.inflate(R.layout.fragment_myaccount, container, false);

        SharedPreferences preferences1 = getActivity().getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        // The token is used only as the Authorization header of the get_user and update_whatsapp
        // calls.
        registerToken = preferences1.getString("registerToken", "");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = sharedPreferences.getString("registeruserid", "");
        registername = sharedPreferences.getString("registername", "");
        registeremail = sharedPreferences.getString("registeremail", "");
        registerphone = sharedPreferences.getString("registerphone", "");

        txt_emailid = (TextView) view.findViewById(R.id.txt_email_id);
        txt_phoneno = (TextView) view.findViewById(R.id.txt_mobile_no);
        txt_username = (TextView) view.findViewById(R.id.user_name);
        txt_language = (TextView) view.findViewById(R.id.language);
        txt_whats_appno = (TextView) view.findViewById(R.id.txt_whats_Appno);
        edit_profile = (ImageView) view.findViewById(R.id.edit_profile);
        edit_whatsappno = (ImageView) view.findViewById(R.id.edit_whatsappno);
        user_pic = (CircleImageView) view.findViewById(R.id.userimage);

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        edit_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editdialog();
            }
        });

        edit_whatsappno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                whatsappdialog();
            }
        });

        // Runs the request off the main thread; the views below are filled only when it completes.
        new GetUser_Data().execute();

        return view;
    }

    //UpdateProfile Start
	private void editdialog() {

        // A new dialog is built on every tap, so the fields it binds always refer to the dialog
        // currently showing.
        logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.customdialog_profileupdate, null);
        logindialog.setContentView(dialogview);
        logindialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
        // Copying the current attributes first keeps the dialog's other window settings while only
        // width, height and gravity are overridden.
        wm.copyFrom(logindialog.getWindow().getAttributes());
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wm.gravity = Gravity.CENTER;
        logindialog.getWindow().setAttributes(wm);

        edit_name = (EditText) logindialog.findViewById(R.id.edit_name);
        linearattach = (LinearLayout) logindialog.findViewById(R.id.linearattach);
        txt_attach = (TextView) logindialog.findViewById(R.id.text_image_path);
        text_submit = (TextView) logindialog.findViewById(R.id.text_submit);
        ImageView imgcancel = (ImageView) logindialog.findViewById(R.id.imgcancel);

        // Prefills the name loaded by GetUser_Data; before that load completes str_name is still
        // null and the field starts empty.
        edit_name.setText(str_name);

        linearattach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a picture goes through the permission step first; the picker opens from
                // requestPermission or its callback.
                requestPermission();
            }
        });

        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_validation();
            }
        });

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logindialog.dismiss();
            }
        });

        logindialog.show();
    }

    private void whatsappdialog() {

        logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View dialogview = inflater.inflate(R.layout.customdialog_whatsappno, null);
        logindialog.setContentView(dialogview);
        logindialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
        wm.copyFrom(logindialog.getWindow().getAttributes());
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wm.gravity = Gravity.CENTER;
        logindialog.getWindow().setAttributes(wm);

        edit_number = (EditText) logindialog.findViewById(R.id.edit_number);
        // Rebinds the shared text_submit field to this dialog's own button.
        text_submit = (TextView) logindialog.findViewById(R.id.text_submit);
        ImageView imgcancel = (ImageView) logindialog.findViewById(R.id.imgcancel);

        // Prefills the last known number, either from the server or from the last submitted value.
        edit_number.setText(str_whats_appno);

        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_whatsappvalidation();
            }
        });

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logindialog.dismiss();
            }
        });

        logindialog.show();
    }

    public void submit_whatsappvalidation() {

        // Trimming first makes a whitespace-only entry fail the length check; the value is stored
        // in the field because Update_Whatsapp reads it from there and its onPostExecute shows it.
        str_whats_appno = edit_number.getText().toString().trim();

        // getText().toString() is not null, so in practice the length check is what rejects empty
        // input.
        if (str_whats_appno == null || str_whats_appno.length() == 0 || str_whats_appno.equals("")) {

            edit_number.setError("Please Enter Number");

        } else {

            new Update_Whatsapp().execute();
        }
    }

    public void submit_validation() {

        // Whitespace-only names become empty here and are rejected below.
        str_edit_name = edit_name.getText().toString().trim();

        if (str_edit_name == null || str_edit_name.length() == 0 || str_edit_name.equals("")) {

            edit_name.setError("Please Enter Name");

        } else {

            // The task reads str_edit_name and filepathimage from the fields rather than from
            // arguments.
            new UploadProfile().execute();
        }
    }

    /**
     * Only the first result is examined because a single permission is requested.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.e("testing", "image2");
        // If the user denies the permission, nothing happens and no message is shown.
        if (requestCode == REQUEST_WRITE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectImage();
        }
    }

    private void requestPermission() {
        // From API 23 storage access is granted at run time, so the picker waits for the
        // permission callback; older versions rely on the install-time grant and open it at once.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.e("testing", "image1");
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        } else {
            selectImage();
        }
    }

    private void selectImage() {
        // The chooser result comes back to onActivityResult under SELECT_FILE.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select File"),
                SELECT_FILE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result other than RESULT_OK and leaves filepathimage
        // unchanged.
        if (requestCode == SELECT_FILE && resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE) {
                Uri selectedImageUri = data.getData();
                // May yield null when the Uri has no readable DATA column; the upload then sends
                // no image.
                filepathimage = getPath(selectedImageUri);
                Bitmap bm = BitmapFactory.decodeFile(filepathimage);
                Log.e("filepathimage", "filepathimage = " + filepathimage);
                // txt_attach belongs to the profile dialog opened by editdialog, which is the only
                // place the picker is started from.
                txt_attach.setText(filepathimage);
            }
        }
    }

    /**
     * Resolves a content Uri to a file path through the DATA column. It returns null when the
     * query returns no row or no such column, and the upload then skips the image.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor to the activity, which manages closing it.
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, the second decodes with a
     * power-of-two sample size. For 3000x2000: 1500x1000 at scale 2, then 750x500 at scale 4, both
     * under 1024, so inSampleSize 4 gives about 750x500. An undecodable file reports -1 sizes,
     * leaves scale at 1 and returns null. compress then fails in UploadProfile, and its catch ends
     * the task without a response.
     */
    public Bitmap decodeFile(String filePath) {

        // Decode image size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, o);

        // The new size we want to scale to
        final int REQUIRED_SIZE = 1024;

        // Find the correct scale value. It should be the power of 2.
        int width_tmp = o.outWidth, height_tmp = o.outHeight;
        int scale = 1;

        while (true) {
            // The loop stops only when both sides are below 1024, so the longer side decides the
            // scale.
            if (width_tmp < REQUIRED_SIZE && height_tmp < REQUIRED_SIZE) {
                break;
            }
            width_tmp /= 2;
            height_tmp /= 2;
            scale *= 2;
        }

        // Decode with inSampleSize
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        return BitmapFactory.decodeFile(filePath, o2);
    }

    //update_user
    class UploadProfile extends AsyncTask<String, Void, String> {

        String strResult;
        String strresponse;
        String strMessage;
        String action_type;
        String responseBody = "failure";
        String sResponse = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = ProgressDialog.show(getActivity(), "Uploading", "Please wait...", true);
            dialog.show();
        }

        protected String doInBackground(String... arg0) {

            try {

                HttpClient httpClient = new DefaultHttpClient();

                HttpContext localContext = new BasicHttpContext();

                HttpPost httpPost = new HttpPost("https://www.salonapp.example/api/update_user");

                // Rebuilt on every run, so parts from an earlier upload are not carried over.
                entity = new MultipartEntity();
                entity.addPart("user_id", new StringBody(registeruserid));
                // The name is encoded as UTF-8 so that names outside ASCII reach the server
                // intact.
                entity.addPart("name", new StringBody(str_edit_name, Charset.forName("UTF-8")));

                if (filepathimage != null && filepathimage.length() != 0) {

                    // The downscaled bitmap is re-encoded as JPEG at quality 100; the full local
                    // path is sent as the part's file name.
                    Bitmap btmp = decodeFile(filepathimage);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    btmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bmbyte = bos.toByteArray();

                    entity.addPart("profile_image", new ByteArrayBody(bmbyte, "image/jpeg", filepathimage));
                }

                httpPost.setEntity(entity);

                HttpResponse response = httpClient.execute(httpPost, localContext);

                sResponse = EntityUtils.toString(response.getEntity());

                Log.e("testing", "response============" + response);
                Log.e("testing", "sResponse============" + sResponse);
                Log.e("testing", "responseBody============" + responseBody);

                // A body that is not JSON, or one missing any of the three keys, throws here; the
                // catch below then leaves strResult and strMessage as they were, null on a first
                // run.
                JSONObject jobj = new JSONObject(sResponse);

                strResult = jobj.getString("status");
                strresponse = jobj.getString("response");
                strMessage = jobj.getString("message");

                System.out.println("sResponse : " + sResponse);

            } catch (final Exception e) {

                // On any failure the progress dialog is closed here, since onPostExecute returns
                // early when the fragment has lost its activity.
                if (dialog.isShowing()) dialog.dismiss();

                Log.e(e.getClass().getName(), e.getMessage(), e);
            }

            return sResponse;
        }

        @Override
        protected void onPostExecute(String result) {

            // The task can finish after the fragment is detached; no dialogs or toasts are touched
            // then.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();

            if ("success".equals(strResult)) {

                // Closes the profile dialog and reloads the profile so the header shows the new
                // name and picture.
                logindialog.dismiss();

                Toast.makeText(getActivity(), strMessage, Toast.LENGTH_SHORT).show();

                new GetUser_Data().execute();

            } else if ("failure".equals(strResult)) {

                Toast.makeText(getActivity(), strMessage, Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(getActivity(), strMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    //get_user
    class GetUser_Data extends AsyncTask<String, String, String> {

        String responce, strmessage, strresponse, status, strdata;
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

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String auth = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("user_id", registeruserid));

            Log.e("testing", "userpramas = " + userpramas);

            String strurl = "https://www.salonapp.example/api/get_user";

            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, auth);

            Log.e("testing", "json result = " + json);

            // A null result leaves status null, so onPostExecute only closes the progress dialog
            // and shows nothing.
            if (json == null) {

                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");

                try {

                    status = json.getString("status");
                    strresponse = json.getString("response");
                    strmessage = json.getString("message");

                    if (status.equals("success")) {

                        status = json.getString("status");
                        // getString on an array value returns its JSON text, which is then parsed
                        // back into a JSONArray.
                        strdata = json.getString("data");
                        responcearray = new JSONArray(strdata);

                        for (int i = 0; i < responcearray.length(); i++) {

                            JSONObject jsonobj = responcearray.getJSONObject(i);
                            HashMap<String, String> tod = new HashMap<String, String>();

                            // A missing key throws JSONException; fields assigned before it keep
                            // their new values and the rest keep old ones.
                            str_name = jsonobj.getString("name");
                            str_emailid = jsonobj.getString("email");
                            str_phone = jsonobj.getString("phone");
                            str_whats_appno = jsonobj.getString("whatsapp_number");
                            str_profilepic = jsonobj.getString("profile_pic");
                            str_default_lang = jsonobj.getString("default_lang");
                        }

                    } else if (status.equals("failure")) {

                        status = json.getString("status");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return responce;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            // A screen left before the answer has lost its window and its views with its activity.
            if (getActivity() == null) {
                return;
            }
            // Dismissed on every path: the dialog is not cancelable.
            pDialog.dismiss();
            // A null status (no or unparsable response) skips both branches, so the views keep
            // their current text.
            if (status != null && status.length() != 0) {

                if (status.equals("success")) {

                    txt_emailid.setText(str_emailid);
                    txt_phoneno.setText(str_phone);
                    txt_username.setText(str_name);
                    txt_language.setText(str_default_lang);
                    // Only a non-empty number replaces the label, so an unset number leaves the
                    // layout's own text in place.
                    if (str_whats_appno != null && str_whats_appno.length() != 0 && !str_whats_appno.equals("")) {
                        txt_whats_appno.setText(str_whats_appno);
                    }
                    if (str_profilepic != null && str_profilepic.length() != 0 && !str_profilepic.equals("")) {
                        // DiskCacheStrategy.NONE makes a picture replaced at the same URL load
                        // again instead of coming from the disk cache; R.drawable.spa is shown if
                        // loading fails.
                        Glide
                                .with(getActivity())
                                .load(Uri.parse(String.valueOf(str_profilepic)))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .centerCrop()
                                .error(R.drawable.spa)
                                .into(user_pic);
                    }
                } else if (status.equals("failure")) {

                    Toast.makeText(getActivity(), strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //Update_whatsapp
    class Update_Whatsapp extends AsyncTask<String, String, String> {

        String responce, strmessage, strresponse, status, strdata;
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

            List<NameValuePair> userpramas = new ArrayList<NameValuePair>();

            String auth = "Bearer " + registerToken;

            userpramas.add(new BasicNameValuePair("user_id", registeruserid));
            // str_whats_appno was set by submit_whatsappvalidation just before this task started.
            userpramas.add(new BasicNameValuePair("whatsapp_number", str_whats_appno));

            Log.e("testing", "userpramas = " + userpramas);

            String strurl = "https://www.salonapp.example/api/update_whatsapp";

            Log.e("testing", "strurl = " + strurl);

            JSONObject json = jsonParser.makeHttpRequest(strurl, "POST", userpramas, auth);

            Log.e("testing", "json result = " + json);

            if (json == null) {

                Log.e("testing", "jon11111111111111111");

            } else {
                Log.e("testing", "jon2222222222222");

                try {

                    status = json.getString("status");
                    strmessage = json.getString("message");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return responce;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            Log.e("testing", "status = " + status);
            Log.e("testing", "strresponse = " + strresponse);
            Log.e("testing", "strmessage = " + strmessage);

            if (getActivity() == null) {
                return;
            }
            pDialog.dismiss();
            if (status != null && status.length() != 0) {

                if (status.equals("success")) {

                    // Dismisses whichever dialog logindialog currently holds, normally the
                    // WhatsApp dialog that started this task.
                    logindialog.dismiss();

                    Toast.makeText(getActivity(), strmessage, Toast.LENGTH_SHORT).show();

                    // The label is updated from the submitted value directly; the profile is not
                    // reloaded.
                    if (str_whats_appno != null && str_whats_appno.length() != 0 && !str_whats_appno.equals("")) {
                        txt_whats_appno.setText(str_whats_appno);
                    }

                } else if (status.equals("failure")) {

                    Toast.makeText(getActivity(), strmessage, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
