/*
 * Binds the item_dev_info_share layout, a ConstraintLayout root with two ImageViews and three
 * TextViews, to final typed fields. inflate creates the tree from the layout resource and calls
 * bind. bind looks up the five ids in field order and builds the binding only if every one
 * resolves; otherwise it throws with the first missing id's name.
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
 * 共享设备
 */
public final class ItemDevInfoShareBinding implements ViewBinding {
  /**
   * The bound root, cast to ConstraintLayout in bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBgBottomZ;

  /**
   * Declared as TextView, so the view with id iv_friend_request_del must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivFriendRequestDel;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final TextView tvLabelKeyMac;

  @NonNull
  public final TextView tvLabelKeyName;

  private ItemDevInfoShareBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemDevInfoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields an unattached root; the caller is responsible for adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevInfoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params and always returns the layout root,
    // since attaching is left to the next step.
    View root = inflater.inflate(R.layout.item_dev_info_share, parent, false);
    // attachToParent true dereferences parent, so it must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevInfoShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id unchanged, so the error path below knows which view
    // was missing.
    missingId: {
      id = R.id.im_bg_bottom_z;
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

      // The cast requires the bound view to be a ConstraintLayout; a different root class throws
      // ClassCastException.
      return new ItemDevInfoShareBinding((ConstraintLayout) rootView, imBgBottomZ, ivFriendRequestDel,
          ivLabel, tvLabelKeyMac, tvLabelKeyName);
    }
    // Example: if both iv_label and tv_label_key_name are missing, iv_label is looked up first, so
    // the message names only iv_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
