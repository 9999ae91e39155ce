/*
 * Standalone no-argument callback; unlike most interfaces here, it does not extend BaseUIListener.
 */
package com.privaren.creativekidslearningapp.listener;

public interface FinishProgreshBar {

    void finishProgreshBar();
}
