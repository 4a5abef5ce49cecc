package com.zalvomex.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.UserManager;

import androidx.activity.ComponentActivity;

import com.zalvomex.ApiHelper;
import com.zalvomex.core.database.DatabaseModule;

/**
 * Runs before the main activity. Brings a database kept in device-protected storage into the
 * app's own (credential-protected) storage, then calls {@link #onReady()} and finishes. That
 * storage opens only once the user has unlocked the device, so a locked start waits for
 * ACTION_USER_UNLOCKED.
 */
public class MigrateDbActivity extends ComponentActivity {
  private BroadcastReceiver unlockReceiver;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    UserManager userManager = getSystemService(UserManager.class);
    if (userManager != null && !userManager.isUserUnlocked()) {
      unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          unregisterReceiver(this);
          unlockReceiver = null;
          migrate();
        }
      };
      ApiHelper.registerReceiver(this, unlockReceiver,
          new IntentFilter(Intent.ACTION_USER_UNLOCKED), Context.RECEIVER_NOT_EXPORTED);
    } else {
      migrate();
    }
  }

  @Override
  protected void onDestroy() {
    if (unlockReceiver != null) {
      unregisterReceiver(unlockReceiver);
      unlockReceiver = null;
    }
    super.onDestroy();
  }

  private void migrate() {
    // An existing database of the app's own is never replaced.
    Context deviceStorage = createDeviceProtectedStorageContext();
    String name = DatabaseModule.DATABASE_NAME;
    if (deviceStorage.getDatabasePath(name).exists() && !getDatabasePath(name).exists()) {
      moveDatabaseFrom(deviceStorage, name);
    }
    onReady();
    finish();
  }

  /**
   * Called once, when the database is in place.
   */
  protected void onReady() {
  }
}
