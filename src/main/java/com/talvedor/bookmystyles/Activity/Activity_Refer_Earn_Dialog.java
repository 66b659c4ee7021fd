/*
 * Shows a referral code built locally from the stored user id, with a close button and a share
 * button that opens the full referral screen. The code is "BMS" plus the id, so id 42 reads BMS42,
 * and no network call is made.
 */
package com.talvedor.bookmystyles.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.R;

public class Activity_Refer_Earn_Dialog extends AppCompatActivity {
    TextView textcode;
    String registeruserid;
    String registername, registeremail, registerphone;
    ImageView imgclose, imgshare;
    Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn_dialog);

        // On API 21 and above the layout is drawn behind the status bar area while keeping stable
        // insets.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Kept so the click listener can start the next activity, since inside the listener this
        // refers to the listener.
        context = this;

        SharedPreferences registrpref = getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        registeruserid = registrpref.getString("registeruserid", "");
        registername = registrpref.getString("registername", "");
        registeremail = registrpref.getString("registeremail", "");
        registerphone = registrpref.getString("registerphone", "");

        textcode = (TextView) findViewById(R.id.textcode);
        imgclose = (ImageView) findViewById(R.id.imgclose);
        imgshare = (ImageView) findViewById(R.id.imgshare);

        // The code is composed here from the preference value alone, unlike the referral screen,
        // which gets its code from the server.
        textcode.setText("BMS" + registeruserid);
        imgclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        imgshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish() removes this screen, so going back from the referral screen does not
                // return here.
                Intent in = new Intent(context, Activity_ReferEarn.class);
                startActivity(in);
                finish();

            }
        });
    }
}
