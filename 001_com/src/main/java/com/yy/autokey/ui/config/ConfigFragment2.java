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
import android.text.Html;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import androidx.navigation.NavController;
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
import kotlin.jvm.functions.Function2;

public class ConfigFragment2 extends BaseBleFragment {
    private static final int item_sense=0;
    private static final int item_checkVer=1;
    private static final int item_unbind=2;
    private static final int item_share=3;
    private static final int item_windows=4;
    private static final int item_debug=5;
    private static final int item_hmhp=6;
    private static final int item_init=7;
    private static final int item_clap_open=8;
    private int currentItemClick = -1;
    private boolean isWaitAfterDownloadFirm = false;
    private boolean isOTARuning = false;
    private byte[] appUUIDBytes;
    private static String pageSize_autoInfo = "256";
    private static String pageSize_autoFactory = "640";
    private final HashMap<Character, String> autoSenseTypeStrMap = new HashMap<>(4);
    private GetDevResp getDevResp_afterUpdate;
    private ArrayList<String> mSenseOptionsItems;
    private View view_dialog_bind_edit;
    private EditText ed_auto_brand, ed_auto_class, ed_auto_date, ed_auto_ID;
    private FragmentConfig3Binding binding;
    private ConfigViewModel configViewModel;
    private BluetoothStateReceiver bluetoothStateReceiver;
    private SortAdapter mAdapter;
    private List<SortModel> mDateList;
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager manager;
    AlertDialog alertDialog_unbind;
    private String msgStr_confirmDialog = "";
    private AutoInfo autoInfo_selected;
    private AutoFactoryInfo autoFactoryInfo_selected;
    private AutoFactoryInfo autoReleaseData_selected;
    private int senseOptionsItems_selected_index;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoBrand;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoSeries;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoReleaseData;

    public static final int firmware_force_update_type_normal = 0;
    public static final int firmware_force_update_type_asset = 1;
    private boolean isPassBondedState = false, isPassBondedNoneState = false;
    private int RiseWindowClickType_layout = 0, RiseWindowClickType_Switch = 1,SenseClickType_layout=2,SenseClickType_Switch=3,ClapOpenClickType_layout=4,ClapOpenClickType_Switch=5;
    public int configStartType = 0;//是否是设备更新故件进来的
    private int firmware_force_update_type = firmware_force_update_type_normal;//是否强制更新
    private CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes_new;
    private DevVersionBean devCurrentVersionBean;//当前固件版本号
    private OTADevLastVersionResp otaDevLastVersionResp;
    private BottomSheetDialog mBottomSheetDialog;
    private WheelView wheelView;
    private byte windowModeNew_toSet,clapOpenModeNew_toSet;
    private String currentDevMac;
    private String chooseDevShareType, chooseDevShareType_tmp;

    private boolean currentKey_isConnected;//当前解绑的钥匙，手机是否已经连接

