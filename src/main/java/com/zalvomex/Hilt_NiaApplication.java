/*
 * Builds the application-wide dependency graph and injects NiaApplication's fields during
 * onCreate. The component manager holds a supplier and builds the singleton graph on the first
 * generatedComponent call, with the application itself as context. hiltInternalInject casts that
 * graph to NiaApplication_GeneratedInjector and fills the fields once, guarded by the injected
 * flag.
 */
package com.zalvomex;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NiaApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The builder runs only when the manager first needs the graph, not when this field is
   * initialised.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerNiaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_NiaApplication.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are set once control returns to
    // NiaApplication.onCreate, which then uses deviceAdmin.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // Keeps a second call from injecting the fields again.
    if (!injected) {
      injected = true;
      ((NiaApplication_GeneratedInjector) generatedComponent()).injectNiaApplication(UnsafeCasts.<NiaApplication>unsafeCast(this));
    }
  }
}
