/*
 * Stand-in for the Facebook SDK's ShareContent (what ShareDialog shows): a sign-in and sharing service, not rebuilt.
 */
package com.facebook.share.model;

public abstract class ShareContent {
}
