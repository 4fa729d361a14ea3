/*
 * Binds the views of the activity_remore_setting layout into one object that holds a typed
 * reference to each of its child views. A caller gets an instance from inflate, which builds the
 * layout and hands its root to bind, or calls bind directly on a root it already has. bind looks
 * up every child id in a fixed order and builds the object only when all of them are found.
 * Because of that, each public field is set once and is never null afterwards. A layout that lacks
 * any of these ids, or whose root is not a ConstraintLayout, makes bind throw instead.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;
import com.yy.autokey.view.RoundTextView;

/**
 * Instances cannot change: the constructor is private and bind is the only place that creates one.
 */
public final class ActivityRemoreSettingBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and reached through getRoot. bind casts the view it receives
   * to ConstraintLayout before it is stored here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutDdddd;

  @NonNull
  public final ConstraintLayout layoutLong;

  @NonNull
  public final RoundConstraintLayout layoutSdfsdf;

  @NonNull
  public final ConstraintLayout layoutShort;

  @NonNull
  public final RoundConstraintLayout layoutStatusTips;

  @NonNull
  public final RelativeLayout layoutTop;

  /**
   * Both SeekBar fields are plain framework widgets, and this class sets no listener or range on
   * them. It only holds the references.
   */
  @NonNull
  public final SeekBar seekBarLong;

  @NonNull
  public final SeekBar seekBarShort;

  @NonNull
  public final RoundTextView submit;

  @NonNull
  public final TextView tv0Long;

  @NonNull
  public final TextView tv0Short;

  @NonNull
  public final TextView tv10Long;

  @NonNull
  public final TextView tv10Short;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final RoundTextView tvLongPress;

  @NonNull
  public final TextView tvPressText;

  @NonNull
  public final TextView tvPressTextTips;

  @NonNull
  public final TextView tvProgressLong;

  @NonNull
  public final TextView tvProgressShort;

  @NonNull
  public final RoundTextView tvShortPress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Held as a plain View, so code using it gets only View methods unless it casts. In bind it is
   * also looked up as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vLine111;

  @NonNull
  public final LinearLayout viewTitle;

  /**
   * Stores each reference as given, with no checks of its own. It relies on bind having already
   * confirmed that each one is non-null.
   */
  private ActivityRemoreSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivStatus, @NonNull LinearLayout layoutDdddd,
      @NonNull ConstraintLayout layoutLong, @NonNull RoundConstraintLayout layoutSdfsdf,
      @NonNull ConstraintLayout layoutShort, @NonNull RoundConstraintLayout layoutStatusTips,
      @NonNull RelativeLayout layoutTop, @NonNull SeekBar seekBarLong, @NonNull SeekBar seekBarShort,
      @NonNull RoundTextView submit, @NonNull TextView tv0Long, @NonNull TextView tv0Short,
      @NonNull TextView tv10Long, @NonNull TextView tv10Short, @NonNull TextView tvDialogTitle,
      @NonNull RoundTextView tvLongPress, @NonNull TextView tvPressText,
      @NonNull TextView tvPressTextTips, @NonNull TextView tvProgressLong,
      @NonNull TextView tvProgressShort, @NonNull RoundTextView tvShortPress,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull View vLine111, @NonNull LinearLayout viewTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivStatus = ivStatus;
    this.layoutDdddd = layoutDdddd;
    this.layoutLong = layoutLong;
    this.layoutSdfsdf = layoutSdfsdf;
    this.layoutShort = layoutShort;
    this.layoutStatusTips = layoutStatusTips;
    this.layoutTop = layoutTop;
    this.seekBarLong = seekBarLong;
    this.seekBarShort = seekBarShort;
    this.submit = submit;
    this.tv0Long = tv0Long;
    this.tv0Short = tv0Short;
    this.tv10Long = tv10Long;
    this.tv10Short = tv10Short;
    this.tvDialogTitle = tvDialogTitle;
    this.tvLongPress = tvLongPress;
    this.tvPressText = tvPressText;
    this.tvPressTextTips = tvPressTextTips;
    this.tvProgressLong = tvProgressLong;
    this.tvProgressShort = tvProgressShort;
    this.tvShortPress = tvShortPress;
    this.tvStatus = tvStatus;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.vLine111 = vLine111;
    this.viewTitle = viewTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use the
   * root as a layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a parent and is not
   * attached anywhere, and the caller must attach it.
   */
  @NonNull
  public static ActivityRemoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoreSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the inflater returns the layout's own root rather than
    // the parent. When a parent is given, it only supplies layout params.
    View root = inflater.inflate(R.layout.activity_remore_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root that was inflated elsewhere, as long as that tree holds every id looked
   * up below.
   */
  @NonNull
  public static ActivityRemoreSettingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A failed lookup breaks out of this block with id still holding the missing id, and reaching
    // the return means every lookup succeeded. Example: if the layout has ivBack through
    // tv_short_press but lacks tv_status, the lookups stop at tv_status and the message names it.
    // tv_title1 and the later ids are never checked.
    missingId: {
      id = R.id.ivBack;
      // findChildViewById is generic, so the declared variable type fixes the expected class. A
      // view found under this id but of another class fails with ClassCastException at the
      // assignment, not with the null check.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_ddddd;
      LinearLayout layoutDdddd = ViewBindings.findChildViewById(rootView, id);
      if (layoutDdddd == null) {
        break missingId;
      }

      id = R.id.layout_long;
      ConstraintLayout layoutLong = ViewBindings.findChildViewById(rootView, id);
      if (layoutLong == null) {
        break missingId;
      }

      id = R.id.layout_sdfsdf;
      RoundConstraintLayout layoutSdfsdf = ViewBindings.findChildViewById(rootView, id);
      if (layoutSdfsdf == null) {
        break missingId;
      }

      id = R.id.layout_short;
      ConstraintLayout layoutShort = ViewBindings.findChildViewById(rootView, id);
      if (layoutShort == null) {
        break missingId;
      }

      id = R.id.layout_status_tips;
      RoundConstraintLayout layoutStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusTips == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.seek_bar_long;
      SeekBar seekBarLong = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLong == null) {
        break missingId;
      }

      id = R.id.seek_bar_short;
      SeekBar seekBarShort = ViewBindings.findChildViewById(rootView, id);
      if (seekBarShort == null) {
        break missingId;
      }

      id = R.id.submit;
      RoundTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tv_0_long;
      TextView tv0Long = ViewBindings.findChildViewById(rootView, id);
      if (tv0Long == null) {
        break missingId;
      }

      id = R.id.tv_0_short;
      TextView tv0Short = ViewBindings.findChildViewById(rootView, id);
      if (tv0Short == null) {
        break missingId;
      }

      id = R.id.tv_10_long;
      TextView tv10Long = ViewBindings.findChildViewById(rootView, id);
      if (tv10Long == null) {
        break missingId;
      }

      id = R.id.tv_10_short;
      TextView tv10Short = ViewBindings.findChildViewById(rootView, id);
      if (tv10Short == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_long_press;
      RoundTextView tvLongPress = ViewBindings.findChildViewById(rootView, id);
      if (tvLongPress == null) {
        break missingId;
      }

      id = R.id.tv_press_text;
      TextView tvPressText = ViewBindings.findChildViewById(rootView, id);
      if (tvPressText == null) {
        break missingId;
      }

      id = R.id.tv_press_text_tips;
      TextView tvPressTextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPressTextTips == null) {
        break missingId;
      }

      id = R.id.tv_progress_long;
      TextView tvProgressLong = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLong == null) {
        break missingId;
      }

      id = R.id.tv_progress_short;
      TextView tvProgressShort = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressShort == null) {
        break missingId;
      }

      id = R.id.tv_short_press;
      RoundTextView tvShortPress = ViewBindings.findChildViewById(rootView, id);
      if (tvShortPress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.v_line111;
      View vLine111 = ViewBindings.findChildViewById(rootView, id);
      if (vLine111 == null) {
        break missingId;
      }

      id = R.id.view_title;
      LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child lookup has succeeded. It throws
      // ClassCastException if the layout's root is of another type.
      return new ActivityRemoreSettingBinding((ConstraintLayout) rootView, ivBack, ivStatus,
          layoutDdddd, layoutLong, layoutSdfsdf, layoutShort, layoutStatusTips, layoutTop,
          seekBarLong, seekBarShort, submit, tv0Long, tv0Short, tv10Long, tv10Short, tvDialogTitle,
          tvLongPress, tvPressText, tvPressTextTips, tvProgressLong, tvProgressShort, tvShortPress,
          tvStatus, tvTitle1, tvTitle2, vLine111, viewTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // package, type and entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a missing view is reported when bind runs, rather than later when the
    // field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
