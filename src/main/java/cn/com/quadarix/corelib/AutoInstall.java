/*
 * Installs an update in one of two modes, held in lazily created singleton state. Mode 0 hands the
 * apk file at mUrl to a VIEW intent with the package-archive type. Mode 1 extracts the current
 * apk, applies the patch file at mUrl to it, then switches to mode 0 and opens the patched result.
 * Any other mode does nothing.
 */
package cn.com.quadarix.corelib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

public class AutoInstall implements extratorListener {
	private static AutoInstall mInstance;
	private Context mContext;
	private int mUpdateMode = 0;
	private String mUrl;
	private ApkExtrator mApkExtrator;

	public static AutoInstall getInstance() {
		if (mInstance == null)
			mInstance = new AutoInstall();
		return mInstance;
	}

	public void setUrl(String url) {
		mUrl = url;
	}

	public void setUpdateMode(int mode) {
		mUpdateMode = mode;
	}

	public void install(Context context) {
		if (mUpdateMode == 0) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(new File(mUrl)),
					"application/vnd.android.package-archive");

			context.startActivity(intent);
		}

		else if (mUpdateMode == 1) {
			mContext = context;
			mApkExtrator = new ApkExtrator(context);
			mApkExtrator.setExtratorCompleteListener(this);
			mApkExtrator.startExtrator();
		}
	}

	public void uninstall(Context context, String packageName) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.DELETE");
		Uri packageURI = Uri.parse("package:" + packageName);
		intent.setData(packageURI);
		context.startActivity(intent);
	}

	@Override
	public boolean onExtratorComplete(String path) {
		// extraction failed
		if (path == null) {
			return false;
		}
		// patch after extrator
		int lastPos = path.lastIndexOf("/");
		String prePath = path.substring(0, lastPos);
		// The patched apk is written next to the extracted one, so /cache/p_1.2.apk gives
		// /cache/tempStartIPrint.apk; ApkExtrator ignores the returned boolean.
		String afterPath = prePath + "/tempStartIPrint.apk";
		try {
			PatchClient.applyPatch(path, afterPath, mUrl);
			mUrl = afterPath;
			// The mode stays 0 afterwards, so later install calls open mUrl directly.
			mUpdateMode = 0;
			install(mContext);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}

	}

}
