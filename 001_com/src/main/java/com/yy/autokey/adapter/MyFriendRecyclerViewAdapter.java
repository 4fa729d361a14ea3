/*
 * Shows the user's friends in a RecyclerView, one row per ApplyFriendInfo, as the friend name with
 * an optional remark in brackets. If a listener is given, each row is tagged with its position and
 * shares that listener, which uses the tag to find the friend. The delete view in each row is
 * hidden once, when its holder is created, and is never bound.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;

import java.util.List;

//  好友列表
public class MyFriendRecyclerViewAdapter extends RecyclerView.Adapter<MyFriendRecyclerViewAdapter.RecyclerViewHolders>{

    private Context context;
    private List<ApplyFriendInfo> itemBeanList;
    View.OnClickListener onItemClickListener;

    public MyFriendRecyclerViewAdapter(List<ApplyFriendInfo> itemBeanList, Context context,
                                       View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout params from the XML are not applied.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_2, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolders holder, int position) {
        // Tagging and the listener both depend on a non-null listener; with null the rows do not
        // respond to taps.
        if (null != onItemClickListener) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);
        }

        ApplyFriendInfo autoKeyItemBean = this.itemBeanList.get(position);

        String remarkName = autoKeyItemBean.getRemarkName();
        // For example friend "abc" with remark "x" shows "abc(x)"; an empty or null remark shows
        // "abc".
        if( remarkName!=null && !remarkName.isEmpty() ){
            String tmpName = autoKeyItemBean.getFriendName()+ "("+autoKeyItemBean.getRemarkName()+")";
            holder.tv_name.setText(tmpName);
        }else {
            holder.tv_name.setText(autoKeyItemBean.getFriendName());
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

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        private TextView tv_name;
        /**
         * Looked up but not bound by this adapter.
         */
        private ImageView iv_head;
        private TextView iv_del;



        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tvDialogTitle);
            iv_head = (ImageView) itemView.findViewById(R.id.ivFriendHead);
            iv_del = (TextView) itemView.findViewById(R.id.ivOperDelFriend);
            // Hidden once per holder; since bind never shows it, it stays hidden across recycling.
            iv_del.setVisibility(View.GONE); // disable the deletion in the normal running;

        }
    }


}
