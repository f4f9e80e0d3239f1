package unnamed;

/**
 * An avatar shape in the settings changed.
 */
public class ChangeShapeAvaEvent {
}
