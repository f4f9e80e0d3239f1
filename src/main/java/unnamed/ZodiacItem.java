package unnamed;

/**
 * One sign of the zodiac list: its number (1 Aries ... 12 Pisces), name, icon URL and dates.
 */
public class ZodiacItem {
    public String id;
    public String name;
    public String image;
    public String date;

    public ZodiacItem(String id, String name, String image, String date) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.date = date;
    }
}
