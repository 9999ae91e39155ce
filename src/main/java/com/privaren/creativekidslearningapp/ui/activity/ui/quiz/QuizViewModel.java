/*
 * Holds a fixed placeholder label in LiveData for a fragment to observe: the constructor sets it
 * once, and getText hands it out typed as read-only LiveData.
 */
package com.privaren.creativekidslearningapp.ui.activity.ui.quiz;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class QuizViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public QuizViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is send fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
