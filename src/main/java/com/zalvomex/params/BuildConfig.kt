/*
 * Holds the app's version code and version name as compile-time constants.
 */
package com.zalvomex.params

object BuildConfig {
    const val VERSION_CODE: Int = 1
    const val VERSION_NAME: String = "1.0"
}
