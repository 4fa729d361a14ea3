/*
 * ViewModel that exposes one fixed text as read-only LiveData; observers receive the value set in
 * the constructor.
 */
package com.yy.autokey.ui.notifications;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the text the notifications screen shows.
 */
public class NotificationsViewModel extends ViewModel {

    private final MutableLiveData<String> mText;

    public NotificationsViewModel() {
        mText = new MutableLiveData<>();
        // Uses setValue, not postValue, so the text is already present when the constructor
        // returns and the first observer receives it at once.
        mText.setValue("This is notifications fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
