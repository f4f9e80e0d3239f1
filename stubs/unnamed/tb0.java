/*
 * Stand-in for the social network's share SDK (a sign-in and sharing service, not rebuilt here):
 * a posted share's result.
 */
package unnamed;

public class tb0 {
    public final String postId;

    public tb0(String postId) {
        this.postId = postId;
    }
}
