/*
 * Shows the NFC cards stored on the bound Bluetooth device and lets the user add, rename and
 * delete them, keeping the list in local storage and in the cloud through RCNFCViewModel. Each
 * device action sets currentOper and then calls initForAction. That method checks the bound MAC,
 * the connection and the service, then exeOperByType sends the BLE command. If no service is bound
 * yet, handleBindServerOK or onAllPermissionGranted run the same dispatch later. The card list
 * NFCDevInfos is shared by the adapter, the BLE callbacks and the cloud-result observer, and is
 * rebuilt from the device, then given aliases from local storage and finally from the cloud.
 */
package com.yy.autokey.ui.config;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.yy.autokey.databinding.FragmentDevNfcListBinding;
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

/**
 * The state fields remember which operation is pending, because the service bind, the BLE replies
 * and the cloud results all arrive later in separate callbacks.
 */
public class NFCDevFragment extends BaseBleFragment {
    /**
     * Values for currentOper, read by exeOperByType; oper_updateCardAlias has no case there and
     * only tags currentUpdateDevType so that onUpdateCardRes knows the result belongs to a rename.
     */
    private static final int oper_getList = 0;
    private static final int oper_addCard = 1;
    private static final int oper_delCard = 2;
    private static final int oper_updateCardAlias = 3;
    private FragmentDevNfcListBinding binding;
    /**
     * MAC of the bound device, read again by initForAction before each operation; the add, cancel
     * and delete commands and every cloud upload use it.
     */
    private String currentDevMac = "";
    /**
     * Starts at -1 until initData sets the first operation; exeOperByType does nothing for a value
     * outside its three cases.
     */
    private int currentOper = -1;
    /**
     * Kind of the last cloud upload: oper_updateCardAlias for a rename, oper_delCard for a delete;
     * reset to 0 once a rename result is handled.
     */
    private int currentUpdateDevType = 0;
    private RCNFCViewModel rcnfcViewModel;
    /**
     * The adapter is built on this same list object, so it is only changed in place (clear, add,
     * remove, setAlias) and never reassigned after initView.
     */
    private ArrayList<GetnfcRcResp> NFCDevInfos;
    private NFCRCRecyclerViewAdapter nfcrcRecyclerViewAdapter;
    /**
     * The picked card and its row index; the delete callback and the rename result both read the
     * index later, so it has to keep pointing at the picked row until they finish.
     */
    private GetnfcRcResp nfcInfo_selected;
    private int nfcInfo_selected_position;
    /**
     * Alias the user typed, kept until the cloud result arrives in onUpdateCardRes.
     */
    private String nfcCardSelected_newRemark;
    /**
     * Wait dialog for adding a card, whose Cancel button tells the device to stop the add.
     */
    protected ProgressDialog progressDialog_btn;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Scoped to this fragment, so a result of an earlier visit or of the fob screen (same
        // exeTypes) is never delivered here.
        rcnfcViewModel = new ViewModelProvider(this).get(RCNFCViewModel.class);
        binding = FragmentDevNfcListBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        // The dialog, the adapter and the result observer have to exist before initData starts the
        // first list read, because that read's callbacks close dialogs and notify the adapter.
        initAddCardWaitDialog();
        initView();
        initData();
        return root;
    }

