/*
 * Binds the item_dev_info_my_share layout, a ConstraintLayout root, to eight typed children, one
 * of which is a ConstraintLayout Barrier helper. inflate creates the tree from the layout resource
 * and passes the root to bind. bind resolves the children in field order and, on the first missing
 * id, throws with that id's resource name instead of building the binding.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * My共享设备
 */
public final class ItemDevInfoMyShareBinding implements ViewBinding {
  /**
   * Root view passed to bind after the cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a constraint helper, not a visible widget, but it is still a required lookup
   * here, so the layout must give it the barrier2 id.
   */
  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final ImageView imBgBottomZ;

  @NonNull
  public final ImageView ivHead;

  /**
   * Its id, ivMyShareDevCancel, is camel case in the layout, unlike the other ids, so
   * R.id.ivMyShareDevCancel must keep that exact spelling for the lookup to compile.
   */
  @NonNull
  public final TextView ivMyShareDevCancel;

  @NonNull
  public final TextView ivMyShareDevState;

  @NonNull
  public final TextView tvLabelKeyMac;

  @NonNull
  public final TextView tvLabelKeyName;

  @NonNull
  public final TextView tvLabelKeyShareType;

  /**
   * Private; bind is the only caller, and it passes eight lookups that have all been checked for
   * null.
   */
  private ItemDevInfoMyShareBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier2,
      @NonNull ImageView imBgBottomZ, @NonNull ImageView ivHead,
      @NonNull TextView ivMyShareDevCancel, @NonNull TextView ivMyShareDevState,
      @NonNull TextView tvLabelKeyMac, @NonNull TextView tvLabelKeyName,
      @NonNull TextView tvLabelKeyShareType) {
    this.rootView = rootView;
    this.barrier2 = barrier2;
    this.imBgBottomZ = imBgBottomZ;
    this.ivHead = ivHead;
    this.ivMyShareDevCancel = ivMyShareDevCancel;
    this.ivMyShareDevState = ivMyShareDevState;
    this.tvLabelKeyMac = tvLabelKeyMac;
    this.tvLabelKeyName = tvLabelKeyName;
    this.tvLabelKeyShareType = tvLabelKeyShareType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevInfoMyShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevInfoMyShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater never attaches, it returns the layout root and not the parent, which
    // lets bind cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.item_dev_info_my_share, parent, false);
    // With attachToParent true, parent must be non-null, since it is dereferenced to add the root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevInfoMyShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any of the eight breaks jumps past the return to the error path below, with id left at the
    // lookup that failed.
    missingId: {
      id = R.id.barrier2;
      Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.im_bg_bottom_z;
      ImageView imBgBottomZ = ViewBindings.findChildViewById(rootView, id);
      if (imBgBottomZ == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivMyShareDevCancel;
      TextView ivMyShareDevCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivMyShareDevCancel == null) {
        break missingId;
      }

      // The state view comes right after the cancel view in lookup order, so if both are missing
      // only ivMyShareDevCancel is named.
      id = R.id.ivMyShareDevState;
      TextView ivMyShareDevState = ViewBindings.findChildViewById(rootView, id);
      if (ivMyShareDevState == null) {
        break missingId;
      }

      id = R.id.tv_label_key_mac;
      TextView tvLabelKeyMac = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyMac == null) {
        break missingId;
      }

      id = R.id.tv_label_key_name;
      TextView tvLabelKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyName == null) {
        break missingId;
      }

      id = R.id.tv_label_key_share_type;
      TextView tvLabelKeyShareType = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyShareType == null) {
        break missingId;
      }

      // The passed view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemDevInfoMyShareBinding((ConstraintLayout) rootView, barrier2, imBgBottomZ,
          ivHead, ivMyShareDevCancel, ivMyShareDevState, tvLabelKeyMac, tvLabelKeyName,
          tvLabelKeyShareType);
    }
    // Example: with all views present except tv_label_key_share_type, seven lookups pass, the
    // eighth breaks, and getResourceName names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
