package com.yy.autokey.ui.dashboard;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.key.KeyStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;

/** The dashboard (DashboardFragment2 in MainActivity): key lists, switching, binding, shares, search. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    static final String MAC1 = "C3:37:10:AA:BB:01", MAC2 = "C3:37:10:AA:BB:02", NEW_MAC = "C3:37:10:AA:BB:03";
    Backend.User me;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        ViseBluetooth2.getInstance().clearAll();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        me = signIn("Zhao", false);
        bindBleService();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    /** Two bound keys, the first current; the app starts on home and goes to the dashboard by "change key". */
    private void twoKeysThenDashboard() throws Exception {
        LocalDevInfoManager.saveLocalCurrentAutoInfo(bindOnServer(MAC1, "A-111"));
        bindOnServer(MAC2, "A-222");
        new KeyStandIn(RuntimeEnvironment.getApplication(), MAC1);
        new KeyStandIn(RuntimeEnvironment.getApplication(), MAC2);
        launch();
        // The key must be connected and no longer connecting before the tap, so the dashboard
        // opens from a settled connection.
        awaitTicking(() -> ViseBluetooth2.getInstance().isConnected(MAC1));
        awaitTicking(() -> !ViseBluetooth2.getInstance().isDevConnecting(MAC1));
        main.findViewById(R.id.item_mode_change_key).performClick();
        awaitTicking(() -> count(R.id.md_recyclerview_bind_list) == 2);
    }

    /** Starts the app's main screen with location on (each context has its own LocationManager here). */
    private void launch() {
        // Only create() runs first. Location is then turned on in this activity's own
        // LocationManager before start and resume run.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        LocationManager lm = (LocationManager) c.get().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        main = c.start().postCreate(null).resume().visible().get();
    }

    private int count(int list) {
        RecyclerView rv = main.findViewById(list);
        // -1 means the list is not in the current layout, which keeps it apart from an empty list
        // (0).
        return rv == null ? -1 : rv.getAdapter().getItemCount();
    }

    private View row(int list, int i) throws Exception {
        RecyclerView rv = main.findViewById(list);
        awaitTicking(() -> rv.getAdapter().getItemCount() > i);
        // lays the list out itself: a list inside a wrap_content refresh layout may not get a pass here
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private Backend.Share sharedWithMe(String state) throws Exception {
        // A new owner on each call gives each device and share its own ID.
        // aPendingShareMovedUpOffersNoDelete makes two shares this way for one MAC.
        Backend.User owner = newUser("Qian");
        Backend.Device d = new Backend.Device();
        d.id = "dev-" + owner.id; d.mac = "C3:37:10:AA:BB:09"; d.hphm = "B-999"; d.ownerId = owner.id;
        Backend.Share s = new Backend.Share();
        s.id = "share-" + owner.id; s.deviceId = d.id; s.deviceMac = d.mac; s.hphm = d.hphm;
        s.sharerId = owner.id; s.friendId = me.id; s.type = "normal"; s.state = state; s.created = System.currentTimeMillis();
        // Both records go in under the backend's lock, the same lock the test takes later when it
        // changes a share's state.
        synchronized (backend()) {
            backend().devices.put(d.id, d);
            backend().shares.put(s.id, s);
        }
        return s;
    }

    @Test
    public void listsShowBoundSharedAndNearbyKeysAndRefresh() throws Exception {
        sharedWithMe("share");
        twoKeysThenDashboard();
        awaitTicking(() -> count(R.id.md_recyclerview_share_list) == 1);
        KeyStandIn nearby = new KeyStandIn(RuntimeEnvironment.getApplication(), NEW_MAC);
        awaitTicking(() -> { nearby.advertise(); return count(R.id.md_recyclerview_content) == 1; });
        // This key exists only on the server, so the bound list reaches 3 only after a
        // pull-to-refresh.
        bindOnServer("C3:37:10:AA:BB:04", "A-444");
        SmartRefreshLayout pull = main.findViewById(R.id.refreshLayout);
        awaitTicking(() -> !pull.isRefreshing()); // the scan ends after 10 s
        pull.autoRefresh();
        awaitTicking(() -> count(R.id.md_recyclerview_bind_list) == 3);
    }

    @Test
    public void tapOnASecondKeyMakesItCurrent() throws Exception {
        twoKeysThenDashboard();
        // Row 1 is the second bound key. tvAutoID reappearing means home is showing again, now
        // with MAC2 as the current key.
        row(R.id.md_recyclerview_bind_list, 1).performClick();
        awaitTicking(() -> main.findViewById(R.id.tvAutoID) != null);
        assertEquals(MAC2, LocalDevInfoManager.getLocalCurrentAutoInfo().getMac());
        awaitTicking(() -> ViseBluetooth2.getInstance().isConnected(MAC2));
    }

    @Test
    public void unbindLabelUnbindsThatKey() throws Exception {
        twoKeysThenDashboard();
        // This label on the row opens the unbind dialog, whose positive button is enabled only
        // after a wait.
        row(R.id.md_recyclerview_bind_list, 1).findViewById(R.id.tv_name_state3).performClick();
        AlertDialog d = (AlertDialog) dialog();
        awaitTicking(() -> d.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Backend server = backend();
        // Only the tapped key is removed; MAC1 stays on the server.
        awaitTicking(() -> server.byMac(MAC2) == null);
        assertNotNull(server.byMac(MAC1));
    }

    @Test
    public void bindANewKeyAfterAnIncompleteForm() throws Exception {
        KeyStandIn key = new KeyStandIn(RuntimeEnvironment.getApplication(), NEW_MAC);
        launch();
        awaitTicking(() -> { key.advertise(); return count(R.id.md_recyclerview_content) == 1; });
        row(R.id.md_recyclerview_content, 0).performClick();
        AlertDialog form = form();
        // An empty form is refused with a toast.
        form.findViewById(R.id.btnConfirm).performClick();
        assertEquals(main.getString(R.string.str_bind_info_null), ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.btnCancel).performClick();
        // After cancelling, the key must be advertised and listed again before the form can be
        // reopened.
        awaitTicking(() -> { key.advertise(); return count(R.id.md_recyclerview_content) == 1; });
        row(R.id.md_recyclerview_content, 0).performClick();
        AlertDialog form2 = form();
        // The maker and its series are fetched through the app's API client, so the values handed
        // back exist on the server.
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        AutoFactoryInfo brand = api.getALLAutoFactoryInfoList("1", "100").execute().body().getData().get(0);
        choose(form2, R.id.etAutoBrand, ChooseAutoBrandViewModel.tag_choose_auto_brand, brand);
        choose(form2, R.id.etAutoClass, ChooseAutoBrandViewModel.tag_choose_auto_series,
                api.getAutoInfoList(brand.getId(), "1", "100").execute().body().getData().get(0));
        AutoFactoryInfo year = new AutoFactoryInfo();
        year.setName("2020");
        // The year is handed back under the same extra key as the maker.
        choose(form2, R.id.etAutoReleaseData, ChooseAutoBrandViewModel.tag_choose_auto_brand, year);
        ((EditText) form2.findViewById(R.id.etAutoID)).setText("C-333");
        form2.findViewById(R.id.btnConfirm).performClick();
        // Binding is done once the key has received a car model and home shows a key.
        awaitTicking(() -> key.carModel != null && main.findViewById(R.id.tvAutoID) != null);
        assertEquals("C-333", backend().byMac(NEW_MAC).hphm);
        assertEquals(NEW_MAC, LocalDevInfoManager.getLocalCurrentAutoInfo().getMac());
    }

    private AlertDialog form() throws Exception {
        awaitTicking(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void choose(AlertDialog form, int field, String extra, Serializable value) {
        form.findViewById(field).performClick();
        Intent picked = shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker screen is skipped: the started request is answered right away with RESULT_OK
        // and the value under the given extra.
        shadowOf(main).receiveResult(picked, Activity.RESULT_OK, new Intent().putExtra(extra, value));
    }

    @Test
    public void useAKeySharedWithMe() throws Exception {
        Backend.Share s = sharedWithMe("sharing");
        twoKeysThenDashboard();
        awaitTicking(() -> count(R.id.md_recyclerview_share_list) == 1);
        row(R.id.md_recyclerview_share_list, 0).performClick();
        awaitTicking(() -> main.findViewById(R.id.tvAutoID) != null);
        // Tapping a pending ("sharing") share accepts it, so the server record turns to "share"
        // and the current device is marked shared.
        assertEquals("share", s.state);
        assertTrue(LocalDevInfoManager.getLocalCurrentAutoInfo().isSharedDev());
    }

    @Test
    public void deleteAShare() throws Exception {
        Backend.Share s = sharedWithMe("share");
        twoKeysThenDashboard();
        awaitTicking(() -> count(R.id.md_recyclerview_share_list) == 1);
        row(R.id.md_recyclerview_share_list, 0).findViewById(R.id.tv_name_state2).performClick();
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitTicking(() -> count(R.id.md_recyclerview_share_list) == 0);
        // Deleting moves the share to "cancel", and the share list is left empty.
        assertEquals("cancel", s.state);
    }

    @Test
    public void aPendingShareMovedUpOffersNoDelete() throws Exception {
        Backend.Share taken = sharedWithMe("share"), pending = sharedWithMe("sharing");
        twoKeysThenDashboard();
        // For an accepted share, this label offers delete.
        TextView first = row(R.id.md_recyclerview_share_list, 0).findViewById(R.id.tv_name_state2);
        assertEquals(main.getString(R.string.str_label_del), first.getText().toString());
        synchronized (backend()) {
            taken.state = "cancel"; // its owner takes the first back: the pending one moves up into its row
        }
        SmartRefreshLayout pull = main.findViewById(R.id.refreshLayout);
        awaitTicking(pull::autoRefresh); // starts once the refresh on screen (its scan takes 10 s) is over
        awaitTicking(() -> count(R.id.md_recyclerview_share_list) == 1);
        row(R.id.md_recyclerview_share_list, 0).findViewById(R.id.tv_name_state2).performClick();
        // The row now holds the pending share, so tapping the same label opens no confirm dialog,
        // and the share stays "sharing".
        assertFalse("its label offers to cancel it", ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("sharing", pending.state);
    }

    @Test
    public void searchKeysOnTheServerThenLeaveTheSearch() throws Exception {
        twoKeysThenDashboard();
        main.findViewById(R.id.iv_search).performClick();
        EditText search = main.findViewById(R.id.et_search);
        // The lower-case query still returns only the A-222 key, so the bound list shows one row.
        search.setText("a-222");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitTicking(() -> count(R.id.md_recyclerview_bind_list) == 1);
        main.findViewById(R.id.tv_search_cancel).performClick();
        // Cancelling the search brings back both bound keys.
        awaitTicking(() -> count(R.id.md_recyclerview_bind_list) == 2);
    }
}
