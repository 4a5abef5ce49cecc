package com.zalvomex.core.domain

import com.zalvomex.sync.status.ApiManager
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Result of a setup action, as its screen shows it. */
sealed interface SetupStatus {
    data object Loading : SetupStatus
    data class Success(val message: String? = null) : SetupStatus
    data class Error(val message: String) : SetupStatus
}

/** Loading, then what [block] returns, or an Error with the message of what it throws; on IO. */
internal fun setupFlow(block: suspend () -> SetupStatus) = flow {
    emit(SetupStatus.Loading)
    emit(try { block() } catch (e: Exception) { SetupStatus.Error(e.message ?: e.toString()) })
}.flowOn(Dispatchers.IO)

/** [url] trimmed of blanks and a trailing slash when it is an http(s) address with a host, else null. */
fun serverUrlOrNull(url: String): String? {
    val baseUrl = url.trim().trimEnd('/')
    val uri = runCatching { URI(baseUrl) }.getOrNull() ?: return null
    return baseUrl.takeIf { (uri.scheme == "http" || uri.scheme == "https") && !uri.host.isNullOrEmpty() }
}

/** The address of [url] once its server answers `GET /api/ping`; an empty or malformed one throws unsent. */
internal fun reachServer(url: String): String {
    require(url.isNotBlank()) { "Enter the server address" }
    val baseUrl = requireNotNull(serverUrlOrNull(url)) { "Malformed server address: ${url.trim()}" }
    try {
        ApiManager().ping(baseUrl)
    } catch (e: Exception) {
        throw Exception("Server unreachable at $baseUrl: ${e.message}")
    }
    return baseUrl
}
