/*
 * Holds the state behind a vehicle-settings screen: the firmware version string, the current
 * vehicle records and the vehicle's NFC card and remote-control list. The version and device
 * records are read synchronously from LocalDevInfoManager, while the list query, the list update,
 * the plate/model change and the unbind are sent as asynchronous Retrofit calls. Every network
 * outcome is reported through the single exeRes LiveData as an ExeResBean, and its exeType tells
 * observers which operation finished. In exeRes, "1" means success, another number is the server's
 * business code, "-2" an empty body, "-3" a non-200/401 HTTP status and "-11" a transport failure.
 */
package com.yy.autokey.ui.config;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.GetnfcRcListRequest;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.repository.net.model.UpdateAllInfo_nfcRc_Request;
import com.yy.autokey.repository.net.model.UpdateAutohphmResp;
import com.yy.autokey.repository.net.model.UpdateHphmRequest;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The exeType strings are the keys observers of exeRes compare against; numbers 1 to 8 are shared
 * with other operation kinds, so a new operation needs a value not used here.
 */
public class RCNFCViewModel extends BaseViewModel {
    //授权码dialog中需要取消分享超级钥匙
    public static String exeType_cancelShare_superkey = "8";
    //解除绑定
    public static String exeType_unbond_dev = "7";
    //解密升级包
    public static String exeType_decode_last_firmware = "6";
    //获取最新的固件ota文件
    public static String exeType_getLastOTAVersion = "4";
    //获取最新的固件ota文件内容
    public static String exeType_getLastOTAVersion_data = "5";
    //更新NFC和遥控器列表
    public static String exeType_update_nfc_rc ="3" ;
    //查询NFC和遥控器列表
    public static String exeType_query_nfc_rc = "2";
    //修改车辆信息
    public static String exeType_changeAutohphm = "1";

    /**
     * Starts as an empty string, so observers see "" rather than null until queryDevVer finds a
     * stored version.
     */
    private final MutableLiveData<String> mDevVerStr = new MutableLiveData<>();
    /**
     * Stays null until a list query succeeds, so observers must treat null as "not loaded yet",
     * distinct from an empty list.
     */
    private final MutableLiveData<ArrayList<GetnfcRcResp>> nfc_rc_DevList;
    private final MutableLiveData<GetDevResp> currentDevInfo;
    private final MutableLiveData<DevInfoBean> currentDevRawInfo;
    /**
     * One LiveData carries results of all four network operations; an observer that is inactive
     * when several finish only receives the latest one.
     */
    private final MutableLiveData<ExeResBean> exeRes;
    /**
     * The getter hands out this same list instance, so changes a caller makes to it are seen by
     * every other holder of the view model.
     */
    private ArrayList<ApplyFriendInfo> friendList;


    public RCNFCViewModel() {
        mDevVerStr.setValue("");
        nfc_rc_DevList = new MutableLiveData<>(null);
        currentDevInfo = new MutableLiveData<>();
        currentDevRawInfo = new MutableLiveData<>();
        exeRes = new MutableLiveData<>();
        friendList = new ArrayList<>(8);
    }

    public LiveData<String> getDevVer() {
        return mDevVerStr;
    }

    /**
     * Returned as MutableLiveData, so the UI can also set the list directly, for example after
     * local edits.
     */
    public MutableLiveData<ArrayList<GetnfcRcResp>> getNfc_rc_DevList() {
        return nfc_rc_DevList;
    }

