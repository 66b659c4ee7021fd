/*
 * Hosts the app's main navigation. The bottom bar's four tabs and many entries of the More dialog
 * call showTab, which swaps a fragment into fragment_container after removing any fragment in
 * main_container; the other More entries start activities. After the splash screen, onCreate also
 * runs a one-time chain of launch dialogs driven by flags in the homescreen_dialog_purpose
 * preferences. Back leaves the app only from the home tab and otherwise returns to it.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvedor.bookmystyles.Adapter.Adapter_HelpUsGrow;
import com.talvedor.bookmystyles.Entity.Pojo_HelpUsGrow;
import com.talvedor.bookmystyles.Fragment.Fragment_BookingHistory;
import com.talvedor.bookmystyles.Fragment.Fragment_Bottom;
import com.talvedor.bookmystyles.Fragment.Fragment_BottomBeauty;
import com.talvedor.bookmystyles.Fragment.Fragment_BottomClinic;
import com.talvedor.bookmystyles.Fragment.Fragment_BottomTutorial;
import com.talvedor.bookmystyles.Fragment.Fragment_ClinicProductDetails;
import com.talvedor.bookmystyles.Fragment.Fragment_Compare;
import com.talvedor.bookmystyles.Fragment.Fragment_ContactUs;
import com.talvedor.bookmystyles.Fragment.Fragment_FrequentAsk;
import com.talvedor.bookmystyles.Fragment.Fragment_Home;
import com.talvedor.bookmystyles.Fragment.Fragment_Home_New;
import com.talvedor.bookmystyles.Fragment.Fragment_Mirror;
import com.talvedor.bookmystyles.Fragment.Fragment_MyAccount;
import com.talvedor.bookmystyles.Fragment.Fragment_MyInterests;
import com.talvedor.bookmystyles.Fragment.Fragment_MyWishlist;
import com.talvedor.bookmystyles.Fragment.Fragment_ShareApp;
import com.talvedor.bookmystyles.Fragment.Fragment_Suggestions;
import com.talvedor.bookmystyles.Fragment.Fragment_TipsTutorials;
import com.talvedor.bookmystyles.Fragment.Fragment_Wallet;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Main screen: the tabs (home, bookings, tips, profile) in fragment_container under the bottom bar, and
 * the "More" menu that opens the account and menu screens.
 */
