/*
 * Base fragment for Bluetooth screens. It binds to AutoKeyBLEService and checks location services,
 * the adapter state and runtime permissions. It also shows progress, notice and permission
 * dialogs. A subclass calls bindService(), gets handleBindServerOK() once the binder arrives and
 * permission allows, and later calls unbindService_fragment(); mBluetoothService is the shared
 * reference those steps set and clear. checkPermissions(), checkPermissions2() and the permission
 * popup all request with code 12, so every answer meets in onRequestPermissionsResult() and comes
 * out through empty hook methods that subclasses override. A main-looper handler turns message 6
 * into a delayed dismissal of both progress dialogs.
 */
package com.yy.autokey.ui;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.brivovex.ble.AutoKeyBLEService;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.utils.ComUtils;
import com.yy.autokey.view.ProgressDialog;
import com.yy.autokey.view.TitlePop;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 蓝牙公共功能界面
 */
public class BaseBleFragment extends BaseFragment {
    /**
     * Second progress dialog, dismissed together with progressDialog by dismissDialog();
     * showProgressDialog_cancelable() does nothing while it is null.
     */
    protected ProgressDialog progressDialog_cancelable;
    private BluetoothLeDevice deviceConnected;

    //显示弹框超时
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            ViseLog.i("blue handleMessage>>>>>>   " + msg.what);
            // Message 6 is the dialog-timeout event queued by sendDialogShowTimeout(); any other
            // what value is only logged.
            if (msg.what == 6) {//弹框超时处理
                dismissDialog();
            }
            msg.obj = null;
        }
    };

    /**
     * Runs on each view creation. super.onCreateView() then reassigns progressDialog with a
     * noClose() builder, so that is the dialog left in the field when the view returns.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        progressDialog = new ProgressDialog.Builder(getActivity()).get();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Unlike the base version, the message is replaced even while the dialog is already showing,
     * so repeated calls update the visible text in place; exceptions from show() are caught and
     * printed.
     */
    @Override
    public void showProgressDialog(String txt) {
        try {
            if (progressDialog == null) {
                return;
            }
            progressDialog.setMessage(txt);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same flow for the second dialog, but without the exception guard.
     */
    public void showProgressDialog_cancelable(String txt) {
        ViseLog.i("showProgressDialog_cancelable---");
        if (progressDialog_cancelable == null) {
            ViseLog.i("dialog null");
            return;
        }
        progressDialog_cancelable.setMessage(txt);
        if (!progressDialog_cancelable.isShowing()) {
            progressDialog_cancelable.show();
        }
    }

    /**
     * Dismisses whichever of the two dialogs is showing; reached from the timeout handler, the
     * service disconnect callback, both destroy callbacks and the base onDestroyView().
     */
    @Override
    public void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                ViseLog.i("dismissDialog  dismiss ---  ");
                progressDialog.dismiss();
            }
        }
        if (progressDialog_cancelable != null) {
            if (progressDialog_cancelable.isShowing()) {
                progressDialog_cancelable.dismiss();
            }
        }
    }

    /**
     * Set in onServiceConnected and cleared by onServiceDisconnected or unbindService_fragment(),
     * so subclasses have to null-check it before use.
     */
    protected AutoKeyBLEService mBluetoothService;
    /**
     * True from the bindService() call until unbindService(), whether or not a connection ever
     * arrived.
     */
    private boolean mServiceBound;
    private ServiceConnection mFhrSCon = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The binder is cast to AutoKeyBLEService.BluetoothBinder, so binding works only with
            // a service whose binder has that type; any other type throws ClassCastException here.
            mBluetoothService = ((AutoKeyBLEService.BluetoothBinder) iBinder).getService();
            ViseLog.i("onServiceConnected ob: ");
            // From API 31 the hook needs BLUETOOTH_CONNECT. If it is not granted, or the fragment
            // is detached, the service reference is still kept but handleBindServerOK() is not
            // called.
            if (Build.VERSION.SDK_INT >= 31) {
                if(getActivity() == null){
                    return;
                }
                if (getActivity().checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED){
                    handleBindServerOK();
                }
            } else {
                handleBindServerOK();
            }
        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            ViseLog.i("onServiceDisconnected ob: ");
            // Clears the reference so isDevConnected() and the callers' null checks treat the
            // service as gone. The binding itself stays registered until unbindService().
            mBluetoothService = null;
            dismissDialog();
        }
    };

    /**
     * Empty hook for subclasses, called on the main thread once the service is bound and, on API
     * 31+, BLUETOOTH_CONNECT is granted.
     */
    protected void handleBindServerOK() {

    }

    /**
     * The flag is set before binding and regardless of what Context.bindService() returns, so
     * unbindService() will later try to unbind in either case. BIND_AUTO_CREATE starts the service
     * if it is not running.
     */
    public void bindService(Context window) {

        if (window == null) {
            return;
        }
        Intent intent = new Intent(window, AutoKeyBLEService.class);
        mServiceBound = true;
        window.bindService(intent, mFhrSCon, Context.BIND_AUTO_CREATE);
    }

    public void unbindService() {
        try {
            // Unbinds whenever bindService() was called, even before onServiceConnected or after
            // a disconnect. Errors from unbinding are swallowed. This does not clear the
            // reference; unbindService_fragment() does.
            if ((getContext() != null) && mServiceBound) {
                mServiceBound = false;
                getContext().unbindService(mFhrSCon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态权限结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 12 is handled, and every request made here uses it. An empty
        // grantResults, as when the request is interrupted, is ignored.
        if (requestCode == 12 && grantResults.length > 0) {
            boolean allGranted = true;
            ViseLog.i("PermissionsResult: " + grantResults.length);
            // Each granted entry fires onPermissionGranted() on its own before the summary hook;
            // for example results [GRANTED, DENIED] call onPermissionGranted(permissions[0]), then
            // onNotAllPermissionGranted().
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                } else {
                    onPermissionGranted(permissions[i]);
                }
            }
            ViseLog.i("PermissionsResult: " + allGranted);
            if (allGranted) {
                onAllPermissionGranted(permissions);
            } else {
                onNotAllPermissionGranted(permissions);
            }
        }
    }

    /**
     * Android M以上需要动态申请定位权限才能搜索到设备
     */
    public void checkPermissions() {
        // On API 31+ the scan and connect permissions are checked along with fine location; below
        // that, only fine location is checked.
        String[] BLE_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};
        if(Build.VERSION.SDK_INT >= 31){
            ViseLog.i("PermissionsResult: larger code-S");
            BLE_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.BLUETOOTH_SCAN,Manifest.permission.BLUETOOTH_CONNECT};
        }

        List<String> permissionDeniedList = new ArrayList<>();
        // Permissions already granted are reported one by one through onPermissionGranted(). Only
        // the missing ones are collected for the popup, which later requests just those.
        for (String permission : BLE_PERMISSIONS) {
            int permissionCheck = ContextCompat.checkSelfPermission(this.getActivity(), permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            showBleDialog(getString(R.string.ble_ssid_permission), permissionDeniedList);
        } else {
            onAllPermissionGranted(BLE_PERMISSIONS);
        }
    }


    /**
     * Hook run when the user taps allow in the permission popup, just before the system request is
     * made.
     */
    protected void checkPermissions_onHaveDeny() {

    }

    /**
     * Summary hooks for subclasses; permissions is either the full set checked by
     * checkPermissions() or the array the system returned for the request.
     */
    public void onAllPermissionGranted(String[] permissions) {

    }

    public void onNotAllPermissionGranted(String[] permissions) {

    }

    public void onPermissionGranted(String permission) {

    }

    /**
     * 检测蓝牙包 括开关和权限
     */
    public boolean checkBluetooth() {
        // Checks in order that location services are on, that the Bluetooth adapter is on, then
        // fine-location permission. The first failure shows a centered toast (or starts the
        // permission request) and returns false.
        if (!BleUtil.isLocationEnable(getContext())) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            return false;
        }
        // "bluetooth" is the value of Context.BLUETOOTH_SERVICE; getContext() is used unchecked,
        // so call this only while the fragment is attached.
        BluetoothManager localBluetoothManager = (BluetoothManager) getContext().getSystemService("bluetooth");
        if (!localBluetoothManager.getAdapter().isEnabled()) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            return false;
        }
        return checkPermissions2();
    }

    public boolean checkPermissions2() {
        //判断是否缺少权限，直接走开启流程，否则动态获取
        String[] loc_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION};

        // Only fine location is checked here. A false return means a request with code 12 is
        // pending, and its answer arrives later in onRequestPermissionsResult(), not through this
        // return value.
        int permissionCheck = ContextCompat.checkSelfPermission(this.getActivity(), loc_PERMISSIONS[0]);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        requestPermissions(loc_PERMISSIONS, 12);
        return false;

    }

    /**
     * Matches devMac against the MAC stored by LocalDevInfoManager, with a non-null service as a
     * precondition. Unlike the one-argument overload, it does not ask about the link state.
     */
    protected boolean isDevConnected(AutoKeyBLEService mbService, String devMac) {
        if(mbService == null || devMac == null || devMac.isEmpty()){
            return false;
        }

        String connectedDevMac = LocalDevInfoManager.getBindDevMac();
        if(connectedDevMac == null || connectedDevMac.isEmpty()){
            return false;
        }

        return connectedDevMac.equals(devMac);
    }

    /**
     * Stricter check: the MAC must equal the stored one, and ViseBluetooth2 must also report that
     * address as connected.
     */
    protected boolean isDevConnected(String devMac) {
        if(devMac == null || devMac.isEmpty()){
            return false;
        }
        String txtDevName = LocalDevInfoManager.getBindDevMac();
        if(txtDevName == null || txtDevName.isEmpty() || !txtDevName.equals(devMac)){
            return false;
        }

        if(ViseBluetooth2.getInstance().isConnected(devMac)){
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, int drawableRes){
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(drawableRes));
        return itemDecoration;
    }

    /**
     * Shows a cancelable tip dialog whose confirm button only dismisses it; showNoticeDialog_txt()
     * does the same with a literal string instead of a resource id.
     */
    public void showNoticeDialog(int contentId){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(R.string.dialog_tip);
        dialogBuilder.setMessage(contentId);
        dialogBuilder.setPositiveButton(R.string.text_confirm,
                (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.show();
    }

    public void showNoticeDialog_txt(String content){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(R.string.dialog_tip);
        dialogBuilder.setMessage(content);
        dialogBuilder.setPositiveButton(R.string.text_confirm,
                (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = dialogBuilder.create();
        dialog.setCancelable(true);
        dialog.show();
    }


    /**
     * Runs when either a service reference or the bound flag remains, so it also cleans up after a
     * disconnect or after a bind that never connected; afterwards both are cleared.
     */
    public void unbindService_fragment(){
        if(mBluetoothService != null || mServiceBound){
            ViseLog.i("unbind service not null " + this);
            unbindService();
            mBluetoothService = null;
        }
    }

    /**
     * 检查指定设备是否正在连接并给出提示
     * @param devMac
     * @return true - 正在连接； false - 未处于连接中
     */
    public boolean checkAndNoticeDevIsConnecting(String devMac){
        // Returns true, after a centered toast shown through the _once variant, while
        // ViseBluetooth2 reports devMac as still connecting.
        boolean isConnecting = ViseBluetooth2.getInstance().isDevConnecting(devMac);
        if (isConnecting) {
            ToastCommon.showToastInCenter_once(getActivity(),R.string.str_home_try_connecte_dev);
            return true;
        }
        return false;
    }

    /**
     * Both destroy callbacks dismiss the dialogs, so none stays up for a view or fragment that is
     * going away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        ViseLog.i("onDestroyView " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        ViseLog.i("onDestroy " + this);
    }

    /*-------------------------------弹框超时处理-----------------------------------------*/

    /**
     * 对话框显示超时处理，超时后自动关闭
     */
    public void sendDialogShowTimeout(int intervalMills) {
        if (handler == null) {
            return;
        }
        // Queues message 6 after intervalMills; for example sendDialogShowTimeout(15000) dismisses
        // both dialogs 15 s later unless removeDialogTimeoutHandler() runs first. Each call queues
        // one more message, and earlier ones still fire.
        Message message = handler.obtainMessage(6);
        handler.sendMessageDelayed(message, intervalMills);
    }

    /**
     * 移除对话框超时事件
     */
    public void removeDialogTimeoutHandler() {
        if (handler != null) {
            // Removes every pending message 6 at once, including those queued by several
            // sendDialogShowTimeout() calls.
            handler.removeMessages(6);
        }
    }

    private TitlePop blePermissionPop;
    /**
     * 蓝牙权限Dialog
     */
    private void showBleDialog(String title, List<String> permissionDeniedList) {
        // Returns without showing anything when ComUtils.isFastClick1000() is false.
        if(!ComUtils.isFastClick1000()){
            return;
        }

        // One popup instance is reused across calls. Its title and listener are replaced each
        // time, so the listener holds the latest denied list.
        if(blePermissionPop == null){
            blePermissionPop = new TitlePop();
        }

        blePermissionPop.setTitle(title);
        blePermissionPop.show(getActivity().getSupportFragmentManager(),"ble_dialog");
        blePermissionPop.setButtonListener(new TitlePop.ClickListener() {
            @Override
            public void allowClick() {
                // The hook runs first; then only the permissions that were missing are requested
                // with code 12.
                checkPermissions_onHaveDeny();
                String[] deniedPermissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
                requestPermissions(deniedPermissions, 12);
            }

            @Override
            public void denyClick() {
                if(blePermissionPop != null){
                    blePermissionPop.dismiss();
                }
            }
        });

    }
}
