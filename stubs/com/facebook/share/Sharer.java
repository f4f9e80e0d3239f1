/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * a posted share's result.
 */
package com.facebook.share;

public interface Sharer {

    class Result {
        public final String postId;

        public Result(String postId) {
            this.postId = postId;
        }
    }
}
