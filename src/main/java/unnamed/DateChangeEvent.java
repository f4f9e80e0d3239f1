package unnamed;

/**
 * The start date was changed and saved.
 */
public class DateChangeEvent {
}
