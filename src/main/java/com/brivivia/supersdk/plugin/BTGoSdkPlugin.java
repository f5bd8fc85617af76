/*
 * Adapts the BTGo SDK to the AbsSdkPlugin contract. At application start it reads appid, appkey
 * and orientation from the JSON returned by getSDKParams and initialises the SDK. It then forwards
 * login, payment, role reporting, exit and activity lifecycle calls to BTGoSDK. SDK results come
 * back through listeners and are relayed through the base class notify methods or the state change
 * callback. Role fields cached by onEnterGame are reused by pay and exit, so calling either before
 * any role report sends the default values.
 */
package com.brivivia.supersdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.brivivia.sdk.api.BTGoSDK;
import com.brivivia.sdk.api.OnLoginListener;
import com.brivivia.sdk.api.OnPayListener;
import com.brivivia.sdk.api.PayInfo;
import com.brivivia.sdk.api.RoleInfo;
import com.brivivia.sdk.api.SdkParams;
import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.common.bean.RoleInfoBean;
import com.brivivia.supersdk.common.bean.UserInfo;
import com.brivivia.supersdk.connection.AbsSdkPlugin;

import org.json.JSONObject;

/**
 * BTGo SDK 接入插件
 */
public class BTGoSdkPlugin extends AbsSdkPlugin {

    /**
     * Set only after BTGoSDK.init returns without throwing; login uses it to retry init, and exit
     * uses it to choose between the plugin dialog and the SDK exit.
     */
    private boolean isInited;
    /**
     * Defaults sent by pay and exit until onEnterGame replaces them.
     */
    private String serverId = "1";
    private String roleLevel = "1";
    private String roleId = "";
    private String roleName = "";
    private String serverName = "1";
    /**
     * Stays null when the config JSON fails to parse; onCreate then skips its orientation update.
     */
    private SdkParams sdkConfig;
    public BTGoSdkPlugin(Context context) {
        super(context);
    }

