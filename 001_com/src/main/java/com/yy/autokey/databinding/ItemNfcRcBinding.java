/*
 * Binds the item_nfc_rc layout's views to typed final fields. Both inflate overloads hand the
 * inflated view to bind. bind looks up ten descendants by id in a fixed order, breaks out at the
 * first null, and throws with that id's resource name. The outer LinearLayout is stored privately
 * for getRoot. The field named root is a separate RoundConstraintLayout found by the id root. The
 * private constructor is reached only after every lookup succeeds, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yy.autokey.R;
import com.yy.autokey.view.RoundConstraintLayout;

public final class ItemNfcRcBinding implements ViewBinding {
    /**
     * Outermost view; bind casts its argument to LinearLayout, so the layout's top element must be
     * one or a ClassCastException follows.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFriendHead;

    @NonNull
    public final TextView ivOperDelFriend;

    @NonNull
    public final TextView ivOperDelNotify;

    @NonNull
    public final LinearLayout llLeftLayout;

    @NonNull
    public final LinearLayout llLeftLayoutRemark;

    /**
     * A descendant of rootView, not rootView itself; it is looked up by R.id.root, and the
     * lookup's generic cast throws ClassCastException if that view is not a RoundConstraintLayout.
     */
    @NonNull
    public final RoundConstraintLayout root;

    @NonNull
    public final TextView tvDialogTitle;

    @NonNull
    public final TextView tvEditDdddd;

    @NonNull
    public final TextView tvMsgRemindDelete;

    @NonNull
    public final TextView tvOperRemark;

    /**
     * Private, so bind is the only caller; it passes the views in the same order as this parameter
     * list.
     */
    private ItemNfcRcBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFriendHead,
            @NonNull TextView ivOperDelFriend, @NonNull TextView ivOperDelNotify,
            @NonNull LinearLayout llLeftLayout, @NonNull LinearLayout llLeftLayoutRemark,
            @NonNull RoundConstraintLayout root, @NonNull TextView tvDialogTitle,
            @NonNull TextView tvEditDdddd, @NonNull TextView tvMsgRemindDelete,
            @NonNull TextView tvOperRemark) {
        this.rootView = rootView;
        this.ivFriendHead = ivFriendHead;
        this.ivOperDelFriend = ivOperDelFriend;
        this.ivOperDelNotify = ivOperDelNotify;
        this.llLeftLayout = llLeftLayout;
        this.llLeftLayoutRemark = llLeftLayoutRemark;
        this.root = root;
        this.tvDialogTitle = tvDialogTitle;
        this.tvEditDdddd = tvEditDdddd;
        this.tvMsgRemindDelete = tvMsgRemindDelete;
        this.tvOperRemark = tvOperRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating without a parent drops the top element's layout_ attributes, since no container
     * exists to build layout parameters for.
     */
    @NonNull
    public static ItemNfcRcBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNfcRcBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, and the view is not attached during
        // inflation. When attachToParent is true, parent must be non-null because addView is
        // called on it.
        View root = inflater.inflate(R.layout.item_nfc_rc, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNfcRcBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow this order, so the message names the earliest missing view: if
            // ivOperDelNotify and tv_oper_remark are both absent, it reports ivOperDelNotify.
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

            id = R.id.ivOperDelNotify;
            TextView ivOperDelNotify = ViewBindings.findChildViewById(rootView, id);
            if (ivOperDelNotify == null) {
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

            // Searched for like any other child, which sets id; if this view is absent the error
            // names root, not the outer LinearLayout.
            id = R.id.root;
            RoundConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = R.id.tvDialogTitle;
            TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTitle == null) {
                break missingId;
            }

            id = R.id.tv_edit_ddddd;
            TextView tvEditDdddd = ViewBindings.findChildViewById(rootView, id);
            if (tvEditDdddd == null) {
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

            return new ItemNfcRcBinding((LinearLayout) rootView, ivFriendHead, ivOperDelFriend,
                    ivOperDelNotify, llLeftLayout, llLeftLayoutRemark, root, tvDialogTitle,
                    tvEditDdddd, tvMsgRemindDelete, tvOperRemark);
        }
        // Reached only through a break; id still holds the id whose lookup returned null, and
        // getResourceName gives its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
