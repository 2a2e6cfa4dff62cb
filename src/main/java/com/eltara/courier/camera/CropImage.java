/*
 * Does all its work synchronously in onCreate and finishes at once, with no UI of its own. The
 * picture is decoded from the content URI, and one createBitmap call cuts the centred crop and
 * scales it. The result is optionally written to a file and returned through setResult. Any
 * exception, including a missing or undecodable picture, is logged and becomes RESULT_CANCELED.
 */
package com.eltara.courier.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Crops the picture given as the intent's data to the aspect ratio aspectX:aspectY (centred),
 * scales it to outputX x outputY and writes it to "outFilePath" in "outputFormat" (JPEG by
 * default); the scaled picture also comes back as the result's "data" when "return-data" is set.
 * Answers RESULT_CANCELED when the picture can't be read or written.
 */
public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        Bitmap source = null;
        Bitmap cropped = null;
        try {
            if (uri == null) {
                throw new IllegalArgumentException("no picture");
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IllegalArgumentException("unreadable picture " + uri);
            }
            int aspectX = intent.getIntExtra("aspectX", 0);
            int aspectY = intent.getIntExtra("aspectY", 0);
            int outputX = intent.getIntExtra("outputX", 0);
            int outputY = intent.getIntExtra("outputY", 0);

            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (aspectX > 0 && aspectY > 0) {
                // Compares the picture's ratio with aspectX:aspectY by cross-multiplying in long,
                // and cuts the wider side. A 4000x3000 picture at 1:1 keeps height 3000 and cuts
                // width to 3000. Unless both aspect values are positive, the whole picture is
                // kept.
                if ((long) width * aspectY > (long) height * aspectX) {
                    cropWidth = (int) ((long) height * aspectX / aspectY);
                } else {
                    cropHeight = (int) ((long) width * aspectY / aspectX);
                }
            }
            Matrix matrix = new Matrix();
            if (outputX > 0 && outputY > 0) {
                // Scales only when both output sizes are positive; otherwise the matrix stays
                // identity and the crop keeps its pixel size.
                matrix.postScale(outputX / (float) cropWidth, outputY / (float) cropHeight);
            }
            // The offsets centre the crop: cutting 4000x3000 to 3000x3000 gives x = 500, y = 0.
            // With outputX and outputY both 600, the scale is 0.2 and the result is 600x600.
            cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight, matrix, true);

            String outFilePath = intent.getStringExtra("outFilePath");
            if (!TextUtils.isEmpty(outFilePath)) {
                Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                String outputFormat = intent.getStringExtra("outputFormat");
                if (outputFormat != null) {
                    try {
                        // valueOf needs an exact, case-sensitive enum constant name such as PNG or
                        // WEBP.
                        format = Bitmap.CompressFormat.valueOf(outputFormat);
                    } catch (IllegalArgumentException ignore) {
                        // unknown name: JPEG
                    }
                }
                File out = new File(outFilePath);
                File dir = out.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    // Quality 90 applies to lossy formats; PNG ignores it.
                    cropped.compress(format, 90, os);
                }
            }
            Intent result = new Intent();
            if (intent.getBooleanExtra("return-data", false)) {
                // Only the cropped and scaled bitmap is returned, never the source.
                result.putExtra("data", cropped);
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            Timber.e(e);
            setResult(RESULT_CANCELED);
        } finally {
            // createBitmap can return the source itself when the crop is the whole picture with no
            // scaling, so the source is recycled only when it is a different object.
            if (source != null && source != cropped) {
                source.recycle();
            }
        }
        // Runs after success and failure alike, so the caller gets its result from this single
        // pass.
        finish();
    }
}
