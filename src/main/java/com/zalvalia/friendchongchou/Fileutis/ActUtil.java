/*
 * Tracks open activities in one general list and four flow lists, so that a finished flow can
 * close all of its screens at once. Screens register through the addActivity methods. The kill
 * methods finish the live activities in one list and then empty it, and AppExit does this for
 * every list. All five lists belong to one lazily created shared instance and hold weak
 * references, so tracking never keeps an activity alive.
 */
package com.zalvalia.friendchongchou.Fileutis;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity，按流程分组关闭
 */
public class ActUtil {
    private static ActUtil instance;
    private List<WeakReference<Activity>> activityList = new ArrayList<>();   //所有界面
    private List<WeakReference<Activity>> regList = new ArrayList<>();        //登录注册
    private List<WeakReference<Activity>> changepassList = new ArrayList<>(); //找回密码
    private List<WeakReference<Activity>> tixianList = new ArrayList<>();     //提现
    private List<WeakReference<Activity>> jiaoyipassList = new ArrayList<>(); //交易密码

    public static ActUtil getInstance() {
        if (instance == null) {
            instance = new ActUtil();
        }
        return instance;
    }

    /**
     * Compares by identity, so registering the same activity twice leaves a single entry. Entries
     * whose activity has been collected stay in the list until it is killed.
     */
    private void add(List<WeakReference<Activity>> list, Activity activity) {
        for (WeakReference<Activity> reference : list) {
            if (reference.get() == activity) {
                return;
            }
        }
        list.add(new WeakReference<>(activity));
    }

    private void kill(List<WeakReference<Activity>> list) {
        for (WeakReference<Activity> reference : list) {
            Activity activity = reference.get();
            // Collected or already finishing activities are skipped, so an activity held in two
            // killed lists is finished only once.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing drops every reference, dead ones included, so a later kill starts from an empty
        // list.
        list.clear();
    }

    public void addActivity(Activity activity) {
        add(activityList, activity);
    }

    public void addActivity_reg(Activity activity) {
        add(regList, activity);
    }

    public void addActivity_changepass(Activity activity) {
        add(changepassList, activity);
    }

    public void addActivity_tixian(Activity activity) {
        add(tixianList, activity);
    }

    public void addActivity_jiaoyipass(Activity activity) {
        add(jiaoyipassList, activity);
    }

    public void killRegActivity() {
        kill(regList);
    }

    public void kill_changePassActivity() {
        kill(changepassList);
    }

    public void kill_tiixianActivity() {
        kill(tixianList);
    }

    public void kill_jiaoyinActivity() {
        kill(jiaoyipassList);
    }

    //退出程序
    public void AppExit(Context context) {
        // The flow lists are closed before the general list. Activities already finished through a
        // flow list are skipped in the general list.
        kill(regList);
        kill(changepassList);
        kill(tixianList);
        kill(jiaoyipassList);
        kill(activityList);
    }
}
