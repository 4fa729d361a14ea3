/*
 * Gives typed access to the views of the fragment_config2 layout so callers can reach each view
 * through a field instead of looking it up again. A caller either inflates the layout through one
 * of the inflate overloads, which pass the new view tree to bind, or hands an existing tree to
 * bind directly. bind looks up every required child by resource id in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that id's resource
 * entry. When all lookups succeed, bind passes the found views to the private constructor, so no
 * instance ever holds a null field. Apart from these references there is no shared state, and
 * getRoot hands back the ConstraintLayout that bind was given.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Instances can only come from bind, directly or through inflate, because the constructor is
 * private, so every public field was checked for null before it was set.
 */
public final class FragmentConfig2Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; its type is
   * ConstraintLayout because bind casts the incoming root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor and is never
   * reassigned; the NonNull mark holds because bind refuses to build an instance when any lookup
   * returns null.
   */
  @NonNull
  public final ConstraintLayout clAutoState;

  @NonNull
  public final ImageView imgAuto;

  @NonNull
  public final ConstraintLayout itemCheckVer;

  @NonNull
  public final ConstraintLayout itemConfigHmhp;

  @NonNull
  public final ConstraintLayout itemConfigRiseWindow;

  @NonNull
  public final ConstraintLayout itemConfigSense;

  @NonNull
  public final ConstraintLayout itemConfigShare;

  @NonNull
  public final ConstraintLayout itemConfigUnbind;

  @NonNull
  public final ImageView ivArrowCheckVer;

  @NonNull
  public final ImageView ivArrowHmhp;

  @NonNull
  public final ImageView ivArrowKeyUnbind;

  @NonNull
  public final ImageView ivArrowRiseWindow;

  @NonNull
  public final ImageView ivArrowSense;

  @NonNull
  public final ImageView ivArrowShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivDebug;

  @NonNull
  public final ImageView ivLabelCheckVer;

  @NonNull
  public final ImageView ivLabelHmhp;

  @NonNull
  public final ImageView ivLabelKeyUnbind;

  @NonNull
  public final ImageView ivLabelRiseWindow;

  @NonNull
  public final ImageView ivLabelSense;

  @NonNull
  public final ImageView ivLabelShare;

  /**
   * Typed as the AppCompat LinearLayoutCompat, unlike viewTitle, which is the platform
   * LinearLayout; the lookup in bind assigns the result to this type, so the view in the layout
   * must be one of these or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat layoutConfigOper;

  @NonNull
  public final ConstraintLayout layoutConfigTop;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLabelCheckVer;

  @NonNull
  public final TextView tvLabelDevVer;

  @NonNull
  public final TextView tvLabelHmhp;

  @NonNull
  public final TextView tvLabelHmhpNotice;

  @NonNull
  public final TextView tvLabelRiseWindow;

  @NonNull
  public final TextView tvLabelRiseWindowNotice;

  @NonNull
  public final TextView tvLabelSense;

  @NonNull
  public final TextView tvLabelSenseNotice;

  @NonNull
  public final TextView tvLabelShare;

  @NonNull
  public final TextView tvLabelShareNotice;

  @NonNull
  public final TextView tvLabelUnbind;

  @NonNull
  public final TextView tvLabelUnbindNotice;

  /**
   * The divider fields are typed as plain View, so callers can reach only View members through
   * them without a cast.
   */
  @NonNull
  public final View viewLineHphm;

  @NonNull
  public final View viewLineShare;

  @NonNull
  public final View viewLineUnbind;

  @NonNull
  public final View viewLineWindow;

  /**
   * A platform LinearLayout, which is a different class from the LinearLayoutCompat used for
   * layoutConfigOper, so the two cannot be swapped in the layout without breaking bind.
   */
  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Parameters are matched to fields by position, and many share a type; two swapped ImageView or
   * TextView arguments in the call from bind would still compile but would put the wrong view
   * behind a field.
   */
  private FragmentConfig2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoState, @NonNull ImageView imgAuto,
      @NonNull ConstraintLayout itemCheckVer, @NonNull ConstraintLayout itemConfigHmhp,
      @NonNull ConstraintLayout itemConfigRiseWindow, @NonNull ConstraintLayout itemConfigSense,
      @NonNull ConstraintLayout itemConfigShare, @NonNull ConstraintLayout itemConfigUnbind,
      @NonNull ImageView ivArrowCheckVer, @NonNull ImageView ivArrowHmhp,
      @NonNull ImageView ivArrowKeyUnbind, @NonNull ImageView ivArrowRiseWindow,
      @NonNull ImageView ivArrowSense, @NonNull ImageView ivArrowShare, @NonNull ImageView ivBack,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivDebug,
      @NonNull ImageView ivLabelCheckVer, @NonNull ImageView ivLabelHmhp,
      @NonNull ImageView ivLabelKeyUnbind, @NonNull ImageView ivLabelRiseWindow,
      @NonNull ImageView ivLabelSense, @NonNull ImageView ivLabelShare,
      @NonNull LinearLayoutCompat layoutConfigOper, @NonNull ConstraintLayout layoutConfigTop,
      @NonNull TextView tvAutoId, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvLabelCheckVer, @NonNull TextView tvLabelDevVer,
      @NonNull TextView tvLabelHmhp, @NonNull TextView tvLabelHmhpNotice,
      @NonNull TextView tvLabelRiseWindow, @NonNull TextView tvLabelRiseWindowNotice,
      @NonNull TextView tvLabelSense, @NonNull TextView tvLabelSenseNotice,
      @NonNull TextView tvLabelShare, @NonNull TextView tvLabelShareNotice,
      @NonNull TextView tvLabelUnbind, @NonNull TextView tvLabelUnbindNotice,
      @NonNull View viewLineHphm, @NonNull View viewLineShare, @NonNull View viewLineUnbind,
      @NonNull View viewLineWindow, @NonNull LinearLayout viewTitle) {
    // No checks happen here; the non-null guarantee rests entirely on bind having checked each
    // lookup first.
    this.rootView = rootView;
    this.clAutoState = clAutoState;
    this.imgAuto = imgAuto;
    this.itemCheckVer = itemCheckVer;
    this.itemConfigHmhp = itemConfigHmhp;
    this.itemConfigRiseWindow = itemConfigRiseWindow;
    this.itemConfigSense = itemConfigSense;
    this.itemConfigShare = itemConfigShare;
    this.itemConfigUnbind = itemConfigUnbind;
    this.ivArrowCheckVer = ivArrowCheckVer;
    this.ivArrowHmhp = ivArrowHmhp;
    this.ivArrowKeyUnbind = ivArrowKeyUnbind;
    this.ivArrowRiseWindow = ivArrowRiseWindow;
    this.ivArrowSense = ivArrowSense;
    this.ivArrowShare = ivArrowShare;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivDebug = ivDebug;
    this.ivLabelCheckVer = ivLabelCheckVer;
    this.ivLabelHmhp = ivLabelHmhp;
    this.ivLabelKeyUnbind = ivLabelKeyUnbind;
    this.ivLabelRiseWindow = ivLabelRiseWindow;
    this.ivLabelSense = ivLabelSense;
    this.ivLabelShare = ivLabelShare;
    this.layoutConfigOper = layoutConfigOper;
    this.layoutConfigTop = layoutConfigTop;
    this.tvAutoId = tvAutoId;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLabelCheckVer = tvLabelCheckVer;
    this.tvLabelDevVer = tvLabelDevVer;
    this.tvLabelHmhp = tvLabelHmhp;
    this.tvLabelHmhpNotice = tvLabelHmhpNotice;
    this.tvLabelRiseWindow = tvLabelRiseWindow;
    this.tvLabelRiseWindowNotice = tvLabelRiseWindowNotice;
    this.tvLabelSense = tvLabelSense;
    this.tvLabelSenseNotice = tvLabelSenseNotice;
    this.tvLabelShare = tvLabelShare;
    this.tvLabelShareNotice = tvLabelShareNotice;
    this.tvLabelUnbind = tvLabelUnbind;
    this.tvLabelUnbindNotice = tvLabelUnbindNotice;
    this.viewLineHphm = viewLineHphm;
    this.viewLineShare = viewLineShare;
    this.viewLineUnbind = viewLineUnbind;
    this.viewLineWindow = viewLineWindow;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very object handed to bind; the ConstraintLayout return type narrows the View
    // type declared by ViewBinding, so callers get the layout class without casting.
    return rootView;
  }

  @NonNull
  public static FragmentConfig2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout_ attributes on the layout's root are not turned into
    // LayoutParams, since LayoutInflater needs a parent to build them; whoever adds the root to a
    // container later supplies them.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise the addView call
   * throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragmentConfig2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted, because
    // LayoutInflater returns the parent rather than the new root when it attaches; doing the
    // attach separately keeps root pointing at the layout's own top view, which bind requires.
    View root = inflater.inflate(R.layout.fragment_config2, parent, false);
    if (attachToParent) {
      // The root already carries LayoutParams built from parent during inflate, so adding it here
      // keeps the sizes declared in the layout.
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout that lacks an expected id fails at inflate
    // time rather than later when a field is used.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants hold every id below; the lookups search
   * inside rootView's children, so an id placed only on rootView itself is not found by them.
   */
  @NonNull
  public static FragmentConfig2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The labeled block works as an early exit: every break skips the return and falls through to
    // the error code after the block, with id still holding the id that failed. For example, if
    // only item_config_sense is missing, the six lookups before it succeed, id is left at
    // R.id.item_config_sense, and none of the later lookups run.
    missingId: {
      // The order of these lookups decides which id the error reports: when several views are
      // missing, only the first in this sequence is named.
      id = R.id.clAutoState;
      ConstraintLayout clAutoState = ViewBindings.findChildViewById(rootView, id);
      if (clAutoState == null) {
        break missingId;
      }

      id = R.id.img_auto;
      ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.item_check_ver;
      ConstraintLayout itemCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckVer == null) {
        break missingId;
      }

      id = R.id.item_config_hmhp;
      ConstraintLayout itemConfigHmhp = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigHmhp == null) {
        break missingId;
      }

      id = R.id.item_config_rise_window;
      ConstraintLayout itemConfigRiseWindow = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigRiseWindow == null) {
        break missingId;
      }

      id = R.id.item_config_sense;
      ConstraintLayout itemConfigSense = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigSense == null) {
        break missingId;
      }

      id = R.id.item_config_share;
      ConstraintLayout itemConfigShare = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigShare == null) {
        break missingId;
      }

      id = R.id.item_config_unbind;
      ConstraintLayout itemConfigUnbind = ViewBindings.findChildViewById(rootView, id);
      if (itemConfigUnbind == null) {
        break missingId;
      }

      id = R.id.iv_arrow_check_ver;
      ImageView ivArrowCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowCheckVer == null) {
        break missingId;
      }

      id = R.id.iv_arrow_hmhp;
      ImageView ivArrowHmhp = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowHmhp == null) {
        break missingId;
      }

      id = R.id.iv_arrow_key_unbind;
      ImageView ivArrowKeyUnbind = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowKeyUnbind == null) {
        break missingId;
      }

      id = R.id.iv_arrow_rise_window;
      ImageView ivArrowRiseWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRiseWindow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_sense;
      ImageView ivArrowSense = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSense == null) {
        break missingId;
      }

      id = R.id.iv_arrow_share;
      ImageView ivArrowShare = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowShare == null) {
        break missingId;
      }

      // The ids mix camelCase names such as ivBack with snake_case names such as iv_arrow_share;
      // the fields use camelCase either way, so an id must be looked up here by its exact resource
      // name, not by the field name.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.ivDebug;
      ImageView ivDebug = ViewBindings.findChildViewById(rootView, id);
      if (ivDebug == null) {
        break missingId;
      }

      id = R.id.iv_label_check_ver;
      ImageView ivLabelCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelCheckVer == null) {
        break missingId;
      }

      id = R.id.iv_label_hmhp;
      ImageView ivLabelHmhp = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelHmhp == null) {
        break missingId;
      }

      id = R.id.iv_label_key_unbind;
      ImageView ivLabelKeyUnbind = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelKeyUnbind == null) {
        break missingId;
      }

      id = R.id.iv_label_rise_window;
      ImageView ivLabelRiseWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelRiseWindow == null) {
        break missingId;
      }

      id = R.id.iv_label_sense;
      ImageView ivLabelSense = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelSense == null) {
        break missingId;
      }

      id = R.id.iv_label_share;
      ImageView ivLabelShare = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelShare == null) {
        break missingId;
      }

      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment; a layout view of another class throws a ClassCastException here instead of
      // reaching the missing-view error.
      id = R.id.layout_config_oper;
      LinearLayoutCompat layoutConfigOper = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigOper == null) {
        break missingId;
      }

      id = R.id.layout_config_top;
      ConstraintLayout layoutConfigTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigTop == null) {
        break missingId;
      }

      id = R.id.tvAutoId;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_check_ver;
      TextView tvLabelCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelCheckVer == null) {
        break missingId;
      }

      id = R.id.tv_label_dev_ver;
      TextView tvLabelDevVer = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDevVer == null) {
        break missingId;
      }

      id = R.id.tv_label_hmhp;
      TextView tvLabelHmhp = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHmhp == null) {
        break missingId;
      }

      id = R.id.tv_label_hmhp_notice;
      TextView tvLabelHmhpNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHmhpNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_rise_window;
      TextView tvLabelRiseWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRiseWindow == null) {
        break missingId;
      }

      id = R.id.tv_label_rise_window_notice;
      TextView tvLabelRiseWindowNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelRiseWindowNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_sense;
      TextView tvLabelSense = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSense == null) {
        break missingId;
      }

      id = R.id.tv_label_sense_notice;
      TextView tvLabelSenseNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSenseNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_share;
      TextView tvLabelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShare == null) {
        break missingId;
      }

      id = R.id.tv_label_share_notice;
      TextView tvLabelShareNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShareNotice == null) {
        break missingId;
      }

      id = R.id.tv_label_unbind;
      TextView tvLabelUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUnbind == null) {
        break missingId;
      }

      id = R.id.tv_label_unbind_notice;
      TextView tvLabelUnbindNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUnbindNotice == null) {
        break missingId;
      }

      id = R.id.view_line_hphm;
      View viewLineHphm = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHphm == null) {
        break missingId;
      }

      id = R.id.view_line_share;
      View viewLineShare = ViewBindings.findChildViewById(rootView, id);
      if (viewLineShare == null) {
        break missingId;
      }

      id = R.id.view_line_unbind;
      View viewLineUnbind = ViewBindings.findChildViewById(rootView, id);
      if (viewLineUnbind == null) {
        break missingId;
      }

      id = R.id.view_line_window;
      View viewLineWindow = ViewBindings.findChildViewById(rootView, id);
      if (viewLineWindow == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all of the lookups found a view.
      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast of rootView comes only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout but does hold all the children fails here with a ClassCastException
      // rather than with the missing-view message.
      return new FragmentConfig2Binding((ConstraintLayout) rootView, clAutoState, imgAuto,
          itemCheckVer, itemConfigHmhp, itemConfigRiseWindow, itemConfigSense, itemConfigShare,
          itemConfigUnbind, ivArrowCheckVer, ivArrowHmhp, ivArrowKeyUnbind, ivArrowRiseWindow,
          ivArrowSense, ivArrowShare, ivBack, ivBluetooth, ivDebug, ivLabelCheckVer, ivLabelHmhp,
          ivLabelKeyUnbind, ivLabelRiseWindow, ivLabelSense, ivLabelShare, layoutConfigOper,
          layoutConfigTop, tvAutoId, tvDialogTitle, tvLabelCheckVer, tvLabelDevVer, tvLabelHmhp,
          tvLabelHmhpNotice, tvLabelRiseWindow, tvLabelRiseWindowNotice, tvLabelSense,
          tvLabelSenseNotice, tvLabelShare, tvLabelShareNotice, tvLabelUnbind, tvLabelUnbindNotice,
          viewLineHphm, viewLineShare, viewLineUnbind, viewLineWindow, viewTitle);
    }
    // Turns the failed integer id into its full resource name, package, type and entry, so the
    // message shows which view is missing rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance and need
    // no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
