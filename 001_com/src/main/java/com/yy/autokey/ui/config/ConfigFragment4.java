/*
 * Configuration screen for one bound BLE car key. It shows the key's sense level, window and clap
 * modes, server record and firmware version. It turns user taps into BLE commands on
 * mBluetoothService or into server requests through ConfigViewModel. Each tap stores an action
 * code in currentItemClick; after the Bluetooth, location and permission checks,
 * exeOperByClickType runs that action once permissions are granted or the service is bound. Server
 * results come back as ExeResBean values on getExeRes and are routed by exeType, while the
 * current-device LiveData observers redraw the rows. Firmware upgrade is a chain: rewrite info,
 * read the version, get the image, write it, wait, reconnect and compare versions; its terminal
 * steps call existAPPWhenFirmwareForceUpdate.
 */
package com.yy.autokey.ui.config;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.brivovex.ble.AutoKeyBLEAttributes;
import com.brivovex.ble.AutoKeyBackgroundBLEService;
import com.brivovex.ble.IDeviceInitCallback;
import com.brivovex.ble.IDeviceSyncCallback;
import com.brivovex.ble.bean.BlePairRequest;
import com.brivovex.ble.bean.CheckFirmwareNeedUpgradeRes;
import com.brivovex.ble.bean.DevConfigBean;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.ble.bean.FirmwareHeaderBean;
import com.brivovex.ble.bean.GenWriteReqDataBean;
import com.brivovex.ble.bean.PairInfoBean;
import com.brivovex.ble.bean.SetAutoConnectBean;
import com.brivovex.ble.bean.SetDevInfoBean;
import com.brivovex.ble.bean.SetDevInfoNewBean;
import com.blankj.utilcode.util.GsonUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.solteto.commonlib.utils.AssetsUtil;
import com.solteto.commonlib.utils.HexUtil2;
import com.solteto.commonlib.utils.UI_Utils;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentConfig4Binding;
import com.yy.autokey.domain.AutoKeyUpgradeManager;
import com.yy.autokey.domain.DevConnectManager;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.ChooseAutoBrandActivity;
import com.yy.autokey.ui.activity.ChooseAutoReleaseDataActivity;
import com.yy.autokey.ui.activity.ChooseAutoSeriesActivity;
import com.yy.autokey.ui.activity.ConfigActivity;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.ui.dashboard.bean.AutoInfoBean;
import com.yy.autokey.ui.home.HomeViewModel;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.utils.PinyinUtils;
import com.yy.autokey.utils.UtilsKt;
import com.yy.autokey.view.ArrayWheelAdapter;
import com.yy.autokey.view.ProgressDialog;
import com.yy.autokey.view.SortAdapter;
import com.yy.autokey.view.TitleItemDecoration;
import com.yy.base.persistent.PreferencesUtil;
import com.yy.base.utils.ToastCommon;
import com.yy.base.view.WaveSideBar;
import com.yy.base.view.pinyin.PinyinComparator;
import com.yy.base.view.pinyin.SortModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * mBluetoothService, bindService, checkPermissions, checkBluetooth, checkAndNoticeDevIsConnecting,
 * the progress dialog helpers and isUserCanSee are inherited from BaseBleFragment. This class only
 * decides when to call them and what to do with their results.
 */
public class ConfigFragment4 extends BaseBleFragment {
    private FragmentConfig4Binding binding;
    private ConfigViewModel configViewModel;
    private HomeViewModel homeViewModel;
    /**
     * MAC of the key this screen acts on. initData sets it from the raw device info, and the
     * sense, clap, pair and OTA paths reassign it from either the server record or the raw info.
     * Every later BLE call and bonded-device lookup compares against whichever of those sources
     * wrote it last.
     */
    private String currentDevMac;

    /**
     * Version read from the key in handleGetBinVersionFromDev. The upgrade prompt and its
     * no-downgrade check on confirm read it, so it must be set before onGetOTALastVer runs.
     */
    private DevVersionBean devCurrentVersionBean;
    /**
     * One Timer for the whole fragment. Its tasks are cancelled one by one, and the Timer itself
     * in onDestroy.
     */
    private final Timer timer = new Timer();
    /**
     * UUID bytes from LocalDevInfoManager, reloaded before most BLE writes. A null value means no
     * user info is stored, and those paths stop with a toast. The reconnect paths pass whatever
     * value the field held when they started.
     */
    private byte[] appUUIDBytes;
    /**
     * Countdown task of the current unbind dialog. Each unbind tap replaces it, and it is
     * cancelled when the count reaches zero or the dialog is cancelled.
     */
    private TimerTask timerTask;
    /**
     * Pending action read by exeOperByClickType after permissions or service binding: 0 sense
     * sheet, 1 version check, 2 unbind, 4 window mode, 5 debug, 6 SETCONFIG after a record edit, 7
     * init connect, 8 clap mode. -1 and 3 match no case and do nothing there.
     */
    private int currentItemClick = -1;
    /**
     * True from the moment the image is written until the reconnect after it completes or fails.
     * While true, disconnects and upgrade failures are not reported.
     */
    private boolean isWaitAfterDownloadFirm = false;

    // 升级用的版本信息
    private CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes_new;
    // 升级对应的版本信息
    private OTADevLastVersionResp otaDevLastVersionResp;

    private BottomSheetDialog mBottomSheetDialog;
    private ArrayWheelAdapter<String> optionsAdapter;
    private ArrayList<String> mSenseOptionsItems;
    private WheelView wheelView;
    /**
     * Wheel index of the chosen sense option, sent to the key as the pair type and auto-connect
     * type byte. setSwitchSenseState also overwrites it from the device's raw sense value, which
     * is how cancelling the sheet restores it.
     */
    private int senseOptionsItems_selected_index;
    private ProgressDialog mDialog;
    private LinearLayoutManager manager;
    private SortAdapter mAdapter;
    private TitleItemDecoration mDecoration;
    private List<SortModel> mDateList;

    private EditText ed_auto_brand;
    private EditText ed_auto_class;
    private EditText ed_auto_date;
    private EditText ed_auto_ID;
    /**
     * Values from the latest edit attempt. They are stored even when validation rejects them, so
     * the next open of the dialog shows what the user typed rather than the server values.
     */
    private AutoInfoBean autoInfoBean_old;

    private static String pageSize_autoFactory = "640";
    private static String pageSize_autoInfo = "256";

    /**
     * Brand from the brand picker. The series picker refuses to open until this is set.
     */
    private  AutoFactoryInfo autoFactoryInfo_selected;
    /**
     * Series from the series picker, or the synthetic other-series entry when the brand is the
     * other type. Its id becomes autoClassID when the edit is confirmed.
     */
    private  AutoInfo autoInfo_selected;
    /**
     * Release date from the date picker, which returns an AutoFactoryInfo under the brand extra
     * key.
     */
    private  AutoFactoryInfo autoReleaseData_selected;

    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoBrand;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoSeries;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoReleaseData;

    private View view_dialog_bind_edit;
    /**
     * Server record returned by a successful edit. exeSetConfigAfterUpdate reads its command and
     * MAC, whether it runs at once or later from exeOperByClickType case 6 after binding.
     */
    private GetDevResp getDevResp_afterUpdate;
    /**
     * Unbind confirmation dialog. The countdown handler relabels its positive button and later
     * enables it.
     */
    AlertDialog alertDialog_unbind;
    /**
     * Connection state captured when unbind is confirmed. When it is false, handleUnbinded skips
     * the BLE clear command and reports success.
     */
    private boolean currentKey_isConnected;
    /**
     * Target clap mode chosen in the confirm dialog. It is held until changeClapOpenState sends it
     * after the connection and permission checks.
     */
    private byte clapOpenModeNew_toSet;

    /**
     * Maps each raw sense byte, cast to char, to its display label. initData fills six entries,
     * and the raw info observer reads them.
     */
    private final HashMap<Character, String> autoSenseTypeStrMap = new HashMap<>(4);

    /**
     * Base text of the unbind countdown button; with 4 seconds left the button reads this text
     * followed by (4).
     */
    private String msgStr_confirmDialog = "";

    private String chooseDevShareType;
    private String chooseDevShareType_tmp;

    /**
     * Set by the bond receiver when BOND_BONDED arrives during the current pairing attempt.
     * initPassBondState clears it on each sense or clap tap.
     */
    private boolean isPassBondedState = false;
    /**
     * Set when BOND_NONE arrives during the same attempt, and cleared together with the bonded
     * flag.
     */
    private boolean isPassBondedNoneState = false;

    /**
     * Click source codes. The layout codes come from row taps and the switch codes from user
     * presses on a switch. Only the switch code makes a cancel toggle the switch back, because the
     * press has already flipped it.
     */
    private int RiseWindowClickType_layout = 0;
    private int RiseWindowClickType_Switch = 1;

    /**
     * Sense row codes. handleItemSenseClick toggles switchSenseOper back on cancel only for the
     * switch code.
     */
    private int SenseClickType_layout = 2;
    private int SenseClickType_Switch = 3;

    /**
     * Clap row codes. resetSwitchClapOpenOper reverts switchClapOpenOper only for the switch code.
     */
    private int ClapOpenClickType_layout = 4;
    private int ClapOpenClickType_Switch = 5;

    // start from home update item
    public int configStartType = 0;

    /**
     * Firmware source for a forced update. Normal fetches the newest image through the server;
     * asset copies a bundled image out of the app assets.
     */
    public static final int firmware_force_update_type_normal = 0;
    public static final int firmware_force_update_type_asset = 1;
    /**
     * Copied from ConfigActivity in onStart. handleGetBinVersionFromDev and
     * checkStartType_initComplete branch on it; any value other than the two constants takes
     * neither branch.
     */
    private int firmware_force_update_type = firmware_force_update_type_normal;

