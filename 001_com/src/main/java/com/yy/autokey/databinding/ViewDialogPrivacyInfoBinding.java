/*
 * Binds the views of the privacy-info dialog layout to typed fields, so callers reach its buttons
 * and texts without repeated lookups. Both inflate overloads build the view tree from the layout
 * resource and then hand it to bind. bind can also be called on a tree that already exists. bind
 * looks up each required child by id, fails on the first one it cannot find, and builds an
 * immutable holder. getRoot and viewRootDialogPrivacy refer to the same ConstraintLayout, because
 * the layout's top view is that root.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ViewDialogPrivacyInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final LinearLayoutCompat layoutConfigOper;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final TextView tvMsg1;

  @NonNull
  public final TextView tvMsg2;

  @NonNull
  public final View viewLine0;

  @NonNull
  public final ConstraintLayout viewRootDialogPrivacy;

  private ViewDialogPrivacyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull LinearLayoutCompat layoutConfigOper, @NonNull TextView tvDialogTitle,
      @NonNull TextView tvMsg1, @NonNull TextView tvMsg2, @NonNull View viewLine0,
      @NonNull ConstraintLayout viewRootDialogPrivacy) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.layoutConfigOper = layoutConfigOper;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMsg1 = tvMsg1;
    this.tvMsg2 = tvMsg2;
    this.viewLine0 = viewLine0;
    this.viewRootDialogPrivacy = viewRootDialogPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogPrivacyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogPrivacyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. Attaching is done by hand
    // below, so the value returned is the layout's own root and not the parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_dialog_privacy_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogPrivacyInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id being looked
    // for. The exception therefore names the first absent view, in the order the views are
    // checked.
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.layout_config_oper;
      LinearLayoutCompat layoutConfigOper = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfigOper == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvMsg1;
      TextView tvMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg1 == null) {
        break missingId;
      }

      id = R.id.tvMsg2;
      TextView tvMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg2 == null) {
        break missingId;
      }

      id = R.id.view_line0;
      View viewLine0 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine0 == null) {
        break missingId;
      }

      // The root itself is the dialog root view. The cast throws ClassCastException if the bound
      // tree's top view is not a ConstraintLayout.
      ConstraintLayout viewRootDialogPrivacy = (ConstraintLayout) rootView;

      return new ViewDialogPrivacyInfoBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          layoutConfigOper, tvDialogTitle, tvMsg1, tvMsg2, viewLine0, viewRootDialogPrivacy);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
