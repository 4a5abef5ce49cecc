/*
 * Drives status LEDs on several kinds of hardware through one set of provider objects held in the
 * companion object, so every LedManager instance shares them. connect first creates any missing
 * providers with the given context, then connects the ones that suit the device as read from Build
 * fields. setColor sends a color resource to each provider that reports itself connected, and
 * disconnect turns them all off. connect must run before setColor does anything, because until
 * then every provider is null and each safe call is skipped.
 */
package com.zalvomex.sync.status

import android.content.Context
import android.os.Build
import android.util.Log
import com.zalvomex.core.common.R
import com.zalvomex.core.data.util.ILedManager
import com.zalvomex.ledstrip.AdeaLedProvider
import com.zalvomex.ledstrip.BlinkStickProvider
import com.zalvomex.ledstrip.NeatLedProvider
import com.zalvomex.ledstrip.PhilipsLedProvider
import com.zalvomex.ledstrip.ProDVXLedWrapper
import com.zalvomex.ledstrip.YCD101TLedProvider
import com.zalvomex.ledstrip.YCXY3566TLedProvider
import com.zalvomex.ledstrip.YCXYOldLedProvider
import com.zalvomex.ledstrip.YCXYRoundLedProvider
import java.io.File
import javax.inject.Inject

class LedManager @Inject constructor() : ILedManager {

    /**
     * Providers here live for the whole process, are created at most once and are never set back
     * to null, so a second connect reuses them.
     */
    companion object {
        private const val PRODVX = "prodvx"
        private const val ELC_WA1109 = "WA1109"
        private var blinkStickProvider: BlinkStickProvider? = null
        private var philipsLedProvider: PhilipsLedProvider? = null
        private var ycxyLedProvider: YCXYOldLedProvider? = null
        private var ycxy3566TLedProvider: YCXY3566TLedProvider? = null
        private var ycxyRoundLedProvider: YCXYRoundLedProvider? = null
        private var adeaLedProvider: AdeaLedProvider? = null
        private var ycD101TProvider: YCD101TLedProvider? = null
        private var neatLedProvider: NeatLedProvider? = null
        private var prodvxLedWrapper: ProDVXLedWrapper? = null
    }

    /**
     * The context is used only the first time; later calls keep the providers already built with
     * an earlier context.
     */
    private fun ledsCreate(context: Context) {
        if (blinkStickProvider == null) blinkStickProvider = BlinkStickProvider(context)
        if (philipsLedProvider == null) philipsLedProvider = PhilipsLedProvider(context)
        if (ycxyLedProvider == null) ycxyLedProvider = YCXYOldLedProvider(context)
        if (ycxy3566TLedProvider == null) ycxy3566TLedProvider = YCXY3566TLedProvider(context)
        if (ycxyRoundLedProvider == null) ycxyRoundLedProvider = YCXYRoundLedProvider(context)
        if (adeaLedProvider == null) adeaLedProvider = AdeaLedProvider(context)
        if (ycD101TProvider == null) ycD101TProvider = YCD101TLedProvider(context)
        if (neatLedProvider == null) neatLedProvider = NeatLedProvider(context)
        if (prodvxLedWrapper == null) prodvxLedWrapper = ProDVXLedWrapper(context)
    }

    private fun ledsConnect() {
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        Log.d("LedManager", "ledsConnect: model=$model, manufacturer=$manufacturer, brand=${Build.BRAND}, device=${Build.DEVICE}, display=${Build.DISPLAY}, sdk=${Build.VERSION.SDK_INT}")
        // ProDVX and iAdea devices connect only their own provider and then return, so none of the
        // generic providers below are connected on them.
        if (isProDVX(manufacturer)) {
            if (prodvxLedWrapper?.isConnected() == true) return
            prodvxLedWrapper?.connect()
            return
        }
        if (manufacturer.lowercase().contains("iadea")) {
            if (adeaLedProvider?.isConnected() == true) return
            adeaLedProvider?.connect()
            return
        }
        if (blinkStickProvider?.isConnected() != true) blinkStickProvider?.connect()
        if (philipsLedProvider?.isConnected() != true) philipsLedProvider?.connect()
        if (neatLedProvider?.isConnected() != true) neatLedProvider?.connect()
        // The 3566T provider and the older YCXY provider are alternatives: models rk3566_t or
        // rk3576_u, or an ELC WA1109 panel, get the first, and every other model gets the second.
        if (model.equals("rk3566_t", ignoreCase = true) || model.equals("rk3576_u", ignoreCase = true) || isElcPanel(ELC_WA1109)) {
            if (ycxy3566TLedProvider?.isConnected() != true) ycxy3566TLedProvider?.connect()
        } else {
            if (ycxyLedProvider?.isConnected() != true) ycxyLedProvider?.connect()
        }
        if (ycxyRoundLedProvider?.isConnected() != true) ycxyRoundLedProvider?.connect()
        // rk3566_r also connects the D101T provider; the early return is the last step, so it
        // skips nothing.
        if (model.equals("rk3566_r", ignoreCase = true)) {
            if (ycD101TProvider?.isConnected() == true) return
            ycD101TProvider?.connect()
        }
    }

