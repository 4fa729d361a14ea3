/*
 * Shows incoming friend requests in a RecyclerView, one row per ApplyFriendInfo, with approve and
 * reject buttons that depend on each request's state. The caller supplies the list and one shared
 * click listener in the constructor. onBindViewHolder stores the row position as the tag on the
 * row and both buttons, so that listener can tell which request was clicked by reading the tag of
 * the clicked view. The adapter reads the list by index on every bind and never changes it, so the
 * caller must keep list contents and notifications in step.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.UserInfoBean;

import java.util.List;

//  好友申请列表
public class ApplyFriendRecyclerViewAdapter extends RecyclerView.Adapter<ApplyFriendRecyclerViewAdapter.RecyclerViewHolders>{

    /**
     * Stored but not read by any method here.
     */
    private Context context;
    private List<ApplyFriendInfo> itemBeanList;
    /**
     * Single listener shared by the approve and reject buttons; it tells them apart by the clicked
     * view and finds the row from its Integer tag.
     */
    View.OnClickListener onItemClickListener; // 回调


    public ApplyFriendRecyclerViewAdapter(List<ApplyFriendInfo> itemBeanList, Context context,
                                           View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_request, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolders holder, int position) {
        // Tags are written only when a listener exists, because nothing else reads them.
        if (null != onItemClickListener) {
            holder.itemView.setTag(position);
            holder.tv_oper_approve.setTag(position);
            holder.tv_oper_del.setTag(position);
        }

        ApplyFriendInfo autoKeyItemBean = this.itemBeanList.get(position);

        // A non-empty remark is appended in brackets, e.g. friend "abc" with remark "x" shows
        // "abc(x)"; a null or empty remark shows the friend name alone.
        String remarkName = autoKeyItemBean.getRemarkName();
        if( remarkName!=null && !remarkName.isEmpty() ){
            String tmpName = autoKeyItemBean.getFriendName()+ "("+autoKeyItemBean.getRemarkName()+")";
            holder.tv_name.setText(tmpName);
        }else {
            holder.tv_name.setText(autoKeyItemBean.getFriendName());
        }
        // The creation time goes into the second text view of the row layout.
        holder.tv_time.setText(autoKeyItemBean.getCreateTime());

        holder.tv_oper_approve.setOnClickListener(onItemClickListener);
        holder.tv_oper_del.setOnClickListener(onItemClickListener);

        ViseLog.i("app friend adapter: " + autoKeyItemBean.getState());
        // Holders are recycled, so each branch sets visibility and text explicitly; a state
        // matching none of the three constants changes neither button.
        if(UserInfoBean.applyFriend_oper_reject.equals(autoKeyItemBean.getState())){ // 已拒绝
            holder.tv_oper_approve.setVisibility(View.GONE);
            holder.tv_oper_del.setVisibility(View.VISIBLE);
            // Must come after setOnClickListener above, because setting a listener makes a view
            // clickable again; this leaves the "done" label inert.
            holder.tv_oper_del.setClickable(false);
            holder.tv_oper_del.setText(R.string.str_friend_del_done);
        }else if(UserInfoBean.applyFriend_oper_pass.equals(autoKeyItemBean.getState())){ // 已同意
            holder.tv_oper_approve.setVisibility(View.GONE);

            holder.tv_oper_del.setVisibility(View.GONE);
        }else if(UserInfoBean.applyFriend_oper_wait.equals(autoKeyItemBean.getState())){ //待处理
            holder.tv_oper_approve.setVisibility(View.VISIBLE);

            holder.tv_oper_del.setVisibility(View.VISIBLE);
            // Restores clickability, since a recycled holder may have been made unclickable by a
            // rejected row.
            holder.tv_oper_del.setClickable(true);
            holder.tv_oper_del.setText(R.string.refused);
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return this.itemBeanList.size();
    }

    /**
     * Caches the row's text views once per inflated row so binding doesn't search the view tree
     * again.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_oper_approve;
        private TextView tv_oper_del;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_label_key_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_label_key_mac);

            tv_oper_approve = (TextView) itemView.findViewById(R.id.iv_friend_request_approve);
            tv_oper_del = (TextView) itemView.findViewById(R.id.iv_friend_request_del);

        }
    }


}
