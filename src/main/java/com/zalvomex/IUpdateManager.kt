/*
 * Contract for an update check that emits UpdateResult values, either no update or an installed
 * version code with its file.
 */
package com.zalvomex

import android.content.Context
import io.reactivex.rxjava3.core.Observable
import java.io.File

interface IUpdateManager {
    fun checkForUpdate(context: Context, userInitiated: Boolean): Observable<UpdateResult>
}

sealed interface UpdateResult {
    data object NoUpdate : UpdateResult
    data class Installed(val versionCode: Int, val file: File) : UpdateResult
}
