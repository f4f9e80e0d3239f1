package unnamed;

/**
 * The text colours in the settings changed.
 */
public class ColorChangeEvent {
}
