/*
 * Static bridge between the Unity game layer and the Android platform and its SDKs, with every
 * entry point a static method. init stores the activity that nearly every other method
 * dereferences, configures the AloneSdk server and logging, starts analytics, and asks for notch
 * geometry asynchronously. Login and account binding run as chained asynchronous callbacks:
 * getIdentity leads to loginByIdentity, or to checkIdentity and then bindSns. Results go back to
 * Unity through JavaToUnity or UnitySendMessage to the "Launcher" object. Shared static state
 * includes the last login type, read-once share and fans ids, an intercept URL that only matters
 * if set before init, and notch info filled in later.
 */
package com.pw.android.texas.holdem.poker.common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonObject;
import com.pw.android.texas.holdem.poker.R;
import com.pw.android.texas.holdem.poker.UnityPlayerAARActivity;
import com.pw.android.texas.holdem.poker.Util.AssetsUtil;
import com.pw.android.texas.holdem.poker.Util.LocalCacheUtil;
import com.pw.android.texas.holdem.poker.Util.LogUtil;
import com.pw.android.texas.holdem.poker.Util.ZipResourceFile;
import com.pw.android.texas.holdem.poker.notchscreenutil.INotchScreen;
import com.pw.android.texas.holdem.poker.notchscreenutil.NotchScreenManager;
import com.pw.android.texas.holdem.poker.notify.NotificationUtil;
import com.pw.android.texas.holdem.poker.notify.NotifyObject;
import com.pw.android.texas.holdem.poker.sdk.AFSdk;
import com.pw.android.texas.holdem.poker.sdk.CrashlyticsSdk;
import com.pw.android.texas.holdem.poker.sdk.FBSdk;
import com.tuyoo.alonesdk.AloneConfig;
import com.tuyoo.alonesdk.AloneSdk;
import com.tuyoo.alonesdk.Callback;
import com.tuyoo.alonesdk.Response;
import com.tuyoo.alonesdk.internal.config.Configs;
import com.tuyoo.alonesdk.internal.data.info.LoginInfo;
import com.tuyoo.alonesdk.internal.login.AloneLoginStatus;
import com.tuyoo.alonesdk.login.IdentityInfo;
import com.tuyoo.alonesdk.pay.PayReq;
import com.tuyoo.gamesdk.util.SDKLog;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instances; all state is static and shared by the whole process, so every method works
 * against the single activity passed to init.
 */
public class TexasAndroidManager {
    /**
     * Set only by init. Most methods dereference it without a check, so they must not run before
     * init; only getTotalMemory and getRemainMemory test it for null.
     */
    public static Activity mainActivity;
    public static boolean isBind = false;
    /**
     * Read-once value: getFansId returns it and resets it to "", and openFromFans clears it too,
     * so a second read yields "".
     */
    public static String fansId = "";
    public static String shareID = "";
    /**
     * Login type of the last successful loginOnly, or "" before any. loginByType and onLoginCancel
     * use it to log out of that account.
     */
    private static String lastLoginType = "";
    private static String TAG = "TexasAndroidManager";
    /**
     * Applied to the SDK config only inside init and only when non-empty, so setInterceptUrl must
     * run before init to change the server.
     */
    private static String _interceptUrl = "";
    /**
     * Only stored and returned by setOpenLog/getOpenLog; nothing here reads it for logging
     * decisions.
     */
    private static String _openLog = "false";
    /**
     * Stays "" until the notch callback reports a notch; then it holds a small JSON object with
     * the first notch rectangle's edges.
     */
    private static String _notchInfo = "";

    private static FirebaseAnalytics firebaseAnalytics;
    public static FBSdk facebookSdk;

