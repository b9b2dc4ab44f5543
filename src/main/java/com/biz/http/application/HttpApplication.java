package com.biz.http.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.biz.image.upload.OssTokenEntity;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.List;

/**
 * The application base of the framework: gives the process-wide context to code that has none,
 * starts the image pipeline (Fresco) that every image view needs, and keeps the upload token
 * while it is valid.
 */
public class HttpApplication extends Application {
    private static HttpApplication appContext;

    private OssTokenEntity ossTokenEntity;

    public static HttpApplication getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before any onCreate runs, so subclasses may use it ahead of super.onCreate.
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }

    /**
     * The name of the process this code runs in, or null when the pid is not listed.
     */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        if (infos != null) {
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    public OssTokenEntity getOssTokenEntity() {
        return ossTokenEntity;
    }

    public void setOssTokenEntity(OssTokenEntity ossTokenEntity) {
        this.ossTokenEntity = ossTokenEntity;
    }

    /**
     * True while a token is held and its expiration lies ahead.
     */
    public boolean isOssTokenEffective() {
        return ossTokenEntity != null && ossTokenEntity.expiration > System.currentTimeMillis();
    }
}
