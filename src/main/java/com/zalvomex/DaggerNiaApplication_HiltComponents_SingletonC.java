/*
 * Builds and connects the app's dependency graph for Hilt. A singleton component is created once
 * from the application context, and nested builders create child components for retained activity
 * state, activities, fragments, views, view models and services; each builder hands its new
 * component references to every ancestor. Long-lived objects sit in SingletonCImpl behind
 * SwitchingProvider instances wrapped in DoubleCheck or SingleCheck, so each is built once on its
 * first get(). These include the Room database, coroutine scope, analytics, WebSocket manager,
 * realtime sync controller, calendar sync manager, data store and sensor manager. Most other
 * objects are built fresh on every call, including SocketSyncManager, repositories and use cases.
 * View models are looked up by class through a name-keyed provider map, and WorkManager workers
 * through assisted factories keyed by worker class name.
 */
package com.zalvomex;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.metrics.performance.JankStats;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import coil.ImageLoader;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalvomex.core.analytics.AnalyticsModule_Companion_ProvideFirebaseAnalyticsFactory;
import com.zalvomex.core.analytics.FirebaseAnalyticsHelper;
import com.zalvomex.core.data.di.ImageLoaderModule_ImageLoaderFactory;
import com.zalvomex.core.data.di.ImageLoaderModule_OkHttpCallFactoryFactory;
import com.zalvomex.core.data.repository.CompositeUserMeetingsResourceRepository;
import com.zalvomex.core.data.repository.OfflineFirstMeetingResourceRepository;
import com.zalvomex.core.data.repository.OfflineFirstRoomResourceRepository;
import com.zalvomex.core.data.repository.OfflineFirstUserDataRepository;
import com.zalvomex.core.data.repository.OfflineFirstVisitEmployeeRepository;
import com.zalvomex.core.data.util.ConnectivityManagerNetworkMonitor;
import com.zalvomex.core.data.util.ICalendarSyncManager;
import com.zalvomex.core.data.util.IUtils;
import com.zalvomex.core.data.util.IVisitSyncManager;
import com.zalvomex.core.data.util.SyncManager;
import com.zalvomex.core.database.AppRoomDatabase;
import com.zalvomex.core.database.DaosModule_ProvidesMeetingsDaoFactory;
import com.zalvomex.core.database.DaosModule_ProvidesMeetingsDaoSyncFactory;
import com.zalvomex.core.database.DaosModule_ProvidesRestrictionsDaoFactory;
import com.zalvomex.core.database.DaosModule_ProvidesRestrictionsDaoSyncFactory;
import com.zalvomex.core.database.DaosModule_ProvidesRoomsDaoFactory;
import com.zalvomex.core.database.DaosModule_ProvidesRoomsDaoSyncFactory;
import com.zalvomex.core.database.DaosModule_ProvidesVisitEmployeeDaoFactory;
import com.zalvomex.core.database.DaosModule_ProvidesVisitTenantDaoFactory;
import com.zalvomex.core.database.DatabaseModule_ProvidesNiaDatabaseFactory;
import com.zalvomex.core.database.dao.MeetingDao;
import com.zalvomex.core.database.dao.MeetingDaoSync;
import com.zalvomex.core.database.dao.RestrictionDao;
import com.zalvomex.core.database.dao.RestrictionDaoSync;
import com.zalvomex.core.database.dao.RoomDao;
import com.zalvomex.core.database.dao.RoomDaoSync;
import com.zalvomex.core.database.dao.VisitEmployeeDao;
import com.zalvomex.core.database.dao.VisitTenantDao;
import com.zalvomex.core.datastore.NiaPreferencesDataSource;
import com.zalvomex.core.datastore.UserPreferences;
import com.zalvomex.core.datastore.UserPreferencesSerializer;
import com.zalvomex.core.datastore.di.DataStoreModule_ProvidesUserPreferencesDataStore$datastore_prodReleaseFactory;
import com.zalvomex.core.domain.ActivationUseCase;
import com.zalvomex.core.domain.AskPinUseCase;
import com.zalvomex.core.domain.CentralConfigUiStateUseCase;
import com.zalvomex.core.domain.CreateEditMeetingUiStateUseCase;
import com.zalvomex.core.domain.ExportConfigUseCase;
import com.zalvomex.core.domain.GetAllRoomsUseCase;
import com.zalvomex.core.domain.GetMeetingsUiStateUseCase;
import com.zalvomex.core.domain.GetMultiRoomsTreeUseCase;
import com.zalvomex.core.domain.GetMultiRoomsUseCase;
import com.zalvomex.core.domain.GetRoomUiStateUseCase;
import com.zalvomex.core.domain.LegacyActivationUseCase;
import com.zalvomex.core.domain.LegacyCheckFreeMacUseCase;
import com.zalvomex.core.domain.LocalConfigUseCase;
import com.zalvomex.core.domain.LockDeviceUseCase;
import com.zalvomex.core.domain.ReloadCentralConfigUseCase;
import com.zalvomex.core.domain.ResetConfigUiStateUseCase;
import com.zalvomex.core.domain.RestartSocketConnectionUseCase;
import com.zalvomex.core.domain.SetSettingsUseCaseFactory;
import com.zalvomex.core.domain.SettingsUseCaseFactory;
import com.zalvomex.core.domain.StartUpUseCase;
import com.zalvomex.core.domain.TestLocalConfigUseCase;
import com.zalvomex.core.domain.UpdateRoomClearingStateUseCase;
import com.zalvomex.core.network.di.CoroutineScopesModule_ProvidesCoroutineScopeFactory;
import com.zalvomex.core.network.di.DispatchersModule_ProvidesDefaultDispatcherFactory;
import com.zalvomex.core.network.di.DispatchersModule_ProvidesIODispatcherFactory;
import com.zalvomex.di.ConfigurationManager;
import com.zalvomex.di.DeviceAdminManager;
import com.zalvomex.di.JankStatsModule_ProvidesJankStatsFactory;
import com.zalvomex.di.JankStatsModule_ProvidesOnFrameListenerFactory;
import com.zalvomex.di.JankStatsModule_ProvidesWindowFactory;
import com.zalvomex.feature.about.AboutViewModel;
import com.zalvomex.feature.about.AboutViewModel_HiltModules;
import com.zalvomex.feature.about.AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.about.AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.activation.LegacyActivationViewModel;
import com.zalvomex.feature.activation.LegacyActivationViewModel_HiltModules;
import com.zalvomex.feature.activation.LegacyActivationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.activation.LegacyActivationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.advanced_settings.AdvancedSettingsViewModel;
import com.zalvomex.feature.advanced_settings.AdvancedSettingsViewModel_HiltModules;
import com.zalvomex.feature.advanced_settings.AdvancedSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.advanced_settings.AdvancedSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.central_server_setup.CentralServerSetupViewModel;
import com.zalvomex.feature.central_server_setup.CentralServerSetupViewModel_HiltModules;
import com.zalvomex.feature.central_server_setup.CentralServerSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.central_server_setup.CentralServerSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.central_setup.CentralSetupViewModel;
import com.zalvomex.feature.central_setup.CentralSetupViewModel_HiltModules;
import com.zalvomex.feature.central_setup.CentralSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.central_setup.CentralSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.device_password.DevicePasswordViewModel;
import com.zalvomex.feature.device_password.DevicePasswordViewModel_HiltModules;
import com.zalvomex.feature.device_password.DevicePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.device_password.DevicePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.device_setup.DeviceSetupViewModel;
import com.zalvomex.feature.device_setup.DeviceSetupViewModel_HiltModules;
import com.zalvomex.feature.device_setup.DeviceSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.device_setup.DeviceSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.local_setup.LocalSetupViewModel;
import com.zalvomex.feature.local_setup.LocalSetupViewModel_HiltModules;
import com.zalvomex.feature.local_setup.LocalSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.local_setup.LocalSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel;
import com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel_HiltModules;
import com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.local_setup.multi_room_setup.MultiRoomSetupViewModel;
import com.zalvomex.feature.local_setup.multi_room_setup.MultiRoomSetupViewModel_HiltModules;
import com.zalvomex.feature.local_setup.multi_room_setup.MultiRoomSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.local_setup.multi_room_setup.MultiRoomSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.local_setup.password_setup.PasswordSetupViewModel;
import com.zalvomex.feature.local_setup.password_setup.PasswordSetupViewModel_HiltModules;
import com.zalvomex.feature.local_setup.password_setup.PasswordSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.local_setup.password_setup.PasswordSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.main.MainScreenViewModel;
import com.zalvomex.feature.main.MainScreenViewModel_HiltModules;
import com.zalvomex.feature.main.MainScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.main.MainScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.main.MinuteTickerModule_ProvideMinuteTickerFactory;
import com.zalvomex.feature.main.ScreenSaverOverrideModule;
import com.zalvomex.feature.multi.MinuteTickModule_ProvideMinuteTickFlowFactory;
import com.zalvomex.feature.multi.MultiScreenViewModel;
import com.zalvomex.feature.multi.MultiScreenViewModel_HiltModules;
import com.zalvomex.feature.multi.MultiScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.multi.MultiScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.new_meeting.NewMeetingViewModel;
import com.zalvomex.feature.new_meeting.NewMeetingViewModel_HiltModules;
import com.zalvomex.feature.new_meeting.NewMeetingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.new_meeting.NewMeetingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.nfc_register.NfcRegisterViewModel;
import com.zalvomex.feature.nfc_register.NfcRegisterViewModel_HiltModules;
import com.zalvomex.feature.nfc_register.NfcRegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.nfc_register.NfcRegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.server_setup.ServerSetupViewModel;
import com.zalvomex.feature.server_setup.ServerSetupViewModel_HiltModules;
import com.zalvomex.feature.server_setup.ServerSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.server_setup.ServerSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.view_schedule.ViewScheduleViewModel;
import com.zalvomex.feature.view_schedule.ViewScheduleViewModel_HiltModules;
import com.zalvomex.feature.view_schedule.ViewScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.view_schedule.ViewScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.feature.view_settings.ViewSettingsViewModel;
import com.zalvomex.feature.view_settings.ViewSettingsViewModel_HiltModules;
import com.zalvomex.feature.view_settings.ViewSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.zalvomex.feature.view_settings.ViewSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.zalvomex.sync.ConfigOrchestratorModule_ProvideConfigUpdateOrchestratorFactory;
import com.zalvomex.sync.ConfigOrchestratorModule_ProvideUpdateContextFactory;
import com.zalvomex.sync.common.ConfigUpdateOrchestrator;
import com.zalvomex.sync.common.IMailManager;
import com.zalvomex.sync.common.SyncJobScheduler;
import com.zalvomex.sync.common.UpdateContext;
import com.zalvomex.sync.sensors.SensorManager;
import com.zalvomex.sync.services.SyncNotificationsService;
import com.zalvomex.sync.services.SyncNotificationsService_MembersInjector;
import com.zalvomex.sync.status.ApiManager;
import com.zalvomex.sync.status.CalendarSyncManager;
import com.zalvomex.sync.status.DefaultRealtimeSyncController;
import com.zalvomex.sync.status.DefaultSyncJobScheduler;
import com.zalvomex.sync.status.LedManager;
import com.zalvomex.sync.status.SocketSyncManager;
import com.zalvomex.sync.status.VisitSyncManager;
import com.zalvomex.sync.status.WebSocketManager;
import com.zalvomex.sync.utils.Utils;
import com.zalvomex.sync.workers.CentralReloadSettingsWorker;
import com.zalvomex.sync.workers.CentralReloadSettingsWorker_AssistedFactory;
import com.zalvomex.sync.workers.CentralStatusWorker;
import com.zalvomex.sync.workers.CentralStatusWorker_AssistedFactory;
import com.zalvomex.sync.workers.EmailMeetingsWorker;
import com.zalvomex.sync.workers.EmailMeetingsWorker_AssistedFactory;
import com.zalvomex.sync.workers.MailManager;
import com.zalvomex.update.Updator;
import com.zalvomex.util.ProfileVerifierLogger;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.Call;

