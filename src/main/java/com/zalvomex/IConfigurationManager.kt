/*
 * Contract for licence activation, checks on a MAC address, reloading of central configuration,
 * export, and saving of local or central settings; the licence, MAC and reload calls report their
 * outcome as a Result.
 */
package com.zalvomex

import java.io.File
import org.json.JSONObject

interface IConfigurationManager {
    fun getLocalLicense(): Int
    fun activateLicence(key: String, mac: String): Result<Int>
    fun checkFreeMac(mac: String): Result<Boolean>
    fun reloadCentralConfig(): Result<Unit>
    fun exportConfig(target: File): File
    fun saveLocalConfig(serverUrl: String)
    fun saveCentralConfig(centralUrl: String, config: JSONObject)
    fun isCentral(): Boolean
    fun isLocal(): Boolean
}
