package unnamed;

/**
 * An avatar shape of the shape list: the name of its drawable.
 */
public class AvaShapeItem {
    public String image;

    public AvaShapeItem(String image) {
        this.image = image;
    }
}
