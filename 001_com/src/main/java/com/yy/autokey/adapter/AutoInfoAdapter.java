/*
 * Lists AutoInfo entries by name in a RecyclerView and reports taps through its own
 * OnItemClickListener. The inflater is built once from the constructor's context. On each bind, if
 * a listener is set, the row gets a fresh click handler that captures that bind's position.
 * updateList swaps in a new list and redraws every row, and getItem reads from whichever list is
 * current.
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
import com.yy.autokey.repository.net.model.AutoInfo;

import java.util.List;

public class AutoInfoAdapter extends RecyclerView.Adapter<AutoInfoAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<AutoInfo> mData;
    /**
     * Null until setOnItemClickListener is called; rows bound before that get no click handler
     * until they are bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public AutoInfoAdapter(Context context, List<AutoInfo> data){
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_name,
                parent,false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // The name view is looked up here, not in the holder constructor, so a holder built
        // elsewhere would leave tvName null.
        viewHolder.tvName = itemView.findViewById(R.id.tvName);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (mOnItemClickListener !=null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position from the bind that created this handler, not a position
                    // looked up at click time.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
        holder.tvName.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Replaces the list reference instead of copying it, then rebinds every row.
     */
    public void updateList(List<AutoInfo> list){
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the raw element, so callers cast it back to AutoInfo.
     */
    public Object getItem(int position){
        return mData.get(position);
    }

    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }
}
