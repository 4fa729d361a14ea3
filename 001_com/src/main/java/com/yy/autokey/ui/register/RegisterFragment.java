/*
 * Drives the sign-up screen. It picks phone or mail registration, requests a verification code,
 * then submits the registration form. The register type is chosen first: it is fixed to the mail
 * inputs when UtilsKt.isKakey() is true, and otherwise picked in a single-choice dialog. Every
 * later action branches on that choice. A code request goes through RegisterViewModel, and its
 * string status comes back through an observer; on "1" the matching send button is disabled for 60
 * seconds by a Handler. Registering needs the random token kept by the view model after a
 * successful code request. On success the user info is passed to an activity-scoped
 * ShareRegisterViewModel before navigating up.
 */
package com.yy.autokey.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.bobomee.android.common.util.ToastUtil;
import com.solteto.commonlib.utils.SoftKeyBoardUtil;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentRegisterBinding;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.UserRegisterRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.start.WebViewActivity;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.utils.AndroidUtils;
import com.yy.base.utils.Functions;
import com.yy.base.utils.ToastCommon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class RegisterFragment extends BaseFragment {

    /**
     * Scoped to this fragment, so its state ends when the fragment is gone.
     */
    private RegisterViewModel registerViewModel;
    /**
     * Scoped to the activity, so the value set on success is still readable from the screen
     * reached by navigateUp.
     */
    private ShareRegisterViewModel shareRegisterViewModel;

    /**
     * Set to null in onDestroyView; the delayed runnable checks for this because it can outlive
     * the view.
     */
    private FragmentRegisterBinding binding;

    /**
     * Null until a type is chosen. handleSentVerifyCode then shows the type-missing toast, and
     * handleRegister leaves the account empty, which trips the empty-parameter check.
     */
    private String register_type;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the fragment.
     */
    private Handler sendHandler = new Handler();
    /**
     * Re-enables only the send button that matches register_type at the moment it runs.
     */
    private Runnable sendCodeStateRunnable = new Runnable() {
        @Override
        public void run() {
            if(RegisterViewModel.registerType_phone.equals(register_type)) {
                if(binding != null && binding.ivSendPhoneCode != null)
                    binding.ivSendPhoneCode.setEnabled(true);
            }else if(RegisterViewModel.registerType_mail.equals(register_type)) {
                if(binding != null && binding.ivSendMailCode != null)
                    binding.ivSendMailCode.setEnabled(true);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        registerViewModel =
                new ViewModelProvider(this).get(RegisterViewModel.class);
        // Uses requireActivity() as the owner, so other fragments of the same activity get the
        // same instance.
        shareRegisterViewModel = new ViewModelProvider(requireActivity()).get(ShareRegisterViewModel.class);

        binding = FragmentRegisterBinding.inflate(inflater, container, false);

        View root = binding.getRoot();

        // Must run after inflate, because every listener and observer in initView reads binding.
        initView();

        return root;
    }

    private void initView() {
        binding.ivBack.setOnClickListener(view1 -> Navigation.findNavController(view1).navigateUp());

        binding.ivSendPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSentVerifyCode();
            }
        });
        binding.ivSendMailCode.setOnClickListener(view12 -> handleSentVerifyCode());

        binding.btRegisterTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration goes ahead only while the agreement checkbox is ticked; otherwise a
                // toast is shown and nothing is sent.
                if(binding.cbLoginPwdKeep.isChecked()){
                    handleRegister();
                }else{
                    ToastUtil.show(getActivity(), getString(R.string.register_check));
                }

            }
        });

        binding.ivClear.setOnClickListener(view13 -> binding.etVerifyCode.setText(""));

        // The selected state doubles as "password shown": selected means plain text and unselected
        // means masked.
        binding.ivPasswordVisibility.setOnClickListener(view14 -> {
            boolean isSelected = !binding.ivPasswordVisibility.isSelected();
            if(isSelected){
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else{
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end after the transformation changes; for example, with
            // six characters typed the cursor goes to position 6.
            binding.etPassword.setSelection(binding.etPassword.getEditableText().length());
            binding.ivPasswordVisibility.setSelected(isSelected);
        });

        binding.ivRePasswordVisibility.setOnClickListener(view15 -> {
            boolean isSelected = !binding.ivRePasswordVisibility.isSelected();
            if(isSelected){
                binding.etRePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            else{
                binding.etRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            binding.etRePassword.setSelection(binding.etRePassword.getEditableText().length());
            binding.ivRePasswordVisibility.setSelected(isSelected);
        });

        // Tied to the view lifecycle, so it stops with the view. "0" is skipped without touching
        // the dialog. Any other value closes the progress dialog opened by handleSentVerifyCode.
        // "1" starts the cooldown, and any other code is shown through
        // ApiDataStateCode.getErrorCodeStr.
        registerViewModel.getExeSendCodeRes().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if("0".equals(s)){
                    return;
                }
                dismissDialog();
                if(String.valueOf(1).equals(s)){
                    handleSendVerifyCodeOk();
                }else {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(), s)));
                }
            }
        });
        // Same "0" skip and dialog close as the send-code observer, here for the dialog opened in
        // handleRegister. -1001 and -1002 get their own long toasts, and any other failure code
        // gets the generic error text.
        registerViewModel.getExeRegisterRes().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if("0".equals(s)){
                    return;
                }
                dismissDialog();
                if(String.valueOf(1).equals(s)){
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_ok));
                    RegisterInfoBean registerInfoBean = registerViewModel.getRegisterUserInfo();
                    // Published before navigateUp, so the info is already in the shared view model
                    // when the previous screen resumes.
                    shareRegisterViewModel.select(registerInfoBean);
                    Navigation.findNavController(requireView()).navigateUp();
                }else if(String.valueOf(-1001).equals(s)){
                    ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_register_user_exist));
                }else if(String.valueOf(-1002).equals(s)){
                    ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_register_code_invalid));
                }else {
                    ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(), s)));
                }
            }
        });

        // Called after both observers are registered, so the type choice is made on a screen that
        // already listens for results.
        selectRegisterType();

        binding.tvSelectLoginUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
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

    /**
     * Disables the button for the current type and posts the re-enable runnable 60*1000 = 60000 ms
     * later. If register_type matches neither constant, nothing is disabled.
     */
    private void handleSendVerifyCodeOk() {
        if(RegisterViewModel.registerType_phone.equals(register_type)) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_sendCode_ok));

            binding.ivSendPhoneCode.setEnabled(false);
            sendHandler.postDelayed(sendCodeStateRunnable, 60*1000);

        }else if(RegisterViewModel.registerType_mail.equals(register_type)) {

            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_sendCode_ok));

            binding.ivSendMailCode.setEnabled(false);
            sendHandler.postDelayed(sendCodeStateRunnable, 60*1000);
        }
    }


    private void selectRegisterType() {
        if(UtilsKt.isKakey()){
            // Takes the second entry of the view model's type list with no dialog, and shows only
            // the mail input, mail send button and mail divider.
            register_type = registerViewModel.getRegisterTypes().get(1);
            binding.etUserPhone.setVisibility(View.GONE);
            binding.ivSendPhoneCode.setVisibility(View.GONE);
            binding.vPhoneLine.setVisibility(View.GONE);
            binding.etUserMail.setVisibility(View.VISIBLE);
            binding.ivSendMailCode.setVisibility(View.VISIBLE);
            binding.vMailLine.setVisibility(View.VISIBLE);
        }else {
            // Touching outside cannot close the dialog, so it is left through the confirm button,
            // which only dismisses it. The selection callback is what sets register_type.
            MaterialDialog materialDialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
            DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, R.array.registerTypeStrs, null, null, 0,
                    true, getResources().getColor(R.color.colorPrimary,null),
                    getResources().getColor(R.color.ripple_gray,null),
                    new Function3<MaterialDialog, Integer,CharSequence, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog dialog, Integer integer, CharSequence sequence) {
                            // The dialog position indexes getRegisterTypes() directly, so the
                            // order of R.array.registerTypeStrs must match that list; for example,
                            // position 0 picks its first entry.
                            register_type = registerViewModel.getRegisterTypes().get(integer);
                            if (RegisterViewModel.registerType_phone.equals(register_type)) {
                                binding.etUserPhone.setVisibility(View.VISIBLE);
                                binding.ivSendPhoneCode.setVisibility(View.VISIBLE);
                                binding.vPhoneLine.setVisibility(View.VISIBLE);
                                binding.etUserMail.setVisibility(View.GONE);
                                binding.ivSendMailCode.setVisibility(View.GONE);
                                binding.vMailLine.setVisibility(View.GONE);

                            } else if (RegisterViewModel.registerType_mail.equals(register_type)) {
                                binding.etUserPhone.setVisibility(View.GONE);
                                binding.ivSendPhoneCode.setVisibility(View.GONE);
                                binding.vPhoneLine.setVisibility(View.GONE);
                                binding.etUserMail.setVisibility(View.VISIBLE);
                                binding.ivSendMailCode.setVisibility(View.VISIBLE);
                                binding.vMailLine.setVisibility(View.VISIBLE);

                            }
                            return null;
                        }
                    });
            materialDialog.positiveButton(R.string.text_confirm, null, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog clickedDialog) {
                    materialDialog.dismiss();
                    return null;
                }
            });
            materialDialog.cancelOnTouchOutside(false);
            materialDialog.title(R.string.title_register_type, null);
            materialDialog.show();
        }
    }

    /**
     * The checks run in order: any empty field, then a password mismatch, then a missing token.
     * The first one that fails shows its toast and stops, so the progress dialog opens only when
     * all pass.
     */
    private void handleRegister() {

        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());


        String useraccount = "";
        String registerType = "";
        if(RegisterViewModel.registerType_phone.equals(register_type)) {
            useraccount = binding.etUserPhone.getEditableText().toString();
            registerType = UserRegisterRequest.registerType_phone;
        }else if(RegisterViewModel.registerType_mail.equals(register_type)) {
            useraccount = binding.etUserMail.getEditableText().toString();
            registerType = UserRegisterRequest.registerType_mail;
        }
        String code = binding.etVerifyCode.getEditableText().toString();
        String psw = binding.etPassword.getEditableText().toString();
        String rePsw = binding.etRePassword.getEditableText().toString();
        // Taken from the view model, where it is set only by a successful code request.
        // Registering without one stops at the token check below.
        String randomAfterSendCode = registerViewModel.getRandomAfterSendCode();
        String name = binding.etName.getEditableText().toString();


        if (useraccount.isEmpty() || code.isEmpty() || psw.isEmpty() || rePsw.isEmpty() || name.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_param_null);
            return;
        }
        if (!psw.equals(rePsw)) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_two_psw_noEqual);
            return;
        }

        if (randomAfterSendCode == null || randomAfterSendCode.isEmpty()) {
            ToastCommon.showToastInCenter_long(getContext(), R.string.str_register_verifyCode_Random_null);
            return;
        }
        showProgressDialog(getString(R.string.waiting));

        UserRegisterRequest userRegisterRequest = new UserRegisterRequest();
        userRegisterRequest.setAccount(useraccount);
        userRegisterRequest.setCode(code);
        userRegisterRequest.setCodeRandom(randomAfterSendCode);
        userRegisterRequest.setName(name);
        // Sends the re-entered password, which equals the first one after the mismatch check.
        userRegisterRequest.setPassword(rePsw);
        userRegisterRequest.setCountry("");
        userRegisterRequest.setPhoneType(AndroidUtils.getDevModel());
        userRegisterRequest.setRegisterType(registerType);
        userRegisterRequest.setVersion("18");
        registerViewModel.registerUser(userRegisterRequest);

    }


    /**
     * A phone number is only checked for emptiness, while a mail address must also pass
     * Functions.isValidEmail. The progress dialog opens only once a request is actually made.
     */
    private void handleSentVerifyCode() {
        if(RegisterViewModel.registerType_phone.equals(register_type)){
            String userPhone = binding.etUserPhone.getEditableText().toString();
            if(userPhone .isEmpty()){
                ToastCommon.showToastInCenter(getContext(), R.string.str_register_phone_null);
                return;
            }
            showProgressDialog(getString(R.string.waiting));
            registerViewModel.sendVerifyCode(userPhone, SendSMSRequest.sourceType_phone, SendSMSRequest.smsType_register);
        }else if(RegisterViewModel.registerType_mail.equals(register_type)){
            String userMail = binding.etUserMail.getEditableText().toString();
            if(userMail .isEmpty()){
                ToastCommon.showToastInCenter(getContext(), R.string.str_register_mail_null);
                return;
            }
            if(!Functions.isValidEmail(userMail)){
                ToastCommon.showToastInCenter(getContext(), R.string.str_register_mail_invalid);
                return;
            }
            showProgressDialog(getString(R.string.waiting));
            registerViewModel.sendVerifyCode_mail(userMail);
        }else{
            ToastCommon.showToastInCenter(getContext(), R.string.str_register_type_null);
        }
    }

    /**
     * The pending re-enable runnable is removed after binding is cleared, so it does not run for a
     * destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        try {
            if (sendHandler != null) {
                sendHandler.removeCallbacks(sendCodeStateRunnable);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
