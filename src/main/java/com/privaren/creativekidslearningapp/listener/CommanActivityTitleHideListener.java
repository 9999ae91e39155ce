/*
 * Callback that passes a single boolean visibility flag for a title.
 */
package com.privaren.creativekidslearningapp.listener;

public interface CommanActivityTitleHideListener extends BaseUIListener {
    void hideTitleSuccess(boolean isVisible);
}
