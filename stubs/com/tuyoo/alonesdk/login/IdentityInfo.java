/*
 * Stand-in for the sign-in and payment SDK's identity (com.tuyoo.alonesdk.login.IdentityInfo): a login
 * type and the ids under it (ids.get(type) is the account's id for that type).
 */
package com.tuyoo.alonesdk.login;

import java.util.Map;

public class IdentityInfo {
    public String type;
    public Map<String, String> ids;

    public IdentityInfo(String type, Map<String, String> ids) {
        this.type = type;
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "IdentityInfo{type=" + type + ", ids=" + ids + "}";
    }
}
