/*
 * Binds the views of the item_friend_2_ layout to typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads end in bind. bind looks up eight descendants
 * by id in a fixed order, stops at the first one that is absent, and throws with that id's
 * resource name. Only when all eight are found does it call the private constructor. The outer
 * LinearLayout is kept privately and returned by getRoot. The ConstraintLayout with id root is a
 * separate, looked-up child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;

public final class ItemFriend2Binding implements ViewBinding {
    /**
     * Outermost view of the inflated layout; bind casts its argument to LinearLayout, so the
     * layout's top element must be one or a ClassCastException follows.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFriendHead;

    @NonNull
    public final TextView ivOperDelFriend;

    @NonNull
    public final LinearLayout llLeftLayout;

    @NonNull
    public final LinearLayout llLeftLayoutRemark;

    /**
     * Not the same view as rootView: this is a descendant found by R.id.root, and the generic
     * lookup's cast throws ClassCastException if that view is not a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvMsgRemindDelete;

    @NonNull
    public final TextView tvOperRemark;

    /**
     * Private, so bind is the only way to build an instance, and bind reaches this call only after
     * every lookup returned non-null.
     */
    private ItemFriend2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivFriendHead,
            @NonNull TextView ivOperDelFriend, @NonNull LinearLayout llLeftLayout,
            @NonNull LinearLayout llLeftLayoutRemark, @NonNull ConstraintLayout root,
            @NonNull TextView tvDialogTitle, @NonNull TextView tvMsgRemindDelete,
            @NonNull TextView tvOperRemark) {
        this.rootView = rootView;
        this.ivFriendHead = ivFriendHead;
        this.ivOperDelFriend = ivOperDelFriend;
        this.llLeftLayout = llLeftLayout;
        this.llLeftLayoutRemark = llLeftLayoutRemark;
        this.root = root;
        this.tvDialogTitle = tvDialogTitle;
        this.tvMsgRemindDelete = tvMsgRemindDelete;
        this.tvOperRemark = tvOperRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing no parent means the top element's layout_ attributes are not turned into layout
     * parameters, since the inflater has no container to build them for.
     */
    @NonNull
    public static ItemFriend2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFriend2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout parameters.
        // Attaching is left to the next step, and parent must be non-null when attachToParent is
        // true because addView is called on it.
        View root = inflater.inflate(R.layout.item_friend_2_, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFriend2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing the message names the
            // earliest: if both ivFriendHead and tv_oper_remark are absent, the error reports
            // ivFriendHead.
            id = R.id.ivFriendHead;
            ImageView ivFriendHead = ViewBindings.findChildViewById(rootView, id);
            if (ivFriendHead == null) {
                break missingId;
            }

            id = R.id.ivOperDelFriend;
            TextView ivOperDelFriend = ViewBindings.findChildViewById(rootView, id);
            if (ivOperDelFriend == null) {
                break missingId;
            }

            id = R.id.llLeftLayout;
            LinearLayout llLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (llLeftLayout == null) {
                break missingId;
            }

            id = R.id.llLeftLayout_remark;
            LinearLayout llLeftLayoutRemark = ViewBindings.findChildViewById(rootView, id);
            if (llLeftLayoutRemark == null) {
                break missingId;
            }

            id = R.id.root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_msg_remind_delete;
            TextView tvMsgRemindDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvMsgRemindDelete == null) {
                break missingId;
            }

            id = R.id.tv_oper_remark;
            TextView tvOperRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvOperRemark == null) {
                break missingId;
            }

            return new ItemFriend2Binding((LinearLayout) rootView, ivFriendHead, ivOperDelFriend,
                    llLeftLayout, llLeftLayoutRemark, root, tvDialogTitle, tvMsgRemindDelete,
                    tvOperRemark);
        }
        // Reached only through a break, with id still holding the id whose lookup returned null;
        // getResourceName turns it into the readable package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
