/*
 * Drives a four-icon bottom bar whose content area is main_container. onCreateView applies the
 * language saved in the "language" preferences to the resources, inflates the bar and shows
 * Fragment_Clinic at once. It then wires the icons: home and profile swap Fragment_Clinic or
 * Fragment_MyAccount into main_container, filter opens a chain of three full-width dialogs, and
 * settings opens one dialog. Every click first restyles all four icons so that only the clicked
 * one shows its alternate drawable. The icon fields are the only state the listeners share, and
 * they are assigned before any listener is attached.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.Dialog;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Fragment_BottomClinic extends Fragment {
    /**
     * Tab icons looked up from the inflated bar layout. Each click listener rewrites all four of
     * them, so adding a tab means updating every listener.
     */
    ImageView imghome,imgfilter,imgsetting,imgprofile;
    private FragmentManager fragmentManager;
    private Fragment fragment;

    /**
     * Language code read from preferences, normalized to an empty string when it is blank or the
     * text "null".
     */
    String locatelanguage;

    /**
     * Builds the bar and its first content. The language must be applied before inflation, because
     * inflate resolves the layout's strings against the resources' current configuration.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences pref = getActivity().getSharedPreferences("language", 0); // 0 - for private mode
        // A missing key yields the default "", so a first launch takes the same path as a blank
        // value.
        locatelanguage = pref.getString("language", "");


        // Whitespace-only values and the literal text "null" are treated like no saved choice,
        // e.g. "  " becomes "".
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }


        Locale LocaleBuffer;
        // The saved string is used only as the language code, with no country or variant.
        LocaleBuffer = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = LocaleBuffer;
        // Updates the Resources in place and keeps the current display metrics, so later string
        // and layout lookups use this locale.
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.fragment_bottomclinic, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();

        imghome=(ImageView)view.findViewById(R.id.imghome);
        imgfilter=(ImageView)view.findViewById(R.id.imgfilter);
        imgsetting=(ImageView)view.findViewById(R.id.imgsetting);
        imgprofile=(ImageView)view.findViewById(R.id.imgprofile);


                // Initial content, committed on every creation before any icon is tapped, while
                // the icons keep the drawables their layout sets.
                Fragment_Clinic fragadd = new Fragment_Clinic();
                FragmentTransaction fragmentTransactionadd = getFragmentManager().beginTransaction();
                fragmentTransactionadd.replace(R.id.main_container, fragadd );
                fragmentTransactionadd.commit();

                // Each tap creates a new Fragment_Clinic instead of reusing one, so its list is
                // rebuilt from scratch.
                imghome.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imghome.setImageResource(R.drawable.homes);
                        imgfilter.setImageResource(R.drawable.filtern);
                        imgsetting.setImageResource(R.drawable.settingn);
                        imgprofile.setImageResource(R.drawable.myaccountn);

                        Fragment_Clinic fragadd = new Fragment_Clinic();
                        FragmentTransaction fragmentTransactionadd = getFragmentManager().beginTransaction();
                        fragmentTransactionadd.replace(R.id.main_container, fragadd );
                        fragmentTransactionadd.commit();

                    }
                });

                // The filter tab only restyles the icons and opens the first filter dialog, and
                // main_container keeps its current content.
                imgfilter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imghome.setImageResource(R.drawable.homen);
                        imgfilter.setImageResource(R.drawable.filters);
                        imgsetting.setImageResource(R.drawable.settingn);
                        imgprofile.setImageResource(R.drawable.myaccountn);

                        filerdialog();


                    }
                });

                // The settings tab also leaves main_container unchanged and shows the notification
                // dialog.
                imgsetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imghome.setImageResource(R.drawable.homen);
                        imgfilter.setImageResource(R.drawable.filtern);
                        imgsetting.setImageResource(R.drawable.settings);
                        imgprofile.setImageResource(R.drawable.myaccountn);

                        appsettingdialog();


                    }
                });


                // None of these tab transactions is added to the back stack, so Back does not
                // return to the previously shown tab.
                imgprofile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        imghome.setImageResource(R.drawable.homen);
                        imgfilter.setImageResource(R.drawable.filtern);
                        imgsetting.setImageResource(R.drawable.settingn);
                        imgprofile.setImageResource(R.drawable.myaccounts);

                        Fragment_MyAccount fragadd = new Fragment_MyAccount();
                        FragmentTransaction fragmentTransactionadd = getFragmentManager().beginTransaction();
                        fragmentTransactionadd.replace(R.id.main_container, fragadd );
                        fragmentTransactionadd.commit();


                    }
                });




        return view;
    }

    /**
     * Shows one dialog built from dialog_notification with no buttons wired, so it closes only on
     * an outside touch or Back.
     */
    private void appsettingdialog() {
        final Dialog logindialog = new Dialog(getActivity());
        // This must come before setContentView, because requesting a window feature after the
        // content is set throws.
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(
                getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_notification, null));
        logindialog.setCanceledOnTouchOutside(true);

        // Copying the current attributes first keeps every other window setting and changes only
        // size and placement: full screen width, height of the content, centered.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(logindialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;


        logindialog.getWindow().setAttributes(params);
        logindialog.show();


    }

    /**
     * First step of the filter chain. "textmore" opens dialogfilter2 on top without dismissing
     * this dialog, and "imgcancel" closes only this one.
     */
    private void filerdialog() {
        final Dialog logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(
                getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_filters, null));
        logindialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(logindialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;


        logindialog.getWindow().setAttributes(params);


        // These lookups go through the dialog and depend on setContentView having already run
        // above.
        TextView textmore = (TextView)logindialog.findViewById(R.id.textmore);

        textmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogfilter2();
            }
        });
        ImageView imgcancel = (ImageView)logindialog.findViewById(R.id.imgcancel);

        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logindialog.dismiss();

            }
        });


        logindialog.show();
    }

    /**
     * Second step, with the same window setup over dialog_filter2. Its "textmore" opens
     * dialogfilter3, and the first dialog stays showing underneath until it is closed on its own.
     */
    private void dialogfilter2() {
        final Dialog logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(
                getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_filter2, null));
        logindialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(logindialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;


        logindialog.getWindow().setAttributes(params);


        TextView textmore = (TextView)logindialog.findViewById(R.id.textmore);
        textmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogfilter3();
            }
        });
        ImageView imgcancel = (ImageView)logindialog.findViewById(R.id.imgcancel);
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logindialog.dismiss();


            }
        });

        logindialog.show();
    }

    /**
     * Last step. "textdone" and "imgcancel" each dismiss only this dialog, so the two earlier
     * filter dialogs remain visible beneath it.
     */
    private void dialogfilter3() {
        final Dialog logindialog = new Dialog(getActivity());
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(
                getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_filter3, null));
        logindialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(logindialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;


        logindialog.getWindow().setAttributes(params);


        TextView textdone = (TextView)logindialog.findViewById(R.id.textdone);
        textdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logindialog.dismiss();
            }
        });


        ImageView imgcancel = (ImageView)logindialog.findViewById(R.id.imgcancel);
        imgcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logindialog.dismiss();


            }
        });

        logindialog.show();
    }

}
