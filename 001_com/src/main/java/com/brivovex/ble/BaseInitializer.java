/*
 * Keeps the app's Application object in one lazily created holder instance so library code can
 * reach it; init must run at startup, because instance stays null until then.
 */
package com.brivovex.ble;

import android.app.Application;

public class BaseInitializer {
    public Application instance;

    private BaseInitializer() {
    }

    private static class SingletonHolder {
        private static final BaseInitializer INSTANCE = new BaseInitializer();
    }

    public static BaseInitializer getInstance() {
        return BaseInitializer.SingletonHolder.INSTANCE;
    }

    /** You must initialize the framework on Application.*/
    public void init(Application instance) {
        this.instance = instance;
    }

}
