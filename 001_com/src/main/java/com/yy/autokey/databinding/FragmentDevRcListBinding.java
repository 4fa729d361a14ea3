/*
 * Gives typed access to the twelve child views of the fragment_dev_rc_list layout and to its
 * ConstraintLayout root. Control flows from either inflate overload into bind. bind resolves every
 * child by ID in turn and builds the instance through the private constructor only after all of
 * them are found. A single shared id variable carries the last ID tried, which is how the failure
 * path can report exactly which view was absent.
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
import com.yy.autokey.view.RoundConstraintLayout;

public final class FragmentDevRcListBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and set to the very view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields below are final, so they keep pointing at the views found at bind time for the life
   * of the binding.
   */
  @NonNull
  public final RoundConstraintLayout clContentPlate;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutRemoteList;

  @NonNull
  public final RecyclerView mdRecyclerviewMyRcDev;

  @NonNull
  public final SmartRefreshLayout rlMyRcDevList;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvListBar;

  @NonNull
  public final TextView tvPlateDdd;

  @NonNull
  public final TextView tvRemoteDevEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Reached only from bind. Five parameters are TextViews, so the argument list at the end of bind
   * must keep this order for each field to receive its own view.
   */
  private FragmentDevRcListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clContentPlate, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout layoutRemoteList,
      @NonNull RecyclerView mdRecyclerviewMyRcDev, @NonNull SmartRefreshLayout rlMyRcDevList,
      @NonNull TextView tvAutoId, @NonNull TextView tvListBar, @NonNull TextView tvPlateDdd,
      @NonNull TextView tvRemoteDevEmpty, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.clContentPlate = clContentPlate;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.layoutRemoteList = layoutRemoteList;
    this.mdRecyclerviewMyRcDev = mdRecyclerviewMyRcDev;
    this.rlMyRcDevList = rlMyRcDevList;
    this.tvAutoId = tvAutoId;
    this.tvListBar = tvListBar;
    this.tvPlateDdd = tvPlateDdd;
    this.tvRemoteDevEmpty = tvRemoteDevEmpty;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root rather than searching again.
    return rootView;
  }

  @NonNull
  public static FragmentDevRcListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with a null parent and no attach, which leaves the root detached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevRcListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching. The parent, when given, only supplies
    // layout params, and attaching is done by the explicit addView.
    View root = inflater.inflate(R.layout.fragment_dev_rc_list, parent, false);
    // Passing true with a null parent fails at addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevRcListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break anywhere inside leaves the block with id set to the lookup that failed. Reaching the
    // end instead returns the finished binding.
    missingId: {
      id = R.id.cl_content_plate;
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

      id = R.id.layout_remote_list;
      ConstraintLayout layoutRemoteList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoteList == null) {
        break missingId;
      }

      // Lookups run in field order. If an earlier view such as layout_remote_list is missing, this
      // list view is never searched for.
      id = R.id.md_recyclerview_my_rc_dev;
      RecyclerView mdRecyclerviewMyRcDev = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewMyRcDev == null) {
        break missingId;
      }

      id = R.id.rl_my_rc_dev_list;
      SmartRefreshLayout rlMyRcDevList = ViewBindings.findChildViewById(rootView, id);
      if (rlMyRcDevList == null) {
        break missingId;
      }

      id = R.id.tv_auto_id;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tv_list_bar;
      TextView tvListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvListBar == null) {
        break missingId;
      }

      id = R.id.tv_plate_ddd;
      TextView tvPlateDdd = ViewBindings.findChildViewById(rootView, id);
      if (tvPlateDdd == null) {
        break missingId;
      }

      id = R.id.tv_remote_dev_empty;
      TextView tvRemoteDevEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoteDevEmpty == null) {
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

      // Casting the root to ConstraintLayout succeeds only if the layout's top element is one.
      // Otherwise this line throws even though all twelve children were found.
      return new FragmentDevRcListBinding((ConstraintLayout) rootView, clContentPlate, ivAdd, ivBack,
          layoutRemoteList, mdRecyclerviewMyRcDev, rlMyRcDevList, tvAutoId, tvListBar, tvPlateDdd,
          tvRemoteDevEmpty, tvTitle, viewTitle);
    }
    // Example: if tv_auto_id is the first view not found, id holds R.id.tv_auto_id and the
    // resolved name has the form package:id/tv_auto_id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partially filled binding, so no instance ever holds a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
