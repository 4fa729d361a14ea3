package com.yy.autokey.repository.net;

import com.yy.autokey.repository.net.model.AddFriendRequest;
import com.yy.autokey.repository.net.model.AppLastVerInfo;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.BondDevRequest;
import com.yy.autokey.repository.net.model.ChangePswRequest;
import com.yy.autokey.repository.net.model.ChangeUserInfoRequest;
import com.yy.autokey.repository.net.model.CreateShareDevResp;
import com.yy.autokey.repository.net.model.DevIsBindResp;
import com.yy.autokey.repository.net.model.DevRemoteOperRequest;
import com.yy.autokey.repository.net.model.FoundPswRequest;
import com.yy.autokey.repository.net.model.GetDevGPSResp;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionContentResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionResp;
import com.yy.autokey.repository.net.model.RemarkFriendRequest;
import com.yy.autokey.repository.net.model.ReportCheckRequest;
import com.yy.autokey.repository.net.model.ReportLogRequest;
import com.yy.autokey.repository.net.model.SendDevVersionRequest;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.ShareDevRequest;
import com.yy.autokey.repository.net.model.UpdateAllInfo_nfcRc_Request;
import com.yy.autokey.repository.net.model.UpdateAutohphmResp;
import com.yy.autokey.repository.net.model.UpdateHphmRequest;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.repository.net.model.UserRegisterRequest;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The app's backend. Conventions (PlatformApiServer too):
 * - Reads are GET with query parameters; changes are POST with a JSON body (a model) or form fields.
 * - Every reply is BaseResponse JSON {code, message, data}: code 1 is success, error codes are in
 *   ApiDataStateCode. Models' field names are the JSON names; Strings are sent as "" rather than null.
 * - ApiGen.generateApi2NeedToken sends the login token as "Cookie: JSESSIONID=token". With no token a
 *   call that needs one gets HTTP 401; an unknown token gets code -9001.
 * - Lists are sent whole; page and pageSize may be ignored.
 */
public interface SuperKeyApiServer {

    // ---- user ----

    @GET("api/user/info")
    Call<BaseResponse<UserInfoBean>> getUserInfo();

    /** No token. -1001 account exists, -1002 code or codeRandom wrong. */
    @POST("api/user/register")
    Call<BaseResponse<Object>> registerUser(@Body UserRegisterRequest request);

    /** No token. -1003 no such account, -1002 code or codeRandom wrong. */
    @POST("api/user/password/reset")
    Call<BaseResponse<Object>> foundPsw(@Body FoundPswRequest request);

    /** -1005 old password wrong. */
    @POST("api/user/password")
    Call<BaseResponse<Object>> changePsw(@Body ChangePswRequest request);

    @POST("api/user/name")
    Call<BaseResponse<Object>> changeUserName(@Body ChangeUserInfoRequest request);

    /** Deletes the account (the app first checks that no key is bound). */
    @POST("api/user/unregister")
    Call<BaseResponse<Object>> unRegisterUserAccount();

    /** data is the user, or a user with id "" when no account has that name. */
    @GET("api/user/find")
    Call<BaseResponse<UserInfoBean>> getUserInfoByAccountName(@Query("account") String account);

    /** curVer is the app's version number ("18"); data.version is the latest. */
    @GET("api/app/version")
    Call<BaseResponse<AppLastVerInfo>> queryAppVer(@Query("curVer") String curVer, @Query("platform") String platform);

    /** Multipart part "file": one log file of the phone. */
    @Multipart
    @POST("api/log/upload")
    Call<BaseResponse<Object>> uploadLog(@Part MultipartBody.Part file);

    // ---- car brands and series ----

    @GET("api/auto/factories")
    Call<BaseResponse<ArrayList<AutoFactoryInfo>>> getALLAutoFactoryInfoList(@Query("page") String page, @Query("pageSize") String pageSize);

    /** The series of one brand (factoryId = AutoFactoryInfo.id). */
    @GET("api/auto/series")
    Call<BaseResponse<ArrayList<AutoInfo>>> getAutoInfoList(@Query("factoryId") String factoryId, @Query("page") String page, @Query("pageSize") String pageSize);

    // ---- friends ----

    @GET("api/friend/list")
    Call<BaseResponse<ArrayList<ApplyFriendInfo>>> getFriendInfoList();

    /** Requests the user sent. */
    @GET("api/friend/apply/sent")
    Call<BaseResponse<ArrayList<ApplyFriendInfo>>> getMyApplyFriendInfoList();

    /** Requests the user received: friendId/friendName are the sender. */
    @GET("api/friend/apply/received")
    Call<BaseResponse<ArrayList<ApplyFriendInfo>>> getMyRecvApplyFriendInfoList();

    /** -2001 already friends or already asked. */
    @POST("api/friend/apply")
    Call<BaseResponse<Object>> applyFriend(@Body AddFriendRequest request);

    /** operType: UserInfoBean.applyFriend_oper_pass or _reject. -2002 already answered. */
    @FormUrlEncoded
    @POST("api/friend/apply/handle")
    Call<BaseResponse<Object>> handleApplyFriend(@Field("applyId") String applyId, @Field("operType") String operType);

    /** -2003 refused while the friend holds a super share of the user's key. */
    @FormUrlEncoded
    @POST("api/friend/delete")
    Call<BaseResponse<Object>> delFriend(@Field("friendId") String friendId);

    /** -2003 as for delFriend. */
    @POST("api/friend/remark")
    Call<BaseResponse<Object>> remarkFriend(@Body RemarkFriendRequest request);

