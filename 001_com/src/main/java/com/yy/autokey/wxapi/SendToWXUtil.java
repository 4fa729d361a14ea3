/*
 * Builds a WeChat mini-program share card and sends it through the caller's IWXAPI as a
 * chat-session message. The card's title and description are formatted from string resources with
 * the current user's display name. Its path carries the device id, and its thumbnail is an app
 * icon scaled to a fixed square and converted to bytes.
 */
package com.yy.autokey.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.base.utils.ViewUtils;

public class SendToWXUtil {
    /**
     * Width and height in pixels of the share thumbnail; both sides use it, so a non-square icon
     * is stretched to a square.
     */
    private static final int THUMB_SIZE = 150; // 150*150
    public static boolean sendToWXMiniProgram(IWXAPI api, String devid){
        String share_user_name = getCurrentUserNameForShare();

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "/page/home/home";
        miniProgram.miniprogramType = 0; // 可选0，1，2,0- 正式版； 1-测试版； 2-体验版
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";

        // The device id becomes the id query value, e.g. devid "A1" gives
        // "/pages/home/home?id=A1".
        miniProgram.path = "/pages/home/home?id="+devid;
        miniProgram.disableforward = 1; //是否禁止分享
        miniProgram.withShareTicket = true;//分享到微信群可获取shareTicket
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = ZApplication.getAppContext().getString(R.string.shareWXTitle, share_user_name);
        msg.description = ZApplication.getAppContext().getString(R.string.shareWX_describe, share_user_name);
        msg.thumbData = getThumb();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // Returns true in every case; whatever sendReq reports is not passed to the caller.
        api.sendReq(req);
        return true;
    }

    /**
     * Appends the current time in milliseconds to the type, e.g. "miniProgram" at 12345 ms gives
     * "miniProgram12345"; a null type yields just the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Prefers a non-empty name, falls back to the user id, and returns "" when getCurrentUserInfo
     * gives null.
     */
    private static String getCurrentUserNameForShare(){
        UserInfoBean currentUserInfo = LoginManager.getCurrentUserInfo();
        if(currentUserInfo != null && currentUserInfo.getName() != null && !currentUserInfo.getName().isEmpty()){
            return currentUserInfo.getName();
        }else {
            return currentUserInfo != null ? currentUserInfo.getId() : "";
        }
    }

    private static byte[] getThumb() {
        Bitmap temp = BitmapFactory.decodeResource(ZApplication.getAppContext().getResources(), R.mipmap.ic_wx_share);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(temp, THUMB_SIZE, THUMB_SIZE, true);
        temp.recycle();
        return ViewUtils.bmpToByteArray(thumbBmp, true);
    }
}
