/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * a share's error.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
