/*
 * Binds each DeviceItem to a row of the single item_device layout. It fills in a tips string, and
 * for type 2 rows it also shows the bound device's name with its plate in parentheses and its MAC,
 * read from the item's getDevResp.
 */
package com.yy.autokey.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.yy.autokey.R

class DevicesAdapter(data: MutableList<DeviceItem>?) :
  BaseQuickAdapter<DeviceItem, BaseViewHolder>(R.layout.item_device, data) {

  /**
   * The item's type is used as the view type, so RecyclerView keeps rows of each type in their own
   * recycle pool even though they share one layout.
   */
  override fun getItemViewType(position: Int): Int {
    val item = getItem(position)
    return item.type
  }

  override fun convert(holder: BaseViewHolder, item: DeviceItem) {
    // 1: plain tips, 2: bound device with name, plate and MAC, 3: bind tips
    when (item.type) {
      1 -> {
        holder.setText(R.id.tv_tipssdfs, context.getString(R.string.text_dd5))
      }
      2 ->{
        holder.setText(R.id.tv_tipssdfs, context.getString(R.string.text_dd6))
        val Bbindinfo = item.getDevResp
        val sb: StringBuffer = StringBuffer()
        // For example, name "Car" and hphm "A123" give "Car(A123)".
        sb.append(Bbindinfo.name + "(" + Bbindinfo.hphm + ")")
        val mac = Bbindinfo.mac
        holder.setText(R.id.tv_name_keyerwwer, sb.toString())
        holder.setText(R.id.tv_date_mac, mac)
      }
      3 -> {
        holder.setText(R.id.tv_tipssdfs, context.getString(R.string.bind_tips3))
      }
    }
  }
}
