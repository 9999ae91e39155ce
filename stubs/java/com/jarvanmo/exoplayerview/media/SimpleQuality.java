// Stand-in for the ExoVideoView library's SimpleQuality (com.jarvanmo.exoplayerview, not served here):
// a labelled uri offered in the quality selector.
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

public class SimpleQuality implements ExoMediaSource.Quality {

    private final CharSequence displayName;
    private Uri uri;

    public SimpleQuality(CharSequence displayName, Uri uri) {
        this.displayName = displayName;
        this.uri = uri;
    }

    @Override
    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
