/*
 * Runs a BTGo plugin through a whole session on a Robolectric application and prints everything it
 * tells the game. start builds the plugin with a proxy that implements both game callbacks, sets
 * the params and callbacks, then runs onApplicationCreate. run drives the lifecycle, login, role
 * reports, orders, SDK-driven account events and exit; the test class reuses start. The system
 * properties screen, params, roles and orders override the defaults.
 */
package com.brivivia.supersdk.plugin;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.sdk.api.BTGoSDK;
import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.common.bean.RoleInfoBean;
import com.brivivia.supersdk.connection.SdkCallback;
import com.brivivia.supersdk.connection.StateChangeCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class BTGoSdkPluginExample {

    static BTGoSdkPlugin start(String params, Consumer<String> told) {
        // One proxy serves as both callbacks. Every call becomes a line such as
        // "onPayFailed[unpaid]", or just the method name, such as "onLogout", when the method
        // takes no arguments. Returning null fits because every callback method is void.
        Object game = Proxy.newProxyInstance(SdkCallback.class.getClassLoader(), new Class<?>[]{SdkCallback.class, StateChangeCallback.class},
                (proxy, method, args) -> {
                    told.accept(method.getName() + (args == null ? "" : Arrays.asList(args)));
                    return null;
                });
        BTGoSdkPlugin plugin = new BTGoSdkPlugin(RuntimeEnvironment.getApplication());
        // Params and callbacks are set before onApplicationCreate; the tests' expected init log
        // already carries the appid and appkey taken from these params.
        plugin.setSDKParams(params);
        plugin.setSdkCallback((SdkCallback) game);
        plugin.setStateChangeCallback((StateChangeCallback) game);
        plugin.onApplicationCreate(RuntimeEnvironment.getApplication());
        return plugin;
    }

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        // Qualifiers are set before the activity is built, so the activity takes that orientation.
        // The tests expect land to reach the SDK as orientation 0 and port as 1.
        RuntimeEnvironment.setQualifiers(System.getProperty("screen", "port"));
        BTGoSdkPlugin plugin = start(System.getProperty("params", "{\"appid\":1001,\"appkey\":\"demo\",\"orientation\":1}"),
                told -> System.out.println("game told: " + told));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onCreate(activity);
        plugin.onStart(activity);
        plugin.onResume(activity);
        plugin.login(activity);
        // Runs the work posted to the main looper, such as the float view that follows login in
        // the tests' expected log.
        ShadowLooper.idleMainLooper();
        // Roles are separated by semicolons and fields by commas. The default gives two roles, the
        // second with an empty id, name and server name.
        for (String item : System.getProperty("roles", "r1,Hero,10,s1,Server One;,,11,s2,").split(";")) {
            // The limit of -1 keeps trailing empty fields. ",,11,s2," splits into five fields ("",
            // "", "11", "s2", ""), where a plain split would give four and fields[4] would throw.
            String[] fields = item.split(",", -1);
            plugin.setGameRoleInfo(new RoleInfoBean(fields[0], fields[1], fields[2], fields[3], fields[4]), true);
        }
        for (String item : System.getProperty("orders", "6,order1,gem;30,order2,").split(";")) {
            String[] fields = item.split(",", -1);
            // The price must parse as an int, or a NumberFormatException stops the run;
            // "30,order2," gives price 30 with an empty ext.
            plugin.pay(activity, new PayInfoBean(Integer.parseInt(fields[0]), fields[1], fields[2]));
        }
        // These are called on the SDK directly, as the channel would call them on its own, so the
        // events reach the game through the listener the plugin handed over at login.
        BTGoSDK.switchAccount();
        BTGoSDK.logout();
        plugin.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        plugin.onNewIntent(activity, new Intent());
        plugin.onPause(activity);
        plugin.onStop(activity);
        plugin.onRestart(activity);
        // A null role is allowed; the tests expect default values to be reported in its place.
        plugin.exit(activity, null);
        plugin.onDestroy(activity);
    }
}
