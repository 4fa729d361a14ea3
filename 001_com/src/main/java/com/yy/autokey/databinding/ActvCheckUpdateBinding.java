/*
 * Wraps the LinearLayout root of the actv_check_update layout and exposes no child views, so
 * binding reduces to a null check and a cast.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.autokey.R;

public final class ActvCheckUpdateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ActvCheckUpdateBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActvCheckUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActvCheckUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.actv_check_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActvCheckUpdateBinding bind(@NonNull View rootView) {
        // Only the root is checked because there are no child ids that could be missing. A null
        // root fails at once with a NullPointerException whose message is just rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws a ClassCastException here.
        return new ActvCheckUpdateBinding((LinearLayout) rootView);
    }
}
