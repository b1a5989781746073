/*
 * Hosts the Unity player as the activity's whole content view and connects the platform to it.
 * onCreate reads a launch deep link, sets up notch display and the asset helper, lays a splash
 * image over the player, initializes TexasAndroidManager, reports a push-notification launch to
 * Unity and starts a remote-config fetch. Lifecycle, memory, focus and configuration callbacks are
 * forwarded to the player. Start, stop, pause, resume, restart, destroy, new-intent, result and
 * back callbacks also go to AloneSdk's activity injector. Input events are injected into the
 * player, and the back key becomes a Unity message instead of closing the activity.
 */
package com.pw.android.texas.holdem.poker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pw.android.texas.holdem.poker.Util.AssetsUtil;
import com.pw.android.texas.holdem.poker.Util.LogUtil;
import com.pw.android.texas.holdem.poker.common.TexasAndroidManager;
import com.pw.android.texas.holdem.poker.notchscreenutil.NotchScreenManager;
import com.pw.android.texas.holdem.poker.sdk.AFSdk;
import com.tuyoo.alonesdk.AloneSdk;
import com.tuyoo.gamesdk.util.Util;
import com.unity3d.player.UnityPlayer;

import java.util.Objects;

import org.json.JSONObject;

public class UnityPlayerAARActivity extends Activity {
    /**
     * Created in onCreate, and every forwarding method below dereferences it, so none of them may
     * run before onCreate has set it.
     */
    protected UnityPlayer mUnityPlayer;
    //save the ImageView reference to display the splash-view always on the top of Unity View
    private ImageView splashView_ = null;
    private static String TAG = "getScreenSize";

    /**
     * Each of these three keys is read as a boolean remote-config parameter and, when true, reused
     * unchanged as the name of the analytics event logged in GetRemoteConfig.
     */
    public static final String REMOTE_CONFIG_PREDICT_VIP = "prediction_VIP";
    public static final String REMOTE_CONFIG_PREDICT_SPEND = "prediction_spend";
    public static final String REMOTE_CONFIG_PREDICT_SPENDTOP2 = "prediction_spendtop2";

