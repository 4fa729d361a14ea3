/*
 * Backs the dashboard screen. It makes token-authenticated server calls for bound devices, devices
 * shared to the user, binding, unbinding, share use and cancellation, and car maker and model
 * lists, and it keeps their results in memory. Each call reports back through the single exeRes
 * LiveData as an ExeResBean. Its exeType names the operation, and its exeRes string is "1" on
 * success, the server's own code on a business error, "-2" for an empty body, "-3" for an
 * unexpected HTTP status and "-11" when the call fails outright; a 401 is handed to the base
 * callback. Bound devices sit in the observable bindDevList, while shared devices, makers and
 * models sit in plain lists that callers re-read after the matching exeRes event. After refreshes,
 * unbinds and share cancellations, the current device saved by LocalDevInfoManager is compared
 * with the fresh data and cleared once it is no longer bound or shared.
 */
package com.yy.autokey.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivovex.ble.bean.DevInfoBean;
import com.google.gson.Gson;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.DevIsBindResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.ui.dashboard.bean.AutoInfoBean;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.utils.PinyinUtils;
import com.yy.base.persistent.PreferencesUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class DashboardViewModel extends BaseViewModel {
    /**
     * Tags copied into ExeResBean.exeType so observers of the one shared exeRes stream can tell
     * which request a result belongs to; each request method below uses a single tag in both its
     * response and failure paths.
     */
    public static String exeType_unbind_dev = "unbind_dev";
    public static String exeType_bind = "bind";
    public static String exeType_cancelShare = "cancel_share";
    public static String exeType_get_auto_factory = "get_auto_factory";
    public static String exeType_get_auto_Info = "get_auto_Info";

    public static String exeType_query_dev = "query_dev";
    public static String exeType_query_share_dev = "share_dev";

    public static String exeType_query_dev_one = "query_dev_one";
    public static String exeType_make_share_use = "make_share_use";
    public static String exeType_is_bind_dev = "is_bind_dev";
    /**
     * Starts false in the constructor; within this class only setBindServerConnected changes it.
     */
    private final MutableLiveData<Boolean> bindServerConnected = new MutableLiveData<>();

    /**
     * Filled only by getAutoInfoForFactory, with each entry tagged with an index letter; callers
     * read it through the getter after an exeType_get_auto_Info result.
     */
    private final ArrayList<AutoInfo> autoInfoListByFactory;
    /**
     * Replaced only when getAutoFactoryInfoAllList receives a non-empty list, so an empty answer
     * keeps the previous makers.
     */
    private final ArrayList<AutoFactoryInfo> autoFactoryInfoList;

    /**
     * Returns the field itself, so a caller holding it sees the later clears and additions made by
     * getAutoInfoForFactory.
     */
    public ArrayList<AutoInfo> getAutoInfoListByFactory() {
        return autoInfoListByFactory;
    }

    /**
     * Single result stream for every request in this class; each callback builds a fresh
     * ExeResBean and publishes it with setValue, which LiveData only allows on the main thread.
     */
    private final  MutableLiveData<ExeResBean> exeRes;

    /**
     * Always the empty string, since it is final and only the constructor assigns it.
     */
    private final  String errorMsg ;

    /**
     * Observable list of devices bound to the account; it holds null until the first query or
     * cache fallback delivers a list, and both isInBindDevList and removeDevAfterUnbind read its
     * current value.
     */
    private final  MutableLiveData< ArrayList<GetDevResp>> bindDevList;

    /**
     * Devices shared to this user; a plain list, so changes are not pushed to observers and
     * callers re-read it after an exeType_query_share_dev or exeType_cancelShare result.
     */
    private final  ArrayList<ShareDevInfo> sharedDevList;

    public DashboardViewModel() {
        bindServerConnected.setValue(false);

        exeRes = new MutableLiveData<>();
        errorMsg = "";
        bindDevList = new MutableLiveData<>();
        // getValue() therefore returns null until a list arrives, which the lookup methods treat
        // the same as an empty list.
        bindDevList.setValue(null);
        sharedDevList = new ArrayList<>(8);
        autoFactoryInfoList = new ArrayList<>(8);
        autoInfoListByFactory = new ArrayList<>(8);
    }

    /**
     * Exposed as MutableLiveData, so callers can also set values on the same stream the callbacks
     * use.
     */
    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LiveData<Boolean> getBindServerConnected() {
        return bindServerConnected;
    }


    /**
     * Uses setValue, so it must be called on the main thread.
     */
    public void setBindServerConnected(boolean bindServerConnected) {
        this.bindServerConnected.setValue(bindServerConnected);
    }

    public MutableLiveData< ArrayList<GetDevResp>> getBindDevList() {
        return bindDevList;
    }

    /**
     * Returns the field itself; the list is changed in place and never replaced, so a held
     * reference stays current.
     */
    public ArrayList<ShareDevInfo> getSharedDevList() {
        return sharedDevList;
    }

    public ArrayList<AutoFactoryInfo> getAutoFactoryInfoList() {
        return autoFactoryInfoList;
    }

    /**
     * Linear scan comparing mac with each bound device's getMac() using case-sensitive
     * String.equals, so "AA:BB" and "aa:bb" do not match; a null or empty mac, or no list yet,
     * gives false.
     */
    public boolean isInBindDevList(String mac){
            if(mac == null||mac.isEmpty()||bindDevList == null){
                return false;
            }

            ArrayList<GetDevResp> bindDevResps = bindDevList.getValue();
            if(bindDevResps == null || bindDevResps.isEmpty()){
                return false;
            }
            for(GetDevResp dev:bindDevResps){
                if (mac.equals(dev.getMac())){
                    return true;
                }
            }
            return false;


    }
    /**
     * Exact, case-sensitive match of mac against each ShareDevInfo.getDeviceMac() in the in-memory
     * shared list; null or empty input or an empty list gives false.
     */
    public boolean isInShareDevList(String mac){
            if(mac == null||mac.isEmpty()||sharedDevList == null ||sharedDevList.isEmpty()){
                return false;
            }

            for(ShareDevInfo dev:sharedDevList){
                if (mac.equals(dev.getDeviceMac())){
                    return true;
                }
            }
            return false;
    }

    /**
     * Drops the first bound device whose mac equals devMac and republishes the same list object
     * through setValue so observers redraw; the match uses devMac only, and nothing is published
     * when no entry matches.
     */
    public void removeDevAfterUnbind(String devMac,String devId){
        if(devMac == null||devMac.isEmpty()||bindDevList == null){
            return;
        }

        ArrayList<GetDevResp> bindDevResps = bindDevList.getValue();
        if(bindDevResps == null || bindDevResps.isEmpty()){
            return;
        }
        // -1 marks "no match"; the index is found first and removed after the loop, so the list is
        // not changed while it is being iterated.
        int pos = -1;
        for(int t = 0;t< bindDevResps.size();t++){
            if (bindDevResps.get(t).getMac().equals(devMac) ){
                pos = t;
                break;
            }

        }
        if(pos!= -1){
            bindDevResps.remove(pos);
            bindDevList.setValue(bindDevResps);
        }

    }


    /**
     * Answers the same question as isInShareDevList, with the empty-list test written as a
     * separate step.
     */
    public boolean isInSharedDevList(String mac){
        if(mac == null||mac.isEmpty()||sharedDevList == null){
            return false;
        }

       if(sharedDevList.isEmpty()){
           return false;
       }
        for(ShareDevInfo dev:sharedDevList){
            if (mac.equals(dev.getDeviceMac())){
                return true;
            }
        }
        return false;
    }

    /**
     * Removes the first shared entry whose getId() equals devId; because sharedDevList is not
     * LiveData, the change reaches the screen only when a caller re-reads the list.
     */
    public void removeShareDevAfterUnbind(String devId){
        if(devId == null||devId.isEmpty()|| sharedDevList == null){
            return;
        }
        int pos = -1;
        for(int t = 0;t< sharedDevList.size();t++){
            if (sharedDevList.get(t).getId().equals(devId) ){
                pos = t;
                break;
            }
        }


        if(pos!= -1){
            sharedDevList.remove(pos);
        }

    }

    /**
     * Reads the current device from LocalDevInfoManager's local store rather than from the
     * in-memory lists of this class.
     */
    public GetDevResp getCurrentDevInfo() {
        GetDevResp getDevResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
         return getDevResp;
    }

    /**
     * Parses the JSON stored in preferences under ConstantConfig.tag_devInfo into a DevInfoBean
     * and returns its data_str_auto_sense value; -1 is returned when the stored string is null or
     * empty.
     */
    public int  getDevSenseType(){
        Gson gson = new Gson();
        String jsonStr = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_devInfo);
        if(jsonStr == null||jsonStr.isEmpty()){
            return -1;
        }
        DevInfoBean data = gson.fromJson(jsonStr, DevInfoBean.class);
        return data.getData_str_auto_sense();
    }

    /**
     * Fetches the account's bound devices. On success the server list replaces bindDevList, the
     * saved current device is checked against it, and the raw list is saved as the local cache; on
     * a business error, a 401, another status or an outright failure, the cached list is shown
     * instead if one exists.
     */
    public void queryBindDevsInServer(){
        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).getBondedDevice().enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetDevResp>>>() {

            @Override
            public void onResponse(Call<BaseResponse<ArrayList<GetDevResp>>> call, Response<BaseResponse<ArrayList<GetDevResp>>> response) {
                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_query_dev;
                // Result codes: a 200 with code 1 gives "1"; a 200 with a null body gives "-2" and
                // returns without touching bindDevList; any other business code is sent as its
                // decimal text, e.g. 5 becomes "5".
                if (response.code() == 200) {
                    BaseResponse<ArrayList<GetDevResp>>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";

                        // Must come before checkLocalSaveDevIsUnbind, which reads
                        // bindDevList.getValue(); in the reverse order the check would compare
                        // against the old list. If getData() is null, the check finds no match and
                        // clears a saved non-shared current device.
                        bindDevList.setValue(loginRespBaseResponse.getData());
                        checkLocalSaveDevIsUnbind();
                        LocalDevInfoManager.saveBindDevList_RAWInfo( loginRespBaseResponse.getData());

                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        // A null cache leaves bindDevList as it was, so a list loaded earlier in
                        // this session stays visible.
                        ArrayList<GetDevResp> devs = LocalDevInfoManager.getBindDevList_localCache() ;//备用机制

                        if(devs != null)
                            bindDevList.setValue(devs);
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {


                    ArrayList<GetDevResp> devs = LocalDevInfoManager.getBindDevList_localCache() ;//备用机制

                    if(devs != null)
                        bindDevList.setValue(devs);

                    // The 401 case passes exeRes and the bean to BaseRetrofitCallback, which
                    // decides what gets published; the cache is applied first so the list is
                    // filled whatever that handler does.
                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    // Any status other than 200 or 401 is reported as "-3" without reading the
                    // body.
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);

                    ArrayList<GetDevResp> devs = LocalDevInfoManager.getBindDevList_localCache() ;//备用机制

                    if(devs != null)
                        bindDevList.setValue(devs);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<GetDevResp>>> call, Throwable t) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_query_dev;
                // "-11" is the code for a call that ended in onFailure rather than with an HTTP
                // response.
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);

                ArrayList<GetDevResp> devs = LocalDevInfoManager.getBindDevList_localCache() ;//备用机制

                if(devs != null)
                    bindDevList.setValue(devs);

                super.onFailure(call,t);

            }
        });

    }

    /**
     *
     * 如果本地缓存的当前设备已不在绑定列表中，清除本地保存的设备信息
     */
    private void checkLocalSaveDevIsUnbind(){
        GetDevResp currentDev = LocalDevInfoManager.getLocalCurrentAutoInfo();
        // Shared devices are skipped here because checkLocalSaveSharedDevIsDel checks them against
        // sharedDevList instead.
        if(currentDev == null  || currentDev.getMac() == null || currentDev.getMac().isEmpty()||currentDev.isSharedDev()){
            return;
        }

        //本地保存的当前车主要的设备未被解绑，否则将其信息从本地删除
        if(!isInBindDevList(currentDev.getMac())){
            LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
        }

    }

    /**
     * Counterpart for shared devices: it clears the saved current device only when that device is
     * marked shared and its mac is missing from sharedDevList, so sharedDevList must be refreshed
     * before this runs.
     */
    private void checkLocalSaveSharedDevIsDel(){
        GetDevResp currentDev = LocalDevInfoManager.getLocalCurrentAutoInfo();
        if(currentDev == null  || currentDev.getMac() == null || currentDev.getMac().isEmpty()){
            return;
        }

        if(currentDev.isSharedDev()  && !isInShareDevList(currentDev.getMac())){
            LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
        }

    }

    /**
     * Fetches devices shared to the user, passing isFirst and the fixed strings "1" and "500"
     * unchanged to queryShareToMeList. Unlike the bound query, only an outright failure falls back
     * to the cached shared list; other errors leave sharedDevList as it was.
     */
    public void queryShareDevsInServer(String isFirst){
        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).queryShareToMeList(isFirst,"1","500").enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ShareDevInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<ShareDevInfo>>> call, Response<BaseResponse<ArrayList<ShareDevInfo>>> response) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_query_share_dev;
                if (response.code() == 200) {
                    BaseResponse<ArrayList<ShareDevInfo>>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        // Both branches clear first, so a null or empty answer empties the list
                        // instead of keeping stale shares; the list must be updated before
                        // checkLocalSaveSharedDevIsDel reads it.
                        if(loginRespBaseResponse.getData() == null || loginRespBaseResponse.getData().isEmpty()){
                            sharedDevList.clear();
                        }else{
                            sharedDevList.clear();
                            sharedDevList.addAll(loginRespBaseResponse.getData());
                        }

                        checkLocalSaveSharedDevIsDel();

                        LocalDevInfoManager.saveSharedDevList_RAWInfo(loginRespBaseResponse.getData());


                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<ShareDevInfo>>> call, Throwable t) {
                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_query_share_dev;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);

                ArrayList<ShareDevInfo> devs = LocalDevInfoManager.getSharedDevList_localCache() ;//备用机制

                // Clear followed by addAll keeps the same list object, so callers holding the
                // reference from getSharedDevList see the cached entries.
                if(devs != null){
                    sharedDevList.clear();
                    sharedDevList.addAll(devs);
                }

                super.onFailure(call,t);

            }
        });
    }


    /**
     * Looks up one device by id; on success the returned GetDevResp is carried only in
     * exeResBean.data, and no field of this class changes.
     */
    public void queryDevsInfo(String devId){
        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).getDevInfoFromCloud(devId).enqueue(new BaseRetrofitCallback<BaseResponse<GetDevResp>>() {

            @Override
            public void onResponse(Call<BaseResponse<GetDevResp>> call, Response<BaseResponse<GetDevResp>> response) {
                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_query_dev_one;
                if (response.code() == 200) {
                    BaseResponse<GetDevResp>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";

                        exeResBean.data = loginRespBaseResponse.getData();


                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<GetDevResp>> call, Throwable t) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_query_dev_one;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);

                super.onFailure(call,t);

            }
        });
    }


    /**
     * Asks the server to accept a share by shareId and code; on success exeResBean.data is the
     * caller's shareDev rather than anything from the response body, so the screen gets back the
     * device it started with.
     */
    public void sendShareDevUseReq(String shareId,String code,GetDevResp shareDev){

        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).makeShareUse(shareId,code).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {

            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_make_share_use;
                if (response.code() == 200) {
                    BaseResponse< Object>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";

                        exeResBean.data = shareDev;

                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_make_share_use;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);
                super.onFailure(call,t);

            }
        });
    }

    /**
     * Asks the server whether mac is bound; on success the DevIsBindResp is returned in
     * exeResBean.data and nothing is stored in this class.
     */
    public void isDevBindInServer(String mac){
        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).isBondDev(mac).enqueue(new BaseRetrofitCallback<BaseResponse<DevIsBindResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<DevIsBindResp>> call, Response<BaseResponse<DevIsBindResp>> response) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_is_bind_dev;
                exeRes.setValue(exeResBean);

                if (response.code() == 200) {
                    BaseResponse<DevIsBindResp>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";

                        exeResBean.data = loginRespBaseResponse.getData();


                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<DevIsBindResp>> call, Throwable t) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_is_bind_dev;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);
                super.onFailure(call,t);

            }
        }

        );
    }

    /**
     * Copies the form fields into a BondDevRequest (autoClassID to autoId, autoID to hphm,
     * autoKeyName to name, autoKeyMac to mac, autoReleaseDate to year) and asks the server to
     * bind. On success, the request's mac and the server's GetDevResp become the locally saved
     * current device; bindDevList is not refreshed here.
     */
    public void exeBindInServer(AutoInfoBean autoInfoBean){
        BondDevRequest needBindDev =  new BondDevRequest();
        needBindDev.setAutoId(autoInfoBean.autoClassID);
        needBindDev.setHphm(autoInfoBean.autoID);
        needBindDev.setName(autoInfoBean.autoKeyName);
        needBindDev.setMac(autoInfoBean.autoKeyMac);
        needBindDev.setYear(autoInfoBean.autoReleaseDate);



        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).requestBondedDevice(needBindDev).enqueue(new BaseRetrofitCallback<BaseResponse<GetDevResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<GetDevResp>> call, Response<BaseResponse<GetDevResp>> response) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_bind;
                exeRes.setValue(exeResBean);

                if (response.code() == 200) {
                    BaseResponse<GetDevResp>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        //保存所有属性
                        exeResBean.data = loginRespBaseResponse.getData();

                        // 保存当前mac
                        LocalDevInfoManager.saveBindDevMac(autoInfoBean.autoKeyMac);
                        LocalDevInfoManager.saveLocalCurrentAutoInfo(loginRespBaseResponse.getData());

                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<GetDevResp>> call, Throwable t) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_bind;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);
                super.onFailure(call,t);

            }
        });
    }

    /**
     * Performs the same two saves as a successful bind, taking the mac from devResp; a null
     * devResp throws at getMac().
     */
    public void saveDevInfoToLocal(GetDevResp devResp){
        LocalDevInfoManager.saveBindDevMac(devResp.getMac());

        LocalDevInfoManager.saveLocalCurrentAutoInfo(devResp);

    }

    /**
     * Unbinds devID on the server. On success, the saved current device is cleared if its mac
     * equals devMac, the entry is removed from bindDevList by mac, and exeResBean.data carries
     * devMac for the observer.
     */
    public void exeUnBindDevsInServer(String devMac, String devID){

        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).unbondDev(devID).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_unbind_dev;

                if (response.code() == 200) {
                    BaseResponse<Object>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {

                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        exeResBean.data = devMac;

                        // 解绑的设备与当前设备一致，从本地清除
                        GetDevResp currentDev = LocalDevInfoManager.getLocalCurrentAutoInfo();
                        if(currentDev != null&&currentDev.getMac().equals(devMac)){
                            LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
                        }

                        // Runs before exeRes is set below, so an observer reacting to the "1"
                        // result already sees the shortened bindDevList.
                        removeDevAfterUnbind(devMac,devID);

                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_unbind_dev;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);
                super.onFailure(call,t);

            }
        });

    }

    /**
     * Cancels a share using the ShareDevInfo's id. On success, the entry is removed from
     * sharedDevList, the saved current device is cleared when its mac equals the share's device
     * mac, and the ShareDevInfo is returned in exeResBean.data.
     */
    public void sendCancelShareRequest(ShareDevInfo fromShareDevInfo){
        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).cancelShare(fromShareDevInfo.getId()).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_cancelShare;

                if (response.code() == 200) {
                    BaseResponse<Object>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {

                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        exeResBean.data = fromShareDevInfo;

                        // Done before exeRes is published below, so observers that re-read
                        // getSharedDevList on the "1" result no longer find this share.
                        removeShareDevAfterUnbind(fromShareDevInfo.getId());

                        // 取消分享的设备与当前设备一致，从本地清除
                        GetDevResp currentDev = LocalDevInfoManager.getLocalCurrentAutoInfo();
                        if(currentDev != null&&currentDev.getMac().equals(fromShareDevInfo.getDeviceMac())){
                            LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
                        }

                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                    return;
                }

                exeRes.setValue(exeResBean);


                if (response.code() == 401) {


                    super.onResponse(call,response, exeRes, exeResBean);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_cancelShare;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);
                super.onFailure(call,t);

            }
        });
    }


    /**
     * Loads the maker list for keyword and currentPage, which are the only values sent to the
     * server; a non-empty result replaces autoFactoryInfoList in place.
     */
    public void  getAutoFactoryInfoAllList(String autoClassID, String keyword, String currentPage){
        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).getALLAutoFactoryInfoList(keyword,currentPage).enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<AutoFactoryInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<AutoFactoryInfo>>> call, Response<BaseResponse<ArrayList<AutoFactoryInfo>>> response) {
                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_get_auto_factory;


                if (response.code() == 200) {
                    BaseResponse<ArrayList<AutoFactoryInfo>>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }


                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";

                        ArrayList<AutoFactoryInfo> alldatas = loginRespBaseResponse.getData();//获取到全部车系的数据
                        // A null or empty page keeps the previous makers, unlike
                        // getAutoInfoForFactory, which clears its list first.
                        if(alldatas != null&&!alldatas.isEmpty()){
                            autoFactoryInfoList.clear();
                            autoFactoryInfoList.addAll(alldatas);
                        }

                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    // Here the 401 goes to the two-argument base handler without exeRes or the
                    // bean, so this class publishes no exeType_get_auto_factory result for it.
                    super.onResponse(call,response);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<AutoFactoryInfo>>> call, Throwable t) {
                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_get_auto_factory;
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);
                super.onFailure(call,t);
            }
        });
    }

    /**
     * Loads models for onlyMyAuto, keyword and currentPage, rebuilding autoInfoListByFactory and
     * giving each entry an index letter taken from the pinyin of its name.
     */
    public void getAutoInfoForFactory( String onlyMyAuto, String keyword,  String currentPage){
        ApiGen.generateApi2NeedToken( SuperKeyApiServer.class).getAutoInfoList(onlyMyAuto,keyword,currentPage).enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<AutoInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<AutoInfo>>> call, Response<BaseResponse<ArrayList<AutoInfo>>> response) {

                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_get_auto_Info;


                if (response.code() == 200) {
                    BaseResponse<ArrayList<AutoInfo>>  loginRespBaseResponse = response.body();
                    if (loginRespBaseResponse == null) {
                        exeResBean.exeRes = "-2";

                        exeRes.setValue(exeResBean);
                        return;
                    }


                    if (loginRespBaseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";

                        ArrayList<AutoInfo> alldatas = loginRespBaseResponse.getData();
                        // Empty data leaves no entries of an earlier maker.
                        autoInfoListByFactory.clear();
                        if(alldatas != null&&!alldatas.isEmpty()){

                            for(AutoInfo autoInfo:alldatas){//按名称拼音首字母分组
                                // Takes the first character of the pinyin spelling and upper-cases
                                // it: a name whose pinyin starts with "b" is filed under "B",
                                // while one whose pinyin starts with a digit fails the [A-Z] test
                                // below and goes under "#".
                                String  letter = PinyinUtils.getPingYin(autoInfo.getName()).substring(0,1).toUpperCase();
                                if (letter.matches("[A-Z]")) {
                                    // 首字母为英文字母
                                    autoInfo.setLetters(letter.toUpperCase());
                                } else {
                                    // 其他字符归入#
                                    autoInfo.setLetters("#");
                                }
                                autoInfoListByFactory.add(autoInfo);
                            }
                        }

                    } else {

                        exeResBean.exeRes = loginRespBaseResponse.getCode()+"";
                        handleInvalidRespCode(loginRespBaseResponse) ;
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {

                    // As with the maker list, the 401 goes to the two-argument handler, and this
                    // class publishes no exeType_get_auto_Info result for it.
                    super.onResponse(call,response);

                }
                else {
                    exeResBean.exeRes = "-3";

                    exeRes.setValue(exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<AutoInfo>>> call, Throwable t) {
                ExeResBean  exeResBean = new ExeResBean();
                exeResBean.exeType= exeType_get_auto_Info;
                // On an outright failure the model list keeps whatever it held, because it has no
                // local cache fallback.
                exeResBean.exeRes = "-11";

                exeRes.setValue(exeResBean);
                super.onFailure(call,t);
            }
        });
    }

}
