package backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import com.app.bfb.base.MainApplication;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

import unnamed.LoginSession;

/** Shared by the tests: the backend stand-in on loopback, its users and requests, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in and points the app's base URL at it. Also re-enables the bound
     * views' clicks: a test that ends right after a click leaves ButterKnife's debounce switched off.
     */
    public static BackendServer startServer() throws Exception {
        // Static field, so the reflective set takes null as its target instance.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        BackendServer server = new BackendServer();
        server.start();
        return server;
    }

    /** Logs the data user in, as a login does: the session holds a token the stand-in knows. */
    public static JsonObject login(BackendServer server, String name) {
        JsonObject user = server.userWhere("ddusername", name);
        // The token is issued by the server itself, so later requests from the app authenticate
        // against it.
        LoginSession.save(name, user.get("id").getAsString(), server.issueToken(user), MainApplication.context);
        return user;
    }

    /** How many requests have reached the path. */
    public static long requests(BackendServer server, String path) {
        // Locked on the list itself, so an add during counting cannot break the stream.
        synchronized (server.requests) {
            return server.requests.stream().filter(r -> r.path.equals(path)).count();
        }
    }

    /** Runs the main looper until the condition holds (the network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before idling, so one that already holds returns after just the
        // final idle.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends at the ten-second limit.
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped so that callers need not handle a checked exception.
                throw new IllegalStateException(e);
            }
        }
        // This final idle runs the work queued by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
