package com.eltara.courier.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.eltara.courier.voice_re.VoiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** Shaking the phone opens the voice page while the helper listens; end stops it listening. */
@RunWith(RobolectricTestRunner::class)
class SensorHelperTest {

    @Test
    fun shakeOpensTheVoicePageUntilEnd() {
        val app = RuntimeEnvironment.getApplication()
        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)

        SensorHelper.init(app)
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(0f, 0f, 9.8f)).build())
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(20f, 30f, 9.8f)).build())
        assertEquals(VoiceActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        SensorHelper.end()
        assertTrue(sensors.listeners.isEmpty())
    }
}
