/*
 * Binds the activity_register1 layout: the root ConstraintLayout plus 33 required child views.
 * These are two RoundTextViews, two CheckBoxes, five EditTexts, five ImageViews, one Button, four
 * LinearLayouts, a nested ConstraintLayout and thirteen TextViews. Both inflate methods inflate
 * the layout, optionally attach it to a parent and pass the root to bind. bind looks the children
 * up one at a time in a fixed order and builds the binding only after every lookup succeeds. The
 * first lookup that returns null ends the search, and its id is reported in a
 * NullPointerException.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundTextView;

/**
 * All 34 fields are final and set once in the private constructor, so a binding cannot be
 * re-pointed at another view tree; to get a new tree, inflate or bind again.
 */
public final class ActivityRegister1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the camel-case form of the layout ids: check_box0 becomes checkBox0 and
   * etUser_mail becomes etUserMail, while ids already in camel case, such as btNextTxt, keep their
   * spelling.
   */
  @NonNull
  public final RoundTextView btNextTxt;

  @NonNull
  public final RoundTextView btRegisterTxt;

  @NonNull
  public final CheckBox checkBox0;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  @NonNull
  public final EditText etUserMail;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChina;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivInternational;

  @NonNull
  public final ImageView ivRegion;

  /**
   * Declared as Button, so the view with id ivSend_mail_code must be a Button or a subclass of it.
   * Any other type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Button ivSendMailCode;

  @NonNull
  public final LinearLayout layoutAgree1;

  @NonNull
  public final LinearLayout layoutAgree2;

  @NonNull
  public final LinearLayout layoutInput1;

  @NonNull
  public final LinearLayout layoutInput2;

  /**
   * A nested ConstraintLayout, distinct from the root, which bind finds by the id layout_region.
   */
  @NonNull
  public final ConstraintLayout layoutRegion;

  @NonNull
  public final TextView tvChoseRegion;

  @NonNull
  public final TextView tvEmailInput;

  @NonNull
  public final TextView tvLabelRegion;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionChina;

  @NonNull
  public final TextView tvRegionInternational;

  /**
   * The pairs tvSelectLoginGgg/Ggg1, Pri/Pri1 and User/User1 are six separate required views, and
   * a layout that drops either member of a pair fails bind.
   */
  @NonNull
  public final TextView tvSelectLoginGgg;

  @NonNull
  public final TextView tvSelectLoginGgg1;

  @NonNull
  public final TextView tvSelectLoginPri;

  @NonNull
  public final TextView tvSelectLoginPri1;

  @NonNull
  public final TextView tvSelectLoginUser;

  @NonNull
  public final TextView tvSelectLoginUser1;

  private ActivityRegister1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btNextTxt, @NonNull RoundTextView btRegisterTxt,
      @NonNull CheckBox checkBox0, @NonNull CheckBox checkBox1, @NonNull EditText etName,
      @NonNull EditText etPassword, @NonNull EditText etRePassword, @NonNull EditText etUserMail,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivBack, @NonNull ImageView ivChina,
      @NonNull ImageView ivClear, @NonNull ImageView ivInternational, @NonNull ImageView ivRegion,
      @NonNull Button ivSendMailCode, @NonNull LinearLayout layoutAgree1,
      @NonNull LinearLayout layoutAgree2, @NonNull LinearLayout layoutInput1,
      @NonNull LinearLayout layoutInput2, @NonNull ConstraintLayout layoutRegion,
      @NonNull TextView tvChoseRegion, @NonNull TextView tvEmailInput,
      @NonNull TextView tvLabelRegion, @NonNull TextView tvLogin, @NonNull TextView tvRegion,
      @NonNull TextView tvRegionChina, @NonNull TextView tvRegionInternational,
      @NonNull TextView tvSelectLoginGgg, @NonNull TextView tvSelectLoginGgg1,
      @NonNull TextView tvSelectLoginPri, @NonNull TextView tvSelectLoginPri1,
      @NonNull TextView tvSelectLoginUser, @NonNull TextView tvSelectLoginUser1) {
    this.rootView = rootView;
    this.btNextTxt = btNextTxt;
    this.btRegisterTxt = btRegisterTxt;
    this.checkBox0 = checkBox0;
    this.checkBox1 = checkBox1;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.etUserMail = etUserMail;
    this.etVerifyCode = etVerifyCode;
    this.ivBack = ivBack;
    this.ivChina = ivChina;
    this.ivClear = ivClear;
    this.ivInternational = ivInternational;
    this.ivRegion = ivRegion;
    this.ivSendMailCode = ivSendMailCode;
    this.layoutAgree1 = layoutAgree1;
    this.layoutAgree2 = layoutAgree2;
    this.layoutInput1 = layoutInput1;
    this.layoutInput2 = layoutInput2;
    this.layoutRegion = layoutRegion;
    this.tvChoseRegion = tvChoseRegion;
    this.tvEmailInput = tvEmailInput;
    this.tvLabelRegion = tvLabelRegion;
    this.tvLogin = tvLogin;
    this.tvRegion = tvRegion;
    this.tvRegionChina = tvRegionChina;
    this.tvRegionInternational = tvRegionInternational;
    this.tvSelectLoginGgg = tvSelectLoginGgg;
    this.tvSelectLoginGgg1 = tvSelectLoginGgg1;
    this.tvSelectLoginPri = tvSelectLoginPri;
    this.tvSelectLoginPri1 = tvSelectLoginPri1;
    this.tvSelectLoginUser = tvSelectLoginUser;
    this.tvSelectLoginUser1 = tvSelectLoginUser1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root passed to bind, typed as ConstraintLayout because bind casts it before
    // construction.
    return rootView;
  }

  @NonNull
  public static ActivityRegister1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout parameters for the
    // root without adding it. Adding is done below only when asked, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegister1Binding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress. When a lookup breaks out of the labeled
    // block, id is left at that view's id, which the code after the block turns into the error
    // message.
    int id;
    missingId: {
      id = R.id.btNextTxt;
      // findChildViewById returns null when no matching view is found. Its result is cast to the
      // declared type at this assignment, so a view with the right id but the wrong class fails
      // here with ClassCastException rather than with the missing-view error.
      RoundTextView btNextTxt = ViewBindings.findChildViewById(rootView, id);
      if (btNextTxt == null) {
        break missingId;
      }

      id = R.id.btRegisterTxt;
      RoundTextView btRegisterTxt = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterTxt == null) {
        break missingId;
      }

      id = R.id.check_box0;
      CheckBox checkBox0 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox0 == null) {
        break missingId;
      }

      id = R.id.check_box1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      // The order of these checks decides which id is reported when several are missing. With both
      // etPassword and tvLogin absent, etPassword is the sixth lookup and tvLogin the
      // twenty-fourth, so the message names etPassword.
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

      id = R.id.iv_china;
      ImageView ivChina = ViewBindings.findChildViewById(rootView, id);
      if (ivChina == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_international;
      ImageView ivInternational = ViewBindings.findChildViewById(rootView, id);
      if (ivInternational == null) {
        break missingId;
      }

      id = R.id.iv_region;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ivSend_mail_code;
      Button ivSendMailCode = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMailCode == null) {
        break missingId;
      }

      id = R.id.layout_agree1;
      LinearLayout layoutAgree1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgree1 == null) {
        break missingId;
      }

      id = R.id.layout_agree2;
      LinearLayout layoutAgree2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgree2 == null) {
        break missingId;
      }

      id = R.id.layout_input1;
      LinearLayout layoutInput1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput1 == null) {
        break missingId;
      }

      id = R.id.layout_input2;
      LinearLayout layoutInput2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput2 == null) {
        break missingId;
      }

      id = R.id.layout_region;
      ConstraintLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.tv_chose_region;
      TextView tvChoseRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseRegion == null) {
        break missingId;
      }

      id = R.id.tv_email_input;
      TextView tvEmailInput = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailInput == null) {
        break missingId;
      }

      id = R.id.tvLabelRegion;
      TextView tvLabelRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRegion == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_region_china;
      TextView tvRegionChina = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionChina == null) {
        break missingId;
      }

      id = R.id.tv_region_international;
      TextView tvRegionInternational = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionInternational == null) {
        break missingId;
      }

      id = R.id.tv_select_login_ggg;
      TextView tvSelectLoginGgg = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginGgg == null) {
        break missingId;
      }

      id = R.id.tv_select_login_ggg1;
      TextView tvSelectLoginGgg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginGgg1 == null) {
        break missingId;
      }

      id = R.id.tv_select_login_pri;
      TextView tvSelectLoginPri = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginPri == null) {
        break missingId;
      }

      id = R.id.tv_select_login_pri1;
      TextView tvSelectLoginPri1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginPri1 == null) {
        break missingId;
      }

      id = R.id.tv_select_login_user;
      TextView tvSelectLoginUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginUser == null) {
        break missingId;
      }

      id = R.id.tv_select_login_user1;
      TextView tvSelectLoginUser1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLoginUser1 == null) {
        break missingId;
      }

      // Reached only when none of the 33 lookups broke out. The root is cast to ConstraintLayout
      // only here, so a root of another type passes every lookup and then fails with
      // ClassCastException instead of a missing-view message.
      return new ActivityRegister1Binding((ConstraintLayout) rootView, btNextTxt, btRegisterTxt,
          checkBox0, checkBox1, etName, etPassword, etRePassword, etUserMail, etVerifyCode, ivBack,
          ivChina, ivClear, ivInternational, ivRegion, ivSendMailCode, layoutAgree1, layoutAgree2,
          layoutInput1, layoutInput2, layoutRegion, tvChoseRegion, tvEmailInput, tvLabelRegion,
          tvLogin, tvRegion, tvRegionChina, tvRegionInternational, tvSelectLoginGgg,
          tvSelectLoginGgg1, tvSelectLoginPri, tvSelectLoginPri1, tvSelectLoginUser,
          tvSelectLoginUser1);
    }
    // getResourceName gives the full resource name in package:type/entry form, so a missing
    // tvLogin view yields a message ending in id/tvLogin. It throws Resources.NotFoundException if
    // the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by throwing rather than by returning null, so callers never receive a
    // partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
