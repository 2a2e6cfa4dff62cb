/*
 * Runs the start-up work that needs the privacy agreement: analytics, the share SDK's full init,
 * the map SDK privacy flags and the phone-number extractor. It then checks for the scanner files
 * on external storage and publishes the result in canScan. Analytics and share failures are caught
 * and logged so the rest still runs; the map and extractor calls are not guarded. The method is
 * synchronized and sets its flag before any work, so concurrent or repeated calls return at once.
 */
package com.eltara.courier.application;

import android.app.Application;
import android.os.Environment;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.extractor.ExpressInfoExtractor;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.share.base.ShareManager;

import java.io.File;

import timber.log.Timber;

/**
 * Starts the SDKs that may only run once the user has agreed to the privacy protocol. SplashActivity
 * calls initOthersSDK() right after the agreement; on later launches CourierApplication calls it
 * from onCreate.
 */
public class Courier100Init {

    /**
     * True when the files the phone-number scanner (CaptureActivity_src) needs are on external
     * storage: tesseract/tessdata/eng.traineddata and the two NM classifiers under tesseract/data.
     * The SMS screens open the scanner only when this is set, and otherwise tell the user which
     * check failed.
     */
    public static boolean canScan = false;

    private static boolean sInitialized = false;

    /**
     * Runs once per process; later calls do nothing.
     */
    public static synchronized void initOthersSDK() {
        if (sInitialized) {
            return;
        }
        // Set before the work, so a call that throws part way still counts as done and is not
        // retried in this process.
        sInitialized = true;
        Application app = BaseApplication.get();

        // Statistics (JAnalytics); events counted before this went nowhere.
        try {
            JAnalyticsUtil.init(app);
        } catch (Throwable e) {
            Timber.e(e);
        }
        // Share SDK: the proxy was registered and pre-initialised in CourierApplication.onCreate.
        try {
            ShareManager.Companion.getInstance().init(app);
        } catch (Throwable e) {
            Timber.e(e);
        }
        // Map SDKs (location, search) work only once told that the privacy text was shown and
        // agreed to, which is the case when this runs.
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        ServiceSettings.updatePrivacyShow(app, true, true);
        ServiceSettings.updatePrivacyAgree(app, true);
        // Phone-number database and area codes used to pick numbers out of scanned or pasted text.
        ExpressInfoExtractor.init(app);

        // Assigned only at the end; if this method has not run or stopped early, canScan stays
        // false and the scanner counts as unavailable.
        canScan = checkScanFiles();
    }

    private static boolean checkScanFiles() {
        // Without mounted external storage the files cannot be read, so scanning is off.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        File root = Environment.getExternalStorageDirectory();
        File trainedData = new File(root, "tesseract/tessdata/eng.traineddata");
        File nm1 = new File(root, "tesseract/data/trained_classifierNM1.xml");
        File nm2 = new File(root, "tesseract/data/trained_classifierNM2.xml");
        return isNonEmptyFile(trainedData) && isNonEmptyFile(nm1) && isNonEmptyFile(nm2);
    }

    private static boolean isNonEmptyFile(File file) {
        // An empty file counts as missing, e.g. a copy that stopped at 0 bytes.
        return file.exists() && file.length() > 0;
    }
}
