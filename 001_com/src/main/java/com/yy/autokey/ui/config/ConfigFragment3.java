/*
 * Settings screen for the bound BLE key: it shows the key's sense level, window and clap-open
 * modes, plate text and firmware version from ConfigViewModel LiveData, and turns menu taps into
 * BLE commands through mBluetoothService. Most taps store an operation code in currentItemClick
 * and then pass through checkBluetoothAndGetDevVer, the permission request and service binding,
 * after which exeOperByClickType runs the stored operation; any target value it needs must
 * therefore be saved in a field before the detour starts. Server calls answer through the one
 * getExeRes LiveData, which is dispatched by exeType to the on* handlers. The firmware check reads
 * the key's version, asks the server, downloads or copies an image, writes it over BLE with
 * background reconnect paused, waits, reconnects and compares versions. When the activity was
 * launched for a forced update, existAPPWhenFirmwareForceUpdate closes it at the end of that flow,
 * on success and on most failures.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import androidx.annotation.Nullable;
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
import com.brivovex.ble.AutoKeyBLEAttributes;
import com.brivovex.ble.AutoKeyBackgroundBLEService;
import com.brivovex.ble.IDeviceInitCallback;
import com.brivovex.ble.IDeviceSyncCallback;
import com.brivovex.ble.bean.BlePairNotifyRequest;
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
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.solteto.commonlib.utils.AssetsUtil;
import com.solteto.commonlib.utils.HexUtil2;
import com.solteto.commonlib.utils.UI_Utils;
import com.vise.baseble.common.State;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentConfig3Binding;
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
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.utils.PinyinUtils;
import com.yy.autokey.view.ArrayWheelAdapter;
import com.yy.autokey.view.SortAdapter;
import com.yy.autokey.view.TitleItemDecoration;
import com.yy.base.persistent.PreferencesUtil;
import com.yy.base.utils.AndroidUtils;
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
 * Uses members it does not declare, such as mBluetoothService, bindService, checkPermissions,
 * checkBluetooth, checkAndNoticeDevIsConnecting, isUserCanSee and the progress-dialog helpers, so
 * they come from BaseBleFragment. Lifecycle: onCreate registers the picker launchers, onCreateView
 * loads data, builds the view and registers the disconnect receiver, onStart connects, and
 * onDestroyView and onDestroy undo the registrations and stop the timer.
 */
public class ConfigFragment3 extends BaseBleFragment {
    private static String pageSize_autoInfo = "256";
    private static String pageSize_autoFactory = "640";
    /**
     * Where a tap came from, passed to the handle*Click methods. A _Switch value means the switch
     * has already flipped under the user's finger, so a cancelled or refused change must toggle it
     * back; a _layout value means the row was tapped, and the switch has not moved, so it is left
     * alone.
     */
    private int RiseWindowClickType_layout = 0;
    private int RiseWindowClickType_Switch = 1;
    private int SenseClickType_layout = 2;
    private int SenseClickType_Switch = 3;
    private int ClapOpenClickType_layout = 4;
    private int ClapOpenClickType_Switch = 5;
    /**
     * User UUID bytes from LocalDevInfoManager. Loaded in onStart and reloaded just before most
     * writes, so a cleared user is caught before a command is built. The reconnect after bonding
     * and the reconnect after a firmware write pass whatever this field holds at that moment,
     * without reloading it.
     */
    private byte[] appUUIDBytes;
    //键值
    private static final int item_sense = 0;
    private static final int item_checkVer = 1;
    private static final int item_unbind = 2;
    private static final int item_share = 3;
    private static final int item_windows = 4;
    private static final int item_debug = 5;
    private static final int item_hmhp = 6;
    private static final int item_init = 7;
    private static final int item_clap_open = 8;
    /**
     * Pending operation for exeOperByClickType, one of the item_* codes above, or -1 before any
     * tap. Every row tap and initBle overwrite it, so whichever ran last decides what executes
     * once permissions are granted or the service finishes binding. A tap on another row during
     * that wait replaces the pending operation.
     */
    private int currentItemClick = -1;
    /**
     * Sense-level picker, built once in initSenseItemSelectDialog. exeOperByClickType shows it for
     * item_sense and checkDevBondState shows it in two of its four cases; only its own two buttons
     * close it.
     */
    private BottomSheetDialog mBottomSheetDialog;
    private ArrayList<String> mSenseOptionsItems;
    private WheelView wheelView;
    /**
     * Wheel position that the sheet's confirm button sends. The position is used directly as the
     * sense code, so position 0 is sent as code 0; it starts at the key's current level when that
     * is known.
     */
    private int senseOptionsItems_selected_index;
    /**
     * True from the moment the post-write reconnect is queued until that reconnect completes or
     * fails. While it is true, disconnect broadcasts are ignored and a late failure of the upgrade
     * session is only logged, not shown. handleItemCheckVerClick clears it at the start of a new
     * check.
     */
    private boolean isWaitAfterDownloadFirm = false;
    /**
     * Version the key reported before the server was asked. isNeedOTAUpdate compares it with the
     * server record, and getOTAUpdateNotifyMsg prints it as the current version in the upgrade
     * dialog.
     */
    private DevVersionBean devCurrentVersionBean;
    /**
     * Server's latest-version record, set in onGetOTALastVer. onGetOTALastVerData refuses to go on
     * unless it carries a non-empty version, because that version becomes the target the key must
     * report after the write.
     */
    private OTADevLastVersionResp otaDevLastVersionResp;
    /**
     * Fields of the inline vehicle-info panel inside this layout (binding.viewDialog). They are
     * assigned in initDevInfoEditDialogView during onCreateView, before any picker result or panel
     * open can touch them.
     */
    private EditText ed_auto_brand, ed_auto_class, ed_auto_date, ed_auto_ID;
    /**
     * Set in onGetOTALastVerData when an image write is about to start. dismissDialog and
     * onDestroy clear it, so any call to dismissDialog ends it. While it is set, onStart skips
     * initBle and a disconnect of currentDevMac fails the upgrade.
     */
    private boolean isOTARuning = false;
    /**
     * Target of the write. On the newer path onGetOTALastVerData builds it with the server version
     * in firmwareHeaderBean.devVerStr; on the older path it is the decoded result from the view
     * model. checkAfterOTAVerIsOK compares the version read after reconnecting against it.
     */
    private CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes_new;
    /**
     * MAC of the key this screen works on. initData sets it from the raw record, and most command
     * paths reassign it from the current LiveData before sending. The BLE calls, the disconnect
     * filter, updateConnectUI and the Bluetooth-on retries all read it.
     */
    private String currentDevMac;
    /**
     * Sense code to label map for tvLabelSenseNotice. Keys are Character, so lookups cast the raw
     * byte to char; a lookup with a Byte or Integer would never match. A code with no entry gives
     * null, which TextView shows as empty text.
     */
    private final HashMap<Character, String> autoSenseTypeStrMap = new HashMap<>(4);
    private String chooseDevShareType;
    private String chooseDevShareType_tmp;
    /**
     * Plain confirm label, set in initView. The countdown handler appends the seconds left to it,
     * as in Confirm(3).
     */
    private String msgStr_confirmDialog = "";
    /**
     * Unbind confirmation dialog last opened by handleItemUnbindClick; the countdown handler reads
     * its positive button, so the dialog must exist before the timer task is scheduled.
     */
    AlertDialog alertDialog_unbind;
    /**
     * Last values submitted from the vehicle-info panel. handleChangeAutoHphm stores them before
     * validating, so an entry rejected for an empty field still pre-fills the panel the next time
     * it opens.
     */
    private AutoInfoBean autoInfoBean_old;
    /**
     * Bond states seen since the last initPassBondState call. reConnectAfterBond reports the
     * pairing as failed when both are true, that is when a BOND_NONE was seen as well as
     * BOND_BONDED during one attempt.
     */
    private boolean isPassBondedState = false, isPassBondedNoneState = false;
    /**
     * Brand chosen in the brand picker. The series picker refuses to open without it, and does
     * nothing when it is the 'other' brand, whose series is set automatically.
     */
    private AutoFactoryInfo autoFactoryInfo_selected;
    /**
     * Series chosen in the series picker, or the 'other' series set from the brand result. Its id
     * becomes autoClassID when the panel is confirmed; without it the class id carried over from
     * the last submission stays.
     */
    private AutoInfo autoInfo_selected;
    /**
     * Server reply after a plate change. It is kept in a field because the key write in
     * exeSetConfigAfterUpdate may run later, from exeOperByClickType, after the service has been
     * bound.
     */
    private GetDevResp getDevResp_afterUpdate;
    /**
     * Created and registered in initData only when both device records exist, which is why
     * onDestroyView checks it for null before unregistering.
     */
    private BluetoothStateReceiver bluetoothStateReceiver;
    private ConfigViewModel configViewModel;
    /**
     * Whether the key was connected when the user confirmed the unbind. handleUnbinded only writes
     * the clearing command to the key when this is true.
     */
    private boolean currentKey_isConnected;

    /**
     * Release-year entry from its picker; only its name reaches the panel text.
     */
    private AutoFactoryInfo autoReleaseData_selected;

    /**
     * Both *_toSet targets are kept in fields because the write runs later, in changeClapOpenState
     * or changeWindowsMode, after the Bluetooth, permission and binding steps end in
     * exeOperByClickType.
     */
    private byte clapOpenModeNew_toSet;//待设置的拍一拍开锁模式
    private byte windowModeNew_toSet;//待设置的窗口模式

    /**
     * Copied from ConfigActivity in onStart. When it equals
     * tag_configFragment_start_type_home_update, a successful connection starts the firmware check
     * at once, and existAPPWhenFirmwareForceUpdate closes the activity when the check ends.
     */
    public int configStartType = 0;//启动方式
    public static final int firmware_force_update_type_normal = 0;
    public static final int firmware_force_update_type_asset = 1;
    /**
     * Also copied from ConfigActivity in onStart. With normal the newest image is asked from the
     * server; with asset the image bundled in the app's assets is copied to the files directory
     * and used instead.
     */
    private int firmware_force_update_type = firmware_force_update_type_normal;//固件升级方式
    /**
     * Seconds left on the unbind countdown. handleItemUnbindClick resets it to 5 each time the
     * dialog opens; the char is only a small counter, and msg.arg1 receives its int value.
     */
    private char countDownInit = 5;//单位:秒,初始几秒
    /**
     * One Timer for the whole fragment. onDestroy cancels it, which ends its thread; a cancelled
     * Timer accepts no further tasks.
     */
    private final Timer timer = new Timer();
    /**
     * Countdown task of the unbind dialog that is open. It is cancelled when the count reaches
     * zero in the handler, or by the dialog's cancel button.
     */
    private TimerTask timerTask;

    /**
     * Launchers for the three pickers of the vehicle-info panel. They are registered in onCreate
     * because the Activity Result API needs registration before the fragment reaches the started
     * state.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoBrand;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoSeries;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoReleaseData;

    private SortAdapter mAdapter;
    private TitleItemDecoration mDecoration;

    private LinearLayoutManager manager;
    private List<SortModel> mDateList;

    // 根据拼音来排列ListView里面的数据类
    private PinyinComparator mComparator;

    /**
     * View binding; null between onDestroyView and the next onCreateView. The late callbacks that
     * can touch it, dismissConnectingUI and the Bluetooth-on retries, check for null first.
     */
    private FragmentConfig3Binding binding;

    /**
     * Main-thread handler for the unbind countdown. The TimerTask runs on the Timer's own thread
     * and only sends the remaining count here, so the button text and enabled state are changed on
     * the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //获取到确认按钮
            Button btnConfirm = alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE);
            // arg1 is the seconds left. With the dialog opened at 5, the ticks at 1 s through 4 s
            // show Confirm(4) down to Confirm(1); the tick at 5 s sends 0, which restores the
            // plain label, enables the button and cancels the task.
            if (msg.arg1 == 0) {
                btnConfirm.setText(R.string.text_confirm);
                btnConfirm.setEnabled(true);
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String temp = msgStr_confirmDialog + "(" + msg.arg1 + ")";
                btnConfirm.setText(temp);
            }
        }
    };

    /**
     * Receives system bond-state broadcasts during a phone pairing. callOSPairApi registers it
     * just before calling createBond, and unregisterBondReceiver removes it, including in
     * onDestroyView.
     */
    private final BroadcastReceiver bluetoothDeviceBondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //action
            if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                //device
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

