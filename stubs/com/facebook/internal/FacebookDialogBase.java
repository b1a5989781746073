/*
 * Stand-in for the Facebook SDK's base of its dialogs: a sign-in and sharing service, not rebuilt. show starts the
 * Facebook app's platform activity for a result, with the content's fields as the intent's extras; the result
 * (under the dialog's request code) goes to the registered callback: an "error_message" extra is an error,
 * RESULT_OK a success, anything else a cancel.
 */
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

public abstract class FacebookDialogBase<CONTENT, RESULT> {
    private static final String FACEBOOK_APP = "com.facebook.katana";
    private static final String PLATFORM_ACTIVITY = "com.facebook.platform.PLATFORM_ACTIVITY";
    /** Facebook's dialogs use request codes from this offset on. */
    protected static final int REQUEST_CODE_OFFSET = 0xface;

    private final Activity activity;
    private final int requestCode;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
        callbackManager.registerCallback(requestCode, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (data != null && data.hasExtra("error_message")) {
                    callback.onError(new FacebookException(data.getStringExtra("error_message")));
                } else if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(result(data));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    public void show(CONTENT content) {
        Intent intent = new Intent(PLATFORM_ACTIVITY).setPackage(FACEBOOK_APP).putExtras(params(content));
        activity.startActivityForResult(intent, requestCode);
    }

    protected abstract Bundle params(CONTENT content);

    protected abstract RESULT result(Intent data);
}
