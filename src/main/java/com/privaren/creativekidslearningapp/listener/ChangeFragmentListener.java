/*
 * Callback interface whose single method receives a Fragment to switch to.
 */
package com.privaren.creativekidslearningapp.listener;

import androidx.fragment.app.Fragment;

public interface ChangeFragmentListener extends BaseUIListener {
    void changeFragment(Fragment fragment);
}
