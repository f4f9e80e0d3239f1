/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * link content, made by its Builder.
 */
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    public final Uri contentUrl;
    public final ShareHashtag hashtag;

    private ShareLinkContent(Uri contentUrl, ShareHashtag hashtag) {
        this.contentUrl = contentUrl;
        this.hashtag = hashtag;
    }

    @Override
    public String toString() {
        return contentUrl + " " + hashtag;
    }

    public static class Builder {
        private Uri mContentUrl;
        private ShareHashtag mHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            mHashtag = hashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(mContentUrl, mHashtag);
        }
    }
}
