// Stand-in for the ExoVideoView library's SimpleMediaSource (com.jarvanmo.exoplayerview, not served
// here): a url with a display name and its quality list.
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class SimpleMediaSource implements ExoMediaSource {

    private final Uri uri;
    private String displayName;
    private List<Quality> qualities = new ArrayList<>();

    public SimpleMediaSource(String url) {
        this.uri = Uri.parse(url);
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setQualities(List<Quality> qualities) {
        this.qualities = qualities;
    }

    @Override
    public Uri uri() {
        return uri;
    }
}
