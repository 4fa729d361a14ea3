/*
 * Lists devices already bound to the account, one row per GetDevResp, showing name with getHphm()
 * in brackets and the MAC. The constructor takes two listeners. One is for the whole row, and the
 * other is for the unbind label inside the row. Each bind tags both views with the row position,
 * and the listeners read that tag to pick the device.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.GetDevResp;

import java.util.List;

//  已绑定设备列表
public class AutoKeybondRecyclerViewAdapter extends RecyclerView.Adapter<AutoKeybondRecyclerViewAdapter.RecyclerViewHolders>{

    private Context context;
    private List<GetDevResp> itemBeanList;
    View.OnClickListener onItemClickListener;
    /**
     * Listener for the unbind label; it is attached only when the row listener is non-null.
     */
    View.OnClickListener onItemViewClickListener;


    public AutoKeybondRecyclerViewAdapter(List<GetDevResp> itemBeanList, Context context,
                                          View.OnClickListener onItemClickListener,
                                          View.OnClickListener onItemViewClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onItemViewClickListener = onItemViewClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device3, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolders holder, int position) {
        if (null != onItemClickListener) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);

            // The unbind label gets its own position tag so its listener can resolve the row
            // without going through the parent view.
            holder.tv_oper_unbond.setTag(position);
            holder.tv_oper_unbond.setOnClickListener(onItemViewClickListener);
        }

        GetDevResp deviceInfo = this.itemBeanList.get(position);

        // A null entry skips the text update and leaves the recycled holder's old texts visible.
        if(deviceInfo==null ){
           return;
        }
        
        // For example name "n" and getHphm() "h" give "n(h)"; null fields show as "null" through
        // string concatenation.
        String devNameAndMac = deviceInfo.getName() + "(" + deviceInfo.getHphm() +")";
        String devMac = deviceInfo.getMac();

        
        holder.tv_key_name.setText(devNameAndMac);
        holder.tv_key_time.setText(devMac);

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

        private TextView tv_key_name;
        private TextView tv_key_time;
        private TextView tv_oper_unbond;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_key_name = (TextView) itemView.findViewById(R.id.tv_name_keyerwwer3);
            tv_key_time = (TextView) itemView.findViewById(R.id.tv_date_mac3);
            tv_oper_unbond = (TextView) itemView.findViewById(R.id.tv_name_state3);
        }
    }


}
