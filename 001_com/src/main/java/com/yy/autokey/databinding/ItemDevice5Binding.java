/*
 * Maps the item_device5 layout onto eight typed child references under a RoundConstraintLayout
 * root: an image, a LinearLayout, four text views and two RoundTextViews. Both inflate overloads
 * build the view tree and then call bind, and bind can also be used on a tree inflated elsewhere.
 * bind resolves children in a fixed sequence and returns an instance only when every one is found;
 * otherwise it throws with the first missing id.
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

public final class ItemDevice5Binding implements ViewBinding {
  /**
   * Private; callers get it only through getRoot, already typed as RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final LinearLayout layoutUbfi;

  @NonNull
  public final TextView tvDateMac1ddd;

  @NonNull
  public final TextView tvNameKeyerwwer1111;

  @NonNull
  public final TextView tvNameState2111;

  @NonNull
  public final TextView tvNameState2222;

  @NonNull
  public final RoundTextView tvTipssdfssdfds;

  @NonNull
  public final RoundTextView tvTipssdfssdfds2;

  /**
   * Called only from bind once all eight lookups succeeded, so none of the fields assigned here is
   * null.
   */
  private ItemDevice5Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull ImageView ivHeader, @NonNull LinearLayout layoutUbfi,
      @NonNull TextView tvDateMac1ddd, @NonNull TextView tvNameKeyerwwer1111,
      @NonNull TextView tvNameState2111, @NonNull TextView tvNameState2222,
      @NonNull RoundTextView tvTipssdfssdfds, @NonNull RoundTextView tvTipssdfssdfds2) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
    this.layoutUbfi = layoutUbfi;
    this.tvDateMac1ddd = tvDateMac1ddd;
    this.tvNameKeyerwwer1111 = tvNameKeyerwwer1111;
    this.tvNameState2111 = tvNameState2111;
    this.tvNameState2222 = tvNameState2222;
    this.tvTipssdfssdfds = tvTipssdfssdfds;
    this.tvTipssdfssdfds2 = tvTipssdfssdfds2;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevice5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevice5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the new root rather than parent; when
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_device5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevice5Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw below, skipping the constructor and every later
    // lookup; for example, with tv_name_state2222 missing, the first five lookups succeed and the
    // message names tv_name_state2222 even if tv_tipssdfssdfds2 is missing too.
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

      id = R.id.tv_date_mac1ddd;
      // The declared type of the variable sets the expected class, so a non-TextView carrying this
      // id throws ClassCastException instead of reaching the null check.
      TextView tvDateMac1ddd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMac1ddd == null) {
        break missingId;
      }

      id = R.id.tv_name_keyerwwer1111;
      TextView tvNameKeyerwwer1111 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameKeyerwwer1111 == null) {
        break missingId;
      }

      id = R.id.tv_name_state2111;
      TextView tvNameState2111 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameState2111 == null) {
        break missingId;
      }

      id = R.id.tv_name_state2222;
      TextView tvNameState2222 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameState2222 == null) {
        break missingId;
      }

      id = R.id.tv_tipssdfssdfds;
      // Both RoundTextView lookups share the same rule: a match of any other class throws
      // ClassCastException at the assignment.
      RoundTextView tvTipssdfssdfds = ViewBindings.findChildViewById(rootView, id);
      if (tvTipssdfssdfds == null) {
        break missingId;
      }

      id = R.id.tv_tipssdfssdfds2;
      RoundTextView tvTipssdfssdfds2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTipssdfssdfds2 == null) {
        break missingId;
      }

      // The root passed to bind must be a RoundConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemDevice5Binding((RoundConstraintLayout) rootView, ivHeader, layoutUbfi,
          tvDateMac1ddd, tvNameKeyerwwer1111, tvNameState2111, tvNameState2222, tvTipssdfssdfds,
          tvTipssdfssdfds2);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
