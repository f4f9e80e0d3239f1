/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * the callback manager that activity results are handed to. The stand-in dialog opens no screen,
 * so no result is ever its own.
 */
package unnamed;

import android.content.Intent;

public interface z6 {

    boolean a(int requestCode, int resultCode, Intent data);

    class a {
        public static z6 a() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
