/*
 * Tracks every activity between its creation and destruction through lifecycle callbacks, so that
 * exit() can finish all of them at once. It keeps a single shared instance, and only the created
 * and destroyed callbacks change its list.
 */
package com.yy.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities so that exit() can finish them all. The application registers
 * it with registerActivityLifecycleCallbacks(ActivityController.getInstance()).
 */
public class ActivityController implements Application.ActivityLifecycleCallbacks {

    private static final ActivityController instance = new ActivityController();

    /**
     * Holds activities in creation order, so the last one is the newest.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityController() {
    }

    public static ActivityController getInstance() {
        return instance;
    }

    /**
     * Finishes every open activity, newest first.
     */
    public void exit() {
        // A snapshot is walked because finishing an activity can lead to onActivityDestroyed
        // removing it from the live list.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            // Activities that are already finishing are skipped, so finish() is not called on them
            // again.
            if (!open.get(i).isFinishing()) {
                open.get(i).finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
