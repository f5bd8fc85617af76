// Stand-in for the BTGo channel SDK.
package com.brivivia.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

public class BTGoSDK {

    private static final String TAG = "BTGoSDK";
    private static SdkParams params;
    private static OnLoginListener loginListener;

    public static void init(Context context, SdkParams sdkParams) {
        params = sdkParams;
        Log.i(TAG, "init appid=" + params.appId + ",appkey=" + params.appKey);
    }

    public static void login(Activity activity, OnLoginListener listener) {
        loginListener = listener;
        Log.i(TAG, "login orientation=" + params.orientation);
        listener.onLoginSuccess("guest" + params.appId, UUID.randomUUID().toString());
    }

    public static void logout() {
        Log.i(TAG, "logout");
        loginListener.onLogout();
    }

    public static void switchAccount() {
        Log.i(TAG, "switchAccount");
        loginListener.onSwitchAccount(UUID.randomUUID().toString(), "guest" + params.appId);
    }

    public static void pay(Activity activity, PayInfo payInfo, OnPayListener listener) {
        Log.i(TAG, "pay " + payInfo);
        listener.onPayFailed("unpaid");
    }

    public static void reportRoleInfo(RoleInfo roleInfo) {
        Log.i(TAG, "reportRoleInfo " + roleInfo);
    }

    public static void exitSdk(Activity activity, RoleInfo roleInfo) {
        Log.i(TAG, "exitSdk " + roleInfo);
        activity.finish();
    }

    public static void showFloatView(Activity activity) {
        Log.i(TAG, "showFloatView");
    }

    public static void removeFloatView() {
        Log.i(TAG, "removeFloatView");
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }
}
