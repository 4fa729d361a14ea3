/*
 * Binds the views of the activity_splash_screen layout. inflate builds the tree and passes its
 * root to bind. bind looks up a button, two text views and a CustomVideoView under that root, and
 * returns an object holding all four only when each one is present. A missing id, or a root that
 * is not a ConstraintLayout, makes bind throw.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.base.view.CustomVideoView;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnStart;

  @NonNull
  public final TextView tvSologan1;

  @NonNull
  public final TextView tvSologan2;

  /**
   * Typed as CustomVideoView from com.yy.base.view, so the view with this id must be of that class
   * or the assignment in bind fails.
   */
  @NonNull
  public final CustomVideoView videoview;

  private ActivitySplashScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnStart, @NonNull TextView tvSologan1, @NonNull TextView tvSologan2,
      @NonNull CustomVideoView videoview) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.tvSologan1 = tvSologan1;
    this.tvSologan2 = tvSologan2;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout root. A parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
    // If parent is null while attachToParent is true, the call to addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run in field order, and the first null breaks out of this block. For example, a
    // missing tv_sologan_2 is the one reported even if videoview is also missing.
    missingId: {
      id = R.id.btn_start;
      AppCompatButton btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.tv_sologan_1;
      TextView tvSologan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSologan1 == null) {
        break missingId;
      }

      id = R.id.tv_sologan_2;
      TextView tvSologan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSologan2 == null) {
        break missingId;
      }

      id = R.id.videoview;
      CustomVideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found. A root of any
      // other type throws here.
      return new ActivitySplashScreenBinding((ConstraintLayout) rootView, btnStart, tvSologan1,
          tvSologan2, videoview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
