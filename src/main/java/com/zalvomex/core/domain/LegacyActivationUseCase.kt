package com.zalvomex.core.domain

import com.zalvomex.IConfigurationManager
import javax.inject.Inject

class LegacyActivationUseCase @Inject constructor(private val configurationManager: IConfigurationManager) {
    /** Success only on the licence server's grant; an empty key is refused unsent. */
    operator fun invoke(key: String, mac: String) = setupFlow {
        require(key.isNotBlank()) { "Enter a licence key" }
        configurationManager.activateLicence(key.trim(), mac).getOrThrow()
        SetupStatus.Success("Licence activated")
    }
}
