/*
 * Runs the forgot-password flow in two steps: the user requests a verification code by phone or
 * mail, then submits that code with a new password entered twice. register_type, set in
 * selectFoundPswType either to a fixed entry or from a single-choice dialog, decides which account
 * field, send button and divider are visible and which view-model call is made. ForgetPswViewModel
 * reports each step through its own string LiveData, where "0" is skipped and "1" is success. The
 * reset step refuses to run until getRandomAfterSendCode() returns a non-empty value.
 */
package com.yy.autokey.ui.psw;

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
import com.solteto.commonlib.utils.SoftKeyBoardUtil;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentFoundPswBinding;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.FoundPswRequest;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.UserRegisterRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.register.RegisterViewModel;
import com.yy.autokey.ui.register.ShareRegisterViewModel;
import com.yy.autokey.utils.UtilsKt;
import com.yy.base.utils.Functions;
import com.yy.base.utils.ToastCommon;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public class ForgetPswFragment extends BaseFragment {
    private FragmentFoundPswBinding binding;
    private ForgetPswViewModel forgetPswViewModel;
    /**
     * Holds one of RegisterViewModel's registerType values; it stays null until selectFoundPswType
     * or the dialog choice sets it, and the send and reset actions branch on it.
     */
    private String register_type;
    private ShareRegisterViewModel shareRegisterViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        forgetPswViewModel = new ViewModelProvider(this).get(ForgetPswViewModel.class);
        shareRegisterViewModel = new ViewModelProvider(requireActivity()).get(ShareRegisterViewModel.class);
        binding = FragmentFoundPswBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        return root;
    }


    private void initView() {
        binding.ivBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());
        // Both send buttons go through one handler, which picks phone or mail by register_type
        // rather than by which button was tapped.
        binding.ivSendPhoneCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSentVerifyCode();
            }
        });
        binding.ivSendMailCode.setOnClickListener(v -> handleSentVerifyCode());
        // This clear icon empties the verification-code field.
        binding.ivClear.setOnClickListener(v -> binding.etVerifyCode.setText(""));
        binding.btResetPswTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleResetPsw();
            }
        });
        // The selected flag means the password is shown; after each switch the cursor is moved to
        // the end of the text.
        binding.ivPasswordVisibility.setOnClickListener(v -> {
            boolean toSelected = !binding.ivPasswordVisibility.isSelected();
            if (toSelected)
                binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.etPassword.setSelection(binding.etPassword.getEditableText().length());
            binding.ivPasswordVisibility.setSelected(toSelected);
        });
        binding.ivRePasswordVisibility.setOnClickListener(v -> {
            boolean toSelected = !binding.ivRePasswordVisibility.isSelected();
            if (toSelected)
                binding.etRePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                binding.etRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.etRePassword.setSelection(binding.etRePassword.getEditableText().length());
            binding.ivRePasswordVisibility.setSelected(toSelected);
        });

        // A successful send locks the matching button for a cooldown; any other code is shown
        // through ApiDataStateCode inside the register error text.
        forgetPswViewModel.getExeSendCodeRes().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("0".equals(s)) return;
                dismissDialog();
                if (String.valueOf(1).equals(s)){//ok
                    handleSendVerifyCodeOk();
                }else{
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(), s)));
                }
            }
        });
        // Success returns to the previous screen; -1003 and -1002 get the user-invalid and
        // verify-code-invalid messages; every other code falls back to the generic error text.
        forgetPswViewModel.getExeFoundPswRes().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("0".equals(s)) return;
                dismissDialog();
                if (String.valueOf(1).equals(s)){//ok
                    ToastCommon.showToastInCenter(getContext(),getString(R.string.str_reset_psw_ok));
                    Navigation.findNavController(requireView()).navigateUp();
                }else if (String.valueOf(-1003).equals(s)){
                    ToastCommon.showToastInCenter_long(getContext(),getString(R.string.str_forget_psw_user_invalid));
                }else if (String.valueOf(-1002).equals(s)){
                    ToastCommon.showToastInCenter_long(getContext(),getString(R.string.str_verify_code_invalid));
                }else{
                    ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_register_error, ApiDataStateCode.getErrorCodeStr(getContext(), s)));
                }
            }
        });
        // Called for every new view, so the type dialog appears again whenever the view is
        // recreated.
        selectFoundPswType();

    }

    /**
     * Only the button for the current type is locked: after a successful send it is disabled for
     * 60000 ms (60 s), then re-enabled by a Handler post on the thread that runs this observer.
     */
    private void handleSendVerifyCodeOk() {
        if (RegisterViewModel.registerType_phone.equals(register_type)){
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_sendCode_ok));
            binding.ivSendPhoneCode.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view may be destroyed before the 60 s pass; onDestroyView nulls binding,
                    // so this check keeps the post from touching a released binding.
                    if (binding != null && binding.ivSendPhoneCode != null)
                        binding.ivSendPhoneCode.setEnabled(true);
                }
            }, 60000);
        }else if (RegisterViewModel.registerType_mail.equals(register_type)){
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_register_sendCode_ok));
            binding.ivSendMailCode.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.ivSendMailCode != null)
                        binding.ivSendMailCode.setEnabled(true);
                }
            }, 60000);
        }
    }

    private void selectFoundPswType() {
        // When isKakey() is true the dialog is skipped and entry 1 of getRegisterTypes() is used;
        // the layout set here is the mail one, so that entry must equal registerType_mail for
        // sending and reset to read the mail field.
        if (UtilsKt.isKakey()){
            register_type = (String) forgetPswViewModel.getRegisterTypes().get(1);
            binding.etUserPhone.setVisibility(View.GONE);
            binding.ivSendPhoneCode.setVisibility(View.GONE);
            binding.vPhoneLine.setVisibility(View.GONE);

            binding.etUserMail.setVisibility(View.VISIBLE);
            binding.ivSendMailCode.setVisibility(View.VISIBLE);
            binding.vMailLine.setVisibility(View.VISIBLE);
            return;
        }

        final MaterialDialog dialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        // Items come from R.array.registerTypeStrs and the chosen index goes straight into
        // getRegisterTypes(), so both must list the types in the same order. The callback shows
        // the chosen type's field, send button and divider and hides the other three; a value
        // matching neither constant changes nothing.
        final MaterialDialog dialog2 = DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.registerTypeStrs, null, null, 0, true,
                getResources().getColor(R.color.colorPrimary,null), getResources().getColor(R.color.ripple_gray,null),
                new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog materialDialog, Integer index, CharSequence charSequence) {
                        register_type = (String) forgetPswViewModel.getRegisterTypes().get(index);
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
        // Confirm closes the dialog; if no type was chosen register_type stays null, and sending
        // then shows str_register_type_null while reset shows the empty-field toast.
        dialog2.positiveButton(R.string.text_confirm, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                dialog.dismiss();
                return null;
            }
        });
        dialog2.cancelOnTouchOutside(false);
        dialog2.title(R.string.title_get_psw_type, null);
        dialog2.show();
    }

    /**
     * The account comes from the phone or mail field by register_type; with no type set it stays
     * "" and the empty-field toast fires. Checks run in order: all four fields filled, passwords
     * equal, random value present; only then does the progress dialog show, and the result
     * observer dismisses it.
     */
    private void handleResetPsw() {
        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());
        String account="";
        String type="";
        if (RegisterViewModel.registerType_phone.equals(register_type)){
            account = binding.etUserPhone.getEditableText().toString();
            type= UserRegisterRequest.registerType_phone;
        }else if (RegisterViewModel.registerType_mail.equals(register_type)){
            account = binding.etUserMail.getEditableText().toString();
            type= UserRegisterRequest.registerType_mail;
        }
        String verifyCode = binding.etVerifyCode.getEditableText().toString();
        String password = binding.etPassword.getEditableText().toString();
        String rePassword = binding.etRePassword.getEditableText().toString();
        String randomAfterSendCode = forgetPswViewModel.getRandomAfterSendCode();
        binding.etName.getEditableText().toString();
        if (account.isEmpty() || verifyCode.isEmpty() || password.isEmpty() || rePassword.isEmpty()){
            ToastCommon.showToastInCenter(getContext(),R.string.str_param_null);
        }else{
            if (!password.equals(rePassword)){
                ToastCommon.showToastInCenter(getContext(),R.string.str_register_two_psw_noEqual);
                return;
            }
            if (randomAfterSendCode == null || randomAfterSendCode.isEmpty()){
                ToastCommon.showToastInCenter_long(getContext(),R.string.str_register_verifyCode_Random_null);
                return;
            }
            showProgressDialog(getString(R.string.waiting));
            FoundPswRequest request = new FoundPswRequest();
            request.setAccount(account);
            request.setCode(verifyCode);
            request.setCodeRandom(randomAfterSendCode);
            // The repeat field is sent as the password; the equality check above makes it
            // identical to etPassword.
            request.setPassword(rePassword);
            // The request carries UserRegisterRequest's type constant, mapped from the
            // RegisterViewModel value held in register_type.
            request.setRegisterType(type);
            forgetPswViewModel.resetPsw_forgetPsw(request);
        }
    }

    /**
     * Phone needs only a non-empty number, while mail must also pass Functions.isValidEmail. The
     * progress dialog appears only when a request is actually sent, so the toast-only paths leave
     * no dialog to dismiss.
     */
    private void handleSentVerifyCode() {
        if (RegisterViewModel.registerType_phone.equals(register_type)){
            String phone = binding.etUserPhone.getEditableText().toString();
            if (phone.isEmpty()){
                ToastCommon.showToastInCenter(getContext(),R.string.str_register_phone_null);
            }else{
                showProgressDialog(getString(R.string.waiting));
                forgetPswViewModel.sendVerifyCode(phone, SendSMSRequest.sourceType_phone, SendSMSRequest.smsType_register);
            }
        }else if (RegisterViewModel.registerType_mail.equals(register_type)){
            String phone = binding.etUserMail.getEditableText().toString();
            if (phone.isEmpty()){
                ToastCommon.showToastInCenter(getContext(),R.string.str_register_mail_null);
            }else if (!Functions.isValidEmail(phone)){
                ToastCommon.showToastInCenter(getContext(),R.string.str_register_mail_invalid);
            }else{
                showProgressDialog(getString(R.string.waiting));
                forgetPswViewModel.sendVerifyCode_mail(phone);
            }
        }else{
            ToastCommon.showToastInCenter(getContext(),R.string.str_register_type_null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled because the view is gone; the delayed re-enable runnables check for this null
        // before touching the buttons.
        binding = null;
    }


}
