/*
 * Lists Bluetooth devices found by scanning and not yet bonded, one row per AutoKeyItemBean,
 * showing name and MAC. Every row is tagged with its position and shares one click listener, which
 * uses the tag to pick the entry. While binding, the adapter copies the live device's name and
 * address back into the bean. After a row has been shown, the list therefore holds the values that
 * were on screen.
 */
package com.yy.autokey.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.domain.model.AutoKeyItemBean;

import java.util.List;

//  扫描到的项, 待配对蓝牙项
public class AutoKeyUnbondRecyclerViewAdapter extends RecyclerView.Adapter<AutoKeyUnbondRecyclerViewAdapter.RecyclerViewHolders>{

    private Context context;
    private List<AutoKeyItemBean> itemBeanList;
    View.OnClickListener onItemClickListener;


    public AutoKeyUnbondRecyclerViewAdapter(List<AutoKeyItemBean> itemBeanList, Context context,
                                            View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, which
        // RecyclerView does itself.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device1, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolders holder, int position) {
        if (null != onItemClickListener) {
            holder.itemView.setTag(position);
            holder.itemView.setOnClickListener(onItemClickListener);
        }

        AutoKeyItemBean autoKeyItemBean = this.itemBeanList.get(position);

        // A null entry or one with no scan record keeps whatever texts the recycled holder last
        // showed.
        if(autoKeyItemBean==null || autoKeyItemBean.getBluetoothLeDevice()==null){
            return;
        }

        BluetoothDevice bluetoothDevice = autoKeyItemBean.getBluetoothLeDevice().getDevice();
        // The bean's stored name and MAC are the fallback when no BluetoothDevice is available.
        String autoKeyName = autoKeyItemBean.getAutoKeyName();
        String autoKeyMac = autoKeyItemBean.getAutoKeyMac();
        if(bluetoothDevice!=null){
            // getName() can throw, for example a SecurityException when the Bluetooth permission
            // is missing. The stored name is then kept, while the address is still read.
            try {
                autoKeyName = bluetoothDevice.getName();
            }catch (Exception ex){
                ex.printStackTrace();
            }
            autoKeyMac = bluetoothDevice.getAddress();

            // Writes the shown values back into the bean so code reading the list later sees them.
            autoKeyItemBean.setAutoKeyMac(autoKeyMac);
            autoKeyItemBean.setAutoKeyName(autoKeyName);
        }


        holder.tv_key_info.setText(autoKeyName);
        holder.tv_key_mac.setText(autoKeyMac);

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

        private TextView tv_key_info;
        private TextView tv_key_mac;


        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_key_info = (TextView) itemView.findViewById(R.id.tv_name_keyerwwer1);
            tv_key_mac = (TextView) itemView.findViewById(R.id.tv_date_mac1);
        }
    }


}
