package com.privaren.creativekidslearningapp.ui.activity.media_player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.ZoomInListener;
import com.privaren.creativekidslearningapp.listener.ZoomStatusListener;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;

public class FullScreenActivity extends AppCompatActivity implements ZoomInListener, ZoomStatusListener {

    private VideoView videoView;
    private MediaController mediaController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        videoView = findViewById(R.id.videoView);

        /* Checking video is full screen or not */
        if ("y".equals(getIntent().getStringExtra("fullScreenInd"))) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        final String video_url = getIntent().getStringExtra("video_url");
        final String video_seek_time = getIntent().getStringExtra("current_seek_time");

        Uri uri = Uri.parse(video_url);
        videoView.setVideoURI(uri);

        final int currentpos = videoView.getCurrentPosition();
        final int Duration = videoView.getDuration();

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                videoView.start();
                /* Getting current time and also duration of the video*/
                final int currentpos = mediaPlayer.getCurrentPosition();
                final int Duration = mediaPlayer.getDuration();
                /* Starting the video with the same place where from we left at last */
                videoView.seekTo(Integer.parseInt(video_seek_time));

            }
        });
        // create an object of media controller class

        mediaController = new FullScreenMediaController(this, "", 0);
        // set the anchor view for the video view

        mediaController.setAnchorView(videoView);
        // set the media controller to the video view

        videoView.setMediaController(mediaController);

    }

    @Override
    protected void onResume() {
        super.onResume();
        Application.getInstance().addUIListener(ZoomInListener.class, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Application.getInstance().removeUIListener(ZoomInListener.class, this);
    }


    @Override
    public void onBackPressed() {

    }

    @Override
    public void zoomInSuccess() {
        super.onBackPressed();
        /* set current time of video on shared preference */

        SharePreferences.getInstance().setCurrentVideoTime(videoView.getCurrentPosition());
        finish();
    }

    @Override
    public void zoomStatusSuccess() {

    }
}
