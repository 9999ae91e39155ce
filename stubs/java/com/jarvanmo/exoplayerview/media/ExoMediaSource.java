// Stand-in for the ExoVideoView library's ExoMediaSource (com.jarvanmo.exoplayerview, not served here):
// a media source with a uri; Quality is one selectable entry of it.
package com.jarvanmo.exoplayerview.media;

import android.net.Uri;

public interface ExoMediaSource {

    Uri uri();

    interface Quality {

        void setUri(Uri uri);
    }
}
