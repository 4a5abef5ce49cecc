/*
 * A static bridge that returns the Default dispatcher through the Kotlin module object's
 * singleton.
 */
package com.zalvomex.core.network.di;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvidesDefaultDispatcherFactory {
  public static CoroutineDispatcher providesDefaultDispatcher() {
    return DispatchersModule.INSTANCE.providesDefaultDispatcher();
  }
}
