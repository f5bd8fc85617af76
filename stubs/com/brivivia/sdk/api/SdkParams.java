// Stand-in for the BTGo channel SDK.
package com.brivivia.sdk.api;

public class SdkParams {

    int appId;
    String appKey;
    int orientation;

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
