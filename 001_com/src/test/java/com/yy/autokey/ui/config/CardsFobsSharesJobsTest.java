/*
 * Runs the key settings screens end to end under Robolectric. Each test signs in and binds a key
 * by MAC on the backend and in local storage. It starts the app from the splash screen until the
 * Bluetooth link to the key object is up, then opens the config activity and its nav-hosted list
 * screens. The key object holds the NFC cards, fobs and users the app reads and changes over that
 * link. The backend holds cards, shares and friend applications. Every wait goes through the local
 * await, which advances the main looper 100 ms and makes the key advertise each round, so the
 * app's timers move on while the test polls.
 */
package com.yy.autokey.ui.config;

import static com.yy.autokey.AppTestEnv.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.brivovex.key.KeyStandIn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.yy.autokey.AppTestEnv;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.config.share.MyDevShareFragment;
import com.yy.autokey.ui.start.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Key settings' lists, from home's settings entry: NFC cards, remote fobs, my shares. */
@RunWith(RobolectricTestRunner.class)
public class CardsFobsSharesJobsTest {
    /**
     * Comes from AppTestEnv. Most reads and writes here take a lock on it, as the app's requests
     * may reach it while the test reads.
     */
    private Backend backend;
    /**
     * Set by openConfig and null before that; await checks for null before asking it to advertise.
     */
    private KeyStandIn key;
    /**
     * The config activity that openConfig builds. current(), row lookups and every findViewById in
     * the tests read from it.
     */
    private FragmentActivity config;

    @Before
    public void setUp() throws Exception {
        // ViseBluetooth2 is a singleton that outlives each test, so its state is cleared before
        // and after each test.
        ViseBluetooth2.getInstance().clearAll();
        backend = AppTestEnv.backend();
    }

    @After
    public void tearDown() {
        ViseBluetooth2.getInstance().clearAll();
    }

    @Test
    public void nfcCardsListAddCancelDeleteRename() throws Exception {
        String mac = "C3:37:10:13:00:01";
        openConfig(mac);
        // Cards sit in slots 0 and 2 with slot 1 empty. The listed numbers are these slot indexes,
        // and a new card fills the gap.
        key.nfcCards[0] = "card-A";
        key.nfcCards[2] = "card-B";
        Backend.Card front = new Backend.Card();
        front.no = "0";
        front.alias = "Front door";
        // Only card 0 has a server alias. After the sync, card 2 gets the default "NFC Key", as
        // the first await shows.
        backend.cards.put(mac + "/NFC", new ArrayList<>(List.of(front)));
        open(R.id.item_config_NFC, NFCDevFragment.class);
        RecyclerView rows = config.findViewById(R.id.md_recyclerview_my_nfc_dev);
        await(() -> aliases(mac, "NFC").equals("0=Front door,2=NFC Key"));
        await(() -> rows.getAdapter().getItemCount() == 2);
        awaitListSaved();

        config.findViewById(R.id.iv_add).performClick();
        View scan = config.findViewById(R.id.layout_nfc_scan);
        await(() -> scan.getVisibility() == View.VISIBLE);
        // card-B is already on the key, so the add is refused with the exists toast and nothing is
        // stored.
        key.presentNfcCard("card-B");
        awaitToast(config.getString(R.string.str_add_card_exist));
        config.findViewById(R.id.iv_add).performClick();
        await(() -> scan.getVisibility() == View.VISIBLE);
        key.presentNfcCard("card-C");
        awaitToast(config.getString(R.string.str_add_card_ok));
        // The new card takes the free slot 1 but is appended at the end of the server list, after
        // 0 and 2.
        await(() -> aliases(mac, "NFC").equals("0=Front door,2=NFC Key,1=NFC Key"));
        assertEquals("1\nNFC Key", text(rows, 2));

        config.findViewById(R.id.iv_add).performClick();
        await(() -> scan.getVisibility() == View.VISIBLE);
        // Denying closes the scan panel. The card presented afterwards must not be stored, so slot
        // 3, the next free one, stays empty.
        config.findViewById(R.id.tv_show_deny).performClick();
        // await(() -> true) runs just one round: one advertise and 100 ms of looper time.
        await(() -> true);
        key.presentNfcCard("card-D");
        await(() -> true);
        assertNull(key.nfcCards[3]);

        // The row order is 0, 2, 1, so row 1 is card 2. Deleting it clears slot 2 on the key and
        // removes it from the server list.
        row(rows, 1, R.id.tv_msg_remind_delete).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> aliases(mac, "NFC").equals("0=Front door,1=NFC Key"));
        assertNull(key.nfcCards[2]);

        // The rename must reach both the server list and local storage, which the two awaits check
        // separately.
        renameFirst(rows, "Garage");
        await(() -> aliases(mac, "NFC").equals("0=Garage,1=NFC Key"));
        await(() -> "Garage".equals(LocalDevInfoManager.getAppNFCInfo().get(0).getAlias()));

