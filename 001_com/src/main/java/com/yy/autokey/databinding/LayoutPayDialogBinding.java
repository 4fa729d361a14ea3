/*
 * Gives typed, non-null access to the views of the layout_pay_dialog layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and hands its root to bind. bind looks
 * up each required child by id, stops at the first one it cannot find, and otherwise passes every
 * view to the private constructor, which stores them in final fields. A missing child ends in a
 * NullPointerException naming its id, so any binding that is returned holds every view. The object
 * keeps no other state, and its fields never change after construction.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class LayoutPayDialogBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; bind casts the view it is given to LinearLayout, so
   * the inflated layout must have a LinearLayout at its root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is never null, because bind
   * builds no binding while any of these views is missing.
   */
  @NonNull
  public final Button btnPay;

  @NonNull
  public final ImageView ivAliIcon;

  @NonNull
  public final ImageView ivBalanceIcon;

  @NonNull
  public final ImageView ivWxIcon;

  @NonNull
  public final RadioButton rbAliPay;

  @NonNull
  public final RadioButton rbBalancePay;

  @NonNull
  public final RadioButton rbWxPay;

  @NonNull
  public final RelativeLayout rlAliPay;

  @NonNull
  public final RelativeLayout rlBalancePay;

  @NonNull
  public final RelativeLayout rlWxPay;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalancePay;

  @NonNull
  public final TextView tvBalancePayContext;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPayMoney;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private LayoutPayDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull ImageView ivAliIcon, @NonNull ImageView ivBalanceIcon, @NonNull ImageView ivWxIcon,
      @NonNull RadioButton rbAliPay, @NonNull RadioButton rbBalancePay,
      @NonNull RadioButton rbWxPay, @NonNull RelativeLayout rlAliPay,
      @NonNull RelativeLayout rlBalancePay, @NonNull RelativeLayout rlWxPay,
      @NonNull TextView tvBalance, @NonNull TextView tvBalancePay,
      @NonNull TextView tvBalancePayContext, @NonNull TextView tvCancel,
      @NonNull TextView tvPayMoney) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivAliIcon = ivAliIcon;
    this.ivBalanceIcon = ivBalanceIcon;
    this.ivWxIcon = ivWxIcon;
    this.rbAliPay = rbAliPay;
    this.rbBalancePay = rbBalancePay;
    this.rbWxPay = rbWxPay;
    this.rlAliPay = rlAliPay;
    this.rlBalancePay = rlBalancePay;
    this.rlWxPay = rlWxPay;
    this.tvBalance = tvBalance;
    this.tvBalancePay = tvBalancePay;
    this.tvBalancePayContext = tvBalancePayContext;
    this.tvCancel = tvCancel;
    this.tvPayMoney = tvPayMoney;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for that container, but
    // attachToRoot is false, so adding the view happens only in the step below and only when
    // asked.
    View root = inflater.inflate(R.layout.layout_pay_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayDialogBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break the id of the failed lookup can still
    // be read.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view.
    // The lookups run in the listed order, which decides which id is reported when several views
    // are absent.
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_ali_icon;
      ImageView ivAliIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAliIcon == null) {
        break missingId;
      }

      id = R.id.iv_balance_icon;
      ImageView ivBalanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBalanceIcon == null) {
        break missingId;
      }

      id = R.id.iv_wx_icon;
      ImageView ivWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWxIcon == null) {
        break missingId;
      }

      id = R.id.rb_ali_pay;
      RadioButton rbAliPay = ViewBindings.findChildViewById(rootView, id);
      if (rbAliPay == null) {
        break missingId;
      }

      id = R.id.rb_balance_pay;
      RadioButton rbBalancePay = ViewBindings.findChildViewById(rootView, id);
      if (rbBalancePay == null) {
        break missingId;
      }

      id = R.id.rb_wx_pay;
      RadioButton rbWxPay = ViewBindings.findChildViewById(rootView, id);
      if (rbWxPay == null) {
        break missingId;
      }

      id = R.id.rl_ali_pay;
      RelativeLayout rlAliPay = ViewBindings.findChildViewById(rootView, id);
      if (rlAliPay == null) {
        break missingId;
      }

      id = R.id.rl_balance_pay;
      RelativeLayout rlBalancePay = ViewBindings.findChildViewById(rootView, id);
      if (rlBalancePay == null) {
        break missingId;
      }

      id = R.id.rl_wx_pay;
      RelativeLayout rlWxPay = ViewBindings.findChildViewById(rootView, id);
      if (rlWxPay == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_pay;
      TextView tvBalancePay = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePay == null) {
        break missingId;
      }

      id = R.id.tv_balance_pay_context;
      TextView tvBalancePayContext = ViewBindings.findChildViewById(rootView, id);
      if (tvBalancePayContext == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pay_money;
      TextView tvPayMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMoney == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the cast throws ClassCastException if the
      // root view is not a LinearLayout.
      return new LayoutPayDialogBinding((LinearLayout) rootView, btnPay, ivAliIcon, ivBalanceIcon,
          ivWxIcon, rbAliPay, rbBalancePay, rbWxPay, rlAliPay, rlBalancePay, rlWxPay, tvBalance,
          tvBalancePay, tvBalancePayContext, tvCancel, tvPayMoney);
    }
    // Example: if only tv_balance is absent, the lookups from btn_pay through rl_wx_pay succeed,
    // id holds R.id.tv_balance at the break, and the message ends with a resource name such as
    // "<package>:id/tv_balance".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
