/*
 * Binds the layout_main_pop layout, collecting its LinearLayout root and four TextViews:
 * tvShowAllow, tvShowContent, tvShowDeny and tvShowTitle. Both inflate variants hand the new root
 * to bind, which looks the four up in that order and throws at the first one missing, naming its
 * id. A caller thus gets either all four views or an exception, never a partial holder.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class LayoutMainPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvShowAllow;

    @NonNull
    public final TextView tvShowContent;

    @NonNull
    public final TextView tvShowDeny;

    @NonNull
    public final TextView tvShowTitle;

    /**
     * The parameter order (allow, content, deny, title) is alphabetical by field and must match
     * the call in bind. All four share the type TextView, so a swap would still compile.
     */
    private LayoutMainPopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShowAllow,
            @NonNull TextView tvShowContent, @NonNull TextView tvShowDeny,
            @NonNull TextView tvShowTitle) {
        this.rootView = rootView;
        this.tvShowAllow = tvShowAllow;
        this.tvShowContent = tvShowContent;
        this.tvShowDeny = tvShowDeny;
        this.tvShowTitle = tvShowTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainPopBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation, so the root gets no parent layout params until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here holds even when attaching, so the inflater returns the new root for bind
        // instead of parent.
        View root = inflater.inflate(R.layout.layout_main_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainPopBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and report it.
        int id;
        missingId: {
            id = R.id.tv_show_allow;
            TextView tvShowAllow = ViewBindings.findChildViewById(rootView, id);
            if (tvShowAllow == null) {
                break missingId;
            }

            id = R.id.tv_show_content;
            TextView tvShowContent = ViewBindings.findChildViewById(rootView, id);
            if (tvShowContent == null) {
                break missingId;
            }

            id = R.id.tv_show_deny;
            TextView tvShowDeny = ViewBindings.findChildViewById(rootView, id);
            if (tvShowDeny == null) {
                break missingId;
            }

            // Looked up last. If both deny and title are absent, only tv_show_deny is reported.
            id = R.id.tv_show_title;
            TextView tvShowTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShowTitle == null) {
                break missingId;
            }

            return new LayoutMainPopBinding((LinearLayout) rootView, tvShowAllow, tvShowContent,
                    tvShowDeny, tvShowTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
