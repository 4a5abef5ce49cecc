package com.zalvomex.sync.sensors

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import android.hardware.SensorManager as PlatformSensorManager

/** Presence in front of the panel, from the platform's proximity sensor. */
class SensorManager {

    /** Emits each time someone comes near while collected; nothing on a device without the sensor. */
    fun presence(context: Context): Flow<Unit> = callbackFlow {
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as PlatformSensorManager?
        val proximity = sensors?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                if (event.values[0] < event.sensor.maximumRange) trySend(Unit)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }
        if (proximity != null) sensors.registerListener(listener, proximity, PlatformSensorManager.SENSOR_DELAY_NORMAL)
        awaitClose { sensors?.unregisterListener(listener) }
    }
}
