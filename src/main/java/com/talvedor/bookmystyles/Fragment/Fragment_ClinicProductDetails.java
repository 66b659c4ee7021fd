/*
 * Shows a screen whose only wired control, textbooknow, opens a popup for picking one of ten
 * numbered circles, and first reapplies the language saved in shared preferences. In onCreateView
 * the saved language code becomes the resources locale before the layout is inflated, and then a
 * click listener goes on textbooknow. Each tap on it builds a new dialog, stores that dialog's
 * views in the fragment's fields, gives the cancel icon and each circle a listener, and shows the
 * dialog. The circle listeners read those fields, not local copies, so they act on the views of
 * the most recently built dialog.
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
 * Fragment for the product detail screen. Its state lives in the view fields below, which the
 * anonymous click listeners inside onCreateView read and write.
 */
public class Fragment_ClinicProductDetails extends Fragment implements View.OnClickListener {

    /**
     * textbooknow comes from the fragment layout. The ten circle labels come from the booking
     * dialog and are reassigned each time a dialog is built.
     */
    TextView textbooknow,one,two,three,four,five,six,seven,eight,nine,ten;
    /**
     * Both come from the booking dialog. seatimage is swapped to the drawable that matches the
     * tapped circle.
     */
    ImageView imgcancel,seatimage;
    /**
     * Language code read from preferences, normalized to an empty string when nothing usable is
     * stored.
     */
    String locatelanguage;


    /**
     * Applies the stored locale, inflates the layout and attaches the booking dialog launcher.
     * getActivity() is used directly, so this relies on the fragment being attached, which holds
     * while the framework creates its view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The "language" preference file is private to the app, and a missing "language" key
        // yields the default "".
        SharedPreferences language = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = language.getString("language", "");
        // Treats null, whitespace-only text and the literal text "null" the same way. For example,
        // a stored "  " or "null" both become "", so every later step sees either a real code or
        // the empty string.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        // An empty code gives a Locale with an empty language. A stored "fr" gives a French
        // locale.
        Locale locale = new Locale(locatelanguage);
        // A fresh Configuration is filled with only the locale and pushed to the resources. This
        // must happen before the inflate below, so that strings in the inflated layout resolve
        // against the new locale. Fragment.getResources() returns the host context's resources, so
        // the change reaches beyond this fragment.
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());



        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_clinicproductdetails, container, false);
        textbooknow= view.findViewById(R.id.textbooknow);

        // Every tap creates a brand-new Dialog with fresh views, so the dialog starts with the
        // layout's own backgrounds and image each time it opens.
        textbooknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                final Dialog logindialog = new Dialog(getActivity());
                // Dialog windows must have their features requested before setContentView, which
                // is why this call comes first.
                logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater layoutInflater =
                        (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The layout is inflated with a null parent, so its root layout parameters are not
                // applied. The window size is set explicitly below instead.
                View layout = layoutInflater.inflate(R.layout.dialog_booknow, null);
                logindialog.setContentView(layout);
                // Lets a tap outside the dialog dismiss it, in addition to the cancel icon.
                logindialog.setCanceledOnTouchOutside(true);

                // Copies the window's current attributes so that only width, height and gravity
                // change. The result is a full-width, content-height dialog centered on screen.
                final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(logindialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.CENTER;
                logindialog.getWindow().setAttributes(layoutParams);


                // These lookups run after setContentView. Before that, the dialog has no content
                // and findViewById would return null.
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





                // Dismissing discards this dialog. A later tap on textbooknow builds another one
                // rather than reusing it.
                imgcancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        logindialog.dismiss();
                    }
                });




                // All ten circle listeners follow the same pattern. The tapped circle gets
                // bg_circle, seatimage shows the matching drawable, and the other nine get
                // bg_greycircle, so exactly one circle appears highlighted. For example, tapping
                // three sets three to bg_circle and seatimage to threeseat, and greys one, two and
                // four through ten. The choice is kept only in these backgrounds and the image,
                // not in any field.
                one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Order within the handler is not significant, because the tapped circle
                        // never appears in its own list of greyed circles.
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

                // Same pattern for two: highlights two and shows twoseat, then greys the other
                // nine.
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

                // Same pattern for three, pairing it with threeseat.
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

                // Same pattern for four, pairing it with fourseat.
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

                // Same pattern for five, pairing it with fiveseat.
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

                // Same pattern for six, pairing it with sixseat.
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

                // Same pattern for seven, pairing it with sevenseat.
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

                // Same pattern for eight, pairing it with eightseat.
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

                // Same pattern for nine, pairing it with nineseat.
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

                // Same pattern for ten, pairing it with tenseat. Adding an eleventh circle would
                // mean adding it to the grey list of every handler, or the highlight could show on
                // two circles at once.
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

                // The dialog is shown only after every listener is attached. No circle is selected
                // in code beforehand, so the first view shows whatever backgrounds and image the
                // dialog layout defines.
                logindialog.show();

            }
        });



        // Returned without being attached, per the inflate flag above. The framework then places
        // it in the container.
        return view;
    }


    /**
     * Satisfies View.OnClickListener but has an empty body, so any view registered with this
     * fragment as its listener gets no response. The clicks on this screen go through the
     * anonymous listeners above.
     */
    @Override
    public void onClick(View v) {

    }
}
