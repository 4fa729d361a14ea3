/*
 * Shows the user's server-bound devices in a pull-to-refresh list and passes a tapped device on to
 * the remote operation screen. On view creation it takes the activity-scoped DashboardViewModel
 * and DevRemoteOperViewModel, shows a waiting dialog and asks the dashboard model to query bound
 * devices. The list arrives through the model's bind-device LiveData, and each query outcome
 * arrives through its exe-result LiveData. The result observer closes the dialog and the refresh
 * animation, shows a toast on failure, and then resets the result to null so the same outcome is
 * not handled twice. A tapped row is written to the shared remote-operation model after
 * navigation, but only if its MAC passes the BLE attribute check.
 */
package com.yy.autokey.ui.remote;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brivovex.ble.AutoKeyBLEAttributes;
import com.solteto.commonlib.utils.UI_Utils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.adapter.AutoKeyUnbondRecyclerViewAdapter;
import com.yy.autokey.adapter.AutoKeybondRecyclerViewAdapter;
import com.yy.autokey.adapter.RemoteOperBindedRecyclerViewAdapter;
import com.yy.autokey.databinding.FragmentRemoteOperDevlistBinding;
import com.yy.autokey.domain.model.AutoKeyItemBean;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.DevRemoteOperActivity;
import com.yy.autokey.ui.dashboard.DashboardViewModel;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Methods called here without a definition, such as showProgressDialog, dismissDialog,
 * getRecyclerViewDivider, handleBindServerOK and unbindService_fragment, come from BaseBleFragment
 * or its ancestors.
 */
public class RemoteOperDevListFragment extends BaseBleFragment {

    private static final int flow_refresh = 0;
    private static final int flow_bind = 1;
    private static final int flow_unbind = 2;
    private static final int flow_unbind_share_normal = 3;
    private static final int flow_unbind_share_super = 4;
    private static final int flow_get_info_before_bind = 5;
    private int currentFlow = -1;

    private AutoKeyUnbondRecyclerViewAdapter autoKeyUnbondRecyclerViewAdapter;
    private RemoteOperBindedRecyclerViewAdapter remoteOperBindedRecyclerViewAdapter;
    private FragmentRemoteOperDevlistBinding binding;
    private DashboardViewModel dashboardViewModel;
    private ArrayList<AutoKeyItemBean> autoKeyItemBeans_unbond = new ArrayList<>(0);
    /**
     * The adapter receives this list at construction, so it is updated in place with clear and
     * addAll rather than reassigned; the row tags are indexes into it.
     */
    private ArrayList<GetDevResp> autoKeyItemBeans_bond = new ArrayList<>(0);
    private AutoKeyItemBean autoKeyItemBean_selected;
    /**
     * Holds the device last tapped in the bound list, looked up by the row's tag position.
     */
    private GetDevResp autoKeyBond_selected;
    private boolean autoKeyBond_selected_isConnected;

    private DevRemoteOperActivity holdActivity;
    private DevRemoteOperViewModel devRemoteOperViewModel;

    AlertDialog alertDialog_unbind;
    private String msgStr_confirmDialog = "";

    private GetDevResp getDevResp_afterBind;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Both ViewModels are scoped to the hosting activity, so query results and the selected
        // device are shared with the other fragments of that activity.
        dashboardViewModel = new ViewModelProvider(requireActivity()).get(DashboardViewModel.class);
        devRemoteOperViewModel = new ViewModelProvider(requireActivity()).get(DevRemoteOperViewModel.class);
        binding = FragmentRemoteOperDevlistBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        // holdActivity stays null when the fragment is hosted by any other activity type.
        if (getActivity() instanceof DevRemoteOperActivity) {
            holdActivity = (DevRemoteOperActivity) getActivity();
        }

        initView();

