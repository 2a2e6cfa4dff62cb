/*
 * Reads the mode once in start and, only for "AUTO", listens to the default light sensor. Each
 * reading switches the torch through the camera manager given to start. Between the two limits the
 * torch is left as it is, so readings around one limit do not make it flicker. stop unregisters
 * the listener and drops the manager, after which readings change nothing.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.google.zxing.client.android.camera.CameraManager2;

/**
 * Switches the torch by the light sensor while the preference "preferences_front_light_mode" is
 * "AUTO": on in the dark (45 lux or less), off again in bright light (450 lux or more).
 */
final class AmbientLightManager2 implements SensorEventListener {

    private static final float TOO_DARK_LUX = 45.0f;
    private static final float BRIGHT_ENOUGH_LUX = 450.0f;

    private final Context context;
    private CameraManager2 cameraManager;
    private Sensor lightSensor;

    AmbientLightManager2(Context context) {
        this.context = context;
    }

    void start(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing preference counts as "OFF", so by default no sensor is used.
        if (!"AUTO".equals(prefs.getString("preferences_front_light_mode", "OFF"))) {
            return;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            // A device without a light sensor simply gets no automatic torch.
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    void stop() {
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
            lightSensor = null;
        }
        // Without the manager, any reading that still arrives is ignored.
        cameraManager = null;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For a light sensor, values[0] is the illuminance in lux.
        float ambientLightLux = sensorEvent.values[0];
        if (cameraManager != null) {
            // A reading between 45 and 450 lux keeps the torch as it is.
            if (ambientLightLux <= TOO_DARK_LUX) {
                cameraManager.setTorch(true);
            } else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not needed
    }

}
