/*
 * Binds the layout_no_friend layout: a ConstraintLayout root with the ImageView tvEmpty and the
 * TextView tvNameddd. Either inflate call passes the new root to bind. bind finds tv_empty and
 * then tv_nameddd by id, and before any instance exists it throws, naming the first missing one.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class LayoutNoFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView tvEmpty;

    @NonNull
    public final TextView tvNameddd;

    /**
     * Private, so instances exist only after bind has found both children.
     */
    private LayoutNoFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tvEmpty,
            @NonNull TextView tvNameddd) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
        this.tvNameddd = tvNameddd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoFriendBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attaching off, so the root has no parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNoFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_no_friend, parent, false);
        if (attachToParent) {
            // Attaching is done here rather than by the inflater, which would otherwise return
            // parent instead of the root bind needs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNoFriendBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.tv_empty;
            ImageView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            id = R.id.tv_nameddd;
            TextView tvNameddd = ViewBindings.findChildViewById(rootView, id);
            if (tvNameddd == null) {
                break missingId;
            }

            // A root other than a ConstraintLayout fails this cast with a ClassCastException.
            return new LayoutNoFriendBinding((ConstraintLayout) rootView, tvEmpty, tvNameddd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
