/*
 * Results a plugin reports to the game: login success with its user, and each pay outcome.
 */
package com.brivivia.supersdk.connection;

import com.brivivia.supersdk.common.bean.UserInfo;

public interface SdkCallback {

    void onLoginSuccess(UserInfo userInfo);

    void onPaySuccess();

    void onPayFailed(String msg);

    void onPayCancel();
}
