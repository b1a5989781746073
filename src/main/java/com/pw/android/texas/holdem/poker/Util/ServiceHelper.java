/*
 * Queries ActivityManager for running services, processes and tasks to tell whether a given
 * service class, process name, package or activity is currently active. Each method scans the list
 * the system returns and answers from exact string or component matches.
 */
package com.pw.android.texas.holdem.poker.Util;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class ServiceHelper{

    /**
     * 判断service是否运行，必须精准匹配
     */
    public static boolean isServiceRunning(Context mContext, Class<? extends Service> serviceClass) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        //最多获取1024个Service
        List<ActivityManager.RunningServiceInfo> runningAppList = activityManager.getRunningServices(1024);
        for (int i = 0; i < runningAppList.size(); i++) {
            // Matches the fully qualified class name exactly against at most 1024 running services
            // reported by the system.
            if (serviceClass.getName().equals(runningAppList.get(i).service.getClassName().toString())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    public static boolean isProessRunning(Context context, String proessName) {

        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : lists) {
            // Exact process-name match; the loop keeps scanning after a hit, which does not change
            // the result.
            if (appProcess.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    public static int isAppAlive(Context context, String packageName){
        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns 1 when the first task's top activity belongs to the package, 2 when it tops
        // another of the first 20 tasks, and 0 otherwise; a package found only on top of the third
        // task gives 2.
        List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(20);
        //栈顶的activity
        if(!procInfos.isEmpty() && procInfos.get(0).topActivity.getPackageName().equals(packageName)){
            //前台
            return 1;
        }else{
            //后台（最近启动过）
            for(ActivityManager.RunningTaskInfo procInfo : procInfos){
                if(procInfo.topActivity.getPackageName().equals(packageName)){
                    return 2;
                }
            }
        }

        //完全没开启
        return 0;
    }

    /**
     * 是否存在主Activity
     */
    public static boolean isExsitMianActivity(Context context,Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // resolveActivity returns null when no installed component matches, in which case no task
        // is checked and the result is false.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 获得当前所有的任务栈
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Compares the root activity of each of up to 10 tasks, so the activity counts
                // only when it started a task, not when it sits higher in one.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
