/*
 * Hosts a navigation-graph screen inside its layout and keeps one non-cancelable progress dialog
 * that hosted screens can raise and clear through showProgressDialog and dismissDialog. The dialog
 * is built in onCreate, so neither method may be called before onCreate has run.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.navigation.Navigation;

import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.ActivityFriendlistBinding;

public class FriendListActivity extends AppBaseActivity {

    private ActivityFriendlistBinding binding;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFriendlistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The returned controller is not kept; the lookup only makes start-up fail with an
        // IllegalStateException if the layout has no navigation host under this id.
        Navigation.findNavController(this, R.id.nav_host_fragment_activity_friend);

        initViewUI();
    }

    private void initViewUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
 
    }

   

    /**
     * 显示弹窗
     *
     */
    public void showProgressDialog(String msg) {

        // A call while the dialog is already up keeps the first message rather than replacing it.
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
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();

    }
}
