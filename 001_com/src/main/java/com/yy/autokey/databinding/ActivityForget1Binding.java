/*
 * Gives callers typed references to the views of the activity_forget1 layout, so they can reach
 * its text fields, buttons, images and containers without their own lookups. Callers get an
 * instance through inflate, which builds R.layout.activity_forget1 and passes its root to bind, or
 * by calling bind directly on a view tree they already have. bind looks up each required child by
 * id in a fixed order and stops at the first one that is absent, so a binding it returns has every
 * field set. The root must be a ConstraintLayout, and every field is final, fixed once at
 * construction.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Instances hold no state beyond the view references, so one binding stays tied to the single view
 * tree it was built from.
 */
public final class ActivityForget1Binding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind receives it as a plain View and casts it to
   * ConstraintLayout only when constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null once bind returns, because bind never constructs the
   * binding while a lookup has failed.
   */
  @NonNull
  public final RoundTextView btNextTxt;

  @NonNull
  public final RoundTextView btRegisterTxt;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etRePassword;

  /**
   * Filled from the view with id R.id.etUser_mail, so search the layout by that id rather than by
   * the field name.
   */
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
   * The lookup result is assigned to a Button-typed local without an explicit check, so the
   * element at R.id.ivSend_mail_code must be a Button or a subclass, or a ClassCastException
   * follows.
   */
  @NonNull
  public final Button ivSendMailCode;

  @NonNull
  public final LinearLayout layoutInput1;

  @NonNull
  public final LinearLayout layoutInput2;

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
   * Private, so instances come only from bind; arguments are stored as given, with null checks
   * left to bind's lookups.
   */
  private ActivityForget1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btNextTxt, @NonNull RoundTextView btRegisterTxt,
      @NonNull EditText etPassword, @NonNull EditText etRePassword, @NonNull EditText etUserMail,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivBack, @NonNull ImageView ivChina,
      @NonNull ImageView ivClear, @NonNull ImageView ivInternational, @NonNull ImageView ivRegion,
      @NonNull Button ivSendMailCode, @NonNull LinearLayout layoutInput1,
      @NonNull LinearLayout layoutInput2, @NonNull ConstraintLayout layoutRegion,
      @NonNull TextView tvChoseRegion, @NonNull TextView tvEmailInput,
      @NonNull TextView tvLabelRegion, @NonNull TextView tvLogin, @NonNull TextView tvRegion,
      @NonNull TextView tvRegionChina, @NonNull TextView tvRegionInternational) {
    this.rootView = rootView;
    this.btNextTxt = btNextTxt;
    this.btRegisterTxt = btRegisterTxt;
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
  }

  /**
   * Meets the ViewBinding contract by returning the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is built without parent layout params and is not attached anywhere.
   */
  @NonNull
  public static ActivityForget1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityForget1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching: the inflater still uses a given parent to build the
    // root's layout params, and adding the view afterwards keeps root as the inflated view rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_forget1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a required id throws after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityForget1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view's id; the block returns only when every lookup succeeds.
    missingId: {
      id = R.id.btNextTxt;
      // ViewBindings.findChildViewById searches the views below rootView and returns null when
      // none has the id; the generic result takes the local's declared type.
      RoundTextView btNextTxt = ViewBindings.findChildViewById(rootView, id);
      if (btNextTxt == null) {
        break missingId;
      }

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

      // The id R.id.etUser_mail feeds the etUserMail field; the names differ.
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

      // The root cast happens only after all lookups pass, so a non-ConstraintLayout root raises
      // ClassCastException rather than the missing-view error.
      return new ActivityForget1Binding((ConstraintLayout) rootView, btNextTxt, btRegisterTxt,
          etPassword, etRePassword, etUserMail, etVerifyCode, ivBack, ivChina, ivClear,
          ivInternational, ivRegion, ivSendMailCode, layoutInput1, layoutInput2, layoutRegion,
          tvChoseRegion, tvEmailInput, tvLabelRegion, tvLogin, tvRegion, tvRegionChina,
          tvRegionInternational);
    }
    // Reached only through a break. Example: if btNextTxt and btRegisterTxt are found but
    // etPassword is not, id is R.id.etPassword here, and getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming the id; bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