    @Override
    protected void onCreate(Bundle bundle) {
        LogUtil.d("UnityPlayerActivity2", "onCreate");

        // 去掉标题栏，需在super.onCreate之前调用
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        //在创建mUnityPlayer之前获取Uri
        String startUri = getStartUri();
        // getStartUri returns the starthost query value or an empty string, so only a non-empty
        // value is handed on to be intercepted.
        if (!startUri.equals(""))
            TexasAndroidManager.setInterceptUrl(startUri);

        //处理异形屏问题
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        // AssetsUtil keeps this AssetManager in a static field and builds its Handler here on the
        // main thread, so its asset helpers and async copy depend on this call.
        AssetsUtil.init(this.getAssets());

        mUnityPlayer = new TexasUnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        try {
            // The splash image is a child of the player view, so it covers the Unity output until
            // hideSplashView removes it; any exception here only leaves the splash out.
            splashView_ = new ImageView(UnityPlayer.currentActivity);
            splashView_.setImageResource(R.drawable.splashview);
            splashView_.setScaleType(ImageView.ScaleType.CENTER_CROP);


            mUnityPlayer.addView(splashView_);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            Util.setLanguage(this, "firebasepush", "EN");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Receives the saved-state bundle, which is null on a fresh start.
        TexasAndroidManager.init(this, bundle);

        checkExtraData();
        GetRemoteConfig();
    }
    /**
     * Loads in-app defaults from R.xml.remote_config_defaults, then fetches and activates server
     * values; the listener is bound to this activity, so it is removed once the activity stops.
     * Only a successful task logs anything: each of the three flags that reads true logs one event
     * with an empty Bundle, so zero to three events per launch, and a failed fetch logs none even
     * when a default is true.
     */
    private void GetRemoteConfig(){
        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        FirebaseAnalytics mFirebaseAnalytics;
                        boolean showVip = mFirebaseRemoteConfig.getBoolean(REMOTE_CONFIG_PREDICT_VIP);
                        if(showVip){
                            mFirebaseAnalytics = FirebaseAnalytics.getInstance(UnityPlayerAARActivity.this);
                            mFirebaseAnalytics.logEvent(REMOTE_CONFIG_PREDICT_VIP, new Bundle());
                        }
                        boolean showSpend =  mFirebaseRemoteConfig.getBoolean(REMOTE_CONFIG_PREDICT_SPEND);
                        if (showSpend){
                            mFirebaseAnalytics = FirebaseAnalytics.getInstance(UnityPlayerAARActivity.this);
                            mFirebaseAnalytics.logEvent(REMOTE_CONFIG_PREDICT_SPEND, new Bundle());
                        }
                        boolean showSpendTop2 = mFirebaseRemoteConfig.getBoolean(REMOTE_CONFIG_PREDICT_SPENDTOP2);
                        if(showSpendTop2){
                            mFirebaseAnalytics = FirebaseAnalytics.getInstance(UnityPlayerAARActivity.this);
                            mFirebaseAnalytics.logEvent(REMOTE_CONFIG_PREDICT_SPENDTOP2, new Bundle());
                        }
                    }

                }
            });
    }

    /**
     * The null check runs on the calling thread while the removal is posted to the UI thread,
     * which then clears the field so later calls return early.
     */
    public void hideSplashView() {
        try {
            if (splashView_ == null) {
                return;
            }

            UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    mUnityPlayer.removeView(splashView_);
                    splashView_ = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //检查是否由推送通知启动，并把通知ID传给Unity
    public void checkExtraData() {
        LogUtil.d("UnityPlayerActivity2", "checkExtraData");

        //由于通知的点击，而启动的应用
        Intent intent = getIntent();
        // Called from onCreate, onRestart and for permission results other than 100; the
        // startByPush value is sent as is to Unity object Launcher, method clickNoticeID, and an
        // intent without that extra sends nothing.
        if (intent.hasExtra("startByPush")) {
            UnityPlayer.UnitySendMessage(
                    "Launcher", "clickNoticeID", intent.getStringExtra("startByPush"));
        }
    }

    /**
     *  获得starturi
     * @return starthost参数，没有时为空字符串
     */
    public String getStartUri() {
        // Stays empty when the intent has no data URI, the URI has no starthost parameter, or any
        // step throws.
        String startUri = "";
        try {
            //获取url
            Uri uri = getIntent().getData();
            //不为空，即启动的方式正常
            if (null != uri) {
                Log.d("getStartUri", "start Uri:" + uri.toString());

                String queryParameter = "";
                String scheme = uri.getScheme();
                Log.d("getStartUri", "scheme: " + scheme);
                String host = uri.getHost();
                Log.d("getStartUri", "host: " + host);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("scheme", scheme);
                jsonObject.put("host", host);

                if (!Objects.equals(uri.getQueryParameter("starthost"), null)) {
                    queryParameter = uri.getQueryParameter("starthost");
                    Log.d("getStartUri", "starthost:" + queryParameter);
                }
                //通过 starturi 配置是否开启日志
                if (!Objects.equals(uri.getQueryParameter("openlog"), null)) {
                    String openLog = uri.getQueryParameter("openlog");
                    Log.d("getStartUri", "openlog:" + openLog);
                    TexasAndroidManager.setOpenLog(openLog);
                }

                if (queryParameter.length() > 0) {
                    jsonObject.put("starthost", queryParameter);

                }
                startUri = queryParameter;
                LogUtil.d("getStartUri", "startUri: " + startUri);
            } else {
                Log.d("getStartUri", "no start Uri");
            }
        } catch (Exception e) {
            LogUtil.d("getStartUri", "ERROR ERROR");
            e.printStackTrace();
        }
        return startUri;
    }


    private String base64String(byte[] base64Str) {
        return new String(Base64.decode(base64Str, Base64.NO_WRAP));
    }

    /**
     * 获取推送携带的extra数据，访问extra key 即可获得value
     * @param intent 需要获取extra的Intent
     * @return extra内容
     */
    public String getPushExtraData(Intent intent) {
        // Bundle.getString yields null when the value under extra is not a String, so callers can
        // get null as well as the empty-string default.
        String pushExtra = "";
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null && extras.size() > 0) {
                if (extras.containsKey("extra")) {
                    pushExtra = extras.getString("extra");
                }
            }
        }
        return pushExtra;
    }


    /**
     * Without setIntent, getIntent keeps returning the launch intent, so checkExtraData after a
     * later onRestart would read the old extras; the new intent is then passed to AloneSdk.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // 请注意调用 setIntent
        setIntent(intent);
        AloneSdk.getActInjector().onNewIntent(this, intent);
    }

    @Override
    protected void onDestroy() {
        // The player is torn down before the base onDestroy, and AloneSdk is notified last.
        mUnityPlayer.destroy();
        super.onDestroy();
        AloneSdk.getActInjector().onDestroy(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
        AloneSdk.getActInjector().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
        AloneSdk.getActInjector().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mUnityPlayer.start();
        AloneSdk.getActInjector().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mUnityPlayer.stop();
        AloneSdk.getActInjector().onStop(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only the critical running-level trim is forwarded as low memory; other levels reach only
        // the base class.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();

        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // ACTION_MULTIPLE events go straight to the player and skip the base dispatch; all other
        // key events follow normal dispatch to onKeyDown and onKeyUp.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back-key releases are consumed without reaching the player, matching onKeyDown, which
        // handles back itself; other releases report whatever the player returns.
        return (keyCode == KeyEvent.KEYCODE_BACK) || mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are sent to Unity object Launcher as clickSystemBack with argument 1 and
        // consumed here instead of going to the base class, leaving Unity to decide what back
        // does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //通知Unity
            UnityPlayer.UnitySendMessage("Launcher", "clickSystemBack", "1");
            return true;
        } else {
            return mUnityPlayer.injectEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    /**
     * Generic motion events such as joystick or mouse movement go to the player.
     */
    public boolean onGenericMotionEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        AloneSdk.getActInjector().onRestart(this);
        // Re-checks the current intent's push extra each time the activity comes back from
        // stopped.
        checkExtraData();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        AloneSdk.getActInjector().onResult(this, requestCode, resultCode, data);
        LogUtil.d("UnityPlayerActivity2", "onActivityResult facebookSdk");
        // The callback-manager call sits inside the log argument, and Java evaluates arguments
        // first, so it runs even when LogUtil prints nothing; deleting this log line would also
        // stop the forwarding.
        LogUtil.d("UnityPlayerActivity2", "onActivityResult handled:" + TexasAndroidManager.facebookSdk.getCallbackManager().onActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // For request code 100, AFSdk.init runs only when the first entry is granted; a denial
            // skips it with no retry here.
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //initAppflyer
                    AFSdk.init(this);
                }
                return;
            }
            default:
                // Any other request code re-runs checkExtraData.
                checkExtraData();
                break;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        AloneSdk.getActInjector().onBackPressed(this);
    }
}
