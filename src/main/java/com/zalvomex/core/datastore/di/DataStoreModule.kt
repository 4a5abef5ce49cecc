/*
 * Builds a DataStore of the UserPreferences type that NiaPreferencesDataSource takes, encoded by
 * UserPreferencesSerializer and backed by user_preferences.pb.
 */
package com.zalvomex.core.datastore.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import com.zalvomex.core.datastore.UserPreferences
import com.zalvomex.core.datastore.UserPreferencesSerializer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * The store runs in the given scope with its dispatcher replaced by ioDispatcher. Its file work
 * therefore runs on that dispatcher and is cancelled along with scope.
 */
object DataStoreModule {
    /** One store per file and process: the binding must stay a singleton. */
    fun providesUserPreferencesDataStore(
        context: Context,
        ioDispatcher: CoroutineDispatcher,
        scope: CoroutineScope,
        userPreferencesSerializer: UserPreferencesSerializer,
    ): DataStore<UserPreferences> = DataStoreFactory.create(
        serializer = userPreferencesSerializer,
        scope = CoroutineScope(scope.coroutineContext + ioDispatcher),
    ) {
        // dataStoreFile places this name in a datastore folder under the app's files directory.
        context.dataStoreFile("user_preferences.pb")
    }
}
