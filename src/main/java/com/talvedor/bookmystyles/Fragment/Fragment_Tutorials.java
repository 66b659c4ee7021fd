/*
 * Hosts the tutorials screen: three tab rows (videos, documents, designs) above one child-fragment
 * container, plus a floating button that opens an upload dialog. onCreateView applies the saved
 * language, binds the views and commits Fragment_TutorialVideos as the first child. Each tab click
 * recolors all three icons and labels, then replaces the container's child. The upload dialog
 * switches between a video mode and a document mode, and in document mode a radio choice sets
 * spstring and which attach cards are shown. Those dialog views live in fields that each opening
 * of the dialog rebinds.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Fragment_Tutorials extends Fragment {
    String locatelanguage;
    LinearLayout linearvideos, lineardocument, lineardesigns;
    ImageView imgvideos, imgdocument, imgdesigns;
    TextView textvideos, textdocument, textdesigns, textuploadvideo, textuploaddoc;
    private FloatingActionButton fabcreate;
    private FloatingActionMenu fam;
    /**
     * These fields hold views of the most recent upload dialog. They are reassigned every time the
     * floating button opens a dialog, and the dialog's listeners read them through these fields.
     */
    CardView cardattachimage, cardattachtutorial, cardattachvideo, cardattachvideourl;
    RadioGroup radioselGroup;
    /**
     * Holds the upload type chosen in the dialog: "0" when the dialog opens, and from "1" to "3"
     * after a radio button in the group is checked.
     */
    String spstring;
    /**
     * pos is the child index of the radio view named in the change callback. pos1 is the child
     * index of the group's currently checked button.
     */
    int pos, pos1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        SharedPreferences lang = getActivity().getSharedPreferences("language", Context.MODE_PRIVATE);
        locatelanguage = lang.getString("language", "");
        // An unset value, a blank value and the text "null" all become the empty language code.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")) {
            locatelanguage = "";
        }
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // This runs before inflation so that the tab labels in fragment_tutorials use the stored
        // language.
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
        View view = inflater.inflate(R.layout.fragment_tutorials, container, false);

        linearvideos = (LinearLayout) view.findViewById(R.id.linearvideos);
        lineardocument = (LinearLayout) view.findViewById(R.id.lineardocument);
        lineardesigns = (LinearLayout) view.findViewById(R.id.lineardesigns);

        imgvideos = (ImageView) view.findViewById(R.id.imgvideos);
        imgdocument = (ImageView) view.findViewById(R.id.imgdocument);
        imgdesigns = (ImageView) view.findViewById(R.id.imgdesigns);

        textvideos = (TextView) view.findViewById(R.id.textvideos);
        textdocument = (TextView) view.findViewById(R.id.textdocument);
        textdesigns = (TextView) view.findViewById(R.id.textdesigns);

        fabcreate =(FloatingActionButton)view.findViewById(R.id.fabcreate);
        fam=(FloatingActionMenu)view.findViewById(R.id.fab_menu);

        // A single listener object serves the floating button and checks the clicked view itself.
        fabcreate.setOnClickListener(onButtonClick());

        Fragment_TutorialVideos fragment = new Fragment_TutorialVideos();
        // The child fragment manager is used so the tab content stays inside this fragment's own
        // container. Without this first commit, the container would stay empty until a tab is
        // tapped.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.tutorial_container, fragment);
        transaction.commit();

        // Each of the three tab listeners sets the "b" drawable on its own icon and the "g"
        // drawable on the other two. It gives its own label "#714CAC" and the others "#BDBDBD",
        // then puts a new fragment into tutorial_container.
        linearvideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgvideos.setImageResource(R.drawable.videob);
                imgdocument.setImageResource(R.drawable.documentg);
                imgdesigns.setImageResource(R.drawable.designg);

                textvideos.setTextColor(Color.parseColor("#714CAC"));
                textdocument.setTextColor(Color.parseColor("#BDBDBD"));
                textdesigns.setTextColor(Color.parseColor("#BDBDBD"));

                Fragment_TutorialVideos fragment = new Fragment_TutorialVideos();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.tutorial_container, fragment);
                // replace removes whatever child is in the container, so tapping the same tab
                // again builds a fresh Fragment_TutorialVideos.
                transaction.commit();
            }
        });
        lineardocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgvideos.setImageResource(R.drawable.videog);
                imgdocument.setImageResource(R.drawable.documentb);
                imgdesigns.setImageResource(R.drawable.designg);

                textvideos.setTextColor(Color.parseColor("#BDBDBD"));
                textdocument.setTextColor(Color.parseColor("#714CAC"));
                textdesigns.setTextColor(Color.parseColor("#BDBDBD"));

                Fragment_TutorialDoc document = new Fragment_TutorialDoc();
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.tutorial_container, document);
                // The documents tab swaps in a new Fragment_TutorialDoc, which rebuilds its list
                // from its own arrays.
                fragmentTransaction.commit();
            }
        });
        lineardesigns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgvideos.setImageResource(R.drawable.videog);
                imgdocument.setImageResource(R.drawable.documentg);
                imgdesigns.setImageResource(R.drawable.designb);

                textvideos.setTextColor(Color.parseColor("#BDBDBD"));
                textdocument.setTextColor(Color.parseColor("#BDBDBD"));
                textdesigns.setTextColor(Color.parseColor("#714CAC"));

                Fragment_TutorialDesigns design = new Fragment_TutorialDesigns();
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                // The designs tab swaps in a new Fragment_TutorialDesigns in the same container.
                fragmentTransaction.replace(R.id.tutorial_container, design);
                fragmentTransaction.commit();
            }
        });

        return view;
    }
    @NonNull
    private View.OnClickListener onButtonClick() {
        return(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The dialog opens only when the clicked view is fabcreate, but fam.close below
                // runs for every click this listener receives.
                if (view == fabcreate){

                    final Dialog uploaddialog = new Dialog(getActivity());
                    // The title feature has to be requested before setContentView, or Dialog
                    // throws an exception.
                    uploaddialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    LayoutInflater inflaterupload = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View layoutupload = inflaterupload.inflate(R.layout.dialog_upload, null);
                    uploaddialog.setContentView(layoutupload);
                    uploaddialog.setCanceledOnTouchOutside(true);
                    WindowManager.LayoutParams lpupload = new WindowManager.LayoutParams();
                    // The dialog window's current attributes are copied first so that only width,
                    // height and gravity change: full screen width, content height, centered.
                    lpupload.copyFrom(uploaddialog.getWindow().getAttributes());
                    lpupload.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lpupload.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lpupload.gravity = Gravity.CENTER;
                    uploaddialog.getWindow().setAttributes(lpupload);

                    ImageView imgcancel= (ImageView)uploaddialog.findViewById(R.id.imgcancel);
                    imgcancel.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v) {
                            uploaddialog.dismiss();
                        }

                    });
                    // These lookups search the dialog's own content, so they return views from
                    // dialog_upload rather than from the fragment layout.
                    cardattachimage=(CardView)uploaddialog.findViewById(R.id.cardattachimage);
                    cardattachtutorial=(CardView) uploaddialog.findViewById(R.id.cardattachtutorial);
                    cardattachvideo=(CardView) uploaddialog.findViewById(R.id.cardattachvideo);
                    cardattachvideourl=(CardView) uploaddialog.findViewById(R.id.cardattachvideourl);
                    radioselGroup=(RadioGroup) uploaddialog.findViewById(R.id.radiogroup);
                    textuploadvideo=(TextView)uploaddialog.findViewById(R.id.textvideo);
                    textuploaddoc=(TextView) uploaddialog.findViewById(R.id.textdoc);

                    // This sets the dialog's starting state to video mode: the video label is
                    // highlighted, only the two video cards are visible and the radio group is
                    // hidden.
                    textuploadvideo.setBackgroundResource(R.drawable.bordergrey1);
                    textuploaddoc.setBackgroundResource(R.drawable.bordergrey3);

                    textuploadvideo.setTextColor(Color.WHITE);
                    textuploaddoc.setTextColor(Color.BLACK);

                    // Padding is set after the backgrounds because setting a background resource
                    // can replace a view's padding with the drawable's own padding. The values are
                    // 10 pixels on each side.
                    textuploadvideo.setPadding(10,10,10,10);
                    textuploaddoc.setPadding(10,10,10,10);
                    cardattachimage.setVisibility(View.GONE);
                    cardattachtutorial.setVisibility(View.GONE);
                    cardattachvideo.setVisibility(View.VISIBLE);
                    cardattachvideourl.setVisibility(View.VISIBLE);
                    radioselGroup.setVisibility(View.GONE);

                    textuploadvideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the video label restores exactly the starting video-mode
                            // state, so switching back and forth gives the same result each time.
                            textuploadvideo.setBackgroundResource(R.drawable.bordergrey1);
                            textuploaddoc.setBackgroundResource(R.drawable.bordergrey3);
                            textuploadvideo.setTextColor(Color.WHITE);
                            textuploaddoc.setTextColor(Color.BLACK);
                            textuploadvideo.setPadding(10,10,10,10);
                            textuploaddoc.setPadding(10,10,10,10);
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
                            // Document mode shows the image and tutorial cards and the radio
                            // group, and hides both video cards.
                            textuploaddoc.setBackgroundResource(R.drawable.borderdoc);
                            textuploadvideo.setBackgroundResource(R.drawable.border4);
                            textuploadvideo.setTextColor(Color.BLACK);
                            textuploaddoc.setTextColor(Color.WHITE);
                            textuploadvideo.setPadding(10,10,10,10);
                            textuploaddoc.setPadding(10,10,10,10);
                            cardattachimage.setVisibility(View.VISIBLE);
                            cardattachtutorial.setVisibility(View.VISIBLE);
                            cardattachvideo.setVisibility(View.GONE);
                            cardattachvideourl.setVisibility(View.GONE);
                            radioselGroup.setVisibility(View.VISIBLE);
                            // The first radio button is checked by its view id.
                            radioselGroup.check(radioselGroup.getChildAt(0).getId());
                        }
                    });
                    // This is reset on every dialog opening, so a choice made in an earlier dialog
                    // does not carry over.
                    spstring ="0";
                    radioselGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                            // indexOfChild counts every child of the group, not only radio
                            // buttons. If checkedId is -1 (a cleared group), findViewById returns
                            // null, indexOfChild gives -1, and the switch falls to default.
                            View radioButton = uploaddialog.findViewById(checkedId);
                            pos=radioselGroup.indexOfChild(radioButton);
                            // Within this callback the group's checked id normally equals
                            // checkedId, so pos1 normally matches pos.
                            int selectedId = radioselGroup.getCheckedRadioButtonId();
                            View Type=uploaddialog.findViewById(selectedId);
                            pos1=radioselGroup.indexOfChild(Type);
                            // spstring becomes the child index plus one; for example, index 2
                            // gives "3".
                            switch (pos) {
                                case 0: {

                                    spstring = "1";
                                    cardattachimage.setVisibility(View.VISIBLE);
                                    cardattachtutorial.setVisibility(View.VISIBLE);
                                    cardattachvideo.setVisibility(View.GONE);
                                    cardattachvideourl.setVisibility(View.GONE);

                                }
                                break;

                                // The second option shows the same cards as the first and differs
                                // only in spstring.
                                case 1: {

                                    spstring = "2";
                                    cardattachimage.setVisibility(View.VISIBLE);
                                    cardattachtutorial.setVisibility(View.VISIBLE);
                                    cardattachvideo.setVisibility(View.GONE);
                                    cardattachvideourl.setVisibility(View.GONE);

                                }
                                break;

                                // The third option keeps only the attach-image card visible.
                                case 2: {

                                    spstring = "3";
                                    cardattachimage.setVisibility(View.VISIBLE);
                                    cardattachtutorial.setVisibility(View.GONE);
                                    cardattachvideo.setVisibility(View.GONE);
                                    cardattachvideourl.setVisibility(View.GONE);
                                }
                                break;


                                // Any other index, including -1, leaves spstring and the card
                                // visibility unchanged.
                                default:
                                    break;

                            }

                        }
                    });

                    // The dialog is shown only after all its listeners are attached, so no tap can
                    // arrive before they exist.
                    uploaddialog.show();

                }
                // This closes the floating action menu with animation for every click, even one
                // from a view other than fabcreate.
                fam.close(true);
            }
        });
    }
}
