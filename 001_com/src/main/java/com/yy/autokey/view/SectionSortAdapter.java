package com.yy.autokey.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.databinding.ItemNameBinding;

import java.util.List;

/**
 * A list of names filed under index letters, shown one name a row (item_name). The list is the
 * caller's own and is expected in index-letter order.
 */
public abstract class SectionSortAdapter<T> extends RecyclerView.Adapter<SectionSortAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final LayoutInflater inflater;
    private final List<T> mData;
    private OnItemClickListener mOnItemClickListener;

    SectionSortAdapter(Context context, List<T> data) {
        inflater = LayoutInflater.from(context);
        mData = data;
    }

    abstract String getName(T item);

    /**
     * The index letter the item is filed under; "" when it has none.
     */
    abstract String getSection(T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemNameBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.binding.tvName.setText(getName(mData.get(position)));
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The position of the first item filed under the letter, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String letter = getSection(mData.get(i));
            if (!letter.isEmpty() && letter.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemNameBinding binding;

        ViewHolder(ItemNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
