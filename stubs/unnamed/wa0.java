/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * link content. b is its builder: h sets the link, m the hashtag, r builds.
 */
package unnamed;

import android.net.Uri;

public class wa0 {
    public final Uri contentUrl;
    public final ua0 hashtag;

    private wa0(Uri contentUrl, ua0 hashtag) {
        this.contentUrl = contentUrl;
        this.hashtag = hashtag;
    }

    @Override
    public String toString() {
        return contentUrl + " " + hashtag;
    }

    public static class b {
        private Uri mContentUrl;
        private ua0 mHashtag;

        public b h(Uri contentUrl) {
            mContentUrl = contentUrl;
            return this;
        }

        public b m(ua0 hashtag) {
            mHashtag = hashtag;
            return this;
        }

        public wa0 r() {
            return new wa0(mContentUrl, mHashtag);
        }
    }
}
