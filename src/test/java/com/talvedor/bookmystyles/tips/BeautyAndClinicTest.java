/*
 * Drives the home screen's beauty, clinic and plain bottom bars under Robolectric and checks each
 * screen they lead to. Each test builds Activity_Home and hands a bottom-bar fragment to open. It
 * then works through the fragment managers it gets back: the outer one holds the main and fragment
 * containers, and child managers of the fragment in the main container hold its tabs. Steps that
 * load data are followed by waitFor on a condition. The result of row, given a list, a view id and
 * a text, is either clicked or searched further.
 */
package com.talvedor.bookmystyles.tips;

import static com.talvedor.bookmystyles.tips.TipsSupport.count;
import static com.talvedor.bookmystyles.tips.TipsSupport.next;
import static com.talvedor.bookmystyles.tips.TipsSupport.row;
import static com.talvedor.bookmystyles.tips.TipsSupport.waitFor;
import static com.talvedor.bookmystyles.tips.TutorialsTest.in;
import static com.talvedor.bookmystyles.tips.TutorialsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_ClinicProductDetails;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_BeautyCare;
import com.talvedor.bookmystyles.Fragment.Fragment_BeautyTipCare;
import com.talvedor.bookmystyles.Fragment.Fragment_Bottom;
import com.talvedor.bookmystyles.Fragment.Fragment_BottomBeauty;
import com.talvedor.bookmystyles.Fragment.Fragment_BottomClinic;
import com.talvedor.bookmystyles.Fragment.Fragment_ClinicList;
import com.talvedor.bookmystyles.Fragment.Fragment_MyAccount;
import com.talvedor.bookmystyles.Fragment.Fragment_Service;
import com.talvedor.bookmystyles.Fragment.Fragment_TipsList;
import com.talvedor.bookmystyles.Fragment.Fragment_TipsListDetailsVideo;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.DbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The beauty, clinic and plain bottom bars and the screens they hold. */
@RunWith(RobolectricTestRunner.class)
public class BeautyAndClinicTest {
    @Test
    public void opensCareTipsWithTheirImageAndVideoLists() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        FragmentManager fm = open(home, new Fragment_BottomBeauty());
        // The tabs live in the child manager of the fragment now in the main container, not in the
        // activity's own manager.
        FragmentManager tabs = fm.findFragmentById(R.id.main_container).getChildFragmentManager();
        waitFor("the tips tab", () -> tabs.findFragmentById(R.id.beauty_container) instanceof Fragment_TipsList);
        // The tips tab is in place before its rows are, so the wait holds until count reports five
        // sub-category rows.
        waitFor("the sub-categories", () -> count(in(tabs, R.id.beauty_container), R.id.recycler_view) == 5);
        // The tab switch control belongs to the outer fragment's layout, so it is reached under
        // the main container rather than inside the tab.
        in(fm, R.id.main_container).findViewById(R.id.linearbeautycare).performClick();
        waitFor("the care tab", () -> tabs.findFragmentById(R.id.beauty_container) instanceof Fragment_BeautyCare);
        RecyclerView care = in(tabs, R.id.beauty_container).findViewById(R.id.recycler_view);
        // Three care entries are asserted as soon as the tab is shown, with no further wait.
        assertEquals(3, care.getAdapter().getItemCount());
        // Tapping a care entry replaces the whole main container, not just the tab.
        row(care, R.id.spatext, "Relax your Body and soul").performClick();

