package unnamed;

/**
 * The wave shape in the settings changed.
 */
public class ChangeShapeWaveEvent {
}
