/*
 * Callbacks for one download, each given the URL; DownloadManager delivers them on the main
 * thread.
 */
package com.eltara.courier.base.util.download;

import java.io.File;

public interface DownloadListener {
	void onStart(String url);

	void onComplete(String url, File file);

	void onProgress(String url, long downloadedSize, long totalSize);

	void onError(String url, Throwable e);
}
