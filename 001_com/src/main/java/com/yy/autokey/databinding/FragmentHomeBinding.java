/*
 * Gives typed, non-null access to the views of the fragment_home layout without repeated
 * findViewById calls. Instances come only from the static factories: inflate builds the view tree
 * from the layout resource and passes its root to bind, and bind can also wrap a tree that already
 * exists. bind looks up all nineteen child views by id. Only when every one is found does it call
 * the private constructor, which stores them in final fields next to the root that getRoot
 * returns.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The view passed to bind; every public field below is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfig;

  @NonNull
  public final Button btnSwitch;

  @NonNull
  public final ConstraintLayout clBluetoothState;

  @NonNull
  public final TextView etTitle;

  @NonNull
  public final ImageView imgAutoFind;

  @NonNull
  public final ImageView imgAutoLock;

  @NonNull
  public final ImageView imgAutoStatue;

  @NonNull
  public final ImageView imgAutoTrunk;

  @NonNull
  public final ImageView imgBluetooth;

  @NonNull
  public final RelativeLayout layoutAutoFind;

  @NonNull
  public final RelativeLayout layoutAutoLock;

  @NonNull
  public final RelativeLayout layoutAutoStatue;

  @NonNull
  public final RelativeLayout layoutAutoTrunk;

  @NonNull
  public final ConstraintLayout layoutControl;

  @NonNull
  public final TextView tvAutoFind;

  @NonNull
  public final TextView tvAutoLock;

  @NonNull
  public final TextView tvAutoStatue;

  @NonNull
  public final TextView tvAutoTrunk;

  @NonNull
  public final TextView tvBluetooth;

  /**
   * Private, so bind is the only caller and each argument has already passed its null check; the
   * constructor stores references and does no validation of its own.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfig,
      @NonNull Button btnSwitch, @NonNull ConstraintLayout clBluetoothState,
      @NonNull TextView etTitle, @NonNull ImageView imgAutoFind, @NonNull ImageView imgAutoLock,
      @NonNull ImageView imgAutoStatue, @NonNull ImageView imgAutoTrunk,
      @NonNull ImageView imgBluetooth, @NonNull RelativeLayout layoutAutoFind,
      @NonNull RelativeLayout layoutAutoLock, @NonNull RelativeLayout layoutAutoStatue,
      @NonNull RelativeLayout layoutAutoTrunk, @NonNull ConstraintLayout layoutControl,
      @NonNull TextView tvAutoFind, @NonNull TextView tvAutoLock, @NonNull TextView tvAutoStatue,
      @NonNull TextView tvAutoTrunk, @NonNull TextView tvBluetooth) {
    this.rootView = rootView;
    this.btnConfig = btnConfig;
    this.btnSwitch = btnSwitch;
    this.clBluetoothState = clBluetoothState;
    this.etTitle = etTitle;
    this.imgAutoFind = imgAutoFind;
    this.imgAutoLock = imgAutoLock;
    this.imgAutoStatue = imgAutoStatue;
    this.imgAutoTrunk = imgAutoTrunk;
    this.imgBluetooth = imgBluetooth;
    this.layoutAutoFind = layoutAutoFind;
    this.layoutAutoLock = layoutAutoLock;
    this.layoutAutoStatue = layoutAutoStatue;
    this.layoutAutoTrunk = layoutAutoTrunk;
    this.layoutControl = layoutControl;
    this.tvAutoFind = tvAutoFind;
    this.tvAutoLock = tvAutoLock;
    this.tvAutoStatue = tvAutoStatue;
    this.tvAutoTrunk = tvAutoTrunk;
    this.tvBluetooth = tvBluetooth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, already narrowed to ConstraintLayout by the cast in
    // bind.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because with true LayoutInflater
    // would return the parent instead of the inflated root; the parent here only supplies layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw, while id still holds the id that was not found.
    missingId: {
      id = R.id.btn_config;
      // findChildViewById returns null when no view beneath rootView has this id; a view of a
      // different class under the id fails with ClassCastException on assignment instead.
      Button btnConfig = ViewBindings.findChildViewById(rootView, id);
      if (btnConfig == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      Button btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.clBluetoothState;
      ConstraintLayout clBluetoothState = ViewBindings.findChildViewById(rootView, id);
      if (clBluetoothState == null) {
        break missingId;
      }

      id = R.id.et_title;
      TextView etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.img_auto_find;
      ImageView imgAutoFind = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoFind == null) {
        break missingId;
      }

      id = R.id.img_auto_lock;
      ImageView imgAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoLock == null) {
        break missingId;
      }

      id = R.id.img_auto_statue;
      ImageView imgAutoStatue = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoStatue == null) {
        break missingId;
      }

      id = R.id.img_auto_trunk;
      ImageView imgAutoTrunk = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoTrunk == null) {
        break missingId;
      }

      id = R.id.img_bluetooth;
      ImageView imgBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imgBluetooth == null) {
        break missingId;
      }

      id = R.id.layout_auto_find;
      RelativeLayout layoutAutoFind = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoFind == null) {
        break missingId;
      }

      id = R.id.layout_auto_lock;
      RelativeLayout layoutAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoLock == null) {
        break missingId;
      }

      id = R.id.layout_auto_statue;
      RelativeLayout layoutAutoStatue = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoStatue == null) {
        break missingId;
      }

      id = R.id.layout_auto_trunk;
      RelativeLayout layoutAutoTrunk = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoTrunk == null) {
        break missingId;
      }

      id = R.id.layout_control;
      ConstraintLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.tv_auto_find;
      TextView tvAutoFind = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoFind == null) {
        break missingId;
      }

      id = R.id.tv_auto_lock;
      TextView tvAutoLock = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoLock == null) {
        break missingId;
      }

      id = R.id.tv_auto_statue;
      TextView tvAutoStatue = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoStatue == null) {
        break missingId;
      }

      id = R.id.tv_auto_trunk;
      TextView tvAutoTrunk = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTrunk == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast still requires the root itself
      // to be a ConstraintLayout, or a ClassCastException is thrown here.
      return new FragmentHomeBinding((ConstraintLayout) rootView, btnConfig, btnSwitch,
          clBluetoothState, etTitle, imgAutoFind, imgAutoLock, imgAutoStatue, imgAutoTrunk,
          imgBluetooth, layoutAutoFind, layoutAutoLock, layoutAutoStatue, layoutAutoTrunk,
          layoutControl, tvAutoFind, tvAutoLock, tvAutoStatue, tvAutoTrunk, tvBluetooth);
    }
    // Example: if btn_config is present but btn_switch is not, the second check breaks with id
    // equal to R.id.btn_switch, so the message names btn_switch; when several views are missing,
    // only the earliest in this order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
