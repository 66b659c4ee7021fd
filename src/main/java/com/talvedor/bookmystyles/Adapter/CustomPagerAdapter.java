/*
 * Shows a list of posts as swipeable pages, one inflated view per post. Each page fills text,
 * images, a like state, a download state and one media attachment from its DataObject. When a
 * language is stored, the texts are translated on a background thread and posted back. Taps on
 * like, download, images and comments are passed to the OnItemClick host with an action code. Taps
 * on video, share and chat start activities directly. The signed-in user is read from
 * SharedPreferences once, in the constructor.
 */
package com.talvedor.bookmystyles.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;
import com.talvedor.bookmystyles.Activity.Activity_Videoview;
import com.talvedor.bookmystyles.Activity.Activity_Youtube;
import com.talvedor.bookmystyles.Entity.DataObject;
import com.talvedor.bookmystyles.R;
import com.talvedor.bookmystyles.Utilities.GlobalValues;
import com.talvedor.bookmystyles.Utilities.JSONParser;
import com.talvedor.bookmystyles.Utilities.Login_Activity_Redirect;

import java.util.List;

public class CustomPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<DataObject> dataObjectList;

    /**
     * Created with the adapter but not read anywhere in this class.
     */
    JSONParser jsonParser = new JSONParser();

    /**
     * Written by the click handlers, so these hold the values of the most recently tapped page,
     * not of any fixed page.
     */
    String likestatus;
    String qty;
    Integer selectposition;
    String strtopicid;

    /**
     * Reassigned on every instantiateItem call, so these fields point at the views of the most
     * recently built page; page-specific code uses locals or view lookups instead.
     */
    ImageView imgbg;
    ImageView imgplay;
    ImageView userimage;

    TextView textlike2;

    ImageView imglike;
    ImageView imagelike2;

    String registerToken;

    /**
     * May be null; every call through it is null-checked first.
     */
    private OnItemClick mCallback;

    /**
     * Refreshed from preferences on each instantiateItem; "default" means show untranslated text.
     */
    String locatelanguage;

    String registeruserid;
    String registername;
    String registeremail;
    String registerphone;

    GlobalValues globalValues;

    WebView webview;

    /**
     * Action codes sent by this adapter: 1 = like tapped (id is topic id), 2 = download tapped (id
     * is the doc value), 3 = image tapped (id is the images-array string), 4 = comment tapped (id
     * is topic id).
     */
    public interface OnItemClick {
        // passes the clicked item's value and action code back to the host

        public void onClickedItem(int position, String id, int intvalues);
    }

    /**
     * Token and user fields are read once here, with "" as the fallback; a login made later is not
     * seen until a new adapter is built. An empty registeruserid is what the like handler treats
     * as signed out.
     */
    public CustomPagerAdapter(Context context,List<DataObject> dataObjectList, OnItemClick listener){
        this.context = context;
        layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataObjectList = dataObjectList;
        this.mCallback = listener;

        SharedPreferences test = context.getSharedPreferences("registerToken", Context.MODE_PRIVATE);
        String status2 = test.getString("registerToken", "");

        registerToken = status2;
        Log.e("testing", "status in main activity = " + status2);

        SharedPreferences aboutmodel = context.getSharedPreferences("registeruser", Context.MODE_PRIVATE);
        String strregisteruserid = aboutmodel.getString("registeruserid", "");
        String strregistername = aboutmodel.getString("registername", "");
        String strregisteremail = aboutmodel.getString("registeremail", "");
        String strregisterphone = aboutmodel.getString("registerphone", "");

        registeruserid = strregisteruserid;
        registername = strregistername;
        registeremail = strregisteremail;
        registerphone = strregisterphone;
    }

    @Override
    public int getCount() {

        // The list is kept by reference, so a change to it shows only after the host notifies the
        // adapter.
        return dataObjectList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == (View)o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Inflated with attachToRoot false because the view is added to the container explicitly
        // at the end.
        final View view = layoutInflater.inflate(R.layout.pager_list_items,container,false);

        SharedPreferences aboutbusnissmodel2 = context.getSharedPreferences("language", Context.MODE_PRIVATE);
        String stremail2 = aboutbusnissmodel2.getString("language", "");
        locatelanguage = stremail2;

        // An empty, blank or literal "null" stored language falls back to "default", so no
        // translation is attempted.
        if (locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "default";
        }

        globalValues = new GlobalValues(context);


        NativeExpressAdView adView = (NativeExpressAdView) view.findViewById(R.id.adView);

        final WebView webYoutube = (WebView) view.findViewById(R.id.webyoutube);

        ImageView list_image = (ImageView) view.findViewById(R.id.list_image);
        ImageView imagechat = (ImageView) view.findViewById(R.id.imagechat);
        ImageView imageshare = (ImageView) view.findViewById(R.id.imageshare);
        ImageView imagedownload = (ImageView) view.findViewById(R.id.imagedownload);
        imgplay = (ImageView) view.findViewById(R.id.imgplay);

        userimage = (ImageView) view.findViewById(R.id.userimage);
        imgbg = (ImageView) view.findViewById(R.id.imgbg);
        imagelike2 = (ImageView) view.findViewById(R.id.imagelike2);

        imglike = (ImageView) view.findViewById(R.id.imglike);

        final TextView imageText = (TextView) view.findViewById(R.id.textname);
        final TextView username = (TextView) view.findViewById(R.id.username);
        final TextView textLike = (TextView) view.findViewById(R.id.textlike);
        final TextView textComment = (TextView) view.findViewById(R.id.textcomment);
        final TextView textview = (TextView) view.findViewById(R.id.textview);

        webview = (WebView) view.findViewById(R.id.webview);

        TextView textDownload = (TextView) view.findViewById(R.id.textdownload);
        textlike2 = (TextView) view.findViewById(R.id.textlike2);

        LinearLayout linearlayout = (LinearLayout) view.findViewById(R.id.linearlayooutlike);
        LinearLayout linearcomment = (LinearLayout) view.findViewById(R.id.linearcomment);
        LinearLayout lineardoc = (LinearLayout) view.findViewById(R.id.lineardoc);

        LinearLayout linearlayoutyoutube = (LinearLayout) view.findViewById(R.id.linearlayoutyoutube);

        RelativeLayout relativela = (RelativeLayout) view.findViewById(R.id.relativevideo);

        ImageView full_screen = (ImageView) view.findViewById(R.id.full_screen);

        if (locatelanguage.equals("default")){

            imageText.setText(dataObjectList.get(position).getTextname());

            username.setText(dataObjectList.get(position).getUsername());
            textview.setText(dataObjectList.get(position).getTextview());

            // JavaScript stays off for the description; only the YouTube WebView enables it.
            webview.setWebViewClient(new WebViewClient());
            webview.getSettings().setJavaScriptEnabled(false);
            webview.loadData(dataObjectList.get(position).getTextdes(),"text/html",null);

        }else{

            // Created on the thread running instantiateItem, so the posted Runnable updates the
            // views on that same thread.
            final Handler textViewHandler = new Handler();

            // translate the texts off the main thread, then post the results back to the views
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {

                    // All four results are assigned inside the try; any RuntimeException returns
                    // early, so the Runnable runs only when every translation succeeded. On
                    // failure the texts keep their layout defaults.
                    final Translation translationqimagetext, translationquser_name, translationtextview, translationtextdes;
                    try {
                        TranslateOptions translateOptions = TranslateOptions.newBuilder()
                                .setApiKey("YOUR_API_KEY").build();

                        final Translate translateService = translateOptions.getService();

                        String strtextdes = dataObjectList.get(position).getTextdes();
                        // Html.fromHtml reduces the description to plain text before translation,
                        // so the translated description loses its original markup.
                        strtextdes = String.valueOf(Html.fromHtml(strtextdes));

                        // Four translation calls run one after another for each page, all to the
                        // target language in locatelanguage.
                        translationqimagetext = translateService.translate(dataObjectList.get(position).getTextname(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        translationquser_name = translateService.translate(dataObjectList.get(position).getUsername(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        translationtextview = translateService.translate(dataObjectList.get(position).getTextview(), Translate.TranslateOption.targetLanguage(locatelanguage));
                        translationtextdes = translateService.translate(strtextdes, Translate.TranslateOption.targetLanguage(locatelanguage));
                    } catch (RuntimeException e) {
                        return null;
                    }

                    textViewHandler.post(new Runnable() {

                        @Override
                        public void run() {

                            imageText.setText(translationqimagetext.getTranslatedText());
                            username.setText(translationquser_name.getTranslatedText());
                            textview.setText(translationtextview.getTranslatedText());

                            // Looks up this page's own WebView from its root view.
                            ((WebView) view.findViewById(R.id.webview)).loadData(translationtextdes.getTranslatedText(),"text/html",null);
                        }
                    });

                    return null;
                }
            }.execute();
        }

        // The like count and comment label are set the same way in both language branches and are
        // not translated.
        textLike.setText(dataObjectList.get(position).getTextlike());
        textComment.setText(R.string.commentdetails);

        if (dataObjectList.get(position).getList_image() != null && dataObjectList.get(position).getList_image().length() != 0){

            Glide.with(context).load(dataObjectList.get(position).getList_image()).error(R.drawable.spa).into(list_image);

        }


        // Only the exact value "yes" shows the liked icon and the dislike label. "no", any other
        // value, null or empty all show the unliked state.
        if (dataObjectList.get(position).getTextlikedstatus() != null && dataObjectList.get(position).getTextlikedstatus().length() != 0){

            if (dataObjectList.get(position).getTextlikedstatus().equals("yes")){
                imglike.setImageResource(R.drawable.thumblike);
                imagelike2.setImageResource(R.drawable.thumblike);
                textlike2.setText(R.string.dislike);

            } else if (dataObjectList.get(position).getTextlikedstatus().equals("no")){
                imglike.setImageResource(R.drawable.thumbunlike);
                imagelike2.setImageResource(R.drawable.thumbunlike);
                textlike2.setText(R.string.like);

            } else {
                imglike.setImageResource(R.drawable.thumbunlike);
                imagelike2.setImageResource(R.drawable.thumbunlike);
                textlike2.setText(R.string.like);
            }
        } else {
            imglike.setImageResource(R.drawable.thumbunlike);
            imagelike2.setImageResource(R.drawable.thumbunlike);
            textlike2.setText(R.string.like);
        }

        // When the URL is blank, no load happens and the image keeps its layout default.
        if (dataObjectList.get(position).getUserimage() != null && dataObjectList.get(position).getUserimage().trim().length() != 0){

            Glide.with(context).load(dataObjectList.get(position).getUserimage())
                    .error(R.drawable.deaultuserimage)
                    .placeholder(R.drawable.deaultuserimage)
                    .into(userimage);

        }

        // A doc counts as present only when it is non-blank and not the literal "null". The same
        // test guards the tap handler below, so a grey download does nothing when tapped.
        if (dataObjectList.get(position).getDoc() != null && dataObjectList.get(position).getDoc().trim().length() != 0 && !dataObjectList.get(position).getDoc().trim().equals("null")){
            textDownload.setTextColor(Color.parseColor("#000000"));
            imagedownload.setImageResource(R.drawable.download);
            textDownload.setText(R.string.downloaddetails);

        } else {
            textDownload.setTextColor(Color.parseColor("#CCCCCC"));
            imagedownload.setImageResource(R.drawable.downloadgrey);
            textDownload.setText(R.string.downloaddetails);
        }

        imageshare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String imagetext = dataObjectList.get(position).getTextname();
                String textdes = dataObjectList.get(position).getTextdes();

                Intent shareIntent;
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                shareIntent.putExtra(Intent.EXTRA_TITLE, "BookMyStyles");

                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "BookMyStyles");
                shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(imagetext));

                shareIntent.setType("text/plain");
                String message  = "Hey, check out Topic : \n" + Html.fromHtml(imagetext) + "\nDescription: " + Html.fromHtml(textdes) + "\n";

                // This replaces the EXTRA_TEXT put earlier, so the shared text is the topic, the
                // description and the store link.
                shareIntent.putExtra(Intent.EXTRA_TEXT,  message + "http://play.google.com/store/apps/details?id=com.talvedor.bookmystyles\n");

                context.startActivity(Intent.createChooser(shareIntent,"Share image via"));
            }
        });

        list_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The images string is passed to the host unparsed with action code 3.
                String strimages = dataObjectList.get(position).getImagesarray();

                Log.e("testing", "strimages = " + strimages);

                if (mCallback != null){
                    mCallback.onClickedItem(position, strimages, 3);
                }

            }
        });

        imagechat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                qty = dataObjectList.get(position).getTextphone();

                // Blank or literal "null" numbers show a toast. Otherwise "+91" is prepended, e.g.
                // "9876543210" opens the URL with phone=+919876543210.
                if (qty == null || qty.trim().length() == 0 || qty.equals("null")) {
                    String status = "Whatsapp number not updated";
                    Toast.makeText(context,status, Toast.LENGTH_SHORT).show();
                }else{
                    String contactNumber = "+91" + qty;

                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + contactNumber + "&text="));
                    context.startActivity(sendIntent);
                }

            }
        });

        lineardoc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dataObjectList.get(position).getDoc() != null && dataObjectList.get(position).getDoc().trim().length() != 0 && !dataObjectList.get(position).getDoc().trim().equals("null")){

                    if (mCallback != null){
                        mCallback.onClickedItem(position, dataObjectList.get(position).getDoc(), 2);
                    }

                }
            }
        });

        linearcomment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                strtopicid = dataObjectList.get(position).getId();

                if (mCallback != null){
                    mCallback.onClickedItem(position, strtopicid, 4);
                }

            }
        });

        // All four media containers are hidden first. An unknown or empty attachment type
        // therefore shows none of them.
        list_image.setVisibility(View.GONE);
        webYoutube.setVisibility(View.GONE);
        relativela.setVisibility(View.GONE);
        linearlayoutyoutube.setVisibility(View.GONE);

        if (dataObjectList.get(position).getAttachmenttype() != null && dataObjectList.get(position).getAttachmenttype().length() != 0){

            if (dataObjectList.get(position).getAttachmenttype().equals("local_image")){
                // A local_image with a blank URL leaves the image hidden.
                if (dataObjectList.get(position).getList_image() != null && dataObjectList.get(position).getList_image().trim().length() != 0 ){

                    list_image.setVisibility(View.VISIBLE);
                    webYoutube.setVisibility(View.GONE);
                    relativela.setVisibility(View.GONE);
                    linearlayoutyoutube.setVisibility(View.GONE);

                    Glide.with(context).load(dataObjectList.get(position).getList_image())
                            .error(R.drawable.spa)
                            .placeholder(R.drawable.spa)
                            .into(list_image);

                }

            } else if (dataObjectList.get(position).getAttachmenttype().equals("local_video")){

                list_image.setVisibility(View.GONE);
                webYoutube.setVisibility(View.GONE);
                relativela.setVisibility(View.VISIBLE);
                linearlayoutyoutube.setVisibility(View.GONE);

            } else if (dataObjectList.get(position).getAttachmenttype().equals("youtube_link")){


                list_image.setVisibility(View.GONE);
                webYoutube.setVisibility(View.VISIBLE);
                relativela.setVisibility(View.GONE);
                linearlayoutyoutube.setVisibility(View.GONE);


                // JavaScript is turned on only for this WebView, which loads the trimmed
                // attachment URL directly.
                webYoutube.getSettings().setJavaScriptEnabled(true);

                String strvideo = dataObjectList.get(position).getList_image().trim();

                webYoutube.loadUrl(strvideo);

            }

        }

        full_screen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The URL is handed over through preferences, not as an intent extra; commit
                // writes it synchronously before the activity starts. Appending "" turns a null
                // URL into the string "null".
                SharedPreferences userdetails = context.getSharedPreferences("topicyoutube", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_userdetails = userdetails.edit();
                editor_userdetails.putString("topicyoutubeurl", dataObjectList.get(position).getList_image() + "");
                editor_userdetails.commit();

                Intent i = new Intent(context, Activity_Youtube.class);
                context.startActivity(i);

            }
        });

        linearlayoutyoutube.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same hand-off as the full-screen button: the URL is stored under
                // topicyoutubeurl, then Activity_Youtube is opened.
                SharedPreferences userdetails = context.getSharedPreferences("topicyoutube", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_userdetails = userdetails.edit();
                editor_userdetails.putString("topicyoutubeurl", dataObjectList.get(position).getList_image() + "");
                editor_userdetails.commit();

                Intent i = new Intent(context, Activity_Youtube.class);
                context.startActivity(i);

            }
        });

        imgplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Hides this page's imgbg and the tapped imgplay.
                view.findViewById(R.id.imgbg).setVisibility(View.GONE);
                v.setVisibility(View.GONE);

            }
        });

        relativela.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                String strVideopath = dataObjectList.get(position).getList_image();

                Intent open_video = new Intent(context,Activity_Videoview.class);

                // The video path goes through the "videoview" preferences under videoviewpath,
                // committed before Activity_Videoview starts. A null path is stored as "null".
                SharedPreferences userdetails = context.getSharedPreferences("videoview", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor_userdetails = userdetails.edit();
                editor_userdetails.putString("videoviewpath", strVideopath + "");
                editor_userdetails.commit();

                context.startActivity(open_video);

            }
        });


        // Local copies keep this page's views, because the fields are overwritten when the next
        // page is instantiated.
        final ImageView pageImglike = imglike;
        final ImageView pageImagelike2 = imagelike2;
        final TextView pageTextlike2 = textlike2;

        linearlayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // With no stored user id, the redirect target is saved under redirect_login and
                // the login flow is started. No callback is sent in that case.
                if (registeruserid.equals("")){
                    globalValues.put("redirect_login", ".Activity.Activity_TipListDetails2");
                    new Login_Activity_Redirect(context).activity();

                } else {
                    selectposition = position;

                    likestatus = dataObjectList.get(position).getTextlikedstatus();
                    strtopicid = dataObjectList.get(position).getId();

                    if (dataObjectList.get(position).getTextlikedstatus() != null && dataObjectList.get(position).getTextlikedstatus().trim().length() != 0){

                        // These icons show the state before the toggle; the host applies the
                        // actual change through action code 1. The views used are this page's own.
                        if (dataObjectList.get(position).getTextlikedstatus().equals("yes")){
                            pageImglike.setImageResource(R.drawable.likeselect);
                            pageImagelike2.setImageResource(R.drawable.likeselect);
                            pageTextlike2.setText("DIS LIKE");

                        } else if (dataObjectList.get(position).getTextlikedstatus().equals("no")){
                            pageImglike.setImageResource(R.drawable.likeunselect);
                            pageImagelike2.setImageResource(R.drawable.likeunselect);
                            pageTextlike2.setText("LIKE");
                        } else {
                            pageImglike.setImageResource(R.drawable.likeunselect);
                            pageImagelike2.setImageResource(R.drawable.likeunselect);
                            pageTextlike2.setText("LIKE");
                        }
                    } else {
                        pageImglike.setImageResource(R.drawable.likeunselect);
                        pageImagelike2.setImageResource(R.drawable.likeunselect);

                        pageTextlike2.setText("LIKE");
                    }

                    if (mCallback != null){
                        mCallback.onClickedItem(position, strtopicid, 1);
                    }
                }
            }
        });

        // Setting a listener makes the icon clickable, so taps on the icon itself are handled here
        // and do nothing.
        imglike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        // An ad request is made for every page that is instantiated.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The returned view is the key object that isViewFromObject and destroyItem receive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        // Removes only the view; a translation still running for this page can still post to it.
        container.removeView((View)object);
    }


}
