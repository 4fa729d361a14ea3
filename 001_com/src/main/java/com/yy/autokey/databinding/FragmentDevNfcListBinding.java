/*
 * Wraps the fragment_dev_nfc_list layout in one object whose public final fields give typed access
 * to seventeen child views, and whose getRoot returns the top ConstraintLayout. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by resource ID
 * in a fixed order and only then calls the private constructor. Because the constructor can be
 * reached only through bind, an instance exists only when every lookup found its view, so callers
 * need no null checks on the fields. If a view is missing, binding stops with an exception that
 * names the absent ID.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;

public final class FragmentDevNfcListBinding implements ViewBinding {
  /**
   * Held privately and handed out by getRoot. It is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clContentPlate;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutNfcList;

  @NonNull
  public final LinearLayout layoutNfcScan;

  @NonNull
  public final RecyclerView mdRecyclerviewMyNfcDev;

  @NonNull
  public final SmartRefreshLayout rlMyNfcDevList;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvNfcDevEmpty;

  @NonNull
  public final TextView tvPlateDdd;

  @NonNull
  public final TextView tvShareListBar;

  @NonNull
  public final TextView tvShowAllow;

  @NonNull
  public final TextView tvShowContent;

  @NonNull
  public final TextView tvShowDeny;

  @NonNull
  public final TextView tvShowTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Only stores what bind resolved. The argument order must match the call at the end of bind.
   * Nine parameters are TextViews, so swapping two of them would still compile but would put the
   * wrong views in those fields.
   */
  private FragmentDevNfcListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clContentPlate, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutNfcList,
      @NonNull LinearLayout layoutNfcScan, @NonNull RecyclerView mdRecyclerviewMyNfcDev,
      @NonNull SmartRefreshLayout rlMyNfcDevList, @NonNull TextView tvFriendName,
      @NonNull TextView tvNfcDevEmpty, @NonNull TextView tvPlateDdd,
      @NonNull TextView tvShareListBar, @NonNull TextView tvShowAllow,
      @NonNull TextView tvShowContent, @NonNull TextView tvShowDeny, @NonNull TextView tvShowTitle,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.clContentPlate = clContentPlate;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.layoutNfcList = layoutNfcList;
    this.layoutNfcScan = layoutNfcScan;
    this.mdRecyclerviewMyNfcDev = mdRecyclerviewMyNfcDev;
    this.rlMyNfcDevList = rlMyNfcDevList;
    this.tvFriendName = tvFriendName;
    this.tvNfcDevEmpty = tvNfcDevEmpty;
    this.tvPlateDdd = tvPlateDdd;
    this.tvShareListBar = tvShareListBar;
    this.tvShowAllow = tvShowAllow;
    this.tvShowContent = tvShowContent;
    this.tvShowDeny = tvShowDeny;
    this.tvShowTitle = tvShowTitle;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root stored at construction, not a fresh lookup, so repeated calls give the same
    // view.
    return rootView;
  }

  @NonNull
  public static FragmentDevNfcListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevNfcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent still lets it build layout params for the root, and attaching happens separately
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_dev_nfc_list, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching. If a view is missing, the root may already sit in the parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentDevNfcListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The labeled block has two exits. Completing all lookups returns from inside it, while any
    // break skips the remaining lookups and falls through to the error path after it.
    missingId: {
      id = R.id.cl_content_plate;
      // Searches below rootView for the ID. A null result, whether the ID is absent from the
      // layout or not found under this root, counts as missing.
      RoundConstraintLayout clContentPlate = ViewBindings.findChildViewById(rootView, id);
      if (clContentPlate == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_nfc_list;
      ConstraintLayout layoutNfcList = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcList == null) {
        break missingId;
      }

      id = R.id.layout_nfc_scan;
      LinearLayout layoutNfcScan = ViewBindings.findChildViewById(rootView, id);
      if (layoutNfcScan == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_my_nfc_dev;
      RecyclerView mdRecyclerviewMyNfcDev = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewMyNfcDev == null) {
        break missingId;
      }

      id = R.id.rl_my_nfc_dev_list;
      SmartRefreshLayout rlMyNfcDevList = ViewBindings.findChildViewById(rootView, id);
      if (rlMyNfcDevList == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tv_nfc_dev_empty;
      TextView tvNfcDevEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcDevEmpty == null) {
        break missingId;
      }

      id = R.id.tv_plate_ddd;
      TextView tvPlateDdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateDdd == null) {
        break missingId;
      }

      id = R.id.tv_share_list_bar;
      TextView tvShareListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvShareListBar == null) {
        break missingId;
      }

      id = R.id.tv_show_allow;
      TextView tvShowAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvShowAllow == null) {
        break missingId;
      }

      id = R.id.tv_show_content;
      TextView tvShowContent = ViewBindings.findChildViewById(rootView, id);
      if (tvShowContent == null) {
        break missingId;
      }

      id = R.id.tv_show_deny;
      TextView tvShowDeny = ViewBindings.findChildViewById(rootView, id);
      if (tvShowDeny == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. A root of another type
      // would throw ClassCastException here, even after every child lookup succeeded.
      return new FragmentDevNfcListBinding((ConstraintLayout) rootView, clContentPlate, ivAdd,
          ivBack, layoutNfcList, layoutNfcScan, mdRecyclerviewMyNfcDev, rlMyNfcDevList,
          tvFriendName, tvNfcDevEmpty, tvPlateDdd, tvShareListBar, tvShowAllow, tvShowContent,
          tvShowDeny, tvShowTitle, tvTitle, viewTitle);
    }
    // Example: if every lookup before tv_title succeeds but tv_title is absent, id still holds
    // R.id.tv_title. The resolved name then has the form package:id/tv_title, and the message
    // reads "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a binding with all seventeen
    // views or gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
