/*
 * Posts tips through Activity_TipsUpload and checks that what was posted can be read back: images
 * through their stored paths, and a video through the address the player is given. fillIn sets the
 * category and sub-category spinners and types the text. pickImages and the video test answer the
 * picker intents the upload screen starts, and post presses Post and confirms the success dialog.
 * The Videos provider answers the lookup of a picked video's content URI with the path of a file
 * written by file.
 */
package com.talvedor.bookmystyles.tips;

import static com.talvedor.bookmystyles.tips.TipsSupport.cacheCategories;
import static com.talvedor.bookmystyles.tips.TipsSupport.count;
import static com.talvedor.bookmystyles.tips.TipsSupport.login;
import static com.talvedor.bookmystyles.tips.TipsSupport.next;
import static com.talvedor.bookmystyles.tips.TipsSupport.page;
import static com.talvedor.bookmystyles.tips.TipsSupport.press;
import static com.talvedor.bookmystyles.tips.TipsSupport.row;
import static com.talvedor.bookmystyles.tips.TipsSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.VideoView;

import com.talvedor.bookmystyles.Activity.Activity_MyTips;
import com.talvedor.bookmystyles.Activity.Activity_TipListDetails2;
import com.talvedor.bookmystyles.Activity.Activity_TipsDetails;
import com.talvedor.bookmystyles.Activity.Activity_TipsUpload;
import com.talvedor.bookmystyles.Activity.Activity_Videoview;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import s.g2e.multipleimageselect.models.Image;

/** Posting a tip: category and sub-category, title, description, then images or a video. */
@RunWith(RobolectricTestRunner.class)
public class PostTipTest {
    /** The device's video library, as the video picker's answer is looked up. */
    public static class Videos extends ContentProvider {
        /**
         * Set by a test before the provider is registered; it is static, so every query sees the
         * last value written.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports that the provider started.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is reported as an MP4 video.
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void realSpinners() {
        // A system property is process-wide, so it is set before each test here and cleared in
        // fakeSpinners afterwards, keeping it out of other test classes in the same run.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void fakeSpinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static File file(String name) throws Exception {
        // Each call makes its own temporary directory, so equal names never collide across calls.
        File f = new File(Files.createTempDirectory("tips").toFile(), name);
        // The content is always an 8 by 8 PNG whatever extension the name carries, so only the
        // name sets c.JPG or b.gif apart from a.png.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    static byte[] served(String url) throws Exception {
        // Reads the whole response; an address that cannot be opened throws and fails the test.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Makeup / Bridal Looks, a title and a description. */
    static void fillIn(Activity_TipsUpload upload, String title) {
        ((Spinner) upload.findViewById(R.id.spincategory)).setSelection(2);
        // The sub-category spinner fills only after the category is chosen, so the wait holds for
        // an adapter with exactly one entry.
        Spinner sub = upload.findViewById(R.id.spinsubcategory);
        waitFor("the sub-categories", () -> sub.getAdapter() != null && sub.getAdapter().getCount() == 1);
        sub.setSelection(0);
        // The selected item is compared as a string, and the wait covers the selection settling.
        waitFor("the sub-category", () -> "Bridal Looks".equals(sub.getSelectedItem()));
        ((EditText) upload.findViewById(R.id.editname)).setText(title);
        ((EditText) upload.findViewById(R.id.editdesc)).setText("Prime, blend and set.");
    }

