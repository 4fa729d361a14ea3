/*
 * Gives typed access to the views of the fragment_register layout. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up 24 descendant views by id and wraps
 * them, together with the root, in one object whose fields never change. bind is the only path
 * that constructs the class, so the public fields exist only after every lookup has succeeded. If
 * any view is absent, bind throws instead of returning a partly filled object.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Instances hold references into one inflated view tree, so keeping a binding keeps that whole
 * tree reachable; the private constructor leaves bind as the only way to get one.
 */
public final class FragmentRegisterBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts it to ConstraintLayout, so the layout's top element must
     * be of that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is final and non-null after construction, because bind creates the
     * object only after every lookup has found its view.
     */
    @NonNull
    public final AppCompatButton btRegisterTxt;

    @NonNull
    public final CheckBox cbLoginPwdKeep;

    @NonNull
    public final EditText etCountry;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etRePassword;

    @NonNull
    public final EditText etUserMail;

    @NonNull
    public final EditText etUserPhone;

    @NonNull
    public final EditText etVerifyCode;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivCountryVisibility;

    @NonNull
    public final ImageView ivNameVisibility;

    @NonNull
    public final ImageView ivPasswordVisibility;

    @NonNull
    public final ImageView ivRePasswordVisibility;

    /**
     * Declared as Button, so the view under ivSend_mail_code must be a Button or a subclass. The
     * generic lookup result is cast on assignment, so a view of another class fails with
     * ClassCastException rather than with the missing-view error.
     */
    @NonNull
    public final Button ivSendMailCode;

    @NonNull
    public final Button ivSendPhoneCode;

    @NonNull
    public final RelativeLayout rlRegister;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvSelectLoginGgg;

    @NonNull
    public final TextView tvSelectLoginPri;

    @NonNull
    public final TextView tvSelectLoginUser;

    @NonNull
    public final View vMailLine;

    @NonNull
    public final View vPhoneLine;

    /**
     * Stores the views already found without checking them again; the non-null guarantee comes
     * from bind, its only caller.
     */
    private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btRegisterTxt, @NonNull CheckBox cbLoginPwdKeep,
            @NonNull EditText etCountry, @NonNull EditText etName, @NonNull EditText etPassword,
            @NonNull EditText etRePassword, @NonNull EditText etUserMail,
            @NonNull EditText etUserPhone, @NonNull EditText etVerifyCode, @NonNull ImageView ivBack,
            @NonNull ImageView ivClear, @NonNull ImageView ivCountryVisibility,
            @NonNull ImageView ivNameVisibility, @NonNull ImageView ivPasswordVisibility,
            @NonNull ImageView ivRePasswordVisibility, @NonNull Button ivSendMailCode,
            @NonNull Button ivSendPhoneCode, @NonNull RelativeLayout rlRegister,
            @NonNull TextView tvLogin, @NonNull TextView tvSelectLoginGgg,
            @NonNull TextView tvSelectLoginPri, @NonNull TextView tvSelectLoginUser,
            @NonNull View vMailLine, @NonNull View vPhoneLine) {
        this.rootView = rootView;
        this.btRegisterTxt = btRegisterTxt;
        this.cbLoginPwdKeep = cbLoginPwdKeep;
        this.etCountry = etCountry;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etRePassword = etRePassword;
        this.etUserMail = etUserMail;
        this.etUserPhone = etUserPhone;
        this.etVerifyCode = etVerifyCode;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivCountryVisibility = ivCountryVisibility;
        this.ivNameVisibility = ivNameVisibility;
        this.ivPasswordVisibility = ivPasswordVisibility;
        this.ivRePasswordVisibility = ivRePasswordVisibility;
        this.ivSendMailCode = ivSendMailCode;
        this.ivSendPhoneCode = ivSendPhoneCode;
        this.rlRegister = rlRegister;
        this.tvLogin = tvLogin;
        this.tvSelectLoginGgg = tvSelectLoginGgg;
        this.tvSelectLoginPri = tvSelectLoginPri;
        this.tvSelectLoginUser = tvSelectLoginUser;
        this.vMailLine = vMailLine;
        this.vPhoneLine = vPhoneLine;
    }

    /**
     * Meets the ViewBinding contract with the narrower ConstraintLayout return type, so callers
     * need no cast to reach the root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but attachToRoot false still lets the parent supply layout
        // params for the root, while attachment stays under this method's control.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws even though the root may
        // already sit inside parent.
        return bind(root);
    }

    /**
     * Checks each required view in declaration order, and sets id before each lookup so that a
     * break reports exactly the view that failed. For example, if btRegisterTxt through etName are
     * found but etPassword is not, id holds R.id.etPassword when control leaves the block.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btRegisterTxt;
            // findChildViewById searches the root's descendants and yields null when no view has
            // the id; its generic result is cast to AppCompatButton on assignment.
            AppCompatButton btRegisterTxt = ViewBindings.findChildViewById(rootView, id);
            if (btRegisterTxt == null) {
                break missingId;
            }

            id = R.id.cb_login_pwd_keep;
            CheckBox cbLoginPwdKeep = ViewBindings.findChildViewById(rootView, id);
            if (cbLoginPwdKeep == null) {
                break missingId;
            }

            id = R.id.etCountry;
            EditText etCountry = ViewBindings.findChildViewById(rootView, id);
            if (etCountry == null) {
                break missingId;
            }

            id = R.id.etName;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etPassword;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.etRePassword;
            EditText etRePassword = ViewBindings.findChildViewById(rootView, id);
            if (etRePassword == null) {
                break missingId;
            }

            id = R.id.etUser_mail;
            EditText etUserMail = ViewBindings.findChildViewById(rootView, id);
            if (etUserMail == null) {
                break missingId;
            }

            // The phone and mail inputs, their send buttons and their underline views each have
            // their own id, so any one of them missing stops binding at that point in the order.
            id = R.id.etUser_phone;
            EditText etUserPhone = ViewBindings.findChildViewById(rootView, id);
            if (etUserPhone == null) {
                break missingId;
            }

            id = R.id.etVerifyCode;
            EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
            if (etVerifyCode == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivCountryVisibility;
            ImageView ivCountryVisibility = ViewBindings.findChildViewById(rootView, id);
            if (ivCountryVisibility == null) {
                break missingId;
            }

            id = R.id.ivNameVisibility;
            ImageView ivNameVisibility = ViewBindings.findChildViewById(rootView, id);
            if (ivNameVisibility == null) {
                break missingId;
            }

            id = R.id.ivPasswordVisibility;
            ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordVisibility == null) {
                break missingId;
            }

            id = R.id.ivRePasswordVisibility;
            ImageView ivRePasswordVisibility = ViewBindings.findChildViewById(rootView, id);
            if (ivRePasswordVisibility == null) {
                break missingId;
            }

            id = R.id.ivSend_mail_code;
            Button ivSendMailCode = ViewBindings.findChildViewById(rootView, id);
            if (ivSendMailCode == null) {
                break missingId;
            }

            id = R.id.ivSend_phone_code;
            Button ivSendPhoneCode = ViewBindings.findChildViewById(rootView, id);
            if (ivSendPhoneCode == null) {
                break missingId;
            }

            id = R.id.rlRegister;
            RelativeLayout rlRegister = ViewBindings.findChildViewById(rootView, id);
            if (rlRegister == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_select_login_ggg;
            TextView tvSelectLoginGgg = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectLoginGgg == null) {
                break missingId;
            }

            id = R.id.tv_select_login_pri;
            TextView tvSelectLoginPri = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectLoginPri == null) {
                break missingId;
            }

            id = R.id.tv_select_login_user;
            TextView tvSelectLoginUser = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectLoginUser == null) {
                break missingId;
            }

            id = R.id.vMailLine;
            View vMailLine = ViewBindings.findChildViewById(rootView, id);
            if (vMailLine == null) {
                break missingId;
            }

            id = R.id.vPhoneLine;
            View vPhoneLine = ViewBindings.findChildViewById(rootView, id);
            if (vPhoneLine == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast requires the root to be a
            // ConstraintLayout; if it is not, a ClassCastException is thrown here instead of the
            // missing-view error.
            return new FragmentRegisterBinding((ConstraintLayout) rootView, btRegisterTxt,
                    cbLoginPwdKeep, etCountry, etName, etPassword, etRePassword, etUserMail,
                    etUserPhone, etVerifyCode, ivBack, ivClear, ivCountryVisibility,
                    ivNameVisibility, ivPasswordVisibility, ivRePasswordVisibility, ivSendMailCode,
                    ivSendPhoneCode, rlRegister, tvLogin, tvSelectLoginGgg, tvSelectLoginPri,
                    tvSelectLoginUser, vMailLine, vPhoneLine);
        }
        // Only reached through a break, so id names the first missing view; getResourceName turns
        // the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view raises the same exception type, so the message text is the only place
        // that tells which id failed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
