/*
 * Robolectric tests of the friend screen, run against the backend. Most tests send friend requests
 * through the API as other users, sign in as the current user and build FriendListActivity. They
 * then click rows, dialogs and search controls, and wait on adapter contents, toasts and backend
 * records. Two tests instead put ApplyFriendRecyclerViewAdapter or MyFriendRecyclerViewAdapter2
 * into a bare AppCompatActivity, built by shown and layOut, and check the row views directly. The
 * helpers click, rows and name cast the list's adapter to BaseQuickAdapter, so they only work on
 * lists that use that adapter type.
 */
package com.yy.autokey.ui.friend;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yy.autokey.R;
import com.yy.autokey.adapter.ApplyFriendRecyclerViewAdapter;
import com.yy.autokey.adapter.MyFriendRecyclerViewAdapter2;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.FriendListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    /**
     * Every call builds a new client, so it is built after whichever sign-in ran just before it.
     */
    private static SuperKeyApiServer api() {
        return ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
    }

    /** Each of the others asks me to be friends (through the server), then the app signs in as me. */
    private static Backend.User meWithRequestsFrom(Backend.User... others) throws Exception {
        // The recipient is created first so that its id exists before any request names it. With
        // no others, the loop sends nothing and the method only signs in as me.
        Backend.User me = newUser("Me");
        for (Backend.User other : others) {
            signIn(other, false);
            AddFriendRequest ask = new AddFriendRequest();
            ask.setFriendId(me.id);
            ask.setRemarkName("");
            // The response is discarded, so the requests are seen only later, through the screen
            // or the backend.
            api().applyFriend(ask).execute();
        }
        // Signing in as me last leaves the app in my session, and the activity is built after this
        // returns.
        return signIn(me, false);
    }

    /** Clicks a child view of the adapter's row (headers counted). */
    private static void click(RecyclerView list, int row, int id) throws Exception {
        // Adapter positions count header views but data indexes do not. For example, with one
        // header, data row 0 is adapter position 1.
        int at = row + ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out yet, so
        // the click waits for the row to be bound.
        await(() -> list.findViewHolderForAdapterPosition(at) != null);
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(id).performClick();
    }

    /** Half a second of the wall clock: the app puts its no-friends header back only on a refresh that long after the last. */
    private static void halfSecond() throws InterruptedException {
        // The wait uses the wall clock, so it only ends after real time has passed.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() >= until);
    }

    private static int rows(RecyclerView list) {
        // This counts data items only, unlike getItemCount, which also counts headers, footers and
        // an empty view.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String name(RecyclerView list, int row) {
        // The cast assumes that every item in the list is an ApplyFriendInfo. Both the request
        // list and the friend list are read this way.
        return ((ApplyFriendInfo) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row)).getFriendName();
    }

    @Test
    public void requestsAcceptedOrRejected() throws Exception {
        Backend.User al = newUser("Al"), bo = newUser("Bo");
        meWithRequestsFrom(al, bo);
        FriendListActivity screen = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        RecyclerView requests = screen.findViewById(R.id.apply_recycler_view);
        RecyclerView friends = screen.findViewById(R.id.md_recyclerview_friend_list);
        // getItemCount is used here, so the value 2 depends on what the request adapter counts
        // besides the two requests.
        await(() -> requests.getAdapter().getItemCount() == 2);
        // Row 0 is expected to be Al's request, since Al asked first; the name check on the friend
        // list confirms it.
        click(requests, 0, R.id.tv_approve_dd);
        await(() -> rows(friends) == 1 && requests.getAdapter().getItemCount() == 1);
        assertEquals("Al", name(friends, 0));
        // After the approval, Bo's request has moved up to row 0, so this rejects Bo.
        click(requests, 0, R.id.tv_delete_dd);
        await(() -> requests.getAdapter().getItemCount() == 0);
        assertEquals(1, rows(friends));
        // The rejection must be recorded on the backend as state "reject" on the request from Bo.
        assertTrue(backend().applies.values().stream().anyMatch(a -> a.fromId.equals(bo.id) && "reject".equals(a.state)));
    }

    @Test
    public void requestRejectedWithNoFriends() throws Exception {
        meWithRequestsFrom(newUser("Fo"), newUser("Gu"));
        // Per its own comment, halfSecond spaces refreshes, so the screen's first refresh is not
        // refused the no-friends notice.
        halfSecond();
        FriendListActivity screen = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        RecyclerView requests = screen.findViewById(R.id.apply_recycler_view);
        String none = screen.getString(R.string.str_friend_empty);
        awaitToast(none);
        halfSecond();
        // Taking a baseline count means that the next wait only counts toasts raised after the
        // rejection.
        int shown = ShadowToast.shownToastCount();
        click(requests, 0, R.id.tv_delete_dd);
        // Rejecting is expected to raise two more toasts, the last being the no-friends text
        // again. The second halfSecond makes that possible.
        await(() -> ShadowToast.shownToastCount() == shown + 2 && none.equals(ShadowToast.getTextOfLatestToast()));
        // One of the two requests is left.
        assertEquals(1, requests.getAdapter().getItemCount());
        assertEquals(0, rows(screen.findViewById(R.id.md_recyclerview_friend_list)));
    }

    @Test
    public void friendsSearchedAddedRemarkedDeleted() throws Exception {
        Backend.User cy = newUser("Cy"), di = newUser("Di"), ed = newUser("Ed");
        Backend.User me = meWithRequestsFrom(cy, di);
        // Every received request is accepted with "pass" through the API before the screen opens,
        // so both senders start as friends.
        for (ApplyFriendInfo ask : api().getMyRecvApplyFriendInfoList().execute().body().getData()) {
            api().handleApplyFriend(ask.getId(), "pass").execute();
        }
        FriendListActivity screen = Robolectric.buildActivity(FriendListActivity.class).setup().get();
        RecyclerView friends = screen.findViewById(R.id.md_recyclerview_friend_list);
        await(() -> rows(friends) == 2);

        screen.findViewById(R.id.iv_search_friend).performClick();
        EditText search = screen.findViewById(R.id.et_search);
        // The search is typed in lower case and the expected match is "Di", so the search must not
        // depend on letter case.
        search.setText("di");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> rows(friends) == 1 && "Di".equals(name(friends, 0)));
        // Cancelling the search must bring back the full list of two.
        screen.findViewById(R.id.tv_search_cancel).performClick();
        await(() -> rows(friends) == 2);

        click(friends, 0, R.id.tv_friend_note);
        MaterialDialog remark = (MaterialDialog) dialog();
        DialogInputExtKt.getInputField(remark).setText("Buddy");
        DialogActionExtKt.getActionButton(remark, WhichButton.POSITIVE).performClick();
        // This checks the data item's remark, not the row's text.
        await(() -> "Buddy".equals(((ApplyFriendInfo) ((BaseQuickAdapter<?, ?>) friends.getAdapter()).getData().get(0)).getRemarkName()));

        // Deleting row 0 after confirming leaves only Di, so row 0 had been Cy.
        click(friends, 0, R.id.tv_friend_delete);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> rows(friends) == 1);
        assertEquals("Di", name(friends, 0));

        screen.findViewById(R.id.iv_add_friend).performClick();
        MaterialDialog add = (MaterialDialog) dialog();
        // Entering my own account must be refused with the cannot-add-self toast. After that a
        // fresh input dialog is fetched, so the add dialog is expected to reopen.
        DialogInputExtKt.getInputField(add).setText(me.account);
        DialogActionExtKt.getActionButton(add, WhichButton.POSITIVE).performClick();
        awaitToast(screen.getString(R.string.str_friend_cannot_add_self));
        MaterialDialog again = (MaterialDialog) dialog();
        DialogInputExtKt.getInputField(again).setText(ed.account);
        DialogActionExtKt.getActionButton(again, WhichButton.POSITIVE).performClick();
        awaitToast(screen.getString(R.string.str_friend_apply_ok));
        // The add must leave a request from me to Ed on the backend.
        assertTrue(backend().applies.values().stream().anyMatch(a -> a.fromId.equals(me.id) && a.toId.equals(ed.id)));
    }

    /** The list of the given adapter in a plain screen, laid out. */
    private static RecyclerView shown(RecyclerView.Adapter<?> adapter) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // Without an item animator, a removal takes effect at the next layout, so positions are
        // settled right after layOut.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        host.setContentView(list);
        // Laying out explicitly means that view holders exist as soon as this returns, with no
        // waits needed.
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        // The exact 1080 by 1920 size gives the list room to bind the few rows that these tests
        // add.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void aPendingRequestOffersRefuse() {
        ApplyFriendInfo ask = new ApplyFriendInfo();
        ask.setFriendName("Ann");
        // A request in the applyFriend_oper_wait state must show the refused label as a clickable
        // view.
        ask.setState(UserInfoBean.applyFriend_oper_wait);
        List<ApplyFriendInfo> asks = new ArrayList<>();
        asks.add(ask);
        RecyclerView list = shown(new ApplyFriendRecyclerViewAdapter(asks, RuntimeEnvironment.getApplication(), v -> { }));
        TextView del = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_friend_request_del);
        assertEquals(list.getContext().getString(R.string.refused), del.getText().toString());
        assertTrue(del.isClickable());
    }

    @Test
    public void rowsBelowARemovedFriendStillActOnTheirOwnFriend() {
        List<ApplyFriendInfo> friends = new ArrayList<>();
        for (String n : new String[]{"Ann", "Bob", "Cy"}) {
            ApplyFriendInfo f = new ApplyFriendInfo();
            f.setFriendName(n);
            friends.add(f);
        }
        List<String> clicked = new ArrayList<>();
        // The listener reads the clicked view's tag as an index into the same list. So it reports
        // the friend the row is bound to at the time of the click.
        RecyclerView list = shown(new MyFriendRecyclerViewAdapter2(friends, RuntimeEnvironment.getApplication(), v -> clicked.add(friends.get((int) v.getTag()).getFriendName())));
        ((MyFriendRecyclerViewAdapter2.RecyclerViewHolders) list.findViewHolderForAdapterPosition(0)).removeData(0);
        layOut(list);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_msg_remind_delete).performClick();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_oper_remark).performClick();
        // The expected order is Cy, then Bob: the delete on position 1 and the remark on position
        // 0 must use their new indexes, not the ones they had before the removal.
        assertEquals(List.of("Cy", "Bob"), clicked);
    }
}
