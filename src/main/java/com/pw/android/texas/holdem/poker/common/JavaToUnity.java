/*
 * Sends each event to Unity through UnitySendMessage, always aimed at the same scene object, with
 * the method name as the message and one string payload; events that carry no data send an empty
 * string.
 */
package com.pw.android.texas.holdem.poker.common;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tuyoo.alonesdk.internal.data.info.LoginInfo;
import com.unity3d.player.UnityPlayer;

//Java发给Unity的消息，都发给Launcher对象，方法名即消息名
public class JavaToUnity {
    private static final String UNITY_OBJECT = "Launcher";
    private static final Gson gson = new Gson();

    private static void send(String method, String text) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, text);
    }

    //登录成功：登录信息的各字段加上isBind
    public static void loginCallback(LoginInfo info, boolean isBind) {
        // Gson turns each field of info into a JSON property, so info must not be null, since a
        // null tree is not a JSON object; e.g. the fields plus isBind true become one object that
        // ends in "isBind":true.
        JsonObject json = gson.toJsonTree(info).getAsJsonObject();
        json.addProperty("isBind", isBind);
        send("loginCallback", gson.toJson(json));
    }

    public static void loginFailCallback(int action) {
        // The action code is sent as its decimal text, e.g. 3 becomes "3".
        send("loginFailCallback", String.valueOf(action));
    }

    public static void hideLoading() {
        send("hideLoading", "");
    }

    //点击通知启动时的通知ID
    public static void clickNoticeID(String id) {
        send("clickNoticeID", id);
    }

    //激励视频
    public static void videoLoadSuccess() {
        send("videoLoadSuccess", "");
    }

    //ecpm信息：provider:floorPrice:
    public static void setVideoEcpm(String ecpm) {
        send("setVideoEcpm", ecpm);
    }

    public static void videoLoadFail() {
        send("videoLoadFail", "");
    }

    public static void videoFail() {
        send("videoFail", "");
    }

    public static void videoSuccess() {
        send("videoSuccess", "");
    }

    public static void videoNotComplete() {
        send("videoNotComplete", "");
    }

    public static void videoClose() {
        send("videoClose", "");
    }
}