        // Leaving and reopening rebuilds the list. The wait also needs the latest dialog closed
        // before the server list is compared.
        config.findViewById(R.id.iv_back).performClick();
        open(R.id.item_config_NFC, NFCDevFragment.class);
        RecyclerView again = config.findViewById(R.id.md_recyclerview_my_nfc_dev);
        await(() -> again.getAdapter().getItemCount() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0=Garage,1=NFC Key", aliases(mac, "NFC"));
    }

    @Test
    public void renamedCardsAliasStaysOffTheCardLeftOnTheKey() throws Exception {
        String mac = "C3:37:10:13:00:04";
        openConfig(mac);
        key.nfcCards[0] = "card-A";
        key.nfcCards[2] = "card-B";
        open(R.id.item_config_NFC, NFCDevFragment.class);
        RecyclerView rows = config.findViewById(R.id.md_recyclerview_my_nfc_dev);
        await(() -> rows.getAdapter().getItemCount() == 2);
        awaitListSaved();
        renameFirst(rows, "Garage");
        await(() -> "Garage".equals(LocalDevInfoManager.getAppNFCInfo().get(0).getAlias()));
        // Keeps the last posted result, so the wait below can tell a fresh post from the one
        // already there by identity.
        var res = new ViewModelProvider(current()).get(RCNFCViewModel.class).getExeRes();
        var renamed = res.getValue();

        key.nfcCards[0] = null; // card A is taken off the key: card B (no. 2) is the only one left
        ((SmartRefreshLayout) config.findViewById(R.id.rl_my_nfc_dev_list)).autoRefresh();
        await(() -> res.getValue() != renamed && RCNFCViewModel.exeType_update_nfc_rc.equals(res.getValue().exeType));
        // The renamed alias was card 0's, so it leaves with that card. Card 2 keeps the default,
        // and row 0 now shows number 2.
        assertEquals("2=NFC Key", aliases(mac, "NFC"));
        assertEquals("2\nNFC Key", text(rows, 0));
    }

    @Test
    public void remoteFobsListAddDeleteKeepTheirOwnAliases() throws Exception {
        String mac = "C3:37:10:13:00:02";
        openConfig(mac);
        key.fobs[0] = "fob-A";
        key.fobs[1] = "fob-B";
        GetnfcRcResp card = new GetnfcRcResp();
        card.setNo("0");
        card.setAlias("Front door");
        // A locally stored NFC card with its own alias; the end of the test checks that changes to
        // the fobs leave it untouched.
        LocalDevInfoManager.saveNFCInfo2App(new ArrayList<>(List.of(card)));
        assertEquals(View.VISIBLE, config.findViewById(R.id.layoutRC).getVisibility());
        open(R.id.item_config_RC, RCDevFragment.class);
        RecyclerView rows = config.findViewById(R.id.md_recyclerview_my_rc_dev);
        // No server aliases are seeded for fobs, so both get the default "RC Key".
        await(() -> aliases(mac, "RC").equals("0=RC Key,1=RC Key") && rows.getAdapter().getItemCount() == 2);
        awaitListSaved();

        config.findViewById(R.id.iv_add).performClick();
        // Adding a fob shows a ProgressDialog, and the fob is presented only once that dialog is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing());
        key.presentFob("fob-C");
        awaitToast(config.getString(R.string.str_add_card_ok));
        await(() -> aliases(mac, "RC").equals("0=RC Key,1=RC Key,2=RC Key"));
        assertEquals("2\nRC Key", text(rows, 2));

        row(rows, 0, R.id.tv_msg_remind_delete).performClick();
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting row 0 removes fob 0 from the key and the server, and the remaining fobs keep
        // their numbers 1 and 2.
        await(() -> aliases(mac, "RC").equals("1=RC Key,2=RC Key"));
        assertNull(key.fobs[0]);
        assertEquals(2, LocalDevInfoManager.getAppRCInfo().size());
        // The NFC card's alias survives the fob changes, so the two kinds are stored apart.
        assertEquals("Front door", LocalDevInfoManager.getAppNFCInfo().get(0).getAlias());
    }