public class Activity_Home extends AppCompatActivity {
    /**
     * Static, so it points at the bar of the most recently created Activity_Home.
     */
    public static BottomNavigationView bottom_navigationbar;
    Context context;
    GlobalValues globalValues;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before super.onCreate so the layout is inflated with it; a
        // missing, blank or "null" value becomes "".
        SharedPreferences preferencesnow = getSharedPreferences("language", 0);
        String locatelanguage = preferencesnow.getString("language", "");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale myLocale = new Locale(locatelanguage);
        Configuration conf = new Configuration();
        conf.locale = myLocale;
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        context = this;
        globalValues = new GlobalValues(context);
        bottom_navigationbar = (BottomNavigationView) findViewById(R.id.bottom_navigationbar);
        // Returning true marks the tapped item as selected; More returns false so the bar keeps
        // showing the tab that was open.
        bottom_navigationbar.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        showTab(new Fragment_Home_New());
                        return true;
                    case R.id.navigation_bookings:
                        showTab(new Fragment_BookingHistory());
                        return true;
                    case R.id.navigation_tips:
                        showTab(new Fragment_TipsTutorials());
                        return true;
                    case R.id.navigation_account:
                        showTab(new Fragment_MyAccount());
                        return true;
                    case R.id.navigation_more:
                        showMenu();
                        return false;
                }
                return false;
            }
        });
        // Only a fresh start loads the home tab; after recreation the fragment manager brings back
        // the fragment that was shown.
        if (savedInstanceState == null) {
            showTab(new Fragment_Home_New());
        }
        // Runs on every onCreate, but showLaunchDialogs returns at once unless the splash screen
        // set its flag.
        showLaunchDialogs();
    }

    /** Shows a screen in fragment_container and clears what a bottom bar left in main_container. */
    void showTab(Fragment fragment) {
        Fragment barContent = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (barContent != null) {
            getSupportFragmentManager().beginTransaction().remove(barContent).commit();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /** The account and menu screens that no tab holds. */
    void showMenu() {
        // Entries are matched by their displayed text in openMenuEntry, so renaming or translating
        // an entry in home_menu without changing its case there makes that entry do nothing.
        final String[] entries = getResources().getStringArray(R.array.home_menu);
        new AlertDialog.Builder(context).setItems(entries, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                openMenuEntry(entries[which]);
            }
        }).show();
    }

    void openMenuEntry(String entry) {
        // Entries that show a fragment replace the current screen without changing the bar's
        // selection, so the bar still highlights the earlier tab.
        switch (entry) {
            case "My carts": startActivity(new Intent(context, Activity_Shop_List_Booking_Services.class)); break;
            case "My cart details": startActivity(new Intent(context, Activity_CartDetails.class)); break;
            case "My addresses": startActivity(new Intent(context, Activity_My_Addresses.class)); break;
            case "Wallet": showTab(new Fragment_Wallet()); break;
            case "News": startActivity(new Intent(context, Activity_News.class)); break;
            case "Refer and earn": startActivity(new Intent(context, Activity_ReferEarn.class)); break;
            case "Scoreboard": startActivity(new Intent(context, Activity_ScoreBoard.class)); break;
            case "My interests": showTab(new Fragment_MyInterests()); break;
            case "Share the app": showTab(new Fragment_ShareApp()); break;
            case "Suggestions": showTab(new Fragment_Suggestions()); break;
            case "Mirror": showTab(new Fragment_Mirror()); break;
            case "FAQ and support": showTab(new Fragment_FrequentAsk()); break;
            case "Contact us": showTab(new Fragment_ContactUs()); break;
            case "Polls": startActivity(new Intent(context, Activity_Polls.class)); break;
            case "Classic home": showTab(new Fragment_Home()); break;
            case "Shops test map": startActivity(new Intent(context, Activity_Testing.class)); break;
            case "Compare shops": showTab(new Fragment_Compare()); break;
            case "My wishlist": showTab(new Fragment_MyWishlist()); break;
            case "My tips": startActivity(new Intent(context, Activity_MyTips.class)); break;
            case "Tutorials": showTab(new Fragment_BottomTutorial()); break;
            case "Beauty tips and care": showTab(new Fragment_BottomBeauty()); break;
            case "Clinic": showTab(new Fragment_BottomClinic()); break;
            case "Clinic product": showTab(new Fragment_ClinicProductDetails()); break;
            case "Shop types and profile": showTab(new Fragment_Bottom()); break;
            default:
                break;
        }
    }

    /** First launch after the onboarding: the help-us-grow question, then the refer-and-earn popup once. */
    void showLaunchDialogs() {
        final SharedPreferences purpose = getSharedPreferences("homescreen_dialog_purpose", MODE_PRIVATE);
        // Only a launch that came through the splash screen continues; the flag is cleared at once
        // so a rotation or later onCreate does not show the dialogs again.
        if (!purpose.getBoolean("from_splash_screen", false)) {
            return;
        }
        purpose.edit().putBoolean("from_splash_screen", false).commit();
        // Both defaults skip the question: a missing first-launch flag reads false and a missing
        // completion flag reads true.
        if (purpose.getBoolean("is_firsttimelaunch_mainactivity", false) && !purpose.getBoolean("is_helpusgrow_complete", true)) {
            final Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.dialog_helpusgrow);
            ArrayList<Pojo_HelpUsGrow> choices = new ArrayList<>();
            for (String name : getResources().getStringArray(R.array.helpusgrow_choices)) {
                Pojo_HelpUsGrow choice = new Pojo_HelpUsGrow();
                choice.setName(name);
                choices.add(choice);
            }
            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.helpusgrow_recyclerview);
            // Three choices per row.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(new Adapter_HelpUsGrow(context, choices, new Adapter_HelpUsGrow.onItemClick() {
                @Override
                public void onClickedItem(int position, String id, int click) {
                    // Any choice completes the question; both flags are saved so it is not asked
                    // again, and the refer-and-earn check runs only after the dialog closes.
                    purpose.edit().putBoolean("is_helpusgrow_complete", true).putBoolean("is_firsttimelaunch_mainactivity", false).commit();
                    globalValues.put("is_firsttimelaunch_mainactivity", false);
                    dialog.dismiss();
                    showReferEarn(purpose);
                }
            }));
            // If the dialog is dismissed without a choice, the flags stay as they were and
            // refer-and-earn is not checked on this launch.
            dialog.show();
        } else {
            showReferEarn(purpose);
        }
    }

    void showReferEarn(SharedPreferences purpose) {
        String userId = getSharedPreferences("registeruser", MODE_PRIVATE).getString("registeruserid", "");
        // The count defaults to 1, so the popup appears only when 0 has been stored and a user id
        // exists; storing 1 right away keeps it to a single showing.
        if (purpose.getInt("refer_and_earn_count", 1) == 0 && userId.length() > 0) {
            purpose.edit().putInt("refer_and_earn_count", 1).commit();
            startActivity(new Intent(context, Activity_Refer_Earn_Dialog.class));
        }
    }

    @Override
    public void onBackPressed() {
        // On the home tab back closes the activity; on any other screen in fragment_container it
        // selects home in the bar, which goes through the listener's navigation_home case.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof Fragment_Home_New) {
            finish();
        } else {
            bottom_navigationbar.setSelectedItemId(R.id.navigation_home);
        }
    }
}
