package unnamed;

import android.content.Context;
import android.os.Environment;

import com.blankj.utilcode.util.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measuring and clearing the app's caches.
 */
public class CacheUtils {

    /** Deletes everything in the app's internal cache folder. */
    public static void clearInternalCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    /** Deletes the folder at path with everything in it. */
    public static void deleteFolder(String path) {
        deleteDir(new File(path));
    }

    /**
     * Deletes the internal cache and, when external storage is mounted, the external cache.
     * Returns false when something could not be deleted.
     */
    public static boolean clearAllCache(Context context) {
        boolean cleared = deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // &= rather than && so the external cache is still deleted when deleting the internal
            // one failed.
            cleared &= deleteDir(context.getExternalCacheDir());
        }
        return cleared;
    }

    /** Size of the internal and external caches, formatted like "1.25MB". */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    private static boolean deleteDir(File dir) {
        // A null folder, as getExternalCacheDir gives when storage is unavailable, counts as
        // deleted.
        return dir == null || FileUtils.delete(dir);
    }

    /** 0 for a folder that does not exist. */
    private static long getFolderSize(File file) {
        // Negative lengths are clamped so one missing folder cannot lower the total.
        return Math.max(0, FileUtils.getLength(file));
    }

    private static String formatSize(long size) {
        // Under 1024 bytes the exact count is shown, for example "800B"; 1536 bytes gives "1.50KB"
        // and 1310720 gives "1.25MB".
        double kb = size / 1024d;
        if (kb < 1) {
            return size + "B";
        }
        double mb = kb / 1024d;
        if (mb < 1) {
            // new BigDecimal(double) keeps the double's exact binary value; rounding half up to
            // two places hides that.
            return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gb = mb / 1024d;
        if (gb < 1) {
            return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        // Nothing above GB: 2 TB prints as "2048.00GB".
        return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
