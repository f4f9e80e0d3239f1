/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * the callback manager that activity results are handed to. The stand-in dialog opens no screen,
 * so no result is ever its own.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