    @Test
    public void sharesToFriendsNormalSuperCappedAndRevoked() throws Exception {
        String mac = "C3:37:10:13:00:03";
        Backend.User owner = openConfig(mac);
        Backend.User ann = befriend(owner, "Ann"), bob = befriend(owner, "Bob");
        String keyId = backend.byMac(mac).id;
        // With these four plus the super share given to the second friend below, the next super
        // choice shows the max notice. The list starts at four rows.
        for (int i = 0; i < 4; i++) { // super shares already given to others
            Backend.Share s = new Backend.Share();
            s.id = "old-" + keyId + i;
            s.deviceId = keyId;
            s.deviceMac = mac;
            s.sharerId = owner.id;
            s.friendId = "someone-" + i;
            s.type = "super";
            s.state = "share";
            synchronized (backend) {
                backend.shares.put(s.id, s);
            }
        }
        // The second friend is already among the key's users, so revoking that share must take the
        // friend off key.users.
        key.users.add(bob.id);
        open(R.id.item_config_share, MyDevShareFragment.class);
        RecyclerView rows = config.findViewById(R.id.md_recyclerview_my_share_dev);
        await(() -> rows.getAdapter().getItemCount() == 4);

        // Sharing type 0 to the same friend twice: the second attempt is refused as a repeat and
        // adds no row.
        shareTo(0, ann);
        awaitToast(config.getString(R.string.str_config_share_dev_ok));
        await(() -> rows.getAdapter().getItemCount() == 5);
        shareTo(0, ann);
        awaitToast(config.getString(R.string.repeat_share_tips));
        shareTo(1, bob);
        awaitToast(config.getString(R.string.str_config_share_dev_ok));
        await(() -> rows.getAdapter().getItemCount() == 6);
        String repeat = config.getString(R.string.repeat_share_tips);
        // Counts the shown toasts whose text view holds the repeat message. There must be exactly
        // one, so the repeat was reported once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().stream().filter(t -> repeat.contentEquals(((TextView) t.getView().findViewById(com.yy.base.R.id.text)).getText())).count());
        config.findViewById(R.id.iv_add_share).performClick();
        config.findViewById(R.id.tvShareKeyToFriend).performClick();
        // Five super shares now exist, so choosing type 1 shows the max message instead of moving
        // on to the friend list.
        chooseType(1);
        AlertDialog max = (AlertDialog) dialog();
        assertEquals(config.getString(R.string.str_myshare_super_max), ((TextView) max.findViewById(android.R.id.message)).getText().toString());
        max.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !max.isShowing());

