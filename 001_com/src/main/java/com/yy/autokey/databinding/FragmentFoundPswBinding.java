/*
 * Binds the views of the fragment_found_psw layout to typed fields. inflate creates the tree and
 * delegates to bind. bind resolves eighteen required children by id, in the order the fields are
 * declared, and passes them with the root to the private constructor. bind is also the entry point
 * for a view inflated elsewhere. Lookup stops at the first missing id and raises an exception
 * naming it, so a binding is never built with a null field.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentFoundPswBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; the other fields are children found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btResetPswTxt;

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
  public final ImageView ivNameVisibility;

  @NonNull
  public final ImageView ivPasswordVisibility;

  @NonNull
  public final ImageView ivRePasswordVisibility;

  @NonNull
  public final Button ivSendMailCode;

  @NonNull
  public final Button ivSendPhoneCode;

  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final TextView tvLogin;

  /**
   * vMailLine and vPhoneLine are typed as plain View, so the lookup accepts any widget class under
   * those ids.
   */
  @NonNull
  public final View vMailLine;

  @NonNull
  public final View vPhoneLine;

  private FragmentFoundPswBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btResetPswTxt, @NonNull EditText etName, @NonNull EditText etPassword,
      @NonNull EditText etRePassword, @NonNull EditText etUserMail, @NonNull EditText etUserPhone,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivNameVisibility, @NonNull ImageView ivPasswordVisibility,
      @NonNull ImageView ivRePasswordVisibility, @NonNull Button ivSendMailCode,
      @NonNull Button ivSendPhoneCode, @NonNull RelativeLayout rlRegister,
      @NonNull TextView tvLogin, @NonNull View vMailLine, @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.btResetPswTxt = btResetPswTxt;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.etUserMail = etUserMail;
    this.etUserPhone = etUserPhone;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivNameVisibility = ivNameVisibility;
    this.ivPasswordVisibility = ivPasswordVisibility;
    this.ivRePasswordVisibility = ivRePasswordVisibility;
    this.ivSendMailCode = ivSendMailCode;
    this.ivSendPhoneCode = ivSendPhoneCode;
    this.rlRegister = rlRegister;
    this.tvLogin = tvLogin;
    this.vMailLine = vMailLine;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attachment.
   */
  @NonNull
  public static FragmentFoundPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFoundPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout's own root even when a parent is
    // given, because inflating with true would return the parent instead; the parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_found_psw, parent, false);
    // A true attachToParent with a null parent reaches addView on null and throws a
    // NullPointerException, so callers must pair true with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFoundPswBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is assigned
    // before every lookup, so after a break it holds the id of the first absent view. For example,
    // if etVerifyCode were missing, the six lookups before it pass, id is R.id.etVerifyCode at the
    // break, and the remaining eleven are never tried.
    missingId: {
      id = R.id.btResetPswTxt;
      AppCompatButton btResetPswTxt = ViewBindings.findChildViewById(rootView, id);
      if (btResetPswTxt == null) {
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

      // ivSendMailCode and ivSendPhoneCode are looked up as Button, unlike the AppCompatButton
      // used for btResetPswTxt; the typed result is cast on assignment, so the widget under each
      // id must be a Button or a subclass of it.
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

      // Reached only after all eighteen views were found; the cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentFoundPswBinding((ConstraintLayout) rootView, btResetPswTxt, etName,
          etPassword, etRePassword, etUserMail, etUserPhone, etVerifyCode, ivBack, ivClear,
          ivNameVisibility, ivPasswordVisibility, ivRePasswordVisibility, ivSendMailCode,
          ivSendPhoneCode, rlRegister, tvLogin, vMailLine, vPhoneLine);
    }
    // Turns the saved id into its resource name for the message; the exception is a
    // NullPointerException carrying that name rather than a null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