                //three state
                String log_msg = "onReceive ";
                // BOND_BONDED moves the flow on: the key is told that pairing succeeded and is
                // then reconnected. BOND_NONE only records that a drop was seen;
                // reConnectAfterBond later turns that record into a failure toast. BOND_BONDING
                // and the pairing request are only logged.
                if (bondState == BluetoothDevice.BOND_BONDED) {
                    isPassBondedState = true;
                    sendPairNotifyCMD();
                    log_msg = "bond ok!!!";
                } else if (bondState == BluetoothDevice.BOND_BONDING) {
                    log_msg = "bonding !!!";
                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    isPassBondedNoneState = true;
                    log_msg = "bond none !!!";
                }
                ViseLog.i(log_msg);
            } else if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                ViseLog.i("ACTION_PAIRING_REQUEST");
            }
        }
    };

    /**
     * 为列表填充数据
     */
    private List<SortModel> filledData(String[] date) {
        // Builds one SortModel per entry, grouped by the first letter of its pinyin. An entry
        // whose pinyin begins with b is filed under B; one whose pinyin begins with a digit or
        // another non-letter goes under #. The pinyin must be non-empty, as substring(0, 1) needs
        // at least one character.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setLetters(sortString.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mComparator = new PinyinComparator();
        // Brand picker result. When the chosen brand has the same name as R.string.autoTypeOther,
        // the series is filled with the matching 'other' entry at once, because the series field
        // refuses to open its picker for that brand.
        intentActivityResultLauncher_autoBrand = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A back press or cancel in the picker returns no data or a code other
                        // than RESULT_OK, and the panel keeps its current text and selection.
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            autoFactoryInfo_selected = (AutoFactoryInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);

                            ViseLog.d("auto brand select: " + autoFactoryInfo_selected.getName());
                            ed_auto_brand.setText(autoFactoryInfo_selected.getName());
                            //选择汽车厂商，又是其他时，自动选中others
                            String other_str = getString(R.string.autoTypeOther);
                            if (autoFactoryInfo_selected.getName().equals(other_str)) {
                                autoInfo_selected = ChooseAutoBrandViewModel.getAutoInfo_other(other_str);
                                ed_auto_class.setText(autoInfo_selected.getName());
                            }
                        }
                    }
                });

        // Series picker result. It replaces autoInfo_selected, whose id becomes autoClassID when
        // the panel is confirmed.
        intentActivityResultLauncher_autoSeries = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            autoInfo_selected = (AutoInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_series);

                            ViseLog.d("auto brand select: " + autoInfo_selected.getName());
                            ed_auto_class.setText(autoInfo_selected.getName());
                        }
                    }
                });

        // Release-year picker result. The extra is read under the brand tag and cast to
        // AutoFactoryInfo; only its name is shown in the date field.
        intentActivityResultLauncher_autoReleaseData = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                            autoReleaseData_selected = (AutoFactoryInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);

                            ViseLog.d("auto data select: " + autoReleaseData_selected.getName());
                            ed_auto_date.setText(autoReleaseData_selected.getName());
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Scoped to the activity, so the fragments of the config activity share one
        // ConfigViewModel and see the same device records and result stream.
        configViewModel = new ViewModelProvider(getActivity()).get(ConfigViewModel.class);

        binding = FragmentConfig3Binding.inflate(inflater, container, false);
        View root = binding.getRoot();

        // initData must run before initView: it fills the sense label map and sets currentDevMac,
        // and both are read by the observers and by setItemVisibleByDevType, which initView
        // attaches.
        initData();

        initView();

        //local broadcast
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver,
                new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect));

        // The disconnect receiver registered above is removed in onDestroyView, so it only acts
        // while this view exists; onRecvBleDisconnectMsg also ignores it while the screen is not
        // visible.
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        ViseLog.i("onStart");
        // The start type and update mode are read again at every start from the host activity; in
        // any other host both keep their defaults, 0 and normal.
        if (getActivity() instanceof ConfigActivity) {
            configStartType = ((ConfigActivity) getActivity()).configStartType;
            firmware_force_update_type = ((ConfigActivity) getActivity()).firmware_force_update_type;
            ViseLog.i("configStartType : " + configStartType);
        }

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        // Without a user UUID no key command can be built, so the screen shows the toast and does
        // not try to connect.
        if (appUUIDBytes == null) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            return;
        }
        // While an upgrade is running, returning to the foreground must not open a new init
        // connection to the key being written.
        if (!isOTARuning)
            initBle();
    }

    private void initData() {
        // Labels for each sense code the key can report; the raw-info observer looks them up by
        // the code in the stored record.
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_close, getString(R.string.str_auto_sense_colse));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_far, getString(R.string.str_auto_sense_far));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_middle, getString(R.string.str_auto_sense_middle));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_near, getString(R.string.str_auto_sense_near));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_more_near, getString(R.string.str_auto_sense_more_near));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_more_far, getString(R.string.str_auto_sense_more_far));

        // These queries refresh the LiveData values read just below and observed in initView.
        configViewModel.queryCurrentDevInfo();
        configViewModel.queryDevVer();

        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp getDevResp2 = configViewModel.getCurrentDevInfo().getValue();

        // Both records must be present; otherwise currentDevMac stays null and no Bluetooth-state
        // receiver is registered.
        if (devInfoBean != null && getDevResp2 != null) {
            currentDevMac = devInfoBean.getMacStr();

            bluetoothStateReceiver = new BluetoothStateReceiver();
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            getActivity().registerReceiver(bluetoothStateReceiver, filter);
        }
    }

    private void initView() {
        initDevInfoEditDialogView();

        // Kept for the countdown handler, which appends the remaining seconds to this label.
        msgStr_confirmDialog = getString(R.string.text_confirm);
        binding.ivBack.setOnClickListener((view) -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // Firmware version text, refreshed whenever the view model's queryDevVer runs, for example
        // after a successful upgrade.
        configViewModel.getDevVer().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                binding.tvLabelDevVer.setText(s);
            }
        });

        // Server-record observer. A shared key hides the unbind row and the plate row, and keeps
        // only the sense row; the other rows become INVISIBLE rather than GONE, so they keep their
        // space in the layout. An own key shows every row.
        configViewModel.getCurrentDevInfo().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {
            @Override
            public void onChanged(@Nullable GetDevResp getDevResp) {
                if (getDevResp == null)
                    return;

                binding.tvLabelHmhpNotice.setText(getDevResp.getHphm());

                if (getDevResp.isSharedDev()) {
                    binding.itemConfigUnbind.setVisibility(View.GONE);
                } else {
                    binding.itemConfigUnbind.setVisibility(View.VISIBLE);
                }

                if (getDevResp.isSharedDev()) {
                    binding.itemConfigSense.setVisibility(View.VISIBLE);
                    binding.itemConfigHmhp.setVisibility(View.GONE);

                    binding.itemConfigRiseWindow.setVisibility(View.INVISIBLE);
                    binding.itemConfigShare.setVisibility(View.INVISIBLE);
                    binding.itemCheckVer.setVisibility(View.INVISIBLE);
                    binding.itemConfigClapOpen.setVisibility(View.INVISIBLE);
                    binding.itemConfigNFC.setVisibility(View.INVISIBLE);
                } else {
                    binding.itemConfigSense.setVisibility(View.VISIBLE);
                    binding.itemConfigHmhp.setVisibility(View.VISIBLE);

                    binding.itemConfigRiseWindow.setVisibility(View.VISIBLE);
                    binding.itemConfigShare.setVisibility(View.VISIBLE);
                    binding.itemCheckVer.setVisibility(View.VISIBLE);

                    binding.itemConfigClapOpen.setVisibility(View.VISIBLE);
                    binding.itemConfigNFC.setVisibility(View.VISIBLE);
                }

                updateConnectUI();
            }
        });

        // Raw-record observer. The sense label and switch, the window-mode switch and the
        // clap-open switch are all set from the record here. setChecked from this code still calls
        // the switch listeners, which is why those listeners ignore changes not made by a press.
        configViewModel.getCurrentDevRawInfo().observe(getViewLifecycleOwner(), new Observer<DevInfoBean>() {
            @Override
            public void onChanged(DevInfoBean devInfoBean) {
                ViseLog.i("DevRawInfo  " + devInfoBean);
                if (devInfoBean == null) {
                    return;
                }
                ViseLog.i("DevRawInfo " + devInfoBean.getData_str_auto_sense());
                ViseLog.i("DevRawInfo " + devInfoBean.getData_str_touch_open_state());
                binding.tvLabelSenseNotice.setText(autoSenseTypeStrMap.get((char) devInfoBean.getData_str_auto_sense()));
                setSwitchSenseState(devInfoBean);

                //窗口开锁状态
                byte windows_mode = devInfoBean.getData_str_windows_mode();
                // Only dev_auto_windows_mode_open shows the window switch as on; any other value
                // shows closed. The clap-open switch below follows the same rule with
                // dev_auto_touch_mode_open.
                if (DevInfoBean.dev_auto_windows_mode_open == windows_mode) {
                    binding.tvLabelRiseWindowNotice.setText(R.string.str_label_started);
                    binding.switchRiseWindowOper.setChecked(true);
                } else {
                    binding.tvLabelRiseWindowNotice.setText(R.string.str_label_close);
                    binding.switchRiseWindowOper.setChecked(false);
                }
                //Clap open 开关
                if (DevInfoBean.dev_auto_touch_mode_open == devInfoBean.getData_str_touch_open_state()) {
                    binding.tvLabelClapOpenNotice.setText(R.string.str_label_started);
                    binding.switchClapOpenOper.setChecked(true);
                } else {
                    binding.tvLabelClapOpenNotice.setText(R.string.str_label_close);
                    binding.switchClapOpenOper.setChecked(false);
                }

                // Connection state and row visibility are recomputed on every record change, since
                // a reconnect or a refresh can change both.
                updateConnectUI();
                setItemVisibleByDevType(devInfoBean);
            }
        });

        configViewModel.getExeRes().observe(getViewLifecycleOwner(), res -> {
            if (res == null || res.exeType == null) {
                ViseLog.i("getExeRes().observe null");
                return;
            }
            ViseLog.i("getExeRes().observe " + res.exeType);
            ViseLog.i("getExeRes().observe " + res.exeRes);
            // In every handler below, "1" means success and any other value is an error code
            // shown through ApiDataStateCode.
            if (ConfigViewModel.exeType_changeAutohphm.equals(res.exeType)) {
                onAutoHphmChanged(res);
            } else if (ConfigViewModel.exeType_queryFriendList.equals(res.exeType)) {
                onQueryFriendList(res);
            } else if (ConfigViewModel.exeType_getLastOTAVersion.equals(res.exeType)) {
                onGetOTALastVer(res);
            } else if (ConfigViewModel.exeType_getLastOTAVersion_data.equals(res.exeType)) {
                onGetOTALastVerData(res);
            } else if (ConfigViewModel.exeType_decode_last_firmware.equals(res.exeType)) {
                onLastFirmwareDecode(res);
            } else if (ConfigViewModel.exeType_unbond_dev.equals(res.exeType)) {
                onUnbondDevInServer(res);
            } else if (ConfigViewModel.exeType_cancelShare_superkey.equals(res.exeType)) {
                // A cancelled share answers through the same handler as a server unbind, so both
                // end in handleUnbinded.
                onUnbondDevInServer(res);
            }

            // The result is cleared after handling so that a recreated view observing again does
            // not receive it a second time. LiveData hands its latest value to each new observer.
            configViewModel.getExeRes().setValue(null);
        });

        initLayoutParam();
        // The sense sheet is built once here and reused for each change; checkDevBondState and
        // exeOperByClickType only show it.
        initSenseItemSelectDialog();

        // Row taps only start a flow; most of them pass a confirm dialog and the Bluetooth,
        // permission and binding checks before any command reaches the key.
        binding.itemConfigHmhp.setOnClickListener((view) -> {
            handleItemAutoIdClick();
        });

        binding.itemConfigRiseWindow.setOnClickListener((view) -> {
            handleItemRiseWindowClick(RiseWindowClickType_layout);
        });

        binding.itemConfigUnbind.setOnClickListener((view) -> {
            handleItemUnbindClick();
        });
        binding.itemConfigSense.setOnClickListener((view) -> {
            handleItemSenseClick(SenseClickType_layout);
        });
        binding.itemConfigShare.setOnClickListener((view) -> {
            handleItemDevShareClick();
        });
        binding.itemCheckVer.setOnClickListener((view) -> {
            handleItemCheckVerClick();
        });
        // ivDebug is disabled by setDevDisconnectedUI, so this only fires while the key is shown
        // as connected.
        binding.ivDebug.setOnClickListener((view) -> {
            handleDebugViewClick();
        });
        //clap open
        binding.itemConfigClapOpen.setOnClickListener((view) -> {
            handleItemClapOpenClick(ClapOpenClickType_layout);
        });
        // NFC and remote-control settings are other destinations of the same navigation graph.
        binding.itemConfigNFC.setOnClickListener(v -> {
            Navigation.findNavController(binding.itemConfigNFC).navigate(R.id.navigation_config_nfc_dev);
        });
        binding.itemConfigRC.setOnClickListener(v -> {
            Navigation.findNavController(binding.itemConfigRC).navigate(R.id.navigation_config_remote_dev);
        });

        //只处理用户按下触发的状态变化
        binding.switchRiseWindowOper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViseLog.i("CompoundButton onCheckedChanged() " + isChecked);

                // setChecked from the LiveData observers also arrives here; isPressed is false for
                // those calls, so only a real tap starts the change flow and a refresh never loops
                // back into a write. The sense and clap-open switches below use the same check.
                if (!buttonView.isPressed()) {
                    ViseLog.i("CompoundButton buttonView.isPressed(): ");
                    return;
                }
                handleItemRiseWindowClick(RiseWindowClickType_Switch);
            }
        });

        //sense switch
        binding.switchSenseOper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    ViseLog.i("CompoundButton buttonView.isPressed(): ");
                    return;
                }
                handleItemSenseClick(SenseClickType_Switch);
            }
        });
        //clap open switch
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

    }

    /**
     * Resyncs the sense switch from the stored record, which undoes a switch tap when the change
     * is abandoned in the sense sheet.
     */
    private void setSwitchSenseState2() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        setSwitchSenseState(devInfoBean);
    }

    private void setSwitchSenseState(DevInfoBean devInfoBean) {
        // With no record the switch is shown off. Otherwise it is on for every code except
        // dev_auto_sense_type_close, including codes missing from the label map.
        if (devInfoBean == null) {
            binding.switchSenseOper.setChecked(false);
            return;
        }
        if ((char) devInfoBean.getData_str_auto_sense() == DevInfoBean.dev_auto_sense_type_close) {
            binding.switchSenseOper.setChecked(false);
        } else {
            binding.switchSenseOper.setChecked(true);
        }
    }

    /**
     * 根据蓝牙连接状态更新界面
     */
    private void updateConnectUI() {
        // The connected state comes from the BLE library's view of currentDevMac, not from the
        // server record, so it follows the live link.
        boolean isConnected = ViseBluetooth2.getInstance().isConnected(currentDevMac);
        if (isConnected) {
            setDevConnectedUI();
        } else {
            setDevDisconnectedUI();
        }
    }


    //控制group item visible
    private void setItemVisibleByDevType(DevInfoBean devInfoBean) {
        // is1st is decided by the MAC prefix alone. Keys with that prefix never show the
        // remote-control row or the NFC/clap group, whatever the view model reports.
        boolean is1st = currentDevMac.startsWith("84:37:10");

        GetDevResp getDevResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
        // The remote-control row shows only when all three hold: not is1st, the view model reports
        // support, and the locally stored record is missing or not a shared key. Otherwise it is
        // removed from the layout.
        binding.layoutRC.setVisibility(!is1st && configViewModel.isDevSupportRC() && (getDevResp == null || !getDevResp.isSharedDev()) ? View.VISIBLE : View.GONE);
        // For a shared key the NFC/clap group is hidden but keeps its space, and the rest of the
        // method is skipped.
        if (getDevResp != null && getDevResp.isSharedDev()) {
            binding.layoutConfigNfcClap.setVisibility(View.INVISIBLE);
            return;
        }

        ViseLog.i("config dev type: 1st " + is1st);
        // Otherwise the group and both of its rows show only for keys that are not is1st and
        // report NFC support; for the rest the whole group is removed.
        if (!is1st && configViewModel.isDevSupportNFC()) {
            ViseLog.i("config dev type NFC: " + configViewModel.isDevSupportNFC());
            binding.layoutConfigNfcClap.setVisibility(View.VISIBLE);
            binding.itemConfigNFC.setVisibility(View.VISIBLE);
            binding.itemConfigClapOpen.setVisibility(View.VISIBLE);
        } else {
            binding.layoutConfigNfcClap.setVisibility(View.GONE);
        }
    }

    /**
     * Disconnected look: icon and label deselected, the label replaced with the not-connected
     * text, and the debug button disabled.
     */
    private void setDevDisconnectedUI() {
        binding.ivBluetooth.setSelected(false);
        binding.tvAutoId.setSelected(false);
        binding.tvAutoId.setText(R.string.bluetooth_not_connect);

        binding.ivDebug.setEnabled(false);
    }

    /**
     * Connected look: the label shows the plate text from the server record, which must already be
     * loaded, and the debug button is enabled.
     */
    private void setDevConnectedUI() {
        binding.ivBluetooth.setSelected(true);
        binding.tvAutoId.setSelected(true);
        GetDevResp currentDevInfo = configViewModel.getCurrentDevInfo().getValue();
        binding.tvAutoId.setText(currentDevInfo.getHphm());

        binding.ivDebug.setSelected(true);
        binding.ivDebug.setEnabled(true);
    }

    /**
     * Inline progress bar that goes with the cancelable progress dialog; the overrides at the end
     * of the class show and hide it.
     */
    private void showConnectingUI() {
        binding.prgbarConnectLoading.setVisibility(View.VISIBLE);
    }

    private void dismissConnectingUI() {
        // binding can already be null when a late BLE callback dismisses the dialog after the view
        // is gone.
        if (binding != null) {
            binding.prgbarConnectLoading.setVisibility(View.GONE);
        }
    }

    private void initDevInfoEditDialogView() {
        // The vehicle-info panel is part of this layout, not a separate dialog. Tapping the brand,
        // series or year field opens its picker; the clear icon empties the plate field.
        ed_auto_brand = binding.viewDialog.etAutoBrand;
        ed_auto_class = binding.viewDialog.etAutoClass;
        ed_auto_date = binding.viewDialog.etAutoReleaseData;
        ed_auto_ID = binding.viewDialog.etAutoID;

        binding.viewDialog.ivClear.setOnClickListener((v) -> {
            ed_auto_ID.setText("");
        });

        ed_auto_brand.setOnClickListener((v) -> {
            intentActivityResultLauncher_autoBrand.launch(new Intent(getContext(), ChooseAutoBrandActivity.class));
        });

        ed_auto_class.setOnClickListener((v) -> {
            // A series can only be chosen within a brand, so a brand is required first. For the
            // 'other' brand the series was already set by the brand result, so the picker is not
            // opened.
            if (autoFactoryInfo_selected == null) {
                ToastCommon.showToastInCenter(getContext(), R.string.str_auto_select_brand_first);
                return;
            }
            if (autoFactoryInfo_selected.getName().equals(getString(R.string.autoTypeOther))) {
                return;
            }
            // The chosen brand is handed to the series picker under the brand tag.
            Intent intent = (new Intent(getContext(), ChooseAutoSeriesActivity.class));
            intent.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand, autoFactoryInfo_selected);
            intentActivityResultLauncher_autoSeries.launch(intent);
        });
        ed_auto_date.setOnClickListener((v) -> {
            Intent intent = (new Intent(getContext(), ChooseAutoReleaseDataActivity.class));
            intentActivityResultLauncher_autoReleaseData.launch(intent);
        });
    }

    private void initBle() {
        ViseLog.i("config initBle: ");
        // Set first so that, if binding or permissions are needed before the connection,
        // exeOperByClickType resumes with the item_init branch.
        currentItemClick = item_init;
        String boundDevMac = LocalDevInfoManager.getBindDevMac();
        // Nothing is bound on this phone, so there is no key to connect to.
        if (boundDevMac == null || boundDevMac.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_info);
            return;
        }

        State state = ViseBluetooth2.getInstance().getState(boundDevMac);
        if (state != null) {
            ViseLog.i("config-initBle: connected state：" + state.getCode());
        } else {
            ViseLog.i("config-initBle: connected state：null");
        }

        boolean isConnected = ViseBluetooth2.getInstance().isConnected(boundDevMac);
        // Both branches bind the service first when it is missing and return; handleBindServerOK
        // then continues in exeOperByClickType, where item_init refreshes the record if the key is
        // connected or reconnects if not. Once the service exists, the connected case also falls
        // through to the reconnect below.
        if (isConnected) {
            ViseLog.i("initBle: connected true");
            if (mBluetoothService == null) {
                bindService(getContext());
                return;
            }
        } else {
            if (mBluetoothService == null) {
                bindService(getContext());
                return;
            }
        }
        // When checkBluetooth fails, the progress dialog is closed; an exception while starting
        // the scan is also turned into a closed dialog.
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

    private void handleDebugViewClick() {
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        // A record without an id means no key is bound on the server side.
        if (getDevResp == null || getDevResp.getId() == null || getDevResp.getId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        currentItemClick = item_debug;
        if (checkAndNoticeDevIsConnecting(currentDevMac))
            return;

        // Debug shares the common path: location and Bluetooth checks, permissions, binding, and
        // then debug() runs from exeOperByClickType for item_debug.
        checkBluetoothAndGetDevVer();
    }

    /**
     * 从服务器获取到升级信息
     *
     * @param res
     */
    private void onGetOTALastVer(ExeResBean res) {
        // Reached from exeType_getLastOTAVersion after handleGetBinVersionFromDev asked the
        // server. The failure branches after this null check also call
        // existAPPWhenFirmwareForceUpdate, so a forced-update launch closes instead of leaving the
        // user here.
        if (res == null) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_get_last_ver_fail));
            return;
        }
        String exeRes = res.exeRes;
        // Closes the progress shown since handleBindServerOK before any dialog or toast is shown.
        dismissDialog();

        if (String.valueOf(1).equals(exeRes)) {
            if (res.data == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_get_last_ver_fail));
                existAPPWhenFirmwareForceUpdate();
                return;
            }

            otaDevLastVersionResp = (OTADevLastVersionResp) res.data;
            if (otaDevLastVersionResp.getId() == null || otaDevLastVersionResp.getId().isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_ota_info_fail));
                existAPPWhenFirmwareForceUpdate();
                return;
            }
            ViseLog.d("otaDevLastVersionResp: " + otaDevLastVersionResp);

            // Compares the server record with the version the key just reported. When no upgrade
            // is needed, layoutVersionD is shown for one second, then hidden, and a forced-update
            // launch closes after that second.
            CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes = configViewModel.isNeedOTAUpdate(otaDevLastVersionResp, devCurrentVersionBean);
            if (checkFirmwareNeedUpgradeRes.isNeedUpgrade) {
                showDevUpgradeNotifyDialog("", otaDevLastVersionResp, checkFirmwareNeedUpgradeRes);
            } else {
                binding.layoutVersionD.setVisibility(View.VISIBLE);
                binding.layoutVersionD.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.layoutVersionD.setVisibility(View.GONE);
                        existAPPWhenFirmwareForceUpdate();
                    }
                }, 1000);
            }
        } else {
            ToastCommon.showToastInCenter_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_config_get_last_ver_fail), exeRes));
            existAPPWhenFirmwareForceUpdate();
        }
    }

    private void showDevUpgradeNotifyDialog(String preStr, OTADevLastVersionResp otaDevLastVersionResp, CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tvTitle = titleView.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(R.string.dev_version_update_title);
        builder.setCustomTitle(titleView);

        StringBuilder strMsg = getOTAUpdateNotifyMsg(otaDevLastVersionResp, devCurrentVersionBean);
        builder.setMessage(strMsg);
        // Confirming starts the download; its result returns as exeType_getLastOTAVersion_data and
        // goes to onGetOTALastVerData.
        builder.setPositiveButton(R.string.aar_update_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                //do OTA
                showProgressDialog(getString(R.string.str_config_download_fireware));
                configViewModel.downloadFirmware(otaDevLastVersionResp);
            }
        });
        // Declining ends the flow; for a forced-update launch it also closes the activity.
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                existAPPWhenFirmwareForceUpdate();
            }
        });
        // Neither back nor an outside tap dismisses it, so one of the two buttons always decides
        // how the flow continues.
        builder.setCancelable(false);
        AlertDialog validateConfirmDialog = builder.create();
        validateConfirmDialog.setCanceledOnTouchOutside(false);
        validateConfirmDialog.show();
        validateConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        validateConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
    }

    /**
     * Closes the host activity only when it was started with the home-update type. For every other
     * start type it does nothing, so the failure paths that call it leave a normal config screen
     * open.
     */
    private void existAPPWhenFirmwareForceUpdate() {
        if (configStartType == ConstantConfig.tag_configFragment_start_type_home_update) {
            if (getActivity() != null) {//关闭当前页面
                getActivity().finish();
            }
        }
    }

    /**
     * Message lines in order: current version, new version, warning. devCurrentVersionBean must
     * already be set by the version reply.
     */
    private StringBuilder getOTAUpdateNotifyMsg(OTADevLastVersionResp otaDevLastVersionResp, DevVersionBean devCurrentVersionBean) {
        StringBuilder strMsg = new StringBuilder();
        strMsg.append(getString(R.string.ota_current_ver_, devCurrentVersionBean.devVerStr));
        strMsg.append(getString(R.string.ota_new_ver_, otaDevLastVersionResp.getVersion()));
        strMsg.append(getString(R.string.ota_warning_str));
        return strMsg;
    }

    /**
     * Runs after the image has been downloaded, or directly from handleFirmwareUpdate_fileInAsset
     * with a made-up success. It needs the version in otaDevLastVersionResp to know what the key
     * should report after the write.
     */
    private void onGetOTALastVerData(ExeResBean res) {
        String exeRes = res.exeRes;
        if (otaDevLastVersionResp == null || otaDevLastVersionResp.getVersion() == null || otaDevLastVersionResp.getVersion().isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_config_get_last_ver_data_fail, "-para null"));
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        if (String.valueOf(1).equals(exeRes)) {
            showProgressDialog(getString(R.string.str_config_ota_prepare));

            // From here until dismissDialog is called, a disconnect of currentDevMac fails the
            // upgrade, and onStart does not reconnect.
            isOTARuning = true;
            // Only keys accepted by is2ndDev take this write path; any other key gets a toast and
            // the flow ends.
            if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
                // Builds the target by hand: the raw image file name, and the server version as
                // the version expected after the write. checkAfterOTAVerIsOK compares against it
                // once the key is back.
                checkFirmwareNeedUpgradeRes_new = new CheckFirmwareNeedUpgradeRes();
                checkFirmwareNeedUpgradeRes_new.newFirmwareFileName = AutoKeyUpgradeManager.update_file_name_raw;

                FirmwareHeaderBean firmwareHeaderBean = new FirmwareHeaderBean();
                firmwareHeaderBean.devVerStr = otaDevLastVersionResp.getVersion();
                checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean = firmwareHeaderBean;

                setShowingDialogContent(getString(R.string.str_config_start_download_firmwar));
                callServerUpgradeFunc_newOTA(ZApplication.getAppContext(), currentDevMac, checkFirmwareNeedUpgradeRes_new);
            } else {
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), "old dev not support!!");
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(),
                    getString(R.string.str_config_get_last_ver_data_fail, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));

            existAPPWhenFirmwareForceUpdate();
        }
    }

    /**
     * Success moves on to clearing the key itself in handleUnbinded; an error code closes the
     * progress and is shown in the toast.
     */
    private void onUnbondDevInServer(ExeResBean res) {
        if (res == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_unbond_dev_fail));
            return;
        }
        String exeRes = res.exeRes;

        if (String.valueOf(1).equals(exeRes)) {
            handleUnbinded(res);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_config_unbond_dev_fail), exeRes));
        }
    }

    /**
     * Last step of every unbind once the server has agreed: progress closed, success toast,
     * activity finished.
     */
    private void unBindOK_UI() {
        dismissDialog();
        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_unbond_dev_ok));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * The server unbind has already succeeded, so each branch ends in unBindOK_UI; the key write
     * is best effort and its outcome does not change the result shown.
     */
    private void handleUnbinded(ExeResBean res) {

        if (getContext() == null || res.data == null) {
            unBindOK_UI();
            return;
        }

        // A key that was not connected when the user confirmed is not written to.
        if (!currentKey_isConnected) {
            unBindOK_UI();
            return;
        }

        {
            GenWriteReqDataBean genWriteDataReq = new GenWriteReqDataBean();

            GetDevResp getDevResp = (GetDevResp) res.data;
            // Own key: mode_unbind_all with no payload. Shared key with super-share rights:
            // mode_unbind_one carrying the current user id, so only this user is removed. Any
            // other shared key gets no key write.
            if (!getDevResp.isSharedDev()) {
                //生成清除命令
                genWriteDataReq.mode = GenWriteReqDataBean.mode_unbind_all;
                genWriteDataReq.strBytesLen = 0;
            } else {
                ShareDevInfo shareDevInfo = getDevResp.getShareDevInfo();
                if (ShareDevInfo.isSuperShareDev(shareDevInfo)) {
                    genWriteDataReq.mode = GenWriteReqDataBean.mode_unbind_one;
                    genWriteDataReq.STR = LoginManager.getCurrentUserId();
                    genWriteDataReq.strBytesLen = genWriteDataReq.STR.length;
                } else {
                    unBindOK_UI();
                    return;
                }
            }
            // Without a bound service the command cannot be sent; the unbind still counts as done.
            if (mBluetoothService == null) {
                unBindOK_UI();
                return;
            }

            // All three outcomes, complete and both failures, lead to the same end.
            mBluetoothService.sendGenWriteCmd(null, getDevResp.getMac(), genWriteDataReq, new IDeviceSyncCallback() {
                @Override
                public void onSyncComplete() {
                    ViseLog.i("sendGenWriteCmd Complete ");
                    unBindOK_UI();
                }

                @Override
                public void onSyncFail(int errCode) {

                    ViseLog.i("sendGenWriteCmd onSyncFail " + errCode);
                    unBindOK_UI();
                }

                @Override
                public void onSyncFail2(int errCode, byte rspCode) {

                    ViseLog.i("sendGenWriteCmd onSyncFail2 " + errCode + " - " + rspCode);
                    unBindOK_UI();
                }

                @Override
                public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float percent, String statusDesc) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {

                }

                @Override
                public void onDeviceInfo(DevInfoBean devInfoBean) {

                }
            });
        }
    }

    /**
     * Result of decoding a downloaded image for the older write path. If the decoded result says
     * an upgrade is needed, the image is written with callServerUpgradeFunc; otherwise the flow
     * ends with the no-need toast. Each failure closes a forced-update launch.
     */
    private void onLastFirmwareDecode(ExeResBean res) {

        ViseLog.d("onLastFirmwareDecode " + res);

        if (res == null) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, "-1"));
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        String exeRes = res.exeRes;
        if (String.valueOf(1).equals(exeRes)) {
            if (res.data == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, "-1"));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
                return;
            }
            checkFirmwareNeedUpgradeRes_new = (CheckFirmwareNeedUpgradeRes) res.data;
            if (checkFirmwareNeedUpgradeRes_new.isNeedUpgrade) {
                setShowingDialogContent(getString(R.string.str_config_start_download_firmwar));
                callServerUpgradeFunc(ZApplication.getAppContext(), currentDevMac, checkFirmwareNeedUpgradeRes_new);
            } else {
                ViseLog.d("OTA Ver same with current dev ver");
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_dev_no_need));
                existAPPWhenFirmwareForceUpdate();
            }
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
            existAPPWhenFirmwareForceUpdate();
        }
    }


    /**
     * The progress is closed here; handleSetConfig_afterUpdateHphm decides whether the key also
     * needs a write.
     */
    private void onAutoHphmChanged(ExeResBean res) {
        String exeRes = res.exeRes;
        dismissDialog();

        if (String.valueOf(1).equals(exeRes)) {
            //需要更新蓝牙
            handleSetConfig_afterUpdateHphm(res);
            return;
        }
        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_change_hphm_fail, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));

    }

    private void handleSetConfig_afterUpdateHphm(ExeResBean res) {
        if (getContext() == null || res == null || res.data == null) {
            dismissDialog();
            return;
        }
        getDevResp_afterUpdate = (GetDevResp) res.data;
        // An empty model command means the server change needs no key write, so the flow ends with
        // the same toast that ends a key write.
        if (getDevResp_afterUpdate.getModelCommand_updateHphm() == null || getDevResp_afterUpdate.getModelCommand_updateHphm().isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            return;
        }

        // Without a service, binding is started and exeOperByClickType does the write for
        // item_hmhp, set when the row was tapped; it reads getDevResp_afterUpdate saved above.
        if (mBluetoothService == null) {
            bindService(getContext());
        } else {
            exeSetConfigAfterUpdate();
        }
    }

    /**
     * Sends the model command from the server reply to the key. Every outcome shows the same
     * toast, since the server change is already stored whether or not the key accepts the command.
     */
    private void exeSetConfigAfterUpdate() {

        DevConfigBean devConfigBean = new DevConfigBean();
        devConfigBean.model = getDevResp_afterUpdate.getModelCommand_updateHphm();
        ViseLog.d("devConfigBean.model " + devConfigBean.model);
        mBluetoothService.execOper_SETCONFIG(null, getDevResp_afterUpdate.getMac(), devConfigBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            }

            @Override
            public void onSyncFail(int errCode) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });

    }

    /**
     * update
     *
     * @param res
     */
    private void onQueryFriendList(ExeResBean res) {
        // The friend list comes from the view model's copy filled by the query. An empty list
        // keeps this screen with a toast instead of opening the chooser.
        String exeRes = res.exeRes;
        dismissDialog();

        if (String.valueOf(1).equals(exeRes)) {

            //get list
            ArrayList<ApplyFriendInfo> friendList = configViewModel.getFriendList();
            if (friendList == null || friendList.isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_no_friend_share));
            } else {
                Navigation.findNavController(binding.itemConfigShare).navigate(R.id.navigation_config_choose_friend_share);
            }
        } else {

            ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_config_query_friend_fail, ApiDataStateCode.getErrorCodeStr(getContext(), exeRes)));
        }
    }

    private void initLayoutParam() {
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int top = UI_Utils.dip2px_2(getContext(), 16);
        int left = UI_Utils.dip2px_2(getContext(), 8);
        btnParams.setMargins(left, top, left, top);
        int btnHeight = UI_Utils.dip2px_2(getContext(), 34);
        btnParams.height = btnHeight;
    }

    private void initSenseItemSelectDialog() {
        View senseOptionsItemsSelectBottomDialogView = View.inflate(getContext(), R.layout.layout_bottom_dialog_auto_sense_select, null);
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(senseOptionsItemsSelectBottomDialogView);

        // Neither back nor an outside tap closes it, so the sheet only closes through its two
        // buttons, and each of them does its own cleanup.
        mBottomSheetDialog.setCancelable(false);
        //拖拽时保持展开
        mBottomSheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A drag snaps the sheet back to expanded, so it cannot be swiped away either.
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        wheelView = senseOptionsItemsSelectBottomDialogView.findViewById(R.id.wheelview);

        //设置是否循环滚动
        wheelView.setCyclic(false);
        //显示选项边框
        wheelView.isCenterLabel(true);
        //设置文字大小
        wheelView.setTextSize(22);

        // The list position is sent to the key as the sense code and compared with
        // getDevSenseType, so this order must match the key's codes; moving an entry would send a
        // different level.
        mSenseOptionsItems = new ArrayList<>();

        mSenseOptionsItems.add(getString(R.string.str_auto_sense_colse));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_near));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_middle_2));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_far));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_more_near));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_more_far));

        // 当前设备的感应档位
        byte current_sense_type = configViewModel.getDevSenseType();
        // -1 is taken as no current level; the wheel then keeps its default position and the
        // selected index keeps its previous value.
        if (current_sense_type != -1) {
            wheelView.setCurrentItem(current_sense_type);
            senseOptionsItems_selected_index = current_sense_type;
        }

        ArrayWheelAdapter adapter = new ArrayWheelAdapter(mSenseOptionsItems);
        wheelView.setAdapter(adapter);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Set from the initial wheel position and updated when the wheel reports a
                // selection. The confirm button reads this field, not the wheel.
                senseOptionsItems_selected_index = index;
                ViseLog.i("sense select: " + mSenseOptionsItems.get(senseOptionsItems_selected_index));
            }
        });
        // Cancel closes the sheet and the progress, then resyncs the switch from the record,
        // undoing a switch tap.
        senseOptionsItemsSelectBottomDialogView.findViewById(R.id.bottom_dialog_data_btn_cancel).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            dismissDialog();
            setSwitchSenseState2();
        });

        //确认按钮，
        senseOptionsItemsSelectBottomDialogView.findViewById(R.id.bottom_dialog_data_btn_confirm).setOnClickListener(v -> {

            mBottomSheetDialog.dismiss();
            // Example: the key reports level 2 and the user confirms position 2, so nothing is
            // sent and the no-change toast shows. Any other position starts setAutoConnectData
            // with that position as the code.
            if (configViewModel.getDevSenseType() == senseOptionsItems_selected_index) {
                ToastCommon.showToastInCenter(getActivity(), R.string.str_config_sense_no_change);
                dismissDialog();
                return;
            }
            //执行修改
            showProgressDialog(getString(R.string.waiting_paring));
            setAutoConnectData((byte) senseOptionsItems_selected_index);
        });
    }


    /**
     * Writes the chosen sense level together with the user UUID. The UUID is read again so a user
     * cleared since onStart stops the write before anything is sent.
     */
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
            public void onSyncComplete() {

                // Closing sense removes the key from background reconnect, in storage and in the
                // cache. Any other level adds it to both and then checks the battery-optimisation
                // exemption.
                if (BlePairRequest.pair_type_close == senseOptionsItems_selected_index) {
                    LocalDevInfoManager.removeConfigDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.removeCanReconnectDevsInCache(currentDevMac);
                } else {
                    //configDevCanReconnectBackground
                    LocalDevInfoManager.configDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.addCanReconnectDevsInCache(currentDevMac);
                    //if back run device，check battery
                    checkBatteryIgnoreSetting();
                }

                // The stored record changes only after the key confirms, so a failed write leaves
                // the stored level as it was.
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_ok));
                //update local dev info
                configViewModel.updateLocalCurrentRawDevInfo_Sense(senseOptionsItems_selected_index);
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("setAutoConnect err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, errCode + ""));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("setAutoConnect err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, rspCode + ""));
                dismissDialog();
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }

    // region 清空 是否通过配对的状态：
    private void initPassBondState() {
        // Called at the start of each sense or clap-open tap, so bond events from an earlier
        // attempt are not counted.
        isPassBondedState = false;
        isPassBondedNoneState = false;
    }
    // endregion

    private void handleItemSenseClick(int click_type) {
        // The bond flags are reset first, so only bond events from this attempt count.
        initPassBondState();
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        currentDevMac = getDevResp.getMac();
        currentItemClick = item_sense;
        if (checkAndNoticeDevIsConnecting(currentDevMac))
            return;

        DevVersionBean localCurrentAutoVer = LocalDevInfoManager.getLocalCurrentAutoVer();
        // A known app version below 84 blocks the change with the firmware-update toast; when no
        // version is stored the change is allowed.
        if (localCurrentAutoVer != null && localCurrentAutoVer.data_str_app_ver < 84) {
            ViseLog.i("config  ver low 84");
            ToastCommon.showToastInCenter(getContext(), R.string.upate_force_for_firmware);
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tvTitle = titleView.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(R.string.str_sense_dialog_title);
        builder.setCustomTitle(titleView);
        builder.setMessage(getString(R.string.str_auto_sense_notify));
        // Confirming goes to checkPermissions and, through the common path, to exeOperByClickType,
        // which shows the sense sheet for item_sense. The location and adapter checks of
        // checkBluetoothAndGetDevVer are not run on this path.
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                checkPermissions();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Cancelling after a switch tap flips the switch back to match the key.
                if (click_type == SenseClickType_Switch) {
                    binding.switchSenseOper.toggle();
                }
            }
        });

        builder.setCancelable(false);
        AlertDialog validateConfirmDialog = builder.create();
        validateConfirmDialog.setCanceledOnTouchOutside(false);
        validateConfirmDialog.show();
        validateConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        validateConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView message = validateConfirmDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(Color.WHITE);
        }
    }


    /**
     * Same gate as the sense tap: a known app version below 84 is refused. In addition, clap open
     * is only offered when sense is on and the key supports NFC.
     */
    private void handleItemClapOpenClick(int click_type) {
        initPassBondState();
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        DevInfoBean devInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        if (devInfoBean == null) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }

        // The busy check runs twice: once on the MAC of the stored raw record, and again below on
        // the server record's MAC, which also becomes currentDevMac.
        if (checkAndNoticeDevIsConnecting(devInfoBean.getMacStr()))
            return;

        String tip_str;
        byte touch_mode_new;
        //拍一拍开锁状态
        byte touch_mode = devInfoBean.getData_str_touch_open_state();
        // The target is the opposite of the stored state: open becomes close, and any other value
        // becomes open.
        if (DevInfoBean.dev_auto_touch_mode_open == touch_mode) {
            tip_str = getString(R.string.str_config_clap_mode_confirm_close);
            touch_mode_new = DevInfoBean.dev_auto_touch_mode_close;
        } else {
            tip_str = getString(R.string.str_config_clap_open_confirm);
            touch_mode_new = DevInfoBean.dev_auto_touch_mode_open;
        }

        currentDevMac = getDevResp.getMac();
        currentItemClick = item_clap_open;
        if (checkAndNoticeDevIsConnecting(currentDevMac))
            return;

        DevVersionBean localCurrentAutoVer = LocalDevInfoManager.getLocalCurrentAutoVer();
        if (localCurrentAutoVer != null && localCurrentAutoVer.data_str_app_ver < 84) {
            ViseLog.i("config  ver low 84");
            ToastCommon.showToastInCenter(getContext(), R.string.upate_force_for_firmware);
            return;
        }

        // The sense requirement is read from the switch, which mirrors the stored level; either
        // refusal undoes a switch tap.
        if (!binding.switchSenseOper.isChecked()) {
            ToastCommon.showToastInCenter(getContext(), R.string.clap_err_sense);
            resetSwitchClapOpenOper(click_type);
            return;
        }
        if (!configViewModel.isDevSupportNFC()) {
            ToastCommon.showToastInCenter(getContext(), R.string.clap_err_no_nfc);
            resetSwitchClapOpenOper(click_type);
            return;
        }

        //否则，弹窗确认操作
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(titleView);
        builder.setMessage(tip_str);
        // Confirming saves the target and continues through the common Bluetooth, permission and
        // binding path.
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handleConfirmChangeClapOpenMode(touch_mode_new);
            }
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            resetSwitchClapOpenOper(click_type);
        });

        builder.setCancelable(false);
        AlertDialog validateConfirmDialog = builder.create();
        validateConfirmDialog.setCanceledOnTouchOutside(false);
        validateConfirmDialog.show();
        validateConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        validateConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView title = validateConfirmDialog.findViewById(android.R.id.title);
        if (title != null) {
            title.setTextColor(Color.WHITE);
        }
        TextView message = validateConfirmDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(Color.WHITE);
        }
    }

    /**
     * Only a switch tap has already flipped the switch; a row tap leaves it alone.
     */
    private void resetSwitchClapOpenOper(int click_type) {
        if (click_type == ClapOpenClickType_Switch) {
            binding.switchClapOpenOper.toggle();
        }
    }

    /**
     * Keeps the target for changeClapOpenState, which runs only after the Bluetooth, permission
     * and binding steps finish.
     */
    private void handleConfirmChangeClapOpenMode(byte clapModeNew) {
        clapOpenModeNew_toSet = clapModeNew;
        checkBluetoothAndGetDevVer();
    }

    /**
     * Chooses between the sense sheet and a fix-up dialog by comparing the phone's bond list with
     * the key's sense level. Paired with level 0 or -1: offer pair_type_middle. Paired with
     * another level: show the sheet. Not paired with level 0 or -1: show the sheet. Not paired
     * with another level: offer to close sense.
     */
    private void checkDevBondState() {
        // Without the service the phone's bond list cannot be read.
        if (mBluetoothService == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_dev_unconnect);
            return;
        }

        dismissDialog();

        // The match is an exact string comparison between each bonded device's address and
        // currentDevMac; no bonded devices counts as not paired.
        boolean isCurrentDevPairInPhone = false;
        Set<BluetoothDevice> bondedDevices = mBluetoothService.getBondedDevices();
        if (bondedDevices != null && !bondedDevices.isEmpty()) {
            for (BluetoothDevice device : bondedDevices) {
                String devMac = device.getAddress();
                if (devMac.equals(currentDevMac)) {
                    isCurrentDevPairInPhone = true;
                    break;
                }
            }
        }
        //更新wheel 当前状态
        byte current_sense_type = configViewModel.getDevSenseType();
        if (current_sense_type != -1) {
            wheelView.setCurrentItem(current_sense_type);
        }

        // The wheel was moved to the key's current level just above, so the sheet opens on it.
        if (isCurrentDevPairInPhone) {
            if (current_sense_type == 0 || current_sense_type == -1) {
                userConfirmChangePairState(isCurrentDevPairInPhone);
            } else {
                mBottomSheetDialog.show();
            }

        } else {
            if (current_sense_type == 0 || current_sense_type == -1) {
                mBottomSheetDialog.show();
            } else {
                userConfirmUnbondPair_phone(isCurrentDevPairInPhone);//显示弹窗
            }
        }
    }

    /**
     * Offered when the phone is not paired but the key still has a sense level; confirming sets
     * the key to pair_type_close without a phone pairing step.
     */
    private void userConfirmUnbondPair_phone(boolean isCurrentDevPairInPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(titleView);
        builder.setMessage(getString(R.string.str_config_sense_state_no_match_need_close));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting_paring));

                setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, BlePairRequest.pair_type_close);
            }
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
        });

        builder.setCancelable(false);
        AlertDialog validateConfirmDialog = builder.create();
        validateConfirmDialog.setCanceledOnTouchOutside(false);
        validateConfirmDialog.show();
        validateConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        validateConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView message = validateConfirmDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(Color.WHITE);
        }
    }

    /**
     * Offered when the phone is paired but the key's sense is 0 or unknown. Confirming sets
     * pair_type_middle when the phone is paired and pair_type_close otherwise, in both cases
     * without a phone pairing step.
     */
    private void userConfirmChangePairState(boolean isCurrentDevPairInPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(titleView);

        builder.setMessage(getString(R.string.str_config_sense_state_no_match));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting_paring));
                if (isCurrentDevPairInPhone) {
                    setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, BlePairRequest.pair_type_middle);
                } else {
                    setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, BlePairRequest.pair_type_close);
                }
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setCancelable(false);
        AlertDialog validateConfirmDialog = builder.create();
        validateConfirmDialog.setCanceledOnTouchOutside(false);
        validateConfirmDialog.show();
        validateConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        validateConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView message = validateConfirmDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(Color.WHITE);
        }
    }

    /**
     * 解绑确认按钮的倒计时任务
     */
    private TimerTask getTimerTask() {
        // Counts down one step per tick and stays at zero; a tick after zero sends 0 again.
        // Example: starting from 5, the ticks send 4, 3, 2, 1, 0, then 0 until the task is
        // cancelled.
        return new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                if (countDownInit == 0) {
                    msg.arg1 = countDownInit;
                } else {
                    countDownInit--;
                    msg.arg1 = countDownInit;
                }
                handler.sendMessage(msg);
            }
        };
    }

    /**
     * Stores item_unbind so exeOperByClickType has a case for this row, although the unbind itself
     * goes through its dialogs below.
     */
    private void handleItemUnbindClick() {
        currentItemClick = item_unbind;

        final GetDevResp devInfoBinded = configViewModel.getCurrentDevInfo().getValue();
        // Needs a server record with an id; a shared record must also carry its share info, from
        // which the key MAC is read.
        if (getContext() == null || devInfoBinded == null || devInfoBinded.getId() == null || devInfoBinded.getId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        if (devInfoBinded.isSharedDev() && devInfoBinded.getShareDevInfo() == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        // For a shared key the MAC comes from the share info, for an own key from the record. This
        // local variable hides the field of the same name.
        String currentDevMac = devInfoBinded.isSharedDev() ? devInfoBinded.getShareDevInfo().getDeviceMac() : devInfoBinded.getMac();
        byte sense_type = configViewModel.getDevSenseType();
        if (ViseBluetooth2.getInstance().isConnected(currentDevMac)) {
            // Any level other than close blocks the unbind; sense must be turned off first. Close and
            // unknown types, or a disconnected key, go on to the confirm dialog.
            if (sense_type == DevInfoBean.dev_auto_sense_type_far || sense_type == DevInfoBean.dev_auto_sense_type_near || sense_type == DevInfoBean.dev_auto_sense_type_middle
                    || sense_type == DevInfoBean.dev_auto_sense_type_more_near || sense_type == DevInfoBean.dev_auto_sense_type_more_far) {

                final AlertDialog.Builder validateBuilder_B = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
                View titleView_B = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
                validateBuilder_B.setCustomTitle(titleView_B);
                validateBuilder_B.setMessage(R.string.str_unbind_check_sense_fail);

                validateBuilder_B.setPositiveButton(R.string.text_confirm, (dialog, whichButton) -> {
                    dialog.dismiss();
                });

                final AlertDialog validateConfirmDialog_B = validateBuilder_B.create();
                // This notice only informs; it can be cancelled and has only a confirm button.
                validateConfirmDialog_B.setCancelable(true);
                validateConfirmDialog_B.show();
                validateConfirmDialog_B.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
                validateConfirmDialog_B.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
                TextView message_B = validateConfirmDialog_B.findViewById(android.R.id.message);
                if (message_B != null) {
                    message_B.setTextColor(Color.WHITE);
                }
                //已连接且感应模式为 far、near、middle 时，不允许解绑。
                return;
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tvTitle = titleView.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(R.string.str_title_unbind);
        builder.setCustomTitle(titleView);

        // The whole message is covered by one white colour span.
        final String message = getString(R.string.str_title_unbind_notify_2);
        SpannableStringBuilder builder0 = new SpannableStringBuilder(message);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.WHITE);
        builder0.setSpan(redSpan, 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(builder0);
        // Confirm records whether the key is connected, for handleUnbinded, and sends the matching
        // server request: cancel share for a shared key, unbind by id for an own key.
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting));

                if (devInfoBinded.isSharedDev()) {
                    configViewModel.sendCancelShareRequest(devInfoBinded, devInfoBinded.getShareDevInfo());
                    //记录钥匙当前是否已连接
                    currentKey_isConnected = isDevConnected(devInfoBinded.getShareDevInfo().getDeviceMac());
                } else {
                    currentKey_isConnected = isDevConnected(devInfoBinded.getMac());
                    configViewModel.unbondDevInServer(devInfoBinded.getId());
                }
            }
        });

        // Cancel also stops the countdown, so the task does not keep ticking for a dialog that is
        // gone.
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setCancelable(false);
        alertDialog_unbind = builder.create();
        alertDialog_unbind.setCanceledOnTouchOutside(false);
        alertDialog_unbind.show();
        alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        alertDialog_unbind.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        //倒计时 5 秒后 才能点击提交按钮
        alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        // A new task each time, since a TimerTask can only be scheduled once. The count restarts
        // at 5, the first tick comes after one second, and later ticks follow once per second.
        timerTask = getTimerTask();
        countDownInit = 5;
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Stores item_hmhp first, so if the service has to be bound after the server change,
     * exeOperByClickType sends the key write.
     */
    private void handleItemAutoIdClick() {
        currentItemClick = item_hmhp;
        if (getActivity() == null) {
            return;
        }

        // Changing vehicle info is a server call, so a logged-in user is needed before anything
        // else.
        if (!LoginManager.isLoginState()) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_bind_not_login);
            return;
        }
        GetDevResp getResponse = configViewModel.getCurrentDevInfo().getValue();
        if (getResponse == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        // Bluetooth must be on, as the server change may be followed by a key write.
        if (!checkBluetooth()) {
            return;
        }

        if (checkAndNoticeDevIsConnecting(getResponse.getMac()))
            return;

        // Each open builds a new bean with the key's MAC and name. The panel is pre-filled from
        // the last submission when there was one, else from the server record.
        AutoInfoBean autoInfoBean = new AutoInfoBean();
        autoInfoBean.autoKeyMac = getResponse.getMac();
        autoInfoBean.autoKeyName = getResponse.getName();

        //use last autoInfo_old
        if (autoInfoBean_old != null) {
            ed_auto_brand.setText(autoInfoBean_old.autoBrand);
            ed_auto_class.setText(autoInfoBean_old.autoClass);
            ed_auto_date.setText(autoInfoBean_old.autoReleaseDate);
            ed_auto_ID.setText(autoInfoBean_old.autoID);
            autoInfoBean.autoClassID = autoInfoBean_old.autoClassID;
        } else {
            ed_auto_brand.setText(getResponse.getBrand());
            ed_auto_class.setText(getResponse.getModel());
            ed_auto_date.setText(getResponse.getYear());
            ed_auto_ID.setText(getResponse.getHphm());
        }

        // The listeners are replaced on each open, so confirm always works on this open's bean and
        // server record. A picked series overrides the class id carried over from the last
        // submission.
        binding.viewDialog.btnConfirm.setOnClickListener((btn) -> {
            autoInfoBean.autoBrand = ed_auto_brand.getText().toString();
            autoInfoBean.autoClass = ed_auto_class.getText().toString();
            autoInfoBean.autoReleaseDate = ed_auto_date.getText().toString();
            autoInfoBean.autoID = ed_auto_ID.getText().toString();
            //set modelID
            if (autoInfo_selected != null) {
                autoInfoBean.autoClassID = autoInfo_selected.getId();
            }
            handleChangeAutoHphm(autoInfoBean, getResponse);
        });
        binding.viewDialog.btnCancel.setOnClickListener((btn) -> {
            binding.viewDialog.viewRootDialogBind.setVisibility(View.GONE);
        });

        // Shows the panel; it stays up until cancel, or until a confirm that passes validation
        // hides it.
        binding.viewDialog.viewRootDialogBind.setVisibility(View.VISIBLE);
    }

    /**
     * Stores item_windows, so after the common checks exeOperByClickType runs changeWindowsMode.
     */
    private void handleItemRiseWindowClick(int click_type) {
        currentItemClick = item_windows;
        // Needs the cached device info, the server record and the raw record; the raw record holds
        // the current window mode.
        if (!LocalDevInfoManager.isCacheOperDevInfo()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }

        DevInfoBean devInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        if (devInfoBean == null) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }

        if (checkAndNoticeDevIsConnecting(devInfoBean.getMacStr()))
            return;

        String tip_str;
        byte windows_mode_new;
        //窗口开锁状态
        byte windows_mode = devInfoBean.getData_str_windows_mode();
        // The target is the opposite of the stored mode: open becomes close, and any other value
        // becomes open.
        if (DevInfoBean.dev_auto_windows_mode_open == windows_mode) {
            tip_str = getString(R.string.str_config_window_mode_confirm_close);
            windows_mode_new = DevInfoBean.dev_auto_windows_mode_close;
        } else {
            tip_str = getString(R.string.str_config_window_mode_confirm_open);
            windows_mode_new = DevInfoBean.dev_auto_windows_mode_open;
        }

        //否则，弹窗确认操作
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(titleView);
        builder.setMessage(tip_str);
        builder.setPositiveButton(R.string.text_confirm, (dialog, whichButton) -> {
            dialog.dismiss();
            handleConfirmChangeWindowsMode(windows_mode_new);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            if (click_type == RiseWindowClickType_Switch) {
                binding.switchRiseWindowOper.toggle();
            }
        });

        builder.setCancelable(false);
        AlertDialog validateConfirmDialog = builder.create();
        validateConfirmDialog.setCanceledOnTouchOutside(false);
        validateConfirmDialog.show();
        validateConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        validateConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView message = validateConfirmDialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(Color.WHITE);
        }
    }
    /**
     * Keeps the target for changeWindowsMode, which runs after the common Bluetooth, permission
     * and binding steps.
     */
    private void handleConfirmChangeWindowsMode(byte windows_mode_new) {
        windowModeNew_toSet = windows_mode_new;
        checkBluetoothAndGetDevVer();
    }

    private void handleChangeAutoHphm(AutoInfoBean autoInfoBean, GetDevResp getResponse) {
        autoInfoBean_old = autoInfoBean;
        // All four fields are required. On a rejected entry the panel stays open, and the values
        // are still kept in autoInfoBean_old.
        if (autoInfoBean.autoBrand.isEmpty() || autoInfoBean.autoClass.isEmpty() || autoInfoBean.autoReleaseDate.isEmpty() || autoInfoBean.autoID.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_bind_info_null);
            return;
        }

        binding.viewDialog.viewRootDialogBind.setVisibility(View.GONE);
        showProgressDialog(getString(R.string.waiting));

        // The values are written into the server record object held by the LiveData, and that same
        // object is sent with the request.
        getResponse.setBrand(autoInfoBean.autoBrand);
        getResponse.setModel(autoInfoBean.autoClass);
        getResponse.setYear(autoInfoBean.autoReleaseDate);
        getResponse.setHphm(autoInfoBean.autoID);
        getResponse.setModelID(autoInfoBean.autoClassID);
        configViewModel.changeAutoHphm(getResponse);
    }

    /**
     * Plate-only change: empty text is refused with a toast, and an unchanged plate sends nothing.
     */
    private void handleChangeAutoHphm2(CharSequence s, GetDevResp getResponse) {
        if (s == null || s.toString().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_hphm_invalid);
            return;
        }
        if (s.toString().equals(getResponse.getHphm())) {//车牌号没变，不做修改
            return;
        }
        getResponse.setHphm(s.toString());

        showProgressDialog(getString(R.string.waiting));
        configViewModel.changeAutoHphm(getResponse);
    }

    /**
     * Opens the share list directly; the item_share case in exeOperByClickType does nothing.
     */
    private void handleItemDevShareClick() {
        currentItemClick = item_share;
        if (getContext() == null)
            return;

        Navigation.findNavController(binding.itemConfigShare).navigate(R.id.navigation_config_my_share);
    }

    private void handleItemCheckVerClick() {
        // Clears the wait flag left by an earlier upgrade, so disconnects and failures are handled
        // again.
        isWaitAfterDownloadFirm = false;
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        currentItemClick = item_checkVer;
        // currentDevMac here is whatever was set last, by initData or an earlier command.
        if (checkAndNoticeDevIsConnecting(currentDevMac))
            return;

        checkBluetoothAndGetDevVer();
    }

    /**
     * Common gate for key commands, whatever its name: location services on, Bluetooth adapter on,
     * then checkPermissions. Each failure stops with a toast.
     */
    private void checkBluetoothAndGetDevVer() {
        if (getContext() == null)
            return;

        if (!BleUtil.isLocationEnable(getContext())) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (!bluetoothAdapter.isEnabled()) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            return;
        }

        checkPermissions();
    }

    /**
     * Continuation for the paths that found mBluetoothService null and called bindService: it
     * shows progress and runs the stored operation.
     */
    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK ");
        showProgressDialog(getString(R.string.waiting));
        exeOperByClickType();
    }

    /**
     * Single grants are only logged; the work starts in onAllPermissionGranted.
     */
    @Override
    public void onPermissionGranted(String permission) {
        ViseLog.i("onPermissionGranted: " + permission);
    }

    @Override
    public void onAllPermissionGranted(String[] permissions) {
        // With the service bound, the stored operation runs at once; otherwise binding starts and
        // handleBindServerOK runs it.
        super.onAllPermissionGranted(permissions);
        if (mBluetoothService == null) {
            bindService(getContext());
        } else {
            showProgressDialog(getString(R.string.waiting));
            exeOperByClickType();
        }
    }

    private void exeOperByClickType() {
        switch (currentItemClick) {
            // Only shows the level picker; the write happens from the sheet's confirm button.
            case item_sense:
                mBottomSheetDialog.show();
                break;
            // Unbind needs no key write at this point; the toast is shown and the progress closed.
            case item_unbind:
                ToastCommon.showToastInCenter(getContext(), R.string.str_unbind_cnnect_blue);
                dismissDialog();
                break;
            // Sharing needs no key command, so nothing runs and the progress stays as the caller
            // left it.
            case item_share:
                break;
            case item_windows:
                changeWindowsMode();
                break;
            case item_debug:
                debug();
                break;
            case item_hmhp:
                exeSetConfigAfterUpdate();
                break;
            // An existing link only needs the record refreshed; otherwise a new init connection is
            // tried if the Bluetooth checks pass.
            case item_init:
                boolean isConnected = ViseBluetooth2.getInstance().isConnected(currentDevMac);
                if (isConnected) {
                    configViewModel.queryCurrentDevInfo();
                    dismissDialog();
                } else {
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
                }
                break;
            // The version check starts by writing the key's settings back to it, which then leads
            // to reading its version.
            case item_checkVer:
                connectBleDevSetInfoNewForOTA();
                break;
            case item_clap_open:
                changeClapOpenState();
                break;
        }
    }

    /**
     * Sends the debug command to the connected key. The reply arrives in onDeviceInfo and is shown
     * in a dialog; onSyncComplete on its own only closes the progress.
     */
    private void debug() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();

        if (devInfoBean == null || getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }
        currentDevMac = devInfoBean.getMacStr();
        // The device object found for currentDevMac is passed along with the MAC, as in the other
        // setters.
        BluetoothLeDevice ble_dev = mBluetoothService.searchConnectedDevice2(currentDevMac);

        mBluetoothService.sendDebugCmd(ble_dev, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("send debug err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("send debug err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, rspCode));
                dismissDialog();
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                dismissDialog();
                showDebugRsp(devInfoBean);
            }
        });

    }

    private void showDebugRsp(DevInfoBean devInfoBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tvTitle = titleView.findViewById(R.id.tvDialogTitle);
        tvTitle.setText(R.string.dialog_tip_log);
        builder.setCustomTitle(titleView);
        // The reply bytes become a String with the platform's default charset and are rendered as
        // HTML, so tags in the reply become formatting. API 24 and later use the flagged fromHtml;
        // older versions only have the single-argument form.
        String message = new String(devInfoBean.debugRspDataBytes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            builder.setMessage(Html.fromHtml(message));
        }
        builder.setPositiveButton(R.string.text_confirm, (dialog, whichButton) -> {
            dialog.dismiss();
        });

        AlertDialog validateConfirmDialog = builder.create();
        // Unlike the other dialogs here, this one closes on an outside tap.
        validateConfirmDialog.setCanceledOnTouchOutside(true);
        validateConfirmDialog.show();
        validateConfirmDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        validateConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView message_ = validateConfirmDialog.findViewById(android.R.id.message);
        if (message_ != null) {
            message_.setTextColor(Color.WHITE);
        }
    }


    /**
     * Writes windowModeNew_toSet with infoType 23 and the user UUID. Only on success is the stored
     * mode updated; a failure shows the code.
     */
    private void changeWindowsMode() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();

        if (devInfoBean == null || getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }
        currentDevMac = devInfoBean.getMacStr();
        BluetoothLeDevice ble_dev = mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        setDevInfoNewBean.infoType = 23;
        setDevInfoNewBean.windowsMode = windowModeNew_toSet;

        // The UUID is read again, since it may have been cleared since onStart; a missing one
        // stops the write.
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }

        mBluetoothService.setInfo_new(ble_dev, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                configViewModel.updateLocalCurrentRawDevInfo_windowsMode(windowModeNew_toSet);
                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("switch windows err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, errCode + ""));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("switch windows err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, rspCode + ""));
                dismissDialog();
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }

    /**
     * Same steps as changeWindowsMode, but with infoType 37 and clapOpenModeNew_toSet in
     * touchMode; the stored clap mode changes only after the key confirms.
     */
    private void changeClapOpenState() {

        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();

        if (devInfoBean == null || getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }
        currentDevMac = devInfoBean.getMacStr();
        BluetoothLeDevice ble_dev = mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        setDevInfoNewBean.infoType = 37;
        setDevInfoNewBean.touchMode = clapOpenModeNew_toSet;

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }

        mBluetoothService.setInfo_new(ble_dev, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                configViewModel.updateLocalCurrentRawDevInfo_clapOpenMode(clapOpenModeNew_toSet);
                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("switch windows err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, errCode + ""));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("switch windows err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, rspCode + ""));
                dismissDialog();
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });

    }

    /**
     * First step of the version check: writes infoType 23 with the window and touch modes already
     * in the record, so both are written with the values they had, and on success reads the
     * version. Each failure ends the flow and closes a forced-update launch.
     */
    private void connectBleDevSetInfoNewForOTA() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean == null || getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        currentDevMac = devInfoBean.getMacStr();
        BluetoothLeDevice ble_dev = mBluetoothService.searchConnectedDevice2(currentDevMac);

        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        setDevInfoNewBean.infoType = 23;
        setDevInfoNewBean.windowsMode = devInfoBean.getData_str_windows_mode();
        setDevInfoNewBean.touchMode = devInfoBean.getData_str_touch_open_state();

        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        // The version is only read after this write completes; a failure never reaches the version
        // read.
        mBluetoothService.setInfo_new(ble_dev, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                connectBleDevAndGetVer();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("switch windows err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, errCode + ""));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("switch windows err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, rspCode + ""));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }

    /**
     * Reads the running firmware version; keys accepted by is2ndDev use getCurrentDevVer, others
     * getOTACurrentDevVer. The answer arrives in onDeviceVersion and goes to
     * handleGetBinVersionFromDev; onSyncComplete on its own does nothing.
     */
    private void connectBleDevAndGetVer() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        if (devInfoBean == null || getDevResp == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        currentDevMac = devInfoBean.getMacStr();
        BluetoothLeDevice ble_dev = mBluetoothService.searchConnectedDevice2(currentDevMac);

        if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
            mBluetoothService.getCurrentDevVer(ble_dev, currentDevMac, new IDeviceSyncCallback() {
                @Override
                public void onSyncComplete() {
                }

                @Override
                public void onSyncFail(int errCode) {
                    ViseLog.d("OTA-GET_VERSION FAIL");
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public void onSyncFail2(int errCode, byte rspCode) {
                    ViseLog.d("OTA-GET_VERSION FAIL：" + errCode);
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float percent, String statusDesc) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {
                    handleGetBinVersionFromDev(devVersionBean);
                }

                @Override
                public void onDeviceInfo(DevInfoBean devInfoBean) {

                }
            });
        } else {
            mBluetoothService.getOTACurrentDevVer(ble_dev, currentDevMac, new IDeviceSyncCallback() {
                @Override
                public void onSyncComplete() {
                }

                @Override
                public void onSyncFail(int errCode) {
                    ViseLog.d("OTA-GET_VERSION FAIL");
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public void onSyncFail2(int errCode, byte rspCode) {
                    ViseLog.d("OTA-GET_VERSION FAIL：" + errCode);
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_get_dev_ver_fail);
                    existAPPWhenFirmwareForceUpdate();
                }

                @Override
                public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float percent, String statusDesc) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {
                    handleGetBinVersionFromDev(devVersionBean);
                }

                @Override
                public void onDeviceInfo(DevInfoBean devInfoBean) {

                }
            });
        }
    }

    //region version control
    private void handleGetBinVersionFromDev(DevVersionBean devCurrentVersionBean) {
        // Stores the reported version, then asks the server for the newest one (normal) or uses
        // the bundled image (asset). Any other update type stops here.
        this.devCurrentVersionBean = devCurrentVersionBean;
        ViseLog.d("OTA- GET VERSION ok " + devCurrentVersionBean.devVerStr);
        if (firmware_force_update_type == firmware_force_update_type_normal) {
            configViewModel.getLastOTA_version();
        } else if (firmware_force_update_type == firmware_force_update_type_asset) {
            handleFirmwareUpdate_fileInAsset();
        }
    }

    /**
     * Copies the bundled image into the files directory under the raw update name, the name
     * onGetOTALastVerData writes from, then continues as if a download had succeeded. A non-zero
     * copy result ends the flow.
     */
    private void handleFirmwareUpdate_fileInAsset() {

        File fir_file = new File(ZApplication.getAppContext().getFilesDir(), AutoKeyUpgradeManager.update_file_name_raw);
        int rsp = AssetsUtil.copyAssetsFileToPath(getContext(), AutoKeyUpgradeManager.firmware_84_name_in_assets, fir_file.getAbsolutePath());
        if (rsp != 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_check_new_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        ExeResBean res = new ExeResBean();
        res.exeRes = String.valueOf(1);
        onGetOTALastVerData(res);
    }

    /**
     * Older write path. The image must exist in the files directory and open read-only; either
     * failure ends the flow before the key or the background service is touched.
     */
    private void callServerUpgradeFunc(Context context, String mac, CheckFirmwareNeedUpgradeRes firmwareNeedUpgradeRes) {
        File fir_file = new File(context.getFilesDir(), firmwareNeedUpgradeRes.newFirmwareFileName);
        if (!fir_file.exists()) {//文件不存在
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(fir_file, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (randomAccessFile == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        //升级期间禁止自动重连，并停止后台蓝牙服务
        mBluetoothService.setDevCannotAutoReconnect(mac);
        if (getContext() != null) {
            Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
            getContext().stopService(intent_AutoKeyBackgroundBLEService);
        }
        //write file

        mBluetoothService.scanAndUpgrade(mac, randomAccessFile, firmwareNeedUpgradeRes.firmware_header, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                // Completion clears the service's sync callback, shows the checking text and
                // queues the reconnect in handleWriteNewFirmwareComplete.
                mBluetoothService.setSyncCallback(null);
                //显示写入结束
                setShowingDialogContent(getString(R.string.str_config_ota_down_ok_check));

                //延时后重新连接蓝牙
                handleWriteNewFirmwareComplete();
            }

            @Override
            public void onSyncFail(int errCode) {
                mBluetoothService.setSyncCallback(null);
                // Auto reconnect is given back on failure, and the background BLE service is
                // restarted.
                mBluetoothService.setDevCanAutoReconnect(mac);
                if (getContext() != null) {
                    Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                    getContext().startService(intent_AutoKeyBackgroundBLEService);
                }
                // Once the reconnect is queued, a late failure is only logged; the reconnect
                // result decides the outcome.
                if (!isWaitAfterDownloadFirm) {
                    dismissDialog();
                    ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
                    existAPPWhenFirmwareForceUpdate();
                } else {
                    ViseLog.i("OTA Fail: onSyncFail ");
                }
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("OTA Fail: " + errCode);
                ViseLog.i("OTA Fail2: " + rspCode);
                mBluetoothService.setSyncCallback(null);
                mBluetoothService.setDevCanAutoReconnect(mac);
                if (getContext() != null) {
                    Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                    getContext().startService(intent_AutoKeyBackgroundBLEService);
                }
                if (!isWaitAfterDownloadFirm) {
                    dismissDialog();
                    ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
                    existAPPWhenFirmwareForceUpdate();
                }
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                // Returns true, unlike the callbacks of the non-upgrade commands in this class,
                // which return false.
                return true;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {
                // Progress text example: percent 0.5 gives the downloading label, statusDesc, then
                // the text %50.0.
                setShowingDialogContent(getString(R.string.str_config_ota_downing) + statusDesc + " %" + (percent * 100));
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }

    /**
     * Newer write path, used for keys accepted by is2ndDev. Same checks, pause and restore as
     * callServerUpgradeFunc, but the library receives the file path instead of a decoded header.
     */
    private void callServerUpgradeFunc_newOTA(Context context, String mac, CheckFirmwareNeedUpgradeRes firmwareNeedUpgradeRes) {
        File fir_file = new File(context.getFilesDir(), firmwareNeedUpgradeRes.newFirmwareFileName);
        if (!fir_file.exists()) {//文件不存在
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(fir_file, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (randomAccessFile == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        //升级期间禁止自动重连，并停止后台蓝牙服务
        mBluetoothService.setDevCannotAutoReconnect(mac);
        if (getContext() != null) {
            Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
            getContext().stopService(intent_AutoKeyBackgroundBLEService);
        }
        //write file

        mBluetoothService.scanAndUpgrade_newOTA(mac, randomAccessFile, fir_file.getAbsolutePath(), new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                mBluetoothService.setSyncCallback(null);
                //显示写入结束
                setShowingDialogContent(getString(R.string.str_config_ota_down_ok_check));

                //延时后重新连接蓝牙
                handleWriteNewFirmwareComplete();
            }

            @Override
            public void onSyncFail(int errCode) {
                mBluetoothService.setSyncCallback(null);
                mBluetoothService.setDevCanAutoReconnect(mac);
                if (getContext() != null) {
                    Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                    getContext().startService(intent_AutoKeyBackgroundBLEService);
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
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("OTA Fail: " + errCode);
                ViseLog.i("OTA Fail2: " + rspCode);
                mBluetoothService.setSyncCallback(null);
                mBluetoothService.setDevCanAutoReconnect(mac);
                if (getContext() != null) {
                    Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                    getContext().startService(intent_AutoKeyBackgroundBLEService);
                }
                if (!isWaitAfterDownloadFirm) {
                    dismissDialog();
                    ToastCommon.showToastInCenter(context, R.string.str_config_ota_fail);
                    existAPPWhenFirmwareForceUpdate();
                }
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return true;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {
                // Math.ceil returns a double, so percent 0.456 is shown as 46.0%.
                setShowingDialogContent(getString(R.string.str_config_ota_downing) + Math.ceil(percent * 100) + "%");
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }



    /**
     * Reconnects after the key restarts on its new image. Without an activity the flow ends at
     * once, and the background service is restarted.
     */
    private void handleWriteNewFirmwareComplete() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            if (getContext() != null) {
                Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                getContext().startService(intent_AutoKeyBackgroundBLEService);
            }
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        ViseLog.d("OTA - handleWriteNewFir start..");
        // The init callback is cleared and the OTA reconnect flag set before the wait; both
        // reconnect outcomes clear the flag again and give auto reconnect back.
        mBluetoothService.setInitCallback(null);

        mBluetoothService.setCurrentOTAReconnectFlag(true);
        // The eight-second wait counts from the end of the write; the old connection is closed
        // only when the wait ends, right before the scan.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                ViseLog.d("OTA - scanAndConnectForInit start..");
                mBluetoothService.closeConnect();
                mBluetoothService.scanAndConnectForInit(currentDevMac, appUUIDBytes, new IDeviceInitCallback() {
                    @Override
                    public void onInitComplete(String rawDevInfoData) {
                        // Either outcome returns the key to auto reconnect and ends the wait, so
                        // disconnect broadcasts are handled again.
                        isWaitAfterDownloadFirm = false;
                        if (mBluetoothService != null) {
                            mBluetoothService.setDevCanAutoReconnect(currentDevMac);//恢复正常的服务
                            mBluetoothService.setCurrentOTAReconnectFlag(false);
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
                                ViseLog.d("OTA - scanAndConnectForInit OK..");
                                // The new record is saved so the version check that follows can
                                // read it back from preferences.
                                PreferencesUtil.getInstance(ZApplication.getAppContext()).setPreferenceStringValue(ConstantConfig.tag_devInfo, rawDevInfoData);

                                if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
                                    checkDevVerAfterDownloadFirmware_newOTA();
                                } else {
                                    checkDevVerAfterDownloadFirmware();
                                }
                            }
                        });
                    }

                    @Override
                    public void onInitFail(int errCode, int subErr) {
                        ViseLog.d("OTA - scanAndConnectForInit onInitFail.." + errCode);
                        isWaitAfterDownloadFirm = false;
                        if (mBluetoothService != null) {
                            mBluetoothService.setDevCanAutoReconnect(currentDevMac);//恢复正常的服务
                            mBluetoothService.setCurrentOTAReconnectFlag(false);
                        }
                        // On failure the background service is restarted at once; on success it is
                        // restarted later, when the version check answers or fails.
                        if (getContext() != null) {
                            Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                            getContext().startService(intent_AutoKeyBackgroundBLEService);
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
                    public void onDeviceVersion2(byte item, byte majorVer, byte minorVer) {

                    }
                });
            }
        }, 8 * 1000);
        // Set right after the delayed reconnect is queued. Until the reconnect attempt finishes,
        // disconnect broadcasts and upgrade-session failures no longer end the flow.
        isWaitAfterDownloadFirm = true;
    }

    /**
     * Reads back the record saved by the reconnect; a missing MAC or record ends the flow. It then
     * reads the version and compares it in checkAfterOTAVerIsOK.
     */
    private void checkDevVerAfterDownloadFirmware_newOTA() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        String rawDevInfo_str = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_devInfo);

        if (currentDevMac == null || currentDevMac.isEmpty()
                || rawDevInfo_str == null || rawDevInfo_str.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_connect_dev_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        Gson gson = new Gson();
        DevInfoBean devInfoBean = gson.fromJson(rawDevInfo_str, DevInfoBean.class);
        SetDevInfoBean setDevInfoBean = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean, devInfoBean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                mBluetoothService.getCurrentDevVer(null, currentDevMac, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                    }

                    @Override
                    public void onSyncFail(int errCode) {
                        ViseLog.d("OTA- GET VERSION fail " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
                    }

                    @Override
                    public void onSyncFail2(int errCode, byte rspCode) {
                        ViseLog.d("OTA- GET VERSION fail " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String statusDesc) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                        // The background service is restarted before the comparison, and a
                        // forced-update launch closes right after it, whatever the result.
                        ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
                        if (getContext() != null) {
                            Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                            getContext().startService(intent_AutoKeyBackgroundBLEService);
                        }
                        checkAfterOTAVerIsOK(devVersionBean);
                        existAPPWhenFirmwareForceUpdate();
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }
                });
            }
        });
    }

    /**
     * Shared end for a failed read after the upgrade: toast, close progress, restart the
     * background service, close a forced-update launch.
     */
    private void onGetVersionFromDevFail(int string_id) {
        ToastCommon.showToastInCenter(ZApplication.getAppContext(), string_id);
        dismissDialog();
        if (getContext() != null) {
            Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
            getContext().startService(intent_AutoKeyBackgroundBLEService);
        }
        existAPPWhenFirmwareForceUpdate();
    }

    /**
     * Older keys are first sent operation 6 with settings rebuilt from the saved record, and only
     * after that asked for their version in handleOTA_SetInfo_after.
     */
    private void checkDevVerAfterDownloadFirmware() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        String rawDevInfo_str = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_devInfo);

        if (currentDevMac == null || currentDevMac.isEmpty()
                || rawDevInfo_str == null || rawDevInfo_str.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_connect_dev_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }

        Gson gson = new Gson();
        DevInfoBean devInfoBean = gson.fromJson(rawDevInfo_str, DevInfoBean.class);
        SetDevInfoBean setDevInfoBean = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean, devInfoBean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sent on the UI thread with the settings translated from the record; success goes
                // on to the version read, and a failure ends the flow through
                // onGetVersionFromDevFail.
                mBluetoothService.execOper(null, currentDevMac, 6, setDevInfoBean, null, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                        ViseLog.d("setInfo ok, OTA enable");
                        //直接获取蓝牙版本号
                        handleOTA_SetInfo_after();
                    }

                    @Override
                    public void onSyncFail(int errCode) {
                        ViseLog.d("OTA- GET info fail: " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_ota_check_new_fail);
                    }

                    @Override
                    public void onSyncFail2(int errCode, byte rspCode) {
                        ViseLog.d("OTA- GET info fail: " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_ota_check_new_fail);
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String statusDesc) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }
                });
            }
        });
    }

    /**
     * Reads the version with execOTAGetVersion; the answer goes through the same restart,
     * comparison and close as the newer path.
     */
    private void handleOTA_SetInfo_after() {
        //直接获取蓝牙版本号
        mBluetoothService.execOTAGetVersion(null, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
            }

            @Override
            public void onSyncFail(int errCode) {
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.d("OTA- GET VERSION fail " + errCode);
                onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
                ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
                if (getContext() != null) {
                    Intent intent_AutoKeyBackgroundBLEService = new Intent(getContext(), AutoKeyBackgroundBLEService.class);
                    getContext().startService(intent_AutoKeyBackgroundBLEService);
                }
                checkAfterOTAVerIsOK(devVersionBean);
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }

    /**
     * Success means an exact string match between the reported version and the target. Example:
     * target V2 and report V2 saves V2 as the local version and refreshes the label; a report of
     * V1 shows the failure toast. With no target recorded, the label is refreshed without a
     * verdict.
     */
    private void checkAfterOTAVerIsOK(DevVersionBean devVersionBean) {
        if (checkFirmwareNeedUpgradeRes_new == null || checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean == null) {
            configViewModel.queryDevVer();
            dismissDialog();
            return;
        }
        String newVer = checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean.devVerStr;
        if (devVersionBean.devVerStr.equals(newVer)) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_success);
            //save dev new ver
            LocalDevInfoManager.saveLocalCurrentAutoVer(devVersionBean);
            //update UI
            configViewModel.queryDevVer();
        } else {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
        }
        dismissDialog();
    }
    //endregion


    //region 配对需要的代码
    private void setAutoKeyPair(int next_set_type, byte pairTypeNew_ToSet) {
        // Applies a new pair type. BlePairRequest decides from the current and the new type: a
        // normal change is sent directly; a complex one first clears this user's pairing on the
        // key, then sends the type whatever the clear returned; any other pair closes the progress
        // and sends nothing.
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        if (getDevResp == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        currentDevMac = getDevResp.getMac();

        byte pairTypeCurrent = configViewModel.getDevSenseType();
        //normal set pair type
        if (BlePairRequest.isPairNormal(pairTypeCurrent, pairTypeNew_ToSet)) {
            setAutoKeyPair_normal(pairTypeNew_ToSet);
            ViseLog.i("setType: " + next_set_type + " -- pairType: " + pairTypeNew_ToSet);
        } else if (BlePairRequest.isPairComplex(pairTypeCurrent, pairTypeNew_ToSet)) {
            //先发送清除配对命令
            GenWriteReqDataBean genWriteDataReq = new GenWriteReqDataBean();

            genWriteDataReq.mode = GenWriteReqDataBean.mode_unbind_pair_uuid;
            genWriteDataReq.STR = LoginManager.getCurrentUserId();
            genWriteDataReq.strBytesLen = genWriteDataReq.STR.length;
            // Without a service the clear is skipped and setAutoKeyPair_real is called directly.
            if (mBluetoothService == null) {
                setAutoKeyPair_real(next_set_type, pairTypeNew_ToSet);
                return;
            }

            mBluetoothService.sendGenWriteCmd(null, currentDevMac, genWriteDataReq, new IDeviceSyncCallback() {
                @Override
                public void onSyncComplete() {
                    ViseLog.i("Pair sendGenWriteCmd Complete ");
                    ViseLog.i("setType: " + next_set_type + " -- pairType: " + pairTypeNew_ToSet);
                    setAutoKeyPair_real(next_set_type, pairTypeNew_ToSet);
                }

                @Override
                public void onSyncFail(int errCode) {
                    ViseLog.i("Pair sendGenWriteCmd onSyncFail " + errCode);
                    setAutoKeyPair_real(next_set_type, pairTypeNew_ToSet);
                }

                @Override
                public void onSyncFail2(int errCode, byte rspCode) {
                    ViseLog.i("Pair sendGenWriteCmd onSyncFail2 " + errCode + " - " + rspCode);
                    setAutoKeyPair_real(next_set_type, pairTypeNew_ToSet);
                }

                @Override
                public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float percent, String statusDesc) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {

                }

                @Override
                public void onDeviceInfo(DevInfoBean devInfoBean) {

                }
            });
        } else {
            dismissDialog();
        }
    }

    /**
     * Sends operation 19 with the pair type; on success the stored sense level becomes that type.
     * No phone pairing step follows.
     */
    private void setAutoKeyPair_normal(byte pairTypeNew_ToSet) {
        PairInfoBean pairInfoBean = new PairInfoBean();
        pairInfoBean.pairType = pairTypeNew_ToSet;

        mBluetoothService.execOper(null, currentDevMac, 19, null, pairInfoBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                //update local dev info
                configViewModel.updateLocalCurrentRawDevInfo_Sense(pairTypeNew_ToSet);
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_pair_ok);
                ViseLog.i("pair for normal ");
            }

            @Override
            public void onSyncFail(int errCode) {
                dismissDialog();
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_pair_send_code_fail);
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                dismissDialog();
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_pair_send_code_fail);
                ViseLog.d("open send pair fail-- errCode_local:" + errCode + " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{rspCode}));
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }

    /**
     * Same operation as setAutoKeyPair_normal, but success goes on to a second step chosen by
     * next_set_type: needPair starts the phone pairing, no_need_Pair only notifies the key. The
     * step runs on the UI thread, since it registers a receiver and shows dialogs and toasts.
     */
    private void setAutoKeyPair_real(int next_set_type, byte pairTypeNew_ToSet) {
        PairInfoBean pairInfoBean = new PairInfoBean();
        pairInfoBean.pairType = pairTypeNew_ToSet;

        mBluetoothService.execOper(null, currentDevMac, 19, null, pairInfoBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                //调用手机配对接口
                ViseLog.i("pair for _real ");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (next_set_type == ConfigViewModel.set_auto_sense_type_needPair) {
                            callOSPairApi();
                        } else if (next_set_type == ConfigViewModel.set_auto_sense_type_no_need_Pair) {
                            sendPairNotifyCMD();
                        }
                    }
                });
            }

            @Override
            public void onSyncFail(int errCode) {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_pair_send_code_fail);
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                ViseLog.d("open send pair fail-- errCode_local:" + errCode + " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{rspCode}));
                // The pair_err_cancel_pair_in_phone reply opens a dialog leading to the system
                // Bluetooth settings; any other reply shows the failure toast.
                if (BlePairRequest.pair_err_cancel_pair_in_phone == rspCode) {
                    showNoticeDialog_action(R.string.str_config_cancel_pair_in_phone);
                } else {
                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_pair_send_code_fail);
                }
            }

            @Override
            public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String statusDesc) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }
        });
    }

    /**
     * Two-button notice: the positive button opens the system Bluetooth settings screen; back or
     * cancel closes it.
     */
    public void showNoticeDialog_action(int string_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(titleView);
        builder.setMessage(string_id);
        builder.setNegativeButton(R.string.text_cancel, (dialog, whichButton) -> {
            dialog.dismiss();
        });

        builder.setPositiveButton(R.string.str_config, (dialog, whichButton) -> {
            startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
            dialog.dismiss();
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setTextColor(Color.WHITE);
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; catching it
     * lets this run before every registration and in onDestroyView.
     */
    private void unregisterBondReceiver() {
        try {
            getActivity().unregisterReceiver(bluetoothDeviceBondReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the bond receiver fresh, then asks the system to bond. createBond only reports
     * whether the request started; the outcome arrives later as bond-state broadcasts.
     */
    private void callOSPairApi() {
        IntentFilter boundDevFilter = new IntentFilter();
        boundDevFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);    //every time change print it
        boundDevFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);//request need pwd
        unregisterBondReceiver();
        getActivity().registerReceiver(bluetoothDeviceBondReceiver, boundDevFilter);

        if (mBluetoothService.createBond(currentDevMac)) {
            ViseLog.i("call createBond true");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_req_pair_ok));
        } else {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_req_pair_fail));
        }
    }

    /**
     * Tells the key, after a three-second wait, that the phone pairing succeeded, and on success
     * reconnects through reConnectAfterBond. Failures are posted to the UI thread before toasts
     * and dialogs are touched.
     */
    private void sendPairNotifyCMD() {
        if (getActivity() == null || getContext() == null) {
            dismissDialog();
            ViseLog.d("execPairNotify - context null");
            return;
        }

        showProgressDialog(getString(R.string.waiting_paring));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBluetoothService.execPairNotify(null, currentDevMac, BlePairNotifyRequest.pair_success, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                        ViseLog.d("execPairNotify - complete");
                        reConnectAfterBond();
                    }

                    @Override
                    public void onSyncFail(int errCode) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_fail));
                                dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onSyncFail2(int errCode, byte rspCode) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_fail));
                                dismissDialog();
                            }
                        });
                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String currentDevVerStr) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String statusDesc) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }
                });
            }
        }, 3 * 1000);
    }

    /**
     * After a five-second wait, starts a fresh init connection and saves the returned record. The
     * toast reports failure when both bond flags were set during the attempt and success
     * otherwise; in both cases the record is refreshed.
     */
    private void reConnectAfterBond() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getString(R.string.str_home_try_connecte_dev));

                ViseLog.i("reconnect start");
                mBluetoothService.scanAndConnectForInit(currentDevMac, true, appUUIDBytes, new IDeviceInitCallback() {
                    @Override
                    public void onInitComplete(String rawDevInfoData) {
                        ViseLog.i("reconnect onInitComplete");

                        mBluetoothService.setInitCallback(null);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //save pair info
                                LocalDevInfoManager.saveRawDevInfo(rawDevInfoData);

                                // Example: the states BONDING then BONDED set only
                                // isPassBondedState, giving the success toast; if a BOND_NONE was
                                // also seen during the attempt, both flags are set and the failure
                                // toast shows.
                                if (isPassBondedState && isPassBondedNoneState) {
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_fail));
                                } else {
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_ok));
                                }

                                //close waiting
                                dismissDialog();
                                //update UI
                                configViewModel.queryCurrentDevInfo();
                            }
                        });
                    }

                    @Override
                    public void onInitFail(int errorCodeLocal, int subErr) {
                        ViseLog.i("reconnect onInitFail" + subErr);
                        mBluetoothService.setInitCallback(null);
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_reconnect_fail);
                                    dismissDialog();
                                    //update UI
                                    configViewModel.queryCurrentDevInfo();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDeviceVersion2(byte item, byte majorVer, byte minorVer) {

                    }
                });
            }
        }, 5 * 1000);
    }

    /**
     * Opens an init connection with the user UUID to currentDevMac. Any earlier progress is closed
     * first, so only the cancelable one, with the inline bar, is shown.
     */
    private void reConnectForInit() {
        dismissDialog();
        showProgressDialog_cancelable(getString(R.string.str_home_try_connecte_dev));
        ViseLog.i("reconnect start");
        if (mBluetoothService == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_reconnect_fail));
            return;
        }

        // Both outcomes clear the init callback, show their result on the UI thread and refresh
        // the record.
        mBluetoothService.scanAndConnectForInit(currentDevMac, true, appUUIDBytes, new IDeviceInitCallback() {
            @Override
            public void onInitComplete(String rawDevInfoData) {
                ViseLog.i("reconnect onInitComplete");

                if (mBluetoothService == null) {
                    dismissDialog();
                    return;
                }

                mBluetoothService.setInitCallback(null);

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //save pair info
                        LocalDevInfoManager.saveRawDevInfo(rawDevInfoData);

                        //close waiting
                        dismissDialog();
                        //update UI
                        configViewModel.queryCurrentDevInfo();

                        // After a successful connection, a home-update launch goes straight into
                        // the version check.
                        checkStartType_initComplete();
                    }
                });
            }

            @Override
            public void onInitFail(int errorCodeLocal, int subErr) {
                ViseLog.i("reconnect onInitFail" + subErr);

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
                            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_reconnect_fail);

                            //update UI
                            configViewModel.queryCurrentDevInfo();

                            checkStartType_initFail();

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDeviceVersion2(byte item, byte majorVer, byte minorVer) {

            }
        });
    }

    /**
     * normal goes through handleItemCheckVerClick and its checks; asset skips the settings write
     * and reads the version directly.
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
     * A failed connection closes a home-update launch; other launches stay open.
     */
    private void checkStartType_initFail() {
        existAPPWhenFirmwareForceUpdate();
    }
    //endregion


    //region autobrand
    private void handleShowAutoBrandSelector() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_with_sidebar, getActivity().findViewById(R.id.layout_root_list_sidebar));
        WaveSideBar sideBar = view.findViewById(R.id.sideBar);

        //设置右侧SideBar触摸监听
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        RecyclerView rvList = view.findViewById(R.id.rv_auto_brand);

        //资源中的数组
        String[] date = getResources().getStringArray(com.yy.base.R.array.date);
        mDateList = filledData(date);
        // 根据a-z进行排序源数据
        Collections.sort(mDateList, mComparator);
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(manager);
        mAdapter = new SortAdapter(getContext(), mDateList);
        rvList.setAdapter(mAdapter);

        //mDecoration设置  悬停的title
        mDecoration = new TitleItemDecoration(getContext(), mDateList);
        rvList.addItemDecoration(mDecoration);
        //如果add两个，那么按照先后顺序，依次渲染。
        rvList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        MaterialDialog selectListDialog = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());

        selectListDialog.positiveButton(R.string.text_auto_bind_server, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
                return null;
            }
        });
        selectListDialog.negativeButton(R.string.text_cancel, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog dialog) {
                dialog.dismiss();
                return null;
            }
        });
        DialogCustomViewExtKt.customView(selectListDialog, null, view, true, false, true, true);

        selectListDialog.cancelOnTouchOutside(false);
        selectListDialog.show();
    }
    //endregion

    private void checkBatteryIgnoreSetting() {
        if (getContext() == null)
            return;
        boolean ignoring = AndroidUtils.isIgnoringBatteryOptimizations(getContext());
        ViseLog.i("isIgnoringBatteryOptimizations------- " + ignoring);

        if (!ignoring) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
            View titleView = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
            builder.setCustomTitle(titleView);
            builder.setMessage(R.string.str_request_add_battery_ignor_list);
            builder.setPositiveButton(R.string.text_confirm, (dialog, whichButton) -> {
                try {
                    AndroidUtils.requestIgnoreBatteryOptimizations(getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            builder.setNegativeButton(R.string.text_cancel, (dialog, whichButton) -> {
                dialog.dismiss();
            });

            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) {
                message.setTextColor(Color.WHITE);
            }
        }
    }

    //region local ble broadcast
    private BroadcastReceiver bleDevBroadcastReceiver = new BroadcastReceiver() {
        // Local broadcast from the BLE layer naming a disconnected key; only that action is
        // handled.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect.equals(intent.getAction())) {
                onRecvBleDisconnectMsg(intent);
            }
        }
    };

    private void onRecvBleDisconnectMsg(Intent intent) {
        ViseLog.d("onRecv disconnect msg :  " + isUserCanSee);
        if (!isUserCanSee || isWaitAfterDownloadFirm) {//如果不在界面，则不处理
            return;
        }

        String devMac = intent.getStringExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag);

        // Only the key this screen shows counts. Example: while isOTARuning and before the write
        // completes, a disconnect of currentDevMac ends the upgrade with the failure toast; any
        // other MAC is only logged.
        if (currentDevMac != null && currentDevMac.equals(devMac)) {
            if (isOTARuning) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_fail);
                existAPPWhenFirmwareForceUpdate();
            }
            //after disconnect, update ui
            configViewModel.queryCurrentDevInfo();
        } else {
            ViseLog.d("disconnect dev not current UI use :  " + devMac);
        }

    }
    //endregion

    @Override
    public void onDestroyView() {
        // binding is cleared first, and later callbacks check it. Each unregister tolerates a
        // receiver that is not registered, since the state receiver is conditional and the bond
        // receiver is only registered during a pairing.
        binding = null;
        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbindService_fragment();
        if (bluetoothStateReceiver != null) {
            try {
                getActivity().unregisterReceiver(bluetoothStateReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        unregisterBondReceiver();

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the upgrade flag and stops the countdown thread.
        isOTARuning = false;
        timer.cancel();
    }

    //region dialog show
    @Override
    public void showProgressDialog_cancelable(String msgStrOri) {
        // A cancelable progress also shows the inline connecting bar.
        super.showProgressDialog_cancelable(msgStrOri);
        showConnectingUI();
    }

    //endregion

    @Override
    public void dismissDialog() {
        // Each call, from any path, also ends isOTARuning and hides the inline bar.
        super.dismissDialog();
        isOTARuning = false;
        dismissConnectingUI();
    }

    /**
     * Watches the adapter state; only STATE_ON does more than log.
     */
    class BluetoothStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Log.d("BluetoothStateReceiver111", "Bluetooth is ON");
                        // 蓝牙刚开启时，连接状态可能未立即生效，最多重试10次
                        // Up to 10 checks 500 ms apart, about 5 s. The UI switches to
                        // connected on the first success and is left unchanged if none
                        // succeeds.
                        Handler retryHandler = new Handler(Looper.getMainLooper());
                        for (int i = 0; i < 10; i++) {
                            retryHandler.postDelayed(() -> {
                                if (binding != null && ViseBluetooth2.getInstance().isConnected(currentDevMac)) {
                                    setDevConnectedUI();
                                    retryHandler.removeCallbacksAndMessages(null);
                                }
                            }, i * 500L);
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING ON");
                        break;
                }
            }
        }
    }
}
