/*
 * Binds the views of the fragment_dev_share_list layout to typed fields so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order and passes them all to the private
 * constructor. A caller with an already inflated view calls bind directly. The resulting object
 * holds only final references, set once at bind time, and bind throws instead of returning a
 * partial binding when a required view is absent.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;

public final class FragmentDevShareListBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutEmptyDddd;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final ConstraintLayout layoutShareList;

  @NonNull
  public final RecyclerView mdRecyclerviewMyShareDev;

  @NonNull
  public final SmartRefreshLayout rlMyShareList;

  @NonNull
  public final AppCompatButton tvCancelShare;

  @NonNull
  public final TextView tvShareEmpty;

  @NonNull
  public final TextView tvShareKeyToFriend;

  @NonNull
  public final TextView tvShareKeyToWeChat;

  @NonNull
  public final TextView tvShareListBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Private so that every instance comes from bind, which checks that none of these arguments is
   * null before calling it.
   */
  private FragmentDevShareListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAddShare,
      @NonNull ImageView ivBack, @NonNull LinearLayout layoutEmptyDddd,
      @NonNull ConstraintLayout layoutShare, @NonNull ConstraintLayout layoutShareList,
      @NonNull RecyclerView mdRecyclerviewMyShareDev, @NonNull SmartRefreshLayout rlMyShareList,
      @NonNull AppCompatButton tvCancelShare, @NonNull TextView tvShareEmpty,
      @NonNull TextView tvShareKeyToFriend, @NonNull TextView tvShareKeyToWeChat,
      @NonNull TextView tvShareListBar, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.ivAddShare = ivAddShare;
    this.ivBack = ivBack;
    this.layoutEmptyDddd = layoutEmptyDddd;
    this.layoutShare = layoutShare;
    this.layoutShareList = layoutShareList;
    this.mdRecyclerviewMyShareDev = mdRecyclerviewMyShareDev;
    this.rlMyShareList = rlMyShareList;
    this.tvCancelShare = tvCancelShare;
    this.tvShareEmpty = tvShareEmpty;
    this.tvShareKeyToFriend = tvShareKeyToFriend;
    this.tvShareKeyToWeChat = tvShareKeyToWeChat;
    this.tvShareListBar = tvShareListBar;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentDevShareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevShareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent is used only to generate layout
    // parameters, and attaches manually below; this keeps the returned view equal to the layout
    // root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_dev_share_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevShareListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before the lookup, so when a view is missing the break leaves id set
    // to that view's id, and the first missing view in this order is the one reported. For
    // example, if iv_back were absent, id would equal R.id.iv_back at the break and the message
    // would name it.
    missingId: {
      id = R.id.iv_add_share;
      ImageView ivAddShare = ViewBindings.findChildViewById(rootView, id);
      if (ivAddShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_empty_dddd;
      LinearLayout layoutEmptyDddd = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyDddd == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_share_list;
      ConstraintLayout layoutShareList = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareList == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_my_share_dev;
      RecyclerView mdRecyclerviewMyShareDev = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewMyShareDev == null) {
        break missingId;
      }

      id = R.id.rl_my_share_list;
      SmartRefreshLayout rlMyShareList = ViewBindings.findChildViewById(rootView, id);
      if (rlMyShareList == null) {
        break missingId;
      }

      id = R.id.tvCancelShare;
      AppCompatButton tvCancelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelShare == null) {
        break missingId;
      }

      id = R.id.tv_share_empty;
      TextView tvShareEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvShareEmpty == null) {
        break missingId;
      }

      id = R.id.tvShareKeyToFriend;
      TextView tvShareKeyToFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKeyToFriend == null) {
        break missingId;
      }

      id = R.id.tvShareKeyToWeChat;
      TextView tvShareKeyToWeChat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareKeyToWeChat == null) {
        break missingId;
      }

      id = R.id.tv_share_list_bar;
      TextView tvShareListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvShareListBar == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a ConstraintLayout, and a different root type would throw a ClassCastException here.
      return new FragmentDevShareListBinding((ConstraintLayout) rootView, ivAddShare, ivBack,
          layoutEmptyDddd, layoutShare, layoutShareList, mdRecyclerviewMyShareDev, rlMyShareList,
          tvCancelShare, tvShareEmpty, tvShareKeyToFriend, tvShareKeyToWeChat, tvShareListBar,
          tvTitle, viewTitle);
    }
    // Converts the numeric id into its full resource name so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