        waitFor("the care tips", () -> fm.findFragmentById(R.id.main_container) instanceof Fragment_BeautyTipCare);
        // Fetched only after the wait, because the earlier tabs manager belongs to the fragment
        // that was just replaced and would never hold the care tip lists.
        FragmentManager lists = fm.findFragmentById(R.id.main_container).getChildFragmentManager();
        waitFor("the image tips", () -> count(in(lists, R.id.beautytipscare_container), R.id.recycler_view) > 1);
        // The result is not clicked; the lookup alone is the check that the image list holds this
        // tip.
        row(in(lists, R.id.beautytipscare_container).findViewById(R.id.recycler_view), R.id.textname, "Oil massage for stronger roots");
        in(fm, R.id.main_container).findViewById(R.id.linearbeautyvideo).performClick();
        // The video tab replaces the image list inside the same child manager.
        waitFor("the video tips", () -> lists.findFragmentById(R.id.beautytipscare_container) instanceof Fragment_TipsListDetailsVideo);
        View videos = in(lists, R.id.beautytipscare_container);
        assertEquals(3, count(videos, R.id.recycler_view));
        // The grid control swaps the list's layout manager in place, which the next assertion
        // checks.
        videos.findViewById(R.id.lineargrid).performClick();
        assertTrue(((RecyclerView) videos.findViewById(R.id.recycler_view)).getLayoutManager() instanceof GridLayoutManager);
    }

    @Test
    public void picksSeatsForAClinicProduct() {
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        FragmentManager fm = open(home, new Fragment_BottomClinic());
        // The clinic bar shows its list in the main container right after open, with three
        // entries.
        RecyclerView clinics = in(fm, R.id.main_container).findViewById(R.id.recycler_view);
        assertEquals(3, clinics.getAdapter().getItemCount());
        // The image inside the row is clicked, not the row itself.
        row(clinics, R.id.servicename, "SPA2").findViewById(R.id.servicesimage).performClick();
        // The clinic list goes into the outer fragment container, leaving the bar's list in the
        // main container.
        waitFor("the clinic list", () -> fm.findFragmentById(R.id.fragment_container) instanceof Fragment_ClinicList);
        View list = in(fm, R.id.fragment_container);
        list.findViewById(R.id.lineargrid).performClick();
        RecyclerView products = list.findViewById(R.id.recycler_view);
        assertTrue(products.getLayoutManager() instanceof GridLayoutManager);
        // The product is chosen by its rating text, and its details area is what starts the next
        // activity.
        row(products, R.id.ratingtext, "3.5").findViewById(R.id.relativelayoutdetails).performClick();

        // The activity started by the previous tap is taken from home.
        Activity_ClinicProductDetails product = next(home, Activity_ClinicProductDetails.class);
        product.findViewById(R.id.textbooknow).performClick();
        // The seat picker is a dialog, so it is reached through the latest dialog rather than
        // through the activity.
        Dialog seats = ShadowDialog.getLatestDialog();
        seats.findViewById(R.id.three).performClick();
        // Choosing three seats shows the three-seat picture and marks only the chosen circle:
        // three gets bg_circle while one keeps bg_greycircle.
        assertEquals(R.drawable.threeseat, shadowOf(((ImageView) seats.findViewById(R.id.seatimage)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bg_circle, shadowOf(seats.findViewById(R.id.three).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_greycircle, shadowOf(seats.findViewById(R.id.one).getBackground()).getCreatedFromResId());
    }

    @Test
    public void plainBarShowsShopTypesAndTheProfile() {
        // Shop types are written straight into the app database before the home screen is built,
        // so they are already stored when it is created.
        SQLiteDatabase db = new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Two types with ids 1 and 2; only the second, Spa, is looked up later.
        for (String[] type : new String[][]{{"1", "Salon"}, {"2", "Spa"}}) {
            ContentValues row = new ContentValues();
            row.put("shop_type_id", type[0]);
            row.put("name", type[1]);
            row.put("status", "active");
            db.insert("shop_type_list", null, row);
        }
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        FragmentManager fm = open(home, new Fragment_Bottom());
        // The plain bar puts Fragment_Service in the main container at once, without a wait.
        assertTrue(fm.findFragmentById(R.id.main_container) instanceof Fragment_Service);
        row(in(fm, R.id.main_container).findViewById(R.id.recycler_view), R.id.servicename, "Spa");
        // The profile image sits in the fragment container, and tapping it swaps the main
        // container to the account screen.
        in(fm, R.id.fragment_container).findViewById(R.id.imgprofile).performClick();
        waitFor("the profile", () -> fm.findFragmentById(R.id.main_container) instanceof Fragment_MyAccount);
    }
}
