/*
 * Callback that hands a video URL string to the implementer for playback.
 */
package com.privaren.creativekidslearningapp.listener;

public interface FamousStoryListener extends BaseUIListener {
void onClickPlayVideoSuccess(String videoUrl);

}
