/*
 * Binds the layout_list_with_sidebar layout, whose LinearLayout root also serves as the
 * layoutRootListSidebar field, plus a RecyclerView and a WaveSideBar found beneath it. inflate
 * passes the new root to bind. bind casts the root first, then looks up rv_auto_brand and sideBar,
 * and throws naming the first id it cannot find.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.base.view.WaveSideBar;

public final class LayoutListWithSidebarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, so getRoot() and this field return one view.
     */
    @NonNull
    public final LinearLayout layoutRootListSidebar;

    @NonNull
    public final RecyclerView rvAutoBrand;

    @NonNull
    public final WaveSideBar sideBar;

    private LayoutListWithSidebarBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layoutRootListSidebar, @NonNull RecyclerView rvAutoBrand,
            @NonNull WaveSideBar sideBar) {
        this.rootView = rootView;
        this.layoutRootListSidebar = layoutRootListSidebar;
        this.rvAutoBrand = rvAutoBrand;
        this.sideBar = sideBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListWithSidebarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListWithSidebarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_list_with_sidebar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListWithSidebarBinding bind(@NonNull View rootView) {
        // The root view itself is the layout_root_list_sidebar view.
        LinearLayout layoutRootListSidebar = (LinearLayout) rootView;

        // The root cast above happens before any lookup, so a root that is not a LinearLayout
        // fails with a ClassCastException instead of the missing-view error.
        int id;
        missingId: {
            id = R.id.rv_auto_brand;
            RecyclerView rvAutoBrand = ViewBindings.findChildViewById(rootView, id);
            if (rvAutoBrand == null) {
                break missingId;
            }

            id = R.id.sideBar;
            // WaveSideBar comes from com.yy.base.view, and its lookup only runs once the
            // RecyclerView was found.
            WaveSideBar sideBar = ViewBindings.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            // rootView and layoutRootListSidebar are passed as the same object.
            return new LayoutListWithSidebarBinding((LinearLayout) rootView, layoutRootListSidebar,
                    rvAutoBrand, sideBar);
        }
        // Only this path reports missing children; the root itself is never looked up by id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
