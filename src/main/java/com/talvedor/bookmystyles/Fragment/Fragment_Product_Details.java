/*
 * Shows a product detail screen whose "book now" text opens a centred dialog for picking a number
 * from one to ten. onCreateView first applies the language saved in SharedPreferences to the
 * resources, then inflates the layout, so its strings follow that choice. Each dialog opening
 * looks up its ten number views and the seat image and stores them in fragment fields. Each
 * number's listener marks that number with bg_circle, shows its matching seat drawable and resets
 * the other nine to bg_greycircle. Listeners read the views from the fields when a tap happens, so
 * they act on the views of the dialog opened last.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

/**
 * Implements View.OnClickListener, but the listeners set in onCreateView are anonymous classes and
 * do not route to onClick below.
 */
public class Fragment_Product_Details extends Fragment implements View.OnClickListener {
    TextView textbooknow;
    ImageView seatimage;
    ImageView imgcancel;

    /**
     * Filled anew each time the dialog opens and null until the first opening, so nothing may
     * touch them before a tap on textbooknow.
     */
    TextView one, two, three, four, five, six, seven, eight, nine, ten;
    String locatelanguage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the "language" key from a preferences file of the same name; a missing key yields
        // the empty default.
        SharedPreferences preferences = getActivity().getSharedPreferences("language", getActivity().MODE_PRIVATE);
        locatelanguage = preferences.getString("language", "");
        // Blank text and the literal "null" are turned into an empty string, so new Locale("")
        // gives a locale with no language. For example, a stored "  " and a stored "null" both end
        // as "".
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        // A fresh Configuration is used, so only its locale is set before updateConfiguration
        // applies it to the resources returned by getResources().
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // Inflated after the locale update so text resources resolve in the chosen language.
        View view = inflater.inflate(R.layout.fragment_productdetails, container, false);
        textbooknow = view.findViewById(R.id.textbooknow);
        textbooknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog, with new views and listeners, is built on every tap.
                final Dialog logindialog = new Dialog(getActivity());
                // Must come before setContentView, because the window rejects feature requests
                // once content has been added.
                logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated with a null parent, so the root's own layout size is not applied; the
                // window attributes set below decide the size.
                View view = li.inflate(R.layout.dialog_booknow, null);
                logindialog.setContentView(view);
                logindialog.setCanceledOnTouchOutside(true);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                // Copying the current attributes keeps the rest of the window's settings and
                // changes only width, height and gravity.
                lp.copyFrom(logindialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
                logindialog.getWindow().setAttributes(lp);

                // Looked up on the dialog, which finds them only because setContentView has
                // already run.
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

                // Closing only dismisses; the last selection is not kept, since the next opening
                // builds a fresh dialog.
                imgcancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logindialog.dismiss();
                    }
                });

                // Each of the ten listeners follows one rule: the tapped number gets bg_circle,
                // seatimage shows the drawable for that number, and the other nine get
                // bg_greycircle. After any tap, exactly one number is highlighted; tapping one
                // shows oneseat.
                one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
                // Tapping two after one turns one grey again, since this listener resets every
                // other number including one, and shows twoseat.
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
                // Selections do not add up: three replaces whichever number was marked before and
                // shows threeseat.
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
                // Four marks itself and shows fourseat; adding an eleventh number would need a
                // reset line in all ten listeners and a listener of its own.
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
                // Five shows fiveseat; the order of the calls does not matter, since each view is
                // set once per tap.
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
                // Six shows sixseat; the highlight lives only in the views, and no field records
                // which number was chosen.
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
                // Seven shows sevenseat while the other nine get bg_greycircle.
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
                // Eight shows eightseat while the other nine get bg_greycircle.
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
                // Nine shows nineseat while the other nine get bg_greycircle.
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
                // Ten is the last number and follows the same pattern with tenseat.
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
                // Shown only after every listener is attached, so no tap can reach a view without
                // a handler.
                logindialog.show();
            }
        });
        return view;
    }

    /**
     * Empty body: any click delivered here changes nothing.
     */
    @Override
    public void onClick(View v) {
    }
}
