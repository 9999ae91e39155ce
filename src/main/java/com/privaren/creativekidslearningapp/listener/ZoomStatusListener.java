/*
 * Single no-argument callback signalling a change in zoom status.
 */
package com.privaren.creativekidslearningapp.listener;

public interface ZoomStatusListener extends BaseUIListener {
    void zoomStatusSuccess();
}
