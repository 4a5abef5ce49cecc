/*
 * Dagger factory that builds a MainActivityViewModel from four providers. create stores the
 * providers, and each get call asks every provider for a value and hands them to newInstance.
 * newInstance can also build the view model from dependencies that are already resolved, with no
 * providers involved.
 */
package com.zalvomex;

import com.zalvomex.core.data.repository.UserDataRepository;
import com.zalvomex.core.data.util.SyncManager;
import com.zalvomex.core.domain.SettingsUseCaseFactory;
import com.zalvomex.core.domain.StartUpUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<UserDataRepository> userDataRepositoryProvider;

  private final Provider<StartUpUseCase> startUpUseCaseProvider;

  private final Provider<SettingsUseCaseFactory> settingsUseCaseFactoryProvider;

  private final Provider<SyncManager> syncManagerProvider;

  /**
   * Reached only through create; the four providers are stored as given, with no null check.
   */
  private MainActivityViewModel_Factory(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<StartUpUseCase> startUpUseCaseProvider,
      Provider<SettingsUseCaseFactory> settingsUseCaseFactoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    this.userDataRepositoryProvider = userDataRepositoryProvider;
    this.startUpUseCaseProvider = startUpUseCaseProvider;
    this.settingsUseCaseFactoryProvider = settingsUseCaseFactoryProvider;
    this.syncManagerProvider = syncManagerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // All four providers are read again on every call, so a provider that yields new objects gives
    // each view model its own copies.
    return newInstance(userDataRepositoryProvider.get(), startUpUseCaseProvider.get(), settingsUseCaseFactoryProvider.get(), syncManagerProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<UserDataRepository> userDataRepositoryProvider,
      Provider<StartUpUseCase> startUpUseCaseProvider,
      Provider<SettingsUseCaseFactory> settingsUseCaseFactoryProvider,
      Provider<SyncManager> syncManagerProvider) {
    return new MainActivityViewModel_Factory(userDataRepositoryProvider, startUpUseCaseProvider, settingsUseCaseFactoryProvider, syncManagerProvider);
  }

  /**
   * Argument order must match the MainActivityViewModel constructor: repository, start-up use
   * case, settings use-case factory, sync manager.
   */
  public static MainActivityViewModel newInstance(UserDataRepository userDataRepository,
      StartUpUseCase startUpUseCase, SettingsUseCaseFactory settingsUseCaseFactory,
      SyncManager syncManager) {
    return new MainActivityViewModel(userDataRepository, startUpUseCase, settingsUseCaseFactory, syncManager);
  }
}