/**
 * Holds only static entry points and nested component classes; the private constructor stops
 * instantiation, so callers start from builder().
 */
public final class DaggerNiaApplication_HiltComponents_SingletonC {
  private DaggerNiaApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder each time; no component exists until build() is called with an
   * ApplicationContextModule set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required module before construction. Calling build() without
   * applicationContextModule fails in checkBuilderRequirement with an IllegalStateException
   * instead of producing a graph with no context.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // checkNotNull rejects null with a NullPointerException at the setter, so a null module is
      // caught here rather than later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Each call builds a new SingletonCImpl with its own cached providers, so two calls on one
     * Builder yield two independent graphs that share no single instances.
     */
    public NiaApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates the activity-retained child of the singleton component and keeps the parent
   * SingletonCImpl, so the retained component and everything below it can reach the
   * singleton-level providers.
   */
  private static final class ActivityRetainedCBuilder implements NiaApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Required before build(); if it was never set, checkBuilderRequirement throws instead of
      // constructing the component.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public NiaApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Builder for one activity's component. It is given the parent singleton and retained components
   * so that activity-level objects can reach both scopes. Each call to activityComponentBuilder()
   * returns a new builder and therefore a new ActivityCImpl.
   */
  private static final class ActivityCBuilder implements NiaApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NiaApplication_HiltComponents.ActivityC build() {
      // The Activity is mandatory because ActivityCImpl keeps it and reads it later to obtain the
      // window for JankStats.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builder for a fragment's component. It carries all three ancestors so the fragment component
   * can forward view-model factory lookups to its activity and create view components beneath
   * itself.
   */
  private static final class FragmentCBuilder implements NiaApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NiaApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views that live under a fragment. It needs the fragment component in addition to
   * the activity chain, unlike ViewCBuilder, which stops at the activity.
   */
  private static final class ViewWithFragmentCBuilder implements NiaApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NiaApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views hosted directly by an activity, with no fragment parent.
   */
  private static final class ViewCBuilder implements NiaApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NiaApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for one view model's component. Both the SavedStateHandle and the ViewModelLifecycle
   * must be set, and the handle becomes the first constructor argument of nearly every view model
   * built by ViewModelCImpl's SwitchingProvider.
   */
  private static final class ViewModelCBuilder implements NiaApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public NiaApplication_HiltComponents.ViewModelC build() {
      // Both checks run before construction, so a builder missing either value throws
      // IllegalStateException and no ViewModelCImpl is created.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service component, parented directly by the singleton with no activity scope in
   * between.
   */
  private static final class ServiceCBuilder implements NiaApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NiaApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment; it declares no bindings of its own here and only keeps
   * the ancestor chain.
   */
  private static final class ViewWithFragmentCImpl extends NiaApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Fragment-level component. It defines no providers and defers view-model factory creation to
   * its activity.
   */
  private static final class FragmentCImpl extends NiaApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the activity, so a fragment's view models are looked up in the same key set and
     * built under the same activity-retained parent as the activity's own view models.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Each call returns a new builder bound to this fragment component and its ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Component for a view hosted directly by an activity; it holds the ancestor references only.
   */
  private static final class ViewCImpl extends NiaApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Per-activity component. It owns the JankStats provider and builds the view-model factory for
   * the activity. It also injects MainLMActivity's fields from a mix of singleton-level cached
   * objects and freshly built ones.
   */
  private static final class ActivityCImpl extends NiaApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private final Activity activity;

