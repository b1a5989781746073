/*
 * Stand-in for the sign-in and payment SDK's API (the object AloneSdk.getAloneApi() returns): a
 * sign-in service and a store, not rebuilt. Sign-in keeps its users and the identities linked to
 * them in the app's preferences: the same identity always logs in as the same user, a new one makes
 * a new user, and bindSns links an identity to a user. There is no store here: a payment answers
 * unpaid and the product list is empty. Every answer comes on the main looper, as the SDK's
 * callbacks do.
 */
package com.tuyoo.alonesdk;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuyoo.alonesdk.internal.config.Configs;
import com.tuyoo.alonesdk.internal.data.info.LoginInfo;
import com.tuyoo.alonesdk.internal.login.AloneLoginStatus;
import com.tuyoo.alonesdk.login.IdentityInfo;
import com.tuyoo.alonesdk.pay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AloneApi {
    private static final String TAG = "AloneSdk";
    private static final List<String> LOGIN_TYPES = Arrays.asList("guest", "facebook");

    // action: 0 done, 1 failed
    private static final int DONE = 0;
    private static final int FAILED = 1;
    // response codes
    private static final int LOGIN_OK = 0;
    private static final int LOGIN_FAILED = 1;
    private static final int IDENTITY_OK = 3;
    private static final int IDENTITY_CANCELED = 4;
    private static final int CHECK_OK = 5;
    private static final int BIND_OK = 17;
    private static final int BIND_FAILED = 18;
    private static final int PAY_FAILED = 24;
    private static final int EXTEND_OK = 0;
    private static final int EXTEND_FAILED = 1;

    /** Set by a test: the user closes the next identity picker instead of choosing an account. */
    public static boolean userCancelsPicker;

    /** The identity of this type on this device: the device id for a guest, else an account id made once and kept. */
    public void getIdentity(String type, Map<String, String> args, Callback<IdentityInfo> cb) {
        if (userCancelsPicker) {
            userCancelsPicker = false;
            answer(cb, FAILED, new Response<IdentityInfo>(IDENTITY_CANCELED, "canceled", null));
            return;
        }
        if (type == null || !LOGIN_TYPES.contains(type)) {
            answer(cb, FAILED, new Response<IdentityInfo>(LOGIN_FAILED, "unknown login type: " + type, null));
            return;
        }
        String id;
        if (type.equals("guest")) {
            id = Configs.device().getOriginalDeviceId();
        } else {
            id = prefs().getString("account_" + type, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs().edit().putString("account_" + type, id).apply();
            }
        }
        Map<String, String> ids = new HashMap<>();
        ids.put(type, id);
        answer(cb, DONE, new Response<>(IDENTITY_OK, "ok", new IdentityInfo(type, ids)));
    }

    /** Logs in as the user linked to the identity; an identity not linked yet gets a new user. */
    public void loginByIdentity(IdentityInfo identity, Callback<LoginInfo> cb) {
        String key = key(identity);
        if (key == null) {
            answer(cb, FAILED, new Response<LoginInfo>(LOGIN_FAILED, "identity without id", null));
            return;
        }
        SharedPreferences prefs = prefs();
        String uid = prefs.getString(key, null);
        if (uid == null) {
            long next = prefs.getLong("next_uid", 100001);
            uid = String.valueOf(next);
            prefs.edit().putLong("next_uid", next + 1)
                    .putBoolean("user_" + uid, true)
                    .putString(key, uid).apply();
        }
        AloneLoginStatus.get().login(uid, identity.type);
        log("login " + key + " as " + uid);
        answer(cb, DONE, new Response<>(LOGIN_OK, "ok", new LoginInfo(uid, identity.type)));
    }

    public void logoutAccount(String type) {
        AloneLoginStatus.get().logout(type);
    }

    /** data: whether the identity is already linked to a user. */
    public void checkIdentity(IdentityInfo identity, Callback<Boolean> cb) {
        String key = key(identity);
        answer(cb, DONE, new Response<>(CHECK_OK, "ok", key != null && prefs().contains(key)));
    }

    /** Links the identity to a user it knows; it fails for an unknown user or an identity linked already. */
    public void bindSns(String userId, IdentityInfo identity, Callback<LoginInfo> cb) {
        String key = key(identity);
        SharedPreferences prefs = prefs();
        if (key == null || !prefs.getBoolean("user_" + userId, false) || prefs.contains(key)) {
            answer(cb, FAILED, new Response<LoginInfo>(BIND_FAILED, "cannot bind to user " + userId, null));
            return;
        }
        prefs.edit().putString(key, userId).apply();
        log("bind " + key + " to " + userId);
        answer(cb, DONE, new Response<>(BIND_OK, "ok", new LoginInfo(userId, identity.type)));
    }

    /** There is no store to pay in: every payment answers unpaid. */
    public void pay(PayReq req, Callback<String> cb) {
        answer(cb, FAILED, new Response<String>(PAY_FAILED, "no store: " + req.prodId + " not paid", null));
    }

    /** Google Play's product list; the store here has no products. */
    public void thirdExtendWithCallback(String channel, String extras, Callback<String> cb) {
        String action = "";
        try {
            action = new JSONObject(extras).optString("action");
        } catch (JSONException e) {
            Log.e(TAG, "extras are not JSON: " + extras);
        }
        if ("googleplay".equals(channel) && "ACTION_GET_SKU_DETAILS_LIST".equals(action)) {
            answer(cb, DONE, new Response<>(EXTEND_OK, "ok", "[]"));
        } else {
            answer(cb, FAILED, new Response<String>(EXTEND_FAILED, "not supported: " + channel + " " + action, null));
        }
    }

    /** "type:id", or null when the identity has no id of its own type. */
    private static String key(IdentityInfo identity) {
        if (identity == null || identity.ids == null || identity.ids.get(identity.type) == null) {
            return null;
        }
        return identity.type + ":" + identity.ids.get(identity.type);
    }

    private static SharedPreferences prefs() {
        return Configs.prefs();
    }

    private static <T> void answer(final Callback<T> cb, final int action, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.call(action, response);
            }
        });
    }

    private static void log(String msg) {
        if (AloneSdk.getConfigs().isLogEnable()) {
            Log.i(TAG, msg);
        }
    }
}
