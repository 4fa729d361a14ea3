/*
 * Lists car-key Bluetooth LE devices in three groups (bound, shared and newly scanned), lets the
 * user bind a scanned device to an account through a details dialog, and lets the user switch the
 * current bound device. A scan follows a fixed chain of calls: checkBluetoothAndScan checks
 * location, Bluetooth and permission; onPermissionGranted calls prepareScanDev; the first scan
 * binds AutoKeyBLEService and waits for onServiceConnected; scanDev then fills
 * autoKeyItemBeans_unbond, which the adapter displays. A bind goes from handlePrepareForBind to
 * checkBindInfoEdit to dashboardViewModel.exeBindInServer, and the result returns through the
 * exeRes LiveData to onBindDevResChanged. The service reference, the bound flag, the last entered
 * details and the selected item are fields shared across these callbacks.
 */
package com.yy.autokey.ui.dashboard;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.brivovex.ble.AutoKeyBLEService;
import com.brivovex.ble.IDeviceScanCallback;
import com.solteto.commonlib.utils.UI_Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.adapter.AutoKeyUnbondRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentDashboardBinding;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseFragment;
import com.yy.autokey.ui.dashboard.bean.AutoInfoBean;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DashboardFragment extends BaseFragment {
    /**
     * Request code for the location permission request; onRequestPermissionsResult handles only
     * results that carry this code.
     */
    private static final int REQUEST_PERMISSIONS_SDCARD = 12;

    private FragmentDashboardBinding binding;
    private DashboardViewModel      dashboardViewModel;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; while it is null,
     * prepareScanDev binds the service instead of scanning.
     */
    private AutoKeyBLEService mBluetoothService;
    /**
     * Becomes true as soon as a bind is requested, before any connection; unbindService uses it to
     * decide whether to unbind.
     */
    private boolean mFhrSBound = false;

     private MainActivity holdActivity;

     /**
      * The adapter reads this same list instance, so the scan callbacks change it in place and
      * then call notifyDataSetChanged.
      */
     private ArrayList<AutoKeyItemBean> autoKeyItemBeans_unbond = new ArrayList<>(0);
     private AutoKeyUnbondRecyclerViewAdapter autoKeyUnbondRecyclerViewAdapter;
     /**
      * Holds the details entered in the bind dialog; after a failed bind they prefill the dialog
      * when it reopens.
      */
     private AutoInfoBean autoInfoBean_old;
     /**
      * The scanned item the user tapped; onBindDevResChanged reuses it to reopen the dialog after
      * a failure.
      */
     private AutoKeyItemBean autoKeyItemBean_selected;

     private BluetoothLeDevice deviceConnected;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         super.onCreateView( inflater, container,  savedInstanceState );

        // Scoped to the activity, so this view model and its LiveData outlive this fragment's view
        // and can be shared with other fragments of the same activity.
        dashboardViewModel =
                new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);

        binding = FragmentDashboardBinding.inflate( inflater, container, false );
        View root = binding.getRoot();

        // holdActivity stays null when the host is not MainActivity, and prepareScanDev then does
        // nothing.
        if(getActivity() instanceof MainActivity)
        {
            holdActivity = (MainActivity) getActivity();
        }

        // testView writes into binding, so it must run after the inflate above.
        testView();

        return root;
    }

    /**
     * Wires the live screen: observers for the bound list and the exec results, the adapter over
     * autoKeyItemBeans_unbond, pull-to-refresh that starts a scan, and a first server query under
     * a progress dialog.
     */
    private void initView()
    {
        initBindDevList();

        // One LiveData carries results for both the bind and the query operations, so each result
        // is routed by exeType; a null bean or null type only closes the progress dialog.
        dashboardViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {

                if (exeResBean == null || exeResBean.exeType == null){
                    dismissDialog();
                    return;
                }

                if (DashboardViewModel.exeType_bind.equals(exeResBean.exeType)){
                    onBindDevResChanged(exeResBean);

                }else if(DashboardViewModel.exeType_query_dev.equals(exeResBean.exeType)){
                    onQueryBindDevResChanged(exeResBean);
                }
            }
        });

        autoKeyUnbondRecyclerViewAdapter = new AutoKeyUnbondRecyclerViewAdapter(autoKeyItemBeans_unbond, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter tags each row with its position in autoKeyItemBeans_unbond, which
                // this handler turns back into the item.
                int position = (int) view.getTag();
                autoKeyItemBean_selected = autoKeyItemBeans_unbond.get(position);
                handlePrepareForBind(autoInfoBean_old,autoKeyItemBean_selected);
            }
        });

        binding.mdRecyclerviewContent.addItemDecoration(getRecyclerViewDivider(getContext(),R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewContent.setAdapter(autoKeyUnbondRecyclerViewAdapter);
        binding.mdRecyclerviewContent.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                checkBluetoothAndScan();
            }
        });

        // The dialog stays up until onQueryBindDevResChanged receives a result other than "0".
        showProgressDialog(getString(R.string.str_query));
        dashboardViewModel.queryBindDevsInServer();
    }

    /**
     * A result of "0" means the request is still in progress, so the progress dialog stays up. "1"
     * means success and returns to the previous screen. Any other code shows a toast and reopens
     * the dialog. For example, "3" shows the fail message formatted with "3", then reopens the
     * dialog with autoInfoBean_old.
     */
    private void onBindDevResChanged(ExeResBean bean)
    {
        if (bean != null && bean.exeType.equals(DashboardViewModel.exeType_bind)){
            String res = bean.exeRes;

            if("0".equals(res))
            {
                return;
            }

            dismissDialog();

            if (String.valueOf(1).equals(res))
            {
                Navigation.findNavController(requireView()).navigateUp();
            }else{
                ToastCommon.showToastInCenter(getContext(),getString(R.string.str_bind_fail,res));
                handlePrepareForBind(autoInfoBean_old,autoKeyItemBean_selected);
            }
        }
    }

    /**
     * Same "0" / "1" protocol as the bind result, but a successful query only closes the dialog;
     * the lists update through their own LiveData.
     */
    private void onQueryBindDevResChanged(ExeResBean bean)
    {
        if (bean != null && bean.exeType.equals(DashboardViewModel.exeType_query_dev)){
            String res = bean.exeRes;

            if("0".equals(res))
            {
                return;
            }

            dismissDialog();

            if (!String.valueOf(1).equals(res))
            {
                ToastCommon.showToastInCenter(getContext(),getString(R.string.str_query_fail));
            }
        }
    }

    /**
     * Returns early without an activity and refuses when the user is not logged in. Otherwise it
     * builds the details form, prefilled from infoBean when it is non-null, and shows it in a
     * dialog that cannot be cancelled by an outside tap.
     */
    private void handlePrepareForBind(AutoInfoBean infoBean, AutoKeyItemBean autoKeyItemBean){

        if (getActivity() == null){
            return;
        }

        if(!LoginManager.isLoginState())
        {
            ToastCommon.showToastInCenter(getActivity(),R.string.str_bind_not_login);
            return;
        }

        View view = LayoutInflater.from( getContext()).inflate( R.layout.view_dialog_bind_info, (ViewGroup) getActivity().findViewById( R.id.view_root_dialog_bind ) );

        EditText ed_auto_brand = view.findViewById( R.id.etAutoBrand );
        EditText ed_auto_class = view.findViewById(R.id.etAutoClass);
        EditText ed_auto_date = view.findViewById(R.id.etAutoReleaseData);
        EditText ed_auto_ID = view.findViewById(R.id.etAutoID);

        if (infoBean != null){
            ed_auto_brand.setText(infoBean.autoBrand);
            ed_auto_class.setText(infoBean.autoClass);
            ed_auto_date.setText(infoBean.autoReleaseDate);
            ed_auto_ID.setText(infoBean.autoID);
        }

        // A fresh bean for each dialog: the MAC and name come from the scanned item, and the typed
        // fields are copied in only when the positive button is pressed.
        AutoInfoBean autoInfoBean_new = new AutoInfoBean();

        autoInfoBean_new.autoKeyMac = autoKeyItemBean.getAutoKeyMac();
        autoInfoBean_new.autoKeyName = autoKeyItemBean.getAutoKeyName();

        MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        {
            dialog.positiveButton(R.string.text_auto_bind_server, null, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog materialDialog) {

                    // The text is read at click time, so edits made after the dialog opened are
                    // included.
                    autoInfoBean_new.autoBrand = ed_auto_brand.getText().toString();
                    autoInfoBean_new.autoClass = ed_auto_class.getText().toString();
                    autoInfoBean_new.autoReleaseDate = ed_auto_date.getText().toString();
                    autoInfoBean_new.autoID = ed_auto_ID.getText().toString();

                    // checkBindInfoEdit decides whether the dialog closes; it dismisses it
                    // explicitly only when every field is filled.
                    checkBindInfoEdit(materialDialog, autoInfoBean_new);
                    return null;
                }
            });

            dialog.negativeButton(R.string.text_cancel, null, new Function1<MaterialDialog, Unit>() {
                @Override
                public Unit invoke(MaterialDialog materialDialog) {
                    materialDialog.dismiss();
                    return null;
                }
            });

            DialogCustomViewExtKt.customView(dialog, null, view, true, false, true, true);
            // Keeps a stray tap outside the dialog from discarding what has been typed.
            dialog.cancelOnTouchOutside( false );
            dialog.show();
        }
    }

    /**
     * Stores the bean before validating, so even an incomplete entry prefills the next dialog. If
     * any of the four fields is empty, a toast is shown and the dialog stays open. Otherwise the
     * dialog is dismissed, a progress dialog appears and the bind request is sent; its result
     * arrives later through the exeRes observer.
     */
    private void checkBindInfoEdit(MaterialDialog materialDialog,AutoInfoBean autoInfoBean){

        this.autoInfoBean_old = autoInfoBean;

        // 非空
        if (autoInfoBean.autoBrand.isEmpty()
            || autoInfoBean.autoClass.isEmpty()
            || autoInfoBean.autoReleaseDate.isEmpty()
            || autoInfoBean.autoID.isEmpty()){

            ToastCommon.showToastInCenter(getContext(),R.string.str_bind_info_null);

        // 条件具备，请求服务端绑定
        }else{

            materialDialog.dismiss();

            showProgressDialog(getString(R.string.waiting));

            dashboardViewModel.exeBindInServer(autoInfoBean);

        }
    }

    /**
     * Called from onServiceConnected, so the first scan starts as soon as the newly bound service
     * is available.
     */
    private void handleBindServerOK(){

        showProgressDialog(getString(R.string.str_scaning));
        scanDev();
    }

    /**
     * Every early return stops the refresh spinner, because no scan will run to finish it. When
     * all checks pass, the chain continues through checkPermissions.
     */
    private void checkBluetoothAndScan(){

        // 手机是否打开位置服务
        if (!BleUtil.isLocationEnable(getContext())) {
            ToastCommon.showToastInCenter(getContext(),R.string.local_server_not_open);
            binding.refreshLayout.finishRefresh();
            return ;
        }

        // 手机是否打开蓝牙开关
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager)getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if(!bluetoothAdapter.isEnabled())
        {
            binding.refreshLayout.finishRefresh();
            ToastCommon.showToastInCenter(getContext(),R.string.local_BlueTooth_not_open);
            return ;
        }

        // 判断 定位 权限
        checkPermissions();
    }

    // 准备扫描autoKey 设备
    private void prepareScanDev(){

        if (holdActivity==null){
            return;
        }

        if (mBluetoothService == null){
            // bindService shows the progress dialog itself, so it is not shown here.
            bindService(getContext(),getString(R.string.str_scaning));
        }else{
            showProgressDialog(getString(R.string.str_scaning));
            scanDev();
        }
    }

    /**
     * Needs mBluetoothService to be non-null; the callers guarantee this. Any open connection is
     * closed before the scan, and 10000 is the timeout value passed to the service.
     */
    private void scanDev(){

        mBluetoothService.closeConnect();
        mBluetoothService.scanDevice(10000, new IDeviceScanCallback() {
            @Override
            public void onStartScan() {
                // Results from any earlier scan are dropped when a new scan starts.
                autoKeyItemBeans_unbond.clear();
                autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanning(BluetoothLeDevice result) {
                AutoKeyItemBean autoKeyItemBean = new AutoKeyItemBean();
                autoKeyItemBean.setBluetoothLeDevice(result);

                // 去掉已经在bond 的设备
                // 去掉已经在share 的设备
                if (!dashboardViewModel.isInSharedDevList(result.getAddress())
                    && !dashboardViewModel.isInBindDevList(result.getAddress())){
                    autoKeyItemBeans_unbond.add(autoKeyItemBean);
                    autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanTimeOut() {
                dismissDialog();
                // The timeout can fire after onDestroyView has cleared binding, hence the null
                // check.
                if (binding != null) {
                    binding.refreshLayout.finishRefresh();
                }
            }
        });
    }

    // 已绑定设备
     private final View.OnClickListener bindViewItemOnClickListener = new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             int position = (int) view.getTag(R.id.tag_switch_dev_id);
             List<GetDevResp> list = dashboardViewModel.getBindDevList().getValue();

             if (list == null || list.isEmpty()){
                 return;
             }
             GetDevResp curDev = list.get(position);
             confirmSelectDev(curDev);
         }
     };

    // 切换 选中 的autokey 设备
     private void initBindDevList()
     {
         LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
         layoutParams.height = UI_Utils.dip2px_2(getContext(), 34);

         dashboardViewModel.getBindDevList().observe(getViewLifecycleOwner(), new Observer<ArrayList<GetDevResp>>() {
             @Override
             public void onChanged(ArrayList<GetDevResp> list) {

                 if(list == null || list.isEmpty()){
                     binding.layoutBondedDev.removeAllViews();
                     return;
                 }

                 // Clearing first keeps repeated emissions from stacking duplicate rows.
                 binding.layoutBondedDev.removeAllViews();
                 for(int i=0;i < list.size();i++){
                     GetDevResp item = list.get(i);

                     View view = View.inflate(getContext(), R.layout.item_dev_info, null);
                     TextView textView = (TextView) view.findViewById(R.id.tv_dev_info);
                     textView.setText(getString(R.string.str_item_auto_key_info, item.getName(), item.getMac()));
                     view.setTag(R.id.tag_switch_dev_id, i);
                     view.setTag(R.id.tag_switch_dev_bean, item.getMac());
                     view.setOnClickListener(bindViewItemOnClickListener);
                     binding.layoutBondedDev.addView(view, i, layoutParams);

                 }

             }
         });

     }

     /**
      * Confirm saves the chosen device as the local current device and returns to the previous
      * screen; cancel only closes the prompt.
      */
     private void confirmSelectDev(GetDevResp curDev){

         AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
         builder.setTitle(R.string.dialog_tip);
         builder.setMessage(R.string.str_keychange_confirm);
         builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 dialog.dismiss();
             }
         });

         builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
                 LocalDevInfoManager.saveLocalCurrentAutoInfo(curDev);

                 Navigation.findNavController(requireView()).navigateUp();
             }
         });
         AlertDialog alertDialog = builder.create();
         alertDialog.show();
     }

    /**
     * Fills both device containers with 100 fixed rows each. Every row is inserted at index 0, so
     * the row made last (i = 99) ends up on top. Also shows 32 generated items through a separate
     * adapter over a local list, not autoKeyItemBeans_unbond. Pull-to-refresh here only stops the
     * spinner after 2000.
     */
    private void testView(){

        LinearLayout.LayoutParams layoutParams = new  LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.height = UI_Utils.dip2px_2(getContext(), 34);
        for(int i=0;i<100;i++){
            View view = View.inflate(getContext(), R.layout.item_dev_info, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_dev_info);
            textView.setText(i+getString(R.string.str_item_auto_key_info,"autokey","85:70:10:00:00:15"));
            textView.setTag(i);
            binding.layoutBondedDev.addView(view, 0, layoutParams);

            // test
            View view2 = View.inflate(getContext(), R.layout.item_dev_info, null);
            TextView textView2 = (TextView) view2.findViewById(R.id.tv_dev_info);
            textView2.setText(i+getString(R.string.str_item_auto_key_info,"autokey","85:70:10:00:00:15"));
            textView2.setTag(i);
            binding.layoutSharedDev.addView(view2, 0, layoutParams);
        }


        ArrayList<AutoKeyItemBean> list = new ArrayList<>(0);

        for (int i = 0;i<32;i++){
            AutoKeyItemBean autoKeyItemBean = new AutoKeyItemBean();
            autoKeyItemBean.setAutoKeyMac("85:70:10:00:00:0"+i);
            autoKeyItemBean.setAutoKeyName("AutoKey"+i);
            list.add(autoKeyItemBean);
        }

       ViseLog.d("list size "+list.size());
        // Its click handler is empty, so tapping these rows does nothing.
        AutoKeyUnbondRecyclerViewAdapter adapter = new AutoKeyUnbondRecyclerViewAdapter(list, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        binding.mdRecyclerviewContent.addItemDecoration(getRecyclerViewDivider(getContext(),R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewContent.setAdapter(adapter);
        binding.mdRecyclerviewContent.setLayoutManager(new LinearLayoutManager(getContext()));


        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView();
        // Drops the view binding once the view is gone; callbacks that can arrive later must check
        // it for null.
        binding = null;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        // Unbinds in onDestroy rather than onDestroyView, so the service connection and
        // mBluetoothService survive a recreated view.
        unbindService();
    }

    /**
     * With a null context, nothing happens and no dialog is shown. Otherwise the flag is set right
     * after the request, whatever bindService returns, and the progress dialog stays up until a
     * scan times out.
     */
    public void bindService(Context context, String message) {
        if(context == null) {
            return;
        }

        showProgressDialog(message);

        Intent mFhrSIntent = new Intent(context,AutoKeyBLEService.class);
        context.bindService (mFhrSIntent, mFhrSCon, Context.BIND_AUTO_CREATE);
        mFhrSBound = true;
    }

    public void unbindService() {
        try {
            if (getContext() != null) {
                // Unbinding happens whenever a bind was requested, connected or not. Any exception
                // from unbind is caught and printed.
                if(mFhrSBound) {
                    // The flag is cleared before unbinding, so a second call does nothing even if
                    // the unbind throws.
                    mFhrSBound = false;
                    getContext().unbindService(mFhrSCon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * onServiceConnected casts the binder to AutoKeyBLEService.BluetoothBinder and starts scanning
     * at once. After a disconnect the reference is null, so the next prepareScanDev calls
     * bindService again.
     */
    private ServiceConnection mFhrSCon = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            mBluetoothService = ((AutoKeyBLEService.BluetoothBinder) rawBinder).getService();
            handleBindServerOK();
            ViseLog.d("onServiceConnected ob: " );
        }


        @Override
        public void onServiceDisconnected(ComponentName classname) {
            mBluetoothService = null;
        }
    };

    /**
     * Only results for REQUEST_PERMISSIONS_SDCARD are handled. Each granted permission is passed
     * to onPermissionGranted, and denied ones are dropped without any message.
     */
    @Override
    public final void onRequestPermissionsResult ( int permissionRequestID, String permissionsName[], int[] grantResults) {

        super.onRequestPermissionsResult( permissionRequestID, permissionsName, grantResults);

        if (permissionRequestID == REQUEST_PERMISSIONS_SDCARD) {
            if (grantResults.length > 0) {
                for (int i = 0; i < grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        String permission = permissionsName[i];
                        onPermissionGranted(permission);
                    }

                }
            }
        }
    }

    /**
     * Permissions that are already granted go straight to onPermissionGranted, which starts the
     * scan. If any are missing, the spinner is stopped and they are requested; the scan then
     * resumes from onRequestPermissionsResult.
     */
    private void checkPermissions ()
    {
        String[] checkList =
                {
                        Manifest.permission.ACCESS_FINE_LOCATION,
                };

        List<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < checkList.length; i++)
        {
            String permission = checkList[i];

            if ( ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else{
                mPermissionList.add(permission);
            }
        }

        // 直接初始化相关代码
        if (mPermissionList.isEmpty())
        {
            return;
        }else
        {
            binding.refreshLayout.finishRefresh();

            String[] permissions = mPermissionList.toArray(new String[mPermissionList.size()]);//将List转为数组
            requestPermissions(permissions, REQUEST_PERMISSIONS_SDCARD);
        }
    }

    /**
     * Only ACCESS_FINE_LOCATION leads to prepareScanDev; any other permission string does nothing.
     */
    private void onPermissionGranted(String permission)
    {
        switch (permission)
        {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            {
                prepareScanDev();
                break;
            }
        }
    }
}
