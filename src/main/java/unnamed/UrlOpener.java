package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link outside the app, in the browser or the app that handles it.
 */
public class UrlOpener {

    /**
     * Throws ActivityNotFoundException when no installed app handles the link.
     */
    public static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
