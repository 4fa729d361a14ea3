/*
 * Binds the item_skin_type_free layout to typed fields. The views are two ImageViews, a CardView
 * and two TextViews, all under a top ConstraintLayout. Both inflate overloads end in bind. bind
 * looks up the five children by id in a fixed order and throws, naming the first one missing. root
 * is not looked up: it is the top view itself, so the root field and getRoot return the same
 * object.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ItemSkinTypeFreeBinding implements ViewBinding {
    /**
     * bind casts its argument to ConstraintLayout, so the layout's top element must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final CardView ivCoverLayout;

    @NonNull
    public final ImageView ivStateUsed;

    /**
     * Same reference as rootView, reachable as a public field as well as through getRoot.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvStateUsed;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind builds instances, and only after every lookup returned non-null.
     */
    private ItemSkinTypeFreeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull CardView ivCoverLayout, @NonNull ImageView ivStateUsed,
            @NonNull ConstraintLayout root, @NonNull TextView tvStateUsed,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivCoverLayout = ivCoverLayout;
        this.ivStateUsed = ivStateUsed;
        this.root = root;
        this.tvStateUsed = tvStateUsed;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent means the top element's layout_ attributes are not applied.
     */
    @NonNull
    public static ItemSkinTypeFreeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkinTypeFreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the single addView below is the only attachment. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.item_skin_type_free, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkinTypeFreeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Checked in this order; with iv_cover and tv_title both missing, the message names
            // iv_cover.
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_cover_layout;
            CardView ivCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverLayout == null) {
                break missingId;
            }

            id = R.id.iv_state_used;
            ImageView ivStateUsed = ViewBindings.findChildViewById(rootView, id);
            if (ivStateUsed == null) {
                break missingId;
            }

            // No lookup and no change to id, so if tv_state_used is then missing the error names
            // tv_state_used.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_state_used;
            TextView tvStateUsed = ViewBindings.findChildViewById(rootView, id);
            if (tvStateUsed == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemSkinTypeFreeBinding((ConstraintLayout) rootView, ivCover, ivCoverLayout,
                    ivStateUsed, root, tvStateUsed, tvTitle);
        }
        // id holds the id whose lookup failed, for example iv_state_used when iv_cover and
        // iv_cover_layout were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
