/*
 * Provides typed references to the five child views of the item_device layout and to its
 * RoundConstraintLayout root. inflate builds the tree and passes its root to bind; bind finds each
 * child by id in turn and constructs the instance only if all are present. A missing child ends in
 * a NullPointerException naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;
import com.yy.autokey.view.RoundTextView;

public final class ItemDeviceBinding implements ViewBinding {
  /**
   * Private; exposed through getRoot with its concrete RoundConstraintLayout type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutUbfi;

  @NonNull
  public final TextView tvDateMac;

  @NonNull
  public final TextView tvNameKeyerwwer;

  @NonNull
  public final RoundTextView tvTipssdfs;

  /**
   * bind is the only caller, and it passes only views that passed the null checks.
   */
  private ItemDeviceBinding(@NonNull RoundConstraintLayout rootView, @NonNull ImageView ivHeader,
      @NonNull LinearLayout layoutUbfi, @NonNull TextView tvDateMac,
      @NonNull TextView tvNameKeyerwwer, @NonNull RoundTextView tvTipssdfs) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutUbfi = layoutUbfi;
    this.tvDateMac = tvDateMac;
    this.tvNameKeyerwwer = tvNameKeyerwwer;
    this.tvTipssdfs = tvTipssdfs;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no parent layout params are applied to the root and it is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching through the inflater keeps the return value as the layout's root; addView then
    // attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result exits this block with id set to that view; e.g. if layout_ubfi is missing,
    // iv_header is found, the three later lookups are skipped and the message names layout_ubfi.
    missingId: {
      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.layout_ubfi;
      LinearLayout layoutUbfi = ViewBindings.findChildViewById(rootView, id);
      if (layoutUbfi == null) {
        break missingId;
      }

      id = R.id.tv_date_mac;
      TextView tvDateMac = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMac == null) {
        break missingId;
      }

      id = R.id.tv_name_keyerwwer;
      TextView tvNameKeyerwwer = ViewBindings.findChildViewById(rootView, id);
      if (tvNameKeyerwwer == null) {
        break missingId;
      }

      id = R.id.tv_tipssdfs;
      // A view with this id that is not a RoundTextView throws ClassCastException at this
      // assignment.
      RoundTextView tvTipssdfs = ViewBindings.findChildViewById(rootView, id);
      if (tvTipssdfs == null) {
        break missingId;
      }

      // The root must be a RoundConstraintLayout; otherwise this cast throws ClassCastException.
      return new ItemDeviceBinding((RoundConstraintLayout) rootView, ivHeader, layoutUbfi,
          tvDateMac, tvNameKeyerwwer, tvTipssdfs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
