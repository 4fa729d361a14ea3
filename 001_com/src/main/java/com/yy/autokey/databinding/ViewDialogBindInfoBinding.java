/*
 * Gives typed, non-null access to the views of the view_dialog_bind_info layout, whose root is a
 * RoundConstraintLayout. inflate inflates the layout and passes its root to bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find; otherwise it builds the binding through the private constructor. The root is stored
 * both as rootView and as viewRootDialogBind. ViewDialogBindInfo111Binding uses the same child
 * ids, but its root is a plain ConstraintLayout and it inflates a different layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;

public final class ViewDialogBindInfoBinding implements ViewBinding {
  /**
   * The RoundConstraintLayout root returned by getRoot; viewRootDialogBind refers to the same
   * object.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * All public fields are final, are assigned once in the constructor from views bind has already
   * found, and so are never null.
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
   * Declared as a plain View, so bind accepts a view of any type under view_line0.
   */
  @NonNull
  public final View viewLine0;

  /**
   * Filled from the root view passed to bind rather than by a child lookup.
   */
  @NonNull
  public final RoundConstraintLayout viewRootDialogBind;

  /**
   * Private; only bind calls it, once every child view has been found.
   */
  private ViewDialogBindInfoBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull EditText etAutoBrand,
      @NonNull EditText etAutoClass, @NonNull EditText etAutoID,
      @NonNull EditText etAutoReleaseData, @NonNull ImageView ivClear,
      @NonNull LinearLayout layoutDd1, @NonNull LinearLayout layoutDd2,
      @NonNull LinearLayout layoutDd3, @NonNull LinearLayout layoutDd4,
      @NonNull TextView tvAutoBrandLabel, @NonNull TextView tvAutoClassLabel,
      @NonNull TextView tvAutoIDLabel, @NonNull TextView tvAutoReleaseLabel,
      @NonNull TextView tvDialogTitle, @NonNull View viewLine0,
      @NonNull RoundConstraintLayout viewRootDialogBind) {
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
   * Narrows the return type to RoundConstraintLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogBindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogBindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the root's layout params suit it, but attachToRoot is false, so the
    // view is added only in the next step; that step calls addView, so parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dialog_bind_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogBindInfoBinding bind(@NonNull View rootView) {
    // Declared before the labeled block, so the id of the lookup that failed survives the break.
    int id;
    // Every lookup assigns id before searching, so a break leaves id naming the first missing
    // child; the listed order decides which id is reported when several are absent.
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

      id = R.id.view_line0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      // The root view itself is used here; the cast throws ClassCastException unless the layout's
      // root is a RoundConstraintLayout.
      RoundConstraintLayout viewRootDialogBind = (RoundConstraintLayout) rootView;

      // Reached only after all lookups succeed; the same root object is passed as both rootView
      // and viewRootDialogBind.
      return new ViewDialogBindInfoBinding((RoundConstraintLayout) rootView, btnCancel, btnConfirm,
          etAutoBrand, etAutoClass, etAutoID, etAutoReleaseData, ivClear, layoutDd1, layoutDd2,
          layoutDd3, layoutDd4, tvAutoBrandLabel, tvAutoClassLabel, tvAutoIDLabel,
          tvAutoReleaseLabel, tvDialogTitle, viewLine0, viewRootDialogBind);
    }
    // Example: if only ivClear is absent, the lookups from btnCancel through etAutoReleaseData
    // succeed, id holds R.id.ivClear at the break, and the message ends with a name such as
    // "<package>:id/ivClear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
