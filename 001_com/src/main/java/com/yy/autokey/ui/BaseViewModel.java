/*
 * Base ViewModel that turns Retrofit responses and failures into ExeResBean results posted to a
 * LiveData and tagged with the caller's exeType. It also handles the server's invalid-token code.
 */
package com.yy.autokey.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.vise.log.ViseLog;
import com.yy.autokey.R;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.base.utils.ToastCommon;

import retrofit2.Response;

public class BaseViewModel extends ViewModel {

    public interface OnRespOKOper{
        void onOper(BaseResponse baseResponse);
    }

    /**
     * Returns false only for HTTP 401, posting nothing so the caller can handle it; every other
     * outcome posts one result and returns true. exeRes is "-2" for HTTP 200 with no body, "1" for
     * body code 1 (with data set and oper called), the body code as text otherwise (body code 5
     * gives "5"), and "-3" for any other HTTP status.
     */
    public boolean setExeOnResponse(MutableLiveData<ExeResBean> upStatus, Response<BaseResponse<Object>> resp, String exeType, OnRespOKOper oper){
        ExeResBean exeResBean = new ExeResBean();
        exeResBean.exeType = exeType;
        if(resp.code() == 200){
            BaseResponse<Object> baseResponse = resp.body();
            if(baseResponse == null){
                exeResBean.exeRes = "-2";
                //更新进度框
                upStatus.setValue(exeResBean);
                return true;
            }

            if(baseResponse.getCode() == 1){
                exeResBean.exeRes = "1";
                exeResBean.data = baseResponse.getData();
                if(oper != null){
                    oper.onOper(baseResponse);
                }
            } else{
                exeResBean.exeRes = "" + baseResponse.getCode();
            }
            upStatus.setValue(exeResBean);
            return true;
        } else if(resp.code() == 401){
            return false;
        }

        exeResBean.exeRes = "-3";
        //更新进度框
        upStatus.setValue(exeResBean);
        return true;
    }

    /**
     * Posts errTxt unchanged as exeRes. Like setExeOnResponse, it uses setValue(), which LiveData
     * allows only on the main thread.
     */
    public void setExeResOnFailure(MutableLiveData<ExeResBean> upStatus, String errTxt, String exeType){
        ExeResBean exeResBean = new ExeResBean();
        exeResBean.exeType = exeType;
        exeResBean.exeRes = errTxt;
        //更新进度框
        upStatus.setValue(exeResBean);
    }

    /**
     * Only code -9001 acts, with a token-invalid toast and LoginManager.clearAcvShowLogin(); a
     * null response or any other code does nothing beyond logging.
     */
    public static void handleInvalidRespCode(BaseResponse baseResponse) {
        ViseLog.i("BaseViewModel handleInvalidRespCode");
        if(baseResponse == null){
            return;
        }

        int respCode = baseResponse.getCode();
        ViseLog.i("BaseViewModel RespCode " + respCode);
        switch (respCode) {
            case  -9001:
                ToastCommon.makeText(ZApplication.getAppContext(), R.string.token_invalid);
                LoginManager.clearAcvShowLogin();
                break;
        }
    }
}
