/*
 * Binds the item_friend layout's views to final fields. Both inflate overloads end in bind, which
 * looks up five children by id in order and throws, naming the first one missing. root is not
 * searched for: it is the top ConstraintLayout itself, so the root field and getRoot return the
 * same object.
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

public final class ItemFriendBinding implements ViewBinding {
    /**
     * bind casts its argument to ConstraintLayout, so the layout's top element must be one; any
     * other type fails with ClassCastException before a binding exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCollect;

    @NonNull
    public final ImageView ivTitle;

    /**
     * Same reference as rootView, reachable as a public field as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvDes;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvNameData;

    /**
     * Private, so the only instances are those bind builds after every required view was found.
     */
    private ItemFriendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCollect,
            @NonNull ImageView ivTitle, @NonNull ConstraintLayout root, @NonNull TextView tvDes,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvNameData) {
        this.rootView = rootView;
        this.ivCollect = ivCollect;
        this.ivTitle = ivTitle;
        this.root = root;
        this.tvDes = tvDes;
        this.tvDialogTitle = tvDialogTitle;
        this.tvNameData = tvNameData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is always told not to attach, and attaching happens once, below. Adding a view
        // that already has a parent throws IllegalStateException. With attachToParent true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.item_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriendBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Checked in this order; if ivCollect and tvNameData are both missing, the message
            // names ivCollect.
            id = R.id.ivCollect;
            ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
            if (ivCollect == null) {
                break missingId;
            }

            id = R.id.ivTitle;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            // No lookup and no change to id here, so if tvDes is then missing the error reports
            // tvDes; root cannot be missing because it is the argument itself.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tvDes;
            TextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tvNameData;
            TextView tvNameData = ViewBindings.findChildViewById(rootView, id);
            if (tvNameData == null) {
                break missingId;
            }

            return new ItemFriendBinding((ConstraintLayout) rootView, ivCollect, ivTitle, root, tvDes, tvDialogTitle, tvNameData);
        }
        // id holds the first id found missing, for example ivTitle when ivCollect was found but
        // ivTitle was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
