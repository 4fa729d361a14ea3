/*
 * Inflates the fragment_autokey layout and keeps typed references to its LinearLayout root, an
 * inner LinearLayout, a MagicIndicator and a ViewPager2. Both inflate overloads end in bind, which
 * looks up each required child by id in a fixed order and calls the private constructor only after
 * all three are found. An instance therefore never holds a null view, and its final fields keep
 * the views found at bind time.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.yy.autokey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAutokeyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout flTop;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager2 vpSquareFragment;

  private FragmentAutokeyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout flTop,
      @NonNull MagicIndicator tabLayout, @NonNull ViewPager2 vpSquareFragment) {
    this.rootView = rootView;
    this.flTop = flTop;
    this.tabLayout = tabLayout;
    this.vpSquareFragment = vpSquareFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutokeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutokeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params that suit the parent
    // without adding it. The add happens below only on request, so parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_autokey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutokeyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      id = R.id.flTop;
      LinearLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vpSquareFragment;
      ViewPager2 vpSquareFragment = ViewBindings.findChildViewById(rootView, id);
      if (vpSquareFragment == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout, as the root of fragment_autokey is here;
      // binding any other kind of view throws ClassCastException.
      return new FragmentAutokeyBinding((LinearLayout) rootView, flTop, tabLayout,
          vpSquareFragment);
    }
    // If both tabLayout and vpSquareFragment are absent, id still holds R.id.tabLayout when the
    // block is left, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
