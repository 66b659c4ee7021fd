/*
 * Shows a screen with two tabs, images and videos, and a floating action menu with a filter button
 * and a create button. Tapping a tab swaps a nested list fragment into beautytipscare_container
 * and recolours both tabs' icons and labels. Before inflating, onCreateView applies the language
 * saved in the "language" preferences. One listener from onButtonClick serves both action buttons:
 * it opens either a filter dialog or an upload dialog. The upload dialog switches between a video
 * mode and a document mode, and in document mode a radio group sets spstring and chooses which
 * attach cards show.
 */
package com.talvedor.bookmystyles.Fragment;

import android.app.Dialog;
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

public class Fragment_BeautyTipCare extends Fragment {

    private FloatingActionButton fabFilter;
    private FloatingActionButton fabcreate;
    private FloatingActionMenu fam;
    /**
     * Attach cards and mode labels of the upload dialog. They are null until the create button
     * first opens it, and they are reassigned on every opening, so they refer to the most recently
     * opened upload dialog.
     */
    CardView cardattachimage,cardattachtutorial,cardattachvideo, cardattachvideourl;
    TextView textuploadvideo, textuploaddoc, textimage, textvideo;

    /**
     * spstring holds the chosen document type as text: "0" when the upload dialog opens, then "1",
     * "2" or "3" for radio index 0, 1 or 2.
     */
    String locatelanguage,spstring;
    RadioGroup radioselGroup;
    /**
     * pos is the index of the button that just became checked; pos1 is the index of the group's
     * checked button, read inside the same callback.
     */
    int pos, pos1;

    ImageView imgimage,imgvideo;
    LinearLayout linearbeautyimage,linearbeautyvideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Mode 0 is Context.MODE_PRIVATE; the language code is read from the preference file
        // "language" under the key of the same name.
        SharedPreferences preferenceslanguage = getActivity().getSharedPreferences("language", 0);
        locatelanguage = preferenceslanguage.getString("language", "");

        // A missing, blank or literal "null" stored value is reduced to the empty string before it
        // becomes the Locale language.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }

        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The locale is pushed into this fragment's Resources before the layout is inflated, so
        // strings in the inflated views resolve in that language; views built earlier would keep
        // the previous language.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.fragment_beautytipcare, container, false);

        linearbeautyimage= rootView.findViewById(R.id.linearbeautyimage);
        linearbeautyvideo= rootView.findViewById(R.id.linearbeautyvideo);
        imgimage= rootView.findViewById(R.id.imgimage);
        imgvideo= rootView.findViewById(R.id.imgvideo);
        textimage= rootView.findViewById(R.id.textimage);
        textvideo= rootView.findViewById(R.id.textvideo);

        fabFilter = (FloatingActionButton) rootView.findViewById(R.id.fabFilter);
        fabcreate = (FloatingActionButton) rootView.findViewById(R.id.fabcreate);
        fam=(FloatingActionMenu)rootView.findViewById(R.id.fab_menu);
        fabFilter.setOnClickListener(onButtonClick());
        fabcreate.setOnClickListener(onButtonClick());


