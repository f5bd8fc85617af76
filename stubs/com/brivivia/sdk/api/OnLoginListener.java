// Stand-in for the BTGo channel SDK.
package com.brivivia.sdk.api;

public interface OnLoginListener {

    void onLoginSuccess(String userID, String token);

    void onLogout();

    void onSwitchAccount(String accessToken, String openid);
}
