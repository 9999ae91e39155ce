/*
 * An empty ViewModel, with no state or methods of its own.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.homes;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