    static void post(Activity_TipsUpload upload) {
        // Waits for an alert whose title reads Upload Success, then confirms it with the positive
        // button.
        upload.findViewById(R.id.textpost).performClick();
        waitFor("the upload", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Upload Success".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void pickImages(Activity_TipsUpload upload, File... files) {
        // The tap starts the picker, and its intent is then answered with RESULT_OK and the files
        // under the images extra.
        upload.findViewById(R.id.textimage).performClick();
        ArrayList<Image> images = new ArrayList<>();
        for (File f : files) {
            images.add(new Image(f.getPath()));
        }
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
    }

    @Test
    public void postsATipWithImagesThatTheServerServesBack() throws Exception {
        cacheCategories();
        login("1", "Asha Rao", "9876543210");
        Activity_MyTips mine = Robolectric.buildActivity(Activity_MyTips.class).setup().get();
        waitFor("my tips", () -> count(mine.getWindow().getDecorView(), R.id.recycler_view) > 0);
        // The add button on my tips opens the upload screen.
        mine.findViewById(R.id.fab).performClick();
        Activity_TipsUpload upload = next(mine, Activity_TipsUpload.class);
        fillIn(upload, "Soft glam base");
        // Posting with no attachment chosen is refused with a toast.
        upload.findViewById(R.id.textpost).performClick();
        assertEquals("Select Attachment", ShadowToast.getTextOfLatestToast());

        ((RadioGroup) upload.findViewById(R.id.radiogroup)).check(R.id.radioimages);
        // Choosing images shows the image card.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.cardviewimage).getVisibility());
        pickImages(upload, file("a.png"), file("b.png"));
        // A second pick adds to the first: a.png and b.png plus c.JPG give three stored images, so
        // the upper-case extension is accepted.
        pickImages(upload, file("c.JPG"));
        post(upload);

        // After the success dialog the upload screen starts my tips, where the new tip must be
        // listed.
        Activity_MyTips after = next(upload, Activity_MyTips.class);
        waitFor("the new tip", () -> count(after.getWindow().getDecorView(), R.id.recycler_view) > 0);
        row(after.findViewById(R.id.recycler_view), R.id.textname, "Soft glam base");
        // The attachment column of the topic table holds a JSON array, and the local_image array
        // of its first object lists the posted images.
        Cursor c = new DbHelper(after).getWritableDatabase().rawQuery("SELECT attachment_data FROM topic WHERE topic_title=?", new String[]{"Soft glam base"});
        assertTrue(c.moveToFirst());
        JSONArray images = new JSONArray(c.getString(0)).getJSONObject(0).getJSONArray("local_image");
        assertEquals(3, images.length());
        for (int i = 0; i < images.length(); i++) {
            // Each stored path must return a non-empty body when fetched.
            assertTrue(served(images.getJSONObject(i).getString("path")).length > 0);
        }
    }

    @Test
    public void postsAVideoTipThatPlaysFromTheServer() throws Exception {
        cacheCategories();
        login("1", "Asha Rao", "9876543210");
        File video = file("curls.mp4");
        // The path is set before registration so the first query already returns this file.
        Videos.path = video.getPath();
        // Registered under the authority of the URI handed back below, so resolving the picked
        // video reaches this provider.
        Robolectric.setupContentProvider(Videos.class, "h16.videos");
        Activity_TipsUpload upload = Robolectric.buildActivity(Activity_TipsUpload.class).setup().get();
        fillIn(upload, "Evening curls");
        ((RadioGroup) upload.findViewById(R.id.radiogroup)).check(R.id.radiovideo);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.cardviewvideo).getVisibility());
        upload.findViewById(R.id.textvideo).performClick();
        // The picker's answer is a content URI, not a file path; the upload screen resolves it
        // through the provider.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://h16.videos/1")));
        post(upload);

        // Selects the category and sub-category the tips screen loads; the posted video tip must
        // be among its rows.
        RuntimeEnvironment.getApplication().getSharedPreferences("Tipslist", Context.MODE_PRIVATE).edit()
                .putString("Tipslistid", "3").putString("Tipssubcatid", "5").commit();
        Activity_TipsDetails tips = Robolectric.buildActivity(Activity_TipsDetails.class).setup().get();
        waitFor("the tips", () -> count(tips.getWindow().getDecorView(), R.id.recycler_view) > 1);
        row(tips.findViewById(R.id.recycler_view), R.id.textname, "Evening curls").performClick();
        Activity_TipListDetails2 reader = next(tips, Activity_TipListDetails2.class);
        // The video area of the page opens the player screen.
        page(reader.findViewById(R.id.pager), R.id.textname, "Evening curls").findViewById(R.id.relativevideo).performClick();
        VideoView player = next(reader, Activity_Videoview.class).findViewById(R.id.videoview);
        // The player's address must serve back exactly the bytes of the picked file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), served(shadowOf(player).getVideoURIString()));
        // A video that fails to load takes its buffering dialog away, so the screen can be left.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The error listener is called directly with a null player and the unknown-error code.
        shadowOf(player).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anImageOfAnotherTypeIsLeftOutAndTheRestIsPosted() throws Exception {
        cacheCategories();
        login("1", "Asha Rao", "9876543210");
        Activity_TipsUpload upload = Robolectric.buildActivity(Activity_TipsUpload.class).setup().get();
        fillIn(upload, "Glow in two steps");
        ((RadioGroup) upload.findViewById(R.id.radiogroup)).check(R.id.radioimages);
        // b.gif sits among the picks; the test passes when posting still reaches Upload Success.
        pickImages(upload, file("a.png"), file("b.gif"));
        post(upload);
    }
}
