/*
 * Callback pair with separate no-argument methods for the success and failure outcomes.
 */
package com.privaren.creativekidslearningapp.listener;

public interface LandscapAndPortraitScreenListener extends BaseUIListener {
    void successLandsape();

    void failureLandsape();
}
