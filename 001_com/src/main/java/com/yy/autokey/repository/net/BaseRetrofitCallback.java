package com.yy.autokey.repository.net;

import androidx.lifecycle.MutableLiveData;

import com.vise.log.ViseLog;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiDataStateCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's Retrofit callbacks. Subclasses handle the reply and hand HTTP 401 (no valid
 * session) and failures here.
 */
public abstract class BaseRetrofitCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        handleHttpCode(call, response);
    }

    /**
     * HTTP 401 for a view model: posts ApiDataStateCode.CODE_UNAUTHORIZED with the bean, so that
     * observers close their dialogs, then signs out.
     */
    public void onResponse(Call<T> call, Response<T> response, MutableLiveData<ExeResBean> exeRes, ExeResBean bean) {
        bean.exeRes = ApiDataStateCode.CODE_UNAUTHORIZED;
        exeRes.setValue(bean);
        handleHttpCode(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ViseLog.e("request failed: " + call.request().url() + " " + t);
    }

    private void handleHttpCode(Call<T> call, Response<T> response) {
        ViseLog.i("http " + response.code() + ": " + call.request().url());
        // A signed-in user whose session the server no longer knows goes back to the login screen.
        if (response.code() == 401 && LoginManager.isLoginState()) {
            LoginManager.clearAcvShowLogin();
        }
    }
}
