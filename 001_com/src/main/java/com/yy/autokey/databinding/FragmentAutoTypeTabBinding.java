/*
 * Holds typed references to the views of the fragment_auto_type_tab layout: a back image, a
 * MagicIndicator tab strip, a title, a title bar, and an androidx ViewPager under a LinearLayout
 * root. The inflate overloads build the hierarchy and pass its root to bind, which also accepts a
 * root inflated elsewhere. bind finds five children in order and throws on the first missing one,
 * so a returned object has no null fields.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.yy.autokey.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentAutoTypeTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    /**
     * The id is tabLayout, but the type is MagicIndicator from net.lucode.hackware.magicindicator,
     * so the layout must declare that class there, or bind fails with a ClassCastException.
     */
    @NonNull
    public final MagicIndicator tabLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout viewTitle;

    /**
     * This is the androidx.viewpager ViewPager class, and a view of any other type under
     * vpAutoFragment fails the lookup's cast.
     */
    @NonNull
    public final ViewPager vpAutoFragment;

    private FragmentAutoTypeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull MagicIndicator tabLayout, @NonNull TextView tvTitle, @NonNull RelativeLayout viewTitle,
            @NonNull ViewPager vpAutoFragment) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.tvTitle = tvTitle;
        this.viewTitle = viewTitle;
        this.vpAutoFragment = vpAutoFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAutoTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAutoTypeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout parameters here; attachment is left to the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_auto_type_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAutoTypeTabBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Example: if iv_back is absent, bind stops at once and names iv_back, whatever the
            // state of the other four ids.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            MagicIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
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

            id = R.id.vpAutoFragment;
            ViewPager vpAutoFragment = ViewBindings.findChildViewById(rootView, id);
            if (vpAutoFragment == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a root of
            // another type throws a ClassCastException here.
            return new FragmentAutoTypeTabBinding((LinearLayout) rootView, ivBack, tabLayout, tvTitle, viewTitle,
                    vpAutoFragment);
        }
        // id holds the failing lookup, and getResourceName renders it as package:type/entry so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
