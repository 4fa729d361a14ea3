package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

/**
 * Constructed only by bind through the private constructor, so each instance refers to views from
 * a single inflated tree.
 */
public final class FragmentSkinDetailBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so the layout's outermost element must be that
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each of the five button fields is typed AppCompatButton, so the view under each id must be
     * that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatButton btnAlreadyPayNotUsed;

    @NonNull
    public final AppCompatButton btnChangeNow;

    @NonNull
    public final AppCompatButton btnChangeNowRestore;

    @NonNull
    public final AppCompatButton btnChangeNowTest;

    @NonNull
    public final AppCompatButton btnNeedPay;

    @NonNull
    public final ImageView imgSkinBg;

    @NonNull
    public final ImageView imgSkinDetail;

    /**
     * Filled from the iv_back id, not ivBack; the field name comes from the Java naming of that
     * id.
     */
    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvSkinDetailBriefInfo;

    @NonNull
    public final TextView tvSkinDetailTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout viewTitle;

    /**
     * Copies references handed over by bind; it performs no checks, since bind has already
     * rejected any missing view.
     */
    private FragmentSkinDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnAlreadyPayNotUsed, @NonNull AppCompatButton btnChangeNow,
            @NonNull AppCompatButton btnChangeNowRestore, @NonNull AppCompatButton btnChangeNowTest,
            @NonNull AppCompatButton btnNeedPay, @NonNull ImageView imgSkinBg,
            @NonNull ImageView imgSkinDetail, @NonNull ImageView ivBack,
            @NonNull TextView tvSkinDetailBriefInfo, @NonNull TextView tvSkinDetailTitle,
            @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle) {
        this.rootView = rootView;
        this.btnAlreadyPayNotUsed = btnAlreadyPayNotUsed;
        this.btnChangeNow = btnChangeNow;
        this.btnChangeNowRestore = btnChangeNowRestore;
        this.btnChangeNowTest = btnChangeNowTest;
        this.btnNeedPay = btnNeedPay;
        this.imgSkinBg = imgSkinBg;
        this.imgSkinDetail = imgSkinDetail;
        this.ivBack = ivBack;
        this.tvSkinDetailBriefInfo = tvSkinDetailBriefInfo;
        this.tvSkinDetailTitle = tvSkinDetailTitle;
        this.tvTitle = tvTitle;
        this.viewTitle = viewTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and without parent layout params; the caller decides later where the root
     * goes.
     */
    @NonNull
    public static FragmentSkinDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSkinDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while passing false lets the parent provide layout params, and
        // attachment happens only if requested below.
        View root = inflater.inflate(R.layout.fragment_skin_detail, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    /**
     * Visits the 12 ids in declaration order, storing each id before its lookup. If every view up
     * to tv_skin_detail_title is found but tv_title is absent, id is R.id.tv_title at the break,
     * and that is the name in the error.
     */
    @NonNull
    public static FragmentSkinDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnAlreadyPayNotUsed;
            AppCompatButton btnAlreadyPayNotUsed = ViewBindings.findChildViewById(rootView, id);
            if (btnAlreadyPayNotUsed == null) {
                break missingId;
            }

            id = R.id.btnChangeNow;
            AppCompatButton btnChangeNow = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeNow == null) {
                break missingId;
            }

            id = R.id.btnChangeNow_restore;
            AppCompatButton btnChangeNowRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeNowRestore == null) {
                break missingId;
            }

            id = R.id.btnChangeNow_test;
            AppCompatButton btnChangeNowTest = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeNowTest == null) {
                break missingId;
            }

            id = R.id.btnNeedPay;
            AppCompatButton btnNeedPay = ViewBindings.findChildViewById(rootView, id);
            if (btnNeedPay == null) {
                break missingId;
            }

            id = R.id.img_skin_bg;
            ImageView imgSkinBg = ViewBindings.findChildViewById(rootView, id);
            if (imgSkinBg == null) {
                break missingId;
            }

            id = R.id.img_skin_detail;
            ImageView imgSkinDetail = ViewBindings.findChildViewById(rootView, id);
            if (imgSkinDetail == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_skin_detail_brief_info;
            TextView tvSkinDetailBriefInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvSkinDetailBriefInfo == null) {
                break missingId;
            }

            id = R.id.tv_skin_detail_title;
            TextView tvSkinDetailTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSkinDetailTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_title;
            RelativeLayout viewTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewTitle == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view; the root cast fails with
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new FragmentSkinDetailBinding((ConstraintLayout) rootView, btnAlreadyPayNotUsed,
                    btnChangeNow, btnChangeNowRestore, btnChangeNowTest, btnNeedPay, imgSkinBg,
                    imgSkinDetail, ivBack, tvSkinDetailBriefInfo, tvSkinDetailTitle, tvTitle,
                    viewTitle);
        }
        // Control arrives here only through a break. getResourceName maps the stored numeric id to
        // its full resource name, and the thrown NullPointerException carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
