package unnamed;

/**
 * An avatar shape of the shape list: the name of its drawable.
 */
public class y3 {
    public String image;

    public y3(String image) {
        this.image = image;
    }
}
