/*
 * Works as a bridge with no layout of its own. onCreate starts the camera app once, and
 * onSaveInstanceState records that launch so a recreated instance waits instead of launching
 * again. onActivityResult writes the returned picture to the caller's path through save, then
 * finishes with the matching result code.
 */
package com.eltara.courier.mine.view.marketsetting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo for the caller. The caller passes the file path to write (a plain path string
 * under MediaStore.EXTRA_OUTPUT); the picture comes from the device's camera app and is written
 * there as JPEG. RESULT_OK means the file holds the new photo; RESULT_CANCELED means no photo
 * (cancelled, no camera app, or the file could not be written).
 */
public class TakePicActivity extends Activity {

    private static final int REQUEST_CAPTURE = 1;
    private static final String KEY_STARTED = "camera_started";

    private String outPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again on every create, including a recreate, so save still has the path when the
        // camera's answer arrives.
        outPath = getIntent().getStringExtra(MediaStore.EXTRA_OUTPUT);
        if (savedInstanceState != null && savedInstanceState.getBoolean(KEY_STARTED)) {
            // The camera app is already open; its answer arrives in onActivityResult.
            return;
        }
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles image capture, in which case
        // starting the intent would throw.
        if (TextUtils.isEmpty(outPath) || capture.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is always true once saved; onCreate reads it on a recreate to avoid opening the
        // camera a second time.
        outState.putBoolean(KEY_STARTED, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        Bitmap photo = null;
        if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // The capture intent carries no EXTRA_OUTPUT, so only the small bitmap under "data"
            // comes back, and any other value there is ignored.
            Object extra = data.getExtras().get("data");
            if (extra instanceof Bitmap) {
                photo = (Bitmap) extra;
            }
        }
        // save runs only when a bitmap arrived, and either failure gives RESULT_CANCELED.
        setResult(photo != null && save(photo) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private boolean save(Bitmap photo) {
        File file = new File(outPath);
        File dir = file.getParentFile();
        // Missing parent folders are created first, and a failed mkdirs returns false without
        // writing anything.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes JPEG at quality 90. compress returns false if encoding fails, and
            // try-with-resources closes the stream in every case.
            return photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
