/*
 * Holds the LinearLayout root of the layout_bottom_dialog_auto_sense_select layout together with
 * its two Buttons and a contrarywind WheelView. Either inflate variant passes the fresh root to
 * bind. bind resolves the three children by id in a fixed order and returns the holder only if all
 * three are found. The first absent child stops the search and is reported by name in a
 * NullPointerException, so later ids are never checked.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.yy.autokey.R;

public final class LayoutBottomDialogAutoSenseSelectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bottomDialogDataBtnCancel;

    @NonNull
    public final Button bottomDialogDataBtnConfirm;

    @NonNull
    public final WheelView wheelview;

    /**
     * Private; bind is the only caller, so all three fields are non-null once an instance exists.
     */
    private LayoutBottomDialogAutoSenseSelectBinding(@NonNull LinearLayout rootView,
            @NonNull Button bottomDialogDataBtnCancel, @NonNull Button bottomDialogDataBtnConfirm,
            @NonNull WheelView wheelview) {
        this.rootView = rootView;
        this.bottomDialogDataBtnCancel = bottomDialogDataBtnCancel;
        this.bottomDialogDataBtnConfirm = bottomDialogDataBtnConfirm;
        this.wheelview = wheelview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBottomDialogAutoSenseSelectBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, leaving the caller to place getRoot()
        // wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBottomDialogAutoSenseSelectBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.layout_bottom_dialog_auto_sense_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBottomDialogAutoSenseSelectBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.bottom_dialog_data_btn_cancel;
            Button bottomDialogDataBtnCancel = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogDataBtnCancel == null) {
                break missingId;
            }

            // Checked only after bottomDialogDataBtnCancel was found. If both buttons are missing,
            // the error names only bottom_dialog_data_btn_cancel.
            id = R.id.bottom_dialog_data_btn_confirm;
            Button bottomDialogDataBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (bottomDialogDataBtnConfirm == null) {
                break missingId;
            }

            id = R.id.wheelview;
            WheelView wheelview = ViewBindings.findChildViewById(rootView, id);
            if (wheelview == null) {
                break missingId;
            }

            // The argument order matches the constructor: cancel, confirm, then wheelview.
            return new LayoutBottomDialogAutoSenseSelectBinding((LinearLayout) rootView,
                    bottomDialogDataBtnCancel, bottomDialogDataBtnConfirm, wheelview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
