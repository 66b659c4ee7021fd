/*
 * Tests the saved-addresses screens against the test server. The first test adds two addresses
 * through the map picker, one from a searched place and one from a tap beside it, then checks what
 * the server stored. The second edits a custom label and removes the row, and the third checks
 * that the add screen asks for location settings when every provider is off. Each test starts with
 * a new user, so the server's address list begins empty, and screens are chained through next as
 * the app starts them.
 */
package com.talvedor.bookmystyles.account;

import static com.talvedor.bookmystyles.AppTestSupport.waitUntil;
import static com.talvedor.bookmystyles.account.Acct.api;
import static com.talvedor.bookmystyles.account.Acct.next;
import static com.talvedor.bookmystyles.account.Acct.row;
import static com.talvedor.bookmystyles.account.Acct.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.talvedor.bookmystyles.Activity.Activity_Add_Address;
import com.talvedor.bookmystyles.Activity.Activity_Address_Map;
import com.talvedor.bookmystyles.Activity.Activity_My_Addresses;
import com.talvedor.bookmystyles.Activity.Activity_Update_Address;
import com.talvedor.bookmystyles.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;
import com.talvedor.bookmystyles.AppTestSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** My addresses: add two (a searched place, a point tapped on the map), edit a custom label, remove one. */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    @Test
    public void addsPlacesPickedOnTheMap() {
        String id = Acct.newUser("Anu Das");
        ActivityController<Activity_My_Addresses> list = Robolectric.buildActivity(Activity_My_Addresses.class).setup();
        // The list loads in the background, so this drives the looper until the count text shows
        // the empty state.
        waitUntil("empty list", () -> text(list.get(), R.id.textaddresscount).equals("No address added"));

        Activity_Add_Address add = addFrom(list, "Marathahalli", false);
        add.findViewById(R.id.btnsubmit).performClick();
        // Submitting with the address field empty must set "Required" on that field.
        assertEquals("Required", ((EditText) add.findViewById(R.id.editaddress)).getError().toString());
        ((EditText) add.findViewById(R.id.editaddress)).setText("A-204");
        ((EditText) add.findViewById(R.id.editstate)).setText("Karnataka");
        // Picks the Home label, which the server check below expects as tag_name.
        add.findViewById(R.id.texthome).performClick();
        add.findViewById(R.id.btnsubmit).performClick();
        waitUntil("created", add::isFinishing);
        // Pausing and resuming the list makes it show the new count, which is awaited below.
        list.pause().resume();
        waitUntil("one", () -> text(list.get(), R.id.textaddresscount).equals("1 saved addresses"));

        add = addFrom(list, "Malleswaram", true);
        ((EditText) add.findViewById(R.id.editaddress)).setText("12, 5th Cross");
        ((EditText) add.findViewById(R.id.editstate)).setText("Karnataka");
        add.findViewById(R.id.textothers).performClick();
        ((EditText) add.findViewById(R.id.editothers)).setText("Gym");
        add.findViewById(R.id.btnsubmit).performClick();
        waitUntil("created", add::isFinishing);
        list.pause().resume();
        waitUntil("two", () -> text(list.get(), R.id.textaddresscount).equals("2 saved addresses"));

        // Entries come back in the order they were added: index 0 is the searched place and index
        // 1 the tapped point.
        JSONArray saved = api("GET", "address", "user_id", id).optJSONArray("address");
        assertEquals("Home", saved.optJSONObject(0).optString("tag_name"));
        assertEquals("Marathahalli, India", saved.optJSONObject(0).optString("address"));
        // The searched place keeps the geocoder's own coordinates, 12.956 for the first place.
        assertEquals("12.956", saved.optJSONObject(0).optString("latitude"));
        assertEquals("Gym", saved.optJSONObject(1).optString("tag_name"));
        assertEquals("Bengaluru", saved.optJSONObject(1).optString("city"));
        // The tapped point lies 20 px right of the map centre, so its longitude differs from the
        // place's 77.577, while the geocoder still gives the nearest place's city.
        assertNotEquals("77.577", saved.optJSONObject(1).optString("longitude"));
    }

    /** Opens the add screen and picks its place on the map: searched, then (if tap) a point just beside it. */
    static Activity_Add_Address addFrom(ActivityController<Activity_My_Addresses> list, String place, boolean tap) {
        list.get().findViewById(R.id.layout_addnew).performClick();
        ActivityController<Activity_Add_Address> add = next(Activity_Add_Address.class);
        add.get().findViewById(R.id.layout_location).performClick();
        Activity_Address_Map map = next(Activity_Address_Map.class).get();
        // Lets the map screen finish the work it has posted before the search text is entered.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) map.findViewById(R.id.editsearch)).setText(place);
        map.findViewById(R.id.textsearch).performClick();
        if (tap) {
            View v = map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
            // Sends a single ACTION_UP to the map fragment's view, 20 px right of its centre.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, v.getWidth() / 2f + 20, v.getHeight() / 2f, 0));
        }
        map.findViewById(R.id.textconfirm).performClick();
        // Confirming must close the map. The add screen is then paused and resumed so it shows the
        // picked place as the geocoder's address line, the name plus ", India".
        assertEquals(true, map.isFinishing());
        add.pause().resume();
        assertEquals(place + ", India", text(add.get(), R.id.editlocation));
        return add.get();
    }

    @Test
    public void editsACustomLabelAndRemovesTheAddress() throws Exception {
        String id = Acct.newUser("Joe Paul");
        // Seeded directly on the server with a custom label, so the screens only have to load it.
        api("POST", "address", "user_id", id, "address", "Kundalahalli Gate", "flat_building", "B-2", "pincode", "560037",
                "country", "India", "state", "Karnataka", "city", "Bengaluru", "tag_name", "Gym");
        ActivityController<Activity_My_Addresses> list = Robolectric.buildActivity(Activity_My_Addresses.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.recyclerview);
        waitUntil("one", () -> Acct.count(rows) == 1);
        // row lays the list out first, so the edit view of row 0 exists to be clicked.
        row(rows, 0).findViewById(R.id.edit).performClick();
        Activity_Update_Address update = next(Activity_Update_Address.class).get();
        EditText label = update.findViewById(R.id.editothers);
        // The update screen fills its fields in the background, so this waits until the stored
        // label shows.
        waitUntil("loaded", () -> label.getText().toString().equals("Gym"));
        label.setText("Studio");
        update.findViewById(R.id.btnsubmit).performClick();
        waitUntil("updated", update::isFinishing);
        assertEquals("Studio", api("GET", "address", "user_id", id).optJSONArray("address").optJSONObject(0).optString("tag_name"));

        list.pause().resume();
        // Looks the row up again on each poll, since the reload can rebind the list's row views.
        waitUntil("relisted", () -> text(row(rows, 0), R.id.type).equals("Studio"));
        row(rows, 0).findViewById(R.id.delete).performClick();
        // Confirms the removal in the dialog that the delete click opens.
        Acct.yes();
        waitUntil("removed", () -> text(list.get(), R.id.textaddresscount).equals("No address added"));
    }

    @Test
    public void withLocationOffAddingAnAddressAsksToTurnItOn() {
        Acct.newUser("Ravi Nair");
        AppTestSupport.placeDevice();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // placeDevice enabled GPS; turning every provider off here makes location look disabled to
        // the add screen.
        for (String provider : manager.getAllProviders()) shadowOf(manager).setProviderEnabled(provider, false);
        Activity_Add_Address add = Robolectric.buildActivity(Activity_Add_Address.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen, once built and idled, must have started location settings for a result with
        // request code 1.
        ShadowActivity.IntentForResult asked = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
        assertEquals(1, asked.requestCode);
    }
}
