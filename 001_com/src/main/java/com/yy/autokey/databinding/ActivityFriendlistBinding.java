/*
 * Wraps the activity_friendlist layout, whose root is the only view it binds: inflate builds the
 * layout and hands its root to bind, which casts it to ConstraintLayout and stores it as both
 * rootView and container. No child lookups run, so bind fails only on a null or
 * non-ConstraintLayout root.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yy.autokey.R;

public final class ActivityFriendlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  private ActivityFriendlistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets the addView below do any attaching, so root stays the inflated view.
    View root = inflater.inflate(R.layout.activity_friendlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendlistBinding bind(@NonNull View rootView) {
    // Gives an explicit, named failure, since the @NonNull mark on the parameter is not enforced
    // at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child; both fields point to the same object.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new ActivityFriendlistBinding((ConstraintLayout) rootView, container);
  }
}
