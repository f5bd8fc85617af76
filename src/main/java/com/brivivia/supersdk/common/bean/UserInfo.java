/*
 * Pairs a logged-in user id with its token; a plugin that holds a non-null instance counts as
 * logged in.
 */
package com.brivivia.supersdk.common.bean;

public class UserInfo {

    private String userId;
    private String token;

    public UserInfo(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
