/*
 * RecyclerView adapter for the friend list, built on BaseQuickAdapter. convert shows each friend's
 * name and remark name. Child clicks go to the adapter's child click listener.
 */
package com.yy.autokey.ui.friend;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;

/**
 * The friend list: name and remark, with remark edit and delete as child clicks.
 */
public class FriendsAdapter extends BaseQuickAdapter<ApplyFriendInfo, BaseViewHolder> {

    public FriendsAdapter() {
        super(R.layout.item_friend2);
        // Three views report child clicks, the remark text itself among them, so the listener
        // tells them apart by view id.
        addChildClickViewIds(R.id.tv_friend_note, R.id.tv_edit, R.id.tv_friend_delete);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ApplyFriendInfo item) {
        holder.setText(R.id.tvDialogTitle, item.getFriendName());
        // A remark that was never set keeps its empty-string default, so the note shows as empty
        // text.
        holder.setText(R.id.tv_friend_note, item.getRemarkName());
    }
}
