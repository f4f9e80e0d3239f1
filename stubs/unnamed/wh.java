/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * a share's error.
 */
package unnamed;

public class wh extends RuntimeException {
    public wh(String message) {
        super(message);
    }
}
