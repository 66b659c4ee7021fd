/*
 * Plays a video whose address is read from the "videoview" preferences, in the saved app language.
 * A dialog that the user cannot cancel covers the screen while the video prepares. The prepared
 * listener closes it and starts playback, and the error listener closes it if playback fails.
 */
package com.talvedor.bookmystyles.Activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvedor.bookmystyles.R;

import java.util.Locale;

public class Activity_Videoview extends AppCompatActivity {

    VideoView videoview;
    String videoviewpath;
    ProgressDialog pDialog;
    String locatelanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //to get language type
        SharedPreferences sharedPreferences2 = getSharedPreferences("language", MODE_PRIVATE);
        locatelanguage=sharedPreferences2.getString("language","");
        // An empty, blank or literal "null" language becomes "", which gives a Locale with no
        // language.
        if(locatelanguage == null || locatelanguage.trim().length() == 0 || locatelanguage.equals("null")){
            locatelanguage = "";
        }
        //for change language
        Locale locale = new Locale(locatelanguage);
        Configuration config = new Configuration();
        config.locale = locale;
        // The locale is applied before super.onCreate and setContentView, so the layout's
        // resources resolve in the chosen language.
        getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoview);
        SharedPreferences sharedPreferences = getSharedPreferences("videoview", MODE_PRIVATE);
        videoviewpath = sharedPreferences.getString("videoviewpath", "");
        Log.e("testing","videopath = "+videoviewpath);

        videoview = findViewById(R.id.videoview);
        // videofetching uses videoview, so it must run after findViewById has assigned it.
        videofetching();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
    private void videofetching() {

        // Not cancellable. It is dismissed in onPrepared or onError, so if preparation neither
        // completes nor fails the dialog stays on screen.
        pDialog = new ProgressDialog(Activity_Videoview.this);
        pDialog.setTitle("Streaming...");
        pDialog.setMessage("Buffering...");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(false);
        pDialog.show();

        try {

            //Set the MediaController for our Videoview (VideoView object)
            MediaController mediaController = new MediaController(this);
            Log.e("testing","mediacontroller value is"+mediaController);
            // Anchoring the controller to the VideoView places its playback controls over the
            // video.
            mediaController.setAnchorView(videoview);
            Log.e("testing","mediacontroller2 value is"+mediaController);
            //Create a Uri object for the video to access,Parsing the url to Uri object
            Uri video = Uri.parse(videoviewpath);
            Log.e("testing","video value is"+video);

            //Set the media controller and URI for the videoView.
            videoview.setMediaController(mediaController);
            Log.e("testing","videoview value is"+videoview);
            videoview.setVideoURI(video);
            Log.e("testing","videoview value is"+videoview);

        } catch (Exception e) {
            // An exception here is only logged, and the code goes on to register the listeners.
            Log.e("testing","e value is"+e.toString());
            e.printStackTrace();
        }
        videoview.requestFocus();

        Log.e("testing","videoview2 value is"+videoview);

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            // Close the progress bar and play the streaming video
            @Override
            public void onPrepared(MediaPlayer mp) {

                Log.e("testing","mp value is"+mp);

                pDialog.dismiss();
                videoview.start();
            }

        });

        videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e("testing","video error what="+what+" extra="+extra);
                // The check stops a second dismiss when the dialog is already gone.
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                // Returning false leaves the error unhandled here, so VideoView falls back to its
                // own error handling, which by default shows an error dialog.
                return false;
            }
        });


    }
}
