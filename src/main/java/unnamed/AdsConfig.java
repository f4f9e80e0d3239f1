package unnamed;

/**
 * The ads config the app's server returns: {"data": {"android_lite": {...}}}.
 */
public class AdsConfig {
    public Data data;

    public static class Data {
        public Lite android_lite = new Lite();
    }

    /**
     * Flags for this app: the web version's link and whether the lock screen shows a banner and
     * the fast screen follows an unlock.
     */
    public static class Lite {
        public String tos = "https://play.google.com/store/apps/details?id=com.norvazo.beenlovememory.lite";
        public boolean is_lock_screen = false;
        public boolean is_fast_screen = false;
    }
}
