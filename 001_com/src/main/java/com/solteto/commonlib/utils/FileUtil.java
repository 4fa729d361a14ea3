package com.solteto.commonlib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * The app's folder on shared storage ("autokey"), made when missing.
     */
    public static File getAppDataFolder() {
        File dir = new File(Environment.getExternalStorageDirectory(), "autokey");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Decodes a hex string ("0a1B..."; even length) and writes the bytes to the file.
     * 0 on success; -1 for a string that is not hex; -2 when the file cannot be written.
     */
    public static int saveHexStringToBytes(File file, String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return -1;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                return -1;
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return -2;
        }
    }

    /**
     * Checks that log files can be written: writes a small file in the log folder, reads its size
     * back and deletes it. 0 when that works; -1 when the folder cannot be made; -2 when the file
     * cannot be written.
     */
    public static int testCreateLogFile(Context context) {
        File dir = new File(LogUtil2.getLogFilePathDir(context));
        if (!dir.exists() && !dir.mkdirs()) {
            return -1;
        }
        File file = new File(dir, "test-" + System.currentTimeMillis() + ".log");
        byte[] line = "log file test\n".getBytes();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(line);
        } catch (IOException e) {
            e.printStackTrace();
            return -2;
        }
        boolean ok = file.length() == line.length;
        file.delete();
        return ok ? 0 : -2;
    }
}
