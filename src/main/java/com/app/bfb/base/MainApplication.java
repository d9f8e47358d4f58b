package com.app.bfb.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import unnamed.NetworkStateEvent;
import unnamed.PopupTask;

public class MainApplication extends Application {
    public static MainApplication instance;
    public static Context context;
    /** The captcha page url, cached after the first configuration fetch. */
    public static String captchaUrl;
    /** The scan page's layout choice; "1" picks the alternative container. */
    public static String layoutMode;
    /** Data kept for the whole run. */
    public static final AppData appData = new AppData();
    /** The user's privacy flags (1 = hidden), copied in by the settings page. */
    public static int orderHistoryHide;
    public static int balanceHide;
    public static int withdrawalHide;

    private final PopupTask popupManager = new PopupTask();

    public static class AppData {
        /** The invite code of the last invite-register prompt, used when registering. */
        public String inviteCode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the static handles are ready before any other init step.
        instance = this;
        context = getApplicationContext();
        // Initialised before watchNetwork, whose onLost handler calls NetworkUtils.
        Utils.init(this);
        // Cleared first so exactly one Android adapter prints each log line.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        watchNetwork();
    }

    /**
     * The popup queue shared by all screens.
     */
    public PopupTask getPopupManager() {
        return popupManager;
    }

    /**
     * Posts a NetworkStateEvent each time a network comes or goes.
     */
    private void watchNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The callbacks run on a ConnectivityManager thread, so these events are posted off the
        // main thread.
        manager.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                EventBus.getDefault().post(new NetworkStateEvent(true));
            }

            @Override
            public void onLost(Network network) {
                // Another network may still be up when one is lost, so the event carries the
                // current state rather than a plain false.
                EventBus.getDefault().post(new NetworkStateEvent(NetworkUtils.isConnected()));
            }
        });
    }
}
