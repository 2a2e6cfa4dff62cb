/*
 * Implements every DownloadListener callback as an empty method, so a subclass overrides only the
 * events it needs.
 */
package com.eltara.courier.base.util.download;

import java.io.File;

public class SimpleDownloadListener implements DownloadListener {
	@Override
	public void onStart(String url) {

	}

	@Override
	public void onComplete(String url, File file) {

	}

	@Override
	public void onProgress(String url, long downloadedSize, long totalSize) {

	}

	@Override
	public void onError(String url, Throwable e) {

	}
}
