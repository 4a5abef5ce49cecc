/*
 * Activates a licence through the configuration manager inside setupFlow, with the key trimmed and
 * the MAC passed as given.
 */
package com.zalvomex.core.domain

import com.zalvomex.IConfigurationManager
import javax.inject.Inject

class LegacyActivationUseCase @Inject constructor(private val configurationManager: IConfigurationManager) {
    /** Success only on the licence server's grant. */
    operator fun invoke(key: String, mac: String) = setupFlow {
        configurationManager.activateLicence(key.trim(), mac).getOrThrow()
        SetupStatus.Success("Licence activated")
    }
}
