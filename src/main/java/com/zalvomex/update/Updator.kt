/*
 * Checks the server for a newer build and installs it in the background. checkForUpdate asks
 * ApiManager for an offer on the io scheduler. It returns NoUpdate unless the offer's versionCode
 * is above the running one; otherwise it downloads the APK into the cache and hands it to
 * PackageInstaller. install registers one process-wide status receiver before committing, so the
 * receiver can launch the installer's confirmation intent and log each status.
 */
package com.zalvomex.update

import android.app.PendingIntent
import android.content.*
import android.content.pm.PackageInstaller
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.zalvomex.IUpdateManager
import com.zalvomex.UpdateResult
import com.zalvomex.params.BuildConfig
import com.zalvomex.sync.status.ApiManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class Updator(private val context: Context) : IUpdateManager {

    override fun checkForUpdate(context: Context, userInitiated: Boolean): Observable<UpdateResult> =
        Observable.fromCallable<UpdateResult> {
            val offer = ApiManager().update(BuildConfig.VERSION_CODE)
            // optInt gives 0 for an absent versionCode, and that 0 is then treated like a missing
            // offer by the comparison below.
            val versionCode = offer?.optInt("versionCode") ?: 0
            if (offer == null || versionCode <= BuildConfig.VERSION_CODE) return@fromCallable UpdateResult.NoUpdate
            // For example, an offer of version 7 is written to cache/updates/update-7.apk, and the
            // folder is created first if needed.
            val file = File(this.context.cacheDir, "updates/update-$versionCode.apk")
            file.parentFile?.mkdirs()
            ApiManager().download(offer.getString("url"), file)
            install(file)
            UpdateResult.Installed(versionCode, file)
        }.doOnNext { Log.i("Updator", "Update check: $it") }.subscribeOn(Schedulers.io())

    private fun install(file: File) {
        // The receiver is registered before commit so the status broadcast for this session has
        // somewhere to arrive.
        listenForStatus()
        val installer = context.packageManager.packageInstaller
        val id = installer.createSession(PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL))
        installer.openSession(id).use { session ->
            file.inputStream().use { input -> session.openWrite("update.apk", 0, file.length()).use { input.copyTo(it) } }
            val status = Intent(ACTION_STATUS).setPackage(context.packageName)
            // FLAG_MUTABLE lets the installer add its status extras to the broadcast. Using the
            // session id as the request code keeps each session's PendingIntent separate.
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            session.commit(PendingIntent.getBroadcast(context, id, status, flags).intentSender)
        }
    }

    private fun listenForStatus() {
        // The flag lives in the companion, so getAndSet lets only the first call per process
        // register, across Updator instances and threads.
        if (listening.getAndSet(true)) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // When the status carries an EXTRA_INTENT, that intent is started so the user can
                // confirm. NEW_TASK is added because it is started from a receiver context rather
                // than an activity.
                val confirm = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_INTENT, Intent::class.java)
                if (confirm != null) context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                Log.i("Updator", "Install status: ${intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)}")
            }
        }
        ContextCompat.registerReceiver(context.applicationContext, receiver, IntentFilter(ACTION_STATUS), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    companion object {
        private const val ACTION_STATUS = "com.zalvomex.update.INSTALL_STATUS"
        private val listening = AtomicBoolean(false)
    }
}
