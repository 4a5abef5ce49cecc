/*
 * Drives a status light in one of three ways behind a common LedProvider base: per-channel
 * brightness files, a broadcast to an installed LED service package, or a USB control transfer to
 * one device. connect() must run first; setColor and turnOff do nothing until it has set
 * connected. setColor resolves a color resource to 24-bit RGB, and each subclass maps that value
 * onto its hardware.
 */
package com.zalvomex.ledstrip

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.util.Log
import com.zalvomex.sync.R
import java.io.File

abstract class LedProvider(protected val context: Context) {
    protected var connected = false

    fun isConnected(): Boolean = connected
    abstract fun connect()
    protected abstract fun write(rgb: Int)

    fun setColor(colorRes: Int, yellowUnsupported: Boolean) {
        if (!connected) return
        // Where yellowUnsupported is set, colorReleasedSoon is shown with the colorReserved color.
        val res = if (yellowUnsupported && colorRes == R.color.colorReleasedSoon) R.color.colorReserved else colorRes
        // Masking drops the alpha byte, e.g. 0xFF33AA00 becomes 0x33AA00.
        write(context.getColor(res) and 0xFFFFFF)
    }

    fun turnOff() {
        // Failures here are logged, while write errors from setColor reach the caller.
        if (connected) runCatching { write(0) }.onFailure { Log.w("LedProvider", "turnOff failed", it) }
    }
}

/** One brightness file per channel; a [pattern] "%s" stands for red, green, blue. */
open class SysfsLedProvider(context: Context, pattern: String, private val max: Int = 255, colors: String = "red green blue") :
    LedProvider(context) {
    private val files = colors.split(' ').map { File(pattern.format(it)) }

    override fun connect() {
        // A single missing or unwritable channel file leaves the whole provider disconnected.
        connected = files.all { it.canWrite() }
    }

    override fun write(rgb: Int) {
        // Scales each 0–255 level to 0..max with rounding. With max 255 the level is written
        // unchanged; with max 1, levels 0–127 write 0 and 128–255 write 1. zip stops at the
        // shorter list, so two files take only red and green.
        listOf(Color.red(rgb), Color.green(rgb), Color.blue(rgb)).zip(files) { level, file -> file.writeText("${(level * max + 127) / 255}") }
    }
}

open class BroadcastLedProvider(context: Context, private val servicePackage: String) : LedProvider(context) {
    override fun connect() {
        // getPackageInfo throws for a package that is not installed, and runCatching turns that
        // into false.
        connected = runCatching { context.packageManager.getPackageInfo(servicePackage, 0) }.isSuccess
    }

    override fun write(rgb: Int) {
        context.sendBroadcast(Intent("$servicePackage.SET_COLOR").setPackage(servicePackage).putExtra("rgb", rgb))
    }
}

class BlinkStickProvider(context: Context) : LedProvider(context) {
    private var connection: UsbDeviceConnection? = null

    override fun connect() {
        val usb = context.getSystemService(Context.USB_SERVICE) as? UsbManager ?: return
        val device = usb.deviceList.values.firstOrNull { it.vendorId == 0x20A0 && it.productId == 0x41E5 } ?: return
        if (!usb.hasPermission(device)) {
            val intent = Intent("com.zalvomex.ledstrip.USB_PERMISSION").setPackage(context.packageName)
            // Without permission, it only asks for it and returns disconnected, so connect() has
            // to be called again after permission is granted.
            usb.requestPermission(device, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            return
        }
        connection = usb.openDevice(device)
        // openDevice returns null when the device cannot be opened, which leaves connected false.
        connected = connection != null
    }

    override fun write(rgb: Int) {
        val report = byteArrayOf(1, Color.red(rgb).toByte(), Color.green(rgb).toByte(), Color.blue(rgb).toByte())
        connection?.controlTransfer(0x20, 0x09, 0x0001, 0, report, report.size, 1000)
    }
}

class PhilipsLedProvider(context: Context) : BroadcastLedProvider(context, "com.philips.signage.ledservice")

class AdeaLedProvider(context: Context) : BroadcastLedProvider(context, "com.iadea.ledbar")

class ProDVXLedWrapper(context: Context) : BroadcastLedProvider(context, "com.prodvx.ledservice")

class NeatLedProvider(context: Context) : SysfsLedProvider(context, "/sys/class/leds/neat_%s/brightness")

class YCXYOldLedProvider(context: Context) : SysfsLedProvider(context, "/sys/class/leds/%s/brightness")

class YCXY3566TLedProvider(context: Context) : SysfsLedProvider(context, "/sys/class/leds/led_%s/brightness")

class YCD101TLedProvider(context: Context) : SysfsLedProvider(context, "/sys/devices/platform/ycd_led/%s", 1)

class YCXYRoundLedProvider(context: Context) : SysfsLedProvider(context, "$ADW/adw%s", 1, "red green") {
    private val yellow = File("$ADW/adwyellow")

    override fun write(rgb: Int) {
        // Red and green both above 127 count as yellow, e.g. 0xFFCC00. When the yellow file
        // exists, such a color lights yellow alone and writes 0 to red and green.
        val onYellow = yellow.exists() && Color.red(rgb) > 127 && Color.green(rgb) > 127
        // Every other color resets the yellow file to 0, which turns a previous yellow off.
        if (yellow.exists()) yellow.writeText(if (onYellow) "1" else "0")
        super.write(if (onYellow) 0 else rgb)
    }

    private companion object {
        const val ADW = "/sys/devices/virtual/adw/adwdev"
    }
}
