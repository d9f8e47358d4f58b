package backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.util.function.BooleanSupplier;

/** Shared by the tests: the backend stand-in on loopback, and waiting for its answers. */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend stand-in and points the app's base URL at it. Also re-enables the bound
     * views' clicks: a test that ends right after a click leaves ButterKnife's debounce switched off.
     */
    public static BackendServer startServer() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        BackendServer server = new BackendServer();
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds (the network answers arrive on it). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
