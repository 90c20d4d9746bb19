/*
 * Configures libraries for the whole process and keeps a registry of running activities.
 * Pull-to-refresh defaults are set when the class loads, MultiDex in attachBaseContext and screen
 * adaptation in onCreate. Activities enter the registry through addActivity and leave it through
 * removeActivity(Activity); the methods that finish activities by class never edit the list
 * themselves.
 */
package com.brivorio.base_ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.brivorio.base_ui.other.smartViews.DefaultRefreshFactory;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.LinkedList;
import java.util.List;

public class BaseApplication extends Application {

    public List<Activity> activitys = new LinkedList<Activity>();

    static {
        // Runs once at class load, before any SmartRefreshLayout exists, so each one gets its
        // default header and footer from this single factory.
        DefaultRefreshFactory factory = new DefaultRefreshFactory();
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(factory);
        SmartRefreshLayout.setDefaultRefreshFooterCreater(factory);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLeakCanary();

        ScreenAdapterTools.init(this);
    }

    /**
     * attachBaseContext runs before onCreate, so installing MultiDex here makes secondary dex
     * classes loadable for everything onCreate starts.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    public void initLeakCanary() {

    }


    /**
     * An activity already listed (by equals) is skipped; the size check only avoids calling
     * contains() on an empty list, and both branches append.
     */
    public void addActivity(Activity activity) {
        if (activitys.size() > 0) {
            if (!activitys.contains(activity)) {
                activitys.add(activity);
            }
        } else {
            activitys.add(activity);
        }
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the first match or null.
     */
    public Activity getActivity(Class<?> activity) {
        for (Activity activity2 : activitys) {
            if (activity2.getClass().equals(activity)) {
                return activity2;
            }
        }
        return null;
    }

    // 退出删除
    public void removeActivity(Activity activity) {
        try {
            activitys.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 退出删除所有
    public void exit() {
        if (activitys.size() > 0)
            for (Activity activity : activitys) {
                activity.finish();
            }
    }

    // 保留指定界面
    public void retainCurrentActivity(Class<?>... activtitys) {
        // Finishes each registered activity whose class is not among the arguments; with no
        // arguments every one is finished.
        if (activitys.size() > 0)
            for (Activity activity : activitys) {
                boolean retain = false;
                for (int i = 0; i < activtitys.length; i++) {
                    if (activity.getClass() == activtitys[i]) {
                        retain = true;
                        break;
                    }
                }
                if (!retain) {
                    activity.finish();
                }
            }
    }

    /**
     * Finishes only the first activity of this exact class.
     */
    public void removeActivity(Class activity) {
        if (activitys.size() > 0)
            for (Activity activity2 : activitys) {
                if (activity2.getClass() == activity) {
                    activity2.finish();
                    break;
                }
            }
    }
}
