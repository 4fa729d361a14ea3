/*
 * Holds typed references to the views of the fragment_skin_list layout so callers reach them
 * without their own lookups. Both inflate overloads build the view tree from that layout and pass
 * its root to bind. bind finds each of the nine required children by id and either returns a
 * binding with every field set or throws, naming the first view it could not find. An instance
 * keeps nothing but these final references, so each binding belongs to exactly one inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;

public final class FragmentSkinListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot hands it out, and bind casts the incoming view to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLabelShare;

  @NonNull
  public final ConstraintLayout layoutRequest;

  @NonNull
  public final RecyclerView mdRecyclerviewSkinList;

  @NonNull
  public final SmartRefreshLayout rlSkinList;

  @NonNull
  public final TextView tvSkinListBar;

  @NonNull
  public final TextView tvSkinRequestEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentSkinListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivLabelShare, @NonNull ConstraintLayout layoutRequest,
      @NonNull RecyclerView mdRecyclerviewSkinList, @NonNull SmartRefreshLayout rlSkinList,
      @NonNull TextView tvSkinListBar, @NonNull TextView tvSkinRequestEmpty,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivLabelShare = ivLabelShare;
    this.layoutRequest = layoutRequest;
    this.mdRecyclerviewSkinList = mdRecyclerviewSkinList;
    this.rlSkinList = rlSkinList;
    this.tvSkinListBar = tvSkinListBar;
    this.tvSkinRequestEmpty = tvSkinRequestEmpty;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be generated, and attaching is
    // always false. Attaching here would make the inflater return the parent instead of the layout
    // root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_skin_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkinListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Falling out of this block only happens through a break, with id still set to the lookup that
    // failed; reaching the return means all nine views were found.
    missingId: {
      id = R.id.iv_back;
      // Lookups run in field order, so when several views are absent only the first one is
      // reported.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_label_share;
      ImageView ivLabelShare = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelShare == null) {
        break missingId;
      }

      id = R.id.layout_request;
      ConstraintLayout layoutRequest = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequest == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_skin_list;
      RecyclerView mdRecyclerviewSkinList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewSkinList == null) {
        break missingId;
      }

      id = R.id.rl_skin_list;
      SmartRefreshLayout rlSkinList = ViewBindings.findChildViewById(rootView, id);
      if (rlSkinList == null) {
        break missingId;
      }

      id = R.id.tv_skin_list_bar;
      TextView tvSkinListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinListBar == null) {
        break missingId;
      }

      id = R.id.tv_skin_request_empty;
      TextView tvSkinRequestEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvSkinRequestEmpty == null) {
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

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException instead
      // of the missing-view error.
      return new FragmentSkinListBinding((ConstraintLayout) rootView, ivBack, ivLabelShare,
          layoutRequest, mdRecyclerviewSkinList, rlSkinList, tvSkinListBar, tvSkinRequestEmpty,
          tvTitle, viewTitle);
    }
    // Example: if layout_request, the third lookup, is absent, id still holds R.id.layout_request,
    // and getResourceName turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, so a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
