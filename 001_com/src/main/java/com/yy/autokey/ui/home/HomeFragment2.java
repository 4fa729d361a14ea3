/*
 * Drives the home screen for one bound key device: it shows connection, car-wash and SIM card
 * state, and turns presses on four operation buttons into BLE action codes. Connection starts in
 * onStart through initBle, which binds the BLE service, checks permissions and the adapter, and
 * then scans and initialises the device by MAC; local broadcasts and a system Bluetooth-state
 * receiver keep the connected flag in the activity-scoped HomeViewModel current. Touch handling
 * uses two Timers that post to a main-thread Handler, which queues action codes on a PauseHandler
 * that sends each command. Cloud calls through Retrofit and the view model fill the SIM panel,
 * gate remote operation, check versions and upload logs, and view-model results arrive on one
 * ExeResBean LiveData that is reset after each dispatch.
 */
package com.yy.autokey.ui.home;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;
import com.brivovex.ble.AutoKeyBLEAttributes;
import com.brivovex.ble.BleErrorCode;
import com.brivovex.ble.IDeviceInitCallback;
import com.brivovex.ble.IDeviceSyncCallback;
import com.brivovex.ble.SimpleConfig;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.ble.bean.SetDevInfoNewBean;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.solteto.commonlib.utils.FileUtil;
import com.solteto.commonlib.utils.HexUtil2;
import com.vise.baseble.common.State;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentHome3Binding;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ReportLogRequest;
import com.yy.autokey.repository.net.model.SendDevVersionRequest;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.AutoMapActivity;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.activity.ConfigActivity11;
import com.yy.autokey.ui.activity.DevRemoteOperActivity;
import com.yy.autokey.ui.activity.MapsActivity;
import com.yy.autokey.ui.mine.MineViewModel;
import com.yy.autokey.ui.remote.DevRemoteOperViewModel;
import com.yy.autokey.ui.start.WebViewActivity;
import com.yy.autokey.update.AppUpdateManager;
import com.yy.autokey.utils.ComUtils;
import com.yy.autokey.utils.ConfigUtil;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.utils.UtilsKt;
import com.yy.autokey.view.ProgressDialog;
import com.yy.base.PauseHandler;
import com.yy.base.persistent.PreferencesUtil;
import com.yy.base.utils.AndroidUtils;
import com.yy.base.utils.NetUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * mBluetoothService, bindService, checkPermissions, isUserCanSee, showProgressDialog and
 * dismissDialog are not declared in this class and come from the BaseBleFragment chain. Several
 * fields used throughout (handler, openHandler, the receivers, the SIM strings, logMessage,
 * lockStatus) are declared further down, next to the code that uses them.
 */
public class HomeFragment2 extends BaseBleFragment {
    private final int intent_type_local = 1;
    private HomeViewModel homeViewModel;
    private FragmentHome3Binding binding;
    private int intent_type;
    private ProgressDialog mDialog;
    /**
     * timer fires the long-press message 300 ms after a press and timer_cmd_release fires the
     * release message after 5 s. cancelTimer and cancelTimer_release cancel and null them, and
     * ACTION_CANCEL treats a non-null timer_cmd_release as a release that has not been sent yet.
     */
    private Timer timer;
    private Timer timer_cmd_release;
    /**
     * One-shot flags for the low-power and wash-open warnings: updateDevInfoNew shows each warning
     * only while its flag is false, the show methods set the flag, and onDestroyView clears both
     * so a new view can warn once more.
     */
    private boolean isAlreadShowAlertDialog_power = false;
    private boolean isAlreadShowAlertDialog_wash = false;
    private int retryTime = 0;
    private final int retryTime_max = 3;
    /**
     * Set true only by a successful init callback and false on init failure or a disconnect
     * broadcast. initBle takes the short path only when the stack reports the MAC connected and
     * this flag is true; otherwise it binds, marks the device disconnected and runs the permission
     * check.
     */
    private boolean isDevInitComplete = false;
    /**
     * Source of a wash-mode change. A tap on the layout item (0) leaves the switch alone, while a
     * tap on the switch (1) has already flipped it, so each cancel or failure path toggles the
     * switch back only when the source is the switch.
     */
    private int WashWindowClickType_layout = 0;
    private int WashWindowClickType_Switch = 1;
    /**
     * Wash duration byte picked in the time dialog; preset to the first entry of
     * homeViewModel.getWashTimes() each time that dialog opens and passed on when it is confirmed.
     */
    private byte chooseWashTimeValue;
    /**
     * -1 until a cloud device query is sent from here. btn_oper marks a query started by the
     * remote-operation item and init_oper one started after the app version check;
     * onGetDevInfoFromCloudRes only closes dialogs, toasts or navigates when the value is
     * btn_oper.
     */
    private int getDevInfo_type = -1;
    private final int getDevInfo_type_btn_oper = 0;
    private final int getDevInfo_type_init_oper = 1;

