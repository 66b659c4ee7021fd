/*
 * Provides the same four-icon bottom bar for the beauty section, differing only in its layout and
 * in the fragment used as home content. It applies the saved language before inflating the bar,
 * then places a Fragment_BeautyTips in main_container. Home and profile taps replace that
 * container's fragment; filter and settings taps open dialogs instead. Each listener sets all four
 * icons so just one appears highlighted. The filter flow is three stacked dialogs, each opened
 * from the previous one's "more" text and each closed on its own.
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

public class Fragment_BottomBeauty extends Fragment {

    /**
     * Shared by the listeners, which redraw all four on every tap.
     */
    ImageView imghome,imgfilter,imgsetting,imgprofile;
    String locatelanguage;
    private Fragment fragment;
    private FragmentManager fragmentManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fallback "" covers a missing key; trimming also maps a whitespace-only value such as
        // "  " to "", and the stored text "null" is treated the same way.
        SharedPreferences prefs = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs.getString("language","");
        if (locatelanguage == null || locatelanguage.trim().length() == 0 ||locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // Must precede inflating fragment_bottombeauty so its strings load for this locale.
        // Through getResources() the change also reaches later lookups that use the same Resources
        // object.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());


        View view = inflater.inflate(R.layout.fragment_bottombeauty, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();
        imghome=view.findViewById(R.id.imghome);
        imgfilter=view.findViewById(R.id.imgfilter);
        imgsetting=view.findViewById(R.id.imgsetting);
        imgprofile=view.findViewById(R.id.imgprofile);

        // Home content for this bar, placed on every view creation, so a recreated bar shows a new
        // Fragment_BeautyTips again.
        Fragment_BeautyTips logfrag = new Fragment_BeautyTips();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_container, logfrag);
        // Without addToBackStack, Back does not undo this swap; replace drops the container's
        // previous fragment.
        transaction.commit();

        imghome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlighting by redrawing all four: home gets homes and the others their
                // n-ending images, so a home tap after a profile tap clears the profile highlight.
                imghome.setImageResource(R.drawable.homes);
                imgfilter.setImageResource(R.drawable.filtern);
                imgsetting.setImageResource(R.drawable.settingn);
                imgprofile.setImageResource(R.drawable.myaccountn);

                // Each tap builds a new Fragment_BeautyTips even if one is already shown, so its
                // state starts over.
                Fragment_BeautyTips logfrag = new Fragment_BeautyTips();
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

               // Only a dialog opens; the container keeps showing whatever fragment was there.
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
        // Settings pop-up with no click handlers of its own; outside touch (enabled below) or Back
        // closes it.
        final Dialog logindialog = new Dialog(getActivity());
        // Dropping the title must happen before content is set, or Android throws.
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_notification, null));
        logindialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        // Starts from the dialog's existing attributes so only width, height and gravity change:
        // full width, height wrapped to content, centred.
        wmlp.copyFrom(logindialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wmlp.gravity = Gravity.CENTER;
        logindialog.getWindow().setAttributes(wmlp);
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

        // These views exist only after setContentView; a layout lacking either id gives null here
        // and a crash on the next listener call.
        ImageView imgcancel=logindialog.findViewById(R.id.imgcancel);
        TextView textmore=logindialog.findViewById(R.id.textmore);

        textmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // This dialog is not dismissed first, so the second step stacks above it.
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

        // Second step built the same way from dialog_filter2; its cancel closes only itself,
        // leaving the first step visible.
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

        // Last step of the chain, from dialog_filter3. Done and cancel act alike: each dismisses
        // only this dialog without reading any choice from it.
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
