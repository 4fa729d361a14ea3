/*
 * Wraps the views of the fragment_mine layout so callers reach each child through a typed public
 * field instead of repeated id lookups. Both inflate overloads create the view tree and end in
 * bind, and bind can also be called on a view inflated elsewhere. bind looks up every required
 * child by id in a fixed order, and only when all are found does it pass them with the root to the
 * private constructor. The result never changes afterwards: every field is final and getRoot
 * returns the same root each time.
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
import com.yy.autokey.view.RoundConstraintLayout;

/** Inflate Views */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts its argument to ConstraintLayout, so a layout whose
   * top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once from a bind lookup that already rejected null, so
   * none of them is null on a returned binding.
   */
  @NonNull
  public final ConstraintLayout clAboutApp;

  @NonNull
  public final ConstraintLayout clChangePsw;

  @NonNull
  public final ConstraintLayout clCheckAppVer;

  @NonNull
  public final ConstraintLayout clFriendList;

  @NonNull
  public final ConstraintLayout clLogoOut;

  @NonNull
  public final ConstraintLayout clUnregister;

  @NonNull
  public final ImageView imCheckVer;

  @NonNull
  public final ImageView imLogoutItem;

  @NonNull
  public final ImageView imUnregisterItem;

  /**
   * Looked up as R.id.iv_ddddd; the field name is the camel-case form of that id, so search the
   * layout XML for iv_ddddd, and likewise iv_ddddd2 and iv_sdfsf for ivDdddd2 and ivSdfsf.
   */
  @NonNull
  public final ImageView ivDdddd;

  @NonNull
  public final ImageView ivDdddd2;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSdfsf;

  /**
   * Typed as the project's RoundConstraintLayout from com.yy.autokey.view and found under
   * layout_user_1; layoutVersionD maps to layout_version_d the same way.
   */
  @NonNull
  public final RoundConstraintLayout layoutUser1;

  @NonNull
  public final RoundConstraintLayout layoutVersionD;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvAppVer;

  @NonNull
  public final TextView tvCheckVerItemValue;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvLogoutItem;

  @NonNull
  public final TextView tvLogoutItemValue;

  @NonNull
  public final TextView tvName;

  /**
   * Found under R.id.tvName_edit; the underscore form is what the layout XML uses.
   */
  @NonNull
  public final TextView tvNameEdit;

  @NonNull
  public final TextView tvUnregisterItem;

  @NonNull
  public final TextView tvUnregisterItemValue;

  /**
   * Private, so bind is the only way to create an instance; the 26 child view arguments follow
   * field order and each is stored as given.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAboutApp, @NonNull ConstraintLayout clChangePsw,
      @NonNull ConstraintLayout clCheckAppVer, @NonNull ConstraintLayout clFriendList,
      @NonNull ConstraintLayout clLogoOut, @NonNull ConstraintLayout clUnregister,
      @NonNull ImageView imCheckVer, @NonNull ImageView imLogoutItem,
      @NonNull ImageView imUnregisterItem, @NonNull ImageView ivDdddd,
      @NonNull ImageView ivDdddd2, @NonNull ImageView ivHead, @NonNull ImageView ivSdfsf,
      @NonNull RoundConstraintLayout layoutUser1, @NonNull RoundConstraintLayout layoutVersionD,
      @NonNull View line, @NonNull TextView tvAppVer, @NonNull TextView tvCheckVerItemValue,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvIntegral,
      @NonNull TextView tvLogoutItem, @NonNull TextView tvLogoutItemValue,
      @NonNull TextView tvName, @NonNull TextView tvNameEdit,
      @NonNull TextView tvUnregisterItem, @NonNull TextView tvUnregisterItemValue) {
    this.rootView = rootView;
    this.clAboutApp = clAboutApp;
    this.clChangePsw = clChangePsw;
    this.clCheckAppVer = clCheckAppVer;
    this.clFriendList = clFriendList;
    this.clLogoOut = clLogoOut;
    this.clUnregister = clUnregister;
    this.imCheckVer = imCheckVer;
    this.imLogoutItem = imLogoutItem;
    this.imUnregisterItem = imUnregisterItem;
    this.ivDdddd = ivDdddd;
    this.ivDdddd2 = ivDdddd2;
    this.ivHead = ivHead;
    this.ivSdfsf = ivSdfsf;
    this.layoutUser1 = layoutUser1;
    this.layoutVersionD = layoutVersionD;
    this.line = line;
    this.tvAppVer = tvAppVer;
    this.tvCheckVerItemValue = tvCheckVerItemValue;
    this.tvDialogTitle = tvDialogTitle;
    this.tvIntegral = tvIntegral;
    this.tvLogoutItem = tvLogoutItem;
    this.tvLogoutItemValue = tvLogoutItemValue;
    this.tvName = tvName;
    this.tvNameEdit = tvNameEdit;
    this.tvUnregisterItem = tvUnregisterItem;
    this.tvUnregisterItemValue = tvUnregisterItemValue;
  }

  /**
   * Returns the root that bind received; after the detached inflate overload the caller must add
   * this view to a container itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the root stays detached.
   */
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies layout
    // parameters, and the inflater then returns the inflated root rather than the parent, which
    // bind needs in order to find the children.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the root is added, so a missing-view exception leaves the root already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below; the return inside is
    // reached only when every lookup succeeded.
    missingId: {
      id = R.id.clAboutApp;
      // The generic lookup's result is cast to the declared type on assignment, so a view of
      // another class under this id throws ClassCastException instead of breaking out.
      ConstraintLayout clAboutApp = ViewBindings.findChildViewById(rootView, id);
      if (clAboutApp == null) {
        break missingId;
      }

      id = R.id.clChangePsw;
      ConstraintLayout clChangePsw = ViewBindings.findChildViewById(rootView, id);
      if (clChangePsw == null) {
        break missingId;
      }

      id = R.id.clCheckAppVer;
      ConstraintLayout clCheckAppVer = ViewBindings.findChildViewById(rootView, id);
      if (clCheckAppVer == null) {
        break missingId;
      }

      id = R.id.clFriendList;
      ConstraintLayout clFriendList = ViewBindings.findChildViewById(rootView, id);
      if (clFriendList == null) {
        break missingId;
      }

      id = R.id.clLogoOut;
      ConstraintLayout clLogoOut = ViewBindings.findChildViewById(rootView, id);
      if (clLogoOut == null) {
        break missingId;
      }

      id = R.id.clUnregister;
      ConstraintLayout clUnregister = ViewBindings.findChildViewById(rootView, id);
      if (clUnregister == null) {
        break missingId;
      }

      id = R.id.imCheckVer;
      ImageView imCheckVer = ViewBindings.findChildViewById(rootView, id);
      if (imCheckVer == null) {
        break missingId;
      }

      id = R.id.imLogoutItem;
      ImageView imLogoutItem = ViewBindings.findChildViewById(rootView, id);
      if (imLogoutItem == null) {
        break missingId;
      }

      id = R.id.imUnregisterItem;
      ImageView imUnregisterItem = ViewBindings.findChildViewById(rootView, id);
      if (imUnregisterItem == null) {
        break missingId;
      }

      id = R.id.iv_ddddd;
      ImageView ivDdddd = ViewBindings.findChildViewById(rootView, id);
      if (ivDdddd == null) {
        break missingId;
      }

      id = R.id.iv_ddddd2;
      ImageView ivDdddd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDdddd2 == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_sdfsf;
      ImageView ivSdfsf = ViewBindings.findChildViewById(rootView, id);
      if (ivSdfsf == null) {
        break missingId;
      }

      id = R.id.layout_user_1;
      RoundConstraintLayout layoutUser1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser1 == null) {
        break missingId;
      }

      id = R.id.layout_version_d;
      RoundConstraintLayout layoutVersionD = ViewBindings.findChildViewById(rootView, id);
      if (layoutVersionD == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAppVer;
      TextView tvAppVer = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVer == null) {
        break missingId;
      }

      id = R.id.tvCheckVerItemValue;
      TextView tvCheckVerItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckVerItemValue == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvLogoutItem;
      TextView tvLogoutItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutItem == null) {
        break missingId;
      }

      id = R.id.tvLogoutItemValue;
      TextView tvLogoutItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvLogoutItemValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName_edit;
      TextView tvNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvNameEdit == null) {
        break missingId;
      }

      id = R.id.tvUnregisterItem;
      TextView tvUnregisterItem = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregisterItem == null) {
        break missingId;
      }

      // Last lookup; the order from clAboutApp down to here decides which id is reported when
      // several views are absent, since only the first failure reaches the throw.
      id = R.id.tvUnregisterItemValue;
      TextView tvUnregisterItemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvUnregisterItemValue == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, clAboutApp, clChangePsw,
          clCheckAppVer, clFriendList, clLogoOut, clUnregister, imCheckVer, imLogoutItem,
          imUnregisterItem, ivDdddd, ivDdddd2, ivHead, ivSdfsf, layoutUser1, layoutVersionD, line,
          tvAppVer, tvCheckVerItemValue, tvDialogTitle, tvIntegral, tvLogoutItem,
          tvLogoutItemValue, tvName, tvNameEdit, tvUnregisterItem, tvUnregisterItemValue);
    }
    // Turns the numeric id into its full resource name; for example, if every view before
    // tvIntegral exists but tvIntegral does not, id is R.id.tvIntegral and the name has the form
    // com.yy.autokey:id/tvIntegral.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with a field
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
