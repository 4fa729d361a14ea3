/*
 * Receives WeChat SDK callbacks by handing each incoming intent, at creation or later, to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this activity. onResp logs the
 * response, shows toasts picked by its type and error code, and closes the activity for two
 * response types. Any other type leaves it open. The nested handler only logs the messages it
 * receives.
 */
package com.yy.autokey.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.utils.ConstantConfig;

import java.lang.ref.WeakReference;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = "MicroMsg.WXEntryActivity";
    private IWXAPI api;
    private MyHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API is built with the app id from ConstantConfig before any intent is handled;
        // onNewIntent relies on this field already being set.
        api = WXAPIFactory.createWXAPI(this, ConstantConfig.WX_PAY_APP_ID, false);
        handler = new MyHandler(WXEntryActivity.this);
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the launch
        // one; unlike onCreate, handleIntent here is not wrapped in a try.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ViseLog.i("AUTOKEY-WXEntryActv: onResp :" + resp.getType() + " errCode " + resp.errCode);
        ViseLog.i("AUTOKEY-WXEntryActv: onResp errStr :" + resp.errStr);
        // For type 2, ERR_OK and ERR_COMM each show one toast, and user cancel shows one and then
        // drops into the empty default. Other codes show nothing before the activity finishes.
        if (resp.getType() == 2) {
            ViseLog.i("AUTOKEY-WXEntryActv: send MSG TO wx");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(WXEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    ViseLog.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(WXEntryActivity.this, "支付错误" + resp.errCode, Toast.LENGTH_SHORT).show();
                    ViseLog.d(TAG, "onResp: resp.errCode = -1  支付错误");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ViseLog.d(TAG, "onResp: resp.errCode = -2  用户取消");
                    Toast.makeText(WXEntryActivity.this, "用户取消" + resp.errCode, Toast.LENGTH_SHORT).show();
                default:
                    break;
            }
            finish();
        }else if(resp.getType() == 5){
            ViseLog.i("AUTOKEY-WXEntryActv: onResp not PAY Type");
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(WXEntryActivity.this, R.string.str_config_share_dev_ok, Toast.LENGTH_SHORT).show();
                    ViseLog.d(TAG, "onResp: resp.errCode = 0   支付成功");
                    break;
                case -6:
                    ViseLog.d(TAG, "onResp: resp.errCode = -6  ");
                    Toast.makeText(WXEntryActivity.this, this.getString(R.string.str_config_share_dev_fail, "-6"), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            Toast.makeText(WXEntryActivity.this, "errCode=" + resp.errCode + ", type=" + resp.getType(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private static class MyHandler extends Handler {

        /**
         * Held weakly so that a pending handler does not keep a finished activity from being
         * collected.
         */
        private final WeakReference<WXEntryActivity> wxEntryActivityWeakReference;

        public MyHandler(WXEntryActivity wxEntryActivity) {
            wxEntryActivityWeakReference = new WeakReference<WXEntryActivity>(wxEntryActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            ViseLog.i("AUTOKEY-WXEntryActv: MyHandler handleMessage");
        }
    }
}
