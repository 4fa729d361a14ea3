/*
 * Binds the fragment_register2 layout to 27 typed child views exposed as public final fields.
 * inflate builds the view tree detached from any parent, adds it afterwards if asked, and hands
 * the root to bind. bind looks each required child up by id in declaration order, stops at the
 * first absent one and throws with that id's resource name; otherwise it passes all views to the
 * private constructor. Once built the binding never changes: getRoot and every field keep
 * returning the same view objects.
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

/** Inflate Views */
public final class FragmentRegister2Binding implements ViewBinding {
  /**
   * Returned by getRoot and cast from bind's argument, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed AppCompatButton; the lookup under R.id.btRegisterTxt throws ClassCastException if the
   * view there is of another class.
   */
  @NonNull
  public final AppCompatButton btRegisterTxt;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  /**
   * Found under R.id.etUser_mail; etUserPhone likewise maps to etUser_phone, so search the XML for
   * the underscore forms.
   */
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
   * Typed Button, as is ivSendPhoneCode, not ImageView; looked up under R.id.ivSend_mail_code and
   * ivSend_phone_code.
   */
  @NonNull
  public final Button ivSendMailCode;

  @NonNull
  public final Button ivSendPhoneCode;

  /**
   * A RelativeLayout inside the ConstraintLayout root, found by id like every other child.
   */
  @NonNull
  public final RelativeLayout rlRegister;

  @NonNull
  public final TextView tvLabelCountry;

  @NonNull
  public final TextView tvLabelName;

  @NonNull
  public final TextView tvLabelPsw1;

  @NonNull
  public final TextView tvLabelPsw2;

  @NonNull
  public final TextView tvLabelUserName;

  @NonNull
  public final TextView tvLabelUserName2;

  @NonNull
  public final TextView tvLabelVerifyCode;

  @NonNull
  public final TextView tvLogin;

  /**
   * vMailLine and vPhoneLine are plain View fields, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View vMailLine;

  @NonNull
  public final View vPhoneLine;

  /**
   * Only bind calls this private constructor; it stores each of the 27 views in the field of the
   * same name, taking arguments in declaration order.
   */
  private FragmentRegister2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btRegisterTxt, @NonNull EditText etCountry,
      @NonNull EditText etName, @NonNull EditText etPassword, @NonNull EditText etRePassword,
      @NonNull EditText etUserMail, @NonNull EditText etUserPhone, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull ImageView ivCountryVisibility, @NonNull ImageView ivNameVisibility,
      @NonNull ImageView ivPasswordVisibility, @NonNull ImageView ivRePasswordVisibility,
      @NonNull Button ivSendMailCode, @NonNull Button ivSendPhoneCode,
      @NonNull RelativeLayout rlRegister, @NonNull TextView tvLabelCountry,
      @NonNull TextView tvLabelName, @NonNull TextView tvLabelPsw1, @NonNull TextView tvLabelPsw2,
      @NonNull TextView tvLabelUserName, @NonNull TextView tvLabelUserName2,
      @NonNull TextView tvLabelVerifyCode, @NonNull TextView tvLogin, @NonNull View vMailLine,
      @NonNull View vPhoneLine) {
    this.rootView = rootView;
    this.btRegisterTxt = btRegisterTxt;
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
    this.tvLabelCountry = tvLabelCountry;
    this.tvLabelName = tvLabelName;
    this.tvLabelPsw1 = tvLabelPsw1;
    this.tvLabelPsw2 = tvLabelPsw2;
    this.tvLabelUserName = tvLabelUserName;
    this.tvLabelUserName2 = tvLabelUserName2;
    this.tvLabelVerifyCode = tvLabelVerifyCode;
    this.tvLogin = tvLogin;
    this.vMailLine = vMailLine;
    this.vPhoneLine = vPhoneLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegister2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is passed: the parent lends its layout
    // parameters, and the inflater returns the inflated root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_register2, parent, false);
    if (attachToParent) {
      // Attaching here needs a non-null parent; with attachToParent true and parent null, addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a missing-view exception leaves it in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegister2Binding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so the throw below reports exactly the lookup that
    // failed.
    int id;
    // Labeled block: a null result breaks to the code after it, while full success returns from
    // inside, so the throw is reached only on failure.
    missingId: {
      id = R.id.btRegisterTxt;
      // The generic lookup's result is cast to the declared type on assignment; a view of another
      // class under the id throws ClassCastException rather than breaking out.
      AppCompatButton btRegisterTxt = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterTxt == null) {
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

      id = R.id.tvLabelCountry;
      TextView tvLabelCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCountry == null) {
        break missingId;
      }

      id = R.id.tvLabelName;
      TextView tvLabelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelName == null) {
        break missingId;
      }

      id = R.id.tvLabelPsw1;
      TextView tvLabelPsw1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPsw1 == null) {
        break missingId;
      }

      id = R.id.tvLabelPsw2;
      TextView tvLabelPsw2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPsw2 == null) {
        break missingId;
      }

      id = R.id.tvLabelUserName;
      TextView tvLabelUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserName == null) {
        break missingId;
      }

      id = R.id.tvLabelUserName2;
      TextView tvLabelUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserName2 == null) {
        break missingId;
      }

      id = R.id.tvLabelVerifyCode;
      TextView tvLabelVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelVerifyCode == null) {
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

      // Reached only after all 27 lookups succeeded; the cast of rootView fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentRegister2Binding((ConstraintLayout) rootView, btRegisterTxt, etCountry,
          etName, etPassword, etRePassword, etUserMail, etUserPhone, etVerifyCode, ivBack, ivClear,
          ivCountryVisibility, ivNameVisibility, ivPasswordVisibility, ivRePasswordVisibility,
          ivSendMailCode, ivSendPhoneCode, rlRegister, tvLabelCountry, tvLabelName, tvLabelPsw1,
          tvLabelPsw2, tvLabelUserName, tvLabelUserName2, tvLabelVerifyCode, tvLogin, vMailLine,
          vPhoneLine);
    }
    // Example: if btRegisterTxt through etVerifyCode exist but ivBack does not, the break leaves
    // id as R.id.ivBack, and getResourceName gives a name of the form com.yy.autokey:id/ivBack.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that name, so a layout edit that removes or renames any
    // required id fails at bind time instead of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
