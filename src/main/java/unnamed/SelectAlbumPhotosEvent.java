package unnamed;

import java.util.ArrayList;

/**
 * The photos chosen for the main screen's slider: asset URLs or file paths.
 */
public class SelectAlbumPhotosEvent {
    public final ArrayList<String> photos;

    public SelectAlbumPhotosEvent(ArrayList<String> photos) {
        this.photos = photos;
    }
}