        // The image list is placed in the container at creation. The child fragment manager is
        // used because the container lives in this fragment's own view, and replace keeps a single
        // list there.
        Fragment fragment = new Fragment_TipsListDetails();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.beautytipscare_container, fragment);
        fragmentTransaction.commit();

        linearbeautyimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Image tab: its icon and label take the purple highlight, the video tab turns
                // grey, and a fresh Fragment_TipsListDetails replaces the current list. No back
                // stack entry is added, so Back does not step between tabs.
                imgimage.setImageResource(R.drawable.imageb);
                imgvideo.setImageResource(R.drawable.videog);

                textimage.setTextColor(Color.parseColor("#714CAC"));
                textvideo.setTextColor(Color.parseColor("#BDBDBD"));


                Fragment fragment = new Fragment_TipsListDetails();
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.beautytipscare_container, fragment);
                fragmentTransaction.commit();
            }
        });

        linearbeautyvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the image tab: the highlight moves to the video tab and
                // Fragment_TipsListDetailsVideo replaces the current list.
                imgimage.setImageResource(R.drawable.imagebg);
                imgvideo.setImageResource(R.drawable.videob);

                textimage.setTextColor(Color.parseColor("#BDBDBD"));
                textvideo.setTextColor(Color.parseColor("#714CAC"));

                Fragment fragment = new Fragment_TipsListDetailsVideo();
                FragmentManager fm = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.beautytipscare_container, fragment);
                fragmentTransaction.commit();
            }
        });

        return rootView;

    }
    /**
     * Builds one listener shared by both action buttons. It tells them apart by comparing the
     * clicked view with the stored fabFilter and fabcreate references, so those fields must be set
     * before either button is clicked.
     */
    private View.OnClickListener onButtonClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == fabFilter) {
                    final Dialog logindialog = new Dialog(getActivity());
                    // The no-title feature has to be requested before setContentView; requesting
                    // it after content is added throws.
                    logindialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                    View view1 = inflater.inflate(R.layout.dialog_beautyfilter, null);
                    logindialog.setContentView(view1);
                    logindialog.setCanceledOnTouchOutside(true);
                    // Copies the window's current attributes, then widens the dialog to the full
                    // screen width, keeps its height to its content and centres it.
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(logindialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    logindialog.getWindow().setAttributes(lp);

                    // The cancel icon is looked up in the dialog rather than the fragment because
                    // it belongs to the inflated dialog layout.
                    ImageView closeaddfriend = (ImageView) logindialog.findViewById(R.id.imgcancel);
                    closeaddfriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            logindialog.dismiss();
                        }
                    });

                    logindialog.show();

                } else if (view == fabcreate) {

                    // The upload dialog is built the same way as the filter dialog, then gets its
                    // mode switching wired up below.
                    final Dialog uploaddialog = new Dialog(getActivity());
                    uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                    View view1 = inflater.inflate(R.layout.dialog_upload, null);

                    uploaddialog.setContentView(view1);
                    uploaddialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    lp.copyFrom(uploaddialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    uploaddialog.getWindow().setAttributes(lp);

                    ImageView closeaddfriend = (ImageView) uploaddialog.findViewById(R.id.imgcancel);
                    closeaddfriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            uploaddialog.dismiss();
                        }
                    });


                    // Reassigned on every opening, so the listeners below act on this dialog's
                    // views.
                    cardattachimage = (CardView) uploaddialog.findViewById(R.id.cardattachimage);
                    cardattachtutorial = (CardView) uploaddialog.findViewById(R.id.cardattachtutorial);
                    cardattachvideo = (CardView) uploaddialog.findViewById(R.id.cardattachvideo);
                    cardattachvideourl = (CardView) uploaddialog.findViewById(R.id.cardattachvideourl);
                    radioselGroup = (RadioGroup) uploaddialog.findViewById(R.id.radiogroup);
                    textuploadvideo = (TextView) uploaddialog.findViewById(R.id.textvideo);
                    textuploaddoc = (TextView) uploaddialog.findViewById(R.id.textdoc);

                    // The opening state is video mode, the same as tapping the video label sets:
                    // video label filled and white, document label outlined and black, only the
                    // two video cards shown and the radio group hidden.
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
                        public void onClick(View v) {
                            // Video mode: restores exactly the look the dialog opens with.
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

                    textuploaddoc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Document mode: the highlight moves to the document label, the image
                            // and tutorial cards replace the video cards, and the radio group
                            // appears.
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
                            radioselGroup.setVisibility(View.VISIBLE);
                            // The first radio button is checked by its view id.
                            radioselGroup.check(radioselGroup.getChildAt(0).getId());
                        }
                    });

                    // Reset on each opening so an earlier dialog's choice does not carry over. The
                    // listener is registered before any tap, so the first check() from document
                    // mode reaches it.
                    spstring = "0";
                    radioselGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // indexOfChild returns -1 for a view that is not a direct child, and
                            // then no case matches and the cards stay as they were. Example:
                            // checking the third button gives pos 2, spstring "3", and only the
                            // image card visible.
                            pos = radioselGroup.indexOfChild(uploaddialog.findViewById(checkedId));
                            pos1 = radioselGroup.indexOfChild(uploaddialog.findViewById(radioselGroup.getCheckedRadioButtonId()));
                            switch (pos) {
                                case 0:
                                    spstring = "1";
                                    cardattachimage.setVisibility(View.VISIBLE);
                                    cardattachtutorial.setVisibility(View.VISIBLE);
                                    cardattachvideo.setVisibility(View.GONE);
                                    cardattachvideourl.setVisibility(View.GONE);
                                    break;

                                case 1:
                                    spstring = "2";

                                    cardattachimage.setVisibility(View.VISIBLE);
                                    cardattachtutorial.setVisibility(View.VISIBLE);
                                    cardattachvideo.setVisibility(View.GONE);
                                    cardattachvideourl.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    spstring = "3";
                                    cardattachimage.setVisibility(View.VISIBLE);
                                    cardattachtutorial.setVisibility(View.GONE);
                                    cardattachvideo.setVisibility(View.GONE);
                                    cardattachvideourl.setVisibility(View.GONE);
                                    break

                                            ;

                            }
                        }
                    });

                    uploaddialog.show();
                }

                // Runs after either branch, and for any other view, so the floating menu collapses
                // with animation whenever this listener handles a click.
                fam.close(true);
            }
        };

    }
}
