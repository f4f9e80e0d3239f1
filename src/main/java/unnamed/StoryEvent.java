package unnamed;

/**
 * The stories changed; the list reloads.
 */
public class StoryEvent {
    public final String message;

    public StoryEvent(String message) {
        this.message = message;
    }
}
