/*
 * Callback pair that hands over a ProgressDialog at start, then signals finish with no argument.
 */
package com.privaren.creativekidslearningapp.listener;

import android.app.ProgressDialog;

public interface OfflineDecriptVideoLoader extends BaseUIListener {
    void loaderStart(ProgressDialog progressDialog);
    void loaderFinish();
}
