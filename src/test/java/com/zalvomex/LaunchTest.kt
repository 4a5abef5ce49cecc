/*
 * Checks three things: that launching goes through the splash to a fully injected MainLMActivity,
 * that each feature view model comes from the provider as its own class, and that DelegatingWorker
 * builds its target worker. The view model list is built from package-and-prefix pairs, so a moved
 * or renamed screen fails at Class.forName.
 */
package com.zalvomex

import android.content.ComponentName
import android.content.pm.ServiceInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.zalvomex.core.model.data.MainActivityUiState
import com.zalvomex.sync.services.SyncNotificationsService
import com.zalvomex.sync.workers.DelegatingWorker
import com.zalvomex.sync.workers.EmailMeetingsWorker
import com.zalvomex.sync.workers.delegatedData
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class LaunchTest : AppTest() {
    @Test fun splashLeadsToTheInjectedMainActivity() {
        launch()
        val a = activity
        listOf(a.analyticsHelper, a.ledManager, a.networkMonitor, a.settingsUseCaseFactory, a.syncManager, a.updateManager)
            .forEach(::assertNotNull)
        assertEquals(MainActivityUiState.Success::class, a.viewModel.uiState.value::class)
        waitFor("Not set up")
        // Statistics tracking is off at STARTED and on only after RESUMED.
        val tracking = listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED).map {
            scenario!!.moveToState(it)
            a.lazyStats.get().isTrackingEnabled
        }
        assertEquals(listOf(false, true), tracking)
        val sync = app.packageManager.getServiceInfo(ComponentName(app, SyncNotificationsService::class.java), 0)
        // Reads the manifest entry, so the foreground service type is checked without starting the
        // service.
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC, sync.foregroundServiceType)
    }

    @Test fun everyViewModelComesFromTheComponent() {
        launch()
        val provider = ViewModelProvider(activity)
        // Each entry is a package path and a class prefix. For example, "main.MainScreen" becomes
        // com.zalvomex.feature.main.MainScreenViewModel.
        val names = ("about.About advanced_settings.AdvancedSettings central_server_setup.CentralServerSetup " +
            "central_setup.CentralSetup device_password.DevicePassword device_setup.DeviceSetup activation.LegacyActivation " +
            "local_setup.device_setup.LocalSetupDeviceSetup local_setup.LocalSetup local_setup.server_setup.LocalSetup " +
            "main.MainScreen local_setup.multi_room_setup.MultiRoomSetup multi.MultiScreen new_meeting.NewMeeting " +
            "nfc_register.NfcRegister local_setup.password_setup.PasswordSetup server_setup.ServerSetup " +
            "view_schedule.ViewSchedule view_settings.ViewSettings").split(" ").map { "com.zalvomex.feature.${it}ViewModel" }
        for (name in names + MainActivityViewModel::class.java.name) {
            val type = Class.forName(name).asSubclass(ViewModel::class.java)
            // The instance's class must equal the requested type exactly, not a subclass of it.
            assertEquals(type, provider[type].javaClass)
        }
    }

    @Test fun delegatedWorkersComeFromTheHiltWorkerFactory() {
        assertNotNull(WorkManager.getInstance(app))
        // delegatedData names the worker that DelegatingWorker should run.
        fun run(worker: KClass<out ListenableWorker>) = TestListenableWorkerBuilder.from(app, DelegatingWorker::class.java)
            .setInputData(worker.delegatedData()).build().startWork().get()
        assertEquals(ListenableWorker.Result.success(), run(EmailMeetingsWorker::class))
        // The e-mail worker's success is confirmed by the stub server having received exactly one
        // mail.
        assertEquals(1, booking.mails.size)
        // Asking DelegatingWorker to delegate to itself yields failure.
        assertEquals(ListenableWorker.Result.failure(), run(DelegatingWorker::class))
    }
}
