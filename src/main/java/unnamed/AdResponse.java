package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The promoted apps the app's server lists: {"data": [{"icon", "link", "name": {"vi", "tr",
 * "other"}}]}.
 */
public class AdResponse {
    public List<App> data = new ArrayList<>();

    public static class App {
        public String icon;
        public String link;
        public Name name;
    }

    /**
     * The app's name in Vietnamese, Turkish and any other language.
     */
    public static class Name {
        public String vi;
        public String tr;
        public String other;
    }
}
