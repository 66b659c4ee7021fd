/*
 * Builds a four-icon bottom bar that swaps the fragment inside the container with id
 * main_container and opens pop-up dialogs. Creating the view first applies the language code saved
 * in the "language" preferences. It then inflates the bar and puts a Fragment_Service into the
 * container, so content is there before any tap. Each icon listener redraws all four icons, then
 * either replaces the container's fragment (home, profile) or opens a dialog (filter, settings).
 * The filter dialogs chain: "more" in the first opens a second, whose "more" opens a third, and
 * none dismisses the one beneath it.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Fragment_Bottom extends Fragment {

    /**
     * Kept as fields rather than locals so every click listener can reset all four icons, not just
     * its own.
     */
    ImageView imghome,imgfilter,imgsetting,imgprofile;
    String locatelanguage;
    private Fragment fragment;
    private FragmentManager fragmentManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A missing key yields the "" default; a blank value or the literal text "null" is also
        // turned into "", so the Locale built below gets an empty language code instead of a bogus
        // one.
        SharedPreferences prefs = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs.getString("language","");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 ||locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Runs before the inflate below, so text resources in the bar's layout resolve in the
        // chosen language. It changes the configuration of the Resources object returned by
        // getResources(), so later lookups through that object also see this locale.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_bottom, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();
        imghome=view.findViewById(R.id.imghome);
        imgfilter=view.findViewById(R.id.imgfilter);
        imgsetting=view.findViewById(R.id.imgsetting);
        imgprofile=view.findViewById(R.id.imgprofile);

        // Runs on every onCreateView, so recreating the bar also resets the main content to a new
        // Fragment_Service. getFragmentManager() is the fragment's own manager call, not the
        // fragmentManager field set above.
        Fragment_Service logfrag = new Fragment_Service();
        // replace removes whatever fragment the container held, so repeated taps don't stack
        // fragments. No back-stack entry is added, so Back does not return to the previous
        // content.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, logfrag);
        transaction.commit();

        imghome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every listener sets all four drawables, so exactly one icon shows its
                // highlighted variant whatever was tapped before. Here home gets homes and the
                // rest their n-ending drawables.
                imghome.setImageResource(R.drawable.homes);
                imgfilter.setImageResource(R.drawable.filtern);
                imgsetting.setImageResource(R.drawable.settingn);
                imgprofile.setImageResource(R.drawable.myaccountn);

                // A fresh instance on each tap, so any state in the previous Fragment_Service is
                // not carried over.
                Fragment_Service logfrag = new Fragment_Service();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, logfrag);
                transaction.commit();
            }
        });

        imgfilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imghome.setImageResource(R.drawable.homen);
                imgfilter.setImageResource(R.drawable.filters);
                imgsetting.setImageResource(R.drawable.settingn);
                imgprofile.setImageResource(R.drawable.myaccountn);

               // The container's fragment is left as it was, yet the filter icon stays highlighted
               // even after the dialog closes.
               filerdialog();
            }
        });

        imgsetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imghome.setImageResource(R.drawable.homen);
                imgfilter.setImageResource(R.drawable.filtern);
                imgsetting.setImageResource(R.drawable.settings);
                imgprofile.setImageResource(R.drawable.myaccountn);
                appsettingdialog();
            }
        });

        imgprofile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              imghome.setImageResource(R.drawable.homen);
              imgfilter.setImageResource(R.drawable.filtern);
              imgsetting.setImageResource(R.drawable.settingn);
              imgprofile.setImageResource(R.drawable.myaccounts);

                Fragment_MyAccount logfrag = new Fragment_MyAccount();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.main_container, logfrag);
                transaction.commit();
            }
        });

        return view;
    }

    private void appsettingdialog() {
        // requestWindowFeature has to come before setContentView; Android rejects window features
        // requested after content is set.
        final Dialog logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the layout's own root size attributes are not applied;
        // the window params below set the size instead.
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_notification, null));
        logindialog.setCanceledOnTouchOutside(true);
        // Copying the dialog's current attributes first keeps every other window setting. Only
        // width (full screen width), height (fits content) and centring are overridden.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(logindialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        logindialog.getWindow().setAttributes(wmlp);
        // No buttons are wired here, so this dialog closes only by a touch outside it or Back.
        logindialog.show();
    }

    private void filerdialog() {

        final Dialog logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_filters, null));
        logindialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(logindialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        logindialog.getWindow().setAttributes(wmlp);

        // Must run after setContentView, and both ids must exist in dialog_filters; otherwise
        // findViewById returns null and the setOnClickListener calls below throw.
        ImageView imgcancel=logindialog.findViewById(R.id.imgcancel);
        TextView textmore=logindialog.findViewById(R.id.textmore);

        textmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Opens the second step on top while this dialog stays showing, so cancelling the
               // second step returns the user here.
               dialogfilter2();
            }
        });

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               logindialog.dismiss();
            }
        });

        logindialog.show();
    }

    private void dialogfilter2() {

        // Same window setup as the first filter step but with dialog_filter2; its "more" advances
        // to the third step.
        final Dialog logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_filter2, null));
        logindialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(logindialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        logindialog.getWindow().setAttributes(wmlp);

        ImageView imgcancel=logindialog.findViewById(R.id.imgcancel);
        TextView textmore=logindialog.findViewById(R.id.textmore);

        textmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogfilter3();
            }
        });

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logindialog.dismiss();
            }
        });

        logindialog.show();
    }

    private void dialogfilter3() {

        // Final filter step: done and cancel both just dismiss this dialog, and nothing is read
        // from its views. The two earlier steps, if still open, remain underneath.
        final Dialog logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_filter3, null));
        logindialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(logindialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        logindialog.getWindow().setAttributes(wmlp);

        ImageView imgcancel=logindialog.findViewById(R.id.imgcancel);
        TextView textdone=logindialog.findViewById(R.id.textdone);

        textdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logindialog.dismiss();
            }
        });

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logindialog.dismiss();
            }
        });

        logindialog.show();
    }
}
