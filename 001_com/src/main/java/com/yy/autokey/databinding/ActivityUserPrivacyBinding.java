/*
 * Holds typed references to the views of the activity_user_privacy layout, whose root must be a
 * ConstraintLayout. The inflate overloads create the hierarchy and pass its root to bind, and bind
 * can also be called on a root inflated elsewhere. bind finds five child views in order and throws
 * on the first one that is absent, so every field of a built object is non-null.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ActivityUserPrivacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RelativeLayout layoutTop;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final LinearLayout viewTitle;

    /**
     * This class only locates the WebView; it loads no content and changes none of its settings.
     */
    @NonNull
    public final WebView wvPrivacy;

    private ActivityUserPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
            @NonNull RelativeLayout layoutTop, @NonNull TextView tvDialogTitle, @NonNull LinearLayout viewTitle,
            @NonNull WebView wvPrivacy) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutTop = layoutTop;
        this.tvDialogTitle = tvDialogTitle;
        this.viewTitle = viewTitle;
        this.wvPrivacy = wvPrivacy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Here parent only shapes the root's layout parameters. Attaching happens below and
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_user_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserPrivacyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups start with ivBack, so if both ivBack and wv_privacy are missing, the
            // exception names ivBack.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_top;
            RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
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

            id = R.id.wv_privacy;
            WebView wvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (wvPrivacy == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes last, so a root of another type passes the child
            // checks and then throws a ClassCastException.
            return new ActivityUserPrivacyBinding((ConstraintLayout) rootView, ivBack, layoutTop, tvDialogTitle,
                    viewTitle, wvPrivacy);
        }
        // The message uses the resource name of the last id tried, which is the one that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
