/*
 * An empty ViewModel that holds no state and defines no members.
 */
package com.privaren.creativekidslearningapp.teacherpannel.ui.home;

import androidx.lifecycle.ViewModel;

public class HomeViewModel extends ViewModel {
}
