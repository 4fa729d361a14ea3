package com.yy.autokey.ui.start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.ActivitySplashScreenBinding;
import com.yy.autokey.databinding.ViewDialogPrivacyInfoBinding;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.utils.ConfigUtil;

/**
 * The start: the splash video with the slogans; on a first run the privacy consent over it.
 * Refusing leaves the app; agreeing goes on at once; with consent given the start button or the
 * end of the video goes on, to the main screen when signed in, else to login.
 */
public class SplashActivity extends AppBaseActivity {

    private ActivitySplashScreenBinding binding;
    private AlertDialog privacyDialog;
    private boolean isGoneOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvSologan1.setText(R.string.str_sologen_1);
        binding.tvSologan2.setText(R.string.str_sologen_2);
        binding.btnStart.setText(R.string.str_splash_start);
        binding.videoview.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.media1));
        binding.videoview.setOnCompletionListener(mp -> goNextIfAgreed());
        binding.videoview.setOnErrorListener((mp, what, extra) -> {
            goNextIfAgreed();
            return true;
        });
        binding.videoview.start();
        binding.btnStart.setOnClickListener(v -> goNextIfAgreed());
        if (!ConfigUtil.isPrivacyAgreed()) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        ViewDialogPrivacyInfoBinding dialogBinding = ViewDialogPrivacyInfoBinding.inflate(getLayoutInflater());
        dialogBinding.tvDialogTitle.setText(R.string.str_user_privacy_dialog_title);
        dialogBinding.tvMsg1.setText(R.string.str_privacy_msg1);
        dialogBinding.tvMsg2.setText(R.string.str_privacy_name_url);
        dialogBinding.btnConfirm.setText(R.string.agree);
        dialogBinding.btnCancel.setText(R.string.refused);
        dialogBinding.tvMsg2.setOnClickListener(v -> {
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("url", "1");
            startActivity(i);
        });
        dialogBinding.btnConfirm.setOnClickListener(v -> {
            ConfigUtil.setPrivacyAgreeState(true);
            privacyDialog.dismiss();
            goNextIfAgreed();
        });
        dialogBinding.btnCancel.setOnClickListener(v -> {
            privacyDialog.dismiss();
            LoginManager.onlyExitApp();
        });
        privacyDialog = new AlertDialog.Builder(this)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        privacyDialog.show();
    }

    private void goNextIfAgreed() {
        if (isGoneOn || !ConfigUtil.isPrivacyAgreed()) {
            return;
        }
        isGoneOn = true;
        if (LoginManager.isLoginState()) {
            // What a login does on its way to the main screen, since login is skipped.
            if (ZApplication.getApplication().isChinaZh()) {
                ZApplication.getApplication().regToWx();
            }
            startActivity(new Intent(this, MainActivity.class));
            DevConnectManager.initCanReconnectDev();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (privacyDialog != null && privacyDialog.isShowing()) {
            privacyDialog.dismiss();
        }
        binding.videoview.stopPlayback();
        super.onDestroy();
    }
}
