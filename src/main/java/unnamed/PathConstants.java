package unnamed;

import android.os.Environment;

/**
 * File locations used by the app.
 */
public class PathConstants {

    /** Folder on external storage where the app keeps its saved images and files. */
    public static final String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/bfb/cache/";
}
