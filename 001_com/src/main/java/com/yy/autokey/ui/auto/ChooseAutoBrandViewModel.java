/*
 * Holds the car-maker and car-model lists for the selection screens and loads them from the server
 * with Retrofit. Every outcome is reported through the single exeRes LiveData. Each posted
 * ExeResBean names its request in exeType ("auto_s_0" for makers, "auto_s_1" for models). Its
 * exeRes is "1" on success; otherwise it is "-2" for an empty body, "-3" for an HTTP status other
 * than 200 or 401, "-11" for a network failure, or the server's own code. The lists are filled
 * before the bean is posted, so an observer that sees "1" can read them. Two LiveData fields share
 * the chosen maker between screens.
 */
package com.yy.autokey.ui.auto;

import androidx.lifecycle.MutableLiveData;

import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.AutoFactoryInfo;
import com.yy.autokey.repository.net.model.AutoInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.autokey.utils.PinyinUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseAutoBrandViewModel extends BaseViewModel {
    /**
     * Shared by both requests, so observers must check exeType. The fragment writes "0" into the
     * current bean once it has handled it.
     */
    private final MutableLiveData<ExeResBean> exeRes = new MutableLiveData<>();
    /**
     * Index of the chosen maker; -1 means nothing chosen.
     */
    private final MutableLiveData<Integer> mAutoBrandSelectedForShare = new MutableLiveData<>();
    /**
     * Chosen maker object; null until an item is tapped.
     */
    private final MutableLiveData<AutoFactoryInfo> AutoBrandSelectedForShare;
    /**
     * Refilled in place and returned by reference. The fragment sorts this same object, so its
     * order is the order shown on screen.
     */
    private final ArrayList<AutoFactoryInfo> autoFactoryInfoList;
    public static String exeType_get_auto_factory = "auto_s_0";
    public static String tag_choose_auto_brand = "auto_brand_s";
    public static String tag_choose_auto_series = "auto_series_s";

    /**
     * Sent as the page size of a request; the fragment uses it with page "0".
     */
    public static String pageSize_autoFactory = "640";
    public static String pageSize_autoInfo = "256";

    private final ArrayList<AutoInfo> autoInfoListByFactory;
    public static String exeType_get_auto_Info = "auto_s_1";


    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public MutableLiveData<Integer> getmAutoBrandSelectedForShare() {
        return mAutoBrandSelectedForShare;
    }

    public MutableLiveData<AutoFactoryInfo> getAutoBrandSelectedForShare() {
        return AutoBrandSelectedForShare;
    }

    public ArrayList<AutoInfo> getAutoInfoListByFactory() {
        return autoInfoListByFactory;
    }

    public ArrayList<AutoFactoryInfo> getAutoFactoryInfoList() {
        return autoFactoryInfoList;
    }


    public ChooseAutoBrandViewModel() {
        //默认不选择
        //另一种数据类型 是 选择的项目的class
        mAutoBrandSelectedForShare.setValue(-1);
        AutoBrandSelectedForShare = new MutableLiveData<>();
        AutoBrandSelectedForShare.setValue(null);

        autoFactoryInfoList = new ArrayList<>(8);
        autoInfoListByFactory = new ArrayList<>(8);

    }


    public void getAutoFactoryInfoAllList( String str, String page, String pageSize) {
        // The request runs asynchronously. The callbacks then fill the list and post the result on
        // exeRes.
        Call<BaseResponse<ArrayList<AutoFactoryInfo>>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getALLAutoFactoryInfoList(page,pageSize);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<AutoFactoryInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<AutoFactoryInfo>>> call, Response<BaseResponse<ArrayList<AutoFactoryInfo>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_get_auto_factory;
                if (response.code() == 200) {
                    BaseResponse baseResponse = response.body();
                    if (baseResponse == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    // Server code 1 is success. The list is replaced only when the data is
                    // non-empty, so an empty or null reply still reports "1" but keeps the earlier
                    // makers.
                    if (baseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        ArrayList<AutoFactoryInfo> factoryInfos = (ArrayList<AutoFactoryInfo>) baseResponse.getData();
                        if (factoryInfos != null && !factoryInfos.isEmpty()) {
                            autoFactoryInfoList.clear();
                            autoFactoryInfoList.addAll(factoryInfos);
                        }
                    } else {
                        // The server's code is passed on as text, e.g. code 3 becomes "3".
                        exeResBean.exeRes = "" + baseResponse.getCode();
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(exeResBean);
                    return;
                } else if (response.code() == 401) {
                    // A 401 is handed to BaseRetrofitCallback and no bean is posted.
                    super.onResponse(call, response);
                    return;
                } else {
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                    return;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<AutoFactoryInfo>>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_get_auto_factory;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                // The failure bean is posted before the base class handles the error.
                super.onFailure(call, t);
            }
        });
    }

    public void getAutoInfoForFactory(String id, String page, String pageSize) {
        // Same result mapping as the maker request, but it fills the per-maker model list and
        // posts "auto_s_1".
        Call<BaseResponse<ArrayList<AutoInfo>>> call = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class).getAutoInfoList(id,page,pageSize);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<ArrayList<AutoInfo>>>() {
            @Override
            public void onResponse(Call<BaseResponse<ArrayList<AutoInfo>>> call, Response<BaseResponse<ArrayList<AutoInfo>>> response) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_get_auto_Info;
                if (response.code() == 200) {
                    BaseResponse baseResponse = response.body();
                    if (baseResponse == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if (baseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        ArrayList<AutoInfo> autoInfos = (ArrayList<AutoInfo>) baseResponse.getData();
                        // An empty reply leaves no models of an earlier maker.
                        autoInfoListByFactory.clear();
                        if (autoInfos != null && !autoInfos.isEmpty()) {
                            for (AutoInfo autoInfo : autoInfos) {
                                // The index letter is the first character of the name's pinyin, in
                                // upper case. Anything outside A–Z, such as a digit, files the
                                // model under "#".
                                String first = PinyinUtils.getPingYin(autoInfo.getName())
                                        .substring(0, 1).toUpperCase();
                                if (first.matches("[A-Z]")) {
                                    autoInfo.setLetters(first.toUpperCase());
                                } else {
                                    autoInfo.setLetters("#");
                                }
                                autoInfoListByFactory.add(autoInfo);
                            }
                        }
                    } else {
                        exeResBean.exeRes = "" + baseResponse.getCode();
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(exeResBean);
                    return;
                } else if (response.code() == 401) {
                    super.onResponse(call, response);
                    return;
                } else {
                    exeResBean.exeRes = "-3";
                    exeRes.setValue(exeResBean);
                    return;
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<ArrayList<AutoInfo>>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_get_auto_Info;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Wraps the placeholder model from getAutoInfo_other in a one-element list.
     */
    public static ArrayList<AutoInfo> getOtherAutoInfo(String s) {
        ArrayList<AutoInfo> autoInfoList = new ArrayList<>(2);
        AutoInfo autoInfo = getAutoInfo_other(s);
        autoInfoList.add(autoInfo);
        return autoInfoList;
    }

    /**
     * Builds a placeholder model with the fixed "other" id from ConstantConfig. Its name and type
     * are both s, its picture is empty and its index letter is "Q".
     */
    public static AutoInfo getAutoInfo_other(String s) {
        AutoInfo autoInfo = new AutoInfo();
        autoInfo.setId(ConstantConfig.tag_auto_brand_type_other_id);
        autoInfo.setName(s);
        autoInfo.setType(s);
        autoInfo.setPic("");
        autoInfo.setLetters("Q");
        return autoInfo;
    }
}
