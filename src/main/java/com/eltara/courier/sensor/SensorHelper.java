/*
 * Treats a sharp change in accelerometer readings as a shake and opens VoiceActivity, at most once
 * per two-second cooldown and only while VoiceActivity.isShowing is false. init registers one
 * static listener with the sensor service and end unregisters it. The previous reading, the init
 * flag and the last-show time are shared static state. The second showVoice overload launches
 * through the caller's ActivityResultLauncher with an extra_action extra, and skips the launch if
 * the weakly held activity is gone.
 */
package com.eltara.courier.sensor;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.voice_re.VoiceActivity;

import java.lang.ref.WeakReference;

public class SensorHelper {
    /**
     * False until the first event, which seeds the previous reading so its own change is zero; end
     * does not reset it.
     */
    private static boolean isInit = false;
    private static SensorManager sensorManager;
    private static Sensor accelerateSensor;
    private static float xAcLastTime;
    private static float yAcLastTime;
    private static float zAcLastTime;
    /**
     * Milliseconds, compared with System.currentTimeMillis differences in both showVoice
     * overloads.
     */
    private static final long showVoiceCoolDown = 2000;
    private static long lastShowVoiceTime;
    
    private static final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            if (!isInit) {
                isInit = true;
                xAcLastTime = values[0];
                yAcLastTime = values[1];
                zAcLastTime = values[2];
            }
            float xAcCurrentTime = values[0];
            float yAcCurrentTime = values[1];
            float zAcCurrentTime = values[2];
            float x = xAcCurrentTime - xAcLastTime;
            float y = yAcCurrentTime - yAcLastTime;
            float z = zAcCurrentTime - zAcLastTime;
            // Size of the change between consecutive readings; a change of (30, 20, 0) gives about
            // 36.1 and counts as a shake, while (20, 20, 20) gives about 34.6 and does not.
            double sqrt = Math.sqrt(x * x + y * y + z * z);
            // 加速度变化足够大时视为摇动手机
            if (sqrt > 35.0) {
                showVoice();
            }
            // Saved after the check so every event is compared with the one just before it.
            xAcLastTime = xAcCurrentTime;
            yAcLastTime = yAcCurrentTime;
            zAcLastTime = zAcCurrentTime;
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    public static void showVoice() {
        if (System.currentTimeMillis() - lastShowVoiceTime > showVoiceCoolDown && !VoiceActivity.isShowing) {
            lastShowVoiceTime = System.currentTimeMillis();
            Intent intent = new Intent(CourierApplication.getInstance(), VoiceActivity.class);
            // Required because the activity is started from the application context rather than
            // from an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CourierApplication.getInstance().startActivity(intent);
        }
    }

    public static void showVoice(ActivityResultLauncher<Intent> launcherIntent, String action, WeakReference<FragmentActivity> weakActivity) {
        if (System.currentTimeMillis() - lastShowVoiceTime > showVoiceCoolDown && !VoiceActivity.isShowing) {
            lastShowVoiceTime = System.currentTimeMillis();
            if (weakActivity.get() != null) {
                Intent intent = new Intent(weakActivity.get(), VoiceActivity.class);
                intent.putExtra("extra_action", action);
                launcherIntent.launch(intent);
            }

        }
    }

    public static void init(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(listener, accelerateSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static void end() {
        // Does nothing while sensorManager is null, that is before init.
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
    }
}
