/*
 * Wraps the item_dev_info2 layout, a ConstraintLayout root with two ImageViews and three
 * TextViews, in an object with one final field per view. inflate creates the tree and hands the
 * root to bind, which looks up the five ids in a fixed order. bind returns a fully populated
 * binding, or throws naming the first id it could not find.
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

public final class ItemDevInfo2Binding implements ViewBinding {
  /**
   * Set only through the constructor from the view passed to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imBgBottomZ;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Declared as TextView, so the view with id iv_oper_dev_unbind must be a TextView or a subclass
   * of it.
   */
  @NonNull
  public final TextView ivOperDevUnbind;

  @NonNull
  public final TextView tvLabelKeyMac;

  @NonNull
  public final TextView tvLabelKeyName;

  private ItemDevInfo2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imBgBottomZ,
      @NonNull ImageView ivLabel, @NonNull TextView ivOperDevUnbind,
      @NonNull TextView tvLabelKeyMac, @NonNull TextView tvLabelKeyName) {
    this.rootView = rootView;
    this.imBgBottomZ = imBgBottomZ;
    this.ivLabel = ivLabel;
    this.ivOperDevUnbind = ivOperDevUnbind;
    this.tvLabelKeyMac = tvLabelKeyMac;
    this.tvLabelKeyName = tvLabelKeyName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDevInfo2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDevInfo2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so its return value is the layout root and not the parent;
    // attaching, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.item_dev_info2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDevInfo2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failed lookup; only after all five lookups succeed does the
    // return inside this block run.
    missingId: {
      id = R.id.im_bg_bottom_z;
      ImageView imBgBottomZ = ViewBindings.findChildViewById(rootView, id);
      if (imBgBottomZ == null) {
        break missingId;
      }

      id = R.id.iv_label;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_oper_dev_unbind;
      TextView ivOperDevUnbind = ViewBindings.findChildViewById(rootView, id);
      if (ivOperDevUnbind == null) {
        break missingId;
      }

      id = R.id.tv_label_key_mac;
      TextView tvLabelKeyMac = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyMac == null) {
        break missingId;
      }

      id = R.id.tv_label_key_name;
      TextView tvLabelKeyName = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyName == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; any other root class throws
      // ClassCastException.
      return new ItemDevInfo2Binding((ConstraintLayout) rootView, imBgBottomZ, ivLabel,
          ivOperDevUnbind, tvLabelKeyMac, tvLabelKeyName);
    }
    // Example: if tv_label_key_mac, the fourth lookup, is missing, the three before it succeed,
    // and getResourceName reports that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
