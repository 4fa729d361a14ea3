/*
 * Hosts the navigation host nav_host_fragment_activity_choose_auto and a non-cancelable progress
 * dialog that other code holding the activity can show and hide through its public methods. The
 * dialog is created in onCreate after the layout is set, and onDestroy dismisses it before the
 * activity goes away.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.Navigation;

import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityChooseAutoBrandBinding;

public class ChooseAutoBrandActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private ActivityChooseAutoBrandBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityChooseAutoBrandBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);

        Navigation.findNavController(this, R.id.nav_host_fragment_activity_choose_auto);
        initViewUI();
    }

    private void initViewUI(){
        progressDialog = new ProgressDialog(ChooseAutoBrandActivity.this);
        progressDialog.setCancelable(false);
    }

    /**
     * Does nothing while the dialog is already up, so a second call does not replace the message
     * being shown.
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
