/*
 * Gives typed access to the views of the fragment_dashboard2 layout through one final field per
 * required view. The inflate overloads create the view tree and pass it to bind, and bind can also
 * be given a tree built elsewhere. bind resolves all fifteen ids in a fixed order. It creates an
 * instance only if every lookup succeeds; otherwise it throws with the resource name of the first
 * id that was not found.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;

public final class FragmentDashboard2Binding implements ViewBinding {
  /**
   * Kept private; callers get it through getRoot, and bind casts it to ConstraintLayout when
   * constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once by the constructor from a successful lookup in bind, so it
   * is never null on an instance.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ImageView ivEeeee;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final LinearLayout layoutNoKey;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final RecyclerView mdRecyclerviewBindList;

  @NonNull
  public final RecyclerView mdRecyclerviewContent;

  @NonNull
  public final RecyclerView mdRecyclerviewShareList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayoutShare;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final ConstraintLayout viewTitle;

  /**
   * Reachable only from bind, which has already ensured all fifteen views exist; the constructor
   * just stores them.
   */
  private FragmentDashboard2Binding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivAddDevice, @NonNull ImageView ivEeeee, @NonNull ImageView ivSearch,
      @NonNull ConstraintLayout layoutEmpty, @NonNull LinearLayout layoutNoKey,
      @NonNull ConstraintLayout layoutSearch, @NonNull RecyclerView mdRecyclerviewBindList,
      @NonNull RecyclerView mdRecyclerviewContent, @NonNull RecyclerView mdRecyclerviewShareList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SmartRefreshLayout refreshLayoutShare,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvSearchCancel,
      @NonNull ConstraintLayout viewTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivAddDevice = ivAddDevice;
    this.ivEeeee = ivEeeee;
    this.ivSearch = ivSearch;
    this.layoutEmpty = layoutEmpty;
    this.layoutNoKey = layoutNoKey;
    this.layoutSearch = layoutSearch;
    this.mdRecyclerviewBindList = mdRecyclerviewBindList;
    this.mdRecyclerviewContent = mdRecyclerviewContent;
    this.mdRecyclerviewShareList = mdRecyclerviewShareList;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutShare = refreshLayoutShare;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSearchCancel = tvSearchCancel;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes are ignored by LayoutInflater, so prefer the
   * overload that takes a parent when one exists.
   */
  @NonNull
  public static FragmentDashboard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false so that the inflated root, not the parent, is what
   * bind receives. Attaching is then an explicit addView, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentDashboard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view is detected here, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Usable on any existing tree; each lookup goes through ViewBindings.findChildViewById under
   * rootView.
   */
  @NonNull
  public static FragmentDashboard2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // Every failed lookup breaks out of this block with id holding the failing id; falling through
    // the whole block is the only way to reach the return.
    missingId: {
      // Lookups run in field order, which fixes which id is reported when several are absent; a
      // view of the wrong class under an id fails with ClassCastException at its assignment.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_add_device;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.iv_eeeee;
      ImageView ivEeeee = ViewBindings.findChildViewById(rootView, id);
      if (ivEeeee == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_no_key;
      LinearLayout layoutNoKey = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoKey == null) {
        break missingId;
      }

      id = R.id.layout_search;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_bind_list;
      RecyclerView mdRecyclerviewBindList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewBindList == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_content;
      RecyclerView mdRecyclerviewContent = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewContent == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_share_list;
      RecyclerView mdRecyclerviewShareList = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewShareList == null) {
        break missingId;
      }

      // The two SmartRefreshLayout lookups are checked the same way as the platform views.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout_share;
      SmartRefreshLayout refreshLayoutShare = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutShare == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_search_cancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.view_title;
      ConstraintLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout can still throw ClassCastException after every child lookup
      // succeeds, if the root has another type.
      return new FragmentDashboard2Binding((ConstraintLayout) rootView, etSearch, ivAddDevice,
          ivEeeee, ivSearch, layoutEmpty, layoutNoKey, layoutSearch, mdRecyclerviewBindList,
          mdRecyclerviewContent, mdRecyclerviewShareList, refreshLayout, refreshLayoutShare,
          tvDialogTitle, tvSearchCancel, viewTitle);
    }
    // getResourceName turns the id into package:type/entry form, so a missing et_search is
    // reported by that name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is named; a NullPointerException is thrown, so handlers for that
    // type also see this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
