/*
 * Holds the home screen's state as LiveData: Bluetooth and bind-server flags, the current device,
 * its raw stored info and a shared device's details. Each network method builds a token-carrying
 * Retrofit API and enqueues one request. Its callback reports through the single exeRes channel:
 * "1" on server code 1, the server code as text otherwise, "-2" for an empty body, "-3" for other
 * HTTP statuses and "-11" on transport failure; 401 goes to the base callback.
 * LocalDevInfoManager's store is the source for the current device, and queryDevsInfoFromCloud
 * writes cloud results back into it.
 */
package com.yy.autokey.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.SetDevInfoNewBean;
import com.google.gson.Gson;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.DevRemoteOperRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.SendDevVersionRequest;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.ui.mine.MineViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * HomeFragment 的数据模型
 */
public class HomeViewModel extends BaseViewModel {

    /**
     * Set once in the constructor; no method here changes it.
     */
    private final MutableLiveData<String> mText;

    /**
     * Shared by every request method, so observers must check exeType to tell results apart.
     * Because LiveData keeps only the latest value, a result posted soon after another can replace
     * it before an observer reads it.
     */
    private final MutableLiveData<ExeResBean> exeRes;
    /**
     * Starts false and changes only through setDevConnected or shareDevCanceledClearCache.
     */
    private final MutableLiveData<Boolean> mDevConnected;
    /**
     * Starts false and changes only through setBindServerConnected.
     */
    private final MutableLiveData<Boolean> bindServerConnected;
    /**
     * Mirrors the locally stored current device; null after a clear or when nothing is stored.
     */
    private final MutableLiveData<GetDevResp> currentDevInfo;
    /**
     * Raw device info read from the local store; stays null until one of the two update methods
     * finds stored info.
     */
    private final MutableLiveData<DevInfoBean> currentRawDevInfoNew;
    //分享的设备的详细信息
    private final MutableLiveData<ShareDevInfo> shareDevDetail;

    /**
     * Tags placed in ExeResBean.exeType so observers of exeRes can tell which request produced a
     * result; the version check uses MineViewModel's tag instead.
     */
    public static String exeType_query_share_dev_detail = "1";
    public static String exeType_send_dev_version = "2";
    //设备 远程操作接口
    public static String exeType_dev_remote_oper = "3";
    public static String exeType_query_dev_one = "4";
    public static String exeType_query_bind_dev_and_check = "5";

    //查询绑定设备及检测结果为，没有绑定设备，或绑定了别的设备
    public static String resCode_check_dev_no_binded = "100";

    /**
     * Filled with seven SetDevInfoNewBean wash-time constants, in the order added in the
     * constructor.
     */
    private ArrayList<Byte> washTimes;

    /**
     * All LiveData fields except the two flags and mText start without a value.
     */
    public HomeViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is home fragment");

        exeRes = new MutableLiveData<>();

        mDevConnected = new MutableLiveData<>();
        mDevConnected.setValue(false);
        bindServerConnected = new MutableLiveData<>();
        bindServerConnected.setValue(false);
        currentDevInfo = new MutableLiveData<>();
        currentRawDevInfoNew = new MutableLiveData<>();

        shareDevDetail = new MutableLiveData<>();

        // The capacity is 8, but only seven entries are added below.
        washTimes = new ArrayList<>(8);
        washTimes.add(SetDevInfoNewBean.washTime_half);
        washTimes.add(SetDevInfoNewBean.washTime_one);
        washTimes.add(SetDevInfoNewBean.washTime_two);
        washTimes.add(SetDevInfoNewBean.washTime_three);
        washTimes.add(SetDevInfoNewBean.washTime_four);
        washTimes.add(SetDevInfoNewBean.washTime_six);
        washTimes.add(SetDevInfoNewBean.washTime_eight);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public LiveData<Boolean> getDevConnected() {
        return mDevConnected;
    }

    /**
     * LiveData.setValue must run on the main thread, so this setter and every method here that
     * calls setValue must be called there.
     */
    public void setDevConnected(boolean videoPageBluetoothState) {
        mDevConnected.setValue(videoPageBluetoothState);
    }

