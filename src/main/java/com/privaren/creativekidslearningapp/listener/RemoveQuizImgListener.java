/*
 * Single no-argument callback for refreshing an image; it carries no data.
 */
package com.privaren.creativekidslearningapp.listener;

public interface RemoveQuizImgListener extends BaseUIListener {
    void refreshImageSuccess();
}
