/*
 * Runs a dashboard screen with three lists of keys: devices bound to the user (from the server),
 * devices shared with the user, and unbound devices found by a Bluetooth LE scan. User actions
 * start server requests through DashboardViewModel. Every result comes back through one LiveData
 * of ExeResBean, which initView routes by exeType to an on...Res handler. When a flow needs the
 * BLE service and it is not bound yet, the flow is stored in currentFlow and bindService is
 * called; handleBindServerOK then resumes the matching BLE step. Binding a new key runs a server
 * bound-check, a BLE device-info read, a vehicle-details dialog, the server bind, and then
 * SETCONFIG and a general-write command.
 */
package com.yy.autokey.ui.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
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
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.brivovex.ble.AutoKeyBLEAttributes;
import com.brivovex.ble.IDeviceScanCallback;
import com.brivovex.ble.IDeviceSyncCallback;
import com.brivovex.ble.SimpleConfig;
import com.brivovex.ble.bean.DevConfigBean;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.ble.bean.GenWriteReqDataBean;
import com.blankj.utilcode.util.KeyboardUtils;
import com.solteto.commonlib.utils.UI_Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.multidev.ViseBluetooth2;
import com.vise.baseble.utils.BleUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.MainActivity;
import com.yy.autokey.R;
import com.yy.autokey.adapter.AutoKeyShareRecyclerViewAdapter;
import com.yy.autokey.adapter.AutoKeyUnbondRecyclerViewAdapter;
import com.yy.autokey.adapter.AutoKeybondRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentDashboard2Binding;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.DevIsBindResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.ChooseAutoBrandActivity;
import com.yy.autokey.ui.activity.ChooseAutoReleaseDataActivity;
import com.yy.autokey.ui.activity.ChooseAutoSeriesActivity;
import com.yy.autokey.ui.auto.ChooseAutoBrandViewModel;
import com.yy.autokey.ui.dashboard.bean.AutoInfoBean;
import com.yy.autokey.ui.friend.FriendViewModel;
import com.yy.autokey.utils.ComUtils;
import com.yy.autokey.view.AutoFactorySortAdapter;
import com.yy.autokey.view.AutoFactoryTitleItemDecoration;
import com.yy.autokey.view.AutoInfoSortAdapter;
import com.yy.autokey.view.AutoInfoTitleItemDecoration;
import com.yy.autokey.view.TitlePop;
import com.yy.base.utils.NetUtils;
import com.yy.base.utils.ToastCommon;
import com.yy.base.view.WaveSideBar;
import com.yy.base.view.pinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Most fields below are mutable state shared between UI callbacks, server results and BLE
 * callbacks. Each multi-step flow stores its selection in a field first, because the later
 * asynchronous step reads that field instead of receiving it as an argument.
 */
public class DashboardFragment2 extends BaseBleFragment {
    private FragmentDashboard2Binding binding;
    private DashboardViewModel dashboardViewModel;
    private AutoKeybondRecyclerViewAdapter autoKeyBondRecyclerViewAdapter;
    private AutoKeyUnbondRecyclerViewAdapter autoKeyUnbondRecyclerViewAdapter;
    private AutoKeyShareRecyclerViewAdapter autoKeyShareRecyclerViewAdapter;
    /**
     * Holds the multi-step operation in progress, which handleBindServerOK reads to pick the BLE
     * step to resume after the service binds. The starting -1 and flow_unbind_share_normal match
     * no branch there, so a service bind in those states resumes nothing.
     */
    private int currentFlow = -1;
    /**
     * Values for currentFlow. Refresh sets flow_refresh, the bind dialog sets flow_bind, unbind
     * confirm sets flow_unbind, the share-cancel confirm sets flow_unbind_share_normal, and
     * GetDevInfoBeforeBind sets flow_get_info_before_bind.
     */
    private final static int flow_refresh = 0;
    private final static int flow_bind = 1;
    private final static int flow_unbind = 2;
    private final static int flow_unbind_share_normal = 3;
    private final static int flow_unbind_share_super = 4;
    private final static int flow_get_info_before_bind = 5;
    /**
     * Scanned, unbound key that the user tapped. It is read again when the BLE device-info reply
     * arrives, to open the bind dialog for that key.
     */
    private AutoKeyItemBean autoKeyItemBean_selected;
    /**
     * Server record returned by a successful bind. Its MAC and model command drive the SETCONFIG
     * and general-write commands that follow, including the case where they run only after the
     * service binds.
     */
    private GetDevResp getDevResp_afterBind;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoBrand;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoSeries;
    private ActivityResultLauncher<Intent> intentActivityResultLauncher_autoReleaseData;
    /**
     * Bind-details form, inflated once and reused by every bind dialog. Before each reuse it has
     * to be detached from the previous dialog's window, and its EditTexts keep their text between
     * dialogs.
     */
    private View view_dialog_bind_edit;
    private EditText ed_auto_brand, ed_auto_class, ed_auto_date, ed_auto_ID;
    /**
     * Brand and release date picked in the chooser screens or the brand picker. The series field
     * refuses to open until a brand is set.
     */
    private AutoFactoryInfo autoFactoryInfo_selected, autoReleaseData_selected;
    /**
     * Series used for autoClassID when the bind form is confirmed. It is set by the series
     * chooser, by the series picker, or automatically when the "other" brand is picked.
     */
    private AutoInfo autoInfo_selected;
    /**
     * Last vehicle details entered in the bind form, stored even when validation fails, so the
     * next bind dialog opens pre-filled with them.
     */
    private AutoInfoBean autoInfoBean_old;
    /**
     * Bound key row last tapped, either to select it or to unbind it. exeGenWriteAfterUnBind sends
     * its command to this key's MAC.
     */
    private GetDevResp autoKeyBond_selected;
    /**
     * Unbind confirmation dialog, kept in a field so the countdown handler can reach its positive
     * button.
     */
    AlertDialog alertDialog_unbind;
    /**
     * Whether the key was connected over BLE when the user confirmed the unbind. When false, the
     * BLE general-write step after the server unbind is skipped.
     */
    private boolean autoKeyBond_selected_isConnected;
    private TimerTask timerTask;
    /**
     * Receives countdown ticks from the Timer thread and applies them on the main thread, since
     * views may only be touched there. msg.arg1 is the seconds left; a value of 0 restores the
     * button label, enables it and cancels the task.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // getButton returns the button only after the dialog has been shown, and
            // confirmUnbindDev shows the dialog before the first tick, which comes one second
            // later.
            Button confirmButton = alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE);
            int seconds = msg.arg1;
            if (seconds == 0) {
                confirmButton.setText(R.string.text_confirm);
                confirmButton.setEnabled(true);
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With 3 seconds left, the label becomes the R.string.text_confirm text followed
                // by "(3)".
                confirmButton.setText(msgStr_confirmDialog + "(" + seconds + ")");
            }
        }
    };
    private MainActivity holdActivity;
    /**
     * Cached in initView from R.string.text_confirm, so the Timer-driven handler can build the
     * label without a string lookup.
     */
    private String msgStr_confirmDialog = "";
    /**
     * Countdown counter, reset to 5 before each unbind dialog and decremented on the Timer thread.
     * A char is used as a small unsigned number here, and it stops at 0.
     */
    private char countDownInit = 5;
    /**
     * One Timer for the fragment's whole life, cancelled in onDestroy. A cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    private final Timer timer = new Timer();
    private LinearLayoutManager manager;
    private MaterialDialog materialDialog_autoFactory, materialDialog_autoInfo;
    private AutoInfoSortAdapter mAdapter_auto;
    /**
     * Sorts the series list by pinyin initial before the series picker shows it, so the side-bar
     * letter lookup and item positions match the displayed order.
     */
    private PinyinComparator mComparator = new PinyinComparator();//根据拼音来排列RecyclerView里面的数据类
    private AutoFactoryTitleItemDecoration mDecoration;
    private AutoInfoTitleItemDecoration mDecoration_autoInfo;
    private static String pageSize_autoFactory = "640";
    private static String pageSize_autoInfo = "256";
    /**
     * These three lists back the three adapters. The adapters hold these same instances, so the
     * code changes them in place with clear/addAll/remove and then notifies, and never replaces
     * them.
     */
    private ArrayList<AutoKeyItemBean> autoKeyItemBeans_unbond = new ArrayList<>(0);
    private ArrayList<GetDevResp> autoKeyItemBeans_bond = new ArrayList<>(0);
    private ArrayList<ShareDevInfo> autoKeyListShare = new ArrayList<>(0);
    private AutoFactorySortAdapter mAdapter;
    /**
     * Shared-device row last tapped. Later asynchronous steps (device-info result, share-use
     * request, share cancel and the super-share BLE write) read it again.
     */
    private ShareDevInfo currentSelectShareDevInfo;

