package com.app.bfb.start_up.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.app.bfb.R;
import com.app.bfb.base.BaseActivity;
import com.app.bfb.base.entities.BasicInfo;
import com.app.bfb.register_login.activity.RegisterActivityV2;
import com.app.bfb.register_login.widget.dialog.InviteRegisterDialog;
import com.app.bfb.start_up.entities.VersionsInfo;
import com.app.bfb.start_up.fragment.HomeFragmentV2;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiCallback;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.DialogListener;
import unnamed.NewVersionEvent;
import unnamed.TextHolder;

/**
 * The launcher: shows the home page and checks for a newer version once at start. A newer
 * version is posted as a sticky NewVersionEvent, which the settings page's update row waits for.
 * An invite code scanned while logged out comes back as a TextHolder and is offered for
 * registration in the InviteRegisterDialog.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After recreation the fragment manager restores
        // HomeFragmentV2 itself, so adding it again would stack a second copy. The version check
        // also runs once, not on every rotation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_main_container, new HomeFragmentV2())
                    .commit();
            checkVersion();
        }
        // Registration happens on every create, so a recreated activity still receives invite
        // codes. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The handler is delivered on the main thread because it builds and shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteCode(TextHolder inviteCode) {
        new InviteRegisterDialog(this, inviteCode.getValue(), new DialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                RegisterActivityV2.start(MainActivity.this, 2);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    private void checkVersion() {
        Map<String, String> params = new TreeMap<>();
        params.put("version", AppUtils.getVersionName(this));
        ApiService.getInstance().checkVersion(params, new ApiCallback<BasicInfo<VersionsInfo>>() {
            @Override
            public void onSuccess(BasicInfo<VersionsInfo> info) {
                // Any other code, like onFailure, posts nothing, so no update is offered.
                if (info.code == 200) {
                    // The event is sticky, so a settings page that registers after this answer
                    // still receives it.
                    EventBus.getDefault().postSticky(new NewVersionEvent(info.data));
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
