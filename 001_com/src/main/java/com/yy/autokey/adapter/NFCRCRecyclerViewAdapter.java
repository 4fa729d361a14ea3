/*
 * Lists GetnfcRcResp entries in item_nfc_rc rows and adds left-swipe actions through
 * ItemSlideHelper. Each row shows a name made from a prefix and a number, with the alias on a
 * second line when one exists. When the adapter is attached, it stores the RecyclerView and
 * registers an ItemSlideHelper with itself as the Callback. The helper then calls back to find the
 * row under a touch, get its holder and learn how far it may slide. The delete, remark and edit
 * views all send clicks to one listener, which uses position tags to tell rows apart.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.view.ItemSlideHelper;

import java.util.List;

public class NFCRCRecyclerViewAdapter extends RecyclerView.Adapter<NFCRCRecyclerViewAdapter.RecyclerViewHolders> implements ItemSlideHelper.Callback {


    private List<GetnfcRcResp> itemBeanList;
    private Context context;
    private View.OnClickListener onItemClickListener;
    /**
     * Set only in onAttachedToRecyclerView. getChildViewHolder and findTargetView dereference it,
     * so they must not be called before attach.
     */
    private RecyclerView mRecyclerView;


    public NFCRCRecyclerViewAdapter(List<GetnfcRcResp> itemBeanList, Context context, View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public NFCRCRecyclerViewAdapter.RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the row root's layout_* attributes are not applied against the parent,
        // so the RecyclerView gives it default layout params.
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nfc_rc, null);
        NFCRCRecyclerViewAdapter.RecyclerViewHolders rcv = new NFCRCRecyclerViewAdapter.RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(NFCRCRecyclerViewAdapter.RecyclerViewHolders holder, int position) {

        // With no listener, none of the action views get a tag or a listener. iv_del is only
        // tagged, never given a listener here.
        if (onItemClickListener != null) {
            holder.itemView.setTag(position);
            holder.iv_del.setTag(position);
            holder.iv_del_left_slide.setTag(position);
            holder.iv_del_left_slide.setOnClickListener(onItemClickListener);
            holder.tv_oper_remark.setTag(position);
            holder.tv_oper_remark.setOnClickListener(onItemClickListener);
            holder.tv_edit.setTag(position);
            holder.tv_edit.setOnClickListener(onItemClickListener);
        }

        GetnfcRcResp dev = itemBeanList.get(position);

        String remark = dev.getAlias();
        String nameStr;
        // Example: prefix "P", number 3 and an empty alias give "P3". An alias "door" gives
        // "P3\ndoor". A null alias is treated like an empty one.
        if (remark == null || remark.isEmpty()) {
            nameStr = dev.getAliasNamePre() + dev.getNo();
        } else {
            nameStr = dev.getAliasNamePre() + dev.getNo() + "\n" + remark;
        }

        holder.tv_name.setText(nameStr);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;

        // The helper gets this adapter as its Callback, so its touch handling calls back into
        // getHorizontalRange, getChildViewHolder and findTargetView below.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public int getItemCount() {
        return this.itemBeanList.size();
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide distance is the sum of the declared widths of the root's children at index 1
        // and 2, e.g. 80 + 80 = 160 px. This assumes fixed pixel widths, because WRAP_CONTENT and
        // MATCH_PARENT are negative constants. A root that is not a LinearLayout returns 0, so
        // that row does not slide.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            return viewGroup.getChildAt(1).getLayoutParams().width + viewGroup.getChildAt(2).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // x and y are in RecyclerView coordinates. The result is null when no child lies under
        // that point.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private TextView iv_del;
        private TextView iv_del_left_slide;
        private ImageView iv_head;
        private LinearLayout llLeftOperLayout; // 左滑编辑
        private TextView tv_oper_remark;
        private TextView tv_edit;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tvDialogTitle);
            iv_head = itemView.findViewById(R.id.ivFriendHead);
            iv_del = itemView.findViewById(R.id.ivOperDelFriend);

            llLeftOperLayout=itemView.findViewById(R.id.llLeftLayout);
            iv_del_left_slide = itemView.findViewById(R.id.tv_msg_remind_delete);
            tv_oper_remark = itemView.findViewById(R.id.tv_oper_remark);
            tv_edit = itemView.findViewById(R.id.tv_edit_ddddd);
        }

        /**
         * Removes the entry at position from the shared list and animates its removal. position
         * must be a valid index, or List.remove throws.
         */
        public void removeData(int position) {
            if (itemBeanList != null) {
                itemBeanList.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


}
