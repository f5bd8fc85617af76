/*
 * Account events passed to the game: a logout, or a switch to another user and token.
 */
package com.brivivia.supersdk.connection;

public interface StateChangeCallback {

    void onLogout();

    void onSwitchAccount(String userId, String token);
}
