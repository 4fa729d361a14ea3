/*
 * Drives the app under Robolectric from the main screen to the about screen: it signs in, switches
 * to the mine tab and clicks through to the about activity. It checks that the version label shows
 * BuildConfig.VERSION_NAME. It also checks that each of the two policy entries opens a page under
 * ApiGen's base URL. The open helper turns a click into the started activity by reading the intent
 * the shadow recorded, so each page check needs the about screen to start one activity per click.
 */
package com.yy.autokey.ui.activity;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.yy.autokey.BuildConfig;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.repository.ApiGen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /** Clicks the view and opens the activity it starts. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is resolved from the intent's component name, so any activity type can be
        // built. setup() takes it through create, start and resume before the caller reads its
        // views.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static String page(Activity web, int id) {
        // Reads the URL the shadowed WebView recorded as last loaded, not any rendered content.
        return shadowOf((WebView) web.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsVersionAndServerPages() throws Exception {
        signIn("Gil", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.navigation_mine).performClick();
        // Runs the pending main-looper work so the mine tab's content, with its about entry, is in
        // place before the click.
        ShadowLooper.idleMainLooper();
        Activity about = open(main, R.id.clAboutApp);
        assertEquals(BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        // The second entry opens the agreement page and the first opens the privacy page. Each
        // activity shows its page in a WebView with a different id.
        assertEquals(ApiGen.getBaseUrl() + "pages/agreement_en.html", page(open(about, R.id.clPrivacyList2), R.id.webView));
        assertEquals(ApiGen.getBaseUrl() + "pages/privacy_en.html", page(open(about, R.id.clPrivacyList), R.id.wv_privacy));
    }
}