    private void initAddCardWaitDialog() {
        progressDialog_btn = new ProgressDialog(getContext());
        // Back press cannot close it, so the user leaves through the Cancel button, which first
        // sends the add-cancel command.
        progressDialog_btn.setCancelable(false);
        progressDialog_btn.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.text_cancel), (dialogInterface, which) -> {
            cancelAddCard();
            dialogInterface.dismiss();
        });
    }

    /**
     * The null and isShowing checks let the BLE callbacks call this whether or not the dialog was
     * ever created or shown.
     */
    private void dismissAddCardWaitDialog() {
        if (progressDialog_btn != null && progressDialog_btn.isShowing()) {
            progressDialog_btn.dismiss();
        }
    }

    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK ");
        showProgressDialog(getString(R.string.waiting));
        if (checkBluetooth()) {
            try {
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
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);
        if (mBluetoothService == null) {
            bindService(getContext());
        } else {
            showProgressDialog(getString(R.string.waiting));
            exeOperByType();
        }
    }

    /**
     * Starts the first list read from the device and shows the stored current-auto Hphm value in
     * tvFriendName.
     */
    private void initData() {
        showProgressDialog(getString(R.string.waiting));
        //not check Ble connect state in ,check in initForAction()
        currentOper = oper_getList;
        initForAction();
        GetDevResp currentAutoInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if (currentAutoInfo != null) {
            binding.tvFriendName.setText(currentAutoInfo.getHphm());
        }
    }

    private void initView() {
        // Initial capacity 8 covers the six-card limit enforced by the add button.
        NFCDevInfos = new ArrayList<>(8);
        nfcrcRecyclerViewAdapter = new NFCRCRecyclerViewAdapter(NFCDevInfos, getContext(), this::handleNFCCardItemClick);
        binding.mdRecyclerviewMyNfcDev.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewMyNfcDev.setAdapter(nfcrcRecyclerViewAdapter);
        binding.mdRecyclerviewMyNfcDev.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rlMyNfcDevList.setEnableRefresh(true);//是否启用下拉刷新功能
        binding.rlMyNfcDevList.setNestedScrollingEnabled(true);
        // Pull-to-refresh rereads the list from the device; dismissDialog, called when the read
        // ends, also finishes the refresh animation.
        binding.rlMyNfcDevList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showProgressDialog(getString(R.string.waiting));
                currentOper = oper_getList;
                initForAction();
            }
        });
        binding.ivBack.setOnClickListener(view -> {
            Navigation.findNavController(view).navigateUp();
        });
        binding.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is refused with a toast once the list holds 6 cards, before any BLE
                // command is sent.
                if (NFCDevInfos != null && NFCDevInfos.size() == 6) {//状态机最大支持6个
                    ToastCommon.showToastInCenter(getContext(), R.string.str_card_max_size);
                    return;
                }
                initForAddNfcCard();
            }
        });
        // Receives cloud results from the ViewModel. A result with no exeType, or with exeRes "0",
        // is ignored; any other result goes to the handler for its exeType. The observer is tied
        // to the view lifecycle, so it stops receiving results once the view is destroyed and
        // binding is set to null.
        rcnfcViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                ViseLog.d("NFC Fragment getExeRes observe: ");
                if (exeResBean != null) {
                    if (exeResBean.exeType == null) {

                    } else if ("0".equals(exeResBean.exeRes)) {

                    } else {
                        if (RCNFCViewModel.exeType_query_nfc_rc.equals(exeResBean.exeType)) {
                            onGetNFCListFromCloud(exeResBean);
                        } else if (RCNFCViewModel.exeType_update_nfc_rc.equals(exeResBean.exeType)) {
                            onUpdateCardRes(exeResBean);
                        }
                    }
                }
            }
        });
        // tvShowDeny hides the scan prompt and tells the device to stop the add that is waiting
        // for a card.
        binding.tvShowDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.layoutNfcScan.setVisibility(View.GONE);
                cancelAddCard();
            }
        });
    }

    private void initForAddNfcCard() {
        showProgressDialog(getString(R.string.waiting));
        currentOper = oper_addCard;
        initForAction();
    }

    /**
     * Merges the cloud list into the cards just read from the device, matching rows by card
     * number; a matched row takes alias, id, mac, create time and type from the cloud. If the
     * cloud has no list, holds a different count, or lacks any device card, the device list (with
     * its local aliases) is uploaded to replace the cloud copy. Example: device cards 1, 2, 3 and
     * cloud cards 1, 2 give row 3 its local alias, set needUpdateSave and upload all three rows.
     */
    private void onGetNFCListFromCloud(ExeResBean exeResBean) {
        if (exeResBean != null) {
            if (exeResBean.exeType.equals(RCNFCViewModel.exeType_query_nfc_rc)) {
                String res = exeResBean.exeRes;
                if ("0".equals(res)) {

                } else if (String.valueOf(1).equals(res)) {
                    //更新NFCDevInfos
                    ArrayList<GetnfcRcResp> value = (ArrayList<GetnfcRcResp>) rcnfcViewModel.getNfc_rc_DevList().getValue();
                    // Set when any device card has no cloud entry. A cloud entry with no device
                    // card is caught instead by the size comparison below.
                    boolean needUpdateSave = false;
                    if (value != null) {
                        GetnfcRcResp findHit = null;
                        for (GetnfcRcResp resp : NFCDevInfos) {
                            findHit = findRespByNo(value, resp);
                            if (findHit != null) {
                                resp.setAlias(findHit.getAlias());
                                resp.setId(findHit.getId());
                                resp.setMac(findHit.getMac());
                                resp.setCreateTime(findHit.getCreateTime());
                                resp.setType(findHit.getType());
                            } else {
                                needUpdateSave = true;
                            }
                        }
                    }
                    //update NFC  List  by update  interface
                    if (value == null || value.size() != NFCDevInfos.size() || needUpdateSave) {
                        //直接保存新遍历的结果到云端
                        rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_NFC, NFCDevInfos);
                       }
                    // Any result other than "1" only closes the wait dialog, but the rows already
                    // rebuilt from the device stay in place.
                    dismissDialog();
                } else {
                    //提交cloud失败
                    dismissDialog();
                }
                // The adapter is refreshed on both success and failure, since the device read had
                // already replaced the rows.
                nfcrcRecyclerViewAdapter.notifyDataSetChanged();

            }
        }
    }

    /**
     * Linear search of the cloud list for the entry whose number equals the row's number; returns
     * null for a null or empty list or a null row. Numbers are compared as strings, so "1" and
     * "01" do not match, and each cloud entry needs a non-null number.
     */
    private GetnfcRcResp findRespByNo(ArrayList<GetnfcRcResp> value, GetnfcRcResp resp) {
        if (value != null && !value.isEmpty()) {
            if (resp != null) {
                for (GetnfcRcResp cloud : value) {
                    if (cloud.getNo().equals(resp.getNo())) {
                        return cloud;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Handles the cloud result of updateAllNFC_RClIST. Only a rename (currentUpdateDevType equal
     * to oper_updateCardAlias) changes local data: the new alias goes into the picked row, the row
     * is redrawn and the whole list is saved locally, whether or not the upload succeeded. Uploads
     * from a delete, an add or a list merge only close the wait dialog here.
     */
    private void onUpdateCardRes(ExeResBean exeResBean) {
        if (exeResBean != null) {
            if (exeResBean.exeType.equals(RCNFCViewModel.exeType_update_nfc_rc)) {
                String res = exeResBean.exeRes;
                if ("0".equals(res)) {

                } else if (currentUpdateDevType != oper_updateCardAlias) {
                    ViseLog.i("onUpdateCardRes: " + res);
                    dismissDialog();
                } else {
                    // The bounds check guards against the list shrinking after the row was picked,
                    // for example through a refresh that returned fewer cards.
                    if (nfcInfo_selected_position >= 0 && nfcInfo_selected_position < NFCDevInfos.size()) {
                        NFCDevInfos.get(nfcInfo_selected_position).setAlias(nfcCardSelected_newRemark);
                        nfcrcRecyclerViewAdapter.notifyItemChanged(nfcInfo_selected_position);
                    }
                    LocalDevInfoManager.saveNFCInfo2App(NFCDevInfos);
                    // Reset so that a later upload from a delete, an add or a merge is not handled
                    // as a rename.
                    currentUpdateDevType = 0;
                    if (String.valueOf(1).equals(res)) {
                        dismissDialog();
                    } else {
                        //提交cloud失败
                        dismissDialog();
                    }
                }
            }
        }
    }

    /**
     * Entry point for every device operation. It needs, in this order, a bound MAC, a live BLE
     * connection and a bound service. With no service, it binds one and returns, leaving the
     * operation in currentOper for the bind path to run. All the other early exits close the wait
     * dialog, and two of them also show a toast.
     */
    private void initForAction() {
        currentDevMac = LocalDevInfoManager.getBindDevMac();
        if (currentDevMac != null && !currentDevMac.isEmpty()) {
            // The state is only logged; the decision below uses isConnected.
            State deviceStates = ViseBluetooth2.getInstance().getState(currentDevMac);
            if (deviceStates != null) {
                ViseLog.i("NFCDevFragment-initBle: connected state：" + deviceStates.getCode());
            } else {
                ViseLog.i("NFCDevFragment-initBle: connected state：" + "null");
            }
            if (ViseBluetooth2.getInstance().isConnected(currentDevMac)) {
                ViseLog.i("initBle: connected true");
                if (mBluetoothService == null) {
                    bindService(getContext());
                    return;
                }
            } else {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_home_dev_disconnect);
                return;
            }
            //check bluetooth is enable and request permissions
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
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_info);
        }
    }

    /**
     * Sends the pending operation; mBluetoothService must be non-null, which initForAction checks
     * first. For a delete it only opens the confirm dialog; the BLE delete is sent from that
     * dialog's positive button.
     */
    private void exeOperByType() {
        switch (currentOper) {
            case oper_getList:
                getNFCList();
                break;
            case oper_addCard:
                addNfcCard();
                break;
            case oper_delCard:
                confirmDelCard();
                break;
        }
    }

    // 读取NFCList
    private void getNFCList() {
        String finalCurrentDevMac = LocalDevInfoManager.getBindDevMac();
        // The list command goes to the connected device found for the MAC, and the list comes back
        // through onDeviceInfo rather than onSyncComplete.
        BluetoothLeDevice connectedDevice = mBluetoothService.searchConnectedDevice2(finalCurrentDevMac);
        mBluetoothService.GetNFC_LISTCmd(connectedDevice, finalCurrentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                //Should't exe to here
                ViseLog.i("Get NFC LIST onSyncComplete: -- not should get here ");
                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("Get NFC LIST err: " + errCode);
                // Failures show the error code inside the request-failed text and close the wait
                // dialog, which also ends a pull-to-refresh.
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte netErr) {
                ViseLog.i("Get NFC LIST err: " + netErr);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, netErr));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                // The device's slot list arrives here and is turned into rows, then aliases are
                // added.
                checkNFCListAndGetAlias(finalCurrentDevMac, devInfoBean);
            }

            @Override
            public boolean onDeviceNeedUpdate(String devMac) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String msg) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }
        });
    }

    /**
     * Rebuilds NFCDevInfos from the device slots in three stages. First it makes one row per slot
     * marked isDevValid, numbered by the slot index with the default alias. Then it takes aliases
     * from the locally saved list, matched by number. Last it sends a cloud query, whose result
     * onGetNFCListFromCloud merges. Example: slots with index 0 and 3 valid give rows "0" and "3";
     * a saved entry "3" named Garage renames only row 3.
     */
    private void checkNFCListAndGetAlias(String finalCurrentDevMac, DevInfoBean devInfoBean) {
        ViseLog.d("check  NFC List: ");
        ArrayList<DevNFCBean> devNFCBeans = devInfoBean.devNFCBeans;
        if (devNFCBeans == null || devNFCBeans.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_NFC_LIST_NULL);
        } else {
            // The list is cleared only when the device returned slots, so an empty reply leaves
            // the previous rows on screen.
            NFCDevInfos.clear();
            // Index from card number to the rows just built, so saved aliases are matched without
            // a nested loop; its values are the same objects held in NFCDevInfos.
            HashMap<String, GetnfcRcResp> temMap = new HashMap<>(4);
            for (DevNFCBean bean : devNFCBeans) {
                if (bean.isDevValid) {
                    GetnfcRcResp getnfcRcResp = new GetnfcRcResp();
                    getnfcRcResp.isDevValid = true;
                    getnfcRcResp.setNo(String.valueOf(bean.index));
                    getnfcRcResp.setType(GetnfcRcListRequest.type_NFC);
                    getnfcRcResp.setMac(finalCurrentDevMac);
                    getnfcRcResp.setAliasNamePre(getString(R.string.str_nfc_rc_card_pre));
                    getnfcRcResp.setAlias("NFC Key");
                    NFCDevInfos.add(getnfcRcResp);
                    temMap.put(getnfcRcResp.getNo(), getnfcRcResp);
                }
            }
            // Slots exist but none are valid: the cleared list is drawn empty and no cloud query
            // is made.
            if (NFCDevInfos.isEmpty()) {
                nfcrcRecyclerViewAdapter.notifyDataSetChanged();
                ToastCommon.showToastInCenter(getContext(), R.string.str_NFC_LIST_not_add);
                dismissDialog();
                return;
            }
            // get card alias and set it
            ArrayList<GetnfcRcResp> appNFCInfo = LocalDevInfoManager.getAppNFCInfo();
            if (appNFCInfo != null && !appNFCInfo.isEmpty()) {
                try {
                    for (GetnfcRcResp resp : appNFCInfo) {
                        if (temMap.get(resp.getNo()) != null) {
                            temMap.get(resp.getNo()).setAlias(resp.getAlias());
                        }
                    }
                    for (GetnfcRcResp resp : NFCDevInfos) {
                        resp.setAlias(temMap.get(resp.getNo()).getAlias());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //get Alias from cloud

            rcnfcViewModel.getNFC_RCListFromCloud(finalCurrentDevMac, GetnfcRcListRequest.type_NFC);
            // The wait dialog stays open here and is closed by onGetNFCListFromCloud when the
            // cloud result arrives.
            ViseLog.d("check  NFC List : -- get Alias from cloud ");
        }
    }

    /**
     * Asks the device to start adding a card. When the command succeeds, the scan prompt is shown
     * and a wait for the device's notification is registered; the new card's number is reported
     * later through setNotifyWaitOperRes.
     */
    private void addNfcCard() {
        DevCardKeyOperBean devCardKeyOperBean = new DevCardKeyOperBean();
        devCardKeyOperBean.operType = BleNFCRCManageRequest.act_add;
        devCardKeyOperBean.operCardNum = -1;
        mBluetoothService.NFC_MANAGER_Cmd(null, currentDevMac, devCardKeyOperBean, new IDeviceSyncCallback() {

            @Override
            public void onSyncComplete() {
                dismissDialog();
                // binding is null after onDestroyView, so a reply that arrives after the user has
                // left neither touches the views nor starts the wait.
                if (binding == null) {
                    return;
                }
                binding.layoutNfcScan.setVisibility(View.VISIBLE);
                setNotifyWaitOperRes();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("NFC_MANAGER_Cmd err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte netErr) {
                ViseLog.i("NFC_MANAGER_Cmd err: " + netErr);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, netErr));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean bean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String devMac) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String msg) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }
        });
    }

    /**
     * Sends the add-cancel command and needs a bound service. On success only the add wait dialog
     * is closed; on failure dismissDialog also hides the scan prompt and ends any refresh.
     */
    private void cancelAddCard() {
        DevCardKeyOperBean devCardKeyOperBean = new DevCardKeyOperBean();
        devCardKeyOperBean.operType = BleNFCRCManageRequest.act_add_cancel;
        devCardKeyOperBean.operCardNum = -1;
        mBluetoothService.NFC_MANAGER_Cmd(null, currentDevMac, devCardKeyOperBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissAddCardWaitDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("NFC_MANAGER_Cmd err: " + errCode);
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte netErr) {
                ViseLog.i("NFC_MANAGER_Cmd err: " + netErr);
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean bean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String devMac) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String msg) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }
        });
    }

    /**
     * Deletes one card on the device by its number, narrowed to a byte, so numbers 0 to 127 keep
     * their value. On success the picked row is removed, the rows below it are rebound, and the
     * list is saved locally and uploaded. The upload's result then closes the wait dialog through
     * onUpdateCardRes.
     */
    private void delNfcCard(GetnfcRcResp nfcInfo_selected) {
        DevCardKeyOperBean devCardKeyOperBean = new DevCardKeyOperBean();
        devCardKeyOperBean.operType = BleNFCRCManageRequest.act_del_one;
        devCardKeyOperBean.operCardNum = Integer.valueOf(nfcInfo_selected.getNo()).byteValue();
        // Marks the coming cloud result as not a rename, so onUpdateCardRes only closes the
        // dialog.
        currentUpdateDevType = oper_delCard;
        mBluetoothService.NFC_MANAGER_Cmd(null, currentDevMac, devCardKeyOperBean, new IDeviceSyncCallback() {

            @Override
            public void onSyncComplete() {
                NFCDevInfos.remove(nfcInfo_selected_position);
                nfcrcRecyclerViewAdapter.notifyItemRemoved(nfcInfo_selected_position);
                // Rebinds the rows that moved up by one, from the removed position to the end of
                // the list.
                nfcrcRecyclerViewAdapter.notifyItemRangeChanged(nfcInfo_selected_position, NFCDevInfos.size() - nfcInfo_selected_position);
                LocalDevInfoManager.saveNFCInfo2App(NFCDevInfos);
                rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_NFC, NFCDevInfos);

            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("NFC_MANAGER_Cmd err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte netErr) {
                ViseLog.i("NFC_MANAGER_Cmd err: " + netErr);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, netErr));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean bean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String devMac) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String msg) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }
        });
    }

    /**
     * Waits for the device's notification after the user presents a card. Result code 0 adds the
     * card, 1 shows the card-exists text and 2 shows the add-failed text with code 2. Every
     * callback here first closes both dialogs and removes the dialog timeout.
     */
    private void setNotifyWaitOperRes() {
        mBluetoothService.waitNFCManagerOperNotify(null, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                //Should't exe to here
                ViseLog.i("setNotifyWaitOperRes onSyncComplete: -- not should get here ");
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("setNotifyWaitOperRes err: " + errCode);
                // Codes 1 and 2 can also arrive as a failure, and they show the same texts as in
                // the notification.
                switch (errCode) {
                    case 1:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_exist));
                        break;
                    case 2:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_fail, 2));
                        break;
                    default:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                        break;
                }
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
            }

            @Override
            public void onSyncFail2(int errCode, byte netErr) {
                ViseLog.i("setNotifyWaitOperRes err: " + netErr);
                ViseLog.i("setNotifyWaitOperRes err local: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, netErr));
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                dismissDialog();
                dismissAddCardWaitDialog();
                removeDialogTimeoutHandler();
                BleNFCRCNotifyRespFromDev bleNFCRCNotifyRespFromDev = devInfoBean.bleNFCRCNotifyRespFromDev;
                // A notification without the result payload is shown as an add failure with code
                // -1.
                if (bleNFCRCNotifyRespFromDev == null) {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_fail, -1));
                    return;
                }
                // Codes other than 0, 1 and 2 show nothing.
                switch (bleNFCRCNotifyRespFromDev.getNotifyResCode()) {
                    case 0:
                        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_add_card_ok));
                        handleAddCardOk(bleNFCRCNotifyRespFromDev);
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
            public boolean onDeviceNeedUpdate(String devMac) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String msg) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }
        });
    }

    /**
     * Appends a row for the card number the device reported, with the default alias, draws it at
     * the end and uploads the full list without rereading the device. Because currentUpdateDevType
     * is not a rename, the upload's result only closes the wait dialog.
     */
    private void handleAddCardOk(BleNFCRCNotifyRespFromDev bleNFCRCNotifyRespFromDev) {
        GetnfcRcResp getnfcRcResp = new GetnfcRcResp();
        getnfcRcResp.isDevValid = true;
        getnfcRcResp.setNo(String.valueOf(bleNFCRCNotifyRespFromDev.getCart_num()));
        getnfcRcResp.setType(GetnfcRcListRequest.type_NFC);
        getnfcRcResp.setMac(currentDevMac);
        getnfcRcResp.setAliasNamePre(getString(R.string.str_nfc_rc_card_pre));
        getnfcRcResp.setAlias("NFC Key");
        NFCDevInfos.add(getnfcRcResp);
        nfcrcRecyclerViewAdapter.notifyItemInserted(NFCDevInfos.size() - 1);
        rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_NFC, NFCDevInfos);
    }

    private void handleNFCCardItemClick(View view) {
        // Each clickable child carries its row position as an Integer view tag; the picked row is
        // stored for the rename and delete paths.
        ViseLog.d("choose NFC select pos: " + (int) view.getTag());
        nfcInfo_selected_position = (int) view.getTag();
        nfcInfo_selected = NFCDevInfos.get(nfcInfo_selected_position);
        // Both remark views open the rename dialog. The delete view goes through initForAction, so
        // the connection is checked before the confirm dialog opens.
        if (view.getId() == R.id.tv_oper_remark) {
            updateCardRemarkStart(nfcInfo_selected);
        } else if (view.getId() == R.id.tv_edit_ddddd) {
            updateCardRemarkStart(nfcInfo_selected);
        } else if (view.getId() == R.id.tv_msg_remind_delete) {
            //not check Ble connect state in ,check in initForAction()
            currentOper = oper_delCard;
            initForAction();
        }
    }

    private void updateCardRemarkStart(GetnfcRcResp nfcInfo_selected) {
        MaterialDialog materialDialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.dialog_tip, null);
        materialDialog.message(R.string.str_label_mark_friend, null, null);
        // Input arguments in order: no hint, the current alias as prefill, capitalised name-style
        // text, at most 20 characters, the callback waits for the positive button, and empty input
        // is not allowed. The lambda returns null to satisfy the Kotlin Unit return type.
        materialDialog = DialogInputExtKt.input(materialDialog, null, null, nfcInfo_selected.getAlias(), null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS, 20, true, false, (dialog, text) -> {
            checkAndChangeCardRemarkReq(text.toString());
            return null;
        });
        materialDialog.cancelOnTouchOutside(false);
        materialDialog.negativeButton(R.string.text_cancel, null, materialDialog1 -> {
            materialDialog1.dismiss();
            return null;
        });
        materialDialog.show();
    }

    /**
     * Empty input shows a toast, and an unchanged alias does nothing.
     */
    private void checkAndChangeCardRemarkReq(String newRemarkInput) {
        if (newRemarkInput == null || newRemarkInput.isEmpty()) {
            ToastCommon.showToastInCenter_once2(getContext(), R.string.str_friend_remark_null);
        } else {
            if (newRemarkInput.equals(nfcInfo_selected.getAlias())) {
            } else {
                nfcCardSelected_newRemark = newRemarkInput;
                // The alias is set on the row before the upload so that the uploaded list carries
                // the new name; onUpdateCardRes sets it again and saves it locally when the result
                // arrives.
                NFCDevInfos.get(nfcInfo_selected_position).setAlias(nfcCardSelected_newRemark);
                showProgressDialog(getString(R.string.waiting));
                // Tags the coming cloud result as a rename for onUpdateCardRes.
                currentUpdateDevType = oper_updateCardAlias;
                //更新修改的remake
                rcnfcViewModel.updateAllNFC_RClIST(currentDevMac, GetnfcRcListRequest.type_NFC, NFCDevInfos);
            }
        }
    }

    /**
     * Runs after initForAction has checked the connection. Confirming shows the wait dialog and
     * sends the delete for nfcInfo_selected. Cancelling calls dismissDialog, which also hides the
     * scan prompt and ends any refresh.
     */
    private void confirmDelCard() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.dialog_tip));
        builder.setMessage(R.string.str_msg_confirm_del_card);
        builder.setPositiveButton(R.string.text_confirm, (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    showProgressDialog(getString(R.string.waiting));
                    delNfcCard(nfcInfo_selected);
                }
        );
        builder.setNegativeButton(R.string.text_cancel, (dialogInterface, which) -> {
            dialogInterface.dismiss();
            dismissDialog();
        });
        // Neither back press nor a touch outside can close it, so one of the two buttons has to be
        // pressed.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Fills the RecyclerView with 32 generated friend entries in a separate adapter, which
     * replaces the NFC adapter and adds a second divider.
     */
    private void testView() {
        ArrayList<ApplyFriendInfo> tesData = new ArrayList<>(0);
        ApplyFriendInfo applyFriendInfo;
        for (int i = 0; i < 32; i++) {
            applyFriendInfo = new ApplyFriendInfo();
            applyFriendInfo.setFriendId("" + i);
            applyFriendInfo.setFriendName("friend_" + i);
            applyFriendInfo.setRemarkName("friend_remark_name_" + i);
            applyFriendInfo.setCreateTime("2022年4月21日22:40:44");
            tesData.add(applyFriendInfo);
        }
        ViseLog.d("list size " + tesData.size());
        MyFriendRecyclerViewAdapter rvAdapter = new MyFriendRecyclerViewAdapter(tesData, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleNFCCardItemClick(view);
            }
        });
        binding.mdRecyclerviewMyNfcDev.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewMyNfcDev.setAdapter(rvAdapter);
        binding.mdRecyclerviewMyNfcDev.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Late BLE callbacks then see a null binding; addNfcCard's callback checks for it, and
        // dismissDialog catches the exception it causes.
        binding = null;
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // The base dismissal runs first, so it still happens when binding is null and the view
        // access below throws.
        try {
            binding.layoutNfcScan.setVisibility(View.GONE);
            if (binding.rlMyNfcDevList.isRefreshing()) {
                binding.rlMyNfcDevList.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
