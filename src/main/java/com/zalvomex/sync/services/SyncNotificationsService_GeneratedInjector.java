/*
 * Declares the call that Hilt_SyncNotificationsService.inject() uses to inject the service.
 */
package com.zalvomex.sync.services;

public interface SyncNotificationsService_GeneratedInjector {
  void injectSyncNotificationsService(SyncNotificationsService syncNotificationsService);
}
