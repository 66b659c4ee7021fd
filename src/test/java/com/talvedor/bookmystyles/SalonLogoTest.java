/*
 * Checks that the logo screen builds with a logo URL stored under shoplogo, has its image view,
 * and finishes when its cancel view is clicked.
 */
package com.talvedor.bookmystyles;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ImageView;

import com.talvedor.bookmystyles.Activity.Activity_Salonlogo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SalonLogoTest {
    @Test
    public void showsTheStoredLogoAndClosesOnCancel() {
        // commit writes synchronously, so the URL is stored before setup builds the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("shoplogo", Context.MODE_PRIVATE)
                .edit().putString("shoplogo", "https://www.salonapp.example/images/logo1.png").commit();
        ActivityController<Activity_Salonlogo> controller = Robolectric.buildActivity(Activity_Salonlogo.class).setup();
        Activity_Salonlogo activity = controller.get();
        ImageView logo = activity.findViewById(R.id.imgview);
        assertNotNull(logo);
        activity.findViewById(R.id.imgcancel).performClick();
        // isFinishing turns true once finish has been called, so this shows the cancel click
        // closed the screen.
        assertTrue(activity.isFinishing());
    }
}
