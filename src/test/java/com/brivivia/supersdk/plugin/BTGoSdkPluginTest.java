/*
 * Checks what a BTGo plugin passes to the SDK and to the game. The SDK's side is read from
 * messages logged under the BTGoSDK tag, and the game's side from the list the proxy callbacks
 * fill. Each test gets a fresh instance, so the plugin, activity and list are rebuilt every time,
 * and the plugin's init entry heads every expected log.
 */
package com.brivivia.supersdk.plugin;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.brivivia.sdk.api.BTGoSDK;
import com.brivivia.supersdk.common.bean.PayInfoBean;
import com.brivivia.supersdk.common.bean.RoleInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BTGoSdkPluginTest {

    private final List<String> told = new ArrayList<>();
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final BTGoSdkPlugin plugin = BTGoSdkPluginExample.start("{\"appid\":7,\"appkey\":\"k\",\"orientation\":2}", told::add);

    /**
     * Joins only the message text of each entry, in order, into one bracketed list, such as "[init
     * appid=7,appkey=k, onResume]".
     */
    private String sdkLog() {
        return ShadowLog.getLogsForTag("BTGoSDK").stream().map(item -> item.msg).collect(Collectors.toList()).toString();
    }

    @Test
    public void initAndLoginTellTheGameAndSendTheScreenOrientation() {
        // With the malformed params "{", the expected log shows no init entry for this plugin, yet
        // its onCreate still reaches the SDK, and it tells the game nothing.
        BTGoSdkPluginExample.start("{", told::add).onCreate(activity);
        for (String screen : new String[]{"land", "port"}) {
            RuntimeEnvironment.setQualifiers(screen);
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            plugin.onCreate(activity);
            plugin.login(activity);
            // Idling runs the posted work before the next screen, so each login in the expected
            // log is followed by showFloatView.
            ShadowLooper.idleMainLooper();
        }
        // Each login sends the orientation of the screen set just before it, land as 0 and port as
        // 1.
        assertEquals("[init appid=7,appkey=k, onCreate, onCreate, login orientation=0, showFloatView, onCreate, login orientation=1, showFloatView]", sdkLog());
        // UserInfo has no toString of its own, so this in effect requires that the user reported
        // to the game on the second login is the very object stored as the current user.
        assertEquals("onLoginSuccess[" + plugin.getCurrentUser() + "]", told.get(1));
    }

    @Test
    public void logoutAndSwitchTellTheGameOrRestartTheApp() {
        plugin.login(activity);
        BTGoSDK.switchAccount();
        BTGoSDK.logout();
        // The switch reaches the game with guest7 first, and the current user's token must not
        // appear anywhere in that report.
        assertTrue(told.get(1).startsWith("onSwitchAccount[guest7, ") && !told.get(1).contains(plugin.getCurrentUser().getToken()));
        assertEquals("onLogout", told.get(2));
        // While a state callback is set, logout only tells the game; once it is null, logout
        // restarts the app, which shows here as this process being killed.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        plugin.setStateChangeCallback(null);
        BTGoSDK.logout();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void payAsksForThePriceInFenWithTheLastRole() {
        plugin.setGameRoleInfo(new RoleInfoBean("r", "A", "5", "s", "S"), true);
        plugin.pay(activity, new PayInfoBean(6, "o", "x"));
        // Price 6 becomes money 600 with one item bought, and the last reported role fills the
        // role fields. The key order follows the order in which the setters are called, since the
        // request prints its entries in insertion order.
        assertTrue(sdkLog().contains("pay {money=600, buyNum=1, orderId=o, roleId=r, roleName=A, roleLevel=5, serverId=s, serverName=S, ext=x}"));
        // Only the SDK's pay failure reaches the game, because no login happened in this test.
        assertEquals("[onPayFailed[unpaid]]", told.toString());
    }

    @Test
    public void roleReportsKeepEarlierValuesForEmptyFields() {
        // An empty role name takes the role id, and infoChanged false still produces a report.
        plugin.setGameRoleInfo(new RoleInfoBean("r", "", "5", "s", "S"), false);
        plugin.setGameRoleInfo(new RoleInfoBean("", "", "6", "t", ""), true);
        // In the second report, empty fields keep the earlier values, while the level and server
        // id take the new ones.
        assertTrue(sdkLog().endsWith("roleId=r, roleName=r, roleLevel=5, serverId=s, serverName=S}, reportRoleInfo {roleId=r, roleName=r, roleLevel=6, serverId=t, serverName=S}]"));
    }

    @Test
    public void exitShowsTheQuitDialogUntilInitedThenUsesTheSdk() {
        // The params "{" leave this plugin without init, so exit falls back to the quit dialog
        // instead of the SDK.
        BTGoSdkPluginExample.start("{", told::add).exit(activity, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel must dismiss the dialog without finishing the activity; the dialog is then shown
        // again to test the other button.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // The initialised plugin exits through the SDK. With a null role it reports an empty id
        // and name, and "1" for level, server id and server name.
        plugin.exit(activity, null);
        assertTrue(sdkLog().endsWith("exitSdk {roleId=, roleName=, roleLevel=1, serverId=1, serverName=1}]"));
    }

    @Test
    public void floatViewShowsOnResumeOnlyWhenLoggedInAndGoesOnDestroy() {
        // Before login, onResume reaches the SDK but shows no float view.
        plugin.onResume(activity);
        plugin.login(activity);
        // The looper is not idled here, so login's posted work never runs; the single
        // showFloatView comes from onResume now that a user is logged in.
        plugin.onResume(activity);
        // removeFloatView is expected to come before the SDK's onDestroy.
        plugin.onDestroy(activity);
        assertEquals("[init appid=7,appkey=k, onResume, login orientation=2, onResume, showFloatView, removeFloatView, onDestroy]", sdkLog());
    }
}
