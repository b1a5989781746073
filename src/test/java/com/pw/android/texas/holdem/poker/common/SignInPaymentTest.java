/*
 * Exercises login, account binding, logout, payment, product listing and messaging through
 * TexasAndroidManager's static calls, reading each outcome from the messages sent to Unity. setUp
 * starts UnityPlayerAARActivity, idles the main looper and clears ShadowLog, so each test sees
 * only its own messages. loginAs sends a login and idles so the answer arrives. It then returns
 * the uid from the last loginCallback text, which lastLogin parses as JSON.
 */
package com.pw.android.texas.holdem.poker.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pw.android.texas.holdem.poker.UnityMessages;
import com.pw.android.texas.holdem.poker.UnityPlayerAARActivity;
import com.tuyoo.alonesdk.AloneApi;
import com.tuyoo.alonesdk.internal.login.AloneLoginStatus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

// Sign-in, payment and products as the game calls them once the activity has started.
@RunWith(RobolectricTestRunner.class)
public class SignInPaymentTest {

    @Before
    public void startActivity() {
        Robolectric.buildActivity(UnityPlayerAARActivity.class).setup();
        ShadowLooper.idleMainLooper();
        ShadowLog.clear();
    }

    /**
     * It takes the last loginCallback, so it throws an index error when no login answer has
     * arrived.
     */
    private static JsonObject lastLogin() {
        List<String> logins = UnityMessages.texts("loginCallback");
        return JsonParser.parseString(logins.get(logins.size() - 1)).getAsJsonObject();
    }

    private static String loginAs(String type) {
        TexasAndroidManager.loginByType(type);
        ShadowLooper.idleMainLooper();
        return lastLogin().get("uid").getAsString();
    }

    @Test
    public void guestLoginReachesUnityAndKeepsItsUser() {
        String uid = loginAs("guest");
        assertFalse(lastLogin().get("isBind").getAsBoolean());
        // A second guest login must give back the same uid, and each login sends its own
        // loginCallback.
        assertEquals(uid, loginAs("guest"));
        assertEquals(2, UnityMessages.texts("loginCallback").size());
    }

    @Test
    public void bindFacebookLinksItToTheUser() {
        String uid = loginAs("guest");

        // Binding Facebook to the logged-in guest must log in again, with isBind true and the same
        // uid.
        TexasAndroidManager.bindFacebook(uid);
        ShadowLooper.idleMainLooper();
        assertTrue(lastLogin().get("isBind").getAsBoolean());
        assertEquals(uid, lastLogin().get("uid").getAsString());

        // Already linked: checkIdentity answers true and it only logs in again, with isBind.
        TexasAndroidManager.bindFacebook(uid);
        ShadowLooper.idleMainLooper();
        assertEquals(3, UnityMessages.texts("loginCallback").size());
        assertTrue(lastLogin().get("isBind").getAsBoolean());

        // A later Facebook login lands on the same user but reports isBind as false.
        assertEquals(uid, loginAs("facebook"));
        assertFalse(lastLogin().get("isBind").getAsBoolean());
    }

    @Test
    public void bindCanceledInThePickerKeepsTheLogin() {
        String uid = loginAs("guest");
        // With AloneApi.userCancelsPicker set, the bind ends as a cancel in the picker; the guest
        // login stays, and exactly one hideLoading is sent.
        AloneApi.userCancelsPicker = true;
        TexasAndroidManager.bindFacebook(uid);
        ShadowLooper.idleMainLooper();
        assertEquals(uid, AloneLoginStatus.get().getUid());
        assertEquals(1, UnityMessages.texts("hideLoading").size());
    }

    @Test
    public void bindForAnUnknownUserTellsUnityNothing() {
        // An unknown uid must produce neither a login nor a login failure message.
        TexasAndroidManager.bindFacebook("no-such-user");
        ShadowLooper.idleMainLooper();
        assertTrue(UnityMessages.texts("loginCallback").isEmpty());
        assertTrue(UnityMessages.texts("loginFailCallback").isEmpty());
    }

    @Test
    public void unknownOrEmptyLoginTypeSendsNoLogin() {
        TexasAndroidManager.loginByType("twitter");
        TexasAndroidManager.loginByType("");
        ShadowLooper.idleMainLooper();
        assertTrue(UnityMessages.texts("loginCallback").isEmpty());
        // Not a cancel (code 4), so no hideLoading either.
        assertTrue(UnityMessages.texts("hideLoading").isEmpty());
    }

    @Test
    public void loginoutEndsTheLogin() {
        String uid = loginAs("guest");
        assertEquals(uid, AloneLoginStatus.get().getUid());
        // The uid is checked without idling, so loginout must clear it at once.
        TexasAndroidManager.loginout("guest");
        assertEquals("", AloneLoginStatus.get().getUid());
    }

    @Test
    public void payAnswersUnpaid() {
        loginAs("guest");
        TexasAndroidManager.pay("chips_1", "Chips", "1");
        ShadowLooper.idleMainLooper();
        List<String> results = UnityMessages.texts("payResult");
        assertEquals(1, results.size());
        // Only a non-zero result is required, so any unpaid status passes.
        assertNotEquals("0", results.get(0));
    }

    @Test
    public void getProductDetailSendsTheStoreList() {
        TexasAndroidManager.getProductDetail();
        ShadowLooper.idleMainLooper();
        // The store list arrives as JSON array text, which is empty here.
        assertEquals(List.of("[]"), UnityMessages.texts("getProductsCallback"));
    }

    @Test
    public void sdkServerUpdateChangesTheServer() {
        // The server field of the JSON must replace the URL that getServerUrl returns.
        TexasAndroidManager.onUnityMsg("SDKServerUpdate", "{\"server\":\"https://sdk.example.com\"}");
        assertEquals("https://sdk.example.com", TexasAndroidManager.getServerUrl());
    }

    @Test
    public void deviceIdIsKept() {
        String id = TexasAndroidManager.getDeviceID();
        assertFalse(id.isEmpty());
        // A second call must return the same non-empty id.
        assertEquals(id, TexasAndroidManager.getDeviceID());
    }

    @Test
    public void sendMsg2UnityJoinsNameAndJson() {
        JsonObject json = new JsonObject();
        json.addProperty("ok", 1);
        TexasAndroidManager.sendMsg2Unity("login", json);
        // The message name and the JSON text are joined by a semicolon in one OnNativeMsg text.
        assertEquals(List.of("login;{\"ok\":1}"), UnityMessages.texts("OnNativeMsg"));
    }
}
