/*
 * Maps the views of the fragment_dashboard layout onto typed final fields. The inflate overloads
 * build the tree and pass its root to bind, and bind can also take any existing tree. Ten ids are
 * resolved in a fixed order. The instance is built only when all are found; the first missing id
 * is reported by its resource name in the exception.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot and cast to ConstraintLayout by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is set once from a successful lookup in bind and is never null on an
   * instance.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutBondedDev;

  @NonNull
  public final LinearLayout layoutSharedDev;

  @NonNull
  public final RecyclerView mdRecyclerviewContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView textBonded;

  @NonNull
  public final TextView textShared;

  @NonNull
  public final TextView textUnbond;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Only bind calls this, after confirming all ten views; nothing is checked here.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout layoutBondedDev, @NonNull LinearLayout layoutSharedDev,
      @NonNull RecyclerView mdRecyclerviewContent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TextView textBonded, @NonNull TextView textShared, @NonNull TextView textUnbond,
      @NonNull TextView tvDialogTitle, @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.layoutBondedDev = layoutBondedDev;
    this.layoutSharedDev = layoutSharedDev;
    this.mdRecyclerviewContent = mdRecyclerviewContent;
    this.refreshLayout = refreshLayout;
    this.textBonded = textBonded;
    this.textShared = textShared;
    this.textUnbond = textUnbond;
    this.tvDialogTitle = tvDialogTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means LayoutInflater ignores the root's layout_ attributes.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so bind receives it rather than the parent. Attaching is a
   * separate addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view is searched for under rootView; the first failed lookup ends the search.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // A failed lookup breaks out with id still set to the failing id; only a complete pass reaches
    // the return.
    missingId: {
      // Order here decides which id is reported when more than one is missing; a view of the wrong
      // class under an id throws ClassCastException at its assignment.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_bonded_dev;
      LinearLayout layoutBondedDev = ViewBindings.findChildViewById(rootView, id);
      if (layoutBondedDev == null) {
        break missingId;
      }

      id = R.id.layout_shared_dev;
      LinearLayout layoutSharedDev = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharedDev == null) {
        break missingId;
      }

      id = R.id.md_recyclerview_content;
      RecyclerView mdRecyclerviewContent = ViewBindings.findChildViewById(rootView, id);
      if (mdRecyclerviewContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.text_bonded;
      TextView textBonded = ViewBindings.findChildViewById(rootView, id);
      if (textBonded == null) {
        break missingId;
      }

      id = R.id.text_shared;
      TextView textShared = ViewBindings.findChildViewById(rootView, id);
      if (textShared == null) {
        break missingId;
      }

      id = R.id.text_unbond;
      TextView textUnbond = ViewBindings.findChildViewById(rootView, id);
      if (textUnbond == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentDashboardBinding((ConstraintLayout) rootView, ivBack, layoutBondedDev,
          layoutSharedDev, mdRecyclerviewContent, refreshLayout, textBonded, textShared, textUnbond,
          tvDialogTitle, viewTitle);
    }
    // getResourceName gives the package:type/entry form, e.g. a missing ivBack is reported by its
    // id/ivBack entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Names only the first missing view and throws it as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
