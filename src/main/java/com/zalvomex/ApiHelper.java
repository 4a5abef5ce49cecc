/*
 * Thin static wrappers: registerReceiver passes the receiver, filter and flags to the given
 * activity and returns its result unchanged, createNotificationChannel builds a channel from its
 * three arguments, and noop does nothing.
 */
package com.zalvomex;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.zalvomex.ui.MigrateDbActivity;

public final class ApiHelper {

    public static void noop() {}

    public static Intent registerReceiver(
            MigrateDbActivity context,
            BroadcastReceiver receiver,
            IntentFilter filter,
            int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }

    public static NotificationChannel createNotificationChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
