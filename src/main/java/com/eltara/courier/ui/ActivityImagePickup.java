/*
 * Serves as a base activity that gets an image and crops it to a square. A gallery pick
 * (RESULT_LOCAL_IMAGE), or a photo that TakePicActivity writes to a fixed file under external
 * storage (RESULT_CAPTURE_IMAGE), is passed to CropImage. CropImage is given that same fixed file
 * as its output path. Returning from RESULT_CAPTURE_HELP launches the camera. Subclasses can
 * change the crop size and save text by overriding getOutputX, getOutputY and getSaveText.
 */
package com.eltara.courier.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.eltara.courier.camera.CropImage;
import com.eltara.courier.mine.view.marketsetting.TakePicActivity;

import java.io.File;

public class ActivityImagePickup extends FragmentActivity {
	
	public static final String TAG = "ImagePickupActivity";
	

	
    /**
     * Request codes for startActivityForResult, matched against requestCode in onActivityResult.
     */
    public static final int RESULT_LOCAL_IMAGE = 1;
    public static final int RESULT_EDIT_IMAGE = 2;
    public static final int RESULT_CAPTURE_IMAGE = 3;
    public static final int RESULT_CAPTURE_HELP = 4;
	
	/**
	 * startCamera, the capture result and getOutPath all use this one name, so the camera output
	 * and the crop output share a path and each capture overwrites the last.
	 */
	final String captureFileName = "capture_temp.jpg";

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 // Only the first back event closes the screen; repeat events from a held key fall through
		 // and return false.
		 if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			 this.finish();
			 return true;	
	     }
		return false;
	}

	public void startPhoto() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		// Wrapping the intent in a chooser lets the user pick which gallery or file app supplies
		// the image.
		Intent wrapperIntent = Intent.createChooser(intent, "选择图片");
		startActivityForResult(wrapperIntent, RESULT_LOCAL_IMAGE);
	}
	
	
	public void startCamera() {
		Intent getImageByCamera = new Intent(this,TakePicActivity.class);

		File captureFile;
		File filePic;
		String externap = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		captureFile = new File(externap, "/courier100");
		filePic = new File(captureFile, "avatar");
		if (!filePic.exists()) {
			// Creates courier100/avatar under external storage when missing, so the capture screen
			// has a directory to write into.
			filePic.mkdirs();
		}
		
		captureFile = new File(filePic, captureFileName);
		Uri uri = Uri.fromFile(captureFile);

		String path = uri.getPath();
		// The extra carries the file path as a String rather than a Uri.
		getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, path);
		startActivityForResult(getImageByCamera, RESULT_CAPTURE_IMAGE);	
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case RESULT_LOCAL_IMAGE:
			if (resultCode == RESULT_OK) {
				final Uri uri = data.getData();
				startCropImage(uri);		
			}
			break;
		case RESULT_CAPTURE_IMAGE://拍照回调
			// The photo is read back from the fixed path, since the output location was set by the
			// extra and is not taken from the result intent.
			if (resultCode == RESULT_OK) {
				File captureFile, filePic;
				String externap = Environment.getExternalStorageDirectory().getAbsolutePath();
				
				captureFile = new File(externap, "/courier100");
				filePic = new File(captureFile, "avatar");
				if (!filePic.exists()) {
					filePic.mkdirs();
				}
				
				File pic = new File(filePic, captureFileName);
				Uri uri = Uri.fromFile(pic);
				startCropImage(uri);
			} else if (resultCode == 1) {
				Toast.makeText(this,"拍照失败", Toast.LENGTH_LONG).show();
			}
		
			break;
		case RESULT_CAPTURE_HELP://拍照指引
			// Runs whatever the resultCode is, so leaving the guide in any way opens the camera.
			startCamera();
		
			break;
		}
	}

	public String getOutPath() {
		File captureFile, filePic;
		String externap = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		captureFile = new File(externap, "/courier100");
		filePic = new File(captureFile, "avatar");
		if (!filePic.exists()) {
			filePic.mkdirs();
		}
		
		File pic = new File(filePic, captureFileName);
		
		return pic.getAbsolutePath();
	}
	
	public String getSaveText() {
		return "";
	}
	
	int getOutputX() {
		return 200;
	}

	int getOutputY() {
		return 200;
	}
	void startCropImage(Uri uri) {
		Bundle extras = new Bundle();
		// Both aspect and output default to 200, giving a 1:1 crop scaled to 200 by 200 pixels.
		extras.putInt("aspectX", getOutputX());
		extras.putInt("aspectY", getOutputY());
		extras.putInt("outputX", getOutputX());
		extras.putInt("outputY", getOutputY());
		extras.putBoolean("return-data", true);

		Intent intent = new Intent(this, CropImage.class);
		intent.putExtras(extras);
		intent.putExtra("noFaceDetection", false);
		intent.setData(uri);

		intent.putExtra("outFilePath", getOutPath());
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("saveText", getSaveText());

		startActivityForResult(intent, RESULT_EDIT_IMAGE);
	}
	
}
