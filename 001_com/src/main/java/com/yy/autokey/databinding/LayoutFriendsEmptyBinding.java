/*
 * Binds the layout_friends_empty layout, holding its ConstraintLayout root, the ImageView tvEmpty
 * and the TextView tvNameddd. bind looks the two children up in that order and returns the holder
 * only when both exist; otherwise it throws with the first missing id's name. Its ids and view
 * types match LayoutNoFriendBinding's, though the two inflate different layouts.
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

public final class LayoutFriendsEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds an ImageView, so the view with id tv_empty in the layout must be one.
     */
    @NonNull
    public final ImageView tvEmpty;

    @NonNull
    public final TextView tvNameddd;

    private LayoutFriendsEmptyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView tvEmpty, @NonNull TextView tvNameddd) {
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
    public static LayoutFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFriendsEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's own root, which bind then
        // searches.
        View root = inflater.inflate(R.layout.layout_friends_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFriendsEmptyBinding bind(@NonNull View rootView) {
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

            // Reached only after both lookups succeeded; the cast requires a ConstraintLayout
            // root.
            return new LayoutFriendsEmptyBinding((ConstraintLayout) rootView, tvEmpty, tvNameddd);
        }
        // id still holds the lookup that failed, either R.id.tv_empty or R.id.tv_nameddd.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
