/*
 * Checks the order in which AppDetailsOpener tries pages: first the details page for a package,
 * then the list of all apps, and finally a toast. With activity checking on, an intent that no
 * registered activity resolves throws, as it would on a device. Each test therefore chooses which
 * settings pages exist through installSettingsPage and then reads the intents that were started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/**
 * AppDetailsOpener opens the app details page, and falls back when no activity answers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDetailsOpenerTest {

    private Application app;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        // The shadow application records every activity start, and getNextStartedActivity consumes
        // those records one at a time.
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // Intents that no installed activity resolves throw ActivityNotFoundException, as on a device.
        shadowApp.checkActivities(true);
    }

    /**
     * Registers a settings activity that answers action. Its class name comes from the action's
     * hash, so different actions get different components.
     */
    private void installSettingsPage(String action, String scheme) {
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName page = new ComponentName("com.android.settings", "com.android.settings." + action.hashCode());
        pm.addActivityIfNotPresent(page);
        IntentFilter filter = new IntentFilter(action);
        // An implicit start only matches filters that carry CATEGORY_DEFAULT, so without this line
        // the page would never resolve.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // With the "package" scheme, a data URI such as "package:com.example.shop" matches the
        // filter.
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        pm.addIntentFilterForActivity(page, filter);
    }

    @Test
    public void opensDetailsPageOfThePackage() {
        installSettingsPage(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package");

        AppDetailsOpener.openAppDetails(app, "com.example.shop");

        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.shop", started.getDataString());
        // NEW_TASK is required because the start comes from an application context, not from an
        // Activity.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Only one start is expected: once the details page opens, no fallback follows.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void fallsBackToAppListWhenDetailsPageIsMissing() {
        installSettingsPage(Settings.ACTION_APPLICATION_SETTINGS, null);

        AppDetailsOpener.openAppDetails(app, null);

        Intent started = shadowApp.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_SETTINGS, started.getAction());
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void endsInToastWhenNoSettingsPageAnswers() {
        // No page is installed, so every attempt throws and only the toast is left.
        AppDetailsOpener.openAppDetails(app, "com.example.shop");

        assertNull(shadowApp.getNextStartedActivity());
        assertEquals("无法打开设置，请手动进入设置", ShadowToast.getTextOfLatestToast());
    }
}
