/*
 * Stand-in for the Facebook SDK's GameRequestContent: a sign-in and sharing service, not rebuilt.
 */
package com.facebook.share.model;

public final class GameRequestContent {
    private final String title;
    private final String message;

    private GameRequestContent(Builder builder) {
        title = builder.title;
        message = builder.message;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only title and message here; the SDK's builder also takes recipients and data.
     */
    public static final class Builder {
        private String title;
        private String message;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(this);
        }
    }
}
