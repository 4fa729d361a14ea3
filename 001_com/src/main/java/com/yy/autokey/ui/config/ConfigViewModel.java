/*
 * Keeps the screen state for a single bound device in LiveData, and runs the server and file work
 * behind its settings page. Local device records are read and rewritten through
 * LocalDevInfoManager. Each Retrofit call ends by posting an ExeResBean to one shared exeRes
 * stream, and observers tell results apart by exeType. The firmware path has a required order:
 * getLastOTA_version, then downloadFirmware, which writes the raw image to app storage, then a
 * decode method. The decode method reads that file's 16-byte header, decides whether to upgrade
 * and may write a converted copy to a second file.
 */
package com.yy.autokey.ui.config;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.brivovex.ble.DataCryptoManager;
import com.brivovex.ble.bean.CheckFirmwareNeedUpgradeRes;
import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.brivovex.ble.bean.FirmwareHeaderBean;
import com.google.gson.Gson;
import com.solteto.commonlib.utils.FileUtil;
import com.solteto.commonlib.utils.ObjectUtils;
import com.vise.baseble.utils.HexUtil;
import com.vise.log.ViseLog;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.AutoKeyUpgradeManager;
import com.yy.autokey.domain.LocalDevInfoManager;
import com.yy.autokey.domain.model.ExeResBean;
import com.yy.autokey.repository.ApiGen;
import com.yy.autokey.repository.net.BaseRetrofitCallback;
import com.yy.autokey.repository.net.SuperKeyApiServer;
import com.yy.autokey.repository.net.model.ApplyFriendInfo;
import com.yy.autokey.repository.net.model.BaseResponse;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionContentResp;
import com.yy.autokey.repository.net.model.OTADevLastVersionResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.UpdateAutohphmResp;
import com.yy.autokey.repository.net.model.UpdateHphmRequest;
import com.yy.autokey.ui.BaseViewModel;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.persistent.PreferencesUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigViewModel extends BaseViewModel {

    /**
     * These tags go into ExeResBean.exeType. Every result shares the single exeRes LiveData, so an
     * observer reads the tag to know which request finished.
     */
    public static String exeType_changeAutohphm = "1";
    public static String exeType_queryFriendList = "2";
    public static String exeType_devShareRequest = "3";
    public static String exeType_getLastOTAVersion = "4";
    public static String exeType_getLastOTAVersion_data = "5";
    public static String exeType_decode_last_firmware = "6";
    public static String exeType_unbond_dev = "7";
    public static String exeType_cancelShare_superkey = "8";

    public static int set_auto_sense_type_needPair = 1;
    public static int set_auto_sense_type_no_need_Pair = 2;

    /**
     * Set to "" in the constructor, so observers see an empty string until queryDevVer finds a
     * stored version.
     */
    private final MutableLiveData<String> mDevVerStr = new MutableLiveData<>();

    private final MutableLiveData<GetDevResp> currentDevInfo;
    private final MutableLiveData<DevInfoBean> currentDevRawInfo;
    /**
     * One stream for every request result. exeRes codes used below: "1" success, "-2" HTTP 200
     * with no body, "-3" any other HTTP code except 401, "-11" transport failure, and otherwise
     * the server's own code as text.
     */
    private final MutableLiveData<ExeResBean> exeRes;

    /**
     * Starts empty with capacity 8. The getter hands out this same list, so a caller's changes
     * land here.
     */
    private ArrayList<ApplyFriendInfo> friendList;

    public ConfigViewModel() {
        mDevVerStr.setValue("");

        currentDevInfo = new MutableLiveData<>();
        currentDevRawInfo = new MutableLiveData<>();
        exeRes = new MutableLiveData<>();
        friendList = new ArrayList<>(8);
    }

    public LiveData<String> getDevVer() {
        return mDevVerStr;
    }

    /**
     * Returns the mutable holder itself, so a caller can also push values into it.
     */
    public MutableLiveData<GetDevResp> getCurrentDevInfo() {
        return currentDevInfo;
    }

    public MutableLiveData<DevInfoBean> getCurrentDevRawInfo() {
        return currentDevRawInfo;
    }

    public MutableLiveData<ExeResBean> getExeRes() {
        return exeRes;
    }

    public ArrayList<ApplyFriendInfo> getFriendList() {
        return friendList;
    }

    /**
     * Stays false until queryCurrentDevInfo or an update method has filled currentDevRawInfo, and
     * also when the stored record has no version bean.
     */
    public boolean isDevSupportNFC() {
        return currentDevRawInfo.getValue() != null && currentDevRawInfo.getValue().getDevVersionBean() != null && currentDevRawInfo.getValue().getDevVersionBean().isSupportNFC();
    }

    public boolean isDevSupportRC() {
        return currentDevRawInfo.getValue() != null && currentDevRawInfo.getValue().getDevVersionBean() != null && currentDevRawInfo.getValue().getDevVersionBean().isSupportRC();
    }

    /**
     * Prefers the secondary version string when it is non-empty. If no version is stored, the
     * LiveData keeps its previous value rather than being cleared.
     */
    public void queryDevVer() {
        DevVersionBean mDevVersionBean = LocalDevInfoManager.getLocalCurrentAutoVer();
        if (mDevVersionBean != null) {
            if (mDevVersionBean.devVerStr2 != null && !mDevVersionBean.devVerStr2.isEmpty()) {
                mDevVerStr.setValue(mDevVersionBean.devVerStr2);
            } else {
                mDevVerStr.setValue(mDevVersionBean.devVerStr);
            }
        }
    }

    /**
     * Reads the stored record, changes one field, saves it back as Gson JSON, and only then
     * publishes it, so storage and UI agree. With no stored record nothing is saved or published.
     * setValue means this must run on the main thread.
     */
    public void updateLocalCurrentRawDevInfo_windowsMode(byte windowsMode) {
        DevInfoBean mDevInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        if (mDevInfoBean == null) {
            return;
        }
        mDevInfoBean.setData_str_windows_mode(windowsMode);
        Gson gson = new Gson();
        LocalDevInfoManager.saveRawDevInfo(gson.toJson(mDevInfoBean));

        currentDevRawInfo.setValue(mDevInfoBean);
    }

    /**
     * Same load, modify, save and publish sequence as the windows-mode update, for the touch-open
     * field.
     */
    public void updateLocalCurrentRawDevInfo_clapOpenMode(byte clapOpenMode) {
        DevInfoBean mDevInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        if (mDevInfoBean == null) {
            return;
        }
        mDevInfoBean.setData_str_touch_open_state(clapOpenMode);
        Gson gson = new Gson();
        LocalDevInfoManager.saveRawDevInfo(gson.toJson(mDevInfoBean));

        currentDevRawInfo.setValue(mDevInfoBean);
    }

    /**
     * Same sequence again for the auto-sense byte, which getDevSenseType later reads back.
     */
    public void updateLocalCurrentRawDevInfo_Sense(byte senseStatus) {
        DevInfoBean mDevInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        if (mDevInfoBean == null) {
            return;
        }
        mDevInfoBean.setData_str_auto_sense(senseStatus);
        Gson gson = new Gson();
        LocalDevInfoManager.saveRawDevInfo(gson.toJson(mDevInfoBean));

        currentDevRawInfo.setValue(mDevInfoBean);
    }

    /**
     * Both values are published even when null, so observers must handle a missing record.
     */
    public void queryCurrentDevInfo() {
        GetDevResp mGetDevResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
        DevInfoBean mDevInfoBean = LocalDevInfoManager.getLocalRawDevInfo();
        currentDevInfo.setValue(mGetDevResp);
        currentDevRawInfo.setValue(mDevInfoBean);
    }

    /**
     * Copies plate, id, brand, model, year and model id from the caller's object into the request.
     * That object is later changed and saved on success.
     */
    public void changeAutoHphm(GetDevResp mGetDevResp) {
        UpdateHphmRequest mRequest = new UpdateHphmRequest();
        mRequest.setHphm(mGetDevResp.getHphm());
        mRequest.setId(mGetDevResp.getId());
        mRequest.setBrand(mGetDevResp.getBrand());
        mRequest.setModel(mGetDevResp.getModel());
        mRequest.setYear(mGetDevResp.getYear());
        mRequest.setModelID(mGetDevResp.getModelID());
        SuperKeyApiServer mSuperKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<UpdateAutohphmResp>> call = mSuperKeyApiServer.updateAutoHphm(mRequest);
        // Runs asynchronously. Its callbacks use setValue, which relies on Retrofit delivering
        // them on the main thread on Android.
        call.enqueue(new BaseRetrofitCallback<BaseResponse<UpdateAutohphmResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<UpdateAutohphmResp>> call, Response<BaseResponse<UpdateAutohphmResp>> responses) {
                ExeResBean mExeResBean = new ExeResBean();
                mExeResBean.exeType = exeType_changeAutohphm;
                if (responses.code() == 200) {
                    BaseResponse<UpdateAutohphmResp> baseResponse = responses.body();
                    if (baseResponse == null) {
                        mExeResBean.exeRes = "-2";
                        exeRes.setValue(mExeResBean);
                        return;
                    }
                    // The server's success code is 1. Here the returned model is applied to the
                    // caller's object, which is persisted and sent both as the result data and as
                    // the new currentDevInfo.
                    if (baseResponse.getCode() == 1) {
                        mExeResBean.exeRes = "1";
                        UpdateAutohphmResp mRsp = baseResponse.getData();
                        if (mRsp != null) {
                            mGetDevResp.setModelCommand_updateHphm(mRsp.getModel());
                        }
                        LocalDevInfoManager.saveLocalCurrentAutoInfo(mGetDevResp);
                        mExeResBean.data = mGetDevResp;
                        currentDevInfo.setValue(mGetDevResp);
                    } else {
                        // Any other server code is passed through as text, e.g. code 5 gives
                        // exeRes "5", after the base class's handleInvalidRespCode has seen the
                        // response.
                        mExeResBean.exeRes = baseResponse.getCode() + "";
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(mExeResBean);
                    return;
                }
                // A 401 goes to the base callback, which receives exeRes and the bean so that it
                // can report the result itself.
                if (responses.code() == 401) {
                    super.onResponse(call, responses, exeRes, mExeResBean);
                    return;
                }
                mExeResBean.exeRes = "-3";
                exeRes.setValue(mExeResBean);
            }

            @Override
            public void onFailure(Call<BaseResponse<UpdateAutohphmResp>> call, Throwable t) {
                ExeResBean mExeResBean = new ExeResBean();
                mExeResBean.exeType = exeType_changeAutohphm;
                mExeResBean.exeRes = "-11";
                exeRes.setValue(mExeResBean);
                super.onFailure(call, t);
            }
        });
    }


    /**
     * First step of the OTA flow. On success the OTADevLastVersionResp is placed in data, to be
     * passed on to isNeedOTAUpdate and downloadFirmware.
     */
    public void getLastOTA_version() {
        SuperKeyApiServer mSuperKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<OTADevLastVersionResp>> call = mSuperKeyApiServer.OTAGetLastVersion();
        call.enqueue(new BaseRetrofitCallback<BaseResponse<OTADevLastVersionResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<OTADevLastVersionResp>> call, Response<BaseResponse<OTADevLastVersionResp>> responses) {
                ExeResBean mExeResBean = new ExeResBean();
                mExeResBean.exeType = exeType_getLastOTAVersion;
                if (responses.code() == 200) {
                    BaseResponse<OTADevLastVersionResp> baseResponse = responses.body();
                    if (baseResponse == null) {
                        mExeResBean.exeRes = "-2";
                        exeRes.setValue(mExeResBean);
                        return;
                    }
                    if (baseResponse.getCode() == 1) {
                        mExeResBean.exeRes = "1";
                        mExeResBean.data = baseResponse.getData();
                    } else {
                        mExeResBean.exeRes = baseResponse.getCode() + "";
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(mExeResBean);
                    return;
                }
                if (responses.code() == 401) {
                    super.onResponse(call, responses, exeRes, mExeResBean);
                    return;
                }
                mExeResBean.exeRes = "-3";
                exeRes.setValue(mExeResBean);
            }

            @Override
            public void onFailure(Call<BaseResponse<OTADevLastVersionResp>> call, Throwable t) {
                ExeResBean mExeResBean = new ExeResBean();
                mExeResBean.exeType = exeType_getLastOTAVersion;
                mExeResBean.exeRes = "-11";
                exeRes.setValue(mExeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Decides only from version strings, with no network or file access. An upgrade is needed when
     * the device's devVerStr differs from the server version ignoring case, so "V1.2" against
     * "v1.2" gives false. The encryption flag compares ver[0] as a signed Java byte, so a first
     * byte of 0x80 or more counts as negative.
     */
    public CheckFirmwareNeedUpgradeRes isNeedOTAUpdate(OTADevLastVersionResp mLastOTAVersion, DevVersionBean currentDevVer) {
        CheckFirmwareNeedUpgradeRes res = new CheckFirmwareNeedUpgradeRes();
        String romVer = HexUtil.encodeHexStr(currentDevVer.rom_ver);
        String ver = HexUtil.encodeHexStr(currentDevVer.ver).substring(0, 2);
        res.isNeedFirmwareEnc = currentDevVer.ver[0] >= AutoKeyUpgradeManager.soft_ver_need_enc;
        res.isNeedUpgrade = !currentDevVer.devVerStr.equalsIgnoreCase(mLastOTAVersion.getVersion());
        return res;
    }

    /**
     * Fetches the image by the id from getLastOTA_version and saves it before reporting. exeRes is
     * "1" when the save returns 0, otherwise the save's code, e.g. -100 for empty data or -1 when
     * the old file cannot be deleted.
     */
    public void downloadFirmware(OTADevLastVersionResp mLastOTAVersion) {
        SuperKeyApiServer mSuperKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<OTADevLastVersionContentResp>> call = mSuperKeyApiServer.OTAGetLastVersionContent(mLastOTAVersion.getId());
        call.enqueue(new BaseRetrofitCallback<BaseResponse<OTADevLastVersionContentResp>>() {
            @Override
            public void onResponse(Call<BaseResponse<OTADevLastVersionContentResp>> call, Response<BaseResponse<OTADevLastVersionContentResp>> responses) {
                ExeResBean mExeResBean = new ExeResBean();
                mExeResBean.exeType = exeType_getLastOTAVersion_data;
                if (responses.code() == 200) {
                    BaseResponse<OTADevLastVersionContentResp> baseResponse = responses.body();
                    if (baseResponse == null) {
                        mExeResBean.exeRes = "-2";
                        exeRes.setValue(mExeResBean);
                        return;
                    }
                    if (baseResponse.getCode() == 1) {
                        OTADevLastVersionContentResp lastOTAVersionData = baseResponse.getData();
                        // Runs inside the response callback, so the hex decode and file write
                        // happen on the thread that delivers callbacks.
                        int res = saveFirmwareDataToFile(lastOTAVersionData);
                        if (res == 0) {
                            mExeResBean.exeRes = "1";
                        } else {
                            mExeResBean.exeRes = res + "";
                        }
                    } else {
                        mExeResBean.exeRes = baseResponse.getCode() + "";
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(mExeResBean);
                    return;
                }
                if (responses.code() == 401) {
                    super.onResponse(call, responses, exeRes, mExeResBean);
                    return;
                }
                mExeResBean.exeRes = "-3";
                exeRes.setValue(mExeResBean);
            }

            @Override
            public void onFailure(Call<BaseResponse<OTADevLastVersionContentResp>> call, Throwable t) {
                ExeResBean mExeResBean = new ExeResBean();
                mExeResBean.exeType = exeType_getLastOTAVersion_data;
                mExeResBean.exeRes = "-11";
                exeRes.setValue(mExeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Returns 0 on success, -100 when the response or its hex data is null or empty, -1 when an
     * existing file cannot be removed, and otherwise whatever FileUtil.saveHexStringToBytes
     * returns.
     */
    private int saveFirmwareDataToFile(OTADevLastVersionContentResp lastOTAVersionData) {
        if (lastOTAVersionData == null || lastOTAVersionData.getData() == null || lastOTAVersionData.getData().isEmpty()) {
            ViseLog.d(">>>>>>>save firmware fail: data from sever null");
            return -100;
        }
        File mFile = new File(ZApplication.getAppContext().getFilesDir(), AutoKeyUpgradeManager.update_file_name_raw);
        // Any earlier image is removed first, so the decode step never reads leftover bytes from
        // an older download.
        if (mFile.exists()) {
            boolean r = mFile.delete();
            if (!r) {
                return -1;
            }
        }
        int res = FileUtil.saveHexStringToBytes(mFile, lastOTAVersionData.getData());
        ViseLog.d(">>>>>>>save firmware fail: " + res);
        return res;
    }

    /**
     * Fills the buffer from the start of the named file in app storage. It returns 0 only when
     * exactly bytes.length bytes came back. A file of 10 bytes read into a 16-byte buffer gives 10
     * and so -1, and an exception leaves len at 0, which also gives -1.
     */
    private int getFirmwareHeader(Context ctx, String name, byte[] bytes) {
        int len = 0;
        try {
            File file = new File(ctx.getFilesDir(), name);
            InputStream is = new FileInputStream(file);
            len = is.read(bytes);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (len != bytes.length) {
            return -1;
        }
        return 0;
    }

    //result will notify on Thread not Main
    public void handleLastFirmwareDecodeForUpdate(DevVersionBean currentDevVer) {
        // Does the file reading and possible conversion off the main thread, so every outcome is
        // published with postValue instead of setValue. The result bean is attached to data before
        // any check, so even failures carry the file name and the res code.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_decode_last_firmware;

                CheckFirmwareNeedUpgradeRes mCheckFirmwareNeedUpgradeRes = new CheckFirmwareNeedUpgradeRes();
                // Starts with the raw download's name. encFirmware reads from this name, so it may
                // only switch to the converted file after conversion succeeds.
                mCheckFirmwareNeedUpgradeRes.newFirmwareFileName = AutoKeyUpgradeManager.update_file_name_raw;
                exeResBean.data = mCheckFirmwareNeedUpgradeRes;

                byte[] header = new byte[16];
                int res = getFirmwareHeader(ZApplication.getAppContext(),
                        mCheckFirmwareNeedUpgradeRes.newFirmwareFileName, header);
                if (res != 0) {
                    ViseLog.d("decode firmware fail");
                    mCheckFirmwareNeedUpgradeRes.res = res;
                    exeResBean.exeRes = "-1";
                    exeRes.postValue(exeResBean);
                    return;
                }
                mCheckFirmwareNeedUpgradeRes.firmware_header = header;

                FirmwareHeaderBean mFirmwareHeaderBean = new FirmwareHeaderBean();
                // translate parses the 16 header bytes into rom_ver, ver, len and other fields. A
                // non-zero return is stored in res and reported as exeRes "-1", the same as a
                // short read.
                res = FirmwareHeaderBean.translate(mFirmwareHeaderBean, header);
                if (res != 0) {
                    mCheckFirmwareNeedUpgradeRes.res = res;
                    exeResBean.exeRes = "-1";
                    exeRes.postValue(exeResBean);
                    return;
                }
                mCheckFirmwareNeedUpgradeRes.firmwareHeaderBean = mFirmwareHeaderBean;

                mCheckFirmwareNeedUpgradeRes.isNeedFirmwareEnc = currentDevVer.ver[0] >= AutoKeyUpgradeManager.soft_ver_need_enc;

                String newVerStr = HexUtil.encodeHexStr(mFirmwareHeaderBean.rom_ver);
                String newEncVerStr = HexUtil.encodeHexStr(mFirmwareHeaderBean.ver);
                ViseLog.d("new ver: " + newVerStr);
                // Only the first byte of the header's ver, as two hex characters, is compared. For
                // ver bytes 06 1A that is "06".
                String newEncVerStr2 = newEncVerStr.substring(0, 2);
                String currentVerStr = HexUtil.encodeHexStr(currentDevVer.rom_ver);
                String currentEncVerStr = HexUtil.encodeHexStr(currentDevVer.ver).substring(0, 2);

                mCheckFirmwareNeedUpgradeRes.isNeedFirmwareEnc = currentDevVer.ver[0] >= AutoKeyUpgradeManager.soft_ver_need_enc;

                // the upgrade rule depends on the chip type reported in the device uid
                if ("42424242".equals(HexUtil.encodeHexStr(currentDevVer.uid))) {
                    // For this uid the ROM versions must match and only the first ver byte must
                    // differ. Current rom "0102" with ver "05" against new rom "0102" with ver
                    // "06" gives true, while a different rom gives false.
                    mCheckFirmwareNeedUpgradeRes.isNeedUpgrade = currentVerStr.equals(newVerStr) && !newEncVerStr2.equals(currentEncVerStr);
                } else if ("53535353".equals(HexUtil.encodeHexStr(currentDevVer.uid))) {
                    // For this uid any difference in the ROM version hex strings means upgrade.
                    // Any other uid gets false.
                    mCheckFirmwareNeedUpgradeRes.isNeedUpgrade = !currentVerStr.equals(newVerStr);
                } else {
                    mCheckFirmwareNeedUpgradeRes.isNeedUpgrade = false;
                }

                // Conversion depends only on the device's ver byte, not on whether an upgrade is
                // needed, so it can run even when isNeedUpgrade is false. A conversion failure is
                // reported as "-10".
                if (mCheckFirmwareNeedUpgradeRes.isNeedFirmwareEnc) {
                    int encRes = encFirmware(mCheckFirmwareNeedUpgradeRes);
                    if (encRes != 0) {
                        ViseLog.i("encFirmware error " + encRes);
                        exeResBean.exeRes = "-10";
                        exeRes.postValue(exeResBean);
                        return;
                    }
                    mCheckFirmwareNeedUpgradeRes.newFirmwareFileName = AutoKeyUpgradeManager.update_file_name_tmp;
                }
                exeResBean.exeRes = "1";
                exeRes.postValue(exeResBean);
            }
        }).start();
    }

    /**
     * Synchronous form of the decode step with the same header checks and conversion, returning
     * the bean instead of posting it. The upgrade decision here is a case-insensitive comparison
     * of devVerStr with the header's devVerStr. The file I/O runs on whatever thread calls it.
     */
    public ExeResBean handleLastFirmwareDecodeForUpdate_onMainThread(DevVersionBean currentDevVer) {
        ExeResBean exeResBean = new ExeResBean();
        exeResBean.exeType = exeType_decode_last_firmware;

        CheckFirmwareNeedUpgradeRes mCheckFirmwareNeedUpgradeRes = new CheckFirmwareNeedUpgradeRes();
        mCheckFirmwareNeedUpgradeRes.newFirmwareFileName = AutoKeyUpgradeManager.update_file_name_raw;
        exeResBean.data = mCheckFirmwareNeedUpgradeRes;

        byte[] header = new byte[16];
        int res = getFirmwareHeader(ZApplication.getAppContext(),
                mCheckFirmwareNeedUpgradeRes.newFirmwareFileName, header);

        if (res != 0) {
            ViseLog.d("decode firmware fail");
            mCheckFirmwareNeedUpgradeRes.res = res;
            exeResBean.exeRes = "-1";
            return exeResBean;
        }
        mCheckFirmwareNeedUpgradeRes.firmware_header = header;

        FirmwareHeaderBean mFirmwareHeaderBean = new FirmwareHeaderBean();
        res = FirmwareHeaderBean.translate(mFirmwareHeaderBean, header);
        if (res != 0) {
            mCheckFirmwareNeedUpgradeRes.res = res;
            exeResBean.exeRes = "-1";
            return exeResBean;
        }
        mCheckFirmwareNeedUpgradeRes.firmwareHeaderBean = mFirmwareHeaderBean;

        mCheckFirmwareNeedUpgradeRes.isNeedFirmwareEnc = currentDevVer.ver[0] >= AutoKeyUpgradeManager.soft_ver_need_enc;

        String newVerStr = HexUtil.encodeHexStr(mFirmwareHeaderBean.rom_ver);
        String newVerStr2 = HexUtil.encodeHexStr(mFirmwareHeaderBean.ver);
        newVerStr2 = newVerStr2.substring(0, 2);
        ViseLog.d("new ver: " + newVerStr);
        ViseLog.d("new ver: " + newVerStr2);
        String currentVerStr = HexUtil.encodeHexStr(currentDevVer.rom_ver);
        String currentVerStr2 = HexUtil.encodeHexStr(currentDevVer.ver).substring(0, 2);

        mCheckFirmwareNeedUpgradeRes.isNeedFirmwareEnc = currentDevVer.ver[0] >= AutoKeyUpgradeManager.soft_ver_need_enc;

        mCheckFirmwareNeedUpgradeRes.isNeedUpgrade = !currentDevVer.devVerStr.equalsIgnoreCase(mFirmwareHeaderBean.devVerStr);

        if (mCheckFirmwareNeedUpgradeRes.isNeedFirmwareEnc) {
            int encRes = encFirmware(mCheckFirmwareNeedUpgradeRes);
            if (encRes != 0) {
                ViseLog.i("encFirmware error " + encRes);
                exeResBean.exeRes = "-10";
                return exeResBean;
            }
            mCheckFirmwareNeedUpgradeRes.newFirmwareFileName = AutoKeyUpgradeManager.update_file_name_tmp;
            exeResBean.data = mCheckFirmwareNeedUpgradeRes;
        }
        exeResBean.exeRes = "1";
        return exeResBean;
    }

    /**
     * The header's len field, read as a short from offset 0 of its bytes, is the expected size
     * passed on to getEncUpgradeBinFile. Returns -1 when that method gives no file.
     */
    private int encFirmware(CheckFirmwareNeedUpgradeRes mCheckFirmwareNeedUpgradeRes) {
        short raw_len = ObjectUtils.bytesToShort(mCheckFirmwareNeedUpgradeRes.firmwareHeaderBean.len, 0);
        try {
            File enc_file_bin = getEncUpgradeBinFile(mCheckFirmwareNeedUpgradeRes.newFirmwareFileName, raw_len);
            if (enc_file_bin == null) {
                return -1;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Checks that the raw file length divided by 4 equals mLen. With mLen 1024 a raw file of 4096
     * to 4099 bytes passes, because of integer division. It then writes the DataCryptoManager
     * output to the temp file name and returns that file, or null on a size mismatch, a failed
     * delete of an old temp file, an I/O error or a non-zero crypto result.
     */
    private File getEncUpgradeBinFile(String newFirmwareName, int mLen) throws FileNotFoundException {
        if (newFirmwareName == null || newFirmwareName.isEmpty()) {
            return null;
        }
        File rawNewFirmwareFile = new File(ZApplication.getAppContext().getFilesDir(), newFirmwareName);
        long new_firmware_len = rawNewFirmwareFile.length() / 4;
        if (new_firmware_len != mLen) {
            ViseLog.i("rawNewFirmwareFile error ");
            ViseLog.i("rawNewFirmwareFile len     " + rawNewFirmwareFile.length());
            ViseLog.i("rawNewFirmwareFile len-pre " + mLen);
            return null;
        }
        File tmpFile = new File(ZApplication.getAppContext().getFilesDir(), AutoKeyUpgradeManager.update_file_name_tmp);
        // A stale temp file is deleted first, so the stream below never adds to old output.
        if (tmpFile.exists()) {
            boolean del = tmpFile.delete();
            if (!del) {
                ViseLog.i("del old enc bin fail ");
                return null;
            }
        }
        DataCryptoManager mDataCryptoManager = new DataCryptoManager();
        int res;
        // try-with-resources closes both streams before the result is checked, so the temp file is
        // complete when it is returned.
        try (FileInputStream mFileInputStream = new FileInputStream(rawNewFirmwareFile);
             FileOutputStream mFileOutputStream = new FileOutputStream(tmpFile)) {
            res = mDataCryptoManager.handleFirmwareFileCrypto(mFileInputStream, mLen, mFileOutputStream);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        ViseLog.i("enc bin fail " + res);
        if (res != 0) {
            return null;
        }
        return tmpFile;
    }

    /**
     * Reads the stored JSON straight from preferences, not through LocalDevInfoManager. It returns
     * -1 when nothing is stored, otherwise the saved auto-sense byte.
     */
    public byte getDevSenseType() {
        String devInfoJson = PreferencesUtil.getInstance(ZApplication.getAppContext()).gPrefStringValue(ConstantConfig.tag_devInfo);
        if (devInfoJson == null || devInfoJson.isEmpty()) {
            return -1;
        }
        Gson gson = new Gson();
        DevInfoBean mDevInfoBean = gson.fromJson(devInfoJson, DevInfoBean.class);
        return mDevInfoBean.getData_str_auto_sense();
    }

    /**
     * Asks the server to unbind the device with this MAC. On success it also clears the locally
     * cached device data.
     */
    public void unbondDevInServer(String mac) {
        SuperKeyApiServer mSuperKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<Object>> call = mSuperKeyApiServer.unbondDev(mac);
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> responses) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_unbond_dev;
                if (responses.code() == 200) {
                    BaseResponse<Object> baseResponse = responses.body();
                    if (baseResponse == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if (baseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        // The current device is read before the local cache is cleared, so
                        // observers still get the unbound device's details in data.
                        exeResBean.data = LocalDevInfoManager.getLocalCurrentAutoInfo();
                        // 一些本地缓存设备信息的清除
                        LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
                    } else {
                        exeResBean.exeRes = baseResponse.getCode() + "";
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(exeResBean);
                    return;
                }

                if (responses.code() == 401) {
                    super.onResponse(call, responses, exeRes, exeResBean);
                    return;
                }
                exeResBean.exeRes = "-3";
                exeRes.setValue(exeResBean);
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_unbond_dev;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Cancels the share by the share record's id. The local cache is cleared only when the locally
     * current device has the same MAC as the shared one.
     */
    public void sendCancelShareRequest(GetDevResp mGetDevResp, ShareDevInfo mShareDevInfo) {
        SuperKeyApiServer mSuperKeyApiServer = ApiGen.generateApi2NeedToken(SuperKeyApiServer.class);
        Call<BaseResponse<Object>> call = mSuperKeyApiServer.cancelShare(mShareDevInfo.getId());
        call.enqueue(new BaseRetrofitCallback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> responses) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_cancelShare_superkey;
                if (responses.code() == 200) {
                    BaseResponse<Object> baseResponse = responses.body();
                    // The server message is stored first. On failure codes it stays in data, while
                    // success replaces it with the caller's device.
                    if (baseResponse != null && baseResponse.getMessage() != null) {
                        exeResBean.data = baseResponse.getMessage();
                    }
                    if (baseResponse == null) {
                        exeResBean.exeRes = "-2";
                        exeRes.setValue(exeResBean);
                        return;
                    }
                    if (baseResponse.getCode() == 1) {
                        exeResBean.exeRes = "1";
                        exeResBean.data = mGetDevResp;
                        GetDevResp devResp = LocalDevInfoManager.getLocalCurrentAutoInfo();
                        // The MAC check keeps cancelling a share of some other device from wiping
                        // the record of the device now in use.
                        if (devResp != null && devResp.getMac().equals(mShareDevInfo.getDeviceMac())) {
                            LocalDevInfoManager.clearLocalDevInfoAfterUnbond();
                        }
                    } else {
                        exeResBean.exeRes = baseResponse.getCode() + "";
                        handleInvalidRespCode(baseResponse);
                    }
                    exeRes.setValue(exeResBean);
                    return;
                }
                if (responses.code() == 401) {
                    super.onResponse(call, responses, exeRes, exeResBean);
                    return;
                }
                exeResBean.exeRes = "-3";
                exeRes.setValue(exeResBean);
            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {
                ExeResBean exeResBean = new ExeResBean();
                exeResBean.exeType = exeType_cancelShare_superkey;
                exeResBean.exeRes = "-11";
                exeRes.setValue(exeResBean);
                super.onFailure(call, t);
            }
        });
    }

}
