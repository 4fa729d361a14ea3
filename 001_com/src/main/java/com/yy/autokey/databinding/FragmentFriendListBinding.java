/*
 * Binds the views of the fragment_friend_list layout, including the app's CustomSwipeRecyclerView,
 * to typed fields. inflate builds the tree and calls bind, which resolves nine required children
 * by id and hands them with the root to the private constructor. bind alone serves a view inflated
 * elsewhere. A missing id stops the lookups and throws an exception naming it.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.CustomSwipeRecyclerView;

public final class FragmentFriendListBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAddFriend;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearchFriend;

  @NonNull
  public final ConstraintLayout layoutSearch;

  /**
   * Declared as CustomSwipeRecyclerView, so the widget under md_recyclerview_friend_list must be
   * that class or a subclass, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final CustomSwipeRecyclerView mdRecyclerviewFriendList;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  /**
   * Private, so instances exist only through bind, which checks each argument first.
   */
  private FragmentFriendListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivAddFriend, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearchFriend, @NonNull ConstraintLayout layoutSearch,
      @NonNull CustomSwipeRecyclerView mdRecyclerviewFriendList, @NonNull TextView tvSearchCancel,
      @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAddFriend = ivAddFriend;
    this.ivBack = ivBack;
    this.ivSearchFriend = ivSearchFriend;
    this.layoutSearch = layoutSearch;
    this.mdRecyclerviewFriendList = mdRecyclerviewFriendList;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attachment happens below so the returned root is
    // the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_friend_list, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is updated before each lookup, a break leaves it at the first missing view. For
    // instance, if only tv_search_cancel were absent, the six lookups before it succeed and the
    // message names tv_search_cancel.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_add_friend;
      ImageView ivAddFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriend == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_search_friend;
      ImageView ivSearchFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchFriend == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_friend_list;
      CustomSwipeRecyclerView mdRecyclerviewFriendList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewFriendList == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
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

      // Reached only when all nine lookups returned a view; the cast requires the layout root to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new FragmentFriendListBinding((ConstraintLayout) rootView, etSearch, ivAddFriend,
          ivBack, ivSearchFriend, layoutSearch, mdRecyclerviewFriendList, tvSearchCancel, tvTitle,
          viewTitle);
    }
    // Reports the missing view by resource name rather than raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
