/*
 * Runs as a single test that prints the app's first screens to standard output and asserts
 * nothing. It makes sure the backend is running, launches the package's launch intent, prints the
 * view tree, confirms a showing consent dialog with performClick and then launches whatever
 * activity the first one started. launch() builds an activity from an intent and prints it;
 * print() walks the shown views depth first.
 */
package com.yy.autokey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.yy.autokey.repository.ApiGen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's "Start" (run by name, not among the tests): starts the server stand-in on loopback,
 * points the app's server setting at it, launches the manifest's LAUNCHER activity, prints what the
 * screen shows, agrees to the consent and prints the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreens {

    @Test
    public void start() throws Exception {
        AppTestEnv.backend();
        System.out.println("server stand-in: " + ApiGen.getBaseUrl());
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the activity is whichever one the
        // manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity first = launch(launch);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("  dialog:");
            print(consent.getWindow().getDecorView(), "    ");
            // Clicked directly rather than by touch, so no size or position check applies here.
            consent.findViewById(R.id.btnConfirm).performClick();
            System.out.println("(agreed)");
        }
        Intent next = shadowOf(first).getNextStartedActivity();
        // If the first screen started nothing, only it is printed.
        if (next != null) {
            launch(next);
        }
    }

    private static Activity launch(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        return activity;
    }

    /** Every shown text: labels as they are, [buttons] in brackets, empty inputs by their <hint>. */
    private static void print(View view, String indent) {
        // Returning here also skips the whole hidden subtree.
        if (!view.isShown()) {
            return;
        }
        // An EditText with text falls through to the TextView branch and prints its text, since
        // EditText extends TextView; Button extends TextView as well, hence the bracket check
        // inside that branch.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            CharSequence hint = ((EditText) view).getHint();
            if (hint != null) {
                System.out.println(indent + "<" + hint + ">");
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println(indent + (view instanceof Button ? "[" + text + "]" : text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The same indent is passed down, so nested views print flat under one indent.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
