// Stand-in for the ExoVideoView library's ExoVideoPlaybackControlView (com.jarvanmo.exoplayerview,
// not served here): only its listener interfaces are used by the app.
package com.jarvanmo.exoplayerview.ui;

import android.view.View;

public class ExoVideoPlaybackControlView {

    public interface ExoClickListener {
        boolean onClick(View view, boolean isPortrait);
    }

    /** 0 means portrait, 1 means landscape. */
    public interface OrientationListener {
        void onOrientationChanged(int orientation);
    }
}
