/*
 * Shows the user's bound devices and then appends shared devices in one pull-to-refresh list.
 * onCreate wires the view binding, the DashboardViewModel, the adapter and then the LiveData
 * observers. Pulling to refresh asks the ViewModel to query bound devices. Each bound-list
 * emission rebuilds deviceItems and, if it is non-empty, starts a shared-device query. That
 * query's result arrives through getExeRes and is handled by onQueryShareDevResChanged, which
 * appends the shared devices, removes duplicates and ends the refresh.
 */
package com.yy.autokey.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.autokey.AppBaseActivity
import com.yy.autokey.R
import com.yy.autokey.adapter.DeviceItem
import com.yy.autokey.adapter.DevicesAdapter
import com.yy.autokey.databinding.ActivityDevicesBinding
import com.yy.autokey.domain.model.ExeResBean
import com.yy.autokey.repository.net.model.ShareDevInfo
import com.yy.autokey.ui.dashboard.DashboardViewModel
import com.yy.base.utils.ToastCommon
import com.vise.log.ViseLog

class DeviceActivity : AppBaseActivity() {
  lateinit var binding: ActivityDevicesBinding
  lateinit var dashboardViewModel: DashboardViewModel
  /**
   * The same list instance is given to the adapter, so edits made here appear after
   * notifyDataSetChanged.
   */
  var deviceItems:MutableList<DeviceItem> = mutableListOf<DeviceItem>()
  lateinit var  deviceAdapter: DevicesAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityDevicesBinding.inflate(layoutInflater)
    setContentView(binding.getRoot())
    dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
    initView()
    initListener()
    // This must run after initView, because the observers use deviceAdapter, a lateinit that
    // throws if it is still unset.
    initBindDevList()
  }

  private fun initView() {
    deviceAdapter = DevicesAdapter(deviceItems)
    binding.deviceRecyclerviewNew.setHasFixedSize(true)
    val layoutManager = LinearLayoutManager(this)
    binding.deviceRecyclerviewNew.layoutManager = layoutManager
    binding.deviceRecyclerviewNew.adapter= deviceAdapter
  }

  private fun initListener() {
    binding.refreshLayout.setOnRefreshListener {
      dashboardViewModel.queryBindDevsInServer();
    }
  }

  private fun initBindDevList() {
    val getBindDevListResp = dashboardViewModel.getBindDevList()
    if (getBindDevListResp != null) {
      getBindDevListResp.observe(this) { bindDevResps ->
        deviceItems.clear()
        if (bindDevResps != null && bindDevResps.isNotEmpty()) {
          for (getDevResp in bindDevResps) {
            var item = DeviceItem(getDevResp)
            deviceItems.add(item)
          }
          // The refresh indicator stays active here and is ended when this query's result is
          // handled.
          dashboardViewModel.queryShareDevsInServer(ShareDevInfo.shareState_multi_sharing_share)
        } else {
          // With no bound devices no shared query is made, so the refresh has to end here.
          binding.refreshLayout.finishRefresh()
        }
        deviceAdapter.notifyDataSetChanged()
      }
    }
    val exeResBeanLiveData = dashboardViewModel.getExeRes()
    exeResBeanLiveData.observe(this, { exeResBean ->
      if (exeResBean == null || exeResBean.exeType == null) {
        return@observe
      }
      // A "0" result returns before the reset below, so that value stays set in the LiveData.
      if ("0" == exeResBean.exeRes) {
        return@observe
      }
      ViseLog.d( " getExeType: " + exeResBean.exeType)
      ViseLog.d( " getExeRes: " + exeResBean.exeRes)
      if (DashboardViewModel.exeType_query_share_dev == exeResBean.exeType) {
        onQueryShareDevResChanged(exeResBean)
      }
      // Clearing the value stops the same result from being handled again when a new observer
      // attaches, since LiveData replays its last value.
      dashboardViewModel.getExeRes().setValue(null)
    })
  }

  private fun onQueryShareDevResChanged(exeResBean: ExeResBean?) {

    if (exeResBean == null || DashboardViewModel.exeType_query_share_dev != exeResBean.exeType) {
      ViseLog.d( "QueryShareDevRes: bean null")
      return
    }
    val exeRes = exeResBean.exeRes
    if ("0" == exeRes) {
      return
    }
    // Result "1" ends the pull-to-refresh and appends shared devices. Any other result except
    // "0" ends the refresh and shows a failure toast.
    if ("1" == exeRes) {
      binding.refreshLayout.finishRefresh()
      val shareDevInfos = dashboardViewModel.getSharedDevList()
      if (shareDevInfos != null && shareDevInfos.isNotEmpty()) {
        for (sharedDevInfo in shareDevInfos) {
          var item = DeviceItem(sharedDevInfo)
          deviceItems.add(item)
        }
      }
      // distinct relies on DeviceItem equality and keeps the first occurrence of each item, so [a,
      // b, a] becomes [a, b].
      val distinctItems = deviceItems.distinct()
      deviceItems.clear()
      deviceItems.addAll(distinctItems)
      // The same deviceItems instance is passed back to the adapter as its data.
      deviceAdapter.setNewInstance(deviceItems)
      deviceAdapter.notifyDataSetChanged()
    }
    else {
      binding.refreshLayout.finishRefresh()
      ToastCommon.showToastInCenter(this, getString(R.string.str_query_fail))
    }
  }
}
