/*
 * Shows a two-tab screen whose tabs swap a nested child fragment between a details list and a
 * video view, and whose floating button opens an upload dialog. Before the layout is inflated, the
 * screen's locale is set from the saved "language" preference, so strings resolve in that
 * language. A tab click recolors both tab icons and labels and replaces whatever child sits in the
 * shared container. The floating button's listener builds a new dialog each time and rebinds the
 * dialog view fields to it. It also switches cards and the radio group between a video mode and a
 * document mode, and records the chosen document kind in spstring.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Fragment_TDesignIV extends Fragment {

    private com.github.clans.fab.FloatingActionButton fabcreate;
    private FloatingActionMenu fam;
    /**
     * Code for the chosen document kind. It is reset to "0" each time the dialog opens and set to
     * "1", "2" or "3" from the index of the checked radio button.
     */
    String spstring;
    LinearLayout linearbeautyimage, linearbeautyvideo;
    ImageView imgimage, imgvideo;
    /**
     * textuploadvideo and textuploaddoc belong to the upload dialog, not to this fragment's
     * layout. Like the card and radio fields below, they are reassigned on every dialog open, so
     * the inner listeners act on the latest dialog's views.
     */
    TextView textimage, textvideo,textuploadvideo,textuploaddoc;
    RadioGroup radioselGroup;
    CardView cardattachimage, cardattachtutorial, cardattachvideo, cardattachvideourl;
    /**
     * pos is the index within the group of the button just checked. pos1 is the index of the
     * group's currently checked button.
     */
    int pos, pos1;
    String locatelanguage;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        //Customer language
        SharedPreferences prefs1 = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = prefs1.getString("language", "");
        // A missing, blank or literal "null" preference all collapse to the empty string before
        // the Locale is built.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale locale1 = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale1;
        // Updating the Resources configuration before inflation makes text looked up while
        // inflating follow the saved language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());


        View contextView = inflater.inflate(R.layout.fragment_tdesigniv, container, false);

        linearbeautyimage = (LinearLayout) contextView.findViewById(R.id.linearbeautyimage);
        linearbeautyvideo = (LinearLayout) contextView.findViewById(R.id.linearbeautyvideo);

        imgimage = (ImageView) contextView.findViewById(R.id.imgimage);
        imgvideo = (ImageView) contextView.findViewById(R.id.imgvideo);
        textimage = (TextView) contextView.findViewById(R.id.textimage);
        textvideo = (TextView) contextView.findViewById(R.id.textvideo);

        fabcreate = (FloatingActionButton) contextView.findViewById(R.id.fabcreate);
        fam = (FloatingActionMenu) contextView.findViewById(R.id.fab_menu);

        // A single listener instance serves the button and compares the clicked view to fabcreate.
        fabcreate.setOnClickListener(onButtonClick());

        // The details child is attached on every view creation, so the image tab's content shows
        // before any tab is clicked.
        Fragment mfragmetn11 = new Fragment_TDesignivDetails();
        FragmentManager mFragmentManager11 = getChildFragmentManager();
        FragmentTransaction mFragmentTransaction11 = mFragmentManager11.beginTransaction();
        // The child fragment manager ties the nested fragment to this fragment's lifecycle, and
        // replace removes whatever child currently fills the container.
        mFragmentTransaction11.replace(R.id.beautytipscare_container, mfragmetn11).commit();


        linearbeautyimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets its highlighted drawable and purple label, and the other
                // tab turns grey. A fresh details fragment is created on each click, even when one
                // is already showing.
                imgimage.setImageResource(R.drawable.imageb);
                imgvideo.setImageResource(R.drawable.videog);
                textimage.setTextColor(Color.parseColor("#714CAC"));
                textvideo.setTextColor(Color.parseColor("#BDBDBD"));
                Fragment mfragmetn11 = new Fragment_TDesignivDetails();
                FragmentManager mFragmentManager11 = getChildFragmentManager();
                FragmentTransaction mFragmentTransaction11 = mFragmentManager11.beginTransaction();
                mFragmentTransaction11.replace(R.id.beautytipscare_container, mfragmetn11).commit();

            }
        });
        linearbeautyvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the image tab: the video tab is highlighted, and a new video child
                // replaces the container content.
                imgimage.setImageResource(R.drawable.imagebg);
                imgvideo.setImageResource(R.drawable.videob);
                textimage.setTextColor(Color.parseColor("#BDBDBD"));
                textvideo.setTextColor(Color.parseColor("#714CAC"));
                Fragment mfragmetn11 = new Fragment_TDesignivVideo();
                FragmentManager mFragmentManager11 = getChildFragmentManager();
                FragmentTransaction mFragmentTransaction11 = mFragmentManager11.beginTransaction();
                mFragmentTransaction11.replace(R.id.beautytipscare_container, mfragmetn11).commit();
            }
        });

        return contextView;
    }
    /**
     * Builds the listener that opens the upload dialog. A new Dialog and new inner listeners are
     * created on every click, so nothing carries over between opens except the fields, which are
     * reassigned.
     */
    private View.OnClickListener onButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == fabcreate) {

                        // The dialog's content comes from dialog_upload inflated without a parent.
                        // Its window is then widened to full width with wrapped height and
                        // centered.
                        final Dialog uploaddialog = new Dialog(getActivity());
                        uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        LayoutInflater inflaters = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View broad = inflaters.inflate(R.layout.dialog_upload, null);
                        uploaddialog.setContentView(broad);
                        uploaddialog.setCanceledOnTouchOutside(true);

                        WindowManager.LayoutParams lps = new WindowManager.LayoutParams();
                        // Copying the current window attributes first keeps the window's other
                        // settings; only size and gravity are overridden.
                        lps.copyFrom(uploaddialog.getWindow().getAttributes());
                        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lps.gravity = Gravity.CENTER;
                        uploaddialog.getWindow().setAttributes(lps);

                        ImageView imgcancel = (ImageView)uploaddialog.findViewById(R.id.imgcancel);
                        imgcancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                uploaddialog.dismiss();

                            }
                        });


                        // These lookups search the dialog's own views. The R.id.textvideo lookup
                        // below returns the dialog's label, not the fragment's textvideo field.
                        cardattachimage = (CardView)uploaddialog.findViewById(R.id.cardattachimage);
                        cardattachtutorial = (CardView)uploaddialog.findViewById(R.id.cardattachtutorial);
                        cardattachvideo = (CardView)uploaddialog.findViewById(R.id.cardattachvideo);
                        cardattachvideourl = (CardView)uploaddialog.findViewById(R.id.cardattachvideourl);

                        radioselGroup = (RadioGroup)uploaddialog.findViewById(R.id.radiogroup);


                        textuploadvideo = (TextView)uploaddialog.findViewById(R.id.textvideo);
                        textuploaddoc = (TextView)uploaddialog.findViewById(R.id.textdoc);

                        // The dialog opens in video mode: the video label is highlighted with
                        // white text, both video cards show, and the image card, tutorial card and
                        // radio group are hidden. The video label's listener below restores
                        // exactly this state.
                        textuploadvideo.setBackgroundResource(R.drawable.bordergrey1);
                        textuploaddoc.setBackgroundResource(R.drawable.bordergrey3);

                        textuploadvideo.setTextColor(Color.WHITE);
                        textuploaddoc.setTextColor(Color.BLACK);

                        textuploadvideo.setPadding(10, 10, 10, 10);
                        textuploaddoc.setPadding(10, 10, 10, 10);

                        cardattachimage.setVisibility(View.GONE);
                        cardattachtutorial.setVisibility(View.GONE);
                        cardattachvideo.setVisibility(View.VISIBLE);
                        cardattachvideourl.setVisibility(View.VISIBLE);
                        radioselGroup.setVisibility(View.GONE);

                        textuploadvideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                textuploadvideo.setBackgroundResource(R.drawable.bordergrey1);
                                textuploaddoc.setBackgroundResource(R.drawable.bordergrey3);

                                textuploadvideo.setTextColor(Color.WHITE);
                                textuploaddoc.setTextColor(Color.BLACK);

                                textuploadvideo.setPadding(10, 10, 10, 10);
                                textuploaddoc.setPadding(10, 10, 10, 10);

                                cardattachimage.setVisibility(View.GONE);
                                cardattachtutorial.setVisibility(View.GONE);
                                cardattachvideo.setVisibility(View.VISIBLE);
                                cardattachvideourl.setVisibility(View.VISIBLE);
                                radioselGroup.setVisibility(View.GONE);

                            }
                        });
                        // Document mode is the reverse: the doc label is highlighted, the image
                        // and tutorial cards and the radio group show, and both video cards hide.
                        textuploaddoc.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                textuploaddoc.setBackgroundResource(R.drawable.borderdoc);
                                textuploadvideo.setBackgroundResource(R.drawable.border4);

                                textuploadvideo.setTextColor(Color.BLACK);
                                textuploaddoc.setTextColor(Color.WHITE);

                                textuploadvideo.setPadding(10, 10, 10, 10);
                                textuploaddoc.setPadding(10, 10, 10, 10);

                                cardattachimage.setVisibility(View.VISIBLE);
                                cardattachtutorial.setVisibility(View.VISIBLE);
                                cardattachvideo.setVisibility(View.GONE);
                                cardattachvideourl.setVisibility(View.GONE);
                                // Checking the first button below fires the change listener
                                // attached later in this method whenever the checked id changes,
                                // so entering document mode sets spstring to "1". If that button
                                // is already checked, the listener does not run again.
                                radioselGroup.setVisibility(View.VISIBLE);
                                // The first radio button is checked by its view id.
                                radioselGroup.check(radioselGroup.getChildAt(0).getId());

                            }
                        });


                        // The value stays "0" until a radio button is checked. Switching back to
                        // video mode leaves the last value in place.
                        spstring = "0";
                        radioselGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                        {
                            public void onCheckedChanged(RadioGroup group, int checkedId)
                            {
                                // indexOfChild maps the checked view to its position, so buttons
                                // are told apart by their order in the group, not by id. A cleared
                                // group passes -1, which finds no view and gives index -1, so no
                                // case below runs.
                                pos = radioselGroup.indexOfChild(uploaddialog.findViewById(checkedId));
                                pos1 = radioselGroup.indexOfChild(uploaddialog.findViewById(radioselGroup.getCheckedRadioButtonId()));

                                // Example: checking the third button gives pos 2, so spstring
                                // becomes "3" and only the image card stays visible. Indexes 0 and
                                // 1 show the same cards and differ only in the code stored.
                                switch (pos){
                                    case 0:
                                        spstring= "1";
                                        cardattachimage.setVisibility(View.VISIBLE);
                                        cardattachtutorial.setVisibility(View.VISIBLE);
                                        cardattachvideo.setVisibility(View.GONE);
                                        cardattachvideourl.setVisibility(View.GONE);


                                        break;
                                    case 1:
                                        spstring= "2";
                                        cardattachimage.setVisibility(View.VISIBLE);
                                        cardattachtutorial.setVisibility(View.VISIBLE);
                                        cardattachvideo.setVisibility(View.GONE);
                                        cardattachvideourl.setVisibility(View.GONE);

                                        break;
                                    case 2:
                                        spstring="3";
                                        cardattachimage.setVisibility(View.VISIBLE);
                                        cardattachtutorial.setVisibility(View.GONE);
                                        cardattachvideo.setVisibility(View.GONE);
                                        cardattachvideourl.setVisibility(View.GONE);
                                        break;


                                }

                            }
                        });


                        // Every listener is attached before show, so the user's first interaction
                        // already reaches them.
                        uploaddialog.show();


                }
                // This runs for any click routed here, closing the floating menu with animation
                // whether or not the dialog was opened.
                fam.close(true);
            }

        };
    }

}
