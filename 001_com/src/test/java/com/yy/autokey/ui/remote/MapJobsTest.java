/*
 * Tests of the car map screens and the hand-off to a navigation app, run against the backend.
 * setUp takes the region flag as a parameter, so each test calls it itself. It signs in, binds a
 * car, adds a position fix one minute old and sets DevRemoteOperViewModel.selectedDevInfo before
 * any activity is built. Tests then build AutoMapActivity or MapsActivity, wait for the car's
 * position to load, and check the URI of the started intent or the number of car markers.
 */
package com.yy.autokey.ui.remote;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.AutoMapActivity;
import com.yy.autokey.ui.activity.MapsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The car on a map: AutoMapActivity (China) and MapsActivity, with the hand-off to a navigation app. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    GetDevResp dev;
    Backend.Device car;

    private void setUp(boolean china) throws Exception {
        signIn("Sun", china);
        dev = bindOnServer("C3:37:10:AA:BB:34", "M-34");
        car = backend().devices.get(dev.getId());
        Backend.Fix f = new Backend.Fix();
        f.latitude = "31.2304";
        f.longitude = "121.4737";
        // ts is in milliseconds, so subtracting 60_000 dates the fix one minute before the test.
        f.ts = System.currentTimeMillis() - 60_000;
        car.gps.add(f);
        DevRemoteOperViewModel.selectedDevInfo = dev;
    }

    @Test
    public void amapShowsTheCarAndHandsOffToAMap() throws Exception {
        setUp(true);
        Activity a = Robolectric.buildActivity(AutoMapActivity.class).setup().get();
        awaitToast(a.getString(R.string.str_remote_get_dev_gps_now_ok_update));
        // The location title must fill in from the seeded fix.
        await(() -> "上海市黄浦区".equals(((TextView) a.findViewById(R.id.tv_title_location)).getText().toString()));
        a.findViewById(R.id.imgbtn_change_map_show).performClick();
        a.findViewById(R.id.tv_a_map).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertTrue(i.getDataString(), i.getDataString().startsWith("amapuri://route/plan/"));
    }

    @Test
    public void refreshingTheCarPositionKeepsOneCarMarker() throws Exception {
        setUp(true);
        Activity a = Robolectric.buildActivity(AutoMapActivity.class).setup().get();
        String updated = a.getString(R.string.str_remote_get_dev_gps_now_ok_update);
        awaitToast(updated);
        // Resetting the toasts means the second wait sees the toast raised by the refresh, not the
        // first one.
        ShadowToast.reset();
        a.findViewById(R.id.imgbtn_refresh_car_location2).performClick();
        awaitToast(updated);
        // After two position updates, the map must still hold exactly one marker.
        assertEquals(1, ((TextureMapView) a.findViewById(R.id.auto_map)).getMap().markers.size());
    }

    @Test
    public void googleMapShowsTheCarAndHandsOffToWaze() throws Exception {
        setUp(false);
        Activity a = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // This waits until the car's record holds a second fix beyond the seeded one.
        await(() -> car.gps.size() == 2);
        a.findViewById(R.id.imgbtn_change_map_show).performClick();
        // The one-element array lets the lambda hand out the started intent, and the click is
        // repeated on each poll.
        Intent[] i = new Intent[1];
        await(() -> {   // the hand-off waits for the car's position to reach the screen
            a.findViewById(R.id.tv_waze_map).performClick();
            return (i[0] = shadowOf(a).getNextStartedActivity()) != null;
        });
        // The intent must carry the seeded latitude and longitude.
        assertTrue(i[0].getDataString(), i[0].getDataString().startsWith("waze://?ll=31.2304,121.4737"));
    }
}
