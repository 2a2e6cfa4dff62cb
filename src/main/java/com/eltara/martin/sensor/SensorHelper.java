/*
 * Watches the accelerometer and opens the voice screen when the device is jolted. init registers
 * one shared static listener with the sensor service. Each reading is compared with the previous
 * one, and a large enough change calls showVoice. showVoice throttles launches to one per 2000 ms
 * and skips the launch while VoiceActivity is showing. end unregisters the listener using the
 * manager that init stored.
 */
package com.eltara.martin.sensor;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.eltara.application.CourierApplication;
import com.eltara.courier.voice_re.VoiceActivity;

public class SensorHelper {
    private static SensorManager sensorManager;
    private static Sensor accelerateSensor;

    /**
     * The first reading only seeds the last values, so its own delta is zero; end does not reset
     * this flag.
     */
    private static boolean isInit = false;
    private static float xAcLastTime;
    private static float yAcLastTime;
    private static float zAcLastTime;

    public static void showVoice(){
        // Both the 2000 ms cooldown since the last launch and VoiceActivity.isShowing must allow
        // the launch; a shake 1500 ms after a launch is ignored.
        if (System.currentTimeMillis() - lastShowVoiceTime > showVoiceCoolDown && !VoiceActivity.isShowing){
            lastShowVoiceTime = System.currentTimeMillis();
            Intent intent = new Intent(CourierApplication.getInstance(), VoiceActivity.class);
            // The new-task flag is needed because the activity is started from the application
            // context rather than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CourierApplication.getInstance().startActivity(intent);
        }
    }

    private static long showVoiceCoolDown = 2000;//显示语音界面冷却时间，两次最小间隔2秒
    private static long lastShowVoiceTime;

    private static SensorEventListener listener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {
            float[] value = event.values;
            if (!isInit){
                isInit = true;
                xAcLastTime = value[0];
                yAcLastTime = value[1];
                zAcLastTime = value[2];
            }

            float xAc = value[0];
            float yAc = value[1];
            float zAc = value[2];

            // This is the distance between consecutive acceleration vectors. A change of 20 on
            // each axis gives sqrt(1200) ≈ 34.6, just below the 35 threshold, while 21 on each
            // axis gives about 36.4 and triggers.
            double d = Math.sqrt((xAc-xAcLastTime)*(xAc-xAcLastTime)
                    +(yAc-yAcLastTime)*(yAc-yAcLastTime)
                    +(zAc-zAcLastTime)*(zAc-zAcLastTime));
            if (d>35){
                showVoice();
            }
            // These are updated on every event, so each comparison is with the immediately
            // preceding reading, not a fixed baseline.
            xAcLastTime = xAc;
            yAcLastTime = yAc;
            zAcLastTime = zAc;

        }

        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

    /**
     * end relies on the manager stored here, so init must run first.
     */
    public static void init(Context context){
        sensorManager  = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerateSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorManager.registerListener(listener, accelerateSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public static void end(){
        sensorManager.unregisterListener(listener);
    }
}
