/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * a share's outcome.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
