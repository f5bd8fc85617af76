// Stand-in for the BTGo channel SDK.
package com.brivivia.sdk.api;

import java.util.LinkedHashMap;

public class RoleInfo extends LinkedHashMap<String, Object> {

    public void setRoleId(String roleId) {
        put("roleId", roleId);
    }

    public void setRoleName(String roleName) {
        put("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        put("roleLevel", roleLevel);
    }

    public void setServerId(String serverId) {
        put("serverId", serverId);
    }

    public void setServerName(String serverName) {
        put("serverName", serverName);
    }
}
