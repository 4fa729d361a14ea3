/*
 * Binds the item_skin_type_pay layout to typed fields. The views are three ImageViews, a CardView
 * and four TextViews under a top ConstraintLayout. Both inflate overloads end in bind. bind looks
 * up the eight children by id in a fixed order, breaks out at the first null, and throws with that
 * id's resource name. root is the top view itself rather than a looked-up child, so the root field
 * and getRoot return the same object.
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

public final class ItemSkinTypePayBinding implements ViewBinding {
    /**
     * bind casts its argument to ConstraintLayout, so the layout's top element must be one or a
     * ClassCastException follows.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final CardView ivCoverLayout;

    @NonNull
    public final ImageView ivStateUsed;

    @NonNull
    public final ImageView ivTitleShow;

    /**
     * Same reference as rootView; it exists only as a public field alias.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvStatePayed;

    @NonNull
    public final TextView tvStateUsed;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only caller, and it calls this only after all eight lookups
     * succeeded.
     */
    private ItemSkinTypePayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
            @NonNull CardView ivCoverLayout, @NonNull ImageView ivStateUsed,
            @NonNull ImageView ivTitleShow, @NonNull ConstraintLayout root,
            @NonNull TextView tvPrice, @NonNull TextView tvStatePayed,
            @NonNull TextView tvStateUsed, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivCoverLayout = ivCoverLayout;
        this.ivStateUsed = ivStateUsed;
        this.ivTitleShow = ivTitleShow;
        this.root = root;
        this.tvPrice = tvPrice;
        this.tvStatePayed = tvStatePayed;
        this.tvStateUsed = tvStateUsed;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the top element's layout_ attributes are ignored during inflation.
     */
    @NonNull
    public static ItemSkinTypePayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkinTypePayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching happens below, once, and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_skin_type_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkinTypePayBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, so the message names the earliest missing view: with
            // iv_title_show and tv_price both absent, it reports iv_title_show.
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

            id = R.id.iv_title_show;
            ImageView ivTitleShow = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleShow == null) {
                break missingId;
            }

            // No lookup here and id is left unchanged, so the next failure reports tv_price; root
            // cannot be missing because it is the argument itself.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_state_payed;
            TextView tvStatePayed = ViewBindings.findChildViewById(rootView, id);
            if (tvStatePayed == null) {
                break missingId;
            }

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

            return new ItemSkinTypePayBinding((ConstraintLayout) rootView, ivCover, ivCoverLayout,
                    ivStateUsed, ivTitleShow, root, tvPrice, tvStatePayed, tvStateUsed, tvTitle);
        }
        // Reached only through a break; id is the last id assigned before the null result, turned
        // into package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
