/*
 * Backs the account screen by reading the cached login name and profile from LoginManager and by
 * running five public network actions: version check, profile refresh, logout, rename and
 * deregistration. Each action reports its outcome through the single exeRes LiveData as a fresh
 * ExeResBean. Its exeType says which action produced it ("0" version, "1" user info, "2" logout,
 * "3" rename, "4" deregistration), and its exeRes holds "1" on success or an error code. In every
 * callback, HTTP 200 with body code 1 counts as success and HTTP 401 goes to the
 * BaseRetrofitCallback parent. Deregistration is chained: the bound-device query must come back
 * empty before unRegisterAccount_real sends the deletion request.
 */
package com.yy.autokey.ui.mine;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.ChangeUserInfoRequest;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.ui.BaseViewModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MineViewModel extends BaseViewModel {

    /**
     * Values written into ExeResBean.exeType so an exeRes observer can tell which request a result
     * belongs to; observers must compare them as strings.
     */
    public static String exeType_logout = "2";
    public static String exeType_Get_User_Info = "1";
    public static String exeType_Check_App_Ver = "0";
    public static String exeType_changeUserName = "3";
    public static String exeType_unRegisterAccount = "4";

    public static String platform_update = "android";

    /**
     * Set only by getCurrentUserName and only with a non-empty name, so otherwise it keeps
     * whatever value it held before.
     */
    private final MutableLiveData<String> mUserName;
    /**
     * Set only by getCurrentUserName from LoginManager's cached profile; the network refresh in
     * getCurrentUserInfo saves to LoginManager but does not write this field.
     */
    private final MutableLiveData<UserInfoBean> localUserInfo;

    /**
     * One result channel shared by every request; an observer that is not active receives only the
     * latest ExeResBean, so an earlier result can be replaced by a later one before it is seen.
     */
    private final MutableLiveData<ExeResBean> exeRes;

    public MineViewModel() {
        mUserName = new MutableLiveData<>();
        localUserInfo = new MutableLiveData<>();
        exeRes = new MutableLiveData<>();
    }

    public MutableLiveData<UserInfoBean> getLocalUserInfo() {
        return localUserInfo;
    }

    public MutableLiveData<String> getUserNameText() {
        return mUserName;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    /**
     * Reads only the local cache and makes no network call; the name and the full profile are
     * updated independently, and an empty name or a null profile leaves the matching LiveData
     * unchanged.
     */
    public void getCurrentUserName() {
        String username = LoginManager.getLoginCacheUserName();
        if (!username.isEmpty()) {
            mUserName.setValue(username);
        }

        //获取完整的用户信息
        UserInfoBean localUserInfoBean = LoginManager.getCurrentUserInfo();
        if (localUserInfoBean != null) {
            localUserInfo.setValue(localUserInfoBean);
        }
    }

    //检查是否有新版本
    public void checkAppVerUpdate() {
        // The call is queued and the method returns at once; the outcome later arrives on exeRes
        // with exeType "0". The two string arguments are passed to queryAppVer exactly as written.
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .queryAppVer("18",
                        "KaKey_ANDROID").enqueue(
                        new BaseRetrofitCallback<BaseResponse<AppLastVerInfo>>() {
                            @Override
                            public void onResponse(Call<BaseResponse<AppLastVerInfo>> call, Response<BaseResponse<AppLastVerInfo>> response) {
                                ExeResBean exeResBean = new ExeResBean();
                                exeResBean.exeType = exeType_Check_App_Ver;

                                try {
                                    // Blocks the callback thread for 300 ms before the response is
                                    // examined; an interruption is only printed and processing
                                    // continues.
                                    Thread.sleep(300);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                if (response.code() == 200) {
                                    BaseResponse<AppLastVerInfo> baseResp = response.body();
                                    // A 200 response whose body could not be read or was empty is
                                    // reported as "-2".
                                    if (baseResp == null) {
                                        exeResBean.exeRes = "-2";
                                        exeRes.setValue(exeResBean);
                                    } else {
                                        // Code 1 puts the AppLastVerInfo into data. Any other code
                                        // is published as its decimal string after
                                        // handleInvalidRespCode sees the body, e.g. server code 5
                                        // gives exeRes "5" and data stays null.
                                        if (baseResp.getCode() == 1) {
                                            exeResBean.exeRes = "1";
                                            exeResBean.data = baseResp.getData();

                                        } else {
                                            exeResBean.exeRes = baseResp.getCode() + "";
                                            handleInvalidRespCode(baseResp);
                                        }
                                        exeRes.setValue(exeResBean);

                                    }
                                } else if (response.code() == 401) {
                                    //401：交给父类处理
                                    super.onResponse(call, response, exeRes, exeResBean);
                                } else {
                                    // In this request only, "-3" is published first and the same
                                    // bean then goes to the parent's onResponse, so the parent
                                    // receives a bean whose exeRes is already "-3".
                                    exeResBean.exeRes = "-3";
                                    exeRes.setValue(exeResBean);
                                    super.onResponse(call, response, exeRes, exeResBean);
                                }

                            }

                            @Override
                            public void onFailure(Call<BaseResponse<AppLastVerInfo>> call, Throwable t) {
                                // onFailure runs when no HTTP response was obtained at all, so
                                // this outcome is kept apart from HTTP errors by its own code
                                // "-11". The parent's onFailure runs after the result has been
                                // published.
                                ExeResBean exeResBean = new ExeResBean();
                                exeResBean.exeType = exeType_Check_App_Ver;

                                exeResBean.exeRes = "-11";
                                exeRes.setValue(exeResBean);

                                super.onFailure(call, t);
                            }
                        });

    }

    //获取用户信息
    public void getCurrentUserInfo() {
        // Refreshes the profile from the server; on success the fresh UserInfoBean is both sent to
        // observers in data and saved through LoginManager.
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .getUserInfo().enqueue(
                new BaseRetrofitCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UserInfoBean>> call,
                                           Response<BaseResponse<UserInfoBean>> response) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_Get_User_Info;

                        if (response.code() == 200) {
                            BaseResponse<UserInfoBean> baseResp = response.body();
                            if (baseResp == null) {
                                exeResBean.exeRes = "-2";
                                exeRes.setValue(exeResBean);
                            } else {
                                if (baseResp.getCode() == 1) {
                                    exeResBean.exeRes = "1";
                                    // data is assigned before the null check below, so a success
                                    // code with a null payload ends up as exeRes "-2" with data
                                    // null.
                                    exeResBean.data = baseResp.getData();           //UserInfoBean

                                    //刷新本地的用户信息
                                    UserInfoBean userInfoBean = baseResp.getData();
                                    if (userInfoBean == null) {
                                        exeResBean.exeRes = "-2";
                                    } else {
                                        // Only a non-null profile is saved; localUserInfo is not
                                        // touched here, so a later getCurrentUserName call is what
                                        // shows the saved copy.
                                        LoginManager.saveLoginUserInfo(userInfoBean);
                                    }

                                } else {
                                    exeResBean.exeRes = baseResp.getCode() + "";
                                    handleInvalidRespCode(baseResp);
                                }

                                exeRes.setValue(exeResBean);
                            }
                        } else {
                            // Unlike checkAppVerUpdate, an HTTP error other than 401 is published
                            // as "-3" without going through the parent's onResponse.
                            if (response.code() != 401) {
                                exeResBean.exeRes = "-3";
                                exeRes.setValue(exeResBean);
                            } else {
                                //401：交给父类处理
                                super.onResponse(call, response, exeRes, exeResBean);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UserInfoBean>> call, Throwable t) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_Get_User_Info;

                        exeResBean.exeRes = "-11";
                        exeRes.setValue(exeResBean);

                        super.onFailure(call, t);
                    }
                });

    }

    //登出
    public void exeLogout() {
        // Logout goes to PlatformApiServer, not SuperKeyApiServer like the other requests; this
        // callback changes no LoginManager state and only publishes the result with exeType "2".
        ApiGen.generateApi2NeedToken(PlatformApiServer.class)
                .userLogout().enqueue(
                new BaseRetrofitCallback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_logout;

                        if (response.code() == 200) {
                            BaseResponse<Object> baseResp = response.body();
                            if (baseResp == null) {
                                exeResBean.exeRes = "-2";
                                exeRes.setValue(exeResBean);
                            } else {
                                // A server code other than 1 is published as its string, e.g. 7
                                // becomes "7", but unlike the other requests handleInvalidRespCode
                                // is not called here.
                                if (baseResp.getCode() == 1) {
                                    exeResBean.exeRes = "1";
                                } else {
                                    exeResBean.exeRes = baseResp.getCode() + "";
                                }

                                exeRes.setValue(exeResBean);
                            }
                        } else if (response.code() == 401) {
                            //401：交给父类处理
                            super.onResponse(call, response, exeRes, exeResBean);
                        } else {
                            exeResBean.exeRes = "-3";
                            exeRes.setValue(exeResBean);
                        }


                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_logout;

                        exeResBean.exeRes = "-11";
                        exeRes.setValue(exeResBean);

                        super.onFailure(call, t);
                    }
                });

    }

    //修改用户名
    public void exeChangeUserName(ChangeUserInfoRequest changeUserInfoRequest) {
        // Sends the request object as given and reports on exeType "3"; the locally cached name
        // changes only after the server answers with code 1.
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .changeUserName(changeUserInfoRequest).enqueue(
                new BaseRetrofitCallback<BaseResponse<Object>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_changeUserName;

                        if (response.code() == 200) {
                            BaseResponse<Object> baseResp = response.body();
                            if (baseResp == null) {
                                exeResBean.exeRes = "-2";
                                exeRes.setValue(exeResBean);
                            } else {
                                if (baseResp.getCode() == 1) {
                                    exeResBean.exeRes = "1";

                                    // The response body carries no data, so the cached name is
                                    // taken from the request itself; mUserName is not refreshed
                                    // here, and observers need getCurrentUserName to see the new
                                    // name.
                                    LoginManager.updateLoginUserName(changeUserInfoRequest.getName());

                                } else {
                                    // A rejected rename leaves the cached name unchanged and
                                    // publishes the server code as a string after
                                    // handleInvalidRespCode.
                                    exeResBean.exeRes = baseResp.getCode() + "";
                                    handleInvalidRespCode(baseResp);
                                }

                                exeRes.setValue(exeResBean);
                            }
                        } else if (response.code() == 401) {
                            //401：交给父类处理
                            super.onResponse(call, response, exeRes, exeResBean);
                        } else {
                            exeResBean.exeRes = "-3";
                            exeRes.setValue(exeResBean);
                        }


                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_changeUserName;

                        exeResBean.exeRes = "-11";
                        exeRes.setValue(exeResBean);

                        super.onFailure(call, t);
                    }
                });

    }

    /**
     * Starts deregistration by asking for the bound devices first. Only a successful response with
     * no devices goes on to the deletion request; every other outcome is published here under
     * exeType "4".
     */
    public void unRegisterAccount() {
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .getBondedDevice()
                .enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<GetDevResp>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ArrayList<GetDevResp>>> call, Response<BaseResponse<ArrayList<GetDevResp>>> response) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_unRegisterAccount;

                        if (response.code() == 200) {
                            BaseResponse<ArrayList<GetDevResp>> baseResp = response.body();
                            if (baseResp == null) {
                                exeResBean.exeRes = "-2";
                                exeRes.setValue(exeResBean);
                            } else {
                                if (baseResp.getCode() == 1) {
                                    ArrayList<GetDevResp> getDevRespArrayList = baseResp.getData();

                                    // A null list is treated the same as an empty one, so both
                                    // lead to deletion; a list of two devices, for instance, stops
                                    // the flow with "-1004" and sends no deletion request.
                                    if (getDevRespArrayList != null && getDevRespArrayList.size() > 0) {
                                        //有绑定设备
                                        exeResBean.exeRes = "-1004";
                                    } else {
                                        //没有设备可以注销账户
                                        unRegisterAccount_real();
                                        return;
                                    }

                                } else {
                                    exeResBean.exeRes = baseResp.getCode() + "";
                                    handleInvalidRespCode(baseResp);
                                }

                                // This is not published when unRegisterAccount_real was started.
                                // The second request later publishes its own result under the
                                // same exeType "4".
                                exeRes.setValue(exeResBean);
                            }
                        } else if (response.code() == 401) {
                            //401：交给父类处理
                            super.onResponse(call, response, exeRes, exeResBean);
                        } else {
                            // HTTP errors other than 401 end the flow here as "-3"; the deletion
                            // request is not attempted.
                            exeResBean.exeRes = "-3";
                            exeRes.setValue(exeResBean);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ArrayList<GetDevResp>>> call, Throwable t) {
                        // If the device query fails in transport, deregistration stops with "-11"
                        // and unRegisterAccount_real never runs.
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_unRegisterAccount;

                        exeResBean.exeRes = "-11";
                        exeRes.setValue(exeResBean);

                        super.onFailure(call, t);
                    }
                });


    }

    //注销账户
    private void unRegisterAccount_real() {
        // Second step of deregistration, reached only from unRegisterAccount after an empty device
        // list. It shares exeType "4", so observers see its result for the same user action.
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class)
                .unRegisterUserAccount().enqueue(
                new BaseRetrofitCallback<BaseResponse<Object>>() {
                    // Handles the deletion response with the same mapping as the device query:
                    // code 1 becomes "1", another code its string, a missing body "-2", HTTP 401
                    // the parent, other HTTP errors "-3".
                    @Override
                    public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_unRegisterAccount;

                        if (response.code() == 200) {
                            BaseResponse<Object> baseResp = response.body();
                            if (baseResp == null) {
                                exeResBean.exeRes = "-2";
                                exeRes.setValue(exeResBean);
                            } else {
                                // Success only publishes "1"; no LoginManager state is cleared in
                                // this callback.
                                if (baseResp.getCode() == 1) {
                                    exeResBean.exeRes = "1";

                                } else {
                                    exeResBean.exeRes = baseResp.getCode() + "";
                                    handleInvalidRespCode(baseResp);
                                }

                                exeRes.setValue(exeResBean);
                            }
                        } else if (response.code() == 401) {
                            //401：交给父类处理
                            super.onResponse(call, response, exeRes, exeResBean);
                        } else {
                            exeResBean.exeRes = "-3";
                            exeRes.setValue(exeResBean);

                        }


                    }

                    @Override
                    public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                        // A transport failure of the deletion request is reported as "-11", the
                        // same code as a failed device query, so observers cannot tell from exeRes
                        // alone which of the two steps failed.
                        ExeResBean exeResBean = new ExeResBean();
                        exeResBean.exeType = exeType_unRegisterAccount;

                        exeResBean.exeRes = "-11";
                        exeRes.setValue(exeResBean);

                        super.onFailure(call, t);
                    }
                });

    }

}
