/*
 * Records position fixes for the logged-in courier while the service runs. onStartCommand calls
 * startTrace until a subscription succeeds; startTrace checks login and permission, then
 * subscribes the listener to the GPS and network providers on the main looper. Each fix becomes a
 * TraceLocation that a single background thread inserts. onDestroy unsubscribes and shuts that
 * thread down.
 */
package com.eltara.courier.trace;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.eltara.courier.db.room.CourierDatabase;
import com.eltara.courier.db.room.entity.TraceLocation;
import com.eltara.courier.pojo.login.LoginData;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * 轨迹上报: started by HomeActivity. While it runs, the courier's position fixes are recorded into the
 * trace table (TraceLocation) of the logged-in courier. Without a location permission or provider it
 * stops itself.
 */
public class TraceReportService extends Service {

    /** minimum time between two recorded fixes, ms */
    private static final long MIN_INTERVAL = 60 * 1000L;
    /** minimum distance between two recorded fixes, m */
    private static final float MIN_DISTANCE = 10f;

    private LocationManager locationManager;
    /**
     * One thread, so inserts run in the order the fixes arrived and never on the main thread.
     */
    private final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    /**
     * Set once any provider accepted the subscription; later start commands then skip startTrace
     * and do not subscribe twice.
     */
    private boolean started;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            saveLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A first start that subscribes nothing stops the service and asks the system not to
        // recreate it; once running, the service asks to be restarted if it is killed.
        if (!started && !startTrace()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        return START_STICKY;
    }

    @SuppressLint("MissingPermission")
    private boolean startTrace() {
        if (!LoginData.getInstance().isLoginIn()) {
            return false;
        }
        boolean fine = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            Timber.d("TraceReportService: no location permission");
            return false;
        }
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        try {
            // GPS needs fine permission, while the network provider is used with either
            // permission; both can be subscribed at once, so fixes may come from each.
            if (fine && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_INTERVAL, MIN_DISTANCE, listener, Looper.getMainLooper());
                started = true;
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_INTERVAL, MIN_DISTANCE, listener, Looper.getMainLooper());
                started = true;
            }
        } catch (Exception e) {
            // An exception skips the remaining requests; started keeps whatever the earlier
            // requests set.
            Timber.e(e);
        }
        return started;
    }

    private void saveLocation(Location location) {
        // Login is checked again for each fix, since the courier can log out while updates are
        // still arriving.
        if (location == null || !LoginData.getInstance().isLoginIn()) {
            return;
        }
        // The courier id and the fix values are read here on the main thread; only the insert goes
        // to the executor.
        final TraceLocation trace = new TraceLocation(LoginData.getInstance().getLoginData().getCourierId(),
                location.getLongitude(), location.getLatitude(), location.getTime(),
                location.getSpeed(), location.getAccuracy());
        dbExecutor.execute(() -> {
            try {
                CourierDatabase.getInstance().traceLocationDao().insert(trace);
            } catch (Exception e) {
                Timber.e(e);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        started = false;
        // Inserts already queued still run after shutdown; new ones are not accepted.
        dbExecutor.shutdown();
        super.onDestroy();
    }
}
