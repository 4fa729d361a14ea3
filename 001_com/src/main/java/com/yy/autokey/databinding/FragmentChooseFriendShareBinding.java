/*
 * Inflates the fragment_choose_friend_share layout and binds eight required views under its
 * ConstraintLayout root. These are two ImageViews, a nested ConstraintLayout, a RecyclerView, a
 * SmartRefreshLayout, two TextViews and a RelativeLayout. inflate passes the new root to bind,
 * which looks the views up one by one in field order and calls the private constructor only when
 * all eight exist. Any absent view stops binding with a NullPointerException that names the first
 * missing id.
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

public final class FragmentChooseFriendShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivBack;

  /**
   * A ConstraintLayout nested inside the root; it is a separate view from rootView, and getRoot
   * returns only the outer one.
   */
  @NonNull
  public final ConstraintLayout layoutFriend;

  @NonNull
  public final RecyclerView mdRecyclerviewFriendList;

  /**
   * The SmartRefreshLayout and the RecyclerView are found by separate ids, and nothing here ties
   * one to the other.
   */
  @NonNull
  public final SmartRefreshLayout rlFriendList;

  @NonNull
  public final TextView tvFriendListBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  private FragmentChooseFriendShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddFriend, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout layoutFriend, @NonNull RecyclerView mdRecyclerviewFriendList,
      @NonNull SmartRefreshLayout rlFriendList, @NonNull TextView tvFriendListBar,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.ivAddFriend = ivAddFriend;
    this.ivBack = ivBack;
    this.layoutFriend = layoutFriend;
    this.mdRecyclerviewFriendList = mdRecyclerviewFriendList;
    this.rlFriendList = rlFriendList;
    this.tvFriendListBar = tvFriendListBar;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseFriendShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns an unattached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseFriendShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only to build layout params for the root; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_choose_friend_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseFriendShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      // Order matters for error reporting: if both iv_add_friend and tv_title are missing, id
      // holds R.id.iv_add_friend at the break, so only that name is reported.
      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      // R.id.iv_back, R.id.tv_title and R.id.view_title are the same constants used by the
      // brand-choosing binding, so each lookup is kept apart from other layouts only by searching
      // under this rootView.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_friend;
      ConstraintLayout layoutFriend = ViewBindings.findChildViewById(rootView, id);
      if (layoutFriend == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_friend_list;
      RecyclerView mdRecyclerviewFriendList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewFriendList == null) {
        break missingId;
      }

      id = R.id.rl_friend_list;
      // The found view is cast to SmartRefreshLayout on assignment; a view of another class under
      // this id throws ClassCastException instead of the missing-view exception.
      SmartRefreshLayout rlFriendList = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendList == null) {
        break missingId;
      }

      id = R.id.tv_friend_list_bar;
      TextView tvFriendListBar = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendListBar == null) {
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

      // The cast needs the root of fragment_choose_friend_share to be a ConstraintLayout; any
      // other root class throws ClassCastException after all lookups succeed.
      return new FragmentChooseFriendShareBinding((ConstraintLayout) rootView, ivAddFriend, ivBack,
          layoutFriend, mdRecyclerviewFriendList, rlFriendList, tvFriendListBar, tvTitle,
          viewTitle);
    }
    // getResourceName turns the saved id into a name of the form package:id/entry, for example one
    // ending in id/rl_friend_list when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
