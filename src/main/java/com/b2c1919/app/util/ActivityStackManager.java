/*
 * Keeps one process-wide, static list of activities in the order they were added. The add and
 * remove methods lock on the list itself. The other methods count the entries, return the newest,
 * finish all of them, or look one up by class name.
 */
package com.b2c1919.app.util;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Acitity 管理类
 * <p>
 */
public class ActivityStackManager {

    /**
     * The list holds every registered activity, oldest first, so the last index is always the most
     * recently added.
     */
    private static ArrayList<Activity> sActivityList = new ArrayList<Activity>();

    public static void remove(Activity activity) {
        synchronized (sActivityList) {
            sActivityList.remove(activity);
        }
    }

    public static void add(Activity activity) {
        synchronized (sActivityList) {
            sActivityList.add(activity);
        }
    }

    public static int getActivityCount(){
        return sActivityList.size();
    }

    /**
     * 得到最后一个
     * @return null 为无
     */
    public static Activity getTheLastActivity(){
        // When the list is empty, size()-1 is -1, so the check fails and null is returned.
        int last = sActivityList.size()-1;
        if(last>-1){
            return sActivityList.get(last);
        }
        return null;
    }

    public static void finish() {
        synchronized (sActivityList) {
            for (Activity activity : sActivityList) {
                activity.finish();
            }
        }
        // The list is emptied only after finish() has been called on each activity, so a later
        // getActivityCount returns 0.
        sActivityList.clear();
    }

    public static boolean isContain(String activityName){
        for(Activity activity:sActivityList){
            // The argument must be the fully qualified name returned by getClass().getName(), not
            // the simple class name.
            if(activity.getClass().getName().equals(activityName)){
                return true;
            }
        }
        return false;
    }
}
