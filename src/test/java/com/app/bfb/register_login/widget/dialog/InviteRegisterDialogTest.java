/*
 * Tests the invite-registration dialog that MainActivity shows when a TextHolder carrying an
 * invite code is posted on the default EventBus. The dialog shows the code, stores it in
 * MainApplication.appData, asks check_tjr for the inviter and loads the inviter's avatar with
 * Glide. The test then checks that the close button dismisses it and that the register button
 * dismisses it and starts RegisterActivityV2. The server is started inside the test, and tearDown
 * stops it.
 */
package com.app.bfb.register_login.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.app.bfb.R;
import com.app.bfb.base.MainApplication;
import com.app.bfb.register_login.activity.RegisterActivityV2;
import com.app.bfb.start_up.activity.MainActivity;

import backend.BackendServer;
import backend.TestSupport;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.TextHolder;

@RunWith(RobolectricTestRunner.class)
public class InviteRegisterDialogTest {
    private BackendServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    private InviteRegisterDialog scanInviteCode(String code) {
        // what ScanActivity posts for a logged-out user who scanned an invite poster
        EventBus.getDefault().post(new TextHolder(code));
        // Assumes the newest dialog is the one the post opened; any other dialog fails the cast.
        return (InviteRegisterDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void scannedCodeIsShownWithInviterAvatarAndOfferedForRegistration() throws Exception {
        server = TestSupport.startServer();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        InviteRegisterDialog dialog = scanInviteCode("K9X2Q");
        assertEquals("K9X2Q", ((TextView) dialog.findViewById(R.id.tv_invite_code)).getText().toString());
        assertEquals("K9X2Q", MainApplication.appData.inviteCode);

        // the inviter's avatar (zhangsan's) is requested through check_tjr and loaded
        TestSupport.waitFor(() -> dialog.findViewById(R.id.iv_head)
                .getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != null);
        assertTrue(server.requests.stream().anyMatch(r -> r.path.equals("/app/v2/check_tjr")
                && "K9X2Q".equals(r.param("tjr"))));
        // The tag's text names the model, an address under the api.base.url system property.
        assertTrue(dialog.findViewById(R.id.iv_head).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
                .toString().contains("model=" + System.getProperty("api.base.url") + "img/avatar-1001.png"));

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());

        InviteRegisterDialog again = scanInviteCode("K9X2Q");
        TestSupport.waitFor(() -> true);
        // Register dismisses the dialog and starts registration from the activity.
        again.findViewById(R.id.tv_register).performClick();
        assertFalse(again.isShowing());
        assertEquals(RegisterActivityV2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
