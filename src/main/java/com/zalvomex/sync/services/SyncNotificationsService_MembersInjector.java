/*
 * Static helper that assigns a SyncManager to a service's syncManager field; the private
 * constructor prevents instances.
 */
package com.zalvomex.sync.services;

import com.zalvomex.core.data.util.SyncManager;

public final class SyncNotificationsService_MembersInjector {
  private SyncNotificationsService_MembersInjector() {
  }

  public static void injectSyncManager(SyncNotificationsService instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }
}
