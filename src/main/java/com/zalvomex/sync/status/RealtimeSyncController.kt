package com.zalvomex.sync.status

interface RealtimeSyncController {
    fun start()
    fun stop(reason: String = "stop")
}
