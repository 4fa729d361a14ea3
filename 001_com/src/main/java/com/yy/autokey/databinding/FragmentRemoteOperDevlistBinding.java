/*
 * Gives typed access to the views of the fragment_remote_oper_devlist layout, which has two
 * RecyclerView lists, each inside its own SmartRefreshLayout, plus title, back and label views.
 * inflate creates the view tree and passes its root to bind. bind resolves all 11 views by id and
 * builds the binding only when none is missing. Callers then work through the final fields and
 * getRoot.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yy.autokey.R;

/**
 * The private constructor makes bind the single entry point, so any instance already holds a
 * complete set of views from one tree.
 */
public final class FragmentRemoteOperDevlistBinding implements ViewBinding {
    /**
     * Must be a ConstraintLayout, because bind casts the root to that class before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutBindedDev;

    @NonNull
    public final LinearLayout linearLayoutNew;

    /**
     * The two RecyclerView fields and the two SmartRefreshLayout fields come from four distinct
     * ids, so each list and its refresh wrapper can be configured independently.
     */
    @NonNull
    public final RecyclerView mdRecyclerviewBindList;

    @NonNull
    public final RecyclerView mdRecyclerviewContent;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayoutBindList;

    @NonNull
    public final TextView textUnbond;

    @NonNull
    public final TextView tvBindListBar;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final LinearLayout viewTitle;

    /**
     * Assigns the views already found by bind without validation; nothing else can call it.
     */
    private FragmentRemoteOperDevlistBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull LinearLayout layoutBindedDev,
            @NonNull LinearLayout linearLayoutNew, @NonNull RecyclerView mdRecyclerviewBindList,
            @NonNull RecyclerView mdRecyclerviewContent, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull SmartRefreshLayout refreshLayoutBindList, @NonNull TextView textUnbond,
            @NonNull TextView tvBindListBar, @NonNull TextView tvDialogTitle,
            @NonNull LinearLayout viewTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutBindedDev = layoutBindedDev;
        this.linearLayoutNew = linearLayoutNew;
        this.mdRecyclerviewBindList = mdRecyclerviewBindList;
        this.mdRecyclerviewContent = mdRecyclerviewContent;
        this.refreshLayout = refreshLayout;
        this.refreshLayoutBindList = refreshLayoutBindList;
        this.textUnbond = textUnbond;
        this.tvBindListBar = tvBindListBar;
        this.tvDialogTitle = tvDialogTitle;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a container, so the root is neither attached nor given parent
     * layout params.
     */
    @NonNull
    public static FragmentRemoteOperDevlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRemoteOperDevlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent, while
        // attaching is left to the check below.
        View root = inflater.inflate(R.layout.fragment_remote_oper_devlist, parent, false);
        // With attachToParent true, parent must not be null, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing view still throws here after the root has been added to parent.
        return bind(root);
    }

    /**
     * Looks views up in declaration order and records each id before its lookup. If ivBack and
     * layout_binded_dev are found but linearLayout_new is not, the break leaves id equal to
     * R.id.linearLayout_new, and that name appears in the error.
     */
    @NonNull
    public static FragmentRemoteOperDevlistBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_binded_dev;
            LinearLayout layoutBindedDev = ViewBindings.findChildViewById(rootView, id);
            if (layoutBindedDev == null) {
                break missingId;
            }

            id = R.id.linearLayout_new;
            LinearLayout linearLayoutNew = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutNew == null) {
                break missingId;
            }

            id = R.id.md_recyclerview_bind_list;
            RecyclerView mdRecyclerviewBindList = ViewBindings.findChildViewById(rootView, id);
            if (mdRecyclerviewBindList == null) {
                break missingId;
            }

            id = R.id.md_recyclerview_content;
            RecyclerView mdRecyclerviewContent = ViewBindings.findChildViewById(rootView, id);
            if (mdRecyclerviewContent == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            // The lookup is generic, so a view of another class under refreshLayout fails with
            // ClassCastException on this assignment rather than being treated as missing.
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.refreshLayoutBindList;
            SmartRefreshLayout refreshLayoutBindList = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayoutBindList == null) {
                break missingId;
            }

            id = R.id.text_unbond;
            TextView textUnbond = ViewBindings.findChildViewById(rootView, id);
            if (textUnbond == null) {
                break missingId;
            }

            id = R.id.tv_bind_list_bar;
            TextView tvBindListBar = ViewBindings.findChildViewById(rootView, id);
            if (tvBindListBar == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.view_title;
            LinearLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Only reached after all 11 lookups succeed; a root that is not a ConstraintLayout
            // fails the cast here.
            return new FragmentRemoteOperDevlistBinding((ConstraintLayout) rootView, ivBack,
                    layoutBindedDev, linearLayoutNew, mdRecyclerviewBindList, mdRecyclerviewContent,
                    refreshLayout, refreshLayoutBindList, textUnbond, tvBindListBar, tvDialogTitle,
                    viewTitle);
        }
        // Reached only through a break; getResourceName converts the saved numeric id into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
