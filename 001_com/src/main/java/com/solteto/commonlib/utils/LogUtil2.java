/*
 * Wraps the Logger library for app logging and manages log files on disk. A single shared
 * instance, created on the first getUtils call, initialises Logger with a tag and forwards level
 * calls to it. Static helpers build a timestamped file under the app's documents folder and start
 * logcat writing into it through ShellUtils. Other helpers list, sort, prune and delete files by
 * last-modified time.
 */
package com.solteto.commonlib.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LogUtil2 {
    public static final String tag = "commlib";

    private static final boolean logFlag = true;
    private static final int logLevel = 2;
    private static LogUtil2 logger;
    private String mClassName;
    private static DateFormat formatter = new SimpleDateFormat("yyyyMMdd-HHmmss");

    private LogUtil2(String name) {
        mClassName = name;

        Logger.init(mClassName);
    }

    /**
     * Lazy singleton: the name only takes effect on the very first call. Later calls return the
     * existing instance and ignore their argument, and this includes getUtils() with the default
     * tag.
     */
    public static LogUtil2 getUtils(String name) {

        if (logger == null) {
            logger = new LogUtil2(name);
        }

        return logger;
    }

    public static LogUtil2 getUtils() {

        if (logger == null) {
            logger = new LogUtil2(tag);
        }

        return logger;
    }

    /**
     * Walks the current stack and returns the first frame that is not native, not in Thread and
     * not in this class, formatted as name[ thread: file:line method ]. Returns null if no such
     * frame exists.
     */
    private String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        if (sts == null) {
            return null;
        }

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(this.getClass().getName())) {
                continue;
            }

            return mClassName + "[ " + Thread.currentThread().getName() + ": " + st.getFileName() + ":"
            + st.getLineNumber() + " " + st.getMethodName() + " ]";

        }

        return null;
    }

    /**
     * Unlike e(Object), these level methods call toString with no null check, so the argument must
     * be non-null.
     */
    public void i(Object str) {
        Logger.i(str.toString());
    }


    public void d(Object str) {
        Logger.d(str.toString());
    }

    public void v(Object str) {
        Logger.v(str.toString());
    }

    public void w(Object str) {
        Logger.w(str.toString());
    }


    public void e(Object str) {

        if (str != null) {
            Logger.e(str.toString());
        }

    }

    public void e(Exception e) {
        Logger.e(e,null);
    }

    public void e(String str, Throwable ex) {
        Logger.e(ex,str);
    }

    public void json(String json){
        Logger.json(json);
    }

    public void xml(String xml){
        Logger.xml(xml);
    }

    /**
     * Builds two shell commands and runs them as one list through ShellUtils. The first removes a
     * log path, and the second runs logcat with -f so its output goes to a new timestamped file.
     */
    public static ShellUtils.CommandResult startLogcat2File(Context context) {

        List<String> paramList = new ArrayList<>();
        String param1 = "rm -r " + getLogFilePath(context);
        String param2 = "logcat time" + " -f " + getLogFilePath(context);

        paramList.add(param1);
        paramList.add(param2);

        Log.i(tag, "before ShellUtils.execCommand");

        ShellUtils.CommandResult result = ShellUtils.execCommand(paramList, false);
        Log.d(tag, "after ShellUtils.execCommand");
        return result;
    }

    public static String getLogFilePathDir(Context context) {
        return getLogDir(context).getAbsolutePath();
    }

    private static String getLogFilePath(Context context) {
        // The file name joins the second-resolution date text with the raw millisecond time, so
        // calls within the same second still get different names unless they share a millisecond.
        long timeStamp = System.currentTimeMillis();
        String date = formatter.format(new Date());
        // Fallback directory, used only if the log directory is missing and mkdirs fails.
        String path = Environment.getExternalStorageDirectory().getPath() + "/autokey";

        String logPathname = getLogDir(context).getAbsolutePath();
        Log.d(tag, "logPathname ： " + logPathname);

        File file = new File(logPathname);
        if (!file.exists()) {
            boolean mkdir = file.mkdirs();
            Log.d(tag, "logPathname mkdir ： " + mkdir);
            if (mkdir) {
                path = file.getAbsolutePath();
            }

        } else {
            path = file.getAbsolutePath();
        }

        String logFilePath = path + "/" + "log-" + date + "-" + timeStamp + ".log";

        return logFilePath;

    }

    private static File getLogDir(Context context){
        // getExternalFilesDir returns null when shared storage is unavailable; in that case the
        // app data folder from FileUtil is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        if (dir == null) {
            dir = FileUtil.getAppDataFolder();
        }
        return dir;
    }

    /**
     * Deletes top-level files in rootPath whose age in whole days exceeds removeByTime;
     * subdirectories are skipped, not searched. Returns quietly on a null, empty or missing path.
     */
    public static void removeFileByTimeOnlyForFile(String rootPath, int removeByTime) {

        if (rootPath == null || rootPath.isEmpty()) {
            return;
        }

        File rootFile = new File(rootPath);
        if (!rootFile.exists()) {
            return;
        }
        List<File> fileList = getDirAllFile(rootFile);

        if (fileList == null || fileList.isEmpty()) {
            return;
        }
        SimpleDateFormat myFmt;
        myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long curtime = System.currentTimeMillis();

        for (File f : fileList) {
            if (f.isDirectory()) {
                continue;
            }
            try {

                long lastmodified = f.lastModified();//获取最后一次修改时间
                long timediff = curtime - lastmodified;//文件存在时间

                // Integer division truncates the age to whole days. With removeByTime 7, a file
                // 8.5 days old counts as 8 and is deleted, while one 7.9 days old counts as 7 and
                // is kept.
                if (removeByTime < timediff / (1000 * 60 * 60 * 24)) {
                    deleteFile(f);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Recursively deletes every file under f but leaves f and all its subdirectories in place.
     */
    public static void deleteFileKeepDir(File f) {
        if (f.isDirectory()) {
            File[] files = f.listFiles();

            for (int i = 0; i < files.length; i++) {
                deleteFileKeepDir(files[i]);
            }

        } else {
            if (f.exists()) {
                f.delete();
            }
        }
    }

    /**
     * Deletes children first, because a directory can only be deleted once it is empty, then
     * deletes the directory itself.
     */
    public static void deleteFile(File rootFile) {
        if (rootFile.isDirectory()) {
            File[] files = rootFile.listFiles();

            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            rootFile.delete();
        } else {
            if (rootFile.exists()) {
                rootFile.delete();
            }
        }
    }

    /**
     * Lists direct children only, oldest first. Returns an empty list when listFiles gives null,
     * as it does for a non-directory.
     */
    public static List<File> getDirAllFile(File dirFile) {
        List<File> fileList = new ArrayList<File>(8);
        File[] files = dirFile.listFiles();

        if (null == files) {
            return fileList;
        }


        for (File file : files) {
            fileList.add(file);
        }

        fileSortByTime(fileList);


        return fileList;
    }

    /**
     * Sorts in place by ascending lastModified, so the oldest file comes first.
     */
    public static void fileSortByTime(List<File> fileList) {

        Collections.sort(fileList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                if (file1.lastModified() < file2.lastModified()) {
                    return -1;
                } else if (file1.lastModified() == file2.lastModified()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });
    }


}