    private AutoInfoBean autoInfoBean_old;
    private static final char countDownInit_default = '\u0005';
    private char countDownInit = countDownInit_default;
    private final Timer timer = new Timer();
    private TimerTask timerTask;
    //handler 倒计时处理
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Button button = alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE);
            if (msg.arg1 == 0) {
                button.setText(R.string.text_confirm);
                button.setEnabled(true);
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                button.setText(msgStr_confirmDialog + "(" + msg.arg1 + ")");
            }
        }
    };

    private BroadcastReceiver bleDevBroadcastReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect.equals(intent.getAction())) {
                onRecvBleDisconnectMsg(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intentActivityResultLauncher_autoBrand = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    autoFactoryInfo_selected = (AutoFactoryInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
                    ViseLog.d("auto brand select: " + autoFactoryInfo_selected.getName());
                    ed_auto_brand.setText(autoFactoryInfo_selected.getName());
                    String str_other = getString(R.string.autoTypeOther);
                    if (autoFactoryInfo_selected.getName().equals(str_other)) {
                        autoInfo_selected = ChooseAutoBrandViewModel.getAutoInfo_other(str_other);
                        ed_auto_class.setText(autoInfo_selected.getName());
                    }
                }
            }
        });
        intentActivityResultLauncher_autoSeries = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    autoInfo_selected = (AutoInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_series);
                    ViseLog.d("auto brand select: " + autoInfo_selected.getName());
                    ed_auto_class.setText(autoInfo_selected.getName());
                }
            }
        });
        intentActivityResultLauncher_autoReleaseData = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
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
        configViewModel = new ViewModelProvider(getActivity()).get(ConfigViewModel.class);
        binding = FragmentConfig3Binding.inflate(inflater, container, false);
        View root = binding.getRoot();
        initData();
        initView();
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(bleDevBroadcastReceiver,new IntentFilter(AutoKeyBLEAttributes.action_broadcast_ble_dev_disconnect));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        ViseLog.i("onStart");
        if (getActivity() instanceof ConfigActivity) {
            configStartType = ((ConfigActivity) getActivity()).configStartType;
            firmware_force_update_type = ((ConfigActivity) getActivity()).firmware_force_update_type;
            ViseLog.i("configStartType : " + configStartType);
        }
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            return;
        }
        if(!isOTARuning)
        initBle();
    }

    private void initData() {
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_close, getString(R.string.str_auto_sense_colse));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_far, getString(R.string.str_auto_sense_far));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_middle, getString(R.string.str_auto_sense_middle));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_near, getString(R.string.str_auto_sense_near));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_more_near, getString(R.string.str_auto_sense_more_near));
        autoSenseTypeStrMap.put(DevInfoBean.dev_auto_sense_type_more_far, getString(R.string.str_auto_sense_more_far));
        configViewModel.queryCurrentDevInfo();
        configViewModel.queryDevVer();
        DevInfoBean currentDevInfo = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp getDevResp=configViewModel.getCurrentDevInfo().getValue();
        if(currentDevInfo!=null&&getDevResp!=null) {
            currentDevMac = currentDevInfo.getMacStr();
            bluetoothStateReceiver = new BluetoothStateReceiver();
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            getActivity().registerReceiver(bluetoothStateReceiver, filter);
        }
     }

    private void initView() {
        initDevInfoEditDialogView();
        msgStr_confirmDialog = getString(R.string.text_confirm);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        configViewModel.getDevVer().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.tvLabelDevVer.setText(s);
            }
        });
        configViewModel.getCurrentDevInfo().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {
            @Override
            public void onChanged(GetDevResp getDevResp) {
                if (getDevResp == null) return;
                binding.tvLabelHmhpNotice.setText(getDevResp.getHphm());
                if(getDevResp.isSharedDev())
                {//共享的设备，只能靠近和远离操作
                    binding.itemConfigUnbind.setVisibility(View.GONE);//隐藏 绑定服务器
                    binding.itemConfigSense.setVisibility(View.VISIBLE);
                    binding.itemConfigHmhp.setVisibility(View.GONE);//隐藏 车牌号
                    binding.itemConfigRiseWindow.setVisibility(View.INVISIBLE);//隐藏 升降玻璃
                    binding.itemConfigShare.setVisibility(View.INVISIBLE);//隐藏 分享
                    binding.itemCheckVer.setVisibility(View.INVISIBLE);//隐藏 OTA

                    binding.itemConfigClapOpen.setVisibility(View.INVISIBLE);
                    binding.itemConfigNFC.setVisibility(View.INVISIBLE);
                }
                else
                {
                    binding.itemConfigUnbind.setVisibility(View.VISIBLE);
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
        configViewModel.getCurrentDevRawInfo().observe(getViewLifecycleOwner(), new Observer<DevInfoBean>() {
            @Override
            public void onChanged(DevInfoBean devInfoBean) {
                ViseLog.i("DevRawInfo  "+devInfoBean);
                if (devInfoBean == null)
                    return;
                ViseLog.i("DevRawInfo "+devInfoBean.getData_str_auto_sense());
                ViseLog.i("DevRawInfo "+devInfoBean.getData_str_touch_open_state());

                binding.tvLabelSenseNotice.setText(autoSenseTypeStrMap.get((char) devInfoBean.getData_str_auto_sense()));
                setSwitchSenseState(devInfoBean);
                byte windowsMode = devInfoBean.getData_str_windows_mode();
                if (DevInfoBean.dev_auto_windows_mode_open == windowsMode) {
                    binding.tvLabelRiseWindowNotice.setText(R.string.str_label_started);
                    binding.switchRiseWindowOper.setChecked(true);
                } else {
                    binding.tvLabelRiseWindowNotice.setText(R.string.str_label_close);
                    binding.switchRiseWindowOper.setChecked(false);
                }
                if(DevInfoBean.dev_auto_touch_mode_open==devInfoBean.getData_str_touch_open_state())
                {
                    binding.tvLabelClapOpenNotice.setText(R.string.str_label_started);
                    binding.switchClapOpenOper.setChecked(true);
                }
                else
                {
                    binding.tvLabelClapOpenNotice.setText(R.string.str_label_close);
                    binding.switchClapOpenOper.setChecked(false);
                }
                //判断连接状态
                updateConnectUI();
                //设置项是否显示
                setItemVisibleByDevType(devInfoBean);
            }
        });
        configViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                if (exeResBean == null || exeResBean.exeType == null) {
                    ViseLog.i("getExeRes().observe null");
                    return;
                }
                ViseLog.i("getExeRes().observe " + exeResBean.exeType);
                ViseLog.i("getExeRes().observe " + exeResBean.exeRes);

                if (ConfigViewModel.exeType_changeAutohphm.equals(exeResBean.exeType))
                    ConfigFragment2.this.onAutoHphmChanged(exeResBean);
                else if (ConfigViewModel.exeType_queryFriendList.equals(exeResBean.exeType)) {
                    ConfigFragment2.this.onQueryFriendList(exeResBean);
                } else if (ConfigViewModel.exeType_getLastOTAVersion.equals(exeResBean.exeType)) {
                    ConfigFragment2.this.onGetOTALastVer(exeResBean);
                } else if (ConfigViewModel.exeType_getLastOTAVersion_data.equals(exeResBean.exeType)) {
                    ConfigFragment2.this.onGetOTALastVerData(exeResBean);
                } else if (ConfigViewModel.exeType_decode_last_firmware.equals(exeResBean.exeType)) {
                    ConfigFragment2.this.onLastFirmwareDecode(exeResBean);
                } else if (ConfigViewModel.exeType_unbond_dev.equals(exeResBean.exeType)) {
                    ConfigFragment2.this.onUnbondDevInServer(exeResBean);
                } else if (ConfigViewModel.exeType_cancelShare_superkey.equals(exeResBean.exeType)) {
                    ConfigFragment2.this.onUnbondDevInServer(exeResBean);
                }
                configViewModel.getExeRes().setValue(null);
            }
        });
        initLayoutParam();
        initSenseItemSelectDialog();
        binding.itemConfigHmhp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemAutoIdClick();
            }
        });
        binding.itemConfigRiseWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemRiseWindowClick(RiseWindowClickType_layout);
            }
        });
        binding.itemConfigUnbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemUnbindClick();
            }
        });
        binding.itemConfigSense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemSenseClick(SenseClickType_layout);
            }
        });
        binding.itemConfigShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemDevShareClick();
            }
        });
        binding.itemCheckVer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemCheckVerClick();
            }
        });
        binding.ivDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleDebugViewClick();
            }
        });
        binding.itemConfigClapOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleItemClapOpenClick(ClapOpenClickType_layout);
            }
        });
        binding.itemConfigNFC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navController=Navigation.findNavController(binding.itemConfigNFC);
                navController.navigate(R.id.navigation_config_nfc_dev);
            }
        });
        binding.switchRiseWindowOper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViseLog.i("CompoundButton onCheckedChanged() " + isChecked);
                if (!buttonView.isPressed()) {
                    ViseLog.i("CompoundButton buttonView.isPressed(): ");
                    return;
                }
                handleItemRiseWindowClick(RiseWindowClickType_Switch);
            }
        });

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

    private void setSwitchSenseState2() {
        setSwitchSenseState((DevInfoBean) configViewModel.getCurrentDevRawInfo().getValue());
    }

    private void setSwitchSenseState(DevInfoBean devInfoBean) {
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
    private void updateConnectUI() {
        if (ViseBluetooth2.getInstance().isConnected(currentDevMac)) {
            setDevConnectedUI();
        } else {
            setDevDisconnectedUI();
        }
    }

    private void setItemVisibleByDevType(DevInfoBean devInfoBean) {
        boolean dev_type_1st = currentDevMac.startsWith("84:37:10");
        GetDevResp getDevResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if (getDevResp != null && getDevResp.isSharedDev()) {//共享的设备，只能靠近和远离操作
            binding.layoutConfigNfcClap.setVisibility(View.INVISIBLE);
        }
        else {
            ViseLog.i("config dev type: 1st " + dev_type_1st);

            if (!dev_type_1st&&configViewModel.isDevSupportNFC()) {
                ViseLog.i("config dev type NFC: " + configViewModel.isDevSupportNFC());
                binding.layoutConfigNfcClap.setVisibility(View.VISIBLE);
                binding.itemConfigNFC.setVisibility(View.VISIBLE);
                binding.itemConfigClapOpen.setVisibility(View.VISIBLE);
            } else {
                binding.layoutConfigNfcClap.setVisibility(View.GONE);
            }
        }
    }

    private void setDevDisconnectedUI() {
        binding.ivBluetooth.setSelected(false);
        binding.tvAutoId.setSelected(false);
        binding.tvAutoId.setText(R.string.bluetooth_not_connect);
        binding.ivDebug.setEnabled(false);
    }

    private void setDevConnectedUI() {
        binding.ivBluetooth.setSelected(true);
        binding.tvAutoId.setSelected(true);
        GetDevResp getDevResp = configViewModel.getCurrentDevInfo().getValue();
        binding.tvAutoId.setText(getDevResp.getHphm());
        binding.ivDebug.setSelected(true);
        binding.ivDebug.setEnabled(true);
    }

    private void showConnectingUI() {
        binding.prgbarConnectLoading.setVisibility(View.VISIBLE);
    }
    private void dismissConnectingUI() {
        if (binding != null){
            binding.prgbarConnectLoading.setVisibility(View.GONE);
        }
    }
    private void initDevInfoEditDialogView() {
        view_dialog_bind_edit = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_bind_info, (ViewGroup) getActivity().findViewById(R.id.view_root_dialog_bind));
        ed_auto_brand = view_dialog_bind_edit.findViewById(R.id.etAutoBrand);
        ed_auto_class = view_dialog_bind_edit.findViewById(R.id.etAutoClass);
        ed_auto_date = view_dialog_bind_edit.findViewById(R.id.etAutoReleaseData);
        ed_auto_ID = view_dialog_bind_edit.findViewById(R.id.etAutoID);
        ed_auto_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAutoBrand = new Intent(getContext(), ChooseAutoBrandActivity.class);
                intentActivityResultLauncher_autoBrand.launch(intentAutoBrand);
            }
        });
        ed_auto_class.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoFactoryInfo_selected == null) {
                    ToastCommon.showToastInCenter(getContext(), R.string.str_auto_select_brand_first);
                    return;
                }
                if (autoFactoryInfo_selected.getName().equals(getString(R.string.autoTypeOther))) {
                    return;
                }
                Intent intentAutoBrand = new Intent(getContext(), ChooseAutoSeriesActivity.class);
                intentAutoBrand.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand, autoFactoryInfo_selected);
                intentActivityResultLauncher_autoSeries.launch(intentAutoBrand);
            }
        });
        ed_auto_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentAutoBrand = new Intent(getContext(), ChooseAutoReleaseDataActivity.class);
                intentActivityResultLauncher_autoReleaseData.launch(intentAutoBrand);
            }
        });
    }

    /**
     *  初始化蓝牙，在 BaseBleFragment基类的基础上，做了 bind service 处理
     **/
    private void initBle() {
        ViseLog.i("config initBle: ");
        currentItemClick = item_init;
        String currentDev = LocalDevInfoManager.getBindDevMac();
        if (currentDev == null || currentDev.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_info);
            return;
        }
        State state = ViseBluetooth2.getInstance().getState(currentDev);
        if (state != null) {
            ViseLog.i("config-initBle: connected state："+state.getCode());
        } else {
            ViseLog.i("config-initBle: connected state："+"null");
        }
        if (ViseBluetooth2.getInstance().isConnected(currentDev)) {
            ViseLog.i("initBle: connected true");
            if (mBluetoothService == null) {
                bindService(getContext());
                return;
            }
        } else if (mBluetoothService == null) {
            bindService(getContext());
            return;
        }
        if(checkBluetooth()) {//如果蓝牙开启，则会顺序执行下面的方法
            try {
                reConnectForInit();
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog();
            }
        }
        else {
            dismissDialog();
        }
    }

    private void handleDebugViewClick() {
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (currentGetDevRes == null || currentGetDevRes.getId() == null || currentGetDevRes.getId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        currentItemClick = item_debug;
        if (checkAndNoticeDevIsConnecting(currentDevMac)) {
            return;
        }
        checkBluetoothAndGetDevVer();//蓝牙授权开启后就执行相应代码
    }

    /**
     * 处理服务器返回的最新版本
     */
    private void onGetOTALastVer(ExeResBean exeResBean) {
        if (exeResBean == null) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_get_last_ver_fail));
            return;
        }
        String code = exeResBean.exeRes;
        dismissDialog();
        if (String.valueOf(1).equals(code)) {
            if (exeResBean.data == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_get_last_ver_fail));
                existAPPWhenFirmwareForceUpdate();
                return;
            }
            otaDevLastVersionResp = (OTADevLastVersionResp) exeResBean.data;
            if (otaDevLastVersionResp.getId() == null || otaDevLastVersionResp.getId().isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_ota_info_fail));
                existAPPWhenFirmwareForceUpdate();
                return;
            }
            ViseLog.d("otaDevLastVersionResp: " + otaDevLastVersionResp);
            CheckFirmwareNeedUpgradeRes needUpgradeRes = configViewModel.isNeedOTAUpdate(otaDevLastVersionResp, devCurrentVersionBean);//检测版本是否可以升级
            if (needUpgradeRes.isNeedUpgrade) {
                showDevUpgradeNotifyDialog("",otaDevLastVersionResp,needUpgradeRes);
            } else {
                binding.layoutVersionD.setVisibility(View.VISIBLE);
                binding.layoutVersionD.postDelayed(()->{
                        binding.layoutVersionD.setVisibility(View.GONE);
                        existAPPWhenFirmwareForceUpdate();
                    }, 1000);
            }
        } else {
            ToastCommon.showToastInCenter_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_config_get_last_ver_fail), code));
            existAPPWhenFirmwareForceUpdate();
        }
    }

    private void showDevUpgradeNotifyDialog(String warningMsg,OTADevLastVersionResp lastVersionResp,
                                            CheckFirmwareNeedUpgradeRes needUpgradeRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tv_title = customizeTitle.findViewById(R.id.tvDialogTitle);
        tv_title.setText(R.string.dev_version_update_title);
        builder.setCustomTitle(customizeTitle);
        builder.setMessage(getOTAUpdateNotifyMsg(lastVersionResp,devCurrentVersionBean));
        builder.setPositiveButton(R.string.aar_update_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ConfigFragment2.this.showProgressDialog(getString(R.string.str_config_download_fireware));
                configViewModel.downloadFirmware(lastVersionResp);
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                existAPPWhenFirmwareForceUpdate();
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
    }

    private void existAPPWhenFirmwareForceUpdate() {
        if (configStartType == ConstantConfig.tag_configFragment_start_type_home_update) {//OTA更新开始需要手动更新固件，结束后默认结束
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    private StringBuilder getOTAUpdateNotifyMsg(OTADevLastVersionResp lastVersionResp, DevVersionBean currentDevVer) {
        return new StringBuilder().append(getString(R.string.ota_current_ver_, currentDevVer.devVerStr))
                .append(getString(R.string.ota_new_ver_, lastVersionResp.getVersion()))
                .append(getString(R.string.ota_warning_str));
    }
    //下载服务器OTA固件
    private void onGetOTALastVerData(ExeResBean exeResBean) {
        String code = exeResBean.exeRes;
        if (otaDevLastVersionResp == null || otaDevLastVersionResp.getVersion() == null || otaDevLastVersionResp.getVersion().isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_config_get_last_ver_data_fail, "-para null"));
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        if (String.valueOf(1).equals(code)) {
            showProgressDialog(getString(R.string.str_config_ota_prepare));
            isOTARuning = true;
            if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
                checkFirmwareNeedUpgradeRes_new = new CheckFirmwareNeedUpgradeRes();
                checkFirmwareNeedUpgradeRes_new.newFirmwareFileName = AutoKeyUpgradeManager.update_file_name_raw;
                //新协议不需要处理字节文件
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
            ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_config_get_last_ver_data_fail, ApiDataStateCode.getErrorCodeStr(getContext(), code)));
            existAPPWhenFirmwareForceUpdate();
        }
    }
    //解绑 更新服务器数据
    private void onUnbondDevInServer(ExeResBean exeResBean) {
        if (exeResBean == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_unbond_dev_fail));
            return;
        }
        String code = exeResBean.exeRes;
        if (String.valueOf(1).equals(code)) {
            handleUnbinded(exeResBean);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_config_unbond_dev_fail), code));
        }
    }

    private void unBindOK_UI() {
        dismissDialog();
        ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_unbond_dev_ok));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