    /**
     * A plain SwitchingProvider with id 0 and no cache of its own; MainLMActivity still gets a
     * single JankStats because injectMainLMActivity2 wraps this provider in DoubleCheck.lazy.
     */
    Provider<JankStats> providesJankStatsProvider;

    ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      // initialize runs after the fields are assigned; the provider it creates reads the activity
      // only when get() is called, so construction does not touch the window.
      initialize(activityParam);
    }

    /**
     * Resolves the window from this component's Activity on each call; case 0 of the nested
     * SwitchingProvider calls it when JankStats is built.
     */
    Window window() {
      return JankStatsModule_ProvidesWindowFactory.providesWindow(activityCImpl.activity);
    }

    /**
     * Builds a new SettingsUseCaseFactory per call, each with a new SocketSyncManager, Utils and
     * DeviceAdminManager. Only the cached providers those objects pull from are shared.
     */
    SettingsUseCaseFactory settingsUseCaseFactory() {
      return new SettingsUseCaseFactory(singletonCImpl.socketSyncManager(), new Utils(), singletonCImpl.deviceAdminManager());
    }

    // Keys are the lazy class-name strings of every Hilt view model
    Map<String, Boolean> keySetMapOfClassOfAndBoolean() {
      // The expected size of 20 matches the twenty puts below, one per view model, so the builder
      // never has to grow; each Boolean value comes from that view model's KeyModule.provide().
      return ImmutableMap.<String, Boolean>builderWithExpectedSize(20)
          .put(AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AboutViewModel_HiltModules.KeyModule.provide())
          .put(AdvancedSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AdvancedSettingsViewModel_HiltModules.KeyModule.provide())
          .put(CentralServerSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CentralServerSetupViewModel_HiltModules.KeyModule.provide())
          .put(CentralSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CentralSetupViewModel_HiltModules.KeyModule.provide())
          .put(DevicePasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DevicePasswordViewModel_HiltModules.KeyModule.provide())
          .put(DeviceSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DeviceSetupViewModel_HiltModules.KeyModule.provide())
          .put(LegacyActivationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LegacyActivationViewModel_HiltModules.KeyModule.provide())
          .put(LocalSetupDeviceSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocalSetupDeviceSetupViewModel_HiltModules.KeyModule.provide())
          .put(LocalSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LocalSetupViewModel_HiltModules.KeyModule.provide())
          .put(com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel_HiltModules.KeyModule.provide())
          .put(MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainActivityViewModel_HiltModules.KeyModule.provide())
          .put(MainScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainScreenViewModel_HiltModules.KeyModule.provide())
          .put(MultiRoomSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MultiRoomSetupViewModel_HiltModules.KeyModule.provide())
          .put(MultiScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MultiScreenViewModel_HiltModules.KeyModule.provide())
          .put(NewMeetingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NewMeetingViewModel_HiltModules.KeyModule.provide())
          .put(NfcRegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NfcRegisterViewModel_HiltModules.KeyModule.provide())
          .put(PasswordSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PasswordSetupViewModel_HiltModules.KeyModule.provide())
          .put(ServerSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ServerSetupViewModel_HiltModules.KeyModule.provide())
          .put(ViewScheduleViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ViewScheduleViewModel_HiltModules.KeyModule.provide())
          .put(ViewSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ViewSettingsViewModel_HiltModules.KeyModule.provide())
          .build();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Id 0 must match case 0 in the nested SwitchingProvider.get(); any other id would throw
      // AssertionError on the first get().
      this.providesJankStatsProvider = new SwitchingProvider<JankStats>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }

