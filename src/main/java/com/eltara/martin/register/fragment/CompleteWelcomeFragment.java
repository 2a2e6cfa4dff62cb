/*
 * Shows a QR code built from the stored "qrcode" value and lets the user save a picture of the
 * layout around it. createThing fills the QR view and turns on the drawing cache of the save area.
 * A click on the save text rebuilds that cache and passes the bitmap to PicUtil, with a folder
 * chosen by whether external storage is mounted. saveMyBitmap writes a bitmap as a JPEG to a fixed
 * folder and toasts where it went.
 */
package com.eltara.martin.register.fragment;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.QRCodeView;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.courier.R;
import com.eltara.util.PicUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompleteWelcomeFragment extends RegisterBaseFragment {

    @FVBId(R.id.fragment_register_complete_welcome_qrcode)
    private QRCodeView qrCodeView;

    @Click
    @FVBId(R.id.fragment_register_complete_welcome_save_pic)
    private TextView savePic;

    @FVBId(R.id.fragment_register_complete_welcome_save_part)
    private LinearLayout mSavePart;

    @Override
    protected int getLayout() {
        return R.layout.fragment_register_complete_welcome;
    }

    @Override
    protected String getPageName() {
        return "验证完成";
    }


    @Override
    protected void createThing() {
        // The QR payload is a fixed address prefix with the stored "qrcode" value appended as-is,
        // with no encoding.
        qrCodeView.setText("http://m.courier.example/order/market/eb.jsp?sign="+getValue("qrcode"));
        mSavePart.setDrawingCacheEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_register_complete_welcome_save_pic:
                // Destroying and then rebuilding the cache means the bitmap shows the current
                // drawing, not a snapshot kept from an earlier click.
                mSavePart.setDrawingCacheEnabled(true);
                mSavePart.destroyDrawingCache();
                mSavePart.buildDrawingCache();
                Bitmap bitmap = mSavePart.getDrawingCache();
                String path;
                // The external card is used only when it reports mounted; otherwise the app's
                // internal files directory is used, under the same subpath.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String cardpath = Environment.getExternalStorageDirectory()+"";
                    path = cardpath + "/courierhelper/qrcode";
                } else {
                    path = getContext().getFilesDir()+"/courierhelper/qrcode";
                }
                // The name is the current time in milliseconds plus "_qrcode", so each click gets
                // a new name unless two clicks fall in the same millisecond.
                PicUtil.saveMyBitmap(bitmap, path, System.currentTimeMillis() + "_qrcode");
                break;
        }
    }

    /**
     * Creates the fixed folder if it is missing, then writes the bitmap as a JPEG at quality 100;
     * errors from opening, flushing or closing the stream are only printed.
     */
    public void saveMyBitmap(Bitmap mBitmap, String bitName) {
        File f = new File("/sdcard/courierhelper/qrcode");
        if (!f.exists()) {
            f.mkdirs();
        }
        // The file name gets ".jpg" appended to bitName.
        f = new File(f, bitName + ".jpg");
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        toast("已保存图片到" + f.getAbsolutePath());
    }

}
