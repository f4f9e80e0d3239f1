/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * a hashtag. b is its builder: e sets the tag, b builds.
 */
package unnamed;

public class ua0 {
    public final String hashtag;

    private ua0(String hashtag) {
        this.hashtag = hashtag;
    }

    @Override
    public String toString() {
        return hashtag;
    }

    public static class b {
        private String mHashtag;

        public b e(String hashtag) {
            mHashtag = hashtag;
            return this;
        }

        public ua0 b() {
            return new ua0(mHashtag);
        }
    }
}
