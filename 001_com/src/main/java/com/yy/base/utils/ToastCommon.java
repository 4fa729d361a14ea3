/*
 * Shows short or long toasts through one private show method. That method inflates
 * custom_toast_layout, puts the text in its text view and centres the toast. The once variants
 * cancel the single stored toast before showing a new one and then keep the new toast, so
 * cancelToastForOnce can hide it later.
 */
package com.yy.base.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.yy.base.R;

/**
 * Toasts in the middle of the screen, drawn with custom_toast_layout. The "_once" kinds reuse a
 * single toast, so a new message replaces the one on screen instead of queueing behind it.
 */
public class ToastCommon {

    /**
     * Holds only the latest toast shown with once set; plain toasts never touch it.
     */
    private static Toast onceToast;

    public static void showToastInCenter(Context context, int resId) {
        // The null check has to come before getString, since show only checks the context after
        // the text is resolved.
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT, false);
        }
    }

    public static void showToastInCenter(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, false);
    }

    public static void showToastInCenter_long(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_LONG, false);
        }
    }

    public static void showToastInCenter_long(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG, false);
    }

    public static void showToastInCenter_once(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT, true);
        }
    }

    /**
     * Behaves just like showToastInCenter_once.
     */
    public static void showToastInCenter_once2(Context context, int resId) {
        showToastInCenter_once(context, resId);
    }

    public static void showToastInCenter_once2_long(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG, true);
    }

    public static void showToastInCenter_once3(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, true);
    }

    /**
     * Hides the reused toast, e.g. when the screen that showed it goes away.
     */
    public static void cancelToastForOnce() {
        if (onceToast != null) {
            onceToast.cancel();
            onceToast = null;
        }
    }

    /**
     * A plain system toast.
     */
    public static void makeText(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null context or null text shows nothing.
     */
    private static void show(Context context, String text, int duration, boolean once) {
        if (context == null || text == null) {
            return;
        }
        if (once) {
            // The previous once toast is cancelled first, so the new one replaces it instead of
            // waiting behind it.
            cancelToastForOnce();
        }
        // Uses the application context, so the stored toast keeps no reference to an activity.
        Context app = context.getApplicationContext();
        Toast toast = Toast.makeText(app, text, duration);
        View view = LayoutInflater.from(app).inflate(R.layout.custom_toast_layout, null);
        ((TextView) view.findViewById(R.id.text)).setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        // The toast is stored after show, so the next once call can cancel it.
        if (once) {
            onceToast = toast;
        }
    }
}
