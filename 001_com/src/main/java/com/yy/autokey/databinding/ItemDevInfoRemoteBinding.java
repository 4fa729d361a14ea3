/*
 * Binds the item_dev_info_remote layout, a ConstraintLayout root with two ImageViews and three
 * TextViews, to final typed fields. Its fields, ids and lookup order match ItemDevInfo2Binding;
 * only the inflated layout resource differs. inflate builds the tree and hands it to bind, which
 * returns a complete binding or throws naming the first id that is missing.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * 设备远程
 */
public final class ItemDevInfoRemoteBinding implements ViewBinding {
  /**
   * Holds the root as a ConstraintLayout, so getRoot needs no cast by callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBgBottomZ;

  @NonNull
  public final ImageView ivLabel;

  /**
   * A TextView despite the iv prefix; the view with this id in the layout must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView ivOperDevUnbind;

  @NonNull
  public final TextView tvLabelKeyMac;

  @NonNull
  public final TextView tvLabelKeyName;

  private ItemDevInfoRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imBgBottomZ, @NonNull ImageView ivLabel,
      @NonNull TextView ivOperDevUnbind, @NonNull TextView tvLabelKeyMac,
      @NonNull TextView tvLabelKeyName) {
    this.rootView = rootView;
    this.imBgBottomZ = imBgBottomZ;
    this.ivLabel = ivLabel;
    this.ivOperDevUnbind = ivOperDevUnbind;
    this.tvLabelKeyMac = tvLabelKeyMac;
    this.tvLabelKeyName = tvLabelKeyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevInfoRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevInfoRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaching during inflation keeps the return value at the layout root, which is what
    // bind expects.
    View root = inflater.inflate(R.layout.item_dev_info_remote, parent, false);
    // parent is used directly when attaching, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevInfoRemoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Only a break leaves this block early, carrying the failed lookup's id; otherwise all five
    // views were found and the return runs.
    missingId: {
      id = R.id.im_bg_bottom_z;
      ImageView imBgBottomZ = ViewBindings.findChildViewById(rootView, id);
      if (imBgBottomZ == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_oper_dev_unbind;
      TextView ivOperDevUnbind = ViewBindings.findChildViewById(rootView, id);
      if (ivOperDevUnbind == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException here, not the missing-view
      // error.
      return new ItemDevInfoRemoteBinding((ConstraintLayout) rootView, imBgBottomZ, ivLabel,
          ivOperDevUnbind, tvLabelKeyMac, tvLabelKeyName);
    }
    // Example: if iv_label, the second lookup, is missing, id still holds R.id.iv_label, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
