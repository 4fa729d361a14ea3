/*
 * Gives typed access to the image and text views of the item_skin_type_title2_margin_top layout.
 * Both inflate paths end in bind, which finds each child by id and builds the holder only when all
 * of them are present. Otherwise it throws, naming the first missing id.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ItemSkinTypeTitle2MarginTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so every instance passes through bind and its fields are never null.
     */
    private ItemSkinTypeTitle2MarginTopBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView ivMore, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSkinTypeTitle2MarginTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkinTypeTitle2MarginTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, because inflating with attach set returns the parent
        // rather than the new root. Attaching by hand afterwards lets bind receive the inflated
        // root in both cases.
        View root = inflater.inflate(R.layout.item_skin_type_title2_margin_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkinTypeTitle2MarginTopBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a RelativeLayout; otherwise a
            // ClassCastException is thrown.
            return new ItemSkinTypeTitle2MarginTopBinding((RelativeLayout) rootView, ivMore,
                    tvTitle);
        }
        // The value left in id is the lookup that failed, and getResourceName turns it into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
