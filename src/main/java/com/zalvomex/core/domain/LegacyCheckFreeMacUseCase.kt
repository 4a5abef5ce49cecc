package com.zalvomex.core.domain

import com.zalvomex.IConfigurationManager
import javax.inject.Inject

class LegacyCheckFreeMacUseCase @Inject constructor(private val configurationManager: IConfigurationManager) {
    /** Success only when the licence server says [mac] may take a licence. */
    operator fun invoke(mac: String) = setupFlow {
        check(configurationManager.checkFreeMac(mac).getOrThrow()) { "The licence server refused MAC $mac" }
        SetupStatus.Success()
    }
}
