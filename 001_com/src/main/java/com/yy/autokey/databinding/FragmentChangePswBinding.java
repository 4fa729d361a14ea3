/*
 * Inflates the fragment_change_psw layout and gathers eleven required child views under its
 * ConstraintLayout root. These are a RoundTextView, three EditTexts, five ImageViews and two
 * TextViews. Both inflate overloads go through bind, which checks every id in declaration order
 * before the private constructor stores the views. Callers therefore get either a binding whose
 * every field is non-null or a NullPointerException that names the first id that was not found.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundTextView;

public final class FragmentChangePswBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btRegisterTxt;

  /**
   * The three EditTexts are separate views with separate ids; nothing here links their contents,
   * so any check that two entries match must be done by the caller.
   */
  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final EditText etUserMail;

  /**
   * Filled from R.id.ivBack, in camel case, while other bindings in this package use R.id.iv_back;
   * the two are different ids, so a layout that uses one will not satisfy the other.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivOldPswVisibility;

  /**
   * The three visibility icons are looked up by three distinct ids, R.id.ivOldPswVisibility,
   * R.id.ivOldPswVisibility2 and R.id.ivOldPswVisibility3, each checked on its own.
   */
  @NonNull
  public final ImageView ivOldPswVisibility2;

  @NonNull
  public final ImageView ivOldPswVisibility3;

  @NonNull
  public final TextView tvEmailInput;

  @NonNull
  public final TextView tvLogin;

  private FragmentChangePswBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btRegisterTxt, @NonNull EditText etPassword,
      @NonNull EditText etRePassword, @NonNull EditText etUserMail, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivOldPswVisibility,
      @NonNull ImageView ivOldPswVisibility2, @NonNull ImageView ivOldPswVisibility3,
      @NonNull TextView tvEmailInput, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.btRegisterTxt = btRegisterTxt;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.etUserMail = etUserMail;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivOldPswVisibility = ivOldPswVisibility;
    this.ivOldPswVisibility2 = ivOldPswVisibility2;
    this.ivOldPswVisibility3 = ivOldPswVisibility3;
    this.tvEmailInput = tvEmailInput;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePswBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a root with no parent-derived layout params,
    // for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only supplies layout params; parent must be non-null when
    // attachToParent is true, or the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_change_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePswBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      // Lookups run in the order of the fields. If etPassword and tvLogin are both missing, the
      // break at etPassword fires first, so the exception names only etPassword and the remaining
      // views are never searched.
      id = R.id.btRegisterTxt;
      RoundTextView btRegisterTxt = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterTxt == null) {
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

      // The field name etUserMail and the id etUser_mail differ, so a rename in the layout has to
      // be matched here by the id constant, not by the field.
      id = R.id.etUser_mail;
      EditText etUserMail = ViewBindings.findChildViewById(rootView, id);
      if (etUserMail == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The id is iv_clear in snake case, although the field and several neighbouring ids use
      // camel case.
      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivOldPswVisibility;
      ImageView ivOldPswVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPswVisibility == null) {
        break missingId;
      }

      id = R.id.ivOldPswVisibility2;
      ImageView ivOldPswVisibility2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPswVisibility2 == null) {
        break missingId;
      }

      id = R.id.ivOldPswVisibility3;
      ImageView ivOldPswVisibility3 = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPswVisibility3 == null) {
        break missingId;
      }

      id = R.id.tv_email_input;
      TextView tvEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailInput == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; binding a view of another class
      // throws ClassCastException here, after all eleven lookups have succeeded.
      return new FragmentChangePswBinding((ConstraintLayout) rootView, btRegisterTxt, etPassword,
          etRePassword, etUserMail, ivBack, ivClear, ivOldPswVisibility, ivOldPswVisibility2,
          ivOldPswVisibility3, tvEmailInput, tvLogin);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message is "Missing
    // required view with ID: " followed by, for example, a name ending in id/etUser_mail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
