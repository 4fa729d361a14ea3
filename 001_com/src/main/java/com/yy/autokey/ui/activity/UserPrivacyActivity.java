/*
 * Shows a privacy page from the server base URL in a WebView, with a back button that closes the
 * screen. The page is picked by language, and the WebView is set up with no content or file
 * access, no cache and pinch zoom. The activity also keeps a non-cancelable progress dialog with
 * show and dismiss helpers.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityUserPrivacyBinding;
import com.yy.autokey.repository.ApiGen;

public class UserPrivacyActivity extends AppBaseActivity {
    private ActivityUserPrivacyBinding binding;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserPrivacyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViewUI();
    }

    private void initViewUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.wvPrivacy.getSettings().setAllowContentAccess(false);
        // The address is ApiGen.getBaseUrl() followed by "pages/privacy.html", or by
        // "pages/privacy_en.html" when isChinese() is false.
        if (isChinese()){
            binding.wvPrivacy.loadUrl(ApiGen.getBaseUrl() + "pages/privacy.html");
        }else{
            binding.wvPrivacy.loadUrl(ApiGen.getBaseUrl() + "pages/privacy_en.html");
        }
        binding.wvPrivacy.getSettings().setAllowFileAccess(false);
        binding.wvPrivacy.setBackgroundColor(getColor(R.color.white));
        binding.wvPrivacy.getSettings().setDisplayZoomControls(false);
        binding.wvPrivacy.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.wvPrivacy.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // LOAD_NO_CACHE fetches the page from the network on each load, so changes on the server
        // appear the next time the screen opens.
        binding.wvPrivacy.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Pinch zoom works through the built-in controls, while the on-screen zoom buttons stay
        // hidden by the earlier setting.
        binding.wvPrivacy.getSettings().setSupportZoom(true);
        binding.wvPrivacy.getSettings().setBuiltInZoomControls(true);
    }



    /**
     * 显示弹窗
     *
     */
    public void showProgressDialog(String msg) {

        // A call while the dialog is already showing keeps the old message.
        if (progressDialog.isShowing()) {
            return;
        }

        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    /**
     * 删除弹窗
     */
    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }


    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        dismissDialog();
        super.onDestroy();

    }
}
