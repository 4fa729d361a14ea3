/*
 * Fetches the friend list from the server through Retrofit and reports the outcome on the exeRes
 * LiveData as an ExeResBean, whose exeType names the operation and whose exeRes holds a result
 * code. The list from a successful reply replaces friendList, and observers read it through
 * getFriendList after they see the code "1".
 */
package com.yy.autokey.ui.config;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseFriendShareViewModel extends BaseViewModel {

    /**
     * One channel carries results for every exeType, so observers must check exeType before acting
     * on exeRes.
     */
    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>();

    /**
     * APP获取好友信息
     */
    public static String exeType_GetFriend_List = "0";

    /**
     * APP获取待处理好友请求列表
     */
    public static String exeType_GetApplyFriend_List = "1";

    /**
     * APP获取好友具体信息
     */
    public static String exeType_GetFriend_Info = "2";

    /**
     * 申请添加好友
     */
    public static String exeType_Apply_Friend = "3";

    /**
     * 处理好友请求
     */
    public static String exeType_handle_Apply_Friend = "4";

    /**
     * 好友列表
     */
    private ArrayList<ApplyFriendInfo> friendList;

    /**
     * Seeded with an empty bean so that an observer gets a value as soon as it attaches, before
     * any request has finished.
     */
    public ChooseFriendShareViewModel() {
        exeRes.setValue(new ExeResBean());
        friendList = new ArrayList<>(8);
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public ArrayList<ApplyFriendInfo> getFriendList() {
        return friendList;
    }

    public void queryFriendList() {
        SuperKeyApiServer superKeyApiServer = (SuperKeyApiServer) ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call = superKeyApiServer.getFriendInfoList();
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ApplyFriendInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Response<BaseResponse<ArrayList<ApplyFriendInfo>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_GetFriend_List;
                // HTTP 200 is decoded further, 401 is handed to the base callback, and every other
                // status becomes "-3". Each branch sets exeType to exeType_GetFriend_List so the
                // fragment can route it.
                if (response.code() == 200) {
                    BaseResponse<ArrayList<ApplyFriendInfo>> body = response.body();
                    if (body == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }

                    // A server code of 1 maps to "1". Any other code is passed on as text, e.g. 5
                    // becomes "5", after handleInvalidRespCode has seen the body.
                    if (body.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        // friendList is refilled before setValue, so an observer calling
                        // getFriendList during onChanged already sees the new entries.
                        friendList.clear();
                        friendList.addAll(body.getData());
                    } else {
                        exeResBean.exeRes = body.getCode() + "";
                        BaseViewModel.handleInvalidRespCode(body);
                    }
                    exeRes.setValue(exeResBean);
                } else if (response.code() == 401) {
                    // For 401 the base callback gets exeRes and a bean that has exeType but no
                    // exeRes, and it decides what to publish.
                    super.onResponse(call, response, exeRes, exeResBean);
                } else {
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_GetFriend_List;
                exeResBean.exeRes = "-11"; //网络底层连接错误
                exeRes.setValue(exeResBean);

                // The failure result is published before the base onFailure runs.
                super.onFailure(call, t);
            }
        });
    }
}
