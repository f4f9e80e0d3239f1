/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * photo content, made by its Builder.
 */
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {
    public final List<SharePhoto> photos;
    public final ShareHashtag hashtag;

    private SharePhotoContent(List<SharePhoto> photos, ShareHashtag hashtag) {
        this.photos = photos;
        this.hashtag = hashtag;
    }

    @Override
    public String toString() {
        return photos.size() + " photo(s) " + hashtag;
    }

    public static class Builder {
        private final List<SharePhoto> mPhotos = new ArrayList<>();
        private ShareHashtag mHashtag;

        public Builder addPhoto(SharePhoto photo) {
            mPhotos.add(photo);
            return this;
        }

        public Builder setShareHashtag(ShareHashtag hashtag) {
            mHashtag = hashtag;
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent(mPhotos, mHashtag);
        }
    }
}
