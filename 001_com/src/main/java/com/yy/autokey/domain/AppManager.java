/*
 * Stores the chosen skin as JSON in app preferences and builds the local paths where downloaded
 * skin files are kept. getSkinFileSavePath appends a file name to getSkinFileSaveDir, and
 * isSkinExistsInLocal checks that path on disk. Read and parse failures are logged and turned into
 * null or false.
 */
package com.yy.autokey.domain;

import com.google.gson.Gson;
import com.yy.autokey.ZApplication;
import com.yy.autokey.domain.model.SkinInfoBean;
import com.yy.autokey.utils.ConstantConfig;
import com.yy.base.persistent.PreferencesUtil;

import java.io.File;

public class AppManager {

    //当前使用的皮肤信息
    public static SkinInfoBean getCurrentSkinInfo(){
        try {
            String json_jl = PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .gPrefStringValue(ConstantConfig.tag_current_skin);
            Gson gson = new Gson();
            // Gson returns null for null or empty input, and malformed JSON throws and is caught,
            // so in both cases the method ends by returning null.
            SkinInfoBean skinInfoBean = gson.fromJson(json_jl, SkinInfoBean.class);
            if (skinInfoBean != null) {
                return skinInfoBean;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    public static boolean saveCurrentSkinInfo(SkinInfoBean skinInfoBean){
        try {
            Gson gson = new Gson();
            String skin_json = gson.toJson(skinInfoBean);

            // Returns the preferences wrapper's own result; an exception while serializing or
            // writing gives false.
            return PreferencesUtil.getInstance(ZApplication.getAppContext())
                    .setPreferenceStringValue(ConstantConfig.tag_current_skin,skin_json);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    //获取皮肤下载到本地，需要保存的文件路径
    public static String getSkinFileSavePath(String skinFileName){

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getSkinFileSaveDir()).append(skinFileName);

        return stringBuilder.toString();
    }

    public static String getSkinFileSaveDir(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ZApplication.getAppContext().getFilesDir().getAbsolutePath());
        // The directory always ends in a slash, so file names can be appended directly: a files
        // dir "/x/files" gives "/x/files/<download dir>/".
        stringBuilder.append("/").append(ConstantConfig.tag_skin_file_download_dir).append("/");

        return stringBuilder.toString();
    }

    //判断是否存在相应的皮肤文件
    public static boolean isSkinExistsInLocal(String skinFileName){
        // A null or empty name is rejected here; otherwise the built path would be the directory
        // itself, which exists.
        if(skinFileName==null||skinFileName.isEmpty()) return false;

        try {
            String skinFilePath = getSkinFileSavePath(skinFileName);
            File skinFile = new File(skinFilePath);
            return skinFile.exists();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
