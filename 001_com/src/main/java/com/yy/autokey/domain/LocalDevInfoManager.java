/*
 * Keeps device-related state in app preferences as strings, mostly Gson JSON. This covers raw
 * device info, the current device and its version, the bound and shared device lists, the bound
 * MAC, the MACs allowed to reconnect in the background, NFC card and remote aliases, and an app
 * UUID. Saving the raw info or the current device also writes its MAC under the bound-MAC key,
 * which isCacheOperDevInfo and clearLocalDevInfoAfterUnbond read back. Clearing writes empty
 * strings instead of removing keys, and readers treat an empty string as nothing stored. Most
 * readers log parse failures and return null, while list readers return an empty list for empty
 * storage.
 */
package com.yy.autokey.domain;

import com.brivovex.ble.bean.DevInfoBean;
import com.brivovex.ble.bean.DevVersionBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solteto.commonlib.utils.AppIdUtils;
import com.yy.autokey.ZApplication;
import com.yy.autokey.repository.net.model.GetDevResp;
import com.yy.autokey.repository.net.model.GetnfcRcResp;
import com.yy.autokey.repository.net.model.ShareDevInfo;
import com.yy.autokey.repository.net.model.UserInfoBean;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.persistent.PreferencesUtil;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;

public class LocalDevInfoManager {

    //保存原始设备信息JSON数据
    public static void saveRawDevInfo(String json){
        // The raw JSON is stored as given before any parsing, so it is kept even if it cannot be
        // parsed.
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_devInfo,json);

