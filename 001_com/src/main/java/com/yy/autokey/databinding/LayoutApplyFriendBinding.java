/*
 * Binds the layout_apply_friend layout, whose ConstraintLayout root holds one RecyclerView,
 * applyRecyclerView. inflate creates the view tree and passes its root to bind. bind looks the
 * RecyclerView up by id and either returns the holder or throws naming that id.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class LayoutApplyFriendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView applyRecyclerView;

    /**
     * Only reachable from bind, after the RecyclerView lookup succeeded.
     */
    private LayoutApplyFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView applyRecyclerView) {
        this.rootView = rootView;
        this.applyRecyclerView = applyRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutApplyFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutApplyFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_apply_friend, parent, false);
        if (attachToParent) {
            // Attached after inflating, not by the inflater, since inflating with attach set would
            // return parent instead of the new root that bind needs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutApplyFriendBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.apply_recycler_view;
            // Searches below the root for a view with this id and returns null when none matches.
            RecyclerView applyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (applyRecyclerView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new LayoutApplyFriendBinding((ConstraintLayout) rootView, applyRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
