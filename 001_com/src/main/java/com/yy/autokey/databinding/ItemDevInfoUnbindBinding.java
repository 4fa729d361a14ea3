/*
 * Holds direct references to the views of the item_dev_info_unbind layout: two images and three
 * text views under a ConstraintLayout root. Both inflate overloads build the view tree and pass
 * its root to bind, which finds each child by id and creates the instance. A missing child makes
 * bind throw rather than return a partly filled object.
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

public final class ItemDevInfoUnbindBinding implements ViewBinding {
  /**
   * Stays private and reaches callers only through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBgBottomZ;

  @NonNull
  public final TextView ivFriendRequestDel;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvLabelKeyMac;

  @NonNull
  public final TextView tvLabelKeyName;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field is null
   * once an instance exists.
   */
  private ItemDevInfoUnbindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imBgBottomZ, @NonNull TextView ivFriendRequestDel,
      @NonNull ImageView ivLabel, @NonNull TextView tvLabelKeyMac,
      @NonNull TextView tvLabelKeyName) {
    this.rootView = rootView;
    this.imBgBottomZ = imBgBottomZ;
    this.ivFriendRequestDel = ivFriendRequestDel;
    this.ivLabel = ivLabel;
    this.tvLabelKeyMac = tvLabelKeyMac;
    this.tvLabelKeyName = tvLabelKeyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevInfoUnbindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent to shape its layout params, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevInfoUnbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so this returns the layout's own root, which bind needs; when
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_dev_info_unbind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevInfoUnbindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips the constructor and leaves id at the failed lookup; since lookups stop at
    // the first miss, a layout lacking both iv_label and tv_label_key_mac reports only iv_label.
    missingId: {
      id = R.id.im_bg_bottom_z;
      // The result type comes from the assignment, so a view with this id that is not an ImageView
      // throws ClassCastException here instead of giving null.
      ImageView imBgBottomZ = ViewBindings.findChildViewById(rootView, id);
      if (imBgBottomZ == null) {
        break missingId;
      }

      id = R.id.iv_friend_request_del;
      TextView ivFriendRequestDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendRequestDel == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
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

      // The cast demands a ConstraintLayout root; any other root type throws ClassCastException.
      return new ItemDevInfoUnbindBinding((ConstraintLayout) rootView, imBgBottomZ,
          ivFriendRequestDel, ivLabel, tvLabelKeyMac, tvLabelKeyName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
