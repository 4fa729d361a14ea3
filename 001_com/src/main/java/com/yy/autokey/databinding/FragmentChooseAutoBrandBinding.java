/*
 * Inflates the fragment_choose_auto_brand layout and binds five required children under its
 * ConstraintLayout root. These are an ImageView, a RecyclerView, a WaveSideBar, a TextView and a
 * RelativeLayout. inflate hands the new root to bind, which searches for each id in turn and
 * builds the binding only when all of them are present.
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

import com.yy.autokey.R;
import com.yy.base.view.WaveSideBar;

public final class FragmentChooseAutoBrandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvAutoBrandList;

  /**
   * findChildViewById is generic, so the found view is cast to WaveSideBar on assignment; a view
   * with this id of another class makes bind throw ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final WaveSideBar sideBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewTitle;

  private FragmentChooseAutoBrandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvAutoBrandList,
      @NonNull WaveSideBar sideBar, @NonNull TextView tvTitle,
      @NonNull RelativeLayout viewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvAutoBrandList = rvAutoBrandList;
    this.sideBar = sideBar;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseAutoBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseAutoBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false sizes the root for the parent without attaching it;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_choose_auto_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseAutoBrandBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view not found.
    int id;
    missingId: {
      // This layout uses R.id.iv_back in snake case, unlike the camel-case R.id.ivBack in the
      // password binding, so the two back buttons are different ids.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvAutoBrandList;
      RecyclerView rvAutoBrandList = ViewBindings.findChildViewById(rootView, id);
      if (rvAutoBrandList == null) {
        break missingId;
      }

      id = R.id.sideBar;
      WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      // If tv_title and view_title are both missing, id already holds R.id.tv_title when the block
      // is left, so the message names tv_title alone.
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

      // The root cast requires a ConstraintLayout; it runs only after every child lookup has
      // passed.
      return new FragmentChooseAutoBrandBinding((ConstraintLayout) rootView, ivBack, rvAutoBrandList,
          sideBar, tvTitle, viewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
