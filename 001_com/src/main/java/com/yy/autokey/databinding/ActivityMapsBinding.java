/*
 * Binds the activity_maps layout and exposes its root ConstraintLayout, also kept as container,
 * plus eight required children: three ImageViews, a nested ConstraintLayout, two RoundTextViews
 * and two TextViews. Both inflate methods inflate the layout, optionally add it to a parent and
 * pass the root to bind. bind looks up each child in a fixed order and returns a binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first id that was
 * missing.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundTextView;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView. bind casts the root once for this field and once more for
   * rootView, so both references point at one view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgbtnChangeMapShow;

  @NonNull
  public final ImageView imgbtnRefreshCarLocation2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutMapShow;

  @NonNull
  public final RoundTextView tvCancel;

  @NonNull
  public final TextView tvGoogleMap;

  @NonNull
  public final RoundTextView tvTitleLocation;

  @NonNull
  public final TextView tvWazeMap;

  /**
   * Private, so instances come only from bind, which calls this only after all eight lookups found
   * their views.
   */
  private ActivityMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgbtnChangeMapShow,
      @NonNull ImageView imgbtnRefreshCarLocation2, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutMapShow, @NonNull RoundTextView tvCancel,
      @NonNull TextView tvGoogleMap, @NonNull RoundTextView tvTitleLocation,
      @NonNull TextView tvWazeMap) {
    this.rootView = rootView;
    this.container = container;
    this.imgbtnChangeMapShow = imgbtnChangeMapShow;
    this.imgbtnRefreshCarLocation2 = imgbtnRefreshCarLocation2;
    this.ivBack = ivBack;
    this.layoutMapShow = layoutMapShow;
    this.tvCancel = tvCancel;
    this.tvGoogleMap = tvGoogleMap;
    this.tvTitleLocation = tvTitleLocation;
    this.tvWazeMap = tvWazeMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root without attaching it.
    // Attaching happens in the next step, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing-view check.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.imgbtn_change_map_show;
      // The lookup result is cast to the declared type at this assignment, so a view with this id
      // but a different class throws ClassCastException.
      ImageView imgbtnChangeMapShow = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnChangeMapShow == null) {
        break missingId;
      }

      id = R.id.imgbtn_refresh_car_location2;
      ImageView imgbtnRefreshCarLocation2 = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnRefreshCarLocation2 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_map_show;
      ConstraintLayout layoutMapShow = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapShow == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RoundTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_google_map;
      TextView tvGoogleMap = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleMap == null) {
        break missingId;
      }

      id = R.id.tv_title_location;
      RoundTextView tvTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      id = R.id.tv_waze_map;
      TextView tvWazeMap = ViewBindings.findChildViewById(rootView, id);
      if (tvWazeMap == null) {
        break missingId;
      }

      // Reached only if none of the eight lookups broke out of the block.
      return new ActivityMapsBinding((ConstraintLayout) rootView, container, imgbtnChangeMapShow,
          imgbtnRefreshCarLocation2, ivBack, layoutMapShow, tvCancel, tvGoogleMap, tvTitleLocation,
          tvWazeMap);
    }
    // Lookups run in field order, so the first missing view is the one reported: with both iv_back
    // and tv_waze_map absent, the message ends in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
