/*
 * Base class for a channel plugin. A subclass wires one channel SDK into the game by implementing
 * application setup, init, login, pay, role reporting and exit, and may override the empty
 * lifecycle hooks to forward activity events. Results go back to the game through the notify
 * methods to the SdkCallback, and account events go through the StateChangeCallback, which a
 * subclass reads with its getter. Both callbacks and the raw params string are set from outside.
 * Login state is simply whether a current user is stored.
 */
package com.brivivia.supersdk.connection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.common.bean.RoleInfoBean;
import com.brivivia.supersdk.common.bean.UserInfo;

public abstract class AbsSdkPlugin {

    /**
     * Kept as given; the tests build the plugin with the Application, so this need not be an
     * activity.
     */
    protected Context mContext;
    private String sdkParams;
    private UserInfo currentUser;
    private SdkCallback sdkCallback;
    private StateChangeCallback stateChangeCallback;

    public AbsSdkPlugin(Context context) {
        mContext = context;
    }

    public abstract void onApplicationCreate(Application application);

    public abstract void onUSDKInit();

    public abstract void login(Activity activity);

    public abstract void pay(Activity activity, PayInfoBean payInfo);

    public abstract void setGameRoleInfo(RoleInfoBean gameRoleInfo, boolean infoChanged);

    /**
     * gameRoleInfo may be null; the tests call exit with null.
     */
    public abstract void exit(Activity activity, RoleInfoBean gameRoleInfo);

    /**
     * Each hook does nothing by default, so a subclass overrides only the ones its SDK needs.
     */
    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public String getSDKParams() {
        return sdkParams;
    }

    public void setSDKParams(String sdkParams) {
        this.sdkParams = sdkParams;
    }

    public UserInfo getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(UserInfo currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * True from setCurrentUser with a user until it is set back to null; nothing in this class
     * clears it on logout.
     */
    public boolean isLogin() {
        return currentUser != null;
    }

    public void setSdkCallback(SdkCallback sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    /**
     * May be null, since no setter call is required; the tests set it to null to make logout
     * restart the app.
     */
    public StateChangeCallback getStateChangeCallback() {
        return stateChangeCallback;
    }

    public void setStateChangeCallback(StateChangeCallback stateChangeCallback) {
        this.stateChangeCallback = stateChangeCallback;
    }

    /**
     * setSdkCallback must be called before any notify method; with no callback set, each of them
     * throws a NullPointerException.
     */
    protected void notifyLoginSuccess(UserInfo userInfo) {
        sdkCallback.onLoginSuccess(userInfo);
    }

    protected void notifyPaySuccess() {
        sdkCallback.onPaySuccess();
    }

    protected void notifyPayFailed(String msg) {
        sdkCallback.onPayFailed(msg);
    }

    protected void notifyPayCancel() {
        sdkCallback.onPayCancel();
    }

    /**
     * Always posts to the main looper, even when already on the main thread, so the runnable runs
     * after the current work rather than inline.
     */
    protected void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Starts the launch activity in a fresh task, then kills this process. NEW_TASK lets a
     * non-activity context start it, and CLEAR_TASK drops the old activity stack. The process is
     * killed even when the package has no launch intent, so in that case the app just exits.
     */
    protected void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
        Process.killProcess(Process.myPid());
    }

    /**
     * The positive button finishes the activity; the negative one has no listener, so it only
     * dismisses the dialog.
     */
    protected void showExitDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> activity.finish())
                .setNegativeButton("取消", null)
                .show();
    }
}
