/*
 * Holds one RegisterInfoBean in LiveData: observers of getSelected receive whatever was last
 * passed to select, and it starts with no value.
 */
package com.yy.autokey.ui.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareRegisterViewModel extends ViewModel {
    private final MutableLiveData<RegisterInfoBean> selected = new MutableLiveData<RegisterInfoBean>();

    public void select(RegisterInfoBean item) {
        selected.setValue(item);
    }

    public LiveData<RegisterInfoBean> getSelected() {
        return selected;
    }
}
