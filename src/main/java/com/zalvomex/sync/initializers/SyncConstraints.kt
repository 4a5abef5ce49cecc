/*
 * WorkManager constraints that hold sync work until a network connection is available.
 */
package com.zalvomex.sync.initializers

import androidx.work.Constraints
import androidx.work.NetworkType

fun getSyncConstraints(): Constraints = Constraints.Builder()
    .setRequiredNetworkType(NetworkType.CONNECTED)
    .build()
