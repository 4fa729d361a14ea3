/*
 * Fetches GPS data for a device and reports each result as an ExeResBean on the shared exeRes
 * LiveData, tagged by exeType so observers can tell the single-position and track queries apart.
 * The position query asks for the current position first. It falls back to
 * queryDevLastGPS_devUpdate when the server code is not 1, the HTTP status is not 200, or the call
 * fails. The track query covers a time window, with a helper that builds the last 24 hours. Codes
 * are strings: "1" success, "-2" empty body, "-3" non-401 HTTP error, "-11" transport failure,
 * otherwise the server's code.
 */
package com.yy.autokey.ui.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.GetDevGPSResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.base.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class DevRemoteOperViewModel extends BaseViewModel {
    public static GetDevResp selectedDevInfo;
    public static String action_download_finish = "download_finish_skin";
    public static String default_skin_id = "default_skin_1";

    /**
     * Holds the device chosen through setSelectDevItemBean and is kept apart from the static
     * selectedDevInfo.
     */
    private final MutableLiveData<GetDevResp> selectDevItemBean;
    private final MutableLiveData<String> mText;
    private final MutableLiveData<String> exeChangeRes; // 0 未执行  1-成功  -1 参数不合法  -2 异常失败
    /**
     * One channel for every query in this class. It starts with no value, unlike exeChangeRes, and
     * each posting replaces the previous one, so an observer waiting for both a position and a
     * track must check exeType.
     */
    private final MutableLiveData<ExeResBean> exeRes;

    public DevRemoteOperViewModel() {
        selectDevItemBean = new MutableLiveData<GetDevResp>();
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
        exeChangeRes = new MutableLiveData<>();
        exeChangeRes.setValue("0");
        exeRes = new MutableLiveData<>();

    }


    public LiveData<String> getText() {
        return mText;
    }

    public MutableLiveData<String> getExeChangeRes() {
        return exeChangeRes;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public void setSelectDevItemBean(GetDevResp getDevResp){
        selectDevItemBean.setValue(getDevResp);
    }

    public MutableLiveData<GetDevResp> getSelectDevItemBean(){
        return selectDevItemBean;
    }

    /**
     * The current-position query and its fallback both use this tag, so observers cannot tell
     * which of the two requests produced a position.
     */
    public static String exeType_query_dev_last_gps = "dev_lastgps";
    public void queryDevLastGPS(String did){

        // Uses the token-carrying API variant, as does each request in this class.
        Call<BaseResponse<GetDevGPSResp>> accessTokenCall = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getDevNowGPSList(did);
        accessTokenCall.enqueue(new BaseRetrofitCallback<BaseResponse<GetDevGPSResp>>(){

            @Override
            public void onResponse(Call<BaseResponse<GetDevGPSResp>> call, Response<BaseResponse<GetDevGPSResp>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_dev_last_gps;

                // A 200 with a null body is reported as "-2" at once with no fallback. Any other
                // HTTP status, including 401, skips this query's own error handling and goes
                // straight to the fallback.
                if(response.code()==200){

                    BaseResponse<GetDevGPSResp> listBaseResponse = response.body();
                    if(listBaseResponse==null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(listBaseResponse.getCode()==1){
                        exeResBean.exeRes = "1";
                        GetDevGPSResp data = listBaseResponse.getData();
                        exeResBean.data = data;
                    }else{
                        // fall back to the last GPS position reported by the device
                        queryDevLastGPS_devUpdate(did);
                        return;
                    }
                    // Reached only when the server code is 1. Otherwise only the fallback's
                    // result is posted.
                    exeRes.setValue(exeResBean);
                }else{
                    queryDevLastGPS_devUpdate(did);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<GetDevGPSResp>> call, Throwable t) {
                // A transport failure posts nothing here and hands off to the fallback, whose
                // outcome is what observers then receive.
                queryDevLastGPS_devUpdate(did);
            }
        });

    }

    /**
     * Asks for the last position the device itself reported. Unlike the first query, a server code
     * other than 1 is posted as that code after handleInvalidRespCode runs. For example, a code of
     * 3 posts an exeRes of "3".
     */
    public void queryDevLastGPS_devUpdate(String did){
        Call<BaseResponse<GetDevGPSResp>> accessTokenCall = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getDevLastGPSList(did);
        accessTokenCall.enqueue(new BaseRetrofitCallback<BaseResponse<GetDevGPSResp>>(){

            @Override
            public void onResponse(Call<BaseResponse<GetDevGPSResp>> call, Response<BaseResponse<GetDevGPSResp>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_dev_last_gps;

                if(response.code()==200){
                    BaseResponse<GetDevGPSResp> listBaseResponse = response.body();
                    if(listBaseResponse==null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(listBaseResponse.getCode()==1){
                        exeResBean.exeRes = "1";
                        GetDevGPSResp data = listBaseResponse.getData();
                        exeResBean.data = data;
                    }else{
                        exeResBean.exeRes = ""+listBaseResponse.getCode();
                        handleInvalidRespCode(listBaseResponse);
                    }
                    exeRes.setValue(exeResBean);
                }else{
                    if(response.code()==401){
                        // The ExeResBean, with no exeRes set yet, and the LiveData go to the base
                        // callback; this branch posts nothing itself.
                        super.onResponse(call, response, exeRes, exeResBean);
                    }else{
                        exeResBean.exeRes = "-3";
                        exeRes.setValue(exeResBean);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<GetDevGPSResp>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_dev_last_gps;
                // The result is posted before the base failure handling runs, the reverse of the
                // order used in RegisterViewModel.
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }



    public static String exeType_exeType_dev_gps_list = "dev_gps_list";
    /**
     * Builds a window that ends now and starts 24 hours earlier: 1*24*60*60*1000 is 86,400,000 ms,
     * which fits in int arithmetic before it is subtracted from the long time. The earlier time is
     * passed as bt and now as st.
     */
    public void queryDevGPSListInServer_last24Hours(String did){
        long nowMS = System.currentTimeMillis();
        Date nowDate = new Date(nowMS);
        Date last1DayDate = new Date(nowMS-1*24*60*60*1000);
        String sTime = TimeUtils.formatTimeYearMonthDayHHmmss(nowDate);
        String bTime = TimeUtils.formatTimeYearMonthDayHHmmss(last1DayDate);

        queryDevGPSListInServer(did, bTime, sTime);
    }

    public void queryDevGPSListInServer(String did, String bt, String st){

        Call<BaseResponse<ArrayList<GetDevGPSResp>>> accessTokenCall = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getDevGPSList(did, bt, st, "1", "500");
        accessTokenCall.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetDevGPSResp>>>(){

            @Override
            public void onResponse(Call<BaseResponse<ArrayList<GetDevGPSResp>>> call, Response<BaseResponse<ArrayList<GetDevGPSResp>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_exeType_dev_gps_list;
                // Maps the reply with the same codes as queryDevLastGPS_devUpdate but without any
                // fallback. On success, data holds the whole returned list.
                if(response.code()==200){
                    BaseResponse<ArrayList<GetDevGPSResp>> listBaseResponse = response.body();
                    if(listBaseResponse==null){
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if(listBaseResponse.getCode()==1){
                        exeResBean.exeRes = "1";
                        ArrayList<GetDevGPSResp> data = listBaseResponse.getData();
                        exeResBean.data = data;
                    }else{
                        exeResBean.exeRes = ""+listBaseResponse.getCode();
                        handleInvalidRespCode(listBaseResponse);
                    }
                    exeRes.setValue(exeResBean);
                }else{
                    if(response.code()==401){
                        super.onResponse(call, response, exeRes, exeResBean);
                    }else{
                        exeResBean.exeRes = "-3";
                        exeRes.setValue(exeResBean);
                    }
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<GetDevGPSResp>>> call, Throwable t) {
                // Failures post "-11" under the track tag, so they differ from a failed position
                // query only by exeType.
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_exeType_dev_gps_list;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });



    }





}
