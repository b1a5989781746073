/*
 * Wraps Facebook's share and game-request dialogs for one activity. Init creates the callback
 * manager and both dialogs and registers a logging callback on each. The public show methods build
 * content and open the matching dialog. They use fields set only by Init, so calling any of them
 * before Init throws a NullPointerException.
 */
package com.pw.android.texas.holdem.poker.sdk;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.pw.android.texas.holdem.poker.Util.LogUtil;

import java.io.File;

/**
 * Facebook sharing and game requests. Init must run first; the activity hands its results to
 * getCallbackManager(), which passes those of these dialogs on to the callbacks below. Results are only logged.
 */
public class FBSdk {
    private static String TAG = "FBSdk";
    /**
     * Shared by both dialogs, so a single forwarded activity result reaches whichever dialog was
     * opened.
     */
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;
    private GameRequestDialog requestDialog;

    /**
     * Calling Init again replaces the manager and both dialogs, and the earlier dialogs' callbacks
     * can no longer be reached through getCallbackManager.
     */
    public void Init(Activity activity) {
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                // Logged only through LogUtil, so a release build without the open-log flag
                // records nothing of these results.
                LogUtil.d(TAG, "share onSuccess, postId:" + result.getPostId());
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "share onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtil.d(TAG, "share onError:" + error.getMessage());
            }
        });

        requestDialog = new GameRequestDialog(activity);
        requestDialog.registerCallback(callbackManager, new FacebookCallback<GameRequestDialog.Result>() {
            @Override
            public void onSuccess(GameRequestDialog.Result result) {
                LogUtil.d(TAG, "invite onSuccess, requestId:" + result.getRequestId());
            }

            @Override
            public void onCancel() {
                LogUtil.d(TAG, "invite onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                LogUtil.d(TAG, "invite onError:" + error.getMessage());
            }
        });
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    /**
     * Opens the game request dialog; the outcome reaches the invite callback later and is not
     * returned here.
     */
    public void facebookInvite(String title, String message) {
        GameRequestContent content = new GameRequestContent.Builder()
                .setTitle(title)
                .setMessage(message)
                .build();
        requestDialog.show(content);
    }

    /**
     * Builds a link share with a title, a description and a preview image, parsing the link and
     * image into URIs; the result reaches the share callback.
     */
    public void freeChipShare(String title, String message, String url, String imageUrl) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentTitle(title)
                .setContentDescription(message)
                .setImageUrl(Uri.parse(imageUrl))
                .build();
        shareDialog.show(content);
    }

    /**
     * Same as freeChipShare, but with no description.
     */
    public void shareHttpUrl(String title, String url, String imageUrl) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setContentTitle(title)
                .setImageUrl(Uri.parse(imageUrl))
                .build();
        shareDialog.show(content);
    }

    /**
     * imgPath is a local path, turned into a file URI, and the photo is shared with title as its
     * caption.
     */
    public void shareImage(String title, String imgPath) {
        SharePhoto photo = new SharePhoto.Builder()
                .setImageUrl(Uri.fromFile(new File(imgPath)))
                .setCaption(title)
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();
        shareDialog.show(content);
    }
}
