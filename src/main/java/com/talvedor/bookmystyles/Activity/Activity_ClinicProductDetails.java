/*
 * Shows a product detail screen in the saved app language. Its book-now button opens a dialog with
 * ten numbered circles and a seat picture. Tapping a number highlights that circle, greys the
 * other nine and swaps the picture to match. The dialog's views are stored in activity fields that
 * all ten click handlers read. So the handlers always act on the views of the most recently built
 * dialog. A new dialog is built on every book-now tap, so a previous pick is not carried over.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Activity_ClinicProductDetails extends AppCompatActivity {
    /**
     * This is the button that builds and shows the seat dialog; it is bound once in onCreate.
     */
    TextView textbooknow;
    /**
     * These hold views of the current dialog and are reassigned each time it is built. They stay
     * null until book-now is first tapped.
     */
    ImageView seatimage,imgcancel;
    /**
     * These are the ten number circles of the current dialog. Each click handler sets the
     * background on all ten, so every one must be found before the dialog is shown.
     */
    TextView one, two, three, four, five, six, seven, eight, nine, ten;

    String locatelanguage;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        SharedPreferences preferences = getSharedPreferences("language",
                Context.MODE_PRIVATE);
        locatelanguage = preferences.getString("language", "");
        // An absent, whitespace-only or "null" text value becomes the empty code, so any of these
        // cases produces the same Locale.
        if (locatelanguage == null || locatelanguage.trim().length() == 0
                || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale2 = new Locale(locatelanguage);
        Configuration config2 = new Configuration();
        config2.locale = locale2;
        // Only the locale is set on a fresh Configuration. It is pushed into the resources before
        // the layout is inflated so inflated strings follow the saved language.
        getResources().updateConfiguration(config2, getResources()
                .getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_product_details);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each tap builds and shows a completely new dialog, rather than reusing a single
        // instance.
        textbooknow = findViewById(R.id.textbooknow);
        textbooknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog logindialog = new Dialog(Activity_ClinicProductDetails.this);
                // This must come before setContentView, because Android rejects window feature
                // requests once content has been added.
                logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater localLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // This inflates with no parent, so size and placement come from the window
                // attributes set below rather than from the layout root.
                View layout = localLayoutInflater.inflate(R.layout.dialog_booknow, null);
                logindialog.setContentView(layout);
                // Tapping outside closes the dialog, just as the cancel image does.
                logindialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
                // The dialog's current window attributes are copied first, so only width, height
                // and gravity change and everything else keeps its value.
                localLayoutParams.copyFrom(logindialog.getWindow().getAttributes());
                localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                localLayoutParams.gravity = Gravity.CENTER;
                logindialog.getWindow().setAttributes(localLayoutParams);

                // These lookups go through the dialog, not the activity, and work only because the
                // content view was set above. Each one overwrites the field left by any earlier
                // dialog.
                imgcancel = logindialog.findViewById(R.id.imgcancel);
                seatimage = logindialog.findViewById(R.id.seatimage);
                one = logindialog.findViewById(R.id.one);
                two = logindialog.findViewById(R.id.two);
                three = logindialog.findViewById(R.id.three);
                four = logindialog.findViewById(R.id.four);
                five = logindialog.findViewById(R.id.five);
                six = logindialog.findViewById(R.id.six);
                seven = logindialog.findViewById(R.id.seven);
                eight = logindialog.findViewById(R.id.eight);
                nine = logindialog.findViewById(R.id.nine);
                ten = logindialog.findViewById(R.id.ten);

                // This only closes the dialog; no selection is saved anywhere.
                imgcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logindialog.dismiss();
                    }
                });

                // Each of the ten handlers has the same shape. It gives its own circle bg_circle,
                // shows the matching seat picture and resets the other nine to bg_greycircle, so
                // at most one circle is highlighted afterwards. Adding an eleventh number means
                // adding a grey reset for it in every existing handler as well.
                one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The circles start with whatever backgrounds the dialog_booknow layout
                        // gives them. A circle is highlighted only after it is tapped.
                        one.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.oneseat);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // For example, tapping two after five gives two bg_circle and the twoseat picture,
                // and five goes back to grey with the others.
                two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        two.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.twoseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking three shows the threeseat picture; the other nine circles are set grey
                // whichever was lit before.
                three.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        three.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.threeseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking four shows the fourseat picture and clears every other circle.
                four.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        four.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.fourseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking five shows the fiveseat picture. Tapping five again only reapplies the
                // same state.
                five.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        five.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.fiveseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking six shows the sixseat picture and greys the rest.
                six.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        six.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.sixseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking seven shows the sevenseat picture and greys the rest.
                seven.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        seven.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.sevenseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking eight shows the eightseat picture and greys the rest.
                eight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eight.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.eightseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking nine shows the nineseat picture and greys the rest.
                nine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nine.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.nineseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        ten.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });

                // Picking ten shows the tenseat picture; its reset list covers one through nine.
                ten.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ten.setBackgroundResource(R.drawable.bg_circle);
                        seatimage.setImageResource(R.drawable.tenseat);
                        one.setBackgroundResource(R.drawable.bg_greycircle);
                        two.setBackgroundResource(R.drawable.bg_greycircle);
                        three.setBackgroundResource(R.drawable.bg_greycircle);
                        four.setBackgroundResource(R.drawable.bg_greycircle);
                        five.setBackgroundResource(R.drawable.bg_greycircle);
                        six.setBackgroundResource(R.drawable.bg_greycircle);
                        seven.setBackgroundResource(R.drawable.bg_greycircle);
                        eight.setBackgroundResource(R.drawable.bg_greycircle);
                        nine.setBackgroundResource(R.drawable.bg_greycircle);
                    }
                });
                // The dialog is shown only after all its views have been found and every listener
                // is attached, so the first tap already finds every field set.
                logindialog.show();
            }
        });
    }
}
