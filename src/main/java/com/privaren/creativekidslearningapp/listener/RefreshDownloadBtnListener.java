/*
 * Single no-argument refresh callback that carries no data about what changed.
 */
package com.privaren.creativekidslearningapp.listener;

public interface RefreshDownloadBtnListener extends BaseUIListener {
    void refreshSuccess();
}
