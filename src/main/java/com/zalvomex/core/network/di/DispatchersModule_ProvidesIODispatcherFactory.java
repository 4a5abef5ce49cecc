/*
 * A static bridge that returns the IO dispatcher through the Kotlin module object's singleton.
 */
package com.zalvomex.core.network.di;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatchersModule_ProvidesIODispatcherFactory {
  public static CoroutineDispatcher providesIODispatcher() {
    return DispatchersModule.INSTANCE.providesIODispatcher();
  }
}
