/*
 * Holds the login screen's state as LiveData and runs a two-step network login: a token request
 * through PlatformApiServer, then, once LoginManager has stored the token, a user-info request
 * through SuperKeyApiServer. Both steps report into one string code on exeLoginRes: "0" means
 * idle, "1" is set only after the user info is saved, a rejected request gives the server's code,
 * and local failures give negative codes. Retrofit delivers enqueue callbacks on the Android main
 * thread, which allows setValue to be used here.
 */
package com.yy.autokey.ui.login;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.LoginRequest;
import com.yy.autokey.repository.net.model.LoginRsp;
import com.yy.autokey.repository.net.model.UserInfoBean;

import retrofit2.Call;
import retrofit2.Response;

public class LoginViewModel extends AndroidViewModel {

    public static String exeType_login="0";
    public static String exeType_logout="1";

    private final MutableLiveData<String> mCacheLoginUserAccount;
    private final String loginErrorMsg;
    private final MutableLiveData<String> exeLoginRes;

    private final MutableLiveData<String> exeLogoutRes;




    public LoginViewModel(Application application) {
        super(application);
        mCacheLoginUserAccount = new MutableLiveData<>();
        loginErrorMsg = "";
        exeLoginRes = new MutableLiveData<>();
        exeLoginRes.setValue("0");   //初始0  1-成功   其他-失败
        exeLogoutRes = new MutableLiveData<>();
        exeLogoutRes.setValue("0");
    }

    public MutableLiveData<String> getCacheLoginUser() {
        return mCacheLoginUserAccount;
    }

    public String getLoginErrorMsg() {
        return loginErrorMsg;
    }


    public MutableLiveData<String> getExeLoginRes() {  //登录
        return exeLoginRes;
    }

    public void getCurrentUserName() {
        String userAccount =LoginManager.getLoginCacheUserAccount();
        // An empty cached account leaves the LiveData at its previous value. This expects
        // LoginManager to return a non-null string.
        if (!userAccount.isEmpty()){
            mCacheLoginUserAccount.setValue(userAccount);
        }
    }

    //登陆
    public void exeLogin(LoginRequest loginRequest) {
        ApiGen.generateApi2(PlatformApiServer.class).login(loginRequest.getUsername(), loginRequest.getPassword()
        ).enqueue(new BaseRetrofitCallback<BaseResponse< LoginRsp>>() {
            @Override
            public void onResponse(Call<BaseResponse< LoginRsp>> call, Response<BaseResponse<LoginRsp>> response) {
                // HTTP 200 goes on to parse the body; 401 is passed to the base callback and sets
                // no code here; any other status becomes "-3".
                if (response.code() == 200) {
                    BaseResponse< LoginRsp> body = response.body();
                    if (body == null) {
                        exeLoginRes.setValue("-2");
                        return;
                    }
                    // On code 1 the token is saved first and then the user-info request is sent.
                    // exeLoginRes is not set on this path, so the login screen keeps waiting until
                    // getCurrentUserInfo reports.
                    if (body.getCode() == 1) {     //1-成功
                        String accountname = loginRequest.getUsername();
                        LoginRsp data = body.getData();
                        String saToken = data.getToken();
                        LoginManager.saveLoginData(accountname, saToken);
                        getCurrentUserInfo();
                    } else {
                        // The server's code is passed through as text; for example, a body code of
                        // 5 becomes "5".
                        exeLoginRes.setValue(""+body.getCode());  //错误码
                    }
                } else if (response.code()==401){
                    super.onResponse(call,response);
                } else{ //http请求失败
                    exeLoginRes.setValue("-3");   //-3网络请求失败：code!=200
                }
            }

            @Override
            public void onFailure(Call<BaseResponse< LoginRsp>> call, Throwable t) {
                super.onFailure(call, t);
                // "-11" marks a Retrofit transport failure, such as no connection, and is set
                // after the base callback has run.
                exeLoginRes.setValue("-11");
            }
        });
    }


    /**
     * This is the second step of exeLogin, and every outcome writes exeLoginRes. Each non-success
     * path clears the cached login data, except a null data field and a transport failure.
     */
    public void getCurrentUserInfo(){
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getUserInfo()
                .enqueue(new BaseRetrofitCallback<BaseResponse<UserInfoBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UserInfoBean>> call, Response<BaseResponse<UserInfoBean>> response) {
                        if (response.code() == 200) {
                            BaseResponse<UserInfoBean> body = response.body();
                            if (body == null) {
                                exeLoginRes.setValue("-2");     //请求出错
                                LoginManager.clearCacheDataForLogout(false);
                                return;
                            }
                            if (body.getCode() == 1) {         //1-成功
                                UserInfoBean data = body.getData();
                                if (data == null) {
                                    exeLoginRes.setValue("-2");
                                } else {
                                    LoginManager.saveLoginUserInfo(data);
                                    exeLoginRes.setValue("1");
                                }
                            }else {
                                exeLoginRes.setValue(body.getCode() + "");   //错误码
                                LoginManager.clearCacheDataForLogout(false);
                            }
                        } else {  //登录失败
                            LoginManager.clearCacheDataForLogout(false);
                            // A 401 is passed to the base callback first and then reported as
                            // "-4", distinct from "-3" for other HTTP codes.
                            if (response.code() != 401) {
                                exeLoginRes.setValue("-3");
                            } else {
                                super.onResponse(call, response);
                                exeLoginRes.setValue("-4");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UserInfoBean>> call, Throwable t) {
                        // Unlike the other failures in this method, a transport failure does not
                        // clear the cached login data.
                        exeLoginRes.setValue("-11");
                        super.onFailure(call, t);
                    }
                });

    }


}
