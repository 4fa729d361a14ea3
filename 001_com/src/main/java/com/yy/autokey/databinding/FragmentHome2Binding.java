/*
 * Holds typed references to the views of the fragment_home_2 layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree from that layout resource, optionally
 * attaches it to a parent, and then hands the root to bind. bind looks up each required child by
 * id in a fixed order and only builds an instance through the private constructor if every lookup
 * succeeds. A missing id ends the lookups at the first gap and throws NullPointerException naming
 * that id's resource. All fields are final and set once, so an instance always reflects the single
 * tree it was bound to.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Implements the ViewBinding contract through getRoot, which returns the top ConstraintLayout;
 * every other view is a public final field filled by bind.
 */
public final class FragmentHome2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its value is the View passed to bind, cast to
   * ConstraintLayout after all child lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAutoInfo;

  @NonNull
  public final ImageView imgAuto;

  @NonNull
  public final ImageView imgAutoFind;

  @NonNull
  public final ImageView imgAutoLock;

  @NonNull
  public final ImageView imgAutoOpen;

  @NonNull
  public final ImageView imgAutoTrunk;

  @NonNull
  public final RelativeLayout itemBluetoothState;

  @NonNull
  public final RelativeLayout itemConfig;

  @NonNull
  public final RelativeLayout itemModeCarWash;

  @NonNull
  public final RelativeLayout itemSkinManager;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivLabelConfig;

  @NonNull
  public final ImageView ivLabelModeCarWash;

  @NonNull
  public final ImageView ivLabelSkinManager;

  @NonNull
  public final RelativeLayout layoutAutoFind;

  @NonNull
  public final RelativeLayout layoutAutoLock;

  @NonNull
  public final RelativeLayout layoutAutoOpen;

  @NonNull
  public final RelativeLayout layoutAutoTrunk;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final TextView tvAutoFind;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvAutoLock;

  @NonNull
  public final TextView tvAutoOpen;

  @NonNull
  public final TextView tvAutoTrunk;

  @NonNull
  public final TextView tvCarWashState;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvKeyConnectState;

  @NonNull
  public final TextView tvLabelConfig;

  @NonNull
  public final TextView tvLabelKey;

  @NonNull
  public final TextView tvLabelModeCarWash;

  @NonNull
  public final TextView tvLabelSkinManager;

  /**
   * The viewLine fields are typed as plain View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View viewLine0;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLineBelowConfigItem;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private, so instances come only from bind, directly or through inflate. The argument order
   * must match the call at the end of bind exactly; many parameters share a type (for example the
   * ImageViews and TextViews), so swapping two of them would compile and silently wire a field to
   * the wrong view.
   */
  private FragmentHome2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAutoInfo,
      @NonNull ImageView imgAuto, @NonNull ImageView imgAutoFind, @NonNull ImageView imgAutoLock,
      @NonNull ImageView imgAutoOpen, @NonNull ImageView imgAutoTrunk,
      @NonNull RelativeLayout itemBluetoothState, @NonNull RelativeLayout itemConfig,
      @NonNull RelativeLayout itemModeCarWash, @NonNull RelativeLayout itemSkinManager,
      @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow4, @NonNull ImageView ivBack,
      @NonNull ImageView ivBluetooth, @NonNull ImageView ivLabel,
      @NonNull ImageView ivLabelConfig, @NonNull ImageView ivLabelModeCarWash,
      @NonNull ImageView ivLabelSkinManager, @NonNull RelativeLayout layoutAutoFind,
      @NonNull RelativeLayout layoutAutoLock, @NonNull RelativeLayout layoutAutoOpen,
      @NonNull RelativeLayout layoutAutoTrunk, @NonNull LinearLayout layoutBottom,
      @NonNull ConstraintLayout layoutControl, @NonNull RelativeLayout layoutTop,
      @NonNull TextView tvAutoFind, @NonNull TextView tvAutoId, @NonNull TextView tvAutoLock,
      @NonNull TextView tvAutoOpen, @NonNull TextView tvAutoTrunk, @NonNull TextView tvCarWashState,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvKeyConnectState,
      @NonNull TextView tvLabelConfig, @NonNull TextView tvLabelKey,
      @NonNull TextView tvLabelModeCarWash, @NonNull TextView tvLabelSkinManager,
      @NonNull View viewLine0, @NonNull View viewLine1, @NonNull View viewLine2,
      @NonNull View viewLineBelowConfigItem, @NonNull LinearLayout viewTitle) {
    // Plain one-to-one assignment with no null checks, because bind has already rejected every
    // missing view before calling here.
    this.rootView = rootView;
    this.clAutoInfo = clAutoInfo;
    this.imgAuto = imgAuto;
    this.imgAutoFind = imgAutoFind;
    this.imgAutoLock = imgAutoLock;
    this.imgAutoOpen = imgAutoOpen;
    this.imgAutoTrunk = imgAutoTrunk;
    this.itemBluetoothState = itemBluetoothState;
    this.itemConfig = itemConfig;
    this.itemModeCarWash = itemModeCarWash;
    this.itemSkinManager = itemSkinManager;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivLabel = ivLabel;
    this.ivLabelConfig = ivLabelConfig;
    this.ivLabelModeCarWash = ivLabelModeCarWash;
    this.ivLabelSkinManager = ivLabelSkinManager;
    this.layoutAutoFind = layoutAutoFind;
    this.layoutAutoLock = layoutAutoLock;
    this.layoutAutoOpen = layoutAutoOpen;
    this.layoutAutoTrunk = layoutAutoTrunk;
    this.layoutBottom = layoutBottom;
    this.layoutControl = layoutControl;
    this.layoutTop = layoutTop;
    this.tvAutoFind = tvAutoFind;
    this.tvAutoId = tvAutoId;
    this.tvAutoLock = tvAutoLock;
    this.tvAutoOpen = tvAutoOpen;
    this.tvAutoTrunk = tvAutoTrunk;
    this.tvCarWashState = tvCarWashState;
    this.tvDialogTitle = tvDialogTitle;
    this.tvKeyConnectState = tvKeyConnectState;
    this.tvLabelConfig = tvLabelConfig;
    this.tvLabelKey = tvLabelKey;
    this.tvLabelModeCarWash = tvLabelModeCarWash;
    this.tvLabelSkinManager = tvLabelSkinManager;
    this.viewLine0 = viewLine0;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLineBelowConfigItem = viewLineBelowConfigItem;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object given to bind; the getter creates nothing new.
    return rootView;
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; without a parent the inflater has no
    // container to build LayoutParams for the root, so the root's own layout attributes only take
    // effect once it is added to some parent later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHome2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can supply LayoutParams for the root
    // without the inflater attaching it; with true the inflater would return the parent instead of
    // the layout's root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_home_2, parent, false);
    // attachToParent true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the returned object's getRoot is the view now held by
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHome2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break its last assigned value still
    // identifies which lookup failed, for the error message below.
    int id;
    // Every failed lookup breaks out of this block, and the success path returns from inside it,
    // so reaching the code after the block always means some required view was missing.
    missingId: {
      id = R.id.clAutoInfo;
      // findChildViewById searches below rootView and returns its result typed by the assignment,
      // so a view with a matching id but a different class throws ClassCastException here rather
      // than counting as missing.
      ConstraintLayout clAutoInfo = ViewBindings.findChildViewById(rootView, id);
      if (clAutoInfo == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence, so when several ids are absent only the first one in
      // this order is reported; for example, if both img_auto and tvAutoId are missing, the
      // message names img_auto.
      id = R.id.img_auto;
      ImageView imgAuto = ViewBindings.findChildViewById(rootView, id);
      if (imgAuto == null) {
        break missingId;
      }

      id = R.id.img_auto_find;
      ImageView imgAutoFind = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoFind == null) {
        break missingId;
      }

      id = R.id.img_auto_lock;
      ImageView imgAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoLock == null) {
        break missingId;
      }

      id = R.id.img_auto_open;
      ImageView imgAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoOpen == null) {
        break missingId;
      }

      id = R.id.img_auto_trunk;
      ImageView imgAutoTrunk = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoTrunk == null) {
        break missingId;
      }

      id = R.id.item_bluetooth_state;
      RelativeLayout itemBluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (itemBluetoothState == null) {
        break missingId;
      }

      id = R.id.item_config;
      RelativeLayout itemConfig = ViewBindings.findChildViewById(rootView, id);
      if (itemConfig == null) {
        break missingId;
      }

      id = R.id.item_mode_car_wash;
      RelativeLayout itemModeCarWash = ViewBindings.findChildViewById(rootView, id);
      if (itemModeCarWash == null) {
        break missingId;
      }

      id = R.id.item_skin_manager;
      RelativeLayout itemSkinManager = ViewBindings.findChildViewById(rootView, id);
      if (itemSkinManager == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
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

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_label_config;
      ImageView ivLabelConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelConfig == null) {
        break missingId;
      }

      id = R.id.iv_label_mode_car_wash;
      ImageView ivLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelModeCarWash == null) {
        break missingId;
      }

      id = R.id.iv_label_skin_manager;
      ImageView ivLabelSkinManager = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelSkinManager == null) {
        break missingId;
      }

      id = R.id.layout_auto_find;
      RelativeLayout layoutAutoFind = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoFind == null) {
        break missingId;
      }

      id = R.id.layout_auto_lock;
      RelativeLayout layoutAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoLock == null) {
        break missingId;
      }

      id = R.id.layout_auto_open;
      RelativeLayout layoutAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoOpen == null) {
        break missingId;
      }

      id = R.id.layout_auto_trunk;
      RelativeLayout layoutAutoTrunk = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoTrunk == null) {
        break missingId;
      }

      // The declared class must match the layout: layout_bottom must be a LinearLayout here and
      // layout_control a ConstraintLayout, or the assignment fails with a cast error.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_auto_find;
      TextView tvAutoFind = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFind == null) {
        break missingId;
      }

      id = R.id.tvAutoId;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tv_auto_lock;
      TextView tvAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLock == null) {
        break missingId;
      }

      id = R.id.tv_auto_open;
      TextView tvAutoOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoOpen == null) {
        break missingId;
      }

      id = R.id.tv_auto_trunk;
      TextView tvAutoTrunk = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTrunk == null) {
        break missingId;
      }

      id = R.id.tv_car_wash_state;
      TextView tvCarWashState = ViewBindings.findChildViewById(rootView, id);
      if (tvCarWashState == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_key_connect_state;
      TextView tvKeyConnectState = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyConnectState == null) {
        break missingId;
      }

      id = R.id.tv_label_config;
      TextView tvLabelConfig = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelConfig == null) {
        break missingId;
      }

      id = R.id.tv_label_key;
      TextView tvLabelKey = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKey == null) {
        break missingId;
      }

      id = R.id.tv_label_mode_car_wash;
      TextView tvLabelModeCarWash = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelModeCarWash == null) {
        break missingId;
      }

      id = R.id.tv_label_skin_manager;
      TextView tvLabelSkinManager = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSkinManager == null) {
        break missingId;
      }

      // Typed as View, so any view class with this id satisfies the lookup.
      id = R.id.view_line0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      id = R.id.view_line1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_below_config_item;
      View viewLineBelowConfigItem = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBelowConfigItem == null) {
        break missingId;
      }

      // Last of the 42 lookups; after this check every child passed to the constructor is known to
      // be non-null.
      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast of the root happens only after all lookups succeed, so a layout whose root is not
      // a ConstraintLayout fails with ClassCastException, not with the missing-id message.
      return new FragmentHome2Binding((ConstraintLayout) rootView, clAutoInfo, imgAuto,
          imgAutoFind, imgAutoLock, imgAutoOpen, imgAutoTrunk, itemBluetoothState, itemConfig,
          itemModeCarWash, itemSkinManager, ivArrow3, ivArrow4, ivBack, ivBluetooth, ivLabel,
          ivLabelConfig, ivLabelModeCarWash, ivLabelSkinManager, layoutAutoFind, layoutAutoLock,
          layoutAutoOpen, layoutAutoTrunk, layoutBottom, layoutControl, layoutTop, tvAutoFind,
          tvAutoId, tvAutoLock, tvAutoOpen, tvAutoTrunk, tvCarWashState, tvDialogTitle,
          tvKeyConnectState, tvLabelConfig, tvLabelKey, tvLabelModeCarWash, tvLabelSkinManager,
          viewLine0, viewLine1, viewLine2, viewLineBelowConfigItem, viewTitle);
    }
    // Turns the numeric id held in id into its full resource name, in the package:type/entry form;
    // for a missing img_auto it ends in id/img_auto. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is the fixed prefix
    // followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
