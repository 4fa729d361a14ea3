/*
 * Runs the friend-related server requests and reports each outcome through one LiveData stream.
 * Each public request method builds a token-carrying API client, enqueues one call, and in its
 * callback wraps the outcome in a new ExeResBean tagged with one of the exeType constants. A
 * single observer of exeRes can then tell which call finished by the tag, and how it went by the
 * result string. The two list queries also refill lists held here and handed out by reference. The
 * sent and received application queries share one list, so whichever answers last decides what it
 * holds.
 */
package com.yy.autokey.ui.friend;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.RemarkFriendRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Uses BaseViewModel's handleInvalidRespCode and setExeResOnFailure, and BaseRetrofitCallback's
 * four-argument onResponse for HTTP 401; the callbacks below call these.
 */
public class FriendViewModel extends BaseViewModel {

    /**
     * Tags written into ExeResBean.exeType, one per request method, so an observer matches the tag
     * to learn which call produced a result. They are not final, so reassigning one changes the
     * tag that later results carry.
     */
    public static String exeType_GetFriend_List = "0";
    public static String exeType_GetApplyFriend_List = "1";
    public static String exeType_GetFriend_Info = "2";
    public static String exeType_Apply_Friend = "3";
    public static String exeType_handle_Apply_Friend = "4";
    public static String exeType_GetRecvApplyFriend_List = "5";
    public static String exeType_DelFriend = "6";
    public static String exeType_Change_Friend_remark = "7";

    private final MutableLiveData<String> mText;
    /**
     * Result strings used below: "1" means server code 1, any other server code is passed on as
     * text, "-2" means an empty HTTP 200 body, "-3" means any HTTP status other than 200 or 401,
     * "-4" follows a 401 in three methods, and "-11" means the call failed outright.
     */
    private final MutableLiveData<ExeResBean> exeRes;

    /**
     * Returns the mutable holder itself, so callers can both observe it and set values on it.
     */
    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    private ArrayList<ApplyFriendInfo> friendList;
    private ArrayList<ApplyFriendInfo> applyFriendInfoList;

    public FriendViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");

        // Seeded with an empty bean so getValue() is not null before any request completes; its
        // fields hold whatever ExeResBean's defaults are.
        exeRes = new MutableLiveData<>();
        exeRes.setValue(new ExeResBean());

        // The 8 is only an initial capacity; both lists start empty.
        friendList = new ArrayList<>(8);
        applyFriendInfoList = new ArrayList<>(8);
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * Returns the live list rather than a copy, so a held reference sees the contents that a later
     * successful query swaps in.
     */
    public ArrayList<ApplyFriendInfo> getFriendList() {
        return friendList;
    }

    public ArrayList<ApplyFriendInfo> getApplyFriendInfoList() {
        return applyFriendInfoList;
    }

