/*
 * Inflates the fragment_choose_auto_type layout and binds its single required child, a
 * RecyclerView, under a ConstraintLayout root. inflate delegates to bind, which either returns a
 * binding holding both views or throws NullPointerException naming the missing id.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class FragmentChooseAutoTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ryAutoTypeItem;

  private FragmentChooseAutoTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ryAutoTypeItem) {
    this.rootView = rootView;
    this.ryAutoTypeItem = ryAutoTypeItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseAutoTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAutoTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_choose_auto_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAutoTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      // With one lookup, a failure always reports ryAutoTypeItem, in the form
      // package:id/ryAutoTypeItem.
      id = R.id.ryAutoTypeItem;
      RecyclerView ryAutoTypeItem = ViewBindings.findChildViewById(rootView, id);
      if (ryAutoTypeItem == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentChooseAutoTypeBinding((ConstraintLayout) rootView, ryAutoTypeItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
