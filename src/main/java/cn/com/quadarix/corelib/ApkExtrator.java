/*
 * Finds this app's own launcher entry and copies its installed apk file into the download cache
 * directory as packageName_versionName.apk. It reports the copy's absolute path to a listener, or
 * null on failure. startExtrator prepares a Looper and runs ExtratorTask; its doInBackground picks
 * the entry and its archive does the copy. The listener must be set beforehand, because each
 * report goes through mListener without a null check.
 */
package cn.com.quadarix.corelib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;

import com.artifex.mupdflib.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Copies the installed apk of this app into the download cache,
 * so that a delta patch can be applied to it.
 */
public class ApkExtrator {
	private Context mContext;
	private extratorListener mListener;
	private String mExtratorPath;

	public ApkExtrator(Context ctx) {
		super();
		mContext = ctx;
		mExtratorPath = Utils.getDownloadCacheFile(ctx).getAbsolutePath();
	}

	/**
	 * get  information of the complete apk after extrator
	 * 
	 * @param listener
	 */
	public void setExtratorCompleteListener(extratorListener listener) {
		mListener = listener;
	}

	/**
	 * extract apk installed in device
	 */
	public void startExtrator() {
		// Looper.prepare throws if the calling thread already has a Looper, so startExtrator can
		// run only once per thread and not on the main thread.
		Looper.prepare();
		ExtratorTask task = new ExtratorTask(mContext);
		task.execute();
	}

	private class ExtratorTask extends AsyncTask<Object, Object, Object> {
		private Context mContext;

		public ExtratorTask(Context context) {
			mContext = context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object... params) {
			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			List<ResolveInfo> packs = mContext.getPackageManager()
					.queryIntentActivities(mainIntent, 0);

			// remove apks which located in internal  storage (you cann't extrator)
			for (int i = packs.size() - 1; i >= 0; i--) {
				ResolveInfo reInfo = packs.get(i);
				String source = reInfo.activityInfo.applicationInfo.sourceDir;
				String systemApk = "/data/app-private";
				if (source.startsWith(systemApk)) {
					packs.remove(reInfo);
				}
			}

			String name = mContext.getPackageName();
			for (ResolveInfo ri : packs) {

				boolean nowPack = ri.activityInfo.packageName.equals(name);
				// Only the first entry for this package is archived; if no launcher entry matches,
				// the listener is never called.
				if (nowPack) {
					try {
						archive(ri);
					} catch (IOException e) {
						e.printStackTrace();
						mListener.onExtratorComplete(null);
					} catch (Exception e) {
						e.printStackTrace();
						mListener.onExtratorComplete(null);
					}
					break;
				}
			}
			return null;
		}

		private void archive(ResolveInfo pack) throws Exception {
			if (!Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				// When external storage is not mounted, this returns without notifying the
				// listener.
				return;
			}
			String name = pack.activityInfo.applicationInfo.sourceDir;

			boolean InternalApk = name.startsWith("/data/app-private");

			// unable to extrate the apk which in internal storage
			if (InternalApk) {
				mListener.onExtratorComplete(null);
				return;
			}
			File extratorPath = new File(mExtratorPath);
			if (!extratorPath.exists()) {
				extratorPath.mkdir();
			}
			PackageManager pm = mContext.getPackageManager();
			String appName = pack.loadLabel(pm).toString(); // get application
															// name
			PackageInfo packInfo = pm.getPackageInfo(
					pack.activityInfo.packageName, 0);

			String packageName = pack.activityInfo.packageName;

			// complete package name.(packagename_version.apk)
			File apk = new File(extratorPath, packageName + '_'
					+ packInfo.versionName + ".apk");

			FileInputStream in = null;
			FileOutputStream out = null;
			in = new FileInputStream(name);
			out = new FileOutputStream(apk);
			byte[] buffer = new byte[4096];
			int len = -1;
			// Copies in 4096-byte chunks until read returns -1 at the end of the file.
			while ((len = in.read(buffer, 0, buffer.length)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			out.close();

			// The path is reported only after both streams are closed, so the file it names is
			// complete.
			mListener.onExtratorComplete(apk.getAbsolutePath());
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
		}
	}
}