//解绑设备
    private void handleUnbinded(ExeResBean exeResBean) {
        if (getContext() == null || exeResBean.data == null) {
            unBindOK_UI();
            return;
        }
        if (!currentKey_isConnected) {
            unBindOK_UI();
            return;
        }
        GenWriteReqDataBean writeReqDataBean = new GenWriteReqDataBean();
        GetDevResp devResp = (GetDevResp) exeResBean.data;
        if (!devResp.isSharedDev())//当前设备,非共享
        {
            writeReqDataBean.mode = GenWriteReqDataBean.mode_unbind_all;
            writeReqDataBean.strBytesLen = 0;
        } else {
            ShareDevInfo shareDevInfo = devResp.getShareDevInfo();
            if (ShareDevInfo.isSuperShareDev(shareDevInfo)) {//是超管，则删除自己
                writeReqDataBean.mode = GenWriteReqDataBean.mode_unbind_one;
                writeReqDataBean.STR = LoginManager.getCurrentUserId();
                writeReqDataBean.strBytesLen = writeReqDataBean.STR.length;
            } else {
                unBindOK_UI();
                return;
            }
        }

        if (mBluetoothService == null) {
            unBindOK_UI();
            return;
        }
        mBluetoothService.sendGenWriteCmd(null, devResp.getMac(), writeReqDataBean, new IDeviceSyncCallback() {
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
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String msg) {

            }
        });
    }

    /**
     * 获取到 服务器下载的 OTA固件，然后解码获取 bin文件
     **/
    private void onLastFirmwareDecode(ExeResBean exeResBean) {
        ViseLog.d("onLastFirmwareDecode "+exeResBean);
        if (exeResBean == null) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, "-1"));
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        String code = exeResBean.exeRes;
        if (String.valueOf(1).equals(code)) {
            if (exeResBean.data == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, "-1"));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
                return;
            }
            checkFirmwareNeedUpgradeRes_new = (CheckFirmwareNeedUpgradeRes) exeResBean.data;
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
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_OTA_decode_data_fail, ApiDataStateCode.getErrorCodeStr(getContext(), code)));
            existAPPWhenFirmwareForceUpdate();
        }
    }


    private void onAutoHphmChanged(ExeResBean exeResBean) {
        String code = exeResBean.exeRes;
        dismissDialog();
        if (String.valueOf(1).equals(code)) {
            handleSetConfig_afterUpdateHphm(exeResBean);
        } else {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_change_hphm_fail, ApiDataStateCode.getErrorCodeStr(getContext(), code)));
        }
    }

    /**
     * 将 DeviceConfig 修改 再发送给 手机，手机发送给设备 进行设置
     **/
    private void handleSetConfig_afterUpdateHphm(ExeResBean exeResBean) {
        if (getContext() == null || exeResBean == null || exeResBean.data == null) {
            dismissDialog();
            return;
        }
        getDevResp_afterUpdate = (GetDevResp) exeResBean.data;
        if (getDevResp_afterUpdate.getModelCommand_updateHphm() == null
                || getDevResp_afterUpdate.getModelCommand_updateHphm().isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_change_hphm);
            return;
        }
        if (mBluetoothService == null) {//需要设置 蓝牙服务
            bindService(getContext());
            return;
        }
        exeSetConfigAfterUpdate();
    }

    private void exeSetConfigAfterUpdate() {
        DevConfigBean devConfigBean = new DevConfigBean();
        devConfigBean.model = getDevResp_afterUpdate.getModelCommand_updateHphm();
        ViseLog.d("devConfigBean.model " + devConfigBean.model);
        mBluetoothService.execOper_SETCONFIG(null, getDevResp_afterUpdate.getMac()
                , devConfigBean, new IDeviceSyncCallback() {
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
                    public void onDeviceInfo(DevInfoBean deviceInfo) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {

                    }
                });
    }

    private void onQueryFriendList(ExeResBean exeResBean) {
        String code = exeResBean.exeRes;
        dismissDialog();
        if (String.valueOf(1).equals(code)) {
            ArrayList<ApplyFriendInfo> applyFriendInfo_list = configViewModel.getFriendList();
            if (applyFriendInfo_list == null || applyFriendInfo_list.isEmpty()) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_no_friend_share));
                return;
            }
            NavController navController = Navigation.findNavController(binding.itemConfigShare);
            navController.navigate(R.id.navigation_config_choose_friend_share);
        } else {
            ToastCommon.showToastInCenter_long(getContext(), getString(R.string.str_config_query_friend_fail, ApiDataStateCode.getErrorCodeStr(getContext(), code)));
        }
    }

    private void initLayoutParam() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int marthin_16_dp = UI_Utils.dip2px_2(getContext(), 16);
        int marthin_8_dp = UI_Utils.dip2px_2(getContext(), 8);
        lp.setMargins(marthin_8_dp, marthin_16_dp, marthin_8_dp, marthin_16_dp);
        lp.height = UI_Utils.dip2px_2(getContext(), 34);
    }

    /**
     * 设置 设备震感类型
     **/
    private void initSenseItemSelectDialog() {
        View contentView = View.inflate(getContext(), R.layout.layout_bottom_dialog_auto_sense_select, null);
        mBottomSheetDialog = new BottomSheetDialog(getContext());
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.setCancelable(false);
        mBottomSheetDialog.getBehavior().addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    mBottomSheetDialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        wheelView = contentView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        wheelView.isCenterLabel(true);
        wheelView.setTextSize(22f);
        mSenseOptionsItems = new ArrayList<>();
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_colse));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_near));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_middle_2));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_far));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_more_near));
        mSenseOptionsItems.add(getString(R.string.str_auto_sense_more_far));

        byte senseType=configViewModel.getDevSenseType();
        if(senseType!=-1) {
            wheelView.setCurrentItem(senseType);
            senseOptionsItems_selected_index = senseType;
        }
        ArrayWheelAdapter senseTypeAdapter = new ArrayWheelAdapter<>(mSenseOptionsItems);
        wheelView.setAdapter(senseTypeAdapter);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                senseOptionsItems_selected_index = index;
                ViseLog.i("sense select: " + mSenseOptionsItems.get(index));
            }
        });
        contentView.findViewById(R.id.bottom_dialog_data_btn_cancel).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            dismissDialog();
            setSwitchSenseState2();
        });
        contentView.findViewById(R.id.bottom_dialog_data_btn_confirm).setOnClickListener(v -> {
            mBottomSheetDialog.dismiss();
            byte senseCurrent = configViewModel.getDevSenseType();
            if(senseCurrent==senseOptionsItems_selected_index)
            {
                ToastCommon.showToastInCenter(getActivity(), R.string.str_config_sense_no_change);
                dismissDialog();
                return;
            }
            showProgressDialog(getString(R.string.waiting_paring));//提示等待绑定或取消
            if(senseCurrent==BlePairRequest.pair_type_close)
            {
                setAutoKeyPair(ConfigViewModel.set_auto_sense_type_needPair, (byte) senseOptionsItems_selected_index);
            }
            else
            {
                setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, (byte) senseOptionsItems_selected_index);
            }
        });
    }

    private void setAutoConnectData(byte pair_sense_type) {
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if(appUUIDBytes==null)
        {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }
        SetAutoConnectBean setAutoConnectBean = new SetAutoConnectBean();
        setAutoConnectBean.UUID = appUUIDBytes;
        setAutoConnectBean.autoConnectType = pair_sense_type;
        mBluetoothService.setAutoConnectCMD(null, currentDevMac, setAutoConnectBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                if(BlePairRequest.pair_type_close==pair_sense_type)
                {
                    LocalDevInfoManager.removeConfigDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.removeCanReconnectDevsInCache(currentDevMac);
                }
                else {
                    LocalDevInfoManager.configDevCanReconnectBackground(currentDevMac);
                    DevConnectManager.addCanReconnectDevsInCache(currentDevMac);
                    checkBatteryIgnoreSetting();
                }
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_ok));
                configViewModel.updateLocalCurrentRawDevInfo_Sense(pair_sense_type);
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("setAutoConnect err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, "" + errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("setAutoConnect err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setAutoConnect_fail, "" + rspCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean deviceInfo) {
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersion) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String msg) {
            }
        });
    }

    private void initPassBondState() {
        isPassBondedState = false;
        isPassBondedNoneState = false;
    }

    private void handleItemSenseClick(int clickType) {
        initPassBondState();
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (currentGetDevRes == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        currentDevMac=currentGetDevRes.getMac();
        currentItemClick=item_sense;
        if(checkAndNoticeDevIsConnecting(currentDevMac))
        {
            return;
        }
        DevVersionBean dev_ver_local = LocalDevInfoManager.getLocalCurrentAutoVer();
        if (dev_ver_local != null && dev_ver_local.data_str_app_ver < 84) {
            ViseLog.i("config  ver low 84");
            ToastCommon.showToastInCenter(getContext(), R.string.upate_force_for_firmware);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tv_title = customizeTitle.findViewById(R.id.tvDialogTitle);
        tv_title.setText(R.string.str_sense_dialog_title);
        builder.setCustomTitle(customizeTitle);
        builder.setMessage(getString(R.string.str_auto_sense_notify));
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
                if(clickType==SenseClickType_Switch)
                {
                    binding.switchSenseOper.toggle();
                }
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }
    private void handleItemClapOpenClick(int clickType) {

        initPassBondState();
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (currentGetDevRes == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        DevInfoBean devRawInfo=LocalDevInfoManager.getLocalRawDevInfo();
        if (devRawInfo == null) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }

        if (checkAndNoticeDevIsConnecting(devRawInfo.getMacStr()))
            return;

            byte mode_clap_open=devRawInfo.getData_str_touch_open_state();
         String str_confirm;
         byte clapOpenModeNew;

         if(DevInfoBean.dev_auto_touch_mode_open==mode_clap_open)
         {
             str_confirm=getString(R.string.str_config_clap_mode_confirm_close);
             clapOpenModeNew=DevInfoBean.dev_auto_touch_mode_close;
         }
         else
         {
             str_confirm = getString(R.string.str_config_clap_open_confirm);
             clapOpenModeNew=DevInfoBean.dev_auto_touch_mode_open;
         }

        currentDevMac=currentGetDevRes.getMac();
        currentItemClick=item_clap_open;
        if(checkAndNoticeDevIsConnecting(currentDevMac))
        {
            return;
        }
        DevVersionBean dev_ver_local = LocalDevInfoManager.getLocalCurrentAutoVer();
        if (dev_ver_local != null && dev_ver_local.data_str_app_ver < 84) {
            ViseLog.i("config  ver low 84");
            ToastCommon.showToastInCenter(getContext(), R.string.upate_force_for_firmware);
            return;
        }
        if(!binding.switchSenseOper.isChecked())
        {
            ToastCommon.showToastInCenter(getContext(), R.string.clap_err_sense);
            resetSwitchClapOpenOper(clickType);
            return;
        }
        if(!configViewModel.isDevSupportNFC())
        {
            ToastCommon.showToastInCenter(getContext(), R.string.clap_err_no_nfc);
            resetSwitchClapOpenOper(clickType);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(customizeTitle);
        builder.setMessage(str_confirm);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                handleConfirmChangeClapOpenMode(clapOpenModeNew);
            }
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            resetSwitchClapOpenOper(clickType);
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.title);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
        TextView tv2 = dialog.findViewById(android.R.id.message);
        if (tv2 != null) {
            tv2.setTextColor(Color.WHITE);
        }
    }
    private void resetSwitchClapOpenOper(int clickType) {
        if(clickType==ClapOpenClickType_Switch)
        {
            binding.switchClapOpenOper.toggle();
        }
    }
    private void handleConfirmChangeClapOpenMode(byte clapOpenModeNew_toSet) {
        this.clapOpenModeNew_toSet=clapOpenModeNew_toSet;
        checkBluetoothAndGetDevVer();
    }

    /**检测当前设备的 配对状态**/
    private void checkDevBondState() {
        if (mBluetoothService == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_dev_unconnect);
            return;
        }
        dismissDialog();
        boolean isCurrentDevPairInPhone=false;
        Set<BluetoothDevice> pairedDevices = mBluetoothService.getBondedDevices();
        if (pairedDevices != null && !pairedDevices.isEmpty()) {
            for (BluetoothDevice device : pairedDevices) {
                if (device.getAddress().equals(currentDevMac)) {
                    isCurrentDevPairInPhone=true;
                    break;
                }
            }
        }
        //显示匹配状态
        byte senseType=configViewModel.getDevSenseType();
        if(senseType!=-1) {
            wheelView.setCurrentItem(senseType);
            senseOptionsItems_selected_index = senseType;
        }
        if(isCurrentDevPairInPhone)
        {
            if (senseType == 0||senseType==-1) {//震感类型为关闭，且与手机进行了绑定
                userConfirmChangePairState(isCurrentDevPairInPhone);
            }
            else
            {
                mBottomSheetDialog.show();
            }
        }
        else
        {
            if (senseType == 0||senseType==-1) {
                mBottomSheetDialog.show();
            }
            else
            {
                userConfirmUnbondPair_phone(isCurrentDevPairInPhone);
            }
        }
    }

    /**
     * 但未与手机解绑时，关闭震感时的确认框
     **/
    private void userConfirmUnbondPair_phone(boolean isCurrentDevPairInPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(customizeTitle);
        String msgInfo = getString(R.string.str_config_sense_state_no_match_need_close);//未与智钥进行绑定，但震感类型已选择，需要手动进行解绑
        builder.setMessage(msgInfo);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting_paring));//提示等待绑定或取消
                //设置为 设备静默连接，且手机配对状态为不绑定设置
                setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, (byte) BlePairRequest.pair_type_close);
            }
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }

    private void userConfirmChangePairState(boolean isCurrentDevPairInPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(customizeTitle);
        String msgInfo = getString(R.string.str_config_sense_state_no_match);//未与智钥进行绑定，需要发送一条消息
        builder.setMessage(msgInfo);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting_paring));//提示等待绑定或取消
                if (isCurrentDevPairInPhone) {
                    setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, (byte) BlePairRequest.pair_type_middle);
                } else {
                    setAutoKeyPair(ConfigViewModel.set_auto_sense_type_no_need_Pair, (byte) BlePairRequest.pair_type_close);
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
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }
    private TimerTask getTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                if (countDownInit == 0) {
                    message.arg1 = countDownInit;
                } else {
                    countDownInit = (char) (countDownInit - 1);
                    message.arg1 = countDownInit;
                }
                handler.sendMessage(message);
            }
        };
    }
    private void handleItemUnbindClick() {
        currentItemClick=item_unbind;
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (getContext() == null || currentGetDevRes == null
                || currentGetDevRes.getId() == null || currentGetDevRes.getId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        if (currentGetDevRes.isSharedDev() && currentGetDevRes.getShareDevInfo() == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        //获取当前设备是否连接
        String mac;
        if (currentGetDevRes.isSharedDev()) {
            mac = currentGetDevRes.getShareDevInfo().getDeviceMac();
        } else {
            mac = currentGetDevRes.getMac();
        }
        //如果已经连接，且震感类型不为关闭||0
        byte senseType = configViewModel.getDevSenseType();
        if (ViseBluetooth2.getInstance().isConnected(mac)&&
                ( senseType==DevInfoBean.dev_auto_sense_type_far ||senseType==DevInfoBean.dev_auto_sense_type_near
                ||senseType==DevInfoBean.dev_auto_sense_type_middle
                ||senseType==DevInfoBean.dev_auto_sense_type_more_near||senseType==DevInfoBean.dev_auto_sense_type_more_far)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
            View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
            builder.setCustomTitle(customizeTitle);
            builder.setMessage(R.string.str_unbind_check_sense_fail);
            builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                dialog.dismiss();
            });
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            dialog.show();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
            TextView tv = dialog.findViewById(android.R.id.message);
            if (tv != null) {
                tv.setTextColor(Color.WHITE);
            }
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tv_title = customizeTitle.findViewById(R.id.tvDialogTitle);
        tv_title.setText(R.string.str_title_unbind);
        builder.setCustomTitle(customizeTitle);
        String title2Str = getString(R.string.str_title_unbind_notify_2);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(title2Str);
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title2Str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(spannableBuilder);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showProgressDialog(getString(R.string.waiting));
                if (currentGetDevRes.isSharedDev()) {
                    configViewModel.sendCancelShareRequest(currentGetDevRes, currentGetDevRes.getShareDevInfo());
                    ConfigFragment2.this.currentKey_isConnected = ConfigFragment2.this.isDevConnected(currentGetDevRes.getShareDevInfo().getDeviceMac());
                } else {
                    //向服务器发送解绑消息
                    ConfigFragment2.this.currentKey_isConnected = ConfigFragment2.this.isDevConnected(currentGetDevRes.getMac());
                    configViewModel.unbondDevInServer(currentGetDevRes.getId());
                }
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
        alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
        timerTask = getTimerTask();
        countDownInit = countDownInit_default;
        timer.schedule(timerTask, 1000, 1000);
    }

    private void handleItemAutoIdClick() {
        currentItemClick = item_hmhp;
        if (getActivity() == null) return;
        if (!LoginManager.isLoginState()) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_bind_not_login);
            return;
        }
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (currentGetDevRes == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        if (!checkBluetooth()) return;
        if (checkAndNoticeDevIsConnecting(currentGetDevRes.getMac()))
            return;
        AutoInfoBean autoInfoBean = new AutoInfoBean();
        autoInfoBean.autoKeyMac = currentGetDevRes.getMac();
        autoInfoBean.autoKeyName = currentGetDevRes.getName();
        if (autoInfoBean_old != null) {
            ed_auto_brand.setText(autoInfoBean_old.autoBrand);
            ed_auto_class.setText(autoInfoBean_old.autoClass);
            ed_auto_date.setText(autoInfoBean_old.autoReleaseDate);
            ed_auto_ID.setText(autoInfoBean_old.autoID);
            autoInfoBean.autoClassID = autoInfoBean_old.autoClassID;
        } else {
            ed_auto_brand.setText(currentGetDevRes.getBrand());
            ed_auto_class.setText(currentGetDevRes.getModel());
            ed_auto_date.setText(currentGetDevRes.getYear());
            ed_auto_ID.setText(currentGetDevRes.getHphm());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view_dialog_bind_edit);
        //****** 设置圆角 ******
        final AlertDialog dialog_bind = builder.create();
        if(dialog_bind.getWindow()!=null) {
            dialog_bind.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        }
        //获取Window窗口对象
        Window dialogWindow = dialog_bind.getWindow();
        if (dialogWindow != null) {
            //设置Window对象的布局参数
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setLayout(lp.width
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
        }
        view_dialog_bind_edit.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_bind.dismiss();
            }
        });
        view_dialog_bind_edit.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                autoInfoBean.autoBrand = ed_auto_brand.getText().toString();
                autoInfoBean.autoClass = ed_auto_class.getText().toString();
                autoInfoBean.autoReleaseDate = ed_auto_date.getText().toString();
                autoInfoBean.autoID = ed_auto_ID.getText().toString();
                if (autoInfo_selected != null)
                    autoInfoBean.autoClassID = autoInfo_selected.getId();
                handleChangeAutoHphm(dialog_bind, autoInfoBean, currentGetDevRes);
            }
        });
        view_dialog_bind_edit.findViewById(R.id.ivClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ed_auto_ID.setText("");
            }
        });
        dialog_bind.setCancelable(false);
        dialog_bind.show();
    }

    private void handleItemAutoIdClick2() {
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (currentGetDevRes == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        String hint = getString(R.string.str_bind_input_autoID);
        MaterialDialog materialDialog = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.setTitle(R.string.title_set_autoId);
        DialogInputExtKt.input(materialDialog
                , hint, null, currentGetDevRes.getHphm(), null
                , InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                | InputType.TYPE_TEXT_FLAG_CAP_WORDS
                , null, true, false, new Function2<MaterialDialog, CharSequence, Unit>() {
                    @Override
                    public Unit invoke(MaterialDialog materialDialog, CharSequence charSequence) {
                        ConfigFragment2.this.handleChangeAutoHphm2(charSequence, currentGetDevRes);
                        return null;
                    }
                });
        materialDialog.positiveButton(R.string.text_confirm, null, null);
        materialDialog.negativeButton(R.string.text_cancel, null, null);
        //===============显示窗口====================================
        materialDialog.show();
    }

    private void handleItemRiseWindowClick(int clickType) {
        currentItemClick=item_windows;
        if (!LocalDevInfoManager.isCacheOperDevInfo()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if ( currentGetDevRes== null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        DevInfoBean devRawInfo=LocalDevInfoManager.getLocalRawDevInfo();
        if (devRawInfo == null) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_info);
            return;
        }
        if (checkAndNoticeDevIsConnecting(devRawInfo.getMacStr()))
            return;
        byte mode_Windows=devRawInfo.getData_str_windows_mode();
        String str_confirm;
        byte windowModeNew=DevInfoBean.dev_auto_windows_mode_open;
        if(DevInfoBean.dev_auto_windows_mode_open==mode_Windows)
        {
            str_confirm=getString(R.string.str_config_window_mode_confirm_close);
            windowModeNew=DevInfoBean.dev_auto_windows_mode_close;
        }
        else
        {
            str_confirm = getString(R.string.str_config_window_mode_confirm_open);
            windowModeNew=DevInfoBean.dev_auto_windows_mode_open;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(customizeTitle);
        builder.setMessage(str_confirm);
        byte finalWindowModeNew = windowModeNew;
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
            handleConfirmChangeWindowsMode(finalWindowModeNew);
        });
        builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> {
            dialog.dismiss();
            if(clickType==RiseWindowClickType_Switch)//使用switch进行点击事件，取消时进行撤销点击
            {
                binding.switchRiseWindowOper.toggle();
            }
        });
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }

    private void handleConfirmChangeWindowsMode(byte windowModeNew_toSet) {
        this.windowModeNew_toSet=windowModeNew_toSet;
        checkBluetoothAndGetDevVer();
    }

    private void handleChangeAutoHphm(AlertDialog dialog, AutoInfoBean autoInfoBean, GetDevResp currentGetDevRes) {
        autoInfoBean_old=autoInfoBean;
        if (autoInfoBean.autoBrand.isEmpty() || autoInfoBean.autoClass.isEmpty()
                || autoInfoBean.autoReleaseDate.isEmpty() || autoInfoBean.autoID.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_bind_info_null);
            return;
        }
        dialog.dismiss();
        showProgressDialog(getString(R.string.waiting));
        currentGetDevRes.setBrand(autoInfoBean.autoBrand);
        currentGetDevRes.setModel(autoInfoBean.autoClass);
        currentGetDevRes.setYear(autoInfoBean.autoReleaseDate);
        currentGetDevRes.setHphm(autoInfoBean.autoID);
        currentGetDevRes.setModelID(autoInfoBean.autoClassID);
        configViewModel.changeAutoHphm(currentGetDevRes);
    }

    private void handleChangeAutoHphm2(CharSequence charSequence, GetDevResp currentGetDevRes) {
        if (charSequence == null || charSequence.toString().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_hphm_invalid);
            return;
        }
        if (charSequence.toString().equals(currentGetDevRes.getHphm())) return;//没有修改车牌号
        currentGetDevRes.setHphm(charSequence.toString());
        showProgressDialog(getString(R.string.waiting));
        configViewModel.changeAutoHphm(currentGetDevRes);
    }

    /**设备分享**/
    private void handleItemDevShareClick() {
        currentItemClick=item_share;
        if (getContext() == null) return;
        NavController navController = Navigation.findNavController(binding.itemConfigShare);
        navController.navigate(R.id.navigation_config_my_share);
    }

    private void handleItemCheckVerClick() {
        isWaitAfterDownloadFirm=false;
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (currentGetDevRes == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        currentItemClick=item_checkVer;
        if (checkAndNoticeDevIsConnecting(currentDevMac))
        {
            return;
        }
        checkBluetoothAndGetDevVer();
    }


    private void checkBluetoothAndGetDevVer() {
        if (getContext() == null) return;
        if (!BleUtil.isLocationEnable(getContext())) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            return;
        }
        BluetoothAdapter btAdapter = ((BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (!btAdapter.isEnabled()) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            return;
        }
        checkPermissions();
    }
    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK ");
        showProgressDialog(getString(R.string.waiting));
        exeOperByClickType();
    }

    @Override
    public void onPermissionGranted(String permissionName) {
        ViseLog.i("onPermissionGranted: "+permissionName);
    }

    @Override
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);
        if (mBluetoothService == null) {
            bindService(getContext());
            return;
        }
        showProgressDialog(getString(R.string.waiting));
        exeOperByClickType();
    }

    private void exeOperByClickType() {
        switch (currentItemClick) {
            case item_debug:
                debug();
                break;
            case item_windows:
                changeWindowsMode();
                break;
            case item_unbind://解绑设备
                ToastCommon.showToastInCenter(getContext(), R.string.str_unbind_cnnect_blue);
                dismissDialog();
                break;

            case item_checkVer:
                connectBleDevSetInfoNewForOTA();
                break;

            case item_hmhp://修改车牌号
                exeSetConfigAfterUpdate();
                break;
            case item_clap_open:
                changeClapOpenState();
                break;
            case item_sense:
                mBottomSheetDialog.show();
                break;
            case item_init:
                if(ViseBluetooth2.getInstance().isConnected(currentDevMac))
                {
                    configViewModel.queryCurrentDevInfo();
                    dismissDialog();
                    return;
                }
                if(checkBluetooth())
                {
                    try {
                        reConnectForInit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissDialog();
                    }
                }
                else
                {
                    ViseLog.i("checkBluetooth--false");
                    dismissDialog();
                }
                break;
        }
    }

    private void debug() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentGetDevRes=configViewModel.getCurrentDevInfo().getValue();
        if(devInfoBean==null||currentGetDevRes==null)
        {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }
        currentDevMac=devInfoBean.getMacStr();
        BluetoothLeDevice bluetoothLeDevice=mBluetoothService.searchConnectedDevice2(currentDevMac);
        mBluetoothService.sendDebugCmd(bluetoothLeDevice, currentDevMac, new IDeviceSyncCallback() {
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
            public void onSyncFail2(int errCode, byte rspCode)
            {
                ViseLog.i("send debug err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_req_fail, rspCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean deviceInfo) {
                dismissDialog();
                showDebugRsp(deviceInfo);
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String msg) {

            }
        });
    }

    private void showDebugRsp(DevInfoBean devInfoBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        TextView tv_title = customizeTitle.findViewById(R.id.tvDialogTitle);
        tv_title.setText(R.string.dialog_tip_log);
        builder.setCustomTitle(customizeTitle);
        String strShow = new String(devInfoBean.debugRspDataBytes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setMessage(Html.fromHtml(strShow, Html.FROM_HTML_MODE_LEGACY,null,null));
        } else {
            builder.setMessage(Html.fromHtml(strShow));
        }
        builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
            dialog.dismiss();
        });
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }

    private void changeWindowsMode() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentGetDevRes=configViewModel.getCurrentDevInfo().getValue();
        if(devInfoBean==null||currentGetDevRes==null)
        {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }
        currentDevMac=devInfoBean.getMacStr();
        BluetoothLeDevice bluetoothLeDevice=mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        setDevInfoNewBean.infoType = 23;
        setDevInfoNewBean.windowsMode=windowModeNew_toSet;
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }
        mBluetoothService.setInfo_new(bluetoothLeDevice, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                //配置到设备后，更新本地设备信息
                configViewModel.updateLocalCurrentRawDevInfo_windowsMode(windowModeNew_toSet);
                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("switch windows err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("switch windows err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + rspCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean deviceInfo) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String msg) {

            }
        });
    }

    private void changeClapOpenState() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentGetDevRes=configViewModel.getCurrentDevInfo().getValue();
        if(devInfoBean==null||currentGetDevRes==null)
        {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            return;
        }
        currentDevMac=devInfoBean.getMacStr();
        BluetoothLeDevice bluetoothLeDevice=mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        setDevInfoNewBean.infoType = 37;
        setDevInfoNewBean.touchMode=clapOpenModeNew_toSet;
        appUUIDBytes = LocalDevInfoManager.getUUID_bytes();
        if (appUUIDBytes == null) {
            ViseLog.i("config GetDevInfo bind  appUUIDBytes null: ");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_current_userinfo_null);
            dismissDialog();
            return;
        }
        mBluetoothService.setInfo_new(bluetoothLeDevice, currentDevMac, setDevInfoNewBean, appUUIDBytes, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                //配置到设备后，更新本地设备信息
                configViewModel.updateLocalCurrentRawDevInfo_clapOpenMode(clapOpenModeNew_toSet);
                dismissDialog();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("switch windows err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("switch windows err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + rspCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean deviceInfo) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String msg) {

            }
        });
    }

    private void connectBleDevSetInfoNewForOTA() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentGetDevRes=configViewModel.getCurrentDevInfo().getValue();
        if(devInfoBean==null||currentGetDevRes==null)
        {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        currentDevMac=devInfoBean.getMacStr();
        BluetoothLeDevice bluetoothLeDevice=mBluetoothService.searchConnectedDevice2(currentDevMac);
        SetDevInfoNewBean setDevInfoNewBean = new SetDevInfoNewBean();
        setDevInfoNewBean.infoType = 23;
        setDevInfoNewBean.windowsMode = devInfoBean.getData_str_windows_mode();
        setDevInfoNewBean.touchMode=devInfoBean.getData_str_touch_open_state();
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
            public void onSyncComplete() {
                ConfigFragment2.this.connectBleDevAndGetVer();
            }

            @Override
            public void onSyncFail(int errCode) {
                ViseLog.i("switch windows err: " + errCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + errCode));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                ViseLog.i("switch windows err: " + rspCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_setInfoNew_fail, "" + rspCode));
                dismissDialog();
                existAPPWhenFirmwareForceUpdate();
            }

            @Override
            public void onDeviceInfo(DevInfoBean deviceInfo) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String msg) {

            }
        });
    }

    /**连接手机，然后获取版本号**/
    private void connectBleDevAndGetVer() {
        DevInfoBean devInfoBean = configViewModel.getCurrentDevRawInfo().getValue();
        GetDevResp currentGetDevRes=configViewModel.getCurrentDevInfo().getValue();
        if(devInfoBean==null||currentGetDevRes==null)
        {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            dismissDialog();
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        currentDevMac=devInfoBean.getMacStr();
        BluetoothLeDevice bluetoothLeDevice=mBluetoothService.searchConnectedDevice2(currentDevMac);
            if(AutoKeyBLEAttributes.is2ndDev(currentDevMac))//new
            {
                mBluetoothService.getCurrentDevVer(bluetoothLeDevice, currentDevMac, new IDeviceSyncCallback() {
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
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                        handleGetBinVersionFromDev(devVersionBean);
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {

                    }
                });
            }
            else
            {//old device
            mBluetoothService.getOTACurrentDevVer(bluetoothLeDevice, currentDevMac, new IDeviceSyncCallback() {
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
                public void onDeviceVersion(DevVersionBean devVersionBean) {
                    handleGetBinVersionFromDev(devVersionBean);
                }

                @Override
                public void onDeviceInfo(DevInfoBean devInfoBean) {

                }

                @Override
                public boolean onDeviceNeedUpdate(String newVersion) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float percent, String msg) {

                }
            });
        }
    }

    /**
     * 获取到当前设备的固件版本号，需要检查服务器是否有新的可升级版本
     **/
    private void handleGetBinVersionFromDev(DevVersionBean devVersionBean) {
        devCurrentVersionBean = devVersionBean;
        ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
        if (firmware_force_update_type == firmware_force_update_type_normal) {
            configViewModel.getLastOTA_version();
        } else if (firmware_force_update_type == firmware_force_update_type_asset) {
            handleFirmwareUpdate_fileInAsset();
        }
    }

    /**
     * 从 asset 中拷贝到本地，然后处理字节文件
     **/
    private void handleFirmwareUpdate_fileInAsset() {
        File f2_local = new File(ZApplication.getAppContext().getFilesDir(), AutoKeyUpgradeManager.update_file_name_raw);
        if (AssetsUtil.copyAssetsFileToPath(getContext(), AutoKeyUpgradeManager.firmware_84_name_in_assets, f2_local.getAbsolutePath()) != 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_check_new_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        ExeResBean exeResBean = new ExeResBean();
        exeResBean.exeRes = String.valueOf(1);//写入成功
        onGetOTALastVerData(exeResBean);
    }

    private void callServerUpgradeFunc(Context ctx, String mac, CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes) {
        File baseDir = ctx.getFilesDir();
        final File file_new = new File(baseDir, checkFirmwareNeedUpgradeRes.newFirmwareFileName);
        if (!file_new.exists()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        RandomAccessFile raF_news = null;
        try {
            raF_news = new RandomAccessFile(file_new, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (raF_news == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        //设置设备 ota更新时不能连接
        mBluetoothService.setDevCannotAutoReconnect(mac);
        if (getContext() != null)
            getContext().stopService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
        mBluetoothService.scanAndUpgrade(mac, raF_news, checkFirmwareNeedUpgradeRes.firmware_header
                , new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                        mBluetoothService.setSyncCallback(null);
                        setShowingDialogContent(getString(R.string.str_config_ota_down_ok_check));
                        handleWriteNewFirmwareComplete();
                    }

                    @Override
                    public void onSyncFail(int errCode) {
                        mBluetoothService.setSyncCallback(null);
                        mBluetoothService.setDevCanAutoReconnect(mac);
                        if (getContext() != null)
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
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
                        if (getContext() != null)
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
                            existAPPWhenFirmwareForceUpdate();
                        }
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return true;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {
                        setShowingDialogContent(getString(R.string.str_config_ota_downing) + msg + " %" + (100 * percent));
                    }
                });
    }


    /**
     * 新协议的设备：将固件文件写入设备进行升级
     **/
    private void callServerUpgradeFunc_newOTA(Context ctx, String mac, CheckFirmwareNeedUpgradeRes checkFirmwareNeedUpgradeRes) {

        File baseDir = ctx.getFilesDir();
        final File file_new = new File(baseDir, checkFirmwareNeedUpgradeRes.newFirmwareFileName);
        if (!file_new.exists()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        RandomAccessFile raF_news = null;
        try {
            raF_news = new RandomAccessFile(file_new, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (raF_news == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        //设置设备 ota更新时不能连接
        mBluetoothService.setDevCannotAutoReconnect(mac);
        if (getContext() != null)
            getContext().stopService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
        mBluetoothService.scanAndUpgrade_newOTA(mac, raF_news, file_new.getAbsolutePath()
                , new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                        mBluetoothService.setSyncCallback(null);
                        setShowingDialogContent(getString(R.string.str_config_ota_down_ok_check));
                        handleWriteNewFirmwareComplete();
                    }

                    @Override
                    public void onSyncFail(int errCode) {
                        mBluetoothService.setSyncCallback(null);
                        mBluetoothService.setDevCanAutoReconnect(mac);
                        if (getContext() != null)
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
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
                        if (getContext() != null)
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        if (!isWaitAfterDownloadFirm) {
                            dismissDialog();
                            ToastCommon.showToastInCenter(ctx, R.string.str_config_ota_fail);
                            existAPPWhenFirmwareForceUpdate();
                        }
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean devInfoBean) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return true;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {
                        setShowingDialogContent(getString(R.string.str_config_ota_downing) + Math.ceil(100 * percent) + "%");
                    }
                });

    }

    /**
     * 设备更新完毕后，向设备写入固件后 未关闭状态设置前，重新连接设备，再对比设备版本
     **/
    private void handleWriteNewFirmwareComplete() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            if (getContext() != null)
                getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        ViseLog.d("OTA - handleWriteNewFir start..");
        mBluetoothService.setInitCallback(null);
        mBluetoothService.setCurrentOTAReconnectFlag(true);
        //handler 延时8s 发送
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ViseLog.d("OTA - scanAndConnectForInit start..");
                mBluetoothService.closeConnect();//先关闭连接
                mBluetoothService.scanAndConnectForInit(currentDevMac, appUUIDBytes, new IDeviceInitCallback() {
                    @Override
                    public void onInitComplete(String deviceInfo) {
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
                        mBluetoothService.setInitCallback(null);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ViseLog.d("OTA - scanAndConnectForInit OK..");
                                PreferencesUtil.getInstance(ZApplication.getAppContext())
                                        .setPreferenceStringValue(ConstantConfig.tag_devInfo, deviceInfo);//保存设备配置信息
                                if (AutoKeyBLEAttributes.is2ndDev(currentDevMac)) {
                                    checkDevVerAfterDownloadFirmware_newOTA();//检测设备固件版本
                                } else {
                                    checkDevVerAfterDownloadFirmware();//检测设备固件版本
                                }
                            }
                        });
                    }

                    @Override
                    public void onInitFail(int errCode, int errData) {
                        ViseLog.d("OTA - scanAndConnectForInit onInitFail.." + errCode);
                        isWaitAfterDownloadFirm = false;
                        if (mBluetoothService != null) {
                            mBluetoothService.setDevCanAutoReconnect(currentDevMac);
                            mBluetoothService.setCurrentOTAReconnectFlag(false);
                        }
                        if (getContext() != null)
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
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
                    public void onDeviceVersion2(byte mainVer, byte minVer, byte patchVer) {

                    }
                });
            }
        }, 8000);
        isWaitAfterDownloadFirm = true;
    }

    private void checkDevVerAfterDownloadFirmware_newOTA() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        String deviceInfoStr = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_devInfo);
        if (currentDevMac == null || currentDevMac.isEmpty() || deviceInfoStr == null || deviceInfoStr.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_connect_dev_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        DevInfoBean devInfoBean_connect = new Gson().fromJson(deviceInfoStr, DevInfoBean.class);
        SetDevInfoBean.translate(new SetDevInfoBean(), devInfoBean_connect);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBluetoothService.getCurrentDevVer(null, currentDevMac, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {

                    }

                    @Override
                    public void onSyncFail(int errCode) {//此时无法获取版本，通信上出现问题
                        ViseLog.d("OTA- GET VERSION fail " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
                    }

                    @Override
                    public void onSyncFail2(int errCode, byte rspCode) {
                        ViseLog.d("OTA- GET VERSION fail " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {
                        ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
                        if (getContext() != null)
                            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                        checkAfterOTAVerIsOK(devVersionBean);
                        existAPPWhenFirmwareForceUpdate();//设置完成后返回
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean deviceInfo) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {

                    }
                });
            }
        });
    }

    private void onGetVersionFromDevFail(int strId) {
        ToastCommon.showToastInCenter(ZApplication.getAppContext(), strId);
        dismissDialog();
        if (getContext() != null)
            getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
        existAPPWhenFirmwareForceUpdate();//设置完成后返回
    }

    /**
     * 升级完毕后，设置设备信息并开启OTA标志，再检测版本
     **/
    private void checkDevVerAfterDownloadFirmware() {
        if (getActivity() == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        String deviceInfoStr = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_devInfo);
        if (currentDevMac == null || currentDevMac.isEmpty() || deviceInfoStr == null || deviceInfoStr.isEmpty()) {
            dismissDialog();
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_connect_dev_fail);
            existAPPWhenFirmwareForceUpdate();
            return;
        }
        DevInfoBean devInfoBean = new Gson().fromJson(deviceInfoStr, DevInfoBean.class);
        SetDevInfoBean setDevInfoBean = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean, devInfoBean);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //设置OTA需要的标志
                mBluetoothService.execOper(null, currentDevMac, 6, setDevInfoBean, null, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                        ViseLog.d("setInfo ok, OTA enable");
                        handleOTA_SetInfo_after();//OTA 设置OK,发送获取版本指令
                    }

                    @Override
                    public void onSyncFail(int errCode) {
                        ViseLog.d("OTA- GET info fail: " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_ota_check_new_fail);
                    }

                    @Override
                    public void onSyncFail2(int errCode, byte rspCode)
                    {
                        ViseLog.d("OTA- GET info fail: " + errCode);
                        onGetVersionFromDevFail(R.string.str_config_ota_check_new_fail);
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean deviceInfo) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {

                    }
                });
            }
        });
    }

    /**
     * OTA 设置OK,发送获取版本指令
     **/
    private void handleOTA_SetInfo_after() {
        mBluetoothService.execOTAGetVersion(null, currentDevMac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {

            }

            @Override
            public void onSyncFail(int errCode) {
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                //此时无法获取版本，通信上出现问题
                ViseLog.d("OTA- GET VERSION fail " + errCode);
                onGetVersionFromDevFail(R.string.str_config_get_dev_ver_fail);
            }

            @Override
            public void onDeviceInfo(DevInfoBean deviceInfo) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {
                ViseLog.d("OTA- GET VERSION ok " + devVersionBean.devVerStr);
                if (getContext() != null)
                    getContext().startService(new Intent(getContext(), AutoKeyBackgroundBLEService.class));
                checkAfterOTAVerIsOK(devVersionBean);
                existAPPWhenFirmwareForceUpdate();//设置完成后返回
            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String msg) {

            }
        });
    }

    private void checkAfterOTAVerIsOK(DevVersionBean devVersionBean) {
        if (checkFirmwareNeedUpgradeRes_new != null && checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean != null) {
            //已下载固件，对比设备版本
            String ota_Ver = checkFirmwareNeedUpgradeRes_new.firmwareHeaderBean.devVerStr;
            boolean isSameToStore = devVersionBean.devVerStr.equals(ota_Ver);
            if (isSameToStore) {
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_success);
                //更新本地存储的版本，以避免下一次升级
                LocalDevInfoManager.saveLocalCurrentAutoVer(devVersionBean);
                configViewModel.queryDevVer();//发送版本
            } else {
                ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_ota_fail);
            }
            dismissDialog();
        } else
        {
            configViewModel.queryDevVer();
            dismissDialog();
        }
    }


    /**
     * 设置手机，与令牌 进行匹配
     **/
    private void setAutoKeyPair(int pairType, byte sense_type) {
        GetDevResp currentGetDevRes = configViewModel.getCurrentDevInfo().getValue();
        if (currentGetDevRes == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_config_nodev);
            return;
        }
        currentDevMac=currentGetDevRes.getMac();
        byte current_s_type=configViewModel.getDevSenseType();
        if(BlePairRequest.isPairNormal(current_s_type,sense_type))
        {
            setAutoKeyPair_normal(sense_type);
            ViseLog.i("setType: "+pairType+" -- pairType: "+sense_type);
        }
        else if(BlePairRequest.isPairComplex(current_s_type,sense_type))
        {
            GenWriteReqDataBean writeReqDataBean=new GenWriteReqDataBean();
            writeReqDataBean.mode= GenWriteReqDataBean.mode_unbind_pair_uuid;
            writeReqDataBean.STR= LoginManager.getCurrentUserId();
            writeReqDataBean.strBytesLen=writeReqDataBean.STR.length;
            if (mBluetoothService == null)
            {
                setAutoKeyPair_real(pairType,sense_type);
            } else {
                mBluetoothService.sendGenWriteCmd(null, currentDevMac, writeReqDataBean, new IDeviceSyncCallback() {
                    @Override
                    public void onSyncComplete() {
                        ViseLog.i("Pair sendGenWriteCmd Complete ");
                        ViseLog.i("setType: "+pairType+" -- pairType: "+sense_type);
                        setAutoKeyPair_real(pairType,sense_type);
                    }
                    @Override
                    public void onSyncFail(int errCode) {
                        ViseLog.i("Pair sendGenWriteCmd onSyncFail "+errCode);
                        setAutoKeyPair_real(pairType,sense_type);
                    }
                    @Override
                    public void onSyncFail2(int errCode, byte rspCode)
                    {
                        ViseLog.i("Pair sendGenWriteCmd onSyncFail2 "+errCode+" - "+rspCode);
                        setAutoKeyPair_real(pairType,sense_type);
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean deviceInfo) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {

                    }
                });
            }
        }
        else
        {
            dismissDialog();
        }
    }

    /**-------------------平时设置-------------------------*/
    private void setAutoKeyPair_normal(byte sense_type) {
            PairInfoBean pairInfoBean=new PairInfoBean();
            pairInfoBean.pairType=sense_type;
            mBluetoothService.execOper(null, currentDevMac, 19, null, pairInfoBean, new IDeviceSyncCallback() {
                @Override
                public void onSyncComplete() {
                    dismissDialog();
                    configViewModel.updateLocalCurrentRawDevInfo_Sense(sense_type);//更新震感类型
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
                    ViseLog.d("open send pair fail--" + " errCode_local:" + errCode + " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{(byte) rspCode}));
                }

                @Override
                public void onDeviceInfo(DevInfoBean deviceInfo) {

                }

                @Override
                public void onDeviceVersion(DevVersionBean devVersionBean) {

                }

                @Override
                public boolean onDeviceNeedUpdate(String newVersion) {
                    return false;
                }

                @Override
                public void onDeviceUpdating(float percent, String msg) {

                }
            });
    }

    /**
     * 向设备发送配对设置，成功后根据 setType 调用系统配对或发送配对通知
     * */
    private void setAutoKeyPair_real(int setType, byte sense_type) {
        PairInfoBean pairInfoBean=new PairInfoBean();
        pairInfoBean.pairType=sense_type;
        String deviceInfoStr = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_devInfo);
        DevInfoBean devInfoBean = new Gson().fromJson(deviceInfoStr, DevInfoBean.class);
        SetDevInfoBean setDevInfoBean = new SetDevInfoBean();
        SetDevInfoBean.translate(setDevInfoBean, devInfoBean);
        SetAutoConnectBean setAutoConnectBean = new SetAutoConnectBean();
        setAutoConnectBean.UUID = appUUIDBytes;
        setAutoConnectBean.autoConnectType = sense_type;
        mBluetoothService.execOper1(null, currentDevMac, 35, setDevInfoBean, pairInfoBean, setAutoConnectBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                ViseLog.i("pair for _real ");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (setType == ConfigViewModel.set_auto_sense_type_needPair)//需要进行配对，无需通过类型进行判断
                        {
                            callOSPairApi();
                        } else if (setType == ConfigViewModel.set_auto_sense_type_no_need_Pair)//无需进行配对
                        {
                            sendPairNotifyCMD();
                        }
                    }
                });
            }

            @Override
            public void onSyncFail(int errCode) {
                mBluetoothService.setSyncCallback(null);
            }

            @Override
            public void onSyncFail2(int errCode, byte rspCode) {
                dismissDialog();
                mBluetoothService.setSyncCallback(null);
                ViseLog.d("open send pair fail--" + " errCode_local:" + errCode + " rsp_code:" + HexUtil2.encodeHexStr(new byte[]{(byte) rspCode}));
                if (BlePairRequest.pair_err_cancel_pair_in_phone == rspCode)
                {
                    showNoticeDialog_action(R.string.str_config_cancel_pair_in_phone);
                }
                else
                {
                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_pair_send_code_fail);
                }
            }

            @Override
            public void onDeviceInfo(DevInfoBean deviceInfo) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String newVersion) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float percent, String msg) {

            }
        });
    }

    //提示对话框，可跳转到系统蓝牙设置
    public void showNoticeDialog_action(int messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(customizeTitle);
        builder.setMessage(messageId);
        builder.setNegativeButton(R.string.text_cancel, (dialog, id) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton(R.string.str_config, (dialog, id) -> {
            startActivity(new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS));
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }

    private void callOSPairApi() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        unregisterBondReceiver();
        getActivity().registerReceiver(bluetoothDeviceBondReceiver, filter);
        if (mBluetoothService.createBond(currentDevMac)) {
            ViseLog.i("call createBond true");
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_req_pair_ok));
        } else {
            ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_req_pair_fail));
        }
    }

    private void unregisterBondReceiver() {
        try {
            getActivity().unregisterReceiver(bluetoothDeviceBondReceiver);
        } catch (IllegalArgumentException e) {
            ViseLog.i("bond receiver not registered");
        }
    }

    private final BroadcastReceiver bluetoothDeviceBondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String log_str = "onReceive ";
            if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                if (state == BluetoothDevice.BOND_BONDED) {
                    log_str = "bond ok!!!";
                    isPassBondedState = true;
                    sendPairNotifyCMD();
                } else if (state == BluetoothDevice.BOND_BONDING) {
                    log_str = "bonding !!!";
                } else if (state == BluetoothDevice.BOND_NONE) {
                    isPassBondedNoneState = true;
                    log_str = "bond none !!!";
                }
                ViseLog.i(log_str);
            } else if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
                ViseLog.i("ACTION_PAIRING_REQUEST");
            }
        }
    };

    private void sendPairNotifyCMD() {
        if (getActivity() == null || getContext() == null) {
            dismissDialog();
            ViseLog.d("execPairNotify - context null");
            return;
        }
        showProgressDialog(getString(R.string.waiting_paring));//提示等待绑定或取消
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
                        onSyncFail2(errCode, (byte) 0);
                    }
                    @Override
                    public void onSyncFail2(int errCode, byte errData) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_fail));
                                dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onDeviceInfo(DevInfoBean deviceInfo) {

                    }

                    @Override
                    public void onDeviceVersion(DevVersionBean devVersionBean) {

                    }

                    @Override
                    public boolean onDeviceNeedUpdate(String newVersion) {
                        return false;
                    }

                    @Override
                    public void onDeviceUpdating(float percent, String msg) {

                    }
                });
            }
        }, 3000);
    }

    private void reConnectAfterBond() {
        //handler 延时5s 发送
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showProgressDialog(getString(R.string.str_home_try_connecte_dev));
                ViseLog.i("reconnect start");
                mBluetoothService.scanAndConnectForInit(currentDevMac, true,appUUIDBytes,new IDeviceInitCallback() {
                    @Override
                    public void onInitComplete(String deviceInfo) {
                        ViseLog.i("reconnect onInitComplete");
                        mBluetoothService.setInitCallback(null);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LocalDevInfoManager.saveRawDevInfo(deviceInfo);//保存设备配置信息
                                if(isPassBondedState&&isPassBondedNoneState)
                                {
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_fail));
                                }
                                else
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), getString(R.string.str_config_pair_ok));
                                dismissDialog();
                                configViewModel.queryCurrentDevInfo();
                            }
                        });
                    }

                    @Override
                    public void onInitFail(int errCode,int errData) {
                        ViseLog.i("reconnect onInitFail"+errData);
                        mBluetoothService.setInitCallback(null);
                        try {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastCommon.showToastInCenter(ZApplication.getAppContext(), R.string.str_config_reconnect_fail);
                                    dismissDialog();
                                    configViewModel.queryCurrentDevInfo();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDeviceVersion2(byte mainVer, byte minVer, byte patchVer) {

                    }
                });
            }
        }, 5000);
    }

    private void reConnectForInit() {
        dismissDialog();
        showProgressDialog_cancelable(getString(R.string.str_home_try_connecte_dev));
        ViseLog.i("reconnect start");
        if(mBluetoothService==null)
        {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_config_reconnect_fail));
            return;
        }
        mBluetoothService.scanAndConnectForInit(currentDevMac, true, appUUIDBytes,new IDeviceInitCallback() {
                    @Override
                    public void onInitComplete(String deviceInfo) {
                        ViseLog.i("reconnect onInitComplete");
                        if(mBluetoothService==null)
                        {
                            dismissDialog();
                            return;
                        }
                        mBluetoothService.setInitCallback(null);
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LocalDevInfoManager.saveRawDevInfo(deviceInfo);//保存设备配置信息
                                dismissDialog();
                                configViewModel.queryCurrentDevInfo();
                                checkStartType_initComplete();
                            }
                        });
                    }

                    @Override
                    public void onInitFail(int errCode,int errData) {
                        ViseLog.i("reconnect onInitFail"+errData);
                        if(mBluetoothService==null)
                        {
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
                                    configViewModel.queryCurrentDevInfo();
                                    checkStartType_initFail();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDeviceVersion2(byte mainVer, byte minVer, byte patchVer) {

                    }
                });
    }

    private void checkStartType_initComplete() {
        if (configStartType == ConstantConfig.tag_configFragment_start_type_home_update)//是从设备启动进来的
        {
            showProgressDialog(getString(R.string.waiting));
            if (firmware_force_update_type == firmware_force_update_type_normal)//进行固件版本检查
            {
                handleItemCheckVerClick();//服务器检查
            } else if (firmware_force_update_type == firmware_force_update_type_asset)//自行处理
            {
                connectBleDevAndGetVer();
            }
        }

    }
    private void checkStartType_initFail() {
       existAPPWhenFirmwareForceUpdate();
    }

    /**----------------品牌显示设置-----------------*/
    /**对话框显示列表 汽车品牌*/
    private void handleShowAutoBrandSelector() {
        View customizeDialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_with_sidebar, (ViewGroup) getActivity().findViewById(R.id.layout_root_list_sidebar));
        WaveSideBar sideBar = customizeDialogView.findViewById(R.id.sideBar);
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
        RecyclerView recyclerView = customizeDialogView.findViewById(R.id.rv_auto_brand);
        String[] date = getResources().getStringArray(com.yy.base.R.array.date);
        mDateList = filledData(date);
        Collections.sort(mDateList, mComparator);//排序
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        mAdapter = new SortAdapter(getContext(), mDateList);
        recyclerView.setAdapter(mAdapter);
        //如果add两个，那么按照先后顺序，依次渲染。
        mDecoration = new TitleItemDecoration(getContext(), mDateList);
        recyclerView.addItemDecoration(mDecoration);
        //添加分割线
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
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
        DialogCustomViewExtKt.customView(dialog, null, customizeDialogView, true, false, true, true);
        dialog.cancelOnTouchOutside(false);
        dialog.show();
    }


    private List<SortModel> filledData(String[] data) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < data.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data[i]);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(data[i]);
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

    private PinyinComparator mComparator = new PinyinComparator();

    /**
     * 检测是否已经添加电池白名单
     **/
    private void checkBatteryIgnoreSetting() {
        if (getContext() == null) return;
        boolean isNeedOpenSet = AndroidUtils.isIgnoringBatteryOptimizations(this.getContext());
        ViseLog.i("isIgnoringBatteryOptimizations------- " + isNeedOpenSet);
        if (isNeedOpenSet) {//已经在白名单
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog);
        View customizeTitle = View.inflate(getContext(), R.layout.layout_dialog_title1, null);
        builder.setCustomTitle(customizeTitle);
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
        final AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.WHITE);
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
    }


    private void onRecvBleDisconnectMsg(final Intent intent) {
        ViseLog.d("onRecv disconnect msg :  " + isUserCanSee);
        if (isUserCanSee && !isWaitAfterDownloadFirm) {
            String macAddress = intent.getStringExtra(AutoKeyBLEAttributes.broadcast_ble_dev_disconnect_mac_tag);
            if (currentDevMac != null && currentDevMac.equals(macAddress)) {
                if(isOTARuning)
                {
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), R.string.str_config_ota_fail);
                    existAPPWhenFirmwareForceUpdate();
                }
                configViewModel.queryCurrentDevInfo();
            } else {
                ViseLog.d("disconnect dev not current UI use :  " + macAddress);
            }
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        try {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(bleDevBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        unbindService_fragment();
        if (bluetoothStateReceiver != null)
            try {
                getActivity().unregisterReceiver(bluetoothStateReceiver);
            }catch (IllegalArgumentException e)
            {
                e.printStackTrace();
            }
        unregisterBondReceiver();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isOTARuning=false;
        timer.cancel();

    }

    @Override
    public void showProgressDialog_cancelable(String msg) {
        super.showProgressDialog_cancelable(msg);
        showConnectingUI();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        isOTARuning=false;
        dismissConnectingUI();
    }

    private void checkConnectedAfterBluetoothOn(int remaining) {
        if (binding == null) return;
        if (ViseBluetooth2.getInstance().isConnected(currentDevMac)) {
            setDevConnectedUI();
            return;
        }
        if (remaining > 1)
            handler.postDelayed(() -> checkConnectedAfterBluetoothOn(remaining - 1), 500);
    }

    class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals (intent.getAction ())) {
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (blueState ) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING ON");
                        break ;  // 蓝牙正在开启
                    case BluetoothAdapter.STATE_ON:
                        Log.d("BluetoothStateReceiver111", "Bluetooth is ON");
                        // 查看当前设备的连接状态 5秒超时检测
                        checkConnectedAfterBluetoothOn(10);



                        break ;   // 蓝牙已开启
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is TURNING OFF");
                        break ;  // 蓝牙正在关闭
                    case BluetoothAdapter.STATE_OFF:
                        Log.d("BluetoothStateReceiver", "Bluetooth is OFF");
                        break ;   // 蓝牙已经关闭
                }
            }
        }
    }


}
