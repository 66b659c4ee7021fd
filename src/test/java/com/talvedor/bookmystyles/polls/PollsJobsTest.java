/*
 * Exercises the polls screen against the live poll server and reads the server back to confirm
 * what the screens sent. Each test picks a user by storing that user's id in preferences before
 * building Activity_Polls. It then waits on lists and server state, which fill in asynchronously.
 * The helpers list, rowTitled and poll find tabs, rows and polls by title rather than by position,
 * because the feed's order depends on server data. newPoll adds polls straight through the upload
 * API, so the deletion test removes only polls it made.
 */
package com.talvedor.bookmystyles.polls;

import static com.talvedor.bookmystyles.support.SupportJobsTest.row;
import static com.talvedor.bookmystyles.support.SupportJobsTest.text;
import static com.talvedor.bookmystyles.support.SupportJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Create_Poll;
import com.talvedor.bookmystyles.Activity.Activity_Image_Viewer;
import com.talvedor.bookmystyles.Activity.Activity_Polls;
import com.talvedor.bookmystyles.Activity.Activity_login;
import com.talvedor.bookmystyles.Activity.HostImageGalleryActivity;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.JSONParser;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import javax.imageio.ImageIO;

import s.g2e.multipleimageselect.models.Image;

/** Voting, creating and managing polls, all from Activity_Polls (the More menu's "Polls"). */
@RunWith(RobolectricTestRunner.class)
public class PollsJobsTest {

    /**
     * Stores the user id before building, so it is already in place when the screen starts; an
     * empty id makes the screen treat the user as a guest. The controller is returned so that a
     * test can pause and resume the same screen later.
     */
    static ActivityController<Activity_Polls> polls(String user) {
        // commit, unlike apply, writes before returning, so the value is there when setup runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("registeruser", 0).edit().putString("registeruserid", user).commit();
        return Robolectric.buildActivity(Activity_Polls.class).setup();
    }

    /** The list of the tab on show, once it has at least n rows. */
    static RecyclerView list(Activity a, int id, int n) throws Exception {
        shadowOf(getMainLooper()).idle(); // a tab just tapped replaces the list on show
        // A tab may swap in a new RecyclerView that has no adapter yet, so both are null-checked
        // before counting rows.
        waitFor(() -> {
            RecyclerView l = a.findViewById(id);
            return l != null && l.getAdapter() != null && l.getAdapter().getItemCount() >= n;
        });
        return a.findViewById(id);
    }

