package com.zalvomex.core.data.util

enum class Status { Idle, Connecting, Connected, Disconnected, Error }
