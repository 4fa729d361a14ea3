/*
 * Gives typed, non-null access to the views of the fragment_login layout, in the same way as the
 * other binding classes. The only entry points are the static factories. inflate creates the tree
 * from the layout resource and forwards its root to bind, and bind accepts an already inflated
 * tree. bind resolves twenty-one child views by id in a fixed order and builds an instance only if
 * every lookup succeeds. Otherwise it throws, naming the first id that was absent.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root handed to bind and returned by getRoot; the child fields all reference views found
   * below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbLoginPwdKeep;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivFb;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPasswordVisibility;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final ImageView ivWx;

  @NonNull
  public final RelativeLayout llLogin;

  @NonNull
  public final RelativeLayout lyOtherLogin;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvLabelPsw;

  @NonNull
  public final TextView tvLabelUserName;

  @NonNull
  public final TextView tvLogin;

  /**
   * Typed as AppCompatButton, so whatever view carries the tvLoginTxt id in the layout must be an
   * instance of that class for bind to succeed.
   */
  @NonNull
  public final AppCompatButton tvLoginTxt;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSelectLoginGgg;

  @NonNull
  public final TextView tvSelectLoginPri;

  @NonNull
  public final TextView tvSelectLoginUser;

  /**
   * Private so that only bind creates instances, after checking each argument for null; nothing is
   * copied or checked here.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbLoginPwdKeep,
      @NonNull EditText etPassword, @NonNull EditText etUsername, @NonNull ImageView ivClear,
      @NonNull ImageView ivFb, @NonNull ImageView ivLogo, @NonNull ImageView ivPasswordVisibility,
      @NonNull ImageView ivThird, @NonNull ImageView ivWx, @NonNull RelativeLayout llLogin,
      @NonNull RelativeLayout lyOtherLogin, @NonNull TextView tvForgetPsw,
      @NonNull TextView tvLabelPsw, @NonNull TextView tvLabelUserName, @NonNull TextView tvLogin,
      @NonNull AppCompatButton tvLoginTxt, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvRegister, @NonNull TextView tvSelectLoginGgg,
      @NonNull TextView tvSelectLoginPri, @NonNull TextView tvSelectLoginUser) {
    this.rootView = rootView;
    this.cbLoginPwdKeep = cbLoginPwdKeep;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivClear = ivClear;
    this.ivFb = ivFb;
    this.ivLogo = ivLogo;
    this.ivPasswordVisibility = ivPasswordVisibility;
    this.ivThird = ivThird;
    this.ivWx = ivWx;
    this.llLogin = llLogin;
    this.lyOtherLogin = lyOtherLogin;
    this.tvForgetPsw = tvForgetPsw;
    this.tvLabelPsw = tvLabelPsw;
    this.tvLabelUserName = tvLabelUserName;
    this.tvLogin = tvLogin;
    this.tvLoginTxt = tvLoginTxt;
    this.tvOtherLogin = tvOtherLogin;
    this.tvRegister = tvRegister;
    this.tvSelectLoginGgg = tvSelectLoginGgg;
    this.tvSelectLoginPri = tvSelectLoginPri;
    this.tvSelectLoginUser = tvSelectLoginUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the root exactly as bind received it, typed as ConstraintLayout through the cast
    // in bind.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the inflated root gets no parent-derived layout params
    // and is not yet in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: with attachToRoot true, inflate returns the parent rather
    // than the layout's root, which bind would then search instead. The parent is used only to
    // produce layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break from any check jumps past the return to the throw below; id keeps the last value
    // assigned, which is the id whose lookup failed.
    missingId: {
      id = R.id.cb_login_pwd_keep;
      // A null result means no view under rootView has this id; a view with the id but another
      // class fails with ClassCastException at this assignment rather than reaching the null
      // check.
      CheckBox cbLoginPwdKeep = ViewBindings.findChildViewById(rootView, id);
      if (cbLoginPwdKeep == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etUsername;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_fb;
      ImageView ivFb = ViewBindings.findChildViewById(rootView, id);
      if (ivFb == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPasswordVisibility;
      ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.iv_third;
      ImageView ivThird = ViewBindings.findChildViewById(rootView, id);
      if (ivThird == null) {
        break missingId;
      }

      id = R.id.iv_wx;
      ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
      if (ivWx == null) {
        break missingId;
      }

      id = R.id.llLogin;
      RelativeLayout llLogin = ViewBindings.findChildViewById(rootView, id);
      if (llLogin == null) {
        break missingId;
      }

      id = R.id.lyOtherLogin;
      RelativeLayout lyOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvForgetPsw;
      TextView tvForgetPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPsw == null) {
        break missingId;
      }

      id = R.id.tvLabelPsw;
      TextView tvLabelPsw = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelPsw == null) {
        break missingId;
      }

      id = R.id.tvLabelUserName;
      TextView tvLabelUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserName == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvLoginTxt;
      // Unlike its neighbours, this lookup is assigned to AppCompatButton. A TextView that is not
      // an AppCompatButton under this id would raise ClassCastException, not the missing-view
      // error.
      AppCompatButton tvLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTxt == null) {
        break missingId;
      }

      id = R.id.tvOtherLogin;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      // Runs only when all twenty-one views were found; the cast also requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown even with every child present.
      return new FragmentLoginBinding((ConstraintLayout) rootView, cbLoginPwdKeep, etPassword,
          etUsername, ivClear, ivFb, ivLogo, ivPasswordVisibility, ivThird, ivWx, llLogin,
          lyOtherLogin, tvForgetPsw, tvLabelPsw, tvLabelUserName, tvLogin, tvLoginTxt, tvOtherLogin,
          tvRegister, tvSelectLoginGgg, tvSelectLoginPri, tvSelectLoginUser);
    }
    // Example: with cb_login_pwd_keep and etPassword found but etUsername absent, the third check
    // breaks with id set to R.id.etUsername. getResourceName turns it into its full name, package
    // and type included, so the message points at etUsername; any later missing views go
    // unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
