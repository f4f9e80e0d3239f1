package unnamed;

/**
 * The count-from-zero setting changed.
 */
public class CountFromZeroEvent {
    public final String message;

    public CountFromZeroEvent(String message) {
        this.message = message;
    }
}
