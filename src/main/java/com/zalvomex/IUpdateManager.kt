package com.zalvomex

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import java.io.File

interface IUpdateManager {
    /** Emits one [UpdateResult] and completes; a failed check or install is an error. */
    fun checkForUpdate(context: Context, userInitiated: Boolean): Observable<UpdateResult>
}

sealed interface UpdateResult {
    data object NoUpdate : UpdateResult

    /** The downloaded package [file] was handed to the package installer. */
    data class Installed(val versionCode: Int, val file: File) : UpdateResult
}
