/*
 * Shows remote-operation controls for one device handed over through the static selectedDevInfo
 * field rather than the intent. onCreate passes that device to DevRemoteOperViewModel, or shows a
 * toast and finishes when none was set.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.databinding.ActivityDevRemoteOperBinding;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;
import com.yy.base.utils.ToastCommon;

public class DevRemoteOperActivity extends AppBaseActivity {
    /**
     * Must be set before this activity starts; being static, it keeps its value after the activity
     * ends until it is reassigned.
     */
    public static GetDevResp selectedDevInfo;
    private ProgressDialog progressDialog;

    // 显示内容
    private ActivityDevRemoteOperBinding binding;
    private DevRemoteOperViewModel devRemoteOperViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDevRemoteOperBinding.inflate(getLayoutInflater());
        devRemoteOperViewModel = new ViewModelProvider(this).get(DevRemoteOperViewModel.class);
        setContentView(binding.getRoot());

        // Runs before the device check so the dialog exists even when the activity finishes at
        // once, since onDestroy still calls dismissDialog.
        initViewUI();

        if (selectedDevInfo != null) {
            devRemoteOperViewModel.setSelectDevItemBean(selectedDevInfo);
        } else {
            // 未传入设备信息
            ToastCommon.showToastInCenter(this, "dev info NULL");
            finish();
        }
    }

    private void initViewUI(){
        progressDialog = new ProgressDialog(DevRemoteOperActivity.this);
        progressDialog.setCancelable(false);
    }

    /**
     * Returns early while the dialog is showing, so the message is not changed.
     */
    public void showProgressDialog(String errorMessage){
        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.setMessage(errorMessage);
        progressDialog.show();
    }
    public void dismissDialog(){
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
