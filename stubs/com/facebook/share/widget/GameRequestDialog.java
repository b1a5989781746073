/*
 * Stand-in for the Facebook SDK's GameRequestDialog: a sign-in and sharing service, not rebuilt. The request goes
 * to the Facebook app as "title" and "message".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {

    public static final class Result {
        private final String requestId;

        Result(String requestId) {
            this.requestId = requestId;
        }

        public String getRequestId() {
            return requestId;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, REQUEST_CODE_OFFSET + 4);
    }

    @Override
    protected Bundle params(GameRequestContent content) {
        Bundle params = new Bundle();
        params.putString("method", "apprequests");
        params.putString("title", content.getTitle());
        params.putString("message", content.getMessage());
        return params;
    }

    @Override
    protected Result result(Intent data) {
        return new Result(data == null ? null : data.getStringExtra("request"));
    }
}
