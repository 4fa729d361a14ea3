/*
 * Binds the item_device1 layout, whose root is a RoundConstraintLayout, to six typed child
 * references: an image, a LinearLayout, three text views and a RoundTextView. Callers either
 * inflate, which builds the tree and hands its root to bind, or call bind on a view they already
 * hold. bind resolves the children in a fixed order and either returns a complete instance or
 * throws.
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

public final class ItemDevice1Binding implements ViewBinding {
  /**
   * Typed as RoundConstraintLayout so getRoot can hand out that type without a cast at the call
   * site.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutUbfi;

  @NonNull
  public final TextView tvDateMac1;

  @NonNull
  public final TextView tvNameKeyerwwer1;

  @NonNull
  public final TextView tvNameState2;

  @NonNull
  public final RoundTextView tvTipssdfs;

  /**
   * Reached only from bind, after all six lookups returned non-null views.
   */
  private ItemDevice1Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutUbfi,
      @NonNull TextView tvDateMac1, @NonNull TextView tvNameKeyerwwer1,
      @NonNull TextView tvNameState2, @NonNull RoundTextView tvTipssdfs) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutUbfi = layoutUbfi;
    this.tvDateMac1 = tvDateMac1;
    this.tvNameKeyerwwer1 = tvNameKeyerwwer1;
    this.tvNameState2 = tvNameState2;
    this.tvTipssdfs = tvTipssdfs;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevice1Binding inflate(@NonNull LayoutInflater inflater) {
    // Overload for a detached root: no parent is consulted for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevice1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here because it would then return parent instead of the new
    // root; addView attaches afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_device1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevice1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null result breaks to the throw below with id naming that view; for example, if only
    // tv_name_state2 is missing, iv_header through tv_name_keyerwwer1 are found first and the
    // message names tv_name_state2.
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

      id = R.id.tv_date_mac1;
      TextView tvDateMac1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMac1 == null) {
        break missingId;
      }

      id = R.id.tv_name_keyerwwer1;
      TextView tvNameKeyerwwer1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameKeyerwwer1 == null) {
        break missingId;
      }

      id = R.id.tv_name_state2;
      TextView tvNameState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameState2 == null) {
        break missingId;
      }

      id = R.id.tv_tipssdfs;
      // A view under this id that is not a RoundTextView fails with ClassCastException at this
      // assignment rather than producing null.
      RoundTextView tvTipssdfs = ViewBindings.findChildViewById(rootView, id);
      if (tvTipssdfs == null) {
        break missingId;
      }

      return new ItemDevice1Binding((RoundConstraintLayout) rootView, ivHeader, layoutUbfi,
          tvDateMac1, tvNameKeyerwwer1, tvNameState2, tvTipssdfs);
    }
    // getResourceName supplies the full resource name for the message; it expects id to exist in
    // the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
