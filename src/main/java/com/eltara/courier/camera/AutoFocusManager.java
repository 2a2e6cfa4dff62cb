/*
 * Runs camera autofocus when the device comes to rest after moving, based on accelerometer
 * readings. start() registers the sensor listener on its first call and focuses. onSensorChanged
 * then compares each reading with the previous one and calls start() again after movement followed
 * by more than 500 ms of stillness. stop() unregisters the listener and drops the camera. Both
 * start() and stop() do nothing unless the focus mode at construction was auto or macro.
 */
package com.eltara.courier.camera;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

import timber.log.Timber;

public final class AutoFocusManager implements SensorEventListener {
    /**
     * These are the focus modes in which an explicit autoFocus call is made.
     */
    private static final Collection<String> FOCUS_MODES_CALLING_AF;

    //判断当前状态
    private static final int STATUS_NONE = 0;
    private static final int STATUS_STATIC = 1;
    private static final int STATUS_MOVE = 2;

    /**
     * Fixed at construction, so later changes to the camera's focus mode are not seen.
     */
    private final boolean mSupportAutoFocus;

    /**
     * STATUS_NONE means there is no previous reading to compare against.
     */
    private int mStatus = STATUS_NONE;
    /**
     * The previous accelerometer reading, truncated to whole numbers.
     */
    private int mX, mY, mZ;

    private long mLastStaticStamp = 0;

    //是否正在对焦
    boolean mIsFocusing = false;
    //是否可以对焦
    boolean mCanFocusIn = false;

    //保持自动聚焦模式启动的延迟时间（毫秒）
    private static final int FOCUS_DELAY_DURATION = 500;

    //获取系统服务
    private final SensorManager mSensorManager;
    private Sensor mSensor;

    private boolean isRegistered = false;

    private Camera mCamera;

    public AutoFocusManager(Context context, Camera camera) {
        mCamera = camera;
        String currentFocusMode = camera.getParameters().getFocusMode();
        // A mode outside the collection, such as continuous picture, makes start and stop return
        // at once.
        mSupportAutoFocus = FOCUS_MODES_CALLING_AF.contains(currentFocusMode);
        //获取传感器管理服务
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager != null) {
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }
    static {
        FOCUS_MODES_CALLING_AF = new ArrayList<>(2);
        FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_AUTO);
        FOCUS_MODES_CALLING_AF.add(Camera.Parameters.FOCUS_MODE_MACRO);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        // While a focus runs, each reading resets to STATUS_NONE. The first reading after the
        // focus finishes therefore becomes a fresh baseline.
        if (mIsFocusing) {
            resetParams();
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The cast truncates toward zero, so 9.8 becomes 9 and small changes can disappear.
            final int x = (int) event.values[0];
            final int y = (int) event.values[1];
            final int z = (int) event.values[2];

            long timeStamp = Calendar.getInstance().getTimeInMillis();
            if (mStatus != STATUS_NONE) {
                final int px = Math.abs(mX - x);
                final int py = Math.abs(mY - y);
                final int pz = Math.abs(mZ - z);
                // This is the Euclidean distance between readings. A change of 1 on one axis gives
                // 1.0, which counts as still. A change of 1 on two axes gives about 1.41, which
                // counts as moving.
                double value = Math.sqrt(px * px + py * py + pz * pz);

                //移动幅度超过阈值视为移动状态，静止一段时间后再对焦
                if (value > 1.4) {
                    mStatus = STATUS_MOVE;
                } else {
                    if (mStatus == STATUS_MOVE) {
                        // The stillness timer starts at the first still reading after movement.
                        mLastStaticStamp = timeStamp;
                        mCanFocusIn = true;
                    }
                    // Focus fires only after more than 500 ms of stillness. For example, if
                    // stillness is first seen at 200 ms, the first still reading after 700 ms
                    // triggers start().
                    if (mCanFocusIn && !mIsFocusing && timeStamp - mLastStaticStamp > FOCUS_DELAY_DURATION) {
                        mCanFocusIn = false;
                        start();
                    }
                    mStatus = STATUS_STATIC;
                }
            } else {
                // The first reading after a reset only records the baseline and time.
                mLastStaticStamp = timeStamp;
                mStatus = STATUS_STATIC;
            }
            mX = x;
            mY = y;
            mZ = z;
        }
    }

    private void resetParams() {
        mStatus = STATUS_NONE;
        mCanFocusIn = false;
        mX = 0;
        mY = 0;
        mZ = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void start() {
        //相机不支持自动聚焦，就不用处理了
        if (!mSupportAutoFocus || mCamera == null) {
            return;
        }

        if (!isRegistered) {
            //注册监听事件
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
            isRegistered = true;
        }

        try {
            //进行自动聚焦
            mIsFocusing = true;
            // Any pending focus is cancelled before a new one is started.
            mCamera.cancelAutoFocus();
            mCamera.autoFocus((success, camera) -> {
                        // Clearing the flag lets sensor readings drive focusing again.
                        mIsFocusing = false;
                        Timber.d("onAutoFocus:%s", success);
                    });
        } catch (Exception re) {
            // The flag is cleared so that later movement can retry focusing.
            mIsFocusing = false;
            Timber.e("Unexpected exception while focusing");
        }
    }


    /**
     * 停止自动对焦，注销传感器监听并释放相机引用
     */
    public void stop() {
        if (!mSupportAutoFocus) {
            return;
        }
        mIsFocusing = false;
        if (mSensorManager != null) {
            //注销传感器监听
            mSensorManager.unregisterListener(this, mSensor);
        }
        isRegistered = false;
        //取消正在进行的对焦
        try {
            mCamera.cancelAutoFocus();
            // With the camera cleared, later start() calls return early.
            mCamera = null;
        } catch (Exception ex) {
            Timber.e("Unexpected exception while cancelling focusing");
        }
    }
}