    /**
     * On server code 1, replaces friendList with the returned data and then reports "1" under
     * exeType_GetFriend_List.
     */
    public void queryFriendList() {
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.getFriendInfoList().enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ApplyFriendInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Response<BaseResponse<ArrayList<ApplyFriendInfo>>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_GetFriend_List;
                exeRes.setValue(bean);
                // Only an HTTP 200 body is parsed. A 401 goes to the base callback's handler
                // together with exeRes and the bean, and any other status gives "-3".
                if (response.code() == 200) {
                    BaseResponse<ArrayList<ApplyFriendInfo>> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    // For any other server code the code becomes the result text (a code of 5
                    // gives "5"), and the full response goes to handleInvalidRespCode.
                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                        // Clearing before addAll replaces the contents instead of appending to
                        // them. This runs before setValue, so observers read the new data.
                        friendList.clear();
                        friendList.addAll(res.getData());
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    // No extra result is posted here, unlike the 401 branches of
                    // handleApplyFriend, delFriend and changeFriendRemark.
                    super.onResponse(call, response, exeRes, bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Throwable t) {
                // Builds the failure bean inline; the other methods get the same "-11" and tag
                // from setExeResOnFailure.
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_GetFriend_List;
                bean.exeRes = "-11";
                exeRes.setValue(bean);

                super.onFailure(call, t);
            }

        });
    }

    /**
     * Fetches the applications from getMyApplyFriendInfoList and, on code 1, stores them in
     * applyFriendInfoList under exeType_GetApplyFriend_List.
     */
    public void queryApplyFriendList() {
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.getMyApplyFriendInfoList().enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ApplyFriendInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Response<BaseResponse<ArrayList<ApplyFriendInfo>>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_GetApplyFriend_List;

                // Uses the same status handling as queryFriendList: 200 is parsed, 401 goes to the
                // base handler, and anything else gives "-3".
                if (response.code() == 200) {
                    BaseResponse<ArrayList<ApplyFriendInfo>> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                        // Replaces the whole shared list, as queryRecvApplyFriendList does.
                        applyFriendInfoList.clear();
                        applyFriendInfoList.addAll(res.getData());
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    super.onResponse(call, response, exeRes, bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Throwable t) {

                // Posts "-11" with this method's tag before the base failure handling runs.
                setExeResOnFailure(exeRes, "-11", exeType_GetApplyFriend_List);
                super.onFailure(call, t);
            }

        });
    }

    /**
     * Fills the same applyFriendInfoList as queryApplyFriendList, from
     * getMyRecvApplyFriendInfoList. Observers must check the exeType tag to know which kind of
     * application the list now holds.
     */
    public void queryRecvApplyFriendList() {
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.getMyRecvApplyFriendInfoList().enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<ApplyFriendInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Response<BaseResponse<ArrayList<ApplyFriendInfo>>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_GetRecvApplyFriend_List;

                if (response.code() == 200) {
                    BaseResponse<ArrayList<ApplyFriendInfo>> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                        // Clear and refill happen before setValue, as in the other list queries.
                        applyFriendInfoList.clear();
                        applyFriendInfoList.addAll(res.getData());
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    super.onResponse(call, response, exeRes, bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<ApplyFriendInfo>>> call, Throwable t) {

                setExeResOnFailure(exeRes, "-11", exeType_GetRecvApplyFriend_List);
                super.onFailure(call, t);
            }

        });
    }

    /**
     * Nothing is stored in the view model. The fetched UserInfoBean travels only in bean.data
     * under exeType_GetFriend_Info, so the observer must take it from there.
     */
    public void queryFriendByAccount(String accountName) {
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.getUserInfoByAccountName(accountName).enqueue(new BaseRetrofitCallback<BaseResponse<UserInfoBean>>() {
            @Override
            public void onResponse(Call<BaseResponse<UserInfoBean>> call, Response<BaseResponse<UserInfoBean>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_GetFriend_Info;

                if (response.code() == 200) {
                    BaseResponse<UserInfoBean> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                        // Set only on code 1; on every other path bean.data keeps ExeResBean's
                        // default.
                        bean.data = res.getData();
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    super.onResponse(call, response, exeRes, bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<UserInfoBean>> call, Throwable t) {

                setExeResOnFailure(exeRes, "-11", exeType_GetFriend_Info);
                super.onFailure(call, t);
            }

        });
    }

    /**
     * Sends the user's getId() as the friend id with an empty remark name. userInfoBean must not
     * be null, because getId() is called before any request is made.
     */
    public void applyFriendById(UserInfoBean userInfoBean) {
        AddFriendRequest request = new AddFriendRequest();
        request.setFriendId(userInfoBean.getId());
        // The remark is always the empty string here; changeFriendRemark is the method that sends
        // a chosen remark.
        request.setRemarkName("");
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.applyFriend(request).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_Apply_Friend;

                if (response.code() == 200) {
                    BaseResponse<Object> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    super.onResponse(call, response, exeRes, bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

                setExeResOnFailure(exeRes, "-11", exeType_Apply_Friend);
                super.onFailure(call, t);
            }

        });
    }

    /**
     * Sends the application's getId() with operType unchanged, and on success also records
     * operType as that application's state.
     */
    public void handleApplyFriend(ApplyFriendInfo applyFriendInfo, String operType) {
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.handleApplyFriend(applyFriendInfo.getId(), operType).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_handle_Apply_Friend;

                if (response.code() == 200) {
                    BaseResponse<Object> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                        // Changes the caller's object in place. If it is an element of
                        // applyFriendInfoList, the list already shows the new state when observers
                        // run, and bean.data carries that same reference.
                        applyFriendInfo.setState(operType);
                        bean.data = applyFriendInfo;
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    // After the base handler runs, this branch posts its own "-4" result with this
                    // tag, which reaches observers after anything the base handler sets.
                    super.onResponse(call, response, exeRes, bean);
                    bean.exeRes = "-4";
                    exeRes.setValue(bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // Failure leaves applyFriendInfo's state unchanged.
                setExeResOnFailure(exeRes, "-11", exeType_handle_Apply_Friend);
                super.onFailure(call, t);
            }

        });
    }

    /**
     * friendId goes straight to the API. friendList is not edited here, so a removed friend stays
     * in it until queryFriendList runs again.
     */
    public void delFriend(String friendId) {
        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.delFriend(friendId).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_DelFriend;

                if (response.code() == 200) {
                    BaseResponse<Object> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    super.onResponse(call, response, exeRes, bean);
                    // As in handleApplyFriend, "-4" is posted after the base 401 handling.
                    bean.exeRes = "-4";
                    exeRes.setValue(bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                setExeResOnFailure(exeRes, "-11", exeType_DelFriend);
                super.onFailure(call, t);
            }

        });
    }

    /**
     * Takes the id from info.getFriendId(), not getId() as handleApplyFriend does. info itself is
     * not updated with the new remark, even on success.
     */
    public void changeFriendRemark(ApplyFriendInfo info, String remarkName) {
        RemarkFriendRequest request = new RemarkFriendRequest();
        // info must not be null, since this call runs before the request is built.
        request.setFriendId(info.getFriendId());
        request.setRemarkName(remarkName);

        SuperKeyApiServer apiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        apiServer.remarkFriend(request).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                ExeResBean bean = new ExeResBean();
                bean.exeType = exeType_Change_Friend_remark;

                if (response.code() == 200) {
                    BaseResponse<Object> res = response.body();
                    if (res == null) {
                        bean.exeRes = "-2";
                        exeRes.setValue(bean);
                        return;
                    }

                    if (res.getCode() == 1) {
                        bean.exeRes = "1";
                    } else {
                        bean.exeRes = res.getCode() + "";
                        handleInvalidRespCode(res);
                    }
                    exeRes.setValue(bean);
                } else if (response.code() == 401) {
                    super.onResponse(call, response, exeRes, bean);
                    // Same "-4" follow-up as in delFriend, posted after the base handler.
                    bean.exeRes = "-4";
                    exeRes.setValue(bean);
                } else {
                    bean.exeRes = "-3";
                    exeRes.setValue(bean);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                // The remark change is reported as "-11" under exeType_Change_Friend_remark, and
                // then the base failure handling runs.
                setExeResOnFailure(exeRes, "-11", exeType_Change_Friend_remark);
                super.onFailure(call, t);
            }

        });
    }
}
