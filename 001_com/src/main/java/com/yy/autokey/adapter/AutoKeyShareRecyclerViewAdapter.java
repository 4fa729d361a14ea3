/*
 * Shows device shares (ShareDevInfo) in a RecyclerView, one row per share: friend name with share
 * type, device MAC, and a state label. The constructor takes two click listeners. One handles taps
 * on the whole row, and the other handles taps on the state label, but only for normal shares in
 * the shared state, where the label turns into a delete action. Both listeners find the row by
 * reading an Integer position tag from the clicked view.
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
import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;

import java.util.List;

//  设备分享列表
public class AutoKeyShareRecyclerViewAdapter extends RecyclerView.Adapter<AutoKeyShareRecyclerViewAdapter.RecyclerViewHolders>{

    private Context context;
    private List<ShareDevInfo> itemBeanList;
    View.OnClickListener onItemClickListener; // 回调
    /**
     * May be null; then the state label never becomes a delete button.
     */
    View.OnClickListener onItemBtnClickListener; // 按键回调

    /*init listeners*/
    public AutoKeyShareRecyclerViewAdapter(List<ShareDevInfo> itemBeanList, Context context,
                                           View.OnClickListener onItemClickListener,
                                           View.OnClickListener onItemBtnClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
        this.onItemBtnClickListener = onItemBtnClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device2, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolders holder, int position) {
        if (null != onItemClickListener) {
            holder.itemView.setTag(position);
            // The row tag is set before the null check below, so even a null entry gets a position
            // tag and a listener.
            holder.itemView.setOnClickListener(onItemClickListener);
        }

        ShareDevInfo shareDevInfo = this.itemBeanList.get(position);

        if(shareDevInfo==null ){
            return;
        }
        // Clears the listener, clickability and tag left on this recycled holder by a previous
        // row. setOnClickListener(null) itself makes the view clickable, so setClickable(false)
        // has to follow it.
        holder.tvDevShareState.setOnClickListener(null);
        holder.tvDevShareState.setClickable(false);
        holder.tvDevShareState.setTag(null);
        // The map turns a state value into a string resource id; a state with no entry blanks the
        // label.
        Integer stateStr = AutoKeyItemBean.shareStateStr.get(shareDevInfo.getState());
        if( stateStr==null ){
            holder.tvDevShareState.setText("");
        }else{
            holder.tvDevShareState.setText(stateStr.intValue());
        }
        // Stays empty for a type matching neither constant, giving e.g. "abc()" on the name line.
        String shareTypeStr = "";
        if( ShareDevRequest.share_type_super.equals(shareDevInfo.getType()) ){
            shareTypeStr = context.getString(R.string.shareType_super);
        }else if( ShareDevRequest.share_type_normal.equals(shareDevInfo.getType()) ){
            shareTypeStr = context.getString(R.string.str_key_share_type_normal);
            // getState() must be non-null on this path, since equals is called on it. Only here
            // does the label become clickable, replacing the state text with a delete label and
            // tagging the position for the button listener.
            if(onItemBtnClickListener!=null && shareDevInfo.getState().equals(ShareDevInfo.shareState_share) ){
                holder.tvDevShareState.setText(R.string.str_label_del);
                holder.tvDevShareState.setTag(position);
                holder.tvDevShareState.setOnClickListener(onItemBtnClickListener);
            }
        }
        // For example friend "abc" with a super share shows "abc(" plus the super-share label plus
        // ")".
        String devNameAndShareTypeStr= shareDevInfo.getFriendName() + "(" + shareTypeStr +")";
        String devMac = shareDevInfo.getDeviceMac();

        holder.tv_key_name.setText(devNameAndShareTypeStr);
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
        private TextView tvDevShareState;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_key_name = (TextView) itemView.findViewById(R.id.tv_name_keyerwwer2);
            tv_key_time = (TextView) itemView.findViewById(R.id.tv_date_mac2);

            tvDevShareState = (TextView) itemView.findViewById(R.id.tv_name_state2);
        }
    }


}
