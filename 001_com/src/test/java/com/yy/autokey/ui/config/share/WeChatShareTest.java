/*
 * A test of sharing a key to WeChat from the settings screen's share page. It signs in, binds a
 * key on the server, and makes it both the current device and the application's device ID. The
 * application's SDK object is then wrapped in a dynamic proxy that forwards every call and records
 * sendReq's request and answer. The test taps through share, add share and the WeChat button, then
 * checks the new share record on the server, the mini-program card's path and the SDK's answer.
 */
package com.yy.autokey.ui.config.share;

import static com.yy.autokey.AppTestEnv.*;
import static org.junit.Assert.*;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.server.Backend;
import com.yy.autokey.ui.activity.ConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Job 14: a key shared to WeChat from My shares (China region); WeChat is absent, so the SDK call ends it. */
@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {

    @Test
    public void shareRecordThenMiniProgram() throws Exception {
        signIn("Han", true);
        GetDevResp dev = bindOnServer("C3:37:10:00:00:02", "A12345");
        LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
        ZApplication.getApplication().setDeviceID(dev.getId());

        // The real SDK object is kept so the proxy can forward calls to it.
        IWXAPI sdk = ZApplication.msgApi;
        List<Object> sent = new ArrayList<>();
        ZApplication.msgApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, a) -> {
            // Every call is forwarded unchanged. sendReq also stores its request and the SDK's
            // answer, in that order, so one send adds exactly two entries.
            Object answer = m.invoke(sdk, a);
            if (m.getName().equals("sendReq")) {
                sent.add(a[0]);
                sent.add(answer);
            }
            return answer;
        });
        bindBleService();
        ConfigActivity config = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        config.findViewById(R.id.item_config_share).performClick();
        ShadowLooper.idleMainLooper();
        config.findViewById(R.id.iv_add_share).performClick();
        View weChat = config.findViewById(R.id.tvShareKeyToWeChat);
        assertEquals(View.VISIBLE, weChat.getVisibility());
        weChat.performClick();
        await(() -> sent.size() == 2);
        // The first share on the server for this device is the one the WeChat button created.
        Backend.Share share = backend().shares.values().stream().filter(s -> dev.getId().equals(s.deviceId)).findFirst().get();
        // No friend has accepted yet, so the record has no friend ID.
        assertEquals("", share.friendId);
        WXMiniProgramObject card = (WXMiniProgramObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject;
        // The card opens the mini program's home page with this share's ID.
        assertEquals("/pages/home/home?id=" + share.id, card.path);
        assertEquals(false, sent.get(1));
    }
}
