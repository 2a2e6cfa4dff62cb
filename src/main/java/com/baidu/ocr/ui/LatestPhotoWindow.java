/*
 * Anchored popup that shows the newest JPEG or PNG in external image storage, but only if it was
 * added within the last two minutes, beside a settable hint text. Calling show() runs a MediaStore
 * query and records the newest path for getImagePath(). If that photo is recent, it sizes the
 * image view to the photo's aspect ratio, loads it with Glide, shows the window and hides it again
 * after five seconds.
 */
package com.baidu.ocr.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltara.courier.ui.AnchorWindow;
import com.eltara.courier.base.widget.AspectImageView;

public class LatestPhotoWindow extends AnchorWindow {
    /**
     * Column order fixes the cursor indexes 0 to 3 read in loadLatestPhoto.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.DATE_ADDED
    };
    private final AspectImageView ivLatestPhoto;
    private final TextView tvHint;
    /**
     * Set from the newest row on every show() call, even when that photo is too old to display;
     * stays null until a query returns a row.
     */
    private String imagePath;

    public String getImagePath() {
        return imagePath;
    }

    public LatestPhotoWindow(Context context, ViewGroup parent) {
        super(context, parent);
        setContentView(R.layout.bd_ocr_latest_photo);
        ivLatestPhoto = (AspectImageView) findViewById(R.id.iv_latest_photo);
        tvHint = (TextView) findViewById(R.id.tv_hint);
    }

    private void loadLatestPhoto(View anchor, int offsetX) {
        Cursor c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, "mime_type=? or mime_type=?",
                new String[]{"image/jpeg", "image/png"}, "date_added DESC");
        // On a fresh cursor moveToNext lands on the first row, which the DESC sort makes the
        // newest image.
        if (c != null && c.moveToNext()) {
            imagePath = c.getString(0);
            int width = c.getInt(1);
            int height = c.getInt(2);
            // DATE_ADDED holds seconds, so it is scaled to milliseconds to match
            // currentTimeMillis.
            long dateAdded = c.getLong(3) * 1000L;
            // Clamping to 0 makes a timestamp in the future count as fresh.
            long delta = Math.max(0, System.currentTimeMillis() - dateAdded);
            // 2分钟内的照片才显示
            if (delta < 2 * 60 * 1000L) {
                if (width != 0 && height != 0) {
                    // For example, a 4000 by 3000 photo gives a ratio of about 1.33.
                    ivLatestPhoto.setAspectRatio(((float) width) / height);
                } else {
                    // 无法读取宽高时默认显示为正方形
                    ivLatestPhoto.setAspectRatio(1.0f);
                }

                Glide.with(getContext()).load(imagePath).into(ivLatestPhoto);
                super.show(anchor, offsetX);
                // 5秒自动隐藏
                anchor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hide();
                    }
                }, 5000L);
            }

            c.close();
        } else if (c != null) {
            c.close();
        }
    }

    public void setText(CharSequence text) {
        tvHint.setText(text);
    }

    @Override
    public void show(View anchor, int offsetX) {
        // Does not show the window directly; it appears only when the newest photo passes the
        // two-minute check.
        loadLatestPhoto(anchor, offsetX);
    }
}
