package unnamed;

import android.Manifest;

/**
 * Permission groups the app asks for.
 */
public class PermissionConstants {

    /** Reading and writing the album. */
    public static class Storage {
        /**
         * Both belong to the storage group and are asked for together.
         */
        public static final String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
    }
}
