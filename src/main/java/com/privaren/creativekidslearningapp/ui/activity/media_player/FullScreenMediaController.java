/*
 * Adds a full-screen toggle button to the standard media controller and switches between inline
 * and full-screen playback. The current mode comes from the hosting Activity's "fullScreenInd"
 * intent extra, so the context passed in must be an Activity. A click first notifies every
 * registered ZoomStatusListener, then in full-screen mode notifies ZoomInListeners
 * (FullScreenActivity saves the position and finishes), otherwise it starts FullScreenActivity
 * with the video URL and the seek time stored in SharePreferences.
 */
package com.privaren.creativekidslearningapp.ui.activity.media_player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.MediaController;

import com.privaren.creativekidslearningapp.R;
import com.privaren.creativekidslearningapp.application.Application;
import com.privaren.creativekidslearningapp.listener.ZoomInListener;
import com.privaren.creativekidslearningapp.listener.ZoomStatusListener;
import com.privaren.creativekidslearningapp.studentpannel.dashboard.sharepreference.SharePreferences;

public class FullScreenMediaController extends MediaController {
    private String video_url;
    private String isFullScreen;
    private Context context;
    private int currentSeekTime=0;
    private ImageButton fullScreen;

    /**
     * The context is kept for building and starting the full-screen Intent.
     */
    public FullScreenMediaController(Context context, String video_url,int currentTime) {
        super(context);
        this.context = context;
        this.video_url = video_url;
        this.currentSeekTime=currentTime;
    }

    @Override
    public void setAnchorView(View view) {
        super.setAnchorView(view);
        // The button is created here rather than in the constructor because it must be added after
        // the controller is attached to its anchor.
        fullScreen = new ImageButton(super.getContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        // Offsets the button 80 pixels from the right edge.
        lp.rightMargin = 80;
        addView(fullScreen, lp);
        /* Getting and checking from previous activity that video is full screen or not */
        isFullScreen = ((Activity) getContext()).getIntent().getStringExtra("fullScreenInd");

        /* setting image according to the mode full screen or normal */
        if ("y".equals(isFullScreen)) {
            // In full-screen mode the maximize icon is shown; in normal mode, minimize.
            fullScreen.setImageResource(R.drawable.maximize);
        } else {
            fullScreen.setImageResource(R.drawable.minimize);
        }

        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                for (ZoomStatusListener listener : Application.getInstance().getUIListeners(ZoomStatusListener.class)) {
                    listener.zoomStatusSuccess();
                }
                // isFullScreen is read once in setAnchorView, so the branch follows the mode at
                // attach time.
                if ("y".equals(isFullScreen)) {
                    for (ZoomInListener listener : Application.getInstance().getUIListeners(ZoomInListener.class)) {
                        listener.zoomInSuccess();
                    }

                } else {

                    Intent intent = new Intent(context, FullScreenActivity.class);
                    intent.putExtra("video_url", ""+video_url);

                    // Passed as a string because FullScreenActivity parses it with
                    // Integer.parseInt before seeking.
                    intent.putExtra("current_seek_time",""+ SharePreferences.getInstance().getCurrentVideoTime());

                    // Within this else branch isFullScreen is never "y", so the new activity
                    // always receives "y" and opens in full-screen mode.
                    if ("y".equals(isFullScreen)) {
                        intent.putExtra("fullScreenInd", "");
                    } else {
                        intent.putExtra("fullScreenInd", "y");
                    }

                    context.startActivity(intent);
                }

            }
        });
    }


}
