package com.zalvomex.core.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.zalvomex.sync.utils.Utils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AnalyticsModule {
    companion object {
        @Provides
        @Singleton
        fun provideFirebaseAnalytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(Utils.appContext)
    }
}
