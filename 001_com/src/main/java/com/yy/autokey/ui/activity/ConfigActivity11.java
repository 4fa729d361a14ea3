/*
 * Follows the same flow as ConfigActivity but with the ActivityConfig11Binding layout and
 * fr_new_ver written as 2 through SimpleConfig before inflation. It hosts a navigation host, a
 * progress dialog built with noClose(), and two options read from the intent.
 */
package com.yy.autokey.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.brivovex.ble.SimpleConfig;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityConfig11Binding;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.view.ProgressDialog;

public class ConfigActivity11 extends AppBaseActivity {
    private ActivityConfig11Binding binding;
    private ProgressDialog mDialog;

    /**
     * Read from the intent at the end of onCreate with default 0; they are public so code holding
     * the activity can read them, and they stay 0 until then.
     */
    public int configStartType = 0;
    public int firmware_force_update_type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SimpleConfig.setParam(this, "fr_new_ver", 2);
        binding = ActivityConfig11Binding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        Navigation.findNavController(this, R.id.nav_host_fragment_activity_config);
        initViewUI();

        Intent intent = getIntent();
        configStartType = intent.getIntExtra(ConstantConfig.tag_configFragment_start_type, 0);
        firmware_force_update_type = intent.getIntExtra(ConstantConfig.tag_configFragment_OTA_TYPE, 0);
    }

    private void initViewUI(){
        mDialog = new ProgressDialog.Builder(this).noClose().get();
    }

    /**
     * Does nothing while the dialog is already up, so the message is not replaced.
     */
    public void showProgressDialog(String errorMessage){
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.setMessage(errorMessage);
        mDialog.show();
    }
    public void dismissDialog(){
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses before super.onDestroy so the dialog does not outlive the activity.
        dismissDialog();
        super.onDestroy();
    }
}
