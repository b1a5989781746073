/*
 * Stand-in for the Facebook SDK's ShareDialog: a sign-in and sharing service, not rebuilt. A link goes to the
 * Facebook app as "link", "title", "description" and "picture"; photos as "photos" (their URIs) and "caption".
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE_OFFSET + 1);
    }

    @Override
    protected Bundle params(ShareContent content) {
        Bundle params = new Bundle();
        // Only link and photo content fill the bundle in this stub; the SDK's ShareDialog also
        // shares video and mixed-media content.
        if (content instanceof ShareLinkContent) {
            ShareLinkContent link = (ShareLinkContent) content;
            params.putString("method", "share");
            params.putString("link", String.valueOf(link.getContentUrl()));
            params.putString("title", link.getContentTitle());
            params.putString("description", link.getContentDescription());
            params.putString("picture", String.valueOf(link.getImageUrl()));
        } else if (content instanceof SharePhotoContent) {
            ArrayList<Uri> photos = new ArrayList<>();
            String caption = null;
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                photos.add(photo.getImageUrl());
                caption = photo.getCaption();
            }
            params.putString("method", "share_photos");
            params.putParcelableArrayList("photos", photos);
            params.putString("caption", caption);
        }
        return params;
    }

    @Override
    protected Sharer.Result result(Intent data) {
        return new Sharer.Result(data == null ? null : data.getStringExtra("postId"));
    }
}