    /**
     * True while an OTA is in progress. onResume skips initBle while it is set, and the
     * dismissDialog override clears it, so any progress dismissal ends the OTA state.
     */
    private boolean isOTARuning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The three launchers are registered here because activity-result launchers must be
        // registered before the fragment is started. The edit dialog's fields launch them later.
        super.onCreate(savedInstanceState);
        intentActivityResultLauncher_autoBrand = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled picker or one that returns no intent leaves the previous selection
                // and field text unchanged.
                if (result.getData() == null || result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                autoFactoryInfo_selected = (AutoFactoryInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
                ViseLog.d("auto brand select: " + autoFactoryInfo_selected.getName());
                ed_auto_brand.setText(autoFactoryInfo_selected.getName());
                String autoTypeOther = getString(R.string.autoTypeOther);
                // Choosing the other brand also fills the series with the synthetic other entry,
                // because the series picker is blocked for that brand.
                if (autoFactoryInfo_selected.getName().equals(autoTypeOther)) {
                    autoInfo_selected = ChooseAutoBrandViewModel.getAutoInfo_other(autoTypeOther);
                    ed_auto_class.setText(autoInfo_selected.getName());
                }
            }
        });
        intentActivityResultLauncher_autoSeries = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() == null || result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                // Replaces the series selection and shows its name; autoClassID is taken from this
                // object when the edit is confirmed.
                autoInfo_selected = (AutoInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_series);
                ViseLog.d("auto brand select: " + autoInfo_selected.getName());
                ed_auto_class.setText(autoInfo_selected.getName());
            }
        });
        intentActivityResultLauncher_autoReleaseData = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() == null || result.getResultCode() != Activity.RESULT_OK) {
                    return;
                }
                // The date picker reuses the brand extra key and type, so the date is read as an
                // AutoFactoryInfo name.
                autoReleaseData_selected = (AutoFactoryInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
                ViseLog.d("auto data select: " + autoReleaseData_selected.getName());
                ed_auto_date.setText(autoReleaseData_selected.getName());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Both ViewModels are scoped to the hosting activity, so their LiveData is shared with the
        // other screens of that activity.
        configViewModel = new ViewModelProvider(getActivity()).get(ConfigViewModel.class);
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);

        binding = FragmentConfig4Binding.inflate(inflater, container,false);
        View root = binding.getRoot();
        
        // initData starts the queries before initView attaches the observers; LiveData delivers
        // any value already held when an observer attaches, so no update is lost by this order.
        initData();
        initView();
        // Registered on the application context with the disconnect action; onDestroyView
        // unregisters it, and registerBleConncetRecv re-registers it with two filters.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver, new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect));

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        ViseLog.i("onStart");
        // The start type and force-update type live on the hosting activity and are re-read on
        // every start, before the connection attempt below uses them.
        if (getActivity() instanceof ConfigActivity) {
            configStartType = ((ConfigActivity )getActivity()).configStartType;
            firmware_force_update_type = ((ConfigActivity )getActivity()).firmware_force_update_type;
            ViseLog.i("configStartType : " + configStartType);
        }
        // An early check only: a missing UUID is reported here, and connectBleDevPrepareOK reloads
        // it and stops on null.
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
        }
        // Tries to bring the key online each time the fragment becomes visible.
        connectBleDevPrepareOK();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped during OTA so that returning to the screen does not start a scan and connect
        // that would compete with the firmware write or its reconnect.
        if (!isOTARuning) {
            initBle();
        }
    }

    private void initData() {
        // Keys are the raw sense byte constants cast to char, matching the cast used for the
        // lookup in the raw info observer.
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_close, getString(R.string.str_auto_sense_colse));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_far, getString(R.string.str_auto_sense_far));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_middle, getString(R.string.str_auto_sense_middle));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_near, getString(R.string.str_auto_sense_near));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_more_near, getString(R.string.str_auto_sense_more_near));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_more_far, getString(R.string.str_auto_sense_more_far));

        // The two queries refresh the LiveData; the values read just after are whatever is held at
        // that moment. A missing record or raw info stops initData before the settings banner and
        // the service binding.
        configViewModel.queryCurrentDevInfo();
        configViewModel.queryDevVer();
        DevInfoBean devInfoBean = (DevInfoBean )configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean != null && currentDevInfo != null) {
            currentDevMac = devInfoBean.getMacStr();
        } else {
            return;
        }
        // isJumpSettingFinish is raised by onDestroyView of an earlier instance after the user
        // went to system Bluetooth settings. The banner is shown again in the do_followed state so
        // the user can confirm.
        if (ZApplication.isJumpSettingFinish) {
            ZApplication.isJumpSettingFinish = false;
            binding.layoutSetting.setVisibility(View.VISIBLE);
            binding.tvSetting.setText(getString(R.string.do_followed));
        }
        // The receiver is unregistered before binding; connectBleDevPrepareOK re-registers it
        // while the service is still null, and the init callbacks register it again.
        if (mBluetoothService == null) {
            try {
                LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            bindService(getContext());
            ViseLog.e("initBle: bindService");
        }
    }

    private void initView() {
        // One progress dialog, reused for the one-second wait after the sense sheet is confirmed.
        mDialog = new ProgressDialog.Builder(getActivity()).get();
        msgStr_confirmDialog = getString(R.string.text_confirm);
        // Back also clears the pending settings flag, so a later instance does not show the
        // settings banner.
        binding.ivBack.setOnClickListener(view -> {
            if (getActivity() != null) {
                ZApplication.isJumpSettingFinish = false;
                getActivity().finish();
            }
        });
        // Version text is pushed by queryDevVer, which initData and the post-OTA checks call.
        configViewModel.getDevVer().observe(getViewLifecycleOwner(), (s) -> {
            binding.tvLabelDevVer.setText(s);
        });
        configViewModel.getCurrentDevInfo().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {
            @Override
            public void onChanged(GetDevResp getDevResp) {
                // A null record leaves the rows as they are.
                if (getDevResp == null) {
                    return;
                }
                binding.tvLabelHmhpNotice.setText(getDevResp.getHphm());

                // A shared key hides the unbind and record rows with GONE but keeps the other rows
                // INVISIBLE so the layout keeps its spacing; only the sense row stays usable.
                if (getDevResp.isSharedDev()) { // 被其它用户分享设备的对应布局
                    binding.itemConfigUnbind.setVisibility(View.GONE);
                    binding.itemConfigSense.setVisibility(View.VISIBLE);
                    binding.itemConfigHmhp.setVisibility(View.GONE);
                    binding.itemConfigRiseWindow.setVisibility(View.INVISIBLE);
                    binding.itemConfigShare.setVisibility(View.INVISIBLE);
                    binding.itemCheckVer.setVisibility(View.INVISIBLE);
                    binding.itemConfigClapOpen.setVisibility(View.INVISIBLE);
                    binding.itemConfigNFC.setVisibility(View.INVISIBLE);
                } else {
                    binding.itemConfigUnbind.setVisibility(View.VISIBLE);
                    binding.itemConfigSense.setVisibility(View.VISIBLE);
                    binding.itemConfigHmhp.setVisibility(View.VISIBLE);
                    binding.itemConfigRiseWindow.setVisibility(View.VISIBLE);
                    binding.itemConfigShare.setVisibility(View.VISIBLE);
                    binding.itemCheckVer.setVisibility(View.VISIBLE);
                    binding.itemConfigClapOpen.setVisibility(View.VISIBLE);
                    binding.itemConfigNFC.setVisibility(View.VISIBLE);
                }
                // The connection header is redrawn on every record change because it shows the
                // record's text when connected.
                updateConnectUI();
            }
        });

        configViewModel.getCurrentDevRawInfo().observe(getViewLifecycleOwner(), new Observer<DevInfoBean>() {
            @Override
            public void onChanged(DevInfoBean devInfoBean) {
                ViseLog.i("DevRawInfo->"+ GsonUtils.toJson(devInfoBean));
                if (devInfoBean == null) {
                    return;
                }
                ViseLog.i("DevRawInfo " + devInfoBean.getData_str_auto_sense());
                ViseLog.i("DevRawInfo " + devInfoBean.getData_str_touch_open_state());
                // The raw sense byte, cast to char, selects the label. An unknown value gives
                // null, which TextView shows as empty text.
                binding.tvLabelSenseNotice.setText( autoSenseTypeStrMap.get((char)devInfoBean.getData_str_auto_sense()) );
                setSwitchSenseState(devInfoBean);

                // The switches are set with setChecked here, so isPressed is false and the switch
                // listeners ignore these updates.
                byte windowsMode = devInfoBean.getData_str_windows_mode();
                if (DevInfoBean.dev_auto_windows_mode_open == windowsMode) {
                    binding.tvLabelRiseWindowNotice.setText(R.string.str_label_started);
                    binding.switchRiseWindowOper.setChecked(true);
                } else {
                    binding.tvLabelRiseWindowNotice.setText(R.string.str_label_close);
                    binding.switchRiseWindowOper.setChecked(false);
                }

                // The clap switch follows the raw touch state: only the open constant checks it,
                // and any other value shows closed.
                if (DevInfoBean.dev_auto_touch_mode_open == devInfoBean.getData_str_touch_open_state()) {
                    binding.tvLabelClapOpenNotice.setText(R.string.str_label_started);
                    binding.switchClapOpenOper.setChecked(true);
                } else {
                    binding.tvLabelClapOpenNotice.setText(R.string.str_label_close);
                    binding.switchClapOpenOper.setChecked(false);
                }
                // Visibility by device type runs after every raw info change, because NFC and RC
                // support come from the same device data.
                updateConnectUI();
                setItemVisibleByDevType(devInfoBean);
            }
        });

        // Routes results coming back from ConfigViewModel by exeType.
        configViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                // Results carry exeRes "1" for success; other values are error codes that the
                // handlers turn into messages.
                if (exeResBean == null || exeResBean.exeType == null) {
                    ViseLog.i("getExeRes().observe null");
                } else {
                    ViseLog.i("getExeRes().observe " + exeResBean.exeType);
                    ViseLog.i("getExeRes().observe " + exeResBean.exeRes);

                    if (ConfigViewModel.exeType_changeAutohphm.equals(exeResBean.exeType)) {
                        onAutoHphmChanged(exeResBean);
                    } else if (ConfigViewModel.exeType_queryFriendList.equals(exeResBean.exeType)) {
                        onQueryFriendList(exeResBean);
                    } else if (ConfigViewModel.exeType_getLastOTAVersion.equals(exeResBean.exeType)) {
                        onGetOTALastVer(exeResBean);
                    } else if (ConfigViewModel.exeType_getLastOTAVersion_data.equals(exeResBean.exeType)) {
                        onGetOTALastVerData(exeResBean);
                    } else if (ConfigViewModel.exeType_decode_last_firmware.equals(exeResBean.exeType)) {
                        onLastFirmwareDecode(exeResBean);
                    } else if (ConfigViewModel.exeType_unbond_dev.equals(exeResBean.exeType)) {
                        onUnbondDevInServer(exeResBean);
                    } else if (ConfigViewModel.exeType_cancelShare_superkey.equals(exeResBean.exeType)) {
                        // 超级用户取消分享也按解绑处理
                        onUnbondDevInServer(exeResBean);
                    }
                    // Resetting to null after handling stops LiveData from replaying the same
                    // result to an observer that attaches later, such as after the view is
                    // recreated. The null value itself comes back through this observer and is
                    // only logged.
                    configViewModel.getExeRes().setValue(null);
                }
            }
        });

        initLayoutParam();
        // The sense sheet is built once per view here; exeOperByClickType case 0 only positions
        // the wheel and shows it.
        initSenseItemSelectDialog();

        binding.itemConfigHmhp.setOnClickListener(view -> {
            handleItemAutoIdClick();
        });

        binding.itemConfigRiseWindow.setOnClickListener(view -> {
            handleItemRiseWindowClick(RiseWindowClickType_layout);
        });

        binding.itemConfigUnbind.setOnClickListener(view -> {
            handleItemUnbindClick();
        });

        binding.itemConfigSense.setOnClickListener(view -> {
            handleItemSenseClick(SenseClickType_layout);
        });

        binding.itemConfigShare.setOnClickListener(view -> {
            handleItemDevShareClick();
        });

        binding.itemCheckVer.setOnClickListener(view -> {
            handleItemCheckVerClick();
        });

        binding.ivDebug.setOnClickListener(view -> {
            handleDebugViewClick();
        });

        binding.itemConfigClapOpen.setOnClickListener(view -> {
            handleItemClapOpenClick(ClapOpenClickType_layout);
        });

        binding.itemConfigNFC.setOnClickListener(view -> {
            // NFC and RC settings are separate destinations in the navigation graph; these rows
            // only navigate.
            Navigation.findNavController(binding.itemConfigNFC).navigate(R.id.navigation_config_nfc_dev);
        });

        binding.itemConfigRC.setOnClickListener(view -> {
            Navigation.findNavController(binding.itemConfigRC).navigate(R.id.navigation_config_remote_dev);
        });

        binding.switchRiseWindowOper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViseLog.i("CompoundButton onCheckedChanged() " + isChecked);
                // isPressed is false for setChecked calls from the observers, so only a user press
                // opens the confirm flow.
                if (!buttonView.isPressed()) {
                    ViseLog.i("CompoundButton buttonView.isPressed(): ");
                    return;
                }
                handleItemRiseWindowClick(RiseWindowClickType_Switch);
            }
        });

        binding.switchClapOpenOper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    ViseLog.i("CompoundButton buttonView.isPressed(): ");
                    return;
                }
                handleItemClapOpenClick(ClapOpenClickType_Switch);
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only hides the banner; the button text stays as it was.
                binding.layoutSetting.setVisibility(View.GONE);
            }
        });

        binding.tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button text doubles as state. go_setting means the user still has to visit
                // system Bluetooth settings, and do_followed means they have come back and the
                // result should be checked.
                if (binding.tvSetting.getText().toString().equals(getString(R.string.go_setting))) {
                    binding.tvSetting.setText(getString(R.string.do_followed));
                    // isJumpSetting is turned into isJumpSettingFinish by onDestroyView, which
                    // makes the next initData show this banner again with do_followed.
                    ZApplication.isJumpSetting = true;
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                } else {
                    // ivBluetooth is selected only by setDevConnectedUI, so an unselected icon
                    // means the key is not known to be connected and a reconnect is tried instead.
                    if (!binding.ivBluetooth.isSelected()) { //如果没有显示连上蓝牙
                        connectBleDevPrepareOK();//重新连接一遍蓝牙
                        ToastCommon.showToastInCenter(getActivity(),getString(R.string.bleDev_connecting));
                        return;
                    }
                    // The key counts as paired when its MAC appears in the phone's bonded set.
                    // With a null or empty set it counts as unpaired.
                    Set<BluetoothDevice> pairedDevices = mBluetoothService.getBondedDevices();
                    boolean isDevPairedState = false;
                    if (pairedDevices != null && !pairedDevices.isEmpty()) {
                        for (BluetoothDevice dev : pairedDevices) {
                            if (dev.getAddress().equals(currentDevMac)) {
                                isDevPairedState = true;
                                break;
                            }
                        }
                    }
                    // Once the phone no longer holds the pairing, sense is written as option 0,
                    // the label and wheel index are reset to option 0, and the key is reconnected.
                    // Example: with the label showing the third option, it now shows the first
                    // option in parentheses and the index becomes 0.
                    if (!isDevPairedState) {
                        setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, (byte) 0);
                        // The button goes back to go_setting so the banner starts from the
                        // settings step next time.
                        binding.tvSetting.setText(getString(R.string.go_setting));
                        String sense = "(" + mSenseOptionsItems.get(0) + ")";
                        binding.tvLabelSense1.setText(sense);
                        senseOptionsItems_selected_index =0;
                        connectBleDevPrepareOK();
                    }
                    // The banner closes whether or not the pairing was found, once the key is
                    // connected.
                    binding.layoutSetting.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Restores the sense label and index from the LiveData raw info, undoing any wheel movement
     * the user cancelled.
     */
    private void setSwitchSenseState2() {
        DevInfoBean currentDevInfo = (DevInfoBean) configViewModel.getCurrentDevRawInfo().getValue();
        setSwitchSenseState(currentDevInfo);
    }

    /**
     * The raw sense byte is used directly as an index into mSenseOptionsItems, so the wheel order
     * must match the device's sense codes. Example: a byte of 2 selects the third option and the
     * label becomes that text in parentheses. A label that contains the middle_2 text is replaced
     * whole by the middle_2ddd string, without the parentheses.
     */
    private void setSwitchSenseState(DevInfoBean devInfoBean) {
        if (devInfoBean == null) {
            return;
        }

        // Setting the index here keeps the wheel index in step with the device after every raw
        // info update.
        senseOptionsItems_selected_index = devInfoBean.getData_str_auto_sense();
        String sense = "(" + mSenseOptionsItems.get(senseOptionsItems_selected_index) + ")";
        if (sense.contains(getString(R.string.str_auto_sense_middle_2))) {
            sense = getString(R.string.str_auto_sense_middle_2ddd);
        }
        binding.tvLabelSense1.setText(sense);
    }

    /**
     * Connection state is read per MAC from the BLE library's singleton, not from HomeViewModel.
     */
    private void updateConnectUI() {
        if (ViseBluetooth2.getInstance().isConnected(currentDevMac)) {
            setDevConnectedUI();
        } else {
            setDevDisconnectedUI();
        }
    }

    /**
     * isFirstGenDev is a MAC prefix check, and first-generation keys never show the RC or NFC/clap
     * rows. The RC row also needs RC support and a record that is absent or not shared. A shared
     * record hides the NFC/clap row and returns before the support check.
     */
    private void setItemVisibleByDevType(DevInfoBean devInfoBean) {
        boolean isFirstGenDev = currentDevMac.startsWith("84:37:10");
        GetDevResp currentDevInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();
        binding.layoutRC.setVisibility(!isFirstGenDev && configViewModel.isDevSupportRC() && (currentDevInfo == null || !currentDevInfo.isSharedDev()) ? View.VISIBLE : View.GONE);
        if (currentDevInfo != null &&  currentDevInfo.isSharedDev()) {
            binding.layoutConfigNfcClap.setVisibility(View.INVISIBLE);
            return;
        }
        ViseLog.i("config dev type: 1st " + isFirstGenDev);
        if (!isFirstGenDev  && configViewModel.isDevSupportNFC()) {
            ViseLog.i("config dev type NFC: " + configViewModel.isDevSupportNFC());
            binding.layoutConfigNfcClap.setVisibility(View.VISIBLE);
            binding.itemConfigNFC.setVisibility(View.VISIBLE);
            binding.itemConfigClapOpen.setVisibility(View.VISIBLE);
        } else {
            binding.layoutConfigNfcClap.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the selection flags that other code reads; the settings banner checks
     * ivBluetooth.isSelected, and the debug icon is disabled.
     */
    private void setDevDisconnectedUI() {
        binding.ivBluetooth.setSelected(false);
        binding.tvAutoId.setSelected(false);
        binding.tvAutoId.setText(R.string.bluetooth_not_connect);
        binding.ivDebug.setEnabled(false);
    }

    /**
     * Precondition: the current record LiveData holds a value, because its text is read without a
     * null check.
     */
    private void setDevConnectedUI() {
        binding.ivBluetooth.setSelected(true);
        binding.tvAutoId.setSelected(true);
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        binding.tvAutoId.setText(currentDevInfo.getHphm());
        binding.ivDebug.setSelected(true);
        binding.ivDebug.setEnabled(true);
    }

    /**
     * Inline spinner shown alongside the cancelable progress dialog during connection attempts.
     */
    private void showConnectingUI() {
        binding.prgbarConnectLoading.setVisibility(View.VISIBLE);
    }

    private void dismissConnectingUI() {
        // binding is null after onDestroyView, and BLE callbacks that arrive later still reach
        // this through dismissDialog.
        if (binding != null) {
            binding.prgbarConnectLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Inflated anew on each edit tap so the dialog gets a fresh view. The picker fields write back
     * into this fragment's selection fields through the launchers registered in onCreate.
     */
    private void initDevInfoEditDialogView() {
        view_dialog_bind_edit = LayoutInflater.from(getContext()).inflate(
                R.layout.view_dialog_bind_info,
                getActivity().findViewById(R.id.view_root_dialog_bind)
        );

        ed_auto_brand = view_dialog_bind_edit.findViewById(R.id.etAutoBrand);
        ed_auto_class = view_dialog_bind_edit.findViewById(R.id.etAutoClass);
        ed_auto_date = view_dialog_bind_edit.findViewById(R.id.etAutoReleaseData);
        ed_auto_ID = view_dialog_bind_edit.findViewById(R.id.etAutoID);

        ed_auto_brand.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ChooseAutoBrandActivity.class);
            intentActivityResultLauncher_autoBrand.launch(intent);
        });

        ed_auto_class.setOnClickListener(v -> {
            // The series list depends on the brand, so the series picker needs a brand first.
            if (autoFactoryInfo_selected == null) {
                ToastCommon.showToastInCenter(getContext(), R.string.str_auto_select_brand_first);
                return;
            }
            // The other brand has only the synthetic series, so the series picker is not opened.
            if (autoFactoryInfo_selected.getName().equals(getString(R.string.autoTypeOther))) {
                return;
            }
            Intent intent = new Intent(getContext(), ChooseAutoSeriesActivity.class);
            intent.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand, autoFactoryInfo_selected);
            intentActivityResultLauncher_autoSeries.launch(intent);
        });

        // The date picker needs no earlier selection.
        ed_auto_date.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ChooseAutoReleaseDataActivity.class);
            intentActivityResultLauncher_autoReleaseData.launch(intent);
        });
    }

    /**
     * Sets action 7 first; if the service is still unbound, binding starts and handleBindServerOK
     * later resumes through exeOperByClickType case 7.
     */
    private void initBle() {
        ViseLog.i("config initBle: ");
        currentItemClick = 7;

        // The bound MAC is only checked for presence here; the connect below uses currentDevMac.
        String macStr = LocalDevInfoManager.getBindDevMac();
        if (macStr == null || macStr.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_info);
            return;
        }
        if (mBluetoothService == null) {
            bindService(getContext());
            return;
        }
        // A failed Bluetooth check just closes any progress dialog; reConnectForInit opens its own
        // cancelable one.
        if (checkBluetooth()) {
            try {
                reConnectForInit();
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog();
            }
        } else {
            dismissDialog();
        }
    }

    /**
     * Needs a record with a non-empty id. It then passes the connecting check and
     * checkBluetoothAndGetDevVer, and action 5 ends in debug().
     */
    private void handleDebugViewClick() {
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (currentDevInfo == null || currentDevInfo.getId() == null || currentDevInfo.getId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        currentItemClick = 5;
        if (checkAndNoticeDevIsConnecting(currentDevMac)) {
            return;
        }
        checkBluetoothAndGetDevVer();
    }

    /**
     * Handles the newest-version query. exeRes "1" means success, and the payload must be an
     * OTADevLastVersionResp with a non-empty id. If ConfigViewModel decides an upgrade is needed,
     * a prompt is shown. Otherwise layoutVersionD is shown for 1000 ms and then the forced-update
     * exit runs. Each failure toasts and ends a forced-update session.
     */
    private void onGetOTALastVer(ExeResBean exeResBean) {
        if (exeResBean == null) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_get_last_ver_fail));
            return;
        }
        String result = exeResBean.exeRes;
        dismissDialog();
        // The progress dialog is closed before any branch, so the prompt or banner appears without
        // it.
        if (String.valueOf(1).equals(result)) {
            Object ob = exeResBean.data;
            if (ob == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_get_last_ver_fail));
                existAPPWhenFirmwareForceUpdate();
                return;
            }
            otaDevLastVersionResp = (OTADevLastVersionResp) ob;
            if (otaDevLastVersionResp.getId() == null || otaDevLastVersionResp.getId().isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_ota_info_fail));
                existAPPWhenFirmwareForceUpdate();
                return;
            }
            ViseLog.d("otaDevLastVersionResp: " + otaDevLastVersionResp);

            // The comparison uses both the server response and devCurrentVersionBean, so the
            // version must have been read from the key earlier in this flow.
            CheckFirmwareNeedUpgradeRes checkRes = configViewModel.isNeedOTAUpdate(otaDevLastVersionResp, devCurrentVersionBean);
            if (checkRes.isNeedUpgrade) {
                showDevUpgradeNotifyDialog("", otaDevLastVersionResp, checkRes);
            } else {
                binding.layoutVersionD.setVisibility(View.VISIBLE);
                binding.layoutVersionD.postDelayed(() -> {
                    binding.layoutVersionD.setVisibility(View.GONE);
                    existAPPWhenFirmwareForceUpdate();
                }, 1000);
            }
        } else {
            ToastCommon.showToastInCenter_long(getContext(),
                    ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_config_get_last_ver_fail), result));
            existAPPWhenFirmwareForceUpdate();
        }
    }

    /**
     * The prompt is non-cancelable. Its only ways out are confirm, which starts the download, and
     * cancel, which ends a forced-update session. The ver argument is not shown in it.
     */
    private void showDevUpgradeNotifyDialog(String ver,
                                            OTADevLastVersionResp otaDevLastVersionResp, CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes) {
        AlertDialog.Builder builder_update = new AlertDialog.Builder(getContext(),R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        TextView tvDialogTitle = customView.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(R.string.dev_version_update_title);
        builder_update.setCustomTitle(customView);
        // The message needs devCurrentVersionBean to be set, since getOTAUpdateNotifyMsg reads its
        // version text.
        builder_update.setMessage(getOTAUpdateNotifyMsg(otaDevLastVersionResp, devCurrentVersionBean));
        builder_update.setPositiveButton(R.string.aar_update_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 下载的版本不能比设备当前版本低
                String downloaded_ver = otaDevLastVersionResp.getVersion().replace("V", "").replace(".", "");
                String current_ver = devCurrentVersionBean.devVerStr.replace("V", "").replace(".", "");
                // Versions are compared as integers after "V" and dots are removed. Example:
                // V1.2.3 gives 123. If the device reports V1.2.5 (125), the tap returns before
                // dismiss, so the dialog stays open and nothing downloads.
                int downloaded_ver_int = Integer.parseInt(downloaded_ver);
                int current_ver_int = Integer.parseInt(current_ver);
                if (downloaded_ver_int < current_ver_int) {
                    return;
                }
                // Dismissed only after the check passes, and the progress dialog opened next stays
                // up for the later stages, which relabel it with setShowingDialogContent.
                dialog.dismiss();
                showProgressDialog(getString(R.string.str_config_download_fireware));
                configViewModel.downloadFirmware(otaDevLastVersionResp);
            }
        });
        builder_update.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancel ends a forced-update session, since the user declined the required image.
                existAPPWhenFirmwareForceUpdate();
            }
        });
        // Back and outside touches cannot close the prompt, so one of the two buttons must be
        // pressed.
        builder_update.setCancelable(false);
        AlertDialog dialog = builder_update.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
    }

    /**
     * No-op unless the screen was opened for a forced update from home; then the hosting activity
     * is finished. The OTA chain calls it at its terminal steps, success or failure, so a
     * forced-update session does not stay open.
     */
    private void existAPPWhenFirmwareForceUpdate() {
        if (configStartType == ConstantConfig.tag_configFragment_start_type_home_update && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Builds the message as current version, then new version, then the warning text, each from a
     * formatted resource.
     */
    private StringBuilder getOTAUpdateNotifyMsg(OTADevLastVersionResp otaDevLastVersionResp, DevVersionBean devVersionBean) {
        StringBuilder msg = new StringBuilder();
        msg.append(getString(R.string.ota_current_ver_, devVersionBean.devVerStr));
        msg.append(getString(R.string.ota_new_ver_, otaDevLastVersionResp.getVersion()));
        msg.append(getString(R.string.ota_warning_str));
        return msg;
    }

    /**
     * Runs once the image data is ready, or with a synthetic success from the asset path. It needs
     * otaDevLastVersionResp to carry a version. Only second-generation keys continue: a header
     * holding that version is built so checkAfterOTAVerIsOK can compare after the flash, and the
     * image is written through the new OTA path.
     */
    private void onGetOTALastVerData(ExeResBean exeResBean) {
        String result = exeResBean.exeRes;
        // Checked before the result code, so even a success result ends here without a version to
        // compare against.
        if (otaDevLastVersionResp == null || otaDevLastVersionResp.getVersion() == null || otaDevLastVersionResp.getVersion().isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(),
                    getString(R.string.str_config_get_last_ver_data_fail, "-para null"));
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        if (String.valueOf(1).equals(result)) {
            showProgressDialog(getString(R.string.str_config_ota_prepare));

            // Set after showProgressDialog; since the dismissDialog override clears it, the flag
            // lasts until the next dismissal, including the one at the end of the OTA.
            isOTARuning = true;
            // Other keys end here with a toast and the forced-update exit.
            if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
                checkFirmwareNeedUpgradeRes_new = new CheckFirmwareNeedUpgradeRes();
                checkFirmwareNeedUpgradeRes_new.newFirmwareFileName = AutoKeyUpgradeManager.update_file_name_raw;
                FirmwareHeaderBean firmwareHeaderBean = new FirmwareHeaderBean();
                firmwareHeaderBean.devVerStr = otaDevLastVersionResp.getVersion();
                checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean = firmwareHeaderBean;
                setShowingDialogContent(getString(R.string.str_config_start_download_firmwar));
                callServerUpgradeFunc_newOTA(ZApplication.getAppContext(), currentDevMac, checkFirmwareNeedUpgradeRes_new);
            } else {
                // The message is a fixed literal, not a resource.
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), "old dev not support!!");
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(),
                    getString(R.string.str_config_get_last_ver_data_fail, ApiDataStateCode.getErrorCodeStr(getContext(), result)));
            existAPPWhenFirmwareForceUpdate();
        }
    }

    /**
     * Shared by a plain unbind and a super-key share cancel; both continue to handleUnbinded on
     * exeRes "1", and other codes toast the mapped error.
     */
    private void onUnbondDevInServer(ExeResBean exeResBean) {
        if (exeResBean == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_unbond_dev_fail));
            return;
        }
        String result = exeResBean.exeRes;
        // A null ExeResBean is caught above; here only the result code decides.
        if (String.valueOf(1).equals(result)) {
            handleUnbinded(exeResBean);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(),
                    ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_config_unbond_dev_fail), result));
        }
    }

    /**
     * Ends each branch of handleUnbinded: closes the progress, toasts success and finishes the
     * activity.
     */
    private void unBindOK_UI() {
        dismissDialog();
        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_unbond_dev_ok));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Decides whether the key itself must be cleared after the server step succeeded. The returned
     * record picks the mode: an owner clears all bindings with an empty payload, a super-share
     * user removes only its own user id, and an ordinary shared user needs no key command. A
     * missing context, missing data or a key that was not connected skips straight to success.
     */
    private void handleUnbinded(ExeResBean exeResBean) {
        if (getContext() == null || exeResBean.data == null) {
            unBindOK_UI();
            return;
        }
        // Uses the state captured at confirm time, not the current connection.
        if (!currentKey_isConnected) {
            unBindOK_UI();
            return;
        }

        GenWriteReqDataBean genWriteReqDataBean = new GenWriteReqDataBean();
        GetDevResp getDevResp = (GetDevResp )exeResBean.data;
        // An owner sends mode_unbind_all with length 0, so no string payload goes with it.
        if (!getDevResp.isSharedDev()) {
            // 主用户，清除信息
            genWriteReqDataBean.mode = GenWriteReqDataBean.mode_unbind_all;
            genWriteReqDataBean.strBytesLen = 0;
        } else {
            // 附属用户，
            if (ShareDevInfo.isSuperShareDev(getDevResp.getShareDevInfo())) {
                // 超级用户退出分享流程
                genWriteReqDataBean.mode = GenWriteReqDataBean.mode_unbind_one;
                // STR is the current user id array and strBytesLen its length, so the key removes
                // only that user.
                genWriteReqDataBean.STR = LoginManager.getCurrentUserId();
                genWriteReqDataBean.strBytesLen = genWriteReqDataBean.STR.length;
            } else {
                // 普通用户不用执行
                unBindOK_UI();
                return;
            }
        }

        // Without a bound service the key cannot be reached; the server result still counts as
        // success.
        if (mBluetoothService == null) {
            unBindOK_UI();
            return;
        }
        // Every outcome of the key command, success or failure, ends in unBindOK_UI, because the
        // server step already succeeded.
        mBluetoothService.sendGenWriteCmd(null, getDevResp.getMac(), genWriteReqDataBean, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.i("sendGenWriteCmd onSyncFail " + errCode_local);
                unBindOK_UI();
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.i("sendGenWriteCmd onSyncFail2 " + errCode_local + " - " + errCode_rsp);
                unBindOK_UI();
            }

            @Override
            public void onSyncComplete() {
                ViseLog.i("sendGenWriteCmd Complete ");
                unBindOK_UI();
            }
        });
    }

    /**
     * Handles the decoded firmware from the server download. The payload is a
     * CheckFirmwareNeedUpgradeRes. If it reports no upgrade, the flow ends with a toast; otherwise
     * the image is written with callServerUpgradeFunc.
     */
    private void onLastFirmwareDecode(ExeResBean exeResBean) {
        ViseLog.d("onLastFirmwareDecode " + exeResBean);
        if (exeResBean == null) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, "-1"));
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        String result = exeResBean.exeRes;
        if (String.valueOf(1).equals(result)) {
            Object ob = exeResBean.data;
            if (ob == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, "-1"));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
                return;
            } else {
                // Stored in the field so checkAfterOTAVerIsOK can compare against its header after
                // the flash.
                checkFirmwareNeedUpgradeRes_new = (CheckFirmwareNeedUpgradeRes )ob;
                if (!checkFirmwareNeedUpgradeRes_new.isNeedUpgrade) {
                    ViseLog.d("OTA Ver same with current dev ver");
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_dev_no_need));
                    existAPPWhenFirmwareForceUpdate();
                    return;
                }
            }
            setShowingDialogContent(getString(R.string.str_config_start_download_firmwar));
            // Uses the application context because the write outlives this step and its callbacks
            // check getContext separately.
            callServerUpgradeFunc(ZApplication.getAppContext(), currentDevMac, checkFirmwareNeedUpgradeRes_new);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail,
                    ApiDataStateCode.getErrorCodeStr(getContext(), result)));
            existAPPWhenFirmwareForceUpdate();
        }
    }

    /**
     * On success, the returned record decides whether a command must also go to the key. Failure
     * shows the mapped server error.
     */
    private void onAutoHphmChanged(ExeResBean exeResBean) {
        String result = exeResBean.exeRes;
        dismissDialog();
        if (String.valueOf(1).equals(result)) {
            handleSetConfig_afterUpdateHphm(exeResBean);
        } else {
            ToastCommon.showToastInCenter(getContext(),
                    getString(R.string.str_config_change_hphm_fail, ApiDataStateCode.getErrorCodeStr(getContext(), result)));
        }
    }

    /**
     * The record returned by the server may carry a command for the key. With none, the change is
     * finished and the toast is shown.
     */
    private void handleSetConfig_afterUpdateHphm(ExeResBean exeResBean) {
        if (getContext() == null || exeResBean == null || exeResBean.data == null) {
            dismissDialog();
            return;
        }
        getDevResp_afterUpdate = (GetDevResp )exeResBean.data;
        // An empty command is treated like a missing one: nothing is sent to the key.
        if (getDevResp_afterUpdate.getModelCommand_updateHphm() == null ||
                getDevResp_afterUpdate.getModelCommand_updateHphm().isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            return;
        }

        // If the service is unbound, binding starts, and handleBindServerOK resumes with
        // exeOperByClickType case 6, which calls exeSetConfigAfterUpdate.
        if (mBluetoothService == null) {
            bindService(getContext());
            return;
        } else {
            exeSetConfigAfterUpdate();
        }
    }

    /**
     * Sends the returned command as a SETCONFIG to the record's MAC. Success and both failure
     * callbacks show the same toast and close the progress.
     */
    private void exeSetConfigAfterUpdate() {
        DevConfigBean devConfigBean = new DevConfigBean();
        devConfigBean.model = getDevResp_afterUpdate.getModelCommand_updateHphm();
        ViseLog.d("devConfigBean.model " + devConfigBean.model);
        // No device object is passed; the MAC alone identifies the target.
        mBluetoothService.execOper_SETCONFIG(null, getDevResp_afterUpdate.getMac(), devConfigBean, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncComplete() {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            }
        });
    }

    /**
     * Opens the friend picker only when the query succeeded and returned at least one friend; an
     * empty list shows a notice instead.
     */
    private void onQueryFriendList(ExeResBean exeResBean) {
        String result = exeResBean.exeRes;
        dismissDialog();
        if (String.valueOf(1).equals(result)) {
            ArrayList<ApplyFriendInfo> friendList = configViewModel.getFriendList();
            // getFriendList is read from ConfigViewModel rather than the result payload.
            if (friendList == null || friendList.isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_no_friend_share));
            } else {
                Navigation.findNavController(binding.itemConfigShare).navigate(R.id.navigation_config_choose_friend_share);
            }
        } else {
            ToastCommon.showToastInCenter_long(getContext(),
                    getString(R.string.str_config_query_friend_fail,ApiDataStateCode.getErrorCodeStr(getContext(), result)));
        }
    }

    private void initLayoutParam() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin_20 = UI_Utils.dip2px_2(getContext(), 16);
        int margin_top_bottom = UI_Utils.dip2px_2(getContext(), 8);
        layoutParams.setMargins(margin_top_bottom, margin_20, margin_top_bottom, margin_20);
        layoutParams.height = UI_Utils.dip2px_2(getContext(), 34);
    }

    /**
     * The sheet is non-cancelable, and a drag snaps it back to expanded, so it closes only through
     * its two buttons.
     */
    private void initSenseItemSelectDialog() {
        View dialogView = View.inflate(getContext(),R.layout.layout_bottom_dialog_auto_sense_select,null);

        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(dialogView);
        mBottomSheetDialog.setCancelable(false);

        mBottomSheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Forcing STATE_EXPANDED on drag stops the user from swiping the sheet away.
                if (newState == BottomSheetBehavior.STATE_DRAGGING){
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        wheelView = (WheelView) dialogView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        wheelView.isCenterLabel(true);
        wheelView.setTextSize(22f);

        // Wheel order is the index sent to the key, so it must stay in step with the device sense
        // codes that setSwitchSenseState uses as indexes.
        mSenseOptionsItems = new ArrayList<>();
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_colse));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_near));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_middle_2));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_far));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_more_near));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_more_far));

        // The adapter holds the same list object, so the wheel shows these six labels in this
        // order.
        optionsAdapter = new ArrayWheelAdapter<String>(mSenseOptionsItems);
        wheelView.setAdapter(optionsAdapter);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only updates the index; nothing is sent until confirm.
                senseOptionsItems_selected_index  = index;
                ViseLog.i("sense select: " + mSenseOptionsItems.get(index));
                ViseLog.i("sense index: " + senseOptionsItems_selected_index);
            }
        });

        // Cancel restores the index and label from the raw info and closes the progress dialog.
        dialogView.findViewById(R.id.bottom_dialog_data_btn_cancel).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            dismissDialog();
            // Needed because the wheel listener already changed the index while the user scrolled.
            setSwitchSenseState2();
        });

        // Confirm first checks that the service is bound, then reads the phone's bonded state and
        // waits one second with the progress dialog before acting.
        dialogView.findViewById(R.id.bottom_dialog_data_btn_confirm).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            // Without the service, neither the bonded set nor the key can be reached.
            if (mBluetoothService == null) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_dev_unconnect);
                return;
            }
            ViseLog.i("sense select111: " + mSenseOptionsItems.get(senseOptionsItems_selected_index));
            ViseLog.i("sense index111: " + senseOptionsItems_selected_index);

            // Paired means the key's MAC is in the phone's bonded set; a null or empty set counts
            // as unpaired.
            Set<BluetoothDevice> pairedDevices = mBluetoothService.getBondedDevices();
            boolean isDevPairedState = false;
            if (pairedDevices != null && !pairedDevices.isEmpty()) {
                for (BluetoothDevice dev : pairedDevices) {
                    if (dev.getAddress().equals(currentDevMac)) {
                        isDevPairedState = true;
                        break;
                    }
                }
            }

            // The captured pairing state is copied to a final local so the delayed lambda can read
            // it.
            mDialog.show();
            boolean finalIsDevPairedState = isDevPairedState;
            // Four cases after the delay. Paired with option 0 shows the settings banner so the
            // user removes the phone pairing. Paired with another option writes it without
            // pairing. Unpaired with option 0 writes 0. Unpaired with another option runs blePair,
            // which ends in OS pairing. Example: unpaired with index 3 calls blePair(needPair, 3).
            handler.postDelayed(() -> {
                mDialog.dismiss();
                if (finalIsDevPairedState) {
                    // Turning sense off while paired needs the user to unpair in system settings
                    // first, so no command is sent here.
                    if (senseOptionsItems_selected_index == 0) {
                        dismissDialog();
                        binding.tvSetting.setText(getString(R.string.go_setting));
                        binding.layoutSetting.setVisibility(View.VISIBLE);
                    } else {
                        setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, (byte) senseOptionsItems_selected_index);
                    }
                } else {
                    // Unpaired with sense off needs no pairing, so 0 is written directly.
                    if (senseOptionsItems_selected_index == 0) {
                        setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, (byte) 0);
                    } else {
                        blePair(ConfigViewModel.set_auto_sense_type_needPair, (byte)senseOptionsItems_selected_index);
                    }
                }
            }, 1000L);
        });
    }

    private void setAutoConnectData(byte senseOptionsItems_selected_index) {
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }

        SetAutoConnectBean setAutoConnectBean = new SetAutoConnectBean();
        setAutoConnectBean.UUID = appUUIDBytes;
        setAutoConnectBean.autoConnectType = senseOptionsItems_selected_index;
        mBluetoothService.setAutoConnectCMD(null, currentDevMac, setAutoConnectBean, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.i("setAutoConnect err: " + errCode_local);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, "" + errCode_local));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.i("setAutoConnect err: " + errCode_rsp);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, "" + errCode_rsp));
                dismissDialog();
            }

            @Override
            public void onSyncComplete() {
                if (BlePairRequest.pair_type_close == senseOptionsItems_selected_index) {
                    LocalDevInfoManager.removeConfigDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.removeCanReconnectDevsInCache(currentDevMac);
                } else {
                    LocalDevInfoManager.configDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.addCanReconnectDevsInCache(currentDevMac);
                    checkBatteryIgnoreSetting();
                }
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_ok));
                configViewModel.updateLocalCurrentRawDevInfo_Sense(senseOptionsItems_selected_index);
            }
        });
    }


    /**
     * Clears both bond flags before a new sense or clap attempt, so the flags only describe the
     * current attempt.
     */
    private void initPassBondState() {
        isPassBondedState = false;
        isPassBondedNoneState = false;
    }

    /**
     * Sets action 0 and, after the firmware gate and a notice dialog, asks for permissions;
     * exeOperByClickType case 0 then shows the sense sheet.
     */
    private void handleItemSenseClick(int clickType) {
        initPassBondState();
        GetDevResp getDevResp = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        // currentDevMac is taken from the server record here, so the sheet's bonded check compares
        // against the record's MAC.
        currentDevMac = getDevResp.getMac();

        currentItemClick = 0;
        if (checkAndNoticeDevIsConnecting(currentDevMac)) {
            return;
        }

        DevVersionBean devVersionBean = LocalDevInfoManager.getLocalCurrentAutoVer();
        // A stored app version below 84 blocks the change with a force-update toast; a missing
        // stored version lets it through.
        if (devVersionBean != null && devVersionBean.data_str_app_ver < 84) {
            ViseLog.i("config  ver low 84");
            ToastCommon.showToastInCenter(getContext(), R.string.upate_force_for_firmware);
            return;
        }

        // The notice must be confirmed before the sheet appears; cancel makes no change.
        AlertDialog.Builder builder_update = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        TextView tvDialogTitle = customView.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(R.string.str_sense_dialog_title);
        builder_update.setCustomTitle(customView);
        builder_update.setMessage(getString(R.string.str_auto_sense_notify));
        builder_update.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Permission results arrive in onAllPermissionGranted, which runs action 0.
                checkPermissions();
            }
        });
        builder_update.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only a switch press flipped the switch, so only that case flips it back.
                if (clickType == SenseClickType_Switch) {
                    binding.switchSenseOper.toggle();
                }
            }
        });
        builder_update.setCancelable(false);
        AlertDialog dialog = builder_update.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);
        if (tv != null)
            tv.setTextColor(Color.WHITE);
    }

    /**
     * Flips the clap mode read from local raw info: open becomes close and anything else becomes
     * open. It then requires a sense label that does not show close, and NFC support. Confirm
     * stores the target mode and runs the connection checks, ending in changeClapOpenState through
     * action 8.
     */
    private void handleItemClapOpenClick(int clickType) {
        initPassBondState();
        GetDevResp getDevResp = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        // Local raw info is the source of the current mode here, not the LiveData value.
        DevInfoBean devInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        if(devInfoBean == null) {
            ToastCommon.showToastInCenter(getActivity(),R.string.str_home_no_dev_info);
            return;
        }
        // The connecting check runs for the raw info MAC and again below for the record MAC.
        if (checkAndNoticeDevIsConnecting(devInfoBean.getMacStr())) {
            return;
        }

        String notice = "";
        byte towAction_clap_mode_toSet = DevInfoBean.dev_auto_touch_mode_close;
        byte windowsMode = devInfoBean.getData_str_touch_open_state();
        // Example: a raw touch state equal to the open constant asks to close and targets the
        // close constant; any other value targets open.
        if (DevInfoBean.dev_auto_touch_mode_open == windowsMode) {
            notice = getString(R.string.str_config_clap_mode_confirm_close);
            towAction_clap_mode_toSet = DevInfoBean.dev_auto_touch_mode_close;
        } else {
            notice = getString(R.string.str_config_clap_open_confirm);
            towAction_clap_mode_toSet = DevInfoBean.dev_auto_touch_mode_open;
        }

        // Action 8 must be set before the checks, because exeOperByClickType reads it after the
        // permission step.
        currentDevMac = getDevResp.getMac();
        currentItemClick = 8;
        if (checkAndNoticeDevIsConnecting(currentDevMac)) {
            return;
        }

        DevVersionBean devVersionBean = LocalDevInfoManager.getLocalCurrentAutoVer();
        if (devVersionBean != null && devVersionBean.data_str_app_ver < 84) {
            ViseLog.i("config  ver low 84");
            ToastCommon.showToastInCenter(getContext(), R.string.upate_force_for_firmware);
            return;
        }

        String sense = binding.tvLabelSense1.getText().toString();
        // Sense state is read from the label text set by setSwitchSenseState; any label containing
        // the close text blocks clap mode.
        if (sense.contains(getString(R.string.str_auto_sense_colse))) {
            ToastCommon.showToastInCenter(getContext(), R.string.clap_err_sense);
            resetSwitchClapOpenOper(clickType);
            return;
        }

        // Clap mode also requires NFC support reported by ConfigViewModel.
        if (!configViewModel.isDevSupportNFC()) {
            ToastCommon.showToastInCenter(getContext(), R.string.clap_err_no_nfc);
            resetSwitchClapOpenOper(clickType);
            return;
        }

        String msg = notice;
        AlertDialog.Builder builder_update = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        builder_update.setCustomTitle(customView);

        builder_update.setMessage(msg);
        // The target is copied to a final local so the dialog's click listener can read it.
        byte finalTowAction_clap_mode_toSet = towAction_clap_mode_toSet;
        builder_update.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handleConfirmChangeClapOpenMode(finalTowAction_clap_mode_toSet);
            }
        });
        builder_update.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            resetSwitchClapOpenOper(clickType);
        });
        builder_update.setCancelable(false);
        AlertDialog dialog = builder_update.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);

        TextView t = (TextView) dialog.findViewById(android.R.id.title);
        if (t != null) {
            t.setTextColor(Color.WHITE);
        }
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }

    /**
     * A row tap changed nothing, so only a switch press is reverted.
     */
    private void resetSwitchClapOpenOper(int clickType) {
        if (clickType == ClapOpenClickType_Switch) {
            binding.switchClapOpenOper.toggle();
        }
    }

    /**
     * The stored value is read later by changeClapOpenState, once exeOperByClickType runs action
     * 8.
     */
    private void handleConfirmChangeClapOpenMode(byte clapOpenModeNew) {
        clapOpenModeNew_toSet = clapOpenModeNew;
        checkBluetoothAndGetDevVer();// 点击确定后，连接成功再设置相应的模式
    }


    private void checkDevBondState() {
        // 检测设备在手机上的配对状态，根据配对情况，调用对应的接口
        if (mBluetoothService == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_dev_unconnect);
            return;
        }
        dismissDialog();

        Set<BluetoothDevice> pairedDevices = mBluetoothService.getBondedDevices();
        boolean isDevPairedState = false;
        if (pairedDevices != null && !pairedDevices.isEmpty()) {
            for (BluetoothDevice dev : pairedDevices) {
                if (dev.getAddress().equals(currentDevMac)) {
                    isDevPairedState = true;
                    break;
                }
            }
        }

        byte senseState = configViewModel.getDevSenseType();
        if (senseState != -1) {
            wheelView.setCurrentItem(senseState);
        }
        if (isDevPairedState) {
            if (senseState == 0 || senseState == -1) {
                // 已配对，但感应未打开
                userConfirmChangePairState(true);
            } else {
                // 已配对，感应也已打开
                mBottomSheetDialog.show();
            }
        } else {
            if (senseState == 0 || senseState == -1) {
                // 未配对，感应未打开，弹出列表让用户选择感应程度
                mBottomSheetDialog.show();
            } else {
                // 未配对，但感应已打开
                userConfirmUnbondPair_phone(false);
            }
        }
    }

    private void userConfirmUnbondPair_phone(boolean isIgnoreOperKeyInFact) {
        AlertDialog.Builder builder_update = new AlertDialog.Builder(getContext(),R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        builder_update.setCustomTitle(customView);

        builder_update.setMessage(getString(R.string.str_config_sense_state_no_match_need_close));
        builder_update.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                binding.switchSenseOper.setChecked(false);
                showProgressDialog(getString(R.string.waiting_paring));
            }
        });
        builder_update.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder_update.setCancelable(false);
        AlertDialog dialog = builder_update.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);
        if (tv != null)
            tv.setTextColor(Color.WHITE);
    }

    private void userConfirmChangePairState(boolean isCurrentDevPairInPhone) {
        // 显示感应状态与配对状态不匹配的提示
        AlertDialog.Builder builder_update = new AlertDialog.Builder(getContext(),R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        builder_update.setCustomTitle(customView);

        builder_update.setMessage(getString(R.string.str_config_sense_state_no_match));
        builder_update.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting_paring));
                 if (isCurrentDevPairInPhone) {
                     setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair,
                             BlePairRequest.pair_type_middle);
                } else {
                     setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair,
                             BlePairRequest.pair_type_close);
                 }
            }
        });
        builder_update.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder_update.setCancelable(false);
        AlertDialog dialog = builder_update.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);
        if (tv != null)
            tv.setTextColor(Color.WHITE);
    }

    /**
     * Main-thread handler. handleMessage serves only the unbind countdown: arg1 is the number of
     * seconds left. Runnables posted with postDelayed, as the sense and pair paths do, run
     * directly and do not reach handleMessage.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // alertDialog_unbind is the dialog created in handleItemUnbindClick before the
            // countdown starts.
            Button yesBtn = alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE);
            // At zero the button text returns to plain confirm, the button is enabled, and the
            // task is cancelled so no more messages follow.
            if (msg.arg1 == 0) {
                yesBtn.setText(R.string.text_confirm);
                yesBtn.setEnabled(true);
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Example: arg1 of 3 shows the confirm text followed by (3).
                yesBtn.setText(msgStr_confirmDialog + "(" + msg.arg1 + ")");
            }
        }
    };

    /**
     * Countdown counter stored as a char and used as a small number. The task decrements it once
     * per tick and holds it at zero.
     */
    private char countDownInit = 5;
    /**
     * Each run happens on the Timer thread and only hands the value to the main-thread handler.
     * Trace from 5: the ticks send 4, 3, 2, 1 and 0, so the fifth tick, about five seconds after
     * the dialog shows, enables the button.
     */
    private TimerTask getTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // Once zero is reached, later ticks send 0 again until the handler cancels the
                // task.
                if (countDownInit == 0) {
                    msg.arg1 = countDownInit;
                } else {
                    countDownInit --;
                    msg.arg1 = countDownInit;
                }
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * Sets action 2, then requires a context and a record with a non-empty id before anything
     * else.
     */
    private void handleItemUnbindClick() {
        currentItemClick = 2;
        GetDevResp devResp = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if(getContext() == null || devResp == null || devResp.getId() == null || devResp.getId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        // A shared record must carry share info, because the MAC and the cancel request both come
        // from it.
        if (devResp.isSharedDev() && devResp.getShareDevInfo() == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        // Shared keys are addressed by the share info's MAC, owned keys by the record's MAC.
        String macStr = devResp.isSharedDev() ? devResp.getShareDevInfo().getDeviceMac() : devResp.getMac();
        byte senseType = configViewModel.getDevSenseType();
        // Unbinding is refused while the key is connected and sense is any level other than close;
        // the user must turn sense off first. Close, an unknown sense value, or a key that is not
        // connected goes straight to the confirmation below.
        if (ViseBluetooth2.getInstance().isConnected(macStr) &&
                (senseType == DevInfoBean.dev_auto_sense_type_far ||
                        senseType == DevInfoBean.dev_auto_sense_type_near ||
                        senseType == DevInfoBean.dev_auto_sense_type_middle ||
                        senseType == DevInfoBean.dev_auto_sense_type_more_near ||
                        senseType == DevInfoBean.dev_auto_sense_type_more_far)) {

            // Warning-only dialog: it has just a confirm button and can be cancelled, and
            // unbinding stops here.
            AlertDialog.Builder builder_update = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
            View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
            builder_update.setCustomTitle(customView);

            builder_update.setMessage(R.string.str_unbind_check_sense_fail);
            builder_update.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder_update.create();
            dialog.setCancelable(true);
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            TextView tv = (TextView) dialog.findViewById(android.R.id.message);
            if (tv != null) {
                tv.setTextColor(Color.WHITE);
            }
            return;
        }

        // Unbind confirmation with a delayed confirm button, shown when the key is disconnected or
        // its sense is off or unknown.
        AlertDialog.Builder builder_update = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        TextView tvDialogTitle = customView.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(R.string.str_title_unbind);
        builder_update.setCustomTitle(customView);

        String notifyMsg = getString(R.string.str_title_unbind_notify_2);
        SpannableStringBuilder spStr = new SpannableStringBuilder(notifyMsg);
        // The white span colors the whole message text.
        spStr.setSpan(new ForegroundColorSpan(Color.WHITE), 0, notifyMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder_update.setMessage(spStr);
        builder_update.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting));
                // The server request goes first. Shared keys send a share cancel and owned keys an
                // unbind; the key's connection state is captured for handleUnbinded.
                if (devResp.isSharedDev()) {
                    configViewModel.sendCancelShareRequest(devResp, devResp.getShareDevInfo());
                    // Captured at confirm time because handleUnbinded runs later, when the result
                    // arrives through getExeRes.
                    currentKey_isConnected = isDevConnected(devResp.getShareDevInfo().getDeviceMac());
                } else {
                    // 如果是主设备，除了要解绑自己，还要发蓝牙请求解绑所有
                    currentKey_isConnected = isDevConnected(devResp.getMac());
                    configViewModel.unbondDevInServer(devResp.getId());
                }
            }
        });
        builder_update.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling stops the countdown so the handler does not touch the closed dialog.
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder_update.setCancelable(false);
        // Stored in the field so the countdown handler can reach its button.
        alertDialog_unbind = builder_update.create();
        alertDialog_unbind.setCanceledOnTouchOutside(false);
        alertDialog_unbind.show();
        alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alertDialog_unbind.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);

        // Confirm starts disabled; the countdown task, reset to 5 and run every second after a
        // one-second delay, enables it.
        alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        // A fresh task is needed for each dialog, since a cancelled TimerTask cannot be scheduled
        // again.
        timerTask = getTimerTask();
        countDownInit = 5;
        // All countdowns share the single fragment Timer.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Builds the record edit dialog. It is refused unless the user is logged in, a record exists,
     * Bluetooth checks pass and the key is not connecting. Fields are prefilled from
     * autoInfoBean_old when an earlier entry exists, else from the server record.
     */
    private void handleItemAutoIdClick() {
        // The view is inflated before the checks, so each tap creates a new view even when a check
        // then stops the flow.
        initDevInfoEditDialogView();
        currentItemClick = 6;
        if (getActivity() == null) {
            return;
        }
        if (!LoginManager.isLoginState()) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_bind_not_login);
            return;
        }

        // The record is read from LiveData and edited in place by handleChangeAutoHphm.
        GetDevResp token = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (token == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        if (!checkBluetooth()) {
            return;
        }

        if (checkAndNoticeDevIsConnecting(token.getMac())) {
            return;
        }

        AutoInfoBean autoInfoBean = new AutoInfoBean();
        autoInfoBean.autoKeyMac = token.getMac();
        autoInfoBean.autoKeyName = token.getName();

        // A previous entry also carries its autoClassID, so a confirm without a new series keeps
        // that id.
        if (autoInfoBean_old != null) {
            ed_auto_brand.setText(autoInfoBean_old.autoBrand);
            ed_auto_class.setText(autoInfoBean_old.autoClass);
            ed_auto_date.setText(autoInfoBean_old.autoReleaseDate);
            ed_auto_ID.setText(autoInfoBean_old.autoID);
            autoInfoBean.autoClassID = autoInfoBean_old.autoClassID;
        } else {
            ed_auto_brand.setText(token.getBrand());
            ed_auto_class.setText(token.getModel());
            ed_auto_date.setText(token.getYear());
            ed_auto_ID.setText(token.getHphm());
        }

        // Uses the activity theme, not CustomAlertDialog, because the layout supplies its own
        // buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view_dialog_bind_edit);

        // 创建AlertDialog对象
        final AlertDialog dialog_bind = builder.create();

        if (dialog_bind.getWindow() != null) {
            dialog_bind.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        }

        Window window = dialog_bind.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setLayout(params.width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Side padding of 50 is in pixels, not dp.
            window.getDecorView().setPadding(50, 0, 50, 0);
        }

        // Cancel only dismisses; autoInfoBean_old is not changed.
        view_dialog_bind_edit.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog_bind.dismiss());

        // The dialog closes after confirm only when validation passes; handleChangeAutoHphm closes it.
        view_dialog_bind_edit.findViewById(R.id.btnConfirm).setOnClickListener(v -> {
            autoInfoBean.autoBrand = ed_auto_brand.getText().toString();
            autoInfoBean.autoClass = ed_auto_class.getText().toString();
            autoInfoBean.autoReleaseDate = ed_auto_date.getText().toString();
            autoInfoBean.autoID = ed_auto_ID.getText().toString();
            if (autoInfo_selected != null) {
                autoInfoBean.autoClassID = autoInfo_selected.getId();// 固定写成选择的产品id
            }
            handleChangeAutoHphm(dialog_bind, autoInfoBean, token);
        });

        // The clear icon empties only the last field.
        view_dialog_bind_edit.findViewById(R.id.ivClear).setOnClickListener(v -> {
            ed_auto_ID.setText("");
        });

        // Non-cancelable, so only the layout's buttons close it.
        dialog_bind.setCancelable(false);
        dialog_bind.show();
    }


    private void handleItemAutoIdClick2() {
        GetDevResp token = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (token == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        String tip = getString(R.string.str_bind_input_autoID);
        MaterialDialog dialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.setTitle(R.string.title_set_autoId);
        MaterialDialog inputDialog = DialogInputExtKt.input(dialog, tip, null,
                token.getHphm(), null,
                8289, null,
                true, false, (materialDialog, charSequence) -> {
                    handleChangeAutoHphm2(charSequence, token);
                    return null;
                });

        inputDialog.positiveButton(R.string.text_confirm, null, null);
        inputDialog.negativeButton(R.string.text_cancel, null, null);
        inputDialog.show();
    }

    /**
     * Flips the window mode read from local raw info: open becomes close and anything else becomes
     * open. Confirm stores the target and runs the connection checks, ending in changeWindowsMode
     * through action 4.
     */
    private void handleItemRiseWindowClick(int clickType) {
        currentItemClick = 4;

        // Requires cached device info before reading the record and raw info.
        if (!LocalDevInfoManager.isCacheOperDevInfo()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        GetDevResp getDevResp = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        DevInfoBean devInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        if(devInfoBean == null) {
            ToastCommon.showToastInCenter(getActivity(),R.string.str_home_no_dev_info);
            return;
        }
        if (checkAndNoticeDevIsConnecting(devInfoBean.getMacStr())) {
            return;
        }
        String notice = "";
        // Example: a raw mode equal to the open constant asks to close and targets the close
        // constant; any other value targets open.
        byte towAction_windows_mode_toSet = DevInfoBean.dev_auto_windows_mode_open;
        byte windowsMode = devInfoBean.getData_str_windows_mode();
        if (DevInfoBean.dev_auto_windows_mode_open == windowsMode) {
            notice = getString(R.string.str_config_window_mode_confirm_close);
            towAction_windows_mode_toSet = DevInfoBean.dev_auto_windows_mode_close;
        } else {
            notice = getString(R.string.str_config_window_mode_confirm_open);
            towAction_windows_mode_toSet = DevInfoBean.dev_auto_windows_mode_open;
        }

        String msg = notice;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        builder.setCustomTitle(customView);
        builder.setMessage(msg);
        byte finalTowAction_windows_mode_toSet = towAction_windows_mode_toSet;
        // Confirm passes the captured target, not the current field, to
        // handleConfirmChangeWindowsMode.
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            handleConfirmChangeWindowsMode(finalTowAction_windows_mode_toSet);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            // Only a switch press is reverted on cancel.
            if (clickType == RiseWindowClickType_Switch) {
                binding.switchRiseWindowOper.toggle();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);//获取内容TextView
        if(tv != null)
            tv.setTextColor(Color.WHITE);//设置文字颜色
    }

    /**
     * Target window mode kept until changeWindowsMode sends it.
     */
    private byte windowModeNew_toSet;
    private void handleConfirmChangeWindowsMode(byte windowModeNew) {
        windowModeNew_toSet = windowModeNew;
        checkBluetoothAndGetDevVer();// 点击确定后，连接成功再设置相应的模式
    }

    /**
     * All four fields must be non-empty; a rejected entry stays open in the dialog. The edited
     * values are written into the cached record before the server call, and onAutoHphmChanged
     * handles the result when ConfigViewModel reports exeType_changeAutohphm.
     */
    private void handleChangeAutoHphm(AlertDialog alertDialog, AutoInfoBean autoInfoBean_new, GetDevResp oldDevResp) {
        // Stored before validation so a rejected entry is shown again on the next open.
        autoInfoBean_old = autoInfoBean_new;
        if (autoInfoBean_new.autoBrand.isEmpty()
                || autoInfoBean_new.autoClass.isEmpty()
                || autoInfoBean_new.autoReleaseDate.isEmpty()
                || autoInfoBean_new.autoID.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_bind_info_null);
            return;
        }

        // The edit dialog closes only after validation passes, and the progress dialog replaces
        // it.
        alertDialog.dismiss();
        showProgressDialog(getString(R.string.waiting));
        // oldDevResp is the object held by getCurrentDevInfo, so these setters change the held
        // record before the server confirms.
        oldDevResp.setBrand(autoInfoBean_new.autoBrand);
        oldDevResp.setModel(autoInfoBean_new.autoClass);
        oldDevResp.setYear(autoInfoBean_new.autoReleaseDate);
        oldDevResp.setHphm(autoInfoBean_new.autoID);
        oldDevResp.setModelID(autoInfoBean_new.autoClassID);
        // autoClassID may still be null if no series was picked and no earlier entry had one.
        configViewModel.changeAutoHphm(oldDevResp);
    }

    private void handleChangeAutoHphm2(CharSequence charSequence, GetDevResp oldDevResp) {
        if (charSequence == null || charSequence.toString().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_hphm_invalid);
            return;
        }

        if (charSequence.toString().equals(oldDevResp.getHphm())) {
            return;
        }

        oldDevResp.setHphm(charSequence.toString());
        showProgressDialog(getString(R.string.waiting));
        configViewModel.changeAutoHphm(oldDevResp);
    }

    /**
     * Sets action 3, which exeOperByClickType does not handle, and navigates straight to the share
     * screen.
     */
    private void handleItemDevShareClick() {
        currentItemClick = 3;
        if (getContext() == null) {
            return;
        }
        Navigation.findNavController(binding.itemConfigShare).navigate(R.id.navigation_config_my_share);
    }

    /**
     * Version check tap. It clears the post-flash flag so disconnects and failures are reported
     * again, then sets action 1, whose path starts with connectBleDevSetInfoNewForOTA.
     */
    private void handleItemCheckVerClick() {
        // Cleared before anything else so a failure in this new attempt is not hidden.
        isWaitAfterDownloadFirm = false;
        GetDevResp getDevResp = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        currentItemClick = 1;
        // A key that is still connecting stops the flow here.
        if (checkAndNoticeDevIsConnecting(currentDevMac)) {
            return;
        }
        checkBluetoothAndGetDevVer();
    }

    /**
     * Location services and the Bluetooth adapter must both be on; each failure toasts and stops
     * before checkPermissions.
     */
    private void checkBluetoothAndGetDevVer() {
        if (getContext() == null) {
            return;
        }
        // BLE scanning on Android needs location services on, so the check comes before the
        // adapter check.
        boolean isLocationEnable = BleUtil.isLocationEnable(getContext());
        if (!isLocationEnable) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            return;
        }
        BluetoothManager mBluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (!mBluetoothAdapter.isEnabled()) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            return;
        }

        // Permission results lead to onAllPermissionGranted, which runs the pending action.
        checkPermissions();
    }

    /**
     * Called once the base class has bound the service; runs the pending action in
     * currentItemClick with the progress dialog shown.
     */
    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK ");
        showProgressDialog(getString(R.string.waiting));
        exeOperByClickType();
    }

    @Override
    public void onPermissionGranted(String permission) {
        ViseLog.i("onPermissionGranted: " + permission);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * If the service is not bound yet, binding starts and the action runs from handleBindServerOK
     * instead.
     */
    @Override
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);
        if (mBluetoothService == null) {
            bindService(getContext());
        } else {
            showProgressDialog(getString(R.string.waiting));
            exeOperByClickType();
        }
    }

    /**
     * Runs the recorded action. Each case expects mBluetoothService to be bound, which both
     * callers ensure before calling.
     */
    private void exeOperByClickType() {
        switch (currentItemClick) {
            case 1:
                connectBleDevSetInfoNewForOTA();
                break;
            case 4:
                changeWindowsMode();
                break;
            case 5:
                debug();
                break;
            case 8:
                changeClapOpenState();
                break;
            case 6:
                exeSetConfigAfterUpdate();
                break;
            case 7:
                // Already connected: the info is refreshed and no rescan starts; a forced update goes on.
                if (ViseBluetooth2.getInstance().isConnected(currentDevMac)) {
                    configViewModel.queryCurrentDevInfo();
                    dismissDialog();
                    checkStartType_initComplete();
                    return;
                }
                if (checkBluetooth()) {
                    try {
                        reConnectForInit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                } else {
                    ViseLog.i("checkBluetooth--false");
                    dismissDialog();
                }
                break;
            // Preselects the device's sense value on the wheel; -1 means unknown and keeps the
            // current wheel position.
            case 0:
                byte senseState = configViewModel.getDevSenseType();
                if (senseState != -1) {
                    wheelView.setCurrentItem(senseState);
                }
                // 蓝牙连接完毕之后，显示列表
                mBottomSheetDialog.show();
                break;

            // Action 2 only shows a toast and closes the progress.
            case 2:
                ToastCommon.showToastInCenter(getContext(), R.string.str_unbind_cnnect_blue);
                dismissDialog();
                break;

            default:
                break;
        }

    }

    /**
     * Sends the debug command to the connected device found by MAC; the response arrives in
     * onDeviceInfo and is shown in a dialog.
     */
    private void debug() {
        DevInfoBean devInfoBean = (DevInfoBean )configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean == null || currentDevInfo == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }

        currentDevMac = devInfoBean.getMacStr();
        // searchConnectedDevice2 looks up the connected device by MAC; its result is passed
        // straight to the command.
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(currentDevMac);
        mBluetoothService.sendDebugCmd(bluetoothLeDevice, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                dismissDialog();
                showDebugRsp(devInfoBean);
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.i("send debug err: " + errCode_local);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode_local));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.i("send debug err: " + errCode_rsp);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode_rsp));
                dismissDialog();
            }

            @Override
            public void onSyncComplete() {
                dismissDialog();
            }
        });
    }

    /**
     * Shows the debug response as HTML in a dialog that closes on an outside touch.
     */
    private void showDebugRsp(DevInfoBean devInfoBean) {
        AlertDialog.Builder debugRspDialog = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        TextView tvDialogTitle = customView.findViewById(R.id.tvDialogTitle);
        tvDialogTitle.setText(R.string.dialog_tip_log);
        debugRspDialog.setCustomTitle(customView);

        // The response bytes are decoded with the platform default charset before HTML parsing.
        String debugStr = new String(devInfoBean.debugRspDataBytes);
        // API 24 and up use the flags overload; older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            debugRspDialog.setMessage(Html.fromHtml(debugStr, Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            debugRspDialog.setMessage(Html.fromHtml(debugStr));
        }

        debugRspDialog.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
        });

        AlertDialog dialog = debugRspDialog.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);//获取内容TextView
        if(tv != null) {
            tv.setTextColor(Color.WHITE);//设置文字颜色
        }
    }

    /**
     * Writes only the window mode with info type 0x17 and the user UUID. On success the local raw
     * info is updated so the observer redraws the row and switch.
     */
    private void changeWindowsMode() {
        DevInfoBean devInfoBean = (DevInfoBean )configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean == null || currentDevInfo == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }

        currentDevMac = devInfoBean.getMacStr();

        // The device lookup happens before the UUID check, so a missing UUID still stops before
        // any write.
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        // Same info type as the first OTA step, which sends the unchanged modes.
        setDevInfoNewBean.infoType = 0x17;// 23
        setDevInfoNewBean.windowsMode = windowModeNew_toSet;

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }

        mBluetoothService.setInfo_new(bluetoothLeDevice, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.i("switch windows err: " + errCode_local);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode_local));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.i("switch windows err: " + errCode_rsp);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode_rsp));
                dismissDialog();
            }

            @Override
            public void onSyncComplete() {

                // Updating local state only after success keeps the switch in line with the key.
                configViewModel.updateLocalCurrentRawDevInfo_windowsMode(windowModeNew_toSet);
                dismissDialog();
            }
        });
    }


    /**
     * Same write as changeWindowsMode but with info type 0x25 carrying touchMode; on success the
     * local raw info gets the new clap mode.
     */
    private void changeClapOpenState() {
        DevInfoBean devInfoBean = (DevInfoBean )configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean == null || currentDevInfo == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }

        currentDevMac = devInfoBean.getMacStr();

        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        // Only touchMode is set on this bean.
        setDevInfoNewBean.infoType = 0x25;// 37
        setDevInfoNewBean.touchMode = clapOpenModeNew_toSet;

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }

        mBluetoothService.setInfo_new(bluetoothLeDevice, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.i("switch windows err: " + errCode_local);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode_local));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.i("switch windows err: " + errCode_rsp);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode_rsp));
                dismissDialog();
            }

            @Override
            public void onSyncComplete() {
                // Reads clapOpenModeNew_toSet when the callback runs, so a newer confirm before
                // this point would be what gets stored.
                configViewModel.updateLocalCurrentRawDevInfo_clapOpenMode(clapOpenModeNew_toSet);
                dismissDialog();
            }
        });
    }

    /**
     * First OTA step. It rewrites info type 0x17 with the current window and touch modes
     * unchanged, and only on success reads the version. Each failure toasts and ends a
     * forced-update session.
     */
    private void connectBleDevSetInfoNewForOTA() {
        DevInfoBean devInfoBean = (DevInfoBean )configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean == null || currentDevInfo == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        currentDevMac = devInfoBean.getMacStr();

        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        // Values copied from the raw info, so the write leaves both modes as they are.
        setDevInfoNewBean.infoType = 0x17;// 23
        setDevInfoNewBean.windowsMode = devInfoBean.getData_str_windows_mode();// 不改动
        setDevInfoNewBean.touchMode = devInfoBean.getData_str_touch_open_state();// 不改动

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        mBluetoothService.setInfo_new(bluetoothLeDevice, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.i("switch windows err: " + errCode_local);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode_local));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.i("switch windows err: " + errCode_rsp);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode_rsp));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public void onSyncComplete() {
                // Reading the version only after this write succeeds keeps the steps in order on
                // the single link.
                connectBleDevAndGetVer();
            }
        });
    }

    /**
     * Reads the running version. Second-generation keys use getCurrentDevVer and others
     * getOTACurrentDevVer; both end in handleGetBinVersionFromDev, and their failures end a
     * forced-update session.
     */
    private void connectBleDevAndGetVer() {
        DevInfoBean devInfoBean = (DevInfoBean )configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentDevInfo = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean == null || currentDevInfo == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        currentDevMac = devInfoBean.getMacStr();
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(currentDevMac);
        // The generation check on the MAC also decides which write path is used later.
        if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
            mBluetoothService.getCurrentDevVer(bluetoothLeDevice, currentDevMac, new IDeviceSyncCallback() {
                @Override
                public void onDeviceInfo(DevInfoBean devInfoBean) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {
                    // onSyncComplete does nothing, so the flow continues only from the version
                    // callback.
                    handleGetBinVersionFromDev(devVersionBean);
                }

                @Override
                public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float progress, String content) {

                }

                @Override
                public void onSyncFail(int errCode_local) {
                    ViseLog.d("OTA-GET_VERSION FAIL");
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                    ViseLog.d("OTA-GET_VERSION FAIL：" + errCode_local);
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public void onSyncComplete() {

                }
            });
        } else {
            mBluetoothService.getOTACurrentDevVer(bluetoothLeDevice, currentDevMac, new IDeviceSyncCallback() {
                @Override
                public void onDeviceInfo(DevInfoBean devInfo) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {
                    handleGetBinVersionFromDev(devVersionBean);
                }

                @Override
                public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float progress, String content) {

                }

                @Override
                public void onSyncFail(int errCode_local) {
                    ViseLog.d("OTA-GET_VERSION FAIL");
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                    ViseLog.d("OTA-GET_VERSION FAIL：" + errCode_local);
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public void onSyncComplete() {

                }
            });
        }
    }

    /**
     * Stores the version for the prompt and the no-downgrade check, then picks the image source by
     * firmware_force_update_type.
     */
    private void handleGetBinVersionFromDev(DevVersionBean devVersionBean) {
        devCurrentVersionBean = devVersionBean;
        ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
        // The normal source asks the server; its answer comes back as exeType_getLastOTAVersion
        // and is handled by onGetOTALastVer.
        if (firmware_force_update_type == firmware_force_update_type_normal) {
            configViewModel.getLastOTA_version();
        } else if (firmware_force_update_type == firmware_force_update_type_asset) {
            handleFirmwareUpdate_fileInAsset();
        }
    }

    /**
     * Copies the bundled image to the same file name the new OTA path opens, so
     * callServerUpgradeFunc_newOTA finds it; a non-zero copy result counts as failure.
     */
    private void handleFirmwareUpdate_fileInAsset() {
        // The target is the app's private files directory.
        File firmwareFile = new File(ZApplication.getAppContext().getFilesDir(), AutoKeyUpgradeManager.update_file_name_raw);
        if (AssetsUtil.copyAssetsFileToPath(getContext(),
                AutoKeyUpgradeManager.firmware_84_name_in_assets, firmwareFile.getAbsolutePath()) != 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_check_new_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        // The version expected after flashing is the bundled image's own, read from its header.
        ExeResBean decoded = configViewModel.handleLastFirmwareDecodeForUpdate_onMainThread(devCurrentVersionBean);
        // On success the decoded header's version becomes the version expected after the flash.
        if (String.valueOf(1).equals(decoded.exeRes)) {
            otaDevLastVersionResp = new OTADevLastVersionResp();
            otaDevLastVersionResp.setVersion(((CheckFirmwareNeedUpgradeRes) decoded.data).firmwareHeaderBean.devVerStr);
        }
        // A synthetic success result feeds onGetOTALastVerData, which then requires
        // otaDevLastVersionResp to carry a version. If decoding failed, the field keeps its
        // earlier value, and a null or empty version ends the flow there.
        ExeResBean exeResBean = new ExeResBean();
        exeResBean.exeRes = String.valueOf(1);
        onGetOTALastVerData(exeResBean);
    }

    /**
     * Write path for the decoded server image. The file named by the decode result must exist and
     * open read-only. Auto reconnect for the key is turned off and the background service stopped
     * before the write; both failure callbacks turn them back on.
     */
    private void callServerUpgradeFunc(Context context, String currentDevMac, CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes) {
        File firmwareFile = new File(context.getFilesDir(), checkFirmwareNeedUpgradeRes.newFirmwareFileName);
        // A missing file ends the flow before any BLE state is changed.
        if (!firmwareFile.exists()) {
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        // FileNotFoundException leaves the handle null, and the check below turns that into the
        // failure toast.
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(firmwareFile, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (randomAccessFile == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        // Turned off so nothing else reconnects to the key while it is being written.
        mBluetoothService.setDevCannotAutoReconnect(currentDevMac);
        if (getContext() != null) {
            getContext().stopService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
        }
        // The firmware header from the decode result goes with the open file.
        mBluetoothService.scanAndUpgrade(currentDevMac, randomAccessFile,
                checkFirmwareNeedUpgradeRes.firmware_header, new IDeviceSyncCallback() {
                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                        return true;
                    }

                    @Override
                    public void onDeviceUpdating(float progress, String content) {
                        // Progress is shown as the content text followed by progress times 100
                        // without rounding; for example 0.5 shows 50.0 after the text.
                        setShowingDialogContent(getString(R.string.str_config_ota_downing) + content + " %" + (progress * 100));
                    }

                    @Override
                    public void onSyncFail(int errCode_local) {
                        // Clearing the sync callback first keeps later events away from this
                        // callback.
                        mBluetoothService.setSyncCallback(null);
                        mBluetoothService.setDevCanAutoReconnect(currentDevMac);
                        if (getContext() != null) {
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        }
                        // Once the write has completed, failures are only logged, because the
                        // reconnect stage reports its own result.
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
                            existAPPWhenFirmwareForceUpdate();
                        } else {
                            ViseLog.i("OTA Fail: onSyncFail ");
                        }
                    }

                    @Override
                    public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                        ViseLog.i("OTA Fail: " + errCode_local);
                        ViseLog.i("OTA Fail2: " + errCode_rsp);
                        mBluetoothService.setSyncCallback(null);
                        mBluetoothService.setDevCanAutoReconnect(currentDevMac);
                        if (getContext() != null) {
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        }
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
                            existAPPWhenFirmwareForceUpdate();
                        }
                    }

                    @Override
                    public void onSyncComplete() {
                        // Clears the sync callback, relabels the progress, and hands over to the
                        // reconnect stage.
                        mBluetoothService.setSyncCallback(null);
                        setShowingDialogContent(getString(R.string.str_config_ota_down_ok_check));
                        handleWriteNewFirmwareComplete();
                    }
                });
    }

    /**
     * Same as callServerUpgradeFunc but for second-generation keys: the image's path is passed
     * along with the open file, and no header is sent.
     */
    private void callServerUpgradeFunc_newOTA(Context context, String currentDevMac, CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes) {
        File firmwareFile = new File(context.getFilesDir(), checkFirmwareNeedUpgradeRes.newFirmwareFileName);
        if (!firmwareFile.exists()) {
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(firmwareFile, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (randomAccessFile == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        mBluetoothService.setDevCannotAutoReconnect(currentDevMac);
        if (getContext() != null) {
            getContext().stopService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
        }
        // The absolute path lets the service use the file by name as well as through the open
        // handle.
        mBluetoothService.scanAndUpgrade_newOTA(currentDevMac,
                randomAccessFile, firmwareFile.getAbsolutePath(), new IDeviceSyncCallback() {
                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                        return true;
                    }

                    @Override
                    public void onDeviceUpdating(float progress, String content) {
                        // Math.ceil returns a double, so 0.423 is shown as 43.0%.
                        setShowingDialogContent(getString(R.string.str_config_ota_downing) + Math.ceil(progress * 100) + "%");
                    }

                    @Override
                    public void onSyncFail(int errCode_local) {
                        mBluetoothService.setSyncCallback(null);
                        mBluetoothService.setDevCanAutoReconnect(currentDevMac);
                        if (getContext() != null) {
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        }
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
                            existAPPWhenFirmwareForceUpdate();
                        } else {
                            ViseLog.i("OTA Fail: onSyncFail ");
                        }
                    }

                    @Override
                    public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                        ViseLog.i("OTA Fail: " + errCode_local);
                        ViseLog.i("OTA Fail2: " + errCode_rsp);
                        mBluetoothService.setSyncCallback(null);
                        mBluetoothService.setDevCanAutoReconnect(currentDevMac);
                        if (getContext() != null) {
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        }
                        // onSyncFail2 logs the codes but, like onSyncFail, reports nothing once
                        // the write has completed.
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
                            existAPPWhenFirmwareForceUpdate();
                        }
                    }

                    @Override
                    public void onSyncComplete() {
                        mBluetoothService.setSyncCallback(null);
                        setShowingDialogContent(getString(R.string.str_config_ota_down_ok_check));
                        handleWriteNewFirmwareComplete();
                    }
                });
    }

    /**
     * Reconnect stage. After eight seconds the link is closed and the key is scanned and
     * initialised again. The OTA reconnect flag and the disabled auto reconnect stay in place
     * until that init completes or fails. A missing activity ends the flow at once and restarts
     * the background service.
     */
    private void handleWriteNewFirmwareComplete() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            if (getContext() != null) {
                getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
            }
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        // 延迟一会儿再重新连接设备
        ViseLog.d("OTA - handleWriteNewFir start..");
        // Clears any earlier init callback before the new scan installs its own.
        mBluetoothService.setInitCallback(null);
        // Flag stays true until the init callbacks clear it.
        mBluetoothService.setCurrentOTAReconnectFlag(true);
        // A Handler created with no Looper argument binds to the calling thread's looper, so this
        // must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViseLog.d("OTA - scanAndConnectForInit start..");
                // The old link is closed before scanning, since the key restarts after the write.
                mBluetoothService.closeConnect();
                mBluetoothService.scanAndConnectForInit(currentDevMac, appUUIDBytes, new IDeviceInitCallback() {
                    @Override
                    public void onInitComplete(String devInfoStr) {
                        // Post-flash waiting ends here, so disconnects are reported again.
                        isWaitAfterDownloadFirm = false;
                        if (mBluetoothService != null) {
                            mBluetoothService.setDevCanAutoReconnect(currentDevMac);
                            mBluetoothService.setCurrentOTAReconnectFlag(false);
                        }
                        if (getActivity() == null) {
                            dismissDialog();
                            existAPPWhenFirmwareForceUpdate();
                            return;
                        }

                        // The init callback is cleared before moving to the UI thread.
                        mBluetoothService.setInitCallback(null);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ViseLog.d("OTA - scanAndConnectForInit OK..");
                                // The saved init info is what the version-check methods read back.
                                PreferencesUtil.getInstance(ZApplication.getAppContext()).setPreferenceStringValue(ConstantConfig.tag_devInfo, devInfoStr);
                                // The same generation check as the write picks the matching
                                // version check.
                                if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
                                    checkDevVerAfterDownloadFirmware_newOTA();
                                } else {
                                    checkDevVerAfterDownloadFirmware();
                                }
                            }
                        });
                    }

                    @Override
                    public void onInitFail(int errCode_local, int progress) {
                        ViseLog.d("OTA - scanAndConnectForInit onInitFail.." + errCode_local);
                        // A failed reconnect also ends the waiting state and restarts the
                        // background service before reporting.
                        isWaitAfterDownloadFirm = false;
                        if (mBluetoothService != null) {
                            mBluetoothService.setDevCanAutoReconnect(currentDevMac);
                            mBluetoothService.setCurrentOTAReconnectFlag(false);
                        }
                        // The background service restarts even when the activity is gone.
                        if (getContext() != null) {
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        }
                        if (getActivity() == null) {
                            dismissDialog();
                            existAPPWhenFirmwareForceUpdate();
                            return;
                        }
                        mBluetoothService.setInitCallback(null);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_connect_dev_fail);
                                dismissDialog();
                                existAPPWhenFirmwareForceUpdate();
                            }
                        });
                    }

                    @Override
                    public void onDeviceVersion2(byte major, byte minor, byte rev) {

                    }
                });
            }
        }, 8 *1000);
        // Set right after scheduling, so it already covers the eight-second wait; disconnects and
        // write failures in that time are not reported.
        isWaitAfterDownloadFirm = true;
    }

    /**
     * Post-flash check for second-generation keys. It requires the saved init info and the MAC,
     * then reads the version on the UI thread and compares it in checkAfterOTAVerIsOK. The
     * background service restarts once the version arrives, and a forced-update session then ends.
     */
    private void checkDevVerAfterDownloadFirmware_newOTA() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        // Reads the init info saved by the reconnect stage.
        String devInfoStr = PreferencesUtil.getInstance(ZApplication.getAppContext())
                .gPrefStringValue(ConstantConfig.tag_devInfo);
        // Either value missing means the reconnect left nothing to check, and the flow ends with a
        // connect failure.
        if (currentDevMac == null || currentDevMac.isEmpty() || devInfoStr == null || devInfoStr.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_connect_dev_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        DevInfoBean devInfo = new Gson().fromJson(devInfoStr, DevInfoBean.class);
        SetDevInfoBean setDevInfoBean = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean, devInfo);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null device object is passed, so the key is found by MAC alone.
                mBluetoothService.getCurrentDevVer(null, currentDevMac, new IDeviceSyncCallback() {
                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                        ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
                        if (getContext() != null) {
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        }
                        // The comparison runs before the forced-update exit, so its toast shows
                        // first.
                        checkAfterOTAVerIsOK(devVersionBean);
                        existAPPWhenFirmwareForceUpdate();
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float progress, String content) {

                    }

                    @Override
                    public void onSyncFail(int errCode_local) {
                        ViseLog.d("OTA- GET VERSION fail " + errCode_local);
                        onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
                    }

                    @Override
                    public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                        ViseLog.d("OTA- GET VERSION fail " + errCode_local);
                        onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
                    }

                    @Override
                    public void onSyncComplete() {

                    }
                });
            }
        });
    }

    /**
     * Shared failure end of the post-flash checks: toast, close the progress, restart the
     * background service, and end a forced-update session.
     */
    private void onGetVersionFromDevFail(int strId) {
        ToastCommon.showToastInCenter(ZApplication.getAppContext(), strId);
        dismissDialog();
        if (getContext() != null) {
            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
        }
        existAPPWhenFirmwareForceUpdate();
    }

    /**
     * Post-flash check for other keys. It sends operation 6 with the saved info translated into a
     * SetDevInfoBean, then on success reads the OTA version in handleOTA_SetInfo_after.
     */
    private void checkDevVerAfterDownloadFirmware() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        String devInfoStr = PreferencesUtil.getInstance(ZApplication.getAppContext())
                .gPrefStringValue(ConstantConfig.tag_devInfo);
        if (currentDevMac == null || currentDevMac.isEmpty() || devInfoStr == null || devInfoStr.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_connect_dev_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        DevInfoBean devInfo = new Gson().fromJson(devInfoStr, DevInfoBean.class);
        SetDevInfoBean setDevInfoBean = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean, devInfo);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Operation 6 must succeed before the OTA version can be read in
                // handleOTA_SetInfo_after.
                mBluetoothService.execOper(null, currentDevMac, 6, setDevInfoBean, null, new IDeviceSyncCallback() {
                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float progress, String content) {

                    }

                    @Override
                    public void onSyncFail(int errCode_local) {
                        ViseLog.d("OTA- GET info fail: " + errCode_local);
                        onGetVersionFromDevFail(R.string.str_config_ota_check_new_fail);
                    }

                    @Override
                    public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                        ViseLog.d("OTA- GET info fail: " + errCode_local);
                        onGetVersionFromDevFail(R.string.str_config_ota_check_new_fail);
                    }

                    @Override
                    public void onSyncComplete() {
                        // Continues only on success; both failures go to onGetVersionFromDevFail.
                        handleOTA_SetInfo_after();
                    }
                });
            }
        });
    }

    /**
     * Reads the OTA version after the info write, restarts the background service, compares the
     * result, and ends a forced-update session.
     */
    private void handleOTA_SetInfo_after() {
        ViseLog.d("setInfo ok, OTA enable");
        // The command is addressed by MAC only.
        mBluetoothService.execOTAGetVersion(null, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
                ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
                if (getContext() != null) {
                    getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                }
                checkAfterOTAVerIsOK(devVersionBean);
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.d("OTA- GET VERSION fail " + errCode_local);
                onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.d("OTA- GET VERSION fail " + errCode_local);
                onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
            }

            @Override
            public void onSyncComplete() {

            }
        });
    }

    /**
     * Success means the reported version string equals the expected header version; for example
     * header V1.2.3 and device V1.2.3. The new version is then saved locally and queried again.
     * With no header there is nothing to compare, so only the version is queried again.
     */
    private void checkAfterOTAVerIsOK(DevVersionBean devVersionBean) {
        // The header comes from onLastFirmwareDecode or from onGetOTALastVerData.
        if (checkFirmwareNeedUpgradeRes_new == null || checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean == null) {
            configViewModel.queryDevVer();
            dismissDialog();
            return;
        }
        String devVersionStr_we = checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean.devVerStr;
        // Strings are compared exactly, so a different format such as a missing V counts as a
        // mismatch.
        if (devVersionBean.devVerStr.equals(devVersionStr_we)) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_success);
            LocalDevInfoManager.saveLocalCurrentAutoVer(devVersionBean);
            configViewModel.queryDevVer();
        } else {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
        }
        dismissDialog();
    }

    /**
     * Writes the pair type with operation 19, addressed by the server record's MAC.
     */
    private void setAutoKeyPair(int setType, byte pairType) {
        GetDevResp getDevResp = (GetDevResp) configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        currentDevMac = getDevResp.getMac();

        // The call only starts the write; the result arrives in setAutoKeyPair_normal's callback.
        setAutoKeyPair_normal(pairType);
        ViseLog.i("setType: " + setType + " -- pairType: " + pairType);
        // The progress closes right after the send, before the key answers.
        dismissDialog();
    }

    /**
     * Pair type of the latest blePair call; the bond receiver stores it as the sense value when
     * bonding completes.
     */
    byte pairType;
    /**
     * Clears this user's pairing on the key with a general write, then runs setAutoKeyPair_real
     * whatever that write returns. If the service is unbound, it runs setAutoKeyPair_real
     * directly.
     */
    private void blePair(int setType, byte pairType) {
        this.pairType = pairType;
        GenWriteReqDataBean genWriteReqDataBean = new GenWriteReqDataBean();
        // The payload is the current user id, with its length in strBytesLen.
        genWriteReqDataBean.mode = GenWriteReqDataBean.mode_unbind_pair_uuid;
        genWriteReqDataBean.STR = LoginManager.getCurrentUserId();
        genWriteReqDataBean.strBytesLen = genWriteReqDataBean.STR.length;
        if (mBluetoothService == null) {
            setAutoKeyPair_real(setType, pairType);
            return;
        }
        mBluetoothService.sendGenWriteCmd(null, currentDevMac, genWriteReqDataBean, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                ViseLog.i("Pair sendGenWriteCmd onSyncFail " + errCode_local);
                // A failed clear still goes on, so the pairing is attempted either way.
                setAutoKeyPair_real(setType, pairType);
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                ViseLog.i("Pair sendGenWriteCmd onSyncFail2 " + errCode_local + " - " + errCode_rsp);
                setAutoKeyPair_real(setType, pairType);
            }

            @Override
            public void onSyncComplete() {
                ViseLog.i("Pair sendGenWriteCmd Complete ");
                ViseLog.i("setType: " + setType + " -- pairType: " + pairType);
                setAutoKeyPair_real(setType, pairType);
            }
        });
    }


    /**
     * On success, a close type removes the key from the background reconnect lists and any other
     * type adds it; the local sense is then updated. Failures close the progress, and only
     * onSyncFail shows a toast.
     */
    private void setAutoKeyPair_normal(byte  pairTypeM) {
        PairInfoBean pairInfoBean = new PairInfoBean();
        pairInfoBean.pairType = pairTypeM;
        // Operation 19 carries only the pair info here; the info bean is null.
        mBluetoothService.execOper(null, currentDevMac, 19, null, pairInfoBean, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, "" + errCode_local));
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                dismissDialog();
                ViseLog.d("open send pair fail-- errCode_local:" + errCode_local +
                        " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{errCode_rsp}));
            }

            @Override
            public void onSyncComplete() {
                // The close type means no background reconnect for this key.
                if (BlePairRequest.pair_type_close == pairTypeM) {
                    LocalDevInfoManager.removeConfigDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.removeCanReconnectDevsInCache(currentDevMac);
                } else {
                    LocalDevInfoManager.configDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.addCanReconnectDevsInCache(currentDevMac);
                    checkBatteryIgnoreSetting();
                }
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_ok));
                configViewModel.updateLocalCurrentRawDevInfo_Sense(pairTypeM);
            }
        });
    }

    /**
     * Sends operation 19 with the saved init info, the pair type and auto-connect data built from
     * appUUIDBytes and the current wheel index. On success the need-pair case calls callOSPairApi,
     * and the no-need case finishes the activity after one second. A phone-side cancel code offers
     * the Bluetooth settings.
     */
    private void setAutoKeyPair_real(int setType, byte pairType) {
        PairInfoBean pairInfoBean = new PairInfoBean();
        pairInfoBean.pairType = pairType;

        // Reads the init info saved under tag_devInfo and converts it to the set-info bean sent
        // with the pair request.
        String devInfoStr = PreferencesUtil.getInstance(ZApplication.getAppContext())
                .gPrefStringValue(ConstantConfig.tag_devInfo);
        DevInfoBean devInfo = new Gson().fromJson(devInfoStr, DevInfoBean.class);
        SetDevInfoBean setDevInfoBean = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean, devInfo);

        // autoConnectType comes from the wheel index field, not from the pairType argument.
        SetAutoConnectBean setAutoConnectBean = new SetAutoConnectBean();
        setAutoConnectBean.UUID = appUUIDBytes;
        setAutoConnectBean.autoConnectType = (byte) senseOptionsItems_selected_index;

        // Both failures close the progress and clear the sync callback.
        mBluetoothService.execOper1(null, currentDevMac, 19,
                setDevInfoBean, pairInfoBean, setAutoConnectBean, new IDeviceSyncCallback() {
            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public boolean onDeviceNeedUpdate(String newFirmwareFileName) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String content) {

            }

            @Override
            public void onSyncFail(int errCode_local) {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, "" + errCode_local));
            }

            @Override
            public void onSyncFail2(int errCode_local, byte errCode_rsp) {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                ViseLog.d("open send pair fail-- errCode_local:" + errCode_local +
                        " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{errCode_rsp}));
                // Only the cancel-in-phone code gets a dialog; other response codes are just
                // logged.
                if (BlePairRequest.pair_err_cancel_pair_in_phone == errCode_rsp) {
                    showNoticeDialog_action(R.string.str_config_cancel_pair_in_phone);
                }
            }

            @Override
            public void onSyncComplete() {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                ViseLog.i("pair for _real ");
                // Switches to the UI thread before calling the OS pairing API or finishing.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The need-pair case asks the OS to bond; the bond receiver then completes
                        // the sense update.
                        if (setType == ConfigViewModel.set_auto_sense_type_needPair) {
                            callOSPairApi();
                        } else if (setType == ConfigViewModel.set_auto_sense_type_no_need_Pair) {
                            // Runs on the main handler after 1000 ms; handleMessage does not see
                            // this runnable.
                            handler.postDelayed(() -> {
                                getActivity().finish();
                            }, 1000);
                        }
                    }
                });
            }
        });
    }

    /**
     * Offers system Bluetooth settings. The positive button opens them and sets isJumpSetting so
     * the banner comes back after the user returns.
     */
    public void showNoticeDialog_action(int msgStrId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customView = View.inflate(getContext(),R.layout.layout_dialog_title1,null);
        builder.setCustomTitle(customView);
        builder.setMessage(msgStrId);
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.dismiss());
        // The flag is set after the activity starts, before the user returns.
        builder.setPositiveButton(R.string.str_config, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
            dialog.dismiss();
            ZApplication.isJumpSetting = true;

        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);//获取内容TextView
        if(tv != null) {
            tv.setTextColor(Color.WHITE);//设置文字颜色
        }
    }


    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; catching it
     * lets callers run this whether or not it is registered.
     */
    private void unregisterBondReceiver() {
        try {
            getActivity().unregisterReceiver(bluetoothDeviceBondReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers for bond and pairing broadcasts before createBond, so the receiver sees every
     * state change; unregistering first avoids a double registration.
     */
    private void callOSPairApi() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED");
        filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
        // Safe to call when nothing is registered, because unregisterBondReceiver catches the
        // exception.
        unregisterBondReceiver();
        getActivity().registerReceiver(bluetoothDeviceBondReceiver, filter);
        // A false return means the OS did not start bonding, and only a toast follows.
        if (mBluetoothService.createBond(currentDevMac)) {
            ViseLog.i("call createBond true");
        } else {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_req_pair_fail));
        }
    }

    private void reConnectAfterBond() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getString(R.string.str_home_try_connecte_dev));
                ViseLog.i("reconnect start");
                mBluetoothService.scanAndConnectForInit(currentDevMac, true, appUUIDBytes, new IDeviceInitCallback() {
                    @Override
                    public void onInitComplete(String devInfoStr) {
                        ViseLog.i("reconnect onInitComplete");
                        mBluetoothService.setInitCallback(null);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LocalDevInfoManager.saveRawDevInfo(devInfoStr);

                                if (isPassBondedState && isPassBondedNoneState) {
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_fail));
                                } else {
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_ok));
                                }
                                dismissDialog();
                                configViewModel.queryCurrentDevInfo();// 重连成功后再去查询
                            }
                        });
                    }

                    @Override
                    public void onInitFail(int errCode_local, int recUUIDRes) {
                        ViseLog.i("reconnect onInitFail" + recUUIDRes);
                        mBluetoothService.setInitCallback(null);
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    configViewModel.queryCurrentDevInfo();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDeviceVersion2(byte major, byte minor, byte rev) {

                    }
                });
            }
        }, 5 * 1000);
    }


    /**
     * Connects by currentDevMac with a cancelable progress. Success saves the init info, queries
     * the record again and may start the forced update. Failure queries the record again and may
     * end the session.
     */
    private void reConnectForInit() {
        // Closes any progress left by the caller before opening the cancelable one.
        dismissDialog();

        // The cancelable variant also shows the inline spinner through the override below.
        showProgressDialog_cancelable(getString(R.string.str_home_try_connecte_dev));
        ViseLog.i("reconnect start");

        if (mBluetoothService == null) {
            dismissDialog();
            return;
        }
        // The init callback can fire off the main thread, so both branches switch to the UI thread
        // for LiveData and UI work.
        mBluetoothService.scanAndConnectForInit(currentDevMac, true, appUUIDBytes, new IDeviceInitCallback() {
            @Override
            public void onInitComplete(String devInfoStr) {
                ViseLog.i("reconnect onInitComplete");
                if (mBluetoothService == null) {
                    dismissDialog();
                    return;
                }
                mBluetoothService.setInitCallback(null);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LocalDevInfoManager.saveRawDevInfo(devInfoStr);
                        dismissDialog();
                        configViewModel.queryCurrentDevInfo();// 重连成功后再去查询
                        // Runs only after the new info is saved, so the forced update uses fresh
                        // device data.
                        checkStartType_initComplete();
                    }
                });
            }

            @Override
            public void onInitFail(int errCode_local, int recUUIDRes) {
                ViseLog.i("reconnect onInitFail" + recUUIDRes);
                if (mBluetoothService == null) {
                    dismissDialog();
                    configViewModel.queryCurrentDevInfo();
                    return;
                }
                mBluetoothService.setInitCallback(null);
                try {
                    dismissDialog();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            configViewModel.queryCurrentDevInfo();
                            // On failure a forced-update session simply ends.
                            checkStartType_initFail();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDeviceVersion2(byte major, byte minor, byte rev) {

            }
        });
    }

    /**
     * Forced-update start. Normal goes through the version-check tap path with its permission
     * checks. Asset skips straight to reading the version, without the info rewrite.
     */
    private void checkStartType_initComplete() {
        if (configStartType == ConstantConfig.tag_configFragment_start_type_home_update) {
            showProgressDialog(getString(R.string.waiting));
            if (firmware_force_update_type == firmware_force_update_type_normal) {
                handleItemCheckVerClick();
            } else if (firmware_force_update_type == firmware_force_update_type_asset) {
                connectBleDevAndGetVer();
            }
        }
    }

    /**
     * A failed connect ends a forced-update session; otherwise nothing happens.
     */
    private void checkStartType_initFail() {
        existAPPWhenFirmwareForceUpdate();
    }


    private void handleShowAutoBrandSelector() {
        View customView = LayoutInflater.from(getContext()).inflate(
                R.layout.layout_list_with_sidebar,
                getActivity().findViewById(R.id.layout_root_list_sidebar)
        );
        WaveSideBar sideBar = (WaveSideBar) customView.findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                int pos = mAdapter.getPositionForSection(letter.charAt(0));
                if (pos != -1) {
                    manager.scrollToPositionWithOffset(pos, 0);
                }
            }
        });
        RecyclerView mRvList = (RecyclerView) customView.findViewById(R.id.rv_auto_brand);
        mDateList = filledData(getResources().getStringArray(com.yy.base.R.array.date));
        Collections.sort(mDateList, mComparator);
        // 设置RecyclerView管理器
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvList.setLayoutManager(manager);
        mAdapter = new SortAdapter(getContext(), mDateList);
        mRvList.setAdapter(mAdapter);
        mDecoration = new TitleItemDecoration(getContext(), mDateList);
        //如果add两个，那么按照先后顺序，依次渲染。
        mRvList.addItemDecoration(mDecoration);
        //添加分割线
        mRvList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        MaterialDialog dialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.positiveButton(R.string.text_auto_bind_server, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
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
        DialogCustomViewExtKt.customView(dialog, null, customView, true, false, true, true);
        dialog.cancelOnTouchOutside(false);
        dialog.show();
    }

    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            String pingyin = PinyinUtils.getPingYin(date[i]);
            String sortString = pingyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator mComparator = new PinyinComparator();

    private void checkBatteryIgnoreSetting() {
        getContext();
    }

    /**
     * Acts only while the screen is visible and not waiting after a flash, and only for the
     * current MAC. A disconnect during OTA counts as an OTA failure; the record is queried again
     * either way.
     */
    private void onRecvBleDisconnectMsg(Intent intent) {
        ViseLog.d("onRecv disconnect msg :  " + isUserCanSee);
        // isUserCanSee comes from the base class.
        if (isUserCanSee && !isWaitAfterDownloadFirm) {
            String macStr = intent.getStringExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag);
            if (currentDevMac != null && currentDevMac.equals(macStr)) {
                // isOTARuning is still set here only if no dismissal happened since the OTA began.
                if (isOTARuning) {
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_fail);
                    existAPPWhenFirmwareForceUpdate();
                }
                // Querying again refreshes the record and, through the observer, the connection
                // header.
                configViewModel.queryCurrentDevInfo();
            } else {
                ViseLog.d("disconnect dev not current UI use :  " + macStr);
            }
        }
    }

    /**
     * BOND_BONDED marks the key for background reconnect and stores the last blePair type as the
     * sense value. BOND_BONDING and BOND_NONE only set flags and log, and pairing requests are
     * only logged.
     */
    private final BroadcastReceiver bluetoothDeviceBondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String stateMsg = "onReceive ";
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // A missing state extra defaults to ERROR, which matches none of the branches.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    isPassBondedState = true;
                    stateMsg = "bond ok!!!";
                    LocalDevInfoManager.configDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.addCanReconnectDevsInCache(currentDevMac);
                    checkBatteryIgnoreSetting();
                    dismissDialog();
                    // pairType is the field set by the latest blePair call.
                    configViewModel.updateLocalCurrentRawDevInfo_Sense(pairType);
                } else if (bondState == BluetoothDevice.BOND_BONDING) {
                    stateMsg = "bonding !!!";
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    isPassBondedNoneState = true;
                    stateMsg = "bond none !!!";
                }
                ViseLog.i(stateMsg);
            } else if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                ViseLog.i("ACTION_PAIRING_REQUEST");
            }
        }
    };

    /**
     * Registered for the disconnect and connect-init actions, but only the disconnect action is
     * handled.
     */
    private BroadcastReceiver bleDevBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect.equals(action)) {
                onRecvBleDisconnectMsg(intent);
            }
        }
    };


    /**
     * Clears binding first so late callbacks see null in dismissConnectingUI. The receivers and
     * the service binding are released, and a pending settings jump becomes isJumpSettingFinish
     * for the next instance.
     */
    @Override
    public void onDestroyView() {
        // After this, only code that checks binding for null may touch views.
        binding = null;
        ViseLog.e("ConfigFragment4 onDestroyView()");
        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Safe to call when the bond receiver was never registered, because the exception is
        // caught.
        unregisterBondReceiver();

        // unbindService_fragment comes from the base class.
        unbindService_fragment();
        super.onDestroyView();

        // The flag hand-off lets a newly created instance show the settings banner on return.
        if (ZApplication.isJumpSetting) {
            ZApplication.isJumpSetting = false;// 引导跳转完毕
            ZApplication.isJumpSettingFinish = true;
        }
    }


    /**
     * Cancelling the Timer stops any countdown task; the OTA state is reset.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isOTARuning = false;
        // A cancelled Timer cannot schedule tasks again, so this must happen only when the
        // fragment is destroyed.
        timer.cancel();
    }

    /**
     * Also shows the inline connecting spinner.
     */
    @Override
    public void showProgressDialog_cancelable(String str) {
        super.showProgressDialog_cancelable(str);
        showConnectingUI();
    }

    /**
     * Every dismissal also ends the OTA-running state and hides the inline spinner.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // This is what clears isOTARuning at the end of an OTA, successful or not.
        isOTARuning = false;
        dismissConnectingUI();
    }

    /**
     * With no service, only the receivers are registered. Otherwise the UUID is required, and an
     * A2DP connection check decides the next step. Connected marks the home state and the UI
     * connected. Not connected starts init by the stored MAC and shows the disconnected UI
     * meanwhile.
     */
    private void connectBleDevPrepareOK() {
        if (mBluetoothService == null) {
            // The service binding started earlier will not retry this method by itself.
            registerBleConncetRecv();
            return;
        }
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            return;
        }
        showProgressDialog_cancelable(getString(R.string.str_home_try_connecte_dev));
        // The callback's Boolean decides between marking connected and starting a fresh init.
        UtilsKt.checkDeviceA2dpConnection(currentDevMac, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean connected) {
                if (connected) {
                    homeViewModel.setDevConnected(true);//auto-初始化，如果已经连上了，立即把状态置为true
                    setDevConnectedUI();
                } else {
                    execInitAndConnectedByMac();
                    setDevDisconnectedUI();
                }
                return null;
            }
        });
    }

    /**
     * Unregistering first removes an earlier registration, so repeated calls leave one
     * registration set.
     */
    private void registerBleConncetRecv() {
        try {
            // Exceptions are caught, since getContext can be null after the fragment detaches.
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);// 防止之前已经注册过，
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver,
                    new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect));

            // The second registration adds the connect-init filter; onReceive ignores that action.
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver,
                new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_connect_init));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects by the MAC stored under tag_connected_dev_mac, not currentDevMac. With none stored,
     * it only registers the receivers. On success the raw info is saved and the home view model
     * marked connected; on failure it is marked disconnected.
     */
    public void execInitAndConnectedByMac() {
        ViseLog.i("execInitAndConnectedByMac-------");
        showConnectingUI();
        // The stored MAC comes from the last connection, so it may differ from the key shown here.
        String macStr = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_connected_dev_mac);
        LocalDevInfoManager.getLocalCurrentAutoInfo();
        if (((macStr == null || macStr.isEmpty()))) {//mac字段为null或空，不去执行初始化
            dismissDialog();
            registerBleConncetRecv();
            return;
        }

        // The spinner shown above stays visible if the service is not bound.
        if (mBluetoothService == null) {
            return;
        }
        mBluetoothService.scanAndConnectForInit(macStr, appUUIDBytes, new IDeviceInitCallback() {
            @Override
            public void onInitComplete(String devInfoStr) {
                if (mBluetoothService == null) {
                    dismissDialog();
                    return;
                }
                mBluetoothService.setInitCallback(null);
                dismissDialog();
                // Receivers are registered again after init so disconnect notices keep arriving.
                registerBleConncetRecv();
                dismissConnectingUI();
                LocalDevInfoManager.saveRawDevInfo(devInfoStr);
                homeViewModel.setDevConnected(true);//auto-初始化，如果已经连上了，立即把状态置为true
                setDevConnectedUI();

                homeViewModel.updateLocalCurrentRawDevInfo();
                try {
                    LocalDevInfoManager.saveRawDevInfo(devInfoStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                checkBatteryIgnoreSetting();
            }

            @Override
            public void onInitFail(int errCode_local, int recUUIDRes) {
                ViseLog.i("connect faile------- " + errCode_local);
                if (mBluetoothService == null) {
                    homeViewModel.setDevConnected(false);
                    dismissDialog();
                    return;
                }

                mBluetoothService.setInitCallback(null);
                registerBleConncetRecv();
                dismissDialog();
                homeViewModel.setDevConnected(false);
            }

            @Override
            public void onDeviceVersion2(byte major, byte minor, byte rev) {

            }
        });
    }
}
