/*
 * Boots the app under Robolectric against a local BackendServer, opens one activity chosen by
 * system properties, and reports what happened: the requests the server received, any sticky
 * new-version event, every visible text, and a PNG of the screen. The start method drives the
 * whole run. settle keeps the main looper turning until the server sees no new traffic, so answers
 * and images land before the screen is read. printTexts walks the view tree recursively, and a
 * showing dialog is printed and then drawn over the screen bitmap. The server is stopped in a
 * finally block whatever fails.
 */
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bfb.base.MainApplication;
import com.app.bfb.start_up.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.NewVersionEvent;

/**
 * Starts the app under Robolectric against the backend stand-in (not a test: its name keeps it out
 * of the normal test run). Run it with
 * {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}, optionally with
 * -Dstart.activity=<class> (default: the launcher), -Dstart.extras=key=value,... (string extras),
 * -Dstart.user=<ddusername> (logged in first) and -Dstart.png=<file> (default target/start.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        int port = server.start();
        try {
            System.out.println("backend stand-in: http://127.0.0.1:" + port + "/");
            String user = System.getProperty("start.user", "");
            // An empty start.user, the default, skips login, so the app opens signed out;
            // otherwise TestSupport.login finds the user by its ddusername field and saves a
            // session with a token the server issued.
            if (!user.isEmpty()) {
                TestSupport.login(server, user);
                System.out.println("logged in: " + user);
            }
            // Class.forName throws when the named class does not exist, and asSubclass throws
            // ClassCastException when it is not an Activity, so a bad start.activity ends the run
            // before any screen is built.
            Class<? extends Activity> screen = Class.forName(System.getProperty("start.activity",
                    MainActivity.class.getName())).asSubclass(Activity.class);
            Intent intent = new Intent(MainApplication.context, screen);
            // Each comma-separated item is split at its first '=', so a value may contain '=':
            // a=b=c gives extra a with value b=c. The default empty property yields one empty
            // item, and items with no '=' or a leading '=' (eq <= 0) are skipped, so a key is
            // never empty.
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle(server);
            System.out.println("screen: " + screen.getName());
            for (BackendServer.Request request : server.requests) {
                System.out.println("request: " + request.method + " " + request.path + " " + request.params);
            }
            NewVersionEvent newVersion = EventBus.getDefault().getStickyEvent(NewVersionEvent.class);
            if (newVersion != null) {
                System.out.println("new version posted: " + newVersion.getVersionsInfo().version);
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root, "  ");
            // The latest dialog may already have been dismissed, so it is reported and drawn only
            // while isShowing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog over it: " + dialog.getClass().getName());
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
            File png = new File(System.getProperty("start.png", "target/start.png"));
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (dialog != null && dialog.isShowing()) {
                // The dialog's own window, dimmed over the screen and centred as a device shows it.
                View window = dialog.getWindow().getDecorView();
                // This is black at alpha 0x99 (153 of 255), filled before the translate so the dim
                // covers the whole screen.
                canvas.drawColor(0x99000000);
                // Centring example: a 1080-pixel-wide screen and a 900-pixel-wide dialog window
                // move the canvas (1080 - 900) / 2 = 90 pixels right; the 2f divisor keeps odd
                // differences as half pixels.
                canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until no new request or image fetch has reached the stand-in for half a second. */
    private static void settle(BackendServer server) throws InterruptedException {
        // The 10-second cap ends the loop even when requests keep arriving; otherwise it ends
        // after 500 ms with an unchanged count.
        long end = System.currentTimeMillis() + 10000;
        // Starting at -1 makes the first pass always differ from the real count, which is at least
        // 0, and so restarts the quiet clock.
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            shadowOf(Looper.getMainLooper()).idle();
            // Requests and served images are summed into one count, so a new request or a new
            // image either restarts the 500 ms wait.
            if (server.requests.size() + server.imagesServed != seen) {
                seen = server.requests.size() + server.imagesServed;
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the text (or the hint of an empty field) of each shown text view, in layout order. */
    private static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, and a view with neither prints nothing;
            // newlines become spaces so each view stays on one output line.
            CharSequence shown = TextUtils.isEmpty(text.getText()) ? text.getHint() : text.getText();
            if (!TextUtils.isEmpty(shown)) {
                System.out.println(indent + shown.toString().replace('\n', ' '));
            }
        } else if (!TextUtils.isEmpty(view.getContentDescription())) {
            System.out.println(indent + "[" + view.getContentDescription() + "]");
        }
        // Children are printed with the same indent, so the output is a flat list in layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
