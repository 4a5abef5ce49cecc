/*
 * Asks the licence server whether a MAC address is free and turns the answer into a setup status.
 */
package com.zalvomex.core.domain

import com.zalvomex.IConfigurationManager
import javax.inject.Inject

class LegacyCheckFreeMacUseCase @Inject constructor(private val configurationManager: IConfigurationManager) {
    operator fun invoke(mac: String) = setupFlow {
        // getOrThrow rethrows a failed call, and an answer of false makes check throw
        // IllegalStateException carrying the refusal message.
        check(configurationManager.checkFreeMac(mac).getOrThrow()) { "The licence server refused MAC $mac" }
        SetupStatus.Success()
    }
}
