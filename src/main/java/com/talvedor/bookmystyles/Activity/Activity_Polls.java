/*
 * Switches four poll screens in poll_container from a row of text tabs. The tab views are kept in
 * a fixed order that showTab's index follows, so index 0 is voting and 3 is history. showTab swaps
 * the fragment and colours the chosen tab with the theme colour and the rest grey. Creating a poll
 * requires a logged-in user.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.talvedor.bookmystyles.Fragment.Fragment_PollHistory;
import com.talvedor.bookmystyles.Fragment.Fragment_PollList;
import com.talvedor.bookmystyles.Fragment.Fragment_Polls;
import com.talvedor.bookmystyles.Fragment.Fragment_Mypolls;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;

/**
 * The polls screen: tabs for voting (Fragment_Polls), the user's polls (Fragment_Mypolls), the
 * poll list with results (Fragment_PollList) and the poll history (Fragment_PollHistory), and a
 * button that opens Activity_Create_Poll. Logging in from a vote comes back here.
 */
public class Activity_Polls extends AppCompatActivity {

    GlobalValues globalValues;
    /**
     * Order matters: the index in this array is the index passed to showTab.
     */
    TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polls);
        globalValues = new GlobalValues(this);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.textview_title1)).setText(R.string.polls);

        tabs = new TextView[]{(TextView) findViewById(R.id.textpolls), (TextView) findViewById(R.id.textmypolls),
                (TextView) findViewById(R.id.textpolllist), (TextView) findViewById(R.id.textpollhistory)};
        for (int i = 0; i < tabs.length; i++) {
            // A final copy of the index for the click listener.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }

        findViewById(R.id.textcreatepoll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String registeruserid = getSharedPreferences("registeruser", 0).getString("registeruserid", "");
                // An empty or "0" user id counts as logged out; redirect_login records this screen
                // before the login screen opens.
                if (registeruserid.equals("") || registeruserid.equals("0")) {
                    globalValues.put("redirect_login", ".Activity.Activity_Polls");
                    new Login_Activity_Redirect(Activity_Polls.this).activity();
                } else {
                    startActivity(new Intent(Activity_Polls.this, Activity_Create_Poll.class));
                }
            }
        });

        // Only a fresh start shows the first tab; after recreation the restored fragment stays in
        // poll_container.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    void showTab(int tab) {
        // Any index other than 0, 1 or 2 yields the history screen.
        Fragment fragment = tab == 0 ? new Fragment_Polls() : tab == 1 ? new Fragment_Mypolls()
                : tab == 2 ? new Fragment_PollList() : new Fragment_PollHistory();
        getSupportFragmentManager().beginTransaction().replace(R.id.poll_container, fragment).commit();
        for (int i = 0; i < tabs.length; i++) {
            // Every tab is recoloured on each call, so exactly one shows the theme colour.
            tabs[i].setTextColor(getResources().getColor(i == tab ? R.color.theme : R.color.darker_gray));
        }
    }
}
