/*
 * Shows the remote-control key slots stored on the bound vehicle device and lets the user add,
 * delete and rename them over BLE. Every action first sets currentOper and calls initForAction,
 * which checks the bound MAC and its connection and binds the Bluetooth service if needed;
 * exeOperByType then runs the chosen action. A list fetch builds NFCDevInfos from the device,
 * overlays locally saved aliases, then asks RCNFCViewModel for cloud records, whose result returns
 * through the LiveData observer. Deletes, adds and renames push the whole list to the cloud, and
 * currentUpdateDevType tells onUpdateCardRes which kind of change that result belongs to.
 */
package com.yy.autokey.ui.config;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.brivovex.ble.IDeviceSyncCallback;
import com.brivovex.ble.bean.BleNFCRCManageRequest;
import com.brivovex.ble.bean.BleNFCRCNotifyRespFromDev;
import com.brivovex.ble.bean.DevCardKeyOperBean;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevNFCBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.baseble.common.State;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.adapter.MyFriendRecyclerViewAdapter;
import com.yy.autokey.adapter.NFCRCRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentDevRcListBinding;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.GetnfcRcListRequest;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 远程遥控器列表
 */
public class RCDevFragment extends BaseBleFragment {

    /**
     * Shared by reference with the adapter, so every change here must be followed by a matching
     * notify call on nfcrcRecyclerViewAdapter.
     */
    private ArrayList<GetnfcRcResp> NFCDevInfos;
    /**
     * Refreshed from LocalDevInfoManager on each initForAction; the add, cancel and delete
     * commands and the cloud uploads all target this MAC.
     */
    private String currentDevMac = "";
    private FragmentDevRcListBinding binding;
    private NFCRCRecyclerViewAdapter nfcrcRecyclerViewAdapter;
    /**
     * Selects what exeOperByType runs; -1 until initData sets it, and any value without a case
     * there does nothing.
     */
    private int currentOper = -1;
    /**
     * New alias kept until the cloud rename result arrives, when onUpdateCardRes writes it into
     * the selected row.
     */
    private String nfcCardSelected_newRemark;
    private GetnfcRcResp nfcInfo_selected;
    /**
     * Adapter position taken from the clicked view's tag; delete and rename both act on this
     * index.
     */
    private int nfcInfo_selected_position;
    private RCNFCViewModel rcnfcViewModel;
    private static final int oper_getList = 0;
    private static final int oper_addCard = 1;
    private static final int oper_delCard = 2;
    private static final int oper_updateCardAlias = 3;
    /**
     * Separate from the base class dialog so it can stay open while the device waits for a key
     * during an add.
     */
    protected ProgressDialog progressDialog_btn;
    /**
     * Holds oper_delCard or oper_updateCardAlias while a cloud update is pending; 0 means no
     * rename is pending.
     */
    private int currentUpdateDevType = 0;


