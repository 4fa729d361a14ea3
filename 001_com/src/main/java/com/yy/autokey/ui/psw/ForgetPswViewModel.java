/*
 * Runs the forgot-password network calls and reports each result to the UI as a string status code
 * in LiveData. Phone and mail code requests both write to one shared send-code LiveData. On
 * success they also keep the random token returned by the server in randomAfterSendCode. The
 * password reset writes to a separate LiveData. The codes are "1" for success, "-1" for rejected
 * input, "-101" for an empty body, "-103" for HTTP 401, "-102" for any other non-200 status and
 * "-2" for a transport failure; any other value is the server's own code.
 */
package com.yy.autokey.ui.psw;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.FoundPswRequest;
import com.yy.autokey.repository.net.model.SendMailCodeRequest;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.SendVerifyCodeResp;
import com.yy.autokey.repository.net.model.UserRegisterRequest;
import com.yy.autokey.ui.register.RegisterInfoBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ForgetPswViewModel extends ViewModel {

    /**
     * Static but not final aliases of the UserRegisterRequest constants, so a screen can compare
     * registration types through this class.
     */
    public static String registerType_phone = UserRegisterRequest.registerType_phone ;
    public static String registerType_mail = UserRegisterRequest.registerType_mail;

    private final MutableLiveData<String> mText;

    /**
     * One LiveData for both phone and mail sends, so an observer cannot tell which channel
     * produced a value.
     */
    private final MutableLiveData<String> exeSendCodeRes;
    private final MutableLiveData<String> exeFoundPswRes;
    /**
     * Stays null until a send-code call gets server code 1; it is overwritten by each later
     * success.
     */
    private String randomAfterSendCode;

    private RegisterInfoBean registerInfoBean;
    private ArrayList<String> registerTypes;

    public ForgetPswViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");

        exeSendCodeRes = new MutableLiveData<>();
        exeFoundPswRes = new MutableLiveData<>();
        registerInfoBean = new RegisterInfoBean();
        // Phone is added at index 0 and mail at index 1; callers that pick a type by position rely
        // on this order.
        registerTypes = new ArrayList<>(2);
        registerTypes.add(UserRegisterRequest.registerType_phone);
        registerTypes.add(UserRegisterRequest.registerType_mail);
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * Returned as the mutable type, so callers can also push values into it.
     */
    public MutableLiveData<String> getExeSendCodeRes() {
        return exeSendCodeRes;
    }

    public MutableLiveData<String> getExeFoundPswRes() {
        return exeFoundPswRes;
    }

    public String getRandomAfterSendCode() {
        return randomAfterSendCode;
    }

    public RegisterInfoBean getRegisterUserInfo(){
        return registerInfoBean;
    }

    public ArrayList<String> getRegisterTypes() {
        return registerTypes;
    }

    /**
     * Input is checked first and rejected synchronously with "-1", so no request is made. For
     * example, sourceType 2, an empty account, or an sms_type that is neither the register nor the
     * find-password constant all fail. setValue needs the main thread, which holds when this is
     * called from UI code.
     */
    public void sendVerifyCode(String account, int sourceType, int sms_type){
        if(account == null || account.isEmpty() || (sourceType != 0 &&  sourceType != 1) || (sms_type != SendSMSRequest.smsType_register && sms_type != SendSMSRequest.smsType_find_psw)){
            exeSendCodeRes.setValue("-1");
            return;
        }

        SendSMSRequest sendSMSRequest = new SendSMSRequest();
        sendSMSRequest.setPhone(account);
        sendSMSRequest.setSmsType(sms_type);
        PlatformApiServer api = ApiGen.generateApi2(PlatformApiServer.class);
        api.sendSMS(sendSMSRequest).enqueue(new BaseRetrofitCallback<BaseResponse<SendVerifyCodeResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<SendVerifyCodeResp>> call, Response<BaseResponse<SendVerifyCodeResp>> response) {
                // Only HTTP 200 is read as a body; the server's own code inside it decides between
                // success and a passed-through error.
                if(response.code() == 200){
                    BaseResponse<SendVerifyCodeResp> body = response.body();
                    if(body == null){
                        exeSendCodeRes.setValue("-101");
                        return;
                    }
                    if(body.getCode() == 1){
                        // setValue notifies active observers synchronously, so the token is set
                        // first for an observer reading getRandomAfterSendCode inside onChanged.
                        randomAfterSendCode = body.getData().getRandom();
                        exeSendCodeRes.setValue("1");
                    }else {
                        // Any server code other than 1 is forwarded as its decimal string; for
                        // example, code 5 becomes "5".
                        exeSendCodeRes.setValue(body.getCode() +"");
                    }
                }else if(response.code() == 401){
                    // For 401 the base callback's handling runs first, then "-103" is posted.
                    super.onResponse(call, response);
                    exeSendCodeRes.setValue("-103");
                }else {
                    exeSendCodeRes.setValue("-102");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SendVerifyCodeResp>> call, Throwable t) {
                // The base callback's failure handling runs before "-2" is posted.
                super.onFailure(call, t);
                exeSendCodeRes.setValue("-2");
            }
        });
    }

    /**
     * Only checks for null or empty here; it does no format check before sending the mail request.
     */
    public void sendVerifyCode_mail(String mail){
        if(mail == null || mail.isEmpty() ){
            exeSendCodeRes.setValue("-1");
            return;
        }

        SendMailCodeRequest sendMailCodeRequest = new SendMailCodeRequest();
        sendMailCodeRequest.setReceiveMail(mail);

        PlatformApiServer api = ApiGen.generateApi2(PlatformApiServer.class);
        api.sendMail(sendMailCodeRequest).enqueue(new BaseRetrofitCallback<BaseResponse<SendVerifyCodeResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<SendVerifyCodeResp>> call, Response<BaseResponse<SendVerifyCodeResp>> response) {
                if(response.code() == 200){
                    BaseResponse<SendVerifyCodeResp> body = response.body();
                    if(body == null){
                        exeSendCodeRes.setValue("-101");
                        return;
                    }
                    if(body.getCode() == 1){
                        randomAfterSendCode = body.getData().getRandom();
                        exeSendCodeRes.setValue("1");
                    }else {
                        exeSendCodeRes.setValue(body.getCode() +"");
                    }
                }else if(response.code() == 401){
                    super.onResponse(call, response);
                    exeSendCodeRes.setValue("-103");
                }else {
                    exeSendCodeRes.setValue("-102");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SendVerifyCodeResp>> call, Throwable t) {
                super.onFailure(call, t);
                exeSendCodeRes.setValue("-2");
            }
        });
    }


    /**
     * Does no local validation; the request object goes to the server as given, and its outcome
     * lands only in exeFoundPswRes.
     */
    public void resetPsw_forgetPsw(FoundPswRequest foundPswRequest){
        SuperKeyApiServer superKeyApiServer = ApiGen.generateApi2(SuperKeyApiServer.class);
        superKeyApiServer.foundPsw(foundPswRequest).enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                if(response.code() == 200){
                    BaseResponse<Object> body = response.body();
                    if(body == null){
                        exeFoundPswRes.setValue("-101");
                        return;
                    }
                    if(body.getCode() == 1){
                        exeFoundPswRes.setValue("1");
                    }else {
                        exeFoundPswRes.setValue(body.getCode() +"");
                    }
                }else if(response.code() == 401){
                    super.onResponse(call, response);
                    exeFoundPswRes.setValue("-103");
                }else {
                    exeFoundPswRes.setValue("-102");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                super.onFailure(call, t);
                exeFoundPswRes.setValue("-2");
            }
        });
    }
}
