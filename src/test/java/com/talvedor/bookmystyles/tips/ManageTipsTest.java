/*
 * Checks the my-tips screen for a logged-in member: flipping a tip's status, deleting a tip, and
 * editing one, including removing one of its images. act bundles the repeated pattern of tapping a
 * row control, confirming the alert with its positive button and waiting for the toast text.
 * status reads the label a row shows. Which tips appear depends on the member passed to login, so
 * each test logs in before myTips builds the screen.
 */
package com.talvedor.bookmystyles.tips;

import static com.talvedor.bookmystyles.tips.TipsSupport.count;
import static com.talvedor.bookmystyles.tips.TipsSupport.login;
import static com.talvedor.bookmystyles.tips.TipsSupport.next;
import static com.talvedor.bookmystyles.tips.TipsSupport.press;
import static com.talvedor.bookmystyles.tips.TipsSupport.row;
import static com.talvedor.bookmystyles.tips.TipsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_MyTips;
import com.talvedor.bookmystyles.Activity.Activity_TipsEdit;
import com.talvedor.bookmystyles.Activity.Activity_Topicimages;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Managing my tips: activate, deactivate, delete, edit a tip and remove one of its images. */
@RunWith(RobolectricTestRunner.class)
public class ManageTipsTest {
    static final String SPF = "SPF every morning", SKIN = "Night routine for clear skin";

    /**
     * Builds the screen and waits until at least one tip row is counted.
     */
    static Activity_MyTips myTips() {
        Activity_MyTips mine = Robolectric.buildActivity(Activity_MyTips.class).setup().get();
        waitFor("my tips", () -> count(mine.getWindow().getDecorView(), R.id.recycler_view) > 0);
        return mine;
    }

    /** Taps a control of a tip's row, confirms, and waits for the answer the app shows. */
    static void act(Activity_MyTips mine, String title, int control, String answer) {
        // The row is found by its title text, and only the given control inside it is clicked.
        row(mine.findViewById(R.id.recycler_view), R.id.textname, title).findViewById(control).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The wait holds until the latest toast reads exactly answer.
        waitFor(answer, () -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String status(Activity_MyTips mine, String title) {
        // The label shows the action on offer, not the current state: an inactive tip reads
        // Activate and an active one reads Deactivate.
        return ((TextView) row(mine.findViewById(R.id.recycler_view), R.id.textname, title).findViewById(R.id.textstatus)).getText().toString();
    }

    @Test
    public void activatesDeactivatesAndDeletesMyTips() {
        login("1", "Asha Rao", "9876543210");
        Activity_MyTips mine = myTips();
        assertEquals("Activate", status(mine, SPF));
        assertEquals("Deactivate", status(mine, "Oil massage for stronger roots"));
        // The status label is also the control, so activating flips it from Activate to
        // Deactivate, and the next act flips it back.
        act(mine, SPF, R.id.textstatus, "Tip activated");
        waitFor("the active tip", () -> "Deactivate".equals(status(mine, SPF)));
        act(mine, SPF, R.id.textstatus, "Tip deactivated");
        waitFor("the inactive tip", () -> "Activate".equals(status(mine, SPF)));

        // Taken after the status changes, so the shorter list is judged against the current count;
        // with 3 rows before, the wait ends at 2.
        int before = count(mine.getWindow().getDecorView(), R.id.recycler_view);
        act(mine, SPF, R.id.imagedelete, "Tip deleted");
        waitFor("the shorter list", () -> count(mine.getWindow().getDecorView(), R.id.recycler_view) == before - 1);
        // The other tip still being listed shows that only the chosen tip was deleted.
        row(mine.findViewById(R.id.recycler_view), R.id.textname, "Oil massage for stronger roots");
    }

    @Test
    public void editsATipAndRemovesOneOfItsImages() {
        login("2", "Vikram Shetty", "9123456780");
        Activity_MyTips mine = myTips();
        // The edit icon opens the edit screen with the title already filled in.
        row(mine.findViewById(R.id.recycler_view), R.id.textname, SKIN).findViewById(R.id.imageedit).performClick();
        Activity_TipsEdit edit = next(mine, Activity_TipsEdit.class);
        EditText title = edit.findViewById(R.id.editname);
        assertEquals(SKIN, title.getText().toString());

        edit.findViewById(R.id.textimages).performClick();
        Activity_Topicimages images = next(edit, Activity_Topicimages.class);
        RecyclerView grid = images.findViewById(R.id.recycler_view);
        waitFor("the images", () -> grid.getAdapter().getItemCount() == 2);
        // The grid is measured and laid out at 1080 wide with a tall upper bound so its item views
        // exist and the first can be reached with getChildAt.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        grid.getChildAt(0).findViewById(R.id.imagedelete).performClick();
        // Removal waits for confirmation; after it the adapter drops from two images to one.
        press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the removed image", () -> grid.getAdapter().getItemCount() == 1);
        assertEquals("Image removed", ShadowToast.getTextOfLatestToast());

        // An empty title is refused with a toast.
        title.setText("");
        edit.findViewById(R.id.textpost).performClick();
        assertEquals("Enter Title", ShadowToast.getTextOfLatestToast());
        title.setText("Night routine, clear skin");
        edit.findViewById(R.id.textpost).performClick();
        // Saving ends the edit screen; the wait holds until it is finishing.
        waitFor("the saved tip", edit::isFinishing);
        assertEquals("Your tip is updated", ShadowToast.getTextOfLatestToast());
        // The edit screen returns to my tips through a new intent with FLAG_ACTIVITY_CLEAR_TOP, so
        // the test builds that screen from the same intent.
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        Activity_MyTips updated = Robolectric.buildActivity(Activity_MyTips.class, back).setup().get();
        waitFor("the edited tip", () -> count(updated.getWindow().getDecorView(), R.id.recycler_view) > 0);
        // The new title in the rebuilt list shows that the edit was stored.
        row(updated.findViewById(R.id.recycler_view), R.id.textname, "Night routine, clear skin");
    }
}
