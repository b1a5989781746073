/*
 * Stand-in for the Facebook SDK's SharePhoto: a sign-in and sharing service, not rebuilt.
 */
package com.facebook.share.model;

import android.net.Uri;

public final class SharePhoto {
    private final Uri imageUrl;
    private final String caption;

    private SharePhoto(Builder builder) {
        imageUrl = builder.imageUrl;
        caption = builder.caption;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }

    /**
     * Only an image URI and caption here; the SDK's builder also accepts a Bitmap.
     */
    public static final class Builder {
        private Uri imageUrl;
        private String caption;

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto(this);
        }
    }
}
