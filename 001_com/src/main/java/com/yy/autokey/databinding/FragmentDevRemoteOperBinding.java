/*
 * Wraps one inflated R.layout.fragment_dev_remote_oper tree in an object holding typed references
 * to its root ConstraintLayout and 49 descendant views, so callers reach them through fields
 * instead of repeated lookups. Control runs one way: either inflate overload builds the tree and
 * hands its root to bind, which looks up every view by id in a fixed order before the private
 * constructor stores them. If any view is absent, bind throws a NullPointerException naming that
 * id, so a binding object exists only when every field is non-null. Each successful bind call
 * returns a new instance, and instances share no state.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;
import com.yy.autokey.view.RoundRelativeLayout;

public final class FragmentDevRemoteOperBinding implements ViewBinding {
  /**
   * Holds the same view that bind received. It is kept private and exposed only through getRoot,
   * so the root is reached as the ViewBinding contract expects.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once, by the constructor. Because bind rejects
   * any missing view before construction, none of these fields can be null on a live binding.
   */
  @NonNull
  public final ConstraintLayout clAutoDisconnect;

  @NonNull
  public final ConstraintLayout clAutoInfo;

  @NonNull
  public final ImageView imgAuto;

  /**
   * ImageButton is a subclass of ImageView, but the lookup in bind is typed as ImageButton. A
   * plain ImageView under R.id.imgbtnRefreshState would therefore fail the cast rather than bind.
   */
  @NonNull
  public final ImageButton imgbtnRefreshState;

  /**
   * The six item fields use the app's RoundRelativeLayout type. The view under each matching id
   * must be that class, or a subclass of it, for bind to succeed.
   */
  @NonNull
  public final RoundRelativeLayout itemCloseLong;

  @NonNull
  public final RoundRelativeLayout itemCloseShort;

  @NonNull
  public final RoundRelativeLayout itemDevGPS;

  @NonNull
  public final RoundRelativeLayout itemDevLine;

  @NonNull
  public final RoundRelativeLayout itemOpenLong;

  @NonNull
  public final RoundRelativeLayout itemOpenShort;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow5;

  @NonNull
  public final ImageView ivArrow6;

  @NonNull
  public final ImageView ivArrow7;

  @NonNull
  public final ImageView ivArrow8;

  @NonNull
  public final ImageView ivArrowOpenLong;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivLabelAutoMap;

  @NonNull
  public final ImageView ivLabelChangeKey;

  @NonNull
  public final ImageView ivLabelConfig;

  @NonNull
  public final ImageView ivLabelDevGps;

  @NonNull
  public final ImageView ivLabelDevLine;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutConfirmTips;

  @NonNull
  public final ConstraintLayout layoutRemote;

  /**
   * Typed as the app's RoundConstraintLayout, not the androidx ConstraintLayout used for the other
   * constraint containers. The layout must therefore declare that class under
   * R.id.layout_status_tips.
   */
  @NonNull
  public final RoundConstraintLayout layoutStatusTips;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final ProgressBar prgbarConnectLoading;

  /**
   * tvAutoID and tvAutoId are two separate views, bound from R.id.tvAutoID and R.id.tvAutoId.
   * Those ids differ only in letter case, so a change to one field does not affect the other.
   */
  @NonNull
  public final TextView tvAutoID;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvAutoOnLineState;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLabelAutoMap;

  @NonNull
  public final TextView tvLabelChangeKey;

  @NonNull
  public final TextView tvLabelDevGps;

  @NonNull
  public final TextView tvLabelDevLine;

  @NonNull
  public final TextView tvLabelModeCarWash;

  @NonNull
  public final TextView tvLabelOpenShort;

  @NonNull
  public final TextView tvStartDeviceStatus;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvssfd1;

  @NonNull
  public final TextView tvssfd2;

  /**
   * Declared as a plain View, so any widget class under R.id.v_sdfsf1 binds without a type
   * mismatch.
   */
  @NonNull
  public final View vSdfsf1;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private, so bind is the only caller. That guarantees every instance was built from views that
   * bind has already checked for null.
   */
  private FragmentDevRemoteOperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAutoDisconnect, @NonNull ConstraintLayout clAutoInfo,
      @NonNull ImageView imgAuto, @NonNull ImageButton imgbtnRefreshState,
      @NonNull RoundRelativeLayout itemCloseLong, @NonNull RoundRelativeLayout itemCloseShort,
      @NonNull RoundRelativeLayout itemDevGPS, @NonNull RoundRelativeLayout itemDevLine,
      @NonNull RoundRelativeLayout itemOpenLong, @NonNull RoundRelativeLayout itemOpenShort,
      @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow5, @NonNull ImageView ivArrow6,
      @NonNull ImageView ivArrow7, @NonNull ImageView ivArrow8,
      @NonNull ImageView ivArrowOpenLong, @NonNull ImageView ivBack, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivLabelAutoMap, @NonNull ImageView ivLabelChangeKey,
      @NonNull ImageView ivLabelConfig, @NonNull ImageView ivLabelDevGps,
      @NonNull ImageView ivLabelDevLine, @NonNull ImageView ivStatus,
      @NonNull LinearLayout layoutBottom, @NonNull ConstraintLayout layoutConfirmTips,
      @NonNull ConstraintLayout layoutRemote, @NonNull RoundConstraintLayout layoutStatusTips,
      @NonNull RelativeLayout layoutTop, @NonNull ProgressBar prgbarConnectLoading,
      @NonNull TextView tvAutoID, @NonNull TextView tvAutoId,
      @NonNull TextView tvAutoOnLineState, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvLabelAutoMap,
      @NonNull TextView tvLabelChangeKey, @NonNull TextView tvLabelDevGps,
      @NonNull TextView tvLabelDevLine, @NonNull TextView tvLabelModeCarWash,
      @NonNull TextView tvLabelOpenShort, @NonNull TextView tvStartDeviceStatus,
      @NonNull TextView tvStatus, @NonNull TextView tvTips, @NonNull TextView tvssfd1,
      @NonNull TextView tvssfd2, @NonNull View vSdfsf1, @NonNull LinearLayout viewTitle) {
    // Assignments follow the parameter order, and bind's call site passes arguments in that same
    // order. Reordering parameters without reordering the call would compile wherever adjacent
    // types match, but it would silently swap views.
    this.rootView = rootView;
    this.clAutoDisconnect = clAutoDisconnect;
    this.clAutoInfo = clAutoInfo;
    this.imgAuto = imgAuto;
    this.imgbtnRefreshState = imgbtnRefreshState;
    this.itemCloseLong = itemCloseLong;
    this.itemCloseShort = itemCloseShort;
    this.itemDevGPS = itemDevGPS;
    this.itemDevLine = itemDevLine;
    this.itemOpenLong = itemOpenLong;
    this.itemOpenShort = itemOpenShort;
    this.ivArrow3 = ivArrow3;
    this.ivArrow5 = ivArrow5;
    this.ivArrow6 = ivArrow6;
    this.ivArrow7 = ivArrow7;
    this.ivArrow8 = ivArrow8;
    this.ivArrowOpenLong = ivArrowOpenLong;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivLabelAutoMap = ivLabelAutoMap;
    this.ivLabelChangeKey = ivLabelChangeKey;
    this.ivLabelConfig = ivLabelConfig;
    this.ivLabelDevGps = ivLabelDevGps;
    this.ivLabelDevLine = ivLabelDevLine;
    this.ivStatus = ivStatus;
    this.layoutBottom = layoutBottom;
    this.layoutConfirmTips = layoutConfirmTips;
    this.layoutRemote = layoutRemote;
    this.layoutStatusTips = layoutStatusTips;
    this.layoutTop = layoutTop;
    this.prgbarConnectLoading = prgbarConnectLoading;
    this.tvAutoID = tvAutoID;
    this.tvAutoId = tvAutoId;
    this.tvAutoOnLineState = tvAutoOnLineState;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLabelAutoMap = tvLabelAutoMap;
    this.tvLabelChangeKey = tvLabelChangeKey;
    this.tvLabelDevGps = tvLabelDevGps;
    this.tvLabelDevLine = tvLabelDevLine;
    this.tvLabelModeCarWash = tvLabelModeCarWash;
    this.tvLabelOpenShort = tvLabelOpenShort;
    this.tvStartDeviceStatus = tvStartDeviceStatus;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
    this.tvssfd1 = tvssfd1;
    this.tvssfd2 = tvssfd2;
    this.vSdfsf1 = vSdfsf1;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root without another lookup. Callers display this view, and every field
    // of the binding is a descendant of it.
    return rootView;
  }

  @NonNull
  public static FragmentDevRemoteOperBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. Under LayoutInflater's rules, layout
    // attributes on the layout's root element are then not turned into parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevRemoteOperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when the caller asked to attach. With true,
    // LayoutInflater would return the parent instead of the layout's own root, and bind would then
    // receive the wrong view.
    View root = inflater.inflate(R.layout.fragment_dev_remote_oper, parent, false);
    // Attaching is done here by hand, after inflation. This runs only when attachToParent is true,
    // and it calls addView on parent, so parent must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so inflate and bind apply the same missing-view checks and
    // the same exception.
    return bind(root);
  }

  @NonNull
  public static FragmentDevRemoteOperBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The success path returns from inside this labelled block. The code after the block therefore
    // runs only when some check breaks out, and at that point id names the view that was not
    // found.
    missingId: {
      // Lookups run in field-declaration order, and the first null stops the scan, so later views
      // are never checked. ViewBindings.findChildViewById searches the root's descendants for the
      // id, and the local variable's type sets the cast applied to the result.
      id = R.id.clAutoDisconnect;
      ConstraintLayout clAutoDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (clAutoDisconnect == null) {
        break missingId;
      }

      id = R.id.clAutoInfo;
      ConstraintLayout clAutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAutoInfo == null) {
        break missingId;
      }

      // Worked case: if clAutoDisconnect and clAutoInfo are found but nothing carries
      // R.id.img_auto, id is left holding R.id.img_auto at the break. The final throw then reports
      // a message ending in that resource's "package:id/img_auto" name.
      id = R.id.img_auto;
      ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.imgbtnRefreshState;
      // If a view with this id exists but is not an ImageButton, the implicit cast on assignment
      // throws ClassCastException here. This is a different exception from the missing-view
      // NullPointerException produced below.
      ImageButton imgbtnRefreshState = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRefreshState == null) {
        break missingId;
      }

      id = R.id.item_close_long;
      RoundRelativeLayout itemCloseLong = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseLong == null) {
        break missingId;
      }

      id = R.id.item_close_short;
      RoundRelativeLayout itemCloseShort = ViewBindings.findChildViewById(rootView, id);
      if (itemCloseShort == null) {
        break missingId;
      }

      id = R.id.itemDevGPS;
      RoundRelativeLayout itemDevGPS = ViewBindings.findChildViewById(rootView, id);
      if (itemDevGPS == null) {
        break missingId;
      }

      id = R.id.itemDevLine;
      RoundRelativeLayout itemDevLine = ViewBindings.findChildViewById(rootView, id);
      if (itemDevLine == null) {
        break missingId;
      }

      id = R.id.item_open_long;
      RoundRelativeLayout itemOpenLong = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenLong == null) {
        break missingId;
      }

      id = R.id.item_open_short;
      RoundRelativeLayout itemOpenShort = ViewBindings.findChildViewById(rootView, id);
      if (itemOpenShort == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow5;
      ImageView ivArrow5 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow5 == null) {
        break missingId;
      }

      id = R.id.iv_arrow6;
      ImageView ivArrow6 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow6 == null) {
        break missingId;
      }

      id = R.id.iv_arrow7;
      ImageView ivArrow7 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow7 == null) {
        break missingId;
      }

      id = R.id.iv_arrow8;
      ImageView ivArrow8 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow8 == null) {
        break missingId;
      }

      id = R.id.iv_arrow_open_long;
      ImageView ivArrowOpenLong = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowOpenLong == null) {
        break missingId;
      }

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

      id = R.id.iv_label_auto_map;
      ImageView ivLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelAutoMap == null) {
        break missingId;
      }

      id = R.id.iv_label_change_key;
      ImageView ivLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelChangeKey == null) {
        break missingId;
      }

      id = R.id.iv_label_config;
      ImageView ivLabelConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelConfig == null) {
        break missingId;
      }

      id = R.id.iv_label_dev_gps;
      ImageView ivLabelDevGps = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelDevGps == null) {
        break missingId;
      }

      id = R.id.iv_label_dev_line;
      ImageView ivLabelDevLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelDevLine == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_confirm_tips;
      ConstraintLayout layoutConfirmTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirmTips == null) {
        break missingId;
      }

      id = R.id.layout_remote;
      ConstraintLayout layoutRemote = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemote == null) {
        break missingId;
      }

      id = R.id.layout_status_tips;
      RoundConstraintLayout layoutStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusTips == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.prgbar_connect_loading;
      ProgressBar prgbarConnectLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgbarConnectLoading == null) {
        break missingId;
      }

      // These checks follow the same order as the fields, so when both case-variant ids are
      // missing, only R.id.tvAutoID is reported.
      id = R.id.tvAutoID;
      TextView tvAutoID = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoID == null) {
        break missingId;
      }

      id = R.id.tvAutoId;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tvAutoOnLineState;
      TextView tvAutoOnLineState = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOnLineState == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_auto_map;
      TextView tvLabelAutoMap = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAutoMap == null) {
        break missingId;
      }

      id = R.id.tv_label_change_key;
      TextView tvLabelChangeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelChangeKey == null) {
        break missingId;
      }

      id = R.id.tv_label_dev_gps;
      TextView tvLabelDevGps = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDevGps == null) {
        break missingId;
      }

      id = R.id.tv_label_dev_line;
      TextView tvLabelDevLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelDevLine == null) {
        break missingId;
      }

      id = R.id.tv_label_mode_car_wash;
      TextView tvLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelModeCarWash == null) {
        break missingId;
      }

      id = R.id.tv_label_open_short;
      TextView tvLabelOpenShort = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOpenShort == null) {
        break missingId;
      }

      id = R.id.tv_start_device_status;
      TextView tvStartDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvssfd1;
      TextView tvssfd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvssfd1 == null) {
        break missingId;
      }

      id = R.id.tvssfd2;
      TextView tvssfd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvssfd2 == null) {
        break missingId;
      }

      id = R.id.v_sdfsf1;
      // Because the target type is View, this lookup can only fail by returning null, never by a
      // type mismatch.
      View vSdfsf1 = ViewBindings.findChildViewById(rootView, id);
      if (vSdfsf1 == null) {
        break missingId;
      }

      id = R.id.view_title;
      // This is the last check. Reaching the constructor call means all 49 lookups returned
      // non-null values of their declared types.
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root class
      // makes bind throw ClassCastException. Arguments must stay in the constructor's parameter
      // order.
      return new FragmentDevRemoteOperBinding((ConstraintLayout) rootView, clAutoDisconnect,
          clAutoInfo, imgAuto, imgbtnRefreshState, itemCloseLong, itemCloseShort, itemDevGPS,
          itemDevLine, itemOpenLong, itemOpenShort, ivArrow3, ivArrow5, ivArrow6, ivArrow7, ivArrow8,
          ivArrowOpenLong, ivBack, ivBluetooth, ivLabelAutoMap, ivLabelChangeKey, ivLabelConfig,
          ivLabelDevGps, ivLabelDevLine, ivStatus, layoutBottom, layoutConfirmTips, layoutRemote,
          layoutStatusTips, layoutTop, prgbarConnectLoading, tvAutoID, tvAutoId, tvAutoOnLineState,
          tvCancel, tvConfirm, tvDialogTitle, tvLabelAutoMap, tvLabelChangeKey, tvLabelDevGps,
          tvLabelDevLine, tvLabelModeCarWash, tvLabelOpenShort, tvStartDeviceStatus, tvStatus,
          tvTips, tvssfd1, tvssfd2, vSdfsf1, viewTitle);
    }
    // Converts the numeric id left by the failed check into its full resource name, so the message
    // identifies the view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch that type also catch a layout that
    // lacks a required view. The message is the fixed prefix followed by the resource name from
    // the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
