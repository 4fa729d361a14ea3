/*
 * Shows a list of ShareDevInfo records in a RecyclerView, one item_device5 row per record. Each
 * row shows the friend name, the share type in parentheses and the device MAC. It also has a
 * cancel control that is shown or hidden by share state. The caller's click listener goes on that
 * control, and each row's position is stored as a view tag so the listener can tell rows apart.
 * The adapter reads the caller's list directly, so the caller must notify the adapter after
 * changing the list.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;

import java.util.List;

public class MyShareDevdRecyclerViewAdapter extends RecyclerView.Adapter<MyShareDevdRecyclerViewAdapter.RecyclerViewHolders> {


    /**
     * The list passed in by the caller, used as is. getItemCount and onBindViewHolder read it, so
     * a null list throws on the first layout.
     */
    private List<ShareDevInfo> itemBeanList;
    private Context context;
    /**
     * Package-private and may be null. When it is null no position tags are set, and
     * setOnClickListener(null) at bind leaves the cancel control without a listener.
     */
    View.OnClickListener onItemClickListener;


    public MyShareDevdRecyclerViewAdapter(List<ShareDevInfo> itemBeanList, Context context, View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout_* attributes resolve
        // against the RecyclerView without adding the view twice.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device5,parent,false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {

        // Tags hold the adapter position so a shared listener can read getTag() to find the row.
        // They are only set when a listener exists, since nothing else reads them.
        if (onItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.tv_oper_cancel.setTag(position);
        }

        ShareDevInfo shareDevInfo = itemBeanList.get(position);

        String alias = shareDevInfo.getFriendName();
        // Starts empty, so a type matching neither constant is shown as "()".
        String typeStr = "";
        if (ShareDevRequest.share_type_super.equals(shareDevInfo.getType())) {
            typeStr = context.getString(R.string.shareType_super);
        } else if (ShareDevRequest.share_type_normal.equals(shareDevInfo.getType())) {
            typeStr = context.getString(R.string.str_key_share_type_normal);
        }

        holder.tv_name.setText(alias);
        // A normal share type, for example, is shown as the normal-type string wrapped as "(…)".
        holder.tv_dev_share_type.setText("(" + typeStr + ")");
        holder.tv_oper_cancel.setOnClickListener(onItemClickListener);
        // Despite the field name tv_time, this view shows the device MAC.
        holder.tv_time.setText(shareDevInfo.getDeviceMac());
        // The states share and sharing show the cancel control, while cancel and any other value
        // hide it. INVISIBLE keeps the row layout width unchanged.
        if (ShareDevInfo.shareState_share.equals(shareDevInfo.getState())) {
            holder.tv_oper_cancel.setVisibility(View.VISIBLE);
        } else if (ShareDevInfo.shareState_cancel.equals(shareDevInfo.getState())) {
            holder.tv_oper_cancel.setVisibility(View.INVISIBLE);
        } else if (ShareDevInfo.shareState_sharing.equals(shareDevInfo.getState())) {
            holder.tv_oper_cancel.setVisibility(View.VISIBLE);
        } else {
            holder.tv_oper_cancel.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return this.itemBeanList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView tv_time;
        private TextView tv_dev_share_type;
        private TextView tv_oper_cancel;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name_keyerwwer1111);
            tv_time = itemView.findViewById(R.id.tv_date_mac1ddd);
            tv_dev_share_type = itemView.findViewById(R.id.tv_tipssdfssdfds2);
            tv_oper_cancel = itemView.findViewById(R.id.tv_name_state2222);
        }
    }


}