        return root;
    }

    private void initView() {
        msgStr_confirmDialog = getString(R.string.text_confirm);
        binding.ivBack.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });

        // The bound-list observer is registered before the adapter is built. LiveData dispatches
        // only once the view lifecycle reaches STARTED, which is after onCreateView returns, so
        // the adapter field is set by the time onChanged first uses it.
        initBindDevList();

        dashboardViewModel.getExeRes().observe(getViewLifecycleOwner(), new Observer<ExeResBean>() {
            @Override
            public void onChanged(ExeResBean exeResBean) {

                // A null value is the reset written at the end of this observer. The
                // setValue(null) there re-enters this callback and stops at this check.
                if (exeResBean == null || exeResBean.exeType == null) {
                    return;
                }

                // An exeRes of "0" is skipped here without being reset; onQueryBindDevResChanged
                // applies the same test.
                if ("0".equals(exeResBean.exeRes)) {
                    return;
                }

                ViseLog.d(" getExeType: " + exeResBean.exeType);
                ViseLog.d(" getExeRes: " + exeResBean.exeRes);

                // Only query-device results reach the handler. Bind and is-bind results fall
                // through to the null reset without any further handling.
                if (!DashboardViewModel.exeType_is_bind_dev.equals(exeResBean.exeType)
                        && !DashboardViewModel.exeType_bind.equals(exeResBean.exeType)
                        && DashboardViewModel.exeType_query_dev.equals(exeResBean.exeType)) {
                    onQueryBindDevResChanged(exeResBean);
                }

                // 重置标志
                dashboardViewModel.getExeRes().setValue(null);
            }
        });

        // Both click callbacks do the same work: the view tag holds the row position and is
        // unboxed to int to index the bound list. A tag that is null or not an Integer would
        // throw.
        remoteOperBindedRecyclerViewAdapter = new RemoteOperBindedRecyclerViewAdapter(autoKeyItemBeans_bond, getContext(), v -> {
            autoKeyBond_selected = autoKeyItemBeans_bond.get((int) v.getTag());
            handleOpenDevRemoteOperFragment(v, autoKeyBond_selected);
        }, v -> {
            autoKeyBond_selected = autoKeyItemBeans_bond.get((int) v.getTag());
            handleOpenDevRemoteOperFragment(v, autoKeyBond_selected);
        });

        binding.mdRecyclerviewBindList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewBindList.setAdapter(remoteOperBindedRecyclerViewAdapter);
        binding.mdRecyclerviewBindList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Pull-to-refresh only re-sends the server query; the spinner is stopped in
        // onQueryBindDevResChanged when the query-device result arrives.
        binding.refreshLayoutBindList.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 重新请求 绑定设备列表
                dashboardViewModel.queryBindDevsInServer();
            }
        });

        // The waiting dialog opened here is closed by dismissDialog in onQueryBindDevResChanged
        // once a query result other than "0" comes back.
        showProgressDialog(getString(R.string.waiting));
        dashboardViewModel.queryBindDevsInServer();
    }

    private void handleOpenDevRemoteOperFragment(View v, GetDevResp getDevResp) {

        // Devices whose MAC fails AutoKeyBLEAttributes.isValidMac are refused with a toast, and
        // neither navigation nor selection happens.
        if (!AutoKeyBLEAttributes.isValidMac(getDevResp.getMac())) {
            ToastCommon.showToastInCenter(getContext(), "old dev not support");
            return;
        }
        // The NavController is found from the clicked row view. The selection is then written to
        // the activity-scoped model shared with the other fragments.
        Navigation.findNavController(v).navigate(R.id.navigation_remote_oper);
        devRemoteOperViewModel.setSelectDevItemBean(getDevResp);
    }

    /**
     * Handles the outcome of the bound-device list query. "1" counts as success, and any other
     * value except "0" still ends the dialog and spinner but shows a failure toast. The device
     * list itself arrives separately through getBindDevList.
     */
    private void onQueryBindDevResChanged(ExeResBean exeResBean) {
        if (exeResBean != null && exeResBean.exeType.equals(DashboardViewModel.exeType_query_dev)) {
            String exeRes = exeResBean.exeRes;
            if ("0".equals(exeRes)) {
                return;
            }

            // Both the initial waiting dialog and a pull-to-refresh spinner end here, whichever of
            // them started the query.
            dismissDialog();
            binding.refreshLayoutBindList.finishRefresh();

            // The comparison is by string, so exeRes must be exactly "1" to count as success; for
            // example, "2" or "-1" both produce the failure toast.
            if (!String.valueOf(1).equals(exeRes)) {
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_query_fail));
            }
        }
    }

    private void onQueryDevInfoRes(ExeResBean exeResBean) {
        if (exeResBean != null && exeResBean.exeType.equals(DashboardViewModel.exeType_query_dev_one)) {
            String exeRes = exeResBean.exeRes;
            if ("0".equals(exeRes)) {
                return;
            }
            if (dashboardViewModel.getExeRes().getValue() != null) {
                dashboardViewModel.getExeRes().getValue().exeRes = "0";
            }
            GetDevResp getDevResp = (GetDevResp) exeResBean.data;
            if (String.valueOf(1).equals(exeRes)) {
                if (getDevResp == null) {
                    dismissDialog();
                    ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
                }
            } else {
                dismissDialog();
                ToastCommon.showToastInCenter_long(getContext(), ApiDataStateCode.getErrorCodeStr(getContext(), getString(R.string.str_get_dev_Info_fail), exeRes));
            }
        }
    }

    @Override
    protected void handleBindServerOK() {
        ViseLog.i("handleBindServerOK  " + currentFlow);
        if (flow_refresh == currentFlow) {
            showProgressDialog(getString(R.string.str_scaning));
        }
    }

    private void initBindDevList() {
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).height =
                UI_Utils.dip2px_2(getContext(), 34);
        // Each emission replaces the contents of the adapter's backing list. Null and empty
        // emissions both leave the list empty, so a failed or empty query clears any devices shown
        // earlier.
        dashboardViewModel.getBindDevList().observe(getViewLifecycleOwner(), new Observer<ArrayList<GetDevResp>>() {
            @Override
            public void onChanged(ArrayList<GetDevResp> bondDevList) {
                if (bondDevList != null  && !bondDevList.isEmpty()) {
                    autoKeyItemBeans_bond.clear();
                    autoKeyItemBeans_bond.addAll(bondDevList);
                    remoteOperBindedRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    autoKeyItemBeans_bond.clear();
                    remoteOperBindedRecyclerViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void confirmSelectDev(GetDevResp getDevResp) {
        if (!getDevResp.isSharedDev()) {
            dismissDialog();
        }
    }

    private TimerTask timerTask;
    private char countDownInit = 5;
    private final Timer timer = new Timer();
    @SuppressLint("HandlerLeak") Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Button positiveButton = alertDialog_unbind.getButton(AlertDialog.BUTTON_POSITIVE);
            if (msg.arg1 == 0) {
                positiveButton.setText(R.string.text_confirm);
                positiveButton.setEnabled(true);
                try {
                    timerTask.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String sb = msgStr_confirmDialog + "(" + msg.arg1 + ")";
                positiveButton.setText(sb);
            }
        }
    };

    private TimerTask getTimerTask() {
        TimerTask timerTask = new TimerTask() {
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
        return timerTask;
    }

    private void testView() {

        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).height =
                UI_Utils.dip2px_2(getContext(), 34);

        ArrayList<GetDevResp> bondList = new ArrayList<>(0);
        for (int i = 0; i < 100; i++) {
            GetDevResp autoKeyItemBean = new GetDevResp();
            autoKeyItemBean.setHphm("粤A1234" + i);
            autoKeyItemBean.setName("测试钥匙-" + i);
            autoKeyItemBean.setMac("85:70:10:00:00:15");
            bondList.add(autoKeyItemBean);
        }

        AutoKeybondRecyclerViewAdapter autoKeybondRecyclerViewAdapter = new AutoKeybondRecyclerViewAdapter(bondList, getContext(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        binding.mdRecyclerviewBindList.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewBindList.setAdapter(autoKeybondRecyclerViewAdapter);
        binding.mdRecyclerviewBindList.setLayoutManager(new LinearLayoutManager(getContext()));

        ArrayList<AutoKeyItemBean> list = new ArrayList<>(0);
        for (int i = 0; i < 32; i++) {
            AutoKeyItemBean autoKeyItemBean = new AutoKeyItemBean();
            autoKeyItemBean.setAutoKeyMac("85:70:10:00:00:0" + i);
            autoKeyItemBean.setAutoKeyName("AutoKey" + i);
            list.add(autoKeyItemBean);
        }

        ViseLog.d("list size " + list.size());
        AutoKeyUnbondRecyclerViewAdapter autoKeyUnbondRecyclerViewAdapter = new AutoKeyUnbondRecyclerViewAdapter(list, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.mdRecyclerviewContent.addItemDecoration(getRecyclerViewDivider(getContext(), R.drawable.item_divider_recyclerview));
        binding.mdRecyclerviewContent.setAdapter(autoKeyUnbondRecyclerViewAdapter);
        binding.mdRecyclerviewContent.setLayoutManager(new LinearLayoutManager(getContext()));

        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The base class's service is unbound while the fragment still exists; only the view is
        // going away here.
        unbindService_fragment();
        // The binding is dropped so the destroyed view hierarchy is not held between onDestroyView
        // and a later onCreateView, which inflates a new binding.
        binding = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the fragment's Timer ends its background thread and any scheduled tasks. A
        // cancelled Timer cannot be scheduled again, which fits the end of the fragment's life.
        timer.cancel();
    }
}