    public LiveData<Boolean> getBindServerConnected() {
        return bindServerConnected;
    }

    public void setBindServerConnected(boolean videoPageBluetoothState) {
        bindServerConnected.setValue(videoPageBluetoothState);
    }

    public MutableLiveData<GetDevResp> getCurrentDevInfo() {
        return currentDevInfo;
    }

    public MutableLiveData<DevInfoBean> getCurrentRawDevInfoNew() {
        return currentRawDevInfoNew;
    }

    /**
     * Reads the stored raw info, changes only the wash mode, saves it back as JSON and then
     * publishes it. Saving first means later reads of the store already see the new mode. If
     * nothing is stored, it does nothing, and nothing is published.
     */
    public void updateLocalCurrentRawDevInfo_washMode(byte bWashMode){
        DevInfoBean devInfo = LocalDevInfoManager.getLocalRawDevInfo();
        if(devInfo==null){
            return;
        }
        devInfo.setData_str_wash_mode(bWashMode);
        LocalDevInfoManager.saveRawDevInfo(new Gson().toJson(devInfo));
        this.currentRawDevInfoNew.setValue(devInfo);
    }

    /**
     * Republishes the stored raw info without a network call; if nothing is stored, the previous
     * published value stays.
     */
    public void updateLocalCurrentRawDevInfo(){
        DevInfoBean devInfo = LocalDevInfoManager.getLocalRawDevInfo();
        if(devInfo==null){
            return;
        }
        this.currentRawDevInfoNew.setValue(devInfo);
    }

    /**
     * 从本地查询之前存储的当前设备
     */
    public void queryCurrentDevInfo() {
        // If no current device is stored, the related local data is cleared before null is
        // published, so the store and the LiveData agree on there being no device.
        GetDevResp devResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if(devResp==null){
            LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
        }
        currentDevInfo.setValue(devResp);
    }

    /**
     * 是否当前的设备，是被分享的设备
     */
    public boolean isCurrentShareDev() {
        // Reads the store on each call rather than currentDevInfo, so it reflects writes made by
        // queryDevsInfoFromCloud even before anything is republished.
        GetDevResp devResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
        return devResp != null && devResp.isSharedDev();
    }

    /**
     * Returns the field itself, so callers that change the list change it for this view model too.
     */
    public ArrayList<Byte> getWashTimes() {
        return washTimes;
    }

    /**
     * Clears the stored device data, marks Bluetooth disconnected and publishes a null device;
     * currentRawDevInfoNew keeps its last value.
     */
    public void shareDevCanceledClearCache() {
        LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
        mDevConnected.setValue(false);
        currentDevInfo.setValue(null);
    }

    /**
     * Unbinding uses exactly the same cleanup as a cancelled share.
     */
    public void devUnbindClearCache(){
        shareDevCanceledClearCache();
    }