    @Override
    public void onCreate(@Nullable Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
        intentActivityResultLauncher_autoBrand = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only an OK result that carries data changes the selection. A cancelled chooser
                // leaves the previous brand and field text as they were.
                if (result.getData() != null && result.getResultCode() == Activity.RESULT_OK) {
                    autoFactoryInfo_selected = (AutoFactoryInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
                    ViseLog.d("auto brand select: " + autoFactoryInfo_selected.getName());
                    ed_auto_brand.setText(autoFactoryInfo_selected.getName());
                    String str_otherAuto = getString(R.string.autoTypeOther);
                    // The series chooser is skipped for the "other" brand (see the ed_auto_class
                    // click handler), so the series is filled in here with the matching
                    // placeholder from ChooseAutoBrandViewModel.
                    if (autoFactoryInfo_selected.getName().equals(str_otherAuto)) {
                        autoInfo_selected = ChooseAutoBrandViewModel.getAutoInfo_other(str_otherAuto);
                        ed_auto_class.setText(autoInfo_selected.getName());
                    }
                }
            }
        });
        intentActivityResultLauncher_autoSeries = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Same acceptance rule as the brand result. The chosen series later supplies
                // autoClassID when the bind form is confirmed.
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
                    // The release-date chooser returns its choice as an AutoFactoryInfo under the
                    // brand key. Only its name is used, as the text of the date field.
                    autoReleaseData_selected = (AutoFactoryInfo) result.getData().getSerializableExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand);
                    ViseLog.d("auto data select: " + autoReleaseData_selected.getName());
                    ed_auto_date.setText(autoReleaseData_selected.getName());
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        dashboardViewModel =
                new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        binding = FragmentDashboard2Binding.inflate(inflater, container, false);
        View root = binding.getRoot();
        if (getActivity() instanceof MainActivity) {
            holdActivity = (MainActivity) getActivity();
        }
        // initView is called after the binding exists and the ViewModel is obtained, because it
        // wires both.
        initView();
        return root;
    }

    private void initView() {
        msgStr_confirmDialog = getString(R.string.text_confirm);
        initBindDevEditDialogView();
        initBindDevList();
        // A single observer handles every ViewModel result. A null bean, a null type, or exeRes
        // "0" (no result yet, or already handled) is ignored. Other results go to the handler for
        // that exeType.
        dashboardViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {
                if (exeResBean == null) {
                    return;
                }
                if (exeResBean.exeType == null) {
                    return;
                }
                String exeRes = exeResBean.exeRes;
                if ("0".equals(exeRes)) {
                    return;
                }
                ViseLog.d(" getExeType: " + exeResBean.exeType);
                ViseLog.d(" getExeRes: " + exeResBean.exeRes);
                if (DashboardViewModel.exeType_is_bind_dev.equals(exeResBean.exeType)) {
                    onCheckIsBindDevRes(exeResBean);
                } else if (DashboardViewModel.exeType_bind.equals(exeResBean.exeType)) {
                    onBindDevResChanged(exeResBean);
                } else if (DashboardViewModel.exeType_query_dev.equals(exeResBean.exeType)) {
                    onQueryBindDevResChanged(exeResBean);
                } else if (DashboardViewModel.exeType_query_share_dev.equals(exeResBean.exeType)) {
                    onQueryShareDevResChanged(exeResBean);
                } else if (DashboardViewModel.exeType_unbind_dev.equals(exeResBean.exeType)) {
                    onUnbindDevRes(exeResBean);
                } else if (DashboardViewModel.exeType_cancelShare.equals(exeResBean.exeType)) {
                    onUnbindShareDevRes(exeResBean);
                } else if (DashboardViewModel.exeType_get_auto_factory.equals(exeResBean.exeType)) {
                    onGetAutoFactoryRes(exeResBean);
                } else if (DashboardViewModel.exeType_get_auto_Info.equals(exeResBean.exeType)) {
                    onGetAutoInfoRes(exeResBean);
                } else if (DashboardViewModel.exeType_query_dev_one.equals(exeResBean.exeType)) {
                    onQueryDevInfoRes(exeResBean);
                } else if (DashboardViewModel.exeType_make_share_use.equals(exeResBean.exeType)) {
                    onMakeShareUseRes(exeResBean);
                }
                // Clearing the value after dispatch matters because LiveData delivers its latest
                // value again to a new observer, for example when the view is recreated. Without
                // this, an old bind or unbind result would be handled a second time.
                dashboardViewModel.getExeRes().setValue(null);
            }
        });
        // Bound-key list. A row tap makes the key current; the unbind label opens the unbind
        // confirmation for it.
        autoKeyBondRecyclerViewAdapter = new AutoKeybondRecyclerViewAdapter(autoKeyItemBeans_bond, this.getContext(), view -> {
            // Row views carry their list position as tag: the row selects the device, its
            // unbind label unbinds it.
            int i = (int) view.getTag();
            autoKeyBond_selected = autoKeyItemBeans_bond.get(i);
            handleChangeCurrentUserDev(autoKeyBond_selected);
        }, view -> {
            int i = (int) view.getTag();
            autoKeyBond_selected = autoKeyItemBeans_bond.get(i);
            handleUnbindDev(autoKeyBond_selected);
        });
        RecyclerView.ItemDecoration itemDecoration = getRecyclerViewDivider(this.getContext(), R.drawable.item_divider_recyclerview);
        binding.mdRecyclerviewBindList.addItemDecoration(itemDecoration);
        binding.mdRecyclerviewBindList.setAdapter(autoKeyBondRecyclerViewAdapter);
        binding.mdRecyclerviewBindList.setLayoutManager(new LinearLayoutManager(getContext()));
        /////////////// share list
        autoKeyShareRecyclerViewAdapter = new AutoKeyShareRecyclerViewAdapter(autoKeyListShare, this.getContext(), view -> {
            handleShareDevItemClick(view);
        }, view -> {
            handleUnbindShareDev(view);
        });
        RecyclerView.ItemDecoration itemDecoration_share = getRecyclerViewDivider(this.getContext(), R.drawable.item_divider_recyclerview);
        binding.mdRecyclerviewShareList.addItemDecoration(itemDecoration_share);
        binding.mdRecyclerviewShareList.setAdapter(autoKeyShareRecyclerViewAdapter);
        binding.mdRecyclerviewShareList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull-to-refresh on the shared list re-queries only shared devices.
        // onQueryShareDevResChanged then dismisses the progress dialog and ends this refresh.
        binding.refreshLayoutShare.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                showProgressDialog(getString(R.string.waiting));
                dashboardViewModel.queryShareDevsInServer(ShareDevInfo.shareState_multi_sharing_share);
            }
        });
        /// unbound dev list
        autoKeyUnbondRecyclerViewAdapter = new AutoKeyUnbondRecyclerViewAdapter(autoKeyItemBeans_unbond, this.getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelScan();
                int i = (int) view.getTag();
                if (i < autoKeyItemBeans_unbond.size()) {
                    autoKeyItemBean_selected = autoKeyItemBeans_unbond.get(i);
                    checkDevForBeforeBind(autoInfoBean_old, autoKeyItemBean_selected);
                }
            }
        });
        RecyclerView.ItemDecoration itemDecorationUnbond = getRecyclerViewDivider(this.getContext(), R.drawable.item_divider_recyclerview);
        binding.mdRecyclerviewContent.addItemDecoration(itemDecorationUnbond);
        binding.mdRecyclerviewContent.setAdapter(autoKeyUnbondRecyclerViewAdapter);
        binding.mdRecyclerviewContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // Main pull-to-refresh. Setting flow_refresh first means that, if the BLE service still
        // has to bind, handleBindServerOK starts the scan. Bound devices are queried only when the
        // network is up, but the shared query is sent in every case.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentFlow = flow_refresh;
                checkBluetoothAndScan();
                if (NetUtils.isNetworkConnected(getContext())) {
                    dashboardViewModel.queryBindDevsInServer();
                }
                dashboardViewModel.queryShareDevsInServer(ShareDevInfo.shareState_multi_sharing_share);
            }
        });
        // The add button stops any running scan, then waits 300 ms before autoRefresh, which fires
        // the main refresh listener and so a fresh scan and queries.
        binding.ivAddDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelScan();
                binding.ivAddDevice.postDelayed(() -> {
                    binding.refreshLayout.autoRefresh();
                }, 300);
            }
        });
        // The screen refreshes on open unless the stored "isAllowPermission" flag is false. The
        // flag defaults to true and is set to false when the user declines the permission prompt
        // or does not grant every permission.
        boolean isAllowPermission = (boolean) SimpleConfig.getParam(getActivity(), "isAllowPermission", true);
        if (isAllowPermission) {
            binding.refreshLayout.autoRefresh();
        }
        //search
        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelScan();
                binding.ivSearch.postDelayed(() -> {
                    binding.etSearch.requestFocus();
                }, 200);
                binding.viewTitle.setVisibility(View.INVISIBLE);
                binding.layoutSearch.setVisibility(View.VISIBLE);
                binding.etSearch.setText("");
                KeyboardUtils.showSoftInput(binding.getRoot());
            }
        });
        // Leaving search clears all three lists and reloads bound devices. On success
        // onQueryBindDevResChanged chains the shared query, whose result dismisses the progress
        // dialog shown here.
        binding.tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.hideSoftInput(binding.getRoot());
                binding.viewTitle.setVisibility(View.VISIBLE);
                binding.layoutSearch.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.GONE);
                autoKeyItemBeans_unbond.clear();
                autoKeyItemBeans_bond.clear();
                autoKeyListShare.clear();
                autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
                autoKeyBondRecyclerViewAdapter.notifyDataSetChanged();
                autoKeyShareRecyclerViewAdapter.notifyDataSetChanged();
                showProgressDialog(getString(R.string.str_query));
                dashboardViewModel.queryBindDevsInServer();
            }
        });
        // Only the keyboard's search action runs a search; returning true consumes it. Any other
        // action returns false and is left to the default handling.
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchString = binding.etSearch.getText().toString();
                    performSearch(searchString);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Searches the server for devices matching the text and shows the matches in the bound list.
     * Empty text is ignored, and calls are throttled through ComUtils.isFastClick500. The unbound
     * list is cleared before the request.
     */
    private void performSearch(String searchString) {
        if (searchString.isEmpty()) {
            return;
        }
        if (!ComUtils.isFastClick500()) {
            return;
        }
        autoKeyItemBeans_unbond.clear();
        autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
        showProgressDialog(getString(R.string.waiting));
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .searchDevice(searchString)
                .enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetDevResp>>>() {
                    @Override
                    public void onResponse(@NonNull Call<BaseResponse<ArrayList<GetDevResp>>> call, @NonNull Response<BaseResponse<ArrayList<GetDevResp>>> response) {
                        dismissDialog();
                        KeyboardUtils.hideSoftInput(binding.getRoot());
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = FriendViewModel.exeType_GetFriend_List;
                        // Only HTTP 200 updates the view. Any other code just dismisses the
                        // progress dialog and keeps the lists as they were.
                        if (response.code() == 200) {
                            BaseResponse<ArrayList<GetDevResp>> list = response.body();
                            // A null or empty result shows the empty layout and leaves the bound
                            // list unchanged.
                            if (list.getData() == null) {
                                binding.layoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                if (list.getData().isEmpty()) {
                                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    binding.layoutEmpty.setVisibility(View.GONE);
                                    if (binding.layoutNoKey.getVisibility() == View.VISIBLE) {
                                        binding.layoutNoKey.setVisibility(View.GONE);
                                    }
                                    autoKeyItemBeans_bond.clear();
                                    autoKeyItemBeans_bond.addAll(list.getData());
                                    autoKeyBondRecyclerViewAdapter.notifyDataSetChanged();
                                    // Each match gets a SETCONFIG with its own model command.
                                    // exeSetConfigAfterBind returns without sending when the BLE
                                    // service is not bound.
                                    for (int i = 0; i < list.getData().size(); i++) {
                                        exeSetConfigAfterBind(list.getData().get(i));
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<BaseResponse<ArrayList<GetDevResp>>> call, @NonNull Throwable t) {
                        dismissDialog();
                        super.onFailure(call, t);
                    }
                });
    }

    /**
     * Wires the reusable bind form. The brand field opens the brand chooser. The series field
     * requires a brand and does nothing for the "other" brand, whose series is set automatically.
     * The date field opens the release-date chooser. Results arrive in the launchers registered in
     * onCreate.
     */
    private void initBindDevEditDialogView() {
        view_dialog_bind_edit = LayoutInflater.from(getContext()).inflate(R.layout.view_dialog_bind_info, (ViewGroup) getActivity().findViewById(R.id.view_root_dialog_bind));
        ed_auto_brand = view_dialog_bind_edit.findViewById(R.id.etAutoBrand);
        ed_auto_class = view_dialog_bind_edit.findViewById(R.id.etAutoClass);
        ed_auto_date = view_dialog_bind_edit.findViewById(R.id.etAutoReleaseData);
        ed_auto_ID = view_dialog_bind_edit.findViewById(R.id.etAutoID);
        ed_auto_brand.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ChooseAutoBrandActivity.class);
            intentActivityResultLauncher_autoBrand.launch(intent);
        });
        ed_auto_class.setOnClickListener(view -> {
            if (autoFactoryInfo_selected == null) {
                ToastCommon.showToastInCenter(getContext(), R.string.str_auto_select_brand_first);
                return;
            }
            String str_otherAuto = getString(R.string.autoTypeOther);
            if (autoFactoryInfo_selected.getName().equals(str_otherAuto)) {
                return;
            }
            Intent intent = new Intent(getContext(), ChooseAutoSeriesActivity.class);
            // The selected brand is passed as an extra so the series chooser can list that brand's
            // series.
            intent.putExtra(ChooseAutoBrandViewModel.tag_choose_auto_brand, autoFactoryInfo_selected);
            intentActivityResultLauncher_autoSeries.launch(intent);
        });
        ed_auto_date.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), ChooseAutoReleaseDataActivity.class);
            intentActivityResultLauncher_autoReleaseData.launch(intent);
        });
    }

    /**
     * A bound key can become the current key only if its MAC passes
     * AutoKeyBLEAttributes.isValidMac; otherwise a toast is shown and nothing changes.
     */
    private void handleChangeCurrentUserDev(GetDevResp getDevResp) {
        if (!AutoKeyBLEAttributes.isValidMac(getDevResp.getMac())) {
            ToastCommon.showToastInCenter(getContext(), "old dev not support");
            return;
        }
        confirmSelectDev(getDevResp);
    }

    private void handleUnbindDev(GetDevResp getDevResp) {
        confirmUnbindDev(getDevResp);
    }

    /**
     * Cancels a share from the shared list. The row position comes from the view tag; a negative
     * position or a missing device ID is rejected. Only shares of type share_type_normal go on to
     * the cancel dialog; other types do nothing here.
     */
    private void handleUnbindShareDev(View view) {
        int i = (int) view.getTag();
        if (i < 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_position_invalid);
            return;
        }
        currentSelectShareDevInfo = autoKeyListShare.get(i);
        if (currentSelectShareDevInfo.getDeviceId() == null || currentSelectShareDevInfo.getDeviceId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_dev_id_null);
            return;
        }
        if (ShareDevRequest.share_type_normal.equals(currentSelectShareDevInfo.getType())) {
            unBindShareDev_normal(currentSelectShareDevInfo);
        }
    }

    /**
     * Requires both the MAC and the device ID before asking. Confirming marks the flow as a
     * normal-share cancel and sends the request, whose result comes back as exeType_cancelShare
     * and is handled by onUnbindShareDevRes.
     */
    private void unBindShareDev_normal(ShareDevInfo currentSelectShareDevInfo) {
        if (currentSelectShareDevInfo == null ||
                currentSelectShareDevInfo.getDeviceMac() == null || currentSelectShareDevInfo.getDeviceMac().isEmpty() ||
                currentSelectShareDevInfo.getDeviceId() == null || currentSelectShareDevInfo.getDeviceId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_dev_info_null));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        String confirmStr = getString(R.string.str_share_confirm_cancel);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(confirmStr);
        builder.setMessage(spannableStringBuilder);
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                showProgressDialog(getString(R.string.waiting));
                currentFlow = flow_unbind_share_normal;
                dashboardViewModel.sendCancelShareRequest(currentSelectShareDevInfo);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Tries to use a shared key. It rejects an invalid position, a missing device ID, a cancelled
     * share, no logged-in user, or a share whose friend ID equals the current user's ID. It then
     * queries the full device record; onQueryDevInfoRes continues with the result.
     */
    private void handleShareDevItemClick(View view) {
        int i = (int) view.getTag();
        if (i < 0) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_position_invalid);
            return;
        }
        currentSelectShareDevInfo = autoKeyListShare.get(i);
        if (currentSelectShareDevInfo.getDeviceId() == null || currentSelectShareDevInfo.getDeviceId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_item_dev_id_null);
            return;
        }
        if (ShareDevInfo.shareState_cancel.equals(currentSelectShareDevInfo.getState())) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_dev_share_cancel);
            return;
        }
        UserInfoBean currentUserInfoBean = LoginManager.getCurrentUserInfo();
        if (currentUserInfoBean == null) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_current_userinfo_null);
            return;
        }
        if (currentSelectShareDevInfo.getFriendId().equals(currentUserInfoBean.getId())) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_dev_id_invalid);
            return;
        }
        showProgressDialog(getString(R.string.waiting));
        dashboardViewModel.queryDevsInfo(currentSelectShareDevInfo.getDeviceId());
    }

    /**
     * Marks the fetched record as a shared device and attaches the share before it is used. State
     * shareState_share switches to the key at once. State shareState_sharing goes through
     * confirmSelectDev, which first tells the server the share is in use. Any other state is
     * refused.
     */
    private void handleShareDevClickAfterGetDevInfo(GetDevResp getDevResp) {
        if (currentSelectShareDevInfo == null || getDevResp == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_item_bean_invalid);
            return;
        }
        getDevResp.setSharedDev(true);
        getDevResp.setShareDevInfo(currentSelectShareDevInfo);
        if (ShareDevInfo.shareState_share.equals(currentSelectShareDevInfo.getState())) {
            dismissDialog();
            handleSwitchDevAfterConfirm(getDevResp);
        } else if (ShareDevInfo.shareState_sharing.equals(currentSelectShareDevInfo.getState())) {
            confirmSelectDev(getDevResp);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_share_dev_state_invalid);
        }
    }

    /**
     * Sends the share-use request with the share's ID and the current user's ID. The reply comes
     * back as exeType_make_share_use, and onMakeShareUseRes then switches to the key.
     */
    private void setShareDevUsedState(GetDevResp getDevResp) {
        UserInfoBean currentUserInfoBean = LoginManager.getCurrentUserInfo();
        if (currentUserInfoBean == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), R.string.str_current_userinfo_null);
            return;
        }
        showProgressDialog(getString(R.string.waiting));
        this.dashboardViewModel.sendShareDevUseReq(currentSelectShareDevInfo.getId(), currentUserInfoBean.getId(), getDevResp);
    }

    /**
     * Result of the server bind. On "1" the progress dialog stays open, because the BLE
     * configuration steps follow. Any other code closes it and shows the mapped error text.
     */
    private void onBindDevResChanged(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_bind)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        if (String.valueOf(1).equals(exeRes)) {
            handleAfterBind_setConfig(res);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_bind_fail, ""), exeRes));
        }
    }

    /**
     * Leaves the screen at once when the context, host activity or returned record is missing, or
     * when the record has no model command, since there is nothing to configure. Otherwise it
     * sends SETCONFIG. If the service still has to bind, currentFlow is already flow_bind from
     * checkBindInfoEdit, so handleBindServerOK runs the configuration.
     */
    private void handleAfterBind_setConfig(ExeResBean res) {
        if (getContext() == null || holdActivity == null || res == null || res.data == null) {
            dismissDialog();
            onBindOK_afterSetConfig();
            return;
        }
        getDevResp_afterBind = (GetDevResp) res.data;
        if (getDevResp_afterBind.getModelCommand() == null || getDevResp_afterBind.getModelCommand().isEmpty()) {
            dismissDialog();
            onBindOK_afterSetConfig();
            return;
        }
        if (mBluetoothService == null) {
            this.bindService(getContext());
        } else {
            exeSetConfigAfterBind();
        }
    }

    /**
     * Navigates back only while the view exists, because requireView throws once the view is
     * destroyed and these callbacks can arrive late.
     */
    private void onBindOK_afterSetConfig() {
        if (getView() != null) {
            Navigation.findNavController(requireView()).navigateUp();
        }
    }

    /**
     * Sends SETCONFIG with the given device's model command, for results shown by a search. The
     * success callback and both failure callbacks continue to exeGenWriteAfterSetConfigCMD, which
     * works on getDevResp_afterBind instead of this device and stops when that is null.
     */
    private void exeSetConfigAfterBind(GetDevResp getDevResp) {
        if (mBluetoothService == null) {
            return;
        }
        DevConfigBean devConfigBean = new DevConfigBean();
        devConfigBean.model = getDevResp.getModelCommand();
        mBluetoothService.execOper_SETCONFIG(null, getDevResp.getMac(), devConfigBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onSyncFail(int code) {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onSyncFail2(int code, byte errorCode) {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String macAddress) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String macAddress) {

            }
        });
    }

    /**
     * SETCONFIG for the device just bound. Callers reach it only with the service bound and
     * getDevResp_afterBind set. A failed configuration does not stop the flow: the success
     * callback and both failure callbacks go on to the general write.
     */
    private void exeSetConfigAfterBind() {
        DevConfigBean devConfigBean = new DevConfigBean();
        devConfigBean.model = getDevResp_afterBind.getModelCommand();
        mBluetoothService.execOper_SETCONFIG(null, getDevResp_afterBind.getMac(), devConfigBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onSyncFail(int code) {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onSyncFail2(int code, byte errorCode) {
                exeGenWriteAfterSetConfigCMD();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String macAddress) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String macAddress) {

            }
        });
    }

    /**
     * Last BLE step after a bind. It needs a non-empty MAC on the bound record. It sends a general
     * write in mode_unbind_all with no string payload (length 0). Success or either failure closes
     * the progress dialog and navigates back.
     */
    private void exeGenWriteAfterSetConfigCMD() {
        if (getDevResp_afterBind == null) {
            return;
        }
        if (getDevResp_afterBind.getMac() == null) {
            return;
        }
        if (getDevResp_afterBind.getMac().isEmpty()) {
            return;
        }
        GenWriteReqDataBean reqBean = new GenWriteReqDataBean();
        reqBean.mode = GenWriteReqDataBean.mode_unbind_all;
        reqBean.strBytesLen = 0;
        mBluetoothService.sendGenWriteCmd(null, getDevResp_afterBind.getMac(), reqBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                onBindOK_afterSetConfig();
            }

            @Override
            public void onSyncFail(int code) {
                dismissDialog();
                onBindOK_afterSetConfig();
            }

            @Override
            public void onSyncFail2(int code, byte errorCode) {
                dismissDialog();
                onBindOK_afterSetConfig();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String macAddress) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String macAddress) {

            }
        });
    }

    /**
     * Result of the bound-device query. Success chains the shared query and leaves the progress
     * dialog for that result to close. Failure closes the dialog and shows a toast.
     */
    private void onQueryBindDevResChanged(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_query_dev)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        if (String.valueOf(1).equals(exeRes)) {
            dashboardViewModel.queryShareDevsInServer(ShareDevInfo.shareState_multi_sharing_share);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
        }
    }

    /**
     * Result of the shared-device query. Any non-pending result closes the progress dialog and
     * ends the shared list's refresh. On success the list is replaced, and the no-key layout is
     * hidden when the list is not empty.
     */
    private void onQueryShareDevResChanged(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_query_share_dev)) {
            ViseLog.d("QueryShareDevRes: bean null");
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            ViseLog.d("QueryShareDevRes: res code default");
            return;
        }
        dismissDialog();
        binding.refreshLayoutShare.finishRefresh();
        if (!String.valueOf(1).equals(exeRes)) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
            return;
        }
        ArrayList<ShareDevInfo> arrayList = dashboardViewModel.getSharedDevList();
        if (arrayList == null || arrayList.isEmpty()) {
            autoKeyListShare.clear();
        } else {
            if (binding.layoutNoKey.getVisibility() == View.VISIBLE) {
                binding.layoutNoKey.setVisibility(View.GONE);
            }
            autoKeyListShare.clear();
            autoKeyListShare.addAll(arrayList);
        }
        autoKeyShareRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Result of the server unbind. On "1" the BLE clean-up step follows with the progress dialog
     * still open; any other code closes it and shows a failure toast.
     */
    private void onUnbindDevRes(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_unbind_dev)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        if (String.valueOf(1).equals(exeRes)) {
            handleAfterUnBindInServer_GenWrite(res);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_unbind_fail));
        }
    }

    /**
     * Result of cancelling a share. On "1" the row is removed from the shared list; any other code
     * closes the progress dialog and shows a failure toast.
     */
    private void onUnbindShareDevRes(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_cancelShare)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        if (String.valueOf(1).equals(exeRes)) {
            handleAfterUnBindNormalShareInServer(res);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_unbind_fail));
        }
    }

    /**
     * Finds the cancelled share in the shared list by its ID. When the context, host activity or
     * returned data is missing, it only reports success. When no row matches, it returns without
     * changing the list.
     */
    private void handleAfterUnBindNormalShareInServer(ExeResBean res) {
        if (getContext() == null || holdActivity == null || res == null || res.data == null) {
            dismissDialog();
            onUnBindOK();
            return;
        }
        ShareDevInfo sharedDevInfo = (ShareDevInfo) res.data;
        String mac = sharedDevInfo.getDeviceMac();
        String id = sharedDevInfo.getId();
        int index = -1;
        for (int i = 0; i < autoKeyListShare.size(); i++) {
            String id1 = autoKeyListShare.get(i).getId();
            if (id1 != null && id1.equals(id)) {
                index = i;
                break;
            }
        }
        ViseLog.d("unbond remove index: " + index);
        ViseLog.d("unbond remove mac  : " + mac);
        if (index == -1) {
            return;
        }
        autoKeyListShare.remove(index);
        // Rows carry their position as a tag, so the rows after the removed one must be rebound.
        // With 4 rows and index 1 removed, notifyItemRangeChanged(1, 2) rebinds the two rows that
        // moved up.
        autoKeyShareRecyclerViewAdapter.notifyItemRemoved(index);
        autoKeyShareRecyclerViewAdapter.notifyItemRangeChanged(index, autoKeyListShare.size() - index);
        if (currentFlow == flow_unbind_share_normal) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_del_ok);
            dismissDialog();
            return;
        }
        // A super share also needs a BLE write that removes this user from the key. It waits for
        // the service to bind when needed, and handleBindServerOK has a matching branch.
        if (currentFlow == flow_unbind_share_super) {
            if (mBluetoothService == null) {
                ViseLog.i("exe BluetoothService null");
                this.bindService(getContext());
            } else {
                exeGenWriteAfterUnBind_shareSuper();
            }
        }
    }

    private void onUnBindOK() {
        ToastCommon.showToastInCenter(getContext(), R.string.str_unbind_ok);
    }

    /**
     * The server unbind is done; the BLE clean-up runs next. When the service still has to bind,
     * currentFlow is flow_unbind from the confirm dialog, so handleBindServerOK calls
     * exeGenWriteAfterUnBind.
     */
    private void handleAfterUnBindInServer_GenWrite(ExeResBean res) {
        if (getContext() == null || holdActivity == null || res == null || res.data == null) {
            dismissDialog();
            onUnBindOK();
            return;
        }
        if (mBluetoothService == null) {
            ViseLog.i("exe BluetoothService null");
            this.bindService(getContext());
        } else {
            exeGenWriteAfterUnBind();
        }
    }

    /**
     * Sends the BLE unbind only when the key was connected at confirm time; otherwise it reports
     * success at once. It sends a general write in mode_unbind_all with an empty payload to the
     * selected key's MAC. Success or either failure reports success, because the server unbind has
     * already gone through.
     */
    private void exeGenWriteAfterUnBind() {
        ViseLog.i("exe gen write");
        if (autoKeyBond_selected == null || !autoKeyBond_selected_isConnected) {
            dismissDialog();
            onUnBindOK();
            return;
        }
        GenWriteReqDataBean reqBean = new GenWriteReqDataBean();
        reqBean.mode = GenWriteReqDataBean.mode_unbind_all;
        reqBean.strBytesLen = 0;
        mBluetoothService.sendGenWriteCmd(null, autoKeyBond_selected.getMac(), reqBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail(int code) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail2(int code, byte errorCode) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String macAddress) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String macAddress) {

            }
        });
    }

    /**
     * Removes only the current user from a shared key. The write uses mode_unbind_one with the
     * current user ID as payload, and strBytesLen is the length of that payload. It goes to the
     * MAC of currentSelectShareDevInfo. Every sync outcome closes the dialog and reports success.
     */
    private void exeGenWriteAfterUnBind_shareSuper() {
        GenWriteReqDataBean reqBean = new GenWriteReqDataBean();
        reqBean.mode = GenWriteReqDataBean.mode_unbind_one;
        reqBean.STR = LoginManager.getCurrentUserId();
        reqBean.strBytesLen = reqBean.STR.length;
        ViseLog.i("exe gen share write");
        mBluetoothService.sendGenWriteCmd(null, currentSelectShareDevInfo.getDeviceMac(), reqBean, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail(int code) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onSyncFail2(int code, byte errorCode) {
                dismissDialog();
                onUnBindOK();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {

            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String macAddress) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String macAddress) {

            }
        });
    }

    /**
     * Result of the vehicle-brand query. The current LiveData value is marked handled by setting
     * exeRes to "0". On success the brand picker opens with the ViewModel's list. A failed or
     * empty result shows a toast instead.
     */
    private void onGetAutoFactoryRes(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_get_auto_factory)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        dismissDialog();
        if (String.valueOf(1).equals(exeRes)) {
            if (dashboardViewModel.getExeRes().getValue() != null) {
                dashboardViewModel.getExeRes().getValue().exeRes = "0";
            }
        } else {
            if (dashboardViewModel.getExeRes().getValue() != null) {
                dashboardViewModel.getExeRes().getValue().exeRes = "0";
            }
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_factory_fail));
            return;
        }
        ArrayList<AutoFactoryInfo> arrayList = dashboardViewModel.getAutoFactoryInfoList();
        if (arrayList == null || arrayList.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_factory_null));
            return;
        }
        handleShowAutoBrandSelector(arrayList);
    }

    /**
     * Result of the series query for a brand. It is marked handled the same way. On success the
     * series picker opens; a failure or an empty list gives a toast.
     */
    private void onGetAutoInfoRes(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_get_auto_Info)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        dismissDialog();
        if (dashboardViewModel.getExeRes().getValue() != null) {
            dashboardViewModel.getExeRes().getValue().exeRes = "0";
        }
        if (!String.valueOf(1).equals(exeRes)) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_Info_fail));
            return;
        }
        ArrayList<AutoInfo> arrayList = dashboardViewModel.getAutoInfoListByFactory();
        if (arrayList == null || arrayList.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_auto_Info_null));
            return;
        }
        handleShowAutoSelector(arrayList);
    }

    /**
     * Result of the single-device query started from a shared row. On success the progress dialog
     * stays open, because handleShareDevClickAfterGetDevInfo may go on to send a share-use
     * request. A null record or an error code closes it and shows a toast.
     */
    private void onQueryDevInfoRes(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_query_dev_one)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        if (dashboardViewModel.getExeRes().getValue() != null) {
            dashboardViewModel.getExeRes().getValue().exeRes = "0";
        }
        if (String.valueOf(1).equals(exeRes)) {
            GetDevResp getDevResp = (GetDevResp) res.data;
            if (getDevResp == null) {
                dismissDialog();
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
                return;
            }
            handleShareDevClickAfterGetDevInfo(getDevResp);
        } else {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_get_dev_Info_fail), exeRes));
        }
    }

    /**
     * Result of marking a share as in use. On success with a record, the app switches to that key;
     * otherwise it shows the mapped error text.
     */
    private void onMakeShareUseRes(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_make_share_use)) {
            return;
        }
        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        dismissDialog();
        if (dashboardViewModel.getExeRes().getValue() != null) {
            dashboardViewModel.getExeRes().getValue().exeRes = "0";
        }
        if (String.valueOf(1).equals(exeRes)) {
            GetDevResp getDevResp = (GetDevResp) res.data;
            if (getDevResp == null) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
                return;
            }
            handleSwitchDevAfterConfirm(getDevResp);
        } else {
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_get_dev_Info_fail), exeRes));
        }
    }

    /**
     * First step of binding a scanned key. It needs a logged-in user, Bluetooth ready according to
     * checkBluetooth, and a MAC on the scanned item. It then asks the server whether that MAC is
     * already bound; onCheckIsBindDevRes handles the answer.
     */
    private void checkDevForBeforeBind(AutoInfoBean autoInfoBean, AutoKeyItemBean autoKeyItemBean) {
        if (getActivity() == null) {
            return;
        }
        if (!LoginManager.isLoginState()) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_bind_not_login);
            return;
        }
        if (!checkBluetooth()) {
            return;
        }
        if (autoKeyItemBean.getAutoKeyMac() == null || autoKeyItemBean.getAutoKeyMac().isEmpty()) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_item_dev_id_null);
            return;
        }
        showProgressDialog(getString(R.string.bleDev_connecting));
        dashboardViewModel.isDevBindInServer(autoKeyItemBean.getAutoKeyMac());
    }

    /**
     * A key already bound on the server is refused. An unbound key moves on to the BLE device-info
     * read. Error codes and missing data close the progress dialog with a toast.
     */
    private void onCheckIsBindDevRes(ExeResBean res) {
        if (res == null || !res.exeType.equals(DashboardViewModel.exeType_is_bind_dev)) {
            return;
        }

        String exeRes = res.exeRes;
        if ("0".equals(exeRes)) {
            return;
        }
        if (!String.valueOf(1).equals(exeRes)) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_query_fail), exeRes));
            return;
        }
        if (getContext() == null || holdActivity == null || res.data == null) {
            dismissDialog();
            ToastCommon.showToastInCenter_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_query_fail), exeRes));
            return;
        }
        DevIsBindResp devIsBindResp = (DevIsBindResp) res.data;
        if (devIsBindResp.isBind()) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_dev_bound_already));
            return;
        }
        GetDevInfoBeforeBind();
    }

    /**
     * Sets flow_get_info_before_bind before any service bind, so handleBindServerOK knows to read
     * device info once the service is ready.
     */
    private void GetDevInfoBeforeBind() {
        if (getContext() == null || holdActivity == null) {
            dismissDialog();
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
            return;
        }
        currentFlow = flow_get_info_before_bind;
        if (mBluetoothService == null) {
            this.bindService(getContext());
        } else {
            exeGetDevInfoBleCMDBeforeBind();
        }
    }

    /**
     * Reads device info over BLE from the selected scanned key, looking up its connection by MAC.
     * The bind dialog opens only from onDeviceInfo, pre-filled from autoInfoBean_old.
     * onSyncComplete only closes the progress dialog, and the failure callbacks show the error
     * code.
     */
    private void exeGetDevInfoBleCMDBeforeBind() {
        if (autoKeyItemBean_selected == null) {
            dismissDialog();
            return;
        }
        String mac = autoKeyItemBean_selected.getAutoKeyMac();
        BluetoothLeDevice bluetoothLeDevice = mBluetoothService.searchConnectedDevice2(mac);
        mBluetoothService.getBleDevInfo(bluetoothLeDevice, mac, new IDeviceSyncCallback() {
            @Override
            public void onSyncComplete() {
                ViseLog.i(" getBleDevInfo Complete: ");
                dismissDialog();
            }

            @Override
            public void onSyncFail(int code) {
                ViseLog.i("getInfo cmd err: " + code);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_read_local_dev_info_fail, code));
                dismissDialog();
            }

            @Override
            public void onSyncFail2(int code, byte errorCode) {
                ViseLog.i("getInfo cmd err: " + errorCode);
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_read_local_dev_info_fail, errorCode));
                dismissDialog();
            }

            @Override
            public void onDeviceInfo(DevInfoBean devInfoBean) {
                dismissDialog();
                handlePrepareForBind(autoInfoBean_old, autoKeyItemBean_selected);
            }

            @Override
            public void onDeviceVersion(DevVersionBean devVersionBean) {

            }

            @Override
            public boolean onDeviceNeedUpdate(String macAddress) {
                return false;
            }

            @Override
            public void onDeviceUpdating(float progress, String macAddress) {

            }
        });
    }

    /**
     * Shows the vehicle-details dialog for binding. The bean to send starts with the scanned key's
     * MAC and name. When earlier details exist, they pre-fill the fields and supply autoClassID.
     * The dialog cannot be cancelled, so it closes only through its two buttons.
     */
    private void handlePrepareForBind(AutoInfoBean autoInfoBean, AutoKeyItemBean autoKeyItemBean) {
        if (getActivity() == null) {
            return;
        }
        if (!LoginManager.isLoginState()) {
            ToastCommon.showToastInCenter(getActivity(), R.string.str_bind_not_login);
            return;
        }
        if (!checkBluetooth()) {
            return;
        }
        AutoInfoBean autoInfoBean_input = new AutoInfoBean();
        autoInfoBean_input.autoKeyMac = autoKeyItemBean.getAutoKeyMac();
        autoInfoBean_input.autoKeyName = autoKeyItemBean.getAutoKeyName();
        if (autoInfoBean != null) {
            ed_auto_brand.setText(autoInfoBean.autoBrand);
            ed_auto_class.setText(autoInfoBean.autoClass);
            ed_auto_date.setText(autoInfoBean.autoReleaseDate);
            ed_auto_ID.setText(autoInfoBean.autoID);
            autoInfoBean_input.autoClassID = autoInfoBean.autoClassID;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A View can have only one parent, so the reused form is removed from the previous
        // dialog's window. Adding it to the new dialog would otherwise throw
        // IllegalStateException.
        if (view_dialog_bind_edit.getParent() != null) {
            ((ViewGroup) view_dialog_bind_edit.getParent()).removeView(view_dialog_bind_edit);
        }
        builder.setView(view_dialog_bind_edit);
        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog_background);
        }
        // The window is stretched to full width with wrap-content height, and 50 px of horizontal
        // padding on the decor view keeps a margin at the screen edges.
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setLayout(attrs.width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialogWindow.getDecorView().setPadding(50, 0, 50, 0);
        }
        // Listeners are set again for every dialog, so they point at this dialog and this input
        // bean rather than at earlier ones.
        view_dialog_bind_edit.findViewById(R.id.btnCancel).setOnClickListener(view -> alertDialog.dismiss());
        view_dialog_bind_edit.findViewById(R.id.btnConfirm).setOnClickListener(view -> {
            autoInfoBean_input.autoBrand = ed_auto_brand.getText().toString();
            autoInfoBean_input.autoClass = ed_auto_class.getText().toString();
            autoInfoBean_input.autoReleaseDate = ed_auto_date.getText().toString();
            autoInfoBean_input.autoID = ed_auto_ID.getText().toString();
            // A series picked in this session replaces the autoClassID copied from the earlier
            // details.
            if (autoInfo_selected != null) {
                autoInfoBean_input.autoClassID = autoInfo_selected.getId();
            }
            checkBindInfoEdit(alertDialog, autoInfoBean_input);
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Stores the entered details first, so they pre-fill the next dialog even when validation
     * fails. All four fields must be non-empty. A valid form closes the dialog, marks the flow as
     * flow_bind and sends the server bind; onBindDevResChanged handles the result.
     */
    private void checkBindInfoEdit(AlertDialog alertDialog, AutoInfoBean autoInfoBean) {
        this.autoInfoBean_old = autoInfoBean;
        if (autoInfoBean.autoBrand.isEmpty() || autoInfoBean.autoClass.isEmpty() || autoInfoBean.autoReleaseDate.isEmpty() || autoInfoBean.autoID.isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), R.string.str_bind_info_null);
            return;
        }
        alertDialog.dismiss();
        showProgressDialog("");
        currentFlow = flow_bind;
        dashboardViewModel.exeBindInServer(autoInfoBean);
    }

    /**
     * Resumes the pending flow once the BLE service is bound. Each flow that found
     * mBluetoothService null set currentFlow before it called bindService, and this chooses the
     * next BLE step from that value.
     */
    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK  " + currentFlow);
        if (currentFlow == flow_refresh) {
            scanDev();
        } else if (currentFlow == flow_bind) {
            exeSetConfigAfterBind();
        } else if (currentFlow == flow_unbind) {
            exeGenWriteAfterUnBind();
        } else if (currentFlow == flow_unbind_share_super) {
            exeGenWriteAfterUnBind_shareSuper();
        } else if (currentFlow == flow_get_info_before_bind) {
            exeGetDevInfoBleCMDBeforeBind();
        }
    }

    /**
     * Scanning needs location services on and the Bluetooth adapter enabled. Either failure ends
     * the refresh spinner, and when Bluetooth is off the no-key layout is shown if all three lists
     * are empty. If both checks pass, permissions are checked next and the scan starts from there.
     */
    private void checkBluetoothAndScan() {
        if (!BleUtil.isLocationEnable(getContext())) {
            ToastCommon.showToastInCenter(getContext(), R.string.local_server_not_open);
            this.binding.refreshLayout.finishRefresh();
            return;
        }
        BluetoothAdapter adapter;
        BluetoothManager bluetoothManager = (BluetoothManager) getContext().getSystemService(Service.BLUETOOTH_SERVICE);
        adapter = bluetoothManager.getAdapter();
        if (!adapter.isEnabled()) {
            this.binding.refreshLayout.finishRefresh();
            ToastCommon.showToastInCenter(getContext(), R.string.local_BlueTooth_not_open);
            if (autoKeyItemBeans_unbond.size() == 0 && autoKeyItemBeans_bond.size() == 0 && autoKeyListShare.size() == 0) {
                binding.layoutNoKey.setVisibility(View.VISIBLE);
            } else {
                binding.layoutNoKey.setVisibility(View.GONE);
            }
            return;
        }

        // 检查权限BLUETOOTH_SCAN
        checkPermissions11111();
    }

    /**
     * Starts the scan, binding the BLE service first when needed, in which case handleBindServerOK
     * scans under flow_refresh. Without the host activity it only ends the spinner, and that is
     * wrapped because the binding may already be gone.
     */
    private void prepareScanDev() {
        if (holdActivity == null) {
            try {
                binding.refreshLayout.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (mBluetoothService == null) {
            this.bindService(getContext());
        } else {
            scanDev();
        }
    }

    /**
     * Stops scanning when the screen leaves the foreground, so the scan does not keep running in
     * the background.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelScan();
    }

    /**
     * Also ends the refresh spinner, so a scan stopped by a tap or by onPause does not leave it
     * spinning.
     */
    private void cancelScan() {
        binding.refreshLayout.finishRefresh();
        if (mBluetoothService != null) {
            this.mBluetoothService.cancelScan();
        }
    }

    /**
     * Closes existing BLE connections, then scans for 10 seconds (10 * 1000 ms). onStartScan
     * empties the unbound list. Each reported device whose MAC is already in the shared or bound
     * list is skipped; any other device is added.
     */
    private void scanDev() {
        mBluetoothService.closeConnect();
        mBluetoothService.scanDevice(10 * 1000, new IDeviceScanCallback() {
            @Override
            public void onStartScan() {
                binding.layoutNoKey.setVisibility(View.GONE);
                autoKeyItemBeans_unbond.clear();
                autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
            }

            @Override
            public void onScanTimeOut() {
                dismissDialog();
                // The timeout can arrive after onDestroyView has set binding to null, so views are
                // used only while the binding still exists.
                if (binding == null || binding.refreshLayout == null) {
                    return;
                }
                binding.refreshLayout.finishRefresh();
                // The no-key layout is shown only when all three lists are empty after the scan.
                if (autoKeyItemBeans_unbond.size() == 0 && autoKeyItemBeans_bond.size() == 0 && autoKeyListShare.size() == 0) {
                    binding.layoutNoKey.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutNoKey.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScanning(BluetoothLeDevice bluetoothLeDevice) {
                AutoKeyItemBean autoKeyItemBean = new AutoKeyItemBean();
                autoKeyItemBean.setBluetoothLeDevice(bluetoothLeDevice);
                String mac = bluetoothLeDevice.getAddress();
                if (dashboardViewModel.isInSharedDevList(mac)) {
                    return;
                }
                if (dashboardViewModel.isInBindDevList(mac)) {
                    return;
                }
                if (binding.layoutNoKey.getVisibility() == View.VISIBLE) {
                    binding.layoutNoKey.setVisibility(View.GONE);
                }
                autoKeyItemBeans_unbond.add(autoKeyItemBean);
                autoKeyUnbondRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initBindDevList() {
        LinearLayout.LayoutParams layoutParamsLogOut = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsLogOut.height = UI_Utils.dip2px_2(getContext(), 34);
        // The bound list follows the ViewModel's LiveData. A null or empty list clears the rows;
        // otherwise the content is replaced with the new list.
        dashboardViewModel.getBindDevList().observe(getViewLifecycleOwner(), new Observer<ArrayList<GetDevResp>>() {
            @Override
            public void onChanged(ArrayList<GetDevResp> list) {
                if (list == null || list.isEmpty()) {
                    autoKeyItemBeans_bond.clear();
                    autoKeyBondRecyclerViewAdapter.notifyDataSetChanged();
                    return;
                }
                autoKeyItemBeans_bond.clear();
                autoKeyItemBeans_bond.addAll(list);
                autoKeyBondRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A shared key first reports its use to the server, and the switch happens in
     * onMakeShareUseRes. An owned key switches at once.
     */
    private void confirmSelectDev(GetDevResp getDevResp) {
        if (getDevResp.isSharedDev()) {
            setShareDevUsedState(getDevResp);
        } else {
            dismissDialog();
            handleSwitchDevAfterConfirm(getDevResp);
        }
    }

    /**
     * Makes the key the current device: the stored device info is cleared, this record is saved,
     * the BLE state for its MAC is cleared through ViseBluetooth2, and the screen navigates back.
     */
    private void handleSwitchDevAfterConfirm(GetDevResp getDevResp) {
        LocalDevInfoManager.clearLocalDevInfo();
        LocalDevInfoManager.saveLocalCurrentAutoInfo(getDevResp);
        ViseBluetooth2.getInstance().clear(getDevResp.getMac());
        if (getView() != null) {
            Navigation.findNavController(requireView()).navigateUp();
        }
    }

    /**
     * Asks before unbinding a bound key, which needs both a MAC and an ID. When the key is the
     * current one, is connected, and has sense type far, near or middle, the user gets an
     * explanation and no unbind dialog. Otherwise a confirmation in red text opens, with its
     * confirm button locked by a countdown.
     */
    private void confirmUnbindDev(final GetDevResp getDevResp) {
        if (getContext() == null || getDevResp == null ||
                getDevResp.getMac() == null || getDevResp.getMac().isEmpty() ||
                getDevResp.getId() == null || getDevResp.getId().isEmpty()) {
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_dev_info_null));
            return;
        }
        GetDevResp currentDevInfo = dashboardViewModel.getCurrentDevInfo();
        if (currentDevInfo != null && getDevResp.getMac().equals(currentDevInfo.getMac())) {
            if (ViseBluetooth2.getInstance().isConnected(getDevResp.getMac())) {
                int type = dashboardViewModel.getDevSenseType();
                if (type == DevInfoBean.dev_auto_sense_type_far ||
                        type == DevInfoBean.dev_auto_sense_type_near ||
                        type == DevInfoBean.dev_auto_sense_type_middle) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.dialog_tip);
                    builder.setMessage(R.string.str_unbind_check_sense_fail);
                    builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog_SenseType = builder.create();
                    alertDialog_SenseType.setCancelable(true);
                    alertDialog_SenseType.show();
                    return;
                }
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.dialog_tip);
        String confirmStr = getString(R.string.str_title_unbind_notify_2);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(confirmStr);
        ForegroundColorSpan foregroundColorSpan_Red = new ForegroundColorSpan(Color.RED);
        spannableStringBuilder.setSpan(foregroundColorSpan_Red, 0, confirmStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setMessage(spannableStringBuilder);
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                showProgressDialog(getString(R.string.waiting));
                // Connection state is captured at confirm time, because exeGenWriteAfterUnBind
                // runs after the server call and uses it to decide whether to send the BLE write.
                autoKeyBond_selected_isConnected = isDevConnected(getDevResp.getMac());
                currentFlow = flow_unbind;
                dashboardViewModel.exeUnBindDevsInServer(getDevResp.getMac(), getDevResp.getId());
            }
        });
        alertDialog_unbind = builder.create();
        alertDialog_unbind.setCancelable(false);
        alertDialog_unbind.setCanceledOnTouchOutside(false);
        alertDialog_unbind.show();
        // The button starts disabled and the handler enables it when the countdown reaches 0.
        Button confirmButton = alertDialog_unbind.getButton(DialogInterface.BUTTON_POSITIVE);
        confirmButton.setEnabled(false);
        timerTask = getTimerTask();
        countDownInit = 5;
        // The first tick comes after 1 s and then every 1 s. The labels show 4, 3, 2, 1, and at 0
        // the button is enabled about 5 s after the dialog opens, and the handler cancels the
        // task.
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Each tick runs on the Timer thread and passes the new count to the main-thread handler. Once
     * the count is 0 it is not decremented again, so any tick before cancellation sends 0 again.
     */
    private TimerTask getTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                if (countDownInit == 0) {
                    message.arg1 = countDownInit;
                } else {
                    countDownInit--;
                    message.arg1 = countDownInit;
                }
                handler.sendMessage(message);
            }
        };
    }

    /**
     * Brand picker in a dialog, with a letter side bar. The list is shown in the order given; it
     * is not sorted here. Tapping a row selects that brand, fills the brand field and closes the
     * dialog.
     */
    private void handleShowAutoBrandSelector(List<AutoFactoryInfo> autoInfoDBList) {
        View sideBarListView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_with_sidebar, (ViewGroup) getActivity().findViewById(R.id.layout_root_list_sidebar));
        WaveSideBar sideBar = sideBarListView.findViewById(R.id.sideBar);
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

        RecyclerView rvAutoBrand = sideBarListView.findViewById(R.id.rv_auto_brand);
        // Both pickers store their layout manager in the same field, so the side bar scrolls
        // whichever picker was created last.
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvAutoBrand.setLayoutManager(manager);
        mAdapter = new AutoFactorySortAdapter(getContext(), autoInfoDBList);
        rvAutoBrand.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((view, position) -> {
            //选中哪个item位置，则拿到该位置所对应的集合的数据
            AutoFactoryInfo brandinfo = autoInfoDBList.get(position);
            autoFactoryInfo_selected = brandinfo;
            ed_auto_brand.setText(brandinfo.getName());
            materialDialog_autoFactory.dismiss();
        });
        mDecoration = new AutoFactoryTitleItemDecoration(getContext(), autoInfoDBList);
        //如果add两个，那么按照先后顺序，依次渲染。
        rvAutoBrand.addItemDecoration(mDecoration);//悬停
        // 添加分割线
        rvAutoBrand.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        materialDialog_autoFactory = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog_autoFactory.negativeButton(R.string.text_cancel, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                return null;
            }
        });
        DialogCustomViewExtKt.customView(materialDialog_autoFactory, null, sideBarListView, false, false, true, true);
        materialDialog_autoFactory.cancelOnTouchOutside(false);
        materialDialog_autoFactory.show();
    }

    /**
     * Series picker, built the same way as the brand picker. The list is sorted in place by pinyin
     * before the adapter is created, so the click position indexes the same order the adapter
     * shows. Because the sort is in place, the caller's list is reordered too.
     */
    private void handleShowAutoSelector(List<AutoInfo> autoInfoDBList) {
        View sideBarListView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_with_sidebar, (ViewGroup) getActivity().findViewById(R.id.layout_root_list_sidebar));
        WaveSideBar sideBar = sideBarListView.findViewById(R.id.sideBar);
        sideBar.setOnTouchLetterChangeListener(new WaveSideBar.OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                //该字母首次出现的位置
                int position = mAdapter_auto.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    manager.scrollToPositionWithOffset(position, 0);
                }

            }
        });

        RecyclerView rvAutoBrand = sideBarListView.findViewById(R.id.rv_auto_brand);
        Collections.sort(autoInfoDBList, mComparator);//按照拼音首字母排序
        manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvAutoBrand.setLayoutManager(manager);
        mAdapter_auto = new AutoInfoSortAdapter(getContext(), autoInfoDBList);
        rvAutoBrand.setAdapter(mAdapter_auto);
        mAdapter_auto.setOnItemClickListener((view, position) -> {
            //选中哪个item位置，则拿到该位置所对应的集合的数据
            AutoInfo brandinfo = autoInfoDBList.get(position);
            autoInfo_selected = brandinfo;
            ed_auto_class.setText(brandinfo.getName());
            materialDialog_autoInfo.dismiss();
        });
        mDecoration_autoInfo = new AutoInfoTitleItemDecoration(getContext(), autoInfoDBList);
        //如果add两个，那么按照先后顺序，依次渲染。
        rvAutoBrand.addItemDecoration(mDecoration_autoInfo);//悬停
        // 添加分割线
        rvAutoBrand.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        materialDialog_autoInfo = new MaterialDialog(getActivity(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog_autoInfo.negativeButton(R.string.text_cancel, null, new Function1<MaterialDialog, Unit>() {
            @Override
            public Unit invoke(MaterialDialog materialDialog) {
                materialDialog.dismiss();
                return null;
            }
        });
        DialogCustomViewExtKt.customView(materialDialog_autoInfo, null, sideBarListView, false, false, true, true);
        materialDialog_autoInfo.cancelOnTouchOutside(false);
        materialDialog_autoInfo.show();
    }

    /**
     * After any permission denial the refresh spinner is stopped, because no scan will follow.
     */
    @Override
    protected void checkPermissions_onHaveDeny() {
        super.checkPermissions_onHaveDeny();
        binding.refreshLayout.finishRefresh();
    }

    @Override
    public void onPermissionGranted(String permission) {
        ViseLog.i("onPermissionGranted: " + permission);
    }

    /**
     * When every permission is granted, the main refresh runs again, which rechecks Bluetooth and
     * starts the scan.
     */
    @Override
    public void onAllPermissionGranted(String[] permissions) {
        super.onAllPermissionGranted(permissions);
        this.binding.refreshLayout.autoRefresh();
    }

    /**
     * Unbinds the BLE service and drops the binding. Callbacks that come later either check
     * binding for null or dismiss dialogs only.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindService_fragment();
        binding = null;
        dismissDialog();
    }

    /**
     * Stops the countdown timer's thread. Because a cancelled Timer cannot be reused, this is done
     * only when the fragment instance itself is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Fine location is always requested. From Android 12 (API 31, Build.VERSION_CODES.S)
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are added. Only missing permissions are collected for
     * the prompt. When nothing is missing, the scan is prepared after a 1 s delay.
     */
    public void checkPermissions11111() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ViseLog.i("PermissionsResult: larger code-S");
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT};
        }
        List<String> permissionDeniedList = new ArrayList<>();
        for (String permission : permissions) {
            int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), permission);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onPermissionGranted(permission);
            } else {
                permissionDeniedList.add(permission);
            }
        }
        if (!permissionDeniedList.isEmpty()) {
            showBleDialog(getString(R.string.ble_ssid_permission), permissionDeniedList);
        } else {
            // scan after a short delay
            binding.refreshLayout.postDelayed(() -> {
                prepareScanDev();
            }, 1000);
        }
    }

    /**
     * Stores the decline, so the next time the screen opens it does not refresh on its own.
     */
    @Override
    public void onNotAllPermissionGranted(String[] permissionDeniedList) {
        super.onNotAllPermissionGranted(permissionDeniedList);
        SimpleConfig.setParam(getActivity(), "isAllowPermission", false);
    }

    /**
     * Explanation dialog shown before permissions are requested. It is created once and reused on
     * later prompts.
     */
    private TitlePop blePermissionPop;

    /**
     * Throttled through ComUtils.isFastClick1000 so repeated refreshes do not stack prompts. Allow
     * stores the flag as true, stops the spinner and requests only the missing permissions with
     * request code 12. Deny stores false and ends the refresh.
     */
    private void showBleDialog(String title, List<String> permissionDeniedList) {
        if (!ComUtils.isFastClick1000()) {
            return;
        }
        if (blePermissionPop == null) {
            blePermissionPop = new TitlePop();
        }
        blePermissionPop.setTitle(title);
        blePermissionPop.show(getActivity().getSupportFragmentManager(), "ble_dialog");
        blePermissionPop.setButtonListener(new TitlePop.ClickListener() {
            @Override
            public void allowClick() {
                SimpleConfig.setParam(getActivity(), "isAllowPermission", true);
                checkPermissions_onHaveDeny();
                String[] permissions = permissionDeniedList.toArray(new String[permissionDeniedList.size()]);
                requestPermissions(permissions, 12);
            }

            @Override
            public void denyClick() {
                if (blePermissionPop != null) {
                    blePermissionPop.dismiss();
                }
                SimpleConfig.setParam(getActivity(), "isAllowPermission", false);
                binding.refreshLayout.finishRefresh();
            }
        });
    }
}
