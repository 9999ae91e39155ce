/*
 * Callback that delivers the selected class as a plain name string.
 */
package com.privaren.creativekidslearningapp.listener;

public interface SelectClassListener extends BaseUIListener {
    void selectClassSuccess(String className);
}
