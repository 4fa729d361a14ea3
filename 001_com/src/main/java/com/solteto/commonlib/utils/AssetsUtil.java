/*
 * Reads files packaged in the APK assets: one method streams an asset into a file path, replacing
 * any file already there, and the other loads a whole asset into memory. Both report failure by
 * return value, -1 or null, instead of throwing.
 */
package com.solteto.commonlib.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.CloseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Assets目录文件相关工具类
 *
 */
public class AssetsUtil {
    /**
     * 
     * 从Assets目录里拷贝文件到SD卡上指定目录下
     * 文件路径格式如下
     * "/sdcard/.upgrade/upgradefile.bin"
     */
    public static int copyAssetsFileToPath(Context context, String sourcePath, String destPath){
        
        //解析路径
        int index = destPath.lastIndexOf("/");
        // destPath must contain a slash; without one, index is -1 and substring throws here,
        // before the try, so the caller gets an exception instead of -1.
        String filepath = destPath.substring(0, index);
        String filename = destPath.substring(index+1);
        
        //创建目标目录
        File dir = new File(filepath);
        if (!dir.exists()){
            dir.mkdirs();
        }
        
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            AssetManager assetManager = context.getAssets();  
            myInput = assetManager.open(sourcePath);
            File destFile = new File(filepath, filename);
            // If an existing target cannot be deleted, the copy stops with -1 and the old file
            // stays in place.
            if(destFile.exists()) {
                if (!destFile.delete()) {
                    return -1;
                }
            }

            myOutput = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int length = myInput.read(buffer);
            // read returns -1 at end of stream, which ends the loop.
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }

            myOutput.flush();
            myInput.close();
            myOutput.close();
        } catch (Exception e){
            e.printStackTrace();
            return -1;
        } finally {
            // Runs on the early return as well, closing whatever was opened; streams already
            // closed above are closed again without error.
            CloseUtils.closeIOQuietly(myInput, myOutput);
        }
        
        return 0;
    }
    
    public static byte[] getFileContent(Context context, String path) {
    	try {
    		AssetManager assetManager = context.getAssets();
    		InputStream inputStream = assetManager.open(path);
    		// The buffer is sized from available() and then filled by a single read.
    		byte[] buffer = new byte[inputStream.available()]; 
    		inputStream.read(buffer);	
    		inputStream.close();
    		return buffer;
    	} catch (Exception e){
            e.printStackTrace();
        }
        
    	return null;
    }
}
