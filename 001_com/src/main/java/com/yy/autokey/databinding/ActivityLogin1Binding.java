/*
 * Gives callers typed references to the views of the activity_login_1 layout: its check boxes,
 * text fields, images, containers and text views. inflate builds R.layout.activity_login_1 and
 * passes the root to bind; bind can also be called on an existing tree. bind looks up every
 * required child by id in a fixed order, stops at the first missing one and throws with that id's
 * resource name, so a binding it returns has every field non-null. The root must be a
 * ConstraintLayout, and all fields are final and set once by the private constructor.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds only view references, so each instance stays bound to the one view tree given to bind.
 */
public final class ActivityLogin1Binding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot and cast from the View passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from R.id.check_box0; checkBox1 likewise comes from R.id.check_box1, so layout ids and
   * field names differ in form.
   */
  @NonNull
  public final CheckBox checkBox0;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivChina;

  /**
   * Bound from R.id.ivClear, an id written in a different style from the underscore-separated ids
   * around it.
   */
  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivImageView;

  @NonNull
  public final ImageView ivInternational;

  @NonNull
  public final ImageView ivPasswordVisibility;

  @NonNull
  public final ImageView ivRegion;

  @NonNull
  public final LinearLayout layoutAgree1;

  @NonNull
  public final LinearLayout layoutAgree2;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ConstraintLayout layoutRegion;

  @NonNull
  public final TextView tvChoseRegion;

  @NonNull
  public final TextView tvForgetPsw;

  @NonNull
  public final TextView tvLabelPsw;

  @NonNull
  public final TextView tvLabelRegion;

  @NonNull
  public final TextView tvLabelUserName;

  /**
   * The only custom view type here; the view at R.id.tvLoginTxt must be a RoundTextView or a
   * subclass, or assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvLoginTxt;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegionChina;

  @NonNull
  public final TextView tvRegionInternational;

  @NonNull
  public final TextView tvRegister;

  /**
   * Each field in the three pairs below binds its own id, with the 1 suffix kept in both the id
   * and the field name.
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

  /**
   * Private, so only bind creates instances; the parameters are stored in declared order with no
   * checks, as bind has already ensured each is non-null.
   */
  private ActivityLogin1Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox0,
      @NonNull CheckBox checkBox1, @NonNull EditText etPassword, @NonNull EditText etUsername,
      @NonNull ImageView ivChina, @NonNull ImageView ivClear, @NonNull ImageView ivImageView,
      @NonNull ImageView ivInternational, @NonNull ImageView ivPasswordVisibility,
      @NonNull ImageView ivRegion, @NonNull LinearLayout layoutAgree1,
      @NonNull LinearLayout layoutAgree2, @NonNull LinearLayout layoutInput,
      @NonNull ConstraintLayout layoutRegion, @NonNull TextView tvChoseRegion,
      @NonNull TextView tvForgetPsw, @NonNull TextView tvLabelPsw, @NonNull TextView tvLabelRegion,
      @NonNull TextView tvLabelUserName, @NonNull RoundTextView tvLoginTxt, @NonNull TextView tvRegion,
      @NonNull TextView tvRegionChina, @NonNull TextView tvRegionInternational,
      @NonNull TextView tvRegister, @NonNull TextView tvSelectLoginGgg,
      @NonNull TextView tvSelectLoginGgg1, @NonNull TextView tvSelectLoginPri,
      @NonNull TextView tvSelectLoginPri1, @NonNull TextView tvSelectLoginUser,
      @NonNull TextView tvSelectLoginUser1) {
    this.rootView = rootView;
    this.checkBox0 = checkBox0;
    this.checkBox1 = checkBox1;
    this.etPassword = etPassword;
    this.etUsername = etUsername;
    this.ivChina = ivChina;
    this.ivClear = ivClear;
    this.ivImageView = ivImageView;
    this.ivInternational = ivInternational;
    this.ivPasswordVisibility = ivPasswordVisibility;
    this.ivRegion = ivRegion;
    this.layoutAgree1 = layoutAgree1;
    this.layoutAgree2 = layoutAgree2;
    this.layoutInput = layoutInput;
    this.layoutRegion = layoutRegion;
    this.tvChoseRegion = tvChoseRegion;
    this.tvForgetPsw = tvForgetPsw;
    this.tvLabelPsw = tvLabelPsw;
    this.tvLabelRegion = tvLabelRegion;
    this.tvLabelUserName = tvLabelUserName;
    this.tvLoginTxt = tvLoginTxt;
    this.tvRegion = tvRegion;
    this.tvRegionChina = tvRegionChina;
    this.tvRegionInternational = tvRegionInternational;
    this.tvRegister = tvRegister;
    this.tvSelectLoginGgg = tvSelectLoginGgg;
    this.tvSelectLoginGgg1 = tvSelectLoginGgg1;
    this.tvSelectLoginPri = tvSelectLoginPri;
    this.tvSelectLoginPri1 = tvSelectLoginPri1;
    this.tvSelectLoginUser = tvSelectLoginUser;
    this.tvSelectLoginUser1 = tvSelectLoginUser1;
  }

  /**
   * Meets the ViewBinding contract by returning the root that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true needs a non-null parent, since addView is called on it without a
   * check.
   */
  @NonNull
  public static ActivityLogin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that a given parent still supplies layout params while the method
    // keeps the inflated root, which an attaching inflate would replace with the parent.
    View root = inflater.inflate(R.layout.activity_login_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws after the root is already in parent.
    return bind(root);
  }

  /**
   * Resolves every required child or throws; it never returns a partly filled binding.
   */
  @NonNull
  public static ActivityLogin1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so when a break leaves the block, id holds the first id
    // that found no view; the block returns only when every lookup succeeds.
    missingId: {
      id = R.id.check_box0;
      // ViewBindings.findChildViewById looks among the views below rootView and returns null when
      // no view has the id; the result takes the local's declared type.
      CheckBox checkBox0 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox0 == null) {
        break missingId;
      }

      id = R.id.check_box1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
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

      id = R.id.iv_china;
      ImageView ivChina = ViewBindings.findChildViewById(rootView, id);
      if (ivChina == null) {
        break missingId;
      }

      // Unlike the other ImageView ids here, this one is R.id.ivClear; renaming it in the layout
      // means changing this line.
      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_image_view;
      ImageView ivImageView = ViewBindings.findChildViewById(rootView, id);
      if (ivImageView == null) {
        break missingId;
      }

      id = R.id.iv_international;
      ImageView ivInternational = ViewBindings.findChildViewById(rootView, id);
      if (ivInternational == null) {
        break missingId;
      }

      id = R.id.ivPasswordVisibility;
      ImageView ivPasswordVisibility = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordVisibility == null) {
        break missingId;
      }

      id = R.id.iv_region;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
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

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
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

      id = R.id.tvLabelRegion;
      TextView tvLabelRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRegion == null) {
        break missingId;
      }

      id = R.id.tvLabelUserName;
      TextView tvLabelUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUserName == null) {
        break missingId;
      }

      // Requires a RoundTextView at this id; a plain TextView there would fail the assignment with
      // ClassCastException.
      id = R.id.tvLoginTxt;
      RoundTextView tvLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTxt == null) {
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

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The six lookups below run in this order, so if more than one is missing, the error names
      // the earliest.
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

      // The cast to ConstraintLayout comes after all lookups, so a root of another type yields
      // ClassCastException, not the missing-view message.
      return new ActivityLogin1Binding((ConstraintLayout) rootView, checkBox0, checkBox1, etPassword,
          etUsername, ivChina, ivClear, ivImageView, ivInternational, ivPasswordVisibility, ivRegion,
          layoutAgree1, layoutAgree2, layoutInput, layoutRegion, tvChoseRegion, tvForgetPsw,
          tvLabelPsw, tvLabelRegion, tvLabelUserName, tvLoginTxt, tvRegion, tvRegionChina,
          tvRegionInternational, tvRegister, tvSelectLoginGgg, tvSelectLoginGgg1, tvSelectLoginPri,
          tvSelectLoginPri1, tvSelectLoginUser, tvSelectLoginUser1);
    }
    // Reached only by a break. Example: if check_box0, check_box1 and etPassword are found but
    // etUsername is not, id is R.id.etUsername here, and getResourceName gives its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming the id rather than as a null
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
