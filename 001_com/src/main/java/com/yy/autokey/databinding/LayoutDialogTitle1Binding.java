/*
 * Binds the layout_dialog_title1 layout to a holder with its LinearLayout root and one TextView,
 * tvDialogTitle. inflate produces the root, and bind resolves the text view by id, throwing with
 * its resource name if it is absent.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class LayoutDialogTitle1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvDialogTitle;

    /**
     * Private, so the only way to obtain an instance is through bind's checked lookup.
     */
    private LayoutDialogTitle1Binding(@NonNull LinearLayout rootView,
            @NonNull TextView tvDialogTitle) {
        this.rootView = rootView;
        this.tvDialogTitle = tvDialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDialogTitle1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is created detached, and callers must add getRoot() to a
        // container themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogTitle1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_dialog_title1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDialogTitle1Binding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            // LayoutDialogTitleBinding looks up this same R.id.tvDialogTitle in its own layout.
            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            return new LayoutDialogTitle1Binding((LinearLayout) rootView, tvDialogTitle);
        }
        // Only the break above leads here, so id is R.id.tvDialogTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
