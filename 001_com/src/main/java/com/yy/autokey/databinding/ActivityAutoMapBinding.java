/*
 * Holds typed references to the views of the activity_auto_map layout, so the map screen can use
 * them without looking them up. inflate creates the layout and passes its root to bind. bind finds
 * each required view by id in a fixed order and builds the binding only when all nine are present;
 * the first missing one ends the lookup with a NullPointerException naming its resource.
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

import com.amap.api.maps.TextureMapView;
import com.yy.autokey.R;

/**
 * Binding for activity_auto_map: the map view, the back and refresh buttons, the location title and
 * the panel that hands the route to an external map app.
 */
public final class ActivityAutoMapBinding implements ViewBinding {
  /**
   * The layout's root, which getRoot returns for the activity to set as its content.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureMapView autoMap;

  @NonNull
  public final ImageView imgbtnChangeMapShow;

  @NonNull
  public final ImageView imgbtnRefreshCarLocation2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutMapShow;

  @NonNull
  public final TextView tvAMap;

  @NonNull
  public final TextView tvBaiduMap;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitleLocation;

  private ActivityAutoMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView autoMap, @NonNull ImageView imgbtnChangeMapShow,
      @NonNull ImageView imgbtnRefreshCarLocation2, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutMapShow, @NonNull TextView tvAMap,
      @NonNull TextView tvBaiduMap, @NonNull TextView tvCancel, @NonNull TextView tvTitleLocation) {
    this.rootView = rootView;
    this.autoMap = autoMap;
    this.imgbtnChangeMapShow = imgbtnChangeMapShow;
    this.imgbtnRefreshCarLocation2 = imgbtnRefreshCarLocation2;
    this.ivBack = ivBack;
    this.layoutMapShow = layoutMapShow;
    this.tvAMap = tvAMap;
    this.tvBaiduMap = tvBaiduMap;
    this.tvCancel = tvCancel;
    this.tvTitleLocation = tvTitleLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params. Attaching is
    // done separately, so the returned view is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_auto_map, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoMapBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each break skips the constructor call and falls through to the error
    // below, with id still holding the view that was not found.
    missingId: {
      id = R.id.auto_map;
      // findChildViewById skips the root itself but searches all of its descendants, so a view
      // with this id nested anywhere in the layout is found.
      TextureMapView autoMap = ViewBindings.findChildViewById(rootView, id);
      if (autoMap == null) {
        break missingId;
      }

      id = R.id.imgbtn_change_map_show;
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

      id = R.id.tv_a_map;
      TextView tvAMap = ViewBindings.findChildViewById(rootView, id);
      if (tvAMap == null) {
        break missingId;
      }

      id = R.id.tv_baidu_map;
      TextView tvBaiduMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBaiduMap == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title_location;
      TextView tvTitleLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLocation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose root is another type fails here
      // with a ClassCastException.
      return new ActivityAutoMapBinding((ConstraintLayout) rootView, autoMap, imgbtnChangeMapShow,
          imgbtnRefreshCarLocation2, ivBack, layoutMapShow, tvAMap, tvBaiduMap, tvCancel,
          tvTitleLocation);
    }
    // getResourceName gives the full name, for example com.yy.autokey:id/auto_map when the map
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
