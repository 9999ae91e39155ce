/*
 * Callback that reports an image URL together with a boolean status flag.
 */
package com.privaren.creativekidslearningapp.listener;

public interface DownloadLoaderUiListener extends BaseUIListener {
    void downloaderSuccess(String imgUrl, boolean status );
}
