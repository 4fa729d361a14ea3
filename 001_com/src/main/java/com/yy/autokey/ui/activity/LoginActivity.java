/*
 * Collects a user name and password, checks them locally and hands a LoginRequest to
 * LoginViewModel, then reacts to the result string the view model posts back. The user name rules
 * follow the region flag isChina: exactly 11 digits for China, an email address otherwise. The
 * flag starts from the device language in initViewUI and is changed by the region picker.
 * initObserver must come after initViewUI, because an observer can fire at once with a value
 * already held and then dismisses the dialog. On success the region is saved as ChinaTag in
 * SimpleConfig and the app moves to MainActivity.
 */
package com.yy.autokey.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.brivovex.ble.SimpleConfig;
import com.solteto.commonlib.utils.SoftKeyBoardUtil;
import com.yy.autokey.AppBaseActivity;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.ActivityLogin1Binding;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.LoginRequest;
import com.yy.autokey.ui.login.LoginViewModel;
import com.yy.autokey.ui.start.WebViewActivity;
import com.yy.autokey.utils.ComUtils;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.utils.ToastCommon;

public class LoginActivity extends AppBaseActivity {
    private ActivityLogin1Binding binding;
    private ProgressDialog progressDialog;
    private LoginViewModel loginViewModel;
    /**
     * Starts as China, but initViewUI always overwrites it from the device language; read by
     * handleLogin and by the success branch of the login observer.
     */
    private boolean isChina = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLogin1Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        initViewUI();
        setListener();
        initObserver();
    }


    private void initViewUI() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // isChinese only decides which agreement row shows; the region below is chosen separately
        // from the locale's language code, and handleLogin repeats this same test to pick the
        // checkbox it requires.
        if (UtilsKt.isChinese()){
            binding.layoutAgree1.setVisibility(View.VISIBLE);
            binding.layoutAgree2.setVisibility(View.GONE);
        }else{
            binding.layoutAgree1.setVisibility(View.GONE);
            binding.layoutAgree2.setVisibility(View.VISIBLE);
        }
        String currentLang = getCurrentLocale(getApplicationContext());
        // Any Chinese locale gives "zh" whatever its country, so zh_TW, for example, also starts
        // in the China region.
        if ("zh".equals(currentLang)) {
            isChina = true;
            binding.etUsername.setHint(getString(R.string.str_register_phone));
            binding.tvRegion.setText(getString(R.string.China));
            binding.ivChina.setImageResource(R.mipmap.iv_region_2);
            binding.ivInternational.setImageResource(R.mipmap.iv_region_1);
            binding.etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The cap of 11 matches the exact length handleLogin demands for a phone number; the
            // email branch allows 40 characters.
            ComUtils.setMaxLength(binding.etUsername, 11);

            SimpleConfig.setParam(LoginActivity.this, "isRegionZh", true);
        } else {
            isChina = false;
            binding.etUsername.setHint(getString(R.string.str_register_mail));
            binding.tvRegion.setText(getString(R.string.internationality));
            binding.ivChina.setImageResource(R.mipmap.iv_region_1);
            binding.ivInternational.setImageResource(R.mipmap.iv_region_2);
            binding.etUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            ComUtils.setMaxLength(binding.etUsername, 40);
            SimpleConfig.setParam(LoginActivity.this, "isRegionZh", false);
        }
        // ChinaTag is written here with the start-up region and again after a successful login
        // with the region then chosen; the picker handlers below update only isRegionZh.
        SimpleConfig.setParam(LoginActivity.this, "ChinaTag", isChina);
    }

    private void setListener() {

        // Tapping the open picker area itself closes it without changing the region.
        binding.layoutRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.layoutRegion.setVisibility(View.GONE);
            }
        });
        // Both region choices mirror the matching branch of initViewUI except for ChinaTag, and
        // switching does not clear text already typed; handleLogin's format checks cover that
        // text.
        binding.tvRegionChina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isChina = true;
                binding.etUsername.setHint(getString(R.string.str_register_phone));
                binding.ivChina.setImageResource(R.mipmap.iv_region_2);
                binding.ivInternational.setImageResource(R.mipmap.iv_region_1);
                binding.layoutRegion.setVisibility(View.GONE);
                binding.tvRegion.setText(R.string.China);
                binding.etUsername.setInputType(InputType.TYPE_CLASS_NUMBER);
                ComUtils.setMaxLength(binding.etUsername, 11);
                SimpleConfig.setParam(LoginActivity.this, "isRegionZh", true);
            }
        });
        binding.tvRegionInternational.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isChina = false;
                binding.etUsername.setHint(getString(R.string.str_register_mail));
                binding.ivChina.setImageResource(R.mipmap.iv_region_1);
                binding.ivInternational.setImageResource(R.mipmap.iv_region_2);
                binding.layoutRegion.setVisibility(View.GONE);
                binding.tvRegion.setText(R.string.internationality);
                binding.etUsername.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                ComUtils.setMaxLength(binding.etUsername, 40);
                SimpleConfig.setParam(LoginActivity.this, "isRegionZh", false);
            }
        });
        // Opens the picker if it is hidden and closes it if it is showing.
        binding.tvRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (binding.layoutRegion.getVisibility() == View.VISIBLE) {
                    binding.layoutRegion.setVisibility(View.GONE);
                } else {
                    binding.layoutRegion.setVisibility(View.VISIBLE);
                }
            }
        });

        // 显示 / 隐藏密码
        binding.ivPasswordVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The icon's selected state is the only record of whether the password is shown;
                // it is flipped only after the new transformation has been applied.
                boolean isSelected = !binding.ivPasswordVisibility.isSelected();
                if (isSelected) {
                    binding.ivPasswordVisibility.setImageResource(R.mipmap.ic_show);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    binding.ivPasswordVisibility.setImageResource(R.mipmap.ic_hide);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                Editable editable = binding.etPassword.getEditableText();
                binding.etPassword.setSelection(editable.length());
                binding.ivPasswordVisibility.setSelected(isSelected);
            }
        });
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Setting empty text fires onTextChanged, which then hides this clear button.
                binding.etPassword.setText("");
            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Reads the field's length rather than the callback's counts, so deleting the last
                // character gives 0 and hides the clear button.
                if (binding.etPassword.length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, RegisterAty.class);
                startActivity(i);
            }
        });
        binding.tvForgetPsw.setOnClickListener((view) ->{
            startActivity(new Intent(this,ForgetAty.class));
        } );
        binding.tvLoginTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLogin();
            }
        });

        binding.tvSelectLoginUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "url" extra carries the code "0" here and "1" for the other link; the second
                // agreement row below repeats both links with the same codes.
                Intent i = new Intent(LoginActivity.this, WebViewActivity.class);
                i.putExtra("url", "0");
                startActivity(i);
            }
        });
        binding.tvSelectLoginPri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, WebViewActivity.class);
                i.putExtra("url", "1");
                startActivity(i);
            }
        });
        binding.tvSelectLoginUser1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, WebViewActivity.class);
                i.putExtra("url", "0");
                startActivity(i);
            }
        });
        binding.tvSelectLoginPri1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(LoginActivity.this, WebViewActivity.class);
                i.putExtra("url", "1");
                startActivity(i);
            }
        });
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
        // The dialog is dismissed first so its window does not outlive the activity; the binding
        // reference is dropped afterwards.
        dismissDialog();
        super.onDestroy();
        binding = null;
    }


    private void initObserver() {
        // Result codes: null and "0" are ignored, "1" is success, "-1" is a request failure, and
        // any other value is passed to ApiDataStateCode.getErrorCodeStr for the toast text.
        loginViewModel.getExeLoginRes().observe(this, s -> {
            if (s == null) {
                return;
            }
            // Returning on "0" leaves the progress dialog up until a final value arrives.
            if ("0".equals(s)) {
                return;
            }
            dismissDialog();
            if (String.valueOf(1).equals(s)) {
                if (isChina){
                    // Only the China region calls regToWx.
                    ZApplication.getApplication().regToWx();

                }

                SimpleConfig.setParam(LoginActivity.this, "ChinaTag", isChina);
                ToastCommon.showToastInCenter(this, R.string.str_login_ok);
                // finish() only schedules the close, so initCanReconnectDev and the reset below
                // still run.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
                DevConnectManager.initCanReconnectDev();
            } else {
                if (s.equals("-1")){
                    ToastCommon.showToastInCenter(this, getString(R.string.str_login_fail_request));
                }else{
                    ToastCommon.showToastInCenter(this, getString(R.string.str_login_fail, ApiDataStateCode.getErrorCodeStr(this, s)));
                }

            }
            // Clearing the value stops LiveData from handing the same result to a new observer,
            // for example after the activity is recreated, which would repeat the toast and the
            // navigation.
            loginViewModel.getExeLoginRes().setValue(null);
        });

        // A cached user name prefills the field; null empties it.
        loginViewModel.getCacheLoginUser().observe(this, s -> {
            if (s == null) {
                binding.etUsername.setText("");
            } else {
                binding.etUsername.setText(s);
            }
        });
    }

    private void handleLogin() {
        SoftKeyBoardUtil.hideSoftKeyboard(this);
        // The checks run in order and stop at the first failure: empty name, empty password,
        // format for the region, then the agreement checkbox; only input that passes every check
        // shows the dialog and is sent.
        String userName = binding.etUsername.getText().toString();
        String password = binding.etPassword.getText().toString();
        if (userName.isEmpty()) {
            ToastCommon.showToastInCenter(this, R.string.str_login_userName_Null);
            return;
        }
        if (password.isEmpty()) {
            ToastCommon.showToastInCenter(this, R.string.str_login_psw_Null);
            return;
        }
        if (!isChina) {
            // Email rules are those of ComUtils.isValidEmail.
            if (!ComUtils.isValidEmail(userName)){
                ToastCommon.showToastInCenter(this, R.string.format_error);
                return;
            }
        }else{
            // Text typed before the region switch is not filtered by the input type or the cap,
            // so the number must be exactly 11 digits here.
            if (userName.length() != 11 || !userName.matches("\\d+")){
                ToastCommon.showToastInCenter(this, R.string.format_error);
                return;
            }

        }
        // This is the same isChinese branch as in initViewUI, so the checkbox required follows the
        // agreement row chosen there.
        if (UtilsKt.isChinese()){
            if (!binding.checkBox0.isChecked()){
                ToastCommon.showToastInCenter(this, R.string.login_service_tips);
                return;
            }
        }else{
            if (!binding.checkBox1.isChecked()){
                ToastCommon.showToastInCenter(this, R.string.login_service_tips);
                return;
            }
        }
        showProgressDialog(getString(R.string.str_login_ing));
        LoginRequest request = new LoginRequest();
        request.setUsername(userName);
        request.setPassword(password);
        request.setAppVersion("18");
        // mobile gets the same user name, even when that name is an email address.
        request.setMobile(userName);
        request.setOsType("android");
        // The reply arrives through getExeLoginRes in initObserver, which also closes the dialog.
        loginViewModel.exeLogin(request);
    }

    public static String getCurrentLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // Returns only the language part of the configuration's primary locale, for example "zh"
        // or "en".
        return config.locale.getLanguage();
    }

    @Override
    protected boolean isEnableHideSoftInputFromWindow() {
        // Returns true to turn on the base class option of this name for this screen.
        return true;
    }
}