    /** Friends whose name, remark name or account contains accountName. */
    @GET("api/friend/search")
    Call<BaseResponse<ArrayList<ApplyFriendInfo>>> searchFriends(@Query("accountName") String accountName);

    // ---- devices (GetDevResp: every String sent, "" when unset; version "a.b[.c]") ----

    @GET("api/device/bound")
    Call<BaseResponse<ArrayList<GetDevResp>>> getBondedDevice();

    @GET("api/device/info")
    Call<BaseResponse<GetDevResp>> getDevInfoFromCloud(@Query("deviceId") String deviceId);

    /** The user's devices whose name, plate or mac contains keyword. */
    @GET("api/device/search")
    Call<BaseResponse<ArrayList<GetDevResp>>> searchDevice(@Query("keyword") String keyword);

    /** data {isBind}: whether any user has bound the key. */
    @GET("api/device/isBound")
    Call<BaseResponse<DevIsBindResp>> isBondDev(@Query("mac") String mac);

    /** data is the new device record (modelCommand set from the series). -4004 too many users. */
    @POST("api/device/bind")
    Call<BaseResponse<GetDevResp>> requestBondedDevice(@Body BondDevRequest request);

    @FormUrlEncoded
    @POST("api/device/unbind")
    Call<BaseResponse<Object>> unbondDev(@Field("deviceId") String deviceId);

    /** data.model is the device's new model command. */
    @POST("api/device/car")
    Call<BaseResponse<UpdateAutohphmResp>> updateAutoHphm(@Body UpdateHphmRequest request);

    @POST("api/device/version")
    Call<BaseResponse<Object>> sendDevVersion(@Body SendDevVersionRequest request);

    @POST("api/device/log")
    Call<BaseResponse<Object>> reportLog(@Body ReportLogRequest request);

    /** data: the key's last remote state frame as hex text ("" when none). */
    @GET("api/device/state")
    Call<BaseResponse<String>> getDevState_remote(@Query("deviceId") String deviceId);

    /** -4001 key without remote operation, -4002 remote operation not activated, -4003 car offline. */
    @POST("api/device/remote")
    Call<BaseResponse<Object>> devRemoteOperate(@Body DevRemoteOperRequest request);

    /** Saves the remote-start settings (as Strings in GetDevResp.remoteStart*). */
    @POST("api/device/remoteStart")
    Call<BaseResponse<Object>> remoteStart(@Body ReportCheckRequest request);

    /** Asks the car for its position now. */
    @GET("api/device/gps/now")
    Call<BaseResponse<GetDevGPSResp>> getDevNowGPSList(@Query("deviceId") String deviceId);

    @GET("api/device/gps/last")
    Call<BaseResponse<GetDevGPSResp>> getDevLastGPSList(@Query("deviceId") String deviceId);

    /** Times as "yyyy-MM-dd HH:mm:ss". */
    @GET("api/device/gps/list")
    Call<BaseResponse<ArrayList<GetDevGPSResp>>> getDevGPSList(@Query("deviceId") String deviceId, @Query("beginTime") String beginTime,
                                                                @Query("endTime") String endTime, @Query("page") String page, @Query("pageSize") String pageSize);

    // ---- NFC cards and remote fobs (type GetnfcRcListRequest.type_NFC or type_RC) ----

    /** no "" lists all. */
    @GET("api/nfcrc/list")
    Call<BaseResponse<ArrayList<GetnfcRcResp>>> getnfcRcList(@Query("mac") String mac, @Query("type") String type, @Query("no") String no);

    /** JSON {mac, type, nos: [{no, alias}]}: replaces the whole list of that mac and type. */
    @POST("api/nfcrc/update")
    Call<BaseResponse<Object>> updateAllNfcRc(@Body UpdateAllInfo_nfcRc_Request request);

    // ---- shares (state ShareDevInfo.shareState_*; a state query may list several, comma-separated) ----

    /** -3006 the friend already holds a live share of the device. */
    @POST("api/share/create")
    Call<BaseResponse<CreateShareDevResp>> requestShareDev(@Body ShareDevRequest request);

    /** Shares of one of the user's devices. */
    @GET("api/share/mine")
    Call<BaseResponse<ArrayList<ShareDevInfo>>> queryMyShareList(@Query("state") String state, @Query("deviceId") String deviceId,
                                                                  @Query("page") String page, @Query("pageSize") String pageSize);

    /** Shares made to the user. */
    @GET("api/share/toMe")
    Call<BaseResponse<ArrayList<ShareDevInfo>>> queryShareToMeList(@Query("state") String state, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("api/share/detail")
    Call<BaseResponse<ShareDevInfo>> queryShareDetail(@Query("shareId") String shareId);

    /**
     * code is the id of the user taking the share up (a WeChat share goes to whoever uses it first);
     * state becomes share. -3001 cancelled, -3002 own share, -3003 expired, -3004 used by another.
     */
    @FormUrlEncoded
    @POST("api/share/use")
    Call<BaseResponse<Object>> makeShareUse(@Field("shareId") String shareId, @Field("code") String code);

    /** By the owner or by the friend; state becomes cancel. */
    @FormUrlEncoded
    @POST("api/share/cancel")
    Call<BaseResponse<Object>> cancelShare(@Field("shareId") String shareId);

    // ---- key firmware ----

    @GET("api/ota/last")
    Call<BaseResponse<OTADevLastVersionResp>> OTAGetLastVersion();

    /** data.data: the firmware image as hex text. */
    @GET("api/ota/content")
    Call<BaseResponse<OTADevLastVersionContentResp>> OTAGetLastVersionContent(@Query("id") String id);
}
