/*
 * Stand-in for Audience Network's initializer (com.facebook.ads.AudienceNetworkAds): an ad service,
 * not rebuilt. initialize() marks the network initialized and posts the result to the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final boolean success;
        private final String message;

        private InitResult(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class InitSettingsBuilder {
        private InitListener listener;

        private InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            final String message = initialized ? "already initialized" : "initialized";
            initialized = true;
            if (listener != null) {
                final InitListener l = listener;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The result is always a success in this stub; the real Audience Network
                        // initialization can report a failure through isSuccess.
                        l.onInitialized(new InitResult(true, message));
                    }
                });
            }
        }
    }
}