    /**
     * Order matters here: mainActivity and LocalCacheUtil are set first because the SDKs and
     * callbacks below use the activity. The server override and log flags are set on the config
     * before the SDK's onCreate is forwarded.
     */
    public static void init(final Activity activity, Bundle savedInstanceState) {
        mainActivity = activity;
        LocalCacheUtil.init(mainActivity);
        facebookSdk = new FBSdk();
        facebookSdk.Init(mainActivity);

        AloneConfig cfgs = AloneSdk.getConfigs();
        // An empty intercept URL leaves the SDK's own default server untouched.
        if (_interceptUrl.length() > 0)
            cfgs.setServer(_interceptUrl);

        // Both the normal and BI log switches follow the same LogUtil.canShowLog() result.
        cfgs.setLogEnable(LogUtil.canShowLog());
        cfgs.setBiLogEnable(LogUtil.canShowLog());
        // Forwards the activity creation and its saved state to the SDK's activity injector.
        AloneSdk.getActInjector().onCreate(mainActivity, savedInstanceState);
        AFSdk.init(mainActivity);
        firebaseAnalytics = FirebaseAnalytics.getInstance(mainActivity);
        // The result arrives through a callback, so getNotchInfo can still return "" for a while
        // after init returns.
        NotchScreenManager.getInstance().getNotchInfo(mainActivity, new INotchScreen.NotchScreenCallback() {
            @Override
            public void onResult(NotchScreenManager.NotchScreenInfo notchScreenInfo) {
                boolean isNotch = notchScreenInfo.hasNotch ;
                LogUtil.d(TAG, "Is this screen notch? " + isNotch);
                if(isNotch){
                    // Only the first rectangle is kept because of the break. Example: a rect of
                    // 0,0,1080,80 gives {"left":0, "top":0, "right":1080, "bottom":80}.
                    for (Rect rect : notchScreenInfo.notchRects) {
                        _notchInfo = String.format("{\"left\":%d, \"top\":%d, \"right\":%d, \"bottom\":%d}", rect.left,rect.top,rect.right, rect.bottom);
                        LogUtil.d(TAG, "notch screen Rect =  " + rect.toShortString());
                        break;
                    }
                }
            }
        });
    }

    /**
     * The cast requires mainActivity to be a UnityPlayerAARActivity; any other activity type
     * throws ClassCastException here.
     */
    public static void hideSplashView(){
        ((UnityPlayerAARActivity)mainActivity).hideSplashView();
    }

    /**
     * Logs out of the given type directly; lastLoginType is not cleared, so a later loginByType
     * may log out the same type again.
     */
    public static void loginout(String loginType) {
        AloneSdk.getAloneApi().logoutAccount(loginType);
    }

