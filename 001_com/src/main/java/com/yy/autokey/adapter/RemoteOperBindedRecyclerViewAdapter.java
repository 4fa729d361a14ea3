/*
 * Lists GetDevResp devices in item_dev_info_remote rows, showing the name with hphm in parentheses
 * and the MAC below. Two caller listeners are used: one for a click on the whole row and one for
 * the remote-operation button. The button is shown only for online devices. Both listeners find
 * the row from the position tag set at bind.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.GetDevResp;

import java.util.List;

public class RemoteOperBindedRecyclerViewAdapter extends RecyclerView.Adapter<RemoteOperBindedRecyclerViewAdapter.RecyclerViewHolders> {


    private List<GetDevResp> itemBeanList;
    private Context context;
    /**
     * Row-click listener. If it is null, neither listener is attached at bind, not even the button
     * listener.
     */
    View.OnClickListener onItemClickListener;
    /**
     * Button listener. It is attached only when onItemClickListener is non-null.
     */
    View.OnClickListener onItemViewClickListener;


    public RemoteOperBindedRecyclerViewAdapter(List<GetDevResp> itemBeanList, Context context, View.OnClickListener onItemClickListener, View.OnClickListener onItemViewClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onItemViewClickListener=onItemViewClickListener;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dev_info_remote, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {

        if (onItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);
            holder.tv_oper_unbond.setTag(position);
            holder.tv_oper_unbond.setOnClickListener(onItemViewClickListener);
        }

        GetDevResp dev = itemBeanList.get(position);

        // A null entry leaves the recycled holder showing whatever row it last displayed.
        if(dev==null)
            return;

        String remark;
        String mark;
        // Example: name "A1" and hphm "B2" give "A1(B2)". Null parts appear as "null" through
        // string concatenation.
        remark = dev.getName() + "("+dev.getHphm()+")";
        mark = dev.getMac();


        holder.tv_key_name.setText(remark);
        holder.tv_key_time.setText(mark);
        // INVISIBLE rather than GONE keeps the row layout the same for online and offline devices.
        if(dev.isOnline()){
            holder.tv_oper_unbond.setVisibility(View.VISIBLE);
        }else{
            holder.tv_oper_unbond.setVisibility(View.INVISIBLE);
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

        private TextView tv_key_name;
        private TextView tv_key_time;
        private TextView tv_oper_unbond;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_key_name = itemView.findViewById(R.id.tv_label_key_name);
            tv_key_time = itemView.findViewById(R.id.tv_label_key_mac);
            tv_oper_unbond = itemView.findViewById(R.id.iv_oper_dev_unbind);
            // The label is the same for every row, so it is set once when the holder is created
            // rather than at each bind.
            tv_oper_unbond.setText(R.string.str_dev_remote_oper);
        }
    }


}
