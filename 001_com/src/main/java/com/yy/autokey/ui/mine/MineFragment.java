/*
 * Builds the account page: it shows the user's name and account and offers renaming, an app update
 * check, password change, logout and account deletion. Each network action opens a progress dialog
 * and calls MineViewModel. The result comes back as an ExeResBean on one shared LiveData,
 * getExeRes. Its exeType selects the handler, and its exeRes string is "1" on success. Each
 * handler closes the dialog, then shows a toast or moves on. Logout and deletion open
 * LoginActivity after a short delay.
 */
package com.yy.autokey.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentMineBinding;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.LogUploader2LeanCloud;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.ChangeUserInfoRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.activity.AboutActivity;
import com.yy.autokey.ui.activity.ChangePswActivity;
import com.yy.autokey.ui.activity.FriendListActivity;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.update.AppUpdateManager;
import com.yy.autokey.utils.ViseFileTree;
import com.yy.autokey.view.TitlePop;
import com.yy.base.utils.ToastCommon;

public class MineFragment extends BaseFragment {

    private FragmentMineBinding binding;

    private TitlePop mTitlePop2;
    private TitlePop mTitlePop1;

    private MineViewModel mineViewModel;
    /**
     * Holds the name most recently submitted through sendChangeUserNameReq.
     */
    private String accountName_new = "";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup c, Bundle s) {
        super.onCreateView(inflater, c, s);
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        binding = FragmentMineBinding.inflate(inflater, c, false);
        ConstraintLayout root = binding.getRoot();
        initView();
        initData();
        return root;
    }

    private void initData() {
        // Results arrive through the getUserNameText and getLocalUserInfo observers set up in
        // initView; a successful rename repeats these same two calls.
        mineViewModel.getCurrentUserInfo();
        mineViewModel.getCurrentUserName();
    }

    private void initView() {

            mineViewModel.getUserNameText().observe(getViewLifecycleOwner(), s -> {
                // A null or empty name leaves the previous text in place instead of blanking the
                // label.
                if (s != null && !s.isEmpty()) {
                    binding.tvName.setText(s);
                }
            });

            mineViewModel.getLocalUserInfo().observe(getViewLifecycleOwner(), bean -> {
                if (null != bean) {
                    // A null bean is skipped, so a failed fetch keeps the last account shown.
                    binding.tvLogoutItemValue.setText(bean.getAccount());
                }
            });

            binding.ivHead.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long-pressing the avatar uploads the local log directory. Returning false
                    // leaves the long click unconsumed.
                    LogUploader2LeanCloud.uploadLocalLog(ZApplication.getAppContext(), ViseFileTree.getLodFileDir());
                    ToastCommon.showToastInCenter(getContext(),"uploading Log ");
                    return false;
                }
            });

            // A fixed display string; the update check compares the server version with the number
            // 18, not with this text.
            binding.tvCheckVerItemValue.setText("1.2.0.250625");

            binding.clFriendList.setOnClickListener(v -> startActivity(new Intent(getContext(), FriendListActivity.class)));

            binding.tvNameEdit.setOnClickListener(v -> handleChangeUserName(binding.tvName.getText().toString()));

            binding.clCheckAppVer.setOnClickListener(v -> {
                // The dialog opened here is closed in onCheckAppVerRes; each exeType handler calls
                // dismissDialog first.
                showProgressDialog(getString(R.string.waiting));
                mineViewModel.checkAppVerUpdate();
            });
            binding.clChangePsw.setOnClickListener(v -> startActivity(new Intent(getContext(), ChangePswActivity.class)));
            binding.clAboutApp.setOnClickListener(v -> startActivity(new Intent(getContext(), AboutActivity.class)));

            binding.clLogoOut.setOnClickListener(v -> {   // 弹窗退出app
                // Both popups are created once and kept. Their text, colors and listener are set
                // again on every tap, so each show starts from the same settings.
                if (mTitlePop1 == null) {
                    mTitlePop1 = new TitlePop();
                }
                mTitlePop1.setGravityType(Gravity.CENTER);
                mTitlePop1.setContent(getString(R.string.str_mine_confirm_logou));
                mTitlePop1.setContentStringSize(16);
                mTitlePop1.setButtonListener(new TitlePop.ClickListener() {
                    @Override
                    public void allowClick() {
                        showProgressDialog(getString(R.string.waiting));
                        // The view model reports back through getExeRes with exeType_logout, which
                        // onLogoutRes handles.
                        mineViewModel.exeLogout();
                    }

                    @Override
                    public void denyClick() {

                    }
                });
                mTitlePop1.show(getChildFragmentManager(), "log_out");
            });

            binding.clUnregister.setOnClickListener(v -> {
                if (mTitlePop2 == null) {
                    mTitlePop2 = new TitlePop();
                }
                mTitlePop2.setGravityType(Gravity.CENTER);
                mTitlePop2.setTitle(getString(R.string.text_370));
                mTitlePop2.setContent(getString(R.string.text_369));
                // Only the delete-account popup sets a title and a red right button.
                mTitlePop2.setRightTextColor(ContextCompat.getColor(getContext(), R.color.red));
                mTitlePop2.setButtonListener(new TitlePop.ClickListener() {
                    @Override
                    public void allowClick() {
                        showProgressDialog(getString(R.string.waiting));
                        // The result comes back with exeType_unRegisterAccount and is handled by
                        // onUnRegisterAccountRes.
                        mineViewModel.unRegisterAccount();
                    }

                    @Override
                    public void denyClick() {

                    }
                });
                mTitlePop2.show(getChildFragmentManager(), "unregister_out");
            });



            mineViewModel.getExeRes().observe(getViewLifecycleOwner(), bean -> {
                // Null is the reset value written below, and a bean without an exeType cannot be
                // routed.
                if (bean == null) return;
                if (bean.exeType == null) return;
                // An exeRes of "0" is treated as idle and returns before any handler, so the
                // progress dialog stays open and the value is not reset.
                if ("0".equals(bean.exeRes)) {
                    return;
                }

                // Types are compared with equals against MineViewModel's constants. A bean with an
                // unknown type reaches no handler and is only reset.
                if (MineViewModel.exeType_Check_App_Ver.equals(bean.exeType)) {
                    onCheckAppVerRes(bean);
                } else if (MineViewModel.exeType_logout.equals(bean.exeType)) {
                    onLogoutRes(bean);
                } else if (MineViewModel.exeType_changeUserName.equals(bean.exeType)) {
                    onChangeUserRes(bean);
                } else if (MineViewModel.exeType_unRegisterAccount.equals(bean.exeType)) {
                    onUnRegisterAccountRes(bean);
                }

                // Resetting after handling means a recreated view, which receives the last value
                // again, does not repeat a toast, popup or navigation.
                mineViewModel.getExeRes().setValue(null);
            });
        }

    private void onCheckAppVerRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        if (String.valueOf(1).equals(exeRes)) {
            // A success with no payload is still shown as a failure to fetch the version.
            if (bean.data == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_mine_app_ver_get_fail));
                return;
            }
            // The cast depends on the view model placing an AppLastVerInfo in data for this
            // exeType.
            AppLastVerInfo serverVerInfo = (AppLastVerInfo) bean.data;
            // A missing or empty server version is treated as up to date: the notice is shown for
            // 1000 ms and then hidden.
            if (serverVerInfo.getVersion() == null || serverVerInfo.getVersion().isEmpty()) {
                binding.layoutVersionD.setVisibility(View.VISIBLE);
                try {
                    binding.layoutVersionD.postDelayed(() -> {
                        // The view may have been destroyed during the delay, and onDestroyView
                        // then sets binding to null, so the callback checks for that.
                        if (binding != null) binding.layoutVersionD.setVisibility(View.GONE);
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            } else {
                int verCode = Integer.parseInt(serverVerInfo.getVersion());
                // 18 is the build number sent at login. For example, "17" or "18" shows the
                // up-to-date notice, while "20" opens the update dialog.
                if (verCode <= 18) {
                    binding.layoutVersionD.setVisibility(View.VISIBLE);
                    try {
                        binding.layoutVersionD.postDelayed(() -> {
                            if (binding != null) binding.layoutVersionD.setVisibility(View.GONE);
                        }, 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    showUpdateInfoDialog(serverVerInfo);
                }
            }

        } else {
            // On failure, exeRes is turned into a message with a prefix string, as in the logout
            // and rename handlers.
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext()
                    , getString(R.string.str_mine_app_ver_get_fail_code), exeRes));
        }
    }

    private void onLogoutRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        if (String.valueOf(1).equals(exeRes)) {
            // After the success toast, a Handler created on the current thread waits 350 ms, then
            // calls LoginManager.logoutHandle2 with false and opens LoginActivity; account
            // deletion does the same with true.
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_mine_app_logout_ok));
            // 延时350毫秒 退出登录 跳到登录界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //清理本地缓存缓存
                    LoginManager.logoutHandle2(false);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }, 350);
        } else {
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext()
                    , getString(R.string.str_mine_app_logout_fail), exeRes));
        }
    }

    private void onChangeUserRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        // There is no toast on success; the name and user info are fetched again so both labels
        // refresh through their observers.
        if (String.valueOf(1).equals(exeRes)) {
            mineViewModel.getCurrentUserName();
            mineViewModel.getCurrentUserInfo();
        } else {
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext()
                    , getString(R.string.str_change_psw_err_pre), exeRes));
        }

    }

    private void onUnRegisterAccountRes(ExeResBean bean) {
        dismissDialog();
        String exeRes = bean.exeRes;
        if (String.valueOf(1).equals(exeRes)) {
            // This follows the same delayed path as logout, but logoutHandle2 gets true. The
            // failure toast below is the long variant and wraps the mapped code in
            // str_register_error.
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_unregister_account_ok));
            // 延时350毫秒 退出登录 跳到登录界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //清理本地缓存缓存
                    LoginManager.logoutHandle2(true);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }, 350);
        } else {
            ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
        }
    }

    private void showUpdateInfoDialog(AppLastVerInfo serverVerInfo) {
        String remark = serverVerInfo.getRemark();
        String downUrl = serverVerInfo.getUrl();
        // The server version is also used as the APK file name; for example, "20" gives "20.apk".
        String apkVer = serverVerInfo.getVersion() + ".apk";

        // isForce is compared with AppLastVerInfo.force_yes; any other value gets the normal,
        // non-forced dialog.
        if (AppLastVerInfo.force_yes.equals(serverVerInfo.getIsForce())) {
            AppUpdateManager.showUpdateDialogForForce(getActivity(), remark, downUrl, apkVer);
        } else {
            AppUpdateManager.showUpdateDialogForNormal(getActivity(), remark, downUrl, apkVer);
        }
    }

    private void handleChangeUserName(String accountName) {
        // The name is edited in a material-dialogs input dialog, prefilled with the current label
        // text.
        MaterialDialog dlg = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dlg.title(R.string.str_change_name, null);
        dlg.message(R.string.str_modify_userName, null , null);
         // Input is capped at 20 characters. The true and false flags make the callback wait for
         // the positive button and refuse empty text. The callback sends the request before
         // dismissing the dialog.
         DialogInputExtKt.input(dlg, null, null, accountName, null
                , InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                , 20, true, false, (materialDialog, charSequence) -> {
                    sendChangeUserNameReq(charSequence.toString());
                    materialDialog.dismiss();
                    return null;
                });
        // A touch outside the dialog does not close it.
        dlg.cancelOnTouchOutside(false);
        dlg.negativeButton(R.string.text_cancel, null, dialog -> {
            dialog.dismiss();
            return null;
        });
        dlg.show();
    }

    private void sendChangeUserNameReq(String newName) {
        // Checks for null or empty text again even though the dialog refuses empty input; the
        // toast reuses the login screen's empty-username message.
        if (newName == null || newName.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_login_userName_Null);
            return;
        }
        this.accountName_new = newName;
        showProgressDialog(getString(R.string.waiting));

        //请求修改用户信息
        ChangeUserInfoRequest changeUserInfoRequest = new ChangeUserInfoRequest();
        changeUserInfoRequest.setName(newName);
        // Only the name is set on the request; the result comes back with exeType_changeUserName.
        mineViewModel.exeChangeUserName(changeUserInfoRequest);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so delayed callbacks, such as the 1000 ms hide in onCheckAppVerRes, find null
        // instead of destroyed views.
        binding = null;
    }

    //==========================测试代码——测试UI changed
        private static boolean ischange = true;
        /**
         * The static flag is shared by all instances and flips on each call, so the host activity
         * alternates between Theme_2 and Theme_1, starting with Theme_2.
         */
        private void testChangeUITheme(){
            if (ischange) {
                ((AppBaseActivity) getActivity()).changeTheme(R.style.Theme_2);
                ischange = false;
            } else {
                ((AppBaseActivity) getActivity()).changeTheme(R.style.Theme_1);
                ischange = true;
            }
        }
}
