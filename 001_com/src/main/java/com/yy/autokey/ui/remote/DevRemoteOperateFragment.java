/*
 * Drives a remote-control screen for the device held in the shared DevRemoteOperViewModel, showing
 * its plate number and cloud online state and offering open/close actions plus a remote-start
 * flow. Each button builds a DevRemoteOperRequest and hands it to HomeViewModel.devRemoteOperate;
 * results come back through the HomeViewModel exeRes LiveData observed in initView, which routes
 * them by exeType to onGetDevInfoFromCloudRes or onDevRemoteOper. onStart calls initBle to query
 * the cloud state, and onResume calls checkDeviceBind to decide whether the remote-start rows are
 * shown. initView must run in onCreateView before onStart and onResume, because it creates
 * mDialog, which both of those paths show.
 */
package com.yy.autokey.ui.remote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.brivovex.ble.SimpleConfig;
import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.databinding.FragmentDevRemoteOperBinding;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.DevRemoteOperRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseBleFragment;
import com.yy.autokey.ui.activity.AutoMapActivity;
import com.yy.autokey.ui.activity.DevRemoteOperActivity;
import com.yy.autokey.ui.activity.MapsActivity;
import com.yy.autokey.ui.home.HomeViewModel;
import com.yy.autokey.view.ProgressDialog;
import com.yy.base.PauseHandler;
import com.yy.base.utils.NetUtils;
import com.yy.base.utils.ToastCommon;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps the selected device, its MAC and the remote-start settings as fields. Click handlers and
 * network callbacks read them later, so their values depend on which observer or callback ran
 * last.
 */
public class DevRemoteOperateFragment extends BaseBleFragment  {
    private HomeViewModel homeViewModel;
    private DevRemoteOperViewModel devRemoteOperViewModel;

    private DevRemoteOperActivity holdActivity;
    private FragmentDevRemoteOperBinding binding;
    private String currentDevMac;
    private GetDevResp getDevRespSelected;
    private int retryTime = 0;
    private final int retryTime_max = 3;
    private Timer timer;
    TimerTask timerTask;
    TimerTask timerTask_cmd_release;
    private Timer timer_cmd_release;

    private ProgressDialog mDialog;
    private boolean isBindStartDevice = false;
    private String idString = "";
    /**
     * The default "1" is replaced in onResume by the saved preference and again by the server
     * value in checkDeviceBind.
     */
    private String remoteStartConfig = "1";
    private String remoteStartMethod = "1";

