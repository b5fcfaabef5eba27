/*
 * Asks the server for the newest app version and, when it is newer than the installed one, passes
 * the details to MainUpdateVersionManager to prompt the user. loadVersion posts an empty request.
 * On success with status 0, it compares the installed version name with the returned one through
 * compareVersion, then either calls check or shows a toast saying the app is up to date. Failures
 * and errors are ignored, so nothing is shown in those cases.
 */
package com.zalvalia.friendchongchou.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import app.zalvalia.com.mylibrary.utils.StringUtils.StringUtil;
import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.entity.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新工具类
 */
public class UpdateVersion {

    public static void loadVersion(final Context mcontext) {

        Map<String, Object> map = new HashMap<>();
        HttpSender sender = new HttpSender(HttpUrl.VERSION, "版本更新", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // Empty data means no version came back, so neither the prompt nor the toast
                // appears.
                if (!StringUtil.isEmptyForString(data)) {
                    try {
                        // The download address handed to the update manager is HttpUrl.download.
                        String url = HttpUrl.download;

                        // Only status 0 is handled; any other status is passed over with no
                        // message.
                        if (status == 0) {
                            // getVersion returns the versionName string from the package manager,
                            // and that string is what gets compared.
                            String curVersionCode = getVersion(mcontext);
                            // Versions are compared part by part as numbers. An update is offered
                            // only when the server version is newer than the installed one.
                            if (compareVersion(curVersionCode, data) < 0) {
                                check(mcontext, data, url, info);
                            } else {
                                Toast.makeText(mcontext, "已是最新版本", Toast.LENGTH_LONG).show();
                            }
                        }
                    } catch (Exception e) {
                        // Also catches compareVersion failures: a part such as "2a" makes
                        // Integer.parseInt throw NumberFormatException, which is printed here and
                        // ends the check with no message.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void doFailure(String error_msg, String s, String info2, int error_code) {


            }

            @Override
            public void serveError(String error_msg, String s) {

            }

            @Override
            public void localError(String error_msg, String s) {

            }
        });
        sender.sendPost();

    }

    /**
     * 返回当前程序版本名
     */
    public static String getVersion(Context mcontext) {
        // Returned as is if the package lookup fails.
        String version = "0.0.0";
        PackageManager packageManager = mcontext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    mcontext.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 返回当前程序版本名
     */
    public static String getVersionName(Context mcontext) {
        // Same lookup as getVersion; both return the versionName string.
        String version = "0.0.0";
        PackageManager packageManager = mcontext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(
                    mcontext.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    //逐段按数字比较版本名，如 1.9 < 1.10
    private static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        // Loops to the length of the longer array and reads a missing part as "0", so "1.2" and
        // "1.2.0" compare as equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Example with "1.9" against "1.10": part 0 gives 1-1=0, part 1 gives 9-10=-1, so -1
            // is returned and the update is offered. The caller uses only the sign.
            int d = Integer.parseInt(i < x.length ? x[i] : "0") - Integer.parseInt(i < y.length ? y[i] : "0");
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    //交给更新管理器检查并提示更新
    private static void check(Context mcontext, String v, String url, String info) {

        // Carries the server's version name, the fixed download address, and the info text as the
        // update content.
        Version version = new Version();

        version.setUrl(url);
        version.setVersion(v);
        version.setContent(info);

        MainUpdateVersionManager versionManager = new MainUpdateVersionManager(mcontext, version);
        // What is shown or downloaded from here is decided inside MainUpdateVersionManager.
        versionManager.checkUpdateInfo();


    }

}