    /** The row whose text view titleId reads title, or null. */
    static View rowTitled(RecyclerView list, int titleId, String title) {
        // Scans every adapter position and returns the first row whose title matches exactly; the
        // tests that wait for a deletion rely on the null returned when no row matches.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), titleId).equals(title)) return row(list, i);
        }
        return null;
    }

    /** The server's list of polls, as Fragment_Polls / Fragment_Mypolls request it. */
    static JSONObject poll(String key, String user, String title) throws Exception {
        // With key user_id the two parameters are the same pair; with added_by the request names
        // the poll's creator as well as the viewing user.
        ArrayList<BasicNameValuePair> params = new ArrayList<>(Collections.singletonList(new BasicNameValuePair(key, user)));
        params.add(new BasicNameValuePair("user_id", user));
        // A blocking request for the poll list; the reply's poll array is searched for the first
        // exact title match, and null is returned if there is none.
        JSONArray all = new JSONParser().makeHttpRequest("https://www.salon-app.example/api/getPollList", "GET", params, "").getJSONArray("poll");
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getString("title").equals(title)) return all.getJSONObject(i);
        return null;
    }

    /**
     * User 1's recorded choice on the titled poll, taken as the first option id in
     * current_user_reacted. It throws if the poll is missing or has no reaction yet, and the
     * callers' waits treat that as not yet.
     */
    static String myVote(String title) throws Exception {
        return poll("user_id", "1", title).getJSONArray("current_user_reacted").getJSONObject(0).getString("option_id");
    }

    /**
     * Relies on three existing polls for user 1: a radio-button poll already answered with its
     * second option, an image poll, and a yes/no poll. Each vote is confirmed by polling the
     * server until that poll's recorded option id changes.
     */
    @Test
    public void votesInTheThreeKindsOfPollAndViewsTheImages() throws Exception {
        Activity_Polls a = polls("1").get();
        RecyclerView feed = list(a, R.id.recyclerview, 3);
        RecyclerView haircut = rowTitled(feed, R.id.textquestion, "Which haircut should I try next?").findViewById(R.id.recyclerview);
        // The second option starts checked, so the vote below changes an existing answer.
        assertTrue(((RadioButton) row(haircut, 1).findViewById(R.id.radiobutton)).isChecked());
        row(haircut, 2).findViewById(R.id.radiobutton).performClick();
        // Choosing the third option should record option id 3; an exception means the server has
        // not caught up, and the wait retries.
        waitFor(() -> { try { return myVote("Which haircut should I try next?").equals("3"); } catch (Exception e) { return false; } });

        RecyclerView spa = rowTitled(feed, R.id.textquestion, "How do you like the new spa menu?").findViewById(R.id.recyclerview);
        // In this poll the vote is cast by tapping an option's image, not a radio button.
        row(spa, 1).findViewById(R.id.image).performClick();
        waitFor(() -> { try { return myVote("How do you like the new spa menu?").equals("5"); } catch (Exception e) { return false; } });

        RecyclerView home = rowTitled(feed, R.id.textquestion, "Do you prefer home service?").findViewById(R.id.recyclerview);
        assertEquals("yes", text(row(home, 0), R.id.radiobutton));
        row(home, 0).findViewById(R.id.radiobutton).performClick();
        waitFor(() -> { try { return myVote("Do you prefer home service?").equals("7"); } catch (Exception e) { return false; } });

        // Tapping the question image opens the viewer with that poll's single image.
        rowTitled(feed, R.id.textquestion, "Which haircut should I try next?").findViewById(R.id.imgquestion).performClick();
        Activity_Image_Viewer viewer = Robolectric.buildActivity(Activity_Image_Viewer.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(1, ((RecyclerView) viewer.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aGuestVoteAsksForLoginAndComesBackToPolls() throws Exception {
        // An empty user id, so the screen sees a guest.
        Activity_Polls a = polls("").get();
        View yes = row(rowTitled(list(a, R.id.recyclerview, 3), R.id.textquestion, "Do you prefer home service?")
                .findViewById(R.id.recyclerview), 0).findViewById(R.id.radiobutton);
        yes.performClick();
        // A guest's tap leaves the option unchecked and raises a confirm dialog instead of voting.
        assertFalse(((RadioButton) yes).isChecked());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the dialog click posts, which starts the login screen and finishes this
        // one.
        shadowOf(getMainLooper()).idle();
        assertEquals(Activity_login.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void createsAPollWithImagesAndOptions() throws Exception {
        // The controller is kept for the pause and resume at the end, which reload the list.
        ActivityController<Activity_Polls> pollsScreen = polls("2");
        Activity_Polls a = pollsScreen.get();
        a.findViewById(R.id.textcreatepoll).performClick();
        Activity_Create_Poll c = Robolectric.buildActivity(Activity_Create_Poll.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Waits until the create screen's list has at least four rows before using its controls.
        list(c, R.id.recyclerview, 4);
        c.findViewById(R.id.textpost).performClick();
        // Posting with no title is refused, with an error on the title field.
        assertNotNull(((EditText) c.findViewById(R.id.editname)).getError());

        ((EditText) c.findViewById(R.id.editname)).setText("Which colour for spring: rosé or crème?");
        // The title has accented letters, so the exact-title lookup on the server also checks that
        // they arrive unchanged.
        ArrayList<Image> images = new ArrayList<>();
        // Two tiny images, one written as png and one as jpg; the upper-case name b.JPG fails the
        // case-sensitive png test and so is written as jpg.
        for (String name : new String[]{"a.png", "b.JPG"}) {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), name.endsWith("png") ? "png" : "jpg", f);
            images.add(new Image(f.getPath()));
        }
        // The attach control starts a picker; its result is fed back by hand as RESULT_OK, with
        // the images list under the images key.
        c.findViewById(R.id.linearattach).performClick();
        shadowOf(c).receiveResult(shadowOf(c).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", images));
        c.findViewById(R.id.calender_end_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 2 is March, because the picker counts months from zero; next year keeps the end
        // date in the future.
        date.updateDate(Calendar.getInstance().get(Calendar.YEAR) + 1, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback so the chosen date is set before posting.
        shadowOf(getMainLooper()).idle();
        ((RadioGroup) c.findViewById(R.id.radiogroup)).check(R.id.radioothers);
        // Adds three options in the others mode; removing row 2 (Teal) leaves Copper and Ash
        // blonde, so exactly two options must reach the server, in that order.
        for (String option : new String[]{"Copper", "Ash blonde", "Teal"}) {
            ((EditText) c.findViewById(R.id.editoptions)).setText(option);
            c.findViewById(R.id.btnadd).performClick();
        }
        row(c.findViewById(R.id.recyclerviewothers), 2).findViewById(R.id.layoutclose).performClick();
        c.findViewById(R.id.textpost).performClick();
        // A successful post finishes the create screen.
        waitFor(c::isFinishing);

        JSONObject created = poll("added_by", "2", "Which colour for spring: rosé or crème?");
        assertEquals(2, created.getJSONArray("poll_options").length());
        // Each gallery path must serve a file; its first byte is compared so that the two images
        // are known to be stored in the order they were attached.
        assertEquals(0x89, new URL(created.getJSONArray("gallery").getJSONObject(0).getString("path")).openStream().read());
        assertEquals(0xFF, new URL(created.getJSONArray("gallery").getJSONObject(1).getString("path")).openStream().read());
        // Back on the polls screen, the list reloads with the new poll first.
        pollsScreen.pause().resume();
        // The reload is asynchronous, so the test waits for the new poll to head the feed; row 1
        // of its options must be Ash blonde, the second option kept.
        waitFor(() -> text(row(a.findViewById(R.id.recyclerview), 0), R.id.textquestion).equals("Which colour for spring: rosé or crème?"));
        assertEquals("Ash blonde", text(row(row(a.findViewById(R.id.recyclerview), 0).findViewById(R.id.recyclerview), 1), R.id.radiobutton));
    }

    /** A yes/no poll of user 2's, made straight on the server. */
    static void newPoll(String title) throws Exception {
        // Posts a poll for user 2 as multipart form parts, without going through the app screens;
        // the parts array is read as name and value pairs, hence the step of two.
        MultipartEntity e = new MultipartEntity();
        String[] parts = {"user_id", "2", "title", title, "end_date", "2099-1-1", "poll_type", "3", "option_names", "yes,no"};
        for (int i = 0; i < parts.length; i += 2) e.addPart(parts[i], new StringBody(parts[i + 1]));
        // One small image part is sent along as poll_images[].
        e.addPart("poll_images[]", new ByteArrayBody(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, "image/png", "p.png"));
        HttpPost post = new HttpPost("https://www.salonpoll.example/api/newPoll");
        post.setEntity(e);
        // Fails the test unless the server replies with status success.
        assertEquals("success", new JSONObject(EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity())).getString("status"));
    }

    /**
     * Works as user 2 across the My polls, poll list and history tabs. Two throwaway polls are
     * made first, so the two deletions below remove only them and leave the existing polls for the
     * other tests.
     */
    @Test
    public void managesMyPollsTheirResultsAndHistory() throws Exception {
        newPoll("Throwaway one");
        newPoll("Throwaway two");
        Activity_Polls a = polls("2").get();
        a.findViewById(R.id.textmypolls).performClick();
        RecyclerView mine = list(a, R.id.recyclerview, 3);
        View haircut = rowTitled(mine, R.id.textquestion, "Which haircut should I try next?");
        RecyclerView counts = haircut.findViewById(R.id.recyclerview);
        assertEquals(3, counts.getAdapter().getItemCount());
        int votes = 0;
        // The per-option counts must add up to the total shown on the poll; for example, counts of
        // 2, 1 and 0 need a total of 3.
        for (int i = 0; i < 3; i++) votes += Integer.parseInt(text(row(counts, i), R.id.textcount));
        assertEquals(text(haircut.findViewById(R.id.layoutvotes), R.id.textcount), String.valueOf(votes));
        haircut.findViewById(R.id.layoutvotes).performClick();
        Dialog voters = ShadowDialog.getLatestDialog();
        // The voters dialog keeps its list as the first child of the AlertDialog custom view area,
        // and that list must hold one row per vote.
        assertEquals(votes, ((RecyclerView) ((ViewGroup) voters.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).getAdapter().getItemCount());

        // Deleting asks for confirmation; the wait ends only once the reloaded list no longer has
        // that title.
        rowTitled(mine, R.id.textquestion, "Throwaway one").findViewById(R.id.imgdelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowTitled(a.findViewById(R.id.recyclerview), R.id.textquestion, "Throwaway one") == null);

        a.findViewById(R.id.textpolllist).performClick();
        // The poll list tab uses a different list and row layout, with titles in texttitle and
        // options in a nested list.
        RecyclerView sections = list(a, R.id.recycler_view, 2);
        RecyclerView options = rowTitled(sections, R.id.texttitle, "Which haircut should I try next?").findViewById(R.id.recycler_view_list);
        assertEquals("Long layers", text(row(options, 1), R.id.tvTitle));
        rowTitled(sections, R.id.texttitle, "Throwaway two").findViewById(R.id.imgdelete).performClick();
        // This tab's confirmation is fetched through ShadowAlertDialog rather than cast from the
        // latest dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rowTitled(a.findViewById(R.id.recycler_view), R.id.texttitle, "Throwaway two") == null);
        // Deleting one poll must leave user 2's other polls on the server.
        assertNotNull(poll("added_by", "2", "Which haircut should I try next?"));

        a.findViewById(R.id.textpollhistory).performClick();
        View spa = rowTitled(list(a, R.id.recycler_view, 3), R.id.texttitle, "How do you like the new spa menu?");
        // A poll in history shows no delete control.
        assertEquals(View.GONE, spa.findViewById(R.id.imgdelete).getVisibility());
        spa.findViewById(R.id.imgpoll).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivity();
        assertEquals(HostImageGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        // Tapping the poll's image opens the gallery with its single image in KEY_IMAGES.
        assertEquals(1, gallery.getStringArrayListExtra("KEY_IMAGES").size());
    }
}
