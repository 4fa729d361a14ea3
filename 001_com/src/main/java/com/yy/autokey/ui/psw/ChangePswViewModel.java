/*
 * Sends a change-password call and reduces its outcome to one string in exeChangeRes, which starts
 * as "0" so observers can skip the initial value. "1" means the server accepted the change; other
 * values are the server's own code or local negative codes for a missing body, a 401, any other
 * HTTP status, or a call that failed without a response.
 */
package com.yy.autokey.ui.psw;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.ChangePswRequest;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.ui.register.RegisterInfoBean;

import retrofit2.Call;
import retrofit2.Response;

public class ChangePswViewModel extends BaseViewModel {
    private final MutableLiveData<String> mText;
    private final MutableLiveData<String> exeChangeRes;
    private RegisterInfoBean registerInfoBean;
    public ChangePswViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");

        exeChangeRes = new MutableLiveData<>();
        exeChangeRes.setValue("0");

        registerInfoBean = new RegisterInfoBean();
    }

    public LiveData<String> getText() {
        return mText;
    }
    public MutableLiveData<String> getExeChangeRes() {
        return exeChangeRes;
    }
    public RegisterInfoBean getRegisterUserInfo() {
        return registerInfoBean;
    }

    public void changePsw(ChangePswRequest request) {
        // Retrofit on Android delivers enqueue callbacks on the main thread, which
        // MutableLiveData.setValue requires.
        ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).changePsw(request).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                if (response.code() == 200) {
                    BaseResponse<Object> body = response.body();
                    if (null == body) {
                        exeChangeRes.setValue("-101");
                        return;
                    }
                    if (body.getCode() == 1) {
                        exeChangeRes.setValue(1+"");
                    } else {
                        exeChangeRes.setValue(""+body.getCode());
                        // A body code other than 1 is posted first, then passed to
                        // BaseViewModel.handleInvalidRespCode for the shared handling.
                        BaseViewModel.handleInvalidRespCode(body);
                    }
                }else if (response.code() == 401) {
                    // A 401 first goes through BaseRetrofitCallback's own handling, then "-103" is
                    // posted so the screen still gets a result and dismisses its dialog.
                    super.onResponse(call, response);
                    exeChangeRes.setValue("-103");
                } else {
                    exeChangeRes.setValue("-102");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable e) {
                // Failures with no HTTP response become "-2" after the base callback's handling.
                super.onFailure(call, e);
                exeChangeRes.setValue("-2");
            }
        });
    }
}
