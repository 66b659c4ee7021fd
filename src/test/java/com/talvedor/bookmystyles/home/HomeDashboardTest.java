/*
 * Robolectric tests of the home dashboard that Activity_Home shows. Each test prepares the user
 * and any cached rows, starts the activity through Home.start, and then reads the views or the app
 * database to check what the dashboard filled in. The first test follows a place change from the
 * location text through the places picker and back into the home. The third drives the notify-me
 * form that shows when no shop is near. The last seeds a pending review so that a rating dialog
 * appears at start. Lists fill after the activity is up, so the checks that follow a load go
 * through waitUntil.
 */
package com.talvedor.bookmystyles.home;

import static com.talvedor.bookmystyles.AppTestSupport.app;
import static com.talvedor.bookmystyles.AppTestSupport.tap;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.home.Home.count;
import static com.talvedor.bookmystyles.home.Home.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;
import com.talvedor.bookmystyles.library.SliderLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {

    @Test
    public void showsTheShopsNearThePlaceAndReloadsForAnotherPlace() {
        Home.userAt(0);
        Activity_Home home = Home.start();
        TextView place = home.findViewById(R.id.textlocation);
        // Before any place is picked, the text holds the place of user 0, with five nearby shops,
        // five categories, two stylists and two slides.
        assertEquals("Marathahalli", place.getText().toString());
        assertEquals(5, count(home, R.id.nearby_recyclerview));
        // the nearest shop is sanitized, the next one is not
        assertEquals(View.VISIBLE, row(home, R.id.nearby_recyclerview, 0).findViewById(R.id.imgsanitized).getVisibility());
        assertEquals(View.GONE, row(home, R.id.nearby_recyclerview, 1).findViewById(R.id.imgsanitized).getVisibility());
        assertEquals(5, count(home, R.id.category_recyclerview));
        assertEquals(2, count(home, R.id.stylist_recyclerview));
        SliderLayout slider = home.findViewById(R.id.slider);
        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.no_shops_layout).getVisibility());

        // Tapping the location starts the picker; getNextStartedActivity hands back that intent so
        // the picker can be built from it.
        place.performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        Activity places = Robolectric.buildActivity(AutocompleteActivity.class, pick).setup().get();
        // The picker's form is read by position: its first child is taken as the text field and
        // its second as the button that sends the result.
        LinearLayout form = (LinearLayout) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText("Malleswaram");
        form.getChildAt(1).performClick();
        // receiveResult gives the picker's result code and data to the home as the answer to the
        // intent it started; the home then reloads, which the wait sees as the list dropping from
        // 5 rows to 2.
        shadowOf(home).receiveResult(pick, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        waitUntil("the list", () -> count(home, R.id.nearby_recyclerview) == 2);
        assertEquals("Malleswaram", place.getText().toString());
        // the reload replaces the slides: one per ad of the server
        assertEquals(2, ((ViewPager) slider.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aFingerOnANearbyShopsNameOpensTheShop() {
        Home.userAt(0);
        Activity_Home home = Home.start();
        RecyclerView nearby = home.findViewById(R.id.nearby_recyclerview);
        // The list fills after the activity starts, so the row at position 0 exists only once the
        // RecyclerView has children.
        waitUntil("the nearby shops", () -> nearby.getChildCount() > 0);
        TextView name = nearby.getLayoutManager().findViewByPosition(0).findViewById(R.id.texttitle);
        assertEquals("Velvet Scissors Unisex Salon", name.getText().toString());
        // tap lands the touch on the name itself; the expected text names the details screen
        // followed by 1, in the form Home.started reports.
        tap(name);
        assertEquals("Activity_SrviceProductDetails 1", Home.started());
    }

    @Test
    public void noShopNearLetsTheUserAskToBeNotified() {
        Home.userAt(2);
        Activity_Home home = Home.start();
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_shops_layout).getVisibility());
        View notify = home.findViewById(R.id.notify_me_button);
        EditText email = home.findViewById(R.id.edit_emailid);
        // With the email field empty, the click must only set an error on the field and keep the
        // button visible.
        notify.performClick();
        assertEquals("Enter EmailId", email.getError().toString());
        assertEquals(View.VISIBLE, notify.getVisibility());

        email.setText("asha.new@mail.example");
        // A filled address hides the button and shows the success alert at once; the server's
        // answer comes later and is seen only in the log.
        notify.performClick();
        assertEquals(View.GONE, notify.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.alert_success).getVisibility());
        // Nothing on screen changes when the answer arrives, so the wait reads the log under the
        // tag testing for an entry holding both notify_saved and Mysuru.
        waitUntil("the server's answer", () -> ShadowLog.getLogsForTag("testing").stream().anyMatch(l -> l.msg.contains("notify_saved") && l.msg.contains("Mysuru")));
    }

    @Test
    public void ratesACompletedServiceAndReloadsTheDashboard() {
        // The rows are written before the activity starts so the dashboard finds a pending review
        // on its first load; shop_type_list starts with one row and is expected to hold 5 after
        // the reload.
        SQLiteDatabase db = new DbHelper(app()).getWritableDatabase();
        ContentValues type = new ContentValues();
        type.put("shop_type_id", "1");
        type.put("name", "Salon");
        db.insert("shop_type_list", null, type);
        ContentValues review = new ContentValues();
        // Each pair is a column name and its value for the single pending_review row.
        for (String[] kv : new String[][]{{"services_completed", "1"}, {"shop_experts_id", "6"}, {"service_setting_id", "401"},
                {"shop_id", "4"}, {"shop_name", "Urban Groom Barbers"}, {"service_name", "Beard Trim"}, {"expert_name", "Imran Khan"}}) {
            review.put(kv[0], kv[1]);
        }
        db.insert("pending_review", null, review);
        Home.userAt(0);
        Home.start();
        // The rating dialog is taken as the latest dialog shown while the activity started.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Urban Groom Barbers", ((TextView) dialog.findViewById(R.id.text_shop_name)).getText().toString());
        // Submitting with no stars must show a toast and leave the dialog open.
        dialog.findViewById(R.id.submit).performClick();
        assertEquals("Please give some rating", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.ratingbarvalue)).setRating(4);
        dialog.findViewById(R.id.submit).performClick();
        assertTrue(!dialog.isShowing());
        // After a rating of 4, the dialog closes and the dashboard loads again; the wait ends when
        // nearby_shop_list holds 5 rows, and by then the pending review must be gone.
        waitUntil("the dashboard again", () -> rows(db, "nearby_shop_list") == 5);
        assertEquals(5, rows(db, "shop_type_list"));
        assertEquals(0, rows(db, "pending_review"));
    }

    /**
     * Counts a table's rows with SELECT *, joining the table name into the SQL as given. The
     * cursor is closed before returning, so repeated calls inside waitUntil leave no cursor open.
     */
    static int rows(SQLiteDatabase db, String table) {
        android.database.Cursor c = db.rawQuery("SELECT * FROM " + table, null);
        int n = c.getCount();
        c.close();
        return n;
    }
}
