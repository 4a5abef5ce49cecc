/*
 * Fills seven fields of a MainLMActivity from providers passed to create. injectMembers resolves
 * six providers immediately and writes each value straight into the activity. JankStats is wrapped
 * in a lazy holder, so it is built only when the activity first asks for it. Each static inject
 * method sets one field and can also be called on its own.
 */
package com.zalvomex;

import androidx.metrics.performance.JankStats;

import com.zalvomex.core.analytics.AnalyticsHelper;
import com.zalvomex.core.data.util.ILedManager;
import com.zalvomex.core.data.util.NetworkMonitor;
import com.zalvomex.core.data.util.SyncManager;
import com.zalvomex.core.domain.SettingsUseCaseFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class MainLMActivity_MembersInjector implements MembersInjector<MainLMActivity> {
  private final Provider<JankStats> statsProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<SyncManager> syncManagerProvider;

  private final Provider<ILedManager> ledManagerProvider;

  private final Provider<IUpdateManager> updateManagerProvider;

  private final Provider<SettingsUseCaseFactory> settingsUseCaseFactoryProvider;

  /**
   * Reached only through create; the seven providers are stored unchecked and read on every
   * injectMembers call.
   */
  private MainLMActivity_MembersInjector(Provider<JankStats> statsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SyncManager> syncManagerProvider,
      Provider<ILedManager> ledManagerProvider, Provider<IUpdateManager> updateManagerProvider,
      Provider<SettingsUseCaseFactory> settingsUseCaseFactoryProvider) {
    this.statsProvider = statsProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.syncManagerProvider = syncManagerProvider;
    this.ledManagerProvider = ledManagerProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.settingsUseCaseFactoryProvider = settingsUseCaseFactoryProvider;
  }

  @Override
  public void injectMembers(MainLMActivity instance) {
    // DoubleCheck.lazy wraps the provider, so JankStats is created on the first get of the Lazy
    // and the same object is returned afterwards, which lets the activity put off building it.
    injectLazyStats(instance, DoubleCheck.lazy(statsProvider));
    // The other six providers are resolved now, in this order, so if building one throws,
    // injection stops and the fields after it stay unset.
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectSyncManager(instance, syncManagerProvider.get());
    injectLedManager(instance, ledManagerProvider.get());
    injectUpdateManager(instance, updateManagerProvider.get());
    injectSettingsUseCaseFactory(instance, settingsUseCaseFactoryProvider.get());
  }

  /**
   * Each call returns a new injector over the given providers, typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<MainLMActivity> create(Provider<JankStats> statsProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider, Provider<SyncManager> syncManagerProvider,
      Provider<ILedManager> ledManagerProvider, Provider<IUpdateManager> updateManagerProvider,
      Provider<SettingsUseCaseFactory> settingsUseCaseFactoryProvider) {
    return new MainLMActivity_MembersInjector(statsProvider, networkMonitorProvider, analyticsHelperProvider, syncManagerProvider, ledManagerProvider, updateManagerProvider, settingsUseCaseFactoryProvider);
  }

  /**
   * Each inject method assigns directly to a field of the activity, so those fields must not be
   * private; calling one twice just overwrites the earlier value.
   */
  public static void injectLazyStats(MainLMActivity instance, Lazy<JankStats> lazyStats) {
    instance.lazyStats = lazyStats;
  }

  public static void injectNetworkMonitor(MainLMActivity instance, NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectAnalyticsHelper(MainLMActivity instance,
      AnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }

  public static void injectSyncManager(MainLMActivity instance, SyncManager syncManager) {
    instance.syncManager = syncManager;
  }

  public static void injectLedManager(MainLMActivity instance, ILedManager ledManager) {
    instance.ledManager = ledManager;
  }

  public static void injectUpdateManager(MainLMActivity instance, IUpdateManager updateManager) {
    instance.updateManager = updateManager;
  }

  public static void injectSettingsUseCaseFactory(MainLMActivity instance,
      SettingsUseCaseFactory settingsUseCaseFactory) {
    instance.settingsUseCaseFactory = settingsUseCaseFactory;
  }
}