    @Override
    public void onApplicationCreate(Application application) {
        // Expects integer appid, string appkey and integer orientation; a missing key or bad JSON
        // throws before sdkConfig is assigned, so both sdkConfig and isInited stay unset.
        String config = getSDKParams();
        try {
            JSONObject configJson = new JSONObject(config);
            int appid = configJson.getInt("appid");
            String appkey = configJson.getString("appkey");
            int orientation = configJson.getInt("orientation");

            sdkConfig = new SdkParams();
            sdkConfig.setAppId(appid);
            sdkConfig.setAppKey(appkey);
            sdkConfig.setOrientation(orientation);
            BTGoSDK.init(mContext, sdkConfig);
            isInited = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUSDKInit() {

    }

    @Override
    public void onCreate(Activity activity) {
        super.onCreate(activity);

        BTGoSDK.onCreate(activity);
        // The activity's real orientation overrides the configured value on the same SdkParams
        // object that login passes to a late init: landscape becomes 0, portrait becomes 1, and
        // any other value leaves it unchanged.
        int orientation = activity.getResources().getConfiguration().orientation;
        Log.i("chudiansdk","屏幕方向："+orientation);
        if (sdkConfig == null) {
            return;
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            sdkConfig.setOrientation(0);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            sdkConfig.setOrientation(1);
        }
    }

    /**
     * 登录
     *
     * @param activity
     */
    @Override
    public void login(final Activity activity) {
        // Retries init when onApplicationCreate failed; sdkConfig may still be null here if
        // parsing was what failed.
        if (!isInited){
            BTGoSDK.init(activity, sdkConfig);
            isInited = true;
        }
        BTGoSDK.login(activity, new OnLoginListener() {
            @Override
            public void onLoginSuccess(String userID, String token) {
                Log.i("chudiansdk", "SDK登录成功，userid=" + userID);

                // The user is recorded with setCurrentUser before the login success is announced.
                UserInfo userInfo = new UserInfo(userID, token);
                setCurrentUser(userInfo);
                notifyLoginSuccess(userInfo);

                //显示浮点
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BTGoSDK.showFloatView(activity);
                    }
                });
            }

            @Override
            public void onLogout() {
                Log.i("chudiansdk", "onLogout--");
                // With no state change callback registered, logout falls back to restarting the
                // app.
                if (getStateChangeCallback() != null) {
                    getStateChangeCallback().onLogout();
                } else {
                    //重启应用
                   restartApp(mContext);
                }
            }

            @Override
            public void onSwitchAccount(String accessToken, String openid) {
                Log.i("chudiansdk", "onSwitchAccount--" + accessToken + openid);
                if (getStateChangeCallback() != null) {
                    // The SDK delivers the access token first, but the callback receives openid
                    // first and the token second.
                    getStateChangeCallback().onSwitchAccount(openid, accessToken);
                } else {
                    restartApp(mContext);
                }
            }
        });
    }


    /**
     * 支付
     *
     * @param activity
     * @param payInfo
     */
    @Override
    public void pay(final Activity activity, PayInfoBean payInfo) {

        PayInfo payInfoParam = new PayInfo();
        // Price is converted to cents, e.g. a price of 6 becomes 600; the buy count is always 1.
        payInfoParam.setMoney(payInfo.getPrice() * 100);// money:分
        payInfoParam.setBuyNum(1);//购买数
        payInfoParam.setOrderId(payInfo.getOrderId());//订单号
        // Role and server values come from the last onEnterGame call, or from the field defaults
        // if none has happened yet.
        payInfoParam.setRoleId(roleId);//游戏角色id
        payInfoParam.setRoleName(roleName);//游戏角色名称
        payInfoParam.setRoleLevel(roleLevel);//游戏角色等级
        payInfoParam.setServerId(serverId);//区服ID
        payInfoParam.setServerName(serverName);//区服名称
        payInfoParam.setExt(payInfo.getExt1());//扩展数据

        BTGoSDK.pay(activity, payInfoParam, new OnPayListener() {
            @Override
            public void onPaySuccess(String orderID) {
                Log.i("chudiansdk", "支付成功(订单号=" + orderID + ")");
                notifyPaySuccess();
            }

            @Override
            public void onPayFailed(final String msg) {
                Log.i("chudiansdk", "支付失败, errorMsg=" + msg);
                notifyPayFailed(msg);
            }

            @Override
            public void onPayCancel() {
                Log.i("chudiansdk", "支付取消");
                notifyPayCancel();
            }
        });
    }

    /**
     * 设置玩家当前的信息
     *
     * @param gameRoleInfo
     * @param infoChanged
     */
    @Override
    public void setGameRoleInfo(RoleInfoBean gameRoleInfo, boolean infoChanged) {
        // infoChanged is ignored, so every call reports role info to the SDK.
        onEnterGame(gameRoleInfo);
    }


    /**
     * 提交角色信息
     *
     * @param gameRoleInfo
     */
    public void onEnterGame(RoleInfoBean gameRoleInfo) {

        // Each getter is wrapped so that an exception keeps the previous cached value instead of
        // aborting the report.
        try {
            serverId = gameRoleInfo.getServerId();
        } catch (Exception e) {
        }
        try {
            roleLevel = gameRoleInfo.getRoleLevel();
        } catch (Exception e) {
        }

        // An empty incoming role id keeps the previously cached one.
        roleId = TextUtils.isEmpty(gameRoleInfo.getRoleId()) ? roleId : gameRoleInfo.getRoleId();

        // An empty incoming name keeps the cached name, or falls back to the role id when none is
        // cached; e.g. empty name, empty cache and roleId "1001" yield roleName "1001".
        roleName = TextUtils.isEmpty(gameRoleInfo.getRoleName())? (TextUtils.isEmpty(roleName)? roleId:roleName) : gameRoleInfo.getRoleName();
        // An empty incoming server name keeps the cached one, which starts as "1".
        serverName = TextUtils.isEmpty(gameRoleInfo.getServerName())? (TextUtils.isEmpty(serverName)? serverId+"":serverName) : gameRoleInfo.getServerName();
        Log.i("egsdk", "提交角色信息：serverId = " + serverId + ",roleId = " + roleId + ",roleName=" + roleName + ",serverName=" + serverName + ",roleLevel=" + roleLevel);

        RoleInfo roleInfo = new RoleInfo();
        roleInfo.setRoleId(roleId);//角色ID
        roleInfo.setRoleName(roleName);//角色名称
        roleInfo.setRoleLevel(roleLevel);//角色等级
        roleInfo.setServerId(serverId);//区服ID
        roleInfo.setServerName(serverName);//区服名称
        BTGoSDK.reportRoleInfo(roleInfo);

    }

    /**
     * 退出游戏
     *
     * @param activity
     * @param gameRoleInfo
     */
    @Override
    public void exit(Activity activity, RoleInfoBean gameRoleInfo) {
        // Without a successful init, the plugin's own exit dialog is shown; otherwise the SDK
        // handles exit using the cached role values.
        if (!isInited) {
            showExitDialog(activity);
        } else {
            RoleInfo roleInfo = new RoleInfo();
            roleInfo.setRoleId(roleId);//角色ID
            roleInfo.setRoleName(roleName);//角色名称
            roleInfo.setRoleLevel(roleLevel);//角色等级
            roleInfo.setServerId(serverId);//区服ID
            roleInfo.setServerName(serverName);//区服名称
            BTGoSDK.exitSdk(activity, roleInfo);
        }
    }

    public void onStart(Activity activity) {
        super.onStart(activity);
        BTGoSDK.onStart(activity);
    }

    public void onRestart(Activity activity) {
        super.onRestart(activity);
        BTGoSDK.onRestart(activity);
    }

    public void onResume(Activity activity) {
        super.onResume(activity);
        BTGoSDK.onResume(activity);
        //防止登出以后切回activity再次显示
        if (isLogin()){
            BTGoSDK.showFloatView(activity);
        }
    }

    public void onPause(Activity activity) {
        super.onPause(activity);
        BTGoSDK.onPause(activity);
    }

    public void onStop(Activity activity) {
        super.onStop(activity);
        BTGoSDK.onStop(activity);
    }

    public void onDestroy(Activity activity) {
        // The float view is removed before the base class and SDK handle the destroy.
        BTGoSDK.removeFloatView();
        super.onDestroy(activity);
        BTGoSDK.onDestroy(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        BTGoSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void onNewIntent(Activity activity, Intent intent) {
        super.onNewIntent(activity, intent);
        BTGoSDK.onNewIntent(activity, intent);
    }

}
