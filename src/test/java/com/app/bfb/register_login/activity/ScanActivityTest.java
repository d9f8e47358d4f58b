/*
 * Tests ScanActivity with real QR images. scanAlbumImage grants the permissions, opens the page,
 * renders a QR code with ZXing into a 300 by 300 PNG in the cache directory and returns it as the
 * album pick, then waits for a toast, a dialog or the page finishing. The tests cover the camera
 * preview and a refused permission, images with no code or a foreign code, and how an invite code
 * is handed on. It goes back as an activity result for a caller that passed type register, is
 * posted as a TextHolder when logged out, or goes through the server's referrer check when logged
 * in. The test instance subscribes to EventBus only in the test that needs it.
 */
package com.app.bfb.register_login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.user_setting.activity.ChangeReferrerVerifyActivityV2;
import com.app.bfb.user_setting.activity.ReferrerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.TestSupport;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import unnamed.TextHolder;

/**
 * The scan page: camera permission, album images decoded for real, the invite-code outcomes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {
    /**
     * The invite link the page accepts: it holds both uid= and uidcode=, and M7P3R is the code the
     * tests expect taken from it.
     */
    private static final String INVITE = "https://example.com/i?appname=akb&uid=1002&uidcode=M7P3R";

    private BackendServer server;
    private ScanActivity activity;
    /**
     * Filled by onText only after a test has registered this instance on EventBus.
     */
    private final List<TextHolder> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onText(TextHolder holder) {
        posted.add(holder);
    }

    private void grantAll() {
        // Grants camera and storage together; a test that skips this sees the camera refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class);
        // The tests pass type register for a caller waiting on a result and null otherwise;
        // getStringExtra reads a null extra back as null.
        activity = Robolectric.buildActivity(ScanActivity.class, intent.putExtra("type", type)).setup().get();
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page, picks a PNG of a QR code of text (blank for null) in the album, and waits. */
    private void scanAlbumImage(String type, String text) throws Exception {
        grantAll();
        open(type);
        // The bitmap starts all white, so a null text leaves a blank picture with no code to find.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            // encode scales the code to 300 by 300, so each matrix cell maps to one bitmap pixel
            // and every set cell is painted black.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(activity.findViewById(R.id.photo_album));
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the pick result to the page as if the gallery had returned it, with
        // a file uri to the saved PNG.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // decoded off the main thread; the outcome is a toast, a dialog (hint or loading) or the end
        TestSupport.waitFor(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() != null
                || ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Reads a text view in the latest dialog; the id must exist there and be a TextView.
     */
    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void grantedCameraShowsPreview() {
        grantAll();
        open(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zxingview).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.back_btn1).getVisibility());
    }

    @Test
    public void deniedCameraExplainsThenOpensAppSettings() throws Exception {
        // Without grantAll the camera permission is refused, so the preview stays hidden and an
        // explanation dialog is showing.
        open(null);
        assertEquals(View.GONE, activity.findViewById(R.id.zxingview).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the user refuses in the system prompt that PermissionUtils opens
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> promptClass = (Class<Activity>) Class.forName(prompt.getComponent().getClassName());
        // The denied result is given to the prompt activity directly, and that activity is then
        // taken down so its outcome reaches the page.
        ActivityController<Activity> promptController = Robolectric.buildActivity(promptClass, prompt).setup();
        promptController.get().onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        promptController.pause().stop().destroy();
        // Idling 800 ms of looper time lets delayed work run before the dialog's button text and
        // the second back button are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));

        assertEquals("去开启", dialogText(R.id.tv_confirm));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.back_btn1).getVisibility());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent names this app's package through a package: data uri.
        assertEquals("package:com.app.bfb", settings.getDataString());
    }

    @Test
    public void albumImageWithoutCodeToasts() throws Exception {
        // A null type and a null text give a blank image, so the page toasts and stays open.
        scanAlbumImage(null, null);
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void albumForeignCodeAsksToOpenLink() throws Exception {
        // A readable code that is not an invite brings a dialog; its confirm opens the link
        // outside the app and finishes the page.
        scanAlbumImage(null, "https://example.org/page");
        assertEquals("二维码不是星河邀请海报", dialogText(R.id.tv_title));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/page", view.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumInviteCodeGoesBackToWaitingCaller() throws Exception {
        // With type register, the code goes back to the caller as the inviteCode result extra.
        scanAlbumImage("register", INVITE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("M7P3R", shadowOf(activity).getResultIntent().getStringExtra("inviteCode"));
    }

    @Test
    public void albumInviteCodeLoggedOutIsPosted() throws Exception {
        // Registering before the scan lets onText catch the TextHolder the page posts; exactly one
        // event with value M7P3R is expected.
        EventBus.getDefault().register(this);
        scanAlbumImage(null, INVITE);
        assertTrue(activity.isFinishing());
        assertEquals(1, posted.size());
        assertEquals("M7P3R", posted.get(0).getValue());
    }

    @Test
    public void albumInviteCodeLoggedInChecksReferrer() throws Exception {
        // Logged in, the code is sent to the server's check_tjr path before any screen opens.
        TestSupport.login(server, "zhangsan");
        scanAlbumImage(null, INVITE);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // findFirst().get() throws when no check request was made, so the test fails at this line.
        BackendServer.Request check = server.requests.stream()
                .filter(r -> r.path.equals("/app/v3/check_tjr")).findFirst().get();
        assertEquals("M7P3R", check.param("tjr"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeReferrerVerifyActivityV2.class.getName(), next.getComponent().getClassName());
        // The mobile extra comes from the logged-in user's record on the server.
        assertEquals("13800138000", next.getStringExtra("mobile"));
        // the verification page's return closes the scan page
        shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());

        // no change allowed: the current referrer is shown and the scan page stays
        server.userWhere("id", "1001").addProperty("updateTjr", 0);
        // After the user record on the server is edited to updateTjr 0, a new page is opened and
        // given the code directly through onScanQRCodeSuccess, skipping the album.
        open(null);
        activity.onScanQRCodeSuccess(INVITE);
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent referrer = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReferrerActivity.class.getName(), referrer.getComponent().getClassName());
        assertEquals("M7P3R", referrer.getStringExtra("inviteCode"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void flashlightTogglesAndBackCloses() throws Exception {
        grantAll();
        open(null);
        // mFlashlightOn is a private field of the scanner view, read by reflection after each tap
        // to check the light state.
        Field on = QRCodeView.class.getDeclaredField("mFlashlightOn");
        on.setAccessible(true);
        click(activity.findViewById(R.id.flashlight));
        assertTrue(on.getBoolean(activity.findViewById(R.id.zxingview)));
        click(activity.findViewById(R.id.flashlight));
        assertFalse(on.getBoolean(activity.findViewById(R.id.zxingview)));
        click(activity.findViewById(R.id.back_btn));
        assertTrue(activity.isFinishing());
    }

    /** uidcode: the value after "=" of the last "&" segment holding "uidcode="; none gives null. */
    @Test
    public void uidcodeRule() {
        grantAll();
        open("register");
        // Trace: the segments holding uidcode= are uidcode=A1 and uidcode=K9; the last one wins,
        // giving K9, while x=1 and appname=akb hold no uidcode= and are ignored.
        activity.onScanQRCodeSuccess("uid=7&uidcode=A1&x=1&uidcode=K9&appname=akb");
        assertEquals("K9", shadowOf(activity).getResultIntent().getStringExtra("inviteCode"));

        open("register");
        // uid= is present but no segment holds uidcode=, so the page still returns to the caller
        // and finishes, with a null inviteCode.
        activity.onScanQRCodeSuccess("https://example.com/?appname=akb&uid=7");
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent().getStringExtra("inviteCode"));

        // without "uid=" it is a foreign code: a waiting caller gets a toast and scanning goes on
        open("register");
        // The text "uidcode=" does not contain "uid=", so this link counts as foreign even though
        // it carries a code.
        activity.onScanQRCodeSuccess("https://example.com/?appname=akb&uidcode=K9");
        assertEquals("请扫描星河App邀请海报", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
