/*
 * Holds typed references to the views of the dialog_policy layout, whose root must be a
 * ConstraintLayout. A caller inflates through either overload or binds a root it already has. bind
 * resolves six children in a fixed order, and the first missing one aborts with a
 * NullPointerException that names its id. Every field of a returned object is therefore non-null
 * and fixed for the object's lifetime.
 */
package com.yy.autokey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class DialogPolicyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The lookup is checked against ScrollView, so the layout must declare a ScrollView or a
     * subclass under layout_permission_content, or bind throws a ClassCastException.
     */
    @NonNull
    public final ScrollView layoutPermissionContent;

    @NonNull
    public final TextView tvPermissionAgree;

    @NonNull
    public final TextView tvPermissionLink;

    @NonNull
    public final TextView tvPermissionRefused;

    @NonNull
    public final TextView tvPermissionTitle;

    /**
     * Typed only as View, so any view class may sit under v_permission_line, and no cast can fail
     * for it.
     */
    @NonNull
    public final View vPermissionLine;

    /**
     * Private, so the only route to an instance is bind, after all six children and the root have
     * been checked.
     */
    private DialogPolicyBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView layoutPermissionContent,
            @NonNull TextView tvPermissionAgree, @NonNull TextView tvPermissionLink,
            @NonNull TextView tvPermissionRefused, @NonNull TextView tvPermissionTitle,
            @NonNull View vPermissionLine) {
        this.rootView = rootView;
        this.layoutPermissionContent = layoutPermissionContent;
        this.tvPermissionAgree = tvPermissionAgree;
        this.tvPermissionLink = tvPermissionLink;
        this.tvPermissionRefused = tvPermissionRefused;
        this.tvPermissionTitle = tvPermissionTitle;
        this.vPermissionLine = vPermissionLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form passes a null parent and false, so nothing is attached and the
        // root's layout_ attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by the explicit addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_policy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow field order, and each id is assigned before its lookup, so on a break id
     * still holds the view that was not found.
     */
    @NonNull
    public static DialogPolicyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Example: with layout_permission_content present but tv_permission_agree missing, the
            // second check breaks and the message names tv_permission_agree.
            id = R.id.layout_permission_content;
            ScrollView layoutPermissionContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutPermissionContent == null) {
                break missingId;
            }

            id = R.id.tv_permission_agree;
            TextView tvPermissionAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionAgree == null) {
                break missingId;
            }

            id = R.id.tv_permission_link;
            TextView tvPermissionLink = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionLink == null) {
                break missingId;
            }

            id = R.id.tv_permission_refused;
            TextView tvPermissionRefused = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionRefused == null) {
                break missingId;
            }

            id = R.id.tv_permission_title;
            TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionTitle == null) {
                break missingId;
            }

            id = R.id.v_permission_line;
            View vPermissionLine = ViewBindings.findChildViewById(rootView, id);
            if (vPermissionLine == null) {
                break missingId;
            }

            // The root's type is checked last, so a non-ConstraintLayout root fails here with a
            // ClassCastException after all child lookups succeed.
            return new DialogPolicyBinding((ConstraintLayout) rootView, layoutPermissionContent, tvPermissionAgree,
                    tvPermissionLink, tvPermissionRefused, tvPermissionTitle, vPermissionLine);
        }
        // Converts the failing id into its resource name for the message; an id unknown to these
        // resources makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
