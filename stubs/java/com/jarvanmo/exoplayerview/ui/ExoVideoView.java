// Stand-in for the ExoVideoView library's ExoVideoView (com.jarvanmo.exoplayerview, not served here;
// no ExoPlayer runs here): keeps the source it is given and whether it is playing.
package com.jarvanmo.exoplayerview.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jarvanmo.exoplayerview.extension.MultiQualitySelectorAdapter;
import com.jarvanmo.exoplayerview.media.ExoMediaSource;

public class ExoVideoView extends FrameLayout {

    private ExoMediaSource mediaSource;
    private boolean playing;
    private boolean portrait = true;
    private boolean gestureEnabled;
    private ExoVideoPlaybackControlView.ExoClickListener backListener;
    private ExoVideoPlaybackControlView.OrientationListener orientationListener;
    private MultiQualitySelectorAdapter.MultiQualitySelectorNavigator navigator;

    public ExoVideoView(Context context) {
        super(context);
    }

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play(ExoMediaSource mediaSource, boolean playWhenReady) {
        this.mediaSource = mediaSource;
        this.playing = playWhenReady;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = mediaSource != null;
    }

    public void releasePlayer() {
        playing = false;
        mediaSource = null;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void setBackListener(ExoVideoPlaybackControlView.ExoClickListener backListener) {
        this.backListener = backListener;
    }

    public void setOrientationListener(ExoVideoPlaybackControlView.OrientationListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public void setMultiQualitySelectorNavigator(MultiQualitySelectorAdapter.MultiQualitySelectorNavigator navigator) {
        this.navigator = navigator;
    }

    /** The uri of the loaded source, or null once released (extra for tests). */
    public Uri getCurrentUri() {
        return mediaSource == null ? null : mediaSource.uri();
    }

    /** Whether the view is playing now (extra for tests). */
    public boolean isPlaying() {
        return playing;
    }
}
