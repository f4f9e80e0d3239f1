/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * photo content. b is its builder: o adds a photo, m sets the hashtag, q builds.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class kb0 {
    public final List<jb0> photos;
    public final ua0 hashtag;

    private kb0(List<jb0> photos, ua0 hashtag) {
        this.photos = photos;
        this.hashtag = hashtag;
    }

    @Override
    public String toString() {
        return photos.size() + " photo(s) " + hashtag;
    }

    public static class b {
        private final List<jb0> mPhotos = new ArrayList<>();
        private ua0 mHashtag;

        public b o(jb0 photo) {
            mPhotos.add(photo);
            return this;
        }

        public b m(ua0 hashtag) {
            mHashtag = hashtag;
            return this;
        }

        public kb0 q() {
            return new kb0(mPhotos, mHashtag);
        }
    }
}
