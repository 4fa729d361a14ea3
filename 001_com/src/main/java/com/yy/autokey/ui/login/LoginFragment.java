/*
 * Shows the login screen, checks the entered username and password, and hands a login request to
 * LoginViewModel. It then watches the view model's exeLoginRes string code, and on success opens
 * MainActivity and closes the host activity, otherwise shows a failure toast. The view model is
 * fetched and the binding inflated before initView wires listeners and observers. initData then
 * asks for the cached account, which the username observer writes into the field. The progress
 * dialog opened by handleLogin stays up until the observer sees a code other than "0".
 */
package com.yy.autokey.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.bobomee.android.common.util.ToastUtil;
import com.solteto.commonlib.utils.SoftKeyBoardUtil;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentLoginBinding;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.LoginRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.start.WebViewActivity;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.utils.ToastCommon;

public class LoginFragment extends BaseFragment {

    private LoginViewModel loginViewModel;
    private FragmentLoginBinding binding;

    @Override
    public View onCreateView(LayoutInflater i, ViewGroup c, Bundle s) {
        super.onCreateView(i, c, s);
        // The view model is scoped to this fragment, so it and its LiveData outlive a recreated
        // view, while the observers below are tied to the view lifecycle owner.
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding = FragmentLoginBinding.inflate(i, c, false);
        ConstraintLayout root = binding.getRoot();
        initView();
        initData();
        return root;
    }

    private void initView(){
        // Exactly one of the text heading and the logo image is shown, chosen by
        // UtilsKt.isKakey().
        if (UtilsKt.isKakey()) {
            binding.tvLogin.setVisibility(View.GONE);
            binding.ivLogo.setVisibility(View.VISIBLE);
        } else {
            binding.tvLogin.setVisibility(View.VISIBLE);
            binding.ivLogo.setVisibility(View.GONE);
        }

        loginViewModel.getCacheLoginUser().observe(getViewLifecycleOwner(), s -> {
            // A null value, which the LiveData holds until a non-empty cached account is posted,
            // clears the field.
            if (s == null) {
                binding.etUsername.setText("");
            } else {
                binding.etUsername.setText(s);
            }
        });
        //去注册界面
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.navigation_register);
            }
        });
        //忘记密码
        binding.tvForgetPsw.setOnClickListener(v -> Navigation.findNavController(v).navigate(R.id.navigation_forget_psw));

        binding.ivPasswordVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected flag records the current mode, so one tap shows the password
                // as plain text and the next tap masks it again.
                boolean selected = !binding.ivPasswordVisibility.isSelected();
                //是选择状态显示为明文，否则显示密码
                if (selected) {
                    binding.etPassword.
                            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.etPassword.
                            setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                binding.etPassword.setSelection(binding.etPassword.getEditableText().length());
                binding.ivPasswordVisibility.setSelected(selected);
            }
        });

        binding.ivClear.setOnClickListener(v -> binding.etUsername.setText(""));

        binding.tvLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login goes ahead only while this checkbox is ticked; otherwise the
                // register_check string is shown as a toast.
                if (binding.cbLoginPwdKeep.isChecked()) {
                    //登录操作
                    handleLogin();
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.register_check));
                }
            }
        });

        loginViewModel.getExeLoginRes().observe(getViewLifecycleOwner(), s -> {
            // "0" is the initial idle value, so returning here before dismissDialog keeps the
            // progress dialog open while a request is still running.
            if (s == null) return;
            if ("0".equals(s)) {
                return;
            }
            dismissDialog();
            // Only "1" counts as success, and the view model writes it only after both the login
            // call and the user-info call succeed.
            if (String.valueOf(1).equals(s)) {
                ToastCommon.showToastInCenter(getContext(), R.string.str_login_ok);
                startActivity(new Intent(getContext(), MainActivity.class));
                getActivity().finish();
                DevConnectManager.initCanReconnectDev();

            } else {
                // Every code other than "1" and "-1", such as "-3" or a server error code, is
                // turned into a readable message by ApiDataStateCode.
                if (s.equals("-1")) {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_login_fail_request));
                } else {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_login_fail, ApiDataStateCode.getErrorCodeStr(getContext(), s)));
                }
            }
            // Resetting to null after a result is handled means the value LiveData replays to a
            // new observer is ignored, so a toast or navigation is not repeated when the view is
            // recreated.
            loginViewModel.getExeLoginRes().setValue(null);
        });

        binding.tvSelectLoginUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Both links open the same WebViewActivity and differ only in the "url" extra, "0"
                // here and "1" below.
                intent.putExtra("url", "0");
                startActivity(intent);
            }
        });
        binding.tvSelectLoginPri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("url", "1");
                startActivity(intent);
            }
        });
    }

    private void initData(){
        loginViewModel.getCurrentUserName();
    }

    private void handleLogin() {
        // The keyboard is hidden first, so it is closed whether validation fails or the request is
        // sent.
        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());

        String username = binding.etUsername.getText().toString();
        String password = binding.etPassword.getText().toString();
        // These checks test only for empty text, so whitespace-only input passes. The username is
        // checked first, so when both fields are empty only the username toast appears.
        if (username.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_login_userName_Null);
            return;
        }
        if (password.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_login_psw_Null);
            return;
        }
        // The exeLoginRes observer closes this dialog once a result code other than "0" arrives.
        showProgressDialog(getContext().getString(R.string.str_login_ing));
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setUsername(username);
        loginRequest.setPassword(password);
        // LoginViewModel.exeLogin passes only the username and password to the API. It does not
        // read the version, mobile (a copy of the username) or OS type fields set here.
        loginRequest.setAppVersion("18");
        loginRequest.setMobile(username);
        loginRequest.setOsType("android");
        loginViewModel.exeLogin(loginRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold views after they are destroyed; the listeners
        // above reach the views only through this field.
        binding = null;
    }

}
