package unnamed;

/**
 * The user chose to hide the ads.
 */
public class HideAdsEvent {
    public final String message;

    public HideAdsEvent(String message) {
        this.message = message;
    }
}
