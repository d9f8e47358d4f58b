package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

/**
 * Reading and preparing the links the server hands out.
 */
public class UriUtils {

    /**
     * Splits an in-app function link such as {@code app://quickLogin?mobile=1} into the function
     * name (the host) and its query arguments. A web link (http or https), or a link with no host,
     * is not a function: its name is "unknown" and it is meant to be opened as a page.
     */
    public static Pair<String, Bundle> parseFunction(String url) {
        Uri uri = Uri.parse(url);
        Bundle args = new Bundle();
        // A repeated key keeps only its first value, because getQueryParameter returns the first
        // one.
        for (String key : uri.getQueryParameterNames()) {
            args.putString(key, uri.getQueryParameter(key));
        }
        String scheme = uri.getScheme();
        String name = uri.getHost();
        // A web link keeps its query arguments too; only its name becomes "unknown". A function
        // link keeps its host as the name.
        if (TextUtils.isEmpty(name) || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            name = "unknown";
        }
        return new Pair<>(name, args);
    }

    /**
     * Makes a configured link loadable in the web page: surrounding spaces are dropped and a link
     * without a scheme gets "https://".
     */
    public static String formatUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // Null and empty input come back exactly as given.
            return url;
        }
        String trimmed = url.trim();
        // Any "://" counts as having a scheme. Text without one is prefixed after trimming.
        if (!trimmed.contains("://")) {
            return "https://" + trimmed;
        }
        return trimmed;
    }

    /** The link as a Uri, for intents that open it in another app. */
    public static Uri toUri(String url) {
        return Uri.parse(url);
    }

    /**
     * The file path behind a picked image's uri: a file uri's own path, or the media store's
     * file column for a content uri. Null when there is none.
     */
    public static String getPath(Context context, Uri uri) {
        // A uri with no scheme is taken to be a plain path.
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // The try block closes the cursor on every path out, including the return inside it.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // This throws if the provider has no DATA column. An empty result falls through to
                // null.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return null;
    }
}