    /**
     * Reloaded from LocalDevInfoManager right before each BLE call that needs it. A null value
     * stops wash-mode changes, the debug-free info read and initial connection, while the lock
     * path still sends its lock command and only skips closing wash mode.
     */
    private byte[] appUUIDBytes;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //Activity下的Fragment共享ViewModel
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        // The binding is inflated before initData and initView run, because both write to binding
        // views and checkDeviceBind returns early while binding is null.
        binding = FragmentHome3Binding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        // initData starts the queries and registers receivers; initView then attaches the LiveData
        // observers to the view lifecycle, so values the view model already holds are delivered
        // once that lifecycle is started.
        initData();
        initView();
        //长按title区域,测试log file写入状况
        binding.tvDialogTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A result of 0 means the test log file was written; any other value is shown in
                // the toast as it is. Returning false leaves the long click unconsumed.
                int result = FileUtil.testCreateLogFile(ZApplication.getAppContext());
                if (result == 0) {
                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), "test log file ok");
                } else {
                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), "test log file fail: " + result);
                }
                return false;
            }
        });
        // Opens the configuration screen that matches the firmware version. devVersionBean is
        // filled only by a successful BLE init in this fragment; when it is null the version is
        // read from the cloud record instead. mDialog is shown first and, on the paths that open a
        // screen, is left for that screen's transition.
        binding.itemConfig.setOnClickListener(view -> {
            mDialog.show();
            // With no cached operating device there is nothing to configure, so the user is sent
            // to the dashboard to pick one.
            if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                Navigation.findNavController(view).navigate(R.id.navigation_dashboard);
            } else {
                if (devVersionBean != null) {
                    if (!TextUtils.isEmpty(devVersionBean.devVerStr2)) {
                        // The minor number picks the screen. "2.12.3" splits into 2, 12 and 3, and
                        // 12 ≥ 12 opens ConfigActivity; "2.11" opens ConfigActivity11. An empty
                        // devVerStr2 closes the dialog and opens nothing.
                        String[] versions = devVersionBean.devVerStr2.split("\\.");
                        if (Integer.parseInt(versions[1]) >= 12) {
                            startActivity(new Intent(getContext(), ConfigActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), ConfigActivity11.class));
                        }
                    } else {
                        mDialog.dismiss();
                    }
                } else {
                    //请求后台获取版本号，如果是2.12以上版本跳转新的config界面，否则跳转旧config界面
                    GetDevResp devResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
                    // The cloud lookup needs the device id from the cached record; a missing
                    // record or an absent or empty id closes the dialog and opens nothing.
                    if (devResp == null || devResp.getId() == null || devResp.getId().isEmpty()) {
                        mDialog.dismiss();
                        return;
                    }
                    SuperKeyApiServer superKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
                    Call<BaseResponse<GetDevResp>> call = superKeyApiServer.getDevInfoFromCloud(devResp.getId());
                    call.enqueue(new Callback<BaseResponse<GetDevResp>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<GetDevResp>> call, Response<BaseResponse<GetDevResp>> response) {
                            // The body, its data and the version string must all be present;
                            // otherwise the dialog closes and a fetch-failure toast is shown.
                            if (response.body() == null || response.body().getData() == null || response.body().getData().version == null) {
                                mDialog.dismiss();
                                ToastCommon.showToastInCenter(getContext(), R.string.str_get_dev_Info_fail);
                                return;
                            }
                            // Same minor-number rule as the local branch, applied to the cloud
                            // version: for "2.13.0" index 1 is 13, so ConfigActivity opens, and
                            // "2.9.4" gives 9 and opens ConfigActivity11.
                            if (Integer.parseInt(response.body().getData().version.split("\\.")[1]) >= 12) {
                                startActivity(new Intent(getContext(), ConfigActivity.class));
                            } else {
                                startActivity(new Intent(getContext(), ConfigActivity11.class));
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse<GetDevResp>> call, Throwable t) {
                            mDialog.dismiss();
                            ToastCommon.showToastInCenter(getContext(), R.string.str_get_dev_Info_fail);
                        }
                    });

                }
                // Cleared whenever a cached device exists, right after the open request is made;
                // the flag lives on the application object, not in this fragment.
                ZApplication.isJumpSettingFinish = false;
            }
        });

        binding.ivSimCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(getActivity(), binding.tvSimCardNum.getText().toString());
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.layoutConfirmTips.setVisibility(View.GONE);
            }
        });
        binding.tvConfirm5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.layoutConfirmTips1.setVisibility(View.GONE);
            }
        });
        binding.tvConfirm54.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.layoutConfirmTips2.setVisibility(View.GONE);
            }
        });
        binding.tvConfirm544.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.layoutConfirmTips3.setVisibility(View.GONE);
            }
        });
        // The checks run in a fixed order, so a SIM status of "8" shows layoutConfirmTips2 even
        // when ecrCardSim is "0". All three strings start empty and are filled by checkDeviceBind;
        // while they are empty no equals check matches and, with no ICCID, the tap does nothing.
        binding.layoutUserSim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simStatus.equals("8")) {
                    binding.layoutConfirmTips2.setVisibility(View.VISIBLE);
                    return;
                }
                if (ecrCardSim.equals("0")) {
                    binding.layoutConfirmTips.setVisibility(View.VISIBLE);
                    return;
                }
                if (simStatus.equals("7")) {
                    binding.layoutConfirmTips3.setVisibility(View.VISIBLE);
                    return;
                }
                // Only a known ICCID opens the web page, passed under the "iccid" extra.
                if (!TextUtils.isEmpty(iccidString)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("iccid", iccidString);
                    startActivity(intent);

                }
            }

        });
        // isPressed() is false when the checked state changes from code, such as setChecked in
        // updateDevInfoNew or toggle() in the revert paths, so only a user's tap starts a mode
        // change here and the reverts do not loop back in.
        binding.switchWash.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!compoundButton.isPressed()) {
                ViseLog.i("CompoundButton isPressed(): ");
                return;
            }
            handleSwitchCarWashMode(compoundButton, WashWindowClickType_Switch);
        });
        binding.itemModeCarWash.setOnClickListener(view -> handleSwitchCarWashMode(view, WashWindowClickType_layout));
        // The connection is retried only when a device is cached and the connected flag is
        // explicitly false; a null flag or a connected device makes the tap do nothing.
        binding.itemBluetoothState.setOnClickListener(view -> {
            Boolean val = homeViewModel.getDevConnected().getValue();
            if (LocalDevInfoManager.isCacheOperDevInfo() && val != null && !val) {
                //dev not connect
                initBle();
            }
        });
        // While the stack reports a connection attempt in progress for the bound MAC, a one-time
        // toast is shown instead of leaving for the device list.
        binding.itemModeChangeKey.setOnClickListener(view -> {
            String devMac = LocalDevInfoManager.getBindDevMac();
            if (ViseBluetooth2.getInstance().isDevConnecting(devMac)) {
                ToastCommon.showToastInCenter_once(getActivity(), R.string.str_home_try_connecte_dev);
            } else {
                Navigation.findNavController(view).navigate(R.id.navigation_dashboard);
            }
        });
        binding.itemSkinManager.setOnClickListener(view -> {
        });
        binding.itemAutoMap.setOnClickListener(view -> {
            // The current cloud record is handed to the map screens through a static field on
            // DevRemoteOperViewModel. MapsActivity opens unless isChinaZh() is true, in which case
            // AutoMapActivity opens.
            DevRemoteOperViewModel.selectedDevInfo = homeViewModel.getCurrentDevInfo().getValue();
            if (!ZApplication.getApplication().isChinaZh()) {
                startActivity(new Intent(getActivity(), MapsActivity.class));
            } else {
                startActivity(new Intent(getContext(), AutoMapActivity.class));
            }
        });
        // Gate for remote operation. With cardBound "1" both a non-empty ICCID and an ecrCardSim
        // other than "0" are required; otherwise only the ICCID is required and ecrCardSim just
        // hides or shows the SIM row. Past the gate the cloud query runs and
        // onGetDevInfoFromCloudRes opens the remote screen when the device is online.
        binding.itemDevRemoteOper.setOnClickListener(v -> {
            if (cardBound.equals("1")) {
                if (TextUtils.isEmpty(iccidString)) {
                    binding.layoutConfirmTips1.setVisibility(View.VISIBLE);
                    return;
                }
                if (ecrCardSim.equals("0")) {
                    binding.layoutConfirmTips.setVisibility(View.VISIBLE);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(iccidString)) {
                    binding.layoutConfirmTips1.setVisibility(View.VISIBLE);
                    return;
                }
                if (ecrCardSim.equals("0")) {
                    binding.layoutUserSim.setVisibility(View.GONE);
                } else
                    binding.layoutUserSim.setVisibility(View.VISIBLE);
            }
            // Set before the query so the shared exeRes observer knows this result should close
            // the progress dialog and may navigate.
            getDevInfo_type = getDevInfo_type_btn_oper;
            GetDevResp localCurrentAutoInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();
            if (localCurrentAutoInfo == null || localCurrentAutoInfo.getId() == null || localCurrentAutoInfo.getId().isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_info);
                return;
            }
            // Without a network no progress dialog is shown and no query starts, so
            // getDevInfo_type stays btn_oper for the next result.
            if (!NetUtils.isNetworkConnected(getContext())) {
                ToastCommon.showToastInCenter(getContext(), R.string.cloud_api_call_net_error);
                return;
            }
            showProgressDialog(getString(R.string.waiting));
            homeViewModel.queryDevsInfoFromCloud();
        });

        return root;
    }

    /**
     * 设置车辆的自动洗车状态
     * @param view 事件来源
     * @param clickType 0-layout item点击; 1-Switch点击 注：取消或失败的情况下需要把switch状态还原
     */
    private void handleSwitchCarWashMode(View view, int clickType) {
        // Each early exit in this method toggles the switch back when the switch was the source,
        // because the switch has already changed its checked state by the time this runs.
        if (!LocalDevInfoManager.isCacheOperDevInfo()) {
            if (clickType == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
            Navigation.findNavController(view).navigate(R.id.navigation_dashboard);
            return;
        }
        // A null connected flag counts as connected and lets the dialog open; only an explicit
        // false stops the change with a toast.
        Boolean val = homeViewModel.getDevConnected().getValue();
        if (val != null && !val) {
            if (clickType == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }
        DevInfoBean devInfo = LocalDevInfoManager.getLocalRawDevInfo();
        if (devInfo == null) {
            if (clickType == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }
        // The wash mode in the locally held raw device info picks the dialog: the open value leads
        // to a close confirmation, any other value to the disclaimer followed by the wash-time
        // picker.
        byte currentMode = devInfo.getData_str_wash_mode();
        CharSequence title = null;
        CharSequence message = null;
        int btnText = R.string.dialog_btn_confirm;
        byte aimMode = 0;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);

        if (DevInfoBean.dev_auto_wash_mode_open == currentMode) {
            //确认是否要结束自动洗车
            title = getString(R.string.dialog_tip);
            message = getString(R.string.str_home_wash_mode_comfirm_close);
            aimMode = DevInfoBean.dev_auto_wash_mode_close;
            builder.setMessage(message);
        } else {
            //确认是否同意自动洗车
            title = getString(R.string.str_Disclaimer);
            //免责声明中有标红的文字
            message = getWashModOpenStr();
            builder.setMessage(message);
            btnText = R.string.text_agree;
            aimMode = DevInfoBean.dev_auto_wash_mode_open;
        }

        // A custom title view replaces the builder title so the title text can come from the
        // layout's own TextView.
        View customTitleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        final TextView textView = customTitleView.findViewById(R.id.tvDialogTitle);
        textView.setText(title);
        builder.setCustomTitle(customTitleView);
        // The button lambdas need an effectively final copy, since aimMode is reassigned in the
        // branches above.
        byte finalAimMode = aimMode;
        //确定自动洗车要选择洗车的时间
        builder.setPositiveButton(btnText, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (DevInfoBean.dev_auto_wash_mode_open == currentMode) {
                handleConfirmChangeWashMode(clickType, finalAimMode,DevInfoBean.dev_auto_wash_time_default);
            } else {
                //选择洗车时间
                showWashTimeSelectDialog(clickType);
            }
        });
        builder.setNegativeButton(R.string.text_cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            if (clickType == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Outside taps do not close this dialog, so the user leaves it through a button in the
        // normal flow.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        //修改按钮文字颜色
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        //修改内容文字颜色
        TextView contentTextView = alertDialog.findViewById(android.R.id.message);
        if(contentTextView!=null){
            contentTextView.setTextColor(Color.WHITE);
        }
    }

    /**
     * 开启洗车的提示，免责声明中间部分为红色粗体字
     */
    private SpannableStringBuilder getWashModOpenStr() {
        //原string值为FONT颜色标红处理，带粗体斜体特殊符号会出现问题，使用系统Span处理
        String message1 = getString(R.string.wash_open_disclaimer_pre);
        // The three strings are joined into one builder and styled with spans instead of a single
        // resource with markup, so the red bold part can hold any characters.
        String message2 = getString(R.string.wash_open_disclaimer_red_str);
        String message3 = getString(R.string.wash_open_disclaimer_tail);
        SpannableStringBuilder sp = new SpannableStringBuilder(message1);
        sp.append(message2);
        // Both spans start one character before the end of message1 and end after message2. With
        // message1 of 20 characters and message2 of 8, they cover indices 19 to 28, so the last
        // character of message1 is styled as well as all of message2; message1 must not be empty
        // or the start is -1.
        sp.setSpan(new ForegroundColorSpan(Color.RED), message1.length()-1, message1.length() + message2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), message1.length()-1, message1.length() + message2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // message3 is appended after the spans are set; with SPAN_EXCLUSIVE_EXCLUSIVE, text
        // inserted at a span's end is not pulled into it, so the tail stays plain.
        sp.append(message3);
        return sp;
    }

    /**
     * Lets the user pick an auto-wash duration before wash mode is turned on. Positions in
     * R.array.washModeTimeStrs map one-to-one onto homeViewModel.getWashTimes(), so both lists
     * must keep the same length and order or the lookup by index fails. Confirm sends the open
     * command with the picked byte; cancel reverts the switch.
     */
    private void showWashTimeSelectDialog(int clickType) {
        MaterialDialog dialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        ViseLog.i("wash mode size " + getResources().getStringArray(R.array.washModeTimeStrs).length);
        // Preset to the first time because the list opens with index 0 selected; confirming
        // without touching the list sends this value.
        chooseWashTimeValue = homeViewModel.getWashTimes().get(0);

        // Initial selection is 0 and waitForPositiveButton is false, so the selection callback
        // runs on every tap and only records the matching byte; nothing is sent until the confirm
        // button.
        MaterialDialog choiceDialog = DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, R.array.washModeTimeStrs, null, null, 0, false, getResources().getColor(R.color.colorPrimary, null), getResources().getColor(R.color.ripple_gray, null), new Function3<MaterialDialog, Integer, CharSequence, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog, Integer index, CharSequence text) {
                chooseWashTimeValue = homeViewModel.getWashTimes().get(index);
                ViseLog.i("chooseDevShareType-1 " + chooseWashTimeValue);
                return null;
            }
        });

        choiceDialog.positiveButton(R.string.text_confirm, null, charSequenceMaterialDialog -> {
            dialog.dismiss();
            ViseLog.i("chooseDevShareType-2 button " + chooseWashTimeValue);
            // The chosen time goes out with the open mode; progress, errors and the switch revert
            // are handled from here on by handleConfirmChangeWashMode and exeWashModelOper.
            handleConfirmChangeWashMode(clickType, DevInfoBean.dev_auto_wash_mode_open, chooseWashTimeValue);
            return null;
        });
        choiceDialog.negativeButton(R.string.text_cancel, null, charSequenceMaterialDialog -> {
            dialog.dismiss();
            if (clickType == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            return null;
        });
        // Neither an outside tap nor back closes this dialog, so it ends through one of its two
        // buttons: the command is sent or the switch is reverted.
        choiceDialog.cancelOnTouchOutside(false);
        choiceDialog.cancelable(false);
        choiceDialog.title(R.string.title_choose_wash_time, null);
        choiceDialog.show();
    }

    /**
     * Checks the context and BLE service, then routes by target mode: opening sends the wash
     * setting at once, closing first sends a lock and sets the mode only if that lock succeeds.
     * Any other mode value shows the failure toast with code -100.
     */
    private void handleConfirmChangeWashMode(int clickType, byte aimMode, byte washTime) {
        // The progress dialog is shown before the checks; the dismissDialog override closes it
        // together with mDialog and the connecting bar on each exit path.
        showProgressDialog(getString(R.string.waiting));
        // Outside MainActivity the change stops with only the dialog closed; the switch is not
        // toggled back on this path.
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            dismissDialog();
            return;
        }
        if (mBluetoothService == null) {
            ToastCommon.showToastInCenter_long(getActivity(), R.string.str_home_bind_bleServerNull);
            dismissDialog();
            if (clickType == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            return;
        }
        // The bound MAC addresses both the lock command and the wash-mode write.
        String devMac = LocalDevInfoManager.getBindDevMac();

        if (aimMode == DevInfoBean.dev_auto_wash_mode_open) {
            exeWashModelOper(clickType, aimMode,washTime, devMac);
        } else if (aimMode == DevInfoBean.dev_auto_wash_mode_close) {
            lockCardBeforeCloseWashMode(clickType, aimMode, washTime, devMac);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "-100"));
        }
    }

    /**
     * Writes wash mode and duration to the device over BLE with the app UUID. On success the
     * locally held raw info gets the new mode through the view model and the dialog closes; on
     * either failure callback the code is shown in a toast and a switch-sourced change is toggled
     * back.
     */
    private void exeWashModelOper(int clickType, byte aimMode, byte washTime, String devMac) {
        //设置洗车模式
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        // infoType 22 together with washMode and washTime forms this setting; the close path
        // passes dev_auto_wash_time_default as the time.
        setDevInfoNewBean.infoType = 22;
        setDevInfoNewBean.washMode = aimMode;
        setDevInfoNewBean.washTime = washTime;
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("home GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            if (clickType == WashWindowClickType_Switch) {
                binding.switchWash.toggle();
            }
            return;
        }
        // The connected device object is looked up for the bound MAC, logged as JSON, and passed
        // together with the MAC to setInfo_new.
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(devMac);
        Log.e("bluetoothLeDevice", GsonUtils.toJson(bluetoothLeDevice));
        mBluetoothService.setInfo_new(bluetoothLeDevice, devMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                homeViewModel.updateLocalCurrentRawDevInfo_washMode(aimMode);
                dismissDialog();
            }

            @Override
            public void onSyncFail(int reason) {
                ViseLog.i("switch wash err: " + reason);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + reason));
                dismissDialog();
                if (clickType == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onSyncFail2(int reason, byte rsp_code) {
                ViseLog.i("switch wash err: " + rsp_code);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + rsp_code));
                dismissDialog();
                if (clickType == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String versionCode) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String version) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean version) {

            }
        });

    }

    /**
     * Action 29 is the lock button's short-press code, so closing wash mode first sends a lock.
     * Only onSyncComplete continues to exeWashModelOper; a failure shows the code, closes the
     * dialog, leaves wash mode as it was and reverts a switch-sourced change.
     */
    private void lockCardBeforeCloseWashMode(int clickType, byte aimMode, byte washTime, String devMac) {
        //关闭洗车模式前先执行锁车操作
        mBluetoothService.execOper(null, devMac, 29, null, null, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                exeWashModelOper(clickType, aimMode, washTime, devMac);
            }

            @Override
            public void onSyncFail(int reason) {
                ViseLog.i("switch wash err: " + reason);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + reason));
                dismissDialog();
                if (clickType == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onSyncFail2(int reason, byte rsp_code) {
                ViseLog.i("switch wash lock err: " + rsp_code);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + rsp_code));
                dismissDialog();
                if (clickType == WashWindowClickType_Switch) {
                    binding.switchWash.toggle();
                }
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String versionCode) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String version) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean version) {

            }
        });


    }

    /**
     * Builds the progress dialog, registers the system Bluetooth state receiver on the activity
     * and starts the first data loads. A shared device with a network asks for its share detail,
     * an owned device with a network checks its binding on the server, and without a network
     * neither runs. It ends by registering the local BLE receivers and fetching the SIM data.
     */
    private void initData() {
        mDialog = (ProgressDialog) new ProgressDialog.Builder(getActivity()).get();
        mDialog.setMessage(getString(R.string.bleDev_connecting));
        bluetoothStateReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the activity, so onDestroyView unregisters it from the same activity and
        // catches IllegalArgumentException if that fails.
        getActivity().registerReceiver(bluetoothStateReceiver, intentFilter);
        homeViewModel.queryCurrentDevInfo();
        if (homeViewModel.isCurrentShareDev() && NetUtils.isNetworkConnected(getContext())) {
            homeViewModel.queryShareDevDetailInfo();
        } else {
            if (NetUtils.isNetworkConnected(getContext()))
                homeViewModel.queryBindDevsInServerAndCheckLocal();
        }
        registerBleConncetRecv();
        checkDeviceBind();
    }

    /**
     * Registers bleDevBroadcastReceiver for the disconnect and connect-init broadcasts; any
     * exception is printed and swallowed.
     */
    private void registerBleConncetRecv() {
        try {
            // LocalBroadcastManager keeps one entry per register call, so unregistering first
            // stops repeated calls from delivering each broadcast twice; the same receiver is then
            // registered once for each action.
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver, new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect));
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver, new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_connect_init));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the screen to the view model: observers for the current device, the connected flag,
     * the raw device info and the shared execution result, plus the touch listener on the four
     * operation buttons and the location helper used for log uploads.
     */
    public void initView() {
        retryTime = 0;
        homeViewModel.getCurrentDevInfo().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {
            @Override
            public void onChanged(GetDevResp resp) {
                if (resp == null) {
                    return;
                }
                // currentDevMac is set here and is what the broadcast handlers, checkDeviceBind,
                // getDeviceLog and the connecting timeout use; until this observer runs it is
                // null.
                currentDevMac = resp.getMac();
                ZApplication.getApplication().setDeviceID(resp.getId());
                // Three visibility cases: an ordinary shared device hides both config and remote
                // operation, a super-shared device keeps config but hides remote operation, and an
                // owned device shows both. Any shared device hides the SIM row.
                boolean superShare = false;
                if (resp.getShareDevInfo() != null && (ShareDevRequest.share_type_super.equals(resp.getShareDevInfo().getType()))) {
                    superShare = true;
                }

                if (resp.isSharedDev() && !superShare) {
                    //普通分享设备
                    binding.itemConfig.setVisibility(View.GONE);
                    binding.itemDevRemoteOper.setVisibility(View.GONE);
                } else {
                    //normal
                    binding.itemConfig.setVisibility(View.VISIBLE);
                    binding.itemDevRemoteOper.setVisibility(View.VISIBLE);
                    if (superShare) {
                        binding.itemDevRemoteOper.setVisibility(View.GONE);
                    }
                }
                //分享设备不显示SIM卡的信息
                if (resp.isSharedDev()) {
                    binding.layoutUserSim.setVisibility(View.GONE);
                } else {
                    binding.layoutUserSim.setVisibility(View.VISIBLE);
                }
            }
        });

        // setSelected switches the connected styling of the info card and the state label. The
        // plate number from the cached cloud record is shown in both states; the field is cleared
        // only when disconnected and no record exists.
        homeViewModel.getDevConnected().observe(getViewLifecycleOwner(), (connected) -> {
            ViseLog.i("devConnected ob: " + connected);
            binding.clAutoInfo.setSelected(connected);
            binding.tvKeyConnectState.setSelected(connected);
            binding.tvLabelKey.setText(getString(R.string.str_bluetooth, ""));
            GetDevResp devResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
            if (connected) {
                if (devResp != null) {
                    binding.tvAutoID.setText(devResp.getHphm());
                }
                binding.tvKeyConnectState.setText(R.string.bluetooth_connected);
            } else {
                if (devResp != null) {
                    binding.tvAutoID.setText(devResp.getHphm());
                } else {
                    binding.tvAutoID.setText("");
                }
                binding.tvKeyConnectState.setText(R.string.bluetooth_not_connect);
            }
            binding.clAutoInfo.setVisibility(View.VISIBLE);
        });

        // Each raw device info change refreshes the wash-mode label and switch and may raise the
        // one-shot warnings.
        homeViewModel.getCurrentRawDevInfoNew().observe(getViewLifecycleOwner(), devInfoBean -> {
            ViseLog.i("getCurrentRawDevInfoNew ob: " + "----");
            updateDevInfoNew(devInfoBean);
        });

        homeViewModel.getBindServerConnected().observe(getViewLifecycleOwner(), connected -> {
        });
        // One observer handles all view-model jobs; each result is dispatched by exeType and then
        // the LiveData is reset, so the same result is not handled twice.
        homeViewModel.getExeRes().observe(getViewLifecycleOwner(), exeResBean -> {
            if (exeResBean == null || exeResBean.exeType == null) {
                return;
            }
            // exeRes "0" marks the initial value rather than a finished call and is skipped.
            if ("0".equals(exeResBean.exeRes)) {
                //init val, return
                return;
            }
            if (HomeViewModel.exeType_query_bind_dev_and_check.equals(exeResBean.exeType)) {
                onQueryDevBindRes(exeResBean);
            } else if (HomeViewModel.exeType_query_share_dev_detail.equals(exeResBean.exeType)) {
                onQueryShareDevDetailRes(exeResBean);
            } else if (MineViewModel.exeType_Check_App_Ver.equals(exeResBean.exeType)) {
                onCheckAppVerRes(exeResBean);
            } else if (HomeViewModel.exeType_query_dev_one.equals(exeResBean.exeType)) {
                onGetDevInfoFromCloudRes(exeResBean);
            }
            //执行一次就重置,注意，这里在上面那个判断之后
            homeViewModel.getExeRes().setValue(null);
            // The local exeResBean is checked because the LiveData was just cleared. After a
            // version check the cloud device query runs as init_oper, so its result changes
            // nothing on screen.
            if (MineViewModel.exeType_Check_App_Ver.equals(exeResBean.exeType)) {
                getDevInfo_type = getDevInfo_type_init_oper;
                homeViewModel.queryDevsInfoFromCloud();
            }
        });

        // 开车按钮事件
        binding.layoutAutoOpen.setOnTouchListener(this.openBtnOnTouchListener3);
        binding.layoutAutoFind.setOnTouchListener(openBtnOnTouchListener3);
        binding.layoutAutoLock.setOnTouchListener(openBtnOnTouchListener3);
        binding.layoutAutoTrunk.setOnTouchListener(openBtnOnTouchListener3);
        // Each fix reported by LocationHelper triggers one upload with those coordinates; updates
        // are started from postLog(int).
        mLocationHelper = new LocationHelper(getActivity(), (latitude, longitude) -> {
            Log.e("Location->latitude:", String.valueOf(latitude));
            Log.e("Location->longitude:", String.valueOf(longitude));
            postLog(latitude, longitude);
        });
    }

    /**
     * Sends one report with the GPS time, current MAC, last lock status and the latest device
     * debug text. If no debug text was read in this session, the copy saved under "log_message" is
     * used instead. The outcome is only logged.
     */
    private void postLog(double latitude, double longitude) {
        ReportLogRequest request = new ReportLogRequest();
        request.gpsTime = System.currentTimeMillis();
        request.mac = currentDevMac;
        if (TextUtils.isEmpty(logMessage)) {
            logMessage = (String) SimpleConfig.getParam(getActivity(), "log_message", "");
        }
        request.lastLog = logMessage;
        request.longitude = longitude;
        request.latitude = latitude;
        request.lockStatus = lockStatus;
        SuperKeyApiServer superKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<Object>> call = superKeyApiServer.reportLog(request);
        call.enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ViseLog.e("上报日志成功：" + response);
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                ViseLog.e("上报日志错误：" + t.getLocalizedMessage());
            }
        });
    }



    /**
     * Routes the two local BLE broadcasts registered in registerBleConncetRecv to the disconnect
     * and connected-init handlers; other actions are ignored.
     */
    private BroadcastReceiver bleDevBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect.equals(intent.getAction())) {
                onRecvBleDisconnectMsg(intent);
            } else if (AutoKeyBLEAttributes.action_broadcast_ble_dev_connect_init.equals(intent.getAction())) {
                onRecvBleConnectedInitMsg(intent);
            }
        }
    };
    /**
     * True once the 5-second timer has sent the release code during the current press; ACTION_UP
     * and ACTION_CANCEL read it so release is not sent again. Handling the long-press message sets
     * it back to false.
     */
    private boolean isBtnReleaseActionExe = false;
    /**
     * Time of the last accepted ACTION_DOWN; ACTION_UP and ACTION_CANCEL compare against it with
     * the 300 ms long-press threshold.
     */
    private long btnDownTime = 0;
    /**
     * Main-thread handler for the two timer messages: what 1 carries the long-press code and what
     * 2 the release code, both in msg.obj. It also holds the 12-second connecting timeout and the
     * delayed debug-log read, and reportLog and onPause clear everything queued on it.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {      //延时器发的消息  是长按事件
                isBtnReleaseActionExe = false;
                handleOPENOper_msg((int) msg.obj);
            } else if (msg.what == 2) {     //延时器发的消息  松手事件
                // 长按超时未松手   走这里
                isBtnReleaseActionExe = true;
                handleOPENOper_msg((int) msg.obj);
            }
        }
    };
    /**
     * Action codes for the current press, overwritten at the start of every touch event from the
     * touched view's id; the defaults are the open button's codes.
     */
    private int oper_action_btn_press = 8;
    private int oper_action_btn_release = 9;
    private int oper_action_btn = 27;
    private int oper_action_btn_short = 27;
    private int oper_action_btn_long = 28;
    final View.OnTouchListener openBtnOnTouchListener3 = new View.OnTouchListener() {

        @Override
        public boolean onTouch(final View btn, MotionEvent event) {
            // postLog(1) for open and postLog(0) for lock run on every touch event of those
            // buttons, moves included, and postLog(int) throttles them; the find and trunk buttons
            // report nothing.
            if (btn.getId() == R.id.layout_auto_open) {
                oper_action_btn_press = 8;
                oper_action_btn_release = 9;
                oper_action_btn_short = 27;
                oper_action_btn_long = 28;
                postLog(1);
            } else if (btn.getId() == R.id.layout_auto_find) {
                oper_action_btn_press = 12;
                oper_action_btn_release = 13;
                oper_action_btn_short = 31;
                oper_action_btn_long = 32;
            } else if (btn.getId() == R.id.layout_auto_lock) {
                oper_action_btn_press = 10;
                oper_action_btn_release = 11;
                oper_action_btn_short = 29;
                oper_action_btn_long = 30;
                postLog(0);
            } else if (btn.getId() == R.id.layout_auto_trunk) {
                oper_action_btn_press = 14;
                oper_action_btn_release = 15;
                oper_action_btn_short = 33;
                oper_action_btn_long = 34;
            }

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // performClick is called because onTouch consumes the event, so click and
                // accessibility handling on the view still run.
                btn.performClick();
                btn.setSelected(true);
                handleBtnOperEnable_actionDown(btn);
                //使用handler ，防止 按钮长按 测试长按位置的时候，按钮实际的操作可能不是想要的那个
                cancelTimer();
                cancelTimer_release();

                // Without a cached device or with an explicit disconnect the down event is
                // consumed but no timer starts; ACTION_UP then handles the navigation or
                // reconnect.
                if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                    return true;
                }
                //连接上才能按
                Boolean val = homeViewModel.getDevConnected().getValue();
                if (val != null && !val) {
                    return true;
                }
                // 300 ms after the press the long-press code goes out unless ACTION_UP has
                // cancelled the timer first. The code is read when the task runs, from the fields
                // set at the start of this touch.
                btnDownTime = System.currentTimeMillis();
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = oper_action_btn_long;
                        handler.sendMessage(msg);
                    }
                };
                timer.schedule(timerTask, 300);


                // After 5 s the release code is sent even if the finger is still down, and
                // handling it marks release as sent.
                timer_cmd_release = new Timer();
                timerTask_cmd_release = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = oper_action_btn_release;
                        handler.sendMessage(msg);
                    }
                };
                timer_cmd_release.schedule(timerTask_cmd_release, 5 * 1000);

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                btn.performClick();
                btn.setSelected(false);
                // Up with no cached device also cancels both timers and re-enables all buttons
                // before sending the user to the dashboard.
                if (!LocalDevInfoManager.isCacheOperDevInfo()) {
                    ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                    Navigation.findNavController(btn).navigate(R.id.navigation_dashboard);
                    cancelTimer();
                    cancelTimer_release();
                    handleBtnOperEnable_actionUp();
                    return true;
                }
                Boolean val = homeViewModel.getDevConnected().getValue();
                // On an explicit disconnect the press is dropped; if no connection attempt is
                // running, a toast says so and initBle retries.
                if (val != null && !val) {
                    cancelTimer();
                    cancelTimer_release();
                    handleBtnOperEnable_actionUp();
                    String devMac = LocalDevInfoManager.getBindDevMac();
                    if (ViseBluetooth2.getInstance().isDevConnecting(devMac)) {
                        ToastCommon.showToastInCenter_once(getActivity(), R.string.str_home_try_connecte_dev);
                    } else {
                        ToastCommon.showToastInCenter_once(getActivity(), R.string.str_home_dev_disconnect);
                        initBle();
                    }
                    return true;
                } else {
                    // While the command runs all four buttons are disabled; they are enabled again
                    // below, or by operBleExe once a short or release command completes.
                    handleBtnOperUnEnable();
                }

                //取消长按事件
                if (System.currentTimeMillis() - btnDownTime < 300) {
                    cancelTimer();
                    cancelTimer_release();
                    //只处理原始的短按逻辑   短按执行固定的操作
                    handleOPENOper_msg(oper_action_btn_short);
                    handleBtnOperEnable_actionUp();
                } else if (!isBtnReleaseActionExe) {
                    //处理按钮的松手事件
                    handleOPENOper_msg(oper_action_btn_release);
                    handleBtnOperEnable_actionUp();
                    cancelTimer_release();
                } else {
                    //松手事件已经执行了，就不再发送松手
                    handleBtnOperEnable_actionUp();
                }

            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                cancelTimer();
                // A cancelled gesture held for 300 ms or longer still sends release if the
                // 5-second timer has not, so a long press that started gets its release; a shorter
                // one sends nothing. Selection is then cleared on all four buttons.
                if (timer_cmd_release != null && !isBtnReleaseActionExe && System.currentTimeMillis() - btnDownTime >= 300) {
                    handleOPENOper_msg(oper_action_btn_release);
                }
                cancelTimer_release();
                handleBtnOperEnable_actionUp();
                handleBtnOperEnable_actionCancel();
                return true;
            }
            // Other events, such as moves, return false and are not consumed.
            return false;
        }

    };


    //处理定位服务开启结果
    ActivityResultLauncher<Integer> launcher_location_server = registerForActivityResult(new OpenGPSResultContract(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean isGpsOpened) {
            if (isGpsOpened) {
                checkPermissions();
            } else {
                ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            }
        }
    });

    //重写结果协定，返回结果是否打开了蓝牙，true就是开了
    ActivityResultLauncher<Integer> launcher_BlueTooth = registerForActivityResult(new OpenBlueToothResultContract(), new ActivityResultCallback<Boolean>() {
        @Override
        public void onActivityResult(Boolean isGpsOpened) {
            if (isGpsOpened) {
                checkPermissions();
                ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_open);
            } else {
                ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            }
        }
    });

    /**
     * 申请GPS定位，不是申请权限，只有打开定位GPS和不打开的区别
     */
    class OpenGPSResultContract extends ActivityResultContract<Integer, Boolean> {
        @Override
        public Intent createIntent(@NonNull Context context, Integer input) {
            // The Integer input given to launch is ignored; the intent opens the system location
            // source settings.
            return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        }

        /**
         * Convert result obtained from {@link Activity#onActivityResult(int, int, Intent)} to
         * an output value that you can use. For example: <p></p>
         * <p>
         * This method is still invoked even if {@code resultCode} != {@link Activity#RESULT_OK}
         * (e.g. it was cancelled or failed for some other reason), and it is up to you
         * to check and handle these cases in your implementation of this method.
         *
         * @param resultCode well, the result code
         * @param intent     the returned data
         */
        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // resultCode and intent are ignored: on return from settings the location state is
            // read again, so the answer is true only if location is now on.
            return BleUtil.isLocationEnable(getContext());
        }
    }

    /**
     * 打开蓝牙
     */
    class OpenBlueToothResultContract extends ActivityResultContract<Integer, Boolean> {
        @Override
        public Intent createIntent(@NonNull Context context, Integer input) {
            // Asks the system to turn Bluetooth on; the Integer input given to launch is ignored.
            return new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        }

        /**
         * Convert result obtained from {@link Activity#onActivityResult(int, int, Intent)} to
         * an output value that you can use. For example: <p></p>
         * <p>
         * This method is still invoked even if {@code resultCode} != {@link Activity#RESULT_OK}
         * (e.g. it was cancelled or failed for some other reason), and it is up to you
         * to check and handle these cases in your implementation of this method.
         *
         * @param resultCode well, the result code
         * @param intent     the returned data
         */

        @Override
        public Boolean parseResult(int resultCode, @Nullable Intent intent) {
            // The adapter state is read directly, so the answer reflects Bluetooth being on after
            // return, whatever the result code says.
            final BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            return bluetoothAdapter.isEnabled();
        }
    }

    /**
     * Closing mDialog and clearing every queued handler item on pause drops the 12-second
     * connecting timeout, a pending delayed log read and any timer messages already posted.
     */
    @Override
    public void onPause() {
        super.onPause();
        mDialog.dismiss();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Mirrors the device's wash mode onto the label and switch, then raises the low-power and
     * wash-open warnings at most once per view. setChecked here does not start a mode change,
     * since the switch listener ignores changes that are not pressed. A null bean changes nothing.
     */
    private void updateDevInfoNew(DevInfoBean devInfoBean) {
        ViseLog.i("updateDevInfoNew -------: ");
        if (devInfoBean != null) {
            byte washMode = devInfoBean.getData_str_wash_mode();
            if (DevInfoBean.dev_auto_wash_mode_open == washMode) {
                //已开启
                binding.tvCarWashState.setSelected(true);
                binding.tvCarWashState.setText(R.string.str_label_started);
                binding.switchWash.setChecked(true);
            } else {
                //已关闭
                binding.tvCarWashState.setSelected(false);
                binding.tvCarWashState.setText(R.string.str_label_close);
                binding.switchWash.setChecked(false);
            }
            //提示电量
            if (devInfoBean.isLowPower() && isAlreadShowAlertDialog_power == false) {
                //显示弹窗
                showLowPowerAlertDialog();
            }
            //提示开启了自动洗车
            if (devInfoBean.isWashModeOpen() && isAlreadShowAlertDialog_wash == false) {
                showWashModeOpenAlertDialog();
            }
        }
    }

    /**
     * Low-power warning; the red span runs from 0 to the string's length, so the whole message is
     * red. Showing it sets the one-shot flag.
     */
    private void showLowPowerAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        // 设置提示弹窗文字，变色
        String str = getString(R.string.str_dev_low_power_warning);
        SpannableStringBuilder builder1 = new SpannableStringBuilder(str);
        builder1.setSpan(new ForegroundColorSpan(Color.RED), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(builder1);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        isAlreadShowAlertDialog_power = true;
    }

    /**
     * Wash-open warning shown once per view when the device reports wash mode open.
     */
    private void showWashModeOpenAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_warning);
        // 设置提示弹窗文字，变色
        String textShowForPreAndApp = getString(R.string.str_dev_wash_mode_open_pre);
        String textShowForBold = getString(R.string.str_dev_wash_mode_open);
        // Only the bold string goes into the builder; the pre string only sets where styling
        // starts. With a pre string of 10 characters and a bold one of 30, indices 9 to 29 are red
        // and bold. The pre string must be non-empty and no longer than the bold string plus one,
        // or setSpan throws.
        SpannableStringBuilder builder1 = new SpannableStringBuilder(textShowForBold);
        // 设置前文字正常显示，后文字红色加粗
        builder1.setSpan(new ForegroundColorSpan(Color.RED), textShowForPreAndApp.length() - 1, textShowForBold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(new StyleSpan(Typeface.BOLD), textShowForPreAndApp.length() - 1, textShowForBold.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(builder1);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
        isAlreadShowAlertDialog_wash = true;
    }

    /**
     * Handles the share-detail query. Result "1" with a state equal to shareState_cancel starts
     * the cancel flow; result "1" with any other state, or any result other than "0" and "1",
     * shows the can-use toast. Result "1" with null data ends silently.
     */
    private void onQueryShareDevDetailRes(ExeResBean exeResBean) {
        if (exeResBean == null || !exeResBean.exeType.equals(HomeViewModel.exeType_query_share_dev_detail)) {
            return;
        }
        String res = exeResBean.exeRes;
        if ("0".equals(res)) {
            return;
        }
        if (String.valueOf(1).equals(res)) {
            ShareDevInfo shareDevInfo = (ShareDevInfo) exeResBean.data;
            if (shareDevInfo == null) {
                return;
            }
            if (ShareDevInfo.shareState_cancel.equals(shareDevInfo.getState())) {
                //share dev canceled, remove cache
                dismissDialog();
                showShareDevCanceledDialog();
            } else {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_share_can_use));
            }
        } else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_share_can_use));
        }
    }

    /**
     * Not cancelable by back or outside taps, so the only way out is confirm, which clears the
     * share cache through the view model.
     */
    private void showShareDevCanceledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(R.string.str_share_dev_canceled);
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            handleShareDevCanceled();
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void handleShareDevCanceled() {
        homeViewModel.shareDevCanceledClearCache();
    }

    /**
     * Handles the server binding check. Result "1" with resCode_check_dev_no_binded shows the
     * unbind dialog; any other code is only logged, as is a failed check.
     */
    private void onQueryDevBindRes(ExeResBean exeResBean) {
        if (exeResBean == null || !exeResBean.exeType.equals(HomeViewModel.exeType_query_bind_dev_and_check)) {
            return;
        }
        String res = exeResBean.exeRes;
        if ("0".equals(res)) {
            return;
        }
        if (String.valueOf(1).equals(res)) {
            String resCode = (String) exeResBean.data;
            if (resCode == null) {
                return;
            }
            if (HomeViewModel.resCode_check_dev_no_binded.equals(resCode)) {
                //dev unbind by server, remove cache and redirect to dashboard
                dismissDialog();
                showDevUnbindDialog();
            } else {
                //dev bind on server, do nothing
                ViseLog.i("home-check app dev bind- ok ");
            }
        } else {
            ViseLog.i("home-check app dev bind- fail: " + res);
        }
    }

    /**
     * Confirm clears the local device cache and goes to the dashboard; the dialog cannot be
     * dismissed otherwise. mDialog is closed as soon as this dialog appears.
     */
    private void showDevUnbindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(R.string.str_key_dev_unbind);
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            homeViewModel.devUnbindClearCache();
            Navigation.findNavController(requireView()).navigate(R.id.navigation_dashboard);
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

    }
    /**
     * Firmware version from the last successful init in this fragment, null until then. The config
     * click and checkBatteryIgnoreSetting read the minor number from devVerStr2.
     */
    DevVersionBean devVersionBean;
    /**
     * On result "1" with a non-empty version, shows the forced or normal update dialog; the file
     * name is the version plus ".apk", so "3.2.0" becomes "3.2.0.apk". Other results are only
     * logged.
     */
    private void onCheckAppVerRes(ExeResBean exeResBean) {
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            if (exeResBean.data == null) {
                ViseLog.i("home-check app ver fail- data null: ");
                return;
            }

            AppLastVerInfo appLastVerInfo = (AppLastVerInfo) exeResBean.data;
            //check sever back data
            if (appLastVerInfo.getVersion() == null || appLastVerInfo.getVersion().isEmpty()) {
                ViseLog.i("home-check app ver fail- data version null");
                return;
            }
            String tip = appLastVerInfo.getRemark();
            String url = appLastVerInfo.getUrl();
            String name = appLastVerInfo.getVersion() + ".apk";

            if (AppLastVerInfo.force_yes.equals(appLastVerInfo.getIsForce())) {
                //force
                AppUpdateManager.showUpdateDialogForForce(getActivity(), tip, url, name);
            } else {
                //not force
                AppUpdateManager.showUpdateDialogForNormal(getActivity(), tip, url, name);
            }
        } else {
            ViseLog.i("home-check app ver fail: " + res);
        }
    }

    /**
     * Handles a cloud device query. For a button query the progress dialog closes first, failures
     * toast, and an online device opens the remote screen while an offline one toasts; for an init
     * query nothing shows.
     */
    private void onGetDevInfoFromCloudRes(ExeResBean exeResBean) {
        if (getDevInfo_type == getDevInfo_type_btn_oper) {
            dismissDialog();
        }
        String res = exeResBean.exeRes;
        if (String.valueOf(1).equals(res)) {
            if (exeResBean.data == null) {
                ViseLog.i("DevRemoteOperate get DevInfo Cloud fail- data null: ");
                if (getDevInfo_type == getDevInfo_type_btn_oper) {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
                }
                return;
            }

            GetDevResp resp = (GetDevResp) exeResBean.data;
            ViseLog.i("DevRemoteOperate online-  " + resp.isOnline());
            if (getDevInfo_type == getDevInfo_type_btn_oper) {
                if (resp.isOnline()) {
                    // The remote screen takes its device from a static field, so it is set right
                    // before the activity starts.
                    DevRemoteOperActivity.selectedDevInfo = homeViewModel.getCurrentDevInfo().getValue();
                    startActivity(new Intent(getContext(), DevRemoteOperActivity.class));
                } else {
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_remote_offline));
                }
            }

        } else {
            if (getDevInfo_type == getDevInfo_type_btn_oper) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
            }
            ViseLog.i("home-check app ver fail: " + res);
        }
    }

    //region ======================操作按钮点击统一处理，不分主按钮和开车按钮============================


    private void cancelTimer() {
        // Timer.cancel stops future runs but leaves a message already posted on the handler;
        // nulling the field marks the long-press timer as gone.
        try {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulling timer_cmd_release is what tells ACTION_CANCEL that no release timer is pending.
     */
    private void cancelTimer_release() {
        try {
            if (timer_cmd_release != null) {
                timer_cmd_release.cancel();
                timer_cmd_release = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-enables all four buttons; the null check and catch let it run from BLE callbacks that
     * arrive after onDestroyView has cleared the binding.
     */
    private void handleBtnOperEnable_actionUp() {
        try {
            if (binding == null) {
                return;
            }
            binding.layoutAutoOpen.setEnabled(true);
            binding.layoutAutoFind.setEnabled(true);
            binding.layoutAutoLock.setEnabled(true);
            binding.layoutAutoTrunk.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the pressed look on all four buttons after a cancelled gesture.
     */
    private void handleBtnOperEnable_actionCancel() {
        binding.layoutAutoOpen.setSelected(false);
        binding.layoutAutoFind.setSelected(false);
        binding.layoutAutoLock.setSelected(false);
        binding.layoutAutoTrunk.setSelected(false);
    }

    /**
     * Disables all four buttons while a command from ACTION_UP is in flight.
     */
    private void handleBtnOperUnEnable() {
        binding.layoutAutoOpen.setEnabled(false);
        binding.layoutAutoFind.setEnabled(false);
        binding.layoutAutoLock.setEnabled(false);
        binding.layoutAutoTrunk.setEnabled(false);
    }
    /**
     * Only the pressed button stays enabled, matched by view id, so another button cannot start a
     * command during this press.
     */
    private void handleBtnOperEnable_actionDown(View btn) {
        //按下时禁用其他按钮
        ArrayList<View> views = new ArrayList<>(4);
        views.add(binding.layoutAutoOpen);
        views.add(binding.layoutAutoFind);
        views.add(binding.layoutAutoLock);
        views.add(binding.layoutAutoTrunk);
        for (View v : views) {
            if (v.getId() != btn.getId()) {
                v.setEnabled(false);
            }
        }


    }

    /**
     * Each action code, from a timer or from ACTION_UP, is queued on openHandler as the message's
     * what instead of being sent here directly.
     */
    private void handleOPENOper_msg(int action) {
        Message msg = openHandler.obtainMessage();
        msg.what = action;
        openHandler.sendMessage(msg);
    }

    /**
     * Runs one queued action code. Outside MainActivity or with no BLE service it resumes
     * openHandler and re-enables the buttons; otherwise lock codes may close wash mode first and
     * every code ends in operBleExe.
     */
    private void handleOPENOper(int action) {
        if (getActivity() == null || !(getActivity() instanceof MainActivity)) {
            openHandler.resume();
            handleBtnOperEnable_actionUp();
            return;
        }
        if (mBluetoothService == null) {
            ToastCommon.showToastInCenter_long(getActivity(), R.string.str_home_bind_bleServerNull);
            openHandler.resume();
            handleBtnOperEnable_actionUp();
            return;
        }
        String devMac = LocalDevInfoManager.getBindDevMac();

        DevInfoBean currentDevInfo = LocalDevInfoManager.getLocalRawDevInfo();
        //锁车操作时，如洗车模式已开启，先关闭洗车模式
        if (action == 29 || action == 11) {

            if (currentDevInfo != null && currentDevInfo.isWashModeOpen()) {
                SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
                setDevInfoNewBean.infoType = 22;
                setDevInfoNewBean.washMode = SetDevInfoNewBean.washMode_close;
                appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
                if (appUUIDBytes == null) {
                    ViseLog.i("home GetDevInfo bind  appUUIDBytes null: ");
                    operBleExe(action, devMac);
                    return;
                }
                mBluetoothService.setInfo_new(null, devMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                        // Only a successful close updates the locally held wash mode; the failure
                        // callbacks below just log and still send the lock.
                        homeViewModel.updateLocalCurrentRawDevInfo_washMode(SetDevInfoNewBean.washMode_close);
                        operBleExe(action, devMac);

                    }

                    @Override
                    public void onSyncFail(int reason) {
                        ViseLog.i("switch wash err: " + reason);
                        operBleExe(action, devMac);
                    }

                    @Override
                    public void onSyncFail2(int reason, byte rsp_code) {
                        ViseLog.i("switch wash err: " + rsp_code);
                        operBleExe(action, devMac);
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String versionCode) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float progress, String version) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean version) {

                    }
                });

            } else {
                operBleExe(action, devMac);
            }
        } else {
            operBleExe(action, devMac);
        }

    }

    /**
     * Sends one action code to the bound MAC. Every callback resumes openHandler. Success
     * re-enables the buttons and toasts only for codes in the release or short sets, so after a
     * long-press code they stay disabled until the release completes; both failures re-enable
     * them.
     */
    private void operBleExe(int operType, String devMac) {
        //按操作类型operType向蓝牙设备发送操作命令
        mBluetoothService.execOper(null, devMac, operType, null, null, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                openHandler.resume();
                if (AutoKeyBLEAttributes.ble_action_oper_release_sets.contains(operType) || AutoKeyBLEAttributes.ble_action_oper_short_sets.contains(operType)) {
                    ToastCommon.showToastInCenter_once(ZApplication.getAppContext(), R.string.str_home_oper_sendOk);
                    handleBtnOperEnable_actionUp();
                }
            }

            @Override
            public void onSyncFail(int reason) {
                openHandler.resume();
                handleBtnOperEnable_actionUp();
            }

            @Override
            public void onSyncFail2(int reason, byte rsp_code) {
                openHandler.resume();
                handleBtnOperEnable_actionUp();
                ViseLog.i("open oper fail-- errCode_local:" + reason + " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{rsp_code}));
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String versionCode) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String version) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean version) {

            }
        });
    }

    /**
     * Queue between touch handling and BLE sends: processMessage turns each message's what into
     * handleOPENOper, and storeMessage returns true for every message. Each exit of handleOPENOper
     * and operBleExe calls resume(), and clearBLEOperHandler clears the queue and resumes it.
     */
    PauseHandler openHandler = new PauseHandler(Looper.getMainLooper()) {
        @Override
        protected void processMessage(Message msg) {
            handleOPENOper(msg.what);
        }

        @Override
        protected boolean storeMessage(Message message) {
            return true;
        }
    };

    /**
     * Tasks held by timer and timer_cmd_release; their run() reads the action code fields when it
     * fires.
     */
    TimerTask timerTask;
    TimerTask timerTask_cmd_release;
    //endregion


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ViseLog.i("home onAttach");
    }

    /**
     * initBle runs on every start, so returning to this screen rechecks the device connection.
     */
    @Override
    public void onStart() {
        super.onStart();
        initBle();
    }

    /**
     * With no bound MAC the user is sent to the dashboard. A MAC that the stack reports connected
     * with init complete takes the short path: bind the service if needed or read device info,
     * mark connected and schedule the log read. Otherwise the service is bound, the device marked
     * disconnected and the permission check started.
     */
    private void initBle() {
        String devMac = LocalDevInfoManager.getBindDevMac();
        if (devMac == null || devMac.isEmpty()) {
            homeViewModel.setDevConnected(false);
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_cache);
            Navigation.findNavController(requireView()).navigate(R.id.navigation_dashboard);
        } else {
            State state = ViseBluetooth2.getInstance().getState(devMac);
            if (state != null) {
                ViseLog.e("initBle: connected state：" + state.getCode());
            } else {
                ViseLog.e("initBle: connected state：" + "null");
            }
            if (ViseBluetooth2.getInstance().isConnected(devMac) && isDevInitComplete) {
                //connected, update ui
                ViseLog.e("initBle: connected true");
                if (mBluetoothService == null) {
                    //如果有持有的连接，还是需要重新绑定服务的
                    try {
                        // The local receiver is unregistered before binding again; the connect
                        // flow registers it again through registerBleConncetRecv.
                        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindService(getContext());
                    ViseLog.e("initBle: bindService");
                } else {
                    ViseLog.e("initBle ok, bindServe ok, getInfo: ");
                    // 如果已经绑定过了，去获取一下设备的信息
                    exeGetDevInfoBleCMD(devMac);
                }
                homeViewModel.setDevConnected(true);
                // Every confirmed connection schedules one debug-log read through reportLog.
                reportLog();
            } else {
                bindService(getContext());
                ViseLog.e("initBle: connected false");
                homeViewModel.setDevConnected(false);
                // A device not yet connected, or connected without a finished init here, goes
                // through the permission check before any scan.
                checkPermissions();
            }
        }
    }

    /**
     * Shows the inline progress bar, clears the Bluetooth icon's selected state and opens mDialog
     * with its 12-second timeout; skipped once the binding is gone.
     */
    private void showConnectingUI() {
        if (binding != null) {
            binding.prgbarConnectLoading.setVisibility(View.VISIBLE);
            binding.ivBluetooth.setSelected(false);
            showDialogdddddd();
        }
    }

    /**
     * Reverses showConnectingUI and closes mDialog; the dismissDialog override calls it, so each
     * dismissDialog in this class also ends the connecting UI.
     */
    private void dismissConnectingUI() {
        if (binding != null) {
            binding.prgbarConnectLoading.setVisibility(View.GONE);
            binding.ivBluetooth.setSelected(true);
            mDialog.dismiss();
        }
    }

    /**
     * Shows mDialog and posts a 12-second timeout that closes it and sets the connected flag from
     * the stack's actual state for currentDevMac. reportLog and onPause clear the handler, which
     * also drops this timeout.
     */
    private void showDialogdddddd() {
        mDialog.show();
        //12秒后关闭进度框并按实际连接状态刷新
        handler.postDelayed(() -> {
            mDialog.dismiss();
            homeViewModel.setDevConnected(ViseBluetooth2.getInstance().isConnected(currentDevMac));
        }, 12000);
    }

    /**
     * Asks the user to turn on location. Confirm opens location settings through
     * launcher_location_server, whose result reruns the permission check; a launch failure or
     * cancel only shows a toast. The dialog closes only through its buttons.
     */
    private void showEnableLocationDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(R.string.gps_for_bluethooth);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                //使用新方法，重写返回的结果
                try {
                    launcher_location_server.launch(123);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
                }
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(false);
        AlertDialog ad = builder.create();
        ad.setCanceledOnTouchOutside(false);
        ad.show();
    }

    @Override
    protected void handleBindServerOK() {
        // Once the service is bound, the dialogs close and the connect flow continues.
        dismissDialog();
        connectBleDevPrepareOK();
    }

    /**
     * With all permissions granted the adapter must be on: if it is off, the device is marked
     * disconnected and the enable request launches, whose result reruns this check. With Bluetooth
     * on, a missing service is bound, which continues through handleBindServerOK; a bound service
     * connects at once.
     */
    @Override
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);
        //申请完全部权限 可以执行相关操作了
        ViseLog.i("on permission : " + mBluetoothService);
        //需要先打开蓝牙
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            homeViewModel.setDevConnected(false);
            try {
                launcher_BlueTooth.launch(456);
            } catch (Exception e) {
                e.printStackTrace();
                ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            }
            return;
        }

        //手机的蓝牙已经打开，但是服务还没有连接起来时先绑定服务
        if (mBluetoothService == null) {
            bindService(getContext());
        } else {
            connectBleDevPrepareOK();
        }

    }


    /**
     * Lists the missing permissions by their readable names from ConfigUtil.permissionNotifyStr,
     * or by the raw permission string when unmapped. Two permissions build ` "A", "B",` and the
     * last comma is removed, giving ` "A", "B"`; an empty or null array uses an empty list.
     */
    @Override
    public void onNotAllPermissionGranted(String[] permissions) {
        super.onNotAllPermissionGranted(permissions);
        //存在没有的权限，展示提示信息
        if (permissions != null && permissions.length > 0) {
            StringBuilder permissenStr = new StringBuilder();
            for (String permission : permissions) {
                Integer resId = ConfigUtil.permissionNotifyStr.get(permission);
                permissenStr.append(" \"");
                if (resId != null) {
                    permissenStr.append(getString(resId.intValue()));
                } else {
                    permissenStr.append(permission);
                }
                permissenStr.append("\"");
                permissenStr.append(",");
            }
            permissenStr.deleteCharAt(permissenStr.lastIndexOf(","));
            showPermissionNotAllGrantedNotifyDialog(getString(R.string.str_permission_not_granted_notify, permissenStr));
        } else {
            showPermissionNotAllGrantedNotifyDialog(getString(R.string.str_permission_not_granted_notify, ""));
        }
    }

    /**
     * Informational only: the single button closes the dialog and nothing is retried.
     */
    private void showPermissionNotAllGrantedNotifyDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.dialog_btn_know, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onPermissionGranted(String permission) {

    }

    /**
     * With no service only the local receivers are registered. With a service the app UUID is
     * required, then the A2DP check for currentDevMac decides: connected marks the device
     * connected at once, otherwise the BLE scan and init runs.
     */
    private void connectBleDevPrepareOK() {
        if (mBluetoothService == null) {
            registerBleConncetRecv();
        } else {
            appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
            if (appUUIDBytes == null) {
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
                return;
            }

            UtilsKt.checkDeviceA2dpConnection(currentDevMac, connected -> {
                if (connected) {
                    homeViewModel.setDevConnected(true);
                } else {
                    execInitAndConnectedByMac();
                }
                return null;
            });



        }
    }
    /**
     * Scans for the stored MAC, connects and initialises the device with the app UUID.
     * isNeedToastDisconntMsg stays true during this attempt so failures toast here instead of in
     * the disconnect handler. Success saves the raw info, marks the device connected, stores the
     * firmware version and may force a firmware update; failure marks the device disconnected.
     */
    public void execInitAndConnectedByMac() {
        ViseLog.i("execInitAndConnectedByMac-------");

        isNeedToastDisconntMsg = true;
        showConnectingUI();

        clearBLEOperHandler();
        // The MAC comes from the preference tag_connected_dev_mac rather than getBindDevMac; with
        // none stored the dialogs close, the toast flag is reset and only the receivers are
        // registered.
        String devMac = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_connected_dev_mac);
        GetDevResp currentDev = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if (devMac == null || devMac.isEmpty()) {
            dismissDialog();
            isNeedToastDisconntMsg = false;
            registerBleConncetRecv();
            return;
        }
        // Without a service the connecting UI stays up until its 12-second timeout closes it.
        if (mBluetoothService == null) {
            return;
        }
        //扫描连接并初始化
        mBluetoothService.scanAndConnectForInit(devMac, appUUIDBytes, new IDeviceInitCallback() {
            @Override
            public void onInitComplete(String devInfoJson) {
                isNeedToastDisconntMsg = false;
                isDevInitComplete = true;
                if (mBluetoothService == null) {
                    dismissDialog();
                    return;
                }

                mBluetoothService.setInitCallback(null);
                dismissDialog();
                registerBleConncetRecv();
                ToastCommon.showToastInCenter_once2(getContext(), R.string.ble_connect_ok);
                // The raw JSON from init is cached before the connected flag and the view-model
                // refresh, which then read the stored info.
                LocalDevInfoManager.saveRawDevInfo(devInfoJson);
                homeViewModel.setDevConnected(true);
                reportLog();
                homeViewModel.updateLocalCurrentRawDevInfo();
                //保存版本号
                try{
                    // The version is parsed from the same JSON; the whole block sits in a try so
                    // any exception, such as a null field, is printed and
                    // checkBatteryIgnoreSetting below still runs.
                    Gson gson=new Gson();
                    DevInfoBean devInfoBean=gson.fromJson(devInfoJson, DevInfoBean.class);
                    devVersionBean = devInfoBean.getDevVersionBean();
                    if (devVersionBean != null) {
                        SimpleConfig.setParam(getActivity(),"fr_ver",devVersionBean.devVerStr2);
                        LocalDevInfoManager.saveLocalCurrentAutoVer(devVersionBean);
                        //固件版本低于84需要强制升级
                        if(devVersionBean.data_str_app_ver<84){
                            ViseLog.i("firmware ver low, need update force!!!!");
                            ViseLog.i("current ver: "+(int) devVersionBean.data_str_app_ver);
                            showFirmUpdateDialogForForce_ver84(); //需要更新固件
                        }else{
                            ViseLog.i("firmware ver ok!!!!");
                            //感应开关关闭时不允许后台重连，否则允许
                            if(DevInfoBean.dev_auto_sense_type_close==(char) devInfoBean.getData_str_auto_sense()){
                                LocalDevInfoManager.removeConfigDevCanReconnectBackground(devMac);
                                DevConnectManager.removeCanReconnectDevsInCache(devMac);
                            }else{
                                LocalDevInfoManager.configDevCanReconnectBackground(devMac);
                                DevConnectManager.addCanReconnectDevsInCache(devMac);
                            }
                        }
                        // The version goes to the cloud on every init that yields a version bean,
                        // whether or not the forced update dialog was shown.
                        sendDevVersion2Cloud(currentDev,devVersionBean);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                checkBatteryIgnoreSetting();
            }

            @Override
            public void onInitFail(int errCode, int rsp_code) {
                // A failed init clears isDevInitComplete so the next initBle takes the full path
                // again.
                isDevInitComplete = false;
                ViseLog.i("connect faile------- " + errCode);
                if (mBluetoothService == null) {
                    homeViewModel.setDevConnected(false);
                    dismissDialog();
                    return;
                }
                //连接不成功只需要更新界面
                mBluetoothService.setInitCallback(null);
                registerBleConncetRecv();
                // The toast flag is still true for an attempt started in
                // execInitAndConnectedByMac, so the failure toast shows here, while
                // onRecvBleDisconnectMsg stays quiet in that state and only one toast appears.
                if (isNeedToastDisconntMsg) {
                    // A data-length protocol error gets its own long message from
                    // ApiDataStateCode; any other code shows the generic failure and hides the
                    // inline progress bar.
                    if(errCode== BleErrorCode.ble_base_decProtocol_errorCode_DATA_LEN_INVAID){
                        ToastCommon.showToastInCenter_once2_long(getContext(),ApiDataStateCode.getErrorCodeStr(getContext(),""+errCode));
                    }else{
                        ToastCommon.showToastInCenter_once2(getContext(), R.string.ble_connect_fail);
                        binding.prgbarConnectLoading.setVisibility(View.GONE);
                    }
                    checkBatteryIgnoreSetting();
                }
                dismissDialog();
                homeViewModel.setDevConnected(false);
            }
            @Override
            public void onDeviceVersion2(byte versionByte1, byte versionByte2, byte versionByte3) {}
        });
    }

    /**
     * Reports the firmware version string for the cloud device id; without a network it only logs
     * and returns.
     */
    private void sendDevVersion2Cloud(GetDevResp currentDev, DevVersionBean version) {
        if (!NetUtils.isNetworkConnected(getContext())) {
            ViseLog.i("send ver 2 cloud-- net not available ");
            return;
        }
        SendDevVersionRequest request = new SendDevVersionRequest();
        request.setId(currentDev.getId());
        request.setVersion(version.devVerStr2);
        homeViewModel.sendDevVersion2Cloud(request);
    }

    /**
     * Asks to exempt the app from battery optimisation only when the firmware minor version is
     * below 12 or unknown, at least one device may reconnect in the background, and the exemption
     * is not already held.
     */
    private void checkBatteryIgnoreSetting() {
        if (getContext() == null) {
            return;
        }
        //如果版本是2.12及以上,不弹出提示
        int micrVer = 0;
        if (devVersionBean != null && !TextUtils.isEmpty(devVersionBean.devVerStr2)) {
            String[] versions = devVersionBean.devVerStr2.split("\\.");
            micrVer = Integer.parseInt(versions[1]);
            if (micrVer >= 12) {
                return;
            }
        }
        HashSet<String> devMacs = LocalDevInfoManager.getConfigCanReconnectDevs();
        if (devMacs == null || devMacs.isEmpty()) {
            return;
        }
        boolean isIgnore = AndroidUtils.isIgnoringBatteryOptimizations(getContext());
        ViseLog.i("isIgnoringBatteryOptimizations------- " + isIgnore);
        if (!isIgnore) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.dialog_title_notify);
            builder.setMessage(R.string.str_request_add_battery_ignor_list);
            builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                try {
                    AndroidUtils.requestIgnoreBatteryOptimizations(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
                dialog.dismiss();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }


    /**
     * Kept so a repeated forced-update request closes the previous dialog before creating a new
     * one, leaving at most one on screen.
     */
    private AlertDialog alertDialog_force_update = null;

    /**
     * Offers a firmware update that can only be closed through its buttons. Update now opens
     * ConfigActivity with the home-update start type and OTA type 1; later just closes the dialog.
     */
    public void showFirmUpdateDialogForForce_ver84() {
        final Activity mainActivity = getActivity();
        if (mainActivity == null) {
            return;
        }

        if (alertDialog_force_update != null && alertDialog_force_update.isShowing()) {
            alertDialog_force_update.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
        builder.setTitle(R.string.aar_update_confirm);
        builder.setMessage(R.string.upate_force_for_firmware);
        builder.setPositiveButton(R.string.update_immediately, (dialogInterface, i) -> {
            dialogInterface.dismiss();
            Intent intent = new Intent(mainActivity, ConfigActivity.class);
            intent.putExtra(ConstantConfig.tag_configFragment_start_type,ConstantConfig.tag_configFragment_start_type_home_update) ;
            intent.putExtra(ConstantConfig.tag_configFragment_OTA_TYPE, 1);
            mainActivity.startActivity(intent);

        });
        builder.setNegativeButton(R.string.update_later, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.setCancelable(false);
        alertDialog_force_update = builder.create();
        alertDialog_force_update.setCanceledOnTouchOutside(false);
        alertDialog_force_update.show();
    }

    private boolean isNeedToastDisconntMsg = false;
    private String currentDevMac;
    private BluetoothStateReceiver bluetoothStateReceiver;

    /**
     * Reacts only while the screen is visible and the MAC matches currentDevMac: it toasts unless
     * an init here is in progress, then marks the device disconnected. Whether visible or not, it
     * clears the init flag, empties the operation queue and clears the service's handshake state.
     */
    private void onRecvBleDisconnectMsg(Intent intent) {
        ViseLog.i("onRecv disconnect msg :  " + isUserCanSee);
        //后台进程也收到断开连接的广播了，检测UI会话过程中的断开重连即可
        if (isUserCanSee) {
            String devMac = intent.getStringExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag);
            if (!TextUtils.equals(currentDevMac, devMac)) {
                //不是当前显示的界面的设备连接
                ViseLog.i("disconnect dev not current UI use :  " + devMac);
                return;
            }
            if (!isNeedToastDisconntMsg) {
                ToastCommon.showToastInCenter_once2(getContext(), R.string.ble_connect_fail);
            }
            homeViewModel.setDevConnected(false);
        }
        isDevInitComplete = false;
        clearBLEOperHandler();
        if (mBluetoothService != null) {
            mBluetoothService.clearHandShakeOpt();
        }
    }

    private void onRecvBleConnectedInitMsg(Intent intent) {
        ViseLog.i("onRecv connected msg :  " + isUserCanSee);
        if (isUserCanSee) {
            // The connected broadcast carries its MAC under the same extra key as the disconnect
            // broadcast.
            String devMac = intent.getStringExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag);
            if (!TextUtils.equals(currentDevMac, devMac)) {
                ViseLog.i("connected dev not current UI use :  " + devMac);
                return;
            }
            homeViewModel.setDevConnected(true);
            reportLog();
        }
    }


    /**
     * Reads device info from an already connected device with the app UUID; without a service or
     * UUID it only logs. The info arrives in onDeviceInfo, while completion and failures are only
     * logged.
     */
    private void exeGetDevInfoBleCMD(String devMac) {
        if (mBluetoothService == null) {
            ViseLog.i("home GetDevInfo bind null: ");
            return;
        }
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("home GetDevInfo bind  appUUIDBytes null: ");
            return;
        }
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(devMac);
        Log.e("bluetoothLeDevice", GsonUtils.toJson(bluetoothLeDevice));
        mBluetoothService.getBleDevInfoWithUUID(bluetoothLeDevice, devMac, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                ViseLog.i(" getBleDevInfo Complete: ");
            }

            @Override
            public void onSyncFail(int reason) {
                ViseLog.i("getInfo cmd err: " + reason);
            }

            @Override
            public void onSyncFail2(int reason, byte rsp_code) {

                ViseLog.i("getInfo cmd err: " + rsp_code);
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                //save current dev info
                DevInfoBean oldInfo = LocalDevInfoManager.getLocalRawDevInfo();
                DevVersionBean versionBean =LocalDevInfoManager.getLocalCurrentAutoVer();
                if (oldInfo != null && oldInfo.getDevVersionBean() != null) {
                    devInfoBean.setDevVersionBean(oldInfo.getDevVersionBean());
                } else {
                    if(versionBean!=null){
                        devInfoBean.setDevVersionBean(versionBean);
                    }
                }
                final String devInfoJson = new Gson().toJson(devInfoBean);
                LocalDevInfoManager.saveRawDevInfo(devInfoJson);
                homeViewModel.updateLocalCurrentRawDevInfo();

            }

            @Override
            public boolean onDeviceNeedUpdate(String versionCode) {


                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String version) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean version) {
            }
        });
    }

    /**
     * A cancelable progress dialog also shows the connecting UI on this screen.
     */
    @Override
    public void showProgressDialog_cancelable(String msg) {
        super.showProgressDialog_cancelable(msg);
        showConnectingUI();
    }

    /**
     * Closing the progress dialog also ends the connecting UI and closes mDialog, which is why
     * every dismissDialog call in this class hides both.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        dismissConnectingUI();
    }

    /**
     * Tears down view-bound state: the operation queue is cleared before the service is unbound,
     * binding is nulled so late callbacks hit their null checks, the one-shot warnings are
     * re-armed, both receivers are unregistered, pending once-toasts are cancelled and the raw
     * info LiveData is cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearBLEOperHandler();
        unbindService_fragment();
        binding = null;
        isAlreadShowAlertDialog_power = false;
        isAlreadShowAlertDialog_wash = false;
        ViseLog.i("onDestroyView " + getActivity());
        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastCommon.cancelToastForOnce();
        homeViewModel.getCurrentRawDevInfoNew().setValue(null);
        if (bluetoothStateReceiver != null) {
            try {
                getActivity().unregisterReceiver(bluetoothStateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private LocationHelper mLocationHelper;

    /**
     * Drops queued action codes and resumes openHandler so the next command is not held behind an
     * old one; any exception is printed and swallowed.
     */
    private void clearBLEOperHandler() {
        try {
            //清除待处理的操作消息，防止消息堵塞
            openHandler.clearMessage();
            openHandler.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the device debug log one second after a connection is confirmed, when
     * ComUtils.isFastClick500() allows it. It first removes every pending item on handler,
     * including the connecting timeout and posted timer messages, so only the newest read stays
     * scheduled.
     */
    private void reportLog() {
        boolean isCanRun = ComUtils.isFastClick500();
        if (isCanRun) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::getDeviceLog, 1000);
        }
    }

    /**
     * Latest debug text or error text from getDeviceLog; empty until the first read, and postLog
     * then falls back to the saved copy.
     */
    private String logMessage = "";

    /**
     * Stores the lock status for the next upload and starts location updates when a network is
     * available and ComUtils.isFastClick500() allows it; the upload itself happens when a fix
     * arrives. Nothing runs once the fragment is detached from its context.
     */
    private void postLog(int lockStatus) {
        if (getContext() == null) return;
        boolean isNetworkAvailable = ComUtils.isNetworkAvailable(getContext());
        if (isNetworkAvailable) {
            this.lockStatus = lockStatus;
            boolean flag = ComUtils.isFastClick500();
            if (flag) {
                //采用实时位置，有位置结果之后再执行postLog上报
                mLocationHelper.startLocationUpdates();
            }
        }
    }

    /**
     * 1 from the open button and 0 from the lock button, set in postLog(int) and sent with the
     * next report.
     */
    private int lockStatus;

    /**
     * Sends the debug command to the current device. A reply is decoded and stored in logMessage
     * and, when non-empty, saved under "log_message"; failures put an error description in
     * logMessage instead.
     */
    private void getDeviceLog() {
        if (mBluetoothService == null) {
            return;
        }
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(currentDevMac);
        mBluetoothService.sendDebugCmd(bluetoothLeDevice, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                Log.e("logMessage", "onSyncComplete");
            }

            @Override
            public void onSyncFail(int reason) {
                logMessage = "onSyncFail->reason=" + reason;
                Log.e("logMessage", logMessage);
            }

            @Override
            public void onSyncFail2(int reason, byte rsp_code) {
                logMessage = "onSyncFail2->errCode_local=" + reason + "--rsp_code=" + rsp_code;
                Log.e("logMessage", logMessage);
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                // The reply bytes are decoded with the platform's default charset and parsed as
                // HTML so tags and entities become plain text; the flag form needs API 24, older
                // systems use the one-argument form.
                String docString = new String(devInfoBean.debugRspDataBytes);
                //做特殊符号的显示处理
                Spanned spanned;
                if (Build.VERSION.SDK_INT >= 24) {
                    spanned = Html.fromHtml(docString, Html.FROM_HTML_MODE_LEGACY, null, null);
                } else {
                    spanned = Html.fromHtml(docString);
                }
                // Only non-empty text replaces the saved copy, so an empty reply does not wipe the
                // last good log on disk.
                if(!TextUtils.isEmpty(spanned.toString())){
                    SimpleConfig.setParam(getActivity(), "log_message", spanned.toString());
                }
                logMessage = spanned.toString();
                Log.e("logMessage", logMessage);
            }

            @Override
            public boolean onDeviceNeedUpdate(String versionCode) {
                Log.e("logMessage", "onDeviceNeedUpdate");
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String version) {
                Log.e("logMessage", "onDeviceUpdating");
            }

            @Override
            public void onDeviceVersion(DevVersionBean version) {
                Log.e("logMessage", "onDeviceVersion");

            }
        });
    }

    //region ======================sim card============================

    /**
     * 显示 正常sim 服务到期
     */
    private void switchShowSimCard(int val) {
        // Shows exactly one of the three badge pairs: 0 normal, 1 expired, 2 expiring soon. Any
        // other value changes nothing.
        switch (val) {
            case 0:
                binding.rtvNormal.setVisibility(View.VISIBLE);
                binding.ivNormal.setVisibility(View.VISIBLE);
                binding.rtvExpired.setVisibility(View.GONE);
                binding.ivExpired.setVisibility(View.GONE);
                binding.rtvExpiredSoon.setVisibility(View.GONE);
                binding.ivExpiredSoon.setVisibility(View.GONE);
                break;
            case 1:
                binding.rtvNormal.setVisibility(View.GONE);
                binding.ivNormal.setVisibility(View.GONE);
                binding.rtvExpired.setVisibility(View.VISIBLE);
                binding.ivExpired.setVisibility(View.VISIBLE);
                binding.rtvExpiredSoon.setVisibility(View.GONE);
                binding.ivExpiredSoon.setVisibility(View.GONE);
                break;
            case 2:
                binding.rtvNormal.setVisibility(View.GONE);
                binding.ivNormal.setVisibility(View.GONE);
                binding.rtvExpired.setVisibility(View.GONE);
                binding.ivExpired.setVisibility(View.GONE);
                binding.rtvExpiredSoon.setVisibility(View.VISIBLE);
                binding.ivExpiredSoon.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fetches the user's bound devices from the server and fills the SIM panel for the one whose
     * MAC equals currentDevMac. The ICCID, ecrCardSim, cardBound and simStatus it stores gate the
     * SIM row click and the remote-operation item. A failed call hides the SIM row.
     */
    private void checkDeviceBind() {
        if (binding == null) {
            return;
        }
        final SuperKeyApiServer superKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<ArrayList<GetDevResp>>> call = superKeyApiServer.getBondedDevice();
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetDevResp>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<GetDevResp>>> call, Response<BaseResponse<ArrayList<GetDevResp>>> response) {
                if (response.body() == null || response.body().getData() == null || response.body().getData().size() == 0) {
                    return;
                }
                GetDevResp mResp = null;
                ArrayList<GetDevResp> mRespArrayList = response.body().getData();
                // The loop does not stop at a match, so if several entries share the MAC the last
                // one wins; a null currentDevMac matches nothing.
                for (int i = 0; i < mRespArrayList.size(); i++) {
                    if (mRespArrayList.get(i).getMac().equals(currentDevMac)) {
                        mResp = mRespArrayList.get(i);
                    }
                }
                if (mResp == null) {
                    return;
                }
                GetDevResp finalMResp = mResp;
                LogUtils.e("dddd:"+ GsonUtils.toJson(finalMResp));
                if (getActivity() == null) return;
                // The UI update runs on the activity's UI thread and re-checks binding there,
                // since the view may be gone by then.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iccidString = finalMResp.iccid;
                        ecrCardSim = finalMResp.ecrCardSim;
                        cardBound = finalMResp.cardBound;
                        if (binding == null) {
                            return;
                        }
                        // ecrCardSim "0" hides the SIM row and skips the rest, leaving number,
                        // expiry and badge as they were.
                        if (ecrCardSim.equals("0")) {
                            binding.layoutUserSim.setVisibility(View.GONE);
                            return;
                        }
                        binding.layoutUserSim.setVisibility(View.VISIBLE);
                        binding.tvSimCardNum.setText(finalMResp.iccid);
                        binding.tvSimExpair.setText(finalMResp.simExpireTime);
                        if (!TextUtils.isEmpty(finalMResp.iccid)) {
                            binding.ivSimCopy.setVisibility(View.VISIBLE);
                        }
                        //显示sim卡状态
                        if (TextUtils.isEmpty(finalMResp.simStatus)) {
                            return;
                        }
                        simStatus = finalMResp.simStatus;
                        // Status "1" or "8" shows the normal badge and "2" the expiring-soon
                        // badge; every other non-empty status shows the expired badge.
                        switch (finalMResp.simStatus) {
                            case "1":
                            case "8":
                                switchShowSimCard(0);
                                break;
                            case "2":
                                switchShowSimCard(2);
                                break;
                            default:
                                // For the expired badge the label text is chosen by status "3" to
                                // "7"; any other status keeps the label's current text.
                                switch (finalMResp.simStatus) {
                                    case "3":
                                        binding.rtvExpired.setText(getString(R.string.sim_card6));
                                        break;
                                    case "4":
                                        binding.rtvExpired.setText(getString(R.string.sim_card7));
                                        break;
                                    case "5":
                                        binding.rtvExpired.setText(getString(R.string.sim_card8));
                                        break;
                                    case "6":
                                        binding.rtvExpired.setText(getString(R.string.sim_card9));
                                        break;
                                    case "7":
                                        binding.rtvExpired.setText(getString(R.string.sim_card10));
                                        break;
                                }
                                switchShowSimCard(1);
                                break;

                        }

                    }
                });


            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<GetDevResp>>> call, Throwable t) {
                // After the base class handles the failure, the SIM row is hidden if the view
                // still exists.
                super.onFailure(call, t);
                if (binding != null) {
                    binding.layoutUserSim.setVisibility(View.GONE);
                }
            }
        });

    }
    /**
     * SIM fields from checkDeviceBind; they start empty so the equals checks in the click handlers
     * are null-free before the server answers.
     */
    private String ecrCardSim = "", cardBound = "", simStatus = "";
    private String iccidString = "";

    /**
     * Copies the text as plain clip data labelled "copied_text" and confirms with a toast.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("copied_text", text);
        clipboard.setPrimaryClip(clip);
        ToastCommon.showToastInCenter(context, context.getString(R.string.copy_success));
    }

    /**
     * Returns true only when Bluetooth is available and on and the address is among the adapter's
     * bonded devices; it compares addresses with exact, case-sensitive String.equals and does not
     * look at a live link.
     */
    public static boolean isBluetoothDeviceConnected(Context context, String deviceAddress) {
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            return false; // Bluetooth is not available
        }
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return false; // Bluetooth is not enabled
        }
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
        if (pairedDevices.isEmpty()) {
            return false; // No paired devices found
        }
        // Iterate through paired devices to check if our device is paired
        for (BluetoothDevice device : pairedDevices) {
            if (device.getAddress().equals(deviceAddress)) {

                return true; // Device is paired
            }
        }

        return false; // Device is not paired

    }

    private void getLastLocation() {
    }


    /**
     * Watches the system adapter state: turning on with an app UUID available starts a fresh scan
     * and init through execInitAndConnectedByMac; the other states are only logged.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("BluetoothStateReceiver", "Bluetooth is ON");
                        // A missing UUID leaves the device unconnected after Bluetooth comes on,
                        // because init cannot run without it.
                        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
                        if (appUUIDBytes == null) {
                            break;
                        }
                        execInitAndConnectedByMac();
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING ON");
                        break;
                }
            }
        }
    }
}
