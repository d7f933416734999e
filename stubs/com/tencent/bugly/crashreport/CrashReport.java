// Stand-in for Tencent Bugly crash reports (com.tencent.bugly:crashreport): keeps its settings locally and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

/** Crash reporter set-up; nothing is sent anywhere. */
public class CrashReport {
    private static String appId;
    private static UserStrategy userStrategy;
    private static boolean developmentDevice;

    /** Asked for extra data when a crash is handled. */
    public static class CrashHandleCallback {
        public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }

        public synchronized byte[] onCrashHandleStart2GetExtraDatas(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }
    }

    /** Per-app settings of the reporter. */
    public static class UserStrategy {
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public synchronized void setCrashHandleCallback(CrashHandleCallback callback) {
            this.crashHandleCallback = callback;
        }

        public synchronized CrashHandleCallback getCrashHandleCallback() {
            return crashHandleCallback;
        }
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean isDebug,
            UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.userStrategy = strategy;
    }

    public static synchronized void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    /** The app id given to initCrashReport, or null before it ran. */
    public static synchronized String getAppID() {
        return appId;
    }

    /** Test hook: the strategy given to initCrashReport, or null before it ran. */
    public static synchronized UserStrategy getUserStrategy() {
        return userStrategy;
    }

    /** Test hook: the last value given to setIsDevelopmentDevice. */
    public static synchronized boolean isDevelopmentDevice() {
        return developmentDevice;
    }
}
