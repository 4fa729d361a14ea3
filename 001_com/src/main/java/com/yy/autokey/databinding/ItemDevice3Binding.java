/*
 * Wraps the item_device3 layout: a RoundConstraintLayout root plus an image, a LinearLayout, three
 * text views and a RoundTextView, held in final public fields. Creation always ends in bind,
 * whether it starts from inflate or from an existing view. bind checks each child in declaration
 * order and throws on the first one it cannot find, so a returned instance has every reference
 * set.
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

public final class ItemDevice3Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with its concrete RoundConstraintLayout type.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutUbfi;

  @NonNull
  public final TextView tvDateMac3;

  @NonNull
  public final TextView tvNameKeyerwwer3;

  @NonNull
  public final TextView tvNameState3;

  @NonNull
  public final RoundTextView tvTipssdfs;

  /**
   * Private so that instances come only from bind, which hands over views already known to be
   * non-null.
   */
  private ItemDevice3Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutUbfi,
      @NonNull TextView tvDateMac3, @NonNull TextView tvNameKeyerwwer3,
      @NonNull TextView tvNameState3, @NonNull RoundTextView tvTipssdfs) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutUbfi = layoutUbfi;
    this.tvDateMac3 = tvDateMac3;
    this.tvNameKeyerwwer3 = tvNameKeyerwwer3;
    this.tvNameState3 = tvNameState3;
    this.tvTipssdfs = tvTipssdfs;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevice3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevice3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, the view bind expects; attaching
    // is left to addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_device3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevice3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // On a missing view, control jumps past the return to the throw with id holding that view's
    // id; e.g. if tv_name_state3 and tv_tipssdfs are both absent, the lookups halt at
    // tv_name_state3 and only that name is reported.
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

      id = R.id.tv_date_mac3;
      TextView tvDateMac3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMac3 == null) {
        break missingId;
      }

      id = R.id.tv_name_keyerwwer3;
      TextView tvNameKeyerwwer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameKeyerwwer3 == null) {
        break missingId;
      }

      id = R.id.tv_name_state3;
      TextView tvNameState3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameState3 == null) {
        break missingId;
      }

      id = R.id.tv_tipssdfs;
      // A view with this id of a different class throws ClassCastException at this assignment, not
      // at the null check.
      RoundTextView tvTipssdfs = ViewBindings.findChildViewById(rootView, id);
      if (tvTipssdfs == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RoundConstraintLayout.
      return new ItemDevice3Binding((RoundConstraintLayout) rootView, ivHeader, layoutUbfi,
          tvDateMac3, tvNameKeyerwwer3, tvNameState3, tvTipssdfs);
    }
    // Turns the numeric id of the failed lookup into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
