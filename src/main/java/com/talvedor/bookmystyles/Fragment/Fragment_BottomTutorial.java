/*
 * Same bottom-bar behavior as Fragment_BottomClinic, but its home content is Fragment_Tutorials.
 * onCreateView applies the saved language before inflating, commits Fragment_Service and then
 * Fragment_Tutorials into main_container, and wires four icons. Home and profile swap
 * Fragment_Tutorials or Fragment_MyAccount in, filter opens the chain filerdialog, dialogfilter2,
 * dialogfilter3, and settings opens the notification dialog. Each click restyles all four icons
 * first so that only the clicked one shows its alternate drawable. The listeners share only the
 * icon fields, which are assigned before any listener is attached.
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

public class Fragment_BottomTutorial extends Fragment {
    /**
     * Tab icons from the inflated bar. Every listener sets all four, so a new tab needs changes in
     * each listener.
     */
    ImageView imghome,imgfilter,imgsetting,imgprofile;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    /**
     * Saved language code, set to "" when blank or the text "null".
     */
    String locatelanguage;

    /**
     * Applies the language, inflates the bar, sets the starting content and wires the tabs. The
     * locale update must come before inflate so that the layout's strings resolve in that
     * language.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SharedPreferences pref = getActivity().getSharedPreferences("language", 0); // 0 - for private mode
        // A missing key returns the default "", so a first launch goes down the blank-value path.
        locatelanguage = pref.getString("language", "");


        // Whitespace-only values and the literal "null" count as no saved language.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }


        Locale LocaleBuffer;
        // The stored text becomes the language code alone, with no country or variant.
        LocaleBuffer = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = LocaleBuffer;
        // Changes the Resources configuration in place, keeping the display metrics, so the
        // inflate below picks up the locale.
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());

        // The view is returned unattached, and the fragment manager adds it to the container.
        final View view = inflater.inflate(R.layout.fragment_bottomtutorial, container, false);
        fragmentManager = getActivity().getSupportFragmentManager();

            // Fragment_Service is committed here, and Fragment_Tutorials is replaced into the same
            // main_container a few lines below. On a shared manager the commits run in order, so
            // only the later one remains.
            Fragment_Service fragadd = new Fragment_Service();
            fragmentManager.beginTransaction().replace(R.id.main_container, fragadd).commit();


        imghome=(ImageView)view.findViewById(R.id.imghome);
        imgfilter=(ImageView)view.findViewById(R.id.imgfilter);
        imgsetting=(ImageView)view.findViewById(R.id.imgsetting);
        imgprofile=(ImageView)view.findViewById(R.id.imgprofile);

                // Starting content on every creation, before any icon is tapped.
                Fragment_Tutorials fragadd1 = new Fragment_Tutorials();
                FragmentTransaction fragmentTransactionadd1 = getFragmentManager().beginTransaction();
                fragmentTransactionadd1.replace(R.id.main_container, fragadd1);
                fragmentTransactionadd1.commit();

                // Creates a new Fragment_Tutorials on each tap instead of reusing an instance.
                imghome.setOnClickListener(new  View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imghome.setImageResource(R.drawable.homes);
                        imgfilter.setImageResource(R.drawable.filtern);
                        imgsetting.setImageResource(R.drawable.settingn);
                        imgprofile.setImageResource(R.drawable.myaccountn);

                        Fragment_Tutorials fragadd = new Fragment_Tutorials();
                        FragmentTransaction fragmentTransactionadd = getFragmentManager().beginTransaction();
                        fragmentTransactionadd.replace(R.id.main_container, fragadd );
                        fragmentTransactionadd.commit();


                    }
                });

                // Only restyles the icons and opens the first filter dialog, so main_container is
                // untouched.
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

                // Leaves main_container as it is and shows the notification dialog.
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


                // No tab transaction uses addToBackStack, so Back does not step through earlier
                // tabs.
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
     * A single dialog over dialog_notification with no buttons wired, closed by an outside touch
     * or Back.
     */
    private void appsettingdialog() {
        final Dialog logindialog = new Dialog(getActivity());
        // Must precede setContentView, because requesting a feature once content exists throws.
        logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        logindialog.setContentView(((LayoutInflater) getActivity().getSystemService(
                getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_notification, null));
        logindialog.setCanceledOnTouchOutside(true);

        // Starting from a copy of the current attributes means only width (screen width), height
        // (content height) and gravity (center) change.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(logindialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;


        logindialog.getWindow().setAttributes(params);
        logindialog.show();


    }
    /**
     * Opens the first filter dialog. "textmore" stacks dialogfilter2 above it without dismissing
     * it, and "imgcancel" dismisses just this dialog.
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


        // This lookup succeeds only because setContentView has already given the dialog its
        // content.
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
     * Second filter dialog over dialog_filter2. "textmore" stacks dialogfilter3 on top, leaving
     * the first dialog open underneath.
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
     * Final filter dialog. "textdone" and "imgcancel" both close only this dialog, so the first
     * two stay open below.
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
