/*
 * Fills MainLMActivity's injected members from an activity-level dependency graph held by an
 * ActivityComponentManager. The constructor registers a context-available listener, so inject runs
 * while super.onCreate is under way, before any code that follows that call in the subclass. The
 * injected flag turns later inject calls into no-ops. The same manager sets up saved-state holders
 * in onCreate and clears them in onDestroy, and the default view-model factory is routed through
 * it.
 */
package com.zalvomex;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainLMActivity extends ComponentActivity implements GeneratedComponentManagerHolder {
  private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

  private boolean injected = false;

  Hilt_MainLMActivity() {
    // Registering here, rather than in onCreate, lets injection happen before the subclass body of
    // onCreate can read an injected field.
    addOnContextAvailableListener(context -> inject());
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Saved-state holders are set up only when the application object is a
    // GeneratedComponentManager; otherwise this step is skipped.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy, so the holders are still in place while the superclass tears
    // down.
    componentManager().clearSavedStateHandleHolders();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final ActivityComponentManager componentManager() {
    return componentManager;
  }

  protected void inject() {
    // The flag is set before the injector call, so a second context-available callback cannot
    // inject twice.
    if (!injected) {
      injected = true;
      ((MainLMActivity_GeneratedInjector) this.generatedComponent()).injectMainLMActivity(UnsafeCasts.<MainLMActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the activity's own factory, so view models that are not handled by the graph still
    // come from the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
