package unnamed;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;

/**
 * Decoding images at a reduced size.
 */
public class BitmapUtils {

    /**
     * Decodes the image file, scaled down by a power of two until it fits reqWidth x reqHeight.
     * Returns null when the file cannot be decoded.
     */
    public static Bitmap decodeFile(String path, int reqWidth, int reqHeight) {
        // Sizes are in pixels. For example, a 4000x3000 image asked into 1000x1000 is halved twice
        // and decodes at 1000x750.
        return ImageUtils.getBitmap(path, reqWidth, reqHeight);
    }
}
