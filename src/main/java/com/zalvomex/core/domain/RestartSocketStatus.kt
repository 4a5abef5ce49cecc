/*
 * States of a socket restart: in progress, done, or failed with its cause.
 */
package com.zalvomex.core.domain

sealed interface RestartSocketStatus {
    data object Loading : RestartSocketStatus
    data object Success : RestartSocketStatus
    data class Error(val throwable: Throwable) : RestartSocketStatus
}
