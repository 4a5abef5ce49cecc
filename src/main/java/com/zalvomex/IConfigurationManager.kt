package com.zalvomex

import java.io.File
import org.json.JSONObject

interface IConfigurationManager {
    /** The licence the licence server granted; 0 when none. */
    fun getLocalLicense(): Int
    fun activateLicence(key: String, mac: String): Result<Int>

    /** Success(true) when the licence server reports [mac] as free. */
    fun checkFreeMac(mac: String): Result<Boolean>
    fun reloadCentralConfig(): Result<Unit>
    fun exportConfig(target: File): File
    fun saveLocalConfig(serverUrl: String)
    fun saveCentralConfig(centralUrl: String, config: JSONObject)
    fun resetConfig()
    fun isCentral(): Boolean
    fun isLocal(): Boolean
}