    private fun ledsTurnOff() {
        blinkStickProvider?.turnOff()
        philipsLedProvider?.turnOff()
        ycxyLedProvider?.turnOff()
        ycxy3566TLedProvider?.turnOff()
        ycxyRoundLedProvider?.turnOff()
        adeaLedProvider?.turnOff()
        ycD101TProvider?.turnOff()
        neatLedProvider?.turnOff()
        prodvxLedWrapper?.turnOff()
    }

    private fun isProDVX(androidManufacturer: String): Boolean =
        androidManufacturer.lowercase().contains(PRODVX) || Build.BRAND.lowercase().contains(PRODVX)

    /**
     * Reads the second dash-separated part of Build.DISPLAY, so "X-WA1109B-Y" matches "WA1109",
     * while a value without a dash gives null and therefore false.
     */
    private fun isElcPanel(elcId: String): Boolean {
        val elcDisplayId = Build.DISPLAY.split("-").getOrNull(1)
        return elcDisplayId?.startsWith(elcId, ignoreCase = true) == true
    }

    // Yellow needs firmware newer than the build dated in the last part of Build.DISPLAY
    private fun isYellowSupported(colorRes: Int): Boolean {
        // Only the colorReleasedSoon color is checked; the last dash-separated part is compared as
        // text, so "A-20200101" gives "20200101" > "20190510" and true, and any exception gives
        // false.
        return if (colorRes == R.color.colorReleasedSoon) {
            try {
                val splitInfo = Build.DISPLAY.split("-")
                val firmwareBuildNumber = splitInfo[splitInfo.size - 1]
                "20190510" < firmwareBuildNumber
            } catch (e: Exception) {
                false
            }
        } else true
    }

    /**
     * Returns false only when the color is colorReleasedSoon and the adwred sysfs node exists
     * without an adwyellow node beside it.
     */
    private fun isYellowSupportedForRounded(colorRes: Int): Boolean =
        !(colorRes == R.color.colorReleasedSoon &&
            File("/sys/devices/virtual/adw/adwdev/adwred").exists() &&
            !File("/sys/devices/virtual/adw/adwdev/adwyellow").exists())

    override suspend fun connect(context: Context) {
        ledsCreate(context)
        ledsConnect()
    }

    /**
     * Each connected provider gets the color in its own try block, so one provider throwing does
     * not stop the rest; the second argument is true only for the old and round YCXY providers,
     * and only when the checks above report no yellow support.
     */
    override suspend fun setColor(colorRes: Int) {
        blinkStickProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, false) } catch (_: Exception) {} }
        philipsLedProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, false) } catch (_: Exception) {} }
        ycxyLedProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, !isYellowSupported(colorRes)) } catch (_: Exception) {} }
        ycxy3566TLedProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, false) } catch (_: Exception) {} }
        ycxyRoundLedProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, !isYellowSupportedForRounded(colorRes)) } catch (_: Exception) {} }
        adeaLedProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, false) } catch (_: Exception) {} }
        ycD101TProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, false) } catch (_: Exception) {} }
        neatLedProvider?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, false) } catch (_: Exception) {} }
        prodvxLedWrapper?.takeIf { it.isConnected() }?.let { try { it.setColor(colorRes, false) } catch (_: Exception) {} }
    }

    /**
     * Only turns each created provider off; nothing is disconnected or released, and the providers
     * stay in the companion object.
     */
    override suspend fun disconnect() {
        ledsTurnOff()
    }
}
