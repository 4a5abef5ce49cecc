/*
 * Turns ConnectivityManager callbacks into a flow of online states. The first value comes from the
 * active network's internet capability, and later values come from the default network callback.
 * Repeated values are dropped, and a slow collector sees only the latest one.
 */
package com.zalvomex.core.data.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.*

interface NetworkMonitor {
    fun isOnline(): Flow<Boolean>
}

class ConnectivityManagerNetworkMonitor(private val context: Context) : NetworkMonitor {
    override fun isOnline(): Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // With no ConnectivityManager, the flow emits false once and completes.
        if (manager == null) {
            trySend(false)
            close()
            return@callbackFlow
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }
        // Emits false when there is no active network or no capabilities for it.
        trySend(
            manager.activeNetwork?.let(manager::getNetworkCapabilities)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true,
        )
        // Tracks only the default network, so a switch such as Wi-Fi to mobile data arrives as
        // callbacks on the new default network.
        manager.registerDefaultNetworkCallback(callback)
        // The callback stays registered only while the flow is being collected.
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged().conflate()
}
