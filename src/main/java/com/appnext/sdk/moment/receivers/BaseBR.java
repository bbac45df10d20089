package com.appnext.sdk.moment.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appnext.sdk.moment.logic.preferences.LibrarySettings;

/**
 * Basic BroadcastReceiver
 *
 */
public class BaseBR extends BroadcastReceiver {

    @SuppressWarnings("unused")
    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses call this first, so library settings are initialised before they look up
        // config data.
        LibrarySettings.getInstance().init(context);
    }
}
