package unnamed;

/**
 * A wave shape of the shape list: the name of its drawable.
 */
public class WaveShapeItem {
    public String image;

    public WaveShapeItem(String image) {
        this.image = image;
    }
}
