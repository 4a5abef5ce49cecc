package com.zalvomex

import android.app.Application
import android.os.Build
import coil.ImageLoader
import coil.ImageLoaderFactory
import com.zalvomex.sync.utils.Utils
import com.zalvomex.util.ProfileVerifierLogger
import dagger.Lazy
import java.io.File

class NiaApplication : Hilt_NiaApplication(), ImageLoaderFactory {
    lateinit var imageLoader: Lazy<ImageLoader>
    lateinit var profileVerifierLogger: ProfileVerifierLogger
    lateinit var deviceAdmin: IDeviceAdmin

    override fun onCreate() {
        // Set before injection, which builds objects that read preferences through Utils.
        Utils.appContext = this
        super.onCreate()
        WorkManagerInitHelper.ensureInitialized(this)
        profileVerifierLogger()
        deviceAdmin.startAnrWatchDog()
    }

    override fun newImageLoader(): ImageLoader = imageLoader.get()
}

/** Name of the running process, or null when it cannot be read. */
fun currentProcessName(): String? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        runCatching { File("/proc/self/cmdline").readText().substringBefore('\u0000') }.getOrNull()
    }
