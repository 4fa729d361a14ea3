/*
 * Gives typed access to the six child views of the item_device2 layout under its
 * RoundConstraintLayout root. inflate creates the tree without letting the inflater attach it,
 * optionally adds it to a parent, and then defers to bind. bind looks the children up one by one
 * and builds the object only when all are present; otherwise it throws, naming the first missing
 * id.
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

public final class ItemDevice2Binding implements ViewBinding {
  /**
   * Private; getRoot is the only way callers reach the root.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutUbfi;

  @NonNull
  public final TextView tvDateMac2;

  @NonNull
  public final TextView tvNameKeyerwwer2;

  @NonNull
  public final TextView tvNameState2;

  @NonNull
  public final RoundTextView tvTipssdfs;

  /**
   * Only bind creates instances, and it passes views it has already checked for null.
   */
  private ItemDevice2Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutUbfi,
      @NonNull TextView tvDateMac2, @NonNull TextView tvNameKeyerwwer2,
      @NonNull TextView tvNameState2, @NonNull RoundTextView tvTipssdfs) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutUbfi = layoutUbfi;
    this.tvDateMac2 = tvDateMac2;
    this.tvNameKeyerwwer2 = tvNameKeyerwwer2;
    this.tvNameState2 = tvNameState2;
    this.tvTipssdfs = tvTipssdfs;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root instead of the parent; attachment
    // then happens through addView, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_device2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevice2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup exits this block early and falls to the error path with id still set; for
    // instance, if tv_date_mac2 is absent, iv_header and layout_ubfi pass, the remaining lookups
    // are skipped and the message names tv_date_mac2.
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

      id = R.id.tv_date_mac2;
      // The assignment's declared type fixes what is expected, so a non-TextView with this id
      // throws ClassCastException instead of breaking out.
      TextView tvDateMac2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMac2 == null) {
        break missingId;
      }

      id = R.id.tv_name_keyerwwer2;
      TextView tvNameKeyerwwer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameKeyerwwer2 == null) {
        break missingId;
      }

      id = R.id.tv_name_state2;
      TextView tvNameState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameState2 == null) {
        break missingId;
      }

      id = R.id.tv_tipssdfs;
      RoundTextView tvTipssdfs = ViewBindings.findChildViewById(rootView, id);
      if (tvTipssdfs == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a RoundConstraintLayout, else ClassCastException.
      return new ItemDevice2Binding((RoundConstraintLayout) rootView, ivHeader, layoutUbfi,
          tvDateMac2, tvNameKeyerwwer2, tvNameState2, tvTipssdfs);
    }
    // The id left from the failed step is converted to its resource name so the exception says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
