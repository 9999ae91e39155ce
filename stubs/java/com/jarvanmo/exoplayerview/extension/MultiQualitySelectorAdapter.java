// Stand-in for the ExoVideoView library's MultiQualitySelectorAdapter (com.jarvanmo.exoplayerview,
// not served here): only its navigator callback interface is used by the app.
package com.jarvanmo.exoplayerview.extension;

import com.jarvanmo.exoplayerview.media.ExoMediaSource;

public class MultiQualitySelectorAdapter {

    public interface MultiQualitySelectorNavigator {
        boolean onQualitySelected(ExoMediaSource.Quality quality);
    }
}
