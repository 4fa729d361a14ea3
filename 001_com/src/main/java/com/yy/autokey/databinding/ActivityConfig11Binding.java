/*
 * Builds the binding for activity_config11. inflate inflates the layout without attaching it and
 * hands the view to bind, whose result keeps the root for getRoot.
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
 * Binding for activity_config11. Its only child is a navigation host fragment, which a binding does not expose,
 * so bind() checks nothing but the root's type.
 */
public final class ActivityConfig11Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityConfig11Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfig11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfig11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_config11, parent, false);
    // Adding the root here keeps the return value the inflated root; a null parent with
    // attachToParent set to true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfig11Binding bind(@NonNull View rootView) {
    // This check is explicit because the annotation alone does not stop a null argument at run
    // time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with a ClassCastException if the layout's root is not a ConstraintLayout.
    return new ActivityConfig11Binding((ConstraintLayout) rootView);
  }
}
