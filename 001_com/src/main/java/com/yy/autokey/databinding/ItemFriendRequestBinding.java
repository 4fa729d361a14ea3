/*
 * Binds the item_friend_request layout to typed fields. The views are a ConstraintLayout root, a
 * constraint Barrier, an ImageView and four TextViews. Both inflate overloads pass the inflated
 * view to bind. bind looks up the six children by id in a fixed order, breaks out of its labelled
 * block at the first null, and throws a NullPointerException naming that id. On success, the
 * private constructor stores every view, and getRoot returns the top ConstraintLayout.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ItemFriendRequestBinding implements ViewBinding {
    /**
     * Top element; bind casts its argument to ConstraintLayout, so a layout with another top
     * element type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Barrier is a constraint helper that draws nothing, yet it is required like the visible
     * views, so removing its id from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier2;

    @NonNull
    public final ImageView imBgBottomZ;

    @NonNull
    public final TextView ivFriendRequestApprove;

    @NonNull
    public final TextView ivFriendRequestDel;

    @NonNull
    public final TextView tvLabelKeyMac;

    @NonNull
    public final TextView tvLabelKeyName;

    /**
     * Private, so bind is the only caller, and it calls this only after all six lookups succeeded.
     */
    private ItemFriendRequestBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier2, @NonNull ImageView imBgBottomZ,
            @NonNull TextView ivFriendRequestApprove, @NonNull TextView ivFriendRequestDel,
            @NonNull TextView tvLabelKeyMac, @NonNull TextView tvLabelKeyName) {
        this.rootView = rootView;
        this.barrier2 = barrier2;
        this.imBgBottomZ = imBgBottomZ;
        this.ivFriendRequestApprove = ivFriendRequestApprove;
        this.ivFriendRequestDel = ivFriendRequestDel;
        this.tvLabelKeyMac = tvLabelKeyMac;
        this.tvLabelKeyName = tvLabelKeyName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the top element's layout_ attributes are dropped; use the three-argument
     * form when a container is known.
     */
    @NonNull
    public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; the view is attached afterwards, and
        // only when asked. That step needs a non-null parent.
        View root = inflater.inflate(R.layout.item_friend_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendRequestBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The order decides the reported id: with barrier2 and tv_label_key_name both absent,
            // the message names barrier2.
            id = R.id.barrier2;
            Barrier barrier2 = ViewBindings.findChildViewById(rootView, id);
            if (barrier2 == null) {
                break missingId;
            }

            id = R.id.im_bg_bottom_z;
            ImageView imBgBottomZ = ViewBindings.findChildViewById(rootView, id);
            if (imBgBottomZ == null) {
                break missingId;
            }

            id = R.id.iv_friend_request_approve;
            TextView ivFriendRequestApprove = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendRequestApprove == null) {
                break missingId;
            }

            id = R.id.iv_friend_request_del;
            TextView ivFriendRequestDel = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendRequestDel == null) {
                break missingId;
            }

            id = R.id.tv_label_key_mac;
            TextView tvLabelKeyMac = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelKeyMac == null) {
                break missingId;
            }

            id = R.id.tv_label_key_name;
            TextView tvLabelKeyName = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelKeyName == null) {
                break missingId;
            }

            return new ItemFriendRequestBinding((ConstraintLayout) rootView, barrier2, imBgBottomZ,
                    ivFriendRequestApprove, ivFriendRequestDel, tvLabelKeyMac, tvLabelKeyName);
        }
        // Reached only through a break; id is the last id assigned, which is the one whose lookup
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
