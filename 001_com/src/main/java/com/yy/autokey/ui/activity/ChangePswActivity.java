/*
 * Hosts a navigation-graph fragment container and gives its fragments a shared, non-cancelable
 * progress dialog. showProgressDialog and dismissDialog let callers show and hide it. onDestroy
 * hides it before the activity goes away.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityChangePswBinding;

public class ChangePswActivity extends AppBaseActivity {

    private ProgressDialog progressDialog;
    private ActivityChangePswBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePswBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The returned controller is not kept. The call throws if the host view has no
        // NavController attached.
        Navigation.findNavController(this, R.id.nav_host_fragment_activity_chang_psw);
        initViewUI();

    }

    private void initViewUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    /**
     * 显示进度框
     */
    public void showProgressDialog(String msg) {
        // If the dialog is already showing, the call returns without changing the message.
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    public void dismissDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
