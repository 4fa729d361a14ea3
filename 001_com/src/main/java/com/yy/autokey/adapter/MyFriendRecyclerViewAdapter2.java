/*
 * Friend list like MyFriendRecyclerViewAdapter, plus swipe-left actions (delete and remark)
 * handled by ItemSlideHelper. When the adapter is attached, it keeps the RecyclerView and
 * registers an ItemSlideHelper with itself as the callback. The helper then calls findTargetView,
 * getChildViewHolder and getHorizontalRange to find the touched row and decide how far it can
 * slide. Those callbacks use mRecyclerView, so they only work after attachment. Delete and remark
 * taps go to the one shared listener, which tells them apart by the clicked view and reads the row
 * position from its tag.
 */
package com.yy.autokey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.autokey.R;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.view.ItemSlideHelper;

import java.util.List;

//  逻辑和 MyFriendRecyclerViewAdapter 一样，但是同时支持 item 左滑删除
public class MyFriendRecyclerViewAdapter2 extends RecyclerView.Adapter<MyFriendRecyclerViewAdapter2.RecyclerViewHolders> implements ItemSlideHelper.Callback{

    private Context context;
    private List<ApplyFriendInfo> itemBeanList;
    private View.OnClickListener onItemClickListener;
    /**
     * Set only in onAttachedToRecyclerView; the slide callbacks below depend on it.
     */
    private RecyclerView mRecyclerView;


    public MyFriendRecyclerViewAdapter2(List<ApplyFriendInfo> itemBeanList, Context context,
                                        View.OnClickListener onItemClickListener) {
        this.itemBeanList = itemBeanList;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolders onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_2_, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolders holder, int position) {
        if (null != onItemClickListener) {
            holder.itemView.setTag(position);

            // The delete view is tagged but gets no listener here.
            holder.iv_del.setTag(position);

            holder.iv_del_left_slide.setTag(position);
            // The slide-revealed delete and remark views share one listener, which identifies the
            // action by the clicked view.
            holder.iv_del_left_slide.setOnClickListener(onItemClickListener); // 删除一键操作

            holder.tv_oper_remark.setTag(position);
            holder.tv_oper_remark.setOnClickListener(onItemClickListener);// 备注
        }

        ApplyFriendInfo autoKeyItemBean = this.itemBeanList.get(position);

        String remarkName = autoKeyItemBean.getRemarkName();
        if( remarkName!=null && !remarkName.isEmpty() ){
            String tmpName = autoKeyItemBean.getFriendName()+ "("+autoKeyItemBean.getRemarkName()+")";
            holder.tv_name.setText(tmpName);
        }else {
            holder.tv_name.setText(autoKeyItemBean.getFriendName());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView mRecyclerView) {
        super.onAttachedToRecyclerView(mRecyclerView);
        this.mRecyclerView = mRecyclerView;
        // Each attach adds a new touch listener that routes swipe gestures back to this adapter's
        // callbacks.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(this.mRecyclerView.getContext(), this));
    }

    @Override
    public int getItemCount() {
        return this.itemBeanList.size();
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {

        private TextView tv_name;
        private ImageView iv_head;
        private TextView iv_del;
        private LinearLayout llLeftOperLayout;
        private TextView iv_del_left_slide;
        private TextView tv_oper_remark;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tvDialogTitle);
            iv_head = (ImageView) itemView.findViewById(R.id.ivFriendHead);
            iv_del = (TextView) itemView.findViewById(R.id.ivOperDelFriend);
            llLeftOperLayout = (LinearLayout) itemView.findViewById(R.id.llLeftLayout);
            iv_del_left_slide = (TextView) itemView.findViewById(R.id.tv_msg_remind_delete);

            tv_oper_remark = (TextView) itemView.findViewById(R.id.tv_oper_remark);
        }

        /**
         * Removes the entry, then rebinds every row after it, because their position tags are now
         * one too high. For example, with 5 items, removing position 1 leaves 4 items, so rows 1
         * to 3 (count 4 - 1 = 3) are rebound.
         */
        public void removeData(int position){
            if( null!=itemBeanList ) {
                itemBeanList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, itemBeanList.size() - position);
            }
        }
    }


    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // 左滑可展开的宽度：第二、第三个子视图的宽度之和
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup viewGroup = (ViewGroup) holder.itemView;
            // Adds the declared widths of the second and third children, e.g. 80 + 60 gives a 140
            // px range. The layout must give these children fixed widths, since MATCH_PARENT and
            // WRAP_CONTENT are negative constants. A row root that is not a LinearLayout returns 0
            // and cannot slide.
            return viewGroup.getChildAt(1).getLayoutParams().width + viewGroup.getChildAt(2).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        return this.mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the row under the touch point, or null when the touch hits no row.
        return this.mRecyclerView.findChildViewUnder(x, y);
    }

}
