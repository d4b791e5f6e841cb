// Stand-in for Google Analytics v3's Log: writes errors to the Android log.
package com.google.analytics.tracking.android;

public class Log {

    private static final String TAG = "GAV3";

    public static void e(String message) {
        android.util.Log.e(TAG, message);
    }

    public static void e(Exception exception) {
        android.util.Log.e(TAG, "", exception);
    }
}