        // Row 5 is the last row, the share just given to the second friend.
        row(rows, 5, R.id.tv_name_state2222).performClick(); // Bob's
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Revoking marks the server share as cancel rather than deleting it, and also removes the
        // friend from the key's users.
        await(() -> "cancel".equals(share(keyId, bob.id).state) && !key.users.contains(bob.id));
        await(() -> rows.getAdapter().getItemCount() == 5);
    }

    /** Add, to a friend, the type at that position, (a super share's notice,) then the friend. */
    private void shareTo(int type, Backend.User friend) throws InterruptedException {
        config.findViewById(R.id.iv_add_share).performClick();
        config.findViewById(R.id.tvShareKeyToFriend).performClick();
        chooseType(type);
        // A super share first shows a notice that must be confirmed before the friend list opens.
        if (type == 1) {
            ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        await(() -> current() instanceof ChooseFriendShareFragment);
        RecyclerView friends = config.findViewById(R.id.md_recyclerview_friend_list);
        // The owner's two befriended users are the rows expected here.
        await(() -> friends.getAdapter().getItemCount() == 2);
        int at = 0;
        // Scans the rows until one shows the friend's name.
        while (!text(friends, at).contains(friend.name)) {
            at++;
        }
        // View.NO_ID makes row return the whole item view; clicking it picks the friend and goes
        // back to the share list.
        row(friends, at, View.NO_ID).performClick();
        await(() -> current() instanceof MyDevShareFragment);
    }

    private void chooseType(int position) throws InterruptedException {
        // The one await round lets the dialog build its list before an item is clicked. The
        // positive button then confirms the chosen type.
        MaterialDialog types = (MaterialDialog) dialog();
        await(() -> true);
        RecyclerView list = types.getView().getContentLayout().getRecyclerView();
        row(list, position, View.NO_ID).performClick();
        DialogActionExtKt.getActionButton(types, WhichButton.POSITIVE).performClick();
    }

    /** A friend of the owner: the friend's request on the server, accepted by the signed-in owner. */
    private Backend.User befriend(Backend.User owner, String name) throws Exception {
        Backend.User friend = AppTestEnv.newUser(name);
        Backend.Apply apply = new Backend.Apply();
        apply.id = "apply-" + friend.id;
        apply.fromId = friend.id;
        apply.toId = owner.id;
        synchronized (backend) {
            backend.applies.put(apply.id, apply);
        }
        // Accepted through the API with the signed-in owner's token, not through the UI.
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).handleApplyFriend(apply.id, UserInfoBean.applyFriend_oper_pass).execute();
        return friend;
    }

    private Backend.Share share(String keyId, String friendId) {
        synchronized (backend) {
            // The first share of that key to that friend; Optional.get throws if there is none.
            return backend.shares.values().stream().filter(s -> s.deviceId.equals(keyId) && s.friendId.equals(friendId)).findFirst().get();
        }
    }

    /** A bound key (server record, local store as a bind leaves it), the app from its start to home's settings entry. */
    private Backend.User openConfig(String mac) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the location and Bluetooth permissions and enables the adapter, so the app can
        // start connecting without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        Backend.User owner = AppTestEnv.signIn("Owner", true);
        GetDevResp dev = AppTestEnv.bindOnServer(mac, "B-" + mac.substring(12));
        backend.byMac(mac).version = "V2.12.84";
        LocalDevInfoManager.saveBindDevMac(mac);
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        AppTestEnv.bindBleService();
        // Created after the local store and the BLE service are set up and before the splash
        // screen starts, so the key exists when the app looks for it.
        key = new KeyStandIn(app, mac);
        FragmentActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.btn_start).performClick();
        // MainActivity is built from the intent the splash screen started, not from a fresh one.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next(splash, MainActivity.class)).setup();
        FragmentActivity home = main.get();
        // The settings entry is clicked only after the key is connected.
        await(() -> ViseBluetooth2.getInstance().isConnected(mac));
        home.findViewById(R.id.item_config).performClick();
        Intent toConfig = next(home, ConfigActivity.class);
        // Main is paused before the config activity is set up and stopped after, following the
        // order Android uses when one activity covers another.
        main.pause();
        config = Robolectric.buildActivity(ConfigActivity.class, toConfig).setup().get();
        main.stop();
        return owner;
    }

    /** The activity that one starts next (other intents, e.g. asking to turn Bluetooth on, pass). */
    private Intent next(FragmentActivity from, Class<?> to) throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it found. Each round takes the next
        // started intent and skips any without a component.
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        assertEquals(to.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private void open(int entry, Class<? extends Fragment> screen) throws InterruptedException {
        // Waits for the config menu first so the entry exists, then waits until the nav host shows
        // the wanted screen.
        await(() -> current() instanceof ConfigFragment4);
        config.findViewById(entry).performClick();
        await(() -> screen.isInstance(current()));
    }

    /** Until the list screen has the server's answer to the list it saved there (that answer closes its add panel). */
    private void renameFirst(RecyclerView rows, String alias) throws InterruptedException {
        // Opens row 0's rename dialog. The await round lets the dialog build its input field
        // before the text is set and confirmed.
        row(rows, 0, R.id.tv_oper_remark).performClick();
        MaterialDialog input = (MaterialDialog) dialog();
        await(() -> true);
        DialogInputExtKt.getInputField(input).setText(alias);
        DialogActionExtKt.getActionButton(input, WhichButton.POSITIVE).performClick();
    }

    private void awaitListSaved() throws InterruptedException {
        // A null value means nothing has been posted yet. current() must already be the list
        // screen for the right view model to be found.
        var res = new ViewModelProvider(current()).get(RCNFCViewModel.class).getExeRes();
        await(() -> res.getValue() != null && RCNFCViewModel.exeType_update_nfc_rc.equals(res.getValue().exeType));
    }

    private Fragment current() {
        // The nav host's primary navigation fragment is the screen on top; view models here are
        // looked up against it.
        NavHostFragment host = (NavHostFragment) config.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_config);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View row(RecyclerView rows, int position, int id) {
        // Measuring and laying the list out at 1000 by 2000 px makes it bind view holders before
        // one is looked up. Only rows within that area get bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View item = rows.findViewHolderForAdapterPosition(position).itemView;
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    /** AppTestEnv.await with the clock running (100 ms of the app's time a round, at least one) and the key advertising. */
    private void await(BooleanSupplier done) throws InterruptedException {
        AppTestEnv.await(() -> {
            // key is null until openConfig creates it.
            if (key != null) {
                key.advertise();
            }
            // Advances the main looper's clock by 100 ms each round, running the delayed posts due
            // in that span.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return done.getAsBoolean();
        });
    }

    private void awaitToast(String text) throws InterruptedException {
        // Only the latest toast is compared, so an equal toast left from an earlier step also
        // passes.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A row's name, less the prefix a card's number has. */
    private String text(RecyclerView rows, int position) {
        // For a card row the title is the prefix, the number, a line break and the alias. Removing
        // the prefix gives, for example, "1\nNFC Key".
        String name = ((TextView) row(rows, position, R.id.tvDialogTitle)).getText().toString();
        return name.replace(config.getString(R.string.str_nfc_rc_card_pre), "");
    }

    /** The server's cards of a kind for the key, "no=alias" in its order. */
    private String aliases(String mac, String type) {
        synchronized (backend) {
            // The list key is the MAC, a slash and the type, and a missing list yields an empty
            // result. For example, cards 0 and 2 give "0=Front door,2=NFC Key".
            return backend.cards.getOrDefault(mac + "/" + type, List.of()).stream().map(c -> c.no + "=" + c.alias).collect(Collectors.joining(","));
        }
    }
}
