package com.zalvomex.core.domain

import com.zalvomex.sync.status.ApiManager
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

sealed interface SetupStatus {
    data object Loading : SetupStatus
    data class Success(val message: String? = null) : SetupStatus
    data class Error(val message: String) : SetupStatus
}

internal fun setupFlow(block: suspend () -> SetupStatus) = flow {
    emit(SetupStatus.Loading)
    emit(try { block() } catch (e: Exception) { SetupStatus.Error(e.message ?: e.toString()) })
}.flowOn(Dispatchers.IO)

/** [url] without blanks and trailing slash when it is an http(s) address with a host, else null. */
fun serverUrlOrNull(url: String): String? = url.trim().trimEnd('/').takeIf {
    runCatching { URI(it) }.getOrNull()?.run { scheme in listOf("http", "https") && !host.isNullOrEmpty() } == true
}

/** The address of [url] once its server answers a ping; an empty or malformed one throws unsent. */
internal fun reachServer(url: String): String {
    require(url.isNotBlank()) { "Enter the server address" }
    val baseUrl = requireNotNull(serverUrlOrNull(url)) { "Malformed server address: ${url.trim()}" }
    runCatching { ApiManager().ping(baseUrl) }.onFailure { throw Exception("Server unreachable at $baseUrl: ${it.message}") }
    return baseUrl
}
