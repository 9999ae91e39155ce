/*
 * Keeps one constant label in LiveData. The constructor sets the value once, and getText exposes
 * it as LiveData, so observers can read it but not set it.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public ShareViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is share fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
