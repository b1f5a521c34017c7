/*
 * Supplies shared preference key names, a data folder name and the external storage root. The
 * storage root is computed once, when the class is first loaded.
 */
package com.example.correction.util;

import android.os.Environment;
import android.util.Log;

public class StaticString {

    /**SD卡路径*/
    public static String SD_PATH = getSD_PATH();

    /**数據存放文件夾*/
    public static final String DB_HOME = "/司法矫正";

    /**userName*/
    public static String userCount = "userCount";
    /**userPWD*/
    public static String userPwd = "userPwd";
    /**userInfo*/
    public static String userInfo = "userInfo";
    /**user agreement*/
    public static String userXieyi = "userXieyi";
    /**user push*/
    public static String userPush = "userPush";

    /**获取SD地址*/
    public static String getSD_PATH() {
        // Returns "" unless storage is mounted. SD_PATH calls this only once, at class load, so
        // mounting storage later does not update it.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        Log.i("下载路径", "++" + filePath);
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return filePath;
        }
        return "";
    }
}
