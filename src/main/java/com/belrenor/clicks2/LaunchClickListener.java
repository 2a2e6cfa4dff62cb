/*
 * A click listener that starts a download from its config and a stored Context. onClick builds one
 * join point per instance on first use, matched to the MatchOnClick class, and forwards each
 * click's view to it. The Invoke adapter lets the join point reach the body that creates a
 * Downloader.
 */
package com.belrenor.clicks2;

import android.content.Context;
import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.download.Downloader;

public final class LaunchClickListener implements View.OnClickListener {
    /**
     * This field is null until the first click. Being volatile lets lock-free readers see the
     * point only in its fully configured state.
     */
    private volatile AndroidAopJoinPoint onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOPField;

    public final Config config;
    public final Context context;

    public LaunchClickListener(Config config, Context context) {
        this.config = config;
        // The context and config are kept as given. Neither is checked, so any problem appears
        // only when a click reaches the body.
        this.context = context;
    }

    @AopKeep
    @Override
    public final void onClick(View view) {
        try {
            // Build the join point once, then route the click through the MatchOnClick aspect
            if (onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOPField == null) {
                synchronized (this) {
                    // This second null check under the lock prevents a duplicate point when two
                    // first clicks overlap.
                    if (onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_n2_k$Invoke57f917643fe9cceb91e05e8abacbe1ae",
                                LaunchClickListener.class, "onClick", "onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new LaunchClickListener$Invoke57f917643fe9cceb91e05e8abacbe1ae(), false);
                        // The point is published only after setup finishes, so the outer unlocked
                        // check is safe to use.
                        onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOPField = point;
                    }
                }
            }
            // The one View passed here is what the adapter casts back from args[0].
            onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$00a613be836c67240bc4ad4671e7585c$$AndroidAOP(View view) {
        // Each click that reaches this body creates a new Downloader and a new DownloadCallback
        // and passes them the stored context, config.item and config.detail. Nothing here stops
        // repeated clicks from starting again.
        new Downloader().start(context, config.item, config.detail, new DownloadCallback());
    }

    /**
     * Because T is erased, the cast is unchecked and the throwable leaves unchanged, checked or
     * not. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
