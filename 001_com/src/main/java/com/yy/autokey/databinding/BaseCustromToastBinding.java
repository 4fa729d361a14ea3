/*
 * Holds typed references to the views of the base_custrom_toast layout: a progress bar, a text
 * view, and the ConstraintLayout root, which is exposed twice. The inflate overloads build the
 * hierarchy and call bind, and bind can also take a root inflated elsewhere. bind throws on the
 * first child it cannot find, so a returned object always has all fields set.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class BaseCustromToastBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind fills it by casting the root rather than
     * by an id lookup.
     */
    @NonNull
    public final ConstraintLayout layoutDialogBg;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvLoadingTips;

    private BaseCustromToastBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layoutDialogBg,
            @NonNull ProgressBar pbLoading, @NonNull TextView tvLoadingTips) {
        this.rootView = rootView;
        this.layoutDialogBg = layoutDialogBg;
        this.pbLoading = pbLoading;
        this.tvLoadingTips = tvLoadingTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseCustromToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseCustromToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot set to false only shapes the root's layout parameters.
        // When attachToParent is true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.base_custrom_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is cast first, so a root that is not a ConstraintLayout throws a ClassCastException
     * before any child is searched. Only pb_loading and then tv_loading_tips are looked up.
     */
    @NonNull
    public static BaseCustromToastBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        ConstraintLayout layoutDialogBg = (ConstraintLayout) rootView;

        int id;
        missingId: {
            // Example: if pb_loading is missing, the break happens here and the error names
            // pb_loading, even when tv_loading_tips is present too.
            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_loading_tips;
            TextView tvLoadingTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingTips == null) {
                break missingId;
            }

            // The same root reference fills both rootView and layoutDialogBg.
            return new BaseCustromToastBinding((ConstraintLayout) rootView, layoutDialogBg, pbLoading, tvLoadingTips);
        }
        // id holds the first lookup that failed, and getResourceName turns it into a readable
        // package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