    /**
     * Logs out any account left from the last login type, then hides Unity's loading view.
     * Exceptions are printed and never reach the SDK callback.
     */
    private static void onLoginCancel() {
        try {
            if (lastLoginType.length() > 0) {
                AloneSdk.getAloneApi().logoutAccount(lastLoginType);
            }
            JavaToUnity.hideLoading();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the action code reaches Unity; msg is accepted but not forwarded.
     */
    private static void onLoginFailure(int action, String msg) {
        try {
            JavaToUnity.loginFailCallback(action);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void onLoginSuccess(LoginInfo info, boolean isBind) {
        JavaToUnity.loginCallback(info, isBind);
    }

    private static void loginOnly(final IdentityInfo identityInfo) {
        loginOnly(identityInfo, false);
    }

    /**
     * Result routing: action 0 with code 0 is success, and only then is lastLoginType updated.
     * Action 0 with any other code is a failure. When action is not 0, action 1 or code 1 is a
     * failure and action 2 is a cancel. Any other combination is silently dropped.
     */
    private static void loginOnly(final IdentityInfo identityInfo, final boolean isBind) {
        AloneSdk.getAloneApi().loginByIdentity(identityInfo, new Callback<LoginInfo>() {
            @Override
            public void call(int action, Response<LoginInfo> loginResponse) {
                LogUtil.d(TAG, "loginResponse.code : " + loginResponse.code);

                if (action == 0) {
                    if (loginResponse.code == 0) {
                        onLoginSuccess(loginResponse.data, isBind);
                        // Updated after the Unity success callback, so during loginCallback
                        // lastLoginType still holds the previous type.
                        lastLoginType = identityInfo.type;
                    } else {
                        onLoginFailure(action, loginResponse.msg);
                    }
                } else if (action == 1 || loginResponse.code == 1) {
                    LogUtil.d(TAG, "login failed : " + "code=" + loginResponse.code + "\t" + "info=" + loginResponse.msg);
                    onLoginFailure(action, loginResponse.msg);
                } else if (action == 2) {
                    onLoginCancel();
                }
            }
        });
    }

    /**
     * Starts a login for a given type: fetch the identity, then log in with it through loginOnly,
     * whose callback reports to Unity.
     */
    public static void loginByType(final String loginType) {
        LogUtil.d(TAG, "loginByType,loginType=" + loginType);
        // Switching types, for example from "facebook" to another type, first logs out of the old
        // one. Asking again for the same type keeps the existing session.
        if (lastLoginType.length() > 0 && !lastLoginType.equals(loginType)) {
            AloneSdk.getAloneApi().logoutAccount(lastLoginType);
        }
        Map<String, String> args = new HashMap<>();
        // 获取头像和email
        args.put("fb_extra_permissions", "public_profile,email,user_friends");

        AloneSdk.getAloneApi().getIdentity(loginType, args, new Callback<IdentityInfo>() {
            @Override
            public void call(int action, Response<IdentityInfo> response) {
                // Only action 0 with code 3 carries a usable identity; everything else takes the
                // failure branch.
                if (action == 0 && response.code == 3) {
                    IdentityInfo identityInfo = response.data;
                    LogUtil.d(TAG, "getIdentity ok, info=" + response.data.toString());
                    loginOnly(identityInfo);
                } else {
                    LogUtil.d(TAG, "getIdentity failed : "+ "action=" + action + "\t" + "code=" + response.code + "\t" + "msg=" + response.msg);
                    // Only action 1 with code 4 is treated as a cancel. Other failures are logged
                    // and send nothing to Unity.
                    if (action == 1 && response.code == 4) {
                        onLoginCancel();
                    }
                }
            }
        });
    }

    private static void onBindCancel() {
    }

    /**
     * The bType parameter is not used; the identity is logged in again with isBind true so Unity
     * gets refreshed user data marked as a bind.
     */
    private static void onBindSuccess(final String bType, IdentityInfo info) {
        LogUtil.d(TAG, "onUpgradeAccountSuccess--------------");
        // 重新login下，来刷新用户数据
        loginOnly(info, true);
    }

    /**
     * Only logs; the message and bind type are not forwarded anywhere.
     */
    private static void onBindFailed(String message, final String bType) {
        LogUtil.d(TAG, "onUpgradeAccountFailed--------------");
    }

    /**
     * Links a third-party identity to userId through a chain of callbacks. getIdentity is called,
     * then checkIdentity; an identity already registered is just logged in again. Otherwise
     * bindSns is called, and on success onBindSuccess logs in again. Each step continues only on
     * its own expected action/code pair.
     */
    public static void bindThirdSdk(final String userId, final String bindType) {
        LogUtil.d(TAG, "bindThirdSdk, userId:" + userId + "; bindType:" + bindType);
        Map<String, String> args = new HashMap<String, String>();
        // 获取头像和email
        args.put("fb_extra_permissions", "public_profile,email,user_friends");

        AloneSdk.getAloneApi().getIdentity(bindType, args, new Callback<IdentityInfo>() {
            @Override
            public void call(int action, Response<IdentityInfo> response) {
                if (action == 0 && response.code == 3) {
                    LogUtil.d(TAG, "getIdentity ok, info=" + response.data.toString());
                    // The ids map can come back null; it is created so the extra flag below can
                    // always be stored.
                    if (response.data.ids == null) {
                        response.data.ids = new HashMap<String, String>();
                    }
                    // This flag travels with the identity into both checkIdentity and the later
                    // bindSns/loginOnly calls, since the same object is reused.
                    response.data.ids.put("syncSnsHeadImage", "true");

                    final IdentityInfo identityInfo = response.data;
                    AloneSdk.getAloneApi().checkIdentity(identityInfo, new Callback<Boolean>() {
                        @Override
                        public void call(int action, Response<Boolean> response1) {
                            // Only action 0 with code 5 continues; any other result of
                            // checkIdentity ends the chain with no callback to Unity.
                            if (action == 0 && response1.code == 5) {
                                Boolean isRegisted = response1.data; /* 标清标识是否绑定过 */
                                LogUtil.d(TAG, "bindThirdSdk, isRegisted:" + isRegisted);
                                // True means the identity is already tied to an account, so
                                // binding is skipped and loginOnly(identityInfo, true) runs
                                // instead.
                                if (isRegisted) {
                                    // 已经绑定过，不用再绑定，直接重新login下
                                    loginOnly(identityInfo, true);
                                } else {
                                    AloneSdk.getAloneApi().bindSns(userId, identityInfo, new Callback<LoginInfo>() {
                                        @Override
                                        public void call(int action, Response<LoginInfo> response) {
                                            // The three checks below are independent ifs, not
                                            // else-ifs. For example, action 0 with code 17 only
                                            // succeeds, and action 1 with code 17 only fails.
                                            // Action 2 with code 18 runs both the failure and the
                                            // cancel handler.
                                            if (action == 0 && response.code == 17) {
                                                LogUtil.d(TAG, "bindSns ok, info:" + response.data.toString());
                                                onBindSuccess(bindType, identityInfo);
                                            }
                                            if (action == 1 || response.code == 18) {
                                                LogUtil.d(TAG, "bindSns failed : " + "action=" + action + "\t" + "code=" + response.code + "\t" + "msg=" + response.msg);
                                                onBindFailed(response.msg, bindType);
                                            }
                                            if (action == 2) {
                                                onBindCancel();
                                            }

                                        }
                                    });
                                }
                            }
                        }
                    });
                } else {
                    LogUtil.d(TAG, "getIdentity failed : " + "action=" + action + "\t" + "code=" + response.code + "\t" + "msg=" + response.msg);
                    // On cancel (action 1, code 4) only the loading view is hidden; unlike
                    // loginByType, no logout happens.
                    if (action == 1 && response.code == 4) {
                        JavaToUnity.hideLoading();
                    }
                }
            }
        });
    }

    /**
     * Shortcut for bindThirdSdk with the "facebook" type string.
     */
    public static void bindFacebook(final String userId) {
        bindThirdSdk(userId, "facebook");
    }

    /**
     * Reads the server currently held in the SDK config, which reflects any intercept URL or
     * SDKServerUpdate message applied earlier.
     */
    public static String getServerUrl() {
        AloneConfig cfgs = AloneSdk.getConfigs();
        return cfgs.getServer();
    }

    /**
     * Read-once: returns the stored id and resets it to "", so calling twice gives the id and then
     * "".
     */
    public static String getShareID() {
        String r = shareID;
        shareID = "";
        return r;
    }

    public static String getFansId() {
        String r = fansId;
        fansId = "";
        return r;
    }

    public static String getDeviceID() {
        return Configs.device().getOriginalDeviceId();
    }

    public static void printCurrentTimeMillis() {
        Log.d(TAG, "printCurrentTimeMillis:" + System.currentTimeMillis());
    }


    //获取手机型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    //获取手机系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void facebookInvite(String title, String message) {
        facebookSdk.facebookInvite(title, message);
    }

    public static void shareGetChips(String title, String message, String url, String imageUrl) {
        facebookSdk.freeChipShare(title,message,url,imageUrl);
    }

    public static void facebookShareHttpUrl(String title, String url, String imageUrl) {
        facebookSdk.shareHttpUrl(title, url, imageUrl);
    }

    public static void facebookShareImage(String title, String imgPath){
        facebookSdk.shareImage(title,imgPath);
    }

    /**
     * Builds a purchase request for the logged-in uid with pay type "googleiab". The client order
     * id is the current time in milliseconds as a decimal string, and the price argument goes into
     * the product count field. The outcome reaches Unity's Launcher.payResult as a one-character
     * code.
     */
    public static void pay(String productid, String productName,String price){
        String userId = AloneLoginStatus.get().getUid();
        String iapPayType = "googleiab";
        PayReq payReq = PayReq.newBuilder()
                .withCpOrderId(String.valueOf(System.currentTimeMillis()))
                .withProdCount(price)
                .withProdId(productid)
                .withProductName(productName)
                .withUserId(userId)
                .withGameId("9999")
                .withPayType(iapPayType)
                .withExtras(null)
                .build();
        AloneSdk.getAloneApi().pay(payReq, new Callback<String>() {
            @Override
            public void call(int action, Response<String> response) {
                // Result mapping: "0" for action 0 with code 23; "2" for action 1 or 2 with code
                // 25; "1" for everything else. For example, action 1 with code 24 gives "1", and
                // action 2 with code 25 gives "2".
                String result = "1";
                LogUtil.d(TAG, "pay; code :" + action);
                LogUtil.d(TAG, "pay; response.data :" + response.data);
                LogUtil.d(TAG, "pay; response.code :" + response.code);
                if (action == 0 && response.code == 23) {
                    result = "0";
                } else if ((action == 1 || action == 2) && response.code != 24) {
                    if (response.code == 25) {
                        result = "2";
                    }
                }
                LogUtil.d(TAG, "Java ; payResult; code :" + action);
                UnityPlayer.UnitySendMessage("Launcher", "payResult", result);
            }
        });
    }

    public static void shortVibrator(){
        Vibrator vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // A 15 ms pulse; longVibrator below uses 1000 ms.
        vibrator.vibrate(15);
    }

    public static void longVibrator(){
        Vibrator vibrator = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000);
    }

    public static void clearPushInfo(){
        NotificationUtil.clearAllNotifyMsg(mainActivity);
    }

    public static void getProductDetail(){
        // The JSON extras tell the "googleplay" channel which action to run. Only action 0 with
        // code 0 forwards the raw data string to Unity's getProductsCallback; failures are just
        // logged.
        String extras = "{\"action\": \"ACTION_GET_SKU_DETAILS_LIST\"}";
        AloneSdk.getAloneApi().thirdExtendWithCallback("googleplay", extras, new Callback<String>() {
            @Override
            public void call(int action, Response<String> response) {
                LogUtil.d(TAG, "getProductDetail； code :" + action);
                LogUtil.d(TAG, "getProductDetail； response.data :" + response.data);
                LogUtil.d(TAG, "getProductDetail； response.code :" + response.code);
                LogUtil.d(TAG, "getProductDetail； response.msg :" + response.msg);
                if (action == 0 && response.code == 0) {
                    SDKLog.i("=====" + action + response.data);
                    UnityPlayer.UnitySendMessage("Launcher", "getProductsCallback", response.data);

                }
            }
        });
    }

    public static void addLocalPush(int time,String title,String subText,String Content,String key,String sound){
        SDKLog.e("addLocalPush", "pushId:" + key);
        // time is in seconds from now. Example: time=60 schedules now+60000 ms.
        Long first = System.currentTimeMillis() + time*1000L;  //设定一个首次推送时间
        // The running activity's class is stored on the notification object, together with the key
        // as both its key and its param.
        Class<? extends Activity> cls = mainActivity.getClass();
        NotifyObject notifyObject = new NotifyObject();
        notifyObject.title = title;
        notifyObject.key = key;
        notifyObject.subText = subText;
        notifyObject.content = Content;
        notifyObject.param = key;
        notifyObject.sound = sound;
        notifyObject.activityClass = cls;
        // Only one trigger time is added, so each call schedules a single notification.
        notifyObject.times.add(first);

        NotificationUtil.addAlarm(mainActivity, notifyObject);
    }

    public static boolean notificationsEnabled() {
        // Uses the application context; the result reflects the app-wide notification switch in
        // system settings.
        boolean notificationsEnabled = NotificationManagerCompat.from(mainActivity.getApplicationContext()).areNotificationsEnabled();

        LogUtil.d(TAG,"notificationsEnabled："+notificationsEnabled);
        return notificationsEnabled;
    }

    /**
     * Opens this package's system app-details screen, for example so the player can turn
     * notifications back on.
     */
    public static  void jumpToAppInfo() {
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        Uri uri = Uri.fromParts("package", mainActivity.getApplication().getPackageName(), null);

        intent.setData(uri);

        mainActivity.startActivity(intent);
    }

    /**
     * shareID is cleared before forwarding, so getShareID called afterwards returns "" and the id
     * is not handled twice.
     */
    public static void openFromShare(String id) {
        shareID = "";
        UnityPlayer.UnitySendMessage("Launcher", "openFromShare", id);
    }

    public static void openFromFans(String id) {
        fansId = "";
        UnityPlayer.UnitySendMessage("Launcher", "openFromFans", id);
    }

    /**
     * A null or empty name or value skips the event entirely. Every logged event carries the value
     * under "eventValue" plus a fixed "currency" of "USD".
     */
    public static void traceFirebaseEvent(String name,String eventValue){
        boolean isError = false;
        if(name==null || eventValue==null || name.isEmpty() || eventValue.isEmpty()){
            isError = true;
        }
        if(!isError){
            Bundle bundle = new Bundle();
            bundle.putString("eventValue",eventValue);
            bundle.putString("currency","USD");
            firebaseAnalytics.logEvent(name, bundle);
        }
    }

    /**
     * A message without a "server" key throws JSONException, which is caught and printed, so the
     * SDK keeps its current server.
     */
    private static void updateSDKServer(JSONObject jsonObject)  {
        try {
            String server = jsonObject.getString("server");
            LogUtil.d(TAG,"updateSDKServer:" + server);
            AloneSdk.getConfigs().updateServer(server);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * msg must be a JSON object; if it does not parse, the exception is printed and nothing is
     * dispatched. Names other than the two cases are parsed and then ignored.
     */
    public static void onUnityMsg(String name,String msg){
        try {
            LogUtil.d(TAG,"onUnityMsg==>" + name + ",\n" + msg);
            JSONObject jsonObject = new JSONObject(msg);
            switch (name){
                case "bugly_error_msg":
                    Map<String,String> customData = null;
                    String version = "";
                    if(jsonObject.has("version")){
                        version = jsonObject.getString("version");
                        // A non-empty version creates customData and is also prefixed to the error
                        // name. Example: version "1.2" and errName "NullRef" give "1.2NullRef". An
                        // empty or missing version leaves customData null.
                        if(version.length()>0) {
                            customData = new HashMap<>();
                            customData.put("version", version);
                        }
                    }
                    if(   jsonObject.has("errName")
                            && jsonObject.has("errReason")
                            && jsonObject.has("stackTrace")) {
                        String errName = jsonObject.getString("errName");
                        String errReason = jsonObject.getString("errReason");
                        String stackTrace = jsonObject.getString("stackTrace");
                        CrashlyticsSdk.ReportUnityException(version+errName,errReason,stackTrace,customData);
                    }else {
                        // If any of the three error fields is missing, the whole raw msg string is
                        // reported instead.
                        CrashlyticsSdk.ReportUnityException(msg);
                    }
                    break;
                case "SDKServerUpdate":
                    updateSDKServer(jsonObject);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unity receives one string of the form name;json, so the receiving side must split at the
     * first semicolon.
     */
    public static void sendMsg2Unity(String name, JsonObject jsonObject){
        UnityPlayer.UnitySendMessage("Launcher", "OnNativeMsg",
                name + ";" + jsonObject.toString());
    }

    public static void setInterceptUrl(String url){
        _interceptUrl = url;
    }

    public static void setOpenLog(String status){
        _openLog = status;
    }

    public static String getInterceptUrl(){
        return _interceptUrl;
    }

    public static String getOpenLog(){
        return _openLog;
    }

    /**
     * Returns -1 when there is no activity. Otherwise bytes are divided down to MiB with integer
     * division; for example 3,900,000,000 bytes gives 3,808,593 KiB and then 3719 MiB.
     */
    public static int getTotalMemory(){
        int memory = -1;
        Activity activity = mainActivity;
        if(activity!=null){
            ActivityManager am = (ActivityManager)activity.getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // bytes -> MiB
            memory = (int)((memoryInfo.totalMem / 1024)/1024);
            LogUtil.d("getTotalMemory","memoryInfo.totalMem: "+memoryInfo.totalMem);
        }
        return memory;
    }

    /**
     * Same calculation as getTotalMemory but on availMem, the memory the system reports as
     * currently available, also truncated to whole MiB.
     */
    public static int getRemainMemory(){
        int memory = -1;
        Activity activity = mainActivity;
        if(activity!=null){
            ActivityManager am = (ActivityManager)activity.getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            // bytes -> MiB
            memory = (int)((memoryInfo.availMem / 1024)/1024);
            LogUtil.d("getRemainMemory"," memoryInfo.availMem: "+memoryInfo.availMem);
        }
        return memory;
    }

    /**
     * Runs cat on cpu0's cpuinfo_max_freq as a child process, collects its output in 24-byte
     * reads, and trims the result. The kernel reports this value in kHz. An IOException is printed
     * and gives "".
     */
    public static String getMaxCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            String text = "";
            while (in.read(re) != -1) {
                text = text + new String(re);
            }
            in.close();
            result = text;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result.trim();
    }

    /**
     * Same process-based read as getMaxCpuFreq, on cpu0's cpuinfo_min_freq.
     */
    public static String getMinCpuFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            String text = "";
            while (in.read(re) != -1) {
                text = text + new String(re);
            }
            in.close();
            result = text;
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result.trim();
    }

    /**
     * Reads the first line of cpu0's scaling_cur_freq directly instead of starting a process; read
     * errors are printed and give "".
     */
    public static String getCurCpuFreq() {
        String result = "";
        try (FileReader fr = new FileReader(
                    "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
             BufferedReader br = new BufferedReader(fr)) {
            String text = br.readLine();
            result = text.trim();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the part after the first colon of the first line containing "Hardware", without
     * trimming. Example: "Hardware\t: XYZ" gives " XYZ". Returns "" if no such line exists or
     * reading fails.
     */
    public static String getCpuName() {
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
                String text = "";
                while((text = br.readLine()) != null){
                    if(text.contains("Hardware"))
                        return text.split(":")[1];
                }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void sharePNGImage(String imagePath)
    {
        File file = new File(imagePath);
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(mainActivity, "com.pw.android.texas.holdem.poker.fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        } catch (IllegalArgumentException e) {
            System.out.println("Can not get the Uri for file: " + file.toString());
        }

        System.out.println(fileUri);

        Intent shareIntent = new Intent();
        // The grant flags let the chosen target app open the content Uri without holding storage
        // permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        Intent chooer=Intent.createChooser(shareIntent,"Share to...");
        mainActivity.startActivity(chooer);
    }

    public static void sharePNGImageWithText(String imagePath, String content){
        File file = new File(imagePath);
        Uri fileUri = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(mainActivity, "com.pw.android.texas.holdem.poker.fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        } catch (IllegalArgumentException e) {
            System.out.println("Can not get the Uri for file: " + file.toString());
        }

        System.out.println(fileUri);

        Intent shareIntent = new Intent();
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/png");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // Identical to sharePNGImage apart from this caption, sent along as EXTRA_TEXT.
        shareIntent.putExtra(Intent.EXTRA_TEXT,content);
        Intent chooer=Intent.createChooser(shareIntent,"Share to...");
        mainActivity.startActivity(chooer);
    }

    public static void shareText(String text){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,text);
        Intent chooer=Intent.createChooser(shareIntent,"Share to...");
        mainActivity.startActivity(chooer);
    }

    public static void shareTextWithTitle(String text, String subject, String title){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The subject is added only when it is non-null and non-empty; the title below always
        // becomes the chooser's heading.
        if(subject!=null && !subject.equals(""))
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT,text);
        Intent chooer=Intent.createChooser(shareIntent,title);
        mainActivity.startActivity(chooer);
    }

    /**
     * Reports free bytes on the data partition in whole MiB. Any Throwable is logged and the
     * method returns a fixed 1024 instead.
     */
    public static long getFreeDiskSpace(){
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            long freeDisk = stat.getAvailableBytes()/(1024 * 1024);
            LogUtil.d("getFreeDiskSpace","freeDisk:"+freeDisk);
            return freeDisk;
        } catch (Throwable e) {
            LogUtil.d("GetFreeDiskSpace",e.getLocalizedMessage());
        }
        return 1024;
    }

    /**
     * duration is passed straight to Toast.makeText, so callers should send Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToast(String message,int duration){
        // 短（Toast.LENGTH_SHORT）或长（Toast.LENGTH_LONG）
        Toast toast = Toast.makeText(mainActivity, message, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);//第一个参数表示Toast提示框在屏幕中显示的位置 居中显示  , 0, 0 表示不偏移
        toast.show();
    }

    /**
     * Returns "" until the asynchronous notch callback started in init has found a notch.
     */
    public static String getNotchInfo(){ return _notchInfo; }

    /**
     * Decodes the splash drawable into a Bitmap and converts it to a byte array through
     * AssetsUtil.
     */
    public static byte[] getDrawableSplashviewBytes() {
        Bitmap bitmap = BitmapFactory.decodeResource(mainActivity.getResources(),R.drawable.splashview);
        return AssetsUtil.BitmapToByte(bitmap);
    }

    /**
     * Delegates to ZipResourceFile and returns its boolean result unchanged.
     */
    public static boolean unZip(String zipFile,String unZipDir){
        return ZipResourceFile.unZip(zipFile,unZipDir);
    }
}
