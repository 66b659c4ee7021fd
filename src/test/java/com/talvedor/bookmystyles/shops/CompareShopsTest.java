/*
 * Checks the two-column shop comparison. Each side has a spinner of shops, and choosing one fills
 * that column with the shop's name, rating and type, plus ticked lists of facilities, payments and
 * who it serves. Opened from a shop's details screen, the left side starts on that shop; opened
 * from the menu, both sides start on the Select shop prompt. A choice that matches the other
 * side's shop is refused with a toast, and that spinner goes back. Spinner selections run through
 * the RealSpinner shadow installed for the whole class.
 */
package com.talvedor.bookmystyles.shops;

import static com.talvedor.bookmystyles.AppTestSupport.nextStarted;
import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.shops.Shops.count;
import static com.talvedor.bookmystyles.shops.Shops.row;
import static com.talvedor.bookmystyles.shops.Shops.shown;
import static com.talvedor.bookmystyles.shops.Shops.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.talvedor.bookmystyles.Activity.Activity_Compare;
import com.talvedor.bookmystyles.Activity.Activity_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_Compare;
import com.talvedor.bookmystyles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSpinner.class)
public class CompareShopsTest {
    // the shop list comes sorted by name: Glow, Hilltop, Lotus, Mira, Neha, Urban Groom, Velvet

    static int tick(Activity a, int list, int i) {
        // Returns the drawable resource a list row's tick image was created from, so rows can be
        // compared against checkboxselected or checkboxunselect.
        return shadowOf(((ImageView) row(a, list, i).findViewById(R.id.imgselect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void comparesTheShopWithAnotherAndNeverTheSameShopOnBothSides() {
        ShopDetailsTest.open("1").findViewById(R.id.textcompare).performClick();
        // The compare screen is built from the intent the details screen queued, so it opens on
        // shop 1.
        Activity_Compare compare = Robolectric.buildActivity(Activity_Compare.class, nextStarted()).setup().get();
        View page = compare.getWindow().getDecorView();
        waitUntil("the shop's column", () -> shown(page, R.id.linearlayoutsalon1));
        assertEquals("Velvet Scissors Unisex Salon", text(page, R.id.textsalon1));
        assertEquals("90%", text(page, R.id.textrating1));
        Spinner left = compare.findViewById(R.id.spinsalon1), right = compare.findViewById(R.id.spinsalon2);
        // The right spinner's adapter can arrive after the left column is shown, so its presence
        // is awaited on its own.
        waitUntil("the other list", () -> right.getAdapter() != null);
        // Seven entries, with the Select shop prompt as the selected item before any choice.
        assertEquals(7, right.getAdapter().getCount());
        assertEquals("Select shop", right.getSelectedItem());

        // Position 2 is Lotus in the name-sorted list.
        right.setSelection(2);
        waitUntil("the other column", () -> shown(page, R.id.linearlayoutsalon2));
        assertEquals("Lotus Day Spa", text(page, R.id.textsalon2));
        assertEquals("Shop type : Spa", text(page, R.id.textshoptype2));
        assertEquals(5, count(compare, R.id.recycler_viewfacilities2));
        // The ticks show that Lotus lacks the fourth facility, which the left column's shop has,
        // and has the fifth.
        assertEquals(R.drawable.checkboxunselect, tick(compare, R.id.recycler_viewfacilities2, 3));
        assertEquals(R.drawable.checkboxselected, tick(compare, R.id.recycler_viewfacilities2, 4));
        assertEquals(R.drawable.checkboxselected, tick(compare, R.id.recycler_viewfacilities1, 3));
        assertEquals(3, count(compare, R.id.recycler_viewpayments2));
        assertEquals(R.drawable.checkboxunselect, tick(compare, R.id.recycler_viewservicefor2, 2));

        // Position 6 is Velvet, the shop already on the left, so the choice is refused and the
        // right spinner returns to the prompt.
        right.setSelection(6);
        waitUntil("the refusal", () -> ShadowToast.shownToastCount() == 1 && "Select shop".equals(right.getSelectedItem()));
        assertEquals("Please Select different Shop", ShadowToast.getTextOfLatestToast());
        // the right column still shows Lotus, so Lotus is refused on the left too
        left.setSelection(2);
        waitUntil("the second refusal", () -> ShadowToast.shownToastCount() == 2);
        // The refused left choice is undone: the left spinner returns to position 7 and both
        // columns keep their shops.
        waitUntil("the shop back on the left", () -> left.getSelectedItemPosition() == 7);
        assertEquals("Velvet Scissors Unisex Salon", text(page, R.id.textsalon1));
        assertEquals("Lotus Day Spa", text(page, R.id.textsalon2));
    }

    @Test
    public void theMenusCompareScreenStartsFromTwoPromptsAndFillsEachSide() {
        Shops.placeStored();
        Activity_Home home = Robolectric.buildActivity(Activity_Home.class).setup().get();
        // The compare fragment is swapped straight into the home screen's container, as the menu
        // would show it.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new Fragment_Compare()).commitNow();
        View page = home.getWindow().getDecorView();
        Spinner left = home.findViewById(R.id.spinsalon1), right = home.findViewById(R.id.spinsalon2);
        // Both spinners start on the prompt, so neither column is shown until a shop is chosen.
        waitUntil("both lists", () -> left.getAdapter() != null && right.getAdapter() != null);
        assertEquals("Select shop", left.getSelectedItem());
        left.setSelection(0);
        // Positions 0 and 5 are Glow and Urban Groom in the sorted list.
        right.setSelection(5);
        waitUntil("both columns", () -> shown(page, R.id.linearlayoutsalon1) && shown(page, R.id.linearlayoutsalon2));
        assertEquals("Glow Beauty Parlour", text(page, R.id.textsalon1));
        assertEquals("Urban Groom Barbers", text(page, R.id.textsalon2));
        // Urban Groom's first payment method is ticked and its second is not.
        assertEquals(R.drawable.checkboxselected, tick(home, R.id.recycler_viewpayments2, 0));
        assertEquals(R.drawable.checkboxunselect, tick(home, R.id.recycler_viewpayments2, 1));
    }
}
