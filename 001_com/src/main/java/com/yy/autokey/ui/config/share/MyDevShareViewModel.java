/*
 * Manages sharing devices with friends: it sends share requests, loads the devices the user has
 * already shared, and cancels shares, each through an asynchronous Retrofit call built by ApiGen
 * with a token. Each callback builds a fresh ExeResBean, tags it with exeType ("1" share, "0"
 * query, "2" cancel) and posts it to the one exeRes LiveData, so one observer can tell which
 * request finished. The result code is "1" on success, the server code when that is not 1, "-2"
 * for an empty body, "-3" for a non-200 status other than 401, and "-11" for a transport failure;
 * a 401 goes to the base callback. A successful query also refills sharedDevList and recounts
 * super-type shares, which are plain fields and are current only once the query's result has been
 * posted.
 */
package com.yy.autokey.ui.config.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.CreateShareDevResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MyDevShareViewModel extends BaseViewModel {
    private final MutableLiveData<String> mText;
    /**
     * One result channel shared by all three requests; the constructor seeds it with an empty
     * ExeResBean, so a new observer gets a value at once.
     */
    private final MutableLiveData<ExeResBean> exeRes;
    /**
     * Set to -1 in the constructor; this class never changes it afterwards.
     */
    private final MutableLiveData<Integer> mFriendSelectedForShare;

    public static int share_super_dev_max = 5;

    /**
     * Final list whose contents the query replaces in place, so the getter always returns the same
     * instance and views holding it see the new rows.
     */
    private final ArrayList<ShareDevInfo> sharedDevList;

    private final MutableLiveData<ApplyFriendInfo> friendInfoSelectedForShare;

    /**
     * Tags written into ExeResBean.exeType so an observer of exeRes can tell which call a result
     * belongs to.
     */
    public static String exeType_devShareRequest = "1";
    public static String exeType_query_my_share_dev = "0";
    public static String exeType_cancelShareRequest = "2";

    /**
     * Holds the normal type first, then the super type, in the order the constructor adds them.
     */
    private ArrayList<String> shareDevTypes;//分享设备类型列表

    /**
     * Number of super-type shares in the last successful query; reset to 0 when the server returns
     * no devices.
     */
    private int myShareDev_super_num = 0;

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public MutableLiveData<Integer> getFriendSelectedForShare() {
        return mFriendSelectedForShare;
    }

    public ArrayList<ShareDevInfo> getSharedDevList() {
        return sharedDevList;
    }

    public MutableLiveData<ApplyFriendInfo> getFriendInfoSelectedForShare() {
        return friendInfoSelectedForShare;
    }

    public ArrayList<String> getShareDevTypes() {
        return shareDevTypes;
    }

    public MyDevShareViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");

        exeRes = new MutableLiveData<>();
        ExeResBean e = new ExeResBean();
        exeRes.setValue(e);

        mFriendSelectedForShare = new MutableLiveData<>();
        mFriendSelectedForShare.setValue(-1);

        friendInfoSelectedForShare = new MutableLiveData<>();

        shareDevTypes = new ArrayList<>(2);
        shareDevTypes.add(ShareDevRequest.share_type_normal);
        shareDevTypes.add(ShareDevRequest.share_type_super);

        sharedDevList = new ArrayList<>(8);
    }

    public LiveData<String> getText() {
        return mText;
    }

    public int getMyShareDev_super_num() {
        return myShareDev_super_num;
    }

    public void setMyShareDev_super_num(int myShareDev_super_num) {
        this.myShareDev_super_num = myShareDev_super_num;
    }

    /**
     * Posts the result under exeType "1"; on success the CreateShareDevResp from the body is
     * passed on in exeResBean.data.
     */
    public void sendDevShareRequest(ShareDevRequest shareDevRequest) {
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);

        Call<BaseResponse<CreateShareDevResp>> call = api.requestShareDev(shareDevRequest);

        call.enqueue(new BaseRetrofitCallback<BaseResponse<CreateShareDevResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<CreateShareDevResp>> call, Response<BaseResponse<CreateShareDevResp>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_devShareRequest;

                if (response.code() == 200) {
                    BaseResponse responseData = response.body();

                    // An HTTP 200 with no parsable body is reported as "-2", and nothing else is
                    // done.
                    if (responseData == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }

                    // A server code of 1 means success; any other code is copied into exeRes as
                    // text, for example 3 becomes "3", and also handed to handleInvalidRespCode.
                    if (responseData.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        exeResBean.data = responseData.getData();
                    } else {
                        exeResBean.exeRes = "" + responseData.getCode();
                        handleInvalidRespCode(responseData);
                    }

                    exeRes.setValue(exeResBean);
                    
                } else {
                    //请求发送成功，但是错误码可能为401
                    if (response.code() != 401) {
                        exeResBean.exeRes = "-3";   //code!=200
                        exeRes.setValue(exeResBean);
                    } else {
                        // A 401 is left to the base callback, which receives exeRes and the bean;
                        // this branch sets no result itself.
                        super.onResponse(call, response,exeRes,exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CreateShareDevResp>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_devShareRequest;
                // Network or parse failures are reported as "-11" before the base class handles
                // the failure.
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);

                super.onFailure(call, t);
            }
        });
    }

    /**
     * Passes the caller's page arguments plus the fixed values "1" and "500"; results are posted
     * under exeType "0".
     */
    public void queryShareDevsFromMeInServer(String pageNumber, String pageSize) {
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);

        Call<BaseResponse<ArrayList<ShareDevInfo>>> call = api.queryMyShareList(pageNumber,pageSize, "1", "500");

        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ShareDevInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<ShareDevInfo>>> call, Response<BaseResponse<ArrayList<ShareDevInfo>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_my_share_dev;

                if (response.code() == 200) {
                    BaseResponse responseData = response.body();

                    if (responseData == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (responseData.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        // A null or empty list clears the stored devices and the counter, so
                        // entries from an earlier query do not remain; a non-1 server code leaves
                        // both unchanged.
                        if(responseData.getData() == null || ((ArrayList<ShareDevInfo>) responseData.getData()).isEmpty()){
                            sharedDevList.clear();
                            myShareDev_super_num = 0;
                        }else{
                            // Clears before addAll so the list holds only this response's devices,
                            // not old entries plus new ones.
                            sharedDevList.clear();
                            sharedDevList.addAll(((ArrayList<ShareDevInfo>) responseData.getData()));

                            // Recounts super shares from the same data just copied, so the counter
                            // matches sharedDevList.
                            updateMyShareDevNum((ArrayList<ShareDevInfo>) responseData.getData());
                        }
                    } else {
                        exeResBean.exeRes = "" + responseData.getCode();
                        handleInvalidRespCode(responseData);
                    }

                    exeRes.setValue(exeResBean);

                } else {
                    //请求发送成功，但是错误码可能为401
                    if (response.code() != 401) {
                        exeResBean.exeRes = "-3";   //code!=200
                        exeRes.setValue(exeResBean);
                    } else {
                        super.onResponse(call, response, exeRes, exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<ShareDevInfo>>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_query_my_share_dev;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);

                super.onFailure(call, t);
            }
        });
    }

    /**
     * Recomputes the counter from scratch; for example types [normal, super, null entry, super]
     * give 2, since the null entry is skipped.
     */
    private void updateMyShareDevNum(ArrayList<ShareDevInfo> respData) {
        myShareDev_super_num = 0;

        for(ShareDevInfo shareDevInfo:respData){
            if(shareDevInfo == null) continue;

            // equals is called on the constant, so an entry whose type is null is simply not
            // counted.
            if(ShareDevRequest.share_type_super.equals(shareDevInfo.getType())){
                myShareDev_super_num++;
            }
        }
    }

    /**
     * Posts its result under exeType "2"; it does not remove the entry from sharedDevList, so the
     * list changes only when the query runs again.
     */
    public void sendCancelShareRequest(String shareId) {
        SuperKeyApiServer api = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);

        Call<BaseResponse<Object>> call = api.cancelShare(shareId);

        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_cancelShareRequest;

                if (response.code() == 200) {
                    BaseResponse responseData = response.body();

                    if (responseData == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }

                    if (responseData.getCode() == 1) {
                        // Success carries no data; only the code "1" is posted.
                        exeResBean.exeRes = "1";
                    } else {
                        exeResBean.exeRes = "" + responseData.getCode();
                        handleInvalidRespCode(responseData);
                    }

                    exeRes.setValue(exeResBean);

                } else {
                    //请求发送成功，但是错误码可能为401
                    if (response.code() != 401) {
                        exeResBean.exeRes = "-3";   //code!=200
                        exeRes.setValue(exeResBean);
                    } else {
                        super.onResponse(call, response,exeRes,exeResBean);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                // Failure is reported as "-11" under the cancel type, the same as for the other
                // two requests.
                exeResBean.exeType = exeType_cancelShareRequest;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);

                super.onFailure(call, t);
            }
        });
    }
}
