/*
 * Binds the activity_start layout, whose views are a LinearLayout container, a
 * RoundConstraintLayout, four text views and a plain View. The static inflate methods build the
 * view tree and hand its root to bind. bind resolves each child id in turn and builds the holder
 * only once all seven are found; the first one missing ends the lookup with a NullPointerException
 * that names it. Fields are final and set only through the private constructor, so a returned
 * instance never holds a null view.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;

public final class ActivityStartBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutPermissionContent;

  @NonNull
  public final RoundConstraintLayout layoutTips;

  @NonNull
  public final TextView tvPermissionAgree;

  @NonNull
  public final TextView tvPermissionLink;

  @NonNull
  public final TextView tvPermissionRefused;

  @NonNull
  public final TextView tvPermissionTitle;

  /**
   * Held as a plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View vPermissionLine;

  /**
   * Copies the references without checks. Only bind calls it, and only after every lookup has
   * succeeded.
   */
  private ActivityStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutPermissionContent, @NonNull RoundConstraintLayout layoutTips,
      @NonNull TextView tvPermissionAgree, @NonNull TextView tvPermissionLink,
      @NonNull TextView tvPermissionRefused, @NonNull TextView tvPermissionTitle,
      @NonNull View vPermissionLine) {
    this.rootView = rootView;
    this.layoutPermissionContent = layoutPermissionContent;
    this.layoutTips = layoutTips;
    this.tvPermissionAgree = tvPermissionAgree;
    this.tvPermissionLink = tvPermissionLink;
    this.tvPermissionRefused = tvPermissionRefused;
    this.tvPermissionTitle = tvPermissionTitle;
    this.vPermissionLine = vPermissionLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root instead of the parent. The parent only supplies
    // layout params, and attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    // This branch requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Example: with every view present except tv_permission_refused, the first four lookups
    // succeed. The fifth breaks here with id equal to R.id.tv_permission_refused, and the last two
    // lookups are skipped.
    missingId: {
      id = R.id.layout_permission_content;
      LinearLayout layoutPermissionContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionContent == null) {
        break missingId;
      }

      id = R.id.layout_tips;
      RoundConstraintLayout layoutTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutTips == null) {
        break missingId;
      }

      id = R.id.tv_permission_agree;
      TextView tvPermissionAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionAgree == null) {
        break missingId;
      }

      id = R.id.tv_permission_link;
      TextView tvPermissionLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionLink == null) {
        break missingId;
      }

      id = R.id.tv_permission_refused;
      TextView tvPermissionRefused = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionRefused == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      id = R.id.v_permission_line;
      View vPermissionLine = ViewBindings.findChildViewById(rootView, id);
      if (vPermissionLine == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws if the layout's root is another class. This
      // cast is reached only when all seven children exist.
      return new ActivityStartBinding((ConstraintLayout) rootView, layoutPermissionContent,
          layoutTips, tvPermissionAgree, tvPermissionLink, tvPermissionRefused, tvPermissionTitle,
          vPermissionLine);
    }
    // Converts the id to its resource name so the message is readable instead of numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
