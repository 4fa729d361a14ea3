/*
 * Binds the views of the fragment_config layout to typed final fields, so callers reach each one
 * without repeated id lookups. The inflate overloads build the view tree and then pass its root to
 * bind. Callers that already have a tree can call bind directly. bind looks up every required
 * child by id in a fixed order and constructs the instance only when all are found; otherwise it
 * throws and names the first id it could not find. No field changes after construction, so an
 * instance stays tied to the one tree it was built from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class FragmentConfigBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout when constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view that bind found under the matching id; none is null on
   * a constructed instance, because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final RelativeLayout itemAutoId;

  @NonNull
  public final RelativeLayout itemAutoSense;

  @NonNull
  public final RelativeLayout itemKeyShare;

  @NonNull
  public final RelativeLayout itemKeyUnbind;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivArrow4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBluetooth;

  @NonNull
  public final ImageView ivFriendRequestDel;

  @NonNull
  public final TextView tvAutoId;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvLabelAutoId;

  @NonNull
  public final TextView tvLabelKeyUnbind;

  @NonNull
  public final TextView tvLabelKeyUnbindOper;

  @NonNull
  public final TextView tvLabelSenseDis;

  @NonNull
  public final TextView tvLabelSenseOper;

  @NonNull
  public final TextView tvLabelShare;

  @NonNull
  public final TextView tvLabelShareOper;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * constructor only stores references and does no checks of its own.
   */
  private FragmentConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSearch, @NonNull TextView etSearch,
      @NonNull RelativeLayout itemAutoId, @NonNull RelativeLayout itemAutoSense,
      @NonNull RelativeLayout itemKeyShare, @NonNull RelativeLayout itemKeyUnbind,
      @NonNull ImageView ivArrow2, @NonNull ImageView ivArrow3, @NonNull ImageView ivArrow4,
      @NonNull ImageView ivBack, @NonNull ImageView ivBluetooth,
      @NonNull ImageView ivFriendRequestDel, @NonNull TextView tvAutoId,
      @NonNull TextView tvDialogTitle, @NonNull TextView tvLabelAutoId,
      @NonNull TextView tvLabelKeyUnbind, @NonNull TextView tvLabelKeyUnbindOper,
      @NonNull TextView tvLabelSenseDis, @NonNull TextView tvLabelSenseOper,
      @NonNull TextView tvLabelShare, @NonNull TextView tvLabelShareOper,
      @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.etSearch = etSearch;
    this.itemAutoId = itemAutoId;
    this.itemAutoSense = itemAutoSense;
    this.itemKeyShare = itemKeyShare;
    this.itemKeyUnbind = itemKeyUnbind;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivArrow4 = ivArrow4;
    this.ivBack = ivBack;
    this.ivBluetooth = ivBluetooth;
    this.ivFriendRequestDel = ivFriendRequestDel;
    this.tvAutoId = tvAutoId;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLabelAutoId = tvLabelAutoId;
    this.tvLabelKeyUnbind = tvLabelKeyUnbind;
    this.tvLabelKeyUnbindOper = tvLabelKeyUnbindOper;
    this.tvLabelSenseDis = tvLabelSenseDis;
    this.tvLabelSenseOper = tvLabelSenseOper;
    this.tvLabelShare = tvLabelShare;
    this.tvLabelShareOper = tvLabelShareOper;
    this.viewTitle = viewTitle;
  }

  /**
   * Returns the view that was passed to bind, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater drops the root's layout_ attributes; use the
   * three-argument form when a container is known.
   */
  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that suit the parent's type. Attaching is
   * done separately with addView, so the view handed to bind is the inflated root and not the
   * parent. When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree, not only one from inflate; each required view is searched for
   * under rootView with ViewBindings.findChildViewById.
   */
  @NonNull
  public static FragmentConfigBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // The labeled block is a single failure exit: a failed lookup breaks out while id still holds
    // the id that failed, and only a full pass reaches the return inside the block.
    missingId: {
      // Lookup order decides which id is reported when several are missing. findChildViewById is
      // generic, so a view found under this id but of another class fails with ClassCastException
      // at this assignment instead of coming back null.
      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.item_auto_id;
      RelativeLayout itemAutoId = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoId == null) {
        break missingId;
      }

      id = R.id.item_auto_sense;
      RelativeLayout itemAutoSense = ViewBindings.findChildViewById(rootView, id);
      if (itemAutoSense == null) {
        break missingId;
      }

      id = R.id.item_key_share;
      RelativeLayout itemKeyShare = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyShare == null) {
        break missingId;
      }

      id = R.id.item_key_unbind;
      RelativeLayout itemKeyUnbind = ViewBindings.findChildViewById(rootView, id);
      if (itemKeyUnbind == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_arrow4;
      ImageView ivArrow4 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow4 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bluetooth;
      ImageView ivBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetooth == null) {
        break missingId;
      }

      id = R.id.iv_friend_request_del;
      ImageView ivFriendRequestDel = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendRequestDel == null) {
        break missingId;
      }

      id = R.id.tv_auto_id;
      TextView tvAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoId == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_label_auto_id;
      TextView tvLabelAutoId = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelAutoId == null) {
        break missingId;
      }

      id = R.id.tv_label_key_unbind;
      TextView tvLabelKeyUnbind = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyUnbind == null) {
        break missingId;
      }

      id = R.id.tv_label_key_unbind_oper;
      TextView tvLabelKeyUnbindOper = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelKeyUnbindOper == null) {
        break missingId;
      }

      id = R.id.tv_label_sense_dis;
      TextView tvLabelSenseDis = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSenseDis == null) {
        break missingId;
      }

      id = R.id.tv_label_sense_oper;
      TextView tvLabelSenseOper = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelSenseOper == null) {
        break missingId;
      }

      id = R.id.tv_label_share;
      TextView tvLabelShare = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShare == null) {
        break missingId;
      }

      id = R.id.tv_label_share_oper;
      TextView tvLabelShareOper = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelShareOper == null) {
        break missingId;
      }

      // Final check; once viewTitle is found, all twenty-two required views exist.
      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout, even after every child has been found.
      return new FragmentConfigBinding((ConstraintLayout) rootView, clSearch, etSearch, itemAutoId,
          itemAutoSense, itemKeyShare, itemKeyUnbind, ivArrow2, ivArrow3, ivArrow4, ivBack,
          ivBluetooth, ivFriendRequestDel, tvAutoId, tvDialogTitle, tvLabelAutoId, tvLabelKeyUnbind,
          tvLabelKeyUnbindOper, tvLabelSenseDis, tvLabelSenseOper, tvLabelShare, tvLabelShareOper,
          viewTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry form, so a missing etSearch is reported as an id/etSearch entry instead
    // of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is named, so if several are absent each run
    // reveals just one. The exception is a NullPointerException, so a catch for that type also
    // catches this layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