    /**
     * Both ViewModels are obtained from requireActivity(), so every fragment of the same activity
     * shares these instances and their selected-device LiveData.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        homeViewModel = new ViewModelProvider(requireActivity()).get(HomeViewModel.class);
        devRemoteOperViewModel = new ViewModelProvider(requireActivity()).get(DevRemoteOperViewModel.class);

        binding = FragmentDevRemoteOperBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        if(getActivity() instanceof DevRemoteOperActivity){
            holdActivity = (DevRemoteOperActivity) getActivity();
        }
        initData();
        initView();
        // The four open/close handlers differ only in the act constant. Each needs both the
        // LocalDevInfoManager cache flag and a selected device, otherwise it shows the no-device
        // toast and sends nothing.
        binding.itemOpenShort.setOnClickListener(v->{
            GetDevResp item = getDevRespSelected;
            if(!LocalDevInfoManager.isCacheOperDevInfo() || item == null){
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                return;
            }

            // The waiting dialog stays up until the exeRes observer receives the result and calls
            // dismissDialog.
            showProgressDialog(getString(R.string.waiting));
            DevRemoteOperRequest request = new DevRemoteOperRequest();
            request.setDeviceId(item.getId());
            request.setAct(DevRemoteOperRequest.act_open_short);
            request.setFreq(DevRemoteOperRequest.act_freq_1);
            homeViewModel.devRemoteOperate(request);

        });
        binding.itemOpenLong.setOnClickListener(v->{
            GetDevResp item = getDevRespSelected;
            if(!LocalDevInfoManager.isCacheOperDevInfo() || item == null){
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                return;
            }

            showProgressDialog(getString(R.string.waiting));
            DevRemoteOperRequest request = new DevRemoteOperRequest();
            request.setDeviceId(item.getId());
            request.setAct(DevRemoteOperRequest.act_open_long);
            request.setFreq(DevRemoteOperRequest.act_freq_1);
            homeViewModel.devRemoteOperate(request);
        });

        binding.itemCloseShort.setOnClickListener(v->{
            GetDevResp item = getDevRespSelected;
            if(!LocalDevInfoManager.isCacheOperDevInfo() || item == null){
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                return;
            }

            showProgressDialog(getString(R.string.waiting));
            DevRemoteOperRequest request = new DevRemoteOperRequest();
            request.setDeviceId(item.getId());
            request.setAct(DevRemoteOperRequest.act_close_short);
            request.setFreq(DevRemoteOperRequest.act_freq_1);

            homeViewModel.devRemoteOperate(request);
        });

        binding.itemCloseLong.setOnClickListener(v->{
            GetDevResp item = getDevRespSelected;
            if(!LocalDevInfoManager.isCacheOperDevInfo() || item == null){
                ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                return;
            }

            showProgressDialog(getString(R.string.waiting));
            DevRemoteOperRequest request = new DevRemoteOperRequest();
            request.setDeviceId(item.getId());
            request.setAct(DevRemoteOperRequest.act_close_long);
            request.setFreq(DevRemoteOperRequest.act_freq_1);

            homeViewModel.devRemoteOperate(request);
        });

        // Picks AutoMapActivity when the app reports isChinaZh, otherwise MapsActivity. The
        // selected device is handed over through the static DevRemoteOperViewModel.selectedDevInfo
        // field rather than the intent.
        binding.itemDevGPS.setOnClickListener(v->{
            if(getActivity() != null) {
                if(ZApplication.getApplication().isChinaZh()) {
                    getActivity().startActivity(new Intent(getActivity(), AutoMapActivity.class));
                }else{
                    getActivity().startActivity(new Intent(getActivity(), MapsActivity.class));
                }
                DevRemoteOperViewModel.selectedDevInfo = this.getDevRespSelected;
            }else {
                // This branch runs only when the fragment is detached, and it shows the
                // request-failure text formatted with -1.
                ToastCommon.showToastInCenter(getActivity(), getString(R.string.str_req_fail, -1));
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored preference is cast to String, so it must have been saved as a String under
        // this key.
        remoteStartConfig = (String) SimpleConfig.getParam(getActivity(), "remoteStartConfig", "1");
        checkDeviceBind();
    }

    /**
     * Fetches the account's bound devices and looks for the entry whose MAC equals currentDevMac.
     * That field is filled by the selected-device observer, so a null value matches nothing.
     * mDialog is dismissed here only on the switch-on branch and on failure; other responses leave
     * it to later dismissal, such as the exeRes observer.
     */
    private void checkDeviceBind(){
        mDialog.show();
        // Calling App Server APIs.
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .getBondedDevice()
                .enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetDevResp>>>() {

                    @Override
                    public void onResponse(Call<BaseResponse<ArrayList<GetDevResp>>> call, Response<BaseResponse<ArrayList<GetDevResp>>> response) {
                        // Any exception during the lookup, for example from a null MAC or switch
                        // value on an entry, is printed and the response is ignored.
                        try {
                            if (response.body() == null || response.body().getData() == null || response.body().getData().size() == 0)
                                return;

                            GetDevResp getDevResp = null;
                            ArrayList<GetDevResp> devRespArrayList = response.body().getData();

                            // The first entry with a matching MAC wins, and later duplicates are
                            // not examined.
                            for (int i = 0; i < devRespArrayList.size(); i++) {
                                if (devRespArrayList.get(i).getMac().equals(currentDevMac)) {
                                    getDevResp = devRespArrayList.get(i);
                                    break;
                                }
                            }
                            if (getDevResp == null) return;

                            // A remoteStartSwitch of "1" reveals the remote-start rows and copies
                            // the server id, config and method into the fields that the settings
                            // intent and the confirm button use.
                            if (getDevResp.remoteStartSwitch.equals("1")) {
                                binding.itemDevLine.setVisibility(View.VISIBLE);
                                binding.layoutRemote.setVisibility(View.VISIBLE);
                                idString = getDevResp.getId();
                                remoteStartConfig = getDevResp.remoteStartConfig;
                                remoteStartMethod = getDevResp.remoteStartMethod;
                                // A method of "0" sets isBindStartDevice to false, so tapping
                                // itemDevLine opens the settings screen instead of the
                                // confirmation prompt.
                                if (getDevResp.remoteStartMethod.equals("0")) {
                                    binding.tvStartDeviceStatus.setVisibility(View.VISIBLE);
                                    isBindStartDevice = false;
                                } else {
                                    isBindStartDevice = true;
                                    binding.tvStartDeviceStatus.setVisibility(View.GONE);
                                }
                                mDialog.dismiss();
                            } else {
                                binding.itemDevLine.setVisibility(View.GONE);
                                binding.layoutRemote.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ArrayList<GetDevResp>>> call, Throwable t) {
                        // The base callback handles the failure first, then the dialog shown by
                        // checkDeviceBind is closed.
                        super.onFailure(call, t);
                        mDialog.dismiss();
                    }
                });
    }

    public void initView() {
        // Created here because initBle and checkDeviceBind call mDialog.show without a null check.
        mDialog = new ProgressDialog.Builder(getActivity()).get();

        retryTime = 0;
        // Passes whatever checkDeviceBind last stored. Before any match that is an empty id and
        // "1" for config and method.
        binding.layoutRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RemoteSettingAty.class);
                intent.putExtra("id", idString);
                intent.putExtra("remoteStartConfig", remoteStartConfig);
                intent.putExtra("remoteStartMethod", remoteStartMethod);
                startActivity(intent);
            }
        });

        binding.tvCancel.setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View view) {
               binding.layoutConfirmTips.setVisibility(View.GONE);
           }
        });

        // Confirms the remote start shown by itemDevLine when isBindStartDevice is true.
        binding.tvConfirm.setOnClickListener(new View.OnClickListener(){
           @Override
           public void onClick(View view) {
               binding.layoutConfirmTips.setVisibility(View.GONE);
               // Without a network the failure banner is shown for 1500 ms and no request is sent.
               if(!NetUtils.isNetworkConnected(getActivity())) {
                   binding.ivStatus.setImageResource(R.mipmap.ico_remote_failed);
                   binding.tvStatus.setText(getString(R.string.remote_device_failed));
                   binding.layoutStatusTips.setVisibility(View.VISIBLE);
                   binding.layoutStatusTips.postDelayed(new Runnable() {
                       public void run() {
                           // binding becomes null in onDestroyView, so a banner timeout that fires
                           // after the view is gone does nothing.
                           if(binding!=null){
                               binding.layoutStatusTips.setVisibility(View.GONE);
                           }
                       }
                   }, 1500);
                   return;
               }

               // Method "2" sends act "6" and every other method sends act "5". Both put
               // remoteStartConfig in the freq field, so a config of "3" is sent as freq "3".
               if(remoteStartMethod.equals("2")){
                  GetDevResp devResp = getDevRespSelected;
                   if(!LocalDevInfoManager.isCacheOperDevInfo() || devResp == null) {
                       ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                       return;
                   }

                   mDialog.show();
                   DevRemoteOperRequest request = new DevRemoteOperRequest();
                   request.setDeviceId(devResp.getId());
                   request.setAct("6");
                   request.setFreq(remoteStartConfig);

                   homeViewModel.devRemoteOperate(request);
               }else {

                   GetDevResp devResp = getDevRespSelected;
                   if(!LocalDevInfoManager.isCacheOperDevInfo() || devResp == null) {
                       ToastCommon.showToastInCenter(getActivity(), R.string.str_home_no_dev_cache);
                       return;
                   }

                   mDialog.show();
                   DevRemoteOperRequest request = new DevRemoteOperRequest();
                   request.setDeviceId(devResp.getId());
                   request.setAct("5");
                   request.setFreq(remoteStartConfig);

                   homeViewModel.devRemoteOperate(request);
               }
           }
        });

        binding.itemDevLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value comes from the last checkDeviceBind response and is false until then.
                if(!isBindStartDevice) {
                    Intent intent = new Intent(getActivity(), RemoteSettingAty.class);
                    intent.putExtra("id", idString);
                    intent.putExtra("remoteStartConfig", remoteStartConfig);
                    intent.putExtra("remoteStartMethod", remoteStartMethod);
                    startActivity(intent);
                }else {
                    binding.layoutConfirmTips.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.ivBack.setOnClickListener(v->{
            if(getActivity()!=null) getActivity().finish();
        });

        // Re-runs initBle, which sends a fresh cloud status query for the selected device.
        binding.imgbtnRefreshState.setOnClickListener(v->{
            initBle();
        });

        devRemoteOperViewModel.getSelectDevItemBean().observe(getViewLifecycleOwner(), new Observer<GetDevResp>() {
            @Override
            public void onChanged(GetDevResp getDevResp) {
                // A null selection only clears the plate text and leaves the previous
                // getDevRespSelected and currentDevMac in place.
                if (getDevResp == null){
                    binding.tvAutoID.setText("");
                    return;
                }
                getDevRespSelected = getDevResp;

                // Saved for checkDeviceBind, which matches bound devices by this MAC.
                currentDevMac = getDevResp.getMac();
                binding.tvAutoID.setText(getDevResp.getHphm());
                // The online label is cleared until the cloud query result sets it in
                // onGetDevInfoFromCloudRes.
                binding.tvAutoOnLineState.setText("");
            }
        });

        // Both dialogs are closed on every emission, including the null written below, before the
        // result is inspected.
        homeViewModel.getExeRes().observe(getViewLifecycleOwner(), exeResBean -> {
            mDialog.dismiss();
            dismissDialog();

            if(exeResBean== null || exeResBean.exeType == null) return;
            // A result of "0" is dropped silently, and "-1" shows the failure banner for 1500 ms.
            // Neither reaches the handlers below.
            if("0".equals(exeResBean.exeRes)) return;
            if(exeResBean.exeRes.equals("-1")){
                binding.ivStatus.setImageResource(R.mipmap.ico_remote_failed);
                binding.tvStatus.setText(getString(R.string.remote_device_failed));
                binding.layoutStatusTips.setVisibility(View.VISIBLE);
                binding.layoutStatusTips.postDelayed(new Runnable() {
                    public void run() {
                        if(binding!=null){
                            binding.layoutStatusTips.setVisibility(View.GONE);
                        }
                    }
                }, 1500);
                return;
            }

            if(HomeViewModel.exeType_query_dev_one.equals(exeResBean.exeType)){
                onGetDevInfoFromCloudRes(exeResBean);
            }else if(HomeViewModel.exeType_dev_remote_oper.equals(exeResBean.exeType)){
                onDevRemoteOper(exeResBean);
            }
            // Resetting to null keeps LiveData from redelivering this result to a newly attached
            // observer. The reset triggers this observer once more with null, which stops at the
            // null guard. The early returns above skip this reset, so a "0" or "-1" result stays
            // as the current value.
            homeViewModel.getExeRes().setValue(null);
        });

    }

    /**
     * Reached only with exeRes values other than "0" and "-1", because the observer filters those
     * out.
     */
    private void onGetDevInfoFromCloudRes(ExeResBean exeResBean) {
        if (exeResBean==null){
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
            return;
        }

        dismissDialog();

        String exeRes = exeResBean.exeRes;
        // Only "1" counts as success. Any other code is appended to the toast, so "2" shows the
        // failure text followed by " 2".
        if(String.valueOf(1).equals(exeRes)){
            if(exeResBean.data == null){
                ViseLog.i("DevRemoteOperate get DevInfo Cloud fail- data null: ");
                ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail));
                return;
            }

            // The cast assumes the query_dev_one result carries a GetDevResp in data.
            GetDevResp getDevResp = (GetDevResp) exeResBean.data;

            // The selected state of clAutoInfo mirrors the online flag, and the label shows online
            // or offline to match.
            binding.clAutoInfo.setSelected(getDevResp.isOnline());
            if(getDevResp.isOnline()){
                binding.tvAutoOnLineState.setText(R.string.str_remote_online);
            }else{
                binding.tvAutoOnLineState.setText(R.string.str_remote_offline);
            }
        }else{
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_get_dev_Info_fail)+" " + exeRes);
            ViseLog.i("dev remote oper getInfo fail: " + exeRes);
        }
    }

    /**
     * Reached for remote-operation results other than "0" and "-1". Only "1" shows the success
     * banner, and any other code shows the failure banner and is logged.
     */
    private void onDevRemoteOper(ExeResBean exeResBean) {
        if (exeResBean==null){
            ToastCommon.showToastInCenter(getContext(), getString(R.string.str_remote_oper_fail));
            return;
        }

        dismissDialog();

        String exeRes = exeResBean.exeRes;
        if(String.valueOf(1).equals(exeRes)){
            //操作成功
            binding.ivStatus.setImageResource(R.mipmap.ico_remote_success);
            binding.tvStatus.setText(getString(R.string.remote_device_success));
            binding.layoutStatusTips.setVisibility(View.VISIBLE);
            binding.layoutStatusTips.postDelayed(new Runnable() {
                public void run() {
                    if(binding!=null){
                        binding.layoutStatusTips.setVisibility(View.GONE);
                    }
                }
            }, 1500);

        }else {
            //操作失败
            binding.ivStatus.setImageResource(R.mipmap.ico_remote_failed);
            binding.tvStatus.setText(getString(R.string.remote_device_failed));
            binding.layoutStatusTips.setVisibility(View.VISIBLE);

            ViseLog.i("dev remote oper fail: " + exeRes);
            binding.layoutStatusTips.postDelayed(new Runnable() {
                public void run() {
                    if(binding!=null){
                        binding.layoutStatusTips.setVisibility(View.GONE);
                    }
                }
            }, 1500);
        }

    }


    /**
     * Setting the field to null makes a second call a no-op.
     */
    private void cancelTimer(){
        try{
            if(timer!=null) {
                timer.cancel();
                timer = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as cancelTimer, for the release timer.
     */
    private void cancelTimer_release(){
        try{
            if(timer_cmd_release!=null) {
                timer_cmd_release.cancel();
                timer_cmd_release = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main looper. A what of 1 clears isBtnReleaseActionExe and a what of 2 sets it.
     * Either way, msg.obj must be an Integer, which is unboxed and forwarded as the what code of a
     * message to openHandler.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what ==1){
                isBtnReleaseActionExe = false;
                handleOPENOper_msg((Integer) msg.obj);
            }else if(msg.what ==2){
                isBtnReleaseActionExe = true;
                handleOPENOper_msg((Integer) msg.obj);
            }
        }
    };

    private boolean isBtnReleaseActionExe = false;
    /**
     * obtainMessage takes a pooled Message already targeted at openHandler.
     */
    private void handleOPENOper_msg(int value){
        Message msg = openHandler.obtainMessage();
        msg.what = value;
        openHandler.sendMessage(msg);
    }

    private long btnDownTime = 0;
    /**
     * storeMessage returns true for each message, and processMessage has an empty body.
     */
    PauseHandler openHandler = new PauseHandler(Looper.getMainLooper()) {
        @Override
        protected void processMessage(Message msg) {

        }

        @Override
        protected boolean storeMessage(Message message) {
            return true;
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ViseLog.i("DevRemoteOperate onAttach");
    }

    /**
     * Runs each time the fragment becomes visible, so returning from the map or settings screen
     * re-queries the device's online state.
     */
    @Override
    public void onStart() {
        super.onStart();
        initBle();
    }

    private void initData(){

    }

    /**
     * Uses the current value of the shared selection rather than getDevRespSelected, so it works
     * before the observer has fired.
     */
    private void initBle() {
        GetDevResp getDevResp = devRemoteOperViewModel.getSelectDevItemBean().getValue();

        String devAddress = getDevResp == null ? null : getDevResp.getMac();

        // A missing or empty MAC or an empty id shows the no-device toast and closes the host
        // activity.
        if(devAddress == null || devAddress.isEmpty() || getDevResp == null || getDevResp.getId().isEmpty()){
            ToastCommon.showToastInCenter(getContext(), R.string.str_home_no_dev_cache);
            if(getActivity() != null) getActivity().finish();
            return;
        }


        ViseLog.i("initBle: local save data");
        // Without a network the activity is also closed; otherwise the answer arrives as a
        // query_dev_one result through the exeRes observer.
        if (!NetUtils.isNetworkConnected(getContext())) {
            ToastCommon.showToastInCenter(getContext(), R.string.cloud_api_call_net_error);
            if(getActivity() != null) {
                getActivity().finish();
            }
        }else{
            mDialog.show();
            homeViewModel.queryDevsInfoFromCloud(getDevResp.getId());
        }

    }

    private void showConnectingUI(){
        binding.prgbarConnectLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Checks binding because dismissDialog can run from callbacks after onDestroyView has cleared
     * it.
     */
    private void dismissConnectingUI(){
        if(binding!=null){
            binding.prgbarConnectLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the inline progress bar alongside the base dialog, and dismissDialog hides both
     * together.
     */
    @Override
    public void showProgressDialog_cancelable(String msg) {
        super.showProgressDialog_cancelable(msg);
        showConnectingUI();
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        dismissConnectingUI();

    }

    /**
     * binding is cleared after the handler cleanup, so the pending banner runnables and
     * dismissConnectingUI see null and skip their view updates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //清空指令操作
        clearBLEOperHandler();

        binding = null;
        ViseLog.i("onDestroyView " + getActivity());
        ToastCommon.cancelToastForOnce();
    }

    /**
     * Clears the queued messages first, then resumes the handler. Any exception is printed and not
     * rethrown.
     */
    private void clearBLEOperHandler(){
        try{
            openHandler.clearMessage();
            openHandler.resume();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
