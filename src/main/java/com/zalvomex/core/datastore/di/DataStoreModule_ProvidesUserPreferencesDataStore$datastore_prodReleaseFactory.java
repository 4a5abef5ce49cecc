/*
 * Static entry point that forwards its four arguments unchanged to DataStoreModule's single
 * instance and returns the DataStore that call builds. It keeps no state, so each call creates a
 * new store, and keeping one store per file is left to whoever calls it.
 */
package com.zalvomex.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.zalvomex.core.datastore.UserPreferences;
import com.zalvomex.core.datastore.UserPreferencesSerializer;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class DataStoreModule_ProvidesUserPreferencesDataStore$datastore_prodReleaseFactory {
  public static DataStore<UserPreferences> providesUserPreferencesDataStore$datastore_prodRelease(
      Context context, CoroutineDispatcher ioDispatcher, CoroutineScope scope,
      UserPreferencesSerializer userPreferencesSerializer) {
    return DataStoreModule.INSTANCE.providesUserPreferencesDataStore(context, ioDispatcher, scope,
        userPreferencesSerializer);
  }
}
