/*
 * Gives typed, non-null access to the four child views of the test_item_adapter_scan_result
 * layout, whose root is a RelativeLayout. inflate builds the layout and passes its root to bind.
 * bind looks up each child by id and either returns a binding holding all of them or throws a
 * NullPointerException naming the first one it could not find.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class TestItemAdapterScanResultBinding implements ViewBinding {
  /**
   * The RelativeLayout root returned by getRoot; the cast in bind requires the layout's root to be
   * of this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBlue;

  @NonNull
  public final TextView txtMac;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtRssi;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private TestItemAdapterScanResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBlue, @NonNull TextView txtMac, @NonNull TextView txtName,
      @NonNull TextView txtRssi) {
    this.rootView = rootView;
    this.imgBlue = imgBlue;
    this.txtMac = txtMac;
    this.txtName = txtName;
    this.txtRssi = txtRssi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestItemAdapterScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestItemAdapterScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params for it, while attachToRoot false leaves
    // adding the view to the check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.test_item_adapter_scan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestItemAdapterScanResultBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so after a break it names the first child not
    // found; for example, it is R.id.txt_rssi if only that view is absent.
    missingId: {
      id = R.id.img_blue;
      ImageView imgBlue = ViewBindings.findChildViewById(rootView, id);
      if (imgBlue == null) {
        break missingId;
      }

      id = R.id.txt_mac;
      TextView txtMac = ViewBindings.findChildViewById(rootView, id);
      if (txtMac == null) {
        break missingId;
      }

      id = R.id.txt_name;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txt_rssi;
      TextView txtRssi = ViewBindings.findChildViewById(rootView, id);
      if (txtRssi == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new TestItemAdapterScanResultBinding((RelativeLayout) rootView, imgBlue, txtMac,
          txtName, txtRssi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
