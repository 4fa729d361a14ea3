/*
 * Gives typed, non-null access to the views of the view_dialog_bind_info111 layout, whose root is
 * a ConstraintLayout. inflate builds the layout and hands its root to bind. bind looks up each
 * child by id in a fixed order, throws a NullPointerException naming the first one it cannot find,
 * and otherwise passes every view to the private constructor. The root view is stored twice, as
 * rootView for getRoot and as viewRootDialogBind, so both fields refer to one object.
 * ViewDialogBindInfoBinding looks up the same child ids, but it inflates a different layout and
 * its root is a RoundConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ViewDialogBindInfo111Binding implements ViewBinding {
  /**
   * The same object as viewRootDialogBind; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, is set once from bind's lookups, and is never null in a binding
   * that was returned.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etAutoBrand;

  @NonNull
  public final EditText etAutoClass;

  @NonNull
  public final EditText etAutoID;

  @NonNull
  public final EditText etAutoReleaseData;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout layoutDd1;

  @NonNull
  public final LinearLayout layoutDd2;

  @NonNull
  public final LinearLayout layoutDd3;

  @NonNull
  public final LinearLayout layoutDd4;

  @NonNull
  public final TextView tvAutoBrandLabel;

  @NonNull
  public final TextView tvAutoClassLabel;

  @NonNull
  public final TextView tvAutoIDLabel;

  @NonNull
  public final TextView tvAutoReleaseLabel;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Declared as a plain View, so no more specific widget type is assumed for it.
   */
  @NonNull
  public final View viewLine0;

  /**
   * Not searched for by id: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout viewRootDialogBind;

  /**
   * Private; only bind calls it, after every child lookup has succeeded.
   */
  private ViewDialogBindInfo111Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText etAutoBrand,
      @NonNull EditText etAutoClass, @NonNull EditText etAutoID,
      @NonNull EditText etAutoReleaseData, @NonNull ImageView ivClear,
      @NonNull LinearLayout layoutDd1, @NonNull LinearLayout layoutDd2,
      @NonNull LinearLayout layoutDd3, @NonNull LinearLayout layoutDd4,
      @NonNull TextView tvAutoBrandLabel, @NonNull TextView tvAutoClassLabel,
      @NonNull TextView tvAutoIDLabel, @NonNull TextView tvAutoReleaseLabel,
      @NonNull TextView tvDialogTitle, @NonNull View viewLine0,
      @NonNull ConstraintLayout viewRootDialogBind) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.etAutoBrand = etAutoBrand;
    this.etAutoClass = etAutoClass;
    this.etAutoID = etAutoID;
    this.etAutoReleaseData = etAutoReleaseData;
    this.ivClear = ivClear;
    this.layoutDd1 = layoutDd1;
    this.layoutDd2 = layoutDd2;
    this.layoutDd3 = layoutDd3;
    this.layoutDd4 = layoutDd4;
    this.tvAutoBrandLabel = tvAutoBrandLabel;
    this.tvAutoClassLabel = tvAutoClassLabel;
    this.tvAutoIDLabel = tvAutoIDLabel;
    this.tvAutoReleaseLabel = tvAutoReleaseLabel;
    this.tvDialogTitle = tvDialogTitle;
    this.viewLine0 = viewLine0;
    this.viewRootDialogBind = viewRootDialogBind;
  }

  /**
   * Returns the ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBindInfo111Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBindInfo111Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params can be built for it; attachToRoot is false, so
    // attaching happens only in the step below, where parent must be non-null.
    View root = inflater.inflate(R.layout.view_dialog_bind_info111, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBindInfo111Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block, so the id of the failed lookup is still available after a
    // break.
    int id;
    // The lookups run in the listed order and each sets id first, so when several views are
    // absent, the first one in this order is the one reported.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etAutoBrand;
      EditText etAutoBrand = ViewBindings.findChildViewById(rootView, id);
      if (etAutoBrand == null) {
        break missingId;
      }

      id = R.id.etAutoClass;
      EditText etAutoClass = ViewBindings.findChildViewById(rootView, id);
      if (etAutoClass == null) {
        break missingId;
      }

      id = R.id.etAutoID;
      EditText etAutoID = ViewBindings.findChildViewById(rootView, id);
      if (etAutoID == null) {
        break missingId;
      }

      id = R.id.etAutoReleaseData;
      EditText etAutoReleaseData = ViewBindings.findChildViewById(rootView, id);
      if (etAutoReleaseData == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.layout_dd1;
      LinearLayout layoutDd1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDd1 == null) {
        break missingId;
      }

      id = R.id.layout_dd2;
      LinearLayout layoutDd2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDd2 == null) {
        break missingId;
      }

      id = R.id.layout_dd3;
      LinearLayout layoutDd3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDd3 == null) {
        break missingId;
      }

      id = R.id.layout_dd4;
      LinearLayout layoutDd4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutDd4 == null) {
        break missingId;
      }

      id = R.id.tvAutoBrandLabel;
      TextView tvAutoBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBrandLabel == null) {
        break missingId;
      }

      id = R.id.tvAutoClassLabel;
      TextView tvAutoClassLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoClassLabel == null) {
        break missingId;
      }

      id = R.id.tvAutoIDLabel;
      TextView tvAutoIDLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoIDLabel == null) {
        break missingId;
      }

      id = R.id.tvAutoReleaseLabel;
      TextView tvAutoReleaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoReleaseLabel == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The lookup accepts a view of any type under view_line0, because the field is a plain View.
      id = R.id.view_line0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      ConstraintLayout viewRootDialogBind = (ConstraintLayout) rootView;

      // Passes the same root object twice, once as rootView and once as viewRootDialogBind.
      return new ViewDialogBindInfo111Binding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          etAutoBrand, etAutoClass, etAutoID, etAutoReleaseData, ivClear, layoutDd1, layoutDd2,
          layoutDd3, layoutDd4, tvAutoBrandLabel, tvAutoClassLabel, tvAutoIDLabel,
          tvAutoReleaseLabel, tvDialogTitle, viewLine0, viewRootDialogBind);
    }
    // Example: if only tvDialogTitle is missing, every earlier lookup succeeds, id holds
    // R.id.tvDialogTitle at the break, and the message ends with its resource name, such as
    // "<package>:id/tvDialogTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
