/*
 * Single no-argument callback signalling that a zoom-in happened.
 */
package com.privaren.creativekidslearningapp.listener;

public interface ZoomInListener extends BaseUIListener {
    void zoomInSuccess();
}
