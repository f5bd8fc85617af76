/*
 * Carries the game's role for a plugin's setGameRoleInfo and exit calls: five strings set once in
 * the constructor and only read afterwards. Level and server id are text, and empty or null values
 * are stored unchecked, so any filling of blanks is up to the plugin.
 */
package com.brivivia.supersdk.common.bean;

public class RoleInfoBean {

    private String roleId;
    private String roleName;
    private String roleLevel;
    private String serverId;
    private String serverName;

    public RoleInfoBean(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
