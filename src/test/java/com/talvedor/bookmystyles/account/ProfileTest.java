/*
 * Drives the profile tab of Activity_Home against the app's server, polling with waitUntil because
 * each answer arrives asynchronously. The static picture field is shared with the Gallery
 * provider. pick registers that provider and answers the picker with a content URI under its
 * authority, so the provider's query decides which path the edit dialog shows.
 */
package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.signIn;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.api;
import static com.talvedor.bookmystyles.account.Acct.dialog;
import static com.talvedor.bookmystyles.account.Acct.held;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** The profile tab: load it, change the name and picture (multipart upload), change the WhatsApp number. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Read by Gallery.query when pick delivers its result, so a test may set or clear it until
     * then. Null gives a cursor with no row.
     */
    static File picture;

    /** The gallery: one picture, at a file path, or an item with no row when there is no picture. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Ignores every argument and returns one _data column, with a row holding picture's path
         * only when picture is set.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            if (picture != null) c.addRow(new Object[]{picture.getPath()});
            return c;
        }
        public String getType(Uri u) { return "image/jpeg"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void editsNamePictureAndWhatsapp() throws Exception {
        String id = Acct.newUser("Ria Sen");
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        Activity_Home.bottom_navigationbar.setSelectedItemId(R.id.navigation_account);
        waitUntil("profile", () -> text(home, R.id.user_name).equals("Ria Sen"));
        assertEquals(Acct.phone, text(home, R.id.txt_mobile_no));

        home.findViewById(R.id.edit_profile).performClick();
        Dialog d = dialog();
        EditText name = d.findViewById(R.id.edit_name);
        assertEquals("Ria Sen", name.getText().toString());
        // A one-space name gets the same field error as an empty one and leaves the dialog open
        // for the next attempt.
        name.setText(" ");
        d.findViewById(R.id.text_submit).performClick();
        assertEquals("Please Enter Name", name.getError().toString());

        // A real 8 by 8 JPEG gives the multipart upload bytes to send, so the served picture
        // checked below can have a positive length.
        picture = new File(app().getFilesDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertEquals(picture.getPath(), pick(home, d));
        name.setText("Ria S");
        d.findViewById(R.id.text_submit).performClick();
        waitUntil("new name", () -> !d.isShowing() && text(home, R.id.user_name).equals("Ria S"));
        // Reading the user back through get_user checks what the server stored rather than what
        // the screen shows.
        JSONObject user = api("POST", "get_user", "user_id", id).getJSONArray("data").getJSONObject(0);
        assertEquals("Ria S", user.getString("name"));
        HttpURLConnection served = (HttpURLConnection) new URL(user.getString("profile_pic")).openConnection();
        assertEquals(200, served.getResponseCode());
        assertTrue(served.getContentLength() > 0);

        home.findViewById(R.id.edit_whatsappno).performClick();
        Dialog w = dialog();
        ((EditText) w.findViewById(R.id.edit_number)).setText("98450 12345");
        w.findViewById(R.id.text_submit).performClick();
        waitUntil("number", () -> text(home, R.id.txt_whats_Appno).equals("98450 12345"));
        assertEquals("9845012345", api("POST", "get_user", "user_id", id).getJSONArray("data").getJSONObject(0).getString("whatsapp_number"));
    }

    /** Picks the gallery's item in the profile dialog; answers the path the dialog shows. */
    static String pick(Activity_Home home, Dialog d) {
        // The provider must be registered before the attach tap, because the result URI below
        // names its authority and the dialog's path comes from its query.
        Robolectric.setupContentProvider(Gallery.class, "h12.gallery");
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        d.findViewById(R.id.linearattach).performClick();
        // Polled with peek first, because the picker starts asynchronously. receiveResult then
        // hands RESULT_OK and the item URI back to that same request.
        waitUntil("picker", () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://h12.gallery/1")));
        return ((TextView) d.findViewById(R.id.text_image_path)).getText().toString();
    }

    @Test
    public void anItemWithNoFileAttachesNoPicture() {
        Acct.newUser("Ria Sen");
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        Activity_Home.bottom_navigationbar.setSelectedItemId(R.id.navigation_account);
        waitUntil("profile", () -> text(home, R.id.user_name).equals("Ria Sen"));
        home.findViewById(R.id.edit_profile).performClick();
        // Cleared after the dialog opens but before pick queries Gallery, so the item has no row
        // and the path stays empty.
        picture = null;
        assertEquals("", pick(home, dialog()));
    }

    @Test
    public void leavingBeforeTheProfileAnswersIsNoCrash() throws Exception {
        signIn("1", "Asha", "9876543210");
        ActivityController<Activity_Home> home = Robolectric.buildActivity(Activity_Home.class).setup();
        // Each further hold call reports how many requests wait, and a count above zero means the
        // profile request is parked. The screen is then destroyed with its request unanswered, and
        // release in finally delivers the answer to the destroyed screen.
        held("hold", "/api/get_user");
        try {
            Activity_Home.bottom_navigationbar.setSelectedItemId(R.id.navigation_account);
            waitUntil("the profile request", () -> held("hold", "/api/get_user") > 0);
            home.pause().stop().destroy();
        } finally {
            held("release", "/api/get_user");
        }
    }
}
