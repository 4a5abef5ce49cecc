package com.zalvomex.core.data.util

import com.zalvomex.core.model.data.VisitResource

data class QRScanResult(val success: Boolean, val message: String?, val visit: VisitResource?)
