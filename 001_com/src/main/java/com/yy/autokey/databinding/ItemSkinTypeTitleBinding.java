/*
 * Wraps the item_skin_type_title layout in an object holding its root and its two child views,
 * ivMore and tvTitle. Callers either inflate the layout or bind an existing root. Either way, bind
 * checks the children in order, ivMore first, and fails fast on the first one not found.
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

public final class ItemSkinTypeTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvTitle;

    private ItemSkinTypeTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
            @NonNull TextView tvTitle) {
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
    public static ItemSkinTypeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root is inflated detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSkinTypeTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false still lets the inflater build layout params
        // for the root from it, without adding the root to it.
        View root = inflater.inflate(R.layout.item_skin_type_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSkinTypeTitleBinding bind(@NonNull View rootView) {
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

            return new ItemSkinTypeTitleBinding((RelativeLayout) rootView, ivMore, tvTitle);
        }
        // Reached only through a break, so id holds whichever lookup returned null. For example,
        // it is R.id.tv_title when ivMore was found but tvTitle was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
