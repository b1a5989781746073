/*
 * Stand-in for the sign-in and payment SDK's login status (com.tuyoo.alonesdk.internal.login.AloneLoginStatus):
 * the user logged in now, "" when nobody is.
 */
package com.tuyoo.alonesdk.internal.login;

public class AloneLoginStatus {
    private static final AloneLoginStatus status = new AloneLoginStatus();

    private String uid = "";
    private String loginType = "";

    public static AloneLoginStatus get() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public void login(String uid, String loginType) {
        this.uid = uid;
        this.loginType = loginType;
    }

    /** Ends the login only if it was made with this type. */
    public void logout(String loginType) {
        if (this.loginType.equals(loginType)) {
            uid = "";
            this.loginType = "";
        }
    }
}