    public MutableLiveData<GetDevResp> getCurrentDevInfo() {
        return currentDevInfo;
    }
    public MutableLiveData<DevInfoBean> getCurrentDevRawInfo() {
        return currentDevRawInfo;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public ArrayList<ApplyFriendInfo> getFriendList() {
        return friendList;
    }

    /**
     * Returns false until queryCurrentDevInfo has stored a raw device record that carries a
     * version bean; each step of the chain is null-checked so a missing record never throws.
     */
    public boolean isDevSupportNFC(){
        return currentDevRawInfo.getValue() != null &&
                currentDevRawInfo.getValue().getDevVersionBean() != null &&
                currentDevRawInfo.getValue().getDevVersionBean().isSupportNFC();
    }

    /**
     * Prefers the secondary version string; e.g. devVerStr2 "" and devVerStr "1.2" publishes
     * "1.2". With no stored version the previous value is kept.
     */
    public void queryDevVer() {
        DevVersionBean currentAutoVer = LocalDevInfoManager.getLocalCurrentAutoVer();
        if (currentAutoVer != null) {
            if (currentAutoVer.devVerStr2 != null && !currentAutoVer.devVerStr2.isEmpty()) {
                mDevVerStr.setValue(currentAutoVer.devVerStr2);
            } else {
                mDevVerStr.setValue(currentAutoVer.devVerStr);
            }
        }
    }


    /**
     * Both values come from local storage with no network call, so this can run before any cloud
     * request; isDevSupportNFC depends on it having run.
     */
    public void queryCurrentDevInfo() {
        GetDevResp currentAutoInfo = LocalDevInfoManager.getLocalCurrentAutoInfo();
        DevInfoBean rawDevInfo = LocalDevInfoManager.getLocalRawDevInfo();
        currentDevInfo.setValue(currentAutoInfo);
        currentDevRawInfo.setValue(rawDevInfo);
    }

    /**
     * Replaces the whole server-side list for this mac and type with the given entries, then
     * reports the outcome under exeType_update_nfc_rc.
     */
    public void updateAllNFC_RClIST(String mac, String type, ArrayList<GetnfcRcResp> nfcRcList){
        UpdateAllInfo_nfcRc_Request request = new UpdateAllInfo_nfcRc_Request();
        request.setMac(mac);
        request.setType(type);
        // Only each entry's number and alias are sent; other fields of GetnfcRcResp are not
        // included. An empty input sends an empty nos list.
        ArrayList<UpdateAllInfo_nfcRc_Request.DevNoInfo> infoList = new ArrayList<>(8);
        for(GetnfcRcResp getnfcRcResp : nfcRcList){
            UpdateAllInfo_nfcRc_Request.DevNoInfo no = new UpdateAllInfo_nfcRc_Request.DevNoInfo();
            no.no = getnfcRcResp.getNo();
            no.alias = getnfcRcResp.getAlias();
            infoList.add(no);
        }
        request.setNos(infoList);

        // Uses the token-carrying API variant, so the request is made with the logged-in session.
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<Object>> call = apiServer.updateAllNfcRc(request);
        // Retrofit on Android runs these callbacks on the main thread, which is why setValue
        // rather than postValue is safe here.
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_update_nfc_rc;
                int code = response.code();
                // A 200 status only means the HTTP exchange worked; success is then decided by the
                // business code inside the body.
                if (code == 200) {
                    BaseResponse<Object> objectBaseResponse = response.body();
                    if (objectBaseResponse != null) {
                        if (objectBaseResponse.getCode() == 1) {
                            exeResBean.exeRes = "1";
                        } else {
                            // Non-success business codes are passed on as text, e.g. code 5 gives
                            // exeRes "5", before the inherited handler sees the response.
                            String s = "" + objectBaseResponse.getCode();
                            exeResBean.exeRes = s;
                            handleInvalidRespCode(objectBaseResponse);
                        }
                        exeRes.setValue(exeResBean);
                    } else {
                        exeResBean.exeRes = "-2";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                } else {
                    // For 401 the result is handed to the base callback together with exeRes and
                    // the prepared bean; this method sets no value itself in that branch.
                    if(code == 401){
                        super.onResponse(call, response, exeRes, exeResBean);
                    }else {
                        exeResBean.exeRes = "-3";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_update_nfc_rc;
                // "-11" marks a request that never got an HTTP response, such as a network error
                // or a cancelled call.
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });

    }
    /**
     * Fetches the NFC/remote list for the given mac and type and publishes it to nfc_rc_DevList;
     * result codes follow the same mapping as the update.
     */
    public void getNFC_RCListFromCloud(String mac, String type){
        GetnfcRcListRequest request = new GetnfcRcListRequest();
        request.setMac(mac);
        request.setType(type);

        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        // The query is sent as three call arguments: mac, type and an empty string as the third
        // value.
        Call<BaseResponse<ArrayList<GetnfcRcResp>>> call = apiServer.getnfcRcList(mac, type, "");
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetnfcRcResp>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<GetnfcRcResp>>> call, Response<BaseResponse<ArrayList<GetnfcRcResp>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_nfc_rc;
                int code = response.code();
                if (code == 200) {
                    BaseResponse<ArrayList<GetnfcRcResp>> objectBaseResponse = response.body();
                    if (objectBaseResponse != null) {
                        if (objectBaseResponse.getCode() == 1) {
                            exeResBean.exeRes = "1";
                            // The list is set before exeRes, so an observer reacting to exeRes "1"
                            // can already read the new list. getData may still be null, which puts
                            // null back into the LiveData.
                            nfc_rc_DevList.setValue(objectBaseResponse.getData());
                        } else {
                            String s = "" + objectBaseResponse.getCode();
                            exeResBean.exeRes = s;
                            handleInvalidRespCode(objectBaseResponse);
                        }
                        exeRes.setValue(exeResBean);
                    } else {
                        exeResBean.exeRes = "-2";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                } else {
                    if(code == 401){
                        super.onResponse(call, response, exeRes, exeResBean);
                    }else {
                        exeResBean.exeRes = "-3";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseResponse<ArrayList<GetnfcRcResp>>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_nfc_rc;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }


    /**
     * 上传车牌及车型信息
     */
    public void changeAutoHphm(GetDevResp dev) {
        // The passed dev object is changed in place on success, so the caller's instance, the
        // saved record and the LiveData value are one object.
        UpdateHphmRequest request = new UpdateHphmRequest();
        request.setHphm(dev.getHphm());
        request.setId(dev.getId());

        request.setBrand(dev.getBrand());
        request.setModel(dev.getModel());
        request.setYear(dev.getYear());

        //发起请求
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<UpdateAutohphmResp>> call = apiServer.updateAutoHphm(request);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<UpdateAutohphmResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<UpdateAutohphmResp>> call, Response<BaseResponse<UpdateAutohphmResp>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_changeAutohphm;
                int code = response.code();
                if (code == 200) {
                    BaseResponse<UpdateAutohphmResp> objectBaseResponse = response.body();
                    if (objectBaseResponse != null) {
                        if (objectBaseResponse.getCode() == 1) {
                            exeResBean.exeRes = "1";
                            UpdateAutohphmResp updateAutohphmResp = objectBaseResponse.getData();
                            // The returned model command is kept only when the server sends data;
                            // the local save below happens even without it.
                            if (updateAutohphmResp != null) {
                                //保存服务器返回的车型指令
                                dev.setModelCommand_updateHphm(updateAutohphmResp.getModel());
                            }
                            //修改本地保存的车辆数据
                            LocalDevInfoManager.saveLocalCurrentAutoInfo(dev);
                            // The updated record rides along in the result so observers can use it
                            // without reading currentDevInfo.
                            exeResBean.data = dev;
                            //UI 更新数据
                            currentDevInfo.setValue(dev);
                        } else {
                            // On a business failure nothing is saved locally and currentDevInfo
                            // keeps its old value.
                            String s = "" + objectBaseResponse.getCode();
                            exeResBean.exeRes = s;
                            handleInvalidRespCode(objectBaseResponse);
                        }
                        exeRes.setValue(exeResBean);
                    } else {
                        exeResBean.exeRes = "-2";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                } else {
                    if(code == 401){
                        super.onResponse(call, response,exeRes,exeResBean);
                    }else {
                        exeResBean.exeRes = "-3";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UpdateAutohphmResp>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_changeAutohphm;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }


    /**
     * Unbinds the device identified by mac on the server; local data is cleared only after the
     * server reports business code 1.
     */
    public void unbondDevInServer(String mac) {
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<Object>> call = apiServer.unbondDev(mac);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_unbond_dev;

                if (response.code() == 200) {
                    BaseResponse<Object> objectBaseResponse = response.body();
                    if (objectBaseResponse != null) {
                        if (objectBaseResponse.getCode() == 1) {
                            exeResBean.exeRes = "1";
                            // The current vehicle is read before local data is cleared, so the
                            // result still carries the record of the vehicle that was just
                            // unbound; reversing these two steps would lose it.
                            exeResBean.data = LocalDevInfoManager.getLocalCurrentAutoInfo();
                            //本地存储清空已绑定车辆标识
                            LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
                        } else {
                            String s = "" + objectBaseResponse.getCode();
                            exeResBean.exeRes = s;
                            handleInvalidRespCode(objectBaseResponse);
                        }
                        exeRes.setValue(exeResBean);
                    } else {
                        exeResBean.exeRes = "-2";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                } else {
                    // A 401 is handed to the base callback like in the other operations; any other
                    // non-200 status leaves local data untouched.
                    if(response.code() == 401){
                        super.onResponse(call, response,exeRes,exeResBean);
                    }else {
                        exeResBean.exeRes = "-3";  //服务器响应有错误
                        exeRes.setValue(exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // On failure the local binding is kept, so the device still counts as bound until
                // a later unbind succeeds.
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_unbond_dev;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

}