    /**
     * 查询共享设备的详细信息
     */
    public void queryShareDevDetailInfo(){
        //从本地获取共享设备
        GetDevResp devResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
        // Only a stored shared device with a ShareDevInfo id gets a request. In every other case
        // it returns without posting anything to exeRes, so observers receive no result.
        if(devResp == null || !devResp.isSharedDev()){
            return;
        }
        ShareDevInfo shareDevInfo = devResp.getShareDevInfo();
        if(shareDevInfo == null || shareDevInfo.getId()==null){
            return;
        }

        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<ShareDevInfo>> call = api.queryShareDetail(shareDevInfo.getId());
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ShareDevInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<ShareDevInfo>> call, Response<BaseResponse<ShareDevInfo>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_share_dev_detail;
                // Result mapping: an empty body gives "-2", server code 1 gives "1" with the
                // ShareDevInfo in data, and another server code n gives its text, for example code
                // 7 gives "7".
                if(response.code()==200){
                    BaseResponse<ShareDevInfo> resBody = response.body();
                    if(resBody == null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(resBody.getCode()==1){
                        exeResBean.exeRes = "1";
                        exeResBean.data = resBody.getData();
                    }else{
                        // The code is converted to text with +"", so the observer compares
                        // strings; handleInvalidRespCode is also given the body.
                        exeResBean.exeRes = resBody.getCode()+"";
                        BaseViewModel.handleInvalidRespCode(resBody);
                    }
                    exeRes.setValue(exeResBean);
                }else if(response.code() == 401){
                    // A 401 is not posted here; the base callback receives the LiveData and the
                    // bean and handles it.
                    super.onResponse(call, response, exeRes, exeResBean);
                }else{
                    // Any other status, for example 500, gives "-3".
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ShareDevInfo>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_share_dev_detail;
                // A transport failure gives "-11" before the base onFailure runs.
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

    public void checkAppVerUpdate(){
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        // Both arguments are passed to queryAppVer exactly as they stand; the reply's
        // AppLastVerInfo goes into data on success.
        Call<BaseResponse<AppLastVerInfo>> call = api.queryAppVer("18",MineViewModel.platform_update);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<AppLastVerInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<AppLastVerInfo>> call, Response<BaseResponse<AppLastVerInfo>> response) {
                ExeResBean exeResBean = new ExeResBean();
                // Tagged with MineViewModel's exeType, so observers look for that tag, not one of
                // this class's tags.
                exeResBean.exeType = MineViewModel.exeType_Check_App_Ver;
                if(response.code()==200){
                    BaseResponse<AppLastVerInfo> resBody = response.body();
                    if(resBody == null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(resBody.getCode()==1){
                        exeResBean.exeRes = "1";
                        exeResBean.data = resBody.getData();
                    }else{
                        exeResBean.exeRes = resBody.getCode()+"";
                        BaseViewModel.handleInvalidRespCode(resBody);
                    }
                    exeRes.setValue(exeResBean);
                }else if(response.code() == 401){
                    super.onResponse(call, response, exeRes, exeResBean);
                }else{
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                    super.onResponse(call, response, exeRes, exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AppLastVerInfo>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = MineViewModel.exeType_Check_App_Ver;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Uploads the given version request; success carries no data, only "1", and other outcomes use
     * the same mapping as queryShareDevDetailInfo.
     */
    public void sendDevVersion2Cloud(SendDevVersionRequest body){
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<Object>> call = api.sendDevVersion(body);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_send_dev_version;
                if(response.code()==200){
                    BaseResponse<Object> resBody = response.body();
                    if(resBody == null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(resBody.getCode()==1){
                        exeResBean.exeRes = "1";
                    }else{
                        exeResBean.exeRes = resBody.getCode()+"";
                        BaseViewModel.handleInvalidRespCode(resBody);
                    }
                    exeRes.setValue(exeResBean);
                }else if(response.code() == 401){
                    super.onResponse(call, response, exeRes, exeResBean);
                }else{
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // Reports the failure through the base-class helper with the same "-11" code and
                // this request's tag.
                HomeViewModel.this.setExeResOnFailure(exeRes,"-11",exeType_send_dev_version);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Sends the remote-operation request as given; the outcome is posted under
     * exeType_dev_remote_oper with the same code mapping as the other requests.
     */
    public void devRemoteOperate(DevRemoteOperRequest body){
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<Object>> call = api.devRemoteOperate(body);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_dev_remote_oper;
                if(response.code()==200){
                    BaseResponse<Object> resBody = response.body();
                    if(resBody == null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(resBody.getCode()==1){
                        exeResBean.exeRes = "1";
                    }else{
                        exeResBean.exeRes = resBody.getCode()+"";
                        BaseViewModel.handleInvalidRespCode(resBody);
                    }
                    exeRes.setValue(exeResBean);
                }else if(response.code() == 401){
                    super.onResponse(call, response, exeRes, exeResBean);
                }else{
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                HomeViewModel.this.setExeResOnFailure(exeRes,"-11",exeType_dev_remote_oper);
                super.onFailure(call, t);
            }
        });
    }

    //查询设备信息，使用本地缓存的设备id查询
    public void queryDevsInfoFromCloud (){
        // A missing device, a null id or an empty id returns with no request and no exeRes post.
        GetDevResp devResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if(devResp==null || devResp.getId() == null || devResp.getId().isEmpty()){
            return;
        }
        queryDevsInfoFromCloud(devResp.getId());
    }

    //查询设备信息
    public void queryDevsInfoFromCloud (String devId){
        // Called directly, any devId is used without the checks made by the no-argument overload.
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<GetDevResp>> call = api.getDevInfoFromCloud(devId);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<GetDevResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetDevResp>> call, Response<BaseResponse<GetDevResp>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_dev_one;
                if(response.code()==200){
                    BaseResponse<GetDevResp> resBody = response.body();
                    if(resBody == null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(resBody.getCode()==1){
                        exeResBean.exeRes = "1";
                        exeResBean.data = resBody.getData();
                        // When data is present and a device is already stored, only the online
                        // flag and Hphm are copied into it and the other stored fields are kept;
                        // when none is stored, the cloud object is saved whole. When data is null,
                        // the result is still "1" with null data and the store is unchanged.
                        if(resBody.getData()!=null){
                            GetDevResp currDevInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();
                            if(currDevInfo != null){
                                currDevInfo.setOnline(resBody.getData().isOnline());
                                currDevInfo.setHphm(resBody.getData().getHphm());
                                LocalDevInfoManager.saveLocalCurrentAutoInfo(currDevInfo);
                            }else{
                                LocalDevInfoManager.saveLocalCurrentAutoInfo(resBody.getData());
                            }
                        }

                    }else{
                        exeResBean.exeRes = resBody.getCode()+"";
                        BaseViewModel.handleInvalidRespCode(resBody);
                    }
                    exeRes.setValue(exeResBean);
                }else if(response.code() == 401){
                    super.onResponse(call, response, exeRes, exeResBean);
                }else{
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetDevResp>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_dev_one;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 查询我绑定的所有设备，并检查本地当前设备是否在其中
     */
    public void queryBindDevsInServerAndCheckLocal(){
        // Fetches the account's bound devices and checks whether the stored current device's MAC
        // is among them; the outcome is in data, while exeRes is "1" for every server-code-1 case.
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<ArrayList<GetDevResp>>> call = api.getBondedDevice();
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetDevResp>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<GetDevResp>>> call, Response<BaseResponse<ArrayList<GetDevResp>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_bind_dev_and_check;
                if(response.code()==200){
                    BaseResponse<ArrayList<GetDevResp>> body = response.body();
                    if(body == null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(body.getCode()==1){
                        exeResBean.exeRes = "1";
                        //期望的结果是目前在用的设备在其中且是自身绑定的设备
                        GetDevResp currBond = LocalDevInfoManager.getLocalCurrentAutoInfo();
                        // With no stored device, a null or empty MAC, or a shared device, the
                        // check is skipped and data is "0".
                        if(currBond == null || currBond.getMac()==null || currBond.getMac().isEmpty() || currBond.isSharedDev()){
                            exeResBean.data = "0";
                            exeRes.setValue(exeResBean);
                            return;
                        }
                        // If the MAC is not in the list, data is resCode_check_dev_no_binded; if
                        // it is, data is "1". For example, a stored MAC that appears in the
                        // returned list gives "1".
                        if(!isInBindDevList(body.getData(), currBond.getMac())){
                            exeResBean.exeRes = "1";
                            exeResBean.data = resCode_check_dev_no_binded;
                        }else{
                            exeResBean.data = "1";
                        }

                    }else{
                        exeResBean.exeRes = body.getCode()+"";
                        BaseViewModel.handleInvalidRespCode(body);
                    }
                    exeRes.setValue(exeResBean);
                }else if(response.code() == 401){
                    super.onResponse(call, response, exeRes, exeResBean);
                }else{
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<GetDevResp>>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_bind_dev_and_check;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * mac 是否在绑定设备列表中
     */
    public boolean isInBindDevList(ArrayList<GetDevResp> list,String mac){
        // Checks the inputs before the loop, so a null or empty MAC, or a null or empty list,
        // gives false.
        if(mac==null || mac.isEmpty()){
            return false;
        }
        if(list == null || list.isEmpty()){
            return false;
        }
        for(GetDevResp devResp : list){
            // Calls equals on the MAC string, so the comparison is exact and case-sensitive, and
            // entries with a null MAC never match.
            if(mac.equals(devResp.getMac())){
                return true;
            }
        }
        return false;
    }
}
