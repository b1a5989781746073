/*
 * Stand-in for the sign-in and payment SDK's login result (com.tuyoo.alonesdk.internal.data.info.LoginInfo):
 * the user who logged in and the login type.
 */
package com.tuyoo.alonesdk.internal.data.info;

public class LoginInfo {
    public String uid;
    public String loginType;

    public LoginInfo(String uid, String loginType) {
        this.uid = uid;
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "LoginInfo{uid=" + uid + ", loginType=" + loginType + "}";
    }
}
