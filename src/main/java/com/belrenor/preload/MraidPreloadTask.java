package com.belrenor.preload;

import com.belrenor.error.AdError;
import com.belrenor.render.MraidRenderTask;
import com.belrenor.sdk.basead.mraid.MraidWebView;
import com.belrenor.session.SessionManager2;
import com.belrenor.task.TaskScheduler;

/**
 * Runnable that starts an MRAID preload. It submits an MraidRenderTask that carries the
 * preloader's placement and ad, the URL, the content string and a new MraidWebView, with an
 * MraidPreloadListener bound to this task.
 */
public final class MraidPreloadTask implements Runnable {
    public final String content;
    public final String url;
    public final AdPreloader preloader;

    public MraidPreloadTask(AdPreloader adPreloader, String content, String url) {
        this.preloader = adPreloader;
        this.content = content;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // An exception while building the web view or submitting the task is turned into
            // onPreloadFailed on the preloader, so run itself never throws.
            TaskScheduler.getInstance().submit(new MraidRenderTask(this.preloader.placement, this.preloader.adInfo, 5, false, this.url, new MraidPreloadListener(this), new MraidWebView(SessionManager2.getInstance().getContext()), this.content));
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder("Mraid preload fail with exception:");
            sb.append(th.getMessage());
            this.preloader.onPreloadFailed(new AdError("Incomplete resource allocation!", sb.toString()));
        }
    }
}
