/*
 * RecyclerView adapter for pending friend requests, built on BaseQuickAdapter. convert fills each
 * row from an ApplyFriendInfo. Taps on the approve and delete views go to the adapter's child
 * click listener.
 */
package com.yy.autokey.ui.friend;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;

/**
 * Pending friend requests: who asked and when, with approve and reject as child clicks.
 */
public class ApplyFriendAdapter extends BaseQuickAdapter<ApplyFriendInfo, BaseViewHolder> {

    public ApplyFriendAdapter() {
        super(R.layout.item_apply_friend2);
        // Registering these ids routes their taps to the child click listener; a view not listed
        // here gets no child click event.
        addChildClickViewIds(R.id.tv_approve_dd, R.id.tv_delete_dd);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplyFriendInfo item) {
        holder.setText(R.id.tv_name13432, item.getFriendName());
        holder.setText(R.id.tv_datedddd, item.getCreateTime());
    }
}
