/*
 * Runnable that preloads a web template for the preloader's ad. It creates a WTWebView, picks a
 * template handler from the placement format, and asks TemplateLoader to load the template URL
 * together with the local template file's URI, reporting back through an
 * AdxTemplatePreloadListener tied to this task. A failure while creating the view or starting the
 * load is reported once through callback.onResult with a false flag, code 6, a zero value and the
 * cache key.
 */
package com.belrenor.preload;

import com.belrenor.error.AdError;
import com.belrenor.extendedtemplate.ExtendedTemplateHandler;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.session.SessionManager2;
import com.belrenor.standardtemplate.StandardTemplateHandler;
import com.belrenor.template.TemplateHandler;
import com.belrenor.webtemplate.TemplateLoader;

import java.io.File;

public final class AdxTemplatePreloadTask implements Runnable {
    public final String cacheKey;
    public final String templateUrl;
    public final String templateFilePath;
    public final long timestamp;
    public final TemplatePreloadCallback callback;

    public AdxTemplatePreloadTask(TemplatePreloadCallback templatePreloadCallback, String cacheKey, String templateUrl, String templateFilePath, long timestamp) {
        this.callback = templatePreloadCallback;
        this.cacheKey = cacheKey;
        this.templateUrl = templateUrl;
        this.templateFilePath = templateFilePath;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WTWebView wTWebView;
        TemplateHandler templateHandler;
        try {
            // Web view creation is tried on its own so that a failure returns before any handler
            // is chosen or loading starts.
            wTWebView = new WTWebView(SessionManager2.getInstance().getContext());
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder("Adx template preload fail with exception:");
            sb.append(th.getMessage());
            this.callback.onResult(false, new AdError("Incomplete resource allocation!", sb.toString()), 6, "Mraid preload fail with exception:" + th.getMessage(), 0L, this.cacheKey);
            return;
        }
        try {
            int i = this.callback.preloader.placement.format;
            // Formats 1 and 3 use the standard handler and 4 the extended one. Any other format
            // passes a null handler on to the loader.
            if (i != 1 && i != 3) {
                if (i == 4) {
                    templateHandler = new ExtendedTemplateHandler();
                } else {
                    templateHandler = null;
                }
            } else {
                templateHandler = new StandardTemplateHandler();
            }
            TemplateLoader.load(1, this.callback.preloader.placement, this.callback.preloader.adInfo, new AdxTemplatePreloadListener(this), wTWebView, templateHandler, this.templateUrl, new File(this.templateFilePath).toURI().toString());
        } catch (Throwable th2) {
            StringBuilder sb2 = new StringBuilder("Adx template preload fail with exception:");
            sb2.append(th2.getMessage());
            this.callback.onResult(false, new AdError("Incomplete resource allocation!", sb2.toString()), 6, "Mraid preload fail with exception:" + th2.getMessage(), 0L, this.cacheKey);
        }
    }
}