    /**
     * Entry point for field injection of MainLMActivity; it forwards to the private helper that
     * sets every field and returns the same instance.
     */
    @Override
    public void injectMainLMActivity(MainLMActivity mainLMActivity) {
      injectMainLMActivity2(mainLMActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Creates the factory from this activity's view-model keys and a new ViewModelCBuilder.
      // Every view-model component it spawns is parented by the activity-retained component, not
      // by this activity component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Wraps the string-keyed map so callers can look up by Class; the underlying map is rebuilt
      // on every call.
      return LazyClassKeyMap.<Boolean>of(keySetMapOfClassOfAndBoolean());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on every call; nothing is cached at this level.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    private MainLMActivity injectMainLMActivity2(MainLMActivity instance) {
      // JankStats is handed over as a DoubleCheck Lazy, so it is built from the activity window
      // only on the first get() and then reused for this activity.
      MainLMActivity_MembersInjector.injectLazyStats(instance, DoubleCheck.lazy(providesJankStatsProvider));
      // Network monitor, analytics helper, sync manager, LED manager and update manager are each
      // new objects for this injection. The sync manager still shares the cached realtime
      // controller and WebSocket manager with every other SocketSyncManager.
      MainLMActivity_MembersInjector.injectNetworkMonitor(instance, singletonCImpl.connectivityManagerNetworkMonitor());
      MainLMActivity_MembersInjector.injectAnalyticsHelper(instance, singletonCImpl.firebaseAnalyticsHelper());
      MainLMActivity_MembersInjector.injectSyncManager(instance, singletonCImpl.socketSyncManager());
      MainLMActivity_MembersInjector.injectLedManager(instance, new LedManager());
      MainLMActivity_MembersInjector.injectUpdateManager(instance, singletonCImpl.updator());
      // Uses this activity component's own settingsUseCaseFactory(), which builds a
      // SettingsUseCaseFactory separate from any that ViewModelCImpl gives to view models.
      MainLMActivity_MembersInjector.injectSettingsUseCaseFactory(instance, settingsUseCaseFactory());
      return instance;
    }

    /**
     * One provider class for this scope that chooses what to build from the integer id given at
     * construction, so a single class serves every binding; in this scope only id 0 exists.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dispatches on id: 0 builds JankStats from the activity's window and a frame listener.
        // Any other id means initialize assigned a number with no case, and it throws
        // AssertionError carrying that id.
        switch (id) {
          case 0: // javax.inject.Provider<androidx.metrics.performance.JankStats>
          return (T) JankStatsModule_ProvidesJankStatsFactory.providesJankStats(activityCImpl.window(), JankStatsModule_ProvidesOnFrameListenerFactory.providesOnFrameListener());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-view-model component created by ViewModelCBuilder. It holds one SavedStateHandle, twenty
   * uncached view-model providers and helper methods that assemble use cases. Each helper builds
   * new objects on every call.
   */
  private static final class ViewModelCImpl extends NiaApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Passed as the first constructor argument to every view model except MainActivityViewModel
     * (case 10), which receives no handle.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Each of these twenty fields gets a distinct id from 0 to 19 in initialize. None is wrapped
     * in DoubleCheck, so every get() on them constructs a new view model.
     */
    Provider<AboutViewModel> aboutViewModelProvider;

    Provider<AdvancedSettingsViewModel> advancedSettingsViewModelProvider;

    Provider<CentralServerSetupViewModel> centralServerSetupViewModelProvider;

    Provider<CentralSetupViewModel> centralSetupViewModelProvider;

    Provider<DevicePasswordViewModel> devicePasswordViewModelProvider;

    Provider<DeviceSetupViewModel> deviceSetupViewModelProvider;

    Provider<LegacyActivationViewModel> legacyActivationViewModelProvider;

    Provider<LocalSetupDeviceSetupViewModel> localSetupDeviceSetupViewModelProvider;

    Provider<LocalSetupViewModel> localSetupViewModelProvider;

    /**
     * A different class from the one above: the LocalSetupViewModel in the server_setup package,
     * which this component builds under id 9.
     */
    Provider<com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel> localSetupViewModelProvider2;

    Provider<MainActivityViewModel> mainActivityViewModelProvider;

    Provider<MainScreenViewModel> mainScreenViewModelProvider;

    Provider<MultiRoomSetupViewModel> multiRoomSetupViewModelProvider;

    Provider<MultiScreenViewModel> multiScreenViewModelProvider;

    Provider<NewMeetingViewModel> newMeetingViewModelProvider;

    Provider<NfcRegisterViewModel> nfcRegisterViewModelProvider;

    Provider<PasswordSetupViewModel> passwordSetupViewModelProvider;

    Provider<ServerSetupViewModel> serverSetupViewModelProvider;

    Provider<ViewScheduleViewModel> viewScheduleViewModelProvider;

    Provider<ViewSettingsViewModel> viewSettingsViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // initialize is called after savedStateHandle is stored; the providers read it through
      // viewModelCImpl only when get() runs.
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Combines a new ConfigurationManager, DeviceAdminManager and Utils with the application
     * context; nothing here is cached.
     */
    ReloadCentralConfigUseCase reloadCentralConfigUseCase() {
      return new ReloadCentralConfigUseCase(singletonCImpl.configurationManager(), singletonCImpl.deviceAdminManager(), new Utils(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    SettingsUseCaseFactory settingsUseCaseFactory() {
      return new SettingsUseCaseFactory(singletonCImpl.socketSyncManager(), new Utils(), singletonCImpl.deviceAdminManager());
    }

    /**
     * Unlike most inputs here, the realtime sync controller comes from a DoubleCheck provider, so
     * every RestartSocketConnectionUseCase works with the same controller instance.
     */
    RestartSocketConnectionUseCase restartSocketConnectionUseCase() {
      return new RestartSocketConnectionUseCase(new Utils(), singletonCImpl.defaultRealtimeSyncControllerProvider.get());
    }

    LockDeviceUseCase lockDeviceUseCase() {
      return new LockDeviceUseCase(singletonCImpl.deviceAdminManager());
    }

    /**
     * Builds its own LockDeviceUseCase and SocketSyncManager. A view model that also asks for
     * lockDeviceUseCase() therefore gets a second, separate instance; DeviceSetupViewModel in case
     * 5 is one such caller.
     */
    SetSettingsUseCaseFactory setSettingsUseCaseFactory() {
      return new SetSettingsUseCaseFactory(singletonCImpl.updator(), singletonCImpl.deviceAdminManager(), new Utils(), lockDeviceUseCase(), singletonCImpl.socketSyncManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * StartUpUseCase feeds three other use cases. Each call builds a new one, and only the
     * realtime controller inside it comes from the singleton cache.
     */
    StartUpUseCase startUpUseCase() {
      return new StartUpUseCase(new Utils(), singletonCImpl.deviceAdminManager(), singletonCImpl.configurationManager(), singletonCImpl.firebaseAnalyticsHelper(), singletonCImpl.defaultRealtimeSyncControllerProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Each ResetConfigUiStateUseCase gets its own StartUpUseCase. In case 9, localConfigUseCase()
     * and resetConfigUiStateUseCase() together create two StartUpUseCase objects for one view
     * model.
     */
    ResetConfigUiStateUseCase resetConfigUiStateUseCase() {
      return new ResetConfigUiStateUseCase(new Utils(), startUpUseCase());
    }

    CentralConfigUiStateUseCase centralConfigUiStateUseCase() {
      return new CentralConfigUiStateUseCase(singletonCImpl.configurationManager(), new Utils(), startUpUseCase());
    }

    LegacyActivationUseCase legacyActivationUseCase() {
      return new LegacyActivationUseCase(singletonCImpl.configurationManager());
    }

    LegacyCheckFreeMacUseCase legacyCheckFreeMacUseCase() {
      return new LegacyCheckFreeMacUseCase(singletonCImpl.configurationManager());
    }

    /**
     * Room data comes from a repository over a RoomDao taken from the cached database; user data
     * comes from a repository over the cached DataStore.
     */
    GetRoomUiStateUseCase getRoomUiStateUseCase() {
      return new GetRoomUiStateUseCase(singletonCImpl.offlineFirstRoomResourceRepository(), singletonCImpl.offlineFirstUserDataRepository());
    }

    LocalConfigUseCase localConfigUseCase() {
      return new LocalConfigUseCase(singletonCImpl.configurationManager(), singletonCImpl.deviceAdminManager(), new Utils(), startUpUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    ExportConfigUseCase exportConfigUseCase() {
      return new ExportConfigUseCase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), new Utils(), singletonCImpl.configurationManager());
    }

    GetAllRoomsUseCase getAllRoomsUseCase() {
      return new GetAllRoomsUseCase(singletonCImpl.offlineFirstRoomResourceRepository(), singletonCImpl.offlineFirstUserDataRepository());
    }

    TestLocalConfigUseCase testLocalConfigUseCase() {
      return new TestLocalConfigUseCase(singletonCImpl.configurationManager(), singletonCImpl.deviceAdminManager(), new Utils(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Also passes the composite meetings repository, which builds its own meeting repository and a
     * second user-data repository. One call thus creates two OfflineFirstUserDataRepository
     * objects, both reading the same cached DataStore.
     */
    GetMeetingsUiStateUseCase getMeetingsUiStateUseCase() {
      return new GetMeetingsUiStateUseCase(singletonCImpl.offlineFirstRoomResourceRepository(), singletonCImpl.offlineFirstUserDataRepository(), singletonCImpl.compositeUserMeetingsResourceRepository());
    }

    GetMultiRoomsUseCase getMultiRoomsUseCase() {
      return new GetMultiRoomsUseCase(singletonCImpl.offlineFirstRoomResourceRepository(), singletonCImpl.offlineFirstUserDataRepository(), singletonCImpl.compositeUserMeetingsResourceRepository(), new Utils());
    }

    CreateEditMeetingUiStateUseCase createEditMeetingUiStateUseCase() {
      return new CreateEditMeetingUiStateUseCase(singletonCImpl.offlineFirstRoomResourceRepository(), singletonCImpl.offlineFirstUserDataRepository(), singletonCImpl.compositeUserMeetingsResourceRepository());
    }

    UpdateRoomClearingStateUseCase updateRoomClearingStateUseCase() {
      return new UpdateRoomClearingStateUseCase(singletonCImpl.offlineFirstRoomResourceRepository(), singletonCImpl.offlineFirstUserDataRepository());
    }

    AskPinUseCase askPinUseCase() {
      return new AskPinUseCase(singletonCImpl.socketSyncManager(), new Utils());
    }

    /**
     * Takes the realtime controller from the cache directly and also receives a new
     * SocketSyncManager, which reaches that same controller through its own provider call.
     */
    ActivationUseCase activationUseCase() {
      return new ActivationUseCase(new Utils(), singletonCImpl.deviceAdminManager(), singletonCImpl.socketSyncManager(), singletonCImpl.firebaseAnalyticsHelper(), singletonCImpl.defaultRealtimeSyncControllerProvider.get());
    }

    GetMultiRoomsTreeUseCase getMultiRoomsTreeUseCase() {
      return new GetMultiRoomsTreeUseCase(singletonCImpl.offlineFirstRoomResourceRepository());
    }

    /**
     * Each value is one of the twenty providers from initialize, cast to a raw Provider so it fits
     * the ViewModel-typed map. Each key is the lazyClassKeyName of that view model's BindsModule
     * key.
     */
    Map<String, javax.inject.Provider<ViewModel>> mapOfStringAndProviderOfViewModel() {
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(20)
          .put(AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aboutViewModelProvider))
          .put(AdvancedSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) advancedSettingsViewModelProvider))
          .put(CentralServerSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) centralServerSetupViewModelProvider))
          .put(CentralSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) centralSetupViewModelProvider))
          .put(DevicePasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) devicePasswordViewModelProvider))
          .put(DeviceSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) deviceSetupViewModelProvider))
          .put(LegacyActivationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) legacyActivationViewModelProvider))
          .put(LocalSetupDeviceSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) localSetupDeviceSetupViewModelProvider))
          .put(LocalSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) localSetupViewModelProvider))
          .put(com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) localSetupViewModelProvider2))
          .put(MainActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainActivityViewModelProvider))
          .put(MainScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainScreenViewModelProvider))
          .put(MultiRoomSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) multiRoomSetupViewModelProvider))
          .put(MultiScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) multiScreenViewModelProvider))
          .put(NewMeetingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) newMeetingViewModelProvider))
          .put(NfcRegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) nfcRegisterViewModelProvider))
          .put(PasswordSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) passwordSetupViewModelProvider))
          .put(ServerSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) serverSetupViewModelProvider))
          .put(ViewScheduleViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) viewScheduleViewModelProvider))
          .put(ViewSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) viewSettingsViewModelProvider))
          .build();
    }

    /**
     * Each id here must match a case label in the nested SwitchingProvider. For example,
     * aboutViewModelProvider gets 0 and its get() reaches case 0, which constructs AboutViewModel.
     * Swapping two ids would hand back a different view model class through the unchecked cast,
     * with no error raised here.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.advancedSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.centralServerSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.centralSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.devicePasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.deviceSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.legacyActivationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.localSetupDeviceSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.localSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.localSetupViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.mainScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.multiRoomSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.multiScreenViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.newMeetingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.nfcRegisterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.passwordSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.serverSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.viewScheduleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.viewSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Hilt's factory looks up the requested class here. For MainScreenViewModel the map yields
      // mainScreenViewModelProvider, which was created with id 11, so its get() runs case 11.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(mapOfStringAndProviderOfViewModel());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty map: no view model in this graph is built through an assisted factory, so every one
      // goes through getHiltViewModelMap.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Same id-dispatch pattern as the other scopes, with access to this view-model component for
     * the SavedStateHandle and the use-case helpers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every branch builds a new view model and new per-call dependencies. Only the
        // singleton-level cached objects, such as the database, data store, realtime controller,
        // WebSocket manager, calendar sync manager and sensor manager, are shared between results.
        switch (id) {
          case 0: // com.zalvomex.feature.about.AboutViewModel
          return (T) new AboutViewModel(viewModelCImpl.savedStateHandle, new Utils(), viewModelCImpl.reloadCentralConfigUseCase(), viewModelCImpl.settingsUseCaseFactory(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.socketSyncManager(), singletonCImpl.offlineFirstVisitEmployeeRepository(), viewModelCImpl.restartSocketConnectionUseCase());

          case 1: // com.zalvomex.feature.advanced_settings.AdvancedSettingsViewModel
          return (T) new AdvancedSettingsViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.setSettingsUseCaseFactory(), new Utils());

          case 2: // com.zalvomex.feature.central_server_setup.CentralServerSetupViewModel
          return (T) new CentralServerSetupViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.resetConfigUiStateUseCase(), new Utils());

          case 3: // com.zalvomex.feature.central_setup.CentralSetupViewModel
          return (T) new CentralSetupViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), viewModelCImpl.centralConfigUiStateUseCase(), new Utils());

          case 4: // com.zalvomex.feature.device_password.DevicePasswordViewModel
          return (T) new DevicePasswordViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), viewModelCImpl.settingsUseCaseFactory());

          case 5: // com.zalvomex.feature.device_setup.DeviceSetupViewModel
          return (T) new DeviceSetupViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.setSettingsUseCaseFactory(), viewModelCImpl.lockDeviceUseCase(), viewModelCImpl.settingsUseCaseFactory());

          case 6: // com.zalvomex.feature.activation.LegacyActivationViewModel
          return (T) new LegacyActivationViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), new Utils(), singletonCImpl.deviceAdminManager(), viewModelCImpl.legacyActivationUseCase(), viewModelCImpl.legacyCheckFreeMacUseCase());

          case 7: // com.zalvomex.feature.local_setup.device_setup.LocalSetupDeviceSetupViewModel
          return (T) new LocalSetupDeviceSetupViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getRoomUiStateUseCase(), viewModelCImpl.settingsUseCaseFactory(), viewModelCImpl.setSettingsUseCaseFactory(), viewModelCImpl.getAllRoomsUseCase(), singletonCImpl.configurationManager(), new Utils());

          case 8: // com.zalvomex.feature.local_setup.LocalSetupViewModel
          return (T) new LocalSetupViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), viewModelCImpl.testLocalConfigUseCase(), viewModelCImpl.localConfigUseCase());

          case 9: // com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel
          return (T) new com.zalvomex.feature.local_setup.server_setup.LocalSetupViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), viewModelCImpl.testLocalConfigUseCase(), viewModelCImpl.localConfigUseCase(), viewModelCImpl.resetConfigUiStateUseCase(), viewModelCImpl.exportConfigUseCase(), new Utils());

          case 10: // com.zalvomex.MainActivityViewModel
          return (T) new MainActivityViewModel(singletonCImpl.offlineFirstUserDataRepository(), viewModelCImpl.startUpUseCase(), viewModelCImpl.settingsUseCaseFactory(), singletonCImpl.socketSyncManager());

          // MainScreenViewModel takes the widest set of inputs. It gets the cached calendar sync
          // manager and sensor manager and ten freshly built use cases or factories. It also gets
          // a new LedManager and values from the minute-ticker and screen-saver modules.
          case 11: // com.zalvomex.feature.main.MainScreenViewModel
          return (T) new MainScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), singletonCImpl.firebaseAnalyticsHelper(), singletonCImpl.offlineFirstUserDataRepository(), viewModelCImpl.getRoomUiStateUseCase(), viewModelCImpl.getMeetingsUiStateUseCase(), viewModelCImpl.getMultiRoomsUseCase(), viewModelCImpl.createEditMeetingUiStateUseCase(), viewModelCImpl.updateRoomClearingStateUseCase(), singletonCImpl.calendarSyncManagerProvider.get(), singletonCImpl.sensorManagerProvider.get(), viewModelCImpl.askPinUseCase(), viewModelCImpl.settingsUseCaseFactory(), viewModelCImpl.setSettingsUseCaseFactory(), viewModelCImpl.lockDeviceUseCase(), new Utils(), singletonCImpl.configurationManager(), singletonCImpl.deviceAdminManager(), viewModelCImpl.activationUseCase(), new LedManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), MinuteTickerModule_ProvideMinuteTickerFactory.provideMinuteTicker(), ScreenSaverOverrideModule.INSTANCE.provideScreenSaverOverride());

          case 12: // com.zalvomex.feature.local_setup.multi_room_setup.MultiRoomSetupViewModel
          return (T) new MultiRoomSetupViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.getMultiRoomsTreeUseCase(), new Utils());

          case 13: // com.zalvomex.feature.multi.MultiScreenViewModel
          // MultiScreenViewModel receives MinuteTickModule's tick flow, not the MinuteTickerModule
          // ticker that case 11 uses.
          return (T) new MultiScreenViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), singletonCImpl.firebaseAnalyticsHelper(), singletonCImpl.offlineFirstUserDataRepository(), viewModelCImpl.getMultiRoomsUseCase(), singletonCImpl.calendarSyncManagerProvider.get(), viewModelCImpl.lockDeviceUseCase(), new Utils(), viewModelCImpl.settingsUseCaseFactory(), MinuteTickModule_ProvideMinuteTickFlowFactory.provideMinuteTickFlow());

          case 14: // com.zalvomex.feature.new_meeting.NewMeetingViewModel
          return (T) new NewMeetingViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), singletonCImpl.calendarSyncManagerProvider.get(), viewModelCImpl.getRoomUiStateUseCase(), viewModelCImpl.getMeetingsUiStateUseCase(), viewModelCImpl.createEditMeetingUiStateUseCase(), viewModelCImpl.askPinUseCase(), new Utils(), singletonCImpl.deviceAdminManager(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), viewModelCImpl.settingsUseCaseFactory());

          case 15: // com.zalvomex.feature.nfc_register.NfcRegisterViewModel
          return (T) new NfcRegisterViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), new Utils(), singletonCImpl.deviceAdminManager(), viewModelCImpl.settingsUseCaseFactory());

          case 16: // com.zalvomex.feature.local_setup.password_setup.PasswordSetupViewModel
          return (T) new PasswordSetupViewModel(viewModelCImpl.savedStateHandle, viewModelCImpl.settingsUseCaseFactory(), new Utils());

          case 17: // com.zalvomex.feature.server_setup.ServerSetupViewModel
          return (T) new ServerSetupViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), new Utils(), singletonCImpl.deviceAdminManager());

          case 18: // com.zalvomex.feature.view_schedule.ViewScheduleViewModel
          return (T) new ViewScheduleViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), singletonCImpl.calendarSyncManagerProvider.get(), viewModelCImpl.getRoomUiStateUseCase(), viewModelCImpl.getMeetingsUiStateUseCase(), new Utils(), viewModelCImpl.settingsUseCaseFactory());

          case 19: // com.zalvomex.feature.view_settings.ViewSettingsViewModel
          return (T) new ViewSettingsViewModel(viewModelCImpl.savedStateHandle, singletonCImpl.socketSyncManager(), viewModelCImpl.getRoomUiStateUseCase(), viewModelCImpl.settingsUseCaseFactory(), new Utils());

          // Reached only if initialize assigned an id outside 0 to 19.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that sits between the singleton and both the activity and view-model components; its
   * only binding of its own is the ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedCImpl extends NiaApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck caches the lifecycle, so every getActivityRetainedLifecycle call on this
      // component returns the same object, while each new ActivityRetainedCImpl gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // New builder each call, passing this retained component so activities created from it share
      // its lifecycle and its role as view-model parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component whose only job here is injecting SyncNotificationsService.
   */
  private static final class ServiceCImpl extends NiaApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectSyncNotificationsService(SyncNotificationsService syncNotificationsService) {
      injectSyncNotificationsService2(syncNotificationsService);
    }

    private SyncNotificationsService injectSyncNotificationsService2(SyncNotificationsService instance) {
      // The service receives a new SocketSyncManager, which still shares the cached realtime
      // controller and WebSocket manager with every other SocketSyncManager.
      SyncNotificationsService_MembersInjector.injectSyncManager(instance, singletonCImpl.socketSyncManager());
      return instance;
    }
  }

  /**
   * Root of the graph. It holds the application context module and thirteen cached providers.
   * Methods without a provider build new objects per call and serve both the child components and
   * the accessor overrides below.
   */
  private static final class SingletonCImpl extends NiaApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Fields wrapped in DoubleCheck build once under thread-safe locking. The three worker-factory
     * fields use SingleCheck, which also caches but may construct more than once if threads race
     * on the first get().
     */
    Provider<Call.Factory> okHttpCallFactoryProvider;

    Provider<ImageLoader> imageLoaderProvider;

    Provider<CoroutineScope> providesCoroutineScopeProvider;

    Provider<AppRoomDatabase> providesNiaDatabaseProvider;

    Provider<FirebaseAnalytics> provideFirebaseAnalyticsProvider;

    Provider<WebSocketManager> webSocketManagerProvider;

    Provider<DefaultRealtimeSyncController> defaultRealtimeSyncControllerProvider;

    Provider<CalendarSyncManager> calendarSyncManagerProvider;

    Provider<CentralReloadSettingsWorker_AssistedFactory> centralReloadSettingsWorker_AssistedFactoryProvider;

    Provider<CentralStatusWorker_AssistedFactory> centralStatusWorker_AssistedFactoryProvider;

    Provider<EmailMeetingsWorker_AssistedFactory> emailMeetingsWorker_AssistedFactoryProvider;

    Provider<DataStore<UserPreferences>> providesUserPreferencesDataStore$datastore_prodReleaseProvider;

    Provider<SensorManager> sensorManagerProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      // The module is stored before initialize, so providers that read applicationContextModule
      // inside get() always find it set.
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
    }

    /**
     * Built per call; every logger shares the single cached CoroutineScope.
     */
    ProfileVerifierLogger profileVerifierLogger() {
      return new ProfileVerifierLogger(providesCoroutineScopeProvider.get());
    }

    /**
     * New DeviceAdminManager per call; this is also what deviceAdmin() and NiaApplication receive.
     */
    DeviceAdminManager deviceAdminManager() {
      return new DeviceAdminManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), new Utils());
    }

    ConfigurationManager configurationManager() {
      return new ConfigurationManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    Updator updator() {
      return new Updator(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * New helper per call over the single cached FirebaseAnalytics instance. Many constructions
     * here call it, including every SocketSyncManager and the realtime controller.
     */
    FirebaseAnalyticsHelper firebaseAnalyticsHelper() {
      return new FirebaseAnalyticsHelper(provideFirebaseAnalyticsProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * New VisitSyncManager per call; visitSyncManager() below and every SocketSyncManager go
     * through this method.
     */
    VisitSyncManager provideVisitSyncManager() {
      return new VisitSyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Each call builds a new SocketSyncManager with a new VisitSyncManager and
     * FirebaseAnalyticsHelper. The realtime controller and WebSocket manager come from DoubleCheck
     * providers, so all instances share those two objects. The controller (id 4) itself pulls the
     * WebSocket manager (id 6), so the first call creates the WebSocketManager before the
     * controller.
     */
    SocketSyncManager socketSyncManager() {
      return new SocketSyncManager(provideVisitSyncManager(), defaultRealtimeSyncControllerProvider.get(), webSocketManagerProvider.get(), firebaseAnalyticsHelper());
    }

    /**
     * Fetches the DAO from the cached database on every call; the database itself is created once,
     * on the first get() of providesNiaDatabaseProvider.
     */
    RoomDao provideRoomDao() {
      return DaosModule_ProvidesRoomsDaoFactory.providesRoomsDao(providesNiaDatabaseProvider.get());
    }

    OfflineFirstRoomResourceRepository offlineFirstRoomResourceRepository() {
      return new OfflineFirstRoomResourceRepository(provideRoomDao());
    }

    /**
     * Each MailManager wraps its own new SocketSyncManager; the EmailMeetingsWorker factory calls
     * this once for every worker it creates.
     */
    MailManager provideMailManager() {
      return new MailManager(socketSyncManager());
    }

    ConnectivityManagerNetworkMonitor connectivityManagerNetworkMonitor() {
      return new ConnectivityManagerNetworkMonitor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    VisitEmployeeDao visitEmployeeDao() {
      return DaosModule_ProvidesVisitEmployeeDaoFactory.providesVisitEmployeeDao(providesNiaDatabaseProvider.get());
    }

    /**
     * visitTenantDao() is the accessor overridden further down; both DAOs come from the same
     * cached database.
     */
    OfflineFirstVisitEmployeeRepository offlineFirstVisitEmployeeRepository() {
      return new OfflineFirstVisitEmployeeRepository(visitTenantDao(), visitEmployeeDao());
    }

    /**
     * New data source per call over the DataStore cached under id 11.
     */
    NiaPreferencesDataSource niaPreferencesDataSource() {
      return new NiaPreferencesDataSource(providesUserPreferencesDataStore$datastore_prodReleaseProvider.get());
    }

    /**
     * Because the DataStore underneath is cached, separate repository instances read and write the
     * same preferences store.
     */
    OfflineFirstUserDataRepository offlineFirstUserDataRepository() {
      return new OfflineFirstUserDataRepository(niaPreferencesDataSource(), firebaseAnalyticsHelper());
    }

    MeetingDao provideMeetingDao() {
      return DaosModule_ProvidesMeetingsDaoFactory.providesMeetingsDao(providesNiaDatabaseProvider.get());
    }

    RestrictionDao provideRestrictionDao() {
      return DaosModule_ProvidesRestrictionsDaoFactory.providesRestrictionsDao(providesNiaDatabaseProvider.get());
    }

    /**
     * Uses the cached CalendarSyncManager. Building that manager (id 7) needs a room repository
     * and a SocketSyncManager but not this repository, so no cycle forms.
     */
    OfflineFirstMeetingResourceRepository offlineFirstMeetingResourceRepository() {
      return new OfflineFirstMeetingResourceRepository(provideMeetingDao(), provideRestrictionDao(), calendarSyncManagerProvider.get());
    }

    CompositeUserMeetingsResourceRepository compositeUserMeetingsResourceRepository() {
      return new CompositeUserMeetingsResourceRepository(offlineFirstMeetingResourceRepository(), offlineFirstUserDataRepository());
    }

    /**
     * Keys are fully qualified worker class names. ImmutableMap.of rejects duplicate keys with an
     * IllegalArgumentException, and a worker whose class name is not one of these three has no
     * factory in this map.
     */
    Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.zalvomex.sync.workers.CentralReloadSettingsWorker", ((javax.inject.Provider) centralReloadSettingsWorker_AssistedFactoryProvider), "com.zalvomex.sync.workers.CentralStatusWorker", ((javax.inject.Provider) centralStatusWorker_AssistedFactoryProvider), "com.zalvomex.sync.workers.EmailMeetingsWorker", ((javax.inject.Provider) emailMeetingsWorker_AssistedFactoryProvider));
    }

    /**
     * Providers are assigned in an order that does not follow their ids; for example,
     * webSocketManagerProvider (id 6) is set before defaultRealtimeSyncControllerProvider (id 4).
     * This works because no get() runs here: each SwitchingProvider reads sibling fields through
     * singletonCImpl only when asked, by which time all thirteen are set.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.okHttpCallFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Call.Factory>(singletonCImpl, 1));
      this.imageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(singletonCImpl, 0));
      this.providesCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 2));
      this.providesNiaDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppRoomDatabase>(singletonCImpl, 3));
      this.provideFirebaseAnalyticsProvider = DoubleCheck.provider(new SwitchingProvider<FirebaseAnalytics>(singletonCImpl, 5));
      this.webSocketManagerProvider = DoubleCheck.provider(new SwitchingProvider<WebSocketManager>(singletonCImpl, 6));
      this.defaultRealtimeSyncControllerProvider = DoubleCheck.provider(new SwitchingProvider<DefaultRealtimeSyncController>(singletonCImpl, 4));
      this.calendarSyncManagerProvider = DoubleCheck.provider(new SwitchingProvider<CalendarSyncManager>(singletonCImpl, 7));
      this.centralReloadSettingsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CentralReloadSettingsWorker_AssistedFactory>(singletonCImpl, 8));
      this.centralStatusWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<CentralStatusWorker_AssistedFactory>(singletonCImpl, 9));
      this.emailMeetingsWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<EmailMeetingsWorker_AssistedFactory>(singletonCImpl, 10));
      this.providesUserPreferencesDataStore$datastore_prodReleaseProvider = DoubleCheck.provider(new SwitchingProvider<DataStore<UserPreferences>>(singletonCImpl, 11));
      this.sensorManagerProvider = DoubleCheck.provider(new SwitchingProvider<SensorManager>(singletonCImpl, 12));
    }

    /**
     * Field-injects the Application instance by forwarding to the helper that sets its three
     * fields.
     */
    @Override
    public void injectNiaApplication(NiaApplication niaApplication) {
      injectNiaApplication2(niaApplication);
    }

    /**
     * These overrides expose bindings on the component type itself. Each returns whatever its
     * backing method returns, so deviceAdmin(), deviceManager(), updateManager() and utils() hand
     * out a new object on every call.
     */
    @Override
    public IDeviceAdmin deviceAdmin() {
      return deviceAdminManager();
    }

    @Override
    public IConfigurationManager deviceManager() {
      return configurationManager();
    }

    @Override
    public IUpdateManager updateManager() {
      return updator();
    }

    @Override
    public IUtils utils() {
      return new Utils();
    }

    /**
     * The three Sync DAOs and visitTenantDao come from the same cached database as the DAOs above,
     * through different DaosModule factory methods.
     */
    @Override
    public RoomDaoSync roomDao() {
      return DaosModule_ProvidesRoomsDaoSyncFactory.providesRoomsDaoSync(providesNiaDatabaseProvider.get());
    }

    @Override
    public MeetingDaoSync meetingDao() {
      return DaosModule_ProvidesMeetingsDaoSyncFactory.providesMeetingsDaoSync(providesNiaDatabaseProvider.get());
    }

    @Override
    public RestrictionDaoSync restrictionDao() {
      return DaosModule_ProvidesRestrictionsDaoSyncFactory.providesRestrictionsDaoSync(providesNiaDatabaseProvider.get());
    }

    @Override
    public VisitTenantDao visitTenantDao() {
      return DaosModule_ProvidesVisitTenantDaoFactory.providesVisitTenantDao(providesNiaDatabaseProvider.get());
    }

    /**
     * Calls the module's static method on every call; there is no caching at this level for the
     * orchestrator or the update context.
     */
    @Override
    public ConfigUpdateOrchestrator orchestrator() {
      return ConfigOrchestratorModule_ProvideConfigUpdateOrchestratorFactory.provideConfigUpdateOrchestrator();
    }

    @Override
    public UpdateContext updateContext() {
      return ConfigOrchestratorModule_ProvideUpdateContextFactory.provideUpdateContext();
    }

    /**
     * Same objects as socketSyncManager(): a new instance per call that shares the cached
     * controller and WebSocket manager.
     */
    @Override
    public SyncManager syncManager() {
      return socketSyncManager();
    }

    @Override
    public IVisitSyncManager visitSyncManager() {
      return provideVisitSyncManager();
    }

    /**
     * Unlike syncManager(), this returns the single cached CalendarSyncManager.
     */
    @Override
    public ICalendarSyncManager calendarSyncManager() {
      return calendarSyncManagerProvider.get();
    }

    @Override
    public IMailManager mailManager() {
      return provideMailManager();
    }

    /**
     * A new scheduler on every call.
     */
    @Override
    public SyncJobScheduler syncJobScheduler() {
      return new DefaultSyncJobScheduler();
    }

    @Override
    public WebSocketManager webSocketManager() {
      return webSocketManagerProvider.get();
    }

    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      // Rebuilds the worker map and the factory on each call; the assisted factories inside are
      // cached by SingleCheck, so repeated calls normally reuse them.
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // New retained-component builder per call, so each activity-retained scope gets its own
      // ActivityRetainedCImpl.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private NiaApplication injectNiaApplication2(NiaApplication instance) {
      // The ImageLoader arrives as a Lazy, so neither it nor the OkHttp call factory it wraps is
      // built until the application first calls get(). The ProfileVerifierLogger and
      // DeviceAdminManager, by contrast, are built during injection.
      NiaApplication_MembersInjector.injectImageLoader(instance, DoubleCheck.lazy(imageLoaderProvider));
      NiaApplication_MembersInjector.injectProfileVerifierLogger(instance, profileVerifierLogger());
      NiaApplication_MembersInjector.injectDeviceAdmin(instance, deviceAdminManager());
      return instance;
    }

    /**
     * Singleton-scope dispatcher: one class, thirteen ids, each case building one binding. The
     * cached fields wrap it in DoubleCheck or SingleCheck, so each case normally runs once per
     * component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // coil.ImageLoader
          // Passes the OkHttp provider as a DoubleCheck Lazy; because okHttpCallFactoryProvider is
          // itself a DoubleCheck, every path reaches the same Call.Factory.
          return (T) ImageLoaderModule_ImageLoaderFactory.imageLoader(DoubleCheck.lazy(singletonCImpl.okHttpCallFactoryProvider), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // okhttp3.Call.Factory
          return (T) ImageLoaderModule_OkHttpCallFactoryFactory.okHttpCallFactory();

          case 2: // kotlinx.coroutines.CoroutineScope
          // One scope on the default dispatcher, shared by ProfileVerifierLogger,
          // CalendarSyncManager and the DataStore.
          return (T) CoroutineScopesModule_ProvidesCoroutineScopeFactory.providesCoroutineScope(DispatchersModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 3: // com.zalvomex.core.database.AppRoomDatabase
          return (T) DatabaseModule_ProvidesNiaDatabaseFactory.providesNiaDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.zalvomex.sync.status.DefaultRealtimeSyncController
          // Gets the WebSocketManager from id 6 through its cached provider, so the controller and
          // every SocketSyncManager see the same WebSocketManager.
          return (T) new DefaultRealtimeSyncController(new Utils(), singletonCImpl.deviceAdminManager(), singletonCImpl.firebaseAnalyticsHelper(), singletonCImpl.webSocketManagerProvider.get());

          case 5: // com.google.firebase.analytics.FirebaseAnalytics
          return (T) AnalyticsModule_Companion_ProvideFirebaseAnalyticsFactory.provideFirebaseAnalytics();

          case 6: // com.zalvomex.sync.status.WebSocketManager
          // Gets its own new VisitSyncManager, separate from the one each SocketSyncManager
          // creates.
          return (T) new WebSocketManager(new ApiManager(), singletonCImpl.provideVisitSyncManager(), new Utils(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.zalvomex.sync.status.CalendarSyncManager
          // Building this triggers socketSyncManager(), which runs ids 4 and 6 if they have not
          // run yet; thanks to DoubleCheck this whole chain happens once per component.
          return (T) new CalendarSyncManager(singletonCImpl.providesCoroutineScopeProvider.get(), singletonCImpl.offlineFirstRoomResourceRepository(), singletonCImpl.socketSyncManager(), new Utils());

          case 8: // com.zalvomex.sync.workers.CentralReloadSettingsWorker_AssistedFactory
          // The assisted factory receives the context and WorkerParameters in create() and fills
          // the rest itself. Each create() builds a new ConfigurationManager, DeviceAdminManager
          // and Updator and passes in the IO dispatcher.
          return (T) new CentralReloadSettingsWorker_AssistedFactory() {
            @Override
            public CentralReloadSettingsWorker create(Context appContext,
                WorkerParameters workerParams) {
              return new CentralReloadSettingsWorker(appContext, workerParams, new Utils(), singletonCImpl.configurationManager(), singletonCImpl.deviceAdminManager(), singletonCImpl.updator(), DispatchersModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          case 9: // com.zalvomex.sync.workers.CentralStatusWorker_AssistedFactory
          return (T) new CentralStatusWorker_AssistedFactory() {
            @Override
            public CentralStatusWorker create(Context appContext, WorkerParameters workerParams) {
              // The only worker factory that reaches a cached manager: its CalendarSyncManager is
              // the same instance view models receive.
              return new CentralStatusWorker(appContext, workerParams, new Utils(), singletonCImpl.deviceAdminManager(), singletonCImpl.configurationManager(), singletonCImpl.calendarSyncManagerProvider.get(), DispatchersModule_ProvidesIODispatcherFactory.providesIODispatcher());
            }
          };

          case 10: // com.zalvomex.sync.workers.EmailMeetingsWorker_AssistedFactory
          return (T) new EmailMeetingsWorker_AssistedFactory() {
            @Override
            public EmailMeetingsWorker create(Context appContext, WorkerParameters workerParams) {
              // Each EmailMeetingsWorker gets a new MailManager, and through it a new
              // SocketSyncManager.
              return new EmailMeetingsWorker(appContext, workerParams, singletonCImpl.provideMailManager());
            }
          };

          case 11: // androidx.datastore.core.DataStore<com.zalvomex.core.datastore.UserPreferences>
          // Built from the application context, the IO dispatcher, the shared scope and a new
          // serializer. DoubleCheck keeps it to one instance per component, so every
          // NiaPreferencesDataSource wraps the same store.
          return (T) DataStoreModule_ProvidesUserPreferencesDataStore$datastore_prodReleaseFactory.providesUserPreferencesDataStore$datastore_prodRelease(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), DispatchersModule_ProvidesIODispatcherFactory.providesIODispatcher(), singletonCImpl.providesCoroutineScopeProvider.get(), new UserPreferencesSerializer());

          case 12: // com.zalvomex.sync.sensors.SensorManager
          // This is the app's own com.zalvomex.sync.sensors.SensorManager, not the platform
          // class. It is scoped, so every MainScreenViewModel shares one.
          return (T) new SensorManager();

          // Thrown only when initialize assigned an id outside 0 to 12.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