        //尝试解析并保存设备MAC地址
        try {
            Gson gson = new Gson();
            DevInfoBean devInfoBean = gson.fromJson(json, DevInfoBean.class);
            if(devInfoBean==null) return;

            String deviceMac = devInfoBean.getMacStr();
            if(deviceMac!=null&&!deviceMac.isEmpty()){
                saveBindDevMac(deviceMac);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //保存绑定设备MAC地址
    public static void saveBindDevMac(String mac){
        // A blank MAC is ignored, so it never overwrites an earlier bound MAC.
        if(mac==null||mac.isEmpty()) return;

        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_connected_dev_mac,mac);
    }

    //获取当前操作的设备信息
    public static GetDevResp getLocalCurrentAutoInfo(){
        try {
            String json_jl = PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .gPrefStringValue(ConstantConfig.tag_current_autoInfo);
            Gson gson = new Gson();
            GetDevResp getDevResp = gson.fromJson(json_jl, GetDevResp.class);
            if (getDevResp != null) {

                return getDevResp;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }
    //保存当前操作的设备信息
    public static void saveLocalCurrentAutoInfo(GetDevResp getDevResp){

        try {
            Gson gson = new Gson();
            String currentDevJson = gson.toJson(getDevResp);
            PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_current_autoInfo,currentDevJson);

            //将设备MAC地址，保存一份
            saveBindDevMac(getDevResp.getMac());

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    //缓存当前连接设备的版本信息
    public static void saveLocalCurrentAutoVer(DevVersionBean devVer){
        try {
            Gson gson = new Gson();
            String devVersJson = gson.toJson(devVer);
            PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_dev_ver,devVersJson);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static DevVersionBean getLocalCurrentAutoVer(){
        try {
            String json_jl = PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .gPrefStringValue(ConstantConfig.tag_dev_ver);
            Gson gson = new Gson();
            DevVersionBean devVersionBean = gson.fromJson(json_jl, DevVersionBean.class);
            if (devVersionBean != null) {

                return devVersionBean;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    //获取设备信息、设备绑定MAC地址信息，判断是否还缓存着上次连接设备的数据
    public static boolean isCacheOperDevInfo(){

        GetDevResp devResp = getLocalCurrentAutoInfo();

        String deviceMac = getBindDevMac();

        // Both the bound MAC and a parsed current device must be present. The empty MAC that
        // clearLocalDevInfo leaves behind gives false.
        return !deviceMac.isEmpty() && devResp!=null;
    }

    //获取设备绑定MAC地址
    public static String getBindDevMac(){
        return PreferencesUtil.getInstance(ZApplication.getAppContext())
                .gPrefStringValue(ConstantConfig.tag_connected_dev_mac);
    }

    //获取本地原始设备信息数据
    public static DevInfoBean getLocalRawDevInfo(){

        String devInfoJSON = PreferencesUtil.getInstance(ZApplication.getAppContext())
                .gPrefStringValue(ConstantConfig.tag_devInfo);

        // Empty is the cleared state written by clearLocalDevInfo, so it means no device info.
        if(devInfoJSON==null||devInfoJSON.isEmpty()) return null;

        //反解析
        try {
            Gson gson = new Gson();
            DevInfoBean devInfoBean = gson.fromJson(devInfoJSON, DevInfoBean.class);
            return devInfoBean;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }





    //保存已绑定的设备列表数据
    public static void saveBindDevList_RAWInfo(ArrayList<GetDevResp> getDevRespList){
        try {

            Gson gson = new Gson();
            String json = gson.toJson(getDevRespList);

            PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_binded_dev_list,json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //获取已绑定的设备列表数据
    public static ArrayList<GetDevResp> getBindDevList_localCache(){
        try {

            String json = PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .gPrefStringValue(ConstantConfig.tag_binded_dev_list);

            if (json == null || json.isEmpty()){
                // Empty storage gives an empty list, but a parse failure gives null, so callers
                // see two different "nothing" results.
                return new ArrayList<>(2);
            }

            // The TypeToken keeps the generic element type, so Gson builds GetDevResp objects
            // instead of maps.
            Type type = new TypeToken<ArrayList<GetDevResp>>(){}.getType();
            Gson gson = new Gson();

            return gson.fromJson(json, type);

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    //保存共享的设备列表数据
    public static void saveSharedDevList_RAWInfo(ArrayList<ShareDevInfo> getSharedDevList){
        try {

            Gson gson = new Gson();
            String json = gson.toJson(getSharedDevList);

            PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_shared_dev_list,json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //获取共享的设备列表数据
    public static ArrayList<ShareDevInfo> getSharedDevList_localCache(){
        try {

            String json = PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .gPrefStringValue(ConstantConfig.tag_shared_dev_list);

            // Same contract as the bound list: empty storage gives an empty list, and a parse
            // error gives null.
            if (json == null || json.isEmpty()){
                return new ArrayList<>(2);
            }

            Type type = new TypeToken<ArrayList<ShareDevInfo>>(){}.getType();
            Gson gson = new Gson();

            return gson.fromJson(json, type);

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    //解绑设备后，调用该接口，进行本地数据清空
    public static void clearLocalDevInfoAfterUnbond(){

        // The MAC must be read first, because clearLocalDevInfo blanks the bound-MAC key; read
        // afterwards it would be empty and the reconnect entry would stay.
        String bindMac = getBindDevMac();
        clearLocalDevInfo();
        removeConfigDevCanReconnectBackground(bindMac);

    }
    //清除设备信息内容
    public static void clearLocalDevInfo(){
        // Blanks the device, list, version, MAC, current-device and alias keys. The
        // background-reconnect list and the app UUID are left as they are.
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_devInfo,"");

        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_binded_dev_list,"");
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_shared_dev_list,"");


        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_dev_ver,"");
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_connected_dev_mac,"");

        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_current_autoInfo,"");


        //清理配置的NFC卡操作权限信息
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_NFC_ALIAS_List,"");
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_RC_ALIAS_List,"");
    }





    /**
     * 以下，配置、管理可后台连接的设备，在设备本地连接列表中
     */

    //获取配置的可重新连接设备MAC地址列表
    public static HashSet<String> getConfigCanReconnectDevs(){
        String configMacDevsJson = PreferencesUtil.getInstance(ZApplication.getAppContext())
                .gPrefStringValue(ConstantConfig.tag_auto_connect_dev_mac_list);

        // Empty storage and unparseable JSON both give an empty set, so callers can use the result
        // without a null check in those cases.
        if(configMacDevsJson==null||configMacDevsJson.isEmpty()) return new HashSet<>(4);

        try {

            Type type = new TypeToken<HashSet<String>>() {}.getType();
            Gson gson = new Gson();

            HashSet<String> hashSet = gson.fromJson(configMacDevsJson, type);

            return hashSet;

        }catch (Exception e){
            e.printStackTrace();
        }

        return new HashSet<>(4);
    }
    //添加后台重连的设备MAC，并保存到本地配置
    public static boolean configDevCanReconnectBackground(String deviceMac){
        if(deviceMac==null||deviceMac.isEmpty()) return  false;

        HashSet<String> configedDevs = getConfigCanReconnectDevs();

        boolean result = false;
        // HashSet.add returns false for a MAC already in the set, so a duplicate is not rewritten
        // and the method returns false.
        if(configedDevs.add(deviceMac)){//添加成功后，再保存到本地
            PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_auto_connect_dev_mac_list,
                            new Gson().toJson(configedDevs));

            result = true;
        }

        return result;
    }
    //移除后台重连的的设备MAC，并从本地配置中去除
    public static boolean removeConfigDevCanReconnectBackground(String deviceMac){
        if(deviceMac==null||deviceMac.isEmpty()) return  false;

        HashSet<String> configedDevs = getConfigCanReconnectDevs();
        // An empty set returns false, but a MAC missing from a non-empty set returns true as if it
        // had been removed.
        if(configedDevs.isEmpty()) return  false;
        if(!configedDevs.contains(deviceMac)) return  true;//没有找到，也表示移除成功

        boolean result = false;

        if(configedDevs.remove(deviceMac)){//移除成功后，再保存到本地
            PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_auto_connect_dev_mac_list,
                            new Gson().toJson(configedDevs));

            result = true;
        }

        return result;
    }

    //清除所有可重新连接的set
    public static boolean clearAllDevCanReconnectBackground(){
        // After this, getConfigCanReconnectDevs reads an empty string and returns an empty set.
        return PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_auto_connect_dev_mac_list,"");
    }


    //给定设备MAC，判断是否可进行后台重连
    public static boolean isDevCanBackgroundReconnect(String mac){
        if(mac == null || mac.isEmpty()) return false;

        HashSet<String> canReconnectDevs = getConfigCanReconnectDevs();
        // The early return means an empty set never reaches contains.
        if(canReconnectDevs.isEmpty()) return false;

        return  canReconnectDevs.contains(mac);
    }

    //获取需要连接后台设备需要的UUID数据
    public static byte[] getUUID_bytes(){

        //获取用户id
        UserInfoBean currentUserInfo = LoginManager.getCurrentUserInfo();
        // With no logged-in user, or a blank user id, no UUID can be built and null is returned.
        if(currentUserInfo==null||currentUserInfo.getId() == null || currentUserInfo.getId().isEmpty())
            return null;

        String userId = getUserId_ValidLen(currentUserInfo);

        // Layout: bytes 0 to 31 hold the user id, fixed to 32 characters, and bytes 32 to 37 hold
        // the six-byte app id.
        byte[] uuidSrc = new byte[38];//用户id（32字节） + 6字节id
        // A 32-character string encodes to at least 32 UTF-8 bytes, so this copy always has enough
        // bytes. Multi-byte characters are cut off at byte 32.
        System.arraycopy(userId.getBytes(StandardCharsets.UTF_8),0,uuidSrc,0,32);
        String id_6_byte = AppIdUtils.id_6_byte(ZApplication.getAppContext());
        if(id_6_byte == null) {
            return null;
        }

        // The app id string must encode to at least 6 UTF-8 bytes, and only the first 6 are
        // copied.
        System.arraycopy(id_6_byte.getBytes(StandardCharsets.UTF_8),0,uuidSrc,32,6);

        // The same bytes are also saved as a UTF-8 string under the UUID key, which
        // clearUUIDForReconnect blanks later.
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_APP_UUID,new String(uuidSrc, StandardCharsets.UTF_8));

        return uuidSrc;
    }

    //清除UUID信息
    public static boolean clearUUIDForReconnect(){
        return PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_APP_UUID,"");
    }

    private static String getUserId_ValidLen(UserInfoBean currentUserInfo){
        int maxLen = 32;
        int actualLen = currentUserInfo.getId().length();
        String userId = currentUserInfo.getId();
        // Pads with the character of value 15 or truncates: a 30-character id gets two such
        // characters appended, and a 40-character id keeps its first 32.
        if(actualLen<32){//不够的用0x0F填充
            StringBuilder stringBuilder = new StringBuilder(userId);
            int less = maxLen - actualLen;
            for (int i = 0; i < less; i++) {
                int nextInt = 15;
                char c = (char)(nextInt);
                stringBuilder.append(c);
            }
            userId = stringBuilder.toString();

        }else if(actualLen>32){//太长的进行丢弃
            userId = userId.substring(0,32);
        }

        return userId;
    }



    //获取本地保存的NFC卡信息
    public static ArrayList<GetnfcRcResp> getAppNFCInfo(){
        try {

            String json = PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .gPrefStringValue(ConstantConfig.tag_NFC_ALIAS_List);

            if (json == null || json.isEmpty()){
                // Empty storage gives an empty list, and a parse failure gives null.
                return new ArrayList<GetnfcRcResp>(2);
            }

            Type type = new TypeToken<ArrayList<GetnfcRcResp>>(){}.getType();
            Gson gson = new Gson();

            return gson.fromJson(json, type);

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static void saveNFCInfo2App(ArrayList<GetnfcRcResp> all){

        try {

            Gson gson = new Gson();
            String json = gson.toJson(all);

            PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_NFC_ALIAS_List,json);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The remote fobs' aliases, kept apart from the NFC cards' and in the same form.
     */
    public static ArrayList<GetnfcRcResp> getAppRCInfo(){
        // Remote aliases are stored under their own key with the same element type as the NFC
        // aliases. Empty storage gives an empty list, and a parse error gives null.
        String json = PreferencesUtil.getInstance(ZApplication.getAppContext())
                .gPrefStringValue(ConstantConfig.tag_RC_ALIAS_List);
        try {
            return json == null || json.isEmpty() ? new ArrayList<>(2)
                    : new Gson().fromJson(json, new TypeToken<ArrayList<GetnfcRcResp>>(){}.getType());
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public static void saveRCInfo2App(ArrayList<GetnfcRcResp> all){
        // Unlike saveNFCInfo2App, this method does not catch errors from serializing or writing,
        // so they reach the caller.
        PreferencesUtil.getInstance(ZApplication.getAppContext())
                .setPreferenceStringValue(ConstantConfig.tag_RC_ALIAS_List, new Gson().toJson(all));
    }
}
