package unnamed;

/**
 * The font in the settings changed.
 */
public class ChangeFontEvent {
}
