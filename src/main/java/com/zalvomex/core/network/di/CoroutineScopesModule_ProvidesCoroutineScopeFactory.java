/*
 * A static bridge that calls the Kotlin module object's singleton to build a scope on the given
 * dispatcher.
 */
package com.zalvomex.core.network.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopesModule_ProvidesCoroutineScopeFactory {
  public static CoroutineScope providesCoroutineScope(CoroutineDispatcher dispatcher) {
    return CoroutineScopesModule.INSTANCE.providesCoroutineScope(dispatcher);
  }
}
