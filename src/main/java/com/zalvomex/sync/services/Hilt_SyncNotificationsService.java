/*
 * Base of SyncNotificationsService that supplies its dependencies from a per-service component.
 * onCreate injects before calling super.onCreate(). A subclass that calls super.onCreate() first
 * can therefore use its injected fields straight afterwards.
 */
package com.zalvomex.sync.services;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SyncNotificationsService extends Service implements GeneratedComponentManagerHolder {
  private final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    return componentManager;
  }

  protected void inject() {
    // The flag keeps repeated inject() calls from injecting the same instance twice.
    if (!injected) {
      injected = true;
      ((SyncNotificationsService_GeneratedInjector) this.generatedComponent()).injectSyncNotificationsService(UnsafeCasts.<SyncNotificationsService>unsafeCast(this));
    }
  }
}
