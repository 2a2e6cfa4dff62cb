/*
 * Holds the settings for one download and is made only through Builder, whose build() checks the
 * URL and fills in a default store directory and a file name derived from the URL.
 */
package com.eltara.courier.base.util.download;

import android.net.Uri;
import android.text.TextUtils;

import com.eltara.courier.base.cache.FileSystem;
import com.eltara.util.MD5;

import java.io.File;

public final class DownloadConfig {

	private String url;
	private File storeDir;
	private String fileName;
	private DownloadListener listener;

	public String getFileName() {
		return fileName;
	}

	/**
	 * Package-private; DownloadManager reads it to create the directory and to place the target
	 * file.
	 */
	File getStoreDir() {
		return storeDir;
	}

	public DownloadListener getListener() {
		return listener;
	}

	public String getUrl() {
		return url;
	}

	private DownloadConfig(
			String url, File storeDir, String fileName, DownloadListener listener
	) {
		this.url = url;
		this.storeDir = storeDir;
		this.fileName = fileName;
		this.listener = listener;
	}

	private DownloadConfig() {
	}

	public static final class Builder {
		private String url;
		private File storeDir;
		private String fileName;
		private DownloadListener listener;

		public Builder setFileName(String fileName) {
			this.fileName = fileName;
			return this;
		}

		public Builder setUrl(String url) {
			this.url = url;
			return this;
		}

		public Builder setStoreDir(File storeDir) {
			this.storeDir = storeDir;
			return this;
		}

		public Builder setListener(DownloadListener listener) {
			this.listener = listener;
			return this;
		}


		/**
		 * A null or empty URL throws. A missing name becomes MD5.encode(url) plus the path's
		 * extension, so the name depends only on the URL, and a later request can find the earlier
		 * finished or partial file.
		 */
		public DownloadConfig build() {
			if (TextUtils.isEmpty(url)) {
				throw new IllegalArgumentException("download URL must not be null");
			}
			if (storeDir == null) {
				storeDir = FileSystem.getDownloadDir();
			}
			if (TextUtils.isEmpty(fileName)) {

				fileName = MD5.encode(url) + getExt(url);
			}
			return new DownloadConfig(url, storeDir, fileName, listener);
		}


		private String getExt(String url) {
			String exn = "";
			String pathWithoutQuery = Uri.parse(url).getPath();
			if (pathWithoutQuery != null && pathWithoutQuery.length() > 0) {
				int dot = pathWithoutQuery.lastIndexOf(".");
				if (dot > pathWithoutQuery.lastIndexOf('/')) {
					exn = pathWithoutQuery.substring(dot); //  includes "."
				}
			}
			return exn;
		}

	}


}
