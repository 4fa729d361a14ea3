/*
 * Binds the activity_devices layout: inflate builds the view tree, and bind finds the RecyclerView
 * and the SmartRefreshLayout by id under the LinearLayout root. It fails fast if either view is
 * absent, so once an instance exists its public fields are never null.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;

/**
 * Binding for activity_devices: the device list inside its pull-to-refresh layout.
 */
public final class ActivityDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView deviceRecyclerviewNew;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView deviceRecyclerviewNew, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.deviceRecyclerviewNew = deviceRecyclerviewNew;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind expects; the root is
    // attached afterwards only when asked, and parent must be non-null then.
    View root = inflater.inflate(R.layout.activity_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevicesBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path below; reaching
    // the return inside the block means both views were found.
    missingId: {
      id = R.id.device_recyclerview_new;
      RecyclerView deviceRecyclerviewNew = ViewBindings.findChildViewById(rootView, id);
      if (deviceRecyclerviewNew == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityDevicesBinding((LinearLayout) rootView, deviceRecyclerviewNew,
          refreshLayout);
    }
    // For example, if refreshLayout is missing, id is still R.id.refreshLayout, and the message
    // ends with that id's full resource name in the form package:id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
