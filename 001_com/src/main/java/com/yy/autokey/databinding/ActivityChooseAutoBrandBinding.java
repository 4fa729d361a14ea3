/*
 * Wraps the root of activity_choose_auto_brand in a binding. Both inflate overloads end in bind,
 * and getRoot returns the same view for the activity to show.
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

/**
 * Binding for activity_choose_auto_brand. Its only child is a navigation host fragment, which a binding does not expose,
 * so bind() checks nothing but the root's type.
 */
public final class ActivityChooseAutoBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityChooseAutoBrandBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAutoBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAutoBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_auto_brand, parent, false);
    // parent is used only for layout params during inflation and is added to by hand when
    // requested, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAutoBrandBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a ConstraintLayout makes this cast throw a ClassCastException.
    return new ActivityChooseAutoBrandBinding((ConstraintLayout) rootView);
  }
}