    public RCDevFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The ViewModel must exist before initView, which registers its observer.
        rcnfcViewModel = new ViewModelProvider(this).get(RCNFCViewModel.class);
        binding = FragmentDevRcListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // Built before initData starts the list fetch, because addRcCard shows this dialog from a
        // BLE callback.
        initAddCardWaitDialog();
        initView();
        initData();
        return root;
    }

    private void initAddCardWaitDialog() {
        // Not cancelable, so the Cancel button is the only way to leave the add wait; it also
        // tells the device to stop waiting.
        progressDialog_btn = new ProgressDialog(getContext());
        progressDialog_btn.setCancelable(false);
        progressDialog_btn.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_cancel), (dialog, which) -> {
            //add cancel deal with
            cancelAddCard();
            dialog.dismiss();
        });
    }

    private void dismissAddCardWaitDialog() {
        if (progressDialog_btn != null) {
            if (progressDialog_btn.isShowing()) {
                progressDialog_btn.dismiss();
            }
        }
    }

    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK ");
        showProgressDialog(getString(R.string.waiting));
        if (checkBluetooth()) {
            try {
                // Any exception from the BLE call closes the waiting dialog so the screen is not
                // left blocked.
                exeOperByType();
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog();
            }
        } else {
            ViseLog.i("checkBluetooth--false");
            dismissDialog();
        }
    }

    @Override
    public void onAllPermissionGranted(String[] grantedPermissions) {
        super.onAllPermissionGranted(grantedPermissions);
        // Without a service the action waits for the bind; otherwise it runs at once with the
        // stored currentOper.
        if (mBluetoothService == null) {
            bindService(getContext());
        } else {
            showProgressDialog(getString(R.string.waiting));
            exeOperByType();
        }
    }

    private void initData() {
        showProgressDialog(getString(R.string.waiting));
        // The screen always opens by fetching the slot list from the device.
        currentOper = oper_getList;
        initForAction();

        //当前车辆信息
        GetDevResp currentAutoInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if (currentAutoInfo != null) {
            binding.tvAutoId.setText(currentAutoInfo.getHphm());
        }
    }


    private void initView() {
        NFCDevInfos = new ArrayList<>(8);
        // The adapter reports clicks on both the rename and the delete view to
        // handleRCCardItemClick.
        nfcrcRecyclerViewAdapter = new NFCRCRecyclerViewAdapter(NFCDevInfos, getContext(), this::handleRCCardItemClick);
        binding.mdRecyclerviewMyRcDev.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewMyRcDev.setAdapter(nfcrcRecyclerViewAdapter);
        binding.mdRecyclerviewMyRcDev.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlMyRcDevList.setEnableRefresh(true);
        binding.rlMyRcDevList.setNestedScrollingEnabled(true);
        binding.rlMyRcDevList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showProgressDialog(getString(R.string.waiting));
                currentOper = oper_getList;
                initForAction();
            }
        });
        binding.ivBack.setOnClickListener(v -> Navigation.findNavController(v).navigateUp());

        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is refused once the list holds 6 entries; at any other size the add flow
                // starts.
                if (NFCDevInfos != null && NFCDevInfos.size() == 6) {
                    ToastCommon.showToastInCenter(getContext(), R.string.str_card_max_size);
                } else {
                    initForAddRcCard();
                }
            }
        });

        rcnfcViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                ViseLog.d("NFC Fragment getExeRes observe: ");
                if (exeResBean != null && exeResBean.exeType != null) {
                    // A result of "0" is ignored, so the same LiveData value does not trigger a
                    // second pass.
                    if ("0".equals(exeResBean.exeRes)) {//not deal with
                        return;
                    }
                    // Query results merge cloud data into the list; update results finish a rename
                    // or a delete.
                    if (RCNFCViewModel.exeType_query_nfc_rc.equals(exeResBean.exeType)) {
                        onGetRCNFCListFromCloud(exeResBean);
                    } else if (RCNFCViewModel.exeType_update_nfc_rc.equals(exeResBean.exeType)) {
                        onUpdateCardRes(exeResBean);
                    }
                }
            }
        });
    }

    private void initForAddRcCard() {
        showProgressDialog(getString(R.string.waiting));
        currentOper = oper_addCard;
        initForAction();
    }

    private void onGetRCNFCListFromCloud(ExeResBean exeResBean) {
        // Reached only after checkRCListAndGetAlias has rebuilt NFCDevInfos from the device, so
        // the device decides which slots exist and the cloud only adds details.
        if (exeResBean != null && exeResBean.exeType.equals(RCNFCViewModel.exeType_query_nfc_rc)) {
            String exeRes = exeResBean.exeRes;
            if ("0".equals(exeRes)) {
                return;
            }
            // Cloud values for slots found by number overwrite the alias set from local storage.
            // Example: device slots 1, 2, 3 with cloud slots 1, 3 leaves slot 2 unmatched, so
            // needUpdateLocal is set and the device list is uploaded; cloud slots 1, 2, 3, 4 all
            // match but the sizes 4 and 3 differ, which also uploads.
            if (String.valueOf(1).equals(exeRes)) {
                boolean needUpdateLocal = false;
                ArrayList<GetnfcRcResp> cloudList = rcnfcViewModel.getNfc_rc_DevList().getValue();
                GetnfcRcResp temp_reqBean;
                if (cloudList != null) {//get alias from cloud
                    for (GetnfcRcResp tempRespBean : NFCDevInfos) {
                        temp_reqBean = findRespByNo(cloudList, tempRespBean);
                        if (temp_reqBean != null) {
                            tempRespBean.setAlias(temp_reqBean.getAlias());
                            tempRespBean.setId(temp_reqBean.getId());
                            tempRespBean.setMac(temp_reqBean.getMac());
                            tempRespBean.setCreateTime(temp_reqBean.getCreateTime());
                            tempRespBean.setType(temp_reqBean.getType());
                        } else {
                            needUpdateLocal = true;
                        }
                    }
                }
                if (cloudList == null || cloudList.size() != NFCDevInfos.size() || needUpdateLocal) {
                    //local not consistent with cloud NFC list.
                    rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_RC, NFCDevInfos);
                }
                dismissDialog();
            } else {
                dismissDialog();
            }
            nfcrcRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear search on the slot number string; returns the first cloud entry with the same number,
     * or null for a null or empty list or a null entry.
     */
    private GetnfcRcResp findRespByNo(ArrayList<GetnfcRcResp> cloudList, GetnfcRcResp nfcRcResp) {
        if (cloudList != null && !cloudList.isEmpty() && nfcRcResp != null) {
            for (GetnfcRcResp reqBean : cloudList) {
                if (reqBean.getNo().equals(nfcRcResp.getNo())) {
                    return reqBean;
                }
            }
        }
        return null;
    }

    private void onUpdateCardRes(ExeResBean exeResBean) {
        if (exeResBean != null && exeResBean.exeType.equals(RCNFCViewModel.exeType_update_nfc_rc)) {
            String exeRes = exeResBean.exeRes;
            if ("0".equals(exeRes)) {
                return;
            }
            // The value is set only by a delete or a rename; a rename result clears it. Any
            // other result just closes the waiting dialog here.
            if (currentUpdateDevType != oper_updateCardAlias) {//del card etc.
                ViseLog.i("onUpdateCardRes: " + exeRes);
                dismissDialog();
                return;
            }
            currentUpdateDevType = 0;

            // The bounds check keeps a position that is out of range after a list change from
            // throwing.
            if (nfcInfo_selected_position >= 0 && nfcInfo_selected_position < NFCDevInfos.size()) {
                NFCDevInfos.get(nfcInfo_selected_position).setAlias(nfcCardSelected_newRemark);
                nfcrcRecyclerViewAdapter.notifyItemChanged(nfcInfo_selected_position);
            }

            // The alias was already written into the row by checkAndChangeCardRemarkReq, so it is
            // saved locally whether the cloud update succeeded or failed.
            LocalDevInfoManager.saveRCInfo2App(NFCDevInfos);
            if (String.valueOf(1).equals(exeRes)) {
                dismissDialog();
            } else {
                dismissDialog();
            }
        }
    }

    private void initForAction() {
        String checkDevMac = LocalDevInfoManager.getBindDevMac();
        // Stored before the checks so later commands use the same MAC even when this call returns
        // early.
        currentDevMac = checkDevMac;
        if (checkDevMac != null && !checkDevMac.isEmpty()) {
            State mDevState = null;
            // The state is only logged; the decision below uses isConnected.
            mDevState = ViseBluetooth2.getInstance().getState(checkDevMac);
            if (mDevState != null) {
                ViseLog.i("RCDevFragment-initBle: connected state：" + mDevState.getCode());
            } else {
                ViseLog.i("RCDevFragment-initBle: connected state：null");
            }

            if (ViseBluetooth2.getInstance().isConnected(checkDevMac)) {
                ViseLog.i("initBle: connected true");
                // A connected device with no bound service binds first and returns; the pending
                // action runs after the bind.
                if (mBluetoothService == null) {
                    bindService(getContext());
                    return;
                }
            } else {
                // A disconnected device gets a toast and the operation stops.
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_home_dev_disconnect);
                return;
            }
            // Reached only with a connected device and a bound service.
            if (checkBluetooth()) {
                try {
                    exeOperByType();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog();
                }
            } else {
                dismissDialog();
            }
        } else {
            // No bound MAC at all gives a different toast from a disconnected one.
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_info);
        }
    }

    private void exeOperByType() {
        // There is no oper_updateCardAlias case here; renames go straight to the ViewModel without
        // the device.
        switch (currentOper) {
            case oper_getList:
                getRCList();
                break;
            case oper_addCard:
                addRcCard();
                break;
            case oper_delCard:
                confirmDelCard();
                break;
        }
    }

    private void getRCList() {
        String finalCheckDevMac = LocalDevInfoManager.getBindDevMac();
        // The MAC is read again rather than taken from currentDevMac; both come from
        // getBindDevMac.
        BluetoothLeDevice mBluetoothDevice = mBluetoothService.searchConnectedDevice2(finalCheckDevMac);
        mBluetoothService.GetRC_LISTCmd(mBluetoothDevice, finalCheckDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                ViseLog.i("Get RC LIST onSyncComplete: -- not should get here ");
                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("Get RC LIST err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCodeFromDev, byte extraErrCode) {
                ViseLog.i("Get RC LIST err: " + extraErrCode);
                // The toast shows the device's extra code, not errCodeFromDev.
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, extraErrCode));
                dismissDialog();
            }

            // The slot list arrives through onDeviceInfo, not onSyncComplete; the waiting dialog
            // stays open until the cloud query result closes it.
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                checkRCListAndGetAlias(finalCheckDevMac, devInfoBean);
            }

            @Override
            public boolean onDeviceNeedUpdate(String oldVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String updateVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    private void checkRCListAndGetAlias(String finalCheckDevMac, DevInfoBean devInfoBean) {
        ViseLog.d("check  RC List: ");
        ArrayList<DevNFCBean> devNFCBeans = devInfoBean.devNFCBeans;
        // Returning here skips NFCDevInfos.clear, so no rows are redrawn.
        if (devNFCBeans == null || devNFCBeans.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_RC_LIST_NULL);
            return;
        }
        // Only slots the device marks valid become rows. Example: indexes 0 valid, 1 not valid, 2
        // valid give rows "0" and "2", each with the default alias "RC Key".
        NFCDevInfos.clear();
        HashMap<String, GetnfcRcResp> rcRespHashMap = new HashMap<>(4);
        for (DevNFCBean devNFCBean : devNFCBeans) {
            if (devNFCBean.isDevValid) {
                GetnfcRcResp resp = new GetnfcRcResp();
                resp.isDevValid = true;
                resp.setNo(String.valueOf(devNFCBean.index));
                resp.setType(GetnfcRcListRequest.type_RC);
                resp.setMac(finalCheckDevMac);
                resp.setAliasNamePre(getString(R.string.str_nfc_rc_card_pre));
                resp.setAlias("RC Key");
                NFCDevInfos.add(resp);
                // The map holds the same objects as NFCDevInfos, so setting an alias through the
                // map changes the row itself.
                rcRespHashMap.put(resp.getNo(), resp);
            }
        }
        if (NFCDevInfos.isEmpty()) {
            nfcrcRecyclerViewAdapter.notifyDataSetChanged();
            ToastCommon.showToastInCenter(getContext(), R.string.str_RC_LIST_not_add);
            dismissDialog();
            return;
        }
        //setAlias
        ArrayList<GetnfcRcResp> appNfcInfo = LocalDevInfoManager.getAppRCInfo();
        if (appNfcInfo != null && !appNfcInfo.isEmpty()) {
            try {
                for (GetnfcRcResp appLocalInfo : appNfcInfo) {
                    // Locally saved entries whose number the device no longer reports are skipped.
                    // Example: a saved alias for "2" replaces "RC Key" on row "2", and a saved
                    // entry for "5" has no row and is ignored.
                    if (rcRespHashMap.get(appLocalInfo.getNo()) != null) {
                        rcRespHashMap.get(appLocalInfo.getNo()).setAlias(appLocalInfo.getAlias());
                    }
                }
                for (GetnfcRcResp respBean : NFCDevInfos) {
                    respBean.setAlias(rcRespHashMap.get(respBean.getNo()).getAlias());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The cloud result comes back through the observer and is merged in
        // onGetRCNFCListFromCloud.
        rcnfcViewModel.getNFC_RCListFromCloud(finalCheckDevMac, GetnfcRcListRequest.type_RC);
        ViseLog.d("check  RC List : -- get Alias from cloud ");
    }

    private void addRcCard() {
        DevCardKeyOperBean operBean = new DevCardKeyOperBean();
        operBean.operType = BleNFCRCManageRequest.act_add;
        // -1 sets no slot number; the slot used is reported later in the notify result.
        operBean.operCardNum = -1;
        mBluetoothService.RC_MANAGER_Cmd(null, currentDevMac, operBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                // onSyncComplete only means the device accepted the add command; the key itself is
                // reported later through setNotifyWaitOperRes.
                dismissDialog();
                // After onDestroyView clears binding the wait dialog and listener are not started.
                if (binding == null) {
                    return;
                }
                progressDialog_btn.setMessage(getString(R.string.str_rc_add_oper));
                progressDialog_btn.show();
                setNotifyWaitOperRes();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("RC_MANAGER_Cmd err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCodeFromDev, byte extraErrCode) {
                ViseLog.i("RC_MANAGER_Cmd err: " + extraErrCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, extraErrCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String oldVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String updateVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    private void cancelAddCard() {
        DevCardKeyOperBean operBean = new DevCardKeyOperBean();
        operBean.operType = BleNFCRCManageRequest.act_add_cancel;
        operBean.operCardNum = -1;
        mBluetoothService.RC_MANAGER_Cmd(null, currentDevMac, operBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                // The Cancel button has already dismissed this dialog; the call is skipped when it
                // is not showing.
                dismissAddCardWaitDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("RC_MANAGER_Cmd err: " + errCode);
                // A failure closes only the base dialog; the add wait dialog was already dismissed
                // by the Cancel button.
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCodeFromDev, byte extraErrCode) {
                ViseLog.i("RC_MANAGER_Cmd err: " + extraErrCode);
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String oldVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String updateVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    //del card and notify dev.
    private void delRcCard(GetnfcRcResp delCardInfo) {
        DevCardKeyOperBean operBean = new DevCardKeyOperBean();
        operBean.operType = BleNFCRCManageRequest.act_del_one;
        // The slot number string is parsed and cut to a byte for the command. Example: "3" gives
        // 3.
        operBean.operCardNum = Integer.valueOf(delCardInfo.getNo()).byteValue();
        // Set before the command so the later cloud result is handled as a non-rename in
        // onUpdateCardRes.
        currentUpdateDevType = oper_delCard;
        mBluetoothService.RC_MANAGER_Cmd(null, currentDevMac, operBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                // The row is removed only after the device confirms the delete. Rows after the
                // removed one shift down, so their bound positions are refreshed. Example: 4 rows,
                // deleting position 1 leaves 3 and rebinds positions 1 and 2.
                NFCDevInfos.remove(nfcInfo_selected_position);
                nfcrcRecyclerViewAdapter.notifyItemRemoved(nfcInfo_selected_position);
                nfcrcRecyclerViewAdapter.notifyItemRangeChanged(nfcInfo_selected_position, NFCDevInfos.size() - nfcInfo_selected_position);
                LocalDevInfoManager.saveRCInfo2App(NFCDevInfos);
                // The waiting dialog stays open until this upload result reaches onUpdateCardRes.
                rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_RC, NFCDevInfos);
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("RC_MANAGER_Cmd err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCodeFromDev, byte extraErrCode) {
                ViseLog.i("RC_MANAGER_Cmd err: " + extraErrCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, extraErrCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String oldVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String updateVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    //watch rc wait add card success
    private void setNotifyWaitOperRes() {
        // Registered after the add command is accepted; every callback closes both dialogs and the
        // timeout handler so the wait ends on any result.
        mBluetoothService.waitRCManagerOperNotify(null, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                ViseLog.i("setNotifyWaitOperRes onSyncComplete: -- not should get here ");
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("setNotifyWaitOperRes err: " + errCode);
                // Code 1 means the key already exists and 2 means the add failed; any other code
                // gets the general failure text.
                switch (errCode) {
                    case 1:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_exist));
                        break;
                    case 2:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_fail, errCode));
                        break;
                    default:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                }
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
            }

            @Override
            public void onSyncFail2(int errCodeFromDev, byte extraErrCode) {
                ViseLog.i("setNotifyWaitOperRes err: " + extraErrCode);
                ViseLog.i("setNotifyWaitOperRes err local: " + errCodeFromDev);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, extraErrCode));
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
                BleNFCRCNotifyRespFromDev cardOperRes = devInfoBean.bleNFCRCNotifyRespFromDev;
                // A notify with no result body is reported as an add failure with -1.
                if (cardOperRes == null) {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_fail, -1));
                    return;
                }
                // Only code 0 adds a row; any code other than 0, 1 or 2 closes the dialogs without
                // a toast.
                switch (cardOperRes.getNotifyResCode()) {
                    case 0:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_ok));
                        handleAddCardOk(cardOperRes);
                        break;
                    case 1:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_exist));
                        break;
                    case 2:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_fail, 2));
                        break;
                }
            }

            @Override
            public boolean onDeviceNeedUpdate(String oldVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String updateVersion) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }
        });
    }

    /**
     * The new row takes its slot number from the device's notify, gets the default alias, goes to
     * the end of the list and the whole list is uploaded to the cloud.
     */
    private void handleAddCardOk(BleNFCRCNotifyRespFromDev dev) {
        GetnfcRcResp resp = new GetnfcRcResp();
        resp.isDevValid = true;
        resp.setNo(String.valueOf(dev.getCart_num()));
        resp.setType(GetnfcRcListRequest.type_RC);
        resp.setMac(currentDevMac);
        resp.setAliasNamePre(getString(R.string.str_nfc_rc_card_pre));
        resp.setAlias("RC Key");
        NFCDevInfos.add(resp);
        nfcrcRecyclerViewAdapter.notifyItemInserted(NFCDevInfos.size() - 1);
        rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_RC, NFCDevInfos);
    }

    private void handleRCCardItemClick(View v) {
        ViseLog.d("choose RC select pos: " + ((int) v.getTag()));
        // The tag holds the row's adapter position, so it must match the current NFCDevInfos
        // index.
        nfcInfo_selected_position = (int) v.getTag();
        nfcInfo_selected = NFCDevInfos.get(nfcInfo_selected_position);
        if (v.getId() == R.id.tv_oper_remark) {
            // A rename goes straight to the input dialog, with no device connection check.
            updateCardRemarkStart(nfcInfo_selected);
        } else if (v.getId() == R.id.tv_msg_remind_delete) {
            currentOper = oper_delCard;
            // A delete goes through initForAction, so the connection is checked before
            // confirmDelCard asks the user.
            initForAction();
        }
    }

    private void updateCardRemarkStart(GetnfcRcResp picItemInfo) {
        MaterialDialog a_dialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        a_dialog.title(R.string.dialog_tip, null);
        a_dialog.message(R.string.str_label_mark_friend, null, null);
        // Prefilled with the current alias, limited to 20 characters, waits for the positive
        // button and does not allow empty input; the callback returns null where the Kotlin type
        // is Unit.
        MaterialDialog b_dialog = DialogInputExtKt.input(a_dialog, null, null, picItemInfo.getAlias(), null, 8289, 20, true, false, new Function2<MaterialDialog, CharSequence, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog, CharSequence charSequence) {
                checkAndChangeCardRemarkReq(charSequence.toString());
                return null;
            }
        });
        b_dialog.cancelOnTouchOutside(false);

        b_dialog.negativeButton(R.string.text_cancel, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                return null;
            }
        });
        b_dialog.show();
    }

    private void checkAndChangeCardRemarkReq(String s) {
        if (s != null && !s.isEmpty()) {
            // An unchanged alias sends no request.
            if (s.equals(nfcInfo_selected.getAlias())) { //Remark not changed
                return;
            }
            nfcCardSelected_newRemark = s;
            // The row changes before the upload, so the uploaded list already carries the new
            // alias.
            NFCDevInfos.get(nfcInfo_selected_position).setAlias(s);
            showProgressDialog(getString(R.string.waiting));
            // Tells onUpdateCardRes that the next cloud update result belongs to this rename.
            currentUpdateDevType = oper_updateCardAlias;
            rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_RC, NFCDevInfos);
        } else {
            // Empty input gets a toast and changes nothing.
            ToastCommon.showToastInCenter_once2(getContext(), R.string.str_friend_remark_null);
        }
    }

    private void confirmDelCard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_tip));
        builder.setMessage(R.string.str_msg_confirm_del_card);
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            showProgressDialog(getString(R.string.waiting));
            // The position the delete uses was stored when the row was clicked.
            delRcCard(nfcInfo_selected);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            // Cancelling closes any waiting dialog left open by the operation that led here.
            dismissDialog();
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Replaces the adapter with one over 32 generated ApplyFriendInfo rows; its refresh listener
     * only ends the refresh animation after 2000 ms.
     */
    private void testView() {
        ArrayList<ApplyFriendInfo> list = new ArrayList<>(0);
        for (int i = 0; i < 32; i++) {
            ApplyFriendInfo applyFriendInfo = new ApplyFriendInfo();
            applyFriendInfo.setFriendId("" + i);
            applyFriendInfo.setFriendName("friend_" + i);
            applyFriendInfo.setRemarkName("friend_remark_name_" + i);
            applyFriendInfo.setCreateTime("2022年4月21日22:40:44");
            list.add(applyFriendInfo);
        }
        ViseLog.d("list size " + list.size());
        MyFriendRecyclerViewAdapter myFriendRecyclerViewAdapter = new MyFriendRecyclerViewAdapter(list, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.mdRecyclerviewMyRcDev.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewMyRcDev.setAdapter(myFriendRecyclerViewAdapter);
        binding.mdRecyclerviewMyRcDev.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlMyRcDevList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so BLE callbacks that arrive later can tell the view is gone; addRcCard checks
        // this.
        binding = null;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // binding is null after onDestroyView, so the exception from a late callback is caught
        // here.
        try {
            if (binding.rlMyRcDevList.isRefreshing()) {
                binding.rlMyRcDevList.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
