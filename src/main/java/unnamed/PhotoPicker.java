package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * Lets the user pick one image from the album.
 */
public class PhotoPicker {

    /** Request code of the pick; the picked image's uri comes back in onActivityResult. */
    private static final int REQUEST_CODE = 101;

    public static void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The activity must check for 101 in onActivityResult; any other request of its own that
        // uses 101 cannot be told apart.
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
