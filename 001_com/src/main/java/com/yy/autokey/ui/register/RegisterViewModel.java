/*
 * Registers an account: it validates input, sends a verification code by SMS or by mail, submits
 * the registration, and reports each asynchronous outcome as a string code in one of two LiveData
 * fields that the UI observes. Both code-sending methods write to exeSendCodeRes and store the
 * server's random value on success. registerUser first copies the account and name into
 * registerInfoBean, then reports to exeRegisterRes when the server replies. On success it also
 * records the account through LoginManager.
 */
package com.yy.autokey.ui.register;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.yy.autokey.domain.LoginManager;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.PlatformApiServer;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.SendMailCodeRequest;
import com.yy.autokey.repository.net.model.SendSMSRequest;
import com.yy.autokey.repository.net.model.SendVerifyCodeResp;
import com.yy.autokey.repository.net.model.UserRegisterRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterViewModel extends ViewModel {

    /**
     * Public mutable statics copied from UserRegisterRequest at class load; reassigning them does
     * not change registerTypes, which reads UserRegisterRequest directly.
     */
    public static String registerType_phone = UserRegisterRequest.registerType_phone;
    public static String registerType_mail = UserRegisterRequest.registerType_mail;

    private final MutableLiveData<String> mText;
    private final MutableLiveData<String> exeSendCodeRes; // 0 未执行  1-成功  -1 参数不合法  -2 异常失败
    private final MutableLiveData<String> exeRegisterRes; // 0 未执行  1-成功  -1 参数不合法  -2 异常失败
    /**
     * Set only from a successful code-send reply, so it stays null until the first success and
     * keeps its old value after a later failed send.
     */
    private String randomAfterSendCode;

    /**
     * Created once per ViewModel and filled in by registerUser before the request goes out, so it
     * holds the submitted account and name even when registration fails.
     */
    private RegisterInfoBean registerInfoBean;

    /**
     * Holds exactly two entries, phone at index 0 and mail at index 1, in the order the
     * constructor adds them.
     */
    private ArrayList<String> registerTypes;

    public RegisterViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is notifications fragment");
        exeSendCodeRes = new MutableLiveData<>();
        exeSendCodeRes.setValue("0");
        exeRegisterRes = new MutableLiveData<>();
        exeRegisterRes.setValue("0");
        registerInfoBean = new RegisterInfoBean();

        registerTypes = new ArrayList<>(2);
        registerTypes.add(UserRegisterRequest.registerType_phone);
        registerTypes.add(UserRegisterRequest.registerType_mail);
    }

    public LiveData<String> getText() {
        return mText;
    }

    /**
     * Exposes the MutableLiveData itself rather than a LiveData, so callers can also set values on
     * it directly.
     */
    public MutableLiveData<String> getExeSendCodeRes() {
        return exeSendCodeRes;
    }

    public MutableLiveData<String> getExeRegisterRes() {
        return exeRegisterRes;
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
     * Validation happens before any network call: a null or empty phone, a registerType other than
     * 0 or 1, or an smsType that is neither the register nor the find-password type posts "-1" and
     * returns without a request.
     */
    public void sendVerifyCode(String phone, int registerType, int smsType){
        if(phone==null||phone.isEmpty()||(registerType!=0&&registerType!=1)||(smsType!=SendSMSRequest.smsType_register&&smsType!=SendSMSRequest.smsType_find_psw)){
            exeSendCodeRes.setValue("-1");
            return;
        }

        SendSMSRequest sendSMSRequest = new SendSMSRequest();
        sendSMSRequest.setPhone(phone);
        sendSMSRequest.setSmsType(smsType);
        // The call is enqueued, so this method returns at once and the outcome arrives later
        // through exeSendCodeRes.
        Call<BaseResponse<SendVerifyCodeResp>> accessTokenCall = ApiGen.generateApi2(PlatformApiServer.class).sendSMS(sendSMSRequest);
        accessTokenCall.enqueue(new BaseRetrofitCallback<BaseResponse<SendVerifyCodeResp>>(){

            @Override
            public void onResponse(Call<BaseResponse<SendVerifyCodeResp>> call, Response<BaseResponse<SendVerifyCodeResp>> response) {
                // Codes posted by this callback: "-101" for HTTP 200 with no body, "1" when the
                // body's code is 1, the body's own code otherwise (a body code of 5 posts "5"),
                // "-103" for HTTP 401 and "-102" for any other HTTP status.
                if(response.code()==200){
                    BaseResponse<SendVerifyCodeResp> loginRespBaseResponse = response.body();
                    if(loginRespBaseResponse==null){
                        exeSendCodeRes.setValue("-101");
                        return;
                    }
                    if(loginRespBaseResponse.getCode()==1){
                        SendVerifyCodeResp loginRespBaseResponseData = loginRespBaseResponse.getData();
                        randomAfterSendCode = loginRespBaseResponseData.getRandom();
                        exeSendCodeRes.setValue("1");
                    }else{
                        exeSendCodeRes.setValue(""+loginRespBaseResponse.getCode());
                    }
                }else {
                    if(response.code()==401){
                        // The base callback's handling runs before "-103" is posted, so its
                        // effects come before observers see the change.
                        super.onResponse(call, response);
                        exeSendCodeRes.setValue("-103");
                    }else{
                        exeSendCodeRes.setValue("-102");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<SendVerifyCodeResp>> call, Throwable t) {
                // Any transport error, such as no connection or a timeout, lands here instead of
                // in onResponse and is reported as "-2" after the base handling.
                super.onFailure(call, t);
                exeSendCodeRes.setValue("-2");
            }
        });

    }

    /**
     * Mail counterpart of sendVerifyCode. Only a null or empty address is rejected with "-1", and
     * no format check is made. The reply is mapped to exeSendCodeRes with the same codes, so the
     * value alone does not show whether it came from a mail send or an SMS send.
     */
    public void sendVerifyCode_mail(String mail){
        if(mail==null||mail.isEmpty()){
            exeSendCodeRes.setValue("-1");
            return;
        }

        SendMailCodeRequest sendSMSRequest = new SendMailCodeRequest();
        sendSMSRequest.setReceiveMail(mail);
        Call<BaseResponse<SendVerifyCodeResp>> accessTokenCall = ApiGen.generateApi2(PlatformApiServer.class).sendMail(sendSMSRequest);
        accessTokenCall.enqueue(new BaseRetrofitCallback<BaseResponse<SendVerifyCodeResp>>(){

            @Override
            public void onResponse(Call<BaseResponse<SendVerifyCodeResp>> call, Response<BaseResponse<SendVerifyCodeResp>> response) {
                if(response.code()==200){
                    BaseResponse<SendVerifyCodeResp> loginRespBaseResponse = response.body();
                    if(loginRespBaseResponse==null){
                        exeSendCodeRes.setValue("-101");
                        return;
                    }
                    if(loginRespBaseResponse.getCode()==1){
                        SendVerifyCodeResp loginRespBaseResponseData = loginRespBaseResponse.getData();
                        randomAfterSendCode = loginRespBaseResponseData.getRandom();
                        exeSendCodeRes.setValue("1");
                    }else{
                        exeSendCodeRes.setValue(""+loginRespBaseResponse.getCode());
                    }
                }else {
                    if(response.code()==401){
                        super.onResponse(call, response);
                        exeSendCodeRes.setValue("-103");
                    }else{
                        exeSendCodeRes.setValue("-102");
                    }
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
     * Does no input checks of its own. Account and name are copied into registerInfoBean before
     * the request is built. exeRegisterRes then receives "-101", "1", the body code, "-103",
     * "-102" or "-2" by the same rules as the code-sending callbacks.
     */
    public void registerUser(UserRegisterRequest userRegisterRequest){
        registerInfoBean.userAccount = userRegisterRequest.getAccount();
        registerInfoBean.userName = userRegisterRequest.getName();

        Call<BaseResponse<Object>> accessTokenCall = ApiGen.generateApi2(SuperKeyApiServer.class).registerUser(userRegisterRequest);
        accessTokenCall.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>(){

            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {
                if(response.code()==200){
                    BaseResponse<Object> loginRespBaseResponse = response.body();
                    if(loginRespBaseResponse==null){
                        exeRegisterRes.setValue("-101");
                        return;
                    }
                    if(loginRespBaseResponse.getCode()==1){
                        exeRegisterRes.setValue("1");
                        // The stored login account is updated only after "1" is posted, and
                        // setValue notifies active observers at once, so observers reacting to
                        // success run before LoginManager sees the new account.
                        LoginManager.updateLoginUserAccount(userRegisterRequest.getAccount());
                    }else{
                        exeRegisterRes.setValue(""+loginRespBaseResponse.getCode());
                    }
                }else {
                    if(response.code()==401){
                        // accessToken过期
                        super.onResponse(call, response);
                        exeRegisterRes.setValue("-103");
                    }else {
                        exeRegisterRes.setValue("-102");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                super.onFailure(call, t);
                exeRegisterRes.setValue("-2");
            }
        });
    }




}
