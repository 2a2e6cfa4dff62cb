/*
 * A process-wide singleton that reads the accelerometer on demand and keeps a bounded history of
 * readings. readSample registers the listener through a counted acquireSensor/releaseSensor pair,
 * waits until onSensorChanged sets sampleReady or ten one-second waits pass, and returns the
 * latest three axis values rounded to two decimals. recordSample appends such a reading to
 * samples, and toSampleString joins the most recent 50 into one string. Shared state is guarded by
 * the instance monitor, which wait releases while blocked.
 */
package device.probe;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public final class SensorSampler implements SensorEventListener {
    private static final DecimalFormat ACCELEROMETER_DEC_FORMAT = new DecimalFormat(
            (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
    private static volatile SensorSampler instance = null;
    /**
     * Counts the active readSample callers: the listener is registered when the count goes from 0
     * to 1 and unregistered when it returns to 0.
     */
    private int listenerCount;
    private int sampleReady = 0;
    private SensorManager sensorManager = null;
    /**
     * Each row is a three-element JSONArray of rounded axis values.
     */
    private ArrayList samples = new ArrayList();
    /**
     * Holds the latest axis values and is zeros until the first sensor event arrives.
     */
    private float[] values = new float[3];

    private synchronized void releaseSensor() {
        try {
            if (this.sensorManager != null) {
                int i = this.listenerCount - 1;
                this.listenerCount = i;
                if (i == 0) {
                    this.sensorManager.unregisterListener(this);
                }
            }
        } catch (Exception e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
        }
    }

    private synchronized void acquireSensor() {
        try {
            if (this.sensorManager != null) {
                if (this.listenerCount == 0) {
                    // Sensor type 1 is the accelerometer and delay 3 is SENSOR_DELAY_NORMAL. If
                    // registration fails, the count is left unchanged, so a later call tries to
                    // register again.
                    Sensor sensor = this.sensorManager.getDefaultSensor(1);
                    if (!this.sensorManager.registerListener(this, sensor, 3)) {
                        return;
                    }
                }
                this.listenerCount++;
            }
        } catch (Exception e) {
        }
    }

    private SensorSampler(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) {
            this.sensorManager = (SensorManager) appContext.getSystemService(
                    (String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
        }
    }

    /**
     * Double-checked locking on the volatile field creates a single instance; calls after the
     * first ignore their context argument.
     */
    public static SensorSampler getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorSampler.class) {
                if (instance == null) {
                    instance = new SensorSampler(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when there are no samples. Otherwise it uses at most the last 50 rows, so with
     * 80 rows it takes rows 30 to 79. A string from the call follows each value, and the last
     * character of the result is removed.
     */
    public final synchronized String toSampleString() {
        StringBuilder sb = new StringBuilder();
        int size = this.samples.size();
        if (size <= 0) {
            return null;
        }
        try {
            ArrayList arrayList = this.samples;
            int i = size - 50;
            if (i <= 0) {
                i = 0;
            }
            List subList = arrayList.subList(i, size);
            if (subList.size() > 0) {
                Iterator it = subList.iterator();
                while (it.hasNext()) {
                    JSONArray row = (JSONArray) it.next();
                    if (row != null) {
                        sb.append(row.get(0).toString());
                        sb.append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
                        sb.append(row.get(1).toString());
                        sb.append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
                        sb.append(row.get(2).toString());
                        sb.append((String) com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{}));
                    }
                }
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
        } catch (Throwable th) {
        }
        return sb.toString();
    }

    /**
     * Holds the monitor while readSample waits; the nested synchronized block is reentrant, and
     * wait releases the lock fully.
     */
    public final synchronized void recordSample() {
        JSONArray json = readSample();
        if (json == null) {
            return;
        }
        this.samples.add(json);
        try {
            int size = this.samples.size();
            // When the list reaches 101 entries it is cut to the last 50, so it stays between 1
            // and 100 entries; with 101 entries, rows 51 to 100 are kept.
            if (size > 100) {
                ArrayList newList = new ArrayList(this.samples.subList(size - 50, size));
                this.samples.clear();
                this.samples = newList;
            }
        } catch (Throwable th) {
        }
    }

    public final JSONArray readSample() {
        boolean enabled = false;
        try {
            // Sampling goes ahead only when ProbeConfig.getInstance() returns non-null; otherwise
            // no sensor is touched.
            if (ProbeConfig.getInstance() != null) {
                enabled = true;
            }
        } catch (Throwable th) {
        }
        if (!enabled) {
            return null;
        }
        acquireSensor();
        JSONArray jSONArray;
        try {
            // wait up to ten seconds for a sensor reading
            synchronized (this) {
                // The loop leaves at the first check after onSensorChanged sets sampleReady, so it
                // waits at most about ten seconds.
                int counter = 0;
                while (true) {
                    if (this.sampleReady != 0 || counter >= 10) {
                        break;
                    }
                    counter++;
                    wait(1000);
                }
            }
        } catch (Exception e) {
            com.volcengine.mobsecBiz.matrix.pgla.a(16777217, 0, 0L, "", new byte[]{});
        } finally {
            // The row is built even after a timeout or an interrupt, and then holds the previous
            // values. setScale(2, 4) rounds half-up to two decimals, so 0.127 becomes 0.13.
            jSONArray = new JSONArray();
            jSONArray.put(new BigDecimal(this.values[0]).setScale(2, 4));
            jSONArray.put(new BigDecimal(this.values[1]).setScale(2, 4));
            jSONArray.put(new BigDecimal(this.values[2]).setScale(2, 4));
            releaseSensor();
            // Resetting the flag makes the next call wait for a new event.
            this.sampleReady = 0;
        }
        return jSONArray;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        // Keeps a reference to the event's own values array rather than copying it.
        this.values = event.values;
        this.sampleReady = 1;
    }
}
