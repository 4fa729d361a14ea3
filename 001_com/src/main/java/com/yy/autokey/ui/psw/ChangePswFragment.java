/*
 * Lets a logged-in user change the password: three text fields are read on submit, checked
 * locally, and sent as a ChangePswRequest through a fragment-scoped ChangePswViewModel, whose
 * result string leads to a toast, a logout and a jump to the login screen. initView wires every
 * listener and the result observer once per view, so it runs only after the binding is inflated.
 * The first field is sent as the old password, the other two as the new password and its repeat.
 * Each eye icon toggles masking for its own field, using the icon's selected flag as the stored
 * state.
 */
package com.yy.autokey.ui.psw;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.solteto.commonlib.utils.SoftKeyBoardUtil;
import com.yy.autokey.R;
import com.yy.autokey.databinding.FragmentChangePswBinding;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.ChangePswRequest;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.activity.LoginActivity;
import com.yy.autokey.ui.register.ShareRegisterViewModel;
import com.yy.base.utils.ToastCommon;

public class ChangePswFragment extends BaseFragment {
    private FragmentChangePswBinding binding;
    private ChangePswViewModel changePswViewModel;
    /**
     * Obtained from the activity scope, so it is the same instance other fragments of this
     * activity get; nothing here reads it.
     */
    private ShareRegisterViewModel shareRegisterViewModel;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        changePswViewModel =
                new ViewModelProvider(this).get(ChangePswViewModel.class);
        shareRegisterViewModel = new ViewModelProvider(requireActivity()).get(ShareRegisterViewModel.class);
        binding = FragmentChangePswBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initView();
        return root;
    }

    private void initView() {
        binding.ivBack.setOnClickListener(v -> closeActivity());
        binding.ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etUserMail.setText("");
            }
        });
        // Keeps the clear icon visible exactly while the first field has text; emptying it through
        // the clear icon fires this watcher again and hides the icon.
        binding.etUserMail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.etUserMail.getText().length()>0){
                    binding.ivClear.setVisibility(View.VISIBLE);
                }else{
                    binding.ivClear.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.btRegisterTxt.setOnClickListener(v->handleChangePsw());

        binding.ivOldPswVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected flag records whether the text is shown: it starts unselected
                // (masked), so the first tap switches to plain text with the show icon.
                boolean toSelected = !binding.ivOldPswVisibility.isSelected();
                if (toSelected){
                    binding.ivOldPswVisibility.setImageResource(R.mipmap.ic_show);
                    binding.etUserMail.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    binding.ivOldPswVisibility.setImageResource(R.mipmap.ic_hide);
                    binding.etUserMail.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character so typing continues at the end after
                // the toggle.
                binding.etUserMail.setSelection(binding.etUserMail.getEditableText().length());
                binding.ivOldPswVisibility.setSelected(toSelected);
            }
        });
        binding.ivOldPswVisibility2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toSelected = !binding.ivOldPswVisibility2.isSelected();
                if (toSelected){
                    binding.ivOldPswVisibility2.setImageResource(R.mipmap.ic_show);
                    binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    binding.ivOldPswVisibility2.setImageResource(R.mipmap.ic_hide);
                    binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                binding.etPassword.setSelection(binding.etPassword.getEditableText().length());
                binding.ivOldPswVisibility2.setSelected(toSelected);
            }
        });
        binding.ivOldPswVisibility3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean toSelected = !binding.ivOldPswVisibility3.isSelected();
                if (toSelected){
                    binding.ivOldPswVisibility3.setImageResource(R.mipmap.ic_show);
                    binding.etRePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    binding.ivOldPswVisibility3.setImageResource(R.mipmap.ic_hide);
                    binding.etRePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                binding.etRePassword.setSelection(binding.etRePassword.getEditableText().length());
                binding.ivOldPswVisibility3.setSelected(toSelected);
            }
        });
        // Results arrive as strings: "0" is the view model's initial value and is skipped, so the
        // progress dialog is dismissed only once a real result is posted; "1" is success and
        // anything else is an error code.
        changePswViewModel.getExeChangeRes().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("0".equals(s)) return;
                dismissDialog();
                if (String.valueOf(1).equals(s)){//ok
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_change_psw_ok));
                    // On success LoginManager.logoutHandle2(false) runs before LoginActivity
                    // starts, then the host activity finishes so it is not left on the back stack.
                    LoginManager.logoutHandle2(false);
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    closeActivity();
                }else{
                    // Error codes, including the view model's local negative ones such as "-2" for
                    // a failed call, are turned into text by ApiDataStateCode with the
                    // change-password error prefix.
                    ToastCommon.showToastInCenter_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_change_psw_err_pre), s));
                }
            }
        });

    }

    /**
     * Skipped when the fragment is detached, since getActivity() then returns null.
     */
    private void closeActivity() {
        if (getActivity()!=null){
            getActivity().finish();
        }
    }

    /**
     * Checks run in order: any empty field gives one toast; then new and repeat must match; then
     * old and new must differ. Example: old "a1", new "a1", repeat "a1" passes the match check but
     * stops at the same-password toast. Only after all checks does the progress dialog show.
     */
    private void handleChangePsw() {
        SoftKeyBoardUtil.hideSoftKeyboard(getActivity());
        String username = binding.etUserMail.getEditableText().toString();
        String password = binding.etPassword.getEditableText().toString();
        String rePassword = binding.etRePassword.getEditableText().toString();
        if (username.isEmpty() || password.isEmpty() || rePassword.isEmpty()){
            ToastCommon.showToastInCenter(getContext(),R.string.str_change_psw_param_null);
        }else{
            if (!password.equals(rePassword)){
                ToastCommon.showToastInCenter(getContext(),R.string.str_register_two_psw_noEqual);
                return;
            }
            if (username.equals(password)){
                ToastCommon.showToastInCenter(getContext(),R.string.str_psw_old_new_same);
                return;
            }
            showProgressDialog(getString(R.string.waiting));
            ChangePswRequest request = new ChangePswRequest();
            // The first field's text is sent as the old password; the repeat field is used only
            // for the local match check.
            request.setOldPassword(username);
            request.setNewPassword(password);
            changePswViewModel.changePsw(request);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the destroyed view, so it is nulled to let the views be collected
        // while the fragment lives on.
        binding = null;
    }
}
