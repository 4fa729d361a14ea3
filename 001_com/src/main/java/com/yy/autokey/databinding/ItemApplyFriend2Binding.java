/*
 * Binds the item_apply_friend2 layout, whose root is a RoundConstraintLayout, to six typed child
 * references. inflate builds the tree from the layout resource and delegates to bind. bind
 * resolves each child by id in turn and builds the binding only when all six are present;
 * otherwise it throws with the name of the first missing id.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;
import com.yy.autokey.view.RoundTextView;

public final class ItemApplyFriend2Binding implements ViewBinding {
  /**
   * Typed as the layout's root class, so getRoot returns a RoundConstraintLayout and callers need
   * no cast.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutUbfi;

  @NonNull
  public final TextView tvApproveDd;

  @NonNull
  public final TextView tvDatedddd;

  @NonNull
  public final TextView tvDeleteDd;

  @NonNull
  public final TextView tvName13432;

  /**
   * The generic lookup returns whatever view carries tv_tips, so a view of another class under
   * that id fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final RoundTextView tvTips;

  private ItemApplyFriend2Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull LinearLayout layoutUbfi, @NonNull TextView tvApproveDd, @NonNull TextView tvDatedddd,
      @NonNull TextView tvDeleteDd, @NonNull TextView tvName13432, @NonNull RoundTextView tvTips) {
    this.rootView = rootView;
    this.layoutUbfi = layoutUbfi;
    this.tvApproveDd = tvApproveDd;
    this.tvDatedddd = tvDatedddd;
    this.tvDeleteDd = tvDeleteDd;
    this.tvName13432 = tvName13432;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyFriend2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller decides where the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyFriend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here so the inflater returns the row root itself, which bind
    // requires; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_apply_friend2, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyFriend2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break from any failed lookup falls through to the error path below with id naming that
    // lookup; the return inside runs only when all six succeed.
    missingId: {
      id = R.id.layout_ubfi;
      LinearLayout layoutUbfi = ViewBindings.findChildViewById(rootView, id);
      if (layoutUbfi == null) {
        break missingId;
      }

      id = R.id.tv_approve_dd;
      TextView tvApproveDd = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveDd == null) {
        break missingId;
      }

      id = R.id.tv_datedddd;
      TextView tvDatedddd = ViewBindings.findChildViewById(rootView, id);
      if (tvDatedddd == null) {
        break missingId;
      }

      id = R.id.tv_delete_dd;
      TextView tvDeleteDd = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteDd == null) {
        break missingId;
      }

      id = R.id.tv_name13432;
      TextView tvName13432 = ViewBindings.findChildViewById(rootView, id);
      if (tvName13432 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      RoundTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Casts the passed view to RoundConstraintLayout, so binding a view with a different root
      // class throws ClassCastException.
      return new ItemApplyFriend2Binding((RoundConstraintLayout) rootView, layoutUbfi, tvApproveDd,
          tvDatedddd, tvDeleteDd, tvName13432, tvTips);
    }
    // Example: if only tv_delete_dd is absent, the first three lookups pass, the fourth breaks,
    // and the message names tv_delete_dd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
